// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): InterstitialAd. A load always
// succeeds once the main looper runs; show() opens the ad and the user closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private AdListener listener;
    private String adUnitId;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        // Every load succeeds here; the real SDK can call onAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            loaded = true;
            Log.i("InterstitialAd", "interstitial " + adUnitId + " loaded");
            listener.onAdLoaded();
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("InterstitialAd", "interstitial " + adUnitId + " shown");
        listener.onAdOpened();
        listener.onAdClosed();
    }
}

// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): the banner AdView, a real
// Android view. A load always succeeds: the listener hears onAdLoaded once the main looper runs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("AdView", "banner " + adUnitId + " loaded, size " + adSize.width + "x" + adSize.height);
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void destroy() {
        Log.i("AdView", "banner " + adUnitId + " destroyed");
        listener = null;
    }
}

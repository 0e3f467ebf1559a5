package com.galtara.services.admob;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;
import com.galtara.popper.services.Analytics;

/**
 * Forwards AdMob interstitial events to the caller's listener stored on the provider, logs each
 * event and sends a count of one to analytics. After the ad closes or the user leaves the app it
 * requests a new interstitial so one stays ready, but the listener is cleared only on close. A
 * failed load starts no reload here; showInterstitial starts one when it finds nothing loaded.
 */
final class InterstitialAdListener extends AdListener {

    final AdmobAdsProvider provider;

    InterstitialAdListener(AdmobAdsProvider admobAdsProvider) {
        this.provider = admobAdsProvider;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        Gdx.app.log("com.google.android.gms.ads.InterstitialAdListener", "onAdClosed");
        Analytics.logEvent("Ads", "GoogleInterstitialAds", "onAdClosed", Long.valueOf(1));
        this.provider.listener = null;
        this.provider.requestInterstitial();
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // The listener is set only by showInterstitial and cleared when its ad closes, so a reload
        // failure after that reaches no caller.
        if (this.provider.listener != null) {
            this.provider.listener.onFailed("admob");
        }
        Gdx.app.log("com.google.android.gms.ads.InterstitialAdListener", "onAdFailedToLoad, error: " + i);
        Analytics.logEvent("Ads", "GoogleInterstitialAds", "onAdFailedToLoad", Long.valueOf(1));
    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
        // Unlike onAdClosed, the listener stays set here, so a failure of the reload started below
        // still reaches this caller.
        if (this.provider.listener != null) {
            this.provider.listener.onLeftApplication();
        }
        Gdx.app.log("com.google.android.gms.ads.InterstitialAdListener", "onAdLeftApplication");
        Analytics.logEvent("Ads", "GoogleInterstitialAds", "onAdLeftApplication", Long.valueOf(1));
        this.provider.requestInterstitial();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // Loading is not reported to the listener; isInterstitialLoaded is the way to observe it.
        Gdx.app.log("com.google.android.gms.ads.InterstitialAdListener", "onAdLoaded");
        Analytics.logEvent("Ads", "GoogleInterstitialAds", "onAdLoaded", Long.valueOf(1));
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        if (this.provider.listener != null) {
            this.provider.listener.onOpened("admob");
        }
        Gdx.app.log("com.google.android.gms.ads.InterstitialAdListener", "onAdOpened");
        Analytics.logEvent("Ads", "GoogleInterstitialAds", "onAdOpened", Long.valueOf(1));
    }
}

/*
 * Wraps AdMob banner and interstitial ads behind the BaseAdsProvider methods. createBanner and
 * createInterstitial return this so they can be chained, and showInterstitial and
 * isInterstitialLoaded do nothing useful until createInterstitial has run, since both check
 * interstitialAd for null. Interstitial loads are posted to the UI thread through
 * LoadInterstitialTask. InterstitialAdListener reads and clears the listener field to route ad
 * events back to whoever called showInterstitial. The banner is exposed through getBannerView, and
 * dispose destroys it on the UI thread.
 */
package com.galtara.services.admob;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.selvanor.main.GameActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galtara.popper.services.Ads;

public final class AdmobAdsProvider extends BaseAdsProvider {

    protected GameActivity activity;
    protected RelativeLayout container;

    protected com.google.android.gms.ads.AdView bannerView;
    protected com.google.android.gms.ads.InterstitialAd interstitialAd;
    protected Ads.InterstitialListener listener;

    public AdmobAdsProvider(GameActivity gameActivity, RelativeLayout relativeLayout) {
        this.activity = gameActivity;
        this.container = relativeLayout;
        this.listener = null;
    }

    /**
     * Package-private so InterstitialAdListener can reload after close; the posted task
     * dereferences interstitialAd, so createInterstitial must have run first.
     */
    final void requestInterstitial() {
        this.activity.runOnUiThread(new LoadInterstitialTask(this));
    }

    /**
     * The banner is not added to any layout here; the caller places it via getBannerView, and
     * BannerAdListener only reorders it once it sits in container.
     */
    public final AdmobAdsProvider createBanner(String str) {
        this.bannerView = new AdView(this.activity);
        this.bannerView.setAdSize(AdSize.SMART_BANNER);
        this.bannerView.setAdUnitId(str);
        this.bannerView.loadAd(new AdRequest.Builder().build());
        this.bannerView.setAdListener(new BannerAdListener(this));
        return this;
    }

    @Override
    public final void showInterstitial(Ads.InterstitialListener adListener) {
        // Without createInterstitial this returns silently, with no failure callback.
        if (this.interstitialAd != null) {
            this.listener = adListener;
            if (this.interstitialAd.isLoaded()) {
                Gdx.app.debug("com.galtara.services.adsproviders.AdmobAdsProvider", "Show Interstitial");
                this.interstitialAd.show();
            } else if (!this.interstitialAd.isLoading()) {
                adListener.onFailed("admob");
                requestInterstitial();
            }
        }
    }

    public final AdmobAdsProvider createInterstitial(String str) {
        this.interstitialAd = new InterstitialAd(this.activity);
        this.interstitialAd.setAdUnitId(str);
        this.interstitialAd.setAdListener(new InterstitialAdListener(this));
        requestInterstitial();
        return this;
    }

    @Override
    public final void dispose() {
        this.activity.runOnUiThread(new DestroyBannerTask(this));
    }

    @Override
    public final String getProviderName() {
        return "admob";
    }

    @Override
    public final ViewGroup getBannerView() {
        return this.bannerView;
    }

    @Override
    public final boolean isInterstitialLoaded() {
        return this.interstitialAd != null ? this.interstitialAd.isLoaded() : false;
    }
}

package com.galtara.services.admob;

import com.google.android.gms.ads.AdListener;

/**
 * Reacts to banner load events by moving the provider's banner view to the top of the provider's
 * container.
 */
final class BannerAdListener extends AdListener {

    final AdmobAdsProvider provider;

    BannerAdListener(AdmobAdsProvider admobAdsProvider) {
        this.provider = admobAdsProvider;
    }

    @Override
    public final void onAdLoaded() {
        // Re-adding the banner brings it to the front of the container
        if (this.provider.bannerView.getParent() == this.provider.container) {
            this.provider.container.removeView(this.provider.bannerView);
            this.provider.container.addView(this.provider.bannerView);
        }
    }
}

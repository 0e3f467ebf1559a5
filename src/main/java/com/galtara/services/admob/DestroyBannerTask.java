package com.galtara.services.admob;

/**
 * Destroys the provider's banner when run, skipping it if none was created; dispose posts this to
 * the UI thread.
 */
final class DestroyBannerTask implements Runnable {

    final AdmobAdsProvider provider;

    DestroyBannerTask(AdmobAdsProvider admobAdsProvider) {
        this.provider = admobAdsProvider;
    }

    @Override
    public final void run() {
        if (this.provider.bannerView != null) {
            this.provider.bannerView.destroy();
        }
    }
}

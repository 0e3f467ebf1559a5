package com.galtara.services.admob;

import com.google.android.gms.ads.AdRequest;

/**
 * Starts loading the provider's interstitial with a default request when run; AdmobAdsProvider
 * posts it to the UI thread.
 */
final class LoadInterstitialTask implements Runnable {

	final AdmobAdsProvider provider;

	LoadInterstitialTask(AdmobAdsProvider admobAdsProvider) {
		provider = admobAdsProvider;
	}

	@Override
	public final void run() {
		AdRequest request = new AdRequest.Builder().build();
		provider.interstitialAd.loadAd(request);
	}
}

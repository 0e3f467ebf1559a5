// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): RewardedVideoAd. A load always
// succeeds.
package com.google.android.gms.ads.reward;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    public void loadAd(String adUnitId, AdRequest request) {
        // Only logs; no listener callback.
        Log.i("RewardedVideoAd", "rewarded video " + adUnitId + " loaded");
    }
}

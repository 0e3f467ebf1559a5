/*
 * Obtains the rewarded video ad instance for the given activity and keeps the activity in a field.
 */
package com.galtara.services;

import com.selvanor.main.GameActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.galtara.popper.services.ImageLoaderHolder;

public final class RewardedAdLoader implements ImageLoaderHolder.ImageLoader {

    private RewardedVideoAd rewardedAd;
    private GameActivity activity;

    public RewardedAdLoader(GameActivity activity) {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        this.activity = activity;
        // Construction alone starts loading one rewarded ad, using a request built with no extra
        // options.
        rewardedAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }
}

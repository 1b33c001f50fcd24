package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here; an ad service is not rebuilt).
 * There is no ad service to set up; the app holds one shared rewarded video player.
 */
public class MobileAds {
    private static RewardedVideoAd mRewardedVideoAd = null;

    /**
     * This is empty here; the real call starts the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (mRewardedVideoAd == null) {
            mRewardedVideoAd = new RewardedVideoAd();
        }
        return mRewardedVideoAd;
    }
}

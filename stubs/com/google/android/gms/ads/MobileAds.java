// Stand-in for AdMob's com.google.android.gms.ads.MobileAds (no ad network here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A fresh instance, not AdMob's singleton.
        return new RewardedVideoAd();
    }
}

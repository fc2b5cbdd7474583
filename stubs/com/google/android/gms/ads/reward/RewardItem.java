// Stand-in for AdMob's com.google.android.gms.ads.reward.RewardItem (no reward is ever given here).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}

// Stand-in for AdMob's com.google.android.gms.ads.reward.RewardedVideoAd: no ad network here, a load ends in no fill.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        // Always NO_FILL, unlike the real ad, which requests one.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    // A destroyed ad calls its listener no more.
    public void destroy(Context context) {
        listener = null;
    }
}

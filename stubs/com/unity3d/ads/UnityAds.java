// Stand-in for com.unity3d.ads.UnityAds: no ad becomes ready here, so the listener is never called.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
    }

    public enum FinishState {
    }

    public enum UnityAdsError {
    }
}

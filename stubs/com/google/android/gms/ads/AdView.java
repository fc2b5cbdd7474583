// Stand-in for AdMob's banner view com.google.android.gms.ads.AdView: no ad network here, it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing, unlike the real banner view.
     */
    public void loadAd(AdRequest adRequest) {
    }
}

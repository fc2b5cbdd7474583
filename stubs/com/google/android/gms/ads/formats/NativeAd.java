// Stand-in for AdMob's com.google.android.gms.ads.formats.NativeAd (its Image type).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public static abstract class Image {
        public abstract Drawable getDrawable();
    }
}

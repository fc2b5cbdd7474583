package app.resource;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import alrotra.flash.urdu.keyboard.R;
import app.ads.nativead.SettingKeys;
import app.resource.config.AdConfig;

/**
 * One shared manager for the app's banner and native ads. Nothing is requested while AdConfig
 * turns ads off or the SettingKeys.removeAdsKey preference is set.
 */
public class AdManager {
    private static AdManager instance;
    private final Context context;

    private AdManager(Context context) {
        // The application context is held because the single instance lives as long as the process
        // and must not keep an activity.
        this.context = context.getApplicationContext();
    }

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * The preference is read on every request, so setting removeAdsKey stops ads from the next
     * request on.
     */
    private static boolean adsAllowed(Context context) {
        return AdConfig.adsEnabled && !PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(SettingKeys.removeAdsKey, false);
    }

    /**
     * Puts an AdMob banner into the container. An empty adUnitId means the app's banner unit; the
     * placement id and the two flags are taken as callers pass them and not used, since the banner
     * is always AdMob's.
     */
    public void showBanner(FrameLayout container, String adUnitId, String placementId, Activity activity,
                           boolean showAdMob, boolean showFacebook) {
        if (!adsAllowed(activity)) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId.isEmpty() ? activity.getString(R.string.banner_ad_unit_id) : adUnitId);
        // Old views are removed first, so the container never holds more than one banner.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests count native ads for the unit; each one that loads is handed to the listener, and a
     * failed load leaves the screen without an ad.
     */
    public void loadNativeAd(Activity activity, int unitIdRes, int count,
                             UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        // Native ads need both the general switch and nativeAdsEnabled.
        if (!adsAllowed(activity) || !AdConfig.nativeAdsEnabled) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(unitIdRes))
            .forUnifiedNativeAd(listener)
            .build();
        // This asks for up to count ads in one request, and the listener is called once for each
        // ad that arrives.
        adLoader.loadAds(new AdRequest.Builder().build(), count);
    }

    public void loadFacebookNativeAd(String placementId, final NativeAdCallback callback) {
        if (!adsAllowed(context) || !AdConfig.nativeAdsEnabled) {
            return;
        }
        // The ad is built on the application context, so it does not depend on any activity.
        final NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                callback.onAdFailed(adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The callback gets the NativeAd made here, not the Ad argument.
                callback.onNativeAdLoaded(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    public interface NativeAdCallback {
        void onNativeAdLoaded(NativeAd nativeAd);

        void onAdFailed(AdError adError);
    }
}

/*
 * Loads a single native ad and shows it inside the activity's native_ad_placeholder frame.
 * loadNativeAd adds muted-start video options, a loaded listener and NativeAdListener to the
 * caller's builder, then issues one request. When an ad arrives, the ad held before it is
 * destroyed, the splash_ad layout is inflated, populateAdView binds the ad's assets to it, and the
 * result replaces the frame's contents. The handler and placeholderTask are used only by
 * cancelPending.
 */
package app.ads.nativead

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions

import alrotra.flash.urdu.keyboard.R

class NativeAdLoader {

    private val handler = Handler()
    // No-op task; cancelPending removes any pending posts of it.
    private var placeholderTask: Runnable = EmptyRunnable.instance
    /**
     * Holds the most recently loaded ad, so at most one ad is kept alive by this loader.
     */
    private var nativeAd: UnifiedNativeAd? = null

    private class EmptyRunnable : Runnable {
        override fun run() {}

        companion object {
            val instance = EmptyRunnable()
        }
    }

    /**
     * Registers each asset view on the ad view and fills it from the matching ad field. A null
     * field hides its view with INVISIBLE, so the layout keeps its space. setNativeAd runs only
     * after every view is registered.
     */
    private fun populateAdView(
        nativeAd: UnifiedNativeAd,
        nativeAdView: UnifiedNativeAdView
    ) {

        val mediaView = nativeAdView.findViewById<MediaView>(R.id.ad_media)
        // The listener is set before the ad's media is bound, so any ImageView the media view adds
        // later is caught.
        mediaView.setOnHierarchyChangeListener(ImageScaleListener())
        nativeAdView.mediaView = mediaView

        val tvAdLabel = nativeAdView.findViewById<TextView>(R.id.tvAdLabel)
        // The card is shown and hidden together with the call-to-action view.
        val cardView = nativeAdView.findViewById<CardView>(R.id.btnCardView)

        nativeAdView.headlineView =
            nativeAdView.findViewById(R.id.tvAdTitle)
        nativeAdView.bodyView =
            nativeAdView.findViewById(R.id.tvAdBody)
        nativeAdView.callToActionView =
            nativeAdView.findViewById(R.id.btnAdCallToAction)
        nativeAdView.iconView =
            nativeAdView.findViewById(R.id.ivAdIcon)
        nativeAdView.advertiserView =
            nativeAdView.findViewById(R.id.tvAdBody)


        tvAdLabel.visibility = VISIBLE


        (nativeAdView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            nativeAdView.bodyView.visibility = INVISIBLE
        } else {
            nativeAdView.bodyView.visibility = VISIBLE
            (nativeAdView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView.visibility = INVISIBLE
            cardView.visibility = INVISIBLE
        } else {
            nativeAdView.callToActionView.visibility = VISIBLE
            cardView.visibility = VISIBLE
            (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
        }

        // The icon view becomes visible only after its drawable is set.
        if (nativeAd.icon == null) {
            nativeAdView.iconView.visibility = INVISIBLE
        } else {
            (nativeAdView.iconView as ImageView)
                .setImageDrawable(nativeAd.icon.drawable)

            nativeAdView.iconView.visibility = VISIBLE
        }


        if (nativeAd.advertiser == null) {
            // The body shares this view, so it is hidden only when there is no body either.
            if (nativeAd.body == null) nativeAdView.advertiserView.visibility = INVISIBLE
        } else {
            (nativeAdView.advertiserView as TextView).text = nativeAd.advertiser
            // When an ad has both a body and an advertiser, the advertiser text overwrites the
            // body text written above, because both go to the same view.
            nativeAdView.advertiserView.visibility = VISIBLE
        }

        nativeAdView.setNativeAd(nativeAd)

        val vc = nativeAd.videoController

        // Playback starts only for ads with video, and the video options set in loadNativeAd make
        // it start muted.
        if (vc.hasVideoContent()) {
            vc.play()
            vc.setVideoLifecycleCallbacks(VideoLifecycleCallback())
        }
    }

    /**
     * Extends the caller's builder, builds the loader and makes one request. The placeholder is
     * filled later, when the load listener fires.
     */
    fun loadNativeAd(activity: Activity, builder: com.google.android.gms.ads.AdLoader.Builder) {
        val videoOptions =
            VideoOptions.Builder()
                .setStartMuted(true)
                .build()

        val adOptions =
            com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

        builder.withNativeAdOptions(adOptions)

        builder.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {

                nativeAd?.destroy()
                nativeAd = unifiedNativeAd
                // The lookup runs each time an ad loads, so the activity's layout must contain
                // native_ad_placeholder at that point.
                val frameLayout = activity
                    .findViewById<FrameLayout>(R.id.native_ad_placeholder)
                val adView = activity
                    .layoutInflater
                    .inflate(R.layout.splash_ad, null) as UnifiedNativeAdView

                populateAdView(unifiedNativeAd, adView)
                // Clearing the frame first keeps a single ad view in the placeholder across
                // repeated loads.
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
            }
        })

        val adLoader = builder
            .withAdListener(NativeAdListener())
            .build()

        adLoader.loadAd(com.google.android.gms.ads.AdRequest.Builder().build())
    }

    fun cancelPending() {
        handler.removeCallbacks(placeholderTask)
    }

    /**
     * Makes any ImageView added to the media view keep its aspect ratio and fill by
     * center-cropping. An exception while doing this is swallowed so the rest of the ad still
     * renders.
     */
    private class ImageScaleListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            try {
                if (child is ImageView) {
                    child.adjustViewBounds = true
                    child.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            } catch (ignored: Exception) {
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {}
    }

    /**
     * Set only for ads with video content. Its onVideoEnd passes straight to the base callback.
     */
    class VideoLifecycleCallback : VideoController.VideoLifecycleCallbacks() {
        override fun onVideoEnd() {
            super.onVideoEnd()
        }
    }

    /**
     * On a failed load nothing happens, so the placeholder keeps whatever it showed before.
     */
    class NativeAdListener : com.google.android.gms.ads.AdListener() {
        override fun onAdFailedToLoad(i: Int) {}
        override fun onAdLoaded() {
            super.onAdLoaded()
        }
    }
}

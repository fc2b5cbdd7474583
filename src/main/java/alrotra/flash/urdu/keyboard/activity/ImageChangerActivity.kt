/*
 * Shows two tabs, Portrait and Landscape, in a view pager and, when ads are allowed, a native ad
 * in a placeholder frame. onCreate builds the toolbar, tabs and pager. onResume asks AdManager for
 * a native ad, and its load callback destroys any held ad, keeps the new one in nativeAd, fills a
 * freshly inflated ad view through populateAdView and swaps that view into the frame. onDestroy
 * releases whichever ad is held last, and the two nested classes are attached inside
 * populateAdView.
 */
package alrotra.flash.urdu.keyboard.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.tabs.TabLayout

import app.resource.AdManager
import app.tabs.TabPagerAdapterAlt
import app.resource.config.AdConfig
import app.ads.nativead.PrefsHelper

import alrotra.flash.urdu.keyboard.R

class ImageChangerActivity : AppCompatActivity() {

    private lateinit var tabLayout: TabLayout
    private lateinit var pagerAdapter: TabPagerAdapterAlt
    /**
     * Holds the ad now on screen so it can be destroyed when a newer one arrives or the activity
     * ends; it stays null until the first load succeeds.
     */
    private var nativeAd: UnifiedNativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_image)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_backarrow)
        toolbar.setNavigationOnClickListener(View.OnClickListener { finish() })

        // Each string becomes one tab, and their order here sets the tab and page order passed to
        // TabPagerAdapterAlt.
        val categories = ArrayList<String>()
        categories.add("Portrait")
        categories.add("Landscape")

        tabLayout = findViewById<View>(R.id.tab_layout) as TabLayout
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        //ViewPager
        val viewpager = findViewById<View>(R.id.pager) as ViewPager
        pagerAdapter = TabPagerAdapterAlt(supportFragmentManager, categories)
        viewpager.adapter = pagerAdapter
        // This runs after the adapter is set, so the TabLayout builds one tab per adapter page and
        // keeps tab taps and page swipes in step.
        tabLayout.setupWithViewPager(viewpager)
    }

    override fun onResume() {
        // Ads load only when both AdConfig flags are on and the stored Remove_adsNUKeyboard
        // preference is false.
        if (AdConfig.adsEnabled && AdConfig.nativeAdsEnabled && !PrefsHelper.getInstance(this)
                .getBoolean("Remove_adsNUKeyboard")
        ) {
            // This runs on every resume, so returning to the screen asks for a new ad and replaces,
            // and destroys, the one shown.
            AdManager.getInstance(this).loadNativeAd(this@ImageChangerActivity,
                R.string.drawer_native_id,
                3, object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                    override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd?) {
                        // A null ad is ignored, so the current ad and its view stay in place.
                        if (nativeAd != null) {
                            // The previous ad is destroyed before its only reference here is
                            // overwritten.
                            this@ImageChangerActivity.nativeAd?.destroy()
                            this@ImageChangerActivity.nativeAd = nativeAd
                            val frameLayout =
                                findViewById<FrameLayout>(R.id.native_ad_placeholder)
                            // Inflated with no parent, so the layout root's params are dropped and
                            // the frame gives the view default params in addView.
                            val adView =
                                this@ImageChangerActivity.layoutInflater.inflate(R.layout.splash_ad,
                                    null) as UnifiedNativeAdView
                            populateAdView(nativeAd, adView)
                            // Clearing first keeps the frame to a single ad view across repeated
                            // loads.
                            frameLayout.removeAllViews()
                            frameLayout.addView(adView)
                        }
                    }
                })
        }

        super.onResume()
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * Gives each ImageView the media view adds adjusted bounds and CENTER_CROP scaling; other
     * child types are left as they are.
     */
    class ImageScaleListener() : ViewGroup.OnHierarchyChangeListener {

        override fun onChildViewAdded(parent: View, child: View) {
            try {
                if (child is ImageView) {
                    child.setAdjustViewBounds(true)
                    child.setScaleType(ImageView.ScaleType.CENTER_CROP)
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Removal needs no handling, since nothing is tracked per child.
         */
        override fun onChildViewRemoved(parent: View, child: View) {}
    }

    internal class VideoLifecycleCallback: VideoController.VideoLifecycleCallbacks() {
        override fun onVideoEnd() {
            super.onVideoEnd()
        }
    }

    /**
     * Binds each asset view of the inflated ad view, fills them from the ad, hides views whose
     * asset is null, then hands the ad to the view and starts any video.
     */
    private fun populateAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        mediaView.setOnHierarchyChangeListener(ImageScaleListener())
        adView.mediaView = mediaView
        val adLabel = adView.findViewById<TextView>(R.id.tvAdLabel)
        val btnCardView = adView.findViewById<CardView>(R.id.btnCardView)
        adView.headlineView = adView.findViewById(R.id.tvAdTitle)
        adView.bodyView = adView.findViewById(R.id.tvAdBody)
        adView.callToActionView = adView.findViewById(R.id.btnAdCallToAction)
        adView.iconView = adView.findViewById(R.id.ivAdIcon)
        // This is the same view as the body, so when both are present the advertiser text set
        // further down replaces the body text.
        adView.advertiserView = adView.findViewById(R.id.tvAdBody)
        adLabel.visibility = View.VISIBLE
        (adView.headlineView as TextView).text = nativeAd.headline
        if (nativeAd.body == null) {
            // INVISIBLE rather than GONE keeps the empty view's space, so the layout does not
            // shift between ads.
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            // The button's card is hidden along with it, so no empty button frame is shown.
            adView.callToActionView.visibility = View.INVISIBLE
            btnCardView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            btnCardView.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            // The body shares this view, so it is hidden only when there is no body either.
            if (nativeAd.body == null) adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }
        // Called after every asset view is assigned, so the ad view knows which child shows which
        // asset.
        adView.setNativeAd(nativeAd)

        val vc = nativeAd.videoController
        // Only ads with video content start playback and get the lifecycle callback.
        if (vc.hasVideoContent()) {
            vc.play()
            vc.setVideoLifecycleCallbacks(ImageChangerActivity.VideoLifecycleCallback())
        }
    }



}

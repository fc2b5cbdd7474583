/*
 * Runs a splash screen that shows a native ad, a policy text whose links open in a Custom Tab, a
 * loader animation and an interstitial, then moves on to EnableKeyboardActivity. onCreate loads
 * the native ad, turns the policy HTML into clickable spans, creates one interstitial and starts a
 * delayed timer together with a loader sweep of the same length. Tapping "Let's go" calls
 * onLetsGoClicked, which shows the interstitial or navigates at once, and stores a flag that
 * persists across launches. The dismiss listeners and the timer act only while that flag is set
 * and navigated is false, and openEnableKeyboard sets navigated before it leaves.
 */
package alrotra.flash.urdu.keyboard.activity

import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.formats.MediaView as AdMobMediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.InterstitialAd as AdMobInterstitialAd
import com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest.Builder as AdRequestBuilder
import de.hdodenhof.circleimageview.CircleImageView
import app.ads.nativead.PrefsHelper
import app.resource.AdManager
import app.resource.ViewIds
import app.resource.config.AdConfig
import alrotra.flash.urdu.keyboard.R

class SplashActivity : AppCompatActivity() {
    /**
     * Package of the browser whose Custom Tabs service is bound when a policy link is tapped.
     */
    val chromePackage = "com.android.chrome"

    /**
     * Set by the service connection once binding completes, and cleared on disconnect.
     */
    var customTabsClient: CustomTabsClient? = null
    /**
     * Created in onCustomTabsServiceConnected and read by the next link click when it builds the
     * intent.
     */
    var customTabsSession: CustomTabsSession? = null
    /**
     * Rebuilt on every link click, so it only holds the intent of the latest click.
     */
    lateinit var customTabsIntent: CustomTabsIntent
    /**
     * Stays uninitialized until the first link click, which is why onDestroy and onClick check
     * isInitialized before unbinding it.
     */
    lateinit var mCustomTabsServiceConnection: CustomTabsServiceConnection

    /**
     * Preference key for the persisted "Let's go" flag, shared by the click handler, onCreate, the
     * dismiss listeners and both timers.
     */
    internal val letsGoKey = "onLetsGoClicked"


    // Animates a coloured span sweeping across the text.
    private fun animateTextColor(
        textView: TextView,
        mainColor: Int,
        effectColor: Int,
        direction: Int,
        time: Long
    ) {
        // Both indices start at 0, and the direction sets which end starts at the text length, so
        // the animator runs 0..length for DIRECTION_BACKWARD and length..0 for DIRECTION_FORWARD.
        var startIndex = 0
        var endIndex = 0

        when (direction) {
            DIRECTION_BACKWARD -> {
                endIndex = textView.text.length
            }
            DIRECTION_FORWARD -> {
                startIndex = textView.text.length
            }
        }

        textView.setTextColor(mainColor)
        // The animated Int is the moving edge of the effect span; the listener reads it on each
        // frame and recolours the text up to or from that index.
        val textAnimator = ValueAnimator.ofInt(startIndex, endIndex)
        textAnimator.addUpdateListener(
            ColorSpanAnimatorListener(
                textView,
                direction,
                effectColor,
                startIndex
            )
        )
        textAnimator.duration = time
        textAnimator.start()
    }


    /**
     * The interstitial is requested before the flag is stored. The flag lets its dismiss listener
     * move on when the ad closes, and later launches read it in onCreate.
     */
    fun onLetsGoClicked(view: View) {
        showInterstitialOrFinish(useFbInterstitial)
        PrefsHelper.getInstance(applicationContext).putBoolean(letsGoKey, true)
    }

    /**
     * When the chosen ad is missing or not yet loaded it navigates straight away; when the ad is
     * shown, leaving the screen is left to the dismiss listener created in onCreate.
     */
    private fun showInterstitialOrFinish(showFb: Boolean) {
        if (showFb) {
            val ad: InterstitialAd? = fbInterstitial
            if (ad == null || !ad.showInterstitial()) {
                openEnableKeyboard()
            }
        } else {
            val ad: AdMobInterstitialAd? = adMobInterstitial
            if (ad == null || !ad.showInterstitial()) {
                openEnableKeyboard()
            }
        }
    }

    private fun openEnableKeyboard() {
        // Set before starting the activity so the timer and the dismiss listeners, which all check
        // navigated, do not launch EnableKeyboardActivity again.
        navigated = true
        startActivity(Intent(this, EnableKeyboardActivity::class.java))
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish()
    }

    /**
     * Returns true only when the ad had loaded and show() was called; callers use false as the
     * signal to navigate themselves.
     */
    fun InterstitialAd.showInterstitial(): Boolean {
        if (!isAdLoaded()) {
            return false
        }
        show()
        return true
    }

    fun AdMobInterstitialAd.showInterstitial(): Boolean {
        if (!isLoaded()) {
            return false
        }
        show()
        return true
    }

    /**
     * Nothing in this class assigns it, so it stays true and onCreate creates only the Facebook
     * interstitial.
     */
    var useFbInterstitial = true
        private set

    private var adMobInterstitial: AdMobInterstitialAd? = null
    private var fbInterstitial: InterstitialAd? = null

    /**
     * The load starts at creation, so the ad may be ready by the time the user taps or the timer
     * fires. Both close and load failure are routed to dismissListener.
     */
    private fun newAdMobInterstitialAd(
        context: Context,
        dismissListener: DismissListener?,
        adUnitId: String = context.resources.getString(R.string.splash_interstitial_ad_unit_id)
    ): AdMobInterstitialAd {
        val ad = AdMobInterstitialAd(context)
        ad.adUnitId = adUnitId
        ad.loadAd(AdRequestBuilder().build())
        ad.adListener = AdMobCloseListener(dismissListener)
        return ad
    }

    private fun newFbInterstitialAd(
        context: Context,
        dismissListener: DismissListener?,
        adUnitId: String = context.resources.getString(R.string.fb_interstitial_ad)
    ): InterstitialAd {
        // The listener is attached before loadAd so that a load error also reaches dismissListener
        // and can trigger navigation.
        val ad = InterstitialAd(context, adUnitId)
        ad.setAdListener(FbInterstitialListener(dismissListener))
        if (!ad.isAdLoaded()) {
            ad.loadAd()
        }
        return ad
    }

    /**
     * Nothing in this class assigns it, so onCreate takes the AdMob native ad branch.
     */
    private var useFacebookAds: Boolean = false

    var navigated = false
        private set


    private fun populateFbNativeAd(nativeAd: NativeAd) {
        // Clears any earlier registration of this ad before its views are registered again below.
        nativeAd.unregisterView()


        val inflater = LayoutInflater.from(this)
        // Inflated without attaching, using the placeholder only for layout parameters, then added
        // explicitly on the next line.
        val adView = inflater.inflate(
            R.layout.item_splash_fb_native_ad,
            findViewById<FrameLayout>(ViewIds.native_ad_placeholder),
            false
        )
        findViewById<FrameLayout>(ViewIds.native_ad_placeholder).addView(adView)
        val adOptionsView = AdOptionsView(this, nativeAd, findViewById<NativeAdLayout>(ViewIds.splashNativeFb))
        // The container is emptied first so only one AdOptionsView is in it even if this runs
        // again.
        adView.findViewById<LinearLayout>(ViewIds.llAdChoiceContainer).removeAllViews()
        adView.findViewById<LinearLayout>(ViewIds.llAdChoiceContainer).addView(adOptionsView, 0)


        val adTitle =
            adView.findViewById<TextView>(ViewIds.tvAdTitle)
        adTitle.text = nativeAd.advertiserName


        val adBody =
            adView.findViewById<TextView>(ViewIds.tvAdBody)
        adBody.text = nativeAd.adBodyText

        if (nativeAd.hasCallToAction()) {


            val btnCardView =
                adView.findViewById<CardView>(ViewIds.btnCardView)
            btnCardView.visibility = View.VISIBLE

        } else {
            val btnCardView =
                adView.findViewById<CardView>(ViewIds.btnCardView)
            btnCardView.visibility = View.GONE
        }

        // The call-to-action text is set even when the card holding it was hidden above.
        val btnAdCallToAction =
            adView.findViewById<TextView>(ViewIds.btnAdCallToAction)
        btnAdCallToAction.text = nativeAd.adCallToAction

        // Only the title and the button card respond to clicks; the media and icon are passed
        // separately to registerViewForInteraction.
        val clickableViews = ArrayList<View>()
        clickableViews.add(adView.findViewById(ViewIds.tvAdTitle) as TextView)
        clickableViews.add(adView.findViewById(ViewIds.btnCardView))

        val adIcon = adView.findViewById<CircleImageView>(ViewIds.ivAdIcon)

        val adMedia = adView.findViewById<MediaView>(ViewIds.fb_ad_media)
        nativeAd.registerViewForInteraction(
            adView,
            adMedia,
            adIcon,
            clickableViews
        )

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        // The native ad is requested only when both global ad switches are on.
        if (AdConfig.adsEnabled && AdConfig.nativeAdsEnabled) {

            if (useFacebookAds) {
                // loading the facebook native ads
                AdManager.getInstance(this).loadFacebookNativeAd(
                    getString(R.string.fb_native_ad),
                    object : AdManager.NativeAdCallback {
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            populateFbNativeAd(nativeAd)
                        }

                        override fun onAdFailed(adError: AdError) {

                        }

                    })
            } else {
                AdManager.getInstance(this).loadNativeAd(
                    this,
                    R.string.drawer_native_id,
                    3,
                    object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                        override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd?) {
                            if (unifiedNativeAd != null) {
                                val frameLayout = findViewById<FrameLayout>(R.id.native_ad_placeholder)
                                val layout = layoutInflater.inflate(R.layout.splash_ad, null) as UnifiedNativeAdView
                                populateAdMobNativeAd(unifiedNativeAd, layout)
                                // Removing earlier children keeps a single ad in the placeholder
                                // if the callback fires more than once.
                                frameLayout.removeAllViews()
                                frameLayout.addView(layout)
                            }
                        }
                    })
            }
        }

        val policyTextPrefix = resources.getString(R.string.agree_policy_link)

        val policyText = findViewById<TextView>(ViewIds.policyText)

        setHtmlWithLinks(
            policyText,
            policyTextPrefix
        )


        // The flag is written by onLetsGoClicked and survives restarts. Once it is set, the card
        // is hidden and the loader shown, and the dismiss listeners move on.
        if (PrefsHelper.getInstance(applicationContext).getBoolean(letsGoKey)) {
            val cardView = findViewById<CardView>(ViewIds.card_view)
            cardView.visibility = View.INVISIBLE

            val loadingView = findViewById<TextView>(ViewIds.tvLoader)
            loadingView.visibility = View.VISIBLE
        }

        if (AdConfig.adsEnabled && useFbInterstitial)
            // Only one interstitial network is created, chosen by useFbInterstitial, and none when
            // ads are off. The same flag must be passed to showInterstitialOrFinish, or it finds a
            // null ad and navigates at once.
            fbInterstitial = newFbInterstitialAd(this, object : DismissListener {
                override fun onDismissed(success: Boolean) {
                    // This navigates only once "Let's go" has been tapped, on this launch or an
                    // earlier one, and not a second time.
                    if (!navigated && PrefsHelper.getInstance(applicationContext).getBoolean(letsGoKey))
                        this@SplashActivity.openEnableKeyboard()
                }
            })
        else if (AdConfig.adsEnabled)
            adMobInterstitial = newAdMobInterstitialAd(this, object : DismissListener {
                override fun onDismissed(success: Boolean) {
                    if (!navigated && PrefsHelper.getInstance(applicationContext).getBoolean(letsGoKey))
                        this@SplashActivity.openEnableKeyboard()
                }
            })



        // With ads or native ads off, the timer waits 1 s and navigates directly; otherwise it
        // waits 6 s and then tries the interstitial first. In both cases nothing happens unless
        // the flag is already set, so on a first launch the user must tap "Let's go".
        if (!AdConfig.adsEnabled || !AdConfig.nativeAdsEnabled) {
            Handler().postDelayed({
                if (PrefsHelper.getInstance(applicationContext).getBoolean(letsGoKey)) {
                    // The navigated check keeps this timer from starting EnableKeyboardActivity a
                    // second time when a dismiss callback has already done so, and isFinishing
                    // after the user has left with back.
                    if (navigated || isFinishing)
                        return@postDelayed
                    this@SplashActivity.openEnableKeyboard()
                }
            }, 1000)

            // The loader sweep lasts as long as the timer delay, so it ends when the timer fires.
            startLoaderAnimation(1_000L)
        } else {
            Handler().postDelayed({
                if (PrefsHelper.getInstance(applicationContext).getBoolean(letsGoKey)) {
                    if (navigated || isFinishing)
                        return@postDelayed
                    // If the interstitial has not loaded after 6 s, showInterstitialOrFinish
                    // navigates immediately instead of waiting further.
                    this@SplashActivity.showInterstitialOrFinish(useFbInterstitial)
                }
            }, 6_000)

            startLoaderAnimation(6_000L)
        }
    }


    override fun onDestroy() {
        // The connection exists only if a policy link was tapped, so the check avoids touching an
        // uninitialized lateinit.
        if (::mCustomTabsServiceConnection.isInitialized) unbindService(mCustomTabsServiceConnection)
        super.onDestroy()
    }

    /**
     * Sweeps white over grey text in the loader view for delayedTime ms; any exception from
     * finding or animating the view is swallowed.
     */
    private fun startLoaderAnimation(delayedTime: Long) {
        try {
            val loaderView = findViewById<TextView>(
                ViewIds.tvLoader
            )
            animateTextColor(
                loaderView,
                Color.GRAY,
                Color.WHITE,
                DIRECTION_BACKWARD,
                delayedTime
            )
        } catch (e: Exception) {
        }
    }

    private fun populateAdMobNativeAd(
        nativeAd: UnifiedNativeAd,
        adView: UnifiedNativeAdView
    ) {
        // The hierarchy listener is installed before setNativeAd so image children the media view
        // adds later are center-cropped.
        val mediaView = adView.findViewById<AdMobMediaView>(R.id.ad_media)
        mediaView.setOnHierarchyChangeListener(ImageChildViewListener())
        adView.mediaView = mediaView

        // Set other ad assets.
        val adLabel = adView.findViewById<TextView>(R.id.tvAdLabel)
        val adCardView =
            adView.findViewById<CardView>(R.id.btnCardView)
        adView.headlineView = adView.findViewById(R.id.tvAdTitle)
        adView.bodyView = adView.findViewById(R.id.tvAdBody)
        adView.callToActionView = adView.findViewById(R.id.btnAdCallToAction)
        adView.iconView = adView.findViewById(R.id.ivAdIcon)
        // Advertiser and body point at the same TextView, so when an advertiser is present its
        // text overwrites the body text set below.
        adView.advertiserView = adView.findViewById(R.id.tvAdBody)
        adLabel.visibility = View.VISIBLE

        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
            adCardView.visibility = View.INVISIBLE

        } else {
            adView.callToActionView.visibility = View.VISIBLE
            adCardView.visibility = View.VISIBLE

            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.INVISIBLE

        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon.drawable
            )
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            // The body shares this view, so it is hidden only when there is no body either.
            if (nativeAd.body == null) adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }


        // Called after all asset views are assigned and filled.
        adView.setNativeAd(nativeAd)

        val vc = nativeAd.videoController

        // Video ads start playing at once; the callback registered here only defers to the base
        // implementation.
        if (vc.hasVideoContent()) {
            vc.play()
            vc.setVideoLifecycleCallbacks(VideoEndListener())
        }

    }


    /**
     * Parses the HTML with the API available on the running SDK, then swaps each URLSpan for a
     * ClickableSpan that opens a Custom Tab.
     */
    private fun setHtmlWithLinks(textView: TextView, html: String) {
        val spannedHtmlText: Spanned
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedHtmlText = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            spannedHtmlText = Html.fromHtml(html)
        }
        val spannable = SpannableStringBuilder(spannedHtmlText)
        val spans = spannable.getSpans(0, spannedHtmlText.length, URLSpan::class.java)
        for (span in spans) {
            makeLinkClickable(spannable, span)
        }
        textView.text = spannable
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * The ClickableSpan takes the same start, end and flags as the URLSpan it replaces, and the
     * URLSpan is removed afterwards so a tap does not also fire its default link action.
     */
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The connection of an earlier click is released before a new one is bound.
                if (::mCustomTabsServiceConnection.isInitialized) unbindService(mCustomTabsServiceConnection)
                mCustomTabsServiceConnection = object : CustomTabsServiceConnection() {
                    override fun onCustomTabsServiceConnected(
                        componentName: ComponentName,
                        customTabsClient: CustomTabsClient
                    ) {
                        this@SplashActivity.customTabsClient = customTabsClient
                        // Warms up the browser process and opens a session that later link taps
                        // can reuse.
                        this@SplashActivity.customTabsClient!!.warmup(0L)
                        this@SplashActivity.customTabsSession =
                            this@SplashActivity.customTabsClient!!.newSession(null)
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                        customTabsClient = null
                    }
                }
                // Binding is asynchronous, so customTabsSession used just below is whatever it
                // held when the click began, possibly null on the first tap.
                CustomTabsClient.bindCustomTabsService(
                    this@SplashActivity,
                    chromePackage,
                    mCustomTabsServiceConnection
                )

                // Failures while building or launching the tab are printed and the tap does
                // nothing else.
                try {
                    customTabsIntent =
                        CustomTabsIntent.Builder(customTabsSession).apply {
                            setToolbarColor(
                                ContextCompat.getColor(
                                    this@SplashActivity,
                                    R.color.colorPrimary
                                )
                            )
                            setShowTitle(true)
                        }.build()
                    customTabsIntent.launchUrl(this@SplashActivity, Uri.parse(span.url))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    companion object {
        /**
         * Values passed to animateTextColor and read by ColorSpanAnimatorListener to pick which
         * end the span grows from.
         */
        const val DIRECTION_FORWARD = 1
        const val DIRECTION_BACKWARD = 0
    }

    /**
     * Each frame copies the current text and adds an effect-colour span bounded by the animated
     * value. With a 7-character text and DIRECTION_BACKWARD, an animated value of 3 colours
     * indices 0 to 3; with DIRECTION_FORWARD, the same value colours 3 to 7.
     */
    internal class ColorSpanAnimatorListener(
        private val textView: TextView,
        private val direction: Int,
        private val effectColor: Int,
        private val startIndex: Int
    ) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val span = SpannableString(textView.text)
            when (direction) {
                DIRECTION_BACKWARD -> {
                    val colorSpan = ForegroundColorSpan(effectColor)
                    span.setSpan(
                        colorSpan,
                        startIndex,
                        Integer.parseInt(animation.animatedValue.toString()),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                DIRECTION_FORWARD -> {
                    val colorSpan = ForegroundColorSpan(effectColor)
                    span.setSpan(
                        colorSpan,
                        Integer.parseInt(animation.animatedValue.toString()),
                        span.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            textView.text = span
        }
    }


    /**
     * Both listeners here always pass true, and the callers in onCreate ignore the argument.
     */
    interface DismissListener {
        fun onDismissed(success: Boolean)
    }

    /**
     * Maps Facebook interstitial dismissal and errors to onDismissed, so a failed load can still
     * let the screen move on; the remaining callbacks do nothing.
     */
    private class FbInterstitialListener constructor(private val listener: DismissListener?) :
        InterstitialAdListener {
        override fun onInterstitialDismissed(ad: Ad) {
            listener?.onDismissed(true)
        }

        override fun onError(ad: Ad, error: AdError) {
            listener?.onDismissed(true)
        }

        override fun onAdLoaded(ad: Ad) {
        }

        override fun onLoggingImpression(ad: Ad) {
        }

        override fun onInterstitialDisplayed(ad: Ad) {
        }

        override fun onAdClicked(ad: Ad) {
        }
    }

    /**
     * Maps AdMob close and load failure to onDismissed, the same way the Facebook listener does.
     */
    private class AdMobCloseListener constructor(private val listener: DismissListener?) :
        AdListener() {
        override fun onAdClosed() {
            if (listener != null) {
                listener.onDismissed(true)
            }
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            if (listener != null) {
                listener.onDismissed(true)
            }
        }
    }

    /**
     * Makes any ImageView added to the media view keep its aspect ratio and fill its bounds by
     * cropping; exceptions are ignored.
     */
    internal class ImageChildViewListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewRemoved(parent: View, child: View) {}
        override fun onChildViewAdded(parent: View, child: View) {
            try {
                if (child is ImageView) {
                    child.adjustViewBounds = true
                    child.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Overrides only the end-of-video callback, and that override just calls the base method.
     */
    private class VideoEndListener : VideoLifecycleCallbacks() {
        override fun onVideoEnd() {
            super.onVideoEnd()
        }
    }
}

/*
 * Runs the app's main dashboard screen. onCreate inflates the layout, shows a banner ad, stores a
 * third of the display width in the default preferences and binds the card views, which
 * setupClickListeners then turns into launchers for the other screens. A text watcher on the input
 * field and the textConverted flag work together to add a tab prefix to the first text typed into
 * an empty field. Each onResume loads two native ads, one for each placeholder, unless ads are
 * switched off, and populateNativeAdView fills the ad layout. The options menu offers share and
 * rate actions.
 */
package alrotra.flash.urdu.keyboard.activity

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import androidx.core.content.ContextCompat
import androidx.core.view.MenuCompat

import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.notifications.firebase.services.MessagingService

import app.resource.AdManager
import app.resource.ViewIds
import app.resource.config.AdConfig
import app.ads.nativead.SettingKeys
import app.ads.nativead.PrefsHelper

import alrotra.flash.urdu.keyboard.BuildConfig
import alrotra.flash.urdu.keyboard.R
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.SettingScreen

class DashbordActivity : AppCompatActivity() {
    internal var view: View? = null
    private var appsCard: CardView? = null
    private var selectFontCard: CardView? = null
    private var settingsCard: CardView? = null
    private var selectThemeCard: CardView? = null
    private var changeBackgroundCard: CardView? = null
    private var changeImageCard: CardView? = null
    private var removeAdsCard: CardView? = null
    /**
     * Compared only in onActivityResult. On a match, the style screen opens only if external
     * storage read permission is already granted.
     */
    private val storageRequestCode = 101
    /**
     * Whether the tab prefix has already been added to the current text. afterTextChanged sets it
     * and onTextChanged clears it once the field is empty, so each fresh entry gets the prefix
     * once.
     */
    private var textConverted = false
    private var inputField: EditText? = null
    private lateinit var preferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    /**
     * Holds a third of the display width in pixels. For example, 1080 gives 360, which is also
     * saved under the "screenWidth" key.
     */
    private var screenWidth = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        MessagingService.Companion.initialize(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        removeAdsCard = findViewById(R.id.Removeads)
        changeImageCard = findViewById(R.id.btnChangeImage)
        changeBackgroundCard = findViewById(R.id.btnChangeBackgroung)
        selectThemeCard = findViewById(R.id.btnSelectTheme)
        settingsCard = findViewById(R.id.btnShowSettings)
        selectFontCard = findViewById(R.id.btnSelectFont)
        appsCard = findViewById(R.id.btnApps)
        // Every card field and the input field are looked up here, before the watcher and
        // setupClickListeners dereference them with !!.
        inputField = findViewById<View>(R.id.editText) as EditText?
        AdManager.getInstance(this).showBanner(
            findViewById<FrameLayout>(ViewIds.layoutBannerContainer),
            "",
            "",
            this,
            true,
            true
        )
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        editor = preferences.edit()
        // Integer division drops any remainder, so a 1081 px display also stores 360.
        screenWidth = computeScreenWidth() / 3
        editor.putInt("screenWidth", screenWidth)
        // commit writes synchronously, so the stored width is in place before the rest of onCreate
        // runs.
        editor.commit()
        inputField!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the flag only when the field is completely empty means that deleting
                // part of the text never re-applies the prefix.
                if (s.length == 0) {
                    setTextConverted(false)
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Prefix the first entered text with a tab, once until the field is emptied again.
                if (!isTextConverted()) {
                    if (inputField!!.text.isNotEmpty()) {
                        // The watcher detaches itself before rewriting. setText would otherwise
                        // call afterTextChanged again while the flag is still false and prefix the
                        // text over and over.
                        inputField!!.removeTextChangedListener(this)
                        val text = inputField!!.text.toString()
                        inputField!!.text.clear()
                        // Typing "a" into the empty field turns it into a tab, a space, then "a".
                        // Later keystrokes leave it alone because the flag is now true.
                        inputField!!.setText("\t $text")
                        setTextConverted(true)
                        // Moves the caret to the end of the rewritten text, so the user keeps
                        // typing after their own characters.
                        inputField!!.setSelection(
                            inputField!!.text.length
                        )
                        // Re-attaching keeps onTextChanged active, so emptying the field later can
                        // reset the flag.
                        inputField!!.addTextChangedListener(this)
                    }
                }
            }
        })
        // Runs last, after every card field has been bound, because the listeners dereference
        // those fields with !!.
        setupClickListeners()
    }

    /**
     * Reads the default display's metrics and returns the full width in pixels. onCreate divides
     * it by three before storing it.
     */
    fun computeScreenWidth(): Int {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        // Draws dividers between the menu groups defined in menu_main.
        MenuCompat.setGroupDividerEnabled(menu, true)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.Sharenow) {
            // Any exception while building or starting the share chooser is swallowed, and the
            // item still counts as handled.
            try {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    this.resources.getString(R.string.appname)
                )
                // trimIndent drops the blank first and last lines, so the greeting ends with line
                // breaks and the store link starts on a later line.
                val greeting = """
                    
                    Try this awesome app
                    
                    
                    """.trimIndent()

                // Builds the store listing address from the build's application id, while the rate
                // action uses the runtime package name.
                val shareText = greeting + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID

                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + "\n\n")
                startActivity(Intent.createChooser(sendIntent, "choose one"))
            } catch (e: Exception) {
            }

            return true
        }
        if (id == R.id.Ratenow) {
            val storeUrl = "https://play.google.com/store/apps/details?id=$packageName"
            startActivity(Intent("android.intent.action.VIEW", Uri.parse(storeUrl)))
            return true
        }
        // PvNow is consumed without any action, and unknown ids go to the superclass.
        return if (id == R.id.PvNow) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Every card starts its own screen with the same slide in and slide out animation, except the
     * theme card, which goes through startStyleActivity.
     */
    fun setupClickListeners() {
        changeImageCard!!.setOnClickListener {
            val intent = Intent(baseContext, ImageChangerActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        }
        // The flash light card is not kept in a field. It is looked up by a ViewIds id at binding
        // time.
        val btnFlashLight = findViewById<CardView>(ViewIds.btnFlashLight)
        btnFlashLight!!.setOnClickListener {
            val intent = Intent(baseContext, FlashScreen::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        }
        changeBackgroundCard!!.setOnClickListener {
            val intent = Intent(baseContext, alrotra.flash.urdu.keyboard.extras.BgChangerActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        }
        selectThemeCard!!.setOnClickListener { startStyleActivity() }
        settingsCard!!.setOnClickListener {
            val intent = Intent(baseContext, SettingScreen::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        }
        selectFontCard!!.setOnClickListener {
            val intent = Intent(baseContext, FontsActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        }
        appsCard!!.setOnClickListener {
            // Opens the system input method settings only while this app's keyboard is enabled,
            // otherwise it shows a toast.
            if (isKeyboardEnabled()) {
                val intent = Intent("android.settings.INPUT_METHOD_SETTINGS")
                // Request code 0 does not match storageRequestCode, so onActivityResult just
                // passes this result to the superclass.
                startActivityForResult(intent, 0)
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            } else {
                Toast.makeText(
                    this@DashbordActivity,
                    "Keyboard is Already Disabled,Please go back and press next button",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // True when this app's keyboard is among the enabled input methods.
    private fun isKeyboardEnabled(): Boolean {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        val inputMethodManager = getSystemService("input_method") as InputMethodManager
        // Rather than comparing each entry, this tests whether the text form of the whole enabled
        // list contains the package name as a substring.
        val enabledMethods = inputMethodManager.enabledInputMethodList.toString()
        return enabledMethods.contains(applicationContext.packageName)
    }

    private fun startStyleActivity() {
        val intent = Intent(this@DashbordActivity, StyleActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the storageRequestCode result is handled, and every result still reaches super
        // afterwards.
        if (requestCode == storageRequestCode) {
            val permissionCheck = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                startStyleActivity()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // This uses the companion code 100, not storageRequestCode. An empty grantResults, as when
        // the request is interrupted, counts as a denial.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                startStyleActivity()
            } else {
                // permission denied
                Toast.makeText(
                    this,
                    "You Denied Permission To Access Storage..", Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Finishes the activity directly instead of running the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        // Both ad slots load on every resume, but only while both config flags are on and the
        // remove ads preference is false.
        if (AdConfig.adsEnabled && AdConfig.nativeAdsEnabled) {
            if (!PrefsHelper.getInstance(this).getBoolean(SettingKeys.removeAdsKey)) {
                val adManager = AdManager.getInstance(this)
                // Each callback clears its container before adding the new view, so repeated
                // resumes replace earlier ads instead of stacking them.
                adManager.loadNativeAd(this, R.string.drawer_native_id, 3,
                    object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                        override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd?) {
                            if (nativeAd != null) {
                                val adContainer =
                                    findViewById<View>(R.id.native_ad_placeholder2) as FrameLayout
                                // The layout is inflated without a parent and attached only
                                // through adContainer.addView below.
                                val adView = layoutInflater
                                    .inflate(R.layout.native_ad, null) as UnifiedNativeAdView

                                // This method sets the text, images and other properties that will be used in the view.
                                populateNativeAdView(nativeAd, adView)

                                // Replace any view that was previously added with the new one.
                                adContainer.removeAllViews()
                                adContainer.addView(adView)
                            }
                        }
                    })
                val adManager2 =
                    AdManager.getInstance(this)
                // Same request as above, but the result fills the second placeholder, so the two
                // slots are filled independently.
                adManager2.loadNativeAd(this, R.string.drawer_native_id, 3,
                    object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                        override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd?) {
                            if (nativeAd != null) {
                                val adContainer =
                                    findViewById<View>(R.id.native_ad_placeholder) as FrameLayout
                                val adView = layoutInflater
                                    .inflate(R.layout.native_ad, null) as UnifiedNativeAdView

                                // This method sets the text, images and other properties that will be used in the view.
                                populateNativeAdView(nativeAd, adView)

                                // Replace any view that was previously added with the new one.
                                adContainer.removeAllViews()
                                adContainer.addView(adView)
                            }
                        }
                    })
            }
        }
        // The superclass call comes after the ad requests are started.
        super.onResume()
    }

    /**
     * Registers each asset view on adView and fills it from the ad, then assigns nativeAd last,
     * once every asset view is in place.
     */
    private fun populateNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        // Images added to the media view are cropped to fill it.
        val mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        // Any image the media view later adds as a child is scaled by ChildImageScaler.
        mediaView.setOnHierarchyChangeListener(ChildImageScaler())
        adView.mediaView = mediaView
        adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.body == null) {
            // INVISIBLE keeps the view's space in the layout, so a missing body does not shift the
            // other assets.
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon.drawable
            )
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        // Assign native ad object to the native view.
        adView.nativeAd = nativeAd

        val videoController = nativeAd.videoController
        // Video ads start playing at once, and the attached callback only defers to the default
        // end handling.
        if (videoController.hasVideoContent()) {
            videoController.play()
            videoController.setVideoLifecycleCallbacks(VideoEndCallback())
        }
    }

    /**
     * onVideoEnd only calls super, so nothing extra happens when a video finishes.
     */
    internal class VideoEndCallback : VideoController.VideoLifecycleCallbacks() {
        override fun onVideoEnd() {
            super.onVideoEnd()
        }
    }

    /**
     * Makes each ImageView child adjust its bounds and center crop. Other child types are ignored,
     * and any exception is swallowed.
     */
    internal class ChildImageScaler : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            try {
                if (child is ImageView) {
                    val iv = child

                    iv.adjustViewBounds = true
                    iv.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            } catch (ex: Exception) {
            }
        }

        /**
         * Removed children need no handling.
         */
        override fun onChildViewRemoved(parent: View, child: View) {}
    }

    /**
     * Read by the text watcher to decide whether the prefix is still due.
     */
    fun isTextConverted(): Boolean {
        return textConverted
    }

    /**
     * Called by the watcher with true after prefixing and false when the field empties.
     */
    fun setTextConverted(textConverted: Boolean) {
        this.textConverted = textConverted
    }

    companion object {
        /**
         * Request code checked in onRequestPermissionsResult.
         */
        private const val STORAGE_PERMISSION_REQUEST_CODE = 100
    }
}

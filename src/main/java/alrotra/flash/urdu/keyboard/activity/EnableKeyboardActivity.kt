/*
 * Guides the user through two setup steps for this keyboard: enabling it in the system input
 * method settings, then choosing it as the default. onCreate builds the views and click handlers.
 * onResume rechecks whether the keyboard is enabled, and onWindowFocusChanged rechecks whether it
 * is the default, so the state is refreshed each time the user comes back from system settings or
 * the picker. The two flags are shared by these callbacks and by updateStatusViews, which redraws
 * the step icons. Once the keyboard is the default, launchDashboard opens the dashboard and ends
 * this screen.
 */
package alrotra.flash.urdu.keyboard.activity

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import app.resource.AdManager
import app.resource.ViewIds
import app.ads.nativead.PrefsHelper

import alrotra.flash.urdu.keyboard.R
import alrotra.flash.urdu.keyboard.extras.PrefManager
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.LatinIME

class EnableKeyboardActivity : AppCompatActivity() {

    /**
     * Set from isInputMethodEnabled in each onResume. It is still false when onCreate calls
     * updateStatusViews on a new instance, so that first call always draws the step-one layout.
     */
    private var keyboardEnabled = false
    /**
     * Read in onCreate and again on every focus change. While it is true, the set-default card's
     * click does nothing.
     */
    private var defaultImeSelected = false

    private lateinit var setInputMethodCard: CardView
    private lateinit var enableKeyboardCard: CardView

    private lateinit var secondActiveIcon: ImageView
    private lateinit var firstActiveIcon: ImageView
    private lateinit var keyboardSettingMsgIcon: ImageView

    private lateinit var shakeAnimation: Animation

    /**
     * Created on the first getCachedView call. Keys are view ids and values are the views found
     * for them.
     */
    private var viewCache: HashMap<Int?, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrefManager(applicationContext)
        defaultImeSelected = isDefaultInputMethod()
        if (defaultImeSelected) {
            // Keyboard is already the default input method
            launchDashboard()
            finish()
        }
        setContentView(R.layout.activity_enable_keyboard)
        // The banner container is fetched through getCachedView, so later lookups of the same id
        // reuse the stored view.
        AdManager.getInstance(this).showBanner(
            getCachedView(ViewIds.layoutBannerContainer) as FrameLayout?,
            "",
            "",
            this,
            true,
            true
        )
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_shake)

        enableKeyboardCard = findViewById(R.id.btnEnableKeyboard)
        firstActiveIcon = findViewById(R.id.fistactive)
        secondActiveIcon = findViewById(R.id.secondactive)
        keyboardSettingMsgIcon = findViewById(R.id.ivKeybordSettingMsg)
        setInputMethodCard = findViewById(R.id.btnSetInputMethod)
        updateStatusViews()
        enableKeyboardCard.setOnClickListener {
            if (!keyboardEnabled) {
                // The result of the settings screen is not read. The enabled state is picked up by
                // onResume when the user comes back.
                startActivityForResult(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0)
            }
        }
        setInputMethodCard.setOnClickListener {
            // Choosing this keyboard in the picker is detected later in onWindowFocusChanged, not
            // through a callback here.
            if (!defaultImeSelected) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
            }
        }
    }

    /**
     * While the keyboard is not enabled, step one is shown as active and step two as inactive.
     * Once it is enabled, the enable card is hidden, the set-default card is shown, and both
     * number icons and the message image switch to their other images.
     */
    private fun updateStatusViews() {
        if (!keyboardEnabled) {
            enableKeyboardCard.visibility = View.VISIBLE
            keyboardSettingMsgIcon.setImageResource(R.drawable.ic_faaalkry)
            firstActiveIcon.setImageResource(R.drawable.ic_num1_enabled)
            secondActiveIcon.setImageResource(R.drawable.ic_num_disabled)
        } else {
            enableKeyboardCard.visibility = View.GONE
            setInputMethodCard.visibility = View.VISIBLE
            keyboardSettingMsgIcon.setImageResource(R.drawable.ic_muntikhibkry)
            firstActiveIcon.setImageResource(R.drawable.ic_num1_disabled)
            secondActiveIcon.setImageResource(R.drawable.ic_num2_disabled)
        }
    }

    private fun isInputMethodEnabled(): Boolean {
        val imManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Turns the whole enabled list into one string and searches it for this package name. Any
        // enabled entry whose text contains the package name counts as a match.
        val enabledInputMethodNames = imManager.enabledInputMethodList.toString()
        return enabledInputMethodNames.contains(packageName)
    }

    private fun isDefaultInputMethod(): Boolean {
        try {
            val cr: ContentResolver = this.contentResolver
            // Reads the system default input method as a flattened component name and compares it
            // with LatinIME in this package. Any exception while reading or parsing it yields
            // false.
            val defaultInputMethodStr = Settings.Secure.getString(cr,
                Settings.Secure.DEFAULT_INPUT_METHOD)
            val defaultInputMethod = ComponentName.unflattenFromString(defaultInputMethodStr)
            return ComponentName(applicationContext,
                LatinIME::class.java) == defaultInputMethod
        } catch (ex: java.lang.Exception) {
            return false
        }
    }

    override fun onResume() {
        // Runs on each return from settings. The enable card shakes while step one is still open;
        // otherwise the views move to step two and the shake stops.
        keyboardEnabled = isInputMethodEnabled()
        if (!keyboardEnabled) {
            enableKeyboardCard.startAnimation(shakeAnimation)
        } else {
            updateStatusViews()
            enableKeyboardCard.clearAnimation()
        }
        super.onResume()
    }

    /**
     * The input method picker does not pause the activity. Focus returning after the picker closes
     * is where a new default is detected; losing focus, as when the dashboard opens, opens nothing.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        defaultImeSelected = isDefaultInputMethod()
        // While the keyboard is enabled but not the default, the set-default card shakes on every
        // focus change, whether focus is gained or lost.
        if (!defaultImeSelected && keyboardEnabled) {
            setInputMethodCard.startAnimation(shakeAnimation)
        } else if (defaultImeSelected && hasFocus) {
            setInputMethodCard.clearAnimation()
            launchDashboard()
            // After the dashboard is started, the value 1 is stored under the key "easyboscount"
            // in PrefsHelper.
            PrefsHelper.getInstance(this).putInt("easyboscount", 1)
        }

        super.onWindowFocusChanged(hasFocus)
    }

    private fun launchDashboard() {
        val intent = Intent(this, DashbordActivity::class.java)
        // If a dashboard is already in the task, the activities above it are closed. finish then
        // removes this screen so that Back does not return to setup.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        finish()
    }

    // Looks up a view by id once and keeps it for later calls
    fun getCachedView(findViewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int?, View?>()
        }

        // On a miss, findViewById is called and its result is stored. A null result is stored too,
        // but it is looked up again on the next call because null counts as a miss.
        var cachedView = viewCache!![findViewId]
        if (cachedView == null) {
            cachedView = findViewById(findViewId)
            viewCache!![findViewId] = cachedView
        }
        return cachedView
    }
}

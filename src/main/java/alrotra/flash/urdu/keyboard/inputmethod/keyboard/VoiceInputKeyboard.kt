/*
 * Builds the voice-input panel that the input method shows in place of the soft keyboard. The
 * panel has a keyboard-switch icon, a backspace view and a tap-to-speak label. Tapping the label
 * toggles listening. Starting creates a converter from UrduConverterFactory, whose callback
 * commits recognised text into the current input connection. Stopping halts and destroys that
 * converter's recognizer. getView sizes the panel to the keyboard view's measured height before
 * returning it. The isListening flag is shared by the tap handler, setListening and
 * updateStatusText, which clears it.
 */
package alrotra.flash.urdu.keyboard.inputmethod.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.ads.nativead.MicPermissionFragment
import app.ads.nativead.PrefsHelper
import keyboard.speech.UrduConversionCallback
import keyboard.speech.UrduConverterFactory
import keyboard.speech.UrduSpeechToTextConverter
import alrotra.flash.urdu.keyboard.R
import alrotra.flash.urdu.keyboard.inputmethod.emoji.EmojiPalettesView

@SuppressLint("Registered")
class VoiceInputKeyboard(
    private val mContext: Context,
    private val keyboardSwitcher: KeyboardSwitcher?,
    private val mLatinIme: LatinIME
) {

    /**
     * True from a tap that starts recognition until a result, an error or a second tap ends it.
     */
    private var isListening = false
    private var rootView: ViewGroup? = null
    private var prefs: SharedPreferences? = null
    private var container: FrameLayout? = null
        private var languageBar: LanguageBar? = null
    private var keyboardView: SoftKeyboardView? = null
    private var keyboardIcon: ImageView? = null
    private var micIcon: ImageView? = null
    private var statusText: TextView? = null
    private var speechHelper: UrduSpeechToTextConverter? = null



    init {
        initViews()
    }

    fun getView(): View? {
        updateLayout()
        return container
    }

    fun isListening(): Boolean = isListening

    fun setListening(listening: Boolean) {
        isListening = listening
    }

    fun release() {}

    fun initViews() {
        // Inflated with no parent so that updateLayout can later re-add it to the container with
        // new layout params.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.voicekeyboard, null, false) as ViewGroup
        keyboardIcon = rootView!!.findViewById(R.id.iv_keyboard)
        micIcon = rootView!!.findViewById(R.id.mic_back)
        statusText = rootView!!.findViewById(R.id.tv_tap)
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext)

        // The wrapper gives updateLayout a fixed parent whose child can be replaced at the
        // keyboard's height.
        container = FrameLayout(mContext).apply {
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            addView(this@VoiceInputKeyboard.rootView, lp)
        }

        keyboardIcon!!.setOnClickListener {
            mLatinIme.switchToKeyboard()
        }

        // The "easy_urdu" preference chooses between the Urdu and English idle label; the tap
        // handler and updateStatusText repeat the same check.
        if (prefs!!.getBoolean("easy_urdu", false)) {
            statusText!!.setText("بولنے کیلئے بٹن دبائیں")
        } else {
            statusText!!.setText("Tap to Speak")
        }

       setupListeners()



        PopupWindow()
        MicPermissionFragment()
    }

    private fun setupListeners() {

        PrefsHelper.getInstance(mContext).getBoolean("audoper")

        val backspaceButton = rootView!!.findViewById<View>(R.id.mic_back)
        // Touches on this view go to RepeatTouchListener, which reaches handleBackspace through
        // the click callback passed here.
        backspaceButton.setOnTouchListener(EmojiPalettesView.RepeatTouchListener(500, 50, object: View.OnClickListener{
            override fun onClick(v: View?) {
                mLatinIme.handleBackspace()
            }
        }))



        statusText?.setOnClickListener {
            // Stop path: the recognizer from the previous start is stopped, then destroyed, and
            // the label returns to idle.
            if (isListening) {
                isListening = false

                speechHelper!!.getRecognizer().stopListening()
                speechHelper!!.getRecognizer().destroy()
                updateStatusText()
            } else {
                isListening = true
                if (prefs!!.getBoolean("easy_urdu", false)) {
                    statusText!!.setText("اب بولو...")
                } else {
                    statusText!!.setText("Speak now...")
                }

                // While listening, the newmike drawable sits above the label; updateStatusText
                // swaps it back to ic_rec.
                statusText!!.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.newmike,
                    0,
                    0
                )

                val callback = object : UrduConversionCallback {
                    override fun onResult(result: String) {
                        // If no field is bound, currentInputConnection is null and nothing is
                        // committed, but the panel still returns to idle.
                        mLatinIme.currentInputConnection?.apply {
                            finishComposingText()
                            val prevChar = getTextBeforeCursor(1, 0)
                            // A space is prepended unless the preceding character is null, empty
                            // or equals " ". For example, with "a" before the cursor, the result
                            // "salam" is committed as " salam". At the start of a field it is
                            // committed unchanged.
                            val textToCommit = if (prevChar != null && !prevChar.equals(" ") && prevChar.length > 0) " $result" else result
                            // A newCursorPosition of 1 puts the cursor just after the committed
                            // text.
                            commitText(textToCommit, 1)
                        }
                        updateStatusText()
                    }

                    // On error nothing is committed; the panel just returns to idle so the next
                    // tap starts a new session.
                    override fun onError(errorMessage: String) {
                        updateStatusText()
                    }
                }

                val converter = UrduConverterFactory.createConverter(callback)
                converter!!.startListening("Speak Now", mLatinIme)
                // The converter is stored only after startListening returns, and it is the one the
                // next stopping tap acts on.
                speechHelper = converter
            }
        }


    }

    private fun updateStatusText() {
        // Clearing the flag here means the next tap on the label starts listening rather than
        // stopping.
        isListening = false
        if (prefs!!.getBoolean("easy_urdu", false)) {
            statusText!!.setText("بولنے کیلئے بٹن دبائیں")
        } else {
            statusText!!.setText("Tap to Speak")
        }
        statusText!!.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_rec, 0, 0)
    }

    private fun updateLayout() {
        // With no switcher, getView returns the container with its original wrap-content layout.
        if (keyboardSwitcher != null) {
            keyboardSwitcher.keyboardView?.let { keyboard ->
                val height = keyboard.measuredHeight
                // Height is 0 before the keyboard view's first measure pass, and then the previous
                // layout is kept. For example, a keyboard measured at 600 px gives the panel a
                // height of 600 px.
                if (height > 0) {
                    val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    height
                )
                    // A view can have only one parent, so rootView is detached before being added
                    // again with the new height.
                    container!!.removeAllViews()
                    container!!.addView(rootView, lp)
                }

                languageBar?.setupLanguageBar(
                    keyboardSwitcher.keyboardHost,
                    keyboardSwitcher.isShifted,
                    keyboard.languagebarTextColor,
                    keyboard.languagebarShadowColor,
                    -1
                )
            }

            keyboardView?.applyThemeStyle(keyboardSwitcher.themedContext, keyboardSwitcher.themeStyle)
        }

    }
}

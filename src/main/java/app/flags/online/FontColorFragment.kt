/*
 * Shows a preview keyboard on a settings page and lets the user pick the key text color, saving it
 * to shared preferences. onCreateView reads the saved color and theme, binds the special keys,
 * then has bindViews fill the 26 letter-key slots and paint the theme. A listener on the bottom
 * gradient view repaints the letter keys and writes each picked color back to the "key_text_color"
 * preference. onPageSelected rereads size, font and color from FontsActivity's preferences and
 * restyles the keys. The views are reached with !!, so nothing that styles them may run before
 * onCreateView has bound them.
 */
package app.flags.online

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import java.util.HashMap
import alrotra.flash.urdu.keyboard.R
import alrotra.flash.urdu.keyboard.activity.FontsActivity
import alrotra.flash.urdu.keyboard.customViews.GradientView
import alrotra.flash.urdu.keyboard.extras.FragmentInterface
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.KeyboardTypefaces

class FontColorFragment : Fragment(), FragmentInterface {
    private var topGradientView: GradientView? = null
    private var bottomGradientView: GradientView? = null
    private var shiftButton: ImageView? = null
    private var deleteButton: ImageView? = null
    private var switchLanguageButton: ImageView? = null
    private var spaceButton: ImageView? = null
    private var nextButton: ImageView? = null
    private var capsButton: Button? = null
    private var symButton: Button? = null
    private var keyboardLayout: LinearLayout? = null
    private var topView: LinearLayout? = null
    private var typeface: Typeface? = null
    private var fontIndex: Int = 0
    /**
     * Raw preference value: "" means no color chosen yet; otherwise it is a string
     * Color.parseColor must accept, such as "#FF112233".
     */
    private var storedTextColor: String? = null
    /**
     * Key text size in scaled pixels, read from preferences with a default of 20.
     */
    private var textSize: Int = 0
    /**
     * Read only in onCreateView; onPageSelected does not reread it, so the preview keeps the theme
     * it had when the view was created.
     */
    private var theme: Int = 0
    /**
     * Letter-key slots filled by bindViews. A slot stays null if its id is absent from the layout,
     * which is why each loop uses ?. or a null check.
     */
    private val keyButtons = arrayOfNulls<Button>(26)
    /**
     * Last picked color, written as "#" followed by the uppercase hex of the ARGB int.
     */
    private var colorHex = "#000000"
    private var cache: HashMap<Any, Any>? = null

    // Theme index: 0 holo, 1 red, 2 blue, 3 hex
    private fun applyTheme(themeIndex: Int) {
        // An index outside 0 to 3 matches no branch and leaves the views unchanged. Each branch
        // gives letter keys a light key drawable and the special keys the dark one. Only the holo
        // branch uses the dark space icon. The non-letter views are dereferenced with !!, so they
        // must already be bound.
        when (themeIndex) {
            0 -> {
                for (i in keyButtons.indices) {
                    keyButtons[i]?.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_light)
                }
                keyboardLayout!!.setBackgroundResource(R.color.keyboard_background_holo_dark)
                topView!!.setBackgroundResource(R.color.candidate_background_holo)
                shiftButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark)
                deleteButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark)
                symButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark)
                switchLanguageButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark)
                spaceButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_holo_light)
                spaceButton!!.setImageResource(R.drawable.sym_keyboard_space_holo_dark)
                capsButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark)
                nextButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark)
            }
            1 -> {
                for (i in keyButtons.indices) {
                    keyButtons[i]?.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_light)
                }
                keyboardLayout!!.setBackgroundResource(R.color.keyboard_background_red)
                topView!!.setBackgroundResource(R.color.candidate_background_red)
                shiftButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark)
                deleteButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark)
                symButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark)
                switchLanguageButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark)
                spaceButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_red_light)
                spaceButton!!.setImageResource(R.drawable.sym_keyboard_space_holo_light)
                capsButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark)
                nextButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark)
            }
            2 -> {
                for (i in keyButtons.indices) {
                    keyButtons[i]?.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_light)
                }
                keyboardLayout!!.setBackgroundResource(R.color.keyboard_background_blue)
                topView!!.setBackgroundResource(R.color.candidate_background_blue)
                shiftButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark)
                deleteButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark)
                symButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark)
                switchLanguageButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark)
                spaceButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_blue_light)
                spaceButton!!.setImageResource(R.drawable.sym_keyboard_space_holo_light)
                capsButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark)
                nextButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark)
            }
            3 -> {
                for (i in keyButtons.indices) {
                    keyButtons[i]?.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_light)
                }
                keyboardLayout!!.setBackgroundResource(R.color.keyboard_background_hex)
                topView!!.setBackgroundResource(R.color.candidate_background_hex)
                shiftButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark)
                deleteButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark)
                symButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark)
                switchLanguageButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark)
                spaceButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_hex_light)
                spaceButton!!.setImageResource(R.drawable.sym_keyboard_space_holo_light)
                capsButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark)
                nextButton!!.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark)
            }
        }
    }

    /**
     * Fills the 26 slots in a fixed order; each loop in this class treats the slots alike, so the
     * order matters only for reading. It must run after onCreateView has bound the special keys
     * and topView, because applyTheme at the end dereferences them.
     */
    private fun bindViews(view: View) {
        val keyboardLayout = view.findViewById<LinearLayout>(R.id.kb_view)
        this.keyButtons[0] = view.findViewById(R.id.xP)
        this.keyButtons[1] = view.findViewById(R.id.xH)
        this.keyButtons[2] = view.findViewById(R.id.xY)
        this.keyButtons[3] = view.findViewById(R.id.Xha)
        this.keyButtons[4] = view.findViewById(R.id.xYY)
        this.keyButtons[5] = view.findViewById(R.id.xT)
        this.keyButtons[6] = view.findViewById(R.id.xR)
        this.keyButtons[7] = view.findViewById(R.id.xE)
        this.keyButtons[8] = view.findViewById(R.id.xW)
        this.keyButtons[9] = view.findViewById(R.id.xQ)
        this.keyButtons[10] = view.findViewById(R.id.x1L)
        this.keyButtons[11] = view.findViewById(R.id.x1K)
        this.keyButtons[12] = view.findViewById(R.id.x1J)
        this.keyButtons[13] = view.findViewById(R.id.x1H)
        this.keyButtons[14] = view.findViewById(R.id.x1G)
        this.keyButtons[15] = view.findViewById(R.id.x1F)
        this.keyButtons[16] = view.findViewById(R.id.x1D)
        this.keyButtons[17] = view.findViewById(R.id.x1S)
        this.keyButtons[18] = view.findViewById(R.id.x1A)
        this.keyButtons[19] = view.findViewById(R.id.X2lm)
        this.keyButtons[20] = view.findViewById(R.id.x2n)
        this.keyButtons[21] = view.findViewById(R.id.x2B)
        this.keyButtons[22] = view.findViewById(R.id.x2T)
        this.keyButtons[23] = view.findViewById(R.id.x2CH)
        this.keyButtons[24] = view.findViewById(R.id.x2SH)
        this.keyButtons[25] = view.findViewById(R.id.x2Z)
        this.nextButton = view.findViewById(R.id.next)

        // Stored before applyTheme, which reads this field.
        this.keyboardLayout = keyboardLayout
        this.applyTheme(this.theme)
    }

    /**
     * The empty test reads storedTextColor, not the argument, so callers update the field first,
     * as the color listener does. For example, a stored "#FF0000FF" paints each key opaque blue,
     * while an unparsable string makes Color.parseColor throw IllegalArgumentException.
     */
    private fun applyTextColor(color: String) {
        for (i in this.keyButtons.indices) {
            if (this.storedTextColor == "") {
                this.keyButtons[i]?.setTextColor(Color.BLACK)
            } else {
                this.keyButtons[i]?.setTextColor(Color.parseColor(color))
            }
        }
    }

    /**
     * Keeps the typeface from KeyboardTypefaces in the typeface field and sets it on each bound
     * letter key. The context may be null when the fragment is not attached.
     */
    private fun applyFont(context: Context?, fontIndex: Int) {
        this.typeface = KeyboardTypefaces.getThemeTypeface(context, fontIndex)
        val buttons = this.keyButtons
        val count = buttons.size

        for (index in 0 until count) {
            if (buttons[index] != null)
                buttons[index]!!.typeface = this.typeface
        }

    }

    /**
     * Sets the size on each bound letter key and on the caps key. capsButton uses !!, so
     * onCreateView must have run first. With the default of 20, keys show 20sp text.
     */
    private fun applyTextSize() {
        val buttons = this.keyButtons
        val count = buttons.size

        for (index in 0 until count) {
            if (buttons[index] != null)
                buttons[index]!!.textSize = this.textSize.toFloat()
            this.capsButton!!.textSize = this.textSize.toFloat()
        }

    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Rereads size, font and text color each time it runs, so values saved elsewhere show on the
     * preview. It applies size, then font, then color, and skips the color step when the
     * preference read yields null.
     */
    override fun onPageSelected() {
        this.textSize = FontsActivity.mSharedPreferences.getInt("keyboard_key_text_size", 20)
        this.fontIndex = FontsActivity.mSharedPreferences.getInt("keyboard_font", 0)
        this.storedTextColor = FontsActivity.mSharedPreferences.getString("key_text_color", "")
        this.applyTextSize()
        this.applyFont(this.context, this.fontIndex)
        val textColor = this.storedTextColor
        if (textColor != null) {
            this.applyTextColor(textColor)
        }

    }

    /**
     * Reads the saved color and theme before bindViews, so applyTheme paints the saved theme. The
     * special keys and topView are bound first because applyTheme dereferences them.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.tab_font_color, container,
                false)
        this.storedTextColor = FontsActivity.mSharedPreferences.getString("key_text_color", "")
        this.theme = FontsActivity.mSharedPreferences.getInt("keyboard_theme", 0)
        this.capsButton = rootView.findViewById(R.id.cST)
        this.shiftButton = rootView.findViewById(R.id.shift)
        this.deleteButton = rootView.findViewById(R.id.delete)
        this.symButton = rootView.findViewById(R.id.sym)
        this.switchLanguageButton = rootView.findViewById(R.id.switchLng)
        this.spaceButton = rootView.findViewById(R.id.space)
        this.topView = rootView.findViewById(R.id.top_view)
        this.topGradientView = rootView.findViewById(R.id.top)
        this.bindViews(rootView)
        this.bottomGradientView = rootView.findViewById(R.id.bottom)
        // Links the top gradient to the bottom one. Only the bottom view gets a color listener, so
        // picks reach the preview and the preferences through it.
        this.topGradientView!!.setBrightnessGradientView(this.bottomGradientView)
        this.bottomGradientView!!.setOnColorChangedListener(object : GradientView.OnColorChangedListener {
            override fun onColorChanged(view: GradientView, color: Int) {
                // Example: opaque red 0xFFFF0000 becomes "ffff0000" and is stored as "#FFFF0000",
                // which Color.parseColor reads as AARRGGBB.
                this@FontColorFragment.colorHex = "#" + Integer.toHexString(color).toUpperCase()
                // Setting the field before applyTextColor matters. That method tests the field, so
                // a first pick made while the preference is still "" would otherwise paint the
                // keys black.
                this@FontColorFragment.storedTextColor = this@FontColorFragment.colorHex
                this@FontColorFragment.applyTextColor(this@FontColorFragment.colorHex)
                // commit writes the preference synchronously on each color change, so a later
                // onPageSelected reads the new value.
                FontsActivity.editor.putString("key_text_color", this@FontColorFragment.colorHex)
                FontsActivity.editor.commit()
            }
        })
        // With no stored color, the top gradient starts from the key_text_color_dark resource.
        // Otherwise it starts from the saved string, which must parse.
        if (this.storedTextColor == "") {
            val color = this.resources.getColor(R.color.key_text_color_dark)
            this.topGradientView!!.setColor(color)
        } else {
            this.topGradientView!!.setColor(Color.parseColor(this.storedTextColor))
        }

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Clears the optional cache once the view is gone. clearCache uses ?., so it does nothing
     * while cache is unset.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    fun clearCache() {
        this.cache?.clear()
    }
}

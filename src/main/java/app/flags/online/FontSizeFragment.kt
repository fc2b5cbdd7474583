/*
 * A settings tab that previews the keyboard and lets the user set the key label size in three
 * ways: a discrete seek bar, step-down and step-up buttons, or four preset radios. onCreateView
 * inflates the layout, reads the theme index, binds every view and wires the listeners, then calls
 * bindKeys, which applies the theme and the typeface. onPageSelected reloads font, color, size and
 * radio name from FontsActivity.mSharedPreferences and applies them again. Each size change writes
 * keyboard_key_text_size, and a radio pick also writes key_text_size_radio. The showingSize flag
 * lets code check a radio without its listener overwriting the current size.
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
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import alrotra.flash.urdu.keyboard.R
import alrotra.flash.urdu.keyboard.activity.FontsActivity
import alrotra.flash.urdu.keyboard.extras.FragmentInterface
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.KeyboardTypefaces
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

/**
 * Font size tab: previews the keyboard and lets the user pick the key text size.
 */
class FontSizeFragment : Fragment(), FragmentInterface, View.OnClickListener {

    /**
     * Its progress mirrors textSize: applyTextSize writes textSize into it, and onClick reads
     * textSize back from it after stepping.
     */
    private lateinit var sizeSeekBar: DiscreteSeekBar
    private lateinit var sizePreview: TextView
    /**
     * Size given to every letter key through TextView.textSize. It comes from preferences (default
     * 15), the seek bar, the step buttons, or a radio preset (10, 15, 18 or 20).
     */
    private var textSize: Int = 0
    private var typeface: Typeface? = null
    private var fontIndex: Int = 0
    /**
     * An empty value selects the key_text_color_dark resource. Any other value goes to
     * Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
     */
    private var textColorName: String? = null
    /**
     * Name of the last preset saved. checkSizeRadio treats an empty value as "medium".
     */
    private var sizeName: String? = null
    private lateinit var sizeRadioGroup: RadioGroup
    private lateinit var smallRadio: RadioButton
    private lateinit var mediumRadio: RadioButton
    private lateinit var largeRadio: RadioButton
    private lateinit var hugeRadio: RadioButton
    private lateinit var shiftKey: ImageView
    private lateinit var deleteKey: ImageView
    private lateinit var switchLangKey: ImageView
    private lateinit var spaceKey: ImageView
    private lateinit var nextKey: ImageView
    private lateinit var cstKey: Button
    private lateinit var symKey: Button
    private lateinit var keyboardView: LinearLayout
    private lateinit var topView: LinearLayout
    /**
     * Read once in onCreateView. applyTheme handles the values 0 to 3; any other value leaves the
     * backgrounds as the layout set them.
     */
    private var themeIndex: Int = 0
    /** True while a radio is checked only to show the size, so the radio listener keeps the size. */
    private var showingSize = false

    /**
     * The 26 letter-key buttons, filled by bindKeys. The slots are nullable, so every loop uses a
     * safe call and skips a slot that stays null.
     */
    private val keyButtons = arrayOfNulls<Button>(26)

    /**
     * Each branch styles the same views: letter keys get the light key drawable, the modifier keys
     * get the dark one, and the space key gets its own background and icon. Only the resources
     * differ between the four palettes.
     */
    private fun applyTheme(themeIndex: Int) {
        when (themeIndex) {
            0 -> {
                for (button in this.keyButtons) {
                    button?.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_light)
                }
                this.keyboardView.setBackgroundResource(R.color.keyboard_background_holo_dark)
                this.topView.setBackgroundResource(R.color.candidate_background_holo)
                this.shiftKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark)
                this.deleteKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark)
                this.symKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark)
                this.switchLangKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark)
                this.spaceKey.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_holo_light)
                this.spaceKey.setImageResource(R.drawable.sym_keyboard_space_holo_dark)
                this.cstKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark)
                this.nextKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_holo_dark)
            }
            1 -> {
                for (button in this.keyButtons) {
                    button?.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_light)
                }
                this.keyboardView.setBackgroundResource(R.color.keyboard_background_red)
                this.topView.setBackgroundResource(R.color.candidate_background_red)
                this.shiftKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark)
                this.deleteKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark)
                this.symKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark)
                this.switchLangKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark)
                this.spaceKey.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_red_light)
                this.spaceKey.setImageResource(R.drawable.sym_keyboard_space_holo_light)
                this.cstKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark)
                this.nextKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_red_dark)
            }
            2 -> {
                for (button in this.keyButtons) {
                    button?.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_light)
                }
                this.keyboardView.setBackgroundResource(R.color.keyboard_background_blue)
                this.topView.setBackgroundResource(R.color.candidate_background_blue)
                this.shiftKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark)
                this.deleteKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark)
                this.symKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark)
                this.switchLangKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark)
                this.spaceKey.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_blue_light)
                this.spaceKey.setImageResource(R.drawable.sym_keyboard_space_holo_light)
                this.cstKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark)
                this.nextKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_blue_dark)
            }
            3 -> {
                for (button in this.keyButtons) {
                    button?.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_light)
                }
                this.keyboardView.setBackgroundResource(R.color.keyboard_background_hex)
                this.topView.setBackgroundResource(R.color.candidate_background_hex)
                this.shiftKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark)
                this.deleteKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark)
                this.symKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark)
                this.switchLangKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark)
                this.spaceKey.setBackgroundResource(R.drawable.btn_keyboard_key_space_normal_hex_light)
                this.spaceKey.setImageResource(R.drawable.sym_keyboard_space_holo_light)
                this.cstKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark)
                this.nextKey.setBackgroundResource(R.drawable.btn_keyboard_key_normal_hex_dark)
            }
        }
    }

    /**
     * Must run after onCreateView has assigned the modifier keys, keyboardView and topView,
     * because applyTheme touches those lateinit fields. The array order fixes nothing else; every
     * loop treats all 26 keys alike.
     */
    private fun bindKeys(view: View) {
        keyButtons[0] = view.findViewById(R.id.xP)
        keyButtons[1] = view.findViewById(R.id.xH)
        keyButtons[2] = view.findViewById(R.id.xY)
        keyButtons[3] = view.findViewById(R.id.Xha)
        keyButtons[4] = view.findViewById(R.id.xYY)
        keyButtons[5] = view.findViewById(R.id.xT)
        keyButtons[6] = view.findViewById(R.id.xR)
        keyButtons[7] = view.findViewById(R.id.xE)
        keyButtons[8] = view.findViewById(R.id.xW)
        keyButtons[9] = view.findViewById(R.id.xQ)
        keyButtons[10] = view.findViewById(R.id.x1L)
        keyButtons[11] = view.findViewById(R.id.x1K)
        keyButtons[12] = view.findViewById(R.id.x1J)
        keyButtons[13] = view.findViewById(R.id.x1H)
        keyButtons[14] = view.findViewById(R.id.x1G)
        keyButtons[15] = view.findViewById(R.id.x1F)
        keyButtons[16] = view.findViewById(R.id.x1D)
        keyButtons[17] = view.findViewById(R.id.x1S)
        keyButtons[18] = view.findViewById(R.id.x1A)
        keyButtons[19] = view.findViewById(R.id.X2lm)
        keyButtons[20] = view.findViewById(R.id.x2n)
        keyButtons[21] = view.findViewById(R.id.x2B)
        keyButtons[22] = view.findViewById(R.id.x2T)
        keyButtons[23] = view.findViewById(R.id.x2CH)
        keyButtons[24] = view.findViewById(R.id.x2SH)
        keyButtons[25] = view.findViewById(R.id.x2Z)
        applyTheme(themeIndex)
        applyTypeface(requireContext(), fontIndex)
    }

    /**
     * The check runs per button, so a color string that cannot be parsed throws on the first
     * non-null key.
     */
    private fun applyTextColor() {
        for (button in keyButtons) {
            if (textColorName == "") {
                val colorText = resources.getColor(R.color.key_text_color_dark)
                button?.setTextColor(colorText)
            } else {
                button?.setTextColor(Color.parseColor(textColorName))
            }
        }
    }

    /**
     * Saves the resolved typeface in the field as well as setting it on each letter key. fontState
     * is the index stored under keyboard_font.
     */
    private fun applyTypeface(context: Context, fontState: Int) {
        typeface = KeyboardTypefaces.getThemeTypeface(context, fontState)
        for (button in keyButtons) {
            button?.setTypeface(typeface)
        }
    }

    /**
     * Pushes textSize to the letter keys, cstKey, the numeric label and the seek bar, so all four
     * end up showing the same number.
     */
    private fun applyTextSize() {
        for (button in keyButtons) {
            button?.textSize = textSize.toFloat()
            cstKey.textSize = textSize.toFloat()
            sizePreview.setText("" + textSize)
            sizeSeekBar.progress = textSize
        }
    }

    /**
     * The flag stops the radio listener from replacing the stored size with a preset. For example,
     * a stored size of 16 with name "medium" would become 15 without it. A name that matches none
     * of the cases leaves the radios unchanged.
     */
    private fun checkSizeRadio() {
        showingSize = true
        when {
            sizeName == "small" -> smallRadio.isChecked = true
            sizeName == "medium" || sizeName == "" -> mediumRadio.isChecked = true
            sizeName == "large" -> largeRadio.isChecked = true
            sizeName == "huge" -> hugeRadio.isChecked = true
        }
        showingSize = false
    }

    override fun onPause() {
        super.onPause()
    }

    /** Update radio-group selection to reflect the current [textSize] value. */
    fun syncRadioToSize() {
        // Same guard as checkSizeRadio: only the radio changes, and textSize keeps its value.
        showingSize = true
        // Maps a size to a preset band: 16 checks medium and 19 checks large. A size outside 10 to
        // 20, such as 9 or 21, leaves the current check as it is.
        if (textSize in 10..14) {
            smallRadio.isChecked = true
        } else if (textSize in 15..17) {
            mediumRadio.isChecked = true
        } else if (textSize in 18..19) {
            largeRadio.isChecked = true
        } else if (textSize == 20) {
            hugeRadio.isChecked = true
        }
        showingSize = false
    }

    fun saveTextSize() {
        // commit writes synchronously through the editor shared with FontsActivity, so a later
        // read of keyboard_key_text_size sees the new value.
        FontsActivity.editor.putInt("keyboard_key_text_size", textSize)
        FontsActivity.editor.commit()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onPageSelected() {
        // Defaults when nothing is stored: font 0, an empty color, size 15 and the "medium"
        // preset.
        fontIndex = FontsActivity.mSharedPreferences.getInt("keyboard_font", 0)
        textColorName = FontsActivity.mSharedPreferences.getString("key_text_color", "")
        textSize = FontsActivity.mSharedPreferences.getInt("keyboard_key_text_size", 15)
        sizeName = FontsActivity.mSharedPreferences.getString("key_text_size_radio", "medium")
        applyTypeface(requireContext(), fontIndex)
        applyTextColor()
        // The size is applied before checkSizeRadio, and that method keeps textSize unchanged. So
        // the label and the seek bar show the stored number even when it lies between presets.
        applyTextSize()
        checkSizeRadio()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tab_font_size, container, false)
        // Read before bindKeys, which passes it to applyTheme.
        themeIndex = FontsActivity.mSharedPreferences.getInt("keyboard_theme", 0)
        sizePreview = view.findViewById(R.id.key_text_size)
        sizeRadioGroup = view.findViewById(R.id.text_size_radio_group)
        smallRadio = view.findViewById(R.id.small)
        mediumRadio = view.findViewById(R.id.medium)
        largeRadio = view.findViewById(R.id.large)
        hugeRadio = view.findViewById(R.id.huge)
        cstKey = view.findViewById(R.id.cST)
        shiftKey = view.findViewById(R.id.shift)
        deleteKey = view.findViewById(R.id.delete)
        symKey = view.findViewById(R.id.sym)
        switchLangKey = view.findViewById(R.id.switchLng)
        spaceKey = view.findViewById(R.id.space)
        nextKey = view.findViewById(R.id.next)
        keyboardView = view.findViewById(R.id.kb_view)
        topView = view.findViewById(R.id.top_view)
        sizeSeekBar = view.findViewById(R.id.discrete_seekbar)
        // Sets the transformer that gives the number shown in the seek bar's bubble.
        sizeSeekBar.setNumericTransformer(ProgressValueTransformer())
        sizeSeekBar.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            // Applying, saving and syncing the radio happen only on release. During a drag, only
            // the textSize field follows the thumb.
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                applyTextSize()
                saveTextSize()
                syncRadioToSize()
            }

            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                // Records every change, including ones set from code, because fromUser is not
                // checked.
                textSize = value
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
            }
        })
        // Runs only after every lateinit view above is assigned, since applyTheme and
        // applyTypeface inside it use them.
        bindKeys(view)
        // Both step buttons share onClick and are told apart by view id.
        view.findViewById<View>(R.id.seek_bar_down).setOnClickListener(this)
        view.findViewById<View>(R.id.seek_bar_up).setOnClickListener(this)
        sizeRadioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Skips checks made by checkSizeRadio or syncRadioToSize, so restoring the radio
                // never rewrites the size.
                if (showingSize) return
                // Stays null when checkedId matches none of the four, for example -1 after a
                // cleared check. textSize then keeps its previous value.
                var radioValue: String? = null
                when (checkedId) {
                    R.id.small -> {
                        textSize = 10
                        radioValue = "small"
                    }
                    R.id.medium -> {
                        textSize = 15
                        radioValue = "medium"
                    }
                    R.id.large -> {
                        textSize = 18
                        radioValue = "large"
                    }
                    R.id.huge -> {
                        textSize = 20
                        radioValue = "huge"
                    }
                }
                // The preset name is committed before the size, so the two preferences are written
                // one after the other.
                FontsActivity.editor.putString("key_text_size_radio", radioValue)
                FontsActivity.editor.commit()
                applyTextSize()
                saveTextSize()
            }
        })
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs after the view exists, so the radios match the current textSize whenever the tab
        // comes back.
        syncRadioToSize()
    }

    /**
     * Moves the bar by one step and then reads the value back from it, so textSize matches what
     * the bar holds. Unlike a drag, this path does not call syncRadioToSize.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.seek_bar_down -> sizeSeekBar.progress = sizeSeekBar.progress - 1
            R.id.seek_bar_up -> sizeSeekBar.progress = sizeSeekBar.progress + 1
        }
        textSize = sizeSeekBar.progress
        sizePreview.setText("" + textSize)
        applyTextSize()
        saveTextSize()
    }

    /**
     * An identity mapping, so the bubble shows the raw progress: a progress of 15 displays 15.
     */
    internal class ProgressValueTransformer : DiscreteSeekBar.NumericTransformer() {
        override fun transform(value: Int): Int {
            return value * 1
        }
    }
}

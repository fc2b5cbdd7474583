package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import alrotra.flash.urdu.keyboard.R;

/**
 * A keyboard layout whose space bar names the current language and whose enter key names the
 * field's action.
 */
public class LanguageBar extends Keyboard {

    private Key enterKey;
    private Key spaceKey;
    private Key languageKey;
    private CharSequence enterLabel;
    private KeyboardHost keyboardHost;
    private boolean shiftLockEnabled;
    /** language_key: 0 and 1 show the language key, 2 turns it off. */
    private int languageKeyMode;

    public LanguageBar(Context context, int layoutResId, int modeId) {
        super(context, layoutResId, modeId);
        for (Key key : getKeys()) {
            // Code 10 is '\n', the enter key. Only a key's first code is checked; if several
            // match, the last one found is kept.
            if (key.codes[0] == 10) {
                enterKey = key;
                // The layout's own label, restored when the field names no known action.
                enterLabel = key.label;
            } else if (key.codes[0] == ' ') {
                spaceKey = key;
            } else if (key.codes[0] == LatinIME.KEYCODE_LANGUAGE) {
                languageKey = key;
            }
        }
    }

    /**
     * The layout loads in the keyboard's themed context; the style itself is read by the view.
     */
    public LanguageBar(Context context, int layoutResId, int modeId, int themeStyle) {
        this(context, layoutResId, modeId);
    }

    public void setShiftState(boolean shifted) {
        setShifted(shifted);
    }

    public void enableShiftLock() {
        shiftLockEnabled = true;
    }

    /**
     * Only keyboards with shift lock enabled take the lock (stay shifted).
     */
    public void setShiftLocked(boolean locked) {
        // Without enableShiftLock a lock request unshifts the keyboard.
        setShifted(shiftLockEnabled && locked);
    }

    /**
     * @return the index of the shift key, the one key to redraw (-1 without one).
     */
    public int onShiftChanged(boolean shifted) {
        setShifted(shifted);
        // -1 when the layout has no shift key.
        return getShiftKeyIndex();
    }

    /**
     * Labels the enter key with the field's action, or leaves the layout's label.
     */
    public void setImeOptions(Resources res, int mode, int imeOptions) {
        // Layouts without an enter key are left alone.
        if (enterKey == null) {
            return;
        }
        // The no-enter-action flag is inside the mask, so IME_ACTION_DONE together with that flag
        // matches no case and keeps the layout's label.
        switch (imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                enterKey.label = res.getString(R.string.label_go_key);
                break;
            case EditorInfo.IME_ACTION_NEXT:
                enterKey.label = res.getString(R.string.label_next_key);
                break;
            case EditorInfo.IME_ACTION_DONE:
                enterKey.label = res.getString(R.string.label_done_key);
                break;
            case EditorInfo.IME_ACTION_SEND:
                enterKey.label = res.getString(R.string.label_send_key);
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                enterKey.label = res.getString(R.string.label_search_key);
                break;
            default:
                enterKey.label = enterLabel;
        }
    }

    /**
     * Joins the keyboard to the host whose current language the space bar names. In language key
     * mode 2 the language key has no label and types nothing.
     */
    public void setupLanguageBar(KeyboardHost keyboardHost, boolean shifted, int textColor,
        int shadowColor, int languageKeyMode) {
        this.keyboardHost = keyboardHost;
        this.languageKeyMode = languageKeyMode;
        if (languageKeyMode == 2 && languageKey != null) {
            languageKey.label = "";
            // LatinIME ignores KEYCODE_NONE. The codes stay replaced on this keyboard even if the
            // mode changes later.
            languageKey.codes = new int[] {LatinIME.KEYCODE_NONE};
        }
        updateLanguageBar(shifted, textColor, shadowColor);
    }

    public void updateLanguageBar(boolean shifted, int textColor, int shadowColor) {
        if (keyboardHost != null) {
            // No layout name and colour 0; updateLanguage uses only the language name.
            updateLanguage(keyboardHost.getLanguageName(), null, textColor, shadowColor, 0);
        }
    }

    /**
     * The space bar names the language; the view draws it in the language bar colours.
     */
    public void updateLanguage(String languageName, String layoutName, int textColor,
        int shadowColor, int color) {
        if (spaceKey != null) {
            // Replaces the label on every call, so it follows each language switch.
            spaceKey.label = languageName;
        }
    }

    /**
     * Nothing to update: the keys have no icons, and setShifted already turns the shift key on
     * and off.
     */
    public void updateIcons(Resources res) {
    }

    /**
     * The language key names the language it switches to.
     */
    public void updateLabels(Resources res) {
        if (languageKeyMode != 2 && languageKey != null && keyboardHost != null
            && keyboardHost.hasMultipleLocales()) {
            // Names the next language's code in capitals, "ur" shown as "UR"; with one language
            // the layout's label stays.
            languageKey.label = keyboardHost.getNextLocale().getLanguage().toUpperCase();
        }
    }

    /**
     * Nothing to clear: the platform view releases the pressed key when the finger lifts and
     * when it changes keyboards.
     */
    public void prepareKeys() {
    }
}

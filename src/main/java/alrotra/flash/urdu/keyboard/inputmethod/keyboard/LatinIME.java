package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.UserDictionary;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrotra.flash.urdu.keyboard.activity.PermissionActivity;
import alrotra.flash.urdu.keyboard.inputmethod.emoji.EmojiPalettesView;
import alrotra.flash.urdu.keyboard.database.DatabaseAccess;

/**
 * The input method service: the keyboard view (KeyboardSwitcher), the suggestion strip
 * (CandidateView), the emoji palette and voice input, joined.
 */
public class LatinIME extends InputMethodService implements KeyboardView.KeyboardActionListener {

    /** Codes of the layouts' own keys. */
    static final int KEYCODE_SETTINGS = -100;
    /**
     * Negative, so they never clash with character codes, which are 0 or above.
     */
    static final int KEYCODE_LANGUAGE = -101;
    static final int KEYCODE_EMOJI = -102;
    static final int KEYCODE_VOICE = -103;
    /** The code of a key that is off: the language key in language_key mode 2 (LanguageBar). */
    static final int KEYCODE_NONE = 0;

    /*
     * The look the screens store, read from the default preferences when input starts.
     */
    /** keyboard_theme: the theme, 0 to 3 (StyleActivity). */
    public static int themeIndex;
    /** keyboard_theme_other: one of the Offline backgrounds is applied. */
    public static boolean customBackgroundEnabled;
    /** keyboard_background_imageb: a cropped photo is applied. */
    public static boolean photoBackgroundEnabled;
    /** In portrait the portrait photo is used, else the landscape one. */
    public static boolean useFirstBackground = true;
    /** background_portrait */
    public static String firstBackgroundPath = "";
    /** background_landscape */
    public static String secondBackgroundPath = "";
    /** keyboard_background: the index of the Offline background. */
    public static int viewThemeSetting;
    /** keyboard_font: the index of the font. */
    public static int viewFontSetting;
    /** key_text_color: "#RRGGBB", or empty for the theme's colour. */
    public static String viewKeySetting = "";

    /**
     * Runs posted work on the main thread.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    private KeyboardHost keyboardHost;
    private KeyboardSwitcher keyboardSwitcher;
    private CandidateView candidateView;
    private EmojiPalettesView emojiView;
    private VoiceInputKeyboard voiceInput;
    private DatabaseAccess database;
    /** The English word being typed, held as composing text. */
    private final StringBuilder composing = new StringBuilder();
    /**
     * True only for modes 1, 6 and 7; in every other mode, Urdu's 9 included, letters are
     * committed at once.
     */
    private boolean predictionOn;
    /** Shift pressed twice: the letters stay upper case until the next shift. */
    private boolean shiftLocked;

    @Override
    public void onCreate() {
        super.onCreate();
        keyboardHost = new KeyboardHost();
        keyboardSwitcher = new KeyboardSwitcher(this);
        // The shared instance, opened once for the life of the service and closed in onDestroy.
        database = DatabaseAccess.Companion.obtain(this);
        database.openDatabase();
    }

    @Override
    public void onDestroy() {
        database.closeDatabase();
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        // Built once; later calls hand back the same view.
        if (keyboardSwitcher.getKeyboardView() == null) {
            keyboardSwitcher.refreshKeyboard();
        }
        return keyboardSwitcher.getKeyboardView();
    }

    @Override
    public View onCreateCandidatesView() {
        // A new strip each time the platform asks; the reference here follows the newest.
        candidateView = new CandidateView(this, null);
        candidateView.setService(this);
        // Styled here and again on every start of input, so a theme change reaches the strip.
        candidateView.applyStyle(this, keyboardSwitcher.getThemeStyle());
        return candidateView;
    }

    /**
     * The platform gives the area around the strip the strip's visibility only when the window is
     * first set up, so the strip stays shown (empty between words) and setCandidatesViewShown
     * can show words later.
     */
    @Override
    public int getCandidatesHiddenVisibility() {
        return View.VISIBLE;
    }

    /**
     * Reads the stored look, builds the keyboard view with it and loads the layout for the field.
     */
    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // Settings come before the keyboard is built, which draws with them, and languages before
        // startKeyboard, whose mode depends on the current language.
        loadSettings();
        keyboardHost.loadLocales(this);
        keyboardSwitcher.setKeyboardHost(keyboardHost);
        keyboardSwitcher.updateMaxWidth(getOrientation() == Configuration.ORIENTATION_LANDSCAPE);
        keyboardSwitcher.refreshKeyboard();
        if (candidateView != null) {
            candidateView.applyStyle(this, keyboardSwitcher.getThemeStyle());
        }
        // The held word is dropped, not committed; the new field starts with nothing composing.
        composing.setLength(0);
        startKeyboard(attribute);
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        composing.setLength(0);
        // An empty word clears and hides the strip.
        updateSuggestions();
    }

    /**
     * The keyboard hides (back, or input ends): its mini keyboard closes with it.
     */
    @Override
    public void onFinishInputView(boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        keyboardSwitcher.getKeyboardView().closing();
    }

    /**
     * A cursor moved away from the word being typed ends it.
     */
    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
        int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart,
            candidatesEnd);
        // Composing "abc" over 10 to 13 keeps going only while the cursor sits collapsed at 13; a
        // cursor at 12 or a selection 10 to 13 ends it.
        if (composing.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
            composing.setLength(0);
            updateSuggestions();
            final InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                // The held text stays in the field as typed.
                ic.finishComposingText();
            }
        }
    }

    private void loadSettings() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        themeIndex = prefs.getInt("keyboard_theme", 0);
        customBackgroundEnabled = prefs.getBoolean("keyboard_theme_other", false);
        viewThemeSetting = prefs.getInt("keyboard_background", 0);
        photoBackgroundEnabled = prefs.getBoolean("keyboard_background_imageb", false);
        firstBackgroundPath = prefs.getString("background_portrait", "");
        secondBackgroundPath = prefs.getString("background_landscape", "");
        // Anything but landscape, an undefined orientation included, uses the portrait photo.
        useFirstBackground = getOrientation() != Configuration.ORIENTATION_LANDSCAPE;
        viewFontSetting = prefs.getInt("keyboard_font", 0);
        viewKeySetting = prefs.getString("key_text_color", "");
    }

    private void startKeyboard(EditorInfo attribute) {
        final int mode = getKeyboardMode(attribute);
        predictionOn = mode == 1 || mode == 6 || mode == 7;
        keyboardSwitcher.startKeyboardInput(mode, attribute.imeOptions);
        // Every start of input and every language switch begins unshifted and unlocked.
        keyboardSwitcher.setShifted(false);
        shiftLocked = false;
    }

    /**
     * KeyboardSwitcher's mode for the field: text 1, password 2, phone 3, URL 4, email 5, short
     * message 6, web 7, number 8; text, short message and web are 9 while the language is Urdu.
     */
    private int getKeyboardMode(EditorInfo attribute) {
        final int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
        // Text fields of other variations and fields of any other class get the text mode.
        int mode = 1;
        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
                // Date and time fields share the number layout.
                return 8;
            case InputType.TYPE_CLASS_PHONE:
                return 3;
            case InputType.TYPE_CLASS_TEXT:
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                    return 2;
                } else if (variation == InputType.TYPE_TEXT_VARIATION_URI) {
                    return 4;
                } else if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS) {
                    return 5;
                } else if (variation == InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE) {
                    mode = 6;
                } else if (variation == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                    mode = 7;
                }
                break;
        }
        // Only the modes reached by break turn into Urdu's 9; password, URL, email, phone and
        // number returned earlier keep their layouts.
        return "ur".equals(keyboardHost.getLocale().getLanguage()) ? 9 : mode;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes, int x, int y) {
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                handleBackspace();
                break;
            case Keyboard.KEYCODE_SHIFT:
                // Letters shift, a second shift locks them and a third releases them; on the
                // symbols keyboards shift turns the page.
                if (!keyboardSwitcher.isSpecialKeyboardMode()) {
                    keyboardSwitcher.switchSymbolsKeyboard();
                } else if (keyboardSwitcher.isShifted() && !shiftLocked) {
                    shiftLocked = true;
                    keyboardSwitcher.currentKeyboard.setShiftLocked(true);
                } else {
                    shiftLocked = false;
                    keyboardSwitcher.setShifted(!keyboardSwitcher.isShifted());
                }
                break;
            // The language key when language_key mode 2 turns it off.
            case KEYCODE_NONE:
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                // The held word goes into the field before the keyboard changes.
                commitTyped(getCurrentInputConnection());
                reloadKeyboard();
                break;
            case KEYCODE_LANGUAGE:
                commitTyped(getCurrentInputConnection());
                keyboardHost.next();
                keyboardSwitcher.setKeyboardHost(keyboardHost);
                // The mode is worked out again, since Urdu has its own; this also clears shift.
                startKeyboard(getCurrentInputEditorInfo());
                break;
            case KEYCODE_EMOJI:
                commitTyped(getCurrentInputConnection());
                if (emojiView == null) {
                    // Built on the first press and reused.
                    emojiView = new EmojiPalettesView(this, keyboardSwitcher, this);
                    emojiView.setKeyboardActionListener(this);
                }
                setInputView(emojiView.getView());
                break;
            case KEYCODE_VOICE:
                commitTyped(getCurrentInputConnection());
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                    if (voiceInput == null) {
                        voiceInput = new VoiceInputKeyboard(this, keyboardSwitcher, this);
                    }
                    setInputView(voiceInput.getView());
                } else {
                    // A service has no task of its own, so the activity needs a new one. The panel
                    // opens only on a later press, once permission is granted.
                    startActivity(new Intent(this, PermissionActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            case KEYCODE_SETTINGS:
                startActivity(new Intent(this, SettingScreen.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            default:
                // Code 10, the same code LanguageBar takes as the enter key.
                if (primaryCode == '\n') {
                    handleEnter();
                } else {
                    handleCharacter(primaryCode);
                }
                // A space or enter typed on the symbols keyboard brings the letters back.
                if (keyboardSwitcher.shouldRevertAfterKey(primaryCode)) {
                    reloadKeyboard();
                }
        }
    }

    /**
     * Toggles letters and symbols; the new keyboard starts unshifted.
     */
    private void reloadKeyboard() {
        keyboardSwitcher.reloadKeyboard();
        keyboardSwitcher.setShifted(false);
        shiftLocked = false;
    }

    private void handleCharacter(int primaryCode) {
        final InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        final boolean shifted = keyboardSwitcher.isShifted();
        if (shifted) {
            // The int overload, so code points beyond a single char are handled.
            primaryCode = Character.toUpperCase(primaryCode);
        }
        if (predictionOn && Character.isLetter(primaryCode)) {
            composing.append((char) primaryCode);
            ic.setComposingText(composing, 1);
            updateSuggestions();
        } else {
            // The held word first, so it lands in the field before this character.
            commitTyped(ic);
            ic.commitText(String.valueOf((char) primaryCode), 1);
        }
        // Shift lasts for one letter, unless it is locked.
        if (shifted && !shiftLocked) {
            keyboardSwitcher.setShifted(false);
        }
    }

    /**
     * Sends the field's action, or a newline when it has none.
     */
    private void handleEnter() {
        commitTyped(getCurrentInputConnection());
        // False when the field has no action or turns the enter action off; a newline goes in
        // instead.
        if (!sendDefaultEditorAction(true)) {
            onText("\n");
        }
    }

    /**
     * Shortens the word being typed, or deletes the selection or the character (a whole emoji)
     * before the cursor.
     */
    public void handleBackspace() {
        final InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        if (composing.length() > 0) {
            composing.setLength(composing.length() - 1);
            ic.setComposingText(composing, 1);
            updateSuggestions();
        } else if (!TextUtils.isEmpty(ic.getSelectedText(0))) {
            // Committing empty text replaces the selection.
            ic.commitText("", 1);
        } else {
            // Two chars show whether the last character is a surrogate pair; an emoji above U+FFFF
            // is two chars and both are deleted.
            final CharSequence before = ic.getTextBeforeCursor(2, 0);
            final boolean pair = before != null && before.length() == 2
                && Character.isSurrogatePair(before.charAt(0), before.charAt(1));
            ic.deleteSurroundingText(pair ? 2 : 1, 0);
        }
    }

    private void commitTyped(InputConnection ic) {
        if (ic != null && composing.length() > 0) {
            ic.commitText(composing, 1);
            composing.setLength(0);
            updateSuggestions();
        }
    }

    /**
     * Fills the strip for the word being typed: the word, the pick learned for it, then the rest
     * of the database's spellings.
     */
    private void updateSuggestions() {
        if (candidateView == null) {
            return;
        }
        if (composing.length() == 0) {
            candidateView.clear();
            setCandidatesViewShown(false);
            return;
        }
        final String typed = composing.toString();
        // Looked up in lower case with Locale.US, free of locale casing rules: "Hello" queries
        // "hello"; the typed case is kept for the first entry.
        final List<String> found = new ArrayList<>(database.getSuggestions(typed.toLowerCase(Locale.US)));
        final List<String> suggestions = new ArrayList<>();
        // The typed word is always first, so picking index 0 keeps it as typed.
        suggestions.add(typed);
        final String learned = WordLearner.getPick(typed);
        // The learned pick is moved forward only when the database has it too; remove takes its
        // first copy, so it is not listed twice.
        if (learned != null && found.remove(learned)) {
            suggestions.add(learned);
        }
        suggestions.addAll(found);
        // The last flag is true only when at least one spelling follows the typed word.
        candidateView.setSuggestions(suggestions, false, false, suggestions.size() > 1);
        // The strip goes with the keyboard: shown only while the keyboard is.
        setCandidatesViewShown(isInputViewShown());
    }

    /**
     * Puts the picked suggestion in place of the word being typed.
     */
    public void pickSuggestion(int index, CharSequence word) {
        final InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            // Committing replaces the composing text with the picked word.
            ic.commitText(word, 1);
        }
        composing.setLength(0);
        updateSuggestions();
    }

    /**
     * The strip highlights the recommended word itself; the service keeps nothing of it.
     */
    public void setHasRecommendation(boolean hasRecommendation) {
    }

    /**
     * Adds the word to the platform's user dictionary.
     */
    public boolean addWordToDictionary(String word) {
        // Frequency 128 is mid-range of the dictionary's 1 to 255; the word is stored under the
        // current locale. Always reports true.
        UserDictionary.Words.addWord(this, word, 128, UserDictionary.Words.LOCALE_TYPE_CURRENT);
        return true;
    }

    /**
     * Shows the keyboard again in place of the emoji or voice panel.
     */
    public void switchToKeyboard() {
        // The same keyboard view onCreateInputView built.
        setInputView(keyboardSwitcher.getKeyboardView());
    }

    @Override
    public void onText(CharSequence text) {
        final InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        // The held word goes in before the new text, keeping their order in the field.
        commitTyped(ic);
        ic.commitText(text, 1);
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    @Override
    public void onCancelInput() {
    }

    /**
     * keyboard_key_text_size as a factor: the default 15 is 1.0.
     */
    public float getTextSizeScale() {
        // 18 gives 1.2 and 12 gives 0.8.
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("keyboard_key_text_size", 15) / 15f;
    }

    public boolean isKeyPreviewEnabled() {
        return true;
    }

    public int getOrientation() {
        // May also be ORIENTATION_UNDEFINED, which the callers treat as not landscape.
        return getResources().getConfiguration().orientation;
    }

    /**
     * Nothing to load per language: suggestions come from the transliteration database, which
     * onCreate opens.
     */
    public static void loadDictionaries(Resources res) {
    }
}

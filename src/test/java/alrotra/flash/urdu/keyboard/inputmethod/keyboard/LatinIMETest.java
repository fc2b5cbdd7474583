/*
 * Runs the LatinIME input method end to end inside Robolectric. start builds a plain activity
 * holding an EditText, creates the service, starts input on the field's connection, gives the
 * window a token by reflection and shows it. Keys are looked up by code on the shown
 * SoftKeyboardView and pressed with down and up touch events at their centres. Between the two
 * events the main looper is idled for the hold time, so long presses open popups. Preferences
 * written before start, or before a repeated startInput, choose the language, layout, theme and
 * background, and each test checks the effect through the field's text, the visible views or what
 * the keyboard draws.
 */
package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import alrotra.flash.urdu.keyboard.R;
import alrotra.flash.urdu.keyboard.activity.PermissionActivity;
import alrotra.flash.urdu.keyboard.inputmethod.emoji.EmojiCategory;
import alrotra.flash.urdu.keyboard.inputmethod.emoji.EmojiIconView;

/** The keyboard service as the system starts and shows it, used through its keys, strip and panels. */
@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {

    /**
     * These match key.codes[0]. The negative values are the keyboard's special keys; ENTER and the
     * printable characters passed to tap are their own character codes.
     */
    private static final int SHIFT = -1, SYMBOLS = -2, DELETE = -5, ENTER = 10, SETTINGS = -100,
        LANGUAGE = -101, EMOJI = -102, VOICE = -103;

    /**
     * prefs are the default preferences of the Robolectric application, so values written here are
     * the ones the service sees when input starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private EditText field;
    private LatinIME ime;

    /** Does the system's part: creates the service, starts input on a one-line text field, shows the window. */
    private void start() throws Exception {
        // The activity exists only to give the field a window from which it can create an input
        // connection.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(activity);
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        activity.setContentView(field);
        // create() runs only onCreate; startInput below plays the system's start-input call with
        // the field's connection.
        ime = Robolectric.buildService(LatinIME.class).create().get();
        startInput();
        // The system gives the window its token before it shows it.
        Method setToken = ime.getWindow().getClass().getDeclaredMethod("setToken", IBinder.class);
        // The method is not public API, so it is found with getDeclaredMethod on the window's
        // runtime class and opened with setAccessible.
        setToken.setAccessible(true);
        setToken.invoke(ime.getWindow(), new Binder());
        ime.showWindow(true);
        ShadowLooper.idleMainLooper();
    }

    private void startInput() {
        EditorInfo editorInfo = new EditorInfo();
        // Each call builds a new EditorInfo that the field fills in, so the keyboard picks up any
        // change to the input type or the preferences since the last call. Tests therefore call
        // startInput again after every such change.
        ime.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(editorInfo), editorInfo);
        ShadowLooper.idleMainLooper();
    }

    private String text() {
        return field.getText().toString();
    }

    private View window() {
        // ime.getWindow() is the service's dialog, and its window's decor view is the root of
        // every view search.
        return ime.getWindow().getWindow().getDecorView();
    }

    /** The shown view of the type in the keyboard's window. */
    private <T extends View> T find(Class<T> type) {
        // Returns null when no shown view of the type exists; tests use this to check that the
        // keyboard is hidden behind the emoji or voice panel.
        List<T> found = findAll(type, window(), new ArrayList<T>());
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T extends View> List<T> findAll(Class<T> type, View view, List<T> found) {
        // The walk is depth-first in child order. A view counts only if isShown is true, which
        // needs it and all its ancestors to be visible, so views inside hidden panels are never
        // collected.
        if (view.isShown() && type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findAll(type, ((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private Keyboard.Key key(int code) {
        for (Keyboard.Key key : find(SoftKeyboardView.class).getKeyboard().getKeys()) {
            // Only the first code of each key is compared, and the first match wins; null means
            // the current layout has no such key.
            if (key.codes[0] == code) return key;
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Touches the key with the code on the shown keyboard, as a finger does, holding it for the time given. */
    private void tap(int code, long holdMillis) {
        SoftKeyboardView view = find(SoftKeyboardView.class);
        Keyboard.Key key = key(code);
        assertNotNull("no key " + code, key);
        tap(view, key, holdMillis);
    }

    private static void tap(android.inputmethodservice.KeyboardView view, Keyboard.Key key, long holdMillis) {
        // Key coordinates are relative to the padded content area, so the padding is added. For
        // example, a key at x 100 and width 40 with 8 px left padding is touched at x 128.
        float x = view.getPaddingLeft() + key.x + key.width / 2f, y = view.getPaddingTop() + key.y + key.height / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // idleFor advances the fake clock while the finger is down, so a hold past the long-press
        // timeout fires the long-press callbacks before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        touch(view, MotionEvent.ACTION_UP, x, y);
        // This drains whatever the up event posted, such as committed text, before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    private void tap(int code) {
        tap(code, 0);
    }

    /**
     * Each char widens to its int code, so a letter finds the key whose first code is that
     * character.
     */
    private void type(String letters) {
        for (int i = 0; i < letters.length(); i++) tap(letters.charAt(i));
    }

    @Test
    public void typesEnglishWithShiftSymbolsDeleteAndEnter() throws Exception {
        prefs.edit().putString("selected_languages", "en_US,ur_PK,").commit();
        start();
        // The whole keyboard can be seen.
        SoftKeyboardView view = find(SoftKeyboardView.class);
        Rect seen = new Rect();
        assertTrue(view.getGlobalVisibleRect(seen));
        // Equal heights mean the window clips no part of the keyboard.
        assertEquals(view.getHeight(), seen.height());
        final int[] action = {0};
        // Records the editor action id; returning true reports the action as handled.
        field.setOnEditorActionListener((v, actionId, event) -> {
            action[0] = actionId;
            return true;
        });

        type("h");
        tap(SHIFT);
        assertTrue(find(SoftKeyboardView.class).getKeyboard().isShifted());
        type("ii");     // shift lasts for one letter
        assertFalse(find(SoftKeyboardView.class).getKeyboard().isShifted());
        assertEquals("hIi", text());

        tap(SYMBOLS);
        // The symbols layout has no q key, which shows the switch took place.
        assertNull(key('q'));
        tap(SHIFT);     // the second symbols page, and back
        assertNotNull(key('~'));
        tap(SHIFT);
        type("1");
        assertEquals("hIi1", text());
        tap(' ');       // a space brings the letters back
        assertNotNull(key('q'));
        assertEquals("hIi1 ", text());

        type("no");
        tap(DELETE);    // shortens the word being typed
        assertEquals("hIi1 n", text());
        // The second delete removes the remaining composed n, and the third removes the space
        // before it, leaving hIi1.
        tap(DELETE);
        tap(DELETE);    // then deletes before the cursor
        assertEquals("hIi1", text());

        tap(ENTER);     // a single-line field gets its action
        assertEquals(EditorInfo.IME_ACTION_DONE, action[0]);
        assertEquals("hIi1", text());
    }

    @Test
    public void doubleShiftLocksUpperCaseUntilTheNextShift() throws Exception {
        prefs.edit().putString("selected_languages", "en_US,").commit();
        start();
        tap(SHIFT);
        tap(SHIFT);
        type("abc");
        // After two shifts, the keyboard stays shifted through three letters. The third shift
        // releases it, so de is typed in lower case.
        assertTrue(find(SoftKeyboardView.class).getKeyboard().isShifted());
        tap(SHIFT);
        type("de");
        assertEquals("ABCde", text());
    }

    @Test
    public void languageKeyModeOffLeavesNoWorkingLanguageKey() throws Exception {
        // With language_key stored as "2", the test expects no key with the LANGUAGE code. In its
        // place is a key with code LatinIME.KEYCODE_NONE and an empty label, and tapping that key
        // leaves the Urdu layout and types nothing.
        prefs.edit().putString("language_key", "2").commit();
        start();
        assertNull(key(LANGUAGE));
        assertEquals("", key(LatinIME.KEYCODE_NONE).label);
        tap(LatinIME.KEYCODE_NONE);
        assertNotNull(key('ق'));
        assertEquals("", text());
    }

    /** Long-presses the key and picks the first key of the mini keyboard that opens. */
    private PopupWindow pickPopupKey(int code) {
        // Holding 100 ms beyond the system long-press timeout makes the fake-clock press count as
        // a long press.
        tap(code, ViewConfiguration.getLongPressTimeout() + 100);
        // The latest popup recorded by the application shadow is taken to be the mini keyboard
        // that the long press opened.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        android.inputmethodservice.KeyboardView miniKeyboard = (android.inputmethodservice.KeyboardView) popup.getContentView();
        // The mini keyboard's first key is tapped through the same touch path used for the main
        // keyboard.
        tap(miniKeyboard, miniKeyboard.getKeyboard().getKeys().get(0), 0);
        return popup;
    }

    @Test
    public void longPressOpensPopupKeysThatCloseAfterAPickUnlessAutoHideIsOff() throws Exception {
        prefs.edit().putString("selected_languages", "en_US,").commit();
        start();
        // By default the popup closes after a pick, and the first mini-keyboard key for a is
        // expected to type à.
        assertFalse(pickPopupKey('a').isShowing());
        assertEquals("à", text());

        prefs.edit().putBoolean("auto_hide_minikeyboard", false).commit();
        // Input is started again so the service sees the changed auto-hide preference.
        startInput();
        assertTrue(pickPopupKey('e').isShowing());
        assertEquals("àè", text());
    }

    @Test
    public void fieldTypeChoosesTheLayoutAndTheSettingsKeyOpensSettings() throws Exception {
        start();
        // Each input type change is followed by startInput, because that is when the keyboard
        // chooses a layout for the field.
        field.setInputType(InputType.TYPE_CLASS_PHONE);
        startInput();
        assertNotNull(key('1'));
        assertNull(key('ق'));
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        startInput();
        assertNotNull(key('q'));    // addresses get English letters while the language is Urdu
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        startInput();
        assertNotNull(key('ق'));
        tap(ENTER);                 // a multi-line field gets a new line
        assertEquals("\n", text());

        tap(SETTINGS);
        assertEquals(SettingScreen.class.getName(),
            shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startsInUrduAndTheLanguageKeySwitches() throws Exception {
        // With nothing stored under selected_languages, the keyboard starts on the Urdu layout,
        // and the space key's label names that language.
        start();
        assertNotNull(key('ق'));
        assertEquals("اردو", String.valueOf(key(' ').label));
        type("سلام");
        assertEquals("سلام", text());

        // Each press of the language key moves to the next language, so the second press returns
        // to Urdu and ے is typed on the Urdu layout.
        tap(LANGUAGE);
        assertNotNull(key('q'));
        assertEquals("English", String.valueOf(key(' ').label));
        type(" ok");
        assertEquals("سلام ok", text());

        tap(LANGUAGE);
        type("ے");
        assertEquals("سلام okے", text());
    }

    @Test
    public void romanWordShowsDatabaseSuggestionsAndPickingOneCommitsIt() throws Exception {
        prefs.edit().putString("selected_languages", "en_US,ur_PK,").commit();
        start();
        // Typing a Roman word fills the candidate strip with the typed word first, followed by
        // Urdu words from the database.
        type("hai");
        CandidateView strip = find(CandidateView.class);
        assertTrue(strip.getGlobalVisibleRect(new Rect()));
        assertEquals(Arrays.asList("hai", "ہے", "ہائے"), strip.getSuggestions());

        // Touches the third word (each word is at least the minimum touch width wide).
        int min = app.getResources().getDimensionPixelSize(R.dimen.candidate_min_touchable_width);
        // The touch is made 2.5 minimum widths from the left edge, half way up the strip; for
        // example, at x 250 when the minimum is 100 px.
        touch(strip, MotionEvent.ACTION_DOWN, 2.5f * min, strip.getHeight() / 2f);
        strip.draw(new Canvas());   // the frame the window draws (the strip finds the touched word there)
        touch(strip, MotionEvent.ACTION_UP, 2.5f * min, strip.getHeight() / 2f);
        ShadowLooper.idleMainLooper();
        assertEquals("ہائے", text());
        // The pick replaces the composed text with the chosen word and empties the strip.
        assertTrue(strip.getSuggestions().isEmpty());

        // The learned pick comes first next time.
        type(" hai");
        // After the second Urdu candidate has been picked once, it is listed ahead of the other
        // Urdu candidate.
        assertEquals(Arrays.asList("hai", "ہائے", "ہے"), find(CandidateView.class).getSuggestions());
        assertEquals("ہائے hai", text());
        // The strip draws the first range through the font's shifted glyphs; the second range,
        // whose shift would pass the last char, is drawn as it is.
        assertEquals("\uFA00\uAA60", CandidateView.remapGlyphs("\u1000\uAA60").toString());
    }

    @Test
    public void emojiPickIsCommittedAndKeptInRecents() throws Exception {
        start();
        tap(EMOJI);
        // The emoji palette replaces the keyboard, so no shown SoftKeyboardView is found.
        assertNull(find(SoftKeyboardView.class));
        // Two emoji of one code point each, through the palette's own clicks.
        List<EmojiIconView> icons = new ArrayList<>();
        for (EmojiIconView icon : findAll(EmojiIconView.class, window(), new ArrayList<EmojiIconView>())) {
            // Only icons whose text is exactly one surrogate pair are kept, so every committed
            // emoji is two chars long.
            if (icon.getText().length() == 2 && Character.isSurrogatePair(icon.getText().charAt(0), icon.getText().charAt(1))) {
                icons.add(icon);
            }
        }
        assertTrue(icons.size() > 1);
        String first = icons.get(0).getText().toString(), second = icons.get(1).getText().toString();

        icons.get(0).performClick();
        icons.get(1).performClick();
        icons.get(0).performClick();
        assertEquals(first + second + first, text());
        // Recents: most recent first, each once.
        EmojiCategory.RECENTS.load(app);
        // Three clicks on two emoji give two entries, because the repeated first emoji moves to
        // the front instead of being added again.
        assertEquals(2, EmojiCategory.RECENTS.getCount(app));
        assertEquals(first, EmojiCategory.RECENTS.getIcon(app, 0).text);
        assertEquals(second, EmojiCategory.RECENTS.getIcon(app, 1).text);

        // The clear button deletes a whole emoji; the switch button brings the keyboard back.
        View clear = window().findViewById(R.id.clear_emoji);
        // A down event and then an up event at (1, 1), inside the button's bounds, make up one
        // full press.
        touch(clear, MotionEvent.ACTION_DOWN, 1, 1);
        touch(clear, MotionEvent.ACTION_UP, 1, 1);
        // The clear removes both chars of the last committed emoji, leaving first plus second.
        assertEquals(first + second, text());
        View switchButton = window().findViewById(R.id.switch_emoji);
        touch(switchButton, MotionEvent.ACTION_DOWN, 1, 1);
        touch(switchButton, MotionEvent.ACTION_UP, 1, 1);
        ShadowLooper.idleMainLooper();
        assertNotNull(find(SoftKeyboardView.class));
    }

    @Test
    public void voiceKeyAsksForTheMicrophoneThenCommitsWhatIsHeard() throws Exception {
        start();
        tap(VOICE);
        // While RECORD_AUDIO is not granted, the voice key starts PermissionActivity and the
        // keyboard stays shown.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(find(SoftKeyboardView.class));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(VOICE);
        // Once the permission is granted, the voice panel replaces the keyboard.
        assertNull(find(SoftKeyboardView.class));
        TextView status = window().findViewById(R.id.tv_tap);
        // Clicking the status label starts listening; hear then delivers results to the newest
        // recognizer.
        status.performClick();
        hear("سلام");
        assertEquals("سلام", text());
        assertEquals("Tap to Speak", status.getText().toString());
        // One tap listens again; what is heard next follows a space.
        SpeechRecognizer first = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        status.performClick();
        assertEquals("Speak now...", status.getText().toString());
        // Each new listen uses a different recognizer, so hear must target the latest one.
        assertNotSame(first, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        hear("ہے");
        assertEquals("سلام ہے", text());

        // The keyboard button on the voice panel brings the keyboard back.
        window().findViewById(R.id.iv_keyboard).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(find(SoftKeyboardView.class));
    }

    private static void hear(String words) {
        Bundle results = new Bundle();
        // Recognition results are a list of strings under RESULTS_RECOGNITION; here the list holds
        // one entry.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        // triggerOnResults hands the bundle to the listener the keyboard registered, as a finished
        // recognition would.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        ShadowLooper.idleMainLooper();
    }

    /** What a key's label is drawn with. */
    private static final class DrawnKey {
        /**
         * The fields keep the values of the last drawText call whose text equals the label. If the
         * label is never drawn, they stay 0 and null.
         */
        int color;
        float size;
        Typeface typeface;
    }

    private DrawnKey drawnKey(String label) {
        final DrawnKey drawn = new DrawnKey();
        // Overriding drawText captures the Paint used for each label without drawing anything;
        // other draw calls go to the plain Canvas.
        find(SoftKeyboardView.class).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.equals(label)) {
                    drawn.color = paint.getColor();
                    drawn.size = paint.getTextSize();
                    drawn.typeface = paint.getTypeface();
                }
            }
        });
        return drawn;
    }

    private static File png(File dir, String name, int width, int height) throws Exception {
        File file = new File(dir, name);
        // Writes a black RGB PNG of the given size; later only its width is checked, to tell which
        // background file was loaded.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void storedThemeFontSizeColourAndBackgroundsTakeEffect() throws Exception {
        start();
        SoftKeyboardView view = find(SoftKeyboardView.class);
        // The default theme's background is a plain colour drawable.
        assertEquals(app.getColor(R.color.keyboard_background_holo_dark), ((ColorDrawable) view.getBackground()).getColor());
        // This is the default text size of the Urdu key, which the stored size is compared against
        // below.
        float size = drawnKey("ق").size;

        // As StyleActivity and the fonts screen store them.
        prefs.edit().putInt("keyboard_theme", 2).putInt("keyboard_font", 2).putInt("keyboard_key_text_size", 30).commit();
        startInput();
        view = find(SoftKeyboardView.class);
        assertEquals(app.getColor(R.color.keyboard_background_blue), ((ColorDrawable) view.getBackground()).getColor());
        // With the stored theme, font and size, the test expects the blue background, key text
        // colour 0xFF187AB7, twice the default text size, and the very Typeface instance that
        // ResourcesCompat returns for the acme font.
        DrawnKey drawn = drawnKey("ق");
        assertEquals(0xFF187AB7, drawn.color);
        assertEquals(2 * size, drawn.size, 0.01);
        Typeface acme = ResourcesCompat.getFont(app, R.font.acme);
        assertNotNull(acme);
        assertSame(acme, drawn.typeface);

        // A stored key text colour string overrides the theme's colour once input starts again.
        prefs.edit().putString("key_text_color", "#FF0000").commit();
        startInput();
        assertEquals(0xFFFF0000, drawnKey("ق").color);

        // One of the Offline backgrounds.
        prefs.edit().putBoolean("keyboard_theme_other", true).putInt("keyboard_background", 3).commit();
        startInput();
        // With the other-background flag set, keyboard_background 3 is expected to select
        // R.drawable.bg4.
        assertEquals(R.drawable.bg4, shadowOf(find(SoftKeyboardView.class).getBackground()).getCreatedFromResId());

        // A cropped photo: the portrait one, and the landscape one in landscape.
        File portrait = png(app.getCacheDir(), "p.png", 12, 7), landscape = png(app.getCacheDir(), "l.png", 9, 5);
        prefs.edit().putBoolean("keyboard_background_imageb", true).putString("background_portrait", portrait.getPath())
            .putString("background_landscape", landscape.getPath()).commit();
        startInput();
        // The two PNGs are 12 and 9 pixels wide, so the bitmap's width shows which file the
        // keyboard loaded.
        assertEquals(12, ((BitmapDrawable) find(SoftKeyboardView.class).getBackground()).getBitmap().getWidth());
        // After the qualifiers switch to landscape and input starts again, the keyboard is
        // expected to load background_landscape.
        RuntimeEnvironment.setQualifiers("+land");
        startInput();
        assertEquals(9, ((BitmapDrawable) find(SoftKeyboardView.class).getBackground()).getBitmap().getWidth());
    }
}

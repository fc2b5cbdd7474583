/*
 * Robolectric tests of DashbordActivity covering its card buttons, the apps card that depends on
 * the keyboard being enabled, the toolbar's share and rate items and the edit field's prefix. A
 * fresh activity is built before each test. Its shadow queues every started activity, and
 * getNextStartedActivity takes them off one at a time, so each check reads the intent of the click
 * just before it.
 */
package alrotra.flash.urdu.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import alrotra.flash.urdu.keyboard.R;
import alrotra.flash.urdu.keyboard.extras.BgChangerActivity;
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.LatinIME;
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.SettingScreen;

@RunWith(RobolectricTestRunner.class)
public class DashbordActivityTest {

    /**
     * The store page address that both the share text and the rate link must carry.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=alrotra.flash.urdu.keyboard";

    private DashbordActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DashbordActivity.class).setup().get();
        shadow = Shadows.shadowOf(activity);
    }

    @Test
    public void eachCardOpensItsScreen() {
        // cards and screens are parallel arrays: the card at index i must open the screen at index
        // i, so a new card needs an entry at the same position in both.
        int[] cards = {R.id.btnChangeImage, R.id.btnFlashLight, R.id.btnChangeBackgroung,
                R.id.btnSelectTheme, R.id.btnShowSettings, R.id.btnSelectFont};
        Class<?>[] screens = {ImageChangerActivity.class, FlashScreen.class, BgChangerActivity.class,
                StyleActivity.class, SettingScreen.class, FontsActivity.class};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            // Taking the intent right after each click keeps one card's intent out of the next
            // card's check.
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void appsCardOpensInputSettingsOnlyWhenKeyboardEnabled() {
        // Robolectric's enabled input-method list starts empty, so this first click finds the
        // keyboard disabled.
        activity.findViewById(R.id.btnApps).performClick();
        // In that case no screen opens; only the toast below is shown.
        assertNull(shadow.getNextStartedActivity());
        assertEquals("Keyboard is Already Disabled,Please go back and press next button",
                ShadowToast.getTextOfLatestToast());

        // Enables one input method with this app's package and LatinIME's class name. That is
        // enough for the same click to open the system input-method settings.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class))
                .setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                        activity.getPackageName(), LatinIME.class.getName(), "Keyboard", null)));
        activity.findViewById(R.id.btnApps).performClick();
        // This is the action string of Settings.ACTION_INPUT_METHOD_SETTINGS.
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void menuSharesAndRatesTheApp() {
        // The items are reached through the toolbar's menu, the one the user taps.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.performIdentifierAction(R.id.Sharenow, 0));
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // contains, not equals: the share text may hold more words around the address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));

        assertTrue(menu.performIdentifierAction(R.id.Ratenow, 0));
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link's data must be exactly the store page.
        assertEquals(STORE_PAGE, rate.getDataString());
    }

    @Test
    public void firstTypedTextIsPrefixedWithTab() {
        EditText field = activity.findViewById(R.id.editText);
        // Appending "a" to the empty field leaves "\t a": a tab and a space are put ahead of the
        // first text.
        field.getText().append("a");
        assertEquals("\t a", field.getText().toString());
        // The cursor is moved past the inserted prefix to the end.
        assertEquals(field.length(), field.getSelectionEnd());
        field.getText().append("b");
        // Text added to a non-empty field gets no second prefix.
        assertEquals("\t ab", field.getText().toString());

        // Emptied, the field prefixes its next text again.
        field.getText().clear();
        field.getText().append("c");
        assertEquals("\t c", field.getText().toString());
    }
}

/*
 * Tests the two-step keyboard setup screen. The enable card opens the input-method settings, and
 * the pick card opens the system picker. Once this app's LatinIME is the default input method, the
 * screen opens DashbordActivity and finishes. Robolectric stands in for the system: enable sets
 * the enabled list, setDefault writes the secure setting and PickerShadow counts picker calls.
 * Static state outlives a single test, so setUp clears it before each one.
 */
package alrotra.flash.urdu.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import alrotra.flash.urdu.keyboard.R;
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.LatinIME;
import app.ads.nativead.PrefsHelper;

/**
 * Installs PickerShadow in place of Robolectric's own input-method manager shadow for every test
 * in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnableKeyboardActivityTest.PickerShadow.class)
public class EnableKeyboardActivityTest {

    /** Robolectric's input-method manager with a record of the picker being shown. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static so the test can read it without reaching the shadow instance; setUp sets it back
         * to 0.
         */
        static int pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            // Replaces the real picker; nothing is shown, the call is only counted.
            pickerShown++;
        }
    }

    @Before
    public void setUp() {
        PickerShadow.pickerShown = 0;
        // PrefsHelper keeps the first caller's preferences in a static field; each test has a new app.
        ReflectionHelpers.setStaticField(PrefsHelper.class, "instance", null);
    }

    /**
     * Replaces the enabled list with exactly one entry, so a later call drops the earlier input
     * method.
     */
    private static void enable(String packageName, String className) {
        ShadowInputMethodManager imm = Shadows.shadowOf(
                RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class));
        imm.setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(packageName, className, "Keyboard", null)));
    }

    /**
     * The id has the form package/class; a class starting with a dot is short for one under the
     * package, so ".inputmethod.keyboard.LatinIME" means
     * alrotra.flash.urdu.keyboard.inputmethod.keyboard.LatinIME.
     */
    private static void setDefault(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    /**
     * Returns the drawable resource id the ImageView was given, read from the shadow's record of
     * where its drawable came from.
     */
    private static int iconRes(Activity activity, int id) {
        return Shadows.shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stepsLeadThroughSettingsAndPickerToDashboard() {
        // The controller is kept so the test can later drive pause, resume and focus changes on
        // this same activity.
        ActivityController<EnableKeyboardActivity> controller = Robolectric.buildActivity(EnableKeyboardActivity.class).setup();
        EnableKeyboardActivity activity = controller.get();
        View enableCard = activity.findViewById(R.id.btnEnableKeyboard);
        View pickCard = activity.findViewById(R.id.btnSetInputMethod);
        assertEquals(View.VISIBLE, enableCard.getVisibility());
        // Step-one state: the message icon and the first step number marked active.
        assertEquals(R.drawable.ic_faaalkry, iconRes(activity, R.id.ivKeybordSettingMsg));
        assertEquals(R.drawable.ic_num1_enabled, iconRes(activity, R.id.fistactive));
        enableCard.performClick();
        // The settings screen is started for a result, so it is read from the for-result queue.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS,
                Shadows.shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // The user enables the keyboard in the settings and comes back.
        enable(activity.getPackageName(), LatinIME.class.getName());
        // A pause and resume stand for returning from the settings; the screen checks the enabled
        // list again on resume.
        controller.pause().resume();
        assertEquals(View.GONE, enableCard.getVisibility());
        assertEquals(View.VISIBLE, pickCard.getVisibility());
        // Step two swaps the message icon as well as the cards.
        assertEquals(R.drawable.ic_muntikhibkry, iconRes(activity, R.id.ivKeybordSettingMsg));
        pickCard.performClick();
        // One tap on the pick card shows the picker exactly once.
        assertEquals(1, PickerShadow.pickerShown);

        // The user picks LatinIME in the picker; focus comes back to the screen.
        setDefault("alrotra.flash.urdu.keyboard/.inputmethod.keyboard.LatinIME");
        // Regaining window focus after the picker closes is when the default input method is
        // checked.
        controller.windowFocusChanged(true);
        Intent dashboard = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DashbordActivity.class.getName(), dashboard.getComponent().getClassName());
        // CLEAR_TOP makes the dashboard replace any copy already above it in the task.
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
        // The dashboard takes the focus; that opens no second dashboard.
        Shadows.shadowOf(activity).clearNextStartedActivities();
        // Losing focus to the dashboard must not open it again, which the null below confirms.
        controller.windowFocusChanged(false);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        // After the whole flow the count stored under easyboscount is 1, up from a default of 0.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("easyboscount", 0));
    }

    @Test
    public void onlyThisAppsLatinImeCounts() {
        // A different app's keyboard is enabled and made default; only this package's LatinIME
        // counts, so the screen stays on step one.
        enable("com.other.keyboard", "com.other.keyboard.Ime");
        setDefault("com.other.keyboard/.Ime");
        ActivityController<EnableKeyboardActivity> controller = Robolectric.buildActivity(EnableKeyboardActivity.class).setup();
        EnableKeyboardActivity activity = controller.get();
        controller.windowFocusChanged(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnEnableKeyboard).getVisibility());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // Already the default at launch: the dashboard opens at once.
        setDefault("alrotra.flash.urdu.keyboard/.inputmethod.keyboard.LatinIME");
        // Only create() runs, with no resume or focus change, so the check made in onCreate alone
        // opens the dashboard.
        EnableKeyboardActivity again = Robolectric.buildActivity(EnableKeyboardActivity.class).create().get();
        assertEquals(DashbordActivity.class.getName(),
                Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}

package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InputLanguageSelectionTest {

    private static CheckBoxPreference box(InputLanguageSelection activity, String title) {
        PreferenceScreen screen = activity.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if (title.equals(String.valueOf(screen.getPreference(i).getTitle()))) {
                return (CheckBoxPreference) screen.getPreference(i);
            }
        }
        throw new AssertionError("no checkbox " + title);
    }

    /** Taps the row of pref in the screen's list. */
    private static void tap(InputLanguageSelection activity, CheckBoxPreference pref) {
        ShadowLooper.idleMainLooper();
        ListView listView = activity.getListView();
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == pref) {
                listView.performItemClick(adapter.getView(i, null, listView), i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + pref.getTitle());
    }

    @Test
    public void listsLanguagesAndSavesTheCheckedOnesOnPause() {
        ActivityController<InputLanguageSelection> controller =
            Robolectric.buildActivity(InputLanguageSelection.class).setup();
        InputLanguageSelection activity = controller.get();
        assertEquals(2, activity.getPreferenceScreen().getPreferenceCount());
        CheckBoxPreference urdu = box(activity, "Urdu (urdu-pk)");
        CheckBoxPreference english = (CheckBoxPreference) activity.getPreferenceScreen()
            .getPreference(activity.getPreferenceScreen().getPreference(0) == urdu ? 1 : 0);
        assertTrue(urdu.isChecked());
        assertTrue(english.isChecked());
        assertTrue(String.valueOf(english.getTitle()).startsWith("English"));

        tap(activity, english);
        assertFalse(english.isChecked());
        controller.pause();
        ShadowLooper.idleMainLooper();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("ur_PK,", prefs.getString("selected_languages", null));

        // The saved list decides the boxes next time.
        InputLanguageSelection again = Robolectric.buildActivity(InputLanguageSelection.class).setup().get();
        assertTrue(box(again, "Urdu (urdu-pk)").isChecked());
        assertFalse(((CheckBoxPreference) again.getPreferenceScreen().getPreference(
            again.getPreferenceScreen().getPreference(0) == box(again, "Urdu (urdu-pk)") ? 1 : 0)).isChecked());
    }

    @Test
    public void nothingCheckedFallsBackToUrduAndEnglish() {
        ActivityController<InputLanguageSelection> controller =
            Robolectric.buildActivity(InputLanguageSelection.class).setup();
        InputLanguageSelection activity = controller.get();
        PreferenceScreen screen = activity.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) tap(activity, (CheckBoxPreference) screen.getPreference(i));
        controller.pause();
        ShadowLooper.idleMainLooper();
        assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("selected_languages", null));
        InputLanguageSelection again = Robolectric.buildActivity(InputLanguageSelection.class).setup().get();
        PreferenceScreen screen2 = again.getPreferenceScreen();
        for (int i = 0; i < screen2.getPreferenceCount(); i++) {
            assertTrue(((CheckBoxPreference) screen2.getPreference(i)).isChecked());
        }
    }
}

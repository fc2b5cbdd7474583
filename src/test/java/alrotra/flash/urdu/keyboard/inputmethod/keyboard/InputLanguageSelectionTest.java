/*
 * Exercises InputLanguageSelection, a preference screen with one checkbox per language, by tapping
 * its list rows and pausing it through an ActivityController. On pause, the checked locales are
 * written to the default shared preferences under selected_languages, and a freshly built screen
 * reads them back to set its boxes. If every box is cleared, nothing is stored, and the next
 * screen checks both languages again.
 */
package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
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

    /** The checkboxes in the order of the sorted language list: en_US, then ur_PK. */
    private static final int ENGLISH = 0, URDU = 1;

    /**
     * This relies on the screen holding only the language checkboxes, so an index into the
     * preference screen matches the list order.
     */
    private static CheckBoxPreference box(InputLanguageSelection activity, int index) {
        return (CheckBoxPreference) activity.getPreferenceScreen().getPreference(index);
    }

    /** Taps the row of pref in the screen's list. */
    private static void tap(InputLanguageSelection activity, CheckBoxPreference pref) {
        // Draining the looper first lets the list adapter reflect the current preference screen
        // before its rows are searched.
        ShadowLooper.idleMainLooper();
        ListView listView = activity.getListView();
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are matched by identity. performItemClick goes through the list's own click
            // path, the same as a finger tap, and that path toggles the checkbox.
            if (adapter.getItem(i) == pref) {
                listView.performItemClick(adapter.getView(i, null, listView), i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + pref.getTitle());
    }

    private static String saved(InputLanguageSelection activity) {
        ShadowLooper.idleMainLooper();
        // Returns null when the key is absent, which is what the fallback test expects after every
        // box is cleared.
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("selected_languages", null);
    }

    @Test
    public void listsLanguagesAndSavesTheCheckedOnesOnPause() {
        ActivityController<InputLanguageSelection> controller =
            Robolectric.buildActivity(InputLanguageSelection.class).setup();
        InputLanguageSelection activity = controller.get();
        assertEquals(2, activity.getPreferenceScreen().getPreferenceCount());
        CheckBoxPreference english = box(activity, ENGLISH);
        assertTrue(String.valueOf(english.getTitle()).startsWith("English"));
        assertEquals("Urdu (urdu-pk)", String.valueOf(box(activity, URDU).getTitle()));
        assertTrue(box(activity, URDU).isChecked());
        assertTrue(english.isChecked());

        tap(activity, english);
        assertFalse(english.isChecked());
        controller.pause();
        // Only Urdu is still checked, so the stored value is its locale followed by a trailing
        // comma.
        assertEquals("ur_PK,", saved(activity));

        // The saved list decides the boxes next time.
        InputLanguageSelection again = Robolectric.buildActivity(InputLanguageSelection.class).setup().get();
        assertTrue(box(again, URDU).isChecked());
        assertFalse(box(again, ENGLISH).isChecked());
    }

    @Test
    public void nothingCheckedFallsBackToUrduAndEnglish() {
        ActivityController<InputLanguageSelection> controller =
            Robolectric.buildActivity(InputLanguageSelection.class).setup();
        InputLanguageSelection activity = controller.get();
        tap(activity, box(activity, URDU));
        tap(activity, box(activity, ENGLISH));
        controller.pause();
        // With both boxes cleared, nothing is stored under the key, so the screen built below
        // falls back to checking both languages.
        assertNull(saved(activity));
        InputLanguageSelection again = Robolectric.buildActivity(InputLanguageSelection.class).setup().get();
        assertTrue(box(again, URDU).isChecked());
        assertTrue(box(again, ENGLISH).isChecked());
    }
}

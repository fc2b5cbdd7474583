/*
 * Tests SettingScreen, whose preference list sits under R.id.settings_content with the system list
 * id, below a toolbar. Rows are clicked through the list's own item-click path. The tests check
 * the row count, that a checkbox change is written to the default shared preferences, that the
 * languages row starts InputLanguageSelection, and that the toolbar's navigation button starts the
 * dashboard and finishes the screen.
 */
package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import alrotra.flash.urdu.keyboard.R;
import alrotra.flash.urdu.keyboard.activity.DashbordActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    private static ListView list(SettingScreen activity) {
        // Posted work is drained first so the preference list is filled before it is looked up.
        ShadowLooper.idleMainLooper();
        return (ListView) activity.findViewById(R.id.settings_content).findViewById(android.R.id.list);
    }

    /** Clicks the row whose preference has key, as a tap on the list does. */
    private static void clickRow(ListView listView, String key) {
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items that are not Preferences are skipped, and a row matches only by its key, so a
            // row without a key can never match.
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                listView.performItemClick(adapter.getView(i, null, listView), i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    @Test
    public void showsSettingsAndStoresAChangedCheckbox() {
        SettingScreen activity = Robolectric.buildActivity(SettingScreen.class).setup().get();
        ListView listView = list(activity);
        // prefs.xml: two categories and their six preferences.
        assertEquals(8, listView.getAdapter().getCount());
        assertTrue(listView.isShown());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The key starts unset, so reading false here shows that the click below is what writes
        // true.
        assertFalse(prefs.getBoolean("easy_urdu", false));
        clickRow(listView, "easy_urdu");
        // Idling applies any posted work from the click before the preference is read back.
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("easy_urdu", false));
    }

    @Test
    public void languagesEntryOpensInputLanguageSelection() {
        SettingScreen activity = Robolectric.buildActivity(SettingScreen.class).setup().get();
        clickRow(list(activity), "input_languages");
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InputLanguageSelection.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void backArrowOpensDashboard() {
        SettingScreen activity = Robolectric.buildActivity(SettingScreen.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        View navigation = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The last ImageButton child is taken as the toolbar's navigation button; navigation
            // stays null if the toolbar has none.
            if (toolbar.getChildAt(i) instanceof ImageButton) navigation = toolbar.getChildAt(i);
        }
        navigation.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DashbordActivity.class.getName(), started.getComponent().getClassName());
        // Besides starting the dashboard, the back arrow finishes the settings screen.
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks that the theme list offers four themes, and that applying one saves its index and sets
 * the key text colour that goes with it. Applying also sets the flags for a basic theme and moves
 * the Applied mark to that row. Rows are reached through helpers that scroll to a position and
 * idle the looper, so the RecyclerView has bound the holder before it is read.
 */
package alrotra.flash.urdu.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import alrotra.flash.urdu.keyboard.R;

@RunWith(RobolectricTestRunner.class)
public class StyleActivityTest {

    /**
     * Read with defaults opposite to the expected value, so each assertion proves the activity
     * wrote the key.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void applyingAThemeStoresItWithItsKeyColourAndMarksTheRow() {
        // As after a background was chosen on the background screen: no theme shows as applied.
        prefs.edit().putBoolean("keyboard_theme_other", true).commit();
        StyleActivity activity = Robolectric.buildActivity(StyleActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_theme);
        // Lets the list lay out, so the item count and row lookups see bound data.
        ShadowLooper.idleMainLooper();
        assertEquals(4, list.getAdapter().getItemCount());
        // With keyboard_theme_other true, no row is marked applied, so row 0 reads Apply.
        assertEquals("Apply", applyText(list, 0));

        // Applying row 2 turns keyboard_thame_basic on and both the image and other flags off.
        apply(list, 2);
        assertEquals(2, prefs.getInt("keyboard_theme", -1));
        assertEquals("#187ab7", prefs.getString("key_text_color", null));
        assertTrue(prefs.getBoolean("keyboard_thame_basic", false));
        assertFalse(prefs.getBoolean("keyboard_background_imageb", true));
        assertFalse(prefs.getBoolean("keyboard_theme_other", true));
        assertEquals("Applied", applyText(list, 2));
        assertEquals("Apply", applyText(list, 0));

        // The key text colour follows the theme: black for 0, blue for 2 (above), white for the rest.
        apply(list, 0);
        assertEquals("#000000", prefs.getString("key_text_color", null));
        apply(list, 3);
        assertEquals("#FFFFFF", prefs.getString("key_text_color", null));
    }

    /**
     * Clicks the row's apply image, then idles so the preference write and the row rebind finish
     * before the assertions.
     */
    private static void apply(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.applyImageView).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String applyText(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.applyTextView)).getText().toString();
    }

    private static android.view.View row(RecyclerView list, int position) {
        // Scrolling first makes sure a holder exists, since findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

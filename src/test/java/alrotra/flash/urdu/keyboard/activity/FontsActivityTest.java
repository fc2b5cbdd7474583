/*
 * Tests FontsActivity's three tabs (font, size, colour) and its reset menu. All four settings live
 * in the default shared preferences under keyboard_font, keyboard_key_text_size,
 * key_text_size_radio and key_text_color. Each tab writes there when changed, and each page's
 * preview key xQ shows what is stored. Selecting a tab makes its page reload from the preferences.
 * A tab's page is found by fragment type among the fragments that are resumed.
 */
package alrotra.flash.urdu.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import alrotra.flash.urdu.keyboard.R;
import app.flags.online.FontColorFragment;
import app.flags.online.FontFragment;
import app.flags.online.FontSizeFragment;

@RunWith(RobolectricTestRunner.class)
public class FontsActivityTest {

    private FontsActivity activity;
    private SharedPreferences prefs;

    private void start() {
        // A fresh activity per test; the preferences it reads are kept for checking and seeding.
        activity = Robolectric.buildActivity(FontsActivity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Runs queued work so the first page's fragment is attached and laid out.
        ShadowLooper.idleMainLooper();
    }

    /** Selects tab position as a tap on it does and returns that page's view. */
    private View selectTab(int position, Class<? extends Fragment> type) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // select() fires the tab's listeners as a tap does.
        tabs.getTabAt(position).select();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only a resumed fragment of the asked type counts, so a page kept alive but not shown
            // is skipped.
            if (type.isInstance(fragment) && fragment.isResumed()) return fragment.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private float sp(float size) {
        // Converts sp to pixels with the current display metrics, the same result as TextView
        // sizes set in sp.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, activity.getResources().getDisplayMetrics());
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, so the colour views must react to the down event alone.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static View row(RecyclerView list, int position, int id) {
        // Returns the view with the given id inside the row laid out at that adapter position.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void fontsTabAppliesAndMarksTheTappedFont() {
        start();
        RecyclerView list = selectTab(0, FontFragment.class).findViewById(R.id.recyclerView);
        // At start, font 0 is the selected row and shows its apply button.
        assertEquals(View.VISIBLE, row(list, 0, R.id.applybutton).getVisibility());
        // Tapping the title of row 2 stores 2 and moves the mark.
        row(list, 2, R.id.font_title).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, prefs.getInt("keyboard_font", 0));
        // Exactly one row shows its apply button: the tapped row swaps its title for the button,
        // and the old row swaps back.
        assertEquals(View.VISIBLE, row(list, 2, R.id.applybutton).getVisibility());
        assertEquals(View.GONE, row(list, 2, R.id.font_title).getVisibility());
        assertEquals(View.GONE, row(list, 0, R.id.applybutton).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0, R.id.font_title).getVisibility());
    }

    @Test
    public void sizeTabStoresSizeFromRadiosSeekBarAndButtons() {
        start();
        View page = selectTab(1, FontSizeFragment.class);
        Button key = page.findViewById(R.id.xQ);
        TextView preview = page.findViewById(R.id.key_text_size);

        page.findViewById(R.id.large).performClick();
        // The large radio stores size 18 and the radio's own name.
        assertEquals(18, prefs.getInt("keyboard_key_text_size", 0));
        assertEquals("large", prefs.getString("key_text_size_radio", null));
        // Sizes are compared in pixels with a tolerance for float rounding.
        assertEquals(sp(18), key.getTextSize(), 0.01f);

        // The up button adds 1 to the stored size and updates the preview number too.
        page.findViewById(R.id.seek_bar_up).performClick();
        assertEquals(19, prefs.getInt("keyboard_key_text_size", 0));
        assertEquals(sp(19), key.getTextSize(), 0.01f);
        assertEquals("19", preview.getText().toString());
        // The down button takes 1 off again, back to 18.
        page.findViewById(R.id.seek_bar_down).performClick();
        assertEquals(18, prefs.getInt("keyboard_key_text_size", 0));

        // A drag of the seek bar to 12: the size stays 12 and the small radio shows it.
        SeekBar bar = (SeekBar) ((ViewGroup) page.findViewById(R.id.discrete_seekbar)).getChildAt(0);
        SeekBar.OnSeekBarChangeListener drag = Shadows.shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // Progress 2 ends as stored size 12, as the assertion below requires.
        bar.setProgress(2);
        drag.onStopTrackingTouch(bar);
        assertEquals(12, prefs.getInt("keyboard_key_text_size", 0));
        assertEquals(sp(12), key.getTextSize(), 0.01f);
        // A size of 12 counts as small, so the small radio becomes checked.
        assertTrue(((RadioButton) page.findViewById(R.id.small)).isChecked());
    }

    @Test
    public void colorTabStoresThePickedColour() {
        start();
        View page = selectTab(2, FontColorFragment.class);
        Button key = page.findViewById(R.id.xQ);
        View hues = page.findViewById(R.id.top);
        View brightness = page.findViewById(R.id.bottom);
        // The layout must have given both bars a width, or the touch positions below would fall
        // outside them.
        assertTrue(hues.getWidth() > 0 && brightness.getWidth() > 0);
        // Top left is full red; the right end of the bottom bar is full brightness.
        touch(hues, 0, 0);
        // The touch is at the bar's right end, halfway down its height.
        touch(brightness, brightness.getWidth(), brightness.getHeight() / 2f);
        // The colour is stored as a #AARRGGBB string.
        assertEquals("#FFFF0000", prefs.getString("key_text_color", null));
        assertEquals(Color.RED, key.getCurrentTextColor());
    }

    @Test
    public void menuResetRestoresTheDefaults() {
        start();
        // Non-default values are stored first so the reset has something to undo.
        prefs.edit().putInt("keyboard_font", 4).putString("key_text_size_radio", "huge")
            .putInt("keyboard_key_text_size", 20).putString("key_text_color", "#FF00FF00").commit();
        // The toolbar's menu, as the action bar filled it from menu_font.
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.font_reset, 0);
        // Reset puts back font 0, medium, size 15 and an empty colour string.
        assertEquals(0, prefs.getInt("keyboard_font", -1));
        assertEquals("medium", prefs.getString("key_text_size_radio", null));
        assertEquals(15, prefs.getInt("keyboard_key_text_size", 0));
        assertEquals("", prefs.getString("key_text_color", null));
        // The screen restarts itself.
        assertTrue(activity.isFinishing());
        // It finishes and starts a new FontsActivity, so every tab rebuilds from the defaults.
        Intent restarted = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FontsActivity.class.getName(), restarted.getComponent().getClassName());
    }

    @Test
    public void eachTabRefreshesFromWhatIsStoredWhenSelected() {
        start();
        // Both other pages are visited first so their fragments already exist before the
        // preferences change. Coming back to them must then reload, not reuse old state.
        selectTab(1, FontSizeFragment.class);
        selectTab(2, FontColorFragment.class);
        // Stored meanwhile: font 1, and large nudged up to 19 and green.
        prefs.edit().putInt("keyboard_font", 1).putString("key_text_size_radio", "large")
            .putInt("keyboard_key_text_size", 19).putString("key_text_color", "#FF00FF00").commit();

        RecyclerView list = selectTab(0, FontFragment.class).findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper();
        // Row 1 is now marked and row 0 is not, read from what was stored.
        assertEquals(View.VISIBLE, row(list, 1, R.id.applybutton).getVisibility());
        assertEquals(View.GONE, row(list, 0, R.id.applybutton).getVisibility());

        View sizePage = selectTab(1, FontSizeFragment.class);
        Button sizeKey = sizePage.findViewById(R.id.xQ);
        // The size page shows 19 on the key, checks large and shows "19" in its preview.
        assertEquals(sp(19), sizeKey.getTextSize(), 0.01f);
        assertTrue(((RadioButton) sizePage.findViewById(R.id.large)).isChecked());
        assertEquals("19", ((TextView) sizePage.findViewById(R.id.key_text_size)).getText().toString());
        // Reloading does not change the stored size.
        assertEquals(19, prefs.getInt("keyboard_key_text_size", 0));
        // Font 1 is allerta_stencil, as the Fonts tab previews it.
        assertSame(ResourcesCompat.getFont(activity, R.font.allerta_stencil), sizeKey.getTypeface());

        View colorPage = selectTab(2, FontColorFragment.class);
        Button colorKey = colorPage.findViewById(R.id.xQ);
        // The colour page picks up the stored green, along with the stored size and font.
        assertEquals(Color.GREEN, colorKey.getCurrentTextColor());
        assertEquals(sp(19), colorKey.getTextSize(), 0.01f);
        assertSame(ResourcesCompat.getFont(activity, R.font.allerta_stencil), colorKey.getTypeface());
    }
}

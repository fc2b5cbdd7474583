package alrotra.flash.urdu.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import alrotra.flash.urdu.keyboard.R;

/** The older background screen (still declared): one list of built-in and folder backgrounds. */
@RunWith(RobolectricTestRunner.class)
public class BgChangerActivityTest {

    @Test
    public void listsTheBackgroundsAndApplyStoresTheChoice() throws Exception {
        File themes = new File(Environment.getExternalStorageDirectory(), ".keyboardThemes");
        themes.mkdirs();
        new File(themes, "mine.png").createNewFile();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("keyboard_thame_basic", true).commit();
        BgChangerActivity activity = Robolectric.buildActivity(BgChangerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.cardView22);
        ShadowLooper.idleMainLooper();
        assertEquals(11, list.getAdapter().getItemCount());

        row(list, 4).findViewById(R.id.applyImageView).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, prefs.getInt("keyboard_background", -1));
        assertFalse(prefs.getBoolean("keyboard_thame_basic", true));
        assertFalse(prefs.getBoolean("keyboard_background_imageb", true));
        assertTrue(prefs.getBoolean("keyboard_theme_other", false));
        assertEquals("#FFFFFF", prefs.getString("key_text_color", null));
        assertEquals("Applied", ((TextView) row(list, 4).findViewById(R.id.applyTextView)).getText().toString());
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

/*
 * Drives the background-image screen under Robolectric through its two tabs. It checks that an
 * image handed back from the crop screen is shown, stored under that tab's own preference key and
 * applied, and that images already saved are restored when the screen reopens. Each test writes
 * blank PNGs into a JUnit temporary folder, sets the default shared preferences, then builds the
 * activity to its resumed state. The helpers find a tab's fragment and run the shared choose, crop
 * and apply sequence. Flags are read with defaults opposite to the expected value, so an assertion
 * passes only when the screen wrote the key.
 */
package alrotra.flash.urdu.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import alrotra.flash.urdu.keyboard.R;
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.CropActivity;
import app.flags.online.LandscapeBackgroundFragment;
import app.flags.online.PortraitBackgroundFragment;

@RunWith(RobolectricTestRunner.class)
public class ImageChangerActivityTest {

    /**
     * A fresh folder for each test, deleted afterwards, so cropped files from one test cannot
     * reach another.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Compresses a blank width by height bitmap losslessly into a new temporary file; only its
     * width is checked later, e.g. png(30, 20) yields the 30 that the tabs assert on.
     */
    private File png(int width, int height) throws Exception {
        File file = temp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Returns the first attached fragment of the given class, or fails with its simple name when
     * the pager has not created that page yet.
     */
    private static <T extends Fragment> T fragment(ImageChangerActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The default store of the Robolectric application, the same store the screens write to;
     * Robolectric gives each test a new application, so values do not carry across tests.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Opens the crop screen from the tab's card, hands back a cropped image and applies it. */
    private static void cropAndApply(ImageChangerActivity activity, Fragment tab, int chooseId, int applyId,
                                     int orientation, File cropped) {
        // Choosing an image starts the crop screen rather than showing a picture at once; the
        // started intent is taken from the shadow's queue of started activities.
        tab.requireView().findViewById(chooseId).performClick();
        Intent crop = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is told the orientation, 0 for portrait and 1 for landscape; -1 here
        // would mean the extra was absent.
        assertEquals(orientation, crop.getIntExtra("ORIENTATION", -1));

        // Fakes the crop screen's answer with result code 2 and the cropped file's path; the tab
        // must load the bitmap from that path, so the shown width of 30 matches png(30, 20).
        Shadows.shadowOf(activity).receiveResult(crop, 2, new Intent().putExtra("CROPPED_FILE", cropped.getPath()));
        ImageView shown = tab.requireView().findViewById(R.id.backgroundView);
        assertEquals(30, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        tab.requireView().findViewById(applyId).performClick();
        // Applying turns on the image background and clears both theme flags, which callers preset
        // to true so that reading false proves a write; white key text goes with an image
        // background.
        assertTrue(prefs().getBoolean("keyboard_background_imageb", false));
        assertFalse(prefs().getBoolean("keyboard_thame_basic", true));
        assertFalse(prefs().getBoolean("keyboard_theme_other", true));
        assertEquals("#FFFFFF", prefs().getString("key_text_color", null));
    }

    @Test
    public void eachTabCropsAndAppliesItsImage() throws Exception {
        // Both theme flags start true, so the apply step has to clear them.
        prefs().edit().putBoolean("keyboard_thame_basic", true).putBoolean("keyboard_theme_other", true).commit();
        ImageChangerActivity activity = Robolectric.buildActivity(ImageChangerActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("Portrait", tabs.getTabAt(0).getText().toString());
        assertEquals("Landscape", tabs.getTabAt(1).getText().toString());
        PortraitBackgroundFragment portrait = fragment(activity, PortraitBackgroundFragment.class);
        File cropped = png(30, 20);

        // The portrait tab uses chooseImagePortrait and apply, and sends orientation 0.
        cropAndApply(activity, portrait, R.id.chooseImagePortrait, R.id.apply, 0, cropped);
        assertEquals(cropped.getPath(), prefs().getString("background_portrait", null));
        assertEquals("Applied", ((TextView) portrait.requireView().findViewById(R.id.apllying)).getText().toString());

        // Set again because the portrait apply cleared them, so the landscape apply must prove its
        // own writes.
        prefs().edit().putBoolean("keyboard_thame_basic", true).putBoolean("keyboard_theme_other", true).commit();
        tabs.getTabAt(1).select();
        // Selecting a tab only queues the page change; idling the main looper lets the pager
        // attach the landscape fragment before it is looked up.
        ShadowLooper.idleMainLooper();
        LandscapeBackgroundFragment landscape = fragment(activity, LandscapeBackgroundFragment.class);
        // The landscape tab uses btnApps2 and apply_img, and sends orientation 1.
        cropAndApply(activity, landscape, R.id.btnApps2, R.id.apply_img, 1, cropped);
        assertEquals(cropped.getPath(), prefs().getString("background_landscape", null));
        assertEquals("Applied", ((TextView) landscape.requireView().findViewById(R.id.tvApply)).getText().toString());
    }

    @Test
    public void reopenedOnSavedImagesApplyKeepsThem() throws Exception {
        // Two widths, 30 and 40, show which saved file each tab loaded.
        String portraitPath = png(30, 20).getPath();
        String landscapePath = png(40, 20).getPath();
        // Both paths plus the image flag set to true, as left by an earlier apply.
        prefs().edit().putString("background_portrait", portraitPath).putString("background_landscape", landscapePath)
                .putBoolean("keyboard_background_imageb", true).commit();
        ImageChangerActivity activity = Robolectric.buildActivity(ImageChangerActivity.class).setup().get();
        PortraitBackgroundFragment portrait = fragment(activity, PortraitBackgroundFragment.class);
        LandscapeBackgroundFragment landscape = fragment(activity, LandscapeBackgroundFragment.class);

        // The saved images show with the apply buttons, marked applied.
        ImageView portraitShown = portrait.requireView().findViewById(R.id.backgroundView);
        assertEquals(30, ((BitmapDrawable) portraitShown.getDrawable()).getBitmap().getWidth());
        // The choose button is hidden once a saved image is shown.
        assertEquals(View.GONE, portrait.requireView().findViewById(R.id.btnApps).getVisibility());
        assertEquals("Applied", ((TextView) portrait.requireView().findViewById(R.id.apllying)).getText().toString());
        ImageView landscapeShown = landscape.requireView().findViewById(R.id.backgroundView);
        assertEquals(40, ((BitmapDrawable) landscapeShown.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, landscape.requireView().findViewById(R.id.appChngLayout).getVisibility());

        // Pressing apply again must keep the saved paths, neither clearing nor replacing them.
        portrait.requireView().findViewById(R.id.apply).performClick();
        landscape.requireView().findViewById(R.id.apply_img).performClick();
        assertEquals(portraitPath, prefs().getString("background_portrait", null));
        assertEquals(landscapePath, prefs().getString("background_landscape", null));
        assertTrue(prefs().getBoolean("keyboard_background_imageb", false));
    }

    /** A saved image counts only while the image background is the one in use. */
    @Test
    public void savedPathWithoutImageFlagOffersChoice() throws Exception {
        // A path is saved but keyboard_background_imageb is left unset, so it reads as false.
        prefs().edit().putString("background_portrait", png(30, 20).getPath()).commit();
        ImageChangerActivity activity = Robolectric.buildActivity(ImageChangerActivity.class).setup().get();
        View tab = fragment(activity, PortraitBackgroundFragment.class).requireView();

        // With the flag off, the choose button is offered and the apply buttons stay hidden.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.btnApps).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.applybuttons).getVisibility());
    }
}

/*
 * Drives CropActivity the way the system would. Each test opens it with an ORIENTATION extra,
 * takes the ACTION_GET_CONTENT image picker it starts at once, and returns a pick result through
 * the shadow activity. The first test writes a 120 by 120 PNG into a JUnit temporary folder as the
 * picked image, presses the Crop button, and checks the result code, the CROPPED_FILE extra and
 * the shape of the cached JPEG. The other tests check that a missing file or a cancelled pick
 * produces no crop result.
 */
package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import alrotra.flash.urdu.keyboard.R;
import alrotra.flash.urdu.keyboard.inputmethod.scissors.CropView;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so picked.png
     * and missing.png never collide between tests.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * setup() runs create, start and resume, so the activity has already started its picker when
     * it is returned.
     */
    private static CropActivity open(int orientation) {
        Intent intent = new Intent().putExtra("ORIENTATION", orientation);
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    /** The picker that the activity opened at once. */
    private static Intent picker(CropActivity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so the picker can be
        // fetched only once per activity.
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        return pick;
    }

    @Test
    public void picksShowsAndCropsIntoTheOrientationsCacheFileAtItsRatio() throws Exception {
        File picked = temp.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Index 0 is portrait and 1 landscape, as passed to open. For orientation 1, a 300 by 100
        // crop passes (ratio 3.0), while a 300 by 110 crop (about 2.73) fails the 0.05 tolerance.
        String[] names = {"photo_portrait.jpg", "photo_landscape.jpg"};
        float[] ratios = {1.5f, 3.0f};
        for (int orientation = 0; orientation < 2; orientation++) {
            CropActivity activity = open(orientation);
            ShadowActivity shadow = Shadows.shadowOf(activity);
            shadow.receiveResult(picker(activity), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            CropView cropView = activity.findViewById(R.id.crop_view);
            // The drawable holds the decoded picked bitmap, 120 pixels wide, which shows the URI
            // was read before any crop.
            assertEquals(120, ((BitmapDrawable) cropView.getDrawable()).getBitmap().getWidth());
            // The view takes the orientation's ratio at the next layout, before the user presses Crop.
            ShadowLooper.idleMainLooper();

            activity.findViewById(R.id.btnCrop).performClick();
            // The crop result may arrive from another thread, so the loop drains the main looper
            // and sleeps 20 ms until the activity finishes or five seconds pass. If the result
            // never arrives, the assertion below fails instead of the test hanging.
            long deadline = System.currentTimeMillis() + 5000;
            while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertTrue(activity.isFinishing());
            File cache = new File(activity.getCacheDir(), names[orientation]);
            // The activity is expected to return result code 2 and the cache file's path in the
            // CROPPED_FILE extra.
            assertEquals(2, shadow.getResultCode());
            assertEquals(cache.getPath(), shadow.getResultIntent().getStringExtra("CROPPED_FILE"));
            BufferedImage cropped = ImageIO.read(cache);
            // The ratio is a float division of width by height; 0.05 allows for whole-pixel
            // rounding of the crop rectangle.
            assertEquals(ratios[orientation], (float) cropped.getWidth() / cropped.getHeight(), 0.05f);
        }
    }

    @Test
    public void cropAfterAFailedPickLeavesNoResult() throws Exception {
        CropActivity activity = open(0);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // This file is never created, so the picked URI points at nothing and the view gets a
        // drawable whose bitmap is null.
        File missing = new File(temp.getRoot(), "missing.png");
        shadow.receiveResult(picker(activity), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        CropView cropView = activity.findViewById(R.id.crop_view);
        assertNull(((BitmapDrawable) cropView.getDrawable()).getBitmap());

        activity.findViewById(R.id.btnCrop).performClick();
        // The fixed 200 ms sleep and one looper drain give any crop work time to run. The activity
        // must still be open, with no result intent and no portrait cache file.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertNull(shadow.getResultIntent());
        assertFalse(new File(activity.getCacheDir(), "photo_portrait.jpg").exists());
    }

    @Test
    public void cancelledPickCloses() {
        CropActivity activity = open(0);
        // A cancelled pick with no data intent ends the activity at once, without the Crop button
        // being pressed.
        Shadows.shadowOf(activity).receiveResult(picker(activity), Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}

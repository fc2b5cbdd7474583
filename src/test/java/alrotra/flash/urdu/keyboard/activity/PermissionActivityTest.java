/*
 * Checks that the permission screen asks for exactly one permission, the microphone, as soon as it
 * starts. It also checks that the screen finishes for each answer: granted, denied, or the empty
 * result given when the dialog is dismissed.
 */
package alrotra.flash.urdu.keyboard.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /** Opens the screen, checks it asks for the microphone, and gives the dialog's answer. */
    private static PermissionActivity launchAndAnswer(int... grantResults) {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // Robolectric grants nothing by itself, so a granted answer also marks the permission
        // granted on the application's shadow, keeping any check made inside the activity in line
        // with the answer; an empty array skips this.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        // Calls the callback directly, as the system would after the dialog, using the request
        // code and permissions the activity itself sent.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grantResults);
        return activity;
    }

    @Test
    public void asksForMicrophoneAndClosesWhenGranted() {
        assertTrue(launchAndAnswer(PackageManager.PERMISSION_GRANTED).isFinishing());
    }

    @Test
    public void closesWhenDeniedOrCancelled() {
        assertTrue(launchAndAnswer(PackageManager.PERMISSION_DENIED).isFinishing());
        // An empty result array stands for the dialog being dismissed.
        assertTrue(launchAndAnswer().isFinishing());
    }
}

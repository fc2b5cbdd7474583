/*
 * Tests FlashScreen, the FlashlightService it starts and stops, the home-screen widget and the
 * installer screen against Robolectric's camera, permission and widget shadows. The flash button
 * starts the service while the light is off and stops it while it is on. The service drives the
 * camera's flash mode and the widget image. Without camera permission, the tapped action waits for
 * the request and goes on once it is granted. Several checks read private fields (flashBitmap,
 * canvas, flashlight, camera) by reflection, so renaming those fields breaks these tests.
 */
package alrotra.flash.urdu.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import alrotra.flash.urdu.keyboard.R;
import mellario.flash.light.FlashlightService;
import mellario.flash.light.FlashlightWidget;
import mellario.flash.light.InstallerActivity;

@RunWith(RobolectricTestRunner.class)
public class FlashScreenTest {

    /**
     * Robolectric's application for the current test; its shadow records started and stopped
     * services and granted permissions.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Depth-first search for a TextView whose whole text equals text; unlike a visible-only walk,
     * hidden views also match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The colour of the circle last drawn into the bitmap that the flash button shows. */
    private static int iconColor(FlashScreen activity) {
        // The flash button's drawable must be a BitmapDrawable for this cast to hold.
        Bitmap icon = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.btnActionFlash)).getDrawable()).getBitmap();
        // The shown bitmap must be the activity's own flashBitmap, so circles drawn on its canvas
        // are what the button displays.
        assertSame(ReflectionHelpers.getField(activity, "flashBitmap"), icon);
        // Needs GraphicsMode LEGACY, under which the canvas shadow records each draw call.
        ShadowLegacyCanvas canvas = (ShadowLegacyCanvas) Shadows.shadowOf((Canvas) ReflectionHelpers.getField(activity, "canvas"));
        // The last entry in the circle history is the most recent draw, so repeated redraws report
        // the current state.
        return canvas.getDrawnCircle(canvas.getCirclePaintHistoryCount() - 1).paint.getColor();
    }

    @Test
    public void withoutCameraPermissionAsksFirst() {
        FlashScreen activity = Robolectric.buildActivity(FlashScreen.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // The test answers with the same request code the activity asked with, read from
        // FlashScreen's companion object.
        int code = FlashScreen.Companion.getCameraRequestCode();

        // Robolectric starts with no permissions granted, so the tap makes the activity ask for
        // the camera.
        activity.findViewById(R.id.btnActionFlash).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Robolectric does not answer permission requests, so the test delivers the result itself.
        activity.onRequestPermissionsResult(code, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Runs posted main-thread work so the denial message is in the window before the search.
        ShadowLooper.idleMainLooper();
        assertTrue(shows(activity.getWindow().getDecorView(), "Permission Denied, You cannot access Flash light"));
        // A denied request starts no light service.
        assertNull(Shadows.shadowOf(app()).getNextStartedService());

        // Granted after asking, the tapped action goes on.
        activity.findViewById(R.id.btnAddWidget).performClick();
        request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Granted in the shadow before the callback, so a recheck inside the activity also sees
        // the permission.
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(code, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The grant carries on with the tapped action, here opening the installer.
        assertEquals(InstallerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The screen turns while the prompt is open: the new one still goes on with the tapped action.
        Shadows.shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<FlashScreen> controller = Robolectric.buildActivity(FlashScreen.class).setup();
        controller.get().findViewById(R.id.btnAddWidget).performClick();
        // recreate destroys this instance and builds a new one, as a rotation does. The tapped
        // action must reach the new instance across that.
        FlashScreen turned = controller.recreate().get();
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The new instance made no request of its own, so the permission array is built by hand.
        turned.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(InstallerActivity.class.getName(),
                Shadows.shadowOf(turned).getNextStartedActivity().getComponent().getClassName());
        // The carried-on action opens only the installer; no light service is started.
        assertNull(Shadows.shadowOf(app()).getNextStartedService());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the canvas keeps what it drew
    public void flashButtonTurnsTheLightOnAndOff() {
        ShadowApplication shadowApp = Shadows.shadowOf(app());
        shadowApp.grantPermissions(Manifest.permission.CAMERA);
        // Torch is listed as a supported flash mode before the service opens the camera.
        Camera.Parameters cameraParams = Camera.open().getParameters();
        Shadows.shadowOf(cameraParams).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF,
                Camera.Parameters.FLASH_MODE_TORCH);
        FlashScreen activity = Robolectric.buildActivity(FlashScreen.class).setup().get();

        activity.findViewById(R.id.btnActionFlash).performClick();
        // The shadow only records the startService call; the test then runs the service itself
        // from that intent.
        Intent started = shadowApp.getNextStartedService();
        assertEquals(FlashlightService.class.getName(), started.getComponent().getClassName());
        ServiceController<FlashlightService> controller =
                Robolectric.buildService(FlashlightService.class, started).create().startCommand(0, 0);
        // Reaches the camera held by the service's private flashlight object.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(controller.get(), "flashlight"), "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(Shadows.shadowOf(camera).isPreviewing());
        // Keeps the icon colour drawn for the on state to compare after switching off.
        int on = iconColor(activity);

        // A second tap while the light is on stops the service instead of starting it.
        activity.findViewById(R.id.btnActionFlash).performClick();
        assertEquals(FlashlightService.class.getName(),
                shadowApp.getNextStoppedService().getComponent().getClassName());
        // Destroy is the system's next step after a stop; it must end the preview and release the
        // camera.
        controller.destroy();
        assertFalse(Shadows.shadowOf(camera).isPreviewing());
        assertTrue(Shadows.shadowOf(camera).isReleased());
        // Switching off redraws the icon in a colour other than the on colour.
        assertNotEquals(on, iconColor(activity));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void lampShowsTheOffIconBeforeAnyTap() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        FlashScreen activity = Robolectric.buildActivity(FlashScreen.class).setup().get();
        // Icon colour before any tap, with no service running.
        int before = iconColor(activity);
        activity.findViewById(R.id.btnActionFlash).performClick();
        activity.findViewById(R.id.btnActionFlash).performClick();
        // Two taps bring the icon back to its starting colour, so it alternates from an off start.
        assertEquals(before, iconColor(activity));
    }

    @Test
    public void widgetTurnsTheLightOnAndOff() {
        ShadowApplication shadowApp = Shadows.shadowOf(app());
        Shadows.shadowOf(Camera.open().getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF,
                Camera.Parameters.FLASH_MODE_TORCH);
        // The widget shadow hosts a placed widget: createWidget calls the provider's onUpdate, and
        // getViewFor gives the inflated view.
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app()));
        ImageView widget = widgets.getViewFor(widgets.createWidget(FlashlightWidget.class, R.layout.widget_layout))
                .findViewById(R.id.switchWidget);

        // The click fires the widget's PendingIntent, which the application shadow records as a
        // started service.
        widget.performClick();
        ServiceController<FlashlightService> controller =
                Robolectric.buildService(FlashlightService.class, shadowApp.getNextStartedService()).create().startCommand(0, 0);
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(controller.get(), "flashlight"), "camera");
        assertTrue(Shadows.shadowOf(camera).isPreviewing());
        // Once running, the service has redrawn the widget with the on image.
        assertEquals(R.drawable.flash_widget_on, Shadows.shadowOf(widget.getDrawable()).getCreatedFromResId());

        widget.performClick();
        // The second tap sends the toggle intent again to the running service, which then stops
        // itself instead of being stopped from outside.
        controller.withIntent(shadowApp.getNextStartedService()).startCommand(0, 0);
        assertTrue(Shadows.shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertTrue(Shadows.shadowOf(camera).isReleased());
        // After destroy the widget shows the off image again.
        assertEquals(R.drawable.flash_widget_off, Shadows.shadowOf(widget.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void serviceWithoutTorchUsesFlashOnAndStopsWithoutAnyLight() {
        Camera.Parameters cameraParams = Camera.open().getParameters();
        // Without torch, FLASH_MODE_ON is the mode the service falls back to.
        Shadows.shadowOf(cameraParams).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF,
                Camera.Parameters.FLASH_MODE_ON);
        Intent intent = new Intent(app(), FlashlightService.class);
        FlashlightService service = Robolectric.buildService(FlashlightService.class, intent).create()
                .startCommand(0, 0).get();
        // That mode is set on the camera's parameters, and the service keeps running.
        assertEquals(Camera.Parameters.FLASH_MODE_ON, cameraParams.getFlashMode());
        assertFalse(Shadows.shadowOf(service).isStoppedBySelf());

        // With only off supported, a newly built service has no usable light mode.
        Shadows.shadowOf(cameraParams).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF);
        service = Robolectric.buildService(FlashlightService.class, intent).create().startCommand(0, 0).get();
        // It shows the err_available text and stops itself.
        assertEquals(app().getString(R.string.err_available), ShadowToast.getTextOfLatestToast());
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void addWidgetOpensInstaller() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        FlashScreen activity = Robolectric.buildActivity(FlashScreen.class).setup().get();
        activity.findViewById(R.id.btnAddWidget).performClick();
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InstallerActivity.class.getName(), opened.getComponent().getClassName());
        // The installer is built from the exact intent the flash screen sent.
        InstallerActivity installer = Robolectric.buildActivity(InstallerActivity.class, opened).setup().get();
        assertTrue(shows(installer.getWindow().getDecorView(), app().getString(R.string.info_description)));
    }
}

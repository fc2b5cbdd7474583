/*
 * Runs as a started foreground service. Each start command either stops it, on the turn-off action
 * or on a toggle while the light is held, or posts the ongoing notification and, if no camera is
 * held, opens one and turns its light on. A non-null flashlight field means the camera is held.
 * onDestroy releases the camera and marks the widget off. A failed open shows a toast and stops
 * the service.
 */
package mellario.flash.light;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.io.IOException;

import alrotra.flash.urdu.keyboard.R;
import mellario.flash.light.camera.CameraFlashlight;
import mellario.flash.light.camera.FlashlightControl;

/**
 * Keeps the camera's light on while it runs in the foreground; its notification's action turns
 * it off, and the widget's toggle action turns it off when it is on. Stopping the service releases
 * the camera and shows the light off on the widget.
 */
public class FlashlightService extends Service {
    private static final String ACTION_TURN_OFF = "mellario.flash.light.action.TURN_OFF";
    static final String ACTION_TOGGLE = "mellario.flash.light.action.TOGGLE";
    private static final String CHANNEL_ID = "flashlight";
    private static final int NOTIFICATION_ID = 1;

    private FlashlightControl flashlight;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // && binds tighter than ||, so TURN_OFF always stops. TOGGLE stops only when a light is
        // held; a TOGGLE with no light falls through and turns it on.
        if (intent != null && (ACTION_TURN_OFF.equals(intent.getAction())
                || ACTION_TOGGLE.equals(intent.getAction()) && flashlight != null)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Reached by every start that does not stop, including repeats while the light is already
        // on.
        startForeground(NOTIFICATION_ID, buildNotification());
        // Keeps a repeated start from opening the camera a second time.
        if (flashlight == null) {
            try {
                // If startFlashlight throws, the field is already set, so onDestroy still releases
                // the camera.
                flashlight = new CameraFlashlight(Camera.open());
                flashlight.startFlashlight();
                FlashlightWidget.update(this, true);
            } catch (IOException | RuntimeException e) {
                // No camera, or one without a usable light.
                Toast.makeText(this, R.string.err_available, Toast.LENGTH_LONG).show();
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Null after a failed Camera.open, and then neither the release nor the widget update
        // happens.
        if (flashlight != null) {
            flashlight.releaseCamera();
            flashlight = null;
            FlashlightWidget.update(this, false);
        }
        super.onDestroy();
    }

    private android.app.Notification buildNotification() {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                getString(R.string.flashlight_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent turnOff = new Intent(this, FlashlightService.class).setAction(ACTION_TURN_OFF);
        // FLAG_IMMUTABLE exists only from API 23, so older releases add no flag. Request code 0
        // with FLAG_UPDATE_CURRENT reuses one pending intent across starts.
        PendingIntent turnOffIntent = PendingIntent.getService(this, 0, turnOff,
            PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        return new NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_menu_camera)
            .setContentTitle(getString(R.string.flashlight_on))
            .setOngoing(true)
            .addAction(0, getString(R.string.notification_action_turn_off), turnOffIntent)
            .build();
    }
}

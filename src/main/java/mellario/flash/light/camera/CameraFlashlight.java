/*
 * Turns on a camera's light by setting a flash mode and running a preview with no on-screen view,
 * and later stops the preview and frees the camera.
 */
package mellario.flash.light.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;
import java.util.List;

/**
 * A flashlight that uses the camera lighting
 */
public class CameraFlashlight implements FlashlightControl {

    private Camera camera;

    public CameraFlashlight(Camera camera) {
        this.camera = camera;
    }

    private void configFlashParameters(Camera.Parameters params) {
        Log.v("FlashlightService", "configFlashParameters");
        List<String> flashModes = params.getSupportedFlashModes();
        // Prefers torch mode and falls back to on; it throws IllegalStateException when the camera
        // lists no flash modes or supports neither of those two.
        if (flashModes == null){
            throw new IllegalStateException();
        }else  if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else if (flashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public void releaseCamera() {
        if (camera != null){
            camera.stopPreview();
            camera.release();
        }
        // The field is set to null even when it is already null, so calling release twice is
        // harmless; startFlashlight must not follow it, because it reads camera without a null
        // check.
        camera = null;
    }

    @Override
    public void startFlashlight() throws IOException {
        Camera.Parameters params = camera.getParameters();
        configFlashParameters(params);
        camera.setParameters(params);
        // startPreview needs a preview target, so a SurfaceTexture that is never shown on screen
        // is attached first.
        camera.setPreviewTexture(new SurfaceTexture(0));
        camera.startPreview();
    }
}

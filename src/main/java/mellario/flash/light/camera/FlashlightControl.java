/*
 * Starts and releases a device light; startFlashlight may throw IOException.
 */
package mellario.flash.light.camera;

import java.io.IOException;

public interface FlashlightControl {

    public void releaseCamera();

    public void startFlashlight() throws IOException;
}

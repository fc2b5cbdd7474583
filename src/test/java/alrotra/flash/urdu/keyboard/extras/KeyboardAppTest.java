/*
 * Checks under Robolectric that the running application is a KeyboardApp, and that the companion's
 * disable and enable calls switch the dashboard activity's component state in the package manager.
 * The state is read back after each call.
 */
package alrotra.flash.urdu.keyboard.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrotra.flash.urdu.keyboard.activity.DashbordActivity;

@RunWith(RobolectricTestRunner.class)
public class KeyboardAppTest {

    @Test
    public void appStartsThroughKeyboardAppWhichSwitchesTheDashboardOffAndOn() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof KeyboardApp);
        PackageManager pm = app.getPackageManager();
        ComponentName dashboard = new ComponentName(app, DashbordActivity.class);

        // Disabling first and enabling last leaves the dashboard enabled when the test ends.
        KeyboardApp.Companion.disableDashboardActivity(app);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(dashboard));
        KeyboardApp.Companion.enableDashboardActivity(app);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(dashboard));
    }
}

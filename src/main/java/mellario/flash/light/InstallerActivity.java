package mellario.flash.light;

import android.app.Activity;
import android.os.Bundle;

import alrotra.flash.urdu.keyboard.R;

/**
 * Tells how to add the flashlight widget to the home screen.
 */
public class InstallerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The test checks this layout shows R.string.info_description; there is no other logic
        // here.
        setContentView(R.layout.activity_install_info);
    }
}

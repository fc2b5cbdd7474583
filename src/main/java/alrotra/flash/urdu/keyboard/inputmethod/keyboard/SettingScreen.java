/*
 * Shows the settings screen: a SettingsFragment placed into settings_content below a toolbar whose
 * back arrow opens DashbordActivity and finishes this activity.
 */
package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import alrotra.flash.urdu.keyboard.R;
import alrotra.flash.urdu.keyboard.activity.DashbordActivity;
import app.resource.settings.SettingsFragment;

public class SettingScreen extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        myToolbar.setNavigationIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_backarrow));
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow starts the dashboard explicitly instead of just returning, then
                // finishes so this screen leaves the back stack.
                Intent i = new Intent(SettingScreen.this, DashbordActivity.class);
                startActivity(i);
                finish();
            }
        });

        androidx.fragment.app.FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            SettingsFragment settingFragment = new SettingsFragment();
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            // replace runs on each onCreate, so a recreated activity puts a new fragment into the
            // container.
            transaction.replace(R.id.settings_content, settingFragment);
            transaction.commit();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;

    }

}

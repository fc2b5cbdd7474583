/*
 * A fragment that is kept across activity re-creation receives the result of a permission request
 * made with code 100 and reports it to its host activity. onActivityCreated casts the activity to
 * MicPermissionListener, and if the cast throws, the exception is printed and the listener stays
 * unset. The result handler reports false with a string-resource message at the first denied
 * entry, and otherwise reports true with a null message.
 */
package app.ads.nativead;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import alrotra.flash.urdu.keyboard.R;

public class MicPermissionFragment extends Fragment {
    private MicPermissionListener listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try
        {
            // This runs again each time an activity is created, so a retained instance points at
            // the current activity rather than a destroyed one.
            this.listener = (MicPermissionListener) this.getActivity();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100)
        {
            // An empty grantResults array skips the loop and is reported as granted.
            for (int grantResult : grantResults)
            {
                if (grantResult != PackageManager.PERMISSION_GRANTED)
                {
                    this.listener.onPermissionResult(false, this.getResources().getString(R.string.ds_mic_permissions_required));
                    return;
                }
            }
            this.listener.onPermissionResult(true, null);
        }
    }
}

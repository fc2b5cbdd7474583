/*
 * Shows a framework PreferenceScreen inside a ListFragment, with PreferenceHelper creating and
 * driving the PreferenceManager. onCreate creates the manager and inflates R.xml.prefs. Binding
 * the screen to the list waits for activity creation: the created and screenSet flags decide
 * whether to bind directly or post message 1 to the handler. The manager is passed to
 * PreferenceHelper at start, stop, destroy and on activity results. Preference clicks go to the
 * activity when it implements OnPreferenceScreenClickListener. Screen state is saved under
 * "android:preferences" and restored after binding.
 */
package app.resource.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

public class SettingsFragment extends ListFragment implements PreferenceHelper.OnPreferenceTreeClickListener {
    /**
     * Becomes true at the end of onActivityCreated, and from then on a new screen is bound through
     * a posted message.
     */
    private boolean created;
    private PreferenceManager preferenceManager;
    /**
     * True once a non-null screen has been accepted, which makes onActivityCreated bind at once.
     */
    private boolean screenSet;
    /**
     * Message what 1 means rebind the current screen, and it runs on the thread whose looper the
     * handler was created on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                SettingsFragment.this.bindPreferences();
            }
        }
    };
    private final Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            if (SettingsFragment.this.getListView() != null)
                SettingsFragment.this.getListView().focusableViewAvailable(SettingsFragment.this.getListView());
        }
    };

    /**
     * setListShown(true) is called even when there is no screen to bind.
     */
    private void bindPreferences() {
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        if (preferenceScreen != null) {
            // bind sets the screen's adapter on the list view and listens for its item clicks.
            preferenceScreen.bind(getListView());
        }
        setListShown(true);
    }

    private void postBindPreferences() {
        // Checking for a pending message folds several quick screen changes into one bind.
        if (!this.handler.hasMessages(1)) {
            this.handler.obtainMessage(1).sendToTarget();
        }
    }

    private void ensurePreferenceManager() {
        // The manager is assigned only in onCreate, so calls made before that point fail here.
        if (this.preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null) {
            Bundle container = new Bundle();
            screen.saveHierarchyState(container);
            // onActivityCreated reads back this same key.
            outState.putBundle("android:preferences", container);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The click listener is registered only while the fragment is started and cleared again in
        // onStop.
        PreferenceHelper.setTreeClickListener(this.preferenceManager, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        PreferenceHelper.stop(this.preferenceManager);
        PreferenceHelper.setTreeClickListener(this.preferenceManager, null);
    }

    public void setPreferencesFromResource(int resId) {
        ensurePreferenceManager();
        // The inflated screen goes through setPreferenceScreen, so the same binding rules apply to
        // it.
        setPreferenceScreen(PreferenceHelper.inflateFromResource(this.preferenceManager, requireActivity(), resId, getPreferenceScreen()));
    }

    protected int dpToPx(int dp) {
        // For example, 8 dp at density 2.0 gives 16 px, and at density 1.5 it gives 12 px.
        return Math.round(dp * requireActivity().getResources().getDisplayMetrics().density);
    }

    public Preference findPreference(CharSequence key) {
        // Returns null before onCreate instead of throwing.
        return this.preferenceManager == null ? null : this.preferenceManager.findPreference(key);
    }

    public PreferenceManager getPreferenceManager() {
        return this.preferenceManager;
    }

    public PreferenceScreen getPreferenceScreen() {
        return PreferenceHelper.getScreen(this.preferenceManager);
    }

    public void setPreferenceScreen(PreferenceScreen preferenceScreen) {
        // Nothing changes unless PreferenceHelper.setScreen returns true and the screen is
        // non-null; before activity creation only the flag is set.
        if (PreferenceHelper.setScreen(this.preferenceManager, preferenceScreen) && preferenceScreen != null) {
            this.screenSet = true;
            if (this.created) {
                postBindPreferences();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The screen set in onCreate is bound here synchronously, and created is set afterwards,
        // so that earlier call posted no message.
        if (this.screenSet) {
            bindPreferences();
        }
        this.created = true;
        // Restoring after binding lets the bound screen take back its saved hierarchy state.
        if (savedInstanceState != null) {
            Bundle container = savedInstanceState.getBundle("android:preferences");
            if (container != null) {
                PreferenceScreen screen = getPreferenceScreen();
                if (screen != null) {
                    screen.restoreHierarchyState(container);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PreferenceHelper.onActivityResult(this.preferenceManager, requestCode, resultCode, data);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Clicks are passed on only when the activity implements OnPreferenceScreenClickListener. Otherwise
        // false means the click is not handled.
        if (requireActivity() instanceof OnPreferenceScreenClickListener) {
            return ((OnPreferenceScreenClickListener) requireActivity()).onItemClick(this, preference);
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager must exist before setPreferencesFromResource, which checks for it.
        this.preferenceManager = PreferenceHelper.createManager(requireActivity(), 100);
        setPreferencesFromResource(alrotra.flash.urdu.keyboard.R.xml.prefs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // android.R.id.list is the list id ListFragment's default layout uses, and a null check
        // guards against a layout without it.
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        if (listView != null) {
            int padding = dpToPx(8);
            listView.setPadding(padding, 0, padding, 0);
            // Turning off clipping to the 8 dp side padding lets the rows draw into the padding,
            // and the scrollbars overlay outside it.
            listView.setClipToPadding(false);
            listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceHelper.destroy(this.preferenceManager);
    }

    @Override
    public void onDestroyView() {
        // Pending bind messages and the focus runnable are dropped before the view goes away, so
        // none can run against a destroyed list.
        this.handler.removeCallbacks(this.focusRunnable);
        this.handler.removeMessages(1);
        super.onDestroyView();
    }

    public interface OnPreferenceScreenClickListener {
        /**
         * The value returned here becomes the result of onPreferenceTreeClick.
         */
        boolean onItemClick(SettingsFragment settingsFragment, Preference preference);
    }
}

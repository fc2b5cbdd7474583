/*
 * Exercises the background screen's Offline and Online tabs against real files and a local HTTP
 * server. Offline lists built-in backgrounds plus the images in the .keyboardThemes folder on
 * emulated external storage. Online fetches a flag list from the base URL stored under
 * flags_base_url, leaves out names already in that folder, and downloads a chosen image into it.
 * startServer launches a Python helper and stores the URL it prints. waitFor polls in real time
 * because fetches and downloads complete outside the main looper's idle pass. Each test prepares
 * the folder and preferences before building the activity.
 */
package alrotra.flash.urdu.keyboard.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

import alrotra.flash.urdu.keyboard.R;
import app.flags.online.OnlineFlagsFragment;
import app.flags.online.ThemeFlagsFragment;
import app.resource.model.FlagItem;

@RunWith(RobolectricTestRunner.class)
public class BgChangerActivityTest {

    /**
     * Fixed image bytes that writePng puts into every test file; the tests check only names,
     * counts and whether a file is non-empty.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /**
     * The server process from startServer, killed in tearDown; null in tests that start none.
     */
    private Process server;
    private File themes;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // As on a device: the backgrounds folder lives on mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The folder the screen reads saved backgrounds from and downloads into.
        themes = new File(Environment.getExternalStorageDirectory(), ".keyboardThemes");
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void tearDown() {
        // Stops the helper so no server outlives its test.
        if (server != null) server.destroy();
    }

    @Test
    public void offlineListsBuiltInAndFolderBackgroundsAndApplyStoresTheChoice() throws Exception {
        // With one image in the folder the offline list has 11 rows; the image flag starts true,
        // so applying must clear it.
        writePng(themes, "mine.png");
        prefs.edit().putBoolean("keyboard_background_imageb", true).commit();
        BgChangerActivity activity = Robolectric.buildActivity(BgChangerActivity.class).setup().get();
        RecyclerView offline = list(fragment(activity, ThemeFlagsFragment.class));

        assertEquals(11, offline.getAdapter().getItemCount());
        assertEquals("Apply", applyText(offline, 0));

        // Applies the last of the 11 rows; its position is stored as keyboard_background.
        row(offline, 10).itemView.findViewById(R.id.applyImageView).performClick();
        assertEquals(10, prefs.getInt("keyboard_background", -1));
        assertFalse(prefs.getBoolean("keyboard_background_imageb", true));
        assertFalse(prefs.getBoolean("keyboard_thame_basic", true));
        assertTrue(prefs.getBoolean("keyboard_theme_other", false));
        assertEquals("#FFFFFF", prefs.getString("key_text_color", null));
        assertEquals("Applied", applyText(offline, 10));
        assertEquals("Apply", applyText(offline, 0));
    }

    @Test
    public void onlineListsServedFlagsOnceLessDownloadedAndDownloadsIntoOffline() throws Exception {
        // The served images live in Robolectric's temp directory, apart from the themes folder.
        File served = RuntimeEnvironment.getTempDirectory().create("flags").toFile();
        writePng(served, "a.png");
        writePng(served, "b.png");
        writePng(served, "c.png");
        // a.png is already downloaded, so the online list should hold only b.png and c.png.
        writePng(themes, "a.png");
        startServer(served);
        BgChangerActivity activity = Robolectric.buildActivity(BgChangerActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        OnlineFlagsFragment online = fragment(activity, OnlineFlagsFragment.class);
        RecyclerView onlineList = list(online);

        // First fetch: wait for any adapter to appear.
        RecyclerView.Adapter<?> first = selectAndWaitForList(tabs, onlineList, null);
        assertEquals("b.png,c.png", titles(online.getMFlaglist()));
        // Leaving and returning to the tab triggers another fetch; waiting for an adapter other
        // than the first proves a new list was set, and it still has two rows, not a doubled
        // listing.
        tabs.getTabAt(0).select();
        selectAndWaitForList(tabs, onlineList, first);
        assertEquals(2, onlineList.getAdapter().getItemCount());

        // Downloading row 0, b.png, writes it into themes; length() is 0 both while the file is
        // missing and while it is empty, so the wait ends only once bytes have landed.
        row(onlineList, 0).itemView.findViewById(R.id.downloadImage).performClick();
        waitFor(() -> new File(themes, "b.png").length() > 0);
        // The downloaded row leaves the online list, leaving c.png first.
        assertEquals(1, onlineList.getAdapter().getItemCount());
        assertEquals("c.png", online.getMFlaglist().get(0).getTitle());

        // Back on Offline, idling lets the tab rebuild its list from the folder.
        tabs.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        ThemeFlagsFragment offline = fragment(activity, ThemeFlagsFragment.class);
        // With two images now in the folder, there is one row more than the 11 of the single-image
        // case.
        assertEquals(12, list(offline).getAdapter().getItemCount());
        // For offline rows the FlagItem description holds the file path, as paths() reads it.
        assertTrue(paths(offline.getFlags()).contains(new File(themes, "b.png").getPath()));
    }

    @Test
    public void onlineDownloadThatFailsKeepsTheRowAndSaysSo() throws Exception {
        File served = RuntimeEnvironment.getTempDirectory().create("flags").toFile();
        writePng(served, "a.png");
        startServer(served);
        BgChangerActivity activity = Robolectric.buildActivity(BgChangerActivity.class).setup().get();
        RecyclerView onlineList = list(fragment(activity, OnlineFlagsFragment.class));
        selectAndWaitForList(activity.findViewById(R.id.tab_layout), onlineList, null);
        // Deleted after the list is shown, so the row stays while its download fails on the
        // server.
        assertTrue(new File(served, "a.png").delete());

        row(onlineList, 0).itemView.findViewById(R.id.downloadImage).performClick();
        waitFor(() -> "Unable to download image".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, onlineList.getAdapter().getItemCount());
        // A failed download leaves neither a removed row nor a file behind.
        assertFalse(new File(themes, "a.png").exists());

        // The image comes but cannot be saved, a file standing where the folder goes: no success.
        writePng(served, "a.png");
        // themes does not exist yet in this test, so createNewFile succeeds and the later save
        // cannot create the folder.
        assertTrue(themes.createNewFile());
        // Cleared so the next wait sees the second toast rather than the first.
        ShadowToast.reset();
        row(onlineList, 0).itemView.findViewById(R.id.downloadImage).performClick();
        // Waits for any toast and then asserts its text, so a different message fails the test
        // rather than timing out.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unable to download image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineSaysUnableToFetchWhenNothingAnswers() throws Exception {
        int port;
        // Binding port 0 picks a free port; closing the socket leaves it unbound, so connections
        // to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        prefs.edit().putString("flags_base_url", "http://127.0.0.1:" + port + "/urdukeyboard/allFlags/").commit();
        BgChangerActivity activity = Robolectric.buildActivity(BgChangerActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);

        tabs.getTabAt(1).select();
        waitFor(() -> "Unable to fetch data from server".equals(ShadowToast.getTextOfLatestToast()));
        // The list gets an adapter even on failure, but an empty one.
        assertEquals(0, list(fragment(activity, OnlineFlagsFragment.class)).getAdapter().getItemCount());
    }

    private void startServer(File folder) throws IOException {
        // Runs stubs/flags_server.py, relative to the working directory, with port 0 and the
        // folder to serve; stderr goes to a .log file beside that folder.
        server = new ProcessBuilder("python3", new File("stubs/flags_server.py").getAbsolutePath(), "0",
                folder.getAbsolutePath())
                .redirectError(new File(folder.getParentFile(), folder.getName() + ".log"))
                .start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        prefs.edit().putString("flags_base_url", line.substring(line.indexOf("http://"))).commit();
    }

    /** Selects the Online tab and waits for its fetch to set a list other than {@code previous}. */
    private static RecyclerView.Adapter<?> selectAndWaitForList(TabLayout tabs, RecyclerView list,
                                                               RecyclerView.Adapter<?> previous) throws Exception {
        tabs.getTabAt(1).select();
        // The null check comes first because the list has no adapter until a fetch sets one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter() != previous);
        return list.getAdapter();
    }

    private static void writePng(File folder, String name) throws IOException {
        // Creates the folder and any parents, and does nothing if it already exists.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(PNG);
        }
    }

    private static <T extends Fragment> T fragment(BgChangerActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the pager");
    }

    private static RecyclerView list(Fragment fragment) {
        // Uses getView, so a fragment without a view throws NullPointerException at findViewById.
        return fragment.getView().findViewById(R.id.list_theme);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Scrolls and idles so the holder is laid out; otherwise the lookup returns null.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String applyText(RecyclerView list, int position) {
        return ((TextView) row(list, position).itemView.findViewById(R.id.applyTextView)).getText().toString();
    }

    private static String titles(List<FlagItem> items) {
        List<String> names = new ArrayList<>();
        for (FlagItem item : items) names.add(item.getTitle());
        return String.join(",", names);
    }

    private static List<String> paths(List<FlagItem> items) {
        List<String> names = new ArrayList<>();
        // For offline rows the description is the image's file path.
        for (FlagItem item : items) names.add(item.getDescription());
        return names;
    }

    /**
     * Polls for up to 10 seconds of wall-clock time. Each round idles the main looper so posted
     * callbacks run, checks the condition, then sleeps 20 ms for background work. The condition is
     * checked before the deadline, so one met on the last round still passes; otherwise the
     * assertion fails with "timed out".
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}

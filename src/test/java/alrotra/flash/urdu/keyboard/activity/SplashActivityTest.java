/*
 * Covers the splash screen's two start paths, chosen by the onLetsGoClicked preference. On first
 * launch it shows a policy card with tappable links and a button that opens the keyboard-enabling
 * screen and records the tap. On later launches it shows a loader that moves on by itself after a
 * delay. A third test turns ads off through the static AdConfig flag and checks that the loader
 * then moves on after about a second. The PrefsHelper singleton is cleared before each test so it
 * binds to that test's application.
 */
package alrotra.flash.urdu.keyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import alrotra.flash.urdu.keyboard.R;
import app.ads.nativead.PrefsHelper;
import app.resource.config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The current test's application, which owns the preferences read and written here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefsHelper() {
        // PrefsHelper keeps the first caller's preferences in a static field; each test has a new app.
        ReflectionHelpers.setStaticField(PrefsHelper.class, "instance", null);
    }

    @Test
    public void firstLaunchShowsPolicyLinksAndLetsGoMovesOnAndIsRemembered() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // On first launch the card is visible and the loader invisible, the reverse of a later
        // launch.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvLoader).getVisibility());

        // Each link of the policy text is tappable and opens its page (no Custom Tabs service here).
        TextView policy = activity.findViewById(R.id.policyText);
        Spanned text = (Spanned) policy.getText();
        assertTrue(policy.getMovementMethod() instanceof LinkMovementMethod);
        // The shown text holds no URLSpan, so its links are some other ClickableSpan; each one is
        // found by the range its URLSpan covers in a fresh parse of the same string resource,
        // which relies on both texts having the same characters.
        assertEquals(0, text.getSpans(0, text.length(), URLSpan.class).length);
        // With the custom-tabs service action unbindable, a click falls back to a plain
        // ACTION_VIEW intent that the shadow records.
        Shadows.shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        Spanned html = Html.fromHtml(activity.getString(R.string.agree_policy_link), Html.FROM_HTML_MODE_LEGACY);
        URLSpan[] urls = html.getSpans(0, html.length(), URLSpan.class);
        assertTrue(urls.length > 0);
        for (URLSpan url : urls) {
            ClickableSpan[] link = text.getSpans(html.getSpanStart(url), html.getSpanEnd(url), ClickableSpan.class);
            // Exactly one clickable span must cover each link's range.
            assertEquals(1, link.length);
            link[0].onClick(policy);
            Intent page = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(url.getURL(), page.getDataString());
        }

        // Without the tap, neither the failed interstitial nor the timer moves on.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertNull(shadow.getNextStartedActivity());

        // "Let's go", the button under the policy text.
        Button letsGo = (Button) ((ViewGroup) policy.getParent()).getChildAt(1);
        assertEquals(activity.getString(R.string.ui_lets_go), letsGo.getText().toString());
        letsGo.performClick();
        Intent next = shadow.getNextStartedActivity();
        assertEquals(EnableKeyboardActivity.class.getName(), next.getComponent().getClassName());
        // The splash closes itself after starting the next screen.
        assertTrue(activity.isFinishing());
        // The stored flag sends the next launch down the loader path.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("onLetsGoClicked", false));
    }

    @Test
    public void laterLaunchShowsLoaderAndMovesOnByItselfOnce() {
        // Preset as if Let's go had been tapped on an earlier launch.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("onLetsGoClicked", true).commit();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView loader = activity.findViewById(R.id.tvLoader);
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.card_view).getVisibility());

        // Half a second in, the loader text has become a Spanned carrying colour spans, its moving
        // sweep.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Spanned sweep = (Spanned) loader.getText();
        assertTrue(sweep.getSpans(0, sweep.length(), ForegroundColorSpan.class).length > 0);

        // By seven seconds the next screen has started.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EnableKeyboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A second read of the queue returns null, so the next screen was started only once.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adsOffLoadNoInterstitialAndTheLoaderMovesOnAfterItsSecond() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("onLetsGoClicked", true).commit();
        // A static flag shared by every test in the JVM; the finally block restores it so later
        // tests run with ads on.
        AdConfig.adsEnabled = false;
        try {
            // The loader's sweep moves no time on, so the second of waiting is the test's own.
            ShadowChoreographer.setPaused(true);
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // No interstitial whose failed load would move on at once.
            ShadowLooper.idleMainLooper();
            assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
            // One second of clock is then enough for the loader to start the next screen;
            // getComponent would throw NullPointerException if nothing had started.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(EnableKeyboardActivity.class.getName(),
                    Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AdConfig.adsEnabled = true;
        }
    }
}

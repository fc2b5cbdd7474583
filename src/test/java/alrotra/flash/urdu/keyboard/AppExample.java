/*
 * Starts SplashActivity through Robolectric and runs the work already queued on the main thread.
 * It then prints the window title and every non-empty visible text, walking the view tree depth
 * first in child order.
 */
package alrotra.flash.urdu.keyboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import alrotra.flash.urdu.keyboard.activity.SplashActivity;

/** Starts the app as Android would (the launcher activity) and prints the text its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs tasks already posted to the main looper, so text they set appears in the printout.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE (INVISIBLE or GONE) is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // TextView subclasses such as buttons print too; empty text prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}

package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {

    @Test
    public void explore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        EditorInfo ei = new EditorInfo();
        ei.inputType = EditorInfo.TYPE_CLASS_TEXT;
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        InputMethod im = ime.onCreateInputMethodInterface();
        im.startInput(field.onCreateInputConnection(ei), ei);
        ShadowLooper.idleMainLooper();
        try {
            im.showSoftInput(0, null);
        } catch (Throwable t) { t.printStackTrace(); }
        ShadowLooper.idleMainLooper();
        System.out.println("shown=" + ime.isInputViewShown());
        print(ime.getWindow().getWindow().getDecorView(), "");
    }

    static void print(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + " attached=" + v.isAttachedToWindow());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}

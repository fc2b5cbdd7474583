package alrotra.flash.urdu.keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import alrotra.flash.urdu.keyboard.inputmethod.keyboard.LatinIME;

/**
 * Does the system's part for the keyboard: creates the input method service, starts input on a text field,
 * shows its input view, prints the keys it shows, presses some of them and prints the field's text.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardExample {

    @Test
    public void type() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        EditorInfo editorInfo = new EditorInfo();
        editorInfo.inputType = EditorInfo.TYPE_CLASS_TEXT;
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        // Binds the field's connection first, so the key presses below reach the field.
        ime.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(editorInfo), editorInfo);
        KeyboardView view = (KeyboardView) ime.onCreateInputView();
        ShadowLooper.idleMainLooper();

        StringBuilder labels = new StringBuilder("keys:");
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            // Keys without a label print as their first code in brackets.
            labels.append(' ').append(key.label != null ? key.label : "[" + key.codes[0] + "]");
        }
        System.out.println(labels);
        // Presses the first five keys with their own codes; this fails if the keyboard has fewer
        // than five.
        for (Keyboard.Key key : view.getKeyboard().getKeys().subList(0, 5)) {
            ime.onKey(key.codes[0], key.codes, 0, 0);
        }
        ime.onKey(' ', new int[] {' '}, 0, 0);
        // Lets posted edits land before the field is read.
        ShadowLooper.idleMainLooper();
        System.out.println("text: " + field.getText());
    }
}

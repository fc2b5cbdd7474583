package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform keyboard view, with the listener of its keys and of the panels that stand in for
 * it (emoji).
 */
public class KeyboardView extends android.inputmethodservice.KeyboardView {

    /**
     * The platform's listener with a touch position in onKey and onCancelInput; the platform view
     * reports no position, so keys it types come with 0, 0.
     */
    public interface KeyboardActionListener extends OnKeyboardActionListener {
        /**
         * The positions are 0, 0 whenever the platform's two-argument onKey is the caller.
         */
        void onKey(int primaryCode, int[] keyCodes, int x, int y);

        void onCancelInput();

        @Override
        default void onKey(int primaryCode, int[] keyCodes) {
            onKey(primaryCode, keyCodes, 0, 0);
        }
    }

    /**
     * The constructor the layout inflater calls.
     */
    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

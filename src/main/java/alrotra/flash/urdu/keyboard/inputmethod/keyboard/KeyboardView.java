package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The platform keyboard view, reporting keys to a {@link KeyboardActionListener} that also gets
 * the position of the touch that typed them.
 */
public class KeyboardView extends android.inputmethodservice.KeyboardView {

    /**
     * Receives the keys of the keyboard and of the panels that stand in for it (emoji).
     */
    public interface KeyboardActionListener {
        void onPress(int primaryCode);

        void onRelease(int primaryCode);

        /**
         * x and y are the last touch in view coordinates.
         */
        void onKey(int primaryCode, int[] keyCodes, int x, int y);

        void onText(CharSequence text);

        void swipeLeft();

        void swipeRight();

        void swipeDown();

        void swipeUp();

        void onCancelInput();
    }

    private int touchX, touchY;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Bridges the platform listener to the given one.
     */
    public void setOnKeyboardActionListener(final KeyboardActionListener listener) {
        setOnKeyboardActionListener(new OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {
                listener.onPress(primaryCode);
            }

            @Override
            public void onRelease(int primaryCode) {
                listener.onRelease(primaryCode);
            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                listener.onKey(primaryCode, keyCodes, touchX, touchY);
            }

            @Override
            public void onText(CharSequence text) {
                listener.onText(text);
            }

            @Override
            public void swipeLeft() {
                listener.swipeLeft();
            }

            @Override
            public void swipeRight() {
                listener.swipeRight();
            }

            @Override
            public void swipeDown() {
                listener.swipeDown();
            }

            @Override
            public void swipeUp() {
                listener.swipeUp();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        touchX = (int) me.getX();
        touchY = (int) me.getY();
        return super.onTouchEvent(me);
    }
}

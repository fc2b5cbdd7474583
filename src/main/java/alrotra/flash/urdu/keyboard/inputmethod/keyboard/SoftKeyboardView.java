package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import alrotra.flash.urdu.keyboard.R;
import app.keyboard.core.base.Styleable;

/**
 * The keyboard view (root of input_view). It draws the keys itself, so the chosen font, key text
 * colour and size apply; the platform view lays them out and handles touches and previews.
 */
public class SoftKeyboardView extends KeyboardView {

    private final Paint paint = new Paint();
    private final int keyGap;
    private Drawable keyBackground;
    private int keyTextColor;
    private float keyTextSize;
    private float textSizeScale = 1.0f;
    private int languagebarTextColor;
    private int languagebarShadowColor;
    private boolean autoHideMiniKeyboard = true;
    private PopupWindow miniKeyboardWindow;

    public SoftKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // This inset is applied on every side of a key's background, so neighbouring keys show
        // twice the gap. At density 2.75 it is (int) 5.5 = 5 px.
        keyGap = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Reads the key background, text colour and size and the language bar colours of a
     * KeyboardBaseView style.
     */
    public void applyThemeStyle(Context context, int style) {
        final TypedArray array = context.obtainStyledAttributes(style, Styleable.KeyboardBaseView);
        keyBackground = array.getDrawable(R.styleable.KeyboardBaseView_kbKeyBackground);
        keyTextColor = array.getColor(R.styleable.KeyboardBaseView_kbKeyTextColor, Color.WHITE);
        keyTextSize = array.getDimension(R.styleable.KeyboardBaseView_kbKeyTextSize, 0);
        languagebarTextColor = array.getColor(R.styleable.KeyboardBaseView_kbLanguagebarTextColor, Color.WHITE);
        languagebarShadowColor = array.getColor(R.styleable.KeyboardBaseView_kbLanguagebarShadowColor, Color.TRANSPARENT);
        // Everything is read before recycle, because the array must not be used after it.
        array.recycle();
        invalidateAllKeys();
    }

    /**
     * The style's look, then the background the statics of LatinIME choose (a photo, one of the
     * Offline backgrounds, or the theme's colour unless backgroundColor is set), the font at
     * index font (KeyboardTypefaces.getThemeTypeface) and the key text colour when one is stored.
     */
    public void applyTheme(Context context, int style, int backgroundColor, int background, int font,
        String keyTextColor) {
        // The style goes first because it sets the key text colour, which a stored colour then
        // overrides.
        applyThemeStyle(context, style);
        if (LatinIME.photoBackgroundEnabled) {
            setBackgroundDrawable(KeyboardTypefaces.getBackgroundDrawable(context));
        } else if (LatinIME.customBackgroundEnabled) {
            setBackgroundDrawable(KeyboardTypefaces.loadThemeDrawable(background, context));
        } else if (Color.alpha(backgroundColor) != 0) {
            setBackgroundColor(backgroundColor);
        } else {
            setBackgroundColor(context.getResources()
                .getColor(KeyboardTypefaces.getKeyboardColor(LatinIME.themeIndex)));
        }
        paint.setTypeface(KeyboardTypefaces.getThemeTypeface(context, font));
        if (keyTextColor != null && keyTextColor.length() > 0) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            this.keyTextColor = Color.parseColor(keyTextColor);
        }
    }

    public void setTextSizeScale(float scale) {
        textSizeScale = scale;
        invalidateAllKeys();
    }

    /**
     * "auto_hide_minikeyboard": a key typed on the mini keyboard closes it.
     */
    public void setAutoHideMiniKeyboard(boolean autoHide) {
        autoHideMiniKeyboard = autoHide;
    }

    /**
     * Opens the long-pressed key's popup characters as a mini keyboard above it; its keys go to
     * this view's listener. A typed key closes it when auto-hide is on; a touch outside it and
     * closing this view always do.
     */
    @Override
    protected boolean onLongPress(Keyboard.Key popupKey) {
        // A key with no popup keyboard resource opens nothing, and false reports the long press as
        // unhandled.
        if (popupKey.popupResId == 0) {
            return false;
        }
        final KeyboardView miniKeyboard = new KeyboardView(getContext(), null) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                final boolean handled = super.onTouchEvent(event);
                // The touch is passed on first, so the typed key reaches the listener before the
                // window closes.
                if (autoHideMiniKeyboard && event.getAction() == MotionEvent.ACTION_UP) {
                    miniKeyboardWindow.dismiss();
                }
                return handled;
            }
        };
        miniKeyboard.setKeyboard(new Keyboard(getContext(), popupKey.popupResId,
            popupKey.popupCharacters, -1, 0));
        miniKeyboard.setPreviewEnabled(false);
        miniKeyboard.setOnKeyboardActionListener(getOnKeyboardActionListener());
        // The mini keyboard is at most this view's width, and as tall as its keys need.
        miniKeyboard.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
            MeasureSpec.UNSPECIFIED);
        final int[] location = new int[2];
        getLocationInWindow(location);
        miniKeyboardWindow = new PopupWindow(miniKeyboard, miniKeyboard.getMeasuredWidth(),
            miniKeyboard.getMeasuredHeight());
        miniKeyboardWindow.setOutsideTouchable(true);
        // The popup's left edge lines up with the key and its bottom with the key's top. Both are
        // offset by this view's place in the window and its padding.
        miniKeyboardWindow.showAtLocation(this, Gravity.NO_GRAVITY,
            location[0] + getPaddingLeft() + popupKey.x,
            location[1] + getPaddingTop() + popupKey.y - miniKeyboard.getMeasuredHeight());
        return true;
    }

    @Override
    public void closing() {
        super.closing();
        if (miniKeyboardWindow != null) {
            miniKeyboardWindow.dismiss();
        }
    }

    /**
     * Nothing to keep: a panel (emoji, voice) that stands in for this view takes it out of the
     * window, so isShown() tells whether it is the input view shown now.
     */
    public void setViewFlag(boolean flag) {
    }

    public void setViewEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isKeyboardVisible() {
        return isShown();
    }

    public void release() {
        closing();
    }

    public int getLanguagebarTextColor() {
        return languagebarTextColor;
    }

    public int getLanguagebarShadowColor() {
        return languagebarShadowColor;
    }

    /**
     * The view needs neither the shown layout nor the "keyboard_layout" setting.
     */
    public void setKeyboardInfo(int keyboardId, int keyboardLayoutId) {
    }

    /**
     * Keys are drawn in onDraw rather than into the platform view's buffer, so the whole view is
     * redrawn; a shift change then also redraws the letters.
     */
    @Override
    public void invalidateKey(int keyIndex) {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            return;
        }
        // The scale from setTextSizeScale multiplies the style's size, and words then get 0.6 of
        // the result.
        final float textSize = keyTextSize * textSizeScale;
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Saving and restoring around each key keeps one key's translate from adding to the
            // next key's position.
            canvas.save();
            canvas.translate(key.x + getPaddingLeft(), key.y + getPaddingTop());
            // One background drawable is shared by all keys, so its state and bounds are set again
            // for each key before it is drawn.
            keyBackground.setState(key.getCurrentDrawableState());
            keyBackground.setBounds(keyGap, keyGap, key.width - keyGap, key.height - keyGap);
            keyBackground.draw(canvas);
            if (key.label != null) {
                String label = key.label.toString();
                // Only labels of one or two characters are uppercased. Longer labels are words and
                // keep their case.
                if (keyboard.isShifted() && label.length() < 3) {
                    label = label.toUpperCase();
                }
                // Words (the space bar's language, action names) are drawn smaller than keys.
                paint.setTextSize(label.length() > 2 ? textSize * 0.6f : textSize);
                // The space bar shows the language name in the language bar colours with a 2 px
                // glow. Every other key clears that shadow, since the paint is shared.
                if (key.codes[0] == ' ') {
                    paint.setColor(languagebarTextColor);
                    paint.setShadowLayer(2, 0, 0, languagebarShadowColor);
                } else {
                    paint.setColor(keyTextColor);
                    paint.clearShadowLayer();
                }
                // This baseline centres the text roughly: a key 120 high with text size 40 gives
                // 80 minus the font's descent.
                canvas.drawText(label, key.width / 2f,
                    (key.height + paint.getTextSize()) / 2f - paint.descent(), paint);
            }
            canvas.restore();
        }
    }
}

/*
 * Lets the user pick a colour in two linked views. The top view paints a hue sweep across with
 * white fading in downward; a touch there sets hue and saturation and passes them to the linked
 * brightness view through pickHue. That view paints black up to the full-brightness colour, a
 * touch sets brightness, and it reports the combined colour to its listener. setColor pushes a
 * colour into both views without reporting it.
 */
package alrotra.flash.urdu.keyboard.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour picker view. Linked through setBrightnessGradientView, the top one shows hue (across)
 * and saturation (down) and the bottom one the brightness range (across) of the colour picked
 * above it; the bottom one reports the resulting colour.
 */
public class GradientView extends View {
    /**
     * Red at both ends closes the sweep, so hue 0 at the left edge and 360 at the right show the
     * same colour.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
        Color.MAGENTA, Color.RED};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The selected hue, saturation and brightness. */
    private final float[] hsv = {0f, 0f, 1f};
    private GradientView brightnessView;
    /**
     * True only for a view joined by setBrightnessGradientView; it switches onDraw and
     * onTouchEvent between the two roles.
     */
    private boolean brightness;
    private OnColorChangedListener listener;

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        // 3 dp in pixels, e.g. 9 px at density 3.
        markerPaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.WHITE);
        markerPaint.setShadowLayer(2f, 0f, 0f, Color.BLACK);
    }

    /**
     * Makes view the brightness view of this one: it shows and completes the colours picked here.
     */
    public void setBrightnessGradientView(GradientView view) {
        brightnessView = view;
        // Only hue and saturation are copied, so the brightness view keeps its own brightness, 1
        // at start.
        view.brightness = true;
        view.hsv[0] = hsv[0];
        view.hsv[1] = hsv[1];
        view.invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows color as selected, here and in the brightness view, without reporting it.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        if (brightnessView != null) {
            brightnessView.setColor(color);
        }
        invalidate();
    }

    /**
     * Called on the brightness view by the top view; it keeps the current brightness and reports
     * the new colour at once.
     */
    private void pickHue(float hue, float saturation) {
        hsv[0] = hue;
        hsv[1] = saturation;
        invalidate();
        reportColor();
    }

    private void reportColor() {
        if (listener != null) {
            listener.onColorChanged(this, Color.HSVToColor(hsv));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float markerX;
        float markerY;
        if (brightness) {
            paint.setShader(new LinearGradient(0, 0, width, 0, Color.BLACK,
                Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f}), Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, height, paint);
            markerX = hsv[2] * width;
            markerY = height / 2f;
        } else {
            paint.setShader(new LinearGradient(0, 0, width, 0, HUES, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, height, paint);
            // Transparent at the top to white at the bottom, so saturation drops from 1 to 0
            // downward, matching the marker and touch mapping.
            paint.setShader(new LinearGradient(0, 0, 0, height, Color.TRANSPARENT, Color.WHITE,
                Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, height, paint);
            // Example: hue 180 on a 360 px wide view puts the marker at x = 180.
            markerX = hsv[0] / 360f * width;
            markerY = (1f - hsv[1]) * height;
        }
        canvas.drawCircle(markerX, markerY, Math.min(width, height) / 8f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Clamped to 0..1 so a finger dragged past an edge keeps the edge value; x 150 of 300
            // and y 25 of 100 give hue 180 and saturation 0.75.
            float x = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            float y = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
            if (brightness) {
                hsv[2] = x;
                invalidate();
                reportColor();
            } else {
                hsv[0] = x * 360f;
                hsv[1] = 1f - y;
                invalidate();
                // The top view reports nothing itself; its pick reaches a listener only through
                // the linked brightness view.
                if (brightnessView != null) {
                    brightnessView.pickHue(hsv[0], hsv[1]);
                }
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the gesture's MOVE events coming
        // here.
        return true;
    }

    public interface OnColorChangedListener {
        void onColorChanged(GradientView view, int color);
    }
}

/*
 * Draws a filled circle centred in the bounds, with the smaller side of the bounds as its
 * diameter. setFlashOn swaps the paint between two fixed colours and asks for a redraw. Alpha and
 * colour filter go to the same paint, so they apply in either state.
 */
package mellario.flash.light;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A round flash icon, drawn amber when the flash is on and grey when it is off.
 */
public class FlashIconDrawable extends Drawable {
    private static final int COLOR_ON = 0xFFFFC107;
    private static final int COLOR_OFF = 0xFF757575;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlashIconDrawable() {
        paint.setColor(COLOR_OFF);
    }

    public void setFlashOn(boolean on) {
        paint.setColor(on ? COLOR_ON : COLOR_OFF);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
            Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Anti-aliased edges and a settable alpha leave pixels partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}

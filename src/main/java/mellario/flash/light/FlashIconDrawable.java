package mellario.flash.light;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A lightning-bolt flash icon, drawn amber when the flash is on and grey when it is off.
 */
public class FlashIconDrawable extends Drawable {
    private static final int COLOR_ON = 0xFFFFC107;
    private static final int COLOR_OFF = 0xFF757575;

    /** The bolt's corners in a 24 by 24 box. */
    private static final float[] BOLT = {13, 2, 4, 14, 11, 14, 10, 22, 20, 9, 13, 9};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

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
        float scaleX = bounds.width() / 24f;
        float scaleY = bounds.height() / 24f;
        path.reset();
        path.moveTo(bounds.left + BOLT[0] * scaleX, bounds.top + BOLT[1] * scaleY);
        for (int i = 2; i < BOLT.length; i += 2) {
            path.lineTo(bounds.left + BOLT[i] * scaleX, bounds.top + BOLT[i + 1] * scaleY);
        }
        path.close();
        canvas.drawPath(path, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}

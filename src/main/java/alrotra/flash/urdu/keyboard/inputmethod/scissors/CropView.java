package alrotra.flash.urdu.keyboard.inputmethod.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a loaded image scaled to cover the view (centre crop); extensions() loads, picks and crops.
 */
public class CropView extends ImageView {
    private Bitmap bitmap;
    private float viewportRatio;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The bitmap is kept so crop() and getImageRatio() work from the image's own pixels, not
        // the scaled drawable.
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    /**
     * The loaded image's width over its height, 0 before one is loaded.
     */
    public float getImageRatio() {
        return bitmap == null ? 0 : (float) bitmap.getWidth() / bitmap.getHeight();
    }

    /**
     * Makes the view's height its width over ratio, so it shows and crops the centred part of the
     * image with that width-to-height ratio; 0 keeps the view's own shape.
     */
    public void setViewportRatio(float ratio) {
        viewportRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewportRatio > 0) {
            // The height follows the measured width: a width of 1080 at ratio 1.5 gives 720.
            setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredWidth() / viewportRatio));
        }
    }

    /**
     * The part of the image the view shows, at the image's own resolution; null with no image.
     */
    public Bitmap crop() {
        if (bitmap == null) {
            return null;
        }
        // This is the centre-crop scale: the larger factor makes the image cover the view in both
        // directions.
        float scale = Math.max((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        // A 4000x3000 image in a 1000x1000 view gives scale 1/3 and a 3000x3000 cut starting at x
        // 500, y 0. min() keeps rounding from going past the image's edge.
        int width = Math.min(bitmap.getWidth(), Math.round(getWidth() / scale));
        int height = Math.min(bitmap.getHeight(), Math.round(getHeight() / scale));
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
            width, height);
    }

    public CropViewExtensions extensions() {
        return new CropViewExtensions(this);
    }
}

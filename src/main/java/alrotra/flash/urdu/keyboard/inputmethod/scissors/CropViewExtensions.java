package alrotra.flash.urdu.keyboard.inputmethod.scissors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Picking, loading and cropping for a CropView.
 */
public class CropViewExtensions {
    private final CropView cropView;

    CropViewExtensions(CropView cropView) {
        this.cropView = cropView;
    }

    /**
     * Opens the system picker for an image; the result comes back to activity under requestCode.
     */
    public void pickUsing(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Decodes the image at uri into the view; one that cannot be read or decoded leaves it empty.
     */
    public void load(Uri uri) {
        try (InputStream in = cropView.getContext().getContentResolver().openInputStream(uri)) {
            cropView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            cropView.setImageBitmap(null);
        }
    }

    public CropRequest crop() {
        return new CropRequest(cropView);
    }

    public static class CropRequest {
        private final CropView cropView;
        /**
         * The defaults are JPEG at quality 100.
         */
        private int quality = 100;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        CropRequest(CropView cropView) {
            this.cropView = cropView;
        }

        public CropRequest quality(int quality) {
            this.quality = quality;
            return this;
        }

        public CropRequest format(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        /**
         * Cuts out the part of the image the view shows now and writes it into file on another
         * thread; the Future completes when the file is written.
         */
        public Future<Void> into(final File file) {
            // The cut happens on the calling thread, so the file holds what the view shows now,
            // whatever happens to the view while it is written.
            final Bitmap cropped = cropView.crop();
            // An IOException from opening or writing the file makes Future.get throw
            // ExecutionException.
            FutureTask<Void> task = new FutureTask<>(() -> {
                try (OutputStream out = new FileOutputStream(file)) {
                    // quality runs from 0 to 100. PNG is lossless and ignores it.
                    cropped.compress(format, quality, out);
                }
                return null;
            });
            // With no image the task never runs, so nothing is written and the Future never completes.
            if (cropped != null) {
                new Thread(task).start();
            }
            return task;
        }
    }
}

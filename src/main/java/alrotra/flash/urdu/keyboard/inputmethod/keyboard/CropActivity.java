/*
 * Lets the user pick an image, crops it to a viewport ratio chosen by the ORIENTATION extra, and
 * returns the saved file path to the caller. The picker opens right away in onCreate; a successful
 * pick sets the ratio and loads the image, and any other result ends the activity. The crop button
 * writes a JPEG into cacheFile on an I/O thread, and back on the main thread CropResultCallback
 * sets result code 2 with the path and finishes.
 */
package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;

import rx.subscriptions.CompositeSubscription;

import alrotra.flash.urdu.keyboard.R;
import alrotra.flash.urdu.keyboard.inputmethod.scissors.CropView;
import alrotra.flash.urdu.keyboard.inputmethod.scissors.CropViewExtensions;

import app.flags.online.LandscapeBackgroundFragment;
import app.flags.online.PortraitBackgroundFragment;

public class CropActivity extends Activity {

    /**
     * Indexed by the ORIENTATION extra: 0 gives 1.5 and 1 gives 3.0.
     */
    private static final float[] aspectRatios = new float[]{1.5f, 3.0f};
    /**
     * Static so the callback can read the path; onCreate picks the portrait or landscape file name
     * by orientation.
     */
    static File cacheFile;

    Button cropButton;
    ImageView pickButton;
    CropView cropView;
    int requestCode = 10001;
    /**
     * Holds the crop subscription so onDestroy can cancel it.
     */
    CompositeSubscription disposables = new CompositeSubscription();
    private int orientation = 0;

    public void cropImage() {
        CropViewExtensions.CropRequest request = cropView.extensions()
            .crop();
        // Highest JPEG quality, so the saved crop loses as little detail as the format allows.
        request.quality(100);
        request.format(Bitmap.CompressFormat.JPEG);
        disposables.add(rx.Observable.from(request.into(cacheFile))
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new CropResultCallback()));
    }

    public void pickImage() {
        cropView.extensions()
            .pickUsing(this, requestCode);
    }

    public void applyAspectRatio() {
        float ratio = aspectRatios[orientation];
        // An entry of 0 falls back to the loaded image's own ratio.
        if (Float.compare(0, ratio) == 0) {
            ratio = cropView.getImageRatio();
        }
        cropView.setViewportRatio(ratio);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker, or any other request, finishes the activity without a result set
        // here.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // The ratio is set before loading so the viewport already has its shape when the image
            // appears.
            applyAspectRatio();
            cropView.extensions()
                .load(data.getData());
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent returnIntent = new Intent();
        // Back press reports result code 2 with the extra set to 0 rather than a path.
        returnIntent.putExtra("CROPPED_FILE", 0);
        setResult(2, returnIntent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.crop_view_activity);
        cropButton = findViewById(R.id.btnCrop);
        pickButton = findViewById(R.id.btnPick);
        cropView = findViewById(R.id.crop_view);
        // The picker starts before the orientation extra is read; the ratio is applied only when
        // the result arrives.
        cropView.extensions()
            .pickUsing(this, requestCode);
        orientation = getIntent().getIntExtra("ORIENTATION", 0);
        if (orientation == 0) {
            cacheFile = new File(getCacheDir(), PortraitBackgroundFragment.Companion.getPortraitFileName());
        } else {
            cacheFile = new File(getCacheDir(), LandscapeBackgroundFragment.Companion.getPhotoFileName());
        }
        cropButton.setOnClickListener(view -> {
            cropImage();
        });
        pickButton.setOnClickListener(view -> {
            pickImage();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes a pending crop so its callback does not run after the activity is
        // destroyed.
        disposables.clear();
    }

    class CropResultCallback implements rx.functions.Action1<Void> {
        @Override
        public void call(Void result) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("CROPPED_FILE", cacheFile.getPath());
            setResult(2, returnIntent);
            finish();
        }
    }
}

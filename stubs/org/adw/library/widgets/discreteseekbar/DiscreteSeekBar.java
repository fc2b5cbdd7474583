// Stand-in for org.adw.library.widgets.discreteseekbar.DiscreteSeekBar: a framework SeekBar over the range dsb_min..dsb_max.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import alrotra.flash.urdu.keyboard.R;

public class DiscreteSeekBar extends FrameLayout {
    private final SeekBar seekBar;
    // SeekBar counts from 0 (its own minimum needs API 26), so values are kept shifted by min.
    private final int min;
    private NumericTransformer numericTransformer;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiscreteSeekBar);
        min = a.getInt(R.styleable.DiscreteSeekBar_dsb_min, 0);
        int max = a.getInt(R.styleable.DiscreteSeekBar_dsb_max, 100);
        a.recycle();
        seekBar = new SeekBar(context);
        seekBar.setMax(max - min);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                showValue();
                if (listener != null) {
                    listener.onProgressChanged(DiscreteSeekBar.this, min + progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public int getProgress() {
        return min + seekBar.getProgress();
    }

    // Values outside min..max are clamped to the nearer end.
    public void setProgress(int value) {
        seekBar.setProgress(value - min);
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        numericTransformer = transformer;
        showValue();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    // The value indicator: the transformed value is the bar's spoken description.
    private void showValue() {
        // Unlike the library, which shows the value in a floating bubble and by default uses an
        // identity transformer, this stub only sets the description, and only once a transformer
        // is set.
        if (numericTransformer != null) {
            seekBar.setContentDescription(String.valueOf(numericTransformer.transform(getProgress())));
        }
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public static abstract class NumericTransformer {
        public abstract int transform(int value);
    }
}

/*
 * Shows one emoji as text and remembers the EmojiIcon it displays, so a click handler can read it
 * back. Below API level 14 it falls back to a bundled emoji typeface: the constructor sets it as
 * the view's typeface, and setText wraps non-empty text in a span that applies the typeface given
 * through setEmojiTypeface. On level 14 and up, text is set plainly.
 */
package alrotra.flash.urdu.keyboard.inputmethod.emoji;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.appcompat.widget.AppCompatTextView;

import alrotra.flash.urdu.keyboard.inputmethod.keyboard.KeyboardTypefaces;

public class EmojiIconView extends AppCompatTextView {

	private EmojiIcon iconKey;
	private Typeface emojiTypeface = null;
	
	public EmojiIconView(Context context) {
		super(context);
		applyFallbackTypeface(context);
	}
	
	
	public EmojiIcon getIconKey() {
		return iconKey;
	}
	
	private void applyFallbackTypeface(Context context) {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			setTypeface(KeyboardTypefaces.getEmojiTypeface(context));
		}
	}
	
	public void setEmojiTypeface(Typeface typeface) {
		this.emojiTypeface = typeface;
	}
	
	/**
	 * A null or empty icon is stored, but setText is not called, so a reused view keeps the text
	 * it had before.
	 */
	public void setIconKey(EmojiIcon iconKey) {
		this.iconKey = iconKey;
		
		if (this.iconKey != null && (! iconKey.isEmpty())) {
			setText(this.iconKey.text);
		}
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		// The plain path covers null or empty text, a typeface not yet supplied, and API level 14
		// and up; only older platforms need the span.
		if (text == null || text.equals("") || emojiTypeface == null
			|| android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			
			super.setText(text, type);
			return;
		}

		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		TypefaceSpan span = new TypefaceSpan(getContext(), emojiTypeface);
		builder.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		super.setText(builder, type);
	}
	
	protected static class TypefaceSpan extends MetricAffectingSpan {
		private Typeface typeface;

		public TypefaceSpan(Context context, Typeface typeface) {
			this.typeface = typeface;
		}

		@Override
		public void updateDrawState(TextPaint paint) {
			paint.setTypeface(typeface);
			// Measuring and drawing get the same typeface and subpixel flag, so measured widths
			// match the drawn glyphs.
			paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}

		@Override
		public void updateMeasureState(TextPaint paint) {
			paint.setTypeface(typeface);
			paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
	}
	
}

package alrotra.flash.urdu.keyboard.inputmethod.emoji;

import android.text.TextUtils;

/**
 * One emoji: the text shown in the palette and, when it differs, the text sent on a pick.
 */
public class EmojiIcon {
	public final String text;
	/**
	 * May be null; the spec then holds only the text.
	 */
	public final String outputText;
	
	public EmojiIcon(String text, String outputText) {
		this.text = text;
		this.outputText = outputText;
	}
	
	public boolean isEmpty() {
		return TextUtils.isEmpty(text);
	}
}

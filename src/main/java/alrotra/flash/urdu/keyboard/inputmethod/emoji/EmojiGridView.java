/*
 * A GridView subclass inflated as the page for each emoji category; its construction and measuring
 * currently pass straight through to GridView behaviour.
 */
package alrotra.flash.urdu.keyboard.inputmethod.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class EmojiGridView extends GridView {
    public EmojiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

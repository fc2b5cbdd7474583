/*
 * Shows one equal-width tab per EmojiCategory, labelled with that category's tab character, and
 * ties the tabs to a ViewPager. A tap moves the pager to that category's page, and on each page
 * change every tab except the selected one is dimmed. setViewPager must be called first, because
 * the other public methods use the pager it stores.
 */
package alrotra.flash.urdu.keyboard.inputmethod.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import alrotra.flash.urdu.keyboard.R;

/**
 * Strip of one tab per emoji category; a tab opens its page and the current page's tab is
 * marked.
 */
public class EmojiIconsTabBar extends LinearLayout {
	private ViewPager viewPager;
	
	public EmojiIconsTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}
	
	public void setViewPager(ViewPager pager) {
		this.viewPager = pager;
		
		removeAllViews();
		for (EmojiCategory category : EmojiCategory.values()) {
			TextView tab = new TextView(getContext());
			tab.setText(category.getTabLabel());
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.emoji_icon_text_size));
			tab.setTextColor(getResources().getColor(R.color.bright_foreground_holo_dark));
			// The category's ordinal, which is also this tab's position in the bar, since tabs are
			// added in enum order.
			final int index = category.getIndex();
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			// Width 0 with weight 1 shares the bar's width equally among the tabs.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markSelected(position);
			}
		});
		// Marks the current page right away, because the listener fires only on later changes.
		markSelected(pager.getCurrentItem());
	}
	
	public void setSelectedIndex(int index) {
		viewPager.setCurrentItem(index, false);
	}
	
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		viewPager.addOnPageChangeListener(listener);
	}
	
	private void markSelected(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			View tab = getChildAt(i);
			tab.setSelected(i == index);
			tab.setAlpha(i == index ? 1f : 0.5f);
		}
	}
}

/*
 * Builds and drives the emoji palette shown in place of the soft keyboard: a view pager with one
 * grid page per EmojiCategory, a tab bar bound to that pager, a button back to the keyboard and a
 * delete button. The constructor reads the cell size and inflates everything once. getView resizes
 * the wrapper to the keyboard's measured height each time it hands it out. A tap on an icon goes
 * through iconClickListener to onEmojiPicked, which sends text to the keyboard action listener,
 * adds the icon to recents and refreshes the recents grid if it exists. The selected page is saved
 * in default shared preferences and restored on inflation.
 */
package alrotra.flash.urdu.keyboard.inputmethod.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import alrotra.flash.urdu.keyboard.R;
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.KeyboardSwitcher;
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.KeyboardTypefaces;
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.KeyboardView;
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.LanguageBar;
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.LatinIME;
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.SoftKeyboardView;

public class EmojiPalettesView {
	
    /**
     * Adapter which supplies the icon views of one emoji category.
     */
    private class EmojiCategoryAdapter extends BaseAdapter {
    	private final EmojiCategory category;
    	
    	/**
    	 * Loads the category's icons up front so that getCount and getItem can read them; a null
    	 * category skips loading.
    	 */
    	EmojiCategoryAdapter(Context context, EmojiCategory category) {
    		this.category = category;
    		if (category != null) {
    			category.load(context);
    		}
    	}

        @Override
        public int getCount() {
            return category.getCount(getContext());
        }

        @Override
        public Object getItem(int i) {
            return category.getIcon(getContext(), i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable across data changes.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	EmojiIcon iconKey = (EmojiIcon) getItem(position);
        	// convertView is either null or a view this adapter created earlier, so the cast
        	// holds.
        	EmojiIconView iconView = (EmojiIconView) convertView;
            // A new cell is styled only once: a square of iconSize pixels, centred text sized from
            // resources, the emoji typeface for the older-platform span path, and the shared click
            // listener.
            if (iconView == null) {
                iconView = new EmojiIconView(getContext());
                iconView.setLayoutParams(new AbsListView.LayoutParams(iconSize, iconSize));
                iconView.setGravity(Gravity.CENTER);
                iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.emoji_icon_text_size));
                iconView.setTextColor(getResources().getColor(R.color.bright_foreground_holo_dark));
                iconView.setBackgroundResource(R.drawable.emoji_button);
                iconView.setEmojiTypeface(KeyboardTypefaces.getEmojiTypeface(getContext()));
                iconView.setOnClickListener(iconClickListener);
            }
            // This runs for both new and reused cells, so a recycled cell shows the icon at the
            // current position.
            iconView.setIconKey(iconKey);

            return iconView;
        }
    }
    
    private class EmojiPagerAdapter extends PagerAdapter {
        /**
         * Holds one cached adapter per category, indexed by getIndex(). An entry stays null until
         * its page is first instantiated, so the recents adapter may not exist when an emoji is
         * picked.
         */
        private EmojiCategoryAdapter[] categoryAdapters = new EmojiCategoryAdapter[EmojiCategory.values().length];

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the grid view is removed; its adapter stays cached, so the category is not
            // loaded again when the page returns.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return EmojiCategory.values().length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pager positions follow enum declaration order, while the cache uses each category's
            // getIndex().
            EmojiCategory category = EmojiCategory.values()[position];
            GridView grid = (EmojiGridView) LayoutInflater.from(getContext())
                .inflate(R.layout.emoji_icon_grid, container, false);
            
            EmojiCategoryAdapter categoryAdapter = categoryAdapters[category.getIndex()];
            if (categoryAdapter == null) {
            	categoryAdapter = new EmojiCategoryAdapter(getContext(), category);
            	categoryAdapters[category.getIndex()] = categoryAdapter;
            }
            grid.setAdapter(categoryAdapter);
            container.addView(grid, 0);
            
            return grid;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
        	// instantiateItem returns the grid itself as the page key, so an identity check is
        	// enough.
        	return (object instanceof View) && object == view;
        }
		
        public EmojiCategoryAdapter getCategoryAdapter(int position) {
        	// An out-of-range position gives null instead of throwing; an in-range position still
        	// gives null if its page was never shown.
        	if (position > -1 && categoryAdapters.length > position) {
        		return categoryAdapters[position];
        	}
        	return null;
        }
    }

    private LatinIME ime;
    private Context context;
    private KeyboardSwitcher keyboardSwitcher;
    private ViewGroup container;
	private FrameLayout wrapper;
	private EmojiPagerAdapter pagerAdapter;
    private LanguageBar languageBar;
    private SoftKeyboardView keyboardView;
    private TextView switchButton;
    private ImageView clearButton;
    
    /**
     * The cell width and height in pixels, read before inflation so that adapters can size new
     * cells.
     */
    private int iconSize;
    
    public EmojiPalettesView(Context context, KeyboardSwitcher keyboardSwitcher, LatinIME ime) {
        this.context = context;
        this.keyboardSwitcher = keyboardSwitcher;
        this.ime = ime;
        
        // The cast truncates the dimension to whole pixels.
        this.iconSize = (int) context.getResources().getDimension(R.dimen.emoji_icon_size);
        
        inflateViews();
    }
    
    /**
     * Icon views carry their EmojiIcon directly. Any other view is handled through its tag, which
     * must be an EmojiIcon, and only while a keyboard listener is set.
     */
    private View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if (v instanceof EmojiIconView) {
	        	EmojiIcon iconKey = ((EmojiIconView)v).getIconKey();
	        	onEmojiPicked(iconKey);
        	}
        	else {
	        	Object tag = v.getTag();
	            if (tag != null && keyboardListener != null) {
	            	EmojiIcon iconKey = (EmojiIcon) tag;
	            	onEmojiPicked(iconKey);
	            }
        	}
        }
    };
    
    /**
     * Fires the click once on press, again after initialDelay ms, then every repeatInterval ms
     * until release or cancel. With 400 and 50, holding for 480 ms gives clicks at 0, 400 and 450
     * ms.
     */
    public static class RepeatTouchListener implements View.OnTouchListener {
    	private int initialDelay;
        private final int repeatInterval;
        private final View.OnClickListener clickListener;
        
        public RepeatTouchListener(int initialInterval, int interval, View.OnClickListener clickListener) {
            // Rejects a null listener and negative intervals; zero is accepted.
            if (clickListener == null) {
            	throw new IllegalArgumentException("null runnable");
            }
            if (initialInterval < 0 || interval < 0) {
            	throw new IllegalArgumentException("negative interval");
            }
            this.initialDelay = initialInterval;
            this.repeatInterval = interval;
            this.clickListener = clickListener;
        }
    	
        /**
         * The view under the current press; null means no press is active, and that stops the
         * repeat loop.
         */
        private View touchedView;
        /**
         * Bound to the looper of the thread that creates the listener, which is where the repeat
         * callbacks run.
         */
        private Handler handler = new Handler();
        private Runnable repeatRunnable = new Runnable() {
            public void run() {
            	if (touchedView == null) {
            		return;
            	}
            	// Repeats are posted with the touched view as token, so clearing that token drops
            	// any pending duplicate before the next repeat is scheduled.
            	handler.removeCallbacksAndMessages(touchedView);
            	handler.postAtTime(this, touchedView, SystemClock.uptimeMillis() + repeatInterval);
            	RepeatTouchListener.this.clickListener.onClick(touchedView);
            }
        };

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
            switch (action) {
            case MotionEvent.ACTION_DOWN:
            	touchedView = v;
            	// Clears a repeat left from an earlier press, schedules the first repeat, then
            	// clicks at once.
            	handler.removeCallbacks(repeatRunnable);
                handler.postAtTime(repeatRunnable, touchedView, SystemClock.uptimeMillis() + initialDelay);
            	RepeatTouchListener.this.clickListener.onClick(v);
            	
            	break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            	// Removing by the view's token ends the repeats. If no press happened first, the
            	// token is null and every callback on this handler is cleared.
            	handler.removeCallbacksAndMessages(touchedView);
                touchedView = null;
            	
            	break;
            default:
            	// Other actions, such as moves, are left unconsumed.
            	return false;
            }
            
			return true;
		}
        
    }
    
    /**
     * A default listener whose methods do nothing, so picks go nowhere until
     * setKeyboardActionListener supplies a real one. Because it is non-null, tag-based clicks
     * still pass the check.
     */
    private KeyboardView.KeyboardActionListener keyboardListener = new KeyboardView.KeyboardActionListener() {

		@Override
		public void onCancelInput() {}

		@Override
		public void onKey(int primaryCode, int[] keyCodes, int x, int y) {}

		@Override
		public void onPress(int primaryCode) {}

		@Override
		public void onRelease(int m) {}

		@Override
		public void onText(CharSequence text) {}

		@Override
		public void swipeLeft() {}

		@Override
		public void swipeRight() {}

		@Override
		public void swipeDown() {}
		
		@Override
		public void swipeUp() {}
	};
    
    /**
     * Sends outputText when the icon has one, otherwise its display text. The icon is added to
     * recents even when no listener is set. The recents grid is refreshed only if its adapter has
     * already been created.
     */
    private void onEmojiPicked(EmojiIcon iconKey) {
    	if (iconKey == null) {
    		return;
    	}
    	
    	if (keyboardListener != null) {
    		if (iconKey.outputText != null) {
    			keyboardListener.onText(iconKey.outputText);
    		}
    		else {
    			keyboardListener.onText(iconKey.text);
    		}
    	}
    	
    	// add to recents
		EmojiCategory.RECENTS.addIcon(getContext(), iconKey);
		
		// notify emoji adapter
		EmojiCategoryAdapter adapter = pagerAdapter.getCategoryAdapter(EmojiCategory.RECENTS.getIndex());
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
    }
    
    View.OnTouchListener switchTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
    	    // Masking strips the pointer index, so only the action type is compared.
    	    switch (event.getAction() & MotionEvent.ACTION_MASK) {
    	    // Switches back on release rather than on press; returning true consumes the whole
    	    // gesture.
    	    case MotionEvent.ACTION_UP:
    	    	KeyboardSwitcher keyboardSwitcher = new KeyboardSwitcher(ime);
    	    	ime.switchToKeyboard();
    	    	break;
    	    }
    	    return true;
		}
	};
	
    View.OnTouchListener clearTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
    	    switch (event.getAction() & MotionEvent.ACTION_MASK) {
    	    // Deletes once per press; holding the button does not repeat here.
    	    case MotionEvent.ACTION_DOWN:
    	    	ime.handleBackspace();
    	    	break;
    	    }
    	    return true;
		}
	};


	/**
	 * Inflates the layout into a FrameLayout wrapper whose height updateLayoutSize later replaces.
	 * The tab bar is bound to the pager, then the saved category is selected and a listener is
	 * attached that saves each later selection.
	 */
	@SuppressLint("InflateParams")
	public void inflateViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflated without a parent, hence the suppressed lint warning; the wrapper becomes its
		// parent.
		container = (ViewGroup) inflater.inflate(R.layout.emoji_icons_view, null, false);
		
		wrapper = new FrameLayout(getContext());
		FrameLayout.LayoutParams wrapperParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		wrapper.addView(container, wrapperParams);
		
		// setup tab bar
		EmojiIconsTabBar tabBar = (EmojiIconsTabBar) container.findViewById(R.id.emojis_tab);
		
		// setup view pager
		ViewPager pager = (ViewPager) container.findViewById(R.id.emojis_pager);
		pagerAdapter = new EmojiPagerAdapter();
		pager.setAdapter(pagerAdapter);
		tabBar.setViewPager(pager);
		// Restores the saved category, which is 1 when nothing has been saved.
		tabBar.setSelectedIndex(getLastSelectedCategory());
		tabBar.setOnPageChangeListener(pageChangeListener);
		
		// setup switch keyboard buttons
		switchButton = (TextView) container.findViewById(R.id.switch_emoji);
		clearButton = (ImageView) container.findViewById(R.id.clear_emoji);
		
		switchButton.setOnTouchListener(switchTouchListener);
		clearButton.setOnTouchListener(clearTouchListener);
	}
	
    protected Context getContext() {
        return context;
    }
	
    public void onDismiss() {
    }
    
	/**
	 * The size is recomputed on every call, so the palette matches the keyboard height at the
	 * moment it is shown.
	 */
	public View getView() {
		updateLayoutSize();
		
		return wrapper;
	}
	
	private void updateLayoutSize() {
		if (keyboardSwitcher != null) {
			SoftKeyboardView baseKeyboardView = keyboardSwitcher.getKeyboardView();
			if (baseKeyboardView != null) {
				// set wrapper layout's height to equal the keyboard's height
				int baseKeyboardHeight = baseKeyboardView.getMeasuredHeight();
				// A height of zero means the keyboard view has not been measured yet, so the
				// wrapper keeps its earlier parameters, which start as WRAP_CONTENT.
				if (baseKeyboardHeight > 0) {
					FrameLayout.LayoutParams wrapperParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, baseKeyboardHeight);
					// The container is removed and added again so the new fixed height takes
					// effect; it stays the wrapper's only child.
					wrapper.removeAllViews();
					wrapper.addView(container, wrapperParams);
				}
				
				if (languageBar != null) {
					languageBar.updateLanguage(keyboardSwitcher.getLanguageName(),
						keyboardSwitcher.getLayoutName(),
						baseKeyboardView.getLanguagebarTextColor(), 
						baseKeyboardView.getLanguagebarShadowColor(), 
						Color.WHITE);
				}
			}
			
			if (keyboardView != null) {
				keyboardView.setKeyboardInfo(keyboardSwitcher.getKeyboardId(), keyboardSwitcher.getKeyboardLayoutId());
			}
		}
	}
	
	
    /**
     * Returns 1 when no value is saved, and 0 only if no preferences object comes back.
     */
    protected int getLastSelectedCategory() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (prefs != null) {
            return prefs.getInt("prefs_emoji_last_sel_category", 1);
        } else {
            return 0;
        }
    }
	
    protected void saveLastSelectedCategory(int position) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("prefs_emoji_last_sel_category", position);
            // commit writes synchronously on the calling thread, here on every page change.
            editor.commit();
        }
    }
    
    protected Resources getResources() {
        return context.getResources();
    }
	
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// nothing to do
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// nothing to do
		}

		@Override
		public void onPageSelected(int position) {
			// Each page change is saved, so the next inflation reopens this category.
			saveLastSelectedCategory(position);
		}
	};
	
	/**
	 * Replaces the default listener that does nothing. onEmojiPicked reads this field at pick
	 * time, so later picks reach the new listener.
	 */
	public void setKeyboardActionListener(KeyboardView.KeyboardActionListener listener) {
		this.keyboardListener = listener;
	
    	if (keyboardView != null) {
    		keyboardView.setOnKeyboardActionListener(listener);
    	}
	}

}

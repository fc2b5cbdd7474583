/*
 * Chooses and builds the keyboard layouts for the input method and owns the one soft keyboard view
 * they are shown in. The constructor reads the preferences and registers for changes.
 * onSharedPreferenceChanged reloads the changed value and rebuilds the view through
 * createKeyboardView. startKeyboardInput and reloadKeyboard turn a mode number into a KeyboardId
 * through createKeyboardId. getKeyboard turns that id into a LanguageBar, reusing softly cached
 * instances keyed by id. loadKeyboard does nothing until a view has been inflated, so
 * createKeyboardView must run first. The host and its locale are read when keyboards are built.
 */
package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;

import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import alrotra.flash.urdu.keyboard.R;

/**
 * Decides which keyboard layout is shown and keeps the keyboard view in sync with the preferences.
 */
public class KeyboardSwitcher implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * isSpecialKeyboardMode checks the current mode id against this list, and
	 * switchSymbolsKeyboard returns early for any id in it. The symbols mode ids are not in the
	 * list.
	 */
	private static final int[] MODE_IDS = {
		R.id.mode_normal,
		R.id.mode_url,
		R.id.mode_email,
		R.id.mode_im,
		R.id.mode_webentry,
		R.id.mode_normal_with_settings_key,
		R.id.mode_url_with_settings_key,
		R.id.mode_email_with_settings_key,
		R.id.mode_im_with_settings_key,
		R.id.mode_webentry_with_settings_key,
	};

	/**
	 * The locale is captured once here, and getKeyboard applies it while building keyboards. A
	 * later locale change on the host is only picked up by calling this again.
	 */
	public void setKeyboardHost(KeyboardHost keyboardHost) {
		this.keyboardHost = keyboardHost;
		locale = keyboardHost.getLocale();
	}

	/**
	 * Like setKeyboardViewEnabled below, this forwards to the view only after createKeyboardView
	 * has inflated one; before that it is a no-op.
	 */
	public void setKeyboardViewFlag(boolean flag) {
		if (keyboardView != null) {
			keyboardView.setViewFlag(flag);
		}
	}

	public void setKeyboardViewEnabled(boolean enabled) {
		if (keyboardView != null) {
			keyboardView.setViewEnabled(enabled);
		}
	}

	private final LatinIME ime;
	/**
	 * The mode number last stored by loadKeyboard, as read by createKeyboardId (for example 3
	 * phone, 8 number, 9 the Urdu qwerty layout).
	 */
	private int mode = 0;
	private boolean shifted;
	private SoftKeyboardView keyboardView;
	LanguageBar currentKeyboard = null;
	/**
	 * Values are soft references, so the garbage collector may drop idle keyboards and getKeyboard
	 * rebuilds them on a miss. The cache is also cleared when the language key mode or the maximum
	 * width changes.
	 */
	private final HashMap<KeyboardId, SoftReference<LanguageBar>> keyboardCache;
	private boolean showSettingsKey;
	/**
	 * The layout preference the current view was built for. createKeyboardView compares against it
	 * to decide whether to inflate again.
	 */
	private int keyboardLayout;
	/**
	 * 0 means never five rows, 1 means five rows except in landscape, and any other value means
	 * always five rows; see shouldUseFiveRows.
	 */
	private int extendedRow;
	private boolean autoHideMiniKeyboard;
	/**
	 * Values 0 and 2, together with a host that has several locales, make isSettingsKeyAllowed
	 * select the settings-key variants of the mode ids.
	 */
	private int languageKeyMode;
	private int backgroundColor;
	/**
	 * Whether the symbols family was requested; reloadKeyboard passes its inverse, which toggles
	 * between letters and symbols.
	 */
	private boolean expanded;
	private int imeOptions;
	private boolean isPassword;
	private KeyboardHost keyboardHost;
	private int themeStyle;
	private Context themedContext;
	private KeyboardId currentId;
	private KeyboardId symbolsId;
	private KeyboardId symbolsShiftId;
	private Locale locale;

	/**
	 * Space tracking for shouldRevertAfterKey: SHOWN is set when reloadKeyboard enters the
	 * expanded, non-password keyboard, and PRESSED after a typed key other than space or newline.
	 */
	private static final int SPACE_STATE_NONE = 0;
	private static final int SPACE_STATE_SHOWN = 1;
	private static final int SPACE_STATE_PRESSED = 2;
	private int spaceState = SPACE_STATE_NONE;
	/**
	 * The last value of ime.getMaxWidth seen by updateMaxWidth; it starts at 0, so the first
	 * portrait call always clears the cache.
	 */
	private int lastMaxWidth;

	public KeyboardSwitcher(LatinIME ime) {
		this.ime = ime;
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ime);
		// Integer.valueOf throws NumberFormatException if the stored string is not a number. The
		// default "5" is used when the key is absent.
		keyboardLayout = Integer.valueOf(prefs.getString("keyboard_layout", "5")).intValue();
		loadSettingsKey(prefs);
		// From here on, every later preference change reaches onSharedPreferenceChanged on this
		// instance.
		prefs.registerOnSharedPreferenceChangeListener(this);
		loadAutoHideMiniKeyboard(PreferenceManager.getDefaultSharedPreferences(ime));
		loadBackgroundColor(PreferenceManager.getDefaultSharedPreferences(ime));
		loadExtendedRow(PreferenceManager.getDefaultSharedPreferences(ime));
		loadLanguageKey(prefs);
		keyboardCache = new HashMap<KeyboardId, SoftReference<LanguageBar>>();

		// The symbols ids depend on shouldUseFiveRows, which reads extendedRow, and on the
		// settings-key choice, so they must be built after loadExtendedRow and loadSettingsKey
		// above.
		symbolsId = createSymbolsKeyboardId(getSymbolsLayoutRes());
		symbolsShiftId = createSymbolsKeyboardId(getSymbolsShiftLayoutRes());
		createSymbolsKeyboardId(getQwertyLayoutRes());
	}

	/**
	 * When there is no view this returns before storing mode, imeOptions or expanded, so the
	 * previous values stay in place.
	 */
	private void loadKeyboard(int mode, int imeOptions, boolean expanded) {
		if (keyboardView == null) {
			return;
		}
		this.mode = mode;
		this.imeOptions = imeOptions;
		this.expanded = expanded;

		keyboardView.setTextSizeScale(ime.getTextSizeScale());
		keyboardView.setPreviewEnabled(ime.isKeyPreviewEnabled());

		// createKeyboardId returns null for a mode outside 0–9. getKeyboard then throws a
		// NullPointerException, which startKeyboardInput catches and logs.
		final KeyboardId id = createKeyboardId(mode, imeOptions, expanded);
		final LanguageBar keyboard = getKeyboard(id);

		currentKeyboard = keyboard;
		currentId = id;
		keyboardView.setKeyboard(keyboard);

		// Cached keyboards keep whatever shift and option state they had at their last use, so it
		// is reset and reapplied on every load.
		keyboard.setShiftState(false);
		keyboard.updateIcons(ime.getResources());
		keyboard.updateLabels(ime.getResources());
		keyboard.prepareKeys();
		keyboard.setImeOptions(ime.getResources(), this.mode, imeOptions);
		keyboard.updateLanguageBar(shifted, keyboardView.getLanguagebarTextColor(), keyboardView.getLanguagebarShadowColor());

		// These preferences are reread after the id was built, so they only affect ids built by
		// later calls.
		loadSettingsKey(PreferenceManager.getDefaultSharedPreferences(ime));
		loadLanguageKey(PreferenceManager.getDefaultSharedPreferences(ime));
	}

	/**
	 * This method and the loaders below fall back to a resource default when the key is absent.
	 * The string-valued ones are parsed with Integer.valueOf, which throws on non-numeric text.
	 */
	private void loadAutoHideMiniKeyboard(SharedPreferences prefs) {
		autoHideMiniKeyboard = prefs.getBoolean("auto_hide_minikeyboard",
			ime.getResources().getBoolean(R.bool.default_auto_hide_minikeyboard));
	}

	private void loadExtendedRow(SharedPreferences prefs) {
		extendedRow = Integer.valueOf(prefs.getString("extended_row",
			ime.getResources().getString(R.string.enabled_extened_row_default_value)));
	}

	private void loadBackgroundColor(SharedPreferences prefs) {
		backgroundColor = prefs.getInt("keyboard_background_color",
			ime.getResources().getColor(R.color.transparent));
	}

	private void loadLanguageKey(SharedPreferences prefs) {
		languageKeyMode = Integer.valueOf(prefs.getString("language_key",
			ime.getResources().getString(R.string.default_language_key_mode)));
	}

	private void loadSettingsKey(SharedPreferences prefs) {
		showSettingsKey = prefs.getBoolean("settings_key",
			ime.getResources().getBoolean(R.bool.default_show_settings_key));
	}

	/**
	 * The view is rebuilt only when the layout differs, no view exists, or forceCreate is set.
	 * Either way, the view is posted to the input method afterwards. Inflation gets at most five
	 * attempts, and the GcRetry helper may stop them early.
	 */
	@SuppressLint("InflateParams")
	private void createKeyboardView(int keyboardLayout, boolean forceCreate) {
		if (this.keyboardLayout != keyboardLayout || keyboardView == null || forceCreate) {
			if (keyboardView != null) { keyboardView.release(); }


			// A custom or photo background needs the transparent keyboard style so that it shows
			// through; otherwise the style is chosen by the theme index.
			if (LatinIME.customBackgroundEnabled || LatinIME.photoBackgroundEnabled ) {

				themeStyle = KeyboardTypefaces.getTransparentStyle();
			}
			else {

				themeStyle = KeyboardTypefaces.getKeyboardStyle(LatinIME.themeIndex);
			}


			KeyboardTypefaces.getCandidateColor(LatinIME.themeIndex);

			themedContext = new ContextThemeWrapper(ime, themeStyle);
			// The retry helper is reset so that each rebuild starts with a fresh retry budget.
			MemoryUtils.GcRetry.getInstance().reset();
			int retryCount = 0;
			// The post-increment lets values 0 through 4 pass, which gives five attempts at most.
			while (retryCount++ < 5) {
				try {
					keyboardView = (SoftKeyboardView) LayoutInflater.from(themedContext)
						.inflate(R.layout.input_view, null);
	                break;
	            } catch (OutOfMemoryError e) {
	                // The retry key joins the old and new layout values, for example "5,3" when
	                // switching from layout 5 to layout 3.
	                if(!MemoryUtils.GcRetry.getInstance().shouldRetry(this.keyboardLayout + "," + keyboardLayout, e))
	                    break;
	            } catch (InflateException e) {
	                if(!MemoryUtils.GcRetry.getInstance().shouldRetry(this.keyboardLayout + "," + keyboardLayout, e))
	                    break;
	            }
	        }

			// If every attempt failed, keyboardView still holds whatever it held before, which may
			// be null; then nothing is set up and the next call tries again.
			if (keyboardView != null) {
				keyboardView.applyTheme(themedContext, themeStyle, backgroundColor, LatinIME.viewThemeSetting, LatinIME.viewFontSetting, LatinIME.viewKeySetting);
				keyboardView.setAutoHideMiniKeyboard(autoHideMiniKeyboard);
				keyboardView.setOnKeyboardActionListener(ime);
				// The layout is recorded only after a successful inflate. After a failure, the
				// next call with the same layout still sees a mismatch and tries again.
				this.keyboardLayout = keyboardLayout;
			}
		}

    	// Posting runs the view swap on the handler's thread, after the current call returns. It
    	// happens even when nothing was rebuilt.
    	ime.uiHandler.post(new Runnable() {
    		@Override
    		public void run() {
    			if(keyboardView!=null)ime.setInputView(keyboardView);
    			ime.updateInputViewShown();
    		}
    	});
	}

	/**
	 * On a miss, the shared resource configuration is switched to the host locale so that the
	 * keyboard loads its resources in that language, then switched back. Once a view has been
	 * created, the themed context and style are used.
	 */
	private LanguageBar getKeyboard(KeyboardId id) {
		final SoftReference<LanguageBar> ref = keyboardCache.get(id);
		LanguageBar keyboard = (ref == null) ? null : ref.get();
		if (keyboard == null) {
			final Resources res = ime.getResources();
			final Configuration conf = res.getConfiguration();
			final Locale saveLocale = conf.locale;
			conf.locale = locale;
			res.updateConfiguration(conf, null);
			if(themedContext!=null)
				keyboard = new LanguageBar(themedContext, id.layoutResId, id.modeId, themeStyle);
			else
				keyboard = new LanguageBar(ime, id.layoutResId, id.modeId);

			// This dereferences keyboardView for the language bar colours, so it needs a view to
			// exist. loadKeyboard guarantees that, but switchSymbolsKeyboard does not check.
			keyboard.setupLanguageBar(keyboardHost, shifted, keyboardView.getLanguagebarTextColor(), keyboardView.getLanguagebarShadowColor(), languageKeyMode);
			// Only ids built with isSymbolic true get shift lock here. Symbols ids are built with
			// false, so switchSymbolsKeyboard enables it itself.
			if(id.isSymbolic)keyboard.enableShiftLock();
			keyboardCache.put(id, new SoftReference<LanguageBar>(keyboard));
			conf.locale = saveLocale;
			res.updateConfiguration(conf, null);
		}
		return keyboard;
	}

	/**
	 * Maps a mode to a layout resource and mode id. The settings-key variant is chosen when the
	 * preference is on or isSettingsKeyAllowed holds. Example: mode 4, settings key off, language
	 * key mode 1 gives (qwerty layout, mode_url, true).
	 */
	private KeyboardId createKeyboardId(int mode, int imeOptions, boolean isExpanded) {
		final int symbolsResId = getSymbolsLayoutRes();
		final int qwertyResId = getQwertyLayoutRes();
		final int urduResId = getQwertyUrduLayoutRes();

		// The expanded flag overrides the mode. Phone (3) and number (8) get their own symbol
		// layouts, and every other mode gets the shared symbols layout.
		if (isExpanded) {
			if (mode == 3) {
				return new KeyboardId(R.xml.kbd_phone_symbols);
			} else if (mode == 8) {
				return new KeyboardId(R.xml.kbd_number_symbols);
			} else {
				final boolean hasSettingsKey = showSettingsKey || isSettingsKeyAllowed();
				final int resId = hasSettingsKey ? R.id.mode_symbols_with_settings_key
					: R.id.mode_symbols;
				return new KeyboardId(symbolsResId, resId, false /* isSymbolic */);
			}
		}
		// Mode 0 logs and then takes mode 1's branch. Mode 2 gives the symbols id. Mode 9 uses the
		// Urdu qwerty layout with the normal mode ids.
		switch (mode) {
			case 0:
				DebugLog.log("getKeyboardId:" + mode + "," + imeOptions + "," + isExpanded);
				// falls through
			case 1:
				final boolean hasSettingsKey = showSettingsKey || isSettingsKeyAllowed();
				final int resId = hasSettingsKey ? R.id.mode_normal_with_settings_key
					: R.id.mode_normal;
				return new KeyboardId(qwertyResId, resId, true);
			case 3:
				return new KeyboardId(R.xml.kbd_phone);
			case 2:
				final boolean hasSettingsKeyS = showSettingsKey || isSettingsKeyAllowed();
				final int resIdS = hasSettingsKeyS ? R.id.mode_symbols_with_settings_key
					: R.id.mode_symbols;
				return new KeyboardId(symbolsResId, resIdS, false /* isSymbolic */);
			case 8:
				return new KeyboardId(R.xml.kbd_number);
			case 4:
				final boolean hasSettingsKey_U = showSettingsKey || isSettingsKeyAllowed();
				final int resId_U = hasSettingsKey_U ? R.id.mode_url_with_settings_key
					: R.id.mode_url;
				return new KeyboardId(qwertyResId, resId_U, true);
			case 5:
				final boolean hasSettingsKey_EM = showSettingsKey || isSettingsKeyAllowed();
				final int resId_EM = hasSettingsKey_EM ? R.id.mode_email_with_settings_key
					: R.id.mode_email;
				return new KeyboardId(qwertyResId, resId_EM, true);
			case 6:
				final boolean hasSettingsKey_I = showSettingsKey || isSettingsKeyAllowed();
				final int resId_I = hasSettingsKey_I ? R.id.mode_im_with_settings_key
					: R.id.mode_im;
				return new KeyboardId(qwertyResId, resId_I, true);
			case 7:
				final boolean hasSettingsKeyW = showSettingsKey || isSettingsKeyAllowed();
				final int resId_W = hasSettingsKeyW ? R.id.mode_webentry_with_settings_key
					: R.id.mode_webentry;
				return new KeyboardId(qwertyResId, resId_W, true);
			case 9:
				return new KeyboardId(urduResId, (showSettingsKey || isSettingsKeyAllowed()) ? R.id.mode_normal_with_settings_key
					: R.id.mode_normal, true);
		}
		// Reached only for modes outside 0 to 9.
		return null;
	}

	/**
	 * This method and the two after it pick the five-row variant whenever shouldUseFiveRows holds.
	 * They are called again on each use, so orientation changes are reflected.
	 */
	private int getQwertyLayoutRes() {
		return shouldUseFiveRows() ? R.xml.kbd_qwerty_5rows : R.xml.kbd_qwerty;
	}

	private int getSymbolsLayoutRes() {
		return shouldUseFiveRows() ? R.xml.kbd_symbols_5rows : R.xml.kbd_symbols;
	}

	private int getSymbolsShiftLayoutRes() {
		return shouldUseFiveRows() ? R.xml.kbd_symbols_shift_5rows : R.xml.kbd_symbols_shift;
	}

	private int getQwertyUrduLayoutRes() {
		return shouldUseFiveRows() ? R.xml.kbd_qwertyurdu : R.xml.kbd_qwertyurdu;

	}

	/**
	 * Builds an id equal to the one createKeyboardId makes for symbols, so both share a cache
	 * entry. isSymbolic is false, so getKeyboard does not enable shift lock.
	 */
	private KeyboardId createSymbolsKeyboardId(int resId) {
		final boolean hasSettingsKey = showSettingsKey || isSettingsKeyAllowed();
		final int modeId = hasSettingsKey ? R.id.mode_symbols_with_settings_key
			: R.id.mode_symbols;
		return new KeyboardId(resId, modeId, false /* isSymbolic */);
	}

	/**
	 * The ids are recomputed first because the row count or the settings key may have changed.
	 * This needs a loaded keyboard, since currentId is dereferenced once the mode check passes.
	 */
	public void switchSymbolsKeyboard() {
		symbolsId = createSymbolsKeyboardId(getSymbolsLayoutRes());
		symbolsShiftId = createSymbolsKeyboardId(getSymbolsShiftLayoutRes());

		if (isSpecialKeyboardMode()) {
			return;
		}

		// The condition is true unless the current id is already the shifted symbols id. From the
		// plain symbols or any other layout it moves to shifted symbols with shift locked; from
		// shifted symbols it moves back to plain symbols.
		if (currentId.equals(symbolsId) || !currentId.equals(symbolsShiftId)) {
			currentId = symbolsShiftId;
			final LanguageBar next = getKeyboard(currentId);
			next.enableShiftLock();
			next.setShiftLocked(true);
			next.setImeOptions(ime.getResources(), mode, imeOptions);
			keyboardView.setKeyboard(next);
		} else {
			currentId = symbolsId;
			final LanguageBar next = getKeyboard(currentId);
			next.enableShiftLock();
			next.setShiftState(false);
			next.setImeOptions(ime.getResources(), mode, imeOptions);
			keyboardView.setKeyboard(next);
		}
        ime.setInputView(keyboardView);
	}

	/**
	 * reloadKeyboard passes the inverse of expanded to loadKeyboard. When a view exists,
	 * loadKeyboard stores the new value, so the check below reads the state just entered.
	 */
	public void reloadKeyboard() {
		loadKeyboard(mode, imeOptions, !expanded);
		// Space tracking starts only when entering the expanded keyboard for a non-password field.
		if (expanded && !isPassword) {
			spaceState = SPACE_STATE_SHOWN;
		} else {
			spaceState = SPACE_STATE_NONE;
		}
        ime.setInputView(keyboardView);
	}

	/**
	 * Without a host this is always false. With one, it needs language key mode 0 or 2 and more
	 * than one locale.
	 */
	public boolean isSettingsKeyAllowed() {
		return (languageKeyMode == 2 || languageKeyMode == 0)
			&& keyboardHost != null && keyboardHost.hasMultipleLocales();
	}

	public int getImeOptions() {
		return imeOptions;
	}

	public SoftKeyboardView getKeyboardView() {
		return keyboardView;
	}

	public int getMode() {
		return mode;
	}

	public KeyboardHost getKeyboardHost() {
		return keyboardHost;
	}

	public int getThemeStyle() {
		return themeStyle;
	}

	public Context getThemedContext() {
		return themedContext;
	}

	public String getLanguageName() {
		return keyboardHost.getLanguageName();
	}

	/**
	 * Needs currentId, so it throws before the first successful load.
	 */
	public String getLayoutName() {
		return ime.getResources().getResourceEntryName(currentId.layoutResId);
	}

	public int getKeyboardId() {
		return currentId.layoutResId;
	}

	public int getKeyboardLayoutId() {
		return keyboardLayout;
	}

	/**
	 * A layout change rebuilds only if the value differs. The other keys reload their value and
	 * force a rebuild. A settings-key change needs no cache clear because the mode id is part of
	 * KeyboardId.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		if ("keyboard_layout".equals(key)) {
			createKeyboardView(Integer.valueOf(prefs.getString(key, "5")), false);
		} else if ("settings_key".equals(key)) {
			loadSettingsKey(prefs);
			refreshKeyboard();
		} else if ("language_key".equals(key)) {
			loadLanguageKey(prefs);
			// Keyboards take the mode when they are built.
			keyboardCache.clear();
			refreshKeyboard();
		} else if ("auto_hide_minikeyboard".equals(key)) {
			loadAutoHideMiniKeyboard(prefs);
			refreshKeyboard();
		} else if ("extended_row".equals(key)) {
			loadExtendedRow(prefs);
			refreshKeyboard();
		} else if ("keyboard_background_color".equals(key)) {
			loadBackgroundColor(prefs);
			refreshKeyboard();
		}
	}

	public boolean isKeyboardViewVisible() {
		return keyboardView != null && keyboardView.isKeyboardVisible();
	}

	/**
	 * Returns false before any keyboard has been loaded.
	 */
	public boolean isSpecialKeyboardMode() {
		if (currentId == null) {
			return false;
		}
		final int currentModeId = currentId.modeId;
		for (int resId : MODE_IDS) {
			if (currentModeId == resId) {
				return true;
			}
		}
		return false;
	}

	public boolean isShifted() {
		return shifted;
	}

	/**
	 * Example: with extendedRow 1 this is false in landscape and true in portrait; with 2 it is
	 * always true.
	 */
	public boolean shouldUseFiveRows() {
		if (ime == null) { return false; }
		final int orientation = ime.getOrientation();
		if (extendedRow == 0) {
			return false;
		}
		if (extendedRow == 1 && orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return false;
		}
		return true;
	}

	/**
	 * In landscape the cache is cleared on every call. In portrait it is cleared only when the
	 * width differs from the last one seen, e.g. 1080 followed by 1080 keeps it.
	 */
	public void updateMaxWidth(boolean isLandscape) {
		symbolsId = createSymbolsKeyboardId(getSymbolsLayoutRes());
		symbolsShiftId = createSymbolsKeyboardId(getSymbolsShiftLayoutRes());
		if(isLandscape)keyboardCache.clear();
		final int newWidth = ime.getMaxWidth();
		if (newWidth == lastMaxWidth) {
			return;
		}
		lastMaxWidth = newWidth;
		if(!isLandscape)keyboardCache.clear();
	}

	/**
	 * Requires a view whose keyboard is a LanguageBar. The keyboard reports which key changed so
	 * that only that key is redrawn.
	 */
	public void setShifted(boolean newShifted) {
		if (newShifted == shifted) {
			return;
		}
		final KeyboardView view = getKeyboardView();
		this.shifted = newShifted;
		view.invalidateKey(((LanguageBar)view.getKeyboard()).onShiftChanged(newShifted));
	}

	/**
	 * Tracks typed keys while the expanded keyboard is shown; returns true when a space or
	 * newline follows other typed keys.
	 */
	public boolean shouldRevertAfterKey(int keyCode) {
		// Key codes of zero or below leave SHOWN unchanged. Once PRESSED, every later space or
		// newline returns true until startKeyboardInput or reloadKeyboard resets the state.
		// Example: 'a' then ' ' returns true.
		if (spaceState == SPACE_STATE_SHOWN) {
			if (keyCode != ' ' && keyCode != '\n' && keyCode > 0) {
				spaceState = SPACE_STATE_PRESSED;
			}
		} else if (spaceState == SPACE_STATE_PRESSED && (keyCode == '\n' || keyCode == ' ')) {
			return true;
		}
		return false;
	}

	/**
	 * Forces a fresh inflate of the current layout; every preference change except keyboard_layout
	 * goes through here.
	 */
	public void refreshKeyboard() {
		createKeyboardView(keyboardLayout, true);
	}

    /**
     * Starts input for a particular text field.
     * @param mode the mode of the text field.
     * @param imeOptions additional information about the text field.
     */
	public void startKeyboardInput(int mode, int imeOptions) {
		spaceState = SPACE_STATE_NONE;
		// Mode 2 marks a password field; it is loaded as mode 1 with expanded true, so
		// createKeyboardId returns the symbols id.
		isPassword = mode == 2;
		if (mode == 2) mode = 1;
		try {
			loadKeyboard(mode, imeOptions, isPassword);
		} catch (RuntimeException e) {
			DebugLog.logError(mode + "," + imeOptions + "," + isPassword, e);
		}
	}

    /**
     * A value key for the keyboard cache. Two ids are equal when the layout, mode id and symbolic
     * flag all match, and the hash is computed once because all three fields are final.
     */
    private static class KeyboardId {
        public final int layoutResId;
        public final int modeId;
        public final boolean isSymbolic;

        public KeyboardId(int layoutResId, int modeId, boolean isSymbolic) {
            this.layoutResId = layoutResId;
            this.modeId = modeId;
            this.isSymbolic = isSymbolic;
            hash = Arrays.hashCode(new Object[] { layoutResId, modeId, isSymbolic });
        }

        /**
         * Ids for layouts without mode variants (phone and number) use mode id 0 and are not
         * symbolic.
         */
        public KeyboardId(int layoutResId) {
        	this(layoutResId, 0, false);
        }

        private boolean matches(KeyboardId id) {
            return id.layoutResId == layoutResId && id.modeId == modeId && id.isSymbolic == isSymbolic;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof KeyboardId && matches((KeyboardId)o);
        }

        private final int hash;
        @Override
        public int hashCode() {
            return hash;
        }
	}
}

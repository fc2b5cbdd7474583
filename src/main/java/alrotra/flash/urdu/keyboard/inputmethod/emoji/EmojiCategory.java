package alrotra.flash.urdu.keyboard.inputmethod.emoji;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import alrotra.flash.urdu.keyboard.R;

/**
 * The emoji categories in tab order. Each reads its icons from a string array in the
 * "codes|alternates|order" form of EmojiStrings; RECENTS keeps the picked ones in the default
 * preferences, in the same form, most recent first.
 */
public enum EmojiCategory {
	/**
	 * Array id 0: load never reads resources for the recents, only the preferences.
	 */
	RECENTS(0x1f552, 0),
	PEOPLE(0x1f600, R.array.emoji_people),
	NATURE(0x1f338, R.array.emoji_nature),
	OBJECTS(0x1f514, R.array.emoji_objects),
	PLACES(0x1f697, R.array.emoji_places),
	SYMBOLS(0x2764, R.array.emoji_symbols);
	
	private static final String PREF_RECENTS = "prefs_emoji_recents";
	/**
	 * Past 40 entries the oldest are dropped on each addIcon.
	 */
	private static final int MAX_RECENTS = 40;
	
	private final int tabCodePoint;
	private final int arrayId;
	private List<EmojiIcon> icons;
	
	EmojiCategory(int tabCodePoint, int arrayId) {
		this.tabCodePoint = tabCodePoint;
		this.arrayId = arrayId;
	}
	
	/**
	 * The ordinal, so tabs and pages follow declaration order; reordering the constants reorders
	 * both.
	 */
	public int getIndex() {
		return ordinal();
	}
	
	String getTabLabel() {
		// Code points above 0xFFFF, such as 0x1f552, become two chars, a surrogate pair.
		return new String(Character.toChars(tabCodePoint));
	}
	
	/**
	 * Needed before getCount and getIcon. Recents are read again from the preferences on every
	 * call; the other categories read their array once.
	 */
	public void load(Context context) {
		if (this == RECENTS) {
			String saved = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_RECENTS, "");
			// An empty value gives no icons; splitting "" would give one empty spec.
			icons = parse(TextUtils.isEmpty(saved) ? new String[0] : saved.split(";"));
		}
		else if (icons == null) {
			// Read once per process; a later context is not used for these categories.
			icons = parse(context.getResources().getStringArray(arrayId));
		}
	}
	
	public int getCount(Context context) {
		return icons.size();
	}
	
	public EmojiIcon getIcon(Context context, int position) {
		return icons.get(position);
	}
	
	/**
	 * Puts the icon first in the recents, dropping an earlier copy and the oldest beyond
	 * MAX_RECENTS, and saves them.
	 */
	public void addIcon(Context context, EmojiIcon icon) {
		load(context);
		String spec = toSpec(icon);
		// Walks backwards so removing an entry does not shift those still to be checked.
		for (int i = icons.size() - 1; i >= 0; i--) {
			if (toSpec(icons.get(i)).equals(spec)) {
				icons.remove(i);
			}
		}
		icons.add(0, icon);
		while (icons.size() > MAX_RECENTS) {
			icons.remove(icons.size() - 1);
		}
		
		// Specs joined by ';', the form load splits again.
		StringBuilder saved = new StringBuilder();
		for (EmojiIcon each : icons) {
			if (saved.length() > 0) {
				saved.append(';');
			}
			saved.append(toSpec(each));
		}
		PreferenceManager.getDefaultSharedPreferences(context).edit()
			.putString(PREF_RECENTS, saved.toString()).apply();
	}
	
	private static List<EmojiIcon> parse(String[] specs) {
		List<String> sorted = new ArrayList<String>(Arrays.asList(specs));
		// stable, so entries of equal order keep their place
		Collections.sort(sorted, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				// Ascending by each spec's order value.
				return EmojiStrings.parseSortOrder(a) - EmojiStrings.parseSortOrder(b);
			}
		});
		
		List<EmojiIcon> result = new ArrayList<EmojiIcon>();
		for (String spec : sorted) {
			result.add(new EmojiIcon(EmojiStrings.parseCodePoints(spec), EmojiStrings.parseMultiCodePoints(spec)));
		}
		return result;
	}
	
	private static String toSpec(EmojiIcon icon) {
		String spec = toCodes(icon.text);
		// The output text is stored only when it differs, so an icon with a null output and one
		// whose output equals its text give the same spec and count as duplicates.
		if (icon.outputText != null && ! icon.outputText.equals(icon.text)) {
			spec += "|" + toCodes(icon.outputText);
		}
		return spec;
	}
	
	private static String toCodes(String text) {
		StringBuilder codes = new StringBuilder();
		for (int i = 0; i < text.length(); ) {
			int codePoint = text.codePointAt(i);
			if (codes.length() > 0) {
				codes.append(',');
			}
			// Lower-case hex without padding: code points 0x1f44d and 0x1f3fb give "1f44d,1f3fb".
			codes.append(Integer.toHexString(codePoint));
			// Advances by two chars over a surrogate pair so each code point is written once.
			i += Character.charCount(codePoint);
		}
		return codes.toString();
	}
}

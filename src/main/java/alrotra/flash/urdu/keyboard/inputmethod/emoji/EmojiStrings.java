/*
 * Turns emoji definition strings into text and numbers. Each definition is split on '|' with empty
 * fields kept: the first field is the base code list, the second an optional alternate list, the
 * third a decimal sort order. Code lists are comma-separated hex values.
 */
package alrotra.flash.urdu.keyboard.inputmethod.emoji;

import android.text.TextUtils;

/**
 * Parses emoji definitions of the form {@code codes|altCodes|sortOrder},
 * where the code sections hold comma-separated hexadecimal code points.
 */
public final class EmojiStrings {
	/**
	 * Uses the alternate list when it is present and non-empty, otherwise the base list; a string
	 * without '|' is used whole. For example, "1f44d||5" yields "1f44d".
	 */
	private static String getCodeSection(String str) {
		String[] fragments = str.split("\\Q|\\E", -1);
		if (fragments.length <= 1) {
			return str;
		}
		
		String codeToUse;
		String normal = fragments[0];
		String alternate = fragments[1];
		if (TextUtils.isEmpty(alternate)) {
			codeToUse = normal;
		}
		else {
			codeToUse = alternate;
		}
		return codeToUse;
	}
	
	private static String getFirstSection(String str) {
		String[] fragments = str.split("\\Q|\\E", -1);
		if (fragments.length <= 1) {
			return str;
		}
		return fragments[0];
	}
	
	
	/**
	 * A missing or non-numeric third field gives 0; "1f600|" has only two fields.
	 */
	public static int parseSortOrder(String str) {
		String[] fragments = str.split("\\Q|\\E", -1);
		if (fragments.length <= 2) {
			return 0;
		}
		
		String order = fragments[2];
		try {
			return Integer.parseInt(order);
		}
		catch (NumberFormatException e) {
			return 0;
		}
	}
	
	/**
	 * Returns the marker -4 when the chosen list holds several code points; otherwise it parses
	 * one hex value, so "1f600" gives 128512.
	 */
	public static int parseSingleCodePoint(String str) {
		str = getCodeSection(str);
		
		if (str.indexOf(',') < 0) {
			return Integer.parseInt(str, 16);
		}
		else {
			// marks a sequence of several code points
			return -4;
		}
	}
	
	/**
	 * Always uses the base list and ignores any alternate, so "31,20e3|x" becomes two characters.
	 */
	public static String parseCodePoints(String str) {
		str = getFirstSection(str);
		
		StringBuilder builder = new StringBuilder();
		String[] codes = str.split(",");
		for (String code : codes) {
			builder.appendCodePoint(Integer.parseInt(code, 16));
		}
		return builder.toString();
	}
	
	/**
	 * Complements parseSingleCodePoint: it returns null when the chosen list holds one value, and
	 * the joined characters otherwise.
	 */
	public static String parseMultiCodePoints(String str) {
		str = getCodeSection(str);
		
		if (str.indexOf(',') < 0) {
			return null;
		}
		else {
			StringBuilder builder = new StringBuilder();
			String[] codes = str.split(",");
			for (String code : codes) {
				builder.appendCodePoint(Integer.parseInt(code, 16));
			}
			return builder.toString();
		}
	}
}

package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The input languages: the tags saved by InputLanguageSelection under "selected_languages", and
 * the current one of them.
 */
public class KeyboardHost {

    private final ArrayList<Locale> locales = new ArrayList<>();
    private int current;

    /**
     * Reads the saved languages (LatinIME does on every start of input); the current one stays
     * when it is still among them, else the first becomes current.
     */
    public void loadLocales(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Remembered before the list is cleared; an empty list means the first load.
        final Locale currentLocale = locales.isEmpty() ? null : getLocale();
        locales.clear();
        // "ur_PK" gives Locale("ur", "PK") and "en" gives Locale("en"); empty tags, as from
        // doubled commas, are skipped.
        for (String tag : prefs.getString("selected_languages", "ur_PK,en_US,").split(",")) {
            if (tag.length() > 0) {
                final String[] parts = tag.split("_");
                // Only the first two parts of a tag are used.
                locales.add(parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]));
            }
        }
        // indexOf gives -1 for a missing or null locale, so the first language becomes current. At
        // least one tag must remain, or getLocale throws.
        current = Math.max(0, locales.indexOf(currentLocale));
    }

    public Locale getLocale() {
        return locales.get(current);
    }

    public Locale getNextLocale() {
        // Wraps: with two languages and current 1, the next is index 0.
        return locales.get((current + 1) % locales.size());
    }

    /**
     * Makes the next language the current one.
     */
    public void next() {
        current = (current + 1) % locales.size();
    }

    public boolean hasMultipleLocales() {
        return locales.size() > 1;
    }

    /**
     * The current language's name in itself, such as "English" or "اردو".
     */
    public String getLanguageName() {
        final Locale locale = getLocale();
        return toDisplayText(locale.getDisplayLanguage(locale));
    }

    /**
     * The text with its first letter in upper case.
     */
    public static String toDisplayText(String text) {
        // Empty text comes back unchanged instead of failing on charAt(0).
        if (text.length() < 1) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}

/*
 * Shows one check box per language in the available_languages resource and saves the checked ones
 * as a comma-separated string of locale tags. buildLanguageList turns sorted entries such as
 * "en_US" into LanguageItem objects, skipping excluded languages. onCreate adds a check box per
 * item in that order and checks those whose tag appears in the saved string. onPause maps check
 * box i back to item i, so both must keep the same order, and writes tags such as "en_US,ur_PK,"
 * under selected_languages.
 */
package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import alrotra.flash.urdu.keyboard.R;
import app.resource.settings.PreferenceHelper;

public class InputLanguageSelection extends PreferenceActivity {

    /**
     * Languages left out of the list.
     */
    private static final String[] excludedLanguages = new String[]{"ko", "ja", "zh", "el"};
    /**
     * Languages treated as right-to-left.
     */
    public static final Set<String> rtlLanguages = new HashSet<>();

    static {
        rtlLanguages.add("ar");
        rtlLanguages.add("iw");
        rtlLanguages.add("th");
        rtlLanguages.add("ur");
    }

    /**
     * Languages treated as bidirectional.
     */
    public static final Set<String> bidiLanguages = new HashSet<>();

    static {
        bidiLanguages.add("ar");
        bidiLanguages.add("iw");
        bidiLanguages.add("th");
    }

    /**
     * Languages handled with text shaping.
     */
    public static final Set<String> shapedLanguages = new HashSet<>();

    static {
        shapedLanguages.add("th");
        shapedLanguages.add("ur");
    }

    private ArrayList<LanguageItem> languageItems = new ArrayList<>();
    private String selectedLanguages;

    private boolean containsLanguage(final String[] languageArray, final String language) {
        for (int i = 0; i < languageArray.length; i++) {
            // Compared by language code alone, ignoring case, so every country of an excluded
            // language is left out.
            if (languageArray[i].equalsIgnoreCase(language)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds "en_US", or just "en" when the locale has no country; the same form is saved and
     * matched.
     */
    private String localeTag(final Locale locale) {
        String country = locale.getCountry();
        return locale.getLanguage() + (TextUtils.isEmpty(country) ? "" : "_" + country);
    }

    private static String displayName(Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // ur_PK gets a fixed label; every other locale is named in its own language, passed
        // through KeyboardHost.toDisplayText.
        if (language.equals("ur") && country.equals("PK")) {
            return "Urdu (urdu-pk)";
        } else {
            return KeyboardHost.toDisplayText(locale.getDisplayName(locale));
        }
    }

    private boolean checkDictionary(final Locale locale) {
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        // The current locale is saved so the configuration can switch to the given locale for
        // loading dictionaries and switch back right after; without the restore, the activity's
        // resources would stay in that locale.
        Locale saveLocale = conf.locale;
        boolean haveDictionary = false;
        conf.locale = locale;
        res.updateConfiguration(conf, res.getDisplayMetrics());
        LatinIME.loadDictionaries(res);

        conf.locale = saveLocale;
        res.updateConfiguration(conf, res.getDisplayMetrics());
        return haveDictionary;
    }

    private boolean isSelected(Locale locale, final String[] prefLanguages) {
        String localeTag = localeTag(locale);
        for (int i = 0; i < prefLanguages.length; i++) {
            // Saved tags match case-insensitively, so "EN_us" selects en_US.
            if (localeTag.equalsIgnoreCase(prefLanguages[i])) {
                return true;
            }
        }
        return false;
    }

    ArrayList<LanguageItem> buildLanguageList() {
        String[] availableLanguages = getResources().getStringArray(R.array.available_languages);
        // Sorting puts entries of one language next to each other, which the same-language check
        // below relies on.
        Arrays.sort(availableLanguages);
        ArrayList<LanguageItem> languageList = new ArrayList<>();
        LanguageItem[] languageItems = new LanguageItem[availableLanguages.length];
        int itemCount = 0;
        for (int i = 0; i < availableLanguages.length; i++) {
            String entry = availableLanguages[i];
            // Only five-character entries of the form "ll_CC" are used, and other entries are
            // skipped.
            if (entry.length() == 5) {
                String language = entry.substring(0, 2);
                String country = entry.substring(3, 5);
                Locale dictionaryLocale = new Locale(language, country);
                // Skip excluded languages
                if (containsLanguage(excludedLanguages, language)) {
                    continue;
                }
                if (itemCount == 0) {
                    languageItems[itemCount++] = new LanguageItem(displayName(dictionaryLocale), dictionaryLocale);
                } else if (languageItems[itemCount - 1].locale.getLanguage().equals(language)) {
                    languageItems[itemCount - 1].label = displayName(languageItems[itemCount - 1].locale);
                    languageItems[itemCount++] = new LanguageItem(displayName(dictionaryLocale), dictionaryLocale);
                } else if (!entry.equals("zz_ZZ")) {
                    languageItems[itemCount] = new LanguageItem(displayName(dictionaryLocale), dictionaryLocale);
                    itemCount++;
                }
            }
        }

        // Only the filled part of the array, which is sized for every entry, is copied out.
        for (int i = 0; i < itemCount; i++) {
            languageList.add(languageItems[i]);
        }
        return languageList;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        addPreferencesFromResource(R.xml.language_prefs);
        SharedPreferences prefMan = PreferenceManager.getDefaultSharedPreferences(this);
        // Urdu and English are selected when nothing has been saved yet
        selectedLanguages = prefMan.getString("selected_languages", "ur_PK,en_US,");
        languageItems = buildLanguageList();
        // split drops the trailing empty field, so "ur_PK,en_US," gives two tags.
        String[] languageList = selectedLanguages.split(",");
        PreferenceGroup parent = getPreferenceScreen();

        for (int i = 0; i < languageItems.size(); i++) {
            CheckBoxPreference pref = new CheckBoxPreference(this);
            LanguageItem lItem = languageItems.get(i);
            Locale locale = lItem.locale;
            pref.setTitle(lItem.toString());
            pref.setChecked(isSelected(locale, languageList));
            // A summary is added only when checkDictionary returns true.
            if (checkDictionary(locale)) {
                pref.setSummary(R.string.has_dictionary);
            }
            parent.addPreference(pref);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceGroup parent = getPreferenceScreen();
        int count = parent.getPreferenceCount();
        String checkedLanguages = "";
        for (int i = 0; i < count; i++) {
            // The cast relies on the screen holding only the boxes added in onCreate, in the order
            // of languageItems.
            CheckBoxPreference pref = (CheckBoxPreference) parent.getPreference(i);
            if (pref.isChecked()) {
                Locale locale = languageItems.get(i).locale;
                checkedLanguages += localeTag(locale) + ",";
            }
        }
        // With no box checked, null is stored instead of an empty string.
        String result = checkedLanguages.length() < 1 ? null : checkedLanguages;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("selected_languages", result);
        PreferenceHelper.save(editor);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A language entry of the list, ordered by its label.
     */
    private static class LanguageItem implements Comparable<Object> {

        /**
         * One Collator for the default locale is shared by all items.
         */
        static Collator collator = Collator.getInstance();
        String label;
        Locale locale;

        public LanguageItem(String label, Locale locale) {
            this.label = label;
            this.locale = locale;
        }

        @Override
        public int compareTo(Object o) {
            // Orders items by label through the Collator; comparing with anything other than a
            // LanguageItem throws ClassCastException.
            return collator.compare(label, ((LanguageItem) o).label);
        }

        @Override
        public String toString() {
            return label;
        }
    }
}

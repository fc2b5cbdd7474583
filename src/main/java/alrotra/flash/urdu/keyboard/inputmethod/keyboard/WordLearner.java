package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import java.util.HashMap;

/**
 * Remembers, for the process's life, which suggestion was picked for a typed word.
 */
public class WordLearner {
    /**
     * The map is static: every caller shares it and it is lost with the process. A later pick for
     * the same word replaces the earlier one.
     */
    private static final HashMap<String, String> picks = new HashMap<>();

    public static void learn(CharSequence typed, CharSequence picked) {
        picks.put(typed.toString(), picked.toString());
    }

    /**
     * @return the last pick for the typed word, or null.
     */
    public static String getPick(String typed) {
        return picks.get(typed);
    }
}

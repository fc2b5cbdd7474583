/*
 * Process-wide static flags, false by default except vibrationEnabled and adsLoaded, plus one
 * preference key name.
 */
package app.ads.nativead;

public class SettingKeys {
    public static boolean firstLaunch,darkMode,soundEnabled,vibrationEnabled,autoCorrect,keyboardEnabled;

    static {
        vibrationEnabled = true;
    }

    public static boolean adsLoaded = true;

    public static String removeAdsKey = "Remove_adsNUKeyboard";


}

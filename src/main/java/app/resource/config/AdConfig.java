package app.resource.config;

/**
 * Two static mutable ad switches, each starting true.
 */
public class AdConfig {
    public static boolean adsEnabled = true;
    public static boolean nativeAdsEnabled = true;
}

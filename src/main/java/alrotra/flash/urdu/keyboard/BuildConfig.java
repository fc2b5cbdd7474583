package alrotra.flash.urdu.keyboard;

/** The build's application id, as the Android build would generate it. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "alrotra.flash.urdu.keyboard";
}

package alrotra.flash.urdu.keyboard;

/** The build's constants, as the Android build would generate them. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "alrotra.flash.urdu.keyboard";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}

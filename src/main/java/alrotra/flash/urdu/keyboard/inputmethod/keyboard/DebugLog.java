/*
 * Sends debug and error messages to the Android log under one tag, so they can be filtered
 * together.
 */
package alrotra.flash.urdu.keyboard.inputmethod.keyboard;

import android.util.Log;

/**
 * The keyboard's log.
 */
public class DebugLog {
    private static final String TAG = "UrduKeyboard";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}

/*
 * Wraps the default SharedPreferences in boolean and int getters, which default to false and 0.
 * The setters reject a null key and then write through apply(). getInstance creates one shared
 * instance from the first context it is given and ignores later contexts.
 */
package app.ads.nativead;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper
{
    private static PrefsHelper instance;
    private SharedPreferences preferences;

    public PrefsHelper(Context context)
    {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PrefsHelper getInstance(Context context)
    {
        if (instance != null)
            return instance;

        instance = new PrefsHelper(context);
        return instance;
    }

    /**
     * Throwing null raises a NullPointerException, so a null key fails before any editor is
     * opened.
     */
    public void requireKey(String key)
    {
        if (key == null)
            throw null;
    }

    public boolean getBoolean(String key)
    {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key)
    {
        return preferences.getInt(key, 0);
    }

    public void putBoolean(String key, boolean value)
    {
        requireKey(key);
        // apply() updates the in-memory values at once and writes them to disk in the background.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value)
    {
        requireKey(key);
        preferences.edit().putInt(key, value).apply();
    }
}

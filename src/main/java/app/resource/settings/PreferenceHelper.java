/*
 * Creates a PreferenceManager through its non-public constructor, then drives it by member name:
 * inflating an XML screen, installing it, routing clicks, and forwarding activity results, stop
 * and destroy. Every helper but save needs a manager from createManager. Any reflective failure
 * becomes an unchecked RuntimeException, so callers handle no checked exceptions.
 */
package app.resource.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Reaches the members of android.preference.PreferenceManager that the SDK keeps from apps, so a
 * support fragment can host a preference screen. Each call goes through reflection.
 */
public class PreferenceHelper {

    /**
     * Mirrors the hidden nested listener type so callers can implement it without reflection;
     * setTreeClickListener adapts it to the real one.
     */
    public interface OnPreferenceTreeClickListener {
        boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference);
    }

    /**
     * Finds only methods declared on PreferenceManager itself, matched by name and exact parameter
     * types, so primitive parameters must be given as int.class. A lookup failure, an access
     * failure or a thrown error becomes a RuntimeException whose message names the method.
     */
    private static Object invoke(PreferenceManager manager, String name, Class<?>[] types, Object... args) {
        try {
            Method method = PreferenceManager.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(manager, args);
        } catch (Exception e) {
            throw new RuntimeException("PreferenceManager." + name, e);
        }
    }

    /**
     * The manager is tied to activity, and every other helper here takes this returned instance.
     */
    public static PreferenceManager createManager(Activity activity, int firstRequestCode) {
        try {
            Constructor<PreferenceManager> constructor =
                PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
            constructor.setAccessible(true);
            return constructor.newInstance(activity, firstRequestCode);
        } catch (Exception e) {
            throw new RuntimeException("PreferenceManager(Activity, int)", e);
        }
    }

    /**
     * Passes preference clicks to listener; null removes the listener.
     */
    public static void setTreeClickListener(PreferenceManager manager, final OnPreferenceTreeClickListener listener) {
        try {
            // The listener type is hidden and nested, so it is loaded by its binary name, which
            // uses a $.
            Class<?> type = Class.forName("android.preference.PreferenceManager$OnPreferenceTreeClickListener");
            Object proxy = null;
            if (listener != null) {
                // The proxy unpacks the screen and preference for onPreferenceTreeClick; any other
                // call, such as equals or toString from Object, is invoked on listener itself.
                proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) ->
                    method.getName().equals("onPreferenceTreeClick")
                        ? listener.onPreferenceTreeClick((PreferenceScreen) args[0], (Preference) args[1])
                        : method.invoke(listener, args));
            }
            invoke(manager, "setOnPreferenceTreeClickListener", new Class<?>[]{type}, proxy);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static PreferenceScreen inflateFromResource(PreferenceManager manager, Context context, int resId,
                                                       PreferenceScreen rootPreferences) {
        return (PreferenceScreen) invoke(manager, "inflateFromResource",
            new Class<?>[]{Context.class, int.class, PreferenceScreen.class}, context, resId, rootPreferences);
    }

    public static PreferenceScreen getScreen(PreferenceManager manager) {
        return (PreferenceScreen) invoke(manager, "getPreferenceScreen", new Class<?>[0]);
    }

    /**
     * Returns whether the screen changed.
     */
    public static boolean setScreen(PreferenceManager manager, PreferenceScreen screen) {
        // The boxed result is unboxed here, so a null return would throw NullPointerException.
        return (Boolean) invoke(manager, "setPreferences", new Class<?>[]{PreferenceScreen.class}, screen);
    }

    /**
     * Passes the host activity's result arguments through unchanged.
     */
    public static void onActivityResult(PreferenceManager manager, int requestCode, int resultCode, Intent data) {
        invoke(manager, "dispatchActivityResult", new Class<?>[]{int.class, int.class, Intent.class},
            requestCode, resultCode, data);
    }

    public static void stop(PreferenceManager manager) {
        invoke(manager, "dispatchActivityStop", new Class<?>[0]);
    }

    public static void destroy(PreferenceManager manager) {
        invoke(manager, "dispatchActivityDestroy", new Class<?>[0]);
    }

    /**
     * Applies the edit.
     */
    public static void save(SharedPreferences.Editor editor) {
        editor.apply();
    }
}

/*
 * Keeps one static SharedPreferences handle, opened in private mode under the package name, behind
 * overloaded get and put methods that pick the typed accessor from the static type of the default
 * or value. The getPref, getX and putX methods only forward to those overloads, so every name
 * reads and writes the same entries. Writes use apply, so a later read sees the new value at once
 * while the disk write finishes in the background.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for the whole app. get/put and the typed names (getBoolean, putInt …)
 * read and write the same stored values; App.onCreate calls init before anything reads them.
 */
public class PrefsHelper {
    /**
     * Null until init runs, so any get or put before App.onCreate throws NullPointerException.
     */
    public static SharedPreferences preferences;

    public static void init(Context context) {
        // The application context is used so the stored handle does not hold on to whichever
        // component called init.
        preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean get(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * The overload follows the default's static type: get("k", 5) reads an int and get("k", 5L) a
     * long, and reading an entry stored under another type throws ClassCastException.
     */
    public static int get(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static long get(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static String get(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getPref(String key, boolean defValue) {
        return get(key, defValue);
    }

    public static int getPref(String key, int defValue) {
        return get(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return get(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return get(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return get(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return get(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static void putLong(String key, long value) {
        put(key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }
}

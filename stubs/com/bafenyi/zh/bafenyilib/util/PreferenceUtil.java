/* Stand-in for the storage of the app's config/update/share SDK: one SharedPreferences file that
 * holds the fetched configuration parameters (read by BFYConfig.getOtherParamsForKey) and the
 * values the app puts there itself. */
package com.bafenyi.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

public class PreferenceUtil {

    /** Stores a Boolean, Integer or Long as it is, anything else as its text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** The stored value, or null when there is none. */
    public static Object get(String key) {
        return preferences().getAll().get(key);
    }

    private static SharedPreferences preferences() {
        return BFYConfig.context.getSharedPreferences("bfy_config", Context.MODE_PRIVATE);
    }
}

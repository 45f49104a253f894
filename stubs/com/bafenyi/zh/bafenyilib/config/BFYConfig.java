/* Stand-in for the remote configuration part of the app's config/update/share SDK: the parameters
 * that a server would send come from the app's assets/bfy_config.properties (fetched by
 * BFYRequest.getParams) and are kept in PreferenceUtil's storage, where they are read back here. */
package com.bafenyi.zh.bafenyilib.config;

import android.content.Context;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

public class BFYConfig {
    /** The application Context the SDK stand-in works with; set by init. */
    public static Context context;

    public static void init(Context context) {
        BFYConfig.context = context.getApplicationContext();
    }

    /** The stored parameter as text, or defaultValue when the configuration does not have it. */
    public static String getOtherParamsForKey(String key, String defaultValue) {
        Object value = PreferenceUtil.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    /** The timestamp of the last configuration fetch, empty before the first one. */
    public static String getLastUpdateTime() {
        return getOtherParamsForKey("lastUpdateTime", "");
    }
}

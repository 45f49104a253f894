/* Stand-in for the requests of the app's config/update/share SDK: there is no server; the time is
 * the device's and the configuration parameters come from the app's assets/bfy_config.properties,
 * stored into PreferenceUtil's storage where BFYConfig reads them. */
package com.bafenyi.zh.bafenyilib.request;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class BFYRequest {

    /** Answers the local time in epoch seconds. */
    public static void getTimeStamp(BFYRequestListener.TimeStampResult listener) {
        listener.onResult(true, String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** Reads every parameter of the configuration file into storage and records the fetch time. */
    public static void getParams(String timestamp, String lastUpdateTime, BFYRequestListener.GetParamsResult listener) {
        Properties params = new Properties();
        try (Reader reader = new InputStreamReader(BFYConfig.context.getAssets().open("bfy_config.properties"), StandardCharsets.UTF_8)) {
            params.load(reader);
        } catch (IOException e) {
            listener.onResult(false);
            return;
        }
        for (String key : params.stringPropertyNames()) {
            PreferenceUtil.put(key, params.getProperty(key));
        }
        PreferenceUtil.put("lastUpdateTime", timestamp);
        listener.onResult(true);
    }
}

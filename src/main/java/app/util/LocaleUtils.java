/*
 * Applies a language to a Context, choosing by API level. From API 24 (N) on, wrapContext returns
 * a new context built from a configuration carrying the locale. Below N it writes the locale into
 * the existing resources with updateConfiguration and returns the same context. Locale lookup goes
 * through LocaleResolver.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleUtils {
    public static void setAppLocale(Context context, String lang) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // Unlike createLocaleContext, passes lang straight to getLocale even when it is empty.
        Locale locale = LocaleResolver.getLocale(lang);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
            // Before N the change reaches the resources only through this updateConfiguration
            // call.
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    public static Context wrapContext(Context context, String lang) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = createLocaleContext(context, lang);
        } else {
            setAppLocale(context, lang);
        }

        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Context createLocaleContext(Context context, String lang) {
        Configuration config = context.getResources().getConfiguration();
        // A null or empty lang selects LocaleResolver's default locale.
        Locale locale =  TextUtils.isEmpty(lang) ? LocaleResolver.getDefaultLocale() : LocaleResolver.getLocale(lang);
        config.setLocale(locale);

        return context.createConfigurationContext(config);
    }
}

package app.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Turns a language code such as "en", "zh-CN" or "zh_TW" into a Locale for LocaleUtils.
 */
public class LocaleResolver {
    /**
     * An empty or null code gives the default locale.
     */
    public static Locale getLocale(String lang) {
        if (TextUtils.isEmpty(lang)) {
            return getDefaultLocale();
        }
        return Locale.forLanguageTag(lang.replace('_', '-'));
    }

    /**
     * The device's locale: LocaleUtils only changes resource configurations, never this default.
     */
    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }
}

/*
 * Parses language tags into Locale objects, applies a locale to a context's resources, and on
 * newer Android versions wraps contexts to use the app's current locale. getAppLocale reads the
 * locale from the global app context when one is set and otherwise uses the JVM default.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import app.context.AppContext;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Splits only on '-'. For example "zh-CN" gives language zh and country CN, while "zh-Hant-TW"
     * has three parts and is passed whole as the language. A null string throws.
     */
    public static Locale parseLocale(String localeStr) {
        String[] sub = localeStr.split("-");
        if (sub != null && sub.length == 2) {
            return new Locale(sub[0], sub[1]);
        } else {
            return new Locale(localeStr);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void setAppLocale(Context context, String lang) {
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();

        Locale locale = parseLocale(lang);

        // The deprecated field is set on every version, and setLocale is also called from API 17
        // on.
        conf.locale = locale;
        if (Build.VERSION.SDK_INT >= 17) {
            conf.setLocale(locale);
        }
        // This changes the configuration of the Resources object in place.
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    public static Locale getAppLocale() {
        Locale locale = null;
        if (AppContext.get() != null) {
            locale = AppContext.get().getResources().getConfiguration().locale;
        } else {
            locale = Locale.getDefault();
        }
        return locale;
    }

    public static Context wrapContextWithLocale(Context context) {
        // API 25 and below return the context unchanged.
        if (Build.VERSION.SDK_INT <= 25) {
            return context;
        }

        Locale locale = getAppLocale();
        if (locale == null) {
            return context;
        }

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}

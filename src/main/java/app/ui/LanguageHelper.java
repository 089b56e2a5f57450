/*
 * Keeps the app's language within a fixed set of codes and changes the app locale only when the
 * chosen code differs from the current one. The static block fills the set with English and Hindi
 * and starts the current code at the default. It also records the JVM default locale once, at
 * class load, and getLocale returns that value unchanged.
 */
package app.ui;

import app.assertion.Logger;
import app.util.LocaleUtils;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class LanguageHelper {
    private static String defaultLanguage;
    private static String currentLanguage;
    private static Map<String, String> supportedLanguages;
    private static Locale systemLocale;

    public LanguageHelper() {
    }

    public static void setLanguage(Context context, String language) {
        Logger.log("SPLanguageProfileHelper", "setLanguage languageCode=" + language);
        // Empty or unknown codes fall back to "en". For example, "fr" becomes "en", and because
        // the current code also starts as "en", LocaleUtils is not called.
        if (TextUtils.isEmpty(language) || !supportedLanguages.containsKey(language)) {
            language = defaultLanguage;
        }

        if (!language.equals(currentLanguage)) {
            currentLanguage = language;
            LocaleUtils.setAppLocale(context, currentLanguage);
        }

    }

    public static Locale getLocale() {
        return systemLocale;
    }

    static {
        defaultLanguage = "en";
        currentLanguage = defaultLanguage;
        supportedLanguages = new LinkedHashMap();
        supportedLanguages.put(defaultLanguage, "");
        supportedLanguages.put("hi", "");
        systemLocale = Locale.getDefault();
    }
}

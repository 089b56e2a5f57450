/*
 * Reports the current app locale to the page as a flat JSON object of language and country codes
 * and display names. For an English locale with country IN, langCode is "en", langISO3 is "eng"
 * and countryCode is "IN". The display names are localized by the JVM's default locale.
 */
package com.talnero.paysdk.web;

import app.assertion.Logger;
import app.ui.LanguageHelper;

import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class GetLanguageAction implements HybridAction {

    final HybridServiceHelper helper;

    GetLanguageAction(HybridServiceHelper helper) {
        this.helper = helper;
    }

    @Override
    public String execute(WebHost host, String action, String callbackId, String json) {
        Logger.i("SPGetLanguageAction", "exec callbackId=" + callbackId + " params=" + json);

        // With no callback id there is nowhere to deliver the answer, so the locale is never read
        // and an empty string is returned.
        if (TextUtils.isEmpty(callbackId)) {
            Logger.i("SPGetLanguageAction", "getLanguage, callback is empty");
            return "";
        }
        Locale locale = LanguageHelper.getLocale();
        JSONObject language = new JSONObject();
        // A null locale still sends and returns a reply, the empty object "{}".
        if (locale != null) {
            try {
                language.put("langCode", locale.getLanguage());
                language.put("langName", locale.getDisplayLanguage());
                language.put("langISO3", locale.getISO3Language());
                language.put("countryCode", locale.getCountry());
                language.put("countryName", locale.getDisplayCountry());
            } catch (JSONException ignored) {
            }
        }
        Logger.i("SPGetLanguageAction", "return content=" + language.toString());
        HybridServiceHelper.sendResult(host, callbackId, language.toString());
        return language.toString();
    }
}

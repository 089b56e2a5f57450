/*
 * Builds the AdColony configuration from zone ids kept in preferences. saveAllAdColonyIds collects
 * the ids from a layer JSON and stores them as one comma-joined string. initialize reads that
 * string back, splits it, and passes the ids, GDPR options and the app id to AdColony.configure,
 * so it sees only the ids from the most recent save.
 */
package com.talnero.ads.loader.helper;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import ads.request.ConsentManager;
import ad.lib.util.Logger;
import ad.lib.util.PrefsStore;
import ad.lib.util.AppContext;
import app.ads.proxy.AdConfigReader;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdColonyHelper {
    private static final String TAG = "AdColonyHelper";
    public static final String ADCOLONY_AD_IDS = "adcolony_ad_ids";

    private static AdColonyAppOptions getAdColonyAppOptions() {
        // Both the consent string and the required flag follow the consent manager's GDPR answer,
        // which is read again on every initialize call.
        if (ConsentManager.getInstance().isGdprRequired()) {
            return new AdColonyAppOptions().setGDPRConsentString("1").setGDPRRequired(true);
        } else {
            return new AdColonyAppOptions().setGDPRConsentString("0").setGDPRRequired(false);
        }
    }

    public static String getZoneIds() {
        return new PrefsStore(AppContext.getContext()).getString(ADCOLONY_AD_IDS);
    }

    public static void initialize(Application mainApplication) {
        AdColonyAppOptions appOptions = getAdColonyAppOptions();
        // "z1,z2" splits into {"z1", "z2"}, and a value with no comma gives a one-element array.
        String[] zoneIds = getZoneIds().split(",");

        // log zoneIds
        for (String zoneId : zoneIds) {
            Logger.d(TAG, "zoneIds = " + zoneId);
        }

        AdColony.configure(mainApplication, appOptions, AdConfigReader.getAppId(mainApplication, "AdColony"), zoneIds);
    }

    /**
     * only for AdColony
     */
    public static void saveAllAdColonyIds(Context context, JSONObject layerJsonObject) {
        // Joins the identity of every network_config entry named "adcolony", across all layers,
        // with commas. The first id gets no leading comma, so entries "z1" and "z2" give "z1,z2".
        String zoneIds = "";

        try {
            JSONArray layers = layerJsonObject.optJSONArray("layer_config");
            if (null == layers) {
                // Without layer_config nothing is written and the previously stored ids stay.
                return;
            }
            for (int i = 0; i < layers.length(); i++) {
                JSONObject layer = layers.getJSONObject(i);
                JSONArray networkConfig = layer.optJSONArray("network_config");
                // A layer without "network_config" adds no ids.
                for (int j = 0; networkConfig != null && j < networkConfig.length(); j++) {
                    JSONObject net = networkConfig.getJSONObject(j);
                    if (TextUtils.equals("adcolony", net.optString("name"))) {
                        if (TextUtils.isEmpty(zoneIds)) {
                            zoneIds = zoneIds.concat(net.optString("identity"));
                        } else {
                            zoneIds = zoneIds.concat("," + net.optString("identity"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A non-object entry ends the walk, but the ids gathered before it are still stored
            // below.
            e.printStackTrace();
        }

        // Overwrites the stored ids, and stores an empty string when no adcolony entry was found.
        new PrefsStore(context).putString(ADCOLONY_AD_IDS, zoneIds);
    }

    public static void setTestingMode(Context applicationContext) {
        Logger.i(TAG, "setTestingMode");
    }
}

/*
 * Holds the process-wide build type, which defaults to Prod, and maps each HostType name to a test
 * and a prod URL. The map is filled lazily on the first getUrl call. getUrl(type) resolves a URL
 * against the stored build type, and setBuildType also sets the Logger level.
 */
package app.pay.config;

import android.util.Log;

import app.assertion.Logger;

import com.talnero.paysdk.pay.entry.SPBuildType;

import java.util.HashMap;
import java.util.Map;

public class BuildTypeHolder {
    private static SPBuildType buildType = SPBuildType.Prod;
    private static Map<String, UrlPair> urlMap = new HashMap<>();

    /**
     * Fills the map only while it is empty, so calls after the first add nothing.
     */
    public static void initUrls() {
        if (urlMap.size() == 0) {
            urlMap.put(HostType.GateWay.name(), new UrlPair(
                    "https://pay-gate-uat.example/aggregate-pay-gate/",
                    "https://pay-gate.example/aggregate-pay-gate/"
            ));
            urlMap.put(HostType.CashierUrl.name(), new UrlPair(
                    "https://cashier-uat.example/index.html#/",
                    "https://cashier.example/index.html#/"
            ));
        }
    }

    public static boolean isProd() {
        return buildType != null && buildType.equals(SPBuildType.Prod);
    }

    public static SPBuildType getBuildType() {
        return buildType;
    }

    public static String getUrl(HostType type) {
        return getUrl(type, buildType);
    }

    /**
     * The parameter shadows the static field, so this overload ignores the stored build type. A
     * null build type logs an error and returns "", as does a host type with no map entry or a
     * build type with no case below.
     */
    public static String getUrl(HostType type, SPBuildType buildType) {
        if (buildType == null) {
            Log.e("SPConfigManager", "The buildType is null. You must set the value of SPBuildType .");
            return "";
        }
        String url = "";
        initUrls();
        switch (buildType) {
            case Test:
                if (urlMap.containsKey(type.name())) {
                    url = urlMap.get(type.name()).testUrl;
                }
                break;
            case Prod:
                if (urlMap.containsKey(type.name())) {
                    url = urlMap.get(type.name()).prodUrl;
                }
                break;
        }
        return url;
    }


    /**
     * The Logger level follows the new value: Prod gives level 5, and anything else, null
     * included, gives level 2.
     */
    public static void setBuildType(SPBuildType buildType) {
        BuildTypeHolder.buildType = buildType;
        if (BuildTypeHolder.isProd()) {
            Logger.setLevel(5);
        } else {
            Logger.setLevel(2);
        }
    }

    private static class UrlPair {
        public String testUrl;
        public String prodUrl;

        public UrlPair(String testUrl, String prodUrl) {
            this.testUrl = testUrl;
            this.prodUrl = prodUrl;
        }
    }
}

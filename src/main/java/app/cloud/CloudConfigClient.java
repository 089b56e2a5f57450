/*
 * Fetches the remote config as JSON. buildRequestBody gathers app, device, locale and location
 * details into one JSON object, encodes it and wraps it as the single form value. postWithRetry
 * sends it through HttpUtils, and fetchConfig then checks the HTTP status, the body and the
 * ret_code field. Each outcome goes to CloudConfigReporter with a result code, the portal and the
 * elapsed milliseconds. Only a parsed body whose ret_code is 10000 is returned; every other case
 * gives null.
 */
package app.cloud;

import app.lannerex.LannerexIds;
import app.lannerex.PayloadEncoder;
import app.stats2.CloudConfigReporter;
import app.task.DeviceInfo;

import ad.lib.util.AppInfo;
import ad.lib.util.IoUtils;
import ad.lib.util.Logger;

import app.cloud.config.CloudConfig;

import ad.lib.location.LocationProvider;
import ad.lib.station.StationInfo;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudConfigClient {

    private static String TAG = "Cloud.Request";
    /**
     * When true, requests go to the development endpoint instead of the production one.
     */
    public static boolean debugMode;
    /**
     * When non-empty, it replaces the server body, but only after a request has come back with
     * status 200.
     */
    public static String localConfig = "";

    private String getBaseUrl() {
        if (debugMode) {
            return "http://config-dev.example/omc";
        }
        return "https://config.example/omc";
    }

    /**
     * Result codes reported along the way: 1000 when the body cannot be built, 1001 when all three
     * posts fail, and 1002_<status> for a non-200 status, so a 404 gives 1002_404. An empty body
     * gives 1003, unparsable JSON gives 1004, and otherwise the ret_code outcome is reported.
     */
    public JSONObject fetchConfig(Context context, String portal) {
        // Monotonic clock, so each reported duration is unaffected by wall-clock changes.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        String baseUrl = getBaseUrl();
        String appId = AppInfo.getAppId(context);
        Map<String, String> params = buildRequestBody(context);
        if (params == null) {
            Logger.debug(TAG, appId + "#request createCloudReqBody failed");
            CloudConfigReporter.reportPullResult(context, "1000", portal, SystemClock.elapsedRealtime() - elapsedRealtime);
            return null;
        }
        UrlResponse response = postWithRetry(baseUrl, params);
        Logger.debug(TAG, appId + "#getConfigsFromCloud response = " + response);
        if (response == null) {
            Logger.debug(TAG, "#request getUrlResponse failed");
            CloudConfigReporter.reportPullResult(context, "1001", portal, SystemClock.elapsedRealtime() - elapsedRealtime);
            return null;
        }
        // Fixed here for the status, empty-content and parse-failure reports; a successful parse
        // measures the time again below.
        long elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
        if (response.getStatusCode() != 200) {
            Logger.debug(TAG, appId + "#getConfigsFromCloud Get configs failed and status code = " + response.getStatusCode());
            CloudConfigReporter.reportPullResult(context, "1002_" + response.getStatusCode(), portal, elapsed);
            return null;
        }
        // A locally injected config takes precedence over the server response
        String content = TextUtils.isEmpty(localConfig) ? response.getContent() : localConfig;
        if (!TextUtils.isEmpty(localConfig)) {
            Logger.info(TAG, appId + "#getConfigsFromCloud from local.");
        }
        if (IoUtils.isEmpty(content)) {
            Logger.debug(TAG, appId + "#getConfigsFromCloud The json is empty.");
            CloudConfigReporter.reportPullResult(context, "1003", portal, elapsed);
            return null;
        }
        try {
            JSONObject json = new JSONObject(content);
            // optInt gives 0 when ret_code is absent or not numeric, which falls through to the
            // 10003 report.
            int retCode = json.optInt("ret_code");
            elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
            Logger.debug(TAG, appId + "#getConfigsFromCloud Get configs success and result = " + retCode);
            if (retCode == 10000) {
                CloudConfigReporter.reportPullResult(context, "10000", portal, elapsed);
                return json;
            } else if (retCode == 10001) {
                CloudConfigReporter.reportPullResult(context, "10001", portal, elapsed);
            } else if (retCode == 10002) {
                CloudConfigReporter.reportPullResult(context, "10002", portal, elapsed);
            } else {
                CloudConfigReporter.reportPullResult(context, "10003", portal, elapsed);
            }
            return null;
        } catch (Exception e2) {
            Logger.debug(TAG, "Exception = " + e2);
            CloudConfigReporter.reportPullResult(context, "1004", portal, elapsed);
            return null;
        }
    }

    // Tries the post up to three times, sleeping a random delay after each failure
    private UrlResponse postWithRetry(String url, Map<String, String> params) {
        // Counts failed attempts; a returned response of any status ends the loop at once, since
        // only IOException is retried.
        int i = 0;
        while (i < 3) {
            try {
                return HttpUtils.post(url, params, 30000, 30000);
            } catch (IOException e) {
                i++;
                Logger.warn(TAG, "doRetryPost(): URL: " + url + ", Retry count:" + i + " and exception:" + e.toString());
                try {
                    // Waits 0 to 9999 ms, including after the third failure, so with 30-second
                    // timeouts a fully failing call can take well over a minute.
                    Thread.sleep(new Random(System.currentTimeMillis()).nextInt(10000));
                } catch (Exception e2) {
                }
            }
        }
        // Reached only after three IOExceptions; fetchConfig reports this as 1001.
        return null;
    }

    /**
     * Any exception while collecting fields or encoding leaves encoded null, so the method returns
     * null and fetchConfig reports 1000.
     */
    private Map<String, String> buildRequestBody(Context context) {
        String encoded = null;
        try {
            JSONObject body = new JSONObject();
            Resources resources = context.getResources();
            body.put("app_pkg", AppInfo.getPackageName(context));
            body.put("app_id", AppInfo.getAppId(context));
            body.put("app_ver", AppInfo.getVersionCode(context));
            body.put("sdk_ver", AppInfo.getVersionName());
            body.put("sdk_ver_c", AppInfo.getSdkVersion());
            body.put("release_channel", AppInfo.getReleaseChannel());
            body.put("uid", AppInfo.getUserId());
            body.put("config_version", CloudConfig.getConfigVersion());
            body.put("geo", buildGeoInfo());
            body.put("device_id", DeviceInfo.getDeviceId(context));
            body.put("lannerex_id", LannerexIds.getLannerexId());
            body.put("android_id", DeviceInfo.getAndroidId(context));
            body.put("gaid", DeviceInfo.getGaid(context));
            body.put("os_type", "android");
            body.put("os_version", Build.VERSION.SDK_INT);
            body.put("screen_width", resources.getDisplayMetrics().widthPixels);
            body.put("screen_height", resources.getDisplayMetrics().heightPixels);
            body.put("brand", Build.BRAND);
            body.put("manufacturer", Build.MANUFACTURER);
            body.put("device_model", Build.MODEL);
            body.put("country", resources.getConfiguration().locale.getCountry());
            body.put("timezone", TimeZone.getDefault().getDisplayName(false, 0, Locale.ENGLISH));
            body.put("lang", resources.getConfiguration().locale.getLanguage());
            body.put("dpi", resources.getDisplayMetrics().densityDpi);
            body.put("sim_count", DeviceInfo.getSimCount(context));
            body.put("sim_active_cnt", DeviceInfo.getActiveSimCount(context));
            // Request time in wall-clock milliseconds.
            body.put("ts", System.currentTimeMillis());
            Logger.debug(TAG, "createCloudReqBody postParams = " + body.toString());
            // The whole JSON text is encoded into one string, which becomes the form value.
            encoded = PayloadEncoder.encode(body.toString());
        } catch (Exception e) {
            Logger.debug(TAG, "error = " + e);
        }
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        // A single entry: HttpUtils writes only map values, so the POST body is the encoded string
        // alone, without the param key.
        Map hashMap = new HashMap();
        hashMap.put("param", encoded);
        Logger.debug(TAG, "createCloudReqBody encoded postParams = " + hashMap.toString());
        return hashMap;
    }

    /**
     * Latitude and longitude are added only when a last location exists. Float.valueOf throws on a
     * non-numeric string, and buildRequestBody catches that and returns a null body.
     */
    private JSONObject buildGeoInfo() throws JSONException {
        JSONObject geo = new JSONObject();
        Pair<String, String> location = LocationProvider.getInstance().getLastLocation();
        if (location != null) {
            geo.put("lat", Float.valueOf(location.first));
            geo.put("lon", Float.valueOf(location.second));
        }
        // The station entry is added whether or not a location is known.
        geo.put("station", StationInfo.getStation());
        return geo;
    }
}

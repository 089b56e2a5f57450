/*
 * Reports ad lifecycle events (shown, shown-ex, clicked, rewarded) and banner method calls to
 * AdEventReporter as string maps. Each ad event method returns early when the context or ad is
 * null, builds the same parameter set through buildAdParams, logs it at debug level, and sends it
 * under its own event name. Exceptions raised while building or sending are caught and logged, not
 * passed back to the caller.
 */
package app.stats2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ad.lib.util.FeedKeyParser;
import ad.lib.util.AppInfo;
import ad.lib.util.Logger;

import app.ad.load.model.PlatformAdItem;

import com.talnero.ads.base.CachedAd;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatsReporter {



    /**
     * Overload that passes an empty bid to the four-argument reportAdShowed, so both overloads
     * send SDK_AdShowed.
     */
    public static void reportAdShowed(Context context, CachedAd ad, HashMap<String, String> adfo) {
        reportAdShowed(context, ad, "",adfo);
    }

    /**
     * Sends SDK_AdClicked with the common ad parameters; the bid entry in the event comes from the
     * ad's own "bid" param.
     */
    public static void reportAdClicked(Context context, CachedAd ad, String bid, HashMap<String, String> adfo) {
        try {
            if (context == null || ad == null) {
                return;
            }
            HashMap<String, String> params = buildAdParams(context, ad);
            Logger.debug("AD.UI.Stats", "reportAdClickedEx: " + params.toString());
            AdEventReporter.logEvent(context, "SDK_AdClicked", params);
        } catch (Exception e) {
            Logger.debug("AD.UI.Stats", "reportAdClicked error : " + e.getMessage());
        }
    }

    /**
     * Follows the same flow as the other reporters, but under the SDK_AdShowedEXS event name and
     * with no bid or adfo arguments.
     */
    public static void reportAdShowedEx(Context context, CachedAd ad) {
        try {
            if (context == null || ad == null) {
                return;
            }
            HashMap<String, String> params = buildAdParams(context, ad);
            Logger.debug("AD.UI.Stats", "reportAdShowedEXS: " + params.toString());
            AdEventReporter.logEvent(context, "SDK_AdShowedEXS", params);
        } catch (Exception e) {
            Logger.debug("AD.UI.Stats", "reportAdShowedEXS error : " + e.getMessage());
        }
    }

    /**
     * Sent as SDK_AdRewarded; the map's adfo entry is taken from the ad's tag.
     */
    public static void reportAdRewarded(Context context, CachedAd ad, HashMap<String, String> adfo) {
        try {
            if (context == null || ad == null) {
                return;
            }
            HashMap<String, String> params = buildAdParams(context, ad);
            Logger.debug("AD.UI.Stats", "reportAdRewarded: " + params.toString());
            AdEventReporter.logEvent(context, "SDK_AdRewarded", params);
        } catch (Exception e) {
            Logger.debug("AD.UI.Stats", "reportAdRewarded error : " + e.getMessage());
        }
    }


    public static void reportAdShowed(Context context, CachedAd ad, String bid, HashMap<String, String> adfo) {
        try {
            if (context == null || ad == null) {
                return;
            }
            HashMap<String, String> params = buildAdParams(context, ad);
            Logger.debug("AD.UI.Stats", "reportAdShowed: " + params.toString());
            AdEventReporter.logEvent(context, "SDK_AdShowed", params);
        } catch (Exception e) {
            Logger.debug("AD.UI.Stats", "reportAdShowed error : " + e.getMessage());
        }
    }

    /**
     * Builds an insertion-ordered map of event time, app identifiers and ad identifiers, so the
     * debug log lists keys in put order. The ad must be a PlatformAdItem: for other CachedAd types
     * the cast throws ClassCastException, which each caller catches and logs.
     */
    private static HashMap<String, String> buildAdParams(Context context, @NonNull CachedAd ad) {
        HashMap<String, String> param = new LinkedHashMap<>();


        // "et" is the event time in epoch milliseconds, taken when the map is built.
        param.put("et", String.valueOf(System.currentTimeMillis()));
        param.put("pkg_name", AppInfo.getPackageName(context));
        param.put("sdk_version", AppInfo.getVersionName());
        param.put("rid", ad.getParam("rid"));
        param.put("sid", ad.getParam("sid"));
        param.put("bid", ad.getParam("bid"));
        // The sort position is read from the ad's "isort" param but sent under the key "sn".
        param.put("sn", ad.getParam("isort"));
        // "pid" is the ad's position id after FeedKeyParser.stripComment.
        param.put("pid", FeedKeyParser.stripComment(ad.getPosId()));
        PlatformAdItem adItem = (PlatformAdItem) ad;
        param.put("lid", adItem.getSourceId());


        // A missing agency becomes an empty string, so "plat" is the platform value alone;
        // otherwise the agency text is appended directly, with no separator.
        String agency = ad.getParam("agency") != null ? ad.getParam("agency") : "";
        param.put("plat", adItem.getPlatform() + agency);
        param.put("adfo", ad.getTag());
        param.put("is_from_gp", String.valueOf(app.ads.proxy.ActivityHolder.isInstallFromGp));

        param.put("ad_type", ad.getParam("ad_type"));
        param.put("load_portal", ad.getParam("load_portal"));

        // "exfo" carries extra fields as one JSON string; load_mode falls back to "normal" when
        // the ad's param is null or empty.
        JSONObject exfo = new JSONObject();
        try {
            exfo.put("gameId",AppInfo.getAppId(context)); // add gameId in 'exfo'
            String loadMode = ad.getParam("load_mode");
            exfo.put("load_mode", TextUtils.isEmpty(loadMode)? "normal":loadMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        param.put("exfo", exfo.toString());

        return param;
    }



    /**
     * Reports a banner call for a position id and method name under SDK_CpBannerAd. Unlike the ad
     * events, it uses "st" for the timestamp and puts gameId at the top level, not inside exfo.
     * Only the context is null-checked.
     */
    public static void reportCpBannerAd(Context context,String pid, String method) {
        try {
            if (context == null) {
                return;
            }
            HashMap<String, String> params=new LinkedHashMap<>();
            params.put("st", String.valueOf(System.currentTimeMillis()));
            params.put("pkg_name", AppInfo.getPackageName(context));
            params.put("sdk_version", AppInfo.getVersionName());
            params.put("gameId",  AppInfo.getAppId(context));
            params.put("pid",pid);
            params.put("method",method);

            Logger.debug("AD.UI.Stats", "reportCpBannerAd: " + params.toString());
            AdEventReporter.logEvent(context, "SDK_CpBannerAd", params);
        } catch (Exception e) {
            Logger.debug("AD.UI.Stats", "reportCpBannerAd error : " + e.getMessage());
        }
    }
}

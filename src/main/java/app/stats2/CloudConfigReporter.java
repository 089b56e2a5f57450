/*
 * Reports the outcome of a cloud-config pull as a CFG_PullResult stats event, carrying the result
 * message, portal, network type and a bucketed duration through StatsCollector.
 */
package app.stats2;

import android.content.Context;

import ad.lib.util.Logger;
import ad.lib.util.IoUtils;
import app.util.StatsUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 云配拉取结果上报
 */
public class CloudConfigReporter {


    /**
     * 上报拉取云配结果，耗时
     */
    public static void reportPullResult(Context context, String resultMsg, String portal, long duration) {
        try {

            // Bounds for StatsUtils.toBucket, compared against the duration divided by 1000 with
            // integer division, so 2999 becomes 2.
            final float[] DURATION_BUCKETS = {
                    1.0f,2.0f,3.0f,4.0f,5.0f,6.0f,7.0f,8.0f,9.0f,
                    10.f,11.f,12.f,13.f,14.f,15.f,20.f,30.f,50.f
            };

            // Negative durations and any above 120000 are sent as the literal "-1" and are not
            // bucketed.
            if (duration < 0 || duration > 120 * 1000) {
                duration = -1;
            }
            HashMap<String, String> params = new LinkedHashMap<>();
            params.put("result", resultMsg);
            params.put("portal", portal);
            params.put("network", StatsUtils.describeNetwork(IoUtils.getNetworkType(context)));
            params.put("duration", duration == -1 ? "-1" : StatsUtils.toBucket(duration / 1000, DURATION_BUCKETS));
            Logger.debug("CloudConfigStats", "collectPullResult: " + params.toString());
            logEvent(context, "CFG_PullResult", params);
        } catch (Exception e) {
        }
    }


    /**
     * Forwards the event unchanged to StatsCollector.onEvent.
     */
    public static void logEvent(Context context,String event,HashMap<String, String> params) {
        StatsCollector.onEvent(context,event,params);
    }
}

/*
 * Ad configuration that creates a new AdLoader per placement, builds no layer key, and decides
 * whether to load from the cloud config "ad_loader_config" JSON. shouldLoad reads its
 * "preload_sequence" boolean and returns the caller's default whenever the pid or config is empty
 * or parsing fails.
 */
package app.ads.proxy;

import android.content.Context;
import android.text.TextUtils;

import ad.lib.util.AppContext;
import ad.lib.util.Logger;
import app.ad.load.model.AdLoader;
import app.cloud.config.CloudConfig;

import com.talnero.ads.base.AdConfig;
import com.talnero.ads.base.LayerInfo;

import org.json.JSONObject;

final class ShareItAdProxy extends AdConfig {

    ShareItAdProxy() {
    }

    @Override
    protected AdLoader createLayerInfo(String placementId) {
        return new AdLoader();
    }

    @Override
    public String buildKey(LayerInfo layerInfo) {
        // Every layer info gets a null key.
        return null;
    }

    @Override
    public boolean shouldLoad(String pid, boolean isAfterShown, boolean defValue) {
        // Any exception, such as malformed JSON, is logged and mapped to defValue rather than
        // thrown; isAfterShown only appears in the log lines.
        try {
            if (TextUtils.isEmpty(pid)) {
                return defValue;
            }
            Context context = AppContext.getContext();
            String stringConfig = CloudConfig.getCommonConfig(context, "ad_loader_config");
            if (TextUtils.isEmpty(stringConfig)) {
                Logger.debug("AD.ShareItAdProxy", "#needPreload2BackLoad pid = " + pid + "; isAfterShown = " + isAfterShown + "; no Config defValue = " + defValue);
                return defValue;
            }
            JSONObject config = new JSONObject(stringConfig);
            // Example: a config of {"preload_sequence":true} returns true, and a config without
            // that key returns defValue.
            boolean preloadSequence = config.optBoolean("preload_sequence", defValue);
            Logger.debug("AD.ShareItAdProxy", "#needPreload2BackLoad: return = " + preloadSequence);
            return preloadSequence;
        } catch (Exception e) {
            Logger.debug("AD.ShareItAdProxy", "#needPreload2BackLoad e = " + e);
            Logger.debug("AD.ShareItAdProxy", "#needPreload2BackLoad pid = " + pid + "; isAfterShown = " + isAfterShown + "; defValue = " + defValue);
            return defValue;
        }
    }
}

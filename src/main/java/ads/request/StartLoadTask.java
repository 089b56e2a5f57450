/*
 * Wraps one ad load as a task named after the portal. When it runs, it logs the ad's cache key,
 * stamps group ads with start data, and then starts the load through the shared AdLoader instance.
 */
package ads.request;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

import app.ad.load.model.AdGroupInfo;

import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.base.LoadListener;

import java.util.UUID;

final class StartLoadTask extends TaskHelper.NamedTask {
    final LayerInfo ad;
    final LoadListener listener;

    StartLoadTask(String portal, LayerInfo ad, LoadListener listener) {
        super(portal);
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void execute() {
        Logger.info("AD.LoadManager", "startLoad() " + ad.getCacheKey());
        // Only AdGroupInfo ads get a start time in epoch milliseconds ("s_st") and a fresh random
        // session id ("sid"); both are written onto the ad before load is called.
        if (ad instanceof AdGroupInfo ) {
            ad.putLong("s_st",System.currentTimeMillis());
            ad.putString("sid", UUID.randomUUID().toString());
        }
        AdLoader.getInstance().load(this.ad, this.listener);
    }
}

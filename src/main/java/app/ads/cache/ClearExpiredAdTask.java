/*
 * Background task that deletes cached ad rows: for each given AdCache it logs the key and
 * placement id, then deletes the row with that key through the shared AdCacheHelper.
 */
package app.ads.cache;

import android.content.Context;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;
import app.ads.cache.store.AdCache;

import java.util.List;

final class ClearExpiredAdTask extends TaskHelper.NamedTask {
    final List<AdCache> ads;
    final Context context;

    ClearExpiredAdTask(String name, List<AdCache> ads, Context context) {
        super(name);
        this.ads = ads;
        this.context = context;
    }

    @Override
    public void execute() {
        for (AdCache ad : ads) {
            Logger.debug("DBCacheHelper", "clear ad : " + ad.key + "; p_id" + ad.placementId);
            // Only key drives the delete; placementId appears only in the log line.
            DbCacheHelper.getInstance(context).deleteByKey(ad.key);
        }
    }
}

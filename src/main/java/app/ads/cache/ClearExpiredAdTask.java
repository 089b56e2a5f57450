package app.ads.cache;

import android.content.Context;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;
import app.ads.cache.store.AdCache;

import java.util.List;

final class ClearExpiredAdTask extends TaskHelper.NamedTask {
    final List ads;
    final Context context;

    ClearExpiredAdTask(String name, List ads, Context context) {
        super(name);
        this.ads = ads;
        this.context = context;
    }

    @Override
    public void execute() {
        for (Object o : ads) {
            Logger.debug("DBCacheHelper", "clear ad : " + ((AdCache) o).key + "; p_id" + ((AdCache) o).placementId);
            DbCacheHelper.getInstance(context).deleteByKey(((AdCache) o).key);
        }
    }
}

/*
 * Removes one cached ad by key: clearExpireAd wraps the key and placement id in an AdCache, puts
 * it in a one-item list and hands it to TaskHelper.submitTask as a ClearExpiredAdTask, which later
 * reaches the database through getInstance.
 */
package app.ads.cache;

import android.content.Context;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;
import app.ads.cache.store.AdCache;
import app.ads.cache.store.AdCacheHelper;

import java.util.LinkedList;
import java.util.List;

public class DbCacheHelper {

    /**
     * Built lazily and shared by every caller; volatile so the unlocked first read in getInstance
     * sees a fully built helper.
     */
    private static volatile AdCacheHelper instance;

    static AdCacheHelper getInstance(Context context) {
        if (null != instance) {
            return instance;
        }
        // The second check under the lock stops two threads that both saw null from each building
        // a helper; the Context of the first caller is the one kept.
        synchronized (DbCacheHelper.class) {
            if (null != instance) {
                return instance;
            }
            instance = new AdCacheHelper(context);
            return instance;
        }
    }

    public static void clearExpireAd(Context context, String key, String pid) {
        Logger.debug("DBCacheHelper", "clearExpireAd: p_id=" + pid + "; key=" + key);
        List<AdCache> adCacheList = new LinkedList<>();
        AdCache adCache = new AdCache();
        adCache.key = key;
        adCache.placementId = pid;
        adCacheList.add(adCache);
        clearAds(context, adCacheList);
    }

    private static void clearAds(Context context, List<AdCache> adCacheList) {
        TaskHelper.submitTask(new ClearExpiredAdTask("sharemob_clear_expire_ad_cache", adCacheList, context));
    }
}

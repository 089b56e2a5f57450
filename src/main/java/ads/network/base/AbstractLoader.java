/*
 * Base for loaders that each work on one ad group. The constructor takes the context from the host
 * and looks up that group's cached loader by groupId. Subclasses supply start and the loaded and
 * error callbacks. tryStatsAll tells the host once nothing in the group is still loading and every
 * item is found cached.
 */
package ads.network.base;

import android.text.TextUtils;

import ad.lib.util.Logger;
import app.ad.load.model.AdGroupInfo;
import app.ad.load.model.AdLoader;
import app.stats2.AdEventReporter;

import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;

public abstract class AbstractLoader {
    protected AdContext adContext;
    protected LoaderHost host;
    protected AdLoader itemCache;
    protected AdGroupInfo item;

    /**
     * Starts false and is only read here through isFinished.
     */
    protected boolean finished = false;

    public AbstractLoader(LoaderHost host, AdGroupInfo item) {
        this.host = host;
        this.item = item;
        this.adContext = host.getAdContext();
        // Fetched once here; isSourceMatch looks it up again when it has no entries.
        this.itemCache = this.adContext.getLoaderManager().getLoader(item.groupId);
    }

    public boolean hasEntry(String id, String tag) {
        return itemCache.findEntry(id, tag) != null;
    }

    public boolean isFinished() {
        return finished;
    }

    public AdGroupInfo getItem() {
        return item;
    }

    public boolean isSourceMatch() {
        // An empty cached loader is replaced by a fresh lookup for the same groupId, so a loader
        // that the manager has filled since construction is used.
        if (itemCache.entries.isEmpty()) {
            itemCache = adContext.getLoaderManager().getLoader(item.groupId);
        }
        // A null or empty source on the item matches any loader; otherwise the two sources compare
        // ignoring case, so "Abc" matches "aBC".
        return TextUtils.isEmpty(item.getSource()) || item.getSource().equalsIgnoreCase(itemCache.getSource());
    }

    /**
     * 主动调用一次，如果本地已经缓存所有的广告位ID
     */
    void tryStatsAll() {
        Logger.debug("AD.Loader.Combined", item.groupId + "#tryToStatsForAllUsedItem hasLoadingItem = " + itemCache.hasLoadingItem());
        // Returns early while any entry is still loading, so the host is told only once loading
        // has settled.
        if (itemCache.hasLoadingItem()) {
            return;
        }
        if (AdEventReporter.hasAllItemsCached(item, itemCache)) {
            //磁盘上找到了所有的ID
            //只对loader对应的groupId做探测
            this.host.onAllItemsCached(item.groupId);
        }
    }

    public abstract void start();

    public abstract void onItemLoaded(AdGroupInfo item);

    public abstract void onAdLoaded(CachedAd ad);

    public abstract void onError(String adId, String adGroup, AdException exception);
}

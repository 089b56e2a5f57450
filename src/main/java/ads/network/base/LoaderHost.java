package ads.network.base;

import com.talnero.ads.base.AdContext;

/** What an AbstractLoader runs in: the loaders' context, and who hears that a group is all cached. */
public interface LoaderHost {
    AdContext getAdContext();

    /**
     * Called with the group id once all of that group's items are cached.
     */
    void onAllItemsCached(String groupId);
}

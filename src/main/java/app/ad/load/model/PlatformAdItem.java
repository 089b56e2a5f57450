/*
 * Rewraps a cached ad under a new mediator and placement id, carrying over its expiry, data,
 * source, low-fill flag and load time, and keeping its ad id and position id.
 */
package app.ad.load.model;

import android.text.TextUtils;

import com.talnero.ads.base.CachedAd;

public class PlatformAdItem extends CachedAd {

    private String basePlatform;
    private String sourceId;

    public PlatformAdItem(String mediatorId, String placementId, CachedAd item) {
        super(mediatorId, placementId, item.getExpireDuration(), item.getData(), item.getSource());
        lowFill = item.lowFill;
        basePlatform = item.getAdId();
        sourceId =  item.getPosId();
        loadTimestamp =  item.getLoadTimestamp();
        copyFrom(item);
    }

    public String getBasePlatform() {
        return basePlatform;
    }

    public String getPlatform() {
        String platform = getExtra("plat");
        // A non-empty "plat" extra wins; a null or empty one falls back to the wrapped ad's ad id.
        return TextUtils.isEmpty(platform) ? basePlatform : platform;
    }

    public String getSourceId() {
        return sourceId;
    }
}

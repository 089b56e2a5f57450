/*
 * Holds one loaded ad payload with its ids, load time and lifetime, plus PropertyMap extras such
 * as "plat". Validity is delegated to the payload when it is a TimedAdData or TimedAdSource;
 * otherwise it is computed from load time plus duration.
 */
package com.talnero.ads.base;

import ad.lib.util.PropertyMap;

public class CachedAd extends PropertyMap {
    public interface AdListener {
    }

    private String adId;
    private String posId;
    private long expireDuration;

    /**
     * Stays -1 until setData runs, and isExpired treats -1 as never expired.
     */
    protected long loadTimestamp;
    private long sessionTime;
    public boolean lowFill;

    private Object data;

    private int source = 0;

    private AdListener listener;

    public boolean sticky;
    /**
     * Set by setPosId; nothing in this class clears it.
     */
    public boolean dirty;
    public CachedAd(String adId, String posId, long expireDuration) {
        this.adId = adId;
        this.posId = posId;
        this.loadTimestamp = -1;
        this.expireDuration = expireDuration;
    }

    public AdListener getListener() {
        return this.listener;
    }

    public String getAdId() {
        return adId;
    }

    public String getPosId() {
        return posId;
    }

    protected void setPosId(String posId) {
        this.posId = posId;
        dirty = true;
    }

    public boolean hasData() {
        return data != null;
    }

    public int getSource() {
        return this.source;
    }

    public long getLoadTimestamp() {
        return loadTimestamp;
    }

    public long getSessionTime() {
        return sessionTime;
    }

    public long getExpireDuration() {
        return expireDuration;
    }

    public boolean isAvailable() {
        return isValid(0);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The offset only affects the time-based check; payloads that track their own validity ignore
     * it.
     */
    public boolean isValid(long expireOffsetMills) {
        if (data instanceof TimedAdData) {
            return ((TimedAdData) data).isValid();
        } else if (data instanceof TimedAdSource) {
            return ((TimedAdSource) data).isValid();
        }
        return !isExpired(expireOffsetMills);
    }

    /**
     * Restarts the expiry clock even when obj is null.
     */
    public void setData(Object obj, int source) {
        this.data = obj;
        this.source = source;
        this.loadTimestamp = System.currentTimeMillis();
    }

    public Object getData() {
        return data;
    }

    /**
     * For example, with a load time of 1000, a duration of 500 and an offset of 100, the ad
     * expires once the clock passes 1600; a negative offset makes it expire earlier.
     */
    public boolean isExpired(long expireOffsetMills) {
        return loadTimestamp != -1 && System.currentTimeMillis() > loadTimestamp + expireDuration + expireOffsetMills;
    }

    public CachedAd(String adId, String posId, long expireDuration, Object obj, int source) {
        this(adId, posId, expireDuration);
        setData(obj, source);
    }

    /**
     * Copies the low-fill flag "lfb", the "st" value (default 0) and "plat" from the layer's
     * properties.
     */
    public CachedAd(LayerInfo layerInfo, long expireDuration, Object obj, int source) {
        this(layerInfo.adSpace, layerInfo.adPosId, expireDuration, obj, source);
        lowFill = layerInfo.isLfbEnabled();
        sessionTime = layerInfo.getLong("st", 0);

        // 增加 plat 信息
        put("plat", layerInfo.getString("plat"));
    }

    public String getTag() {
        return "";
    }
}

/*
 * Plain holder for one cached ad row, with public fields matching the sharemob_ad_cache columns
 * key, p_id, body, expire and sdk_v; toString prints every field.
 */
package app.ads.cache.store;

public class AdCache {
    public String key;
    public String placementId;
    public String body;
    public long expire;
    public String sdkVersion;

    @Override
    public String toString() {
        return "AdCache{" +
                "mKey='" + key + '\'' +
                ", mPlacementId='" + placementId + '\'' +
                ", mBody='" + body + '\'' +
                ", mExpire=" + expire +
                ", mSDKVersion='" + sdkVersion + '\'' +
                '}';
    }
}

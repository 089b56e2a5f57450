/*
 * Describes one ad layer: its ad space, type, position id, scheduling numbers and status, plus
 * extra PropertyMap flags. Equality and hashing use only cacheKey, which the constructor builds as
 * "adType|adSpace_adPosId"; ("home","fb","123") gives "fb|home_123". The fields are public, but
 * cacheKey is not rebuilt when they change, so an edited layer keeps its original identity in sets
 * and maps.
 */
package com.talnero.ads.base;

import ad.lib.util.Logger;
import ad.lib.util.PropertyMap;

import java.util.Set;

public class LayerInfo extends PropertyMap {
    public String adSpace; // 广告位key
    public String adType; // 广告类型
    public String adPosId;
    public String cacheKey;
    public int layerType;
    public int priority;  // layer 的优先级
    public int weight;    // 权重
    public int retryCount;
    public boolean forceLoad;
    public boolean preloadEnabled;
    public String platformName = "";
    /**
     * Null means no type list was set, which makes containsAdType return false for every type.
     */
    public Set<Integer> supportedTypes = null;
    /**
     * Starts at -1; isStatusOk accepts only 0.
     */
    public int status = -1;  // 状态
    public String layerName = ""; // 广告层名字
    public String getCacheKey() {
        return cacheKey;
    }

    public boolean hasAdTypes() {
        return supportedTypes != null;
    }

    public boolean isLfbEnabled() {
        return getBoolean("lfb", false);
    }

    public boolean isStatusOk() {
        return status == 0;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LayerInfo && getCacheKey().equals(((LayerInfo) obj).getCacheKey());
    }

    @Override
    public int hashCode() {
        return getCacheKey().hashCode();
    }

    @Override
    public String toString() {
        // In debug builds this prints type, status, name and identity hash, so two equal layers
        // can still be told apart in logs.
        return Logger.isDebugEnabled() ? "(" + adType + "_" + status + "_" + layerName + ")[" + System.identityHashCode(this) + "]" : super.toString();
    }

    public LayerInfo(String adSpace, String adType, String adPosId, int layerType) {
        // Priority, weight and retry count all default to 1.
        this(adSpace, adType, adPosId, layerType, 1, 1, 1);
    }

    public LayerInfo(String adSpace, String adType, String adPosId, int layerType, int priority, int weight, int retryCount) {
        this.adSpace = adSpace;
        this.adType = adType;
        this.adPosId = adPosId;
        this.layerType = layerType;
        this.priority = priority;
        this.weight = weight;
        this.retryCount = retryCount;
        this.cacheKey = this.adType + "|" + this.adSpace + "_" + this.adPosId;
    }

    public boolean containsAdType(int type) {
        try {
            return supportedTypes != null && supportedTypes.contains(type);
        } catch (Exception ignore) {
        }
        return false;
    }
}

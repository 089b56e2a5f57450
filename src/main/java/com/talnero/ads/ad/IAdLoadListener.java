package com.talnero.ads.ad;

import com.talnero.ads.base.AdException;

/**
 * Callback for a load request: receives the cached ad wrapped for showing, or the failure as an
 * AdException.
 */
public interface IAdLoadListener {
    /**
     * 广告加载成功
     */
    void onAdLoaded(String adUnitId, AdWrapper wrapper);

    /**
     * 广告加载失败
     */
    void onAdError(String adUnitId, AdException e);
}

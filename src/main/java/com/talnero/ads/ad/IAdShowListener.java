package com.talnero.ads.ad;

import com.talnero.ads.base.AdException;

/**
 * Callbacks for one full-screen ad display: impression, click, reward and close are keyed by
 * portal name and format, while show failures carry an ad unit id and an AdException.
 */
public interface IAdShowListener {
    /**
     * 广告展示时触发
     */
    void onAdImpression(String portalName, String format);

    /**
     * 广告展示失败时触发
     */
    void onAdShowFailed(String adUnitId, AdException e);

    /**
     * 广告被用户点击时触发
     */
    void onAdClicked(String portalName, String format);

    /**
     * 激励视频满足获得激励要求时触发
     */
    void onAdRewarded(String portalName, String format);

    /**
     * 广告关闭时触发
     */
    void onAdClosed(String portalName, String format, boolean shownRewarded);

}

/*
 * Turns IronSource demand-only rewarded video callbacks into reports on the owning
 * IronSourceRwdLoader. A load result first removes the placement's pending request from
 * owner.loadingRequests, so each request is answered once and a late or repeated callback is
 * ignored. A successful load becomes the owner's current ad and is reported as one cached ad.
 * Open, close, reward and click events are passed on for any placement, with the placement id as
 * the ad key. Show failures are only logged.
 */
package app.ironsource;

import android.text.format.DateUtils;

import ad.lib.util.Logger;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.loader.helper.IronSourceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One listener serves every placement. Load results go to the request that loads the
 * placement id.
 */
class IronSourceRwdListener implements ISDemandOnlyRewardedVideoListener {

    final IronSourceRwdLoader owner;

    IronSourceRwdListener(IronSourceRwdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardedVideoAdLoadFailed(String placementId, IronSourceError ironSourceError) {
        Logger.debug("AD.Loader.ISRwd", "#onRewardedVideoAdLoadFailed: " + placementId + "; ironSourceError = " + ironSourceError);
        // Callbacks for a placement that is not loading are dropped.
        LayerInfo request = owner.loadingRequests.remove(placementId);
        if (null == request) {
            return;
        }
        long duration = System.currentTimeMillis() - request.getLongExtra("st", 0L);
        // IronSourceHelper maps the SDK error to an AdException, which is reported against the
        // removed request.
        AdException error = IronSourceHelper.parseISError(ironSourceError);
        Logger.debug("AD.Loader.ISRwd", "onError() " + request.adPosId + " error: " + error.getMessage() + ", duration: " + duration);
        owner.notifyAdError(request, error);
    }

    @Override
    public void onRewardedVideoAdOpened(String placementId) {
        Logger.debug("AD.Loader.ISRwd", "#onRewardedVideoAdOpened: " + placementId);
        // Not checked against loadingRequests, so an open is reported even after the request has
        // been answered.
        owner.notifyAdImpression(placementId);
    }

    @Override
    public void onRewardedVideoAdClosed(String placementId) {
        Logger.debug("AD.Loader.ISRwd", "#onRewardedVideoAdClosed: " + placementId);
        // Closing is passed on as extra event type 2, with no extra data.
        owner.notifyAdExtraEvent(2, placementId, null);
    }

    @Override
    public void onRewardedVideoAdRewarded(String placementId) {
        Logger.debugFormat("AD.Loader.ISRwd", "onRewardedVideoAdRewarded: %s", new Object[]{placementId});
        Map<String, Object> extraMap = new HashMap<String, Object>();
        // The reward is sent as extra event type 4, with the placement id also stored under
        // "placement" in the extra map.
        extraMap.put("placement", placementId);
        owner.notifyAdExtraEvent(4, placementId, extraMap);
    }

    @Override
    public void onRewardedVideoAdShowFailed(String placementId, IronSourceError ironSourceError) {
        // Nothing is reported to the owner for a failed show.
        Logger.debugFormat("AD.Loader.ISRwd", "#onRewardedVideoAdShowFailed: %s %s", new Object[]{placementId, ironSourceError});
    }

    @Override
    public void onRewardedVideoAdClicked(String placementId) {
        Logger.debugFormat("AD.Loader.ISRwd", "#onRewardedVideoAdClicked: %s", new Object[]{placementId});
        // Clicks are keyed by placement id, which is the value getAd returns for the cached ad.
        owner.notifyAdClicked(placementId);
    }

    @Override
    public void onRewardedVideoAdLoadSuccess(String placementId) {
        Logger.debug("AD.Loader.ISRwd", "#onRewardedVideoAdLoadSuccess: " + placementId);
        LayerInfo request = owner.loadingRequests.remove(placementId);
        if (null == request) {
            return;
        }
        long duration = System.currentTimeMillis() - request.getLongExtra("st", 0L);
        List<CachedAd> cachedAdList = new ArrayList<CachedAd>();
        Logger.debug("AD.Loader.ISRwd", "onAdLoaded() " + request.adPosId + ", duration: " + duration);
        // The owner keeps only the latest loaded ad, so a success for another placement replaces
        // it.
        owner.ad = new IronSourceRwdLoader.IronSourceRwdAd(request.adPosId);
        // Valid for one hour. The extra data is looked up by placement id.
        cachedAdList.add(new CachedAd(request, DateUtils.HOUR_IN_MILLIS, owner.ad, owner.getAdExtra(request.adPosId)));
        owner.notifyAdLoaded(request, cachedAdList);
    }
}

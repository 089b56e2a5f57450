package app.ironsource;

import ad.lib.util.Logger;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.loader.helper.IronSourceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One listener serves every placement. Load results go to owner.loadingRequest, the most recently
 * started request, and are not matched to the placement id s.
 */
class IronSourceRwdListener implements ISDemandOnlyRewardedVideoListener {

    final IronSourceRwdLoader owner;

    IronSourceRwdListener(IronSourceRwdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardedVideoAdLoadFailed(String s, IronSourceError ironSourceError) {
        Logger.debug("AD.Loader.ISRwd", "#onRewardedVideoAdLoadFailed: " + s + "; ironSourceError = " + ironSourceError);
        // Callbacks that arrive before any load has started are dropped.
        if (null == owner.loadingRequest) {
            return;
        }
        long duration = System.currentTimeMillis() - owner.loadingRequest.getLongExtra("st", 0L);
        AdException error = IronSourceHelper.parseISError(ironSourceError);
        Logger.debug("AD.Loader.ISRwd", "onError() " + owner.loadingRequest.adPosId + " error: " + error.getMessage() + ", duration: " + duration);
        owner.notifyAdError(owner.loadingRequest, error);
    }

    @Override
    public void onRewardedVideoAdOpened(String s) {
        Logger.debug("AD.Loader.ISRwd", "#onRewardedVideoAdOpened: " + s);
        owner.notifyAdImpression(s);
    }

    @Override
    public void onRewardedVideoAdClosed(String s) {
        Logger.debug("AD.Loader.ISRwd", "#onRewardedVideoAdClosed: " + s);
        // Close goes out as extra event 2, with no extra data.
        owner.notifyAdExtraEvent(2, s, null);
    }

    @Override
    public void onRewardedVideoAdRewarded(String s) {
        Logger.debugFormat("AD.Loader.ISRwd", "onRewardedVideoAdRewarded: %s", new Object[]{s});
        // The reward goes out as extra event 4 and carries the placement id under "placement".
        Map<String, Object> extraMap = new HashMap<String, Object>();
        extraMap.put("placement", s);
        owner.notifyAdExtraEvent(4, s, extraMap);
    }

    @Override
    public void onRewardedVideoAdShowFailed(String s, IronSourceError ironSourceError) {
        // Show failures are logged only and never reach the loader.
        Logger.debugFormat("AD.Loader.ISRwd", "#onRewardedVideoAdShowFailed: %s %s", new Object[]{s, ironSourceError});
    }

    @Override
    public void onRewardedVideoAdClicked(String s) {
        Logger.debugFormat("AD.Loader.ISRwd", "#onRewardedVideoAdClicked: %s", new Object[]{s});
        owner.notifyAdClicked(s);
    }

    @Override
    public void onRewardedVideoAdLoadSuccess(String s) {
        Logger.debug("AD.Loader.ISRwd", "#onRewardedVideoAdLoadSuccess: " + s);
        if (null == owner.loadingRequest) {
            return;
        }
        long duration = System.currentTimeMillis() - owner.loadingRequest.getLongExtra("st", 0L);
        List<CachedAd> cachedAdList = new ArrayList<CachedAd>();
        Logger.debug("AD.Loader.ISRwd", "onAdLoaded() " + owner.loadingRequest.adPosId + ", duration: " + duration);
        // A new IronSourceRwdAd replaces owner.ad, so the loader keeps only the latest loaded ad.
        owner.ad = new IronSourceRwdLoader.IronSourceRwdAd(owner.loadingRequest.adPosId);
        cachedAdList.add(new CachedAd(owner.loadingRequest, 3600000L, owner.ad, owner.getAdExtra(owner.loadingRequest.adPosId)));
        owner.notifyAdLoaded(owner.loadingRequest, cachedAdList);
    }
}

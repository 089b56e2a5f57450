/*
 * Turns IronSource demand-only interstitial callbacks into reports on the owning
 * IronSourceItlLoader. Each load result first removes the placement's pending request from
 * owner.loadingRequests, so a request is answered once and a repeated callback finds nothing. A
 * ready placement becomes the owner's current ad and is reported as one cached ad. Open, close and
 * click events are passed on with the placement id as the ad key.
 */
package app.ironsource;

import android.text.format.DateUtils;

import ad.lib.util.Logger;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.loader.helper.IronSourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener serves every placement. Results go to the request that loads the
 * placement id.
 */
class IronSourceItlListener implements ISDemandOnlyInterstitialListener {

    final IronSourceItlLoader owner;

    IronSourceItlListener(IronSourceItlLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialAdLoadFailed(String placementId, IronSourceError ironSourceError) {
        Logger.debug("AD.Loader.ISItl", "onInterstitialAdLoadFailed: " + placementId + "; ironSourceError = " + ironSourceError);
        // Callbacks for a placement that is not loading are dropped.
        LayerInfo request = owner.loadingRequests.remove(placementId);
        if (null == request) {
            return;
        }
        long duration = System.currentTimeMillis() - request.getLongExtra("st", 0L);
        // IronSourceHelper maps the SDK error to an AdException, which is reported against the
        // removed request.
        AdException error = IronSourceHelper.parseISError(ironSourceError);
        Logger.debug("AD.Loader.ISItl", "onError() " + request.adPosId + " error: " + error.getMessage() + ", duration: " + duration);
        owner.notifyAdError(request, error);
    }

    @Override
    public void onInterstitialAdReady(String placementId) {
        Logger.debug("AD.Loader.ISItl", "onInterstitialAdReady: " + placementId);
        LayerInfo request = owner.loadingRequests.remove(placementId);
        if (null == request) {
            return;
        }
        long duration = System.currentTimeMillis() - request.getLongExtra("st", 0L);
        List<CachedAd> cachedAdList = new ArrayList<CachedAd>();
        Logger.debug("AD.Loader.ISItl", "onAdLoaded() " + request.adPosId + ", duration: " + duration);
        // The owner keeps only the latest ready ad, so a ready callback for another placement
        // replaces it.
        owner.ad = new IronSourceItlLoader.IronSourceItlAd(request.adPosId);
        // Valid for one hour. The extra data is looked up by placement id.
        cachedAdList.add(new CachedAd(request, DateUtils.HOUR_IN_MILLIS, owner.ad, owner.getAdExtra(request.adPosId)));
        owner.notifyAdLoaded(request, cachedAdList);
    }

    @Override
    public void onInterstitialAdOpened(String placementId) {
        Logger.debug("AD.Loader.ISItl", "onInterstitialAdOpened: " + placementId);
        // Open, close and click are not checked against loadingRequests, so they are reported for
        // any placement.
        owner.notifyAdImpression(placementId);
    }

    @Override
    public void onInterstitialAdClosed(String placementId) {
        Logger.debug("AD.Loader.ISItl", "onInterstitialAdClosed: " + placementId);
        // Closing is passed on as extra event type 2, with no extra data.
        owner.notifyAdExtraEvent(2, placementId, null);
    }

    @Override
    public void onInterstitialAdShowFailed(String placementId, IronSourceError ironSourceError) {
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        Logger.debug("AD.Loader.ISItl", "onInterstitialAdClicked: " + placementId);
        owner.notifyAdClicked(placementId);
    }
}

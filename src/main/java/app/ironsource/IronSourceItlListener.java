package app.ironsource;

import ad.lib.util.Logger;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.loader.helper.IronSourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener serves every placement. Results go to owner.loadingRequest, the most recently
 * started request, and are not matched to the placement id s.
 */
class IronSourceItlListener implements ISDemandOnlyInterstitialListener {

    final IronSourceItlLoader owner;

    IronSourceItlListener(IronSourceItlLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialAdLoadFailed(String s, IronSourceError ironSourceError) {
        Logger.debug("AD.Loader.ISItl", "onInterstitialAdLoadFailed: " + s + "; ironSourceError = " + ironSourceError);
        // Callbacks that arrive before any load has started are dropped.
        if (null == owner.loadingRequest) {
            return;
        }
        long duration = System.currentTimeMillis() - owner.loadingRequest.getLongExtra("st", 0L);
        AdException error = IronSourceHelper.parseISError(ironSourceError);
        Logger.debug("AD.Loader.ISItl", "onError() " + owner.loadingRequest.adPosId + " error: " + error.getMessage() + ", duration: " + duration);
        owner.notifyAdError(owner.loadingRequest, error);
    }

    @Override
    public void onInterstitialAdReady(String s) {
        Logger.debug("AD.Loader.ISItl", "onInterstitialAdReady: " + s);
        if (null == owner.loadingRequest) {
            return;
        }
        long duration = System.currentTimeMillis() - owner.loadingRequest.getLongExtra("st", 0L);
        List<CachedAd> cachedAdList = new ArrayList<CachedAd>();
        Logger.debug("AD.Loader.ISItl", "onAdLoaded() " + owner.loadingRequest.adPosId + ", duration: " + duration);
        // A new IronSourceItlAd replaces owner.ad, so the loader keeps only the latest loaded ad.
        owner.ad = new IronSourceItlLoader.IronSourceItlAd(owner.loadingRequest.adPosId);
        cachedAdList.add(new CachedAd(owner.loadingRequest, 3600000L, owner.ad, owner.getAdExtra(owner.loadingRequest.adPosId)));
        owner.notifyAdLoaded(owner.loadingRequest, cachedAdList);
    }

    @Override
    public void onInterstitialAdOpened(String s) {
        Logger.debug("AD.Loader.ISItl", "onInterstitialAdOpened: " + s);
        owner.notifyAdImpression(s);
    }

    @Override
    public void onInterstitialAdClosed(String s) {
        Logger.debug("AD.Loader.ISItl", "onInterstitialAdClosed: " + s);
        // Close goes out as extra event 2, with no extra data.
        owner.notifyAdExtraEvent(2, s, null);
    }

    /**
     * Show failures are neither logged nor reported.
     */
    @Override
    public void onInterstitialAdShowFailed(String s, IronSourceError ironSourceError) {
    }

    @Override
    public void onInterstitialAdClicked(String s) {
        Logger.debug("AD.Loader.ISItl", "onInterstitialAdClicked: " + s);
        owner.notifyAdClicked(s);
    }
}

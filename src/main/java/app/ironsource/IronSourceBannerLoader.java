/*
 * Loads IronSource banners for requests whose ad space starts with "ironsourcebanner-320x50".
 * doStartLoad stamps the start time, initialises IronSource and hands layout creation and the load
 * to a BannerLoadTask. BannerEventsListener, one per request and layout, turns the SDK's banner
 * callbacks into loaded, error, click and impression reports. The loaded layout itself is the
 * cached ad, and the same object is the key for click and impression reports.
 */
package app.ironsource;

import android.text.TextUtils;
import android.text.format.DateUtils;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AsyncLoader;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.loader.helper.IronSourceHelper;

import java.util.ArrayList;
import java.util.List;

public class IronSourceBannerLoader extends AsyncLoader {

    public IronSourceBannerLoader(AdContext appContext) {
        super(appContext);
    }

    @Override
    protected void doStartLoad(final LayerInfo adRequest) {
        Logger.debug("AD.Loader.ISBanner", "doStartLoad() " + adRequest.adPosId);
        // BannerLoadTask and the listener read "st" to log load duration, so it is stamped before
        // the task is queued.
        adRequest.putExtra("st", System.currentTimeMillis());
        IronSourceHelper.initializeIronSource();
        // The load continues in BannerLoadTask, and this method returns before any banner layout
        // exists.
        TaskHelper.runTask(new BannerLoadTask(this, adRequest));
    }

    @Override
    public int canLoad(LayerInfo adRequest) {
        // A null request, an empty ad space or any other prefix returns 9003 without reaching the
        // base check.
        if (adRequest != null && !TextUtils.isEmpty(adRequest.adSpace) && adRequest.adSpace.startsWith("ironsourcebanner-320x50")) {
            return super.canLoad(adRequest);
        }
        return 9003;
    }

    /**
     * Bound to one request and its layout. BannerLoadTask builds a new one for each load.
     */
    class BannerEventsListener implements BannerListener {

        LayerInfo adRequest;
        IronSourceBannerLayout layout;

        public BannerEventsListener(LayerInfo adRequest, IronSourceBannerLayout layout) {
            this.adRequest = adRequest;
            this.layout = layout;
        }

        @Override
        public void onBannerAdClicked() {
            Logger.debug("AD.Loader.ISBanner", "onBannerAdClicked()");
            // Clicks are keyed by the layout, the same object that is cached as the ad.
            notifyAdClicked(layout);
        }

        @Override
        public void onBannerAdLeftApplication() {
            Logger.debug("AD.Loader.ISBanner", "onBannerAdLeftApplication()");
        }

        @Override
        public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
            Logger.debug("AD.Loader.ISBanner", "onBannerAdLoadFailed()   ironSourceError = " + ironSourceError);
            // A null SDK error still gives code 1, only without a message.
            AdException error = ironSourceError == null ? new AdException(1) : new AdException(1, ironSourceError.toString());
            long duration = System.currentTimeMillis() - adRequest.getLongExtra("st", 0L);
            Logger.debug("AD.Loader.ISBanner", "onError() " + adRequest.adPosId + " error: " + error.getMessage() + ", duration: " + duration);
            notifyAdError(adRequest, error);
        }

        @Override
        public void onBannerAdLoaded() {
            Logger.debug("AD.Loader.ISBanner", "onBannerAdLoaded()");
            long duration = System.currentTimeMillis() - adRequest.getLongExtra("st", 0L);
            List<CachedAd> cachedAdList = new ArrayList<CachedAd>();
            // The layout itself is cached as the ad, valid for one hour.
            cachedAdList.add(new CachedAd(adRequest, DateUtils.HOUR_IN_MILLIS, layout, getAdExtra(layout)));

            Logger.debug("AD.Loader.ISBanner", "onAdLoaded() " + adRequest.adPosId + ", duration: " + duration);
            notifyAdLoaded(adRequest, cachedAdList);

        }

        @Override
        public void onBannerAdScreenDismissed() {
            Logger.debug("AD.Loader.ISBanner", "onBannerAdScreenDismissed()");
        }

        @Override
        public void onBannerAdScreenPresented() {
            Logger.debug("AD.Loader.ISBanner", "onBannerAdScreenPresented()");
            // The impression is reported when the banner's screen is presented, not when the
            // banner loads.
            notifyAdImpression(layout);
        }
    }
}

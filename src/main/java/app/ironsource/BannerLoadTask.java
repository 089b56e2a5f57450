/*
 * Creates an IronSource banner for one request of the owning loader and starts loading it, as a
 * task run through TaskHelper. It builds a standard-size banner layout on the activity from
 * ActivityHolder, attaches the owner's BannerEventsListener for this request and layout, and then
 * starts the load. If no layout can be created, the owner gets an error at once and no load
 * starts.
 */
package app.ironsource;

import app.ads.proxy.ActivityHolder;
import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.LayerInfo;

class BannerLoadTask extends TaskHelper.MainThreadTask {
    final IronSourceBannerLoader owner;
    final LayerInfo adRequest;

    BannerLoadTask(IronSourceBannerLoader owner, LayerInfo adRequest) {
        this.owner = owner;
        this.adRequest = adRequest;
    }

    @Override
    public void callback(Exception e) {
        final IronSourceBannerLayout ironSourceBannerLayout = IronSource.createBanner(ActivityHolder.getActivity(), ISBannerSize.BANNER);

        if (ironSourceBannerLayout == null) {
            AdException error = new AdException(1, "IronSourceBannerLayout = null");
            // This uses the "st" time stamped in doStartLoad, the same way the listener's duration
            // logs do.
            long duration = System.currentTimeMillis() - adRequest.getLongExtra("st", 0L);
            Logger.debug("AD.Loader.ISBanner", "onError() " + adRequest.adPosId + " error: " + error.getMessage() + ", duration: " + duration);
            owner.notifyAdError(adRequest, error);
            return;
        }
        // The listener is set before loadBanner, so it hears this load's result.
        ironSourceBannerLayout.setBannerListener(owner.new BannerEventsListener(adRequest, ironSourceBannerLayout));
        IronSource.loadBanner(ironSourceBannerLayout, adRequest.adPosId);
    }
}

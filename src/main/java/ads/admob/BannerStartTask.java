/*
 * Main-thread task that builds an AdView for one banner request: it takes the size from
 * AdMobBannerLoader.getAdSize and the unit id from adPosId, binds a BannerListener to the request
 * and view, then starts the load.
 */
package ads.admob;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;
import ad.lib.util.AppContext;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talnero.ads.base.LayerInfo;

class BannerStartTask extends TaskHelper.MainThreadTask {
    final AdMobBannerLoader loader;
    final LayerInfo request;

    @Override
    public void callback(Exception e) {
        AdRequest adRequest = loader.buildAdRequest();
        // The view is created with the context from AppContext, not with the loader's context.
        AdView adView = new AdView(AppContext.get());
        adView.setAdSize(AdMobBannerLoader.getAdSize(this.request));
        adView.setAdUnitId(this.request.adPosId);
        // The listener is set before loadAd, so every load callback reaches BannerListener.
        adView.setAdListener(loader.new BannerListener(this.request, adView));
        adView.loadAd(adRequest);
        Logger.i("AD.Loader.AdMobBanner", "doStartLoad ...");
    }

    BannerStartTask(AdMobBannerLoader loader, LayerInfo request) {
        this.loader = loader;
        this.request = request;
    }
}

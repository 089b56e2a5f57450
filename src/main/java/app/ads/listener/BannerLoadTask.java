/*
 * Main-thread task that creates the AppLovin banner view, binds the loader's listeners to it and
 * starts its load.
 */
package app.ads.listener;

import ad.lib.util.TaskHelper;

import app.ads.proxy.ActivityHolder;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.talnero.ads.base.LayerInfo;

class BannerLoadTask extends TaskHelper.MainThreadTask {

    final AppLovinBannerLoader loader;

    final LayerInfo layer;

    BannerLoadTask(AppLovinBannerLoader loader, LayerInfo layer) {
        this.loader = loader;
        this.layer = layer;
    }

    @Override
    public void callback(Exception e) {
        // The view is built from ActivityHolder's context, not the loader's AdContext.
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER,
                ActivityHolder.getContext());

        // listeners are attached after the view is created
        loader.bindListeners(adView, layer);

        // The load starts last, so the load listener is already bound when any result comes back.
        adView.loadNextAd();
    }
}

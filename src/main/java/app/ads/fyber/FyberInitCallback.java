/*
 * Runs the banner loader's SDK setup and request as a TaskHelper main-thread task. It initializes
 * the SDK with the application context, applies the current GDPR consent and then calls
 * startRequest. The exception argument is not examined, so the request starts whatever it holds.
 */
package app.ads.fyber;

import ad.lib.util.TaskHelper;

import ads.request.ConsentManager;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.loader.helper.FyberHelper;

class FyberInitCallback extends TaskHelper.MainThreadTask {

    final FyberBannerLoader loader;
    final LayerInfo request;

    FyberInitCallback(FyberBannerLoader loader, LayerInfo request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void callback(Exception e) {
        FyberHelper.initialize(loader.adContext.getContext().getApplicationContext());
        InneractiveAdManager.setGdprConsent(ConsentManager.getInstance().getConsent());
        loader.startRequest(request);
    }
}

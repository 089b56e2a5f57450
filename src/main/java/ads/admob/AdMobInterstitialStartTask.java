/*
 * Main-thread task that creates the InterstitialAd for one request, sets its unit id from adPosId,
 * starts loading with the loader's ad request and attaches an InterstitialListener that reports
 * the outcome back to the loader.
 */
package ads.admob;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

import com.google.android.gms.ads.InterstitialAd;
import com.talnero.ads.base.LayerInfo;

class AdMobInterstitialStartTask extends  TaskHelper.MainThreadTask {
    final AdMobInterstitialLoader loader;
    final LayerInfo request;

    @Override
    public void callback(Exception e) {
        InterstitialAd interstitialAd = new InterstitialAd(loader.context.getContext());
        interstitialAd.setAdUnitId(this.request.adPosId);
        interstitialAd.loadAd(loader.buildAdRequest());
        // The listener wraps this same InterstitialAd, so the cached wrapper points at the ad
        // being loaded.
        interstitialAd.setAdListener(loader.new InterstitialListener(this.request, interstitialAd));
        Logger.i("AD.Loader.AdMobItl", "doStartLoad ...");
    }

    AdMobInterstitialStartTask(AdMobInterstitialLoader loader, LayerInfo request) {
        this.loader = loader;
        this.request = request;
    }
}

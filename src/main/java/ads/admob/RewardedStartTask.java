/*
 * Main-thread task that creates a RewardedAd for one request using the application context and
 * adPosId, then loads it with the loader's ad request and a RewardedListener bound to this request
 * and ad.
 */
package ads.admob;

import ad.lib.util.TaskHelper;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.talnero.ads.base.LayerInfo;

class RewardedStartTask extends TaskHelper.MainThreadTask {
    final AdMobRewardedLoader loader;
    final LayerInfo request;

    @Override
    public void callback(Exception e) {
        RewardedAd ad = new RewardedAd(this.loader.context.getContext().
                getApplicationContext(), this.request.adPosId);
        // The listener is built first and passed into loadAd, so load results reach the loader
        // through it.
        AdMobRewardedLoader.RewardedListener listener = loader.new RewardedListener(this.request, ad);
        ad.loadAd(this.loader.buildAdRequest(), listener);
    }

    RewardedStartTask(AdMobRewardedLoader loader, LayerInfo request) {
        this.loader = loader;
        this.request = request;
    }
}

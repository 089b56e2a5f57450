package ads.mopub;

import ad.lib.util.TaskHelper;

import app.ads.proxy.ActivityHolder;

import com.talnero.ads.loader.helper.MopubHelper;

/**
 * Unlike the other init callbacks, this always initializes rewarded video with the current
 * Activity (the application when there is none) and loads only from RewardedInitListener.
 */
class RewardedInitCallback extends TaskHelper.MainThreadTask {
    final MopubRewardedLoader loader;
    final com.talnero.ads.base.LayerInfo request;

    RewardedInitCallback(MopubRewardedLoader loader, com.talnero.ads.base.LayerInfo request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void callback(Exception e) {
        MopubHelper.initializeRewardedVideo(ActivityHolder.getContext(), new RewardedInitListener( this));
    }
}

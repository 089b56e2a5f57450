/*
 * Calls the rewarded loader's startLoad once rewarded-video initialization finishes; it is the
 * only path from RewardedInitCallback to a load.
 */
package ads.mopub;

import com.mopub.common.SdkInitializationListener;

class RewardedInitListener implements SdkInitializationListener {
    final RewardedInitCallback callback;

    RewardedInitListener(RewardedInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onInitializationFinished() {
        this.callback.loader.startLoad(this.callback.request);
    }
}

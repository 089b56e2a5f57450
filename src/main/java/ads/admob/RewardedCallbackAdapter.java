/*
 * Forwards show callbacks for one RewardedWrapper to that wrapper's loader. Opening goes to
 * onOpened, closing to event 3 and an earned reward to event 4, each with the wrapper as the ad.
 */
package ads.admob;

import androidx.annotation.NonNull;

import ad.lib.util.Logger;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

class RewardedCallbackAdapter extends RewardedAdCallback {
    final AdMobRewardedLoader.RewardedWrapper wrapper;

    public void onRewardedAdClosed() {
        Logger.i("AD.Loader.AdMobRewardedVideo", "onRewardedAdClosed()");
        this.wrapper.loader.notifyEvent(3, this.wrapper, null);
    }

    /**
     * A show failure is only logged; the loader is not notified.
     */
    public void onRewardedAdFailedToShow(int errorCode) {
        Logger.i("AD.Loader.AdMobRewardedVideo", "onRewardedAdFailedToShow" + " errorCode = " + errorCode);
    }

    public void onRewardedAdOpened() {
        Logger.i("AD.Loader.AdMobRewardedVideo", "onRewardedAdOpened()");
        this.wrapper.loader.onOpened(this.wrapper);
    }

    /**
     * The reward's type and amount are not passed on; only the event with the wrapper is sent.
     */
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        Logger.i("AD.Loader.AdMobRewardedVideo", "onUserEarnedReward()");
        this.wrapper.loader.notifyEvent(4, this.wrapper, null);
    }

    RewardedCallbackAdapter(AdMobRewardedLoader.RewardedWrapper wrapper) {
        this.wrapper = wrapper;
    }
}

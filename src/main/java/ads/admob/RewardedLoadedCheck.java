/*
 * Main-thread probe for a rewarded wrapper: it stores the ad's isLoaded result in the shared flag,
 * then counts down the latch so a thread waiting on it can read the result.
 */
package ads.admob;

import ad.lib.util.TaskHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

class RewardedLoadedCheck extends TaskHelper.MainThreadTask {
    final AdMobRewardedLoader.RewardedWrapper wrapper;
    final AtomicBoolean loaded;
    final CountDownLatch latch;

    public void callback(Exception e) {
        this.loaded.set(this.wrapper.ad.isLoaded());
        // If isLoaded throws, this countDown is skipped and any waiter is released only by its own
        // timeout.
        this.latch.countDown();
    }

    RewardedLoadedCheck(AdMobRewardedLoader.RewardedWrapper wrapper, AtomicBoolean loaded, CountDownLatch latch) {
        this.wrapper = wrapper;
        this.loaded = loaded;
        this.latch = latch;
    }
}

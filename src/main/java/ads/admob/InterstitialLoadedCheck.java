/*
 * Main-thread probe used by InterstitialWrapper.isValid. It copies the wrapper's isLoaded state
 * into the shared flag and then releases the waiting thread through the latch.
 */
package ads.admob;

import ad.lib.util.TaskHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

class InterstitialLoadedCheck extends TaskHelper.MainThreadTask {
    final AdMobInterstitialLoader.InterstitialWrapper wrapper;
    final AtomicBoolean loaded;
    final CountDownLatch latch;

    public void callback(Exception e) {
        this.loaded.set(this.wrapper.ad.isLoaded());
        // countDown runs after the flag is set, so a released waiter sees the answer; if isLoaded
        // throws, the latch is not released and the waiter times out.
        this.latch.countDown();
    }

    InterstitialLoadedCheck(AdMobInterstitialLoader.InterstitialWrapper wrapper, AtomicBoolean loaded, CountDownLatch latch) {
        this.wrapper = wrapper;
        this.loaded = loaded;
        this.latch = latch;
    }
}

/*
 * Holds an AdMobRewardedLoader.RewardedListener as a CachedAd.AdListener and declares no methods
 * of its own.
 */
package ads.admob;

import com.talnero.ads.base.CachedAd;

class RewardedListenerDelegate implements CachedAd.AdListener {
    final AdMobRewardedLoader.RewardedListener delegate;

    RewardedListenerDelegate(AdMobRewardedLoader.RewardedListener delegate) {
        this.delegate = delegate;
    }
}

/*
 * Handles the reward callbacks for one shown rewarded ad, logging each; only a verified reward is
 * reported to the loader.
 */
package app.ads.listener;

import ad.lib.util.Logger;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

class RewardListener implements AppLovinAdRewardListener {
    final AppLovinRewardedLoader.RewardedShower owner;

    RewardListener(AppLovinRewardedLoader.RewardedShower owner) {
        this.owner = owner;
    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd ad) {
        Logger.debug(owner.loader.logTag, "userDeclinedToViewAd");
    }

    @Override
    public void userOverQuota(AppLovinAd ad, Map<String, String> response) {
        Logger.debug(owner.loader.logTag, "userOverQuota");
    }

    @Override
    public void userRewardRejected(AppLovinAd ad, Map<String, String> response) {
        Logger.debug(owner.loader.logTag, "userRewardRejected");
    }

    @Override
    public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
        Logger.debug(owner.loader.logTag, "userRewardVerified");
        // Extra event 4 is keyed by owner.ad, the object RewardedShower returns as its tracking
        // ad; rejected, over-quota or failed validation send nothing.
        owner.loader.notifyAdExtraEvent(4, owner.ad, null);
    }

    @Override
    public void validationRequestFailed(AppLovinAd ad, int errorCode) {
        Logger.debug(owner.loader.logTag, "validationRequestFailed");
    }
}

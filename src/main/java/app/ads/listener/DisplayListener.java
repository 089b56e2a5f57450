/*
 * AppLovin display callbacks for a RewardedShower, reported to the owner's loader with the owner's
 * ad; a display is counted as an impression.
 */
package app.ads.listener;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import ad.lib.util.Logger;

class DisplayListener implements AppLovinAdDisplayListener {

  final AppLovinRewardedLoader.RewardedShower owner;
  DisplayListener(AppLovinRewardedLoader.RewardedShower owner) {
    this.owner = owner;
  }

  @Override
  public void adDisplayed(AppLovinAd appLovinAd) {
    Logger.debug(this.owner.loader.logTag, "Interstitial Displayed");
    owner.loader.notifyAdImpression(owner.ad);
  }

  @Override
  public void adHidden(AppLovinAd appLovinAd) {
    Logger.debug(this.owner.loader.logTag, "Interstitial Hidden");
    // Hiding is sent as extra event 3, the same code RewardedVideoLoader sends when its video is
    // closed.
    owner.loader.notifyAdExtraEvent(3, owner.ad, null);
  }
}

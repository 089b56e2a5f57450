/*
 * AppLovin click callback for a RewardedShower: each click is reported to the owner's loader
 * together with the owner's ad, then logged under the loader's tag.
 */
package app.ads.listener;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import ad.lib.util.Logger;

class ClickListener implements AppLovinAdClickListener {

  final AppLovinRewardedLoader.RewardedShower owner;
  ClickListener(AppLovinRewardedLoader.RewardedShower owner) {
    this.owner = owner;
  }

  @Override
  public void adClicked(AppLovinAd appLovinAd) {
    owner.loader.notifyAdClicked(owner.ad);
    Logger.debug(owner.loader.logTag, "Interstitial Clicked");
  }
}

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
    owner.outer.c(owner.ad);
    Logger.debug(owner.outer.logTag, "Interstitial Clicked");
  }
}

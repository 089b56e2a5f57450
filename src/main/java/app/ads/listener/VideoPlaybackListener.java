/*
 * AppLovin video playback callbacks for a RewardedShower. Both callbacks only write a line under
 * the owner loader's log tag and send no notification to the loader.
 */
package app.ads.listener;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import ad.lib.util.Logger;

class VideoPlaybackListener implements AppLovinAdVideoPlaybackListener {

  final AppLovinRewardedLoader.RewardedShower owner;
  VideoPlaybackListener(AppLovinRewardedLoader.RewardedShower owner) {
    this.owner = owner;
  }

  @Override
  public void videoPlaybackBegan(AppLovinAd appLovinAd) {
    Logger.debug(owner.loader.logTag, "Video Started");
  }

  @Override
  public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
    Logger.debug(owner.loader.logTag, "Video Ended");
  }
}

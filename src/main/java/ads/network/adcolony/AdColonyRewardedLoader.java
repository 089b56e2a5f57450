/*
 * Loads an AdColony interstitial zone as a rewarded ad and adapts its callbacks to the base
 * loader. doStartLoad stores the start time under "st" and requests the ad with a RewardedListener
 * and null options. On fill, the listener wraps the SDK ad in an AdColonyRewardedAd, caches it and
 * keeps it in currentAd for later click, open and close reports. Showing the wrapper first
 * installs a reward listener on AdColony, so the reward callback reaches notifyAdAction with the
 * reward's name and amount.
 */
package ads.network.adcolony;

import android.text.TextUtils;
import android.text.format.DateUtils;

import ad.lib.util.Logger;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.base.RewardedAdWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdColonyRewardedLoader extends AdColonyBaseLoader {

    public AdColonyRewardedLoader(AdContext context) {
        super(context);
    }

    @Override
    protected void doStartLoad(LayerInfo request) {
        Logger.debug("AD.Loader.AdColonyRwd", "doStartLoad  id = " + request.adPosId);
        request.putExtra("st",System.currentTimeMillis());

        AdColony.requestInterstitial(request.adPosId, new RewardedListener(request), null);
    }

    @Override
    public int validateRequest(LayerInfo request) {
        // Prefix gate: ad spaces starting with "adcolonyrwd" go on to the base checks, while a
        // null request, an empty ad space or any other prefix returns 9003.
        if (request != null && !TextUtils.isEmpty(request.adSpace)
                && request.adSpace.startsWith("adcolonyrwd")) {
            return super.validateRequest(request);
        } else {
            return 9003;
        }
    }

    public class RewardedListener extends AdColonyInterstitialListener {
        private LayerInfo request;
        /**
         * Null until onRequestFilled runs; the click, open and close notifications pass whatever
         * it holds then.
         */
        private AdColonyRewardedAd currentAd;

        public RewardedListener(LayerInfo request) {
            this.request = request;
        }

        @Override
        public void onClicked(AdColonyInterstitial adapterAd) {
            super.onClicked(adapterAd);
            Logger.debug("AD.Loader.AdColonyRwd","onClicked   ad = " + adapterAd);
            notifyAdClicked(currentAd);
        }

        @Override
        public void onClosed(AdColonyInterstitial adapterAd) {
            super.onClosed(adapterAd);
            Logger.debug("AD.Loader.AdColonyRwd","onClosed   ad = " + adapterAd);
            // Closing a rewarded ad is reported as action code 3, where the interstitial loader
            // reports 2.
            notifyAdAction(3,currentAd,null);
        }

        @Override
        public void onExpiring(AdColonyInterstitial adapterAd) {
            super.onExpiring(adapterAd);
            Logger.debug("AD.Loader.AdColonyRwd","onExpiring  ad = " + adapterAd);
        }

        @Override
        public void onIAPEvent(AdColonyInterstitial adapterAd, String productId, int engagementType) {
            super.onIAPEvent(adapterAd, productId, engagementType);
            Logger.debug("AD.Loader.AdColonyRwd","onIAPEvent   ad = " + adapterAd);

        }

        @Override
        public void onLeftApplication(AdColonyInterstitial adapterAd) {
            super.onLeftApplication(adapterAd);
            Logger.debug("AD.Loader.AdColonyRwd","onLeftApplication   ad = " + adapterAd);

        }

        @Override
        public void onOpened(AdColonyInterstitial adapterAd) {
            super.onOpened(adapterAd);
            Logger.debug("AD.Loader.AdColonyRwd","onOpened   ad = " + adapterAd);
            notifyAdImpression(currentAd);
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial adapterAd) {

            Logger.debug("AD.Loader.AdColonyRwd","onRequestSuccess   duration = " + (System.currentTimeMillis() - request.getLongExtra("st", 0)));

            List<CachedAd> ads = new ArrayList<CachedAd>();
            currentAd = new AdColonyRewardedAd(adapterAd);
            // Here buildAdInfo gets the wrapper, whereas the interstitial loader passes the raw
            // SDK ad. The cache entry spans DateUtils.HOUR_IN_MILLIS, 3,600,000 ms.
            ads.add(new CachedAd(request, DateUtils.HOUR_IN_MILLIS, currentAd, buildAdInfo(currentAd)));
            notifyAdLoaded(request, ads);
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            super.onRequestNotFilled(zone);
            Logger.debug("AD.Loader.AdColonyRwd","onRequestNotFilled   zone = " + zone);

            // Reports no-fill first, then reports the same request as an error with
            // AdException(1001).
            notifyAdNoFill(request);
            AdException error = new AdException(1001);
            long duration = System.currentTimeMillis() - request.getLongExtra("st", 0);
            Logger.debug("AD.Loader.AdColonyRwd", "onError() " + request.adPosId + " error: " + error.getMessage() + ", duration: " + duration);
            notifyAdError(request, error);
        }
    }

    public class AdColonyRewardedAd implements RewardedAdWrapper {
        private AdColonyInterstitial ad;
        private boolean shown;


        AdColonyRewardedAd(AdColonyInterstitial ad) {
            this.ad = ad;
        }

        @Override
        public void show() {
            if (isReady()) {
                // Installed through AdColony's static setter just before ad.show, so the reward
                // callback for this showing reaches this wrapper's RewardCallback.
                AdColony.setRewardListener(new RewardCallback());
                ad.show();
                // Marks the wrapper as used; isReady then returns false, and later show calls only
                // log a warning.
                shown = true;
            } else {
                Logger.warn("AD.Loader.AdColonyRwd","#show isCalled but it's not valid");
            }
        }

        @Override
        public boolean isReady() {
            // Ready only while unshown, with a non-null ad that the SDK does not report as
            // expired.
            return !shown && ad != null && !ad.isExpired();
        }

        @Override
        public Object getAd() {
            return this;
        }

        private class RewardCallback implements AdColonyRewardListener {
            @Override
            public void onReward(AdColonyReward adColonyReward) {
                Logger.debug("AD.Loader.AdColonyRwd", "onReward adColonyReward = " + adColonyReward);
                Logger.debug("AD.Loader.AdColonyRwd","onRewarded()");

                // With a null reward the map stays empty; otherwise it carries "reward_type" from
                // the reward name and "reward_amount" from the amount.
                Map<String, Object> outMap = new HashMap<>();
                if (adColonyReward != null){
                    outMap.put("reward_type", adColonyReward.getRewardName());
                    outMap.put("reward_amount", adColonyReward.getRewardAmount());
                }

                // Reported as action code 4, with the outer wrapper rather than the callback
                // object as the ad.
                notifyAdAction(4,AdColonyRewardedAd.this,outMap);
            }
        }
    }
}

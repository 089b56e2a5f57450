/*
 * Loads AppLovin rewarded videos for "applovinrwd" ad spaces. doStartLoad stores the application
 * context, sets up the SDK and consent, and loadAd creates an incentivized interstitial and
 * preloads it. RewardedLoadListener caches a RewardedShower or reports a mapped error. The shower
 * plays the ad with reward, playback, display and click listeners, and RewardListener reaches back
 * through the shower to this loader.
 */
package app.ads.listener;

import android.content.Context;
import android.text.TextUtils;

import ad.lib.util.Logger;

import ads.request.ConsentManager;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.base.RewardedAdWrapper;
import com.talnero.ads.loader.helper.AppLovinHelper;

import java.util.ArrayList;
import java.util.List;

public class AppLovinRewardedLoader extends AppLovinLoader  {

    /**
     * Set at the start of doStartLoad; a shower exists only after a load has begun, so show always
     * finds this set.
     */
    private Context context;

    /**
     * The one-hour default (3,600,000 ms) is replaced in the constructor by getExpireDuration for
     * "applovinrwd", with one hour as its fallback.
     */
    private long cacheTimeMs = 1 * 3600 * 1000L;

    public String logTag = "AD.Loader.AppLovinRewardedVideo";

    /**
     * Replaced on each loadAd; each load listener keeps its own reference, so an earlier load
     * still caches the right ad.
     */
    private AppLovinIncentivizedInterstitial rewardedAd;

    public AppLovinRewardedLoader(AdContext context) {
        super(context);
        sourceId = "applovinrwd";
        cacheTimeMs = getExpireDuration("applovinrwd", 1 * 3600 * 1000L);
    }

    private class RewardedLoadListener implements AppLovinAdLoadListener {

        LayerInfo request;

        AppLovinIncentivizedInterstitial ad;

        RewardedLoadListener(LayerInfo request,
                AppLovinIncentivizedInterstitial ad) {
            this.request = request;
            this.ad = ad;
        }

        @Override
        public void adReceived(AppLovinAd ad) {
            long duration = System.currentTimeMillis() - request.getLongExtra("st", 0L);
            Logger.debug(logTag, "onAdLoaded() " + request.adPosId + ", duration: "
                    + duration);
            List<CachedAd> list = new ArrayList<CachedAd>();

            // this.ad is the listener's incentivized interstitial, not the AppLovinAd parameter it
            // shadows; that object is what gets shown and keyed.
            list.add(new CachedAd(request, cacheTimeMs, new RewardedShower(this.ad), getAdKey(this.ad)));
            notifyAdLoaded(request, list);

        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            // Same mapping as the interstitial loader: 204 becomes 1001, -103 becomes 1000,
            // anything else the generic 1.
            int code = 1;
            if (errorCode == 204) {
                code = 1001;
            } else if (errorCode == -103) {
                code = 1000;
            }
            AdException exception = new AdException(code);
            long duration = System.currentTimeMillis() - request.getLongExtra("st", 0L);
            Logger.debug(logTag, "onError() " + request.adPosId + " error: "
                    + exception.getMessage() + ", duration: " + duration);
            notifyAdError(request, exception);
        }
    }

    /**
     * Wraps one incentivized interstitial for a single show; loader gives RewardListener access to
     * the log tag and event reporting.
     */
    public class RewardedShower implements RewardedAdWrapper {

        // the owning loader, reached by the reward listener
        final AppLovinRewardedLoader loader = AppLovinRewardedLoader.this;

        AppLovinIncentivizedInterstitial ad;

        private boolean shown;

        RewardedShower(AppLovinIncentivizedInterstitial ad) {
            this.ad = ad;
        }

        @Override
        public void show() {
            if (!isValid()) {
                Logger.warn(logTag, "#show isCalled but it's not valid");
                return;
            }

            // Each listener gets this shower, so a reward is reported against the same ad that
            // getTrackingAd returns.
            ad.show(context, new RewardListener(RewardedShower.this),
                    new VideoPlaybackListener(RewardedShower.this),
                    new DisplayListener(RewardedShower.this),
                    new ClickListener(RewardedShower.this));
            shown = true;
        }

        @Override
        public boolean isValid() {
            // Beyond the single-show and null checks, the SDK must also report the ad ready to
            // display.
            return !shown && ad != null && ad.isAdReadyToDisplay();
        }

        @Override
        public Object getTrackingAd() {
            return this.ad;
        }
    }

    @Override
    public void doStartLoad(LayerInfo request) {
        // The context is stored before the no-fill check, so even a refused request leaves it set.
        this.context = adContext.getContext().getApplicationContext();
        if (hasNoFill(request)) {
            notifyAdError(request, new AdException(1001));
            return;
        }
        Logger.debug(logTag, "doStartLoad() " + request.adPosId);
        request.putExtra("st", System.currentTimeMillis());
        AppLovinHelper.initialize(this.context);
        AppLovinPrivacySettings.setHasUserConsent(ConsentManager.getInstance().hasUserConsent(), adContext.getContext());
        loadAd(request);
    }

    @Override
    public int checkRequest(LayerInfo request) {
        // Wrong or empty ad space yields 9003, a no-fill request 1001, otherwise the base result;
        // unlike the interstitial loader there is no API level check.
        return (request == null || TextUtils.isEmpty(request.adSpace)
                || !request.adSpace
                .startsWith("applovinrwd")
        ) ?
                9003 :
                hasNoFill(request) ?
                        1001 :
                        super.checkRequest(request);
    }

    private void loadAd(LayerInfo request) {
        this.rewardedAd = AppLovinIncentivizedInterstitial.create(request.adPosId,
                AppLovinSdk.getInstance(this.context));
        this.rewardedAd.preload(
                new RewardedLoadListener(request, this.rewardedAd));
    }
}

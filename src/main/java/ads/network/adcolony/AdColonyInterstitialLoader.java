/*
 * Requests an AdColony interstitial for a layer request and adapts the SDK's listener callbacks to
 * the base loader's notifications. doStartLoad records the start time in the "st" extra and
 * registers an InterstitialListener bound to the request. When the request fills, the listener
 * wraps the SDK ad in an AdColonyInterstitialAd, caches it and keeps it in currentAd. Later click,
 * open and close callbacks then report that same wrapper rather than the SDK object. A missed fill
 * reports no-fill and then error 1001. The wrapper allows one show per loaded ad.
 */
package ads.network.adcolony;

import android.text.TextUtils;
import android.text.format.DateUtils;

import ad.lib.util.Logger;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.InterstitialAdWrapper;
import com.talnero.ads.base.LayerInfo;

import java.util.ArrayList;
import java.util.List;

public class AdColonyInterstitialLoader extends AdColonyBaseLoader {

    public AdColonyInterstitialLoader(AdContext context) {
        super(context);
    }

    @Override
    protected void doStartLoad(LayerInfo request) {
        Logger.debug("AD.Loader.AdColonyItl", "doStartLoad  id = " + request.adPosId);
        request.putExtra("st",System.currentTimeMillis());

        AdColony.requestInterstitial(request.adPosId, new InterstitialListener(request));
    }

    @Override
    public int validateRequest(LayerInfo request) {
        // This is the same prefix gate as the other loaders, using "adcolonyitl". For example,
        // "adcolonyitl_main" goes on to the base checks, while anything else, including a null
        // request or an empty ad space, returns 9003.
        if (request != null && !TextUtils.isEmpty(request.adSpace)
                && request.adSpace.startsWith("adcolonyitl")) {
            return super.validateRequest(request);
        } else {
            return 9003;
        }
    }

    private class InterstitialListener extends AdColonyInterstitialListener {

        private LayerInfo request;
        /**
         * Stays null until onRequestFilled runs; the click, open and close notifications pass
         * whatever it holds at that moment.
         */
        private AdColonyInterstitialAd currentAd;

        public InterstitialListener(LayerInfo request) {
            this.request = request;
        }

        @Override
        public void onClicked(AdColonyInterstitial adapterAd) {
            super.onClicked(adapterAd);
            Logger.debug("AD.Loader.AdColonyItl","onClicked   ad = " + adapterAd);
            notifyAdClicked(currentAd);
        }

        @Override
        public void onClosed(AdColonyInterstitial adapterAd) {
            super.onClosed(adapterAd);
            Logger.debug("AD.Loader.AdColonyItl","onClosed   ad = " + adapterAd);
            // Closing is reported as action code 2 with no extra data.
            notifyAdAction(2, currentAd, null);
        }

        @Override
        public void onExpiring(AdColonyInterstitial adapterAd) {
            super.onExpiring(adapterAd);
            Logger.debug("AD.Loader.AdColonyItl","onExpiring  ad = " + adapterAd);
        }

        @Override
        public void onIAPEvent(AdColonyInterstitial adapterAd, String productId, int engagementType) {
            super.onIAPEvent(adapterAd, productId, engagementType);
            Logger.debug("AD.Loader.AdColonyItl","onIAPEvent   ad = " + adapterAd);

        }

        @Override
        public void onLeftApplication(AdColonyInterstitial adapterAd) {
            super.onLeftApplication(adapterAd);
            Logger.debug("AD.Loader.AdColonyItl","onLeftApplication   ad = " + adapterAd);
        }

        @Override
        public void onOpened(AdColonyInterstitial adapterAd) {
            super.onOpened(adapterAd);
            Logger.debug("AD.Loader.AdColonyItl","onOpened   ad = " + adapterAd);
            notifyAdImpression(currentAd);
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial adapterAd) {

            Logger.debug("AD.Loader.AdColonyItl","onRequestSuccess   duration = " + (System.currentTimeMillis() - request.getLongExtra("st", 0)));

            List<CachedAd> ads = new ArrayList<CachedAd>();
            // The wrapper, not the SDK object, is what gets cached and notified, while buildAdInfo
            // receives the raw SDK interstitial.
            currentAd = new AdColonyInterstitialAd(adapterAd);
            ads.add(new CachedAd(request, DateUtils.HOUR_IN_MILLIS, currentAd, buildAdInfo(adapterAd)));
            notifyAdLoaded(request, ads);
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            super.onRequestNotFilled(zone);
            Logger.debug("AD.Loader.AdColonyItl","onRequestNotFilled   zone = " + zone.getZoneID());
            // No-fill is signalled first, and then the same request is reported as failed with
            // AdException(1001).
            notifyAdNoFill(request);
            AdException error = new AdException(1001);
            long duration = System.currentTimeMillis() - request.getLongExtra("st", 0);
            Logger.debug("AD.Loader.AdColonyItl", "AD.Loader.AdColonyItl" + request.adPosId + " error: " + error.getMessage() + ", duration: " + duration);
            notifyAdError(request, error);
        }
    }

    public class AdColonyInterstitialAd implements InterstitialAdWrapper {

        private AdColonyInterstitial ad;
        /**
         * Set once show hands the ad to the SDK and never reset, so isReady stays false for this
         * wrapper afterwards.
         */
        private boolean shown;

        AdColonyInterstitialAd(AdColonyInterstitial ad) {
            this.ad = ad;
        }

        @Override
        public void show() {
            if (isReady()) {
                ad.show();
                shown = true;
            } else {
                Logger.warn("AD.Loader.AdColonyItl","#show isCalled but it's not valid");
            }
        }

        @Override
        public boolean isReady() {
            // Ready means not yet shown, present, and not expired by the SDK's own check, so a
            // second show call only logs a warning.
            return !shown && ad != null && !ad.isExpired();
        }

        @Override
        public Object getAd() {
            // Returns the wrapper itself, not the underlying AdColonyInterstitial.
            return this;
        }
    }
}

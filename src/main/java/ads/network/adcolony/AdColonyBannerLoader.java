/*
 * Loads a 320x50 AdColony banner for a layer request and turns the SDK's view callbacks into the
 * base loader's notifications. doStartLoad stores the start time in the request's "st" extra, then
 * asks AdColony for a banner view with a BannerListener bound to that request. The listener reads
 * "st" back to log how long the load took. A filled request hands the AdColonyAdView itself to the
 * cache with no wrapper, and clicks and opens are reported with the view the SDK passes in. Unlike
 * the interstitial and rewarded loaders, it extends BaseAdLoader directly, so it does not take
 * AdColonyBaseLoader's network id or retry intervals.
 */
package ads.network.adcolony;

import android.text.TextUtils;
import android.text.format.DateUtils;

import ad.lib.util.Logger;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.BaseAdLoader;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;

import java.util.ArrayList;
import java.util.List;

public class AdColonyBannerLoader extends BaseAdLoader {

    public AdColonyBannerLoader(AdContext context) {
        super(context);
    }

    @Override
    protected void doStartLoad(final LayerInfo request) {
        Logger.debug("AD.Loader.AdCBanner", "doStartLoad() " + request.adPosId);
        // "st" has to be stored before the request goes out, because both listener outcomes
        // subtract it from the current time to log the duration.
        request.putExtra("st", System.currentTimeMillis());

        AdColonyAdOptions adOptions = new AdColonyAdOptions();
        AdColony.requestAdView(request.adPosId, new BannerListener(request), AdColonyAdSize.BANNER, adOptions);
    }

    @Override
    public int validateRequest(LayerInfo request) {
        // Only ad spaces starting with "adcolonybanner-320x50" reach the base checks. For example,
        // "adcolonybanner-320x50-home" passes on, while a null request, an empty ad space or
        // "adcolonybanner-300x250" gets 9003 at once.
        if (request != null && !TextUtils.isEmpty(request.adSpace)
                && request.adSpace.startsWith("adcolonybanner-320x50")) {
            return super.validateRequest(request);
        } else {
            return 9003;
        }
    }

    private class BannerListener extends AdColonyAdViewListener {
        LayerInfo request;

        public BannerListener(LayerInfo request) {
            this.request = request;
        }

        @Override
        public void onClicked(AdColonyAdView ad) {            super.onClicked(ad);
            Logger.debug("AD.Loader.AdCBanner", "onClicked");
            notifyAdClicked(ad);
        }

        @Override
        public void onClosed(AdColonyAdView ad) {            super.onClosed(ad);
            Logger.debug("AD.Loader.AdCBanner", "onClosed");
        }

        @Override
        public void onLeftApplication(AdColonyAdView ad) {            super.onLeftApplication(ad);
            Logger.debug("AD.Loader.AdCBanner", "onLeftApplication");
        }

        @Override
        public void onOpened(AdColonyAdView ad) {
            super.onOpened(ad);
            Logger.debug("AD.Loader.AdCBanner", "onOpened");
            notifyAdImpression(ad);
        }

        @Override
        public void onRequestFilled(AdColonyAdView ad) {
            Logger.debug("AD.Loader.AdCBanner", "onRequestFilled");

            long duration = System.currentTimeMillis() - request.getLongExtra("st", 0);
            List<CachedAd> ads = new ArrayList<CachedAd>();
            // The list always holds exactly this one view, cached with a span of
            // DateUtils.HOUR_IN_MILLIS (3,600,000 ms).
            ads.add(new CachedAd(request, DateUtils.HOUR_IN_MILLIS, ad, buildAdInfo(ad)));
            Logger.debug("AD.Loader.AdCBanner", "onAdLoaded() " + request.adPosId + ", duration: " + duration);
            notifyAdLoaded(request, ads);

        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            super.onRequestNotFilled(zone);
            Logger.debug("AD.Loader.AdCBanner", "onRequestNotFilled");
            // A null zone yields a bare AdException(1); otherwise the zone's toString becomes the
            // error message.
            AdException error = zone == null ? new AdException(1) : new AdException(1, zone.toString());
            long duration = System.currentTimeMillis() - request.getLongExtra("st", 0);
            Logger.debug("AD.Loader.AdCBanner", "onError() " + request.adPosId + " error: " + error.getMessage() + ", duration: " + duration);
            notifyAdError(request, error);
        }
    }
}

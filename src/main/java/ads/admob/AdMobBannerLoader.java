/*
 * Turns an ad space name into an AdMob banner size and runs one banner load per request.
 * doStartLoad stamps the start time into the request, initializes the AdMob helper with the
 * application context and hands the rest to BannerStartTask on TaskHelper. A BannerListener built
 * for the view then turns the SDK's callbacks into the base loader's loaded, failed, opened and
 * clicked events. getLoadStatus lets AdLoader's dispatch skip this loader for any ad space without
 * the admobbanner prefix.
 */
package ads.admob;

import android.text.TextUtils;
import android.text.format.DateUtils;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.loader.helper.AdMobHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads AdMob banners, one ad space per banner size (the ADMOB_BANNER_* names, which AdConfig can
 * disable); a loaded banner view is cached for one hour.
 */
public class AdMobBannerLoader extends AdMobLoader {
    public static final String ADMOB_BANNER_320X50 = "admobbanner-320x50";
    public static final String ADMOB_BANNER_320X100 = "admobbanner-320x100";
    public static final String ADMOB_BANNER_300X250 = "admobbanner-300x250";
    public static final String ADMOB_BANNER_468X60 = "admobbanner-468x60";
    public static final String ADMOB_BANNER_728X90 = "admobbanner-728x90";
    public static final String ADMOB_BANNER_160X600 = "admobbanner-160x600";
    public static final String ADMOB_BANNER_SMART = "admobbanner-smart";

    /**
     * Lifetime, in milliseconds, given to each CachedAd this loader makes.
     */
    private long cacheTimeMs = DateUtils.HOUR_IN_MILLIS;

    public AdMobBannerLoader(AdContext context) {
        super(context);
        this.loaderName = "admobbanner";
    }

    /**
     * The banner size named by the request's ad space; 320x50 when it names none.
     */
    static AdSize getAdSize(LayerInfo request) {
        // The ad space must not be null, since a switch on a null String throws
        // NullPointerException.
        switch (request.adSpace) {
            case ADMOB_BANNER_320X100:
                return AdSize.LARGE_BANNER;
            case ADMOB_BANNER_300X250:
                return AdSize.MEDIUM_RECTANGLE;
            case ADMOB_BANNER_468X60:
                return AdSize.FULL_BANNER;
            case ADMOB_BANNER_728X90:
                return AdSize.LEADERBOARD;
            case ADMOB_BANNER_160X600:
                return AdSize.WIDE_SKYSCRAPER;
            case ADMOB_BANNER_SMART:
                return AdSize.SMART_BANNER;
            default:
                // Covers ADMOB_BANNER_320X50 and any unknown space, e.g. "admobbanner-foo" gives
                // the 320x50 BANNER.
                return AdSize.BANNER;
        }
    }

    @Override
    protected void doStartLoad(LayerInfo request) {
        Logger.i("AD.Loader.AdMobBanner", "doStartLoad() " + request.adPosId);
        // Read back in onAdLoaded to log the load time; a request without it would log the full
        // clock value instead.
        request.putLong("st", System.currentTimeMillis());
        AdMobHelper.initialize(this.context.getContext().getApplicationContext());
        // The banner view is created in a main-thread task.
        TaskHelper.runTask(new BannerStartTask(this, request));
    }

    @Override
    public int getLoadStatus(LayerInfo request) {
        if (request != null && !TextUtils.isEmpty(request.adSpace) && request.adSpace.startsWith("admobbanner")) {
            // 9003 means not this loader's space, so AdLoader.dispatchAd goes on to the next
            // loader; 1001 is returned when isLimited holds.
            return this.isLimited(request) ? 1001 : super.getLoadStatus(request);
        }
        return 9003;
    }

    /**
     * Maps one banner's SDK callbacks onto loader events, naming the banner view.
     */
    class BannerListener extends AdListener {
        private LayerInfo request;
        private AdView adView;

        BannerListener(LayerInfo request, AdView adView) {
            this.request = request;
            this.adView = adView;
        }

        @Override
        public void onAdLoaded() {
            Logger.i("AD.Loader.AdMobBanner", "onAdLoaded() " + request.adPosId + ", duration: "
                    + (System.currentTimeMillis() - request.getLong("st", 0)));
            List<CachedAd> ads = new ArrayList<>();
            // The view is both the cached data and, through resolveSource, its source key, which
            // is how AdLoader.findShown matches later impression and click events that name this
            // view.
            ads.add(new CachedAd(request, cacheTimeMs, adView, resolveSource(adView)));
            onLoaded(request, ads);
        }

        @Override
        public void onAdFailedToLoad(int code) {
            Logger.i("AD.Loader.AdMobBanner", "onError() " + request.adPosId + " code: " + code);
            onLoadFailed(request, toLoadError(request, code));
        }

        @Override
        public void onAdImpression() {
            // An impression is reported to the base loader as opened.
            onOpened(adView);
        }

        @Override
        public void onAdClicked() {
            onClicked(adView);
        }
    }
}

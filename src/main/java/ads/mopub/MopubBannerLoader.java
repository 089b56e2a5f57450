/*
 * Loads MoPub HEIGHT_50 banners for ad spaces starting with "mopubbanner". doStartLoad stamps the
 * start time and queues a BannerInitCallback. Once the SDK is initialized, startLoad builds a
 * MoPubView, and its MopubBannerListener turns SDK callbacks into loaded, error or click
 * notifications. No-fill results are marked on the request, so later calls can fail early with
 * 1001. Unlike the interstitial and rewarded loaders, this class extends BaseAdLoader directly
 * rather than MopubBaseLoader.
 */
package ads.mopub;

import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import ad.lib.util.AppContext;
import ad.lib.util.Logger;
import ad.lib.util.PackageChecker;
import ad.lib.util.TaskHelper;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;

import java.util.ArrayList;
import java.util.List;

public class MopubBannerLoader extends com.talnero.ads.base.BaseAdLoader {
    /**
     * Result of PackageChecker.isFromGooglePlay for this app's package, taken once in the
     * constructor and sent on every load as the keyword k_gp:yes or k_gp:no.
     */
    private boolean isGooglePlay = false;

    public MopubBannerLoader(com.talnero.ads.base.AdContext adContext) {
        super(adContext);
        sourceId = "mopubbanner";
        isGooglePlay = PackageChecker.isFromGooglePlay(AppContext.get(), AppContext.get().getPackageName());
    }

    /**
     * Called from BannerInitCallback or BannerInitListener once the SDK is initialized. Each call
     * builds a new view on the application context, with a new listener bound to this request, so
     * concurrent loads never share a view.
     */
    final void startLoad(com.talnero.ads.base.LayerInfo request) {
        // 1 Create MoPub view object
        MoPubView moPubView = new MoPubView(AppContext.get());

        // 2 Set ad unit id
        moPubView.setAdUnitId(request.adPosId);

        // 3 call MoPub method named setBannerAdListener
        moPubView.setBannerAdListener(new MopubBannerListener(request));

        // 4 Set Auto Refresh Enable to Disable
        moPubView.setAutorefreshEnabled(false);

        // 5 Set keyword
        moPubView.setKeywords(("k_gp:"+(isGooglePlay?"yes":"no")));

        // 6 Chose Network ad Size
        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);

        // 7 Call loadAd() to load the MoPub banner ad
        moPubView.loadAd();
        Logger.debug("AD.Loader.MopubBanner", "doStartLoad ...");
    }

    @Override
    protected void doStartLoad(com.talnero.ads.base.LayerInfo request) {
        // A request already marked no-fill fails with the same 1001 that onBannerFailed assigns to
        // no-fill, and the SDK is never touched.
        if (hasNoFill(request)) {
            notifyAdError(request, new AdException(1001));
            return;
        }

        // The listener subtracts this "st" stamp to log the load duration; without it,
        // getLongExtra falls back to 0 and the logged duration becomes the whole epoch time.
        request.putExtra("st", System.currentTimeMillis());
        Logger.debug("AD.Loader.MopubBanner", "doStartLoad() " + request.adPosId);
        TaskHelper.runTask(new BannerInitCallback(this, request));
    }

    @Override
    public int checkSupport(com.talnero.ads.base.LayerInfo request) {
        // Checks run in this order: an API level below 16 gives 9002, a null request or an ad
        // space not starting with "mopubbanner" gives 9003, and a no-fill mark gives 1001; only
        // after these does the base class decide.
        if (Build.VERSION.SDK_INT < 16) { //API 16
            return 9002;
        }
        if (request == null || TextUtils.isEmpty(request.adSpace) || !request.adSpace.startsWith("mopubbanner")) {
            return 9003;
        }
        if (hasNoFill(request)) {
            return 1001;
        }
        return super.checkSupport(request);
    }

    /**
     * One listener per load, holding its own request so that every callback reports against the
     * right LayerInfo.
     */
    private class MopubBannerListener implements MoPubView.BannerAdListener {
        com.talnero.ads.base.LayerInfo request;

        public MopubBannerListener(com.talnero.ads.base.LayerInfo request) {
            this.request = request;
        }

        @Override
        public void onBannerClicked(MoPubView banner) {
            notifyAdClicked(banner);
            Logger.debug("AD.Loader.MopubBanner", "onAdClicked() " + request.getCacheKey() + " clicked");
        }

        @Override
        public void onBannerCollapsed(MoPubView banner) {
            Logger.debug("AD.Loader.MopubBanner", "onBannerCollapsed() ");
        }

        @Override
        public void onBannerExpanded(MoPubView banner) {
            Logger.debug("AD.Loader.MopubBanner", "onBannerExpanded() ");
        }

        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode code) {
            // 1 is the fallback for a null code and for any code not listed. For example,
            // NETWORK_NO_FILL marks the request no-fill and yields 1001, while NO_CONNECTION
            // yields 1000.
            int errorCode = 1;
            if (code != null) switch (code) {
                case NO_FILL:
                case NETWORK_NO_FILL:
                    markNoFill(this.request);
                    errorCode = 1001;
                    break;
                case SERVER_ERROR:
                    errorCode = 2000;
                    break;
                case INTERNAL_ERROR:
                case NETWORK_INVALID_STATE:
                case NO_CONNECTION:
                    errorCode = 1000;
                    break;
                default:
                    break;
            }

            AdException exception;
            // A null code gives an exception with no message, because there is no code text to
            // attach.
            if (code == null) {
                exception = new AdException(errorCode);
            } else {
                exception = new AdException(errorCode, code.toString());
            }
            long elapsedTime = System.currentTimeMillis() - this.request.getLongExtra("st", 0);
            Logger.debug("AD.Loader.MopubBanner", "onError() " + this.request.adPosId + " error: " + exception.getMessage() + ", duration: " + elapsedTime);
            MopubBannerLoader.this.notifyAdError(this.request, exception);
        }

        @Override
        public void onBannerLoaded(MoPubView banner) {
            // A null view is reported as error 1 and is not cached.
            if (banner == null) {
                AdException exception = new AdException(1, "loaded ads are empty");
                MopubBannerLoader.this.notifyAdError(request, exception);
                return;
            }

            long elapsedTime = System.currentTimeMillis() - this.request.getLongExtra("st", 0);
            List<CachedAd> ads = new ArrayList();
            // The banner view itself is cached for one hour.
            ads.add(new CachedAd(this.request, DateUtils.HOUR_IN_MILLIS, banner, MopubBannerLoader.this.buildAdExtra(banner)));
            Logger.debug("AD.Loader.MopubBanner", "onAdLoaded() " + this.request.adPosId + ", duration: " + elapsedTime);
            MopubBannerLoader.this.notifyAdLoaded(this.request, ads);
        }
    }
}

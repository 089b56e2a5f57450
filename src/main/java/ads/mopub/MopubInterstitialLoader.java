/*
 * Loads MoPub interstitials for ad spaces starting with "mopubitl" and caches each loaded one in a
 * wrapper that allows a single show. doStartLoad stamps the start time and queues an
 * InterstitialInitCallback. After SDK initialization, startLoad creates a MoPubInterstitial on the
 * current Activity and binds a MopubInterstitialListener to the request. The listener maps SDK
 * callbacks to loaded, error, click, impression and event notifications. It marks no-fill
 * requests, so later doStartLoad and checkSupport calls fail early with 1001.
 */
package ads.mopub;

import android.os.Build;
import android.text.TextUtils;

import ad.lib.util.AppContext;
import ad.lib.util.Logger;
import ad.lib.util.PackageChecker;
import ad.lib.util.TaskHelper;

import app.ads.proxy.ActivityHolder;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;

import java.util.ArrayList;
import java.util.List;

public class MopubInterstitialLoader extends MopubBaseLoader {
    /**
     * Kept in this class so that InterstitialInitCallback can read the context it needs for SDK
     * initialization.
     */
    protected com.talnero.ads.base.AdContext context;
    /**
     * Taken once at construction from PackageChecker and sent on every load as the k_gp keyword.
     */
    private boolean isGooglePlay = false;

    public MopubInterstitialLoader(com.talnero.ads.base.AdContext adContext) {
        super(adContext);
        context = adContext;
        sourceId = "mopubitl";
        isGooglePlay = PackageChecker.isFromGooglePlay(AppContext.get(), AppContext.get().getPackageName());
    }

    /**
     * An interstitial is built on an Activity, so when there is no current one the request fails
     * with 1003 before any SDK object is created.
     */
    final void startLoad(com.talnero.ads.base.LayerInfo request) {
        if (ActivityHolder.getCurrentActivity() == null) {
            Logger.debug("AD.Loader.MopubItl", "doStartLoad without activity, so return");
            notifyAdError(request, new AdException(1003));
            return;
        }
        MoPubInterstitial interstitial = new MoPubInterstitial(ActivityHolder.getCurrentActivity(), request.adPosId);

        interstitial.setInterstitialAdListener(new MopubInterstitialListener(request));
        interstitial.setKeywords(("k_gp:"+(isGooglePlay?"yes":"no")));
        interstitial.load();

        Logger.debug("AD.Loader.MopubItl", "doStartLoad ...");
    }

    @Override
    protected void doStartLoad(com.talnero.ads.base.LayerInfo request) {
        // A no-fill mark fails the request with 1001 before any SDK work is queued.
        if (hasNoFill(request)) {
            notifyAdError(request, new AdException(1001));
            return;
        }
        // The "st" stamp is what onInterstitialFailed subtracts to log the duration; a missing
        // stamp falls back to 0.
        request.putExtra("st", System.currentTimeMillis());
        Logger.debug("AD.Loader.MopubItl", "doStartLoad() " + request.adPosId);
        TaskHelper.runTask(new InterstitialInitCallback(this, request));
    }

    @Override
    public int checkSupport(com.talnero.ads.base.LayerInfo request) {
        // Unlike the banner loader, the ad-space check comes before the API check, so a mismatched
        // request gets 9003 even on an old device. An API level below 11 gives 9002, and a no-fill
        // mark gives 1001.
        if (request == null || TextUtils.isEmpty(request.adSpace) || !request.adSpace.startsWith("mopubitl")) {
            return 9003;
        }
        if (Build.VERSION.SDK_INT < 11) {
            return 9002;
        }
        if (hasNoFill(request)) {
            return 1001;
        }
        return super.checkSupport(request);
    }

    /**
     * Wraps a loaded interstitial so the cache can show it at most once. isValid requires that it
     * has not been shown, that the ad is non-null and that ad.isReady() is true.
     */
    public class MopubInterstitialAd implements com.talnero.ads.base.InterstitialAdWrapper {
        private boolean shown;
        private MoPubInterstitial ad;

        MopubInterstitialAd(MoPubInterstitial ad) {
            this.ad = ad;
        }

        @Override
        public Object getAd() {
            return this.ad;
        }

        @Override
        public void show() {
            if (isValid()) {
                this.ad.show();
                // Set only after a valid show, so a second show() call is refused with a warning
                // instead of showing the ad again.
                shown = true;
            } else {
                Logger.warn("AD.Loader.MopubItl", "#show isCalled but it's not valid");
            }
        }

        @Override
        public boolean isValid() {
            return !shown && ad != null && ad.isReady();
        }
    }

    private class MopubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {
        private com.talnero.ads.base.LayerInfo request;

        public MopubInterstitialListener(com.talnero.ads.base.LayerInfo request) {
            this.request = request;
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
            Logger.debug("AD.Loader.MopubItl", "onInterstitialClicked()");
            MopubInterstitialLoader.this.notifyAdClicked(interstitial);
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            Logger.debug("AD.Loader.MopubItl", "onInterstitialDismissed()");
            // Dismissal is forwarded as event 2 with the interstitial as the ad and no extra data.
            MopubInterstitialLoader.this.notifyAdEvent(2, interstitial, null);
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode e) {
            Logger.debug("AD.Loader.MopubItl", "onInterstitialFailed()");
            // Unlisted codes and a null code stay 1; here INTERNAL_ERROR is one of them, unlike
            // the banner mapping, and WARMUP maps to 2000.
            int errorCode = 1;
            if (e != null) switch (e) {
                case NO_FILL:
                case NETWORK_NO_FILL:
                    markNoFill(request);
                    errorCode = 1001;
                    break;
                case SERVER_ERROR:
                case WARMUP:
                    errorCode = 2000;
                    break;
                case NO_CONNECTION:
                case NETWORK_INVALID_STATE:
                    errorCode = 1000;
                    break;
            }

            AdException exception;
            if (e == null) {
                exception = new AdException(errorCode);
            } else {
                exception = new AdException(errorCode, e.toString());
            }

            long elapsedTime = System.currentTimeMillis() - this.request.getLongExtra("st", 0);
            Logger.debug("AD.Loader.MopubItl", "onError() " + this.request.adPosId + " error: " + exception.getMessage() + ", duration: " + elapsedTime);
            MopubInterstitialLoader.this.notifyAdError(this.request, exception);
        }

        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            Logger.debug("AD.Loader.MopubItl", "onInterstitialLoaded()");
            // A null interstitial is reported as error 1 and is not cached.
            if (interstitial == null) {
                AdException exception = new AdException(1, "loaded ads are empty");
                MopubInterstitialLoader.this.notifyAdError(request, exception);
                return;
            }

            List<CachedAd> ads = new ArrayList();
            // The cache lifetime is 13500000 ms, which is 3.75 hours, against the banner's one
            // hour. The wrapper is cached rather than the raw interstitial, so the show-once rule
            // holds for whoever takes it from the cache.
            ads.add(new CachedAd(this.request, 13500000, new MopubInterstitialAd(interstitial), MopubInterstitialLoader.this.buildAdExtra(interstitial)));
            MopubInterstitialLoader.this.notifyAdLoaded(this.request, ads);
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {
            Logger.debug("AD.Loader.MopubItl", "onInterstitialShown()");
            // The impression comes from the SDK's shown callback here, whereas the rewarded handle
            // reports its impression as soon as show is called.
            MopubInterstitialLoader.this.notifyAdImpression(interstitial);
        }
    }

}

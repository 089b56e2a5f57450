/*
 * Loads AdMob interstitial ads for requests whose adSpace starts with "admobitl" and reports the
 * results through the base loader's onLoaded, onLoadFailed and notifyEvent hooks. doStartLoad
 * stores a start time under "st", initializes the SDK helper and passes creation to
 * AdMobInterstitialStartTask, which builds the ad on the main thread and attaches an
 * InterstitialListener. That listener turns SDK callbacks into loader events and, on success,
 * caches its InterstitialWrapper for cacheTimeMs. When the wrapper is checked off the main thread,
 * it posts InterstitialLoadedCheck and waits briefly on a latch.
 */
package ads.admob;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdWrapper;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.loader.helper.AdMobHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdMobInterstitialLoader extends AdMobLoader {
    /**
     * Null means not yet computed; isChromeBugged fills it once, with FALSE whenever the lookup
     * throws.
     */
    private Boolean cachedChromeCheck;
    /**
     * Lifetime given to each CachedAd built in onAdLoaded: one hour.
     */
    private long cacheTimeMs = DateUtils.HOUR_IN_MILLIS;

    // Chrome 60.0.3112.116 on API 26 is treated as unsupported; the result is cached.
    private boolean isChromeBugged() {
        // Any exception, such as Chrome not being installed (getPackageInfo throws
        // NameNotFoundException), caches FALSE so the lookup is never retried.
        try {
            if (this.cachedChromeCheck != null) {
                return this.cachedChromeCheck;
            }
            return this.cachedChromeCheck = this.context.getContext().getPackageManager()
                    .getPackageInfo("com.android.chrome", 0).versionName.equals("60.0.3112.116")
                    && Build.VERSION.SDK_INT == 26;
        } catch (Exception e) {
            e.printStackTrace();
            return this.cachedChromeCheck = Boolean.FALSE;
        }
    }

    @Override
    protected void doStartLoad(LayerInfo request) {
        // A limited request fails at once with 1001 without touching the SDK, which matches what
        // getLoadStatus reports for it.
        if (this.isLimited(request)) {
            onLoadFailed(request, new AdException(1001));
        } else {
            Logger.i("AD.Loader.AdMobItl", "doStartLoad() " + request.adPosId);
            // The listener reads this timestamp back to log load duration.
            request.putLong("st", System.currentTimeMillis());
            AdMobHelper.initialize(this.context.getContext().getApplicationContext());
            // The SDK objects are created inside the task's main-thread callback, not here.
            TaskHelper.runTask(new AdMobInterstitialStartTask(this, request));
        }
    }

    @Override
    public int getLoadStatus(LayerInfo request) {
        // Checks in order: wrong or empty adSpace gives 9003, API below 11 gives 9002, a limited
        // request gives 1001, the Chrome case gives 1, and otherwise the parent's status is
        // returned. For example, adSpace "admobitl_x" on API 26 with that Chrome version, not
        // limited, returns 1.
        if (request != null && !TextUtils.isEmpty(request.adSpace) && request.adSpace.startsWith("admobitl")) {
            if (Build.VERSION.SDK_INT < 11) {
                return 9002;
            } else if (this.isLimited(request)) {
                return 1001;
            } else {
                return this.isChromeBugged() ? 1 : super.getLoadStatus(request);
            }
        } else {
            return 9003;
        }
    }

    public AdMobInterstitialLoader(AdContext context) {
        super(context);
        this.loaderName = "admobitl";
    }

    /**
     * The wrapper is what gets cached and shown; once shown is true, the same instance never
     * reports valid again.
     */
    public class InterstitialWrapper implements AdWrapper {
        InterstitialAd ad;
        private boolean shown;

        @Override
        public boolean isValid() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                if (!this.shown && this.ad != null) {
                    // isLoaded() has to run on the main thread; wait briefly for the answer
                    final AtomicBoolean flag = new AtomicBoolean(false);
                    final CountDownLatch latch = new CountDownLatch(1);
                    TaskHelper.runTask(new InterstitialLoadedCheck(this, flag, latch));

                    try {
                        // If the main thread doesn't count down within 100 ms, or the wait is
                        // interrupted, flag still holds false and the ad reads as invalid; a later
                        // answer is ignored.
                        latch.await(100L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    return flag.get();
                } else {
                    return false;
                }
            } else {
                // On the main thread isLoaded is asked directly, with no latch.
                return !this.shown && this.ad != null ? this.ad.isLoaded() : false;
            }
        }

        @Override
        public Object getAd() {
            return this;
        }

        @Override
        public void show() {
            // An already shown, null or unloaded ad only logs a warning; shown is set after
            // ad.show, so a second call is refused.
            if (!this.isValid()) {
                Logger.w("AD.Loader.AdMobItl", "#show isCalled but it's not valid");
            } else {
                this.ad.show();
                this.shown = true;
            }
        }

        InterstitialWrapper(InterstitialAd ad) {
            this.ad = ad;
        }
    }

    /**
     * One listener per request, owning a new wrapper around the ad, so click, open and close
     * events and the cached entry all refer to the same wrapper.
     */
    class InterstitialListener extends AdListener {
        private LayerInfo request;
        private AdMobInterstitialLoader.InterstitialWrapper wrapper;


        public void onAdClicked() {
            super.onAdClicked();
            AdMobInterstitialLoader.this.onClicked(this.wrapper);
            Logger.i("AD.Loader.AdMobItl", "onAdClicked() " + this.request.getCacheKey());
        }

        public void onAdClosed() {
            super.onAdClosed();
            // Close is reported as event 2 with the wrapper and no extra data.
            AdMobInterstitialLoader.this.notifyEvent(2, this.wrapper, null);
            Logger.i("AD.Loader.AdMobItl", "onAdClosed() " + this.request.getCacheKey());
        }

        public void onAdFailedToLoad(int code) {
            int errorCode;
            super.onAdFailedToLoad(code);
            // Maps SDK error codes to loader codes: 0 to 2001, 1 to 1003, 2 to 1000, 3 to 1001
            // after marking the request low fill, and any other code to 1.
            switch (code) {
                case 0:
                    errorCode = 2001;
                    break;
                case 1:
                    errorCode = 1003;
                    break;
                case 2:
                    errorCode = 1000;
                    break;
                case 3:
                    AdMobInterstitialLoader.this.markLowFill(this.request);
                    errorCode = 1001;
                    break;
                default:
                    errorCode = 1;
                    break;
            }

            AdException exception = new AdException(errorCode);
            long duration = System.currentTimeMillis() - this.request.getLong("st", 0);
            Logger.i("AD.Loader.AdMobItl", "onError() " +
                    this.request.adPosId + " error: " + exception.getMessage() + ", duration: " + duration);
            AdMobInterstitialLoader.this.onLoadFailed(this.request, exception);
        }

        public void onAdImpression() {
            super.onAdImpression();
            Logger.i("AD.Loader.AdMobItl", "onAdImpression() " + this.request.getCacheKey() + " impression");
        }

        public void onAdLeftApplication() {
            super.onAdLeftApplication();
            Logger.i("AD.Loader.AdMobItl", "onAdLeftApplication() " + this.request.getCacheKey());
        }

        public void onAdLoaded() {
            super.onAdLoaded();
            long duration = System.currentTimeMillis() - this.request.getLong("st", 0);
            Logger.i("AD.Loader.AdMobItl", "onAdLoaded() " + this.request.adPosId + ", duration: " + duration);
            List<CachedAd> ads = new ArrayList<>();
            // A successful load yields exactly one CachedAd, with this listener's wrapper as the
            // ad and a lifetime of cacheTimeMs.
            ads.add(new CachedAd(this.request, AdMobInterstitialLoader.this.cacheTimeMs, this.wrapper,
                    AdMobInterstitialLoader.this.resolveSource(this.wrapper)));
            AdMobInterstitialLoader.this.onLoaded(this.request, ads);
        }

        public void onAdOpened() {
            super.onAdOpened();
            AdMobInterstitialLoader.this.onOpened(this.wrapper);
            Logger.i("AD.Loader.AdMobItl", "onAdOpened() " + this.request.getCacheKey());
        }

        public InterstitialListener(LayerInfo request, InterstitialAd ad) {
            this.request = request;
            this.wrapper = new InterstitialWrapper(ad);
        }
    }
}

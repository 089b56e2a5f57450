/*
 * Loads one AdMob rewarded ad per request and caches it in a wrapper that can be shown once.
 * doStartLoad fails at once with 1001 when isLimited holds, otherwise stamps the start time,
 * initializes the AdMob helper and runs RewardedStartTask on TaskHelper. RewardedListener wraps a
 * loaded ad in a RewardedWrapper and reports it as one cached ad. The wrapper answers isValid
 * directly on the main thread or by a short wait from any other, and show goes ahead only when it
 * is valid.
 */
package ads.admob;

import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;
import app.ads.proxy.ActivityHolder;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.base.RewardedAdWrapper;
import com.talnero.ads.loader.helper.AdMobHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads AdMob rewarded ads for ad spaces prefixed "admobrwd"; loaded ads are cached for one hour.
 */
public class AdMobRewardedLoader extends AdMobLoader {
    private long cacheTimeMs = DateUtils.HOUR_IN_MILLIS;

    public AdMobRewardedLoader(AdContext context) {
        super(context);
        this.loaderName = "admobrwd";
    }

    @Override
    protected void doStartLoad(LayerInfo request) {
        // Checked here as well as in getLoadStatus, so a load call that bypasses dispatch also
        // fails with 1001 instead of loading.
        if (this.isLimited(request)) {
            onLoadFailed(request, new AdException(1001));
            return;
        }
        Logger.i("AD.Loader.AdMobRewardedVideo", "doStartLoad() " + request.adPosId);
        request.putLong("st", System.currentTimeMillis());
        AdMobHelper.initialize(this.context.getContext().getApplicationContext());
        TaskHelper.runTask(new RewardedStartTask(this, request));
    }

    @Override
    public int getLoadStatus(LayerInfo request) {
        if (request != null && !TextUtils.isEmpty(request.adSpace) && request.adSpace.startsWith("admobrwd")) {
            return this.isLimited(request) ? 1001 : super.getLoadStatus(request);
        }
        return 9003;
    }

    /**
     * Cached rewarded ad; show() marks it as used so it is valid at most once. Its show events
     * name this wrapper.
     */
    public class RewardedWrapper implements RewardedAdWrapper {
        final RewardedAd ad;
        final AdMobRewardedLoader loader = AdMobRewardedLoader.this;
        /**
         * Set only after show hands the ad to the SDK; from then on isValid is false.
         */
        private boolean shown;

        RewardedWrapper(RewardedAd ad) {
            this.ad = ad;
        }

        @Override
        public boolean isValid() {
            if (this.shown || this.ad == null) {
                return false;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return this.ad.isLoaded();
            }
            // isLoaded() has to run on the main thread; wait briefly for the answer
            AtomicBoolean flag = new AtomicBoolean(false);
            CountDownLatch latch = new CountDownLatch(1);
            TaskHelper.runTask(new RewardedLoadedCheck(this, flag, latch));
            try {
                // Waits at most 100 ms; the flag starts false, so a late or missing answer from
                // the main thread, or an interrupt, makes the ad count as not valid.
                latch.await(100L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return flag.get();
        }

        @Override
        public Object getAd() {
            // Returns the wrapper, not the SDK ad, since the wrapper is the object whose source
            // key the cached ad holds.
            return this;
        }

        @Override
        public void show() {
            // From a background thread this validity check can block for up to 100 ms.
            if (!this.isValid()) {
                Logger.w("AD.Loader.AdMobRewardedVideo", "#show isCalled but it's not valid");
            } else {
                // Shown over ActivityHolder's current activity; the callback adapter gets this
                // wrapper, so show events name it.
                this.ad.show(ActivityHolder.getCurrentActivity(), new RewardedCallbackAdapter(this));
                // Set after the SDK call, so if show throws the wrapper stays valid.
                this.shown = true;
            }
        }
    }

    /**
     * Reports one request's load; the loaded ad is cached in its wrapper.
     */
    class RewardedListener extends RewardedAdLoadCallback {
        private LayerInfo request;
        private RewardedAd ad;

        RewardedListener(LayerInfo request, RewardedAd ad) {
            this.request = request;
            this.ad = ad;
        }

        @Override
        public void onRewardedAdLoaded() {
            Logger.i("AD.Loader.AdMobRewardedVideo", "onAdLoaded() " + request.adPosId + ", duration: "
                    + (System.currentTimeMillis() - request.getLong("st", 0)));
            RewardedWrapper wrapper = new RewardedWrapper(ad);
            // The wrapper, not the raw ad, is the cached data and the source of the key that later
            // show events are matched by.
            CachedAd cachedAd = new CachedAd(request, cacheTimeMs, wrapper, resolveSource(wrapper));
            cachedAd.setListener(new RewardedListenerDelegate(this));
            List<CachedAd> ads = new ArrayList<>();
            ads.add(cachedAd);
            onLoaded(request, ads);
        }

        @Override
        public void onRewardedAdFailedToLoad(int code) {
            Logger.i("AD.Loader.AdMobRewardedVideo", "onError() " + request.adPosId + " code: " + code);
            // The SDK's numeric code is turned into the load error by toLoadError before the
            // failure is reported.
            onLoadFailed(request, toLoadError(request, code));
        }
    }
}

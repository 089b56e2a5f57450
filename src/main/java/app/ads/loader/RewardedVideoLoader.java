/*
 * Loads Facebook Audience Network rewarded video ads for layers whose adSpace is fbrwd, along the
 * same path as the interstitial loader. The steps are a block check, a post to a private
 * HandlerThread, SDK initialization if the shared AdConfigReader flag is still false, then a
 * RewardedVideoAd with its own listener. A loaded ad is cached for the fbrwd expire duration
 * inside a RewardedWrapper that can be shown once. Listener callbacks become success, failure,
 * click and impression notifications, plus extra event 3 on close and 4 on completion.
 */
package app.ads.loader;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import ad.lib.util.Logger;
import app.ads.proxy.AdConfigReader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.base.RewardedAdWrapper;

import java.util.ArrayList;
import java.util.List;

public class RewardedVideoLoader extends BaseAdLoader {
    private HandlerThread thread;
    private RewardedLoadHandler handler;
    /**
     * Starts at 3,600,000 ms (one hour) and is replaced in the constructor by getExpireDuration
     * for fbrwd, which receives that same value as its second argument.
     */
    private long timeout = 1 * 60 * 60 * 1000;
    /**
     * Kept so the handler can initialize the SDK and create the ad with the Android Context.
     */
    protected AdContext context;

    public RewardedVideoLoader(AdContext adContext) {
        super(adContext);
        context = adContext;
        sourceName = "fbrwd";
        timeout = getExpireDuration("fbrwd", 1 * 60 * 60 * 1000L);
        // The thread starts last, after sourceName and timeout are set.
        startThread();
    }

    private void startThread() {
        // The null check keeps one worker thread per loader; getLooper waits until the started
        // thread has its looper, so the handler gets a live one.
        if (thread == null) {
            thread = new HandlerThread("AD.Loader.FbRwd");
            thread.start();
            handler = new RewardedLoadHandler(thread.getLooper());
        }
    }

    @Override
    protected void doStartLoad(LayerInfo info) {
        Logger.debug("AD.Loader.FbRwd", "doStartLoad:" + info.adPosId);

        // A blocked request fails with 1001 on the caller's thread and never reaches the worker.
        if (isLoadBlocked(info)) {
            notifyFailed(info, new AdException(1001));
            return;
        }
        Message msg = Message.obtain();
        msg.obj = info;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    @Override
    public int checkRequest(LayerInfo info) {
        // Checks run in this order: anything other than fbrwd, including a null or empty adSpace,
        // gives 9003, below API level 15 gives 9002, blocked gives 1001, and only then the base
        // check runs. For example, adSpace fbitl returns 9003.
        if (info != null && !TextUtils.isEmpty(info.adSpace) && info.adSpace.equals("fbrwd")) {
            if (Build.VERSION.SDK_INT < 15) {
                return 9002;
            } else if (isLoadBlocked(info)) {
                return 1001;
            }
            return super.checkRequest(info);
        } else {
            return 9003;
        }
    }

    private class RewardedLoadHandler extends Handler {
        RewardedLoadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Messages without a LayerInfo are dropped with no callback.
                if (msg == null || msg.obj == null) {
                    return;
                }
                // Only the first loader to flip the shared flag from false to true initializes the
                // SDK; the interstitial and native loaders check the same flag.
                if (!AdConfigReader.audienceInitFlag.getAndSet(true)) {
                    AudienceNetworkAds.initialize(context.getContext());
                }
                LayerInfo request = (LayerInfo) msg.obj;
                // st marks the start of the load, for the duration the listener logs.
                request.putLong("st", System.currentTimeMillis());
                Logger.debug("AD.Loader.FbRwd", "doStartLoad() " + request.adPosId);

                RewardedVideoAd rewardedAd = new RewardedVideoAd(context.getContext(), request.adPosId);
                // The listener holds this RewardedVideoAd, so click and extra events refer to it
                // and not to the callback's Ad argument.
                rewardedAd.setAdListener(new RewardedListener(request, rewardedAd));
                rewardedAd.loadAd();
                Logger.debug("AD.Loader.FbRwd", "doStartLoad ...");

            } catch (Throwable t) {
                Logger.debug("AD.Loader.FbRwd", "doStartLoad() error" + t.getMessage());
                notifyFailed((LayerInfo) msg.obj, new AdException(1, t.toString()));
            }
        }
    }

    /**
     * Adapter placed in each CachedAd; it shows its ad at most once.
     */
    public class RewardedWrapper implements RewardedAdWrapper {
        private RewardedVideoAd ad;
        private boolean shown;

        RewardedWrapper(RewardedVideoAd ad) {
            this.ad = ad;
        }

        @Override
        public Object getAd() {
            return ad;
        }

        @Override
        public void show() {
            // An ad that was already shown, is not loaded or has been invalidated only logs a
            // warning instead of showing.
            if (!isReady()) {
                Logger.warn("AD.Loader.FbRwd", "#show isCalled but it's not valid");
                return;
            }
            ad.show();
            // Marked after show, so isReady is false from then on.
            shown = true;
        }

        @Override
        public boolean isReady() {
            return !shown && ad != null && ad.isAdLoaded() && !ad.isAdInvalidated();
        }
    }

    private class RewardedListener implements RewardedVideoAdListener {
        RewardedVideoAd ad;
        LayerInfo request;

        public RewardedListener(LayerInfo request, RewardedVideoAd ad) {
            this.request = request;
            this.ad = ad;
        }

        @Override
        public void onAdClicked(Ad ad) {
            Logger.debug("AD.Loader.FbRwd", "onAdClicked()");
            notifyClick(this.ad);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            long dur = System.currentTimeMillis() - request.getLong("st", 0L);
            Logger.debug("AD.Loader.FbRwd", "onAdLoaded() " + request.adPosId + ", duration: " + dur);
            List<CachedAd> ads = new ArrayList<>();
            // A single CachedAd per load, with the fbrwd timeout and the source resolved from this
            // ad.
            ads.add(new CachedAd(request, timeout, new RewardedWrapper(this.ad), resolveSource(this.ad)));
            notifySuccess(request, ads);
        }

        @Override
        public void onError(Ad ad, AdError error) {
            Logger.debug("AD.Loader.FbRwd", "Interstitial ad failed to load: " + error.getErrorMessage());

            // Codes 1000, 1001, 1002, 2000 and 2001 keep their value, while others and a null
            // error map to 1, so 3001 becomes 1. Only 1001 also invalidates the request.
            int errorCode = error == null ? 1 : error.getErrorCode();
            int code = 1;
            if (errorCode == 1000) {
                code = 1000;
            } else if (errorCode == 1001) {
                code = 1001;
                invalidate(request);
            } else if (errorCode == 2001) {
                code = 2001;
            } else if (errorCode == 2000) {
                code = 2000;
            } else if (errorCode == 1002) {
                code = 1002;
            }

            AdException adError;
            if (error == null) {
                adError = new AdException(code);
            } else {
                adError = new AdException(code, error.getErrorMessage());
            }

            // The duration is measured from the st stamp the handler wrote.
            long dur = System.currentTimeMillis() - request.getLong("st", 0L);
            Logger.debug("AD.Loader.FbRwd", "onError() " + request.adPosId + " error: " + adError.getMessage() + ", duration: " + dur);
            notifyFailed(request, adError);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Logger.debug("AD.Loader.FbRwd", "onLoggingImpression()");
            // The impression reports the Ad the SDK passes, while click and extra events use the
            // stored RewardedVideoAd.
            notifyImpression(ad);
        }

        @Override
        public void onRewardedVideoClosed() {
            Logger.debug("AD.Loader.FbRwd", "onRewardedVideoClosed()");
            // Closing is extra event 3, the same code DisplayListener sends when an AppLovin ad is
            // hidden.
            notifyAdExtraEvent(3, this.ad, null);
        }

        @Override
        public void onRewardedVideoCompleted() {
            Logger.debug("AD.Loader.FbRwd", "onRewardedVideoCompleted()");
            // Completion is extra event 4, sent apart from the close event 3.
            notifyAdExtraEvent(4, this.ad, null);
        }
    }
}

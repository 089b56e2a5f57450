/*
 * Loads banner ads through the Audience Network SDK on a dedicated HandlerThread. doStartLoad
 * turns away blocked requests with 1001 and otherwise posts the LayerInfo as a message. The
 * handler initializes the SDK at most once, using a flag in AdConfigReader that
 * FbNativeBannerLoader shares. It then stamps "st", builds an AdView sized from the ad space and
 * starts loading. FbBannerListener reports the loaded AdView as a one-hour CachedAd, maps SDK
 * error codes onto failures, and reports clicks and impressions against the same AdView.
 */
package app.ads.loader;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;

import ad.lib.util.AppContext;
import ad.lib.util.Logger;

import app.ads.proxy.AdConfigReader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;

import java.util.ArrayList;
import java.util.List;

public class FbBannerAdLoader extends BaseAdLoader {

    private static final String TAG = "AD.Loader.FbBanner";
    /**
     * Started from the constructor; every load runs on its looper rather than on the caller's
     * thread.
     */
    private HandlerThread handlerThread;
    private FbBannerHandler handler;

    public FbBannerAdLoader(AdContext context) {
        super(context);
        sourceName = "fbbanner";
        startWorkerThread();
    }
    /**
     * The null check makes repeat calls do nothing, so only one thread and handler exist per
     * loader.
     */
    private void startWorkerThread() {
        if(handlerThread == null) {
            handlerThread = new HandlerThread("AD.Loader.FbBanner");
            handlerThread.start();
            handler = new FbBannerHandler(handlerThread.getLooper());
        }
    }
    /**
     * Uses exact matches. "fbbanner-300x250" gives RECTANGLE_HEIGHT_250; "fbbanner-320x50" and any
     * other space, such as "fbbanner-728x90", give BANNER_HEIGHT_50.
     */
    private com.facebook.ads.AdSize getAdSize(LayerInfo layerInfo) {
        if(layerInfo.adSpace.equals("fbbanner-320x50")) {
            return AdSize.BANNER_HEIGHT_50;
        } else if(layerInfo.adSpace.equals("fbbanner-300x250")) {
            return AdSize.RECTANGLE_HEIGHT_250;
        }
        return AdSize.BANNER_HEIGHT_50;
    }

    @Override
    protected void doStartLoad(LayerInfo layerInfo) {
        Logger.d(TAG, "FbBannerAdLoader.doStartLoad");
        if(isLoadBlocked(layerInfo)) {
            notifyFailed(layerInfo, new AdException(1001));
            return;
        }
        // The LayerInfo travels as the message object and is read back and cast in
        // FbBannerHandler.handleMessage.
        Message message = Message.obtain();
        message.obj = layerInfo;
        if(handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     *  Check whether this request is valid (without post loading to Ads source)
     * @param request The LayerInfo represents the actual parameters passed to the network.
     * @return 9003 for an unsupported ad space, 9002 for an unsupported API level, 1001 if loading is blocked, otherwise the base check's result
     */
    @Override
    public int checkRequest(LayerInfo request) {
        // The ad space must start with "fbbanner". For example, "fbbanner-300x250" passes, while
        // "fbnbanner-50" returns 9003 because its prefix differs.
        if(request == null || TextUtils.isEmpty(request.adSpace) || !request.adSpace.startsWith("fbbanner")) {
            return 9003;
        }
        // requires API level 15 or higher
        if(Build.VERSION.SDK_INT < 15) {
            return 9002;
        }
        if(isLoadBlocked(request)) {
            return 1001;
        }
        return super.checkRequest(request);
    }

    private class FbBannerHandler extends Handler {

        FbBannerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                if(msg != null && msg.obj != null) {
                    // getAndSet returns the old value, so only the first load across this loader
                    // and FbNativeBannerLoader initializes the SDK.
                    if(!AdConfigReader.bannerAudienceInitFlag.getAndSet(true)) {
                        AudienceNetworkAds.initialize(adContext.getContext());
                    }
                    // get the request and stamp its start time
                    LayerInfo request = (LayerInfo) msg.obj;
                    // Stamped when the worker handles the message, so the logged duration leaves
                    // out time spent in the queue.
                    request.putLong("st", System.currentTimeMillis());
                    Logger.d(TAG, "doStartLoad() " + request.adPosId);
                    // create the ad
                    AdView adView = new AdView(AppContext.getContext(), request.adPosId, getAdSize(request));
                    // set listener and load the ad
                    AdListener adListener = new FbBannerListener(adView, request);
                    adView.setAdListener(adListener);
                    adView.loadAd();
                    Logger.d(TAG, "doStartLoad ...");
                }
            } catch (Throwable th){
                Logger.d(TAG, "doStartLoad() error" + th.getMessage());
                notifyFailed((LayerInfo) msg.obj, new AdException(1, th.toString()));
            }
        }
    }

    private class FbBannerListener implements AdListener {
        AdView adView = null;
        LayerInfo request = null;
        public FbBannerListener(AdView adView, LayerInfo request) {
            this.adView = adView;
            this.request = request;
        }
        @Override
        public void onAdClicked(Ad ad) {
            Logger.d(TAG, "onAdClicked() " + request.getCacheKey() + " clicked");
            // Reported against the AdView, the same object cached on success.
            notifyClick(adView);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            long duration = System.currentTimeMillis() - request.getLong("st", 0);
            Logger.d(TAG, "onAdLoaded() " + request.adPosId + ", duration: " + duration );
            List<CachedAd> resultAds = new ArrayList<>();
            // One cached ad is produced: the AdView itself, kept for DateUtils.HOUR_IN_MILLIS.
            resultAds.add(new CachedAd(request, DateUtils.HOUR_IN_MILLIS, adView, resolveSource(adView)));
            notifySuccess(request, resultAds);
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // map the network's error codes; any other code becomes 1
            int sdkErrorCode = (error == null) ? 1 : error.getErrorCode();
            // For example, SDK code 1001 invalidates the request and keeps 1001, while 3001
            // becomes 1. Only code 1001 invalidates.
            int errorCode = 1;
            if(sdkErrorCode == 1000) {
                errorCode = 1000;
            } else if(sdkErrorCode == 1001) {
                invalidate(request);
                errorCode = 1001;
            } else if(sdkErrorCode == 2001) {
                errorCode = 2001;
            } else if(sdkErrorCode == 2000) {
                errorCode = 2000;
            } else if(sdkErrorCode == 1002) {
                errorCode = 1002;
            }
            // A null error gives an exception with no message; otherwise the SDK's message is
            // attached.
            AdException adException = (error == null) ? new AdException(errorCode) : new AdException(errorCode, error.getErrorMessage());
            long duration = System.currentTimeMillis() - request.getLong("st", 0);
            Logger.d(TAG, "onError() " + request.adPosId + " error: " + adException.getMessage() + ", duration: " + duration);
            notifyFailed(request, adException);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Logger.d(TAG, "onLoggingImpression() " + request.getCacheKey() + " show");
            // The impression is logged against the AdView, matching the cached object.
            notifyImpression(adView);
        }
    };

}

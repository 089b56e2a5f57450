/*
 * Loads native banner ads through the Audience Network SDK on a dedicated HandlerThread.
 * doStartLoad turns away blocked requests with 1001 and otherwise posts the LayerInfo to the
 * handler. The handler initializes the SDK at most once, using a flag shared with
 * FbBannerAdLoader, then stamps "st" and loads a NativeBannerAd. When that ad loads, the listener
 * renders it into a 50-high NativeBannerAdView template and caches that view for cacheTimeMs.
 * Errors are mapped onto AdException codes, and clicks and impressions are reported with the
 * NativeBannerAd as the ad object.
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
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;

import java.util.ArrayList;
import java.util.List;

public class FbNativeBannerLoader extends BaseAdLoader {
    private static final String TAG = "AD.Loader.FBNBanner";
    /**
     * The cache lifetime of each loaded ad, one hour.
     */
    private long cacheTimeMs = DateUtils.HOUR_IN_MILLIS;
    /**
     * Started from the constructor; every load runs on its looper.
     */
    private HandlerThread handlerThread;
    private FbNativeBannerHandler handler;

    public FbNativeBannerLoader(AdContext context) {
        super(context);
        sourceName = "fbnbanner";
        startWorkerThread();
    }

    /**
     * The null check makes repeat calls do nothing, so each loader has one thread and one handler.
     */
    private void startWorkerThread() {
        if(handlerThread == null) {
            handlerThread = new HandlerThread("AD.Loader.FBNBanner");
            handlerThread.start();
            handler = new FbNativeBannerHandler(handlerThread.getLooper());
        }
    }

    @Override
    protected void doStartLoad(final LayerInfo layerInfo) {
        // Logged before the blocked check, so turned-away requests also appear in the log.
        Logger.d(TAG, "doStartLoad() " + layerInfo.adPosId);
        if(isLoadBlocked(layerInfo)) {
            notifyFailed(layerInfo, new AdException(1001));
            return;
        }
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
        // The ad space must start with "fbnbanner". For example, "fbnbanner-50" passes, while
        // "fbbanner-320x50" returns 9003.
        if(request == null || TextUtils.isEmpty(request.adSpace) || !request.adSpace.startsWith("fbnbanner")) {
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


    private class FbNativeBannerHandler extends Handler {

        FbNativeBannerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                if(msg != null && msg.obj != null) {
                    // getAndSet returns the old value, so only the first load across both Audience
                    // Network banner loaders calls initialize.
                    if(!AdConfigReader.bannerAudienceInitFlag.getAndSet(true)) {
                        AudienceNetworkAds.initialize(adContext.getContext());
                    }
                    // get the request and stamp its start time
                    LayerInfo request = (LayerInfo) msg.obj;
                    // Stamped on the worker when handled, so the logged duration leaves out queue
                    // time.
                    request.putLong("st", System.currentTimeMillis());
                    Logger.d(TAG, "doStartLoad() " + request.adPosId);
                    // create the ad
                    NativeBannerAd nativeBannerAd = new NativeBannerAd(AppContext.getContext(), request.adPosId);
                    // set listener and load the ad
                    NativeAdListener nativeAdListener = new FbNativeBannerListener(nativeBannerAd, request);
                    nativeBannerAd.setAdListener(nativeAdListener);
                    nativeBannerAd.loadAd();
                }
            } catch (Throwable th){
                Logger.d(TAG, "doStartLoad() error" + th.getMessage());
                notifyFailed((LayerInfo) msg.obj, new AdException(1, th.toString()));
            }
        }
    }

    private class FbNativeBannerListener implements NativeAdListener {
        NativeBannerAd  nativeAd = null;
        LayerInfo request = null;
        public FbNativeBannerListener(NativeBannerAd nativeAd, LayerInfo request) {
            this.nativeAd = nativeAd;
            this.request = request;
        }
        @Override
        public void onAdClicked(Ad ad) {
            Logger.d(TAG, "onAdClicked() " + request.getCacheKey() + " clicked");
            // Reported with the NativeBannerAd as the ad object.
            notifyClick(nativeAd);
        }
        @Override
        public void onMediaDownloaded(Ad ad) {

        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Ignores a load callback for any ad other than the one this listener was made for,
            // and then reports nothing.
            if (nativeAd == null || nativeAd != ad) {
                return;
            }
            // The duration runs from the stamp taken in the handler to this callback.
            long duration = System.currentTimeMillis() - request.getLong("st", 0);
            Logger.d(TAG, "onAdLoaded() " + request.adPosId + ", duration: " + duration );
            List<CachedAd> resultAds = new ArrayList<>();
            // The banner path adds the cached object to its container: the ad's template view.
            resultAds.add(new CachedAd(request, cacheTimeMs, NativeBannerAdView.render(AppContext.getContext(), nativeAd, NativeBannerAdView.Type.HEIGHT_50), resolveSource(nativeAd)));
            notifySuccess(request, resultAds);
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // map the network's error codes; any other code becomes 1
            int sdkErrorCode = (error == null) ? 1 : error.getErrorCode();
            // For example, SDK code 2001 stays 2001, while 3001 becomes 1. Only code 1001 also
            // invalidates the request.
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
            // Reported with the NativeBannerAd as the ad object, as clicks are.
            notifyImpression(nativeAd);
        }
    };

}

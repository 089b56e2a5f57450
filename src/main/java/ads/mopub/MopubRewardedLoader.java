/*
 * Loads MoPub rewarded videos for ad spaces starting with "mopubrwd". doStartLoad stamps the start
 * time and queues a RewardedInitCallback, whose listener calls startLoad once rewarded video is
 * initialized. startLoad registers a MopubRewardedListener with the SDK and requests the video by
 * ad unit id. After a successful load that is ready, pending requests of the first current
 * request's layer are failed with 9010. A MopubRewardedAd is then cached, and it shows through a
 * RewardedAdHandle. Click, close and successful-reward callbacks are all reported against that
 * same handle.
 */
package ads.mopub;

import android.os.Build;
import android.text.TextUtils;

import ad.lib.util.AppContext;
import ad.lib.util.Logger;
import ad.lib.util.PackageChecker;
import ad.lib.util.TaskHelper;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.RewardedAdWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MopubRewardedLoader extends MopubBaseLoader {
    protected com.talnero.ads.base.AdContext context;
    /**
     * Cache lifetime in ms for loaded ads. The 13500000 default (3.75 hours) is replaced in the
     * constructor by getExpireDuration for "mopubrwd".
     */
    private long timeoutMs = 13500000;
    private boolean isGooglePlay = false;

    public MopubRewardedLoader(com.talnero.ads.base.AdContext adContext) {
        super(adContext);
        context = adContext;
        sourceId = "mopubrwd";
        timeoutMs = getExpireDuration("mopubrwd", timeoutMs);
        isGooglePlay = PackageChecker.isFromGooglePlay(AppContext.get(), AppContext.get().getPackageName());
        loadMode = 1;
    }

    /**
     * Abstraction over the SDK's id-based rewarded API, letting the cached wrapper show the video
     * and poll readiness without an ad object; MopubRewardedHandle is the implementation used
     * here.
     */
    public abstract static class RewardedAdHandle {
        public abstract void show();

        public abstract boolean isReady();
    }

    /**
     * Binds SDK callbacks to one request. Its constructor creates the handle, so the events and
     * the cached ad for that request all share one handle object.
     */
    class MopubRewardedListener implements MoPubRewardedVideoListener {
        private com.talnero.ads.base.LayerInfo request;
        RewardedAdHandle handle;

        MopubRewardedListener(com.talnero.ads.base.LayerInfo request) {
            this.request = request;
            this.handle = new MopubRewardedHandle(this, MopubRewardedLoader.this, this.request);
        }

        @Override
        public void onRewardedVideoStarted(@androidx.annotation.NonNull String adUnitId) {
            Logger.debug("AD.Loader.MopubRwd", "onRewardedVideoStarted: ");
        }

        @Override
        public void onRewardedVideoPlaybackError(@androidx.annotation.NonNull String adUnitId, @androidx.annotation.NonNull MoPubErrorCode errorCode) {
            Logger.debug("AD.Loader.MopubRwd", "onRewardedVideoPlaybackError: ");
        }

        @Override
        public void onRewardedVideoClosed(@androidx.annotation.NonNull String adUnitId) {
            Logger.debug("AD.Loader.MopubRwd", "onRewardedVideoClosed: ");
            MopubRewardedLoader.this.notifyAdEvent(3, this.handle, null);
        }

        @Override
        public void onRewardedVideoCompleted(@androidx.annotation.NonNull Set<String> adUnitIds, @androidx.annotation.NonNull MoPubReward reward) {
            Logger.debug("AD.Loader.MopubRwd", "onRewardedVideoCompleted: reward.isSuccessful = " + reward.isSuccessful());
            // Event 4 is sent only for a successful reward; an unsuccessful completion is only
            // logged.
            if (reward.isSuccessful()) {
                MopubRewardedLoader.this.notifyAdEvent(4, this.handle, null);
            }
        }

        @Override
        public void onRewardedVideoLoadSuccess(@androidx.annotation.NonNull String adUnitId) {
            Logger.debugFormat("AD.Loader.MopubRwd", "onRewardedVideoLoadSuccess: [%s] isLoaded = %s", new Object[]{this.request.adPosId, Boolean.valueOf(this.handle.isReady())});
            // A success callback with no video available for this ad unit is turned into a
            // VIDEO_NOT_AVAILABLE failure, which falls to code 1 in the mapping below.
            if (!this.handle.isReady()) {
                onRewardedVideoLoadFailure(this.request.adPosId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
                return;
            }

            // Runs before the load is reported, so same-layer pending requests receive 9010
            // instead of staying queued.
            MopubRewardedLoader.this.failPendingRequests();

            List<CachedAd> ads = new ArrayList();
            ads.add(new CachedAd(this.request, MopubRewardedLoader.this.timeoutMs, new MopubRewardedAd(this.handle), MopubRewardedLoader.this.buildAdExtra(this.handle)));
            MopubRewardedLoader.this.notifyAdLoaded(this.request, ads);
        }

        @Override
        public void onRewardedVideoLoadFailure(@androidx.annotation.NonNull String adUnitId, @androidx.annotation.NonNull MoPubErrorCode errorCode) {
            Logger.debugFormat("AD.Loader.MopubRwd", "onRewardedVideoLoadFailure: [%s] " + errorCode, new Object[]{this.request.adPosId});
            // 1 covers any code not listed, including NETWORK_INVALID_STATE, which the banner and
            // interstitial loaders map to 1000. Unlike those loaders, the exception carries no
            // code text. For example, WARMUP gives 2000. There is no null guard, and a null
            // errorCode would make the switch throw.
            int adErrorCode = 1;
            switch (errorCode) {
                case NO_FILL:
                case NETWORK_NO_FILL:
                    markNoFill(request);
                    adErrorCode = 1001;
                    break;
                case INTERNAL_ERROR:
                case NO_CONNECTION:
                    adErrorCode = 1000;
                    break;
                case WARMUP:
                case SERVER_ERROR:
                    adErrorCode = 2000;
                    break;
            }
            AdException exception = new AdException(adErrorCode);

            long elapsedTime = System.currentTimeMillis() - this.request.getLongExtra("st", 0);
            Logger.debug("AD.Loader.MopubRwd", "onError() " + this.request.adPosId + " error: " + exception.getMessage() + ", duration: " + elapsedTime);
            MopubRewardedLoader.this.notifyAdError(this.request, exception);
        }

        @Override
        public void onRewardedVideoClicked(@androidx.annotation.NonNull String adUnitId) {
            Logger.debug("AD.Loader.MopubRwd", "onRewardedVideoClicked: ");
            MopubRewardedLoader.this.notifyAdClicked(this.handle);
        }
    }

    /**
     * Cached wrapper that allows one show. isValid requires that it has not been shown, a non-null
     * handle and handle.isReady(); shown is set only after a valid show.
     */
    public class MopubRewardedAd implements RewardedAdWrapper {
        private boolean shown;
        private RewardedAdHandle handle;

        MopubRewardedAd(RewardedAdHandle handle) {
            this.handle = handle;
        }

        @Override
        public Object getAd() {
            return this.handle;
        }

        @Override
        public void show() {
            if (isValid()) {
                this.handle.show();
                shown = true;
            } else {
                Logger.warn("AD.Loader.MopubRwd", "#show isCalled but it's not valid");
            }
        }

        @Override
        public boolean isValid() {
            return !shown && handle != null && handle.isReady();
        }
    }

    /**
     * Uses the first entry in currentRequests as the layer to settle. For example, if that entry
     * is in layer L, every pending request whose layerName equals L gets error 9010 and is
     * removed, while requests of other layers stay. This happens under pendingLock, with removal
     * through the iterator. Returns early if there is no current request or its layerName is
     * empty.
     */
    private void failPendingRequests() {
        if (currentRequests.isEmpty()) {
            return;
        }
        com.talnero.ads.base.LayerInfo currentReq = currentRequests.get(0);
        String currentReqLayerSid = currentReq.layerName;
        Logger.debugFormat("AD.Loader.MopubRwd", "#manualErrorCallbackBySuccess layerSId=%s", new Object[]{currentReqLayerSid});
        if (TextUtils.isEmpty(currentReqLayerSid)) {
            return;
        }
        AdException exception = new AdException(9010);
        synchronized (pendingLock) {
            Iterator<com.talnero.ads.base.LayerInfo> it = pendingRequests.iterator();
            while (it.hasNext()) {
                com.talnero.ads.base.LayerInfo item = it.next();
                if (item.layerName.equals(currentReqLayerSid)) {
                    notifyAdError(item, exception);
                    it.remove();
                }
            }
        }
    }

    /**
     * setRewardedVideoListener is a static SDK setter, so each call replaces the listener
     * registered by the previous load, and later callbacks reach the newest request's listener.
     */
    final void startLoad(com.talnero.ads.base.LayerInfo request) {
        MoPubRewardedVideoListener listener = new MopubRewardedListener(request);
        MoPubRewardedVideos.setRewardedVideoListener(listener);
        MoPubRewardedVideos.loadRewardedVideo(request.adPosId);
        Logger.debug("AD.Loader.MopubRwd", "doStartLoad ...");
    }

    @Override
    protected void doStartLoad(com.talnero.ads.base.LayerInfo request) {
        // A no-fill mark fails the request with 1001 before rewarded video is initialized.
        if (hasNoFill(request)) {
            notifyAdError(request, new AdException(1001));
            return;
        }
        // onRewardedVideoLoadFailure subtracts this "st" stamp to log the duration; a missing
        // stamp falls back to 0.
        request.putExtra("st", System.currentTimeMillis());
        Logger.debug("AD.Loader.MopubRwd", "doStartLoad() " + request.adPosId);
        TaskHelper.runTask(new RewardedInitCallback(this, request));
    }

    @Override
    public int checkSupport(com.talnero.ads.base.LayerInfo request) {
        // Checks run in this order: a null request or an ad space not starting with "mopubrwd"
        // gives 9003, an API level below 11 gives 9002, and a no-fill mark gives 1001; after that
        // the base class decides.
        if (request == null || TextUtils.isEmpty(request.adSpace) || !request.adSpace.startsWith("mopubrwd")) {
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
}

/*
 * Rewarded-video handle that shows and checks readiness through the MoPub SDK by the request's ad
 * unit id alone, without an ad object.
 */
package ads.mopub;

import com.mopub.mobileads.MoPubRewardedVideos;

class MopubRewardedHandle extends MopubRewardedLoader.RewardedAdHandle {
    final MopubRewardedLoader.MopubRewardedListener listener;
    final MopubRewardedLoader outer;
    final com.talnero.ads.base.LayerInfo request;

    MopubRewardedHandle(MopubRewardedLoader.MopubRewardedListener listener, MopubRewardedLoader outer, com.talnero.ads.base.LayerInfo request) {
        this.listener = listener;
        this.outer = outer;
        this.request = request;
    }

    @Override
    public void show() {
        MoPubRewardedVideos.showRewardedVideo(this.request.adPosId);
        // The impression is reported as soon as show is requested. listener.handle is this same
        // object, because the listener builds it with itself.
        this.outer.notifyAdImpression(this.listener.handle);
    }

    @Override
    public boolean isReady() {
        return MoPubRewardedVideos.hasRewardedVideo(this.request.adPosId);
    }
}

/*
 * Delivers ad load and show events to listeners on the main thread. Every notify method drops the
 * event when the listener is null. When the current thread runs the main looper, it calls the
 * listener directly. Otherwise it wraps the arguments in a MainThreadTask subclass and hands that
 * to TaskHelper.runTask, which sends it as a message to a handler on the main looper. So on the
 * main thread the listener has run before notify returns, but from any other thread delivery
 * happens after notify returns.
 */
package ad.lib.util;

import android.os.Looper;

import com.talnero.ads.ad.AdWrapper;
import com.talnero.ads.ad.IAdLoadListener;
import com.talnero.ads.ad.IAdShowListener;
import com.talnero.ads.base.AdException;

/**
 * 广告回调线程切换，统一保证回调都在主线程。
 */
public class AdCallbacks {

    /**
     * 广告加载完成回调，确保在主线程执行。
     */
    public static void notifyAdLoaded(IAdLoadListener listener, String adId, AdWrapper wrapper) {
        if (listener == null) return;

        // The looper comparison is the thread test: a thread without a looper gets null from
        // myLooper and takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onAdLoaded(adId, wrapper);
        } else {
            TaskHelper.runTask(new AdLoadedCallback(listener, adId, wrapper));
        }
    }

    /**
     * 广告点击回调，确保在主线程执行。
     */
    public static void notifyAdClicked(IAdShowListener listener, String portal, String adSource) {
        if (listener == null) return;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onAdClicked(portal, adSource);
        } else {
            TaskHelper.runTask(new AdClickedCallback(listener, portal, adSource));
        }
    }

    /**
     * 发放奖励广告回调，确保在主线程执行。
     */
    public static void notifyAdRewarded(IAdShowListener listener, String portal, String adSource) {
        if (listener == null) return;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onAdRewarded(portal, adSource);
        } else {
            TaskHelper.runTask(new AdRewardedCallback(listener, portal, adSource));
        }
    }

    /**
     * 广告加载失败回调，确保在主线程执行。
     */
    public static void notifyAdError(IAdLoadListener listener, String portal, AdException adError) {
        if (listener == null) return;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onAdError(portal, adError);
        } else {
            // The portal string travels in AdLoadFailedCallback's adId field and reaches onAdError
            // unchanged.
            TaskHelper.runTask(new AdLoadFailedCallback(listener, portal, adError));
        }
    }

    /**
     * 广告展示失败回调，确保在主线程执行。
     */
    public static void notifyAdShowFailed(IAdShowListener listener, String portal, AdException adError) {
        if (listener == null) return;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onAdShowFailed(portal, adError);
        } else {
            TaskHelper.runTask(new AdShowFailedCallback(listener, portal, adError));
        }
    }

    /**
     * 广告展示回调，确保在主线程执行。
     */
    public static void notifyAdImpression(IAdShowListener listener, String portal, String adSource) {
        if (listener == null) return;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onAdImpression(portal, adSource);
        } else {
            TaskHelper.runTask(new AdImpressionCallback(listener, portal, adSource));
        }
    }

    /**
     * 广告关闭回调，确保在主线程执行。
     */
    public static void notifyAdClosed(IAdShowListener listener, String portal, String adSource, boolean isReward) {
        if (listener == null) return;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onAdClosed(portal, adSource, isReward);
        } else {
            // isReward is captured with the other arguments so the deferred onAdClosed sees the
            // same flag.
            TaskHelper.runTask(new AdClosedCallback(listener, portal, adSource, isReward));
        }
    }
}

// Stand-in for the MoPub SDK's rewarded videos, addressed by ad unit.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * One listener for all units, as in the SDK. A load reports success, or NO_FILL (see MoPub.noFill);
 * a show reports started, completed with a reward, then closed. Each is posted to the main thread.
 */
public class MoPubRewardedVideos {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = Collections.synchronizedSet(new HashSet<String>());
    private static volatile MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(final String adUnitId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MoPub.noFill && !TextUtils.isEmpty(adUnitId)) {
                    loaded.add(adUnitId);
                    listener.onRewardedVideoLoadSuccess(adUnitId);
                } else {
                    listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void showRewardedVideo(final String adUnitId) {
        if (!loaded.remove(adUnitId)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoStarted(adUnitId);
                listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
                listener.onRewardedVideoClosed(adUnitId);
            }
        });
    }
}

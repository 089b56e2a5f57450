/*
 * Static entry points for banner ads that delegate loading and hiding to BannerAdHelper and log
 * each call through AdStatsReporter. The activity-based show path hands calls made off the main
 * thread to TaskHelper, then finds or creates a banner container inside the activity's content
 * frame and loads the ad into it. The container-based path skips that and loads straight into the
 * caller's ViewGroup. Preloading passes false as the helper's second argument.
 */
package com.talnero.ads.ad;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.stats2.AdStatsReporter;
import ad.lib.util.TaskHelper;
import ad.lib.util.AppContext;
import app.ads.proxy.ActivityHolder;

import com.talnero.aggregationsdk.R;
import com.talnero.ads.loader.helper.BannerAdHelper;

public class BannerAd {
    /**
     * 底部
     */
    public static final int BOTTOM = Gravity.BOTTOM;
    /**
     * 顶部
     */
    public static final int TOP = Gravity.TOP;

    /**
     * 隐藏 Banner 广告
     */
    public static void hiddenBannerAd() {
        BannerAdHelper.hiddenBannerAd();
    }

    /**
     * 提前加载 Banner 广告
     *
     * @param adUnitId 广告位 id
     */
    public static void preloadBannerAd(String adUnitId) {
        BannerAdHelper.preloadBannerAd(adUnitId, false);
        AdStatsReporter.reportCpBannerAd(AppContext.getContext(), adUnitId, "preloadBannerAd");
    }

    /**
     * 显示 Banner 广告, 详见 {@link #showBanner(String, Activity, int)}
     *
     * @param adUnitId 广告位 id
     * @param gravity  位置
     */
    public static void showBanner(String adUnitId, int gravity) {
        // Uses the activity that ActivityHolder reports as current; the delegate also logs
        // showBanner_activity, so one call records two stats events.
        showBanner(adUnitId, ActivityHolder.getCurrentActivity(), gravity);
        AdStatsReporter.reportCpBannerAd(AppContext.getContext(), adUnitId, "showBanner_no_activity");
    }

    private static void startLoadBannerAd(Activity activity, int gravity, final String adUnitId) {
        // A null activity, for example when no current activity is known, makes the call load
        // nothing.
        if (activity != null) {
            FrameLayout decorView = activity.findViewById(android.R.id.content);
            FrameLayout container = decorView.findViewById(R.id.banner_view);
            // The container is found by its fixed id, so repeated calls reuse one container
            // instead of stacking new ones; size and gravity are applied only when it is first
            // created.
            if (container == null) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        BannerAdHelper.getBannerAdWidth(), BannerAdHelper.getBannerAdHeight());
                lp.gravity = Gravity.CENTER_HORIZONTAL | gravity;
                container = new FrameLayout(activity);
                container.setId(R.id.banner_view);
                // Adding at the child count puts it last, so it is drawn above the existing
                // content.
                decorView.addView(container, decorView.getChildCount(), lp);
            }
            BannerAdHelper.loadBannerAd(adUnitId, container);
        }
    }

    /**
     * 显示 Banner 广告
     *
     * @param adUnitId       广告位 id
     * @param currentActivty 广告显示所在的 activity
     * @param gravity        位置
     */
    public static void showBanner(final String adUnitId, final Activity currentActivty, final int gravity) {
        AdStatsReporter.reportCpBannerAd(AppContext.getContext(), adUnitId, "showBanner_activity");
        // Views must be touched on the main thread, so calls from other threads are passed to
        // TaskHelper to run later; the callback's exception argument is ignored.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            TaskHelper.runTask(new TaskHelper.MainThreadTask() {
                @Override
                public void callback(Exception e) {
                    startLoadBannerAd(currentActivty, gravity, adUnitId);
                }
            });
        } else {
            startLoadBannerAd(currentActivty, gravity, adUnitId);
        }
    }

    /**
     * 显示 Banner 广告
     *
     * @param adUnitId  广告位 id
     * @param container 父布局
     */
    public static void showBanner(final String adUnitId, ViewGroup container) {
        BannerAdHelper.loadBannerAd(adUnitId, container);
        AdStatsReporter.reportCpBannerAd(AppContext.getContext(), adUnitId, "showBanner_view");
    }
}

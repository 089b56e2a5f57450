/*
 * Starts a payment by opening SPWebActivity on a cashier page and registering the request with the
 * shared PaySessionManager. Static init methods set up that manager, and setBuildType selects the
 * environment. Both public start methods build WebPageParams and hand off to
 * startPayActivityInner. That method applies a repeat-click guard, persists the order IDs, marks
 * the pay timer, registers a PaySession under this instance's key, records statistics and launches
 * the activity with the key. The last click time is static, so the guard is shared by all
 * instances.
 */
package com.talnero.paysdk.pay.entry;

import app.assertion.Logger;
import app.pay.upload.PaySession;
import app.pay.upload.PaySessionManager;
import app.stats.StatsManager;
import app.stats.StatsParams;
import app.store.PayTimer;
import app.store.PrefsStore;
import app.util.MapUtils;
import app.pay.config.BuildTypeHolder;
import app.pay.config.HostType;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.talnero.paysdk.web.SPWebActivity;
import com.talnero.paysdk.web.WebPageParams;

import java.util.HashMap;
import java.util.Map;

public class SPPayService {
    private static final long MAX_MANAGER_EXIST_TIME = 30 * 1000;
    private static final long REPEAT_CLICK_INTERVAL = 2 * 1000;
    private static String TAG = "SPPayService";
    private static long mLastClickTime;

    /**
     * Taken from the identity hash code and passed to SPWebActivity, so the activity can find this
     * instance's session in PaySessionManager.
     */
    private int managerKey;

    private SPMerchantParam merchantParam;
    private SPPayCallback mPayCallback;

    public SPPayService() {
        this.managerKey = hashCode();
    }

    /**
     * Rejects calls within 2 s of the last accepted start. After more than 30 s it clears all
     * sessions and accepts; in between it accepts only when no session is registered. Example:
     * last start 10 s ago with one session still registered returns false. On the first call the
     * difference is the full elapsedRealtime value.
     */
    private boolean checkRepeatClick() {
        long now = SystemClock.elapsedRealtime();
        long diff = now - mLastClickTime;
        if (diff <= REPEAT_CLICK_INTERVAL) {
            return false;
        }
        if (diff > MAX_MANAGER_EXIST_TIME) {
            PaySessionManager.getInstance().getSessions().clear();
            return true;

        } else {
            int cnt = PaySessionManager.getInstance().getSessions().size();
            Logger.log(TAG, "repeat ManagerCnt=" + cnt + " diff=" + diff);
            if (cnt < 1) {
                return true;
            }
        }
        return false;
    }

    public static void init(Application application) {

        PaySessionManager.getInstance().init(application);
    }

    public static void init(Application application, String gameId) {

        PaySessionManager.getInstance().init(application, gameId, null);
    }

    public static void init(Application application, String gameId, ISPStats outStats) {

        PaySessionManager.getInstance().init(application, gameId, outStats);
    }

    private void onGameStatsStartPay(Context context, SPMerchantParam merchantParam) {
        ISPStats stats = PaySessionManager.getInstance().getStats();
        if (stats != null) {
            try {
                HashMap<String, String> paramsMap = MapUtils.toUnderscoreKeys(merchantParam.getParaMap());
                // Exceptions from the outside statistics hook are swallowed so the payment still
                // starts.
                stats.onEvent(context, "game_paymentstart", paramsMap);
            } catch (Exception e) {
            }
        }


    }

    public static void setBuildType(SPBuildType buildType) {
        BuildTypeHolder.setBuildType(buildType);
    }

    private void startPayActivityInner(Context context, WebPageParams webPageParams, SPMerchantParam merchantParam, SPPayCallback callback) {
        if (!checkRepeatClick()) {
            Logger.log(TAG, "repeat click");
            return;
        }
        // Updated only after the guard passes, so rejected clicks do not extend the 2 s window.
        mLastClickTime = SystemClock.elapsedRealtime();
        // Overwrites the raw merchant ID stored by the builder with the combined merchant_order
        // ID.
        PrefsStore.putString("key_merchant_id", merchantParam.getId());
        PrefsStore.putString("key_merchant_order_id", merchantParam.getOrderId());
        PayTimer.markPayStart();
        this.merchantParam = merchantParam;
        this.mPayCallback = callback;

        String payParaJson = MapUtils.toJsonString(merchantParam.getParaMap());

        // Passes every merchant parameter to the web page as JSON extras.
        webPageParams.parseExtras(payParaJson);

        String url = BuildTypeHolder.getUrl(HostType.CashierUrl);

        Log.d("SHAREitPaySDK." + TAG, "buildType=" + BuildTypeHolder.getBuildType() + " Cashier url: " + url);

        PaySession session = new PaySession();
        session.setMerchantParam(merchantParam);
        session.setCallback(mPayCallback);
        // Must be registered before the activity starts, because the activity receives only
        // managerKey to find the merchant parameters and callback.
        PaySessionManager.getInstance().addSession(managerKey, session);

        statsStartPay(context, merchantParam);
        onGameStatsStartPay(context, merchantParam);
        SPWebActivity.start(context, webPageParams, managerKey);
    }

    private void statsStartPay(Context context, SPMerchantParam merchantParam) {
        // Time between two timestamps kept by PayTimer, reported with the cashier start event.
        long duration = PayTimer.elapsedBetween("key_app_start_time", "key_pay_time");
        Map<String, String> param = new StatsParams()
                .setOrderId(merchantParam != null ? merchantParam.getOrderId() : "")
                .setDuration(duration)
                .getParams();
        StatsManager.getInstance().recordPayEvent(context, "VE_Click", "/Cashier/Start/0", param, merchantParam);
    }

    private String subHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = url.trim().toLowerCase();//trim the url, first. Second, convert to lowercase and find the subHttpUrl
        int headLength = 7;//"http://" length is 7
        int index = url.indexOf("http://");

        if (index == -1) {
            index = url.indexOf("https://");
            headLength = 8;//"https://" length is 8
        }
        if (index == -1) {
            return "";
        }//Make sure the url format is right form
        int slashIndex = url.indexOf("/", index + headLength);

        return url.substring(0, slashIndex + 1);
    }

    /**
     * Null until a start call has passed the repeat-click guard.
     */
    public SPMerchantParam getMerchantParam() {
        return this.merchantParam;
    }

    public SPPayCallback getPayCallback() {
        return this.mPayCallback;
    }

    public void startPayActivity(Context context, SPMerchantParam merchantParam, SPPayCallback callback) {
        // Opens the cashier URL for the current build type; startPayActivityByUrl uses the
        // caller's URL instead.
        String url = BuildTypeHolder.getUrl(HostType.CashierUrl);
        WebPageParams webPageParams = new WebPageParams();
        webPageParams.setPayload(url);

        startPayActivityInner(context, webPageParams, merchantParam, callback);
    }

    public void startPayActivityByUrl(Context context, String url, SPMerchantParam merchantParam, SPPayCallback callback) {
        WebPageParams webPageParams = new WebPageParams();
        webPageParams.setPayload(url);

        startPayActivityInner(context, webPageParams, merchantParam, callback);
    }
}

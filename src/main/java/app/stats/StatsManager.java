/*
 * Records analytics events as JSON and delivers them through the current web cashier page, keeping
 * in preferences any payload the page does not take so a later upload can replay it. recordEvent
 * and sendEvent build the payload with buildStatsJson and pass it to dispatchStats, which uses the
 * SPWebActivity given or the one remembered from an earlier call. Each payload not delivered is
 * saved under a new key, and that key is appended to the "key_stats_headers" list. upload runs a
 * StatsUploadTask that drains that list. Page enter and leave calls share one PageState to time
 * how long a page was shown and the gap between pages.
 */
package app.stats;

import app.assertion.Logger;
import app.config.AppConfig;
import app.core.AppContext;
import app.network.gateway.CashierAccessRequest;
import app.store.PrefsStore;
import app.task.AppUtils;
import app.task.TaskHelper;
import app.util.MapUtils;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talnero.paysdk.pay.entry.SPMerchantParam;
import com.talnero.paysdk.web.SPWebActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsManager {

    /**
     * Volatile so that, with the double-checked locking in getInstance, another thread never sees
     * a partly built instance.
     */
    private static volatile StatsManager instance;
    /**
     * Shared by the page enter and leave calls; enterTime is in elapsedRealtime milliseconds, and
     * 0 means no time is recorded yet.
     */
    private PageState pageState = new PageState();
    /**
     * Last web page dispatchStats saw; held weakly so the page can still be collected, and used
     * when a later event comes from a context that is not a page.
     */
    private WeakReference<SPWebActivity> pageRef;
    /**
     * Last key handed out by newStatsHeader, in milliseconds; only read and written under that
     * method's lock.
     */
    private long lastStatsHeader;

    public static StatsManager getInstance() {
        if (instance == null) {
            synchronized (StatsManager.class) {
                if (instance == null) {
                    instance = new StatsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Appends a new key to the JSON list under "key_stats_headers" and returns it. A call in the
     * same millisecond as the last takes the next one, so no payload overwrites another. If the
     * stored list cannot be parsed, the key is still returned but is not listed.
     */
    private synchronized String newStatsHeader() {
        String raw = PrefsStore.getString("key_stats_headers");
        // Keeps keys strictly increasing: if the last key was 1000 and the clock reads 1000, the
        // key is 1001; if the clock reads 1500, it is 1500.
        lastStatsHeader = Math.max(System.currentTimeMillis(), lastStatsHeader + 1);
        String id = lastStatsHeader + "";
        try {
            JSONArray list = TextUtils.isEmpty(raw) ? new JSONArray() : new JSONArray(raw);
            list.put(id);
            PrefsStore.putString("key_stats_headers", list.toString());
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * The params entries end up inside the payload's custParams string, next to app_id and mId.
     */
    public void recordEvent(Context ctx, String activeName, String type, String eventName, Map<String, String> params) {
        String json = buildStatsJson(ctx, activeName, type, eventName, params, null);
        dispatchStats(ctx, json);
    }

    public void recordSdkEvent(Context ctx, String type, String eventName, Map<String, String> params) {
        recordEvent(ctx, "PaySDK", type, eventName, params);
    }

    public void onPageLeave(Context ctx) {
        recordPageLeave(ctx, null);
    }

    /**
     * The stay is measured from the last recorded enter or leave, and the page name is the
     * context's class name, so ctx must not be null.
     */
    public void recordPageLeave(Context ctx, Map<String, String> attrs) {
        String page = ctx.getClass().getName();
        long now = SystemClock.elapsedRealtime();
        long dur = now - pageState.enterTime;
        // Moving enterTime to now makes the next Page_In's departDur measure the gap since this
        // leave.
        pageState.pageName = page;
        pageState.enterTime = now;

        // A map the caller passes in is written into directly, not copied.
        Map<String, String> data = (attrs == null) ? new HashMap<>() : attrs;
        data.put("stayDur", "" + dur);
        if (ctx != null && ctx instanceof SPWebActivity) {
            data.put("orderId", ((SPWebActivity) ctx).getOrderId());
        }

        recordEvent(ctx, "cashier-page", "Page_Out", page, data);
    }

    public void onPageEnter(Context ctx) {
        recordPageEnter(ctx, null);
    }

    public void recordPageEnter(Context ctx, Map<String, String> attrs) {
        String page = ctx.getClass().getName();
        long now = SystemClock.elapsedRealtime();
        Map<String, String> data = (attrs == null) ? new HashMap<>() : attrs;
        long last = pageState.enterTime;

        // departDur is only added when an earlier time exists; on the first page, or after
        // resetPageTimer, it is left out.
        if (last > 0) {
            long diff = now - last;
            data.put("departDur", "" + diff);
        }
        if (ctx != null && ctx instanceof SPWebActivity) {
            data.put("orderId", ((SPWebActivity) ctx).getOrderId());
        }

        pageState.pageName = page;
        pageState.enterTime = now;
        recordEvent(ctx, "cashier-page", "Page_In", page, data);
    }

    /**
     * Takes the same path as recordEvent: build the payload, then dispatch it or cache it.
     */
    public void sendEvent(Context ctx, String activeName, String type, String eventName, Map<String, String> params) {
        String json = buildStatsJson(ctx, activeName, type, eventName, params, null);
        dispatchStats(ctx, json);
    }

    public void sendSdkEvent(Context ctx, String type, String eventName, Map<String, String> params) {
        sendEvent(ctx, "PaySDK", type, eventName, params);
    }

    /**
     * Dispatches the event as usual, then builds the same payload again and passes it as the extra
     * info for the pay stats request.
     */
    public void recordPayEvent(Context ctx, String type, String eventName, Map<String, String> params, SPMerchantParam param) {
        sendEvent(ctx, "PaySDK", type, eventName, params);
        String json = buildStatsJson(ctx, "PaySDK", type, eventName, params, null);
        sendPayStats(ctx, param, json);
    }

    /**
     * Fills a cashier access request from the merchant param, AppConfig and the stored enter and
     * leave times, then logs it. Times are kept in milliseconds and sent in whole seconds, so
     * 12345 ms becomes 12. Any exception, including one caused by a null param, is swallowed.
     */
    public void sendPayStats(Context ctx, SPMerchantParam param, String extra) {
        try {
            if (ctx == null) {
                ctx = AppContext.getContext();
            }

            long accessTime = System.currentTimeMillis();
            long enterTime = PrefsStore.getLong("key_pay_time");
            long leaveTime = PrefsStore.getLong("key_pay_result_time");
            AppConfig config = AppConfig.get(ctx);

            CashierAccessRequest request = new CashierAccessRequest();

            if (accessTime > 0) {
                request.setAccessTime(accessTime / 1000);
            }
            request.setLeaveCashierTime(leaveTime / 1000);
            request.setMerchantId(param.getMerchantId());
            request.setOrderId(param.getOrderId());
            request.setEnterCashierTime(enterTime / 1000);
            request.setBellaId(config.bellaId);
            request.setDeviceId(config.deviceId);
            request.setGaId(config.gaId);
            request.setLanguage(config.language);
            request.setExtraInfo(extra);
            request.setToken(param.getToken());
            request.setContext(ctx);

            Logger.log("SPStatsHelper", "acmepay stats, " + request.toString());
        } catch (Exception e) {

        }
    }

    /**
     * Returns null when the list is missing or cannot be parsed. It shares the instance lock with
     * newStatsHeader, so a read never interleaves with an append.
     */
    public synchronized JSONArray loadStatsHeaders() {
        try {
            String raw = PrefsStore.getString("key_stats_headers");
            return new JSONArray(raw);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Removes only the key list; the payloads stored under each key stay until they are removed
     * separately.
     */
    public synchronized void clearHeaders() {
        PrefsStore.remove("key_stats_headers");
    }

    /**
     * After this the next Page_In records no departDur, because enterTime is 0.
     */
    public void resetPageTimer() {
        if (pageState != null) {
            pageState.enterTime = 0;
        }
    }

    /**
     * Returns false only when both custParams and the stored order id are non-empty and the id
     * does not occur in the custParams text. For example, stored "A12" with custParams
     * {"orderId":"B7"} gives false. A payload that fails to parse as JSON counts as a match.
     */
    public static boolean matchesOrder(String payload) {
        String current = PrefsStore.getString("key_merchant_order_id");
        boolean match = true;

        try {
            JSONObject obj = new JSONObject(payload);
            String params = obj.optString("custParams", "");

            if (!TextUtils.isEmpty(params) && !TextUtils.isEmpty(current)) {
                match = params.indexOf(current) != -1;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return match;
    }

    /**
     * Decision: with a page, a matching payload goes to its sendStats and a mismatched one counts
     * as handled. With no live page, sent stays false and the payload is cached under a new header
     * key.
     */
    private void dispatchStats(Context ctx, String json) {
        boolean sent = false;
        Logger.log("SPStatsHelper", "stats " + json);

        // stats of another order are dropped instead of being cached
        if ((ctx != null) && (ctx instanceof SPWebActivity)) {
            SPWebActivity web = (SPWebActivity) ctx;
            // Remembering the page lets events later recorded from other contexts reach it.
            pageRef = new WeakReference<>(web);

            if (matchesOrder(json)) {
                sent = web.sendStats(json);
            } else {
                // Marking a payload for another order as sent keeps it out of the cache, so it is
                // dropped.
                sent = true;
            }
        } else {
            // Covers no page ever seen, or the remembered page having been collected; either way
            // the payload is cached.
            if (pageRef != null && pageRef.get() != null) {
                if (matchesOrder(json)) {
                    sent = pageRef.get().sendStats(json);
                } else {
                    sent = true;
                }
            }
        }

        if (!sent) {
            String key = newStatsHeader();
            saveValue(key, json);
        }
    }

    private void saveValue(String key, String json) {
        PrefsStore.putString(key, json);
    }

    /**
     * custParams holds a JSON-encoded string, not a nested object. Keys go in as app_id and mId
     * first, then params, then bonus, so later maps win: params {"mId":"x"} replaces the stored
     * merchant id. Returns "" on any failure.
     */
    public static String buildStatsJson(Context ctx, String activeName, String type, String eventName, Map<String, String> params, Map<String, Object> bonus) {
        try {
            if (ctx == null) {
                ctx = AppContext.getContext();
            }
            JSONObject root = new JSONObject();
            root.put("activeName", activeName);
            root.put("type", type);
            root.put("eventName", eventName);

            Map<String, Object> finalParams = new HashMap<>();
            String merchantId = PrefsStore.getString("key_merchant_id");
            String appId = AppUtils.getAppId(ctx);
            finalParams.put("app_id", appId);

            if (!TextUtils.isEmpty(merchantId)) {
                finalParams.put("mId", merchantId);
            }
            if (params != null) {
                finalParams.putAll(params);
            }
            if (bonus != null) {
                finalParams.putAll(bonus);
            }

            root.put("custParams", MapUtils.toJsonString(finalParams));
            return root.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getStoredValue(String key) {
        return PrefsStore.getString(key);
    }

    /**
     * A null callback does nothing, so no cached payload is read or cleared.
     */
    public void upload(UploadCallback callback) {
        if (callback == null) {
            return;
        }
        TaskHelper.executeOnPool(new StatsUploadTask(this, "uploadStats", callback));
    }

    /**
     * Called on the pool thread once for each cached payload that still passes matchesOrder.
     */
    public interface UploadCallback {
        void onUploaded(String eventJson);
    }

    private static class PageState {
        String pageName;
        long enterTime;
    }
}

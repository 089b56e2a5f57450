package com.talnero.paysdk.web;

import app.assertion.Assertions;
import app.assertion.Logger;
import app.pay.storage.KeyValueStore;
import app.pay.storage.ParamsManager;
import app.stats.StatsManager;
import app.util.SafeJSONObject;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * HybridServiceHelper.java
 * H5到Native的桥接功能辅助工具
 */
public class HybridServiceHelper {

    /**
     * 服务map，key为服务名，value为Action的那个Map。这个Map的key为action名，value为具体的action
     * Action的执行结果通过一个回调传递到H5
     */
    private Map<String, Map<String, HybridAction>> services = new HashMap<>();

    /**
     * Each handler is built once per helper and receives this helper, so the same instance serves
     * every page routed through this helper.
     */
    private HybridAction closeAllWebViewAction = new CloseAllWebViewAction(this);
    private HybridAction goBackAction = new GoBackAction(this);
    private HybridAction handleWebViewAction = new HandleWebViewAction(this);
    private HybridAction setNavBarAction = new SetNavBarAction(this);
    private HybridAction setStatusColorAction = new SetGradientBackgroundAction(this);
    private HybridAction setTitleAction = new SetTitleBarAction(this);
    private HybridAction showMsgDialogAction = new ShowMsgDialogAction(this);
    private HybridAction handleStatsEventAction = new StatsAction(this);
    private HybridAction showLoadingAction = new ShowLoadingAction(this);
    private HybridAction toastAction = new ToastAction(this);
    private HybridAction notifyPayuResultAction = new NotifyPayuResultAction(this);
    /**
     * App-level storage is backed by ParamsManager's KeyValueStore.
     */
    private HybridAction appStorageAction = new StorageAction(ParamsManager.getInstance());
    /**
     * Global storage wraps the SingletonStorage map, so its values are shared by every helper in
     * the process.
     */
    private HybridAction globalStorageAction = new StorageAction(SingletonStorage.getInstance().getStorage());
    /**
     * Temp storage wraps a fresh map, so its values live only as long as this helper; putStorage
     * writes into it from native code.
     */
    private HybridAction tempStorageAction = new StorageAction(new HashMap<String, Object>());
    private HybridAction saveToClipboardAction = new CopyAction(this);
    private HybridAction dialAction = new DialAction(this);
    private HybridAction getContactsAction = new GetContactsAction(this);
    private HybridAction getContextAction = new GetContextAction(this);
    private HybridAction getDevInfoAction = new GetDeviceInfoAction(this);
    private HybridAction getLanguageAction = new GetLanguageAction(this);
    private HybridAction logAction = new LogJsAction(this);
    private HybridAction isNetworkConnectedAction = new NetworkStatusAction(this);
    private HybridAction openContactsAction = new OpenContactsAction(this);
    private HybridAction getFromClipboardAction = new PasteAction(this);
    /**
     * Typed as EventSubscribeAction rather than HybridAction so that getCallback and clearEvents
     * can call its own methods.
     */
    private EventSubscribeAction subscribeEventAction = new EventSubscribeAction();
    private HybridAction getKeyBoardHeightAction = new KeyboardHeightAction(this);
    private HybridAction getSystemTimeAction = new ElapsedTimeAction(this);
    private HybridAction getTokenAction = new TokenAction(this);
    private HybridAction getUPIAppCountAction = new UpiAppCountAction(this);
    private HybridAction showUPIAppListPopWindowAction = new ShowUpiAppListPopWindowAction(this);
    private HybridAction startPayByUPIAppAction = new OpenUpiAppAction(this);
    private HybridAction setWebViewConfigAction = new SetWebViewConfigAction(this);
    private HybridAction getAppInfoAction = new GetAppInfoAction(this);
    private HybridAction startPayByPaytmAppAction = new OpenPaytmAppAction(this);
    /**
     * The host passed to every execute call made by invokeNative.
     */
    private WebHost host;

    /**
     * Constructor.
     * 构造函数
     *
     * @param host WebHost的实例
     */
    public HybridServiceHelper(WebHost host) {
        // The host is stored before registration. Each register method creates a new map, so
        // calling one twice would replace that service's earlier actions.
        this.host = host;
        registerKnowNothingActions(host);
        registerSnowActions(host);
        registerPaymentActions(host);
        registerStubbornActions(host);
    }

    private void registerSnowActions(WebHost host) {
        Map<String, HybridAction> actionsMap = new HashMap<>();
        // The map is placed in services before it is filled; it is the same reference, so the
        // entries added below are visible through services.
        services.put("snow", actionsMap);

        actionsMap.put("log", logAction);
        actionsMap.put("subscribeEvent", subscribeEventAction);
        actionsMap.put("getDevInfo", getDevInfoAction);
        actionsMap.put("tempStorage", tempStorageAction);
        actionsMap.put("globalStorage", globalStorageAction);
        actionsMap.put("getContext", getContextAction);
        actionsMap.put("isNetworkConnected", isNetworkConnectedAction);
        actionsMap.put("dial", dialAction);
        actionsMap.put("getContacts", getContactsAction);
        actionsMap.put("openContacts", openContactsAction);
        actionsMap.put("saveToClipboard", saveToClipboardAction);
        actionsMap.put("getFromClipboard", getFromClipboardAction);
        actionsMap.put("getLanguage", getLanguageAction);
        actionsMap.put("appStorage", appStorageAction);
        actionsMap.put("getAppInfo", getAppInfoAction);
    }

    private void registerPaymentActions(WebHost host) {
        Map<String, HybridAction> actionsMap = new HashMap<>();
        services.put("payment", actionsMap);
        actionsMap.put("notifyPayuResult", notifyPayuResultAction);
        actionsMap.put("getUPIAppCount", getUPIAppCountAction);
        actionsMap.put("showUPIAppListPopWindow", showUPIAppListPopWindowAction);
        actionsMap.put("startPayByUPIApp", startPayByUPIAppAction);
        actionsMap.put("startPayByPaytmApp", startPayByPaytmAppAction);

    }

    private void registerStubbornActions(WebHost host) {
        Map<String, HybridAction> actionsMap = new HashMap<>();
        services.put("stubborn", actionsMap);
        actionsMap.put("getToken", getTokenAction);
        // The same device-info handler is also registered under "snow", so both services give the
        // same answer.
        actionsMap.put("getDevInfo", getDevInfoAction);
        actionsMap.put("getKeyBoardHeight", getKeyBoardHeightAction);
        actionsMap.put("getSystemTime", getSystemTimeAction);
    }

    private void registerKnowNothingActions(WebHost host) {
        Map<String, HybridAction> actionsMap = new HashMap<>();
        services.put("knowNothing", actionsMap);

        actionsMap.put("setTitle", setTitleAction);
        actionsMap.put("setNavBar", setNavBarAction);
        actionsMap.put("handleWebView", handleWebViewAction);
        actionsMap.put("showMsgDialog", showMsgDialogAction);
        actionsMap.put("toast", toastAction);
        actionsMap.put("showLoading", showLoadingAction);
        actionsMap.put("closeAllWebView", closeAllWebViewAction);
        actionsMap.put("handleStatsEvent", handleStatsEventAction);
        actionsMap.put("goBack", goBackAction);
        actionsMap.put("setStatusColor", setStatusColorAction);
        actionsMap.put("setWebViewConfig", setWebViewConfigAction);

    }

    /**
     * H5, use prompt to invoke Native. prompt content:"shareitpay://[service,action,callback,params]"
     * H5使用prompt传入业务总参数给到native，解析后去执行native中对应的具体方法。
     *
     * @param promptInfo
     * @return if none null, return result to JS. Else do noting.
     * @throws Exception 异常
     */
    public String invokeNative(String promptInfo) throws Exception {
        Logger.i("SPHybridServiceHelper", "invokeNative: para" + promptInfo);
        if (TextUtils.isEmpty(promptInfo) || !promptInfo.startsWith("shareitpay://")) {
            return "";
        }
        String para = promptInfo.substring("shareitpay://".length());
        if (TextUtils.isEmpty(para)) {
            return "";
        }
        // 解析参数，JSON
        JSONArray serviceInfo = new JSONArray(para);
        String service = serviceInfo.getString(0);
        String action = serviceInfo.getString(1);
        String callback = serviceInfo.getString(2);
        String params = serviceInfo.getString(3);
        if (TextUtils.isEmpty(service)) {
            throw new Exception("H5 send to Native: service is null");
        }
        Map<String, HybridAction> serviceObj = services.get(service);
        // An unknown service and a registered but empty one are both rejected.
        if (serviceObj == null || serviceObj.size() == 0) {
            throw new Exception("receive the invalid service param. service:" + service);
        }
        HybridAction actionObj = serviceObj.get(action);
        if (actionObj == null) {
            throw new Exception("No register action handler. action: + " + action);
        }
        // The full prompt text is logged, not only the params.
        Logger.i("SPHybridServiceHelper", "action=" + action + " callbackId=" + callback + " params=" + promptInfo);

        return serviceObj.get(action).execute(host, action, callback, params);
    }

    /**
     * Returns the JS callback name the page registered for an event, or null if that event was
     * never subscribed.
     */
    public String getCallback(String name) {
        return subscribeEventAction != null ? subscribeEventAction.getCallback(name) : null;
    }

    /**
     * Skips delivery when there is no host or no callback id. Exceptions from sendCallback are
     * swallowed, so a handler's result is still returned to invokeNative even if delivery fails.
     */
    static void sendResult(WebHost host, String callback, String result) {
        try {
            if (host != null && !TextUtils.isEmpty(callback)) {
                host.sendCallback(callback, result);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only the "back" subscription is dropped; subscriptions for other events stay in place.
     */
    public void clearEvents() {
        if (subscribeEventAction != null) {
            subscribeEventAction.clear();
        }
    }

    /**
     * The cast holds because tempStorageAction is always created as a StorageAction in its field
     * initializer.
     */
    public void putStorage(String key, Object value) {
        if (tempStorageAction != null) {
            ((StorageAction) tempStorageAction).put(key, value);
        }
    }

    /**
     * Records event-name to callback-name subscriptions from the page and starts a stats upload
     * for "GAStats" subscriptions. Its private constructor means only the outer helper creates it.
     */
    class EventSubscribeAction implements HybridAction {

        /**
         * Set on every execute, so it holds the most recent caller's host; GaStatsCallback reads
         * it to dispatch events.
         */
        WebHost host;
        /**
         * Keyed by event type. A later subscription to the same event replaces the earlier
         * callback name.
         */
        private Map<String, String> callbacks = new HashMap<>();

        private EventSubscribeAction() {
        }

        @Override
        public String execute(WebHost host, String action, String callbackId, String json) {
            try {
                // The host is stored before parsing, so even a call with malformed JSON updates
                // it.
                this.host = host;
                SafeJSONObject object = new SafeJSONObject(json);
                String type = object.optString("event");
                String callback = object.optString("callback");
                // optString yields "" for missing fields. A missing event is not stored, while a
                // missing callback is stored as "" for that event.
                if (!TextUtils.isEmpty(type)) {
                    callbacks.put(type, callback);
                }
                // Runs even when the event type is empty, but dispatchStats acts only on "GAStats"
                // with a non-empty callback.
                dispatchStats(type, callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Never replies through sendResult; the subscription's own callback id is unused and
            // the page is later reached through the stored callback name.
            return "";
        }

        /**
         * Yields null for an unknown event and "" for an event subscribed without a callback.
         */
        public String getCallback(String name) {
            String result = null;
            if (callbacks.containsKey(name)) {
                result = callbacks.get(name);
            }
            return result;
        }

        private void dispatchStats(String type, String callback) {
            if ("GAStats".equals(type) && !TextUtils.isEmpty(callback)) {
                // Each qualifying subscription starts its own upload with its own GaStatsCallback,
                // and each callback routes its results to this action's host.
                StatsManager.getInstance().upload(new GaStatsCallback(this));
            }
        }

        public void clear() {
            try {
                callbacks.remove("back");
            } catch (Exception e) {
            }
        }
    }// EventSubscribeAction

    /**
     * Handles put, get, remove, clear and clearStartsWith on one KeyValueStore chosen at
     * construction, replying with a JSON object that holds a "code" and, for get, a "value".
     */
    class StorageAction implements HybridAction {

        private KeyValueStore storage;

        public StorageAction(KeyValueStore storage) {
            this.storage = storage;
        }

        /**
         * Adapts a plain map to KeyValueStore by wrapping it in MapStorage. The map is kept by
         * reference, so callers holding the same map see every change.
         */
        public StorageAction(final Map map) {
            storage = new MapStorage(this, HybridServiceHelper.this).withMap(map);
        }

        public void put(String key, Object content) {
            // A missing store makes put a no-op.
            if (this.storage != null) {
                this.storage.put(key, content);
            }
        }

        /**
         * Params look like {"flag":"get","key":"k"}. If "v" is stored under "k", the reply is
         * {"value":"v","code":0}.
         */
        @Override
        public String execute(WebHost host, String action, String callback, String para) {
            String result = "";
            try {
                SafeJSONObject parse = new SafeJSONObject(para);
                String flag = parse.optString("flag");
                String key = parse.optString("key");
                Object value = parse.opt("value");
                // An empty or missing flag returns "" without invoking the callback.
                if (TextUtils.isEmpty(flag)) {
                    Logger.d("SPHybridServiceHelper", action + " flag is empty.");
                    return result;
                }
                SafeJSONObject out = new SafeJSONObject();
                // Reply codes: 0 means the operation ran, 1 means it threw, 2 means the flag was
                // not recognized.
                int code = 0;
                try {
                    // put对象
                    if ("put".equals(flag)) {
                        Assertions.assertNotNull(value, action + ":" + "put" + " put null data");
                        // The value is stored exactly as parsed, so a nested object or array is
                        // stored as a JSON object or array rather than as text.
                        storage.put(key, value);
                    } else if ("get".equals(flag)) {
                        // 获取对象
                        value = storage.get(key);
                        out.put("value", value);
                    } else if ("clear".equals(flag)) {
                        // 清除内存
                        storage.clear();
                    } else if ("remove".equals(flag)) {
                        // 移除对象
                        Assertions.assertFalse(TextUtils.isEmpty(key), action + ":" + "remove" + " key is empty");
                        storage.remove(key);
                    } else if ("clearStartsWith".equals(flag)) {
                        Assertions.assertFalse(TextUtils.isEmpty(key), action + ":" + "clearStartsWith" + " key is empty");
                        storage.removeStartsWith(key);
                    } else {
                        code = 2;
                        Logger.d("SPHybridServiceHelper", action + " flag is invalide. flag: " + flag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    code = 1;
                }
                out.put("code", code);
                result = out.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendResult(host, callback, result);
            return result;
        }
    }// StorageAction
}

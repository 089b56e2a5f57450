/*
 * Bridges game-engine calls to the aggregation SDK: static init turns a string map into a
 * SHAREitSetting, and instance methods forward login, level, event, payment, banner and ad calls.
 * Asynchronous results are turned into JSON strings, each carrying an actionType, and sent through
 * SHAREitUnityHelper.sendMessage to the game object named at construction. Ads loaded through the
 * ForShow methods are kept in mAdWrappers under a generated id, which the game later passes back
 * to the ByWrapper show methods. Show calls made off the main thread are posted to a main-looper
 * Handler, while readiness checks block the caller until the main thread has answered.
 */
package com.talnero.aggregationsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.talnero.ads.ad.AdWrapper;
import com.talnero.ads.ad.BannerAd;
import com.talnero.ads.ad.IAdLoadListener;
import com.talnero.ads.ad.IAdShowListener;
import com.talnero.ads.ad.InterstitialAd;
import com.talnero.ads.ad.RewardedAd;
import com.talnero.ads.base.AdException;
import com.talnero.logindialog.utils.GameLoginHelper;
import com.talnero.paysdk.pay.entry.SPMerchantParam;
import com.talnero.paysdk.pay.entry.SPPayCallback;
import com.talnero.paysdk.pay.entry.SPPayService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every callback reads gameObjectName, which only the one-argument constructor sets; the
 * no-argument constructor leaves it null, so callbacks then pass null as the target name.
 */
public class SHAREitGameWrapper {

    private static final String TAG = "SHAREitGameWrapper";
    /**
     * Load status codes, sent under the loadStatus key: 0 when an ad has loaded and 1 on error.
     */
    private static final int AD_LOADED = 0;
    private static final int AD_LOAD_ERROR = 1;
    /**
     * Show status codes, sent under the showStatus key. The failed-show value 1 equals
     * AD_LOAD_ERROR, but the two travel under different JSON keys, so the game can tell them
     * apart.
     */
    private static final int AD_SHOW_FAILED = 1;
    private static final int AD_SHOW_IMPRESSION = 2;
    private static final int AD_SHOW_CLICKED = 3;
    private static final int AD_SHOW_REWARDED = 4;
    private static final int AD_SHOW_CLOSED = 5;

    /**
     * what codes for mHandler. Each of the four show codes carries either a unit id or a wrapper
     * id in msg.obj. MSG_CHANGE_TO_MAIN_THREAD is used only by the per-call handlers inside the
     * readiness checks.
     */
    private static final int MSG_INTERSTITIAL_AD_UNIT_SHOW = 1;
    private static final int MSG_INTERSTITIAL_AD_WRAPPER_SHOW = 2;
    private static final int MSG_REWARDED_AD_UNIT_SHOW = 3;
    private static final int MSG_REWARDED_AD_WRAPPER_SHOW = 4;
    private static final int MSG_CHANGE_TO_MAIN_THREAD = 5;
    /**
     * Gravity values as sent by the game side. showBanner maps them to android.view.Gravity.
     */
    private static final int GRAVITY_TOP = 1;
    private static final int GRAVITY_BOTTOM = 2;

    /**
     * Keys read from the init map, plus the single env value that selects the test environment;
     * that value must match exactly, including case.
     */
    private static final String KEY_ENV = "env";
    private static final String ENV_TEST = "Test";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_HOST_CLASS = "hostClass";
    private static final String KEY_IS_EU_AGREED = "isEUAgreed";
    private static final String KEY_IS_MAIN_PROCESS = "isMainProcess";
    private String gameObjectName;

    // loaded ad wrappers, keyed by the wrapper id sent back to Unity
    private Map<String, AdWrapper> mAdWrappers = Collections.synchronizedMap(new HashMap<String, AdWrapper>());
    /**
     * Runs the show requests that sendMessage posts, on the main looper. Wrapper ids are looked up
     * again at handling time. Each show gets a fresh AdShowListenerImpl built from this instance's
     * gameObjectName.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INTERSTITIAL_AD_UNIT_SHOW:
                    String unitID = (String) msg.obj;
                    InterstitialAd.showAd(unitID, new AdShowListenerImpl(gameObjectName, SHAREitUnityHelper.ACTION_TYPE_INTERSTITIAL_AD_SHOW));
                    break;
                case MSG_INTERSTITIAL_AD_WRAPPER_SHOW:
                    String wrapperId = (String) msg.obj;
                    InterstitialAd.showAd(mAdWrappers.get(wrapperId), new AdShowListenerImpl(gameObjectName, SHAREitUnityHelper.ACTION_TYPE_INTERSTITIAL_AD_SHOW));
                    break;
                case MSG_REWARDED_AD_UNIT_SHOW:
                    String rewardedAdUnitID = (String) msg.obj;
                    RewardedAd.showAd(rewardedAdUnitID, new AdShowListenerImpl(gameObjectName, SHAREitUnityHelper.ACTION_TYPE_REWARDED_AD_SHOW));
                    break;
                case MSG_REWARDED_AD_WRAPPER_SHOW:
                    wrapperId = (String) msg.obj;
                    RewardedAd.showAd(mAdWrappers.get(wrapperId), new AdShowListenerImpl(gameObjectName, SHAREitUnityHelper.ACTION_TYPE_REWARDED_AD_SHOW));
                    break;
                default:

                    break;
            }
            // With false returned, the Handler goes on to its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    /**
     * Builds an id from uptime plus a random int, so two calls in the same millisecond differ.
     */
    public static String getRandomString() {
        long t = SystemClock.elapsedRealtime();
        StringBuilder sb = new StringBuilder();
        sb.append(t);
        // nextInt can be negative, so an uptime of 52000 and a draw of -7 give "52000-7"; the
        // length of the result is not fixed.
        sb.append(new Random().nextInt());
        return sb.toString();
    }

    /**
     * Every callback sends its messages to gameObjectName, so each wrapper instance reports to
     * exactly one game object.
     */
    public SHAREitGameWrapper(String gameObjectName) {
        SHAREitLog.d(TAG, "SHAREitGameWrapper gameObjectName=" + gameObjectName);
        this.gameObjectName = gameObjectName;
    }

    public SHAREitGameWrapper() {
    }

    /**
     * Returns without initialising when context is null or its application context is not an
     * Application. Each key is optional, and an absent key leaves that builder field at its
     * default, so env and isMainProcess stay null rather than taking a value.
     */
    public static void init(Context context, HashMap<String, String> params) {
        SHAREitLog.d(TAG, "init(context, HashMap)" + params);
        if (context == null) {
            return;
        }

        if (!(context.getApplicationContext() instanceof Application)) {
            return;
        }

        SHAREitSetting.Builder builder = new SHAREitSetting.Builder();
        if (params.containsKey(KEY_CHANNEL)) {
            SHAREitLog.d(TAG, "init channel=" + params.get(KEY_CHANNEL));
            builder.setChannel(params.get(KEY_CHANNEL));
        }
        if (params.containsKey(KEY_ENV)) {
            SHAREitLog.d(TAG, "init env=" + params.get(KEY_ENV));
            // Only the exact string "Test" picks the test environment; any other value that is
            // present, such as "test" or "Prod", picks Prod.
            if (ENV_TEST.equals(params.get(KEY_ENV))) {
                builder.setEnv(SHAREitEnv.Test);
            } else {
                builder.setEnv(SHAREitEnv.Prod);
            }
        }
        if (params.containsKey(KEY_HOST_CLASS)) {
            SHAREitLog.d(TAG, "init mainHostClass=" + params.get(KEY_HOST_CLASS));
            String mainClass = params.get(KEY_HOST_CLASS);
            // If the class name cannot be loaded, the stack trace is printed and the step is
            // skipped, so initialisation continues without a main host class.
            try {
                builder.setMainHostClass(Class.forName(mainClass));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (params.containsKey(KEY_IS_EU_AGREED)) {
            SHAREitLog.d(TAG, "init euAgreed=" + params.get(KEY_IS_EU_AGREED));
            // Only the string "1" means true; "true", "0" or any other value gives false.
            builder.setEUAgreed("1".equals(params.get(KEY_IS_EU_AGREED)));
        }
        if (params.containsKey(KEY_IS_MAIN_PROCESS)) {
            SHAREitLog.d(TAG, "init isMainProcess=" + params.get(KEY_IS_MAIN_PROCESS));
            // The same "1"-only rule as for isEUAgreed applies here.
            builder.setIsMainProcess("1".equals(params.get(KEY_IS_MAIN_PROCESS)));
        }

        SHAREitLog.d(TAG, "call SHAREitAggregation.init");
        SHAREitSetting setting = builder.build();
        // The SDK receives the application context checked above, never the passed context itself.
        SHAREitAggregation.init((Application) context.getApplicationContext(), setting);
    }

    /**
     * Threads without a Looper get null from myLooper, so they do not count as main and take the
     * posting or blocking path.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Turns ad-show events into JSON messages for the game object. Each message carries actionType
     * (interstitial or rewarded show), unitId holding the wrapper id that the ad library reports,
     * and showStatus from the AD_SHOW_ codes. If building or sending a message throws, the
     * exception is swallowed and that event is never delivered.
     */
    private static class AdShowListenerImpl implements IAdShowListener {

        private String gameObjectName;
        private String actionType;

        public AdShowListenerImpl(String gameObjectName, String actionType) {
            this.gameObjectName = gameObjectName;
            this.actionType = actionType;
        }

        @Override
        public void onAdClicked(String adWrapperId, String adSourceName) {
            SHAREitLog.d(TAG, "actionType=" + actionType + " adSourceName=" + adSourceName);
            try {
                JSONObject data = new JSONObject();
                data.put("actionType", actionType);
                data.put("unitId", adWrapperId);
                data.put("showStatus", AD_SHOW_CLICKED);
                data.put("adSourceName", adSourceName);
                SHAREitUnityHelper.sendMessage(gameObjectName, data.toString());
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onAdClosed(String adWrapperId, String adSourceName, boolean isRewarded) {
            // Close is the only event that also reports hasRewarded, so the game learns the reward
            // outcome together with the close.
            SHAREitLog.d(TAG, "actionType=" + actionType + " adSourceName=" + adSourceName + " hasRewarded=" + isRewarded);
            try {
                JSONObject data = new JSONObject();
                data.put("actionType", actionType);
                data.put("unitId", adWrapperId);
                data.put("showStatus", AD_SHOW_CLOSED);
                data.put("adSourceName", adSourceName);
                data.put("hasRewarded", isRewarded);
                SHAREitUnityHelper.sendMessage(gameObjectName, data.toString());
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onAdImpression(String adWrapperId, String adSourceName) {
            SHAREitLog.d(TAG, "actionType=" + actionType + " adSourceName=" + adSourceName);
            try {
                JSONObject data = new JSONObject();
                data.put("actionType", actionType);
                data.put("unitId", adWrapperId);
                data.put("showStatus", AD_SHOW_IMPRESSION);
                data.put("adSourceName", adSourceName);
                SHAREitUnityHelper.sendMessage(gameObjectName, data.toString());
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onAdRewarded(String adWrapperId, String adSourceName) {
            SHAREitLog.d(TAG, "actionType=" + actionType + " adSourceName=" + adSourceName);
            try {
                JSONObject data = new JSONObject();
                data.put("actionType", actionType);
                data.put("unitId", adWrapperId);
                data.put("showStatus", AD_SHOW_REWARDED);
                data.put("adSourceName", adSourceName);
                SHAREitUnityHelper.sendMessage(gameObjectName, data.toString());
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onAdShowFailed(String adWrapperId, AdException adException) {
            SHAREitLog.d(TAG, "actionType=" + actionType + " onAdShowFailed");
            try {
                JSONObject data = new JSONObject();
                data.put("actionType", actionType);
                data.put("unitId", adWrapperId);
                data.put("showStatus", AD_SHOW_FAILED);
                // errCode and errMessage are added only when an exception object is given;
                // otherwise the game receives showStatus 1 with no error detail.
                if (adException != null) {
                    data.put("errCode", adException.getCode());
                    data.put("errMessage", adException.getMessage());
                }
                SHAREitUnityHelper.sendMessage(gameObjectName, data.toString());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Queues the request on mHandler and returns at once. The show runs later on the main thread,
     * and requests queued this way run in the order they were sent.
     */
    private void sendMessage(int what, String value) {
        Message message = new Message();
        message.what = what;
        message.obj = value;
        mHandler.sendMessage(message);
    }

    /**
     * Because equals is called on the constant, null or any string other than "Test" selects Prod
     * without throwing.
     */
    public static void setEnv(String value, Context context) {
        if (ENV_TEST.equals(value)) {
            SHAREitAggregation.setEnv(SHAREitEnv.Test, context);
        } else {
            SHAREitAggregation.setEnv(SHAREitEnv.Prod, context);
        }
    }

    /**
     * Start and end of a game go through the login helper singleton; level start and end go
     * through SHAREitAggregation instead.
     */
    public void gameEnd() {
        SHAREitLog.d(TAG, "gameEnd");
        GameLoginHelper.getInstance().gameEnd();
    }

    public void gameLevelEnd(String levelName) {
        SHAREitLog.d(TAG, "gameLevelEnd");
        SHAREitAggregation.gameLevelEnd(levelName);
    }

    public void gameLevelStart(String levelName) {
        SHAREitLog.d(TAG, "gameLevelStart");
        SHAREitAggregation.gameLevelStart(levelName);
    }

    public void gameStart() {
        SHAREitLog.d(TAG, "gameStart");
        GameLoginHelper.getInstance().gameStart();
    }

    public String getUserId() {
        SHAREitLog.d(TAG, "getUserId");
        return GameLoginHelper.getInstance().getUserId();
    }

    public void hiddenBannerAd() {
        BannerAd.hiddenBannerAd();
    }

    /**
     * Passes an empty second argument; the two-argument overload handles the threading.
     */
    public boolean isInterstitialAdReady(String unitID) {
        return isInterstitialAdReady(unitID, "");
    }

    public boolean isLogin() {
        SHAREitLog.d(TAG, "isLogin");
        return GameLoginHelper.getInstance().isLogin();
    }

    public boolean isRewardedAdReady(String unitID) {
        return isRewardedAdReady(unitID, "");
    }

    /**
     * No listener is given, so no load result reaches the game and no wrapper id is issued;
     * loadInterstitialAdForShow is the path that yields one.
     */
    public void loadInterstitialAd(String unitID) {
        SHAREitLog.d(TAG, "loadInterstitialAd unitId=" + unitID);
        InterstitialAd.loadAd(unitID);
    }

    /**
     * Reports the load outcome to the game object. On success the loaded AdWrapper is kept under a
     * new "iad_" id that showInterstitialAdByWrapper accepts.
     */
    public void loadInterstitialAdForShow(String unitID) {
        SHAREitLog.d(TAG, "loadInterstitialAd unitId=" + unitID);
        InterstitialAd.loadAd(unitID, new IAdLoadListener() {
            @Override
            public void onAdError(String unitId, AdException e) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("actionType", SHAREitUnityHelper.ACTION_TYPE_INTERSTITIAL_AD_LOAD);
                    data.put("unitId", unitId);
                    data.put("loadStatus", AD_LOAD_ERROR);
                    // errCode and errMessage appear only when the error object is non-null.
                    if (e != null) {
                        data.put("errCode", e.getCode());
                        data.put("errMessage", e.getMessage());
                    }
                    SHAREitLog.d(TAG, "Interstitial onAdError unitId=" + unitId + " data=" + data.toString());
                    SHAREitUnityHelper.sendMessage(gameObjectName, data.toString());
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdLoaded(String unitId, AdWrapper adWrapper) {
                SHAREitLog.d(TAG, "Interstitial onAdLoaded unitId=" + unitId);
                try {
                    JSONObject data = new JSONObject();
                    data.put("actionType", SHAREitUnityHelper.ACTION_TYPE_INTERSTITIAL_AD_LOAD);
                    data.put("unitId", unitId);
                    data.put("loadStatus", AD_LOADED);

                    // For example, an uptime of 90210 and a draw of 17 give "iad_9021017". The
                    // wrapper is stored before the message is sent, so the id is already in the
                    // map when the game receives it.
                    String adWrapperId = "iad_" + getRandomString();
                    data.put("adWrapperId", adWrapperId);
                    mAdWrappers.put(adWrapperId, adWrapper);
                    SHAREitUnityHelper.sendMessage(gameObjectName, data.toString());
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * The rewarded counterpart of loadInterstitialAd: no load callback and no wrapper id.
     */
    public void loadRewardedAd(String adUnitId) {
        SHAREitLog.d(TAG, "loadRewardedAd");
        RewardedAd.loadAd(adUnitId);
    }

    /**
     * The rewarded counterpart of loadInterstitialAdForShow. Wrappers are stored under "rad_" ids
     * for showRewardedAdByWrapper.
     */
    public void loadRewardedAdForShow(String adUnitId) {
        SHAREitLog.d(TAG, "loadRewardedAd");
        RewardedAd.loadAd(adUnitId, new IAdLoadListener() {
            @Override
            public void onAdError(String unitId, AdException e) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("actionType", SHAREitUnityHelper.ACTION_TYPE_REWARDED_AD_LOAD);
                    data.put("unitId", unitId);
                    data.put("loadStatus", AD_LOAD_ERROR);
                    if (e != null) {
                        data.put("errCode", e.getCode());
                        data.put("errMessage", e.getMessage());
                    }
                    SHAREitLog.d(TAG, "Rewarded onAdError data=" + data.toString());
                    SHAREitUnityHelper.sendMessage(gameObjectName, data.toString());
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdLoaded(String unitId, AdWrapper adWrapper) {
                SHAREitLog.d(TAG, "Rewarded onAdLoaded");
                try {
                    JSONObject data = new JSONObject();
                    data.put("actionType", SHAREitUnityHelper.ACTION_TYPE_REWARDED_AD_LOAD);
                    data.put("unitId", unitId);
                    data.put("loadStatus", AD_LOADED);

                    // The "rad_" prefix keeps rewarded ids distinct from "iad_" interstitial ids
                    // in the shared map, whatever the random part turns out to be.
                    String adWrapperId = "rad_" + getRandomString();
                    data.put("adWrapperId", adWrapperId);
                    mAdWrappers.put(adWrapperId, adWrapper);
                    SHAREitUnityHelper.sendMessage(gameObjectName, data.toString());
                } catch (Exception ignored) {
                }
            }
        });
    }

    public boolean logout() {
        SHAREitLog.d(TAG, "logout");
        return GameLoginHelper.getInstance().logout();
    }

    /**
     * The context and the parameter map go to the SDK as given; no result is reported back.
     */
    public void onEvent(Context context, String eventName, HashMap<String, String> map) {
        SHAREitLog.d(TAG, "onEvent");
        SHAREitAggregation.onEvent(context, eventName, map);
    }

    public void preloadBannerAd(String adUnitId) {
        BannerAd.preloadBannerAd(adUnitId);
    }

    /**
     * Only GRAVITY_BOTTOM maps to Gravity.BOTTOM; GRAVITY_TOP, 0 or any other value shows the
     * banner at the top.
     */
    public void showBanner(String adWrapperId, int gravity) {
        BannerAd.showBanner(adWrapperId, gravity == GRAVITY_BOTTOM ? Gravity.BOTTOM : Gravity.TOP);
    }

    /**
     * On the main thread the ad is shown directly. From any other thread the unit id is posted to
     * mHandler, so the call returns before the show starts.
     */
    public void showInterstitialAd(String adUnitId) {
        SHAREitLog.d(TAG, "showInterstitialAd");
        if (isMainThread()) {
            InterstitialAd.showAd(adUnitId, new AdShowListenerImpl(gameObjectName, SHAREitUnityHelper.ACTION_TYPE_INTERSTITIAL_AD_SHOW));
        } else {
            sendMessage(MSG_INTERSTITIAL_AD_UNIT_SHOW, adUnitId);
        }
    }

    /**
     * Ids that are not in mAdWrappers, such as ones never issued by loadInterstitialAdForShow, are
     * dropped silently, and no show callback is sent.
     */
    public void showInterstitialAdByWrapper(String adWrapperId) {
        SHAREitLog.d(TAG, "showInterstitialAdByWrapper wrapperId=" + adWrapperId);
        if (!mAdWrappers.containsKey(adWrapperId)) {
            return;
        }

        if (isMainThread()) {
            InterstitialAd.showAd(mAdWrappers.get(adWrapperId), new AdShowListenerImpl(gameObjectName, SHAREitUnityHelper.ACTION_TYPE_INTERSTITIAL_AD_SHOW));
        } else {
            sendMessage(MSG_INTERSTITIAL_AD_WRAPPER_SHOW, adWrapperId);
        }
    }

    /**
     * Follows the same main-thread rule as showInterstitialAd, with rewarded show events.
     */
    public void showRewardedAd(String adUnitId) {
        SHAREitLog.d(TAG, "showRewardedAd");
        if (isMainThread()) {
            RewardedAd.showAd(adUnitId, new AdShowListenerImpl(gameObjectName, SHAREitUnityHelper.ACTION_TYPE_REWARDED_AD_SHOW));
        } else {
            sendMessage(MSG_REWARDED_AD_UNIT_SHOW, adUnitId);
        }
    }

    /**
     * Unknown ids return silently here too. A known id is shown directly on the main thread or
     * posted as MSG_REWARDED_AD_WRAPPER_SHOW.
     */
    public void showRewardedAdByWrapper(String adWrapperId) {
        SHAREitLog.d(TAG, "showRewardedAdByWrapper");
        if (!mAdWrappers.containsKey(adWrapperId)) {
            return;
        }

        if (isMainThread()) {
            RewardedAd.showAd(mAdWrappers.get(adWrapperId), new AdShowListenerImpl(gameObjectName, SHAREitUnityHelper.ACTION_TYPE_REWARDED_AD_SHOW));
        } else {
            sendMessage(MSG_REWARDED_AD_WRAPPER_SHOW, adWrapperId);
        }
    }

    public void showRewardedBadgeView(String unitId) {
        RewardedAd.showRewardedBadgeView(unitId);
    }

    /**
     * Builds merchant parameters from the game's map and opens the payment screen. The single
     * result callback is forwarded as a pay-result JSON message.
     */
    public void startPayActivity(Context context, Map<String, String> params) {
        SHAREitLog.d(TAG, "startPayActivity para=" + (params != null ? params.toString() : "null"));
        SPMerchantParam param = new SPMerchantParam.Builder()
                .addParams(params)
                .build();
        SPPayService paySDK = new SPPayService();
        paySDK.startPayActivity(context, param, new SPPayCallback() {
            @Override
            public void onResult(int code, String orderId, String message, String extra) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("actionType", SHAREitUnityHelper.ACTION_TYPE_PAY_RESULT);
                    data.put("code", code);
                    // TextUtils.isEmpty treats null and "" alike, so orderId, message and extra
                    // always reach the game as strings; code is passed through unchanged.
                    data.put("orderId", TextUtils.isEmpty(orderId) ? "" : orderId);
                    data.put("message", TextUtils.isEmpty(message) ? "" : message);
                    data.put("extra", TextUtils.isEmpty(extra) ? "" : extra);

                    SHAREitLog.d(TAG, "startPayActivity response=" + data.toString());
                    SHAREitUnityHelper.sendMessage(gameObjectName, data.toString());
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Forwards login to the aggregation SDK. Only a successful login is reported, as a JSON
     * message with the keys userId, useName and avatarUrl.
     */
    public void userLogin(Context activity, String gameSecret) {
        SHAREitLog.d(TAG, "userLogin");
        SHAREitAggregation.userLogin(activity, gameSecret, new GameLoginHelper.OnLoginCompleteListener() {
            @Override
            public void onLoginSuccess(String userId, String userName, String avatarUrl) {
                try {
                    SHAREitLog.d(TAG, "onLoginSuccess gameObjectName=" + gameObjectName);
                    JSONObject data = new JSONObject();
                    data.put("actionType", SHAREitUnityHelper.ACTION_TYPE_LOGIN_SUCCESS);
                    data.put("userId", userId);
                    data.put("useName", userName);
                    data.put("avatarUrl", avatarUrl);

                    SHAREitUnityHelper.sendMessage(gameObjectName, data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * On the main thread the check runs directly. Otherwise a Handler on the main looper runs it
     * while the calling thread blocks on a latch with a count of one, so the call can take as long
     * as the main thread stays busy.
     */
    public boolean isInterstitialAdReady(String adUnitId, String value) {
        SHAREitLog.d(TAG, "isInterstitialAdReady");
        if (isMainThread()) {
            return InterstitialAd.isAdReady(adUnitId, value);
        } else {
            SHAREitLog.d(TAG, "isInterstitialAdReady no main Thread");
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // A one-element array lets the anonymous callback write a result that the enclosing
            // method can read after await.
            final boolean[] isInterstitialAdReady = new boolean[1];
            // A new Handler for each call keeps MSG_CHANGE_TO_MAIN_THREAD away from mHandler's
            // callback and ties the message to this call's latch and result holder.
            Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == MSG_CHANGE_TO_MAIN_THREAD) {
                        // The result travels back through this call's own holder.
                        isInterstitialAdReady[0] = InterstitialAd.isAdReady(adUnitId, value);
                        // countDown comes after the result is written. Actions before countDown
                        // happen-before await returns, so the waiting thread sees the computed
                        // value.
                        countDownLatch.countDown();
                        SHAREitLog.d(TAG, "isInterstitialAdReady change to  main Thread. isInterstitialAdReady=" + isInterstitialAdReady[0]);
                        return true;
                    }
                    return false;
                }
            });
            handler.sendEmptyMessage(MSG_CHANGE_TO_MAIN_THREAD);
            try {
                // If the wait is interrupted, the method returns false unless the check has run.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return isInterstitialAdReady[0];
        }
    }

    /**
     * Same blocking main-thread hop as isInterstitialAdReady, with the rewarded check.
     */
    public boolean isRewardedAdReady(String adUnitId, String value) {
        SHAREitLog.d(TAG, "isRewardedAdReady");
        if (isMainThread()) {
            return RewardedAd.isAdReady(adUnitId, value);
        } else {
            SHAREitLog.d(TAG, "rewarded doesn't run on main thread");
            CountDownLatch countDownLatch = new CountDownLatch(1);
            final boolean[] isRewardedAdReady = new boolean[1];
            Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == MSG_CHANGE_TO_MAIN_THREAD) {
                        SHAREitLog.d(TAG, "rewarded run on mainThread ");
                        isRewardedAdReady[0] = RewardedAd.isAdReady(adUnitId, value);
                        SHAREitLog.d(TAG, "isRewardedAdReady change to  main Thread. isRewardedAdReady=" + isRewardedAdReady[0]);
                        // countDown again comes after the result is stored, so the waiting thread
                        // is released only once the answer is ready.
                        countDownLatch.countDown();
                        return true;
                    }
                    return false;
                }
            });
            handler.sendEmptyMessage(MSG_CHANGE_TO_MAIN_THREAD);
            try {
                // Blocks this non-main thread until the main-thread callback counts down.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return isRewardedAdReady[0];
        }
    }

    /**
     * Maps 1 to TOP and 2 to BOTTOM; any other value keeps the TOP default set first.
     */
    public void showBanner(String adWrapperId, Activity activity, int gravity) {
        int androidGravity = Gravity.TOP;
        if (gravity == GRAVITY_TOP) {
            androidGravity = Gravity.TOP;
        } else if (gravity == GRAVITY_BOTTOM) {
            androidGravity = Gravity.BOTTOM;
        }
        BannerAd.showBanner(adWrapperId, activity, androidGravity);
    }

    /**
     * Hands the banner a container view instead of a gravity.
     */
    public void showBanner(String adWrapperId, ViewGroup viewGroup) {
        BannerAd.showBanner(adWrapperId, viewGroup);
    }

}

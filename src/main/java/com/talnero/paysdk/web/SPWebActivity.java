/*
 * Hosts a WebView page of the payment flow and implements WebHost, so hybrid actions can reach the
 * page, session and window. onCreate runs a fixed order of steps: create the bridge, read page
 * parameters and session id from saved state or the intent, build the WebView, load content, apply
 * URL-driven style and orientation, then report entry stats. Page scripts call in through the
 * "SPBridge" JavaScript interface into HybridBridge, and answers go back through sendCallback or
 * runJs on the UI thread. A back press is offered in turn to the bridge, to an exit popup keyed by
 * the URL's MD5, to WebView history, and finally to finishPage.
 */
package com.talnero.paysdk.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.talnero.paysdk.R;
import com.talnero.paysdk.base.activity.ActivityTracker;
import com.talnero.paysdk.base.activity.StateActivity;
import com.talnero.paysdk.bean.SPPayListenerResult;
import com.talnero.paysdk.pay.entry.SPMerchantParam;

import app.assertion.Logger;
import app.task.HexUtils;
import app.task.crypto.HashUtils;
import app.network.http.HttpClient;
import app.pay.config.BuildTypeHolder;
import app.pay.dialog.TipDialogs;
import app.stats.StatsManager;
import app.stats.StatsParams;
import app.store.PayTimer;
import app.ui.LanguageHelper;
import app.pay.upload.PaySession;
import app.pay.upload.PaySessionManager;
import app.pay.upload.PayResultHandler;
import app.util.MapUtils;
import app.util.ToastUtils;
import app.sdk.pay.util.WebViewHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SPWebActivity extends StateActivity implements View.OnClickListener,WebHost {
    /**
     * Comes from the intent's entryFromMerchant extra, which only start() sets to true. It decides
     * whether finishPage reports a cancel result.
     */
    private boolean entryFromMerchant = false;
    WebView webView;
    SPWebViewClient webViewClient;
    private ProgressWebChromeClient webChromeClient;
    private WebPageParams webParam;
    private SPMerchantParam merchantParam;
    private HybridBridge jsBridge;
    private boolean isReady = false;

    /**
     * Page style read from the URL's style parameter. 1 hides the title bar, 2 also goes full
     * screen, 3 switches full screen with orientation, and any other value shows the configured
     * title bar.
     */
    private int style = 1;
    /**
     * Last height sent to the page. sendKeyboardHeight compares against it so that only changes
     * are dispatched.
     */
    private int keyboardHeight = 0;
    private int layoutHeight = 0;
    private ProgressBar progressBar;

    private void registerLayoutListener() {
        // The listener sits on the decor view, so it sees every global layout pass of the whole
        // window, and it is given this activity.
        final View content = getWindow().getDecorView();

        content.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightListener(this));

    }


    View webViewContainer;
    private void initViews() {
        webViewContainer = findViewById(R.id.web_view_container);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.pb);

        webChromeClient = new ProgressWebChromeClient(this);
        // The page client is kept in a field because the exit-popup lookups and getStartTime read
        // its page URL and start time.
        webViewClient = new SPWebViewClient(this, webView);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Exposes JsInterface to page scripts as the global object SPBridge; its invokeNative is
        // the only call path from JavaScript into native code.
        webView.addJavascriptInterface(new JsInterface(), "SPBridge");

        // Remote content debugging is enabled only outside production builds, and only on API 19
        // or later, where the static method exists.
        if (!BuildTypeHolder.isProd() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 开启标签debug，开始调试
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The user agent is extended rather than replaced, so the device's own string stays at the
        // front.
        String sOriginUA = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(sOriginUA + "; " + "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/68.0.3440.84 Mobile Safari/537.36; TalneRoPaySDK");

        // The webViewConfig extra may arrive as a JSONObject or as JSON text. Other types are
        // ignored, and text that fails to parse is logged and skipped.
        Object webViewConfig = getExtra("webViewConfig");
        if(webViewConfig != null){
            if(webViewConfig instanceof JSONObject) {
                applyWebViewConfig((JSONObject) webViewConfig);
            }else if(webViewConfig instanceof String) {
                try {
                    JSONObject json = new JSONObject((String) webViewConfig);
                    applyWebViewConfig(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        HexUtils.applyImmersive(this);
    }

    private void loadInitialUrl() {
        // Inline HTML source wins over the payload URL. With neither of them, or with no page
        // parameters at all, onSessionEnd runs instead of loading anything.
        if (webParam != null) {
            Logger.info("SPWebActivity", "initData url=" + webParam.getPayload());
            if (!TextUtils.isEmpty(webParam.getSource())) {
                webView.loadData(webParam.getSource(), "text/html", "utf-8");
            } else if (!TextUtils.isEmpty(webParam.getPayload())) {
                webView.loadUrl(webParam.getPayload());
            } else {
                onSessionEnd();
            }
        } else {
            onSessionEnd();
        }
    }

    private void applyPageConfig() {
        // applyUrlParams must run first because it may overwrite style before the branch below
        // reads it. For example, a URL carrying style=2 hides the title bar, disables the status
        // bar and sets FLAG_FULLSCREEN. style=3 starts in the last branch with the title bar
        // shown.
        applyUrlParams();
        if (style == 1) {
            setTitleBarVisible(false);
        } else if (style == 2) {
            setTitleBarVisible(false);
            setStatusBarEnabled(false);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if(webParam != null) {

                // 设置标题
                if (webParam.getTitleRes() != 0) {
                    setTitle(getResources().getString(webParam.getTitleRes()));
                } else {
                    setTitle(webParam.getTitle());
                }
                // 设置左边按钮
                if (webParam.getReturnIconRes() != 0) {
                    setTitleReturnIcon(webParam.getReturnIconRes());
                } else {
                    setTitleLeftText(webParam.getLeftText());
                }
                // 设置右边标题
                if (webParam.getRightIconRes() != 0) {
                    setTitleRightIcon(webParam.getRightIconRes());
                } else {
                    setTitleRightText(webParam.getRightText());
                }
                // Both title listeners point at onClick here. For the return button,
                // setupExitCallback replaces this one later.
                setTitleReturnClickListener(this);
                setTitleRightClickListener(this);

            }
        }
    }


    private void applyUrlParams() {
        // Reads the style, screen and showClose query parameters of the payload URL. A missing URL
        // leaves every current setting as it is.
        Map<String, String> map = null;
        String url = null;
        if(webParam != null){
            url = webParam.getPayload();
        }
        if(url == null){
            return ;
        }
        map = HttpClient.parseUrlParams(url);
        String styleStr = (String) MapUtils.getOrNull(map, "style");
        String screenStr = (String) MapUtils.getOrNull(map, "screen");
        String showCloseStr = (String) MapUtils.getOrNull(map, "showClose");

        if(!TextUtils.isEmpty(styleStr)){
            try{
                // For example, style=abc fails to parse and resets style to 1, while an absent
                // style keeps the current value.
                style = Integer.parseInt(styleStr);
            }catch (Exception ex){
                style = 1;
            }
        }
        // An orientation is only requested when it differs from the one already requested. Values
        // other than vertical or horizontal change nothing.
        if("vertical".equals(screenStr) && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else if("horizontal".equals(screenStr) && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if(!TextUtils.isEmpty(showCloseStr)){
            // Only the exact value "1" shows the close button and attaches its listener. Any other
            // non-empty value hides it, and an empty value leaves it untouched.
            boolean isShowClose = "1".equals(showCloseStr);
            setTitleCloseVisible(isShowClose);

            if(isShowClose){
                setTitleCloseClickListener(new NavCloseClickListener(this));
            }
        }
    }

    private void setupExitCallback() {
        // This runs after applyPageConfig in onCreate, so NavBackClickListener replaces the return
        // listener that the title-bar branch set to this activity.
        setTitleReturnClickListener(new NavBackClickListener(this));
    }

    final void finishPage() {
        // Finishes first, then reports only for pages opened through start(). A CANCEL result with
        // 10009 and the user-cancel text is filled from the session's extra, trade number and
        // order id, stored on the session and dispatched. With no session for managerId nothing is
        // reported.
        finish();
        if (entryFromMerchant) {
            String message = getString(R.string.sp_common_error_user_cancel);
            PaySession session = PaySessionManager.getInstance().getSession(managerId);
            if (session != null) {
                SPPayListenerResult result = new SPPayListenerResult();
                result.setStatus(SPPayListenerResult.ResultStatus.CANCEL);
                result.setMessage(message);
                result.setExtra(session.getExtra());
                result.setErrorCode(10009);
                result.setTradeNo(session.getTradeNo());
                result.setOrderId(session.getOrderId());
                session.setListenerResult(result);
                PayResultHandler.dispatchResult(result, managerId);
            }
        }
    }

    private void reportPageEnterStats() {
        // The duration is the time between the two PayTimer marks, and the event is tagged with
        // the order id that getOrderId resolves.
        long duration = PayTimer.elapsedBetween("key_pay_time", "key_pay_cashier_time");
        StatsParams params = new StatsParams()
                .setDuration(duration)
                .setOrderId(getOrderId());
        Map<String, String> map = params.getParams();
        StatsManager.getInstance().sendSdkEvent(this, "Page_In", "/Cashier/0/0", map);
    }

    private boolean checkPopDialogOnPageExit() {
        // An exit popup is stored in SingletonStorage under the MD5 hex of the current page URL.
        // When one exists the dialog is shown and true consumes the back press.
        if (webViewClient != null) {
            String url = webViewClient.getPageUrl();
            if (!TextUtils.isEmpty(url)) {
                String md5 = HashUtils.md5Hex(url);
                JSONObject popupInfo = (JSONObject) SingletonStorage.getInstance().get(md5);
                if (popupInfo != null) {
                    showExitDialog(popupInfo);
                    return true;
                }
            }
        }
        return false;
    }

    private boolean checkPopDialogOnActivityExit() {
        // The same lookup as the page-exit check. handleBack runs it again only after WebView
        // history is exhausted, so a popup stored for the page reached by going back is still
        // found.
        if (webViewClient != null) {
            String url = webViewClient.getPageUrl();
            if (!TextUtils.isEmpty(url)) {
                String md5 = HashUtils.md5Hex(url);
                JSONObject popupInfo = (JSONObject) SingletonStorage.getInstance().get(md5);
                if (popupInfo != null) {
                    showExitDialog(popupInfo);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int resolveStatusBarColor() {
        return R.color.sp_color_2f9cf6;
    }

    @Override
    public boolean hasTitleBarLayout() {
        return true;
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public boolean goBackInWebView() {
        // True only when history existed and the WebView stepped back into it.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void finishCurrent() {
        finish();
    }

    public void handleBack() {
        // The order matters: the bridge gets the first chance, then a page-exit popup, then
        // WebView history, then the activity-exit popup, and finishPage only when all of them
        // decline. For example, with two history entries and no stored popup, the first back press
        // returns to the previous page and the second finishes the activity.
        if (!getJsBridge().onBackPressed()) {
            if (checkPopDialogOnPageExit()) {
                Logger.info("SPWebActivity", "onBackBtnPressed checkPopDialogWhenPageExit succeeded");
                return;
            }

            if (goBackInWebView()) {
                return;
            }

            if (checkPopDialogOnActivityExit()) {
                Logger.info("SPWebActivity", "onBackBtnPressed checkPopDialogWhenActivityExit succeeded");
                return;
            }

            finishPage();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected int getBaseLayoutId() {
        return R.layout.sp_base_web_activity;
    }

    @Override
    public void onClick(View v) {
        // All four title-bar button ids are recognised, but the branch is empty, so a click on
        // them does nothing here.
        if (v.getId() == R.id.left_textview || v.getId() == R.id.return_view || v.getId() == R.id.right_textview || v.getId() == R.id.right_button) {
            // Title bar buttons need no extra handling here.
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only style 3 reacts to rotation: landscape enters full screen, and any other orientation
        // brings back the title and status bars.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (style == 3) {
                setFullScreen(true);
            }
        } else {
            if (style == 3) {
                setFullScreen(false);
            }
        }
    }

    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            setTitleBarVisible(false);
            setStatusBarEnabled(false);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Leaving full screen clears FLAG_FULLSCREEN and sets the translucent status and
            // navigation flags, so content keeps drawing behind the system bars.
            setTitleBarVisible(true);
            setStatusBarEnabled(true);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        contentView = findViewById(R.id.web_view_container);
        PayTimer.markCashierStart();
        // The bridge is created before initViews because applyWebViewConfig silently does nothing
        // without it. parseIntent must precede initViews and loadInitialUrl because both read
        // webParam.
        initJsBridge();
        Logger.info("SPWebActivity", "onCreate " + android.os.Process.myTid() + " savedInstanceState=" + bundle + " this" + this);
        parseIntent(bundle);
        initViews();
        loadInitialUrl();
        applyPageConfig();
        setupExitCallback();
        reportPageEnterStats();
        registerLayoutListener();

        // parseIntent takes managerId from the intent. When that gives 0 on recreation, the id
        // that onSaveInstanceState stored under storeManagerKey is used instead.
        if(bundle != null){
            if(managerId == 0){
                managerId = bundle.getInt("storeManagerKey");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info("SPWebActivity", "onDestroy " + this + " " + isFinishing());
        WebViewHelper.destroy(webView);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The bridge is hidden on pause and shown again on resume, matching the page's visibility
        // to the activity's.
        if (getJsBridge() != null) {
            getJsBridge().hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // resumeTimers restarts JavaScript timers for every WebView in the process, not only
            // this one.
            webView.resumeTimers();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.onResume();
            }
        }

        if (getJsBridge() != null) {
            getJsBridge().show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.info("SPWebActivity", "onSaveInstanceState");

        // The session id and all sessions are saved only for a positive managerId. The page
        // parameters are always saved, nested under webPara just as start() puts them in the
        // intent, so parseIntent reads both sources the same way.
        if(managerId > 0){
            outState.putInt("storeManagerKey", managerId);
            PaySessionManager.getInstance().saveAll();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("webPara", webParam);
        outState.putBundle("webPara", bundle);
    }

    public HybridBridge getJsBridge() {
        return jsBridge;
    }

    public void releaseJsBridge() {
        getJsBridge().release();
    }

    public void initJsBridge() {
        // Creates and attaches the bridge only once; later calls keep the existing instance.
        if (jsBridge == null) {
            jsBridge = new HybridBridge();
            jsBridge.attach(this);
        }
    }

    @Override
    public void setPageTitle(String title) {
        // A title from the page replaces the bar title only when the page parameters allow it and
        // the title is not empty.
        if (webParam.isDisplayH5Title() && !TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    public Object getExtra(String key) {
        // Without page parameters this returns a String rather than null, so callers checking only
        // for null still get a value.
        if (webParam != null) {
            return webParam.getExtra(key);
        }
        return "";
    }

    @Override
    public String getOrderId() {
        // Resolves merchantParam lazily: the session for managerId is restored and, if it holds
        // merchant parameters, they are cached here. The result is null when neither exists.
        if(merchantParam == null) {
            PaySessionManager.getInstance().restoreSession(managerId);
            PaySession session = PaySessionManager.getInstance().getSession(managerId);
            if (session != null && session.getMerchantParam() != null) {
                merchantParam = session.getMerchantParam();
            }
        }
        if(merchantParam != null) {
            return merchantParam.getOrderId();
        }else{
            return null;
        }
    }

    @Override
    public void setProgressVisibility(int visibility) {
        // progressBar is assigned in initViews, so progress calls from the chrome client must come
        // after it.
        progressBar.setVisibility(visibility);
    }

    @Override
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    public void runJs(String jsCode) {
        // Empty code is logged and dropped. Anything else is posted to the UI thread, which lets
        // callers on the JavaScript bridge thread use this method.
        if (TextUtils.isEmpty(jsCode)) {
            Logger.warn("SPWebActivity", "runJs jsCode is empty. " + jsCode);
            return;
        }
        runOnUiThread(new JsEvalRunnable(this, jsCode));
    }

    @Override
    public String getExtrasJson() {
        if (webParam != null && !TextUtils.isEmpty(webParam.getExtrasJson())) {
            return webParam.getExtrasJson();
        }
        return "";
    }

    /**
     * 传递给js的闭包.
     */
    @Override
    public void sendCallback(String callId, String param) {
        // Callbacks without an id are dropped with a warning. The rest are posted to the UI
        // thread, which is how CopyAction, the contacts callback and NotifyPayuResultAction answer
        // the page.
        if (TextUtils.isEmpty(callId)) {
            Logger.warn("SPWebActivity", "runJs callback is empty. " + param);
            return;
        }
        runOnUiThread(new JsCallbackRunnable(this, callId, param));
    }

    @Override
    public void putExtra(String key, Object val) {
        // Ignored when there are no page parameters or the key is empty.
        if (webParam != null && !TextUtils.isEmpty(key)) {
            webParam.putExtra(key, val);
        }
    }

    @Override
    public void applyWebViewConfig(JSONObject json) {
        if(getJsBridge() != null){
            getJsBridge().applyWebViewConfig(json, webView);
        }
    }

    @Override
    public WebPageParams getWebPageParams() {
        return this.webParam;
    }

    @Override
    public int getManagerId() {
        return managerId;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void endSession() {
        // The session's stored result is dispatched, and one with no status is first marked
        // PENDING. ActivityTracker.finishSameActivities is asked to close this activity's peers
        // even when no session exists.
        PaySession session = PaySessionManager.getInstance().getSession(managerId);
        if(session != null){
            SPPayListenerResult payResult = session.getListenerResult();

            if(payResult != null && payResult.getStatus() == null){
                payResult.setStatus(SPPayListenerResult.ResultStatus.PENDING);
            }

            PayResultHandler.dispatchResult(session.getListenerResult(), managerId);
        }

        ActivityTracker.getInstance().finishSameActivities(this);
    }

    @Override
    public long getStartTime() {
        // Returns 0 before the page client exists.
        return webViewClient != null ? webViewClient.getPageStartTime() : 0;
    }

    @Override
    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    /************** public api. *********************************/
    public static void start(Context context, WebPageParams param, int managerKey) {
        Intent intent = new Intent(context, SPWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("webPara", param);
        intent.putExtra("webPara", bundle);
        // Only this entry sets entryFromMerchant, so leaving the page this way reports a cancel.
        // keyManager becomes managerId in parseIntent.
        intent.putExtra("entryFromMerchant", true);
        intent.putExtra("keyManager", managerKey);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, WebPageParams param, int managerKey) {
        Intent intent = new Intent(activity, SPWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("webPara", param);
        intent.putExtra("webPara", bundle);
        intent.putExtra("keyManager", managerKey);
        // Unlike start, this leaves entryFromMerchant false, so finishPage reports nothing. The
        // request code is 1.
        activity.startActivityForResult(intent, 1);
    }


    /*********** action methods. *****************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result goes on to the bridge after the superclass has handled it.
        getJsBridge().handleActivityResult(requestCode, resultCode, data);
    }

    public boolean sendStats(String data) {
        // Statistics travel through the same action dispatch, under the action name GAStats.
        return getJsBridge().dispatchAction("GAStats", data);
    }

    @Override
    public boolean dispatchEvent(String action, String data){
        return getJsBridge().dispatchAction(action, data);
    }

    /*********** private helper methods. **************************/
    private void parseIntent(Bundle bundle) {
        // Saved state wins for the page parameters, with the intent's webPara bundle as the
        // fallback when the saved one lacks it. The keyManager session is restored and tagged with
        // this instance's hash code. Its merchant parameters, when present, are cached and set the
        // UI language.
        Bundle webPara = null;
        if(bundle != null){
            webPara = bundle.getBundle("webPara");

            if(webPara == null){
                webPara = getIntent().getBundleExtra("webPara");
            }
        }else{
            webPara = getIntent().getBundleExtra("webPara");
        }
        webParam = webPara.getParcelable("webPara");
        managerId = getIntent().getIntExtra("keyManager", 0);
        PaySessionManager.getInstance().restoreSession(managerId);
        PaySession session = PaySessionManager.getInstance().getSession(managerId);
        if(session != null){
            session.setEntryHashCode(hashCode());

            if(session.getMerchantParam() != null){
                merchantParam = session.getMerchantParam();
            }
        }
        Logger.info("SPWebActivity", "parseIntent webParam=" + webParam.getPayload() + " extra=" + webParam.getExtrasJson());
        Logger.info("SPWebActivity", "managerKey=" + managerId + " merchantParam=" + (merchantParam != null ? merchantParam.toString() : "null"));
        entryFromMerchant = getIntent().getBooleanExtra("entryFromMerchant", false);
        if(merchantParam != null) {
            LanguageHelper.setLanguage(this, merchantParam.getLanguage());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        }
    }

    void sendKeyboardHeight(int newKeyBoardHeight) {
        // Dispatches onKeyBoardEvent only on a change. For example, going from 0 to 640 sends
        // {"oldVal":0,"newVal":640} and stores 640, and a second 640 sends nothing.
        if (keyboardHeight != newKeyBoardHeight) {
            try{
                JSONObject event = new JSONObject();
                event.put("oldVal", keyboardHeight);
                event.put("newVal", newKeyBoardHeight);
                // The stored height is updated only after oldVal has been written into the event.
                keyboardHeight = newKeyBoardHeight;
                Logger.info("SPWebActivity", "onKeyBoardEvent " + event.toString());
                dispatchEvent("onKeyBoardEvent", event.toString());
            }catch (Exception ex){
                //ignore
            }

        }
    }

    private void showExitDialog(JSONObject popupInfo) {
        // The popup carries content and an optional buttons field holding JSON text with okBtn and
        // cancelBtn. Malformed buttons leave both labels empty.
        String content = popupInfo.optString("content");
        String okText = "";
        String cancelText = "";
        String buttons = popupInfo.optString("buttons");
        if (!TextUtils.isEmpty(buttons)) {
            try {
                JSONObject json = new JSONObject(buttons);
                okText = json.optString("okBtn");
                cancelText = json.optString("cancelBtn");
            } catch (Exception e) {
            }
        }

        // exitType defaults to 1 and is handed to LeaveDialogListener, together with this
        // activity.
        final int exitType = popupInfo.optInt("exitType", 1);
        // The back/forward list is only logged here; nothing below reads it.
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        if (backForwardList != null) {
            for (int i = 0; i < backForwardList.getSize(); i++) {
                Logger.info("SPWebActivity", "showExitDialog         backList i=" + i + " " + backForwardList.getItemAtIndex(i).getUrl());
            }
        }

        Map<String, String> map = new StatsParams().setOrderId(getOrderId()).getParams();

        // A Popup_Show stats event with the order id is sent before the dialog is shown.
        StatsManager.getInstance().sendSdkEvent(this, "Popup_Show", "/BankPay/Leave/0", map);
        TipDialogs.show(
                this,
                null,
                content,
                cancelText,
                okText,
                new LeaveDialogListener(this, exitType)
        );
    }

    /**
     * invokeNative returns the bridge's handleUrl result straight to JavaScript. Any Throwable is
     * reported as a VE_Stub event in the Hybrid category, with the message and raw data, and an
     * empty string is returned.
     */
    private class JsInterface {

        @JavascriptInterface
        public String invokeNative(String data) {
            try {
                return getJsBridge().handleUrl(data);
            } catch (Throwable e) {
                //上报这个占位符
                Map<String, String> map = new StatsParams().put("exception", e.getMessage()).put("extra", data).setOrderId(getJsBridge() != null && getJsBridge().getHost() != null ? getJsBridge().getHost().getOrderId() : "").getParams();
                StatsManager.getInstance().sendEvent(SPWebActivity.this, "Hybrid", "VE_Stub", "/Cashier/Hybrid/0", map);
            }
            return "";
        }
    }

}

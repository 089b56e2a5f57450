/*
 * Android service that loads a list of URLs one after another in a single off-screen WebView, then
 * stops itself. On releases below Android O, preloadUrls reads the URL config from ParamsManager,
 * builds a default when none is stored, and starts the service with it as the "urls" extra.
 * onStartCommand parses that into a PreloadConfig and loads index 0. PreLoadWebViewClient and
 * PreLoadHandlerCallback share handler, loadFailed, urlList and currentIndex with this class, and
 * either reload via loadPage or advance via loadNextUrl. When the list runs out, a load throws, or
 * the config is unusable, finishPreload destroys the WebView and stops the service.
 */
package com.talnero.paysdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.WebView;

import app.context.AppContext;
import app.upi.preload.PreloadConfig;
import app.pay.config.BuildTypeHolder;
import app.pay.config.HostType;
import app.assertion.Logger;
import app.pay.storage.ParamsManager;

import com.talnero.paysdk.R;
import com.talnero.paysdk.pay.entry.SPBuildType;
import com.talnero.paysdk.web.SPWebView;

/**
 * 预加载WebService
 *
 * Intent中序列化urls
 */
public class SPPreLoadWebService extends Service {

    static String logTag = "SPPreLoadWebService";
    /**
     * Built in the constructor with no Looper argument, so it runs on the thread that creates the
     * service; it carries message 1 (timeout) and message 2 (finished with error).
     */
    Handler handler;

    /**
     * Set by PreLoadWebViewClient.onReceivedError for the current load and reset by loadPage
     * before every attempt.
     */
    boolean loadFailed = false;

    PreloadConfig urlList;

    /**
     * Index into urlList of the entry being loaded; set back to 0 on each start command.
     */
    int currentIndex = 0;
    private WebView webView;

    public SPPreLoadWebService() {
        handler = new Handler(new PreLoadHandlerCallback(this));
    }

    /**
     * Puts the service in the foreground under notification id 3856. On Android O and later a
     * notification channel is created first, because Notification.Builder needs a channel id
     * there. If AppContext has no context nothing happens, and any exception is only printed.
     */
    private void startAsForeground() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(AppContext.getContext()!=null) {
                    // 通知渠道的id
                    String id = "com_talnero_paysdk_preload";

                    NotificationManager notificationManager = (NotificationManager) AppContext
                            .getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel notificationChannel = new NotificationChannel(id,
                            "Demo Checkout", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(notificationChannel);
                    Notification notification = new Notification.Builder(
                            getApplicationContext(), id).setSmallIcon(
                            R.drawable.sp_common_one_pixel
                    ).build();
                    startForeground(3856, notification);
                }
            } else {
                startForeground(3856, new Notification());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startAsForeground();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int flag = super.onStartCommand(intent, flags, startId);
        // A null intent comes when the system restarts the service after killing it; there is no
        // URL list then, so it stops at once.
        if (intent == null) {
            finishPreload();
            return flag;
        }
        String urls = intent.getStringExtra("urls");
        urlList = new PreloadConfig(urls);

        Logger.info(logTag, "onStartCommand mUrlList=" + urlList.preloadUrls);

        initUrls();
        // Stops when the config disables preloading or lists no URLs; otherwise loading starts
        // from the first entry.
        if (urlList == null || !urlList.isUsePreload() || urlList.preloadUrls == null || urlList.preloadUrls.size() <= 0) {
            finishPreload();
        } else {
            currentIndex = 0;
            loadPage(currentIndex);
        }
        return flag;
    }

    private void initUrls() {
    }

    /**
     * A null entry for the new index is taken as the end of the list. Example: with two entries,
     * finishing index 1 makes currentIndex 2; if getPreloadUrl(2) returns null, finishPreload
     * runs.
     */
    final void loadNextUrl() {
        currentIndex++;
        PreloadConfig.PreloadUrl entry = urlList.getPreloadUrl(currentIndex);
        if (entry != null) {
            loadPage(currentIndex);
        } else {
            finishPreload();
        }
    }

    /**
     * Resources are released before stopSelf, so no armed timeout can reach the handler after the
     * service stops.
     */
    private void finishPreload() {
        releaseResources();
        stopSelf();
    }

    /**
     * Creates the WebView on first use and reuses it for every later URL. Each call counts one
     * attempt in retryCount, clears loadFailed, and arms a 180000 ms (three-minute) timeout.
     * PreLoadHandlerCallback receives that timeout as message 1 unless onPageFinished removes it
     * first.
     */
    void loadPage(int index) {
        PreloadConfig.PreloadUrl entry = urlList.getPreloadUrl(index);

        Logger.info(logTag,"startLoadUrl url=" + entry.url);

        try {
            if (webView == null) {
                webView = new SPWebView(this);
                webView.setWebViewClient(new PreLoadWebViewClient(this));
            }
            entry.retryCount++;
            loadFailed = false;
            webView.loadUrl(entry.url);
            // 加载超时后重新处理
            handler.sendEmptyMessageDelayed(1, 180000L);
        } catch (Throwable e) {
            Logger.error(logTag,"preload webview error " + e);
            finishPreload();
        }
    }

    private void releaseResources() {
        // A null token removes every pending message and callback, including any armed timeout.
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public static void preloadUrls(Context context) {
        if (context == null) {
            return;
        }
        // Returns here on Android O and later, so this method only starts the service on older
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        try {
            String urls = (String) ParamsManager.getInstance().get("shareit_pay_preload_web_urls");

            //首次代码内置缓存
            if (TextUtils.isEmpty(urls)) {
                // With nothing stored, a config is built from the production cashier URL and
                // saved, so later calls reuse it.
                urls = PreloadConfig.buildPreloadJson(BuildTypeHolder.getUrl(HostType.CashierUrl,SPBuildType.Prod));
                if(!TextUtils.isEmpty(urls)){
                    ParamsManager.getInstance().put("shareit_pay_preload_web_urls",urls);
                }
            }

            saveUrls(context, urls);

                //预加载urls
                if (!TextUtils.isEmpty(urls)) {
                    Intent service = new Intent(context, SPPreLoadWebService.class);
                    service.putExtra("urls", urls);

                    // 8.0以上
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(service);
                    } else {
                        context.startService(service);
                    }
                }
        } catch (Exception e) {
        }
    }

    private static void saveUrls(Context context, String urls) {
    }
}

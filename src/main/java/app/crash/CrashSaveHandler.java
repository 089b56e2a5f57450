/*
 * Persists a crash as an exception record in the payment database, but only when the root cause's
 * stack passes through the package that CrashInfo checks. It gathers device, session and stack
 * text from CrashInfo, logs each, Base64-encodes the non-empty ones and inserts the record. It
 * runs as one handler inside the dispatcher, so an Exception thrown here is swallowed there.
 */
package app.crash;

import app.task.crypto.Base64Utils;
import app.assertion.Logger;
import app.pay.storage.ExceptionInfo;
import app.pay.storage.PayDatabase;
import app.store.PrefsStore;
import app.pay.upload.PaySession;

import android.app.Application;
import android.text.TextUtils;

public class CrashSaveHandler implements Thread.UncaughtExceptionHandler {
    private Application application;

    public CrashSaveHandler(Application app) {
        this.application = app;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Other crashes return at once and are left to the dispatcher's remaining handlers and the
        // earlier default.
        if (!CrashInfo.isPaySdkException(throwable)) {
            return;
        }

        String deviceInfo = CrashInfo.getDeviceInfo(application);
        String orderInfo = CrashInfo.getOrderInfo();
        String exInfo = CrashInfo.getExceptionInfo(throwable);
        Logger.log("SPExSaveHandler", "deviceInfo: " + deviceInfo);
        Logger.log("SPExSaveHandler", "orderInfo: " + orderInfo);
        Logger.log("SPExSaveHandler", "exInfo: " + exInfo);

        // Language and merchant id start empty and are taken from the lowest-key session when it
        // carries merchant parameters. An empty merchant id then falls back to the stored value.
        String language = "";
        String merchantId = "";
        PaySession session = CrashInfo.getFirstPayConfig();
        if (session != null && session.getMerchantParam() != null) {
            language = session.getMerchantParam().getLanguage();
            merchantId = session.getMerchantParam().getMerchantId();
        }

        if (TextUtils.isEmpty(merchantId)) {
            merchantId = PrefsStore.getString("key_merchant_id");
        }

        ExceptionInfo exception = new ExceptionInfo();
        // Null or empty strings are stored unchanged. Only non-empty text is encoded, from the
        // bytes that getBytes() gives in the platform default charset.
        exception.setDeviceInfo(
                TextUtils.isEmpty(deviceInfo) ? deviceInfo : Base64Utils.encode(deviceInfo.getBytes()));
        exception.setExceptionInfo(
                TextUtils.isEmpty(exInfo) ? exInfo : Base64Utils.encode(exInfo.getBytes()));
        exception.setLanguage(language);
        exception.setMerchantId(merchantId);
        exception.setUserInfo(
                TextUtils.isEmpty(orderInfo) ? orderInfo : Base64Utils.encode(orderInfo.getBytes()));

        boolean saveResult = PayDatabase.getInstance().insertException(exception);
        Logger.log("SPExSaveHandler", "saveResult=" + saveResult);
    }
}

/*
 * Delivers the final outcome of a payment session to the merchant's callback and reports it to
 * statistics. dispatchResult looks up the session by key and keeps the first result stored on it,
 * making a cancel result with code 10009 when none is given. It stamps the merchant's orderId and
 * extra onto that result, passes it to finishPayment and then removes the session. finishPayment
 * marks the result time, records a finish stats event with durations, sends a game_paymentresult
 * event to the external stats hook if one is set, and calls the callback with the mapped code.
 */
package app.pay.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.context.AppContext;
import app.stats.StatsManager;
import app.stats.StatsParams;
import app.store.PayTimer;
import app.util.MapUtils;

import com.talnero.paysdk.bean.SPPayListenerResult;
import com.talnero.paysdk.pay.entry.SPMerchantParam;
import com.talnero.paysdk.pay.entry.SPPayCallback;

import java.util.HashMap;
import java.util.Map;

public class PayResultHandler {
    public static void putManagerKey(Activity activity, int managerKey) {
        activity.setResult(20, new Intent().putExtra("sppManagerKey", managerKey));
    }

    public static void dispatchResult(SPPayListenerResult result, int sessionKey) {
        PaySession session = PaySessionManager.getInstance().getSession(sessionKey);
        // With no session or no callback nothing is reported and the session stays in the manager.
        if (session != null && session.getCallback() != null) {
            // A result stored earlier on the session wins over the argument; a null argument with
            // nothing stored becomes a cancel result.
            if (session.getListenerResult() == null) {
                if (result == null) {
                    result = new SPPayListenerResult();
                    result.setStatus(SPPayListenerResult.ResultStatus.CANCEL);
                    result.setMessage("cancel");
                    result.setErrorCode(10009);
                }
                session.setListenerResult(result);
            }

            session.getListenerResult().setExtra(session.getMerchantParam().getExtra());
            session.getListenerResult().setOrderId(session.getMerchantParam().getOrderId());

            // the stored result, which carries the orderId and extra, is the one reported
            result = session.getListenerResult();

            finishPayment(result, session.getCallback(), session.getMerchantParam());
            // Removed only after the callback returns, so a callback that throws leaves the
            // session registered.
            PaySessionManager.getInstance().removeSession(sessionKey);
        }
    }

    public static void finishPayment(SPPayListenerResult result, SPPayCallback callback, SPMerchantParam merchantParam) {
        // Called before reportPayFinish, which reads its durations from PayTimer and then clears
        // every pay time.
        PayTimer.markPayResultStart();
        reportPayFinish(result, merchantParam);
        notifyStats(AppContext.get(), result, merchantParam);
        if (callback != null) {
            // result must be non-null here, because getResultCode and the getters are called on it
            // directly.
            callback.onResult(getResultCode(result), result.getOrderId(), result.getMessage(), result.getExtra());
        }
    }

    /**
     * Success maps to 10000; any other status reports the result's own error code, for example
     * 10009 for a generated cancel.
     */
    public static int getResultCode(SPPayListenerResult result) {
        if (result.getStatus() == SPPayListenerResult.ResultStatus.SUCCESS) {
            return 10000;
        }
        return result.getErrorCode();
    }

    private static void reportPayFinish(SPPayListenerResult result, SPMerchantParam merchantParam) {
        if (result == null) {
            return;
        }

        // Both durations start from the same mark and are read before clearPayTimes wipes the
        // marks at the end of this method.
        long cashierDur = PayTimer.elapsedBetween("key_pay_time", "key_pay_cashier_time");
        long totalDur = PayTimer.elapsedBetween("key_pay_time", "key_pay_result_time");

        // Status is sent as the enum ordinal, so reordering ResultStatus changes the reported
        // values; a null merchantParam gives an empty orderId.
        StatsParams statsParams = new StatsParams().setDuration(totalDur)
                .setOrderId(merchantParam != null ? merchantParam.getOrderId() : "")
                .setTradeNo(result.getTradeNo())
                .setPayNo(result.getPayOrderId())
                .setStatus("" + result.getStatus().ordinal());

        Map params = statsParams.getParams();
        params.put("cashierDur", "" + cashierDur);
        params.put("errCode", "" + result.getErrorCode());
        params.put("message", result.getMessage());

        StatsManager.getInstance().recordPayEvent(null, "VE_Stub", "/Cashier/Finish/0", params, merchantParam);
        StatsManager.getInstance().resetPageTimer();
        PayTimer.clearPayTimes();
    }

    private static void notifyStats(Context context, SPPayListenerResult result, SPMerchantParam merchantParam) {
        // Runs only when init received an ISPStats hook; any exception from the key conversion or
        // the hook is swallowed.
        if (PaySessionManager.getInstance().getStats() != null) {
            try {
                // A null merchantParam throws and the event is skipped silently.
                HashMap<String, String> extraMap = MapUtils.toUnderscoreKeys(merchantParam.getParaMap());
                PaySessionManager.getInstance().getStats().onEvent(context, "game_paymentresult", extraMap);
            } catch (Exception e) {
            }
        }
    }
}

/*
 * Holds the state of one payment: merchant parameters, callback, trade number, entry activity hash
 * and the final listener result. toJsonString and fromJsonString let PaySessionManager save a
 * session to preferences and rebuild it. Only the merchant parameters, trade number, entry hash
 * and build type are saved, so a restored session has no callback and no result. Restoring also
 * sets the global build type if none is set yet.
 */
package app.pay.upload;

import android.text.TextUtils;

import app.assertion.Logger;
import app.pay.config.BuildTypeHolder;

import com.talnero.paysdk.bean.SPPayListenerResult;
import com.talnero.paysdk.pay.entry.SPBuildType;
import com.talnero.paysdk.pay.entry.SPMerchantParam;
import com.talnero.paysdk.pay.entry.SPPayCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySession {
    /**
     * 0 means unset; setEntryHashCode writes only while it is 0, so the first non-zero hash is
     * kept.
     */
    private int entryHashCode;
    private SPMerchantParam merchantParam;
    private SPPayCallback callback;
    private String tradeNo;
    private SPPayListenerResult listenerResult;

    public PaySession() {
    }

    public SPMerchantParam getMerchantParam() {
        return merchantParam;
    }

    public SPPayCallback getCallback() {
        return callback;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public SPPayListenerResult getListenerResult() {
        return listenerResult;
    }

    public String getExtra(){
        if (merchantParam != null) {
            return merchantParam.getExtra();
        }else return null;
    }

    public String getOrderId(){
        if (merchantParam != null) {
            return merchantParam.getOrderId();
        }else return null;
    }

    /**
     * Merchant parameters are stored as a nested JSON string rather than an object, and
     * fromJsonString reads them back with getString. Without merchantParam the key is absent and a
     * later fromJsonString returns null.
     */
    public String toJsonString() {
        Map map = new HashMap();
        if (merchantParam != null) {
            map.put("merchantParam", merchantParam.toJsonString());
        }
        map.put("tradeNo", tradeNo);
        map.put("entryActivityHashCode", entryHashCode);
        if (BuildTypeHolder.getBuildType() != null) {
            map.put("buildType", BuildTypeHolder.getBuildType().toString());
        }
        return new JSONObject(map).toString();
    }

    @Override
    public String toString() {
        return "tradeNo: " + tradeNo + " entryActivityHashCode: " + entryHashCode + " merchantParam: " + (merchantParam != null ? merchantParam.toString() : null);
    }

    public static PaySession fromJsonString(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The saved build type is applied only when none is set yet, and a name that valueOf
            // rejects is ignored.
            if (jsonObject.has("buildType") && BuildTypeHolder.getBuildType() == null) {
                try {
                    BuildTypeHolder.setBuildType(SPBuildType.valueOf(jsonObject.getString("buildType")));
                    Logger.log("SPManagerParam", "restore buildType=" + BuildTypeHolder.getBuildType());
                } catch (Exception ignored) {
                }
            }
            PaySession session = new PaySession();
            // A missing merchantParam, tradeNo or entryActivityHashCode key throws JSONException
            // here, and the whole restore returns null.
            session.setMerchantParam(SPMerchantParam.createFromJsonString(jsonObject.getString("merchantParam")));
            session.setTradeNo(jsonObject.getString("tradeNo"));
            session.setEntryHashCode(jsonObject.getInt("entryActivityHashCode"));
            return session;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setMerchantParam(SPMerchantParam merchantParam) {
        this.merchantParam = merchantParam;
    }

    public void setCallback(SPPayCallback callback) {
        this.callback = callback;
    }

    public void setTradeNo(String tradeNo) {
        // Null or empty values are ignored, so an existing trade number can never be cleared
        // through this setter.
        if (!TextUtils.isEmpty(tradeNo)) {
            this.tradeNo = tradeNo;
        }
    }

    public void setListenerResult(SPPayListenerResult listenerResult) {
        this.listenerResult = listenerResult;
    }

    public void setEntryHashCode(int hashCode) {
        // A later call does nothing once a non-zero hash is stored.
        if (this.entryHashCode == 0) {
            this.entryHashCode = hashCode;
        }
    }
}

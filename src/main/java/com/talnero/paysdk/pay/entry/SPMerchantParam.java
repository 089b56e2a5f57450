/*
 * Holds one payment request as a map of string keys to string values and exposes typed getters
 * over it. Requests are made by Builder, which collects values, stores the whole map as JSON in
 * PrefsStore and then validates it. Validation throws in non-production builds but only shows a
 * toast in production, so an invalid request can still be built there. The same map can be parsed
 * from a JSON string, read from or written to a Bundle, and rendered as JSON or plain text.
 */
package com.talnero.paysdk.pay.entry;

import app.lib.base.util.NumberUtils;
import app.store.PrefsStore;
import app.util.JsonUtils;
import app.util.PriceValidator;
import app.util.ToastUtils;
import app.lib.base.context.AppContext;
import app.pay.config.BuildTypeHolder;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SPMerchantParam {
    public static final String KEY_MERCHANT_ID = "merchantId";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_TOTAL_AMOUNT = "totalAmount";
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_CUST_ID = "custId";
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_COUNTRY_CODE = "countryCode";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_MAIL = "mail";
    public static final String KEY_MOBILE_NO = "mobileNo";
    public final static String KEY_CALLBACK_URL = "callbackUrl";
    public static final String KEY_EXTRA = "extra";
    /**
     * Stored as a decimal string and parsed back by getTimeoutInSeconds.
     */
    public static final String KEY_PAY_VALID_DURATION = "payValidDuration";// 支付有效时间, 单位是秒
    public static final String KEY_RETURN_URL = "returnUrl";
    public static final String KEY_PAY_RESULT_TYPE = "usePayResultType";

    public static final String PAY_RESULT_TYPE_MERCHANT = "0";// 应用显示支付结果面板
    public static final String PAY_RESULT_TYPE_SDK = "1";// SDK 显示支付结果面板
    private static final String CURRENCY_INR = "INR";

    /**
     * The only state; every getter reads from it, and it is filled once from the builder.
     */
    private Map<String, String> paraMap = new HashMap<>();

    public SPMerchantParam(Builder builder) {
        // Copies the entries, so later changes to the builder do not reach this object.
        paraMap.putAll(builder.paraMap);
    }

    /**
     * Returns null for absent keys and also for keys explicitly mapped to null.
     */
    private String getMapValue(String key) {
        if (paraMap.containsKey(key)) {
            return paraMap.get(key);
        }
        return null;
    }

    /**
     * Outside production this throws IllegalArgumentException and stops the build; in production
     * it shows a short toast when an app context exists and then returns, so the caller goes on.
     */
    private static void processInvalidPara(String msg) {
        if (!BuildTypeHolder.isProd()) {
            throw new IllegalArgumentException(msg);
        } else if (AppContext.get() != null) {
            ToastUtils.showToast(AppContext.get(), msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Returns null when the JSON yields no entries, cannot be parsed or fails validation; an
     * IllegalArgumentException from build in non-production is caught here too, so the caller sees
     * null rather than the exception.
     */
    public static SPMerchantParam createFromJsonString(String jsonMerchantParam) {
        try {
            Map<String, String> map = (Map) JsonUtils.parseJsonToMap(jsonMerchantParam);
            if (map != null && map.size() > 0) {
                return new Builder().addParams(map).build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies only the keys checked below, so other bundle entries are dropped. An empty result
     * returns null before build is called, so nothing is validated or saved to preferences in that
     * case.
     */
    public static SPMerchantParam readFromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Builder builder = new Builder();
        if (bundle.containsKey(KEY_MERCHANT_ID)) {
            // setMerchantId also writes the merchant ID to preferences as a side effect.
            builder.setMerchantId(bundle.getString(KEY_MERCHANT_ID));
        }
        if (bundle.containsKey(KEY_ORDER_ID)) {
            builder.setOrderId(bundle.getString(KEY_ORDER_ID));
        }
        if (bundle.containsKey(KEY_TOTAL_AMOUNT)) {
            builder.setAmount(bundle.getString(KEY_TOTAL_AMOUNT));
        }
        if (bundle.containsKey(KEY_CURRENCY)) {
            builder.setCurrency(bundle.getString(KEY_CURRENCY));
        }
        if (bundle.containsKey(KEY_CALLBACK_URL)) {
            builder.setCallbackUrl(bundle.getString(KEY_CALLBACK_URL));
        }
        if (bundle.containsKey(KEY_SUBJECT)) {
            builder.setSubject(bundle.getString(KEY_SUBJECT));
        }
        if (bundle.containsKey(KEY_CUST_ID)) {
            builder.setCustId(bundle.getString(KEY_CUST_ID));
        }
        if (bundle.containsKey(KEY_TOKEN)) {
            builder.setToken(bundle.getString(KEY_TOKEN));
        }
        if (bundle.containsKey(KEY_COUNTRY_CODE)) {
            builder.setCountryCode(bundle.getString(KEY_COUNTRY_CODE));
        }
        if (bundle.containsKey(KEY_LANGUAGE)) {
            builder.setLanguage(bundle.getString(KEY_LANGUAGE));
        }
        if (bundle.containsKey(KEY_MAIL)) {
            builder.setMail(bundle.getString(KEY_MAIL));
        }
        if (bundle.containsKey(KEY_MOBILE_NO)) {
            builder.setMobileNo(bundle.getString(KEY_MOBILE_NO));
        }
        if (bundle.containsKey(KEY_DESCRIPTION)) {
            builder.setDescription(bundle.getString(KEY_DESCRIPTION));
        }
        if (bundle.containsKey(KEY_EXTRA)) {
            builder.setExtra(bundle.getString(KEY_EXTRA));
        }
        // Kept as given: build's check reports a non-numeric or missing value.
        if (bundle.containsKey(KEY_PAY_VALID_DURATION)) {
            builder.paraMap.put(KEY_PAY_VALID_DURATION, bundle.getString(KEY_PAY_VALID_DURATION));
        }

        if (bundle.containsKey(KEY_PAY_RESULT_TYPE)) {
            builder.setResultPageShowType(bundle.getString(KEY_PAY_RESULT_TYPE));
        }
        if (builder.isEmpty()) {
            return null;
        }
        // Validates and may throw outside production.
        return builder.build();
    }

    /**
     * The target bundle must be non-null whenever merchantParam is non-null; every entry,
     * including null values, is written as a string.
     */
    public static void writeToBundle(SPMerchantParam merchantParam, Bundle bundle) {
        if (merchantParam == null) {
            return;
        }
        Map<String, String> map = merchantParam.getParaMap();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            bundle.putString(key, value);
        }
    }

    public String getAmount() {
        return getMapValue(SPMerchantParam.KEY_TOTAL_AMOUNT);
    }

    public String getCallbackUrl() {
        return getMapValue(SPMerchantParam.KEY_CALLBACK_URL);
    }

    public String getCountryCode() {
        return getMapValue(SPMerchantParam.KEY_COUNTRY_CODE);
    }

    public String getCurrency() {
        return getMapValue(SPMerchantParam.KEY_CURRENCY);
    }

    public String getCustId() {
        return getMapValue(SPMerchantParam.KEY_CUST_ID);
    }

    public String getDescription() {
        return getMapValue(SPMerchantParam.KEY_DESCRIPTION);
    }

    public String getExtra() {
        return getMapValue(SPMerchantParam.KEY_EXTRA);
    }

    /**
     * Concatenates with "_"; for example, merchant "m1" and order "o9" give "m1_o9", and an absent
     * value appears as the text "null".
     */
    public String getId() {
        return getMerchantId() + "_" + getOrderId();
    }

    public String getLanguage() {
        return getMapValue(SPMerchantParam.KEY_LANGUAGE);
    }

    public String getMail() {
        return getMapValue(SPMerchantParam.KEY_MAIL);
    }

    public String getMerchantId() {
        return getMapValue(SPMerchantParam.KEY_MERCHANT_ID);
    }

    public String getMobileNo() {
        return getMapValue(SPMerchantParam.KEY_MOBILE_NO);
    }

    public String getOrderId() {
        return getMapValue(SPMerchantParam.KEY_ORDER_ID);
    }

    /**
     * Returns the live map, so changes made by a caller change this object's getters and
     * serialisation.
     */
    public Map<String, String> getParaMap() {
        return paraMap;
    }

    public String getResultPageShowType() {
        String type = getMapValue(SPMerchantParam.KEY_PAY_RESULT_TYPE);
        if (TextUtils.isEmpty(type)) {
            // Matches PAY_RESULT_TYPE_SDK.
            type = "1";// 默认SDK显示
        }

        return type;
    }

    public String getReturnUrl() {
        return getMapValue(SPMerchantParam.KEY_RETURN_URL);
    }

    public String getSubject() {
        return getMapValue(SPMerchantParam.KEY_SUBJECT);
    }

    /**
     * Passes 0 as the fallback value, which covers an absent key.
     */
    public long getTimeoutInSeconds() {
        String timeoutInSeconds = getMapValue(SPMerchantParam.KEY_PAY_VALID_DURATION);
        return NumberUtils.parseLong(timeoutInSeconds, 0L);
    }

    public String getToken() {
        return getMapValue(SPMerchantParam.KEY_TOKEN);
    }

    public String toJsonString() {
        // Builds an org.json object from the map, so the output holds only string values.
        return new JSONObject(paraMap).toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : paraMap.entrySet()) {
            // Each entry is written as "[key, value], ", including a trailing separator after the
            // last one.
            sb.append("[" + entry.getKey() + ", " + entry.getValue() + "], ");
        }
        return sb.toString();
    }

    public static class Builder {
        private Map<String, String> paraMap = new HashMap<>();

        /**
         * Reports only the first missing required field because the checks form an else-if chain.
         * The build type, timeout and amount checks run only when all required fields are present.
         */
        private void checkPara() {

            // 检查参数
            if (paraMap.size() == 0) {

                // Reached when nothing was set; the later key checks are skipped.
                processInvalidPara("Invalid request params");

            } else if (isParasEmpty(KEY_MERCHANT_ID)) {
                processInvalidPara("merchantId is not present or empty");

            } else if (isParasEmpty(KEY_ORDER_ID)) {

                processInvalidPara("orderId is not present or empty");

            } else if (isParasEmpty(KEY_TOTAL_AMOUNT)) {

                processInvalidPara("totalAmount is not present or empty");

            } else if (isParasEmpty(KEY_CURRENCY)) {

                processInvalidPara("currency is not present");

            } else if (!paraMap.containsKey(KEY_SUBJECT)) {
                processInvalidPara("subject is not present");

            } else if (isParasEmpty(KEY_CUST_ID)) {

                processInvalidPara("custId is not present");

            } else if (isParasEmpty(KEY_TOKEN)) {

                processInvalidPara("token is not present");

            } else if (isParasEmpty(KEY_COUNTRY_CODE)) {

                processInvalidPara("countryCode is not present");
            } else {

                SPBuildType type = BuildTypeHolder.getBuildType();
                if (type == null) {
                    // In production this shows a toast and then the timeout and amount checks
                    // still run.
                    SPMerchantParam.processInvalidPara("You must set the buildType by SPConfigManager.setBuildType or pass the valid value by SPPayService.init.");
                }

                if (paraMap.containsKey(KEY_PAY_VALID_DURATION)) {
                    long timeoutInSeconds = 0;
                    try {
                        timeoutInSeconds = Long.parseLong(paraMap.get(KEY_PAY_VALID_DURATION));
                    } catch (Exception e) {
                        // In production the value stays 0, so a non-numeric value such as "abc"
                        // also triggers the greater-than-zero message below, giving two toasts.
                        processInvalidPara("The format timeoutInSeconds must be an integer.");
                    }

                    if (timeoutInSeconds <= 0) {
                        processInvalidPara("The value of timeoutInSeconds must be an integer greater than 0.");
                    }
                }
                String amount = paraMap.get(KEY_TOTAL_AMOUNT);
                // The amount rules are applied by PriceValidator; this line only reports its
                // verdict.
                if (!PriceValidator.isValidAmount(amount)) {
                    processInvalidPara("The amount is invalid. It must be greater than 0 and only supports numbers up to 2 decimals.");
                }
            }
        }

        private boolean isParasEmpty(String key) {
            // Treats a key mapped to null or "" the same as a missing key.
            return !paraMap.containsKey(key) || TextUtils.isEmpty(paraMap.get(key));
        }

        public Builder addParams(Map<String, String> map) {

            // Overwrites existing keys and skips the setters, so a merchant ID given here is not
            // written to preferences the way setMerchantId writes it.
            paraMap.putAll(map);
            return this;
        }

        public SPMerchantParam build() {
            try {
                // Saved before validation, so even a request that fails checkPara is persisted;
                // any error while storing is ignored.
                PrefsStore.putString("key_merchant_param", new JSONObject(paraMap).toString());
            } catch (Exception ignored) {
            }
            checkPara();
            return new SPMerchantParam(this);
        }

        public boolean isEmpty() {
            return paraMap.size() == 0;
        }

        public Builder setAmount(String amount) {
            paraMap.put(SPMerchantParam.KEY_TOTAL_AMOUNT, amount);
            return this;
        }

        public Builder setCallbackUrl(String callbackUrl) {
            paraMap.put(SPMerchantParam.KEY_CALLBACK_URL, callbackUrl);
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            paraMap.put(SPMerchantParam.KEY_COUNTRY_CODE, countryCode);
            return this;
        }

        public Builder setCurrency(String currency) {
            paraMap.put(SPMerchantParam.KEY_CURRENCY, currency);
            return this;
        }

        public Builder setCustId(String custId) {
            paraMap.put(SPMerchantParam.KEY_CUST_ID, custId);
            return this;
        }

        public Builder setDescription(String description) {
            paraMap.put(SPMerchantParam.KEY_DESCRIPTION, description);
            return this;
        }

        public Builder setExtra(String extra) {
            paraMap.put(SPMerchantParam.KEY_EXTRA, extra);
            return this;
        }

        public Builder setLanguage(String language) {
            paraMap.put(SPMerchantParam.KEY_LANGUAGE, language);
            return this;
        }

        public Builder setMail(String mail) {
            paraMap.put(SPMerchantParam.KEY_MAIL, mail);
            return this;
        }

        public Builder setMerchantId(String merchantId) {
            paraMap.put(SPMerchantParam.KEY_MERCHANT_ID, merchantId);
            // Side effect on every call; SPPayService later overwrites the same key with the
            // combined merchant-and-order ID.
            PrefsStore.putString("key_merchant_id", merchantId);
            return this;
        }

        public Builder setMobileNo(String mobileNo) {
            paraMap.put(SPMerchantParam.KEY_MOBILE_NO, mobileNo);
            return this;
        }

        public Builder setOrderId(String orderId) {
            paraMap.put(SPMerchantParam.KEY_ORDER_ID, orderId);
            return this;
        }

        public Builder setResultPageShowType(String resultPageShowType) {
            paraMap.put(SPMerchantParam.KEY_PAY_RESULT_TYPE, resultPageShowType);
            return this;
        }

        public Builder setSubject(String subject) {
            paraMap.put(SPMerchantParam.KEY_SUBJECT, subject);
            return this;
        }

        public Builder setTimeoutInSeconds(long timeoutInSeconds) {
            // Stored as text, for example 300 becomes "300"; checkPara rejects values of 0 or
            // less.
            paraMap.put(SPMerchantParam.KEY_PAY_VALID_DURATION, timeoutInSeconds + "");
            return this;
        }

        public Builder setToken(String token) {
            paraMap.put(SPMerchantParam.KEY_TOKEN, token);
            return this;
        }
    }
}

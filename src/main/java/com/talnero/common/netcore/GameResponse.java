/*
 * Result of one call: HTTP status and the reply's code, plus either the raw body as result data on
 * code 200 or the reply's msg otherwise. Setters for data and timestamp are package-private, so
 * only netcore classes fill them.
 */
package com.talnero.common.netcore;

public class GameResponse {
    private int mHttpStatus;
    private int mResultCode;
    private Object mResultData;
    private String mErrorMsg;
    /**
     * 0 when the reply had no timestamp field.
     */
    private long mTimestamp;

    public GameResponse(int httpStatus, int resultCode) {
        mHttpStatus = httpStatus;
        mResultCode = resultCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public int getHttpStatus() {
        return mHttpStatus;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Object getResultData() {
        return mResultData;
    }

    public void setErrorMsg(String msg) {
        this.mErrorMsg = msg;
    }

    long getTimestamp() {
        return mTimestamp;
    }

    void setResultData(Object resultData) {
        this.mResultData = resultData;
    }

    void setTimestamp(long time) {
        this.mTimestamp = time;
    }

}

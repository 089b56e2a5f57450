/*
 * Mutable description of one call, holding function name, params, method and host, which
 * GameMobileClient reads when sending. It also carries the IOException attempt count that the
 * client advances across retries, so resending an instance starts from the count it already
 * reached.
 */
package com.talnero.common.netcore;

import java.util.Map;

public class GameRequest {
    private String function;
    /**
     * May be null; doGet then logs null and passes null to HttpClient.
     */
    private Map<String, String> params;
    private EMethod method;
    private IHost host;
    /**
     * Starts at 1 for the first attempt; GameMobileClient stops retrying once it exceeds 3.
     */
    private int mEofRetryCnt = 1;
    private long sumCrruentTime = 0;

    public EMethod getEMethod() {
        return method;
    }

    public String getFunction() {
        return function;
    }

    public IHost getHost() {
        return host;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public long getSumCrruentTime() {
        return sumCrruentTime;
    }

    public int getmEofRetryCnt() {
        return mEofRetryCnt;
    }

    public void setEMethod(EMethod requestMethod) {
        this.method = requestMethod;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setHost(IHost host) {
        this.host = host;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setSumCrruentTime(long sumCrruentTime) {
        this.sumCrruentTime = sumCrruentTime;
    }

    public void setmEofRetryCnt(int mEofRetryCnt) {
        this.mEofRetryCnt = mEofRetryCnt;
    }
}

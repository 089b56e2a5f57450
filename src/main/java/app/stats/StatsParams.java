/*
 * Fluent builder for string event attributes: each setter writes a fixed key and returns the same
 * builder, and getParams hands out the live map, so later puts still show up in it.
 */
package app.stats;

import java.util.HashMap;
import java.util.Map;

public class StatsParams {
    private Map<String, String> params = new HashMap<>();

    public StatsParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public StatsParams setPayNo(String value) {
        return put("payNo", value);
    }

    public StatsParams setStatus(String value) {
        return put("status", value);
    }

    public StatsParams setOrderId(String value) {
        return put("orderId", value);
    }

    /**
     * Stored as a decimal string, so 1500 becomes "1500".
     */
    public StatsParams setDuration(long value) {
        return put("duration", "" + value);
    }

    public StatsParams setTradeNo(String id) {
        return put("tradeNo", id);
    }

    public Map<String, String> getParams() {
        return params;
    }
}

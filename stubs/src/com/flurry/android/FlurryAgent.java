// Stand-in for the Flurry analytics SDK: keeps its API key and the events it is given; sends nothing.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Flurry's FlurryAgent (the analytics SDK): only the members the SDK calls. It sends
 * nothing; it keeps the API key it was built with and each call it gets ("name params"), for tests.
 */
public final class FlurryAgent {
    public static volatile String apiKey;
    public static final List<String> events = new ArrayList<>();

    public static synchronized void logEvent(String eventId) {
        events.add(eventId);
    }

    public static synchronized void logEvent(String eventId, Map<String, String> parameters) {
        events.add(eventId + " " + parameters);
    }

    public static synchronized void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        events.add(eventId + " " + parameters + (timed ? " timed" : ""));
    }

    public static synchronized void endTimedEvent(String eventId) {
        events.add(eventId + " end");
    }

    public static synchronized void logPayment(String productName, String productId, int quantity, double price,
                                               String currency, String transactionId, Map<String, String> parameters) {
        events.add("payment " + productName + " " + productId + " " + quantity + " " + price + " " + currency + " "
                + transactionId + " " + parameters);
    }

    public static final class Builder {
        /**
         * Both options are ignored in this stub, unlike Flurry's builder.
         */
        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public void build(Context context, String key) {
            apiKey = key;
        }
    }
}

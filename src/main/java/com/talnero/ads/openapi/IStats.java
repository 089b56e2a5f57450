/*
 * Sink for analytics events with four callbacks, each given a context, an event key and a string
 * map; the special variant also takes a class.
 */
package com.talnero.ads.openapi;

import android.content.Context;

import java.util.HashMap;

public interface IStats {
    void onEvent(Context context, String key, HashMap<String, String> args);
    void onHighRandomEvent(Context context, String key, HashMap<String, String> args);
    void onRandomEvent(Context context, String key, HashMap<String, String> args);
    void onSpecialEvent(Context context, String key, HashMap<String, String> args, Class<?> send);
}

/*
 * Debug and verbose logging that writes to the Android log only while the aggregation environment
 * is Test.
 */
package com.talnero.aggregationsdk;

import android.util.Log;

public class SHAREitLog {

    public static void d(String tag, String msg) {
        if (SHAREitAggregation.getEnv() == SHAREitEnv.Test) {
            Log.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (SHAREitAggregation.getEnv() == SHAREitEnv.Test) {
            Log.v(tag, msg);
        }
    }

}

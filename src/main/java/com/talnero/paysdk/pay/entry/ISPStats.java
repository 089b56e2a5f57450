/*
 * Hook through which payment events are passed to an outside statistics sink.
 */
package com.talnero.paysdk.pay.entry;

import android.content.Context;

import java.util.HashMap;

public interface ISPStats {

    public abstract void onEvent(Context context, String eventName, HashMap<String, String> params);
}

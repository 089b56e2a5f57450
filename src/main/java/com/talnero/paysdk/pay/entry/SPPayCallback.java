/*
 * Receives the final payment code, order ID, message and extra data.
 */
package com.talnero.paysdk.pay.entry;

public interface SPPayCallback {
    void onResult(int code, String orderId, String message, String extra);
}

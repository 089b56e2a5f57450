package com.talnero.paysdk.pay.entry;

/**
 * Receives the final payment outcome for an order.
 */
public interface SPPayCallback {
    void onResult(int statusCode, String txnNo, String orderId, String extra);
}

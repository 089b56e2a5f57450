package com.talnero.paysdk.web;

/**
 * One bridge call that answers later: the page's callback to send the answers to.
 */
class HybridServiceSession {
    /**
     * The page's callback; fixed for the session.
     */
    final String callbackId;

    HybridServiceSession(String callbackId) {
        this.callbackId = callbackId;
    }
}

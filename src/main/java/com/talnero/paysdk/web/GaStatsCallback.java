/*
 * Forwards each event JSON reported by a stats upload to the page as a "GAStats" event, using the
 * host that the subscribing action last stored.
 */
package com.talnero.paysdk.web;

import app.stats.StatsManager;

class GaStatsCallback implements StatsManager.UploadCallback {

    final HybridServiceHelper.EventSubscribeAction owner;

    GaStatsCallback(HybridServiceHelper.EventSubscribeAction owner) {
        this.owner = owner;
    }

    @Override
    public void onUploaded(String eventJson) {
        owner.host.dispatchEvent("GAStats", eventJson);
    }
}

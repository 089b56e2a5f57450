/*
 * Handles a connectivity change for an AdManager. The first event is skipped through an atomic
 * compareAndSet on ignoreFirst, so only one task skips it. After that, a connected check resets
 * the owner's state and refreshes every layer.
 */
package com.talnero.ads.base;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

class ConnectivityTask extends TaskHelper.NamedTask {
    final AdManager owner;

    ConnectivityTask(AdManager owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void execute() {
        if (owner.state.ignoreFirst.compareAndSet(true, false)) {
            Logger.i("AD.Context", "onReceive() CONNECTIVITY_ACTION Ignore first");
            return;
        }

        boolean connected = owner.state.checkConnected(true);
        if (!connected) {
            return;
        }

        owner.state.reset();
        for (AdLayer layer : owner.state.layers.values()) {
            layer.refresh();
        }
    }
}

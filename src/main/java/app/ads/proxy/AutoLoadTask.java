/*
 * Background task, submitted by the network receiver, that triggers auto-loading of all
 * full-screen ad types with the reason "network".
 */
package app.ads.proxy;

import ad.lib.util.TaskHelper;

import com.talnero.ads.loader.helper.FullScreenAdHelper;

class AutoLoadTask extends TaskHelper.NamedTask {
    final NetworkChangeReceiver receiver;

    AutoLoadTask(NetworkChangeReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void execute() {
        FullScreenAdHelper.loadAutoAllTypes("network");
    }

}

/*
 * Listens for connectivity-change broadcasts and submits an AutoLoadTask when the network is
 * connected, so full-screen ads load in the background. A shared flag in ActivityHolder makes it
 * swallow the first qualifying broadcast.
 */
package app.ads.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import ad.lib.util.IoUtils;
import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

final class NetworkChangeReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, Intent intent) {
        Logger.debug("AD.ShareItAdProxy", "mNetworkChangeReceiver#onReceive isFirstReceiveNetChange = " + ActivityHolder.firstReceiveNetChange.get());
        // Null intents, intents without an action, and any action other than the connectivity
        // change are ignored.
        if ((intent == null) || intent.getAction() == null || !intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            return;
        }
        // compareAndSet flips the flag from true to false atomically, so exactly one broadcast is
        // skipped each time the flag is true, even with concurrent deliveries.
        if (ActivityHolder.firstReceiveNetChange.compareAndSet(true, false)) {
            return;
        }
        // Check network state and load in background
        if (IoUtils.isNetworkConnected(context)) {
            // We have network, trigger auto-load for full-screen ads
            TaskHelper.submitTask(new AutoLoadTask(this));
        }
    }
}

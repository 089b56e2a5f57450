/*
 * Finishes the registrar's activity when the exit action arrives by local broadcast, but only if
 * the weak reference still holds the activity.
 */
package app.ui;

import app.util.WeakRefUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitReceiver extends BroadcastReceiver {
    final ExitSelfRegistrar registrar;

    ExitReceiver(ExitSelfRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, although the registrar's filter admits only this one.
        if ("com.talnero.paysdk.action.EXIT_SELF".equals(intent.getAction())) {
            if (WeakRefUtils.isReferenceAlive(this.registrar.activityRef)) {
                this.registrar.activityRef.get().finish();
            }
        }
    }
}

/*
 * Lets an activity close itself when a local exit broadcast arrives, holding it only through a
 * weak reference. register and unregister flip an atomic flag, so each acts once per change of
 * state: a second register without an unregister does nothing, and unregister before register does
 * nothing.
 */
package app.ui;

import app.util.WeakRefUtils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExitSelfRegistrar {
    private BroadcastReceiver receiver;
    private AtomicBoolean registered;
    /**
     * Package-visible for the receiver, which reads it when the broadcast arrives.
     */
    WeakReference<Activity> activityRef;

    public ExitSelfRegistrar(Activity activity) {
        this.registered = new AtomicBoolean(false);
        this.receiver = new ExitReceiver(this);
        this.activityRef = new WeakReference<>(activity);
    }

    public void register() {
        // compareAndSet lets only one concurrent caller through. Exceptions from the broadcast
        // manager are swallowed here and in unregister.
        if (this.registered.compareAndSet(false, true)) {
            if (WeakRefUtils.isReferenceAlive(this.activityRef)) {
                try {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.talnero.paysdk.action.EXIT_SELF");
                    LocalBroadcastManager.getInstance(this.activityRef.get())
                            .registerReceiver(this.receiver, filter);
                } catch (Exception e) {
                    // ignore for finish activity
                }
            }
        }
    }

    public void unregister() {
        if (this.registered.compareAndSet(true, false)) {
            if (WeakRefUtils.isReferenceAlive(this.activityRef)) {
                try {
                    LocalBroadcastManager.getInstance(this.activityRef.get())
                            .unregisterReceiver(this.receiver);
                } catch (Exception e) {
                    // ignore for finish activity
                }
            }
        }
    }
}

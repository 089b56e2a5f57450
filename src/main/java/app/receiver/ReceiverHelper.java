/*
 * Registers one GlobalReceiver on the application context under three filters, so its onReceive
 * sees screen and power events, package changes and media mounts. Calling init twice registers a
 * second receiver.
 */
package app.receiver;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers GlobalReceiver for the system broadcasts it acts on; screen and user-present
 * broadcasts reach only receivers registered at run time.
 */
public class ReceiverHelper {

    public static void init(Application application) {
        GlobalReceiver receiver = new GlobalReceiver();
        IntentFilter device = new IntentFilter();
        device.addAction(Intent.ACTION_SCREEN_ON);
        device.addAction(Intent.ACTION_SCREEN_OFF);
        device.addAction(Intent.ACTION_USER_PRESENT);
        device.addAction(Intent.ACTION_POWER_CONNECTED);
        application.registerReceiver(receiver, device);

        IntentFilter packages = new IntentFilter();
        packages.addAction(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, and only a filter naming that scheme
        // matches them.
        packages.addDataScheme("package");
        application.registerReceiver(receiver, packages);

        IntentFilter media = new IntentFilter();
        media.addAction(Intent.ACTION_MEDIA_MOUNTED);
        media.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry a file: URI, so this filter needs the file scheme.
        media.addDataScheme("file");
        application.registerReceiver(receiver, media);
    }
}

/*
 * Schedules a single wake-up broadcast to receiverClass ten hours after each updateAlarm call and
 * replaces any pending one. receiverClass must be assigned before the call, or nothing is
 * scheduled.
 */
package app.lannerex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.assertion.Logger;

import java.util.Date;

public class AlarmScheduler {

    public static Class receiverClass;

    public static synchronized void updateAlarm(Context context) {
        try {
            AlarmManager am = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            // Returns without doing anything when there is no receiver class, so any earlier alarm
            // stays in place.
            if (null == am || receiverClass == null) {
                return;
            }

            Intent intent = new Intent("com.talnero.lannerex.action.LANNEREX_ALARM");
            intent.setPackage(context.getPackageName());
            intent.setComponent(new ComponentName(context.getPackageName(), receiverClass.getName()));

            PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // getBroadcast uses the same request code and explicit component, so it matches the
            // earlier PendingIntent and cancel removes the previous alarm before set re-arms it.
            am.cancel(pi);

            // next trigger 10 hours from now
            long nextCheckTime = System.currentTimeMillis() + 36000000L;
            am.set(AlarmManager.RTC_WAKEUP, nextCheckTime, pi);

            Logger.log("LannerexAlarm", "update alarm: " + new Date(nextCheckTime).toString());
        } catch (Throwable th) {
            // scheduling failures are ignored
        }
    }

}

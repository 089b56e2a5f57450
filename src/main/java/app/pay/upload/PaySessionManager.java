/*
 * Keeps the process-wide table of payment sessions keyed by int and runs one-time SDK setup.
 * Sessions are added, looked up and removed by key. saveAll writes each one to preferences under
 * its key as a decimal string, and restoreSession reads it back only when the key is not already
 * in memory. init sets up logging, the app context, timers and startup services once per process;
 * the three-argument form also records the game id and the stats hook that PayResultHandler uses.
 */
package app.pay.upload;

import android.app.Application;
import android.text.TextUtils;
import android.util.SparseArray;

import app.assertion.Logger;
import app.pay.config.BuildTypeHolder;
import app.context.AppContext;
import app.crash.CrashReporter;
import app.store.PayTimer;
import app.store.PrefsStore;
import app.stats.StatsManager;

import com.talnero.paysdk.base.activity.ActivityTracker;
import com.talnero.paysdk.pay.entry.ISPStats;
import com.talnero.paysdk.service.SPPreLoadWebService;

public class PaySessionManager {
    /**
     * Only the init methods are synchronized; the session table itself has no locking.
     */
    private SparseArray<PaySession> sessions = new SparseArray<>();
    private boolean initialized = false;
    private ISPStats stats;

    /**
     * The instance is created on the first getInstance call, and class initialization makes that
     * creation thread-safe.
     */
    private static class Holder {
        public static PaySessionManager INSTANCE = new PaySessionManager();
    }

    public static PaySessionManager getInstance() {
        return Holder.INSTANCE;
    }

    public void removeSession(int sessionKey) {
        sessions.remove(sessionKey);
    }

    /**
     * Returns the live table rather than a copy, so callers' changes affect the manager.
     */
    public SparseArray<PaySession> getSessions() {
        return sessions;
    }

    /**
     * Each key is stored as its decimal string, for example key 42 under "42", which is the form
     * restoreSession looks up. removeSession does not delete an entry already saved here.
     */
    public void saveAll() {
        for (int i = 0; i < sessions.size(); i++) {
            int key = sessions.keyAt(i);
            PaySession session = sessions.get(key);
            if (session != null) {
                String jsonStr = session.toJsonString();
                Logger.log("SPPayManager", "onSave: [" + key + "]=" + jsonStr);
                PrefsStore.putString(key + "", jsonStr);
            }
        }
    }

    public ISPStats getStats() {
        return stats;
    }

    public void addSession(int sessionKey, PaySession session) {
        sessions.put(sessionKey, session);
    }

    /**
     * Keys joined with a trailing ';', for example keys 3 and 7 give "3;7;"; an empty table gives
     * "".
     */
    public String getSessionKeys() {
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < sessions.size(); i++) {
            keys.append(sessions.keyAt(i) + ";");
        }
        return keys.toString();
    }

    public void restoreSession(int sessionKey) {
        if (sessions.get(sessionKey) == null) {
            String jsonStr = PrefsStore.getString(sessionKey + "");
            if (!TextUtils.isEmpty(jsonStr)) {
                Logger.log("SPPayManager", "onRestore: [" + sessionKey + "]=" + jsonStr);
                PaySession session = PaySession.fromJsonString(jsonStr);
                // A failed parse stores null under the key, so getSession still returns null for
                // it.
                sessions.put(sessionKey, session);
            }
        }
    }

    public PaySession getSession(int sessionKey) {
        return sessions.get(sessionKey);
    }

    public synchronized void init(Application context) {
        // The initialized flag makes every later call do nothing here, including calls made
        // through the three-argument form.
        if (!initialized) {
            initialized = true;

            if (BuildTypeHolder.isProd()) {
                Logger.setLevel(5);
            } else {
                Logger.setLevel(2);
            }

            Logger.setTag("DemoPaySDK.");

            // An app context set earlier is kept.
            if (AppContext.get() == null) {
                AppContext.set(context);
            }

            PayTimer.markAppStart();

            StatsManager.getInstance().sendSdkEvent(null, "VE_Click", "/App/Start/0", null);

            // With a null context only logging, timers and the start event run; activity tracking,
            // preloading, crash reporting and the exception upload are skipped.
            if(context != null) {
                ActivityTracker.getInstance().register(context);
                SPPreLoadWebService.preloadUrls(context);
                CrashReporter.install(context);
                ExceptionUploadHelper.uploadException(context);
            }
        }
    }

    public synchronized void init(Application context, String gameId, ISPStats stats) {
        // The one-time part runs only once, but the game id and stats hook are overwritten on
        // every call.
        init(context);
        PrefsStore.putString("ad_app_id", gameId);
        this.stats = stats;
    }
}

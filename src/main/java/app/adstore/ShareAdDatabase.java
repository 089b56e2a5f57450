/*
 * Keeps one process-wide SQLite helper for the events table and lets callers count and insert
 * named, timestamped events. Each public call opens a handle through the helper and stores it in a
 * shared field that close later releases. It then hands that handle to the EventStore, which runs
 * the actual query. Failures are logged and turned into a count of 0 or a false result instead of
 * being thrown.
 */
package app.adstore;

import ad.lib.util.AppContext;
import ad.lib.util.Logger;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

public final class ShareAdDatabase extends SQLiteOpenHelper {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * helper.
     */
    private static volatile ShareAdDatabase instance;
    /**
     * Last handle opened by countEvents or insertEvent; each call overwrites it, and close shuts
     * it down.
     */
    private SQLiteDatabase database = null;
    private EventStore eventStore = new EventStore();

    protected ShareAdDatabase(Context context) {
        // SQLiteOpenHelper compares version 9 with the version stored on the device; a higher
        // stored number leads to onDowngrade and a lower one to onUpgrade, and both wipe the
        // events table.
        this(context, "sharead.db", null, 9);
    }

    public static ShareAdDatabase getInstance() {
        if (instance == null) {
            synchronized (ShareAdDatabase.class) {
                if (instance == null) {
                    instance = new ShareAdDatabase(AppContext.get());
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 for a null or empty name, or when opening or querying throws, so callers cannot
     * tell an error from no matching events.
     */
    public int countEvents(String name, long since) {
        int count = 0;
        if (!TextUtils.isEmpty(name)) {
            try {
                this.database = getReadableDatabase();
                count = this.eventStore.countEvents(this.database, name, since);
            } catch (Exception e) {
                Logger.debug("AD.Database", "get event count error", e);
            }
        }
        return count;
    }

    @Override
    public synchronized void close() {
        try {
            super.close();
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
                this.database = null;
            }
        } catch (Exception e) {
            Logger.error("AD.Database", e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Start time, used only for the elapsed-milliseconds debug log below.
        long currentTimeMillis = System.currentTimeMillis();
        // A failed CREATE is only logged, so the open still completes even though the table may be
        // missing.
        try {
            db.execSQL(EventsSchema.CREATE_TABLE_SQL);
        } catch (Exception e) {
            Logger.info("AD.Database", "Database create error  : " + e.getMessage());
        }
        Logger.debug("AD.Database", " ShareAdDatabase onCreate  consuming : " + (System.currentTimeMillis() - currentTimeMillis));
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Drops and recreates the table, discarding every stored event; any exception here is
            // swallowed.
            db.execSQL("drop table if exists events");
            onCreate(db);
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.info("AD.Database", "Database upgrade ver  : " + oldVersion);
        try {
            // Upgrades do not migrate data: all events are dropped and the table is rebuilt.
            db.execSQL("drop table if exists events");
            onCreate(db);
        } catch (Exception e) {
            Logger.info("AD.Database", "Database upgrade error  : " + e.getMessage());
            // The drop and create are tried once more outside any catch, so a second failure
            // propagates and aborts the open.
            db.execSQL("drop table if exists events");
            onCreate(db);
        }
    }

    protected ShareAdDatabase(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    public boolean insertEvent(String name, long timestamp) {
        boolean inserted = false;
        if (!TextUtils.isEmpty(name)) {
            try {
                // A writable handle is needed for the insert; it also replaces the cached field
                // that close reads.
                this.database = getWritableDatabase();
                this.database.beginTransaction();
                try {
                    inserted = this.eventStore.insertEvent(this.database, name, timestamp);
                    // Only a true result marks the transaction successful; a false result or an
                    // exception lets endTransaction roll the insert back.
                    if (inserted) {
                        this.database.setTransactionSuccessful();
                    }
                } catch (Exception e) {
                    Logger.debug("AD.Database", "insert event error", e);
                    inserted = false;
                } finally {
                    // Runs on every path so the transaction begun above is always ended.
                    this.database.endTransaction();
                }
            } catch (Exception e2) {
                Logger.debug("AD.Database", "insert event error", e2);
                inserted = false;
            }
        }
        return inserted;
    }
}

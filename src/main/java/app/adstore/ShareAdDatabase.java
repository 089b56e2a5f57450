package app.adstore;

import ad.lib.util.AppContext;
import ad.lib.util.Logger;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

public final class ShareAdDatabase extends SQLiteOpenHelper {
    private static volatile ShareAdDatabase instance;
    private SQLiteDatabase database = null;
    private EventStore eventStore = new EventStore();

    protected ShareAdDatabase(Context context) {
        // Schema version 9. Any version change drops the events table and recreates it, discarding
        // stored events.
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
     * Returns 0 for an empty name or on any read error.
     */
    public int countEvents(String str, long j) {
        int i = 0;
        if (!TextUtils.isEmpty(str)) {
            try {
                this.database = getReadableDatabase();
                i = this.eventStore.countEvents(this.database, str, j);
            } catch (Exception e) {
                Logger.debug("AD.Database", "get event count error", e);
            }
        }
        return i;
    }

    /**
     * super.close() runs first, then the cached handle is closed if it is still open and cleared.
     */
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
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            sQLiteDatabase.execSQL(EventsSchema.CREATE_TABLE_SQL);
        } catch (Exception e) {
            Logger.info("AD.Database", "Database create error  : " + e.getMessage());
        }
        Logger.debug("AD.Database", " ShareAdDatabase onCreate  consuming : " + (System.currentTimeMillis() - currentTimeMillis));
    }

    @Override
    public void onDowngrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        try {
            sQLiteDatabase.execSQL("drop table if exists events");
            onCreate(sQLiteDatabase);
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        Logger.info("AD.Database", "Database upgrade ver  : " + i);
        try {
            sQLiteDatabase.execSQL("drop table if exists events");
            onCreate(sQLiteDatabase);
        } catch (Exception e) {
            Logger.info("AD.Database", "Database upgrade error  : " + e.getMessage());
            // This is a single second attempt, and an exception here propagates to the open call.
            sQLiteDatabase.execSQL("drop table if exists events");
            onCreate(sQLiteDatabase);
        }
    }

    protected ShareAdDatabase(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str, cursorFactory, i);
    }

    /**
     * The insert commits only when the store reports success. Otherwise endTransaction rolls it
     * back. Returns false for an empty name or any error.
     */
    public boolean insertEvent(String str, long j) {
        boolean z = false;
        if (!TextUtils.isEmpty(str)) {
            try {
                this.database = getWritableDatabase();
                this.database.beginTransaction();
                try {
                    z = this.eventStore.insertEvent(this.database, str, j);
                    if (z) {
                        this.database.setTransactionSuccessful();
                    }
                } catch (Exception e) {
                    Logger.debug("AD.Database", "insert event error", e);
                    z = false;
                } finally {
                    this.database.endTransaction();
                }
            } catch (Exception e2) {
                Logger.debug("AD.Database", "insert event error", e2);
                z = false;
            }
        }
        return z;
    }
}

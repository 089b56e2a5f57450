/*
 * SQLite helper for the pay database, which holds the hybrid key-value table and the exception log
 * table. Key-value calls are forwarded to a HybridStore built on this helper. The exception
 * methods read and write the exception table directly, each synchronized on this instance. The
 * single instance is built lazily from the context returned by AppContext.
 */
package app.pay.storage;

import app.core.AppContext;
import app.task.HexUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

public class PayDatabase extends SQLiteOpenHelper implements KeyValueStore {

    private HybridStore hybridStore;
    /**
     * volatile, so a thread that reads the reference in the unlocked check of getInstance also
     * sees the fully constructed object.
     */
    private static volatile PayDatabase instance;

    private PayDatabase(Context context) {
        // Schema version 1. onUpgrade does nothing, so raising the version would keep the existing
        // tables unchanged.
        super(context, "SHAREitPay.db", null, 1);
        // HybridStore keeps this helper and opens the database through it on each call.
        this.hybridStore = new HybridStore(this);
    }

    /**
     * Double-checked lazy singleton built on the application context.
     */
    public static PayDatabase getInstance() {
        if (instance == null) {
            synchronized (PayDatabase.class) {
                if (instance == null) {
                    instance = new PayDatabase(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    @Override // SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(DbSchema.createHybridTableSql);
            db.execSQL(DbSchema.createExceptionTableSql);
        } catch (SQLException e) {
        }
    }

    @Override // SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override // KeyValueStore
    public Object get(String key) {
        return this.hybridStore.get(key);
    }

    @Override // KeyValueStore
    public void put(String key, Object value) {
        this.hybridStore.put(key, value);
    }

    @Override // KeyValueStore
    public boolean clear() {
        return this.hybridStore.clear();
    }

    @Override // KeyValueStore
    public boolean remove(String key) {
        return this.hybridStore.remove(key);
    }

    @Override // KeyValueStore
    public boolean contains(String key) {
        return this.hybridStore.contains(key);
    }

    @Override // KeyValueStore
    public boolean removeStartsWith(String prefix) {
        return this.hybridStore.removeStartsWith(prefix);
    }

    public synchronized boolean insertException(ExceptionInfo exInfo) {
        ContentValues insertValues = ExceptionInfo.toContentValues(exInfo);
        try {
            // insert returns -1 on failure, which maps to false; an SQLiteException while opening
            // the database or inserting also gives false.
            return getWritableDatabase().insert("exception", null, insertValues) != -1;
        } catch (SQLiteException e) {
            return false;
        }
    }

    public synchronized ExceptionInfo getLastException() {
        Cursor cursor = null;
        try {
            // Sorts by descending _id with a limit of one row, so this returns the most recently
            // inserted exception. It returns null for an empty table or an SQLiteException.
            cursor = getReadableDatabase().query("exception", DbSchema.exceptionColumns, null, null, null, null, "_id DESC", String.valueOf(1));
            if (cursor.moveToNext()) {
                return ExceptionInfo.fromCursor(cursor);
            }
            return null;
        } catch (SQLiteException e) {
            return null;
        } finally {
            HexUtils.closeQuietly(cursor);
        }
    }

    public synchronized boolean deleteException(String id) {
        if (!TextUtils.isEmpty(id)) {
            try {
                // true only when at least one row was deleted, so an empty id, an unknown id or an
                // SQLException all give false.
                if (getReadableDatabase().delete("exception", "_id = ?", new String[]{id}) != 0) {
                    return true;
                }
            } catch (SQLException e) {
            }
        }
        return false;
    }
}

/*
 * Implements the key-value store on the hybrid table, keeping each key's text in the content
 * column. get and put query by key under this object's lock; put then updates the matching row or
 * inserts a new one. remove and removeStartsWith delete rows by exact key or by prefix. Database
 * errors are swallowed: get returns null, put does nothing, and the boolean methods return false.
 */
package app.pay.storage;

import app.task.HexUtils;
import app.task.text.StringFormatter;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class HybridStore implements KeyValueStore {
    private PayDatabase database;

    public HybridStore(PayDatabase database) {
        this.database = database;
    }

    private ContentValues buildValues(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("content", value);
        return values;
    }

    @Override // KeyValueStore
    public Object get(String key) {
        String content = null;
        Cursor cursor = null;
        // Produces the clause "key = ?", so the key is bound as an argument instead of being
        // spliced into the SQL.
        String where = StringFormatter.format("%s = ?", new Object[]{"key"});
        String[] args = {key};
        String[] columns = {"key", "content"};
        synchronized (this) {
            try {
                SQLiteDatabase db = this.database.getReadableDatabase();
                cursor = db.query("hybrid", columns, where, args, null, null, null);
                // Only the first matching row is read. With no matching row the result stays null,
                // the same result as a stored NULL.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("content");
                    content = cursor.getString(index);
                }
            } catch (Exception e) {
            } finally {
                HexUtils.closeQuietly(cursor);
            }
        }
        return content;
    }

    @Override // KeyValueStore
    public void put(String key, Object value) {
        Cursor cursor = null;
        String where = StringFormatter.format("%s = ?", new Object[]{"key"});
        String[] args = {key};
        synchronized (this) {
            try {
                SQLiteDatabase db = this.database.getWritableDatabase();
                cursor = db.query("hybrid", DbSchema.hybridColumns, where, args, null, null, null);
                // The cast means put takes only String values or null. Any other type throws
                // ClassCastException, which the catch below swallows, so nothing is stored.
                ContentValues values = buildValues(key, (String) value);
                // Update the existing row for this key, otherwise insert a new one
                if (cursor.moveToFirst()) {
                    db.update("hybrid", values, where, args);
                } else {
                    db.insert("hybrid", null, values);
                }
            } catch (Exception e) {
            } finally {
                HexUtils.closeQuietly(cursor);
            }
        }
    }

    @Override // KeyValueStore
    public boolean clear() {
        try {
            // Deletes every row of the hybrid table but keeps the table itself.
            this.database.getWritableDatabase().execSQL("DELETE FROM hybrid");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override // KeyValueStore
    public boolean contains(String key) {
        return false;
    }

    @Override // KeyValueStore
    public boolean remove(String key) {
        String where = StringFormatter.format("%s = ?", new Object[]{"key"});
        String[] args = {key};
        synchronized (this) {
            try {
                // Returns true even when no row matched, because the delete count is not checked.
                this.database.getWritableDatabase().delete("hybrid", where, args);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    @Override // KeyValueStore
    public boolean removeStartsWith(String prefix) {
        String[] args = {prefix};
        synchronized (this) {
            try {
                // Both ?1 markers bind to the prefix, so a row matches when the first
                // length(prefix) characters of key equal the prefix. For example, prefix "pay_"
                // removes "pay_token" but not "xpay_". Because substr is used instead of LIKE, %
                // and _ in the prefix match only themselves.
                this.database.getWritableDatabase().delete("hybrid", "substr(key, 1, length(?1)) = ?1", args);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }
}

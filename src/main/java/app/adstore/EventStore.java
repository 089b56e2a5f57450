package app.adstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Reads and writes the events table. */
final class EventStore {

    /** How many events of the name happened at or after the time. */
    int countEvents(SQLiteDatabase db, String name, long since) {
        // The bound is inclusive: an event stamped exactly at since is counted.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM events WHERE name = ? AND timestamp >= ?",
                new String[]{name, String.valueOf(since)});
        try {
            // An empty result counts as 0. The cursor is closed even if reading throws.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    boolean insertEvent(SQLiteDatabase db, String name, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("timestamp", timestamp);
        // Returns false when SQLite reports a failed insert (row id -1).
        return db.insert("events", null, values) != -1;
    }
}

/*
 * SQLite helper for the adcache database at schema version 1, which owns the single
 * sharemob_ad_cache table; it creates that table and deletes rows by key.
 */
package app.ads.cache.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ad.lib.util.Logger;

public class AdCacheHelper extends SQLiteOpenHelper {

    public AdCacheHelper(Context context) {
        super(context, "adcache", null, 1);
    }

    /**
     * Returns false only when opening the database or the delete throws; a key that matches no row
     * still gives true. Because key is UNIQUE, at most one row is removed.
     */
    public boolean deleteByKey(String key) {
        boolean result = true;
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.delete("sharemob_ad_cache", "key=?", new String[]{key});
        } catch (Exception e) {
            Logger.debugException("AdCacheHelper", e);
            result = false;
        }
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS sharemob_ad_cache (key TEXT NOT NULL UNIQUE,p_id TEXT NOT NULL,body TEXT,expire INTEGER NOT NULL DEFAULT 0,sdk_v TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-running onCreate leaves an existing table as it is, since it uses CREATE TABLE IF NOT
        // EXISTS.
        onCreate(db);
    }
}

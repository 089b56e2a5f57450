/*
 * Plain record for one row of the exception table. Its static helpers convert a record to
 * ContentValues for an insert and build one back from a Cursor positioned on a row. Every field is
 * a string, including the row id.
 */
package app.pay.storage;

import android.content.ContentValues;
import android.database.Cursor;

public class ExceptionInfo {
    private String id;
    private String deviceInfo;
    private String exceptionInfo;
    private String language;
    private String merchantId;
    private String userInfo;

    /**
     * Leaves out _id so that SQLite assigns the INTEGER PRIMARY KEY on insert, which means a value
     * set through setId is ignored here. A null field is stored as SQL NULL.
     */
    public static ContentValues toContentValues(ExceptionInfo exInfo) {
        ContentValues values = new ContentValues();
        values.put("device_info", exInfo.getDeviceInfo());
        values.put("exception_info", exInfo.getExceptionInfo());
        values.put("language", exInfo.getLanguage());
        values.put("merchant_id", exInfo.getMerchantId());
        values.put("user_info", exInfo.getUserInfo());
        return values;
    }

    /**
     * Reads the cursor's current row without moving the cursor, so the caller must position it
     * first. getColumnIndex returns -1 for a column that is missing from the projection, so the
     * cursor must include every column in DbSchema.exceptionColumns. _id is read as text, so the
     * integer 7 becomes "7".
     */
    public static ExceptionInfo fromCursor(Cursor cursor) {
        ExceptionInfo info = new ExceptionInfo();
        info.setId(cursor.getString(cursor.getColumnIndex("_id")));
        info.setDeviceInfo(cursor.getString(cursor.getColumnIndex("device_info")));
        info.setExceptionInfo(cursor.getString(cursor.getColumnIndex("exception_info")));
        info.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        info.setMerchantId(cursor.getString(cursor.getColumnIndex("merchant_id")));
        info.setUserInfo(cursor.getString(cursor.getColumnIndex("user_info")));
        return info;
    }

    public String getId() {
        return this.id;
    }

    public String getDeviceInfo() {
        return this.deviceInfo;
    }

    public String getExceptionInfo() {
        return this.exceptionInfo;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getMerchantId() {
        return this.merchantId;
    }

    public String getUserInfo() {
        return this.userInfo;
    }

    @Override
    public String toString() {
        // The id is not part of this text.
        return "devInfo=" + getDeviceInfo() + " expInfo=" + getExceptionInfo() + " language=" + getLanguage() + " merchantId=" + getMerchantId() + " userInfo=" + getUserInfo();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}

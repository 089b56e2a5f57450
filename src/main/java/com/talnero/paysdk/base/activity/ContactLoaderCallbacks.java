/*
 * Receives the contact URI picked through SPBridgeActivity, loads it with a CursorLoader, and
 * reads the display name and id from the cursor's first row. It then queries the phone table for
 * that contact id and keeps the first number found. The name, and the number passed through
 * StringUtils.removeSpacesAndDashes, go into a JSON object. That object is delivered to the
 * callback stored under listenerId in SPBridgeActivity.pendingCallbacks, the entry is removed, and
 * the bridge activity is finished.
 */
package com.talnero.paysdk.base.activity;

import app.util.StringUtils;

import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ContactLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final SPBridgeActivity activity;
    final Uri uri;
    /**
     * Key into SPBridgeActivity.pendingCallbacks, taken from the bridge's intent.
     */
    final int listenerId;

    ContactLoaderCallbacks(SPBridgeActivity activity, Uri uri, int listenerId) {
        this.activity = activity;
        this.uri = uri;
        this.listenerId = listenerId;
    }

    public void handleContactCursor(Loader<Cursor> loader, Cursor data) {
        // A null cursor returns at once: no callback fires and the activity is not finished.
        if (data == null) {
            return;
        }
        String userName;
        String phoneNo = null;
        Cursor phoneCur;
        ContentResolver cr = activity.getContentResolver();
        data.moveToFirst();
        userName = data.getString(data.getColumnIndex(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
        String id = data.getString(data.getColumnIndex(ContactsContract.Contacts._ID));
        // Looks up phone rows whose CONTACT_ID equals the id read from the picked contact.
        phoneCur = cr.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{String.valueOf(id)}, null);
        // Only the first matching row is used; with no row, phoneNo stays null and "userNumber" is
        // omitted.
        if (phoneCur.moveToNext()) {
            phoneNo = phoneCur.getString(phoneCur.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        try {
            JSONObject result = new JSONObject();
            result.put("userName", userName);
            if (!TextUtils.isEmpty(phoneNo)) {
                result.put("userNumber", StringUtils.removeSpacesAndDashes(phoneNo));
            }
            // The callback is removed after it fires, so a later load for the same id finds
            // nothing and delivers nothing.
            if (SPBridgeActivity.pendingCallbacks.get(listenerId) != null) {
                SPBridgeActivity.pendingCallbacks.get(listenerId).onResult(result);
                SPBridgeActivity.pendingCallbacks.remove(listenerId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (phoneCur != null) {
            phoneCur.close();
        }
        // Runs whether or not a callback was found, ending the bridge.
        activity.finish();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = new CursorLoader(activity);
        cursorLoader.setUri(uri);
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader is a CursorLoader from onCreateLoader, so the data is cast to Cursor.
        handleContactCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}

/*
 * Helpers for contacts and calls. They open the dialer with a number, read every phone row from
 * the contacts provider into JSON, and start the system contact picker for a result.
 * getPhoneContacts closes its cursor in a finally block with a quiet close helper.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.fragment.app.FragmentActivity;

import app.task.HexUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactUtils {

    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended unchanged after "tel:". ACTION_DIAL only fills in the dialer and
        // does not place the call, and startActivity throws if no activity handles it.
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }


    /**
     * Returns {"phoneList":[{"phone","name"},...]}, one entry per phone row, so a contact with two
     * numbers appears twice. Only JSONException is caught; a null cursor or a missing permission
     * throws out of the method.
     */
    public static JSONObject getPhoneContacts(Context context) {

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // Each row yields one object; a row's null number or name is stored as a missing key,
            // since JSONObject.put with null removes the key.
            while (cursor.moveToNext()) {

                JSONObject contact = new JSONObject();
                //获取手机号码
                int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String number = cursor.getString(phoneIndex);
                contact.put("phone", number);
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                String name = cursor.getString(nameIndex);
                contact.put("name", name);
                jsonArray.put(contact);
            }
            jsonObject.put("phoneList", jsonArray);
            return jsonObject;
        } catch (JSONException e) {
        } finally {
            // Runs on every exit, including the JSON error path that falls through to return null.
            HexUtils.closeQuietly(cursor);
        }

        return null;
    }

    public static void pickContact(FragmentActivity context, int requestCode){
        // The picked contact comes back through the activity's onActivityResult with this
        // requestCode.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        context.startActivityForResult(intent,requestCode);
    }
}

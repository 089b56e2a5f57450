/*
 * Converts between maps and JSON and rewrites camelCase keys with underscores, returning empty
 * results instead of throwing on bad input.
 */
package app.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapUtils {
    /**
     * Returns "" if the map cannot be converted.
     */
    public static String toJsonString(Map map) {
        String result = "";
        try {
            result = new JSONObject(map).toString();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Each key goes through StringUtils.camelToUnderscore, so "payType" becomes "pay_type". Two
     * keys that map to the same name keep the one seen later. A null map gives an empty map.
     */
    public static HashMap<String, String> toUnderscoreKeys(Map<String, String> map){
        HashMap<String,String> out = new HashMap<String, String>();

        if(map!= null){
            for (String key : map.keySet()) {
                out.put(StringUtils.camelToUnderscore(key),map.get(key));
            }
        }
        return out;
    }

    /**
     * Empty or invalid JSON gives an empty map. Values keep their JSON types: nested objects stay
     * JSONObject, and a JSON null is kept as JSONObject.NULL because opt returns that non-null
     * object.
     */
    public static Map<String, Object> jsonToMap(String value) {
        Map<String, Object> map = new HashMap<>();
        if ((!TextUtils.isEmpty(value))) {
            try {
                JSONObject ob = new JSONObject(value);
                Iterator<String> it = ob.keys();
                String key;
                while (it.hasNext()) {
                    key = it.next();
                    Object val = ob.opt(key);
                    if (val != null) {
                        map.put(key, val);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Returns null both for a missing key and for a key mapped to null.
     */
    public static Object getOrNull(Map map, Object key) {
        Object result = null;
        if (map != null && map.containsKey(key)) {
            result = map.get(key);
        }
        return result;
    }
}

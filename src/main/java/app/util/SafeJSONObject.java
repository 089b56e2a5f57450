/*
 * An org.json object with the same null-returning, self-wrapping lookups as SafeJSONArray. In
 * addition, getString and optString return null for a missing key, a JSON null, or the literal
 * text "null". Wrapped children are reparsed copies, so changes to them do not reach the parent.
 */
package app.util;

import app.assertion.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName SafeJSONObject
 * @Description JSON对象，重写getJSONArray, getJSONObject, getString, optJSONArray,
 * optJSONObject, optString 等方法：取不到或值为"null"时返回null，
 * 子数组和子对象也以Safe类型返回。
 */
public class SafeJSONObject extends JSONObject {
    public SafeJSONObject() {
        super();
    }

    public SafeJSONObject(String jsonStr) throws JSONException {
        super(jsonStr);
    }

    /**
     * Copies the source by printing and reparsing it, so the two objects do not share state.
     */
    public SafeJSONObject(JSONObject jsonobject) throws JSONException {
        super(jsonobject.toString());
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        JSONArray array = super.optJSONArray(name);

        if (array == null) {
            return null;
        }
        return new SafeJSONArray(array);
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        JSONObject jsonobject = super.optJSONObject(name);

        if (jsonobject == null) {
            return null;
        }
        return new SafeJSONObject(jsonobject);
    }

    @Override
    public String getString(String name) throws JSONException {
        // isNull is checked first because super.getString would throw for a missing key. A
        // non-string value is returned as text, so 5 becomes "5".
        if (super.isNull(name) || "null".equals(super.getString(name))) {
            return null;
        }
        return super.getString(name);
    }

    @Override
    public JSONArray optJSONArray(String name) {
        JSONArray array = super.optJSONArray(name);

        if (array == null) {
            return null;
        }
        try {
            return new SafeJSONArray(array);
        } catch (JSONException e) {
            Logger.log("", e);
        }
        return null;
    }

    @Override
    public JSONObject optJSONObject(String name) {
        JSONObject jsonobject = super.optJSONObject(name);

        if (jsonobject == null) {
            return null;
        }
        try {
            return new SafeJSONObject(jsonobject);
        } catch (JSONException e) {
            Logger.log("", e);
        }
        return null;
    }

    @Override
    public String optString(String name) {
        // {"a":"null"} gives null and {"a":"x"} gives "x"; unlike the base optString, there is no
        // "" default, so callers must handle null.
        if (super.isNull(name) || "null".equals(super.optString(name))) {
            return null;
        }
        return super.optString(name);
    }
}

/*
 * Helpers for building JSON objects and turning parsed JSON into plain Java collections. jsonToMap
 * and arrayToList call each other, so nested objects become Maps and nested arrays become Lists at
 * any depth. Other values, JSONObject.NULL included, are kept as they are. parseJsonToMap is the
 * lenient entry point that takes a string.
 */
package app.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	public static class JsonBuilder {
		/**
		 * Created on the first put, so build returns null and toJsonString returns "" when nothing
		 * was put.
		 */
		private JSONObject json;

		public JsonBuilder() {

		}

		public JsonBuilder put(String key, Object val) {
			if (json == null) {
				json = new JSONObject();
			}

			try {
				// A rejected value, such as a non-finite double, is printed and skipped, and the
				// chain keeps going.
				json.put(key, val);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return this;
		}

		public JSONObject build() {
			return json;
		}

		public String toJsonString() {
			return (json != null) ? json.toString() : "";
		}
	}

	/**
	 * Anything that is not a JSONObject, null included, gives a new empty object.
	 */
	public static JSONObject toJsonObject(Object obj) {
		if (obj instanceof JSONObject) {
			return (JSONObject) obj;
		}
		return new JSONObject();
	}

	public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
		Map<String, Object> retMap = new HashMap();
		Iterator<String> keyIterator = json.keys();

		while (keyIterator.hasNext()) {
			String k = keyIterator.next();
			Object val = json.get(k);
			if (val instanceof JSONArray) {
				val = arrayToList((JSONArray) val);
			} else if (val instanceof JSONObject) {
				val = jsonToMap((JSONObject) val);
			}
			retMap.put(k, val);
		}
		return retMap;
	}

	/**
	 * Returns an empty map for empty input or for text that does not parse as a JSON object.
	 */
	public static Map<String, Object> parseJsonToMap(String jsonString) {
		Map<String, Object> retMap = new HashMap();
		if (TextUtils.isEmpty(jsonString)) {
			return retMap;
		}

		try {
			JSONObject json = new JSONObject(jsonString);
			retMap = objectToMap(json);
		} catch (Exception e) {
		}
		return retMap;
	}
	
	public static Map<String, Object> objectToMap(JSONObject json) throws JSONException {
		Map<String, Object> retMap = new HashMap();
		// This compares references with the NULL sentinel; any real object is converted.
		if (json != JSONObject.NULL) {
			retMap = jsonToMap(json);
		}
		return retMap;
	}

	public static List<Object> arrayToList(JSONArray array) throws JSONException {
		List<Object> list = new ArrayList();
		for (int i = 0; i < array.length(); ++i) {
			Object value = array.get(i);
			if (value instanceof JSONArray) {
				value = arrayToList((JSONArray) value);
			} else if (value instanceof JSONObject) {
				value = jsonToMap((JSONObject) value);
			}
			list.add(value);
		}
		return list;
	}
}

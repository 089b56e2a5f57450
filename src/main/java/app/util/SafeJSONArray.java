/*
 * An org.json array whose nested lookups return null instead of throwing when an element is
 * missing or of another type. Children that are found come back wrapped as SafeJSONArray or
 * SafeJSONObject, so the same behaviour holds at every depth. Each wrapper is built by
 * reserialising and reparsing the child, so changes to it do not reach the parent.
 */
package app.util;

import app.assertion.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName SafeJSONArray
 * @Description JSON数组，重写getJSONArray getJSONObject optJSONArray optJSONObject
 * 等方法：取不到时返回null，子数组和子对象也以Safe类型返回。
 */
public class SafeJSONArray extends JSONArray {
	/**
	 * Copies the source by printing and reparsing it, so the new array shares no state with it.
	 */
	public SafeJSONArray(JSONArray jsonarray) throws JSONException {
		super(jsonarray.toString());
	}

	@Override
	public JSONArray getJSONArray(int index) throws JSONException {
		JSONArray array = super.optJSONArray(index);
		if (array == null) {
			return null;
		}
		// The get variants let a JSONException from building the copy propagate, while the opt
		// variants log it and return null.
		return new SafeJSONArray(array);
	}

	@Override
	public JSONObject getJSONObject(int index) throws JSONException {
		JSONObject jsonobject = super.optJSONObject(index);
		if (jsonobject == null) {
			return null;
		}
		return new SafeJSONObject(jsonobject);
	}

	@Override
	public JSONArray optJSONArray(int index) {
		JSONArray array = super.optJSONArray(index);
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
	public JSONObject optJSONObject(int index) {
		JSONObject jsonobject = super.optJSONObject(index);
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
}

/*
 * Copies a Bundle's entries into the given JSONObject, or a new one, skipping null values and
 * empty strings and putting other values as they are; a failure stops the copying but still
 * returns what was filled so far.
 */
package app.util;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Set;

import org.json.JSONObject;

public class BundleUtils {
	public static JSONObject bundleToJson(Bundle bundle, JSONObject obj) {
		JSONObject json = (obj == null) ? new JSONObject() : obj;
		
		try {
			if (bundle != null) {
				Set<String> keys = bundle.keySet();
				for (String key : keys) {
					Object value = bundle.get(key);

					if (value != null) {
						if (value instanceof String) {
							if (!TextUtils.isEmpty((String) value)) {
								json.put(key, bundle.get(key));
							}
						} else {
							json.put(key, bundle.get(key));
						}
					}
				}
			}
		} catch (Exception e) {

		}
		return json;
	}
}

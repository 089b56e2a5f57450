package app.util;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Set;

import org.json.JSONObject;

public class BundleUtils {
	/**
	 * Copies non-null bundle values into obj, or into a new object when obj is null, and returns
	 * it. Empty strings are skipped. A failure part way leaves the entries already copied.
	 */
	public static JSONObject bundleToJson(Bundle bundle, JSONObject obj) {
		JSONObject json = (obj == null) ? new JSONObject() : obj;
		
		try {
			if (bundle != null) {
				Set<String> ss = bundle.keySet();
				for (String s : ss) {
					Object so = bundle.get(s);

					if (so != null) {
						if (so instanceof String) {
							if (!TextUtils.isEmpty((String) so)) {
								json.put(s, bundle.get(s));
							}
						} else {
							json.put(s, bundle.get(s));
						}
					}
				}
			}
		} catch (Exception e) {

		}
		return json;
	}
}

/*
 * Parses a JSON config holding preload URLs with retry settings for each URL, plus a usePreload
 * flag, and builds the minimal JSON for one URL. Parse errors are printed and leave the defaults:
 * no URL list, with preloading on.
 */
package app.upi.preload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreloadConfig {
    private String json;
    public List<PreloadUrl> preloadUrls;
    private boolean usePreload = true;
    /**
     * A missing preloadUrls array throws before isUsePreload is read, so usePreload stays true. An
     * entry without a url stops the loop and keeps the entries read before it.
     */
    public PreloadConfig(String param) {
        json = param;
        try {
            JSONObject object = new JSONObject(param);
            JSONArray array = object.getJSONArray("preloadUrls");
            if (array != null && array.length() > 0) {
                preloadUrls = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    PreloadUrl preloadUrl = new PreloadUrl();
                    preloadUrl.url = array.getJSONObject(i).getString("url");
                    preloadUrl.needRetry = array.getJSONObject(i).optBoolean("needRetry");
                    // optBoolean and optInt default to false and 0, so an entry without retry
                    // settings never retries.
                    preloadUrl.maxRetryCnt = array.getJSONObject(i).optInt("maxRetryCnt");
                    preloadUrls.add(preloadUrl);

                }
            }
            usePreload = object.optBoolean("isUsePreload", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public PreloadUrl getPreloadUrl(int pos) {
        if (preloadUrls != null && pos >=  0 && pos < preloadUrls.size()) {
            return preloadUrls.get(pos);
        }
        return null;
    }

    public boolean isUsePreload() {
        return usePreload;
    }


    public static class PreloadUrl {
        public String url;
        public boolean needRetry;
        public int maxRetryCnt;
        public int retryCount;
        public boolean loaded;

        /**
         * With maxRetryCnt 3, this is true while retryCount is 0, 1 or 2.
         */
        public boolean shouldRetry() {
            return needRetry && retryCount < maxRetryCnt;
        }

    }
    /**
     * Given a url, the output parses back through the constructor as one URL with no retry, with
     * preloading on.
     */
    public static String buildPreloadJson(String url) {
        JSONObject object = new JSONObject();
        try {
            JSONObject children = new JSONObject();
            children.put("url", url);
            JSONArray array = new JSONArray();
            array.put(children);
            object.put("preloadUrls", array);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}

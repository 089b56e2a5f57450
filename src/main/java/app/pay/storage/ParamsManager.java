/*
 * Process-wide facade over the key-value store of PayDatabase that also keeps a parsed list of URL
 * schemas. A write of the shareit_pay_common_params key is parsed as JSON before it is stored, and
 * getSchemas parses the stored value on first use. Values written through this class therefore
 * keep the list current. A URL is matched against the list by prefix, and isInAppOpen is true for
 * openType 1.
 */
package app.pay.storage;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamsManager implements KeyValueStore {
    private static ParamsManager instance;
    private SchemaList schemas;

    public static class SchemaList {
        public List<Schema> schemas = new ArrayList<>();

        /**
         * Returns the first schema in list order whose non-empty url is a prefix of the given url.
         * For example, with entries "ab" then "abc", the input "abcd" matches "ab". A null or
         * empty input returns null.
         */
        public Schema findMatch(String url) {
            Schema schema;
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            for (int i = 0; i < this.schemas.size(); i++) {
                schema = this.schemas.get(i);
                if (schema != null && !TextUtils.isEmpty(schema.url) && url.startsWith(schema.url)) {
                    return schema;
                }
            }
            return null;
        }
    }

    public static class Schema {
        public int openType;
        public String url;

        public Schema(String url, int openType) {
            this.url = url;
            this.openType = openType;
        }

        public boolean isInAppOpen() {
            return this.openType == 1;
        }
    }

    /**
     * Creates the shared instance lazily, checking for null again under the class lock before
     * creating it.
     */
    public static ParamsManager getInstance() {
        if (instance == null) {
            synchronized (ParamsManager.class) {
                if (instance == null) {
                    instance = new ParamsManager();
                }
            }
        }
        return instance;
    }

    @Override // KeyValueStore
    public Object get(String key) {
        // Each store operation here passes straight to the PayDatabase singleton, which in turn
        // uses its HybridStore.
        return PayDatabase.getInstance().get(key);
    }

    @Override // KeyValueStore
    public void put(String key, Object value) {
        // The list is rebuilt before the raw value is stored. A non-String value throws
        // ClassCastException here, before anything is stored.
        if ("shareit_pay_common_params".equals(key) && value != null) {
            parseSchemas((String) value);
        }
        PayDatabase.getInstance().put(key, value);
    }

    public SchemaList getSchemas() {
        // Reads and parses the stored params only while no list has been parsed yet. The result is
        // null when nothing is stored or the stored string is empty.
        if (this.schemas == null) {
            Object commonParams = get("shareit_pay_common_params");
            if (commonParams != null) {
                parseSchemas((String) commonParams);
            }
        }
        return this.schemas;
    }

    private void parseSchemas(String commonParamsJson) {
        if (!TextUtils.isEmpty(commonParamsJson)) {
            // The old list is replaced before parsing. Malformed JSON or a missing schemas array
            // therefore leaves an empty list, and an array that fails part-way keeps the entries
            // added so far.
            this.schemas = new SchemaList();
            try {
                JSONArray jsonArray = new JSONObject(commonParamsJson).optJSONArray("schemas");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            String url = jsonObject.optString("url");
                            if (!TextUtils.isEmpty(url)) {
                                // Entries without a url are skipped, and openType defaults to 0
                                // when it is absent or not numeric. For example,
                                // {"url":"ab","openType":1} gives an in-app schema.
                                this.schemas.schemas.add(new Schema(url, jsonObject.optInt("openType", 0)));
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override // KeyValueStore
    public boolean contains(String key) {
        return PayDatabase.getInstance().contains(key);
    }

    @Override // KeyValueStore
    public boolean clear() {
        return PayDatabase.getInstance().clear();
    }

    @Override // KeyValueStore
    public boolean remove(String key) {
        return PayDatabase.getInstance().remove(key);
    }

    @Override // KeyValueStore
    public boolean removeStartsWith(String prefix) {
        return PayDatabase.getInstance().removeStartsWith(prefix);
    }
}

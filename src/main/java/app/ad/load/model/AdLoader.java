package app.ad.load.model;

import com.talnero.ads.base.LayerInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A layer_config entry: its network items in order, each a LayerInfo with the network name as ad
 * space and the network's placement ("identity") as position.
 */
public class AdLoader {
    public final List<LayerInfo> entries = new ArrayList<>();
    private final String source;

    public AdLoader() {
        // Without a layer id, source is empty.
        this.source = "";
    }

    public AdLoader(JSONObject json) {
        this(json, "");
    }

    public AdLoader(JSONObject json, String layerId) {
        this.source = layerId;
        JSONArray networks = json.optJSONArray("network_config");
        // A missing network_config gives no entries. Items that are not objects are skipped, and
        // the rest keep their order.
        for (int i = 0; networks != null && i < networks.length(); i++) {
            JSONObject network = networks.optJSONObject(i);
            if (network != null) {
                // Every item takes the layer's ad_type. optString gives "" for a missing name or
                // identity, so such entries match a lookup for "".
                entries.add(new LayerInfo(network.optString("name"), json.optString("ad_type"), network.optString("identity"), 0));
            }
        }
    }

    public LayerInfo findEntry(String id, String tag) {
        for (LayerInfo entry : entries) {
            // When two items share both identity and name, the first one wins.
            if (entry.adPosId.equals(id) && entry.adSpace.equals(tag)) {
                return entry;
            }
        }
        return null;
    }

    /** The layer id the entry was read for. */
    public String getSource() {
        return source;
    }

    public boolean hasLoadingItem() {
        return ads.request.AdLoader.getInstance().state.layers.containsKey(source);
    }
}

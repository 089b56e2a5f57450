package app.ad.load.model;

import com.talnero.ads.base.LayerInfo;

/**
 * One ad unit's request: the layer (group) id it is configured under, and the label its network
 * items' ad spaces end with ("itl", "rwd", "banner-320x50").
 */
public class AdGroupInfo extends LayerInfo {
    public String groupId;
    /**
     * Starts empty, not null, so the label can be compared or joined before it is set.
     */
    private String typeLabel = "";

    public AdGroupInfo(String adSpace, String adType, String adPosId, int layerType, String groupId) {
        super(adSpace, adType, adPosId, layerType);
        this.groupId = groupId;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    /**
     * The size becomes the type label, so banner units match items ending in their size, such as
     * "banner-320x50".
     */
    public void setAdSize(String adSize) {
        setTypeLabel(adSize);
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public String getSource() {
        return groupId;
    }
}

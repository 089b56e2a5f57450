/*
 * Turns a config string into an AdGroupInfo when its layer parameter has a non-empty value, else
 * null; the key is feed_layer_<value>, and the raw config is kept.
 */
package ad.lib.util;

import android.text.TextUtils;

import app.ad.load.model.AdGroupInfo;

public class LayerParser {

    public static AdGroupInfo parseLayerConfig(String layerConfig) {
      if (TextUtils.isEmpty(layerConfig)) {
        return null;
      }
      String layerValue = FeedKeyParser.getParamValue(layerConfig, "layer");
      if (TextUtils.isEmpty(layerValue)) {
        return null;
      }
      return new AdGroupInfo(
          "layer",
          FeedKeyParser.buildFeedKey(layerValue, "layer"),
          layerValue, 10, layerConfig);
    }
}

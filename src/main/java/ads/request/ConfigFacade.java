/*
 * Answers cloud-config questions for an ad portal: whether its position id is present in the layer
 * config, and what its layer item JSON is.
 */
package ads.request;

import app.cloud.config.CloudConfig;

import ad.lib.util.AppContext;

public class ConfigFacade {
    public static boolean isFlagEnabled(String portal) {
        return CloudConfig.containsLayerPosId(AppContext.getContext(), portal);
    }

    public static String getConfig(String portal) {
        return CloudConfig.getLayerItemJson(portal);
    }
}

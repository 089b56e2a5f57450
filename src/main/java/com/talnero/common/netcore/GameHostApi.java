/*
 * Chooses the API base URL from the build type that Configuration reports, reading it again on
 * every call so a changed preference applies to the next request.
 */
package com.talnero.common.netcore;

import app.core.common.utils.BuildType;

public class GameHostApi implements IHost {
    private final static String HOST_HTTP_PRODUCT = "http://api.games.example";
    private final static String HOST_HTTPS_PRODUCT = "https://api.games.example";

    private final static String HOST_ALPHA = "http://api-alpha.games.example";
    private final static String HOST_DEV = "http://api-dev.games.example";
    private final static String HOST_WTEST = "http://203.0.113.10:9999";

    @Override
    public String getHost() {
        BuildType buildType = Configuration.getBuildType();
        // Debug, dev, wtest and alpha builds all use the dev host; release and any unlisted type
        // use the HTTPS product host.
        switch (buildType) {
            case DEBUG:
            case DEV:
            case WTEST:
            case ALPHA:
                return HOST_DEV;
            case RELEASE:
                return HOST_HTTPS_PRODUCT;
        }
        return HOST_HTTPS_PRODUCT;
    }
}

// Stand-in for the Fyber SDK's ad spot factory.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdSpotManager {
    private static final InneractiveAdSpotManager instance = new InneractiveAdSpotManager();

    public static InneractiveAdSpotManager get() {
        return instance;
    }

    public InneractiveAdSpot createSpot() {
        return new InneractiveAdSpot();
    }
}

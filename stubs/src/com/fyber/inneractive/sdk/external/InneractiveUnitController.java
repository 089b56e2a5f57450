// Stand-in for the Fyber SDK's unit controller base: what shows a spot's ad.
package com.fyber.inneractive.sdk.external;

public abstract class InneractiveUnitController {
    public static class AdDisplayError extends Exception {
    }

    InneractiveAdSpot spot;
}

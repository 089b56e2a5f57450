// Stand-in for the Fyber SDK's banner events listener.
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdViewEventsListener {
    void onAdImpression(InneractiveAdSpot spot);

    void onAdClicked(InneractiveAdSpot spot);

    void onAdWillOpenExternalApp(InneractiveAdSpot spot);

    void onAdWillCloseInternalBrowser(InneractiveAdSpot spot);

    void onAdExpanded(InneractiveAdSpot spot);

    void onAdResized(InneractiveAdSpot spot);

    void onAdCollapsed(InneractiveAdSpot spot);

    void onAdEnteredErrorState(InneractiveAdSpot spot, InneractiveUnitController.AdDisplayError error);
}

// Stand-in for the Fyber SDK's full-screen events listener.
package com.fyber.inneractive.sdk.external;

public interface InneractiveFullscreenAdEventsListener {
    void onAdImpression(InneractiveAdSpot spot);

    void onAdClicked(InneractiveAdSpot spot);

    void onAdWillOpenExternalApp(InneractiveAdSpot spot);

    void onAdWillCloseInternalBrowser(InneractiveAdSpot spot);

    void onAdEnteredErrorState(InneractiveAdSpot spot, InneractiveUnitController.AdDisplayError error);

    void onAdDismissed(InneractiveAdSpot spot);
}

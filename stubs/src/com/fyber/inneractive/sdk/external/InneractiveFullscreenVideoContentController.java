// Stand-in for the Fyber SDK's video content of a full-screen ad.
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenVideoContentController {
    private VideoContentListener eventsListener;

    public void setEventsListener(VideoContentListener listener) {
        eventsListener = listener;
    }

    public void setOverlayOutside(boolean overlayOutside) {
    }

    void completed() {
        if (eventsListener != null) {
            eventsListener.onCompleted();
        }
    }
}

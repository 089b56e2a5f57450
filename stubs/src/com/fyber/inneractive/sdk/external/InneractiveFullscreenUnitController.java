// Stand-in for the Fyber SDK's full-screen controller: show() reports impression, video completion
// to each content controller, then dismissal.
package com.fyber.inneractive.sdk.external;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class InneractiveFullscreenUnitController extends InneractiveUnitController {
    private InneractiveFullscreenAdEventsListener eventsListener;
    private final List<InneractiveFullscreenVideoContentController> contentControllers = new ArrayList<>();

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        eventsListener = listener;
    }

    public void addContentController(InneractiveFullscreenVideoContentController controller) {
        contentControllers.add(controller);
    }

    /**
     * Plays nothing: impression, each video's completion and dismissal are reported at once, where
     * the SDK waits for playback and the user.
     */
    public void show(Context context) {
        final InneractiveAdSpot shownSpot = spot;
        if (shownSpot == null || !shownSpot.isReady()) {
            return;
        }
        shownSpot.shown();
        InneractiveAdManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                eventsListener.onAdImpression(shownSpot);
                for (InneractiveFullscreenVideoContentController controller : contentControllers) {
                    controller.completed();
                }
                eventsListener.onAdDismissed(shownSpot);
            }
        });
    }
}

// Stand-in for the Fyber SDK's banner controller: binds a plain, empty view into the given group.
package com.fyber.inneractive.sdk.external;

import android.view.View;
import android.view.ViewGroup;

public class InneractiveAdViewUnitController extends InneractiveUnitController {
    /**
     * Events are never reported here, unlike Fyber's banner controller.
     */
    public void setEventsListener(InneractiveAdViewEventsListener listener) {
    }

    public void bindView(ViewGroup container) {
        container.addView(new View(container.getContext()));
    }
}

// Stand-in for the Fyber SDK's ad spot: requests one ad and hands it to its unit controller.
package com.fyber.inneractive.sdk.external;

import android.text.TextUtils;

public class InneractiveAdSpot {
    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode);
    }

    private static int lastId;

    private final String localUniqueId = "spot-" + (++lastId);
    private InneractiveUnitController unitController;
    private RequestListener requestListener;
    private volatile boolean ready;

    public void addUnitController(InneractiveUnitController controller) {
        unitController = controller;
        controller.spot = this;
    }

    public void setRequestListener(RequestListener listener) {
        requestListener = listener;
    }

    public void requestAd(final InneractiveAdRequest request) {
        InneractiveAdManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (requestListener == null) {
                    return;
                }
                if (!InneractiveAdManager.wasInitialized()) {
                    requestListener.onInneractiveFailedAdRequest(InneractiveAdSpot.this, InneractiveErrorCode.SDK_NOT_INITIALIZED);
                } else if (InneractiveAdManager.noFill || TextUtils.isEmpty(request.spotId)) {
                    requestListener.onInneractiveFailedAdRequest(InneractiveAdSpot.this, InneractiveErrorCode.NO_FILL);
                } else {
                    ready = true;
                    requestListener.onInneractiveSuccessfulAdRequest(InneractiveAdSpot.this);
                }
            }
        });
    }

    /** Ready from the fill until the ad is shown or the spot destroyed. */
    public boolean isReady() {
        return ready;
    }

    void shown() {
        ready = false;
    }

    public InneractiveUnitController getSelectedUnitController() {
        return ready ? unitController : null;
    }

    public String getLocalUniqueId() {
        return localUniqueId;
    }

    public void destroy() {
        ready = false;
        requestListener = null;
    }
}

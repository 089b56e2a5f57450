package com.talnero.ads.base;

/** Hears why a load of a group failed: group id, ad space and placement of the last try, and the error. */
public interface AdPreloadListener {
    /**
     * adSpace and adPosId identify the last item that was tried.
     */
    void onAdError(String adGroupId, String adSpace, String adPosId, AdException exception);
}

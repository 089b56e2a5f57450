// Stand-in for the Fyber SDK's ad request for one spot id.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRequest {
    final String spotId;

    public InneractiveAdRequest(String spotId) {
        this.spotId = spotId;
    }

    public void setKeywords(String keywords) {
    }
}

// Stand-in for the MoPub SDK's error codes.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, NETWORK_NO_FILL, SERVER_ERROR, INTERNAL_ERROR, NETWORK_INVALID_STATE, NO_CONNECTION, WARMUP,
    VIDEO_NOT_AVAILABLE
}

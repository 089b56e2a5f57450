// Stand-in for the Fyber SDK's request error codes.
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode {
    NO_FILL,
    SDK_NOT_INITIALIZED
}

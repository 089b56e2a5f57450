// Stand-in for the AppLovin SDK's banner display error codes.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}

// Stand-in for the MoPub SDK's log settings (nothing is logged).
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel {
        DEBUG, NONE
    }
}

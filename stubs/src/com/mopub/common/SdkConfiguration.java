// Stand-in for the MoPub SDK's init configuration (only its ad unit is used).
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

import java.util.Map;

public class SdkConfiguration {
    final String adUnitId;

    private SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * The log level is ignored here, while the MoPub SDK applies it to its logging.
         */
        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            return this;
        }

        public Builder withLegitimateInterestAllowed(boolean allowed) {
            return this;
        }

        public Builder withMediatedNetworkConfiguration(String adapterConfigurationClass, Map<String, String> configuration) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}

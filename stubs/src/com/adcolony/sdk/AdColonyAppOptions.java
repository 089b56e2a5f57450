// Stand-in for the AdColony SDK's app options (the consent settings are not used).
package com.adcolony.sdk;

public class AdColonyAppOptions {
    /**
     * Both setters drop their value.
     */
    public AdColonyAppOptions setGDPRConsentString(String consent) {
        return this;
    }

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        return this;
    }
}

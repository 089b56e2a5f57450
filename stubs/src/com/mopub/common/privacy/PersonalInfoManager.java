// Stand-in for the MoPub SDK's consent manager: keeps whether consent is granted.
package com.mopub.common.privacy;

public class PersonalInfoManager {
    private volatile boolean consent;

    public void grantConsent() {
        consent = true;
    }

    public void revokeConsent() {
        consent = false;
    }

    public boolean canCollectPersonalInformation() {
        return consent;
    }
}

package ads.request;

import com.talnero.ads.loader.helper.MopubHelper;

/** The user's EU consent (GDPR), one value that each network reads under its own name. */
public class ConsentManager {
    private static final ConsentManager instance = new ConsentManager();
    private volatile boolean euAgree;

    public static ConsentManager getInstance() {
        return instance;
    }

    public void applyEuAgree(boolean agree) {
        // Only stores the value. Each network sees it the next time it reads it.
        euAgree = agree;
    }

    /** A change after start also reaches the SDKs that take consent only when told (MoPub). */
    public void updateEuAgree(boolean agree) {
        applyEuAgree(agree);
        MopubHelper.getInstance().notifyMopubSDK(agree);
    }

    /**
     * getConsent, hasGdprConsent, hasUserConsent and isGdprRequired all return this same value.
     */
    public boolean isConsentGranted() {
        return euAgree;
    }

    public boolean getConsent() {
        return isConsentGranted();
    }

    public boolean hasGdprConsent() {
        return isConsentGranted();
    }

    public boolean hasUserConsent() {
        return isConsentGranted();
    }

    public boolean isGdprRequired() {
        return isConsentGranted();
    }
}

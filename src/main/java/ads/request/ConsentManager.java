package ads.request;

/** The user's EU consent (GDPR), one value that each network reads under its own name. */
public class ConsentManager {
    private static final ConsentManager instance = new ConsentManager();
    private volatile boolean euAgree;

    public static ConsentManager getInstance() {
        return instance;
    }

    public void applyEuAgree(boolean agree) {
        euAgree = agree;
    }

    public void updateEuAgree(boolean agree) {
        applyEuAgree(agree);
    }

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

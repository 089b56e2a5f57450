package app.ads.proxy;

/**
 * The ad networks the SDK can start: the helper whose static initialize(Application) and
 * setTestingMode(Context) start it, whether only Play Store installs use it, and the SDK classes it
 * needs.
 */
public enum AdSource {
    /**
     * gpOnly is false for every network here, so none is limited to Play Store installs.
     */
    ADCOLONY("AdColony", "com.talnero.ads.loader.helper.AdColonyHelper", false, "com.adcolony.sdk.AdColony"),
    APPLOVIN("AppLovin", "com.talnero.ads.loader.helper.AppLovinHelper", false, "com.applovin.sdk.AppLovinSdk"),
    MOPUB("Mopub", "com.talnero.ads.loader.helper.MopubHelper", false, "com.mopub.common.MoPub"),
    ADMOB("AdMob", "com.talnero.ads.loader.helper.AdMobHelper", false, "com.google.android.gms.ads.MobileAds"),
    FACEBOOK("Fb", "com.talnero.ads.loader.helper.FacebookHelper", false, "com.facebook.ads.AudienceNetworkAds"),
    FYBER("Fyber", "com.talnero.ads.loader.helper.FyberHelper", false, "com.fyber.inneractive.sdk.external.InneractiveAdManager"),
    IRONSOURCE("IronSource", "com.talnero.ads.loader.helper.IronSourceHelper", false, "com.ironsource.mediationsdk.IronSource");

    /**
     * isSourceReady in AdRequestManager matches on this name, so renaming one changes which
     * platform query it answers.
     */
    public final String sourceName;
    public final String className;
    public final boolean gpOnly;
    public final String[] requiredClasses;
    /**
     * False until set after a successful start. Volatile so readers on other threads see the
     * change.
     */
    public volatile boolean initSucceeded;

    AdSource(String sourceName, String className, boolean gpOnly, String... requiredClasses) {
        this.sourceName = sourceName;
        this.className = className;
        this.gpOnly = gpOnly;
        this.requiredClasses = requiredClasses;
    }
}

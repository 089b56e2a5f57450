package ads.admob;

/**
 * The AdMob banner ad spaces, one per banner size, that AdConfig can disable. The banner loading
 * itself comes with the AdMob network.
 */
public class AdMobBannerLoader {
    public static final String ADMOB_TYPE_1 = "admobbanner-320x50";
    public static final String ADMOB_TYPE_2 = "admobbanner-320x100";
    public static final String ADMOB_TYPE_3 = "admobbanner-300x250";
    public static final String ADMOB_TYPE_4 = "admobbanner-468x60";
    public static final String ADMOB_TYPE_5 = "admobbanner-728x90";
    public static final String ADMOB_TYPE_6 = "admobbanner-160x600";
    public static final String ADMOB_TYPE_7 = "admobbanner-smart";
}

package app.sdk.pay.util;

import android.app.Activity;

/**
 * Height of the system navigation bar, from the platform's dimension; 0 when it has none.
 */
public class NavigationBarUtils {
    public static int getNavigationBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // An id of 0 means the platform has no such dimension; the size is in pixels.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}

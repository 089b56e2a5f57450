package app.util;

import android.text.TextUtils;

public class StringUtils {
    public static String removeSpacesAndDashes(String src) {
        // Null and empty strings are returned unchanged, not turned into "".
        return TextUtils.isEmpty(src) ? src : src.replaceAll("\\s|-", "");
    }

    /**
     * Each ASCII capital becomes "_" plus its lowercase letter, e.g. "orderId" gives "order_id". A
     * leading capital gives a leading "_".
     */
    public static String camelToUnderscore(String param) {
        if (TextUtils.isEmpty(param)) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        char[] chars = param.toCharArray();
        for (int i = 0; i < param.length(); i++) {
            if ((chars[i] >= 65) && (chars[i] <= 90)) {
                stringBuilder.append("_" + (chars[i] += 32));
            } else {
                stringBuilder.append(chars[i]);
            }
        }
        return stringBuilder.toString();
    }
}

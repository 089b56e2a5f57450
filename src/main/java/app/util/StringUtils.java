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
        char[] bytes = param.toCharArray();
        for (int i = 0; i < param.length(); i++) {
            if (((char)(bytes[i]) >= 65) && (((char)bytes[i]) <= 90)) {
                stringBuilder.append("_" + (char) (bytes[i] += 32));
            } else {
                stringBuilder.append((char) (bytes[i]));
            }
        }
        return stringBuilder.toString();
    }
}

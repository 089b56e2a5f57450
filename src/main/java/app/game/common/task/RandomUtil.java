/*
 * Builds random strings of ASCII letters and digits from one shared SecureRandom.
 */
package app.game.common.task;

import java.security.SecureRandom;

public class RandomUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** length letters and digits, drawn at random. */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each of the 62 characters is equally likely, because nextInt is bounded by the
            // alphabet's length. A length of 0 gives an empty string.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}

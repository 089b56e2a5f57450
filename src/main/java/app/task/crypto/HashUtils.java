/*
 * Computes MD5 digests of byte arrays, and of strings as hex text of their UTF-8 bytes. One
 * MessageDigest is created lazily under a lock, and each call works on a clone of it so the shared
 * instance keeps no per-call state. If MD5 is unavailable, every method returns null.
 */
package app.task.crypto;

import app.assertion.Logger;
import app.task.HexUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {
    private static MessageDigest md5Digest;

    private static synchronized MessageDigest getSharedDigest() {
        if (md5Digest == null) {
            try {
                md5Digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                Logger.logErrorWithCause("HashUtils", e.getMessage(), e);
            }
        }
        return md5Digest;
    }

    private static MessageDigest cloneDigest() {
        MessageDigest digest = getSharedDigest();
        if (digest != null)
            try {
                // If cloning throws, the shared instance itself is returned and used directly.
                digest = (MessageDigest) digest.clone();
            } catch (Exception e) {
                Logger.logMessage("HashUtils", e.toString());
            }
        return digest;
    }

    public static byte[] md5(byte[] input) {
        if (input == null) {
            return null;
        }

        MessageDigest digest = cloneDigest();
        if (digest == null) {
            return null;
        }

        digest.update(input);
        return digest.digest();
    }

    public static String md5Hex(String input) {
        if (input == null) {
            return null;
        }
        try {
            return HexUtils.toHexString(md5(input.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            Logger.logErrorWithCause("HashUtils", e.getMessage(), e);
        }
        return null;
    }
}

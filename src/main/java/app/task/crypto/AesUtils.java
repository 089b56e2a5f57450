/*
 * Encrypts bytes with AES in CBC mode with PKCS5 padding, using the key bytes as both key and IV.
 * Null input or any cipher failure is logged and yields null.
 */
package app.task.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.assertion.Logger;

public class AesUtils {
    public static byte[] encrypt(byte[] clearBytes, byte[] key) {
	if (clearBytes == null || key == null) {
	    return null;
	}
	try {
	    SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
	    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	    cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(key));
	    return cipher.doFinal(clearBytes);
	} catch (Exception e) {
	    Logger.logError("AES", "encrypt error: " + e.toString());
	}
	return null;
    }
}

/*
 * Encrypts a small byte block with an RSA public key given as Base64 text, using PKCS#1 v1.5
 * padding. Null input, or any failure while loading the key or encrypting, is logged at debug
 * level and yields null.
 */
package app.task.crypto;

import android.annotation.SuppressLint;

import app.assertion.Logger;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    /**
     * 初始化rsa填充模式：RSA/ECB/PKCS1Padding
     * 限制：要加密的数据block（未加padding）的size必须小于rsakey长度
     * 128byte / 1024bit: 117; 2048：245，即（block - 11 <= key.bits/8）
     */
    @SuppressLint("TrulyRandom")
	public static byte[] encrypt(byte[] clearBytes, String pubkey){
		if (clearBytes == null || pubkey == null) {
			return null;
		}
		try {
			RSAPublicKey pk = loadPublicKey(pubkey);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, pk);
			return cipher.doFinal(clearBytes);
		} catch(Exception e) {
			Logger.d("RSA", "can not support RSAEncrypt!", e);
		}
        return null;
    }

    private static RSAPublicKey loadPublicKey(String pubkey) throws Exception{
		// The decoded bytes must be an X.509 SubjectPublicKeyInfo structure, the DER form that
		// X509EncodedKeySpec expects. Anything else throws, and encrypt returns null.
		byte[] decodedKey = Base64Utils.decode(pubkey);
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);
        KeyFactory keyFactory  = KeyFactory.getInstance("RSA");
        return (RSAPublicKey)keyFactory.generatePublic(x509); 
	}
}

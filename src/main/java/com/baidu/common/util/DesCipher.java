/*
 * Encrypts and decrypts byte arrays with a symmetric cipher in ECB mode with PKCS5 padding, using
 * either a caller's key or the class's built-in key. Any failure, including a null input or key,
 * yields null instead of an exception.
 */
package com.baidu.common.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
	private static byte[] defaultKey = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	public static byte[] encryptWithDefaultKey(byte[] data) {
		return encrypt(data, defaultKey, "DES");
	}

	public static byte[] decryptWithDefaultKey(byte[] data) {
		return decrypt(data, defaultKey);
	}

	/**
	 * scheme names both the key algorithm and the transformation, while decrypt is fixed to DES,
	 * so only DES output round-trips through this class.
	 */
	public static byte[] encrypt(byte[] data, byte[] key, String scheme) {
		byte[] bytes = null;
		if (data != null && key != null) {
			try {
				SecretKeySpec skeySpec = new SecretKeySpec(key, scheme);
				Cipher cipher = Cipher.getInstance(scheme + "/ECB/PKCS5Padding");
				cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
				bytes = cipher.doFinal(data);
			} catch (Exception e) {
				// do nothing
			}
		}

		return bytes;
	}

	/**
	 * Returns null on a wrong key or bad padding as well, because every exception is swallowed.
	 */
	public static byte[] decrypt(byte[] data, byte[] key) {
		byte[] bytes = null;
		if (data != null && key != null) {
			try {
				SecretKeySpec skeySpec = new SecretKeySpec(key, "DES");
				Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, skeySpec);
				bytes = cipher.doFinal(data);
			} catch (Exception e) {
				// do nothing
			}
		}

		return bytes;
	}
}

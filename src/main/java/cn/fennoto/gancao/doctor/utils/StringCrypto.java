/*
 * Encrypts and decrypts strings with AES/ECB/PKCS5Padding under a key built into the class,
 * carrying the ciphertext as Base64 text. Each call rebuilds the key and the Cipher, so nothing is
 * kept between calls.
 */
package cn.fennoto.gancao.doctor.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringCrypto {

	private static final String AES_TRANSFORMATION = "AES/ECB/PKCS5Padding";
	private static final String AES_KEY = "AES_KEY_16_BYTES";

    //加密
	public static String encrypt(String plaintext) {
		try {
			Key key = buildKey(AES_KEY);
			Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// Plaintext bytes use the platform default charset, and Base64.DEFAULT output wraps
			// long lines and ends with a newline.
			byte[] encrypt = cipher.doFinal(plaintext.getBytes());
			return new String(Base64.encode(encrypt, Base64.DEFAULT));
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		return new String(Base64.encode(null, Base64.DEFAULT));
	}

	public static String decrypt(String ciphertext) {
		try {
			Key key = buildKey(AES_KEY);
			Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] decrypt = cipher.doFinal(Base64.decode(ciphertext.getBytes(), Base64.DEFAULT));
			// trim strips leading and trailing whitespace; bad Base64, a wrong key or bad padding
			// lands in the catch and yields an empty string.
			return new String(decrypt == null ? new byte[0] : decrypt).trim();
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		return new String((new byte[0])).trim();

	}

    //加密key的表示形式
	private static Key buildKey(String keyStr) throws Exception {
		try {
			// Uses the string's default-charset bytes as the raw key; AES needs 16, 24 or 32
			// bytes, and any other length makes Cipher.init throw.
			return new SecretKeySpec(keyStr.getBytes(), "AES");
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			throw e;
		}
	}

	/**
	 * Prints the decryption of one fixed Base64 string.
	 */
	public static void main(String[] args) {
		//解密
		System.out.println(decrypt("FSmvv0OuOeXo3DJg+hYCvfjazs8H29+0h3DUDbfxh+w="));
	}

}

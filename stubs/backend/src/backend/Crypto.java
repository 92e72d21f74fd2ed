// Stand-in for the app's REST server (stubs/backend): the reply encoding of that server.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes replies the way the app decodes them: api/JsonBodyConverter hands each response body to
 * utils/StringCrypto, which undoes Base64 and then AES/ECB/PKCS5Padding under its fixed key.
 * Requests are not encoded by the app (form fields and query parameters go as plain text).
 */
public final class Crypto {

    /** The same transformation and key as utils/StringCrypto. */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String KEY = "AES_KEY_16_BYTES";

    private Crypto() {
    }

    public static String encrypt(String plaintext) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reverse of encrypt, for tests that read a reply as the app does. */
    public static String decrypt(String ciphertext) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(Base64.getMimeDecoder().decode(ciphertext.trim()));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

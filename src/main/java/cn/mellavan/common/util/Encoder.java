package cn.mellavan.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's field cipher: AES/ECB/PKCS5Padding keyed with the MD5 of the key text, the result in
 * Base64 without line breaks. The server decodes and encodes the same way.
 */
public class Encoder {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** Encrypts text with key; null or empty text comes back unchanged. */
    public static String encode(String key, String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
            byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("cannot encode", e);
        }
    }

    /** Decrypts text with key; null, empty or text that is not a cipher text comes back unchanged. */
    public static String decode(String key, String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            if (in.length == 0) {
                // Base64 skips characters outside its alphabet, so plain non-ASCII text decodes to nothing.
                return text;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
            return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }

    private static SecretKeySpec keyOf(String key) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(md5, "AES");
    }
}

// Backend stand-in (stubs/server): the protocol's field cipher on the server side.
// Same spec as the app's Encoder: AES/ECB/PKCS5Padding, key = MD5(key UTF-8), standard Base64 without line breaks.
package cn.mellavan.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class FieldCipher {

    /** SystemConfig.String_key, the key the app encodes fields with. */
    public static final String KEY = "2016petecc2017$%2018@#2019";

    private FieldCipher() {
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decodes an encoded field; returns null when the text is not a value encoded with the key. */
    public static String decode(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The decoded value of a field the app may send encoded or plain (EVN-dependent callers). */
    public static String plain(String text) {
        String decoded = decode(text);
        return decoded != null ? decoded : text;
    }

    private static SecretKeySpec key() throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(KEY.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(md5, "AES");
    }
}

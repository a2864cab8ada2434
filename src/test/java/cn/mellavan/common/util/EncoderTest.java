package cn.mellavan.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.mellavan.common.constant.SystemConfig;

@RunWith(RobolectricTestRunner.class)
public class EncoderTest {

    private static final String KEY = SystemConfig.String_key;

    @Test
    public void roundTripAndSameCipherTextAsTheProtocol() throws Exception {
        String plain = "张三 13800000000";
        String encoded = Encoder.encode(KEY, plain);
        assertNotEquals(plain, encoded);
        assertEquals(plain, Encoder.decode(KEY, encoded));

        // What the server does: AES/ECB/PKCS5 with MD5(key) and standard Base64.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] md5 = MessageDigest.getInstance("MD5").digest(KEY.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5, "AES"));
        String server = java.util.Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        assertEquals(server, encoded);
    }

    @Test
    public void emptyAndForeignTextPassUnchanged() {
        assertNull(Encoder.encode(KEY, null));
        assertEquals("", Encoder.encode(KEY, ""));
        assertEquals("", Encoder.decode(KEY, ""));
        assertEquals("plain-user-1", Encoder.decode(KEY, "plain-user-1"));
        assertEquals("abcdabcdabcdabcdabcdabcd", Encoder.decode(KEY, "abcdabcdabcdabcdabcdabcd"));
    }
}

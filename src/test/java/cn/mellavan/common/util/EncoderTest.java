/*
 * Checks that Encoder round-trips text with the SystemConfig key and agrees with FieldCipher in
 * both directions. It also checks that null, empty text and text it cannot decode pass through as
 * they are.
 */
package cn.mellavan.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.stubserver.FieldCipher;

@RunWith(RobolectricTestRunner.class)
public class EncoderTest {

    /**
     * The key comes from SystemConfig, so a change to that constant is covered by these tests.
     */
    private static final String KEY = SystemConfig.String_key;

    @Test
    public void roundTripAlsoWithTheServer() {
        String plain = "张三 13800000000";
        String encoded = Encoder.encode(KEY, plain);
        assertNotEquals(plain, encoded);
        assertEquals(plain, Encoder.decode(KEY, encoded));

        // The server stand-in reads what the app sends and the app reads what it sends.
        assertEquals(plain, FieldCipher.decode(encoded));
        // Each side decodes the other's output, so the app and the stub server must encode the
        // same way.
        assertEquals(plain, Encoder.decode(KEY, FieldCipher.encode(plain)));
    }

    @Test
    public void emptyAndForeignTextPassUnchanged() {
        // Null input gives null, not an empty string.
        assertNull(Encoder.encode(KEY, null));
        assertEquals("", Encoder.encode(KEY, ""));
        assertEquals("", Encoder.decode(KEY, ""));
        // Text that is not in encoded form comes back exactly as given, whether it is short with a
        // hyphen or a 24-character repeated run.
        assertEquals("plain-user-1", Encoder.decode(KEY, "plain-user-1"));
        assertEquals("abcdabcdabcdabcdabcdabcd", Encoder.decode(KEY, "abcdabcdabcdabcdabcdabcd"));
    }
}

/*
 * Checks that SystemUtils writes values into the "sysConfig" preferences in encoded form and that
 * both SystemUtils and SharedPrefrenceUtils read them back decoded. Missing keys read back as an
 * empty string or as the caller's default.
 */
package cn.mellavan.common.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.mellavan.common.util.Encoder;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {

    @Test
    public void sessionIsStoredEncodedInSysConfigAndReadBackAsSelfCheckListDoes() {
        Context context = RuntimeEnvironment.getApplication();
        SystemUtils.setSharedPreferences(context, "userkey", "key-42");

        // Reads the raw string straight from the preferences file, bypassing both helpers, so the
        // encoded form can be seen.
        String stored = context.getSharedPreferences("sysConfig", Context.MODE_APPEND).getString("userkey", "");
        assertNotEquals("key-42", stored);
        // Decoding the raw value with this key string must restore the original, so the stored
        // form and this key have to stay in step.
        assertEquals("key-42", Encoder.decode("2016petecc2017$%2018@#2019", stored));
        assertEquals("key-42", SystemUtils.getSharedPreferences(context, "userkey"));
        assertEquals("key-42", SharedPrefrenceUtils.getString(context, "userkey"));
    }

    @Test
    public void missingValuesReadAsEmptyOrTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", SystemUtils.getSharedPreferences(context, "orgname"));
        // The third argument is returned while the key is absent; once "1" is saved, the stored
        // value wins over the default.
        assertEquals("3", SharedPrefrenceUtils.getString(context, "enttypes", "3"));
        SharedPrefrenceUtils.saveString(context, "enttypes", "1");
        assertEquals("1", SharedPrefrenceUtils.getString(context, "enttypes", "3"));
    }
}

package cn.mellavan.cybiz.app.ui.activity;

import cn.mellavan.common.constant.SystemConfig;

import java.lang.reflect.Field;

/**
 * Switches the regional variant SystemConfig.EVN inside a test (it is read once from mellavan.evn when the
 * class loads, and one JVM runs every test); restore the previous value afterwards.
 */
public final class Evn {

    private Evn() {
    }

    /** Sets SystemConfig.EVN to evn and returns the value it had. */
    public static int set(int evn) {
        try {
            Field field = SystemConfig.class.getField("EVN");
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
            long offset = (Long) unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
            int old = SystemConfig.EVN;
            unsafeClass.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe, base, offset, Integer.valueOf(evn));
            return old;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package cn.mellavan.common.util;

import java.util.Collection;

public class ListUtils {

    /** True for null or an empty list. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}

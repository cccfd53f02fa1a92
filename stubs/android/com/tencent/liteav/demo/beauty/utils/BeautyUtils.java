package com.tencent.liteav.demo.beauty.utils;

import java.util.Collection;

/** Stand-in for the LiteAV demo beauty module's utilities (no artifact). */
public class BeautyUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

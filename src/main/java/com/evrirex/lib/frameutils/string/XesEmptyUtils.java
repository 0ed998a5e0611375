package com.evrirex.lib.frameutils.string;

import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空：null、空字符串、空集合、空 Map、空数组都算空
 */
public class XesEmptyUtils {

    public static boolean isEmpty(Object obj) {
        return size(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * 字符串、集合、Map、数组与 Sparse 容器的元素数；null 为 0，其它对象为 1
     */
    public static int size(Object obj) {
        if (obj == null) {
            return 0;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length();
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).size();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).size();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj);
        }
        if (obj instanceof SparseArray) {
            return ((SparseArray<?>) obj).size();
        }
        if (obj instanceof SparseBooleanArray) {
            return ((SparseBooleanArray) obj).size();
        }
        if (obj instanceof SparseIntArray) {
            return ((SparseIntArray) obj).size();
        }
        if (obj instanceof LongSparseArray) {
            return ((LongSparseArray<?>) obj).size();
        }
        return 1;
    }
}

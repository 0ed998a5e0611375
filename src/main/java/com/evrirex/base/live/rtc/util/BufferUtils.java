package com.evrirex.base.live.rtc.util;

import java.util.Arrays;

public class BufferUtils {

    /**
     * 合并字节数组扁平化方式
     *
     * @param first  数组1
     * @param second 数组2
     * @param <T>    泛型
     * @return 合并后的数组
     */
    public static <T> byte[] concat(byte[] first, byte[] second) {
        // A null side returns the other array itself, not a copy, so later writes reach the
        // caller's array; both null gives null.
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        // Pads first to the combined length; e.g. lengths 3 and 2 give 5 bytes, with second
        // starting at index 3.
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * 合并泛型数组扁平化方式
     *
     * @param first 数组1
     * @param rest  数组2
     * @param <T>   泛型
     * @return 合并后的数组
     */
    public static <T> T[] concatAll(T[] first, T[]... rest) {
        int totalLength = first.length;
        for (T[] array : rest) {
            totalLength += array.length;
        }
        // The result keeps the runtime component type of first; a rest element not assignable to
        // it makes arraycopy throw ArrayStoreException.
        T[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (T[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}

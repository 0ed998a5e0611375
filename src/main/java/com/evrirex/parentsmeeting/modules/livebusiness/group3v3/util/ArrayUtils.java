package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util;

/**
 * Array helpers of the 3v3 class.
 */
public class ArrayUtils {

    /** The values of a Long array as a long array (null gives null, a null element gives 0). */
    public static long[] toPrimitives(Long[] values) {
        if (values == null) {
            return null;
        }
        long[] result = new long[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i] == null ? 0L : values[i];
        }
        return result;
    }
}

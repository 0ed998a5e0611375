/*
 * Converts raw little-endian bytes, such as 16-bit PCM audio, into shorts, producing items / 2
 * values.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TypeConvertUtils {
    public static short[] byteArray2ShortArray(byte[] data, int items) {
        if (data == null) {
            return null;
        }
        short[] retVal = new short[items / 2];
        ByteBuffer.wrap(data)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(retVal);
        return retVal;
    }
}

/*
 * Reinterprets a byte array as little-endian 16-bit values.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TypeConvertUtils {
    /** byteTOshort */
    public static short[] byteArray2ShortArray(byte[] data, int items) {
        if (data == null) { return null; }
        // The division truncates, so 5 bytes give 2 shorts; data must hold that many, or get
        // throws.
        short[] retVal = new short[items / 2];
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(retVal);
        return retVal;
    }
}

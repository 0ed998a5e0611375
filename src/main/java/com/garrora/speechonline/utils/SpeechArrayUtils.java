/*
 * Converts raw PCM bytes into 16-bit samples, and samples into ints.
 */
package com.garrora.speechonline.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SpeechArrayUtils {
    public static short[] toShortArray(byte[] src) {
        if (src == null) {
            return null;
        }
        // Bytes are read as little-endian pairs, so {0x34, 0x12} gives 0x1234. A trailing odd byte
        // is dropped.
        int COUNT = src.length / 2;
        short[] dest = new short[COUNT];
        ByteBuffer.wrap(src).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(dest);
        return dest;
    }

    public static int[] toIntArray(short[] buffer) {
        int[] intArray = new int[buffer.length];
        for (int i = 0; i < buffer.length; i++) {
            // Widening keeps the sign, so -1 stays -1.
            intArray[i] = (int) buffer[i];
        }
        return intArray;
    }
}

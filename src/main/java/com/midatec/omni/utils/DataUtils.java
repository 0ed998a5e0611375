package com.midatec.omni.utils;

/**
 * Byte helpers for the 24-byte SEI and room message header, whose bytes 16 to 23 hold a long
 * (a stream id or a timestamp).
 */
public class DataUtils {

    /**
     * The long as 8 bytes, most significant byte first.
     */
    public static byte[] LongToBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) (value & 0xFF);
            value >>= 8;
        }
        return bytes;
    }

    /**
     * Reads the 8 bytes at offset as a long; littleEndian false reads the order LongToBytes writes.
     */
    public static long longFrom8Bytes(byte[] input, int offset, boolean littleEndian) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            int shift = (littleEndian ? i : 7 - i) << 3;
            value |= (0xFFL << shift) & ((long) input[offset + i] << shift);
        }
        return value;
    }
}

/*
 * Hashes a string to a 64-bit value with a two-lane MurmurHash2-style mix, then returns it either
 * as a non-negative BigDecimal or reduced modulo a bucket count. Little-endian 32-bit blocks
 * alternate between two accumulators, and their final 32-bit values are joined into one long.
 */
package com.evrirex.common.abtest.utils;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * MurmurHash 哈希工具, 输出64位结果
 */
public class MurmurHash {

    /**
     * 实现了MurmurHash2.0算法的Java版本.
     */
    // ---------- hash function body ----------
    private static long hash(String data) {
        return hash(data.getBytes());
    }


    private static long hash(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data);
        long seed = 0xee6b27ebL;
        ByteOrder byteOrder = buf.order();
        buf.order(ByteOrder.LITTLE_ENDIAN);

        int m = 0x5bd1e995;
        int r = 24;

        long h1 = seed ^ buf.remaining();
        long h2 = 0;

        // Each 8-byte chunk feeds its first int to h1 and its second int to h2; a leftover 4-byte
        // block goes to h1, and 1 to 3 final bytes go to h2.
        while (buf.remaining() >= 8) {
            long k1 = toUnsigned(buf.getInt() * m);
            h1 = h1 * m ^ (k1 ^ k1 >>> r) * m;

            long k2 = toUnsigned(buf.getInt() * m);
            h2 = h2 * m ^ (k2 ^ k2 >>> r) * m;
        }

        if (buf.remaining() >= 4) {
            long k1 = toUnsigned(buf.getInt() * m);
            h1 = h1 * m ^ (k1 ^ k1 >>> r) * m;
        }

        if (buf.remaining() > 0) {
            h2 ^= buf.get();
            if (buf.remaining() > 0) {
                h2 ^= buf.get() << 8;
            }
            if (buf.remaining() > 0) {
                h2 ^= buf.get() << 16;
            }
            h2 *= m;
        }

        h2 = toUnsigned(h2);
        h1 = toUnsigned(h1 ^ (h2 >>> 18));
        h1 = toUnsigned(h1 * m);
        h2 = toUnsigned(h2 ^ (h1 >>> 22));
        h2 = toUnsigned(h2 * m);
        h1 = toUnsigned(h1 ^ (h2 >>> 17));
        h1 = toUnsigned(h1 * m);
        h2 = toUnsigned(h2 ^ (h1 >>> 19));
        h2 = toUnsigned(h2 * m);

        // h1 supplies the high 32 bits and h2 the low 32, so the result can be negative when read
        // as a long.
        h1 = (h1 << 32) | (toUnsigned(h2));

        buf.order(byteOrder);
        return h1;
    }

    // Helper method for keeping the low 32 bits as an unsigned value
    private static long toUnsigned(long x) {
        return x & 0xFFFFFFFFL;
    }

    // Helper method for reading unsigned long values
    private static BigDecimal readUnsignedLong(long value) {
        if (value >= 0)
            return new BigDecimal(value);
        // A negative long v is read as v + 2^64: for -1, 0x7fff...ffff plus Long.MAX_VALUE plus 1
        // gives 2^64 - 1.
        return (BigDecimal.valueOf(value & 0x7fffffffffffffffL)).add(BigDecimal.valueOf(Long.MAX_VALUE)).add(BigDecimal.valueOf(1L));
    }
    public static BigDecimal hashUnsigned(String data){
      return readUnsignedLong(hash(data));
    }
    public static BigDecimal hashAndMode(String data, int num){
        // The hash is non-negative, so the remainder lies in 0 to num - 1; a num of 0 makes
        // divideAndRemainder throw ArithmeticException.
        BigDecimal[] result = hashUnsigned(data).divideAndRemainder(BigDecimal.valueOf(num));
        return result[1];
    }
}

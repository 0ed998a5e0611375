/*
 * Hashes a string's bytes to 64 bits and returns the value as a non-negative BigDecimal,
 * optionally reduced modulo a number. hash mixes two 32-bit lanes and packs them as the high and
 * low halves of a long, which readUnsignedLong then reinterprets as unsigned.
 */
package com.jalsaza.bury;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MurmurHashBase64 {

    public static BigDecimal hashAndMode(String needString, int modeNum) {
        BigDecimal bigMode = BigDecimal.valueOf(modeNum);
        // The remainder of a non-negative dividend is never negative, so results lie in [0,
        // |modeNum|); a modeNum of 0 makes BigDecimal throw ArithmeticException.
        return hashUnsigned(needString).divideAndRemainder(bigMode)[1];
    }

    public static BigDecimal hashUnsigned(String value) {
        return readUnsignedLong(hash(value));
    }


    private static BigDecimal readUnsignedLong(long value) {
        BigDecimal longVal = null;
        if (value >= 0) {
            longVal = new BigDecimal(value);
        } else {
            // Negative longs map to value + 2^64: for -1, value & Long.MAX_VALUE is 2^63-1, and
            // adding Long.MAX_VALUE and 1 gives 2^64-1.
            longVal = BigDecimal.valueOf(value & Long.MAX_VALUE).add(BigDecimal.valueOf(Long.MAX_VALUE)).add(BigDecimal.valueOf(1));
        }
        return longVal;
    }

    private static long hash(String s) {
        return hash(s.getBytes());
    }

    private static long hash(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data);
        ByteOrder endian = buf.order();
        buf.order(ByteOrder.LITTLE_ENDIAN);

        long m = 0x5bd1e995;
        int r = 24;
        long h1 = 0xee6b27ebL ^ buf.remaining();
        long h2 = 0;

        // Each 8-byte block feeds its first int to h1 and its second to h2; a leftover int goes to
        // h1, and 1 to 3 tail bytes go to h2.
        while (buf.remaining() >= 8) {
            long k1 = toUnsigned(buf.getInt() * m);
            k1 ^= k1 >>> r;
            h1 = h1 * m ^ k1 * m;

            long k2 = toUnsigned(buf.getInt() * m);
            k2 ^= k2 >>> r;
            h2 = h2 * m ^ k2 * m;
        }

        if (buf.remaining() >= 4) {
            long k1 = toUnsigned(buf.getInt() * m);
            k1 ^= k1 >>> r;
            h1 = h1 * m ^ k1 * m;
        }

        if (buf.remaining() > 0) {
            long md = buf.get();
            if (buf.remaining() > 0) {
                md ^= (buf.get() << 8);
            }
            if (buf.remaining() > 0) {
                md ^= (buf.get() << 16);
            }
            h2 = (h2 ^ md) * m;
        }

        h1 = toUnsigned(h1);
        h2 = toUnsigned(h2);

        h1 ^= h2 >>> 18;
        h1 = toUnsigned(h1 * m);
        h2 ^= h1 >>> 22;
        h2 = toUnsigned(h2 * m);
        h1 ^= h2 >>> 17;
        h1 = toUnsigned(h1 * m);
        h2 ^= h1 >>> 19;
        h2 = toUnsigned(h2 * m);

        h1 = toUnsigned(h1);
        h2 = toUnsigned(h2);

        long v = (h1 << 32) | h2;

        buf.order(endian);
        return v;
    }

    private static long toUnsigned(long value) {
        return value & 0xffffffffL;
    }
}

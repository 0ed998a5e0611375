/*
 * Hashes a string's bytes, taken in the platform default charset, to a 64-bit value returned as a
 * non-negative BigDecimal, optionally reduced modulo an int. The byte hash reads little-endian
 * 4-byte words alternately into two 32-bit lanes, folds in up to three tail bytes, mixes the lanes
 * into each other, and joins them as high and low halves.
 */
package com.synevex.bury;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MurmurHashBase64 {
    public MurmurHashBase64() {
    }

    public static BigDecimal hashAndMode(String in, int mod) {
        // Remainder of the unsigned hash, so a hash of 10 with mod 3 gives 1; a mod of 0 makes
        // divideAndRemainder throw ArithmeticException.
        return hashUnsigned(in).divideAndRemainder(BigDecimal.valueOf((long) mod))[1];
    }

    public static BigDecimal hashUnsigned(String in) {
        return readUnsignedLong(hash(in));
    }

    private static BigDecimal readUnsignedLong(long n) {
        if (n >= 0L) {
            return new BigDecimal(n);
        } else {
            // A negative long is read as unsigned by clearing the sign bit and adding 2^63 back;
            // for -1 this gives (2^63 - 1) + 2^63 = 2^64 - 1.
            BigDecimal v = BigDecimal.valueOf(n & 9223372036854775807L);
            return v.add(BigDecimal.valueOf(9223372036854775807L)).add(BigDecimal.valueOf(1L));
        }
    }

    private static long hash(String in) {
        return hash(in.getBytes());
    }

    private static long hash(byte[] in) {
        ByteBuffer rc = ByteBuffer.wrap(in);
        ByteOrder bo = rc.order();
        // Little-endian for reading; the old order is put back before returning.
        rc.order(ByteOrder.LITTLE_ENDIAN);
        long m = 1540483477L;
        long h1 = 3993026027L ^ (long) rc.remaining();
        long h2 = 0L;

        long k;
        long k2;
        while (rc.remaining() >= 8) {
            k = toUnsigned(m * (long) rc.getInt());
            h1 = h1 * m ^ (k ^ k >>> 24) * m;
            k2 = toUnsigned(m * (long) rc.getInt());
            h2 = h2 * m ^ (k2 ^ k2 >>> 24) * m;
        }

        // At most one 4-byte word can remain after the 8-byte loop, and it goes only into h1.
        if (rc.remaining() >= 4) {
            k = toUnsigned(m * (long) rc.getInt());
            h1 = h1 * m ^ (k ^ k >>> 24) * m;
        }

        if (rc.remaining() > 0) {
            k2 = h2 ^ (long) rc.get();
            if (rc.remaining() > 0) {
                k2 ^= (long) (rc.get() << 8);
            }

            if (rc.remaining() > 0) {
                k2 ^= (long) (rc.get() << 16);
            }

            h2 = k2 * m;
        }

        k = toUnsigned(h2);
        h1 = toUnsigned(m * (h1 ^ k >>> 18));
        h2 = toUnsigned(m * (k ^ h1 >>> 22));
        h1 = toUnsigned(m * (h1 ^ h2 >>> 17));
        h2 = toUnsigned(m * (h2 ^ h1 >>> 19));
        // Both halves were just masked to 32 bits, so the shift and or put h1 in the high half and
        // h2 in the low half without overlap.
        long rc1 = h1 << 32 | h2;
        rc.order(bo);
        return rc1;
    }

    private static long toUnsigned(long value) {
        return value & 4294967295L;
    }
}

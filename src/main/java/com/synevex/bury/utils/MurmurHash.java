/*
 * Turns a string's default-charset bytes into a 64-bit hash presented as an unsigned BigDecimal,
 * or its remainder by an int. Input is consumed as little-endian 32-bit words feeding two lanes in
 * turn, with a final 4-byte word into h1, leftover bytes into h2, then cross-mixing rounds before
 * the lanes are concatenated.
 */
package com.synevex.bury.utils;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MurmurHash {

    public MurmurHash() {
    }

    public static BigDecimal hashAndMode(String in, int mod) {
        // Example: an unsigned hash of 17 with mod 5 gives 2; mod 0 throws ArithmeticException.
        return hashUnsigned(in).divideAndRemainder(BigDecimal.valueOf((long) mod))[1];
    }


    public static BigDecimal hashUnsigned(String in) {
        return readUnsignedLong(hash(in));
    }

    private static BigDecimal readUnsignedLong(long n) {
        if (n >= 0L) {
            return new BigDecimal(n);
        } else {
            // Treats the sign bit as worth 2^63: the low 63 bits plus 2^63, so Long.MIN_VALUE maps
            // to 0 + 2^63.
            BigDecimal v = BigDecimal.valueOf(n & 9223372036854775807L);
            return v.add(BigDecimal.valueOf(9223372036854775807L)).add(BigDecimal.valueOf(1L));
        }
    }

    private static long hash(String in) {
        return hash(in.getBytes());
    }

    private static long hash(byte[] in) {
        java.nio.ByteBuffer rc = java.nio.ByteBuffer.wrap(in);
        java.nio.ByteOrder bo = rc.order();
        // Reading order is set here and restored after the hash is built.
        rc.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        long m = 1540483477L;
        long h1 = 3993026027L ^ rc.remaining();
        long h2 = 0L;
        while (rc.remaining() >= 8) {
            long k = toUnsigned(m * rc.getInt());
            h1 = h1 * m ^ (k ^ k >>> 24) * m;
            long k2 = toUnsigned(m * rc.getInt());
            h2 = h2 * m ^ (k2 ^ k2 >>> 24) * m;
        }
        if (rc.remaining() >= 4) {
            long k = toUnsigned(m * rc.getInt());
            h1 = h1 * m ^ (k ^ k >>> 24) * m;
        }
        if (rc.remaining() > 0) {
            long k2 = h2 ^ rc.get();
            if (rc.remaining() > 0) {
                k2 ^= (rc.get() << 8);
            }
            if (rc.remaining() > 0) {
                k2 ^= rc.get() << 16;
            }
            // Only runs when one to three bytes remain.
            h2 = m * k2;
        }
        long k = toUnsigned(h2);
        h1 = toUnsigned(m * (h1 ^ k >>> 18));
        h2 = toUnsigned(m * (k ^ h1 >>> 22));
        h1 = toUnsigned(m * (h1 ^ h2 >>> 17));
        h2 = toUnsigned(m * (h2 ^ h1 >>> 19));
        // h1 becomes the upper 32 bits and h2 the lower 32, which the earlier masks keep from
        // overlapping.
        long rc1 = h1 << 32 | h2;
        rc.order(bo);
        return rc1;
    }

    private static long toUnsigned(long value) {
        return value & 4294967295L;
    }
}

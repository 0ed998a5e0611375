package com.evrirex.lib.frameutils.string;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * MurmurHash64A（种子 0xe17a1465），结果按无符号 64 位数给出
 */
public class XesMurmurHashUtils {
    private static final long SEED = 0xe17a1465L;
    private static final long M = 0xc6a4a7935bd1e995L;
    private static final int R = 47;

    public static BigDecimal hashUnsigned(String text) {
        long hash = hash64(text.getBytes(StandardCharsets.UTF_8));
        BigInteger value = BigInteger.valueOf(hash);
        if (hash < 0) {
            value = value.add(BigInteger.ONE.shiftLeft(64));
        }
        return new BigDecimal(value);
    }

    private static long hash64(byte[] data) {
        int length = data.length;
        long h = (SEED & 0xffffffffL) ^ (length * M);
        int blocks = length / 8;
        for (int i = 0; i < blocks; i++) {
            int off = i * 8;
            long k = (data[off] & 0xffL) | (data[off + 1] & 0xffL) << 8 | (data[off + 2] & 0xffL) << 16
                    | (data[off + 3] & 0xffL) << 24 | (data[off + 4] & 0xffL) << 32 | (data[off + 5] & 0xffL) << 40
                    | (data[off + 6] & 0xffL) << 48 | (data[off + 7] & 0xffL) << 56;
            k *= M;
            k ^= k >>> R;
            k *= M;
            h ^= k;
            h *= M;
        }
        int tail = blocks * 8;
        switch (length & 7) {
            case 7: h ^= (long) (data[tail + 6] & 0xff) << 48;
            case 6: h ^= (long) (data[tail + 5] & 0xff) << 40;
            case 5: h ^= (long) (data[tail + 4] & 0xff) << 32;
            case 4: h ^= (long) (data[tail + 3] & 0xff) << 24;
            case 3: h ^= (long) (data[tail + 2] & 0xff) << 16;
            case 2: h ^= (long) (data[tail + 1] & 0xff) << 8;
            case 1: h ^= (long) (data[tail] & 0xff);
                h *= M;
        }
        h ^= h >>> R;
        h *= M;
        h ^= h >>> R;
        return h;
    }
}

package com.synevex.bury.utils;

import java.util.UUID;

public class Utils {

    /**
     * 日志唯一id：随机 UUID 加当前时间戳的无符号 hash，十六进制小写，每次调用都不同
     */
    public static String getLoguniId() {
        return MurmurHash.hashUnsigned(UUID.randomUUID().toString() + System.currentTimeMillis())
                .toBigInteger().toString(16);
    }
}

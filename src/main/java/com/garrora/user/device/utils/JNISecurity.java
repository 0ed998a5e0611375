package com.garrora.user.device.utils;

/**
 * Bridge to the device SDK's native security part, which holds the request signing key, the
 * field encryption and the native debugger check. That native part is not in this build, so
 * each call fails with IllegalStateException, as a missing native library would: requests go
 * unsigned, protected fields are not sent and the native check is not reported.
 */
public class JNISecurity {
    private static final String MISSING = "device security native library is not available";

    /** The request signing key. */
    public static String getKey() {
        throw new IllegalStateException(MISSING);
    }

    /** Encrypts a value with a key derived from the given timestamp. */
    public static byte[] aesEncodeJava(String value, String timestamp) {
        throw new IllegalStateException(MISSING);
    }

    /** 1 when the native check sees a debugger attached, 0 otherwise. */
    public static int getCheckAttached() {
        throw new IllegalStateException(MISSING);
    }
}

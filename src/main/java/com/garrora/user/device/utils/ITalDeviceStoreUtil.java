package com.garrora.user.device.utils;

/**
 * Key-value store of the device SDK; a missing key reads as the default given.
 */
public interface ITalDeviceStoreUtil {
    void setValue(String key, long value);

    void setValue(String key, String value);

    void setValue(String key, boolean value);

    void setValue(String key, int value);

    long getValue(String key, long defaultValue);

    String getValue(String key, String defaultValue);

    Boolean getValue(String key, Boolean defaultValue);

    int getValue(String key, int defaultValue);

    boolean contains(String key);
}

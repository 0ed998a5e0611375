package com.ixlatra.pushsdk.model;

/**
 * Vendor push channels, with the id the push server uses for each (the default of "_psvid_").
 */
public enum PushVendor {
    JPUSH(1, "jpush");

    private final int intValue;
    private final String stringValue;

    PushVendor(int intValue, String stringValue) {
        this.intValue = intValue;
        this.stringValue = stringValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}

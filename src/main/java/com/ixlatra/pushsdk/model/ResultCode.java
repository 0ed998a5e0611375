package com.ixlatra.pushsdk.model;

/**
 * Result of the MixPush calls.
 */
public enum ResultCode {
    Result_OK(0, "ok"),
    Result_ParamError(1, "param error"),
    Result_NotStarted(2, "push sdk not started"),
    Result_NotBind(3, "user not bound"),
    Result_NetworkError(4, "network unavailable");

    private final int intValue;
    private final String stringValue;

    ResultCode(int intValue, String stringValue) {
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

package com.midatec.omni.log;

/**
 * Result code given to the LogReport room entries (join, leave, reconnect, disconnect). No code
 * fixes the numbers: success is 0.
 */
public enum LOGErrorCode {
    LOG_Success(0),
    LOG_Fail(1),
    LOG_Disconnected(2);

    public final int value;

    LOGErrorCode(int value) {
        this.value = value;
    }
}

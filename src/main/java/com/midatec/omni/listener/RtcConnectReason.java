package com.midatec.omni.listener;

/**
 * Reason passed as text with a connection state change. The codes are the same as the engine's
 * XesConnectReason: 0 connecting, 1 join_success, 2 interrupted, 3 banned_by_server, 4 join_failed,
 * 5 leave_channel, 6 other.
 */
public enum RtcConnectReason {
    connecting(0),
    join_success(1),
    interrupted(2),
    banned_by_server(3),
    join_failed(4),
    leave_channel(5),
    other(6);

    private final int value;

    RtcConnectReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Name of the reason with the given code; an unknown code gives "other".
     */
    public static String getReason(int code) {
        for (RtcConnectReason reason : values()) {
            if (reason.value == code) {
                return reason.name();
            }
        }
        return other.name();
    }
}

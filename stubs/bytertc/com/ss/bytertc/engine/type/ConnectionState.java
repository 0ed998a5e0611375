// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.type.ConnectionState (offline stand-in).
package com.ss.bytertc.engine.type;

public enum ConnectionState {
    CONNECTION_STATE_DISCONNECTED(1),
    CONNECTION_STATE_CONNECTING(2),
    CONNECTION_STATE_CONNECTED(3),
    CONNECTION_STATE_RECONNECTING(4),
    CONNECTION_STATE_RECONNECTED(5),
    CONNECTION_STATE_LOST(6),
    CONNECTION_STATE_FAILED(7);

    private final int value;

    ConnectionState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public static ConnectionState fromId(int id) {
        for (ConnectionState item : values()) {
            if (item.value == id) {
                return item;
            }
        }
        return CONNECTION_STATE_DISCONNECTED;
    }
}

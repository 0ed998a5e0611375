// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.PlayerError (offline stand-in).
package com.ss.bytertc.engine.data;

public enum PlayerError {
    OK(0),
    INVALID_PATH(1),
    INVALID_STATE(2),
    INVALID_POSITION(3);

    private final int value;

    PlayerError(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public static PlayerError fromId(int id) {
        for (PlayerError item : values()) {
            if (item.value == id) {
                return item;
            }
        }
        return OK;
    }
}

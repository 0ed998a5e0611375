package com.evrirex.base.live.framework.enums;

/**
 * Level of a debug (huatuo) log. A log is sent only when its level is at or below the upload level
 * the app holds (see XeslogUploadStateUtils).
 */
public enum XeslogLevel {
    /**
     * Sent always.
     */
    LEVEL_DEFAULT(0),
    /**
     * Sent only when debug upload is switched on.
     */
    LEVEL_DEBUG(1);

    private final int level;

    XeslogLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}

package com.evrirex.base.live.framework.live.datastorage;

/**
 * Server clock of the live room, kept as an offset to the device clock. Built from the server
 * time (s) of the enter response.
 */
public class ServeTime {

    /**
     * Server time at the moment the response arrived, in ms.
     */
    private long serverTimeMs;
    /**
     * Device time at the moment the response arrived, in ms.
     */
    private final long localTimeMs;

    public ServeTime(long serverNowTime) {
        this.serverTimeMs = serverNowTime * 1000;
        this.localTimeMs = System.currentTimeMillis();
    }

    /**
     * The server stamped its time while the request was on its way; half the request duration
     * (ms) is added to meet the arrival.
     */
    public void setRequestTimeOffset(long requestDuration) {
        if (requestDuration > 0) {
            serverTimeMs += requestDuration / 2;
        }
    }

    /**
     * Server time minus device time, in ms.
     */
    public long getTimeOffset() {
        return serverTimeMs - localTimeMs;
    }

    public long getServerNowTimeMs() {
        return System.currentTimeMillis() + getTimeOffset();
    }

    /**
     * Server time now, in s.
     */
    public long getServeNowTime() {
        return getServerNowTimeMs() / 1000;
    }
}

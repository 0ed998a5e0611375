package com.evrirex.base.live.framework.liveLog;

/**
 * Live APM logging of the room being entered: keeps its live id and records when the log of the
 * room opens.
 */
public class LiveLogBill {

    private static volatile LiveLogBill sInstance;

    private String liveId;

    public static LiveLogBill getInstance() {
        if (sInstance == null) {
            synchronized (LiveLogBill.class) {
                if (sInstance == null) {
                    sInstance = new LiveLogBill();
                }
            }
        }
        return sInstance;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Writes the record that opens the log of the current live id.
     */
    public void openLiveLog() {
        LiveLog.log(new LiveLogEntity(liveId, "open_live_log", System.currentTimeMillis()));
    }
}

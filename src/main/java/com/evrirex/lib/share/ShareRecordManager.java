/*
 * Holds one process-wide ShareRecordManager, created lazily through a holder class on first
 * getInstance, which stores whatever iShareRecorder was last set, null until then.
 */
package com.evrirex.lib.share;

public class ShareRecordManager {

    private iShareRecorder mShareRecord;

    public static ShareRecordManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final ShareRecordManager INSTANCE = new ShareRecordManager();
    }

    private ShareRecordManager() {

    }

    public void setShareRecord(iShareRecorder mShareRecord) {
        this.mShareRecord = mShareRecord;
    }

    public iShareRecorder getShareRecord() {
        return mShareRecord;
    }

}

package com.jalsaza.bury;

import java.io.File;

/**
 * Uploads a bury log file described by a BurySendAction.
 */
public abstract class SendBuryRunnable implements Runnable {

    private BurySendAction mSendAction;

    /**
     * 上传埋点日志文件
     */
    public abstract void sendBury(File logFile);

    void setSendAction(BurySendAction action) {
        mSendAction = action;
    }

    @Override
    public void run() {
        if (mSendAction == null || !mSendAction.isValid() || mSendAction.uploadPath == null) {
            return;
        }
        sendBury(new File(mSendAction.uploadPath));
    }
}

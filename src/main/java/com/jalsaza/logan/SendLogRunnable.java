package com.jalsaza.logan;

import java.io.File;

/**
 * Uploads one day's log file. Logan.s hands each file to be sent to sendLog on Logan's worker
 * thread; after sendLog returns, the copy that was sent is deleted.
 */
public abstract class SendLogRunnable implements Runnable {

    private File mLogFile;

    /**
     * 上传日志文件，在 Logan 的工作线程执行
     */
    public abstract void sendLog(File logFile);

    void setLogFile(File logFile) {
        mLogFile = logFile;
    }

    @Override
    public void run() {
        if (mLogFile == null) {
            return;
        }
        try {
            sendLog(mLogFile);
        } finally {
            finish();
        }
    }

    /**
     * Deletes the copy that was sent.
     */
    protected void finish() {
        if (mLogFile != null && mLogFile.getName().endsWith(Logan.SEND_COPY_SUFFIX)) {
            mLogFile.delete();
        }
        mLogFile = null;
    }
}

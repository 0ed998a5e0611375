package com.evrirex.parentsmeeting.module.browser.Utils.rtc;

/**
 * mp3编码任务
 */
public class EncodeTask {
    private short[] rawData;            // PCM data buffer from record task
    private byte[] rawByteData;
    private int readSize;               // raw data size from record task
    private boolean isEof;              //end of file

    /**
     * Constructor
     *
     * @param rawData raw data from record task
     */
    public EncodeTask(short[] rawData, int readSize, boolean isEof) {
        // The input is cloned, so later reuse of the recorder's buffer cannot change queued data.
        // A null array throws here.
        this.rawData = rawData.clone();
        this.readSize = readSize;
        this.isEof = isEof;
    }

    /**
     * Each instance fills only one of the two arrays; the getter for the other returns null.
     */
    public EncodeTask(byte[] rawData, int readSize, boolean isEof) {
        this.rawByteData = rawData.clone();
        this.readSize = readSize;
        this.isEof = isEof;
    }

    public short[] getData() {
        return rawData;
    }

    public int getReadSize() {
        return readSize;
    }

    public byte[] getRawByteData() {
        return rawByteData;
    }

    public boolean isEof() {
        return isEof;
    }
}

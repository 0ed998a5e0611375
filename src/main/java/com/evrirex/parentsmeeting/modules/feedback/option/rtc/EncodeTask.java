/*
 * Carries one chunk of captured audio, either as 16-bit samples or as raw bytes, together with its
 * valid length and whether it is the final chunk. Each constructor clones the array so the caller
 * can reuse its buffer. Only the getter that matches the constructor used returns non-null.
 */
package com.evrirex.parentsmeeting.modules.feedback.option.rtc;

/**
 * 编码任务载体
 */
public class EncodeTask {
    private short[] rawData;
    private int readSize;
    private byte[] rawByteData;
    private boolean isEof;

    public EncodeTask(short[] rawData, int readSize, boolean isEof) {
        this.rawData = rawData.clone();
        this.readSize = readSize;
        this.isEof = isEof;
    }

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

package com.garrora.speechonline.recognizer2;

/**
 * One chunk of recorded audio queued for an encode thread: the samples (a copy, so the recorder
 * can reuse its buffer), how many of them are valid, and whether it ends the stream.
 */
public class EncodeTask {
    private short[] rawData;
    private byte[] rawByteData;
    private final int readSize;
    private final boolean isEof;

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

    public byte[] getRawByteData() {
        return rawByteData;
    }

    public int getReadSize() {
        return readSize;
    }

    public boolean isEof() {
        return isEof;
    }
}

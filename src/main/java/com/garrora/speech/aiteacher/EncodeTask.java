package com.garrora.speech.aiteacher;

/**
 * One chunk of recorded PCM queued for the AAC encode thread: a copy of the samples, how many are
 * valid, and whether it ends the recording.
 */
public class EncodeTask {
    private final short[] rawData;
    private final int readSize;
    private final boolean isEof;

    public EncodeTask(short[] rawData, int readSize, boolean isEof) {
        this.rawData = rawData.clone();
        this.readSize = readSize;
        this.isEof = isEof;
    }

    public short[] getData() {
        return rawData;
    }

    public int getReadSize() {
        return readSize;
    }

    public boolean isEof() {
        return isEof;
    }
}

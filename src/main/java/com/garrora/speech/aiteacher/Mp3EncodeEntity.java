package com.garrora.speech.aiteacher;

/**
 * Encoded audio of one task: the first length bytes of data are valid; eof marks the last task.
 */
public class Mp3EncodeEntity {
    private final int length;
    private final byte[] data;
    private boolean eof;

    public Mp3EncodeEntity(int length, byte[] data) {
        this.length = length;
        this.data = data;
    }

    public int getLength() {
        return length;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isEof() {
        return eof;
    }

    public void setEof(boolean eof) {
        this.eof = eof;
    }
}

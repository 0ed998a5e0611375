/*
 * Pairs a PCM audio buffer, held as shorts or as bytes, with a read size; the unused buffer stays
 * null.
 */
package com.garrora.speechonline.speechrecognizer;

public class TempData {
    public short[] pcmdata;
    public byte[] pcmByteData;
    public int readSize;

    public TempData(short[] pcmdata, int readSize) {
        this.pcmdata = pcmdata;
        this.readSize = readSize;
    }

    public TempData(byte[] pcmByteData, int readSize) {
        this.pcmByteData = pcmByteData;
        this.readSize = readSize;
    }
}

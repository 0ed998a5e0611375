// Stand-in for com.czt.mp3recorder.util.LameUtil (the native LAME MP3 encoder of the mp3recorder library); no encoder here, so nothing is written.
package com.czt.mp3recorder.util;

public class LameUtil {

    private static int inSampleRate;
    private static int outChannel;
    private static int outSampleRate;
    private static int outBitrate;
    private static int quality;
    private static boolean initialised;

    /** Keeps the encoder settings: input sample rate, channels, output sample rate, bit rate (kbps), quality. */
    public static synchronized void init(int inSamplerate, int outChannel, int outSamplerate, int outBitrate, int quality) {
        LameUtil.inSampleRate = inSamplerate;
        LameUtil.outChannel = outChannel;
        LameUtil.outSampleRate = outSamplerate;
        LameUtil.outBitrate = outBitrate;
        LameUtil.quality = quality;
        LameUtil.initialised = true;
    }

    /** Returns the number of MP3 bytes written into mp3buf: none, as there is no encoder. */
    public static synchronized int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        return 0;
    }

    /** Returns the number of MP3 bytes still held by the encoder: none. */
    public static synchronized int flush(byte[] mp3buf) {
        return 0;
    }

    public static synchronized void close() {
        initialised = false;
    }
}

package com.garrora.speech.asr;

/**
 * Stand-in for the native AAC encoder binding. The encoder library is not part of this build, so
 * encoding answers as an encoder that is not available: no bytes are produced (-1), and callers
 * keep only positive byte counts.
 */
public class talAACcodingJni {

    private static boolean closed;
    private static String closedBy;

    /**
     * @return number of encoded bytes written into out; -1 while no encoder is available
     */
    public static synchronized int aacEncode(byte[] pcm, int length, byte[] out) {
        return -1;
    }

    public static synchronized void aacClose() {
        closed = true;
    }

    public static synchronized void JavaAacClose(String caller) {
        closedBy = caller;
        aacClose();
    }
}

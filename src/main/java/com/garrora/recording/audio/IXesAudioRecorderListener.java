package com.garrora.recording.audio;

/**
 * Callbacks of a recorder: each read buffer (the first bytesRead bytes of buff) and errors with a
 * code and a message.
 */
public interface IXesAudioRecorderListener {
    void onDataReady(byte[] buff, int bytesRead);

    void onError(int errorCode, String msg);
}

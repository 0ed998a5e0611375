package com.garrora.recording.video;

/**
 * Receives raw camera frames (with their capture time in ms) and camera errors.
 */
public interface ICameraDataListener {
    void onReceiveData(byte[] data, long timestamp);

    void onError(int errorCode, String msg);
}

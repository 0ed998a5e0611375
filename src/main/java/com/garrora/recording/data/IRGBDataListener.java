package com.garrora.recording.data;

/**
 * Receives the camera frames as RGBA bytes (width x height), or the error that stopped them.
 */
public interface IRGBDataListener {

    void onReceiveData(byte[] data, int width, int height, long timeStamp);

    void onError(int error, String msg);
}

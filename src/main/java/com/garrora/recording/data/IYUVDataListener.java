package com.garrora.recording.data;

/**
 * Receives the camera frames as YUV planes, or the error that stopped them.
 */
public interface IYUVDataListener {

    void onReceiveData(YUVFrame frame);

    void onError(int error, String msg);
}

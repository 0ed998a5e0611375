package com.garrora.recording.data;

import com.garrora.recording.demo.AgoraVideoFrame;

/**
 * Receives the camera frames as GL textures, or the error that stopped them.
 */
public interface ITextureDataListener {

    void onReceiveData(AgoraVideoFrame data);

    void onError(int err, String msg);
}

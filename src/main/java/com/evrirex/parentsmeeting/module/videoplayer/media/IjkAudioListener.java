package com.evrirex.parentsmeeting.module.videoplayer.media;

/**
 * Receives the PCM audio the player decodes; the return value goes back to the engine unchanged.
 */
public interface IjkAudioListener {
    int onPCM(byte[] data, int size, int channel, int rate);
}

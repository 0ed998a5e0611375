package com.evrirex.parentsmeeting.modules.listenread.utils.websoket;

/**
 * Recording constants of the listening and reading speech socket.
 */
public class AudioConstants {
    /**
     * Length of one recorded frame, in seconds: the microphone buffer holds this much audio.
     */
    public static final float FRAME_TIME = 0.04f;
}

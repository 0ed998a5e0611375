package com.evrirex.parentsmeeting.modules.livevideo.business;

/**
 * The microphone of the live room, shared by its parts (voice link, role play, speech): a part
 * asks for it before recording and gives it back after.
 */
public interface AudioRequest {
    /** asks for the microphone; the listener (may be null) is told when it is free */
    void request(OnAudioRequest onAudioRequest);

    /** gives the microphone back */
    void release();

    interface OnAudioRequest {
        void requestSuccess();
    }
}

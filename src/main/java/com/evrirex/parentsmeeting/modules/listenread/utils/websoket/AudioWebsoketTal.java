package com.evrirex.parentsmeeting.modules.listenread.utils.websoket;

import com.evrirex.parentsmeeting.modules.listenread.utils.websoket.entity.BaseEntity;

/**
 * Stand-in for the client of the remote speech-scoring service (no client of it is in this
 * version): the service is never reached, so a connect reports a socket error and a recording
 * cannot start; the answer screens then take their error path ("请重录").
 */
public class AudioWebsoketTal {

    private final ListenreadTalListener listener;

    public AudioWebsoketTal(ListenreadTalListener listener) {
        this.listener = listener;
    }

    public void socketConnect(String url) {
        listener.onSocketError();
    }

    /** The service is never connected. */
    public boolean isOpen() {
        return false;
    }

    /** No recording ever runs, so a new one may always be asked for. */
    public boolean audioIsStop() {
        return true;
    }

    public void startAudio(BaseEntity baseEntity) {
        listener.onAiTalStartError();
    }

    /** Nothing records, so there is nothing to stop. */
    public void syncStopAudio() {
    }

    /** Nothing is connected, so there is nothing to close. */
    public void shutdown() {
    }
}

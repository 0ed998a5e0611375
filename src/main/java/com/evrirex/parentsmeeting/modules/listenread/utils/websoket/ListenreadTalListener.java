package com.evrirex.parentsmeeting.modules.listenread.utils.websoket;

import com.evrirex.parentsmeeting.modules.listenread.utils.websoket.entity.AiDOTEntity;

/**
 * Callbacks of a speech-scoring session: recording start/stop, scored messages, volume, socket state.
 */
public interface ListenreadTalListener {
    void onAiTalStartError();

    void onAiTalStarted();

    void onAiTalStop();

    void onAiTalMessage(AiDOTEntity aiDOTEntity);

    void onSocketError();

    void onSocketOpened();

    void onUpdateVoolume(int volume);
}

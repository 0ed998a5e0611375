// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.IAudioFrameObserver): audio frame callbacks.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.utils.IAudioFrame;

public interface IAudioFrameObserver {
    void onRecordAudioFrame(IAudioFrame audioFrame);

    void onPlaybackAudioFrame(IAudioFrame audioFrame);

    void onRemoteUserAudioFrame(RemoteStreamKey streamKey, IAudioFrame audioFrame);

    void onMixedAudioFrame(IAudioFrame audioFrame);
}

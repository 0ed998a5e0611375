/*
 * Event pairing an audio info bean with a unique id. Both are public fields set together in the
 * constructor and open to later change.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.event;

import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioPlayerAudioInfoBean;

/**
 * desc 在播放列表播放音频事件
 */

public class AudioPlayerPlayListPlayEvent {

    // 音频信息
    public AudioPlayerAudioInfoBean audioInfo;

    // 唯一id
    public String uniqueId;

    public AudioPlayerPlayListPlayEvent(AudioPlayerAudioInfoBean audioInfo, String uniqueId) {
        this.audioInfo = audioInfo;
        this.uniqueId = uniqueId;
    }
}

/*
 * Event carrying the audio info bean to play. The public field is set in the constructor and can
 * be replaced later.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.event;

import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioPlayerAudioInfoBean;

/**
 * desc 在推荐列表播放音频事件
 */

public class AudioPlayerRecommendPlayEvent {

    // 音频信息
    public AudioPlayerAudioInfoBean audioInfo;

    public AudioPlayerRecommendPlayEvent(AudioPlayerAudioInfoBean audioInfo) {
        this.audioInfo = audioInfo;
    }
}

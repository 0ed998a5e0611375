package com.evrirex.parentsmeeting.module.videoplayer.media;

/**
 * 播放页得到或失去音频焦点时的回调（true 为得到）。
 */
public interface VideoOnAudioGain {
    void onAudioGain(boolean isGain);
}

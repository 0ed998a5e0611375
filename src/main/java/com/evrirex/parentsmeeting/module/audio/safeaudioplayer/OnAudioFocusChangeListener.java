package com.evrirex.parentsmeeting.module.audio.safeaudioplayer;

/**
 * 应用内音频焦点变化的监听，由 AppAudioFocusChangeListener 依次转发。
 */
public interface OnAudioFocusChangeListener {
    void onAudioFocusChange(int focusChange);
}

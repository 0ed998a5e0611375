package com.garrora.publish.video.player.control.listener;

/**
 * 控制栏音频/视频切换按钮点击，isPlayAudio 为切换后是否只播音频
 */
public interface BookConOnPlayAudioClickListener {
    void onAudioStateClick(boolean isPlayAudio);
}

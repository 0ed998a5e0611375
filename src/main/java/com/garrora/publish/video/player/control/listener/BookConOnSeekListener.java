package com.garrora.publish.video.player.control.listener;

/**
 * 控制栏进度条拖动：开始、进度变化、结束，参数为进度条位置
 */
public interface BookConOnSeekListener {
    void onSeekStart(int position);

    void onProgressChanged(int position);

    void onSeekEnd(int position);
}

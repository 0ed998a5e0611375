package com.garrora.publish.player.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放器的状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookPlayerState {

    /**
     * 未知状态
     */
    int UNKNOWN = -1;

    /**
     * 空闲
     */
    int IDLE = 0;

    /**
     * 初始化
     */
    int INITIALIZED = 1;

    /**
     * 准备完成
     */
    int PREPARED = 2;

    /**
     * 开始播放
     */
    int STARTED = 3;

    /**
     * 暂停播放
     */
    int PAUSED = 4;

    /**
     * 停止播放
     */
    int STOPPED = 5;

    /**
     * 播放结束
     */
    int COMPLETION = 6;

    /**
     * 播放错误
     */
    int ERROR = 7;
}

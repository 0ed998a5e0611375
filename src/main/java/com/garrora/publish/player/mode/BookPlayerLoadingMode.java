package com.garrora.publish.player.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放器的加载
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookPlayerLoadingMode {

    /**
     * 无状态
     */
    int DEFAULT = 0;

    /**
     * 准备加载
     */
    int PREPARE = 1;

    /**
     * 流加载中
     */
    int STREAM_LOADING = 2;
}

package com.garrora.publish.player.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放器的seek模式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookSeekMode {

    /**
     * 精确搜索
     */
    int ACCURATE = 1;

    /**
     * 不精确搜索
     */
    int INACCURATE = 2;
}

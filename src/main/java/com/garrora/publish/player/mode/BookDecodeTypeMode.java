package com.garrora.publish.player.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @info 解码方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookDecodeTypeMode {

    /**
     * 软解码
     */
    int SOFT = 0;

    /**
     * 硬件解码
     */
    int HARD = 1;
}

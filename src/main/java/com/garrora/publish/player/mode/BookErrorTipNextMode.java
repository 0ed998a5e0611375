package com.garrora.publish.player.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @info 错误提示的分类
 * 就是错误的枚举
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookErrorTipNextMode {

    /**
     * 重试
     */
    int RETRY = 1;

    /**
     * 同意使用4g
     */
    int AGREE4G = 2;

    /**
     * 继续播放
     */
    int CONTINUE = 3;

}

package com.garrora.publish.player.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放源类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookPlayerTypeMode {

    /**
     * 播放源是一个url
     */
    int PS_URL = 0;

    /**
     * 播放源是一个文件的路径id
     */
    int PS_FID = 1;

    /**
     * 播放源是那种id加sts值
     */
    int ALI_VID_AUTH = 2;

    /**
     * 播放源是阿里的一个url
     */
    int ALI_URL = 3;
}

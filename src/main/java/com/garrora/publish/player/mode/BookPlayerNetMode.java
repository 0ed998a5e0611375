package com.garrora.publish.player.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 网络类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookPlayerNetMode {

    /**
     * 没有网络
     */
    int NO_NET = 1;

    /**
     * 手机流量
     */
    int MOBILE_NET = 2;

    /**
     * wifi
     */
    int WIFI_NET = 3;
}

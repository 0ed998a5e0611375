/*
 * Integer codes for the categories of popup content.
 */
package com.garrora.publish.player.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @info 弹窗内容分类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookModuleTypeMode {

    /**
     * 学段弹窗
     */
    int STUDY_MODULE = 0;

    /**
     * VIP弹窗
     */
    int VIP_MODULE = 1;

    /**
     * Equals the count of the two category codes above.
     */
    int MAX_SIZE = 2;
}

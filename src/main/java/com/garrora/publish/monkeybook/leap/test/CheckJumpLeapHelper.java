/*
 * Static, process-wide switches for jump leap testing; all start off or empty except isOpenDebug,
 * which is fixed at class load from AppConfig debug or pre.
 */
package com.garrora.publish.monkeybook.leap.test;

import com.garrora.publish.framework.base.AppConfig;

public class CheckJumpLeapHelper {

    /**
     * 是否开启跳转点读
     */
    public static boolean isJumpLeap;

    /**
     * 测试跳转点读图类型 是课本图还是作业图
     */
    public static String pictureType = "";

    /**
     * 判断是否使用作业点读
     */
    public static boolean isHomework;

    /**
     * 是否开启debug模式
     */
    public static boolean isOpenDebug = AppConfig.isDebug() || AppConfig.isPre();

    /**
     * 是否开启点读进度条
     */
    public static boolean isOpenLeapSeekBar;
}

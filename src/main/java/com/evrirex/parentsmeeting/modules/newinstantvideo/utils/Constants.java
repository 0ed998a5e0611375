package com.evrirex.parentsmeeting.modules.newinstantvideo.utils;

/**
 * 演讲模块常量：预加载资源里的 so 库（文件名与 MD5 按下标一一对应）和宝箱的 lottie 动画（按宝箱等级 1-4）。
 *
 * The tree names none of these values. No class of this module declares a native method, so no
 * library is listed: the dispatchers load nothing, and the preloaded resource counts as ready
 * without a library check. The animation folders follow the box drawables' names
 * (xxyjj_baoxiang1..4); the app ships no such folders, so LottieCompat leaves the box view as it is.
 */
public class Constants {

    /** so 文件名，下标与 ORATOR_SO_FILE_MD5 对应 */
    public static final String[] ORATOR_SO_FILE_NAMES = new String[]{};

    /** so 文件 MD5，下标与 ORATOR_SO_FILE_NAMES 对应 */
    public static final String[] ORATOR_SO_FILE_MD5 = new String[]{};

    /** 宝箱打开动画（lottie 文件夹名），下标为宝箱等级 - 1 */
    public static final String[] TreasureItemOpenAnim = new String[]{
            "xxyjj_baoxiang1_open_anim", "xxyjj_baoxiang2_open_anim",
            "xxyjj_baoxiang3_open_anim", "xxyjj_baoxiang4_open_anim"};

    /** 宝箱可领取时的晃动动画（lottie 文件夹名），下标为宝箱等级 - 1 */
    public static final String[] TreasureItemShakyAnim = new String[]{
            "xxyjj_baoxiang1_shaky_anim", "xxyjj_baoxiang2_shaky_anim",
            "xxyjj_baoxiang3_shaky_anim", "xxyjj_baoxiang4_shaky_anim"};
}

/*
 * Integer constants 0 to 5 name how a video is sized against its parent view: two fixed ratios,
 * stretch, fill, fit and original size.
 */
package com.solnorel.fastplayerui.render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自定义的宽高比
 */
public class AspectRatio {
    public static final int AspectRatio_16_9 = 0;   //宽高比  16 : 9
    public static final int AspectRatio_4_3 = 1;    //宽高比  4：3
    public static final int AspectRatio_MATCH_PARENT = 2;   //去除黑边，拉伸占满父窗口
    public static final int AspectRatio_FILL_PARENT = 3;    //填充父窗口，视频不填满屏幕时黑屏
    public static final int AspectRatio_FIT_PARENT = 4;     //填充父窗口，视频不填满屏幕等比例扩展
    public static final int AspectRatio_ORIGIN = 5;     //视频原始比例大小

    /**
     * SOURCE retention drops this annotation at compile time, so it only marks values in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResizeMode {}
}

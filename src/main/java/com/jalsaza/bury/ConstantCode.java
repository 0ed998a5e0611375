/*
 * Event-type codes that XrsBury passes to baseBury; page start and page end both use BuryType_pv.
 */
package com.jalsaza.bury;

public class ConstantCode {
    /**
     * 日志类型定义
     */
    public static final int BuryType_pv = 0;//启动、页面切换
    public static final int BuryType_click = 1;//点击
    public static final int BuryType_show = 2;//展示
    public static final int BuryType_launch = 3;//闪屏
    public static final int BuryType_push = 4;//推送

}

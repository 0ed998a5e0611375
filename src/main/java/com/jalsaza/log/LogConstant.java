package com.jalsaza.log;

/**
 * Codes are not in declaration order, since BURY is 1. Each value must stay distinct.
 */
public class LogConstant {

    /**
     * 系统
     */
    public static final int SYS = 0; // online、offline、foreground、background
    /**
     * 网络
     */
    public static final int NETWORK = 2; // 网络请求
    /**
     * 崩溃/卡顿
     */
    public static final int CRASH = 3; // 崩溃和卡顿
    /**
     * APM
     */
    public static final int APM = 4; // 异常和慢方法
    /**
     * BURY
     */
    public static final int BURY = 1; // 埋点
    /**
     * BUSI
     */
    public static final int BUSI = 5; // 日志上报失败

}

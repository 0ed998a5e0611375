package com.evrirex.lib.monitor.xcrash;

import java.util.List;

/**
 * 读到上次运行留下的崩溃日志时回调
 */
public interface CrashMonitorCallback {
    void onCrash(List<CrashInfo> crashInfos);

    /** 当前（最近一次 resume 的）Activity 名，写进崩溃日志 */
    String getActivityName();

    /** 本次运行中发生了崩溃，type 为 "Java"、"Native" 或 "anr" */
    void onRunningCrash(String errorType);
}

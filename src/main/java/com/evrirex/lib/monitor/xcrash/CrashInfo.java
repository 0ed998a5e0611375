package com.evrirex.lib.monitor.xcrash;

import java.util.Map;

/**
 * 一次崩溃的原始信息，从崩溃日志的各段读出；未单独列出的段在 extras 中
 */
public class CrashInfo {
    public String crashId;
    public String startTime;
    public String crashTime;
    public String crashType;
    public String processId;
    public String processName;
    public String threadId;
    public String threadName;
    public String nativeCrashCode;
    public String nativeCrashSignal;
    public String nativeCrashBacktrace;
    public String nativeCrashStack;
    public String javaCrashStacktrace;
    public String abortMessage;
    /** "yes" 或 "no" */
    public String foreground;
    /** 摘要：信号、代码与第一行堆栈 */
    public String crashMessage;
    /** 崩溃时所在的业务场景 */
    public String scene;
    public Map<String, String> extras;

    @Override
    public String toString() {
        return "CrashInfo{crashId=" + crashId + ", crashType=" + crashType + ", processName=" + processName
                + ", threadName=" + threadName + ", crashMessage=" + crashMessage + ", scene=" + scene + "}";
    }
}

package com.evrirex.lib.xesmonitor.launch;

import com.evrirex.lib.xesmonitor.BaseMonitorTask;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动监控任务：从 start 到 stop 的耗时（毫秒），写为 standard type "5"。启动页把途中出现的隐私弹窗、
 * 登录跳转和闪屏广告记在静态标志上，随耗时一起写出，之后清零，供下次启动使用。
 * 类型号没有调用方给定：首版代码里 2、3、4 已是崩溃、网页、帧率任务的号，这里取未用的号。
 */
public class LaunchMonitorTask extends BaseMonitorTask {

    /** 启动中出现了隐私弹窗 */
    public static volatile boolean hasPrivacyDialog = false;
    /** 启动后去了登录（闪屏）页 */
    public static volatile boolean hasLogin = false;
    /** 启动中展示了闪屏广告 */
    public static volatile boolean hasAdv = false;

    private long startTime;

    public LaunchMonitorTask(String scene, XesMonitorConfig config) {
        super(scene, config);
    }

    @Override
    public void start() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void stop() {
        if (startTime == 0) {
            return;
        }
        long cost = System.currentTimeMillis() - startTime;
        Map<String, String> extra = new HashMap<>();
        if (mConfig.getExtras() != null) {
            extra.putAll(mConfig.getExtras());
        }
        extra.put("hasPrivacyDialog", String.valueOf(hasPrivacyDialog));
        extra.put("hasLogin", String.valueOf(hasLogin));
        extra.put("hasAdv", String.valueOf(hasAdv));
        writeLog("5", cost + "", "", "", extra);
        hasPrivacyDialog = false;
        hasLogin = false;
        hasAdv = false;
        startTime = 0;
    }
}

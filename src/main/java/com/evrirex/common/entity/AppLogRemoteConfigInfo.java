/*
 * Holds remote log settings with local defaults: a loop time and a 0/1 old-or-new logic tag for
 * each log channel, plus a switch for the bury SDK.
 */
package com.evrirex.common.entity;

public class AppLogRemoteConfigInfo {
    public int sysLogLoopTime = 5;

    //    增加切换敬业师傅叫的log标示 0：旧的日志逻辑；1：新的日志逻辑
    public int logTag = 0;

    //    增加静默开关，切换sdk的静默开关，旧版的用服务的静默时间开关，新版的用自己的
    public int buryLoopTime = 5;

    //    增加火山引擎的按钮的abTest，优先于请求的静默时间开关特殊处理，
    // 可动态，按钮打开不影响静默开关
    public boolean useNewBurySdk = true;

    public int networkLogLoopTime = 5;
    //    网络请求 0：旧的日志逻辑；1：新的日志逻辑
    public int networkLogTag = 1;

    public int busiLogLoopTime = 5;
    //业务请求 0：旧的日志逻辑；1：新的日志逻辑
    public int busiLogTag = 0;

    public int apmLogLoopTime = 5;
    //    apm打点 0：旧的日志逻辑；1：新的日志逻辑
    public int apmLogTag = 1;

    /**
     * Defaults to 10, while the loop times default to 5.
     */
    public int apmCollectionTime = 10;

    /**
     * The only loop time that defaults to 0.
     */
    public int crashLogLoopTime = 0;

    //    crash日志 0：旧的日志逻辑；1：新的日志逻辑
    public int crashLogTag = 1;

    /**
     * Prints all thirteen fields for logging, in a different order from their declarations.
     */
    @Override
    public String toString() {
        return "AppLogRemoteConfigInfo{" +
                "sysLogLoopTime=" + sysLogLoopTime +
                ", buryLoopTime=" + buryLoopTime +
                ", useNewBurySdk=" + useNewBurySdk +
                ", logTag=" + logTag +
                ", networkLogLoopTime=" + networkLogLoopTime +
                ", networkLogTag=" + networkLogTag +
                ", busiLogLoopTime=" + busiLogLoopTime +
                ", busiLogTag=" + busiLogTag +
                ", apmLogLoopTime=" + apmLogLoopTime +
                ", apmLogTag=" + apmLogTag +
                ", apmCollectionTime=" + apmCollectionTime +
                ", crashLogLoopTime=" + crashLogLoopTime +
                ", crashLogTag=" + crashLogTag +
                '}';
    }
}

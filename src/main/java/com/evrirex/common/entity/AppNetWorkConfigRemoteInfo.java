package com.evrirex.common.entity;

/**
 * 网络配置（远程配置的一节）。字段初始值是远程没有给值时的默认值，超时单位为秒
 */
public class AppNetWorkConfigRemoteInfo {
    /** 备用 ip 方案使用的 ip */
    public String defaultIP = "";
    /** 是否允许切到备用 ip */
    public boolean enableBackUpIp = false;
    /** 解析失败或超时超过此次数后切到备用 ip */
    public int failedCountLimit = 5;
    /** 备用 ip 方案持续的毫秒数，之后切回系统 dns */
    public long maxBackUpIpTime = 10 * 60 * 1000L;
    public int connectTime = 15;
    public int readTimeout = 15;
    public int writeTimeout = 15;

    public int getConnectTime() {
        return connectTime > 0 ? connectTime : 15;
    }

    public int getReadTimeout() {
        return readTimeout > 0 ? readTimeout : 15;
    }

    public int getWriteTimeout() {
        return writeTimeout > 0 ? writeTimeout : 15;
    }
}

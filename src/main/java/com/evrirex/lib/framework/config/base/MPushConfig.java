package com.evrirex.lib.framework.config.base;

import com.evrirex.lib.framework.config.host.XesHostRule;

import java.net.URI;

/**
 * 长连接推送与推送日志的服务地址，均取自自有服务的基础 host；不设备用 IP
 */
public class MPushConfig {

    private static final URI BASE = URI.create(XesHostRule.BASE_HOST);

    public static String getPushProtocol() {
        return BASE.getScheme();
    }

    public static String getPushHostname() {
        return BASE.getHost();
    }

    public static String getPushBackupIp() {
        return "";
    }

    public static String getPushUrl() {
        return XesHostRule.BASE_HOST + "/push";
    }

    public static int getPushPort() {
        return port();
    }

    public static String getLogProtocol() {
        return BASE.getScheme();
    }

    public static String getLogHostname() {
        return BASE.getHost();
    }

    public static String getLogBackupIp() {
        return "";
    }

    public static String getLogUrl() {
        return XesHostRule.BASE_HOST + "/push/log";
    }

    public static int getLogPort() {
        return port();
    }

    private static int port() {
        if (BASE.getPort() > 0) {
            return BASE.getPort();
        }
        return "https".equals(BASE.getScheme()) ? 443 : 80;
    }
}

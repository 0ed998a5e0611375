package com.evrirex.common.http;

import android.text.TextUtils;

import java.net.InetAddress;
import java.util.List;

/**
 * HttpDNS 配置的一个域名：最近解析到的地址，以及失败次数
 */
public class HostAndTime {
    private String host;
    /** 计数（解析失败次数） */
    private int time;
    /** 最近一次解析到的地址 */
    private List<InetAddress> inetAddresses;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<InetAddress> getInetAddresses() {
        return inetAddresses;
    }

    public void setInetAddresses(List<InetAddress> inetAddresses) {
        this.inetAddresses = inetAddresses;
    }

    /**
     * 同一域名视为同一项
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HostAndTime)) {
            return false;
        }
        return TextUtils.equals(host, ((HostAndTime) o).host);
    }

    @Override
    public int hashCode() {
        return host != null ? host.hashCode() : 0;
    }
}

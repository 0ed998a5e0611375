// Stand-in for com.alibaba.sdk.android.httpdns.HTTPDNSResult (Aliyun HTTP DNS lookup result): the addresses found for a host; none offline.
package com.alibaba.sdk.android.httpdns;

public class HTTPDNSResult {

    private final String host;
    private final String[] ips;
    private final String[] ipv6s;

    public HTTPDNSResult(String host) {
        this(host, new String[0], new String[0]);
    }

    public HTTPDNSResult(String host, String[] ips, String[] ipv6s) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }

    @Override
    public String toString() {
        return "host:" + host + ", ips:" + java.util.Arrays.toString(ips) + ", ipv6s:" + java.util.Arrays.toString(ipv6s);
    }
}

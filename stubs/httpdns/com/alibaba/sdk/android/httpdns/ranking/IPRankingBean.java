// Stand-in for com.alibaba.sdk.android.httpdns.ranking.IPRankingBean (Aliyun HTTP DNS): a host whose ips are ranked by connecting to the given port.
package com.alibaba.sdk.android.httpdns.ranking;

public class IPRankingBean {

    private final String hostName;
    private final int port;

    public IPRankingBean(String hostName, int port) {
        this.hostName = hostName;
        this.port = port;
    }
}

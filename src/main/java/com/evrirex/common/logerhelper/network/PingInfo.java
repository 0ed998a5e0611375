package com.evrirex.common.logerhelper.network;

/**
 * 一次 ping 的结果（NetUtil.ping）
 */
public class PingInfo {
    /** 回应的地址 */
    public String ip;
    /** 回应的 ttl */
    public int ttl;
    /** 往返时间（毫秒） */
    public int time;
    /** 丢包率（百分比） */
    public int loss;

    @Override
    public String toString() {
        return "PingInfo{ip='" + ip + "', ttl=" + ttl + ", time=" + time + ", loss=" + loss + '}';
    }
}

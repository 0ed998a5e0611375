package com.evrirex.common.util.info.entity.ip;

/**
 * 外网 IP 信息
 */
public class IpEntity {
    /** 外网 IP 地址 */
    public String ip;
    /** 运营商 */
    public String isp;

    @Override
    public String toString() {
        return "IpEntity{ip='" + ip + "', isp='" + isp + "'}";
    }
}

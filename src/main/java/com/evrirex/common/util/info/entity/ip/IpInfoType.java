package com.evrirex.common.util.info.entity.ip;

/**
 * 要取的 IP 信息：地址或运营商
 */
public enum IpInfoType {
    IP,
    ISP
}

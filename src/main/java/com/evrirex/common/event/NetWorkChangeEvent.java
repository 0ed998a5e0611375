package com.evrirex.common.event;

/**
 * 网络状态变化
 */
public class NetWorkChangeEvent {
    /** 当前网络：0 无网络，1 wifi，2 移动网络 */
    public int netWorkType;

    public NetWorkChangeEvent(int netWorkType) {
        this.netWorkType = netWorkType;
    }
}

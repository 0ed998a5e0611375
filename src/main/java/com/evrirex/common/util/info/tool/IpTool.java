package com.evrirex.common.util.info.tool;

import com.evrirex.common.util.info.entity.ip.IpEntity;

/**
 * 获取IP的设备IP地址工具类
 */
public class IpTool {

    /**
     * 获取外网 IP 相关信息， 子线程执行
     */
    public void getIpInfo(final OnIpInfoCallback ipInfoCallback) {
        // Each call starts a new thread; the callback runs there, not on the caller's thread, and
        // gets null on failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ipInfoCallback.onIpInfo(null);
            }
        }).start();
    }

    /**
     * 获取 IP 地址回调
     */
    public interface OnIpInfoCallback {
        /**
         * 获取结果的回调， 返回数据为 null 值时代表没有获取到结果或发生错误
         *
         * @param ipEntity 结果
         */
        void onIpInfo(IpEntity ipEntity);
    }
}

package com.evrirex.common.irc;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.irc.cn.XesChannelManager;

/**
 * 长连接通道：登录后打开 XesChannelManager 的通道，退出或切换用户时关闭
 */
public class XesPassWay {

    private static volatile XesPassWay instance;

    private XesPassWay() {
    }

    public static XesPassWay getInstance() {
        if (instance == null) {
            synchronized (XesPassWay.class) {
                if (instance == null) {
                    instance = new XesPassWay();
                }
            }
        }
        return instance;
    }

    /**
     * 已登录时建立通道，令牌为空时 XesChannelManager 使用学员 id
     */
    public void initPassWay() {
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }
        XesChannelManager.getInstance().init("");
    }

    public void unInit() {
        XesChannelManager.getInstance().unInit();
    }
}

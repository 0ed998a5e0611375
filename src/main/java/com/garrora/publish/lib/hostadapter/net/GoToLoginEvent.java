package com.garrora.publish.lib.hostadapter.net;

/**
 * SDK 通知宿主需要登录：isLogin 为 true 时宿主打开登录或为 SDK 登录当前用户
 */
public class GoToLoginEvent {
    public boolean isLogin;

    public GoToLoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}

package com.evrirex.lib.debugtools.interfaces;

/**
 * 调试工具切换登录方式时回调，isDebug 为 true 表示切到测试登录
 */
public interface LoginSwtichCallBack {
    void onSwtich(boolean isDebug);
}

package com.evrirex.common.irc.chat;

/**
 * IRC 初始化各步骤（initSdk、initInfo、login、quitIrc）的结果回调
 */
public interface IrcInitStatusListener {
    void processResult(String handlerName, int code);
}

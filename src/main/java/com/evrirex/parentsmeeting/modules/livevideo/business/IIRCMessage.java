/*
 * Contract for an IRC-style chat connection: sending messages and notices to a default or named
 * target, reporting connection state and nicknames, delivering events through IRCCallback,
 * fetching history binary messages, and teardown.
 */
package com.evrirex.parentsmeeting.modules.livevideo.business;

public interface IIRCMessage {

    void create();

    void sendMessage(String msg);

    void sendMessage(String msg, String target);

    void sendNotice(String msg);

    void sendNotice(String msg, String target);

    void modeChange(String mode);

    boolean isConnected();

    String getNickname();

    String getConnectNickname();

    void setCallback(IRCCallback callback);

    boolean onUserList();

    void requestHistoryBinaryMessage(String channel, long startTime, boolean isSlice);

    void destory();

    /**
     * 网络发生变化
     *
     * @param status
     */
    void onNetWorkChange(int status);
}

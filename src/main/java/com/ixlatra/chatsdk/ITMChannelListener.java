package com.ixlatra.chatsdk;

/**
 * 通道回调。Every callback has an empty default body.
 */
public abstract class ITMChannelListener {
    // 通道连接状态变更
    public void onChannelStateChanged(PMDefs.TMChannelStatusNotice notice) {}
    // 发送文本数据回包
    public void onSendDataResponse(PMDefs.TMSendChannelDataResponse resp) {}
    // 发送二进制数据回包
    public void onSendBinaryDataResponse(PMDefs.TMSendChannelBinaryDataResponse resp) {}
    // 收到文本数据
    public void onRecvDataNotice(PMDefs.TMRecvChannelDataNotice notice) {}
    // 收到二进制数据
    public void onRecvBinaryDataNotice(PMDefs.TMRecvChannelBinaryDataNotice notice) {}
    // 踢人回包
    public void onKickoutResponse(PMDefs.TMChannelKickoutResponse resp) {}
    // 被踢下线通知
    public void onKickoutNotice(PMDefs.TMChannelKickoutNotice notice) {}
}

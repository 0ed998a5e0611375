package com.ixlatra.chatsdk;

/**
 * 点对点聊天回调。Every callback has an empty default body.
 */
public abstract class IPeerChatListener {
    // 收到点对点消息
    public void onRecvPeerMessage(PMDefs.PeerChatMessage msg) {}
    // 发送点对点消息回包
    public void onSendPeerMessageResponse(PMDefs.SendPeerMessageResp resp) {}
}

/*
 * Callback base for peer chat whose two hooks do nothing, so a subclass overrides only the events
 * it needs.
 */
package com.evrirex.common.irc.chat.listener;

import com.evrirex.common.irc.chat.IRCDefs;

public abstract class PeerChatListener {
    public void onRecvPeerMessage(IRCDefs.PeerChatMessage peerChatMessage){}
    public void onSendPeerMessageResponse(IRCDefs.SendPeerMessageResp sendPeerMessageResp){}
}

package com.evrirex.parentsmeeting.xmppmanager;

import com.evrirex.parentsmeeting.data.ServiceMessage;

import org.jivesoftware.smack.packet.Message;

/**
 * What the chat connection ({@link XmppConnectManager}) tells the chat service: incoming room and
 * system messages, the need to verify the login over HTTP or fetch missed messages before
 * (re)joining, connection errors and the connected state.
 */
public interface XmppConnectInterface {

    /** A message of a chat room. */
    void getGroupChatMessage(Message message);

    /** A system message (headline). */
    void getSysMessage(Message message);

    /** Fetch the messages missed while offline. */
    void getHistoryMessage();

    /** Verify the login over HTTP before connecting again. */
    void httpVerify();

    /** A connection error, with its code. */
    void xmppConnectExcption(String msg);

    /** A connection state: 1 connected and every room joined. */
    void xmppMessage(int xmppMessageType);

    /**
     * A screen's receiver of the chat service's messages ({@link ServiceMessage}: its type says
     * what happened, its object carries the data).
     */
    interface OnMessageHandle {
        void onMessage(ServiceMessage serviceMessage);
    }
}

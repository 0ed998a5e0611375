/*
 * Callback contract for IRC chat events. It covers channel and private messages, channel info,
 * joins, quits, kicks and user lists. It also covers the connection lifecycle: start connect,
 * connect, register and disconnect. Message callbacks pass the sender's nick, login and hostname
 * as separate strings.
 */
package com.evrirex.parentsmeeting.modules.livevideo.core;

import com.evrirex.parentsmeeting.modules.livevideo.business.IRCConnection;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;

public interface MessageAction {
    void onMessage(String target, String sender, String login, String hostname, String message);

    void onPrivateMessage(boolean isRecall, String sender, String login, String hostname, String recipient, String message);

    void onChannelInfo(String channel, int userCount, String topic);

    void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason);

    void onJoin(String channel, String sender, String login, String hostname);

    /**
     * tryingReconnect tells the implementer whether another connection attempt is expected after
     * this disconnect.
     */
    void onDisconnect(IRCConnection iMassageBusiness, boolean tryingReconnect);

    void onRegister();

    void onUnknown(String line);

    void onUserList(String recipient, final User[] usr);

    void onStartConnect();

    void onKick(String recipient, String senderNick, String senderLogin, String senderHostname, String recipientNick, String reason);
    void onConnect(IRCConnection iMassageBusiness);

}

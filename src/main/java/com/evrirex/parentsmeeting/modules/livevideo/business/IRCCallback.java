package com.evrirex.parentsmeeting.modules.livevideo.business;

import com.evrirex.parentsmeeting.modules.livevideo.entity.User;

import java.util.List;

/**
 * Events of the live room's message connection: connection state, room members, text messages
 * and notices, and binary (drawing board) messages with their history.
 */
public interface IRCCallback {

    void onStartConnect();

    void onConnect(IRCConnection connection);

    void onDisconnect(IRCConnection connection, boolean isCalledDisconnect);

    void onRegister();

    void onUserList(String channel, User[] users);

    void onChannelInfo(String channel, int userCount, String topic);

    void onJoin(String channel, String sender, String login, String hostname);

    void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason, String channel);

    void onKick(String channel, String kickerNick, String kickerLogin, String kickerHostname, String recipientNick, String reason);

    void onMessage(String channel, String sender, String login, String hostname, String message);

    void onPrivateMessage(boolean self, String channel, String sender, String login, String hostname, String message);

    void onTopic(String channel, String topic, String setBy, long date, boolean changed, String channelName);

    void onNotice(String sourceNick, String sourceLogin, String sourceHostname, String target, String notice, String channelName);

    void onUnknown(String line);

    void onRoomBinaryMessage(BinaryMessage binaryMessage);

    void onRoomHistoryBinaryMessage(HistoryBinaryMessage historyBinaryMessage);

    /** One binary message of the room: its raw bytes. */
    class BinaryMessage {
        public byte[] content;

        @Override
        public String toString() {
            return "BinaryMessage{length=" + (content == null ? 0 : content.length) + "}";
        }
    }

    /** The answer of a history request: code 0 means ok; contents oldest first. */
    class HistoryBinaryMessage {
        public int code;
        public List<BinaryMessage> contents;

        @Override
        public String toString() {
            return "HistoryBinaryMessage{code=" + code + ", count=" + (contents == null ? 0 : contents.size()) + "}";
        }
    }
}

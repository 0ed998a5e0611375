package com.evrirex.parentsmeeting.modules.livevideo.core;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.base.live.framework.irc.entity.BinaryMessage;
import com.evrirex.base.live.framework.irc.interfaces.BinaryMessageCallback;
import com.evrirex.base.live.framework.irc.interfaces.IircControllerProvider;
import com.evrirex.base.live.framework.irc.interfaces.RoomMessageCallback;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.irc.chat.IRCDefs;
import com.evrirex.common.irc.chat.IrcChatManager;
import com.evrirex.common.irc.chat.IrcInitEntity;
import com.evrirex.common.irc.chat.IrcPriority;
import com.evrirex.common.irc.chat.listener.ChatClientListener;
import com.evrirex.common.irc.chat.listener.PeerChatListener;
import com.evrirex.common.irc.chat.listener.RoomChatListener;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livevideo.business.IRCCallback;
import com.evrirex.parentsmeeting.modules.livevideo.business.IRCConnection;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live room's chat connection on the chat SDK (through {@link IrcChatManager}): signs in with
 * the room's nick, joins the room's channels and hands what arrives to the room's
 * {@link IRCCallback}; the room's parts send through it as the room's {@link IircControllerProvider}.
 * A message of notice priority is a teacher's notice, another JSON message a room message, plain
 * text a channel message. The teachers are the members whose nicks start "t_" (main) and "f_"
 * (counselor).
 */
public class LiveIRCMessage implements IircControllerProvider, IRCConnection {
    private final Logger logger = LoggerFactory.getLogger("LiveIRCMessage");
    private final Context context;
    private final IRCCallback callback;
    private final IrcChatManager chatManager = IrcChatManager.getInstance();
    private final IrcInitEntity entity;
    private final String nick;
    private final List<String> rooms = new ArrayList<>();
    private final List<RoomMessageCallback> roomCallbacks = new CopyOnWriteArrayList<>();
    private final List<BinaryMessageCallback> binaryCallbacks = new CopyOnWriteArrayList<>();
    private final long[] preMsgId = {0L};
    private volatile String mainNick;
    private volatile String counselorNick;

    public LiveIRCMessage(Context context, LiveGetInfo getInfo, IRCCallback callback) {
        this.context = context;
        this.callback = callback;
        nick = getInfo.getIrcNick();
        try {
            JSONArray array = new JSONArray(TextUtils.isEmpty(getInfo.getIrcRoomsJson()) ? "[]" : getInfo.getIrcRoomsJson());
            for (int i = 0; i < array.length(); i++) {
                rooms.add(array.getString(i));
            }
        } catch (JSONException e) {
            logger.e("ircRooms", e);
        }
        entity = new IrcInitEntity(nick, getInfo.getId(), String.valueOf(getInfo.getLiveType()), getInfo.getAppid(), null, rooms);
        MyUserInfoEntity user = UserBll.getInstance().getMyUserInfoEntity();
        if (user != null) {
            entity.setPsimId(user.getPsimId());
            entity.setPsimKey(user.getPsimPwd());
        }
    }

    /** Starts connecting: the answers (sign-in, joins, messages) come through the callback. */
    public void create() {
        callback.onStartConnect();
        chatManager.init(context, entity, new ClientListener(), new PeerListener(), new RoomListener(),
                (step, code) -> logger.d("init:" + step + "=" + code));
    }

    public void destroy() {
        chatManager.destroy(context, null);
    }

    private void seen(String member) {
        if (member != null && member.startsWith("t_")) {
            mainNick = member;
        } else if (member != null && member.startsWith("f_")) {
            counselorNick = member;
        }
    }

    private void receive(String sender, String target, String content, int priority) {
        seen(sender);
        if (content == null) {
            return;
        }
        if (priority == IrcPriority.NOTICE) {
            callback.onNotice(sender, "", "", target, content, target);
        } else if (content.trim().startsWith("{")) {
            callback.onPrivateMessage(false, target, sender, "", "", content);
        } else {
            callback.onMessage(target, sender, "", "", content);
        }
    }

    private static IRCCallback.BinaryMessage binary(IRCDefs.RoomChatBinaryMessage message) {
        IRCCallback.BinaryMessage binaryMessage = new IRCCallback.BinaryMessage();
        binaryMessage.content = message.content;
        return binaryMessage;
    }

    private class ClientListener extends ChatClientListener {
        @Override
        public void onLoginResponse(IRCDefs.LoginResp loginResp) {
            if (loginResp.code == 0) {
                callback.onRegister();
                chatManager.joinRoom(rooms);
            } else {
                callback.onDisconnect(LiveIRCMessage.this, false);
            }
        }

        /** Signed in elsewhere (codes 301, 302, 399): the room hears the server's "T". */
        @Override
        public void onKickoutNotice(IRCDefs.KickoutNotice kickoutNotice) {
            int code = kickoutNotice.code;
            if (code == 301 || code == 302 || code == 399) {
                callback.onPrivateMessage(true, "", "", "", "", "T");
            }
        }
    }

    private class PeerListener extends PeerChatListener {
        @Override
        public void onRecvPeerMessage(IRCDefs.PeerChatMessage message) {
            receive(message.fromUserId.nickname, nick, message.content, message.msgPriority);
        }
    }

    private class RoomListener extends RoomChatListener {
        @Override
        public void onJoinRoomResponse(IRCDefs.JoinRoomResp resp) {
            if (resp.code == 0) {
                callback.onConnect(LiveIRCMessage.this);
            }
        }

        @Override
        public void onJoinRoomNotice(IRCDefs.JoinRoomNotice notice) {
            seen(notice.userInfo.nickname);
            callback.onJoin(notice.roomId, notice.userInfo.nickname, "", "");
        }

        @Override
        public void onLeaveRoomNotice(IRCDefs.LeaveRoomNotice notice) {
            callback.onQuit(notice.userInfo.nickname, "", "", notice.info, notice.roomId);
        }

        @Override
        public void onRecvRoomUserList(IRCDefs.RoomUserList list) {
            List<User> users = new ArrayList<>();
            for (IRCDefs.PsIdEntity member : list.userList != null ? list.userList : new ArrayList<IRCDefs.PsIdEntity>()) {
                seen(member.nickname);
                users.add(new User(member.nickname));
            }
            callback.onUserList(list.roomId, users.toArray(new User[0]));
        }

        @Override
        public void onRecvRoomTopic(IRCDefs.RoomTopic topic) {
            callback.onTopic(topic.roomId, topic.topic, "", System.currentTimeMillis(), true, topic.roomId);
        }

        @Override
        public void onRecvRoomMessage(IRCDefs.RoomChatMessage message) {
            receive(message.fromUserId.nickname, message.toRoomId, message.content, message.msgPriority);
        }

        @Override
        public void onRecvRoomBinaryMessage(IRCDefs.RoomChatBinaryMessage message) {
            callback.onRoomBinaryMessage(binary(message));
            BinaryMessage binaryMessage = new BinaryMessage();
            binaryMessage.key = message.key;
            binaryMessage.keyMsgId = message.keyMsgId;
            binaryMessage.msgId = message.msgId;
            binaryMessage.timestamp = message.timestamp;
            binaryMessage.content = message.content;
            for (BinaryMessageCallback binaryCallback : binaryCallbacks) {
                binaryCallback.onBinaryMessage(binaryMessage);
            }
        }

        @Override
        public void onGetRoomHistoryBinaryMessagesResponse(IRCDefs.RoomHistoryBinaryMessages history) {
            IRCCallback.HistoryBinaryMessage historyMessage = new IRCCallback.HistoryBinaryMessage();
            historyMessage.code = history.code;
            historyMessage.contents = new ArrayList<>();
            if (history.content != null) {
                for (IRCDefs.RoomChatBinaryMessage message : history.content) {
                    historyMessage.contents.add(binary(message));
                }
            }
            callback.onRoomHistoryBinaryMessage(historyMessage);
        }

        @Override
        public void onGetRoomUserListResponse(IRCDefs.GetRoomUserListResp resp) {
            for (RoomMessageCallback roomCallback : roomCallbacks) {
                roomCallback.onGetRoomUserListResponse(resp);
            }
        }
    }

    @Override
    public int setRoomsData(List<String> roomids, Map<String, String> values) {
        return chatManager.setRoomsData(roomids, values);
    }

    @Override
    public int joinChildRooms(List<String> roomids) {
        return chatManager.joinChildRoom(roomids);
    }

    @Override
    public int joinChildRooms(List<String> roomids, int isLeaveOtherRooms) {
        return chatManager.joinChildRoom(roomids, isLeaveOtherRooms);
    }

    @Override
    public int leaveChatRooms(List<String> roomids) {
        return chatManager.leaveChatRooms(roomids);
    }

    /** To the room's channels; false while the room has none. */
    @Override
    public boolean sendMessage(String message) {
        return !rooms.isEmpty() && chatManager.sendMessage(rooms, message, preMsgId);
    }

    @Override
    public boolean sendMessage(String roomId, String message) {
        return TextUtils.isEmpty(roomId) ? sendMessage(message)
                : chatManager.sendMessage(Collections.singletonList(roomId), message, preMsgId);
    }

    @Override
    public boolean sendMessage(String key, String message, boolean shouldQueued) {
        return sendMessage(key, message);
    }

    @Override
    public boolean sendNoticeToCounselor(String message) {
        return counselorNick != null && sendPeerMessage(counselorNick, message, IrcPriority.NOTICE);
    }

    @Override
    public boolean sendNoticeToMain(String message) {
        return mainNick != null && sendPeerMessage(mainNick, message, IrcPriority.NOTICE);
    }

    @Override
    public boolean sendPeerMessage(String peerId, String message, int type) {
        return sendPeerMessage(new String[]{peerId}, message, type);
    }

    @Override
    public boolean sendPeerMessage(String[] peerId, String message, int type) {
        return chatManager.sendPeerMessage(peerId, message, type, preMsgId);
    }

    @Override
    public void addRoomMessageCallback(RoomMessageCallback roomCallback) {
        roomCallbacks.add(roomCallback);
    }

    @Override
    public void removeRoomMessageCallback(RoomMessageCallback roomCallback) {
        roomCallbacks.remove(roomCallback);
    }

    @Override
    public int getRoomUserList(List<String> roomids, int offset) {
        return chatManager.getRoomUserList(roomids, offset);
    }

    /** As if the message had come to the channel as a notice. */
    @Override
    public void testDispatchIrcMessage(String ircTopic, String customKey, String message) {
        receive("", ircTopic, message, IrcPriority.NOTICE);
    }

    @Override
    public int sendRoomBinaryMessage(List<String> roomids, String customKey, long key, byte[] binaryData) {
        return chatManager.sendRoomBinaryMessage(roomids, customKey, key, binaryData);
    }

    @Override
    public void addBinaryMessageCallback(BinaryMessageCallback binaryCallback) {
        binaryCallbacks.add(binaryCallback);
    }

    @Override
    public void removeBinaryMessageCallback(BinaryMessageCallback binaryCallback) {
        binaryCallbacks.remove(binaryCallback);
    }

    @Override
    public void requestHistoryBinaryMessage(String roomId, long beginPosition, boolean isAfter, int count) {
        chatManager.requestHistoryBinaryMessage(roomId, beginPosition, isAfter, count);
    }

    @Override
    public void requestHistoryBinaryMessage(String roomId, long beginPosition, boolean isAfter) {
        chatManager.requestHistoryBinaryMessage(roomId, beginPosition, isAfter);
    }
}

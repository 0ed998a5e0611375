package com.ixlatra.chatsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

/**
 * 聊天室管理，ChatClient.getRoomManager() 返回。Keeps the listeners and the rooms this client is
 * in; the rooms themselves are {@link ChatRoomServer}'s. A joined room answers with its members and
 * its topic; without a session each room's join response reports the failure.
 */
public class RoomChatManager {

    private final ChatClient mClient;
    private final List<IRoomChatListener> mListeners = new CopyOnWriteArrayList<>();
    private final Set<String> mJoinedRooms = new CopyOnWriteArraySet<>();

    RoomChatManager(ChatClient client) {
        mClient = client;
    }

    /**
     * 增加监听器，同一个监听器多次添加也只有一个生效
     */
    public void addListener(IRoomChatListener cb) {
        if (cb != null && !mListeners.contains(cb)) {
            mListeners.add(cb);
        }
    }

    public void removeListener(IRoomChatListener cb) {
        mListeners.remove(cb);
    }

    /**
     * 加入房间，结果通过 onJoinRoomResponse 返回（每个房间一次）
     *
     * @param mode 加入模式
     * @return 0: 请求成功  2: 参数错误
     */
    public int joinChatRooms(List<String> roomIds, int mode) {
        if (roomIds == null || roomIds.isEmpty() || !mClient.isInited()) {
            return ChatClient.RESULT_PARAM_ERROR;
        }
        final List<String> rooms = new ArrayList<>(roomIds);
        final PMDefs.PsIdEntity userInfo = mClient.selfInfo();
        final boolean connected = mClient.sendRequest(null) == ChatClient.RESULT_OK;
        if (connected) {
            mJoinedRooms.addAll(rooms);
        }
        for (final String roomId : rooms) {
            if (!connected) {
                deliver(listener -> listener.onJoinRoomResponse(new PMDefs.JoinRoomResp(ChatClient.RESULT_SEND_ERROR,
                        ChatClient.INFO_NET_UNAVAILABLE, roomId, userInfo)));
                continue;
            }
            final PMDefs.RoomUserList users = new PMDefs.RoomUserList(ChatClient.RESULT_OK, roomId,
                    ChatRoomServer.join(roomId, this, userInfo));
            final PMDefs.RoomTopic topic = new PMDefs.RoomTopic(ChatClient.RESULT_OK, roomId, ChatRoomServer.topic(roomId));
            deliver(listener -> {
                listener.onJoinRoomResponse(new PMDefs.JoinRoomResp(ChatClient.RESULT_OK, "", roomId, userInfo));
                listener.onRecvRoomUserList(users);
                listener.onRecvRoomTopic(topic);
            });
        }
        return ChatClient.RESULT_OK;
    }

    /** Hands the event to the listeners on the client's callback thread. */
    void deliver(final Consumer<IRoomChatListener> event) {
        mClient.post(new Runnable() {
            @Override
            public void run() {
                for (IRoomChatListener listener : mListeners) {
                    event.accept(listener);
                }
            }
        });
    }

    /**
     * 离开房间
     *
     * @return 0: 成功  2: 参数错误  3: 发包错误
     */
    public int leaveChatRooms(List<String> roomIds) {
        if (roomIds == null || roomIds.isEmpty()) {
            return ChatClient.RESULT_PARAM_ERROR;
        }
        mJoinedRooms.removeAll(roomIds);
        for (String roomId : roomIds) {
            ChatRoomServer.leave(roomId, this);
        }
        return mClient.sendRequest(null);
    }

    /**
     * 发送房间消息
     */
    public int sendRoomMessage(List<String> roomIds, String content, int priority, long[] preMsgId) {
        if (roomIds == null || roomIds.isEmpty() || content == null) {
            return ChatClient.RESULT_PARAM_ERROR;
        }
        int code = mClient.sendRequest(preMsgId);
        if (code == ChatClient.RESULT_OK && !ChatRoomServer.send(roomIds, this, content, priority)) {
            return ChatClient.RESULT_SEND_ERROR;
        }
        return code;
    }

    /**
     * 发送房间二进制消息
     */
    public int sendRoomBinaryMessage(List<String> roomIds, String key, long msgId, byte[] data, long[] preMsgId) {
        if (roomIds == null || roomIds.isEmpty() || data == null) {
            return ChatClient.RESULT_PARAM_ERROR;
        }
        return mClient.sendRequest(preMsgId);
    }

    /**
     * 拉取历史二进制消息
     *
     * @param order true 向后拉取，false 向前拉取
     * @param count 条数
     */
    public int getRoomHistoryBinaryMessages(String key, long msgId, boolean order, int count) {
        if (key == null || count <= 0) {
            return ChatClient.RESULT_PARAM_ERROR;
        }
        return mClient.sendRequest(null);
    }

    public int getRoomHistoryBinaryMessages(String key, long msgId, boolean order) {
        if (key == null) {
            return ChatClient.RESULT_PARAM_ERROR;
        }
        return mClient.sendRequest(null);
    }

    public int getAllRoomData(String roomId, long[] requestId) {
        if (roomId == null) {
            return ChatClient.RESULT_PARAM_ERROR;
        }
        return mClient.sendRequest(requestId);
    }

    public int getRoomData(String roomId, List<String> keys, long[] requestId) {
        if (roomId == null || keys == null || keys.isEmpty()) {
            return ChatClient.RESULT_PARAM_ERROR;
        }
        return mClient.sendRequest(requestId);
    }

    public int setRoomsData(List<String> roomIds, Map<String, PMDefs.RoomDataElement> datas, long[] requestId) {
        if (roomIds == null || roomIds.isEmpty() || datas == null || datas.isEmpty()) {
            return ChatClient.RESULT_PARAM_ERROR;
        }
        return mClient.sendRequest(requestId);
    }

    public int getRoomUserList(List<String> roomIds, int mode, long[] requestId) {
        if (roomIds == null || roomIds.isEmpty()) {
            return ChatClient.RESULT_PARAM_ERROR;
        }
        return mClient.sendRequest(requestId);
    }

    public int getRoomMuteStatus(List<String> roomIds) {
        if (roomIds == null || roomIds.isEmpty()) {
            return ChatClient.RESULT_PARAM_ERROR;
        }
        return mClient.sendRequest(null);
    }

    void clearRooms() {
        for (String roomId : mJoinedRooms) {
            ChatRoomServer.leave(roomId, this);
        }
        mJoinedRooms.clear();
    }
}

package com.evrirex.base.live.framework.irc.interfaces;

import java.util.List;
import java.util.Map;

/**
 * Room-level IRC operations for the live framework. Methods returning int give the identifier of
 * the request they send. The user list asked for by getRoomUserList is delivered to each
 * RoomMessageCallback added through addRoomMessageCallback, by onGetRoomUserListResponse. Binary
 * messages, both sent and requested from history, pair with BinaryMessageCallback listeners
 * registered through addBinaryMessageCallback. testDispatchIrcMessage only simulates an incoming
 * message for testing. Register and remove listeners in pairs so a callback does not outlive its
 * owner.
 */
public interface IircControllerProvider {

    /**
     * 设置房间数据
     * @param roomids
     * @param values 房间数据（K-V）
     */
    int setRoomsData(List<String> roomids, Map<String, String> values);

    /**
     * 加入房间
     *
     * @return 请求消息的唯一标识
     */
    int joinChildRooms(List<String> roomids);

    /**
     * 加入房间
     *
     * @param isLeaveOtherRooms 是否退出其他房间
     *
     * @return 请求消息的唯一标识
     */
    int joinChildRooms(List<String> roomids,int isLeaveOtherRooms);

    /**
     * 退出指定的子房间
     *
     * @param roomids 待退出的房间集合
     * @return 请求消息的唯一标识
     */
    int leaveChatRooms(List<String> roomids);

    /**
     * 发送频道消息
     *
     * @param message 待发送的消息
     */
    boolean sendMessage(String message);

    /**
     * 发送频道消息
     *
     * @param roomId 消息接收节点
     * @param message 待发送的消息
     */
    boolean sendMessage(String roomId, String message);

    /**
     * 发送频道消息
     *
     * @param key 消息主题
     * @param message 待发送的消息
     * @param shouldQueued 是否入消息队列
     */
    boolean sendMessage(String key, String message, boolean shouldQueued);

    /**
     * 发送频道消息给辅导
     *
     * @param message 消息内容
     */
    boolean sendNoticeToCounselor(String message);

    /**
     * 发送频道消息给主讲
     *
     * @param message 消息内容
     */
    boolean sendNoticeToMain(String message);

    /**
     * 给指定用户发送消息
     *
     * @param peerId 接收消息的用户id
     * @param message 消息内容
     *
     * @return true, 消息写入成功
     */
    boolean sendPeerMessage(String peerId, String message, int type);

    /**
     * 给指定用户发送消息
     *
     * @param peerId 接收消息的用户id
     * @param message 消息内容
     *
     * @return true, 消息写入成功
     */
    boolean sendPeerMessage(String[] peerId, String message, int type);

    /**
     * 添加房间回调监听
     * @param callback
     */
    void addRoomMessageCallback(RoomMessageCallback callback);

    /**
     * 删除房间回调监听
     * @param callback
     */
    void removeRoomMessageCallback(RoomMessageCallback callback);

    /**
     * 请求用户列表
     * @return 请求消息的唯一标识
     */
    int getRoomUserList(List<String> roomids, int offset);

    /**
     * 测试用：模拟收到IRC消息
     * @param ircTopic 消息主题
     * @param customKey 消息KEY
     * @param message 消息内容
     */
    void testDispatchIrcMessage(String ircTopic, String customKey, String message);

    /**
     * 发送二进制消息
     *
     * @return 请求消息的唯一标识
     */
    int sendRoomBinaryMessage(List<String> roomids, String customKey, long key, byte[] binaryData);

    /**
     * 添加二进制消息回调监听
     * @param callback
     */
    void addBinaryMessageCallback(BinaryMessageCallback callback);

    /**
     * 删除二进制消息回调监听
     * @param callback
     */
    void removeBinaryMessageCallback(BinaryMessageCallback callback);

    /**
     * 请求历史二进制消息
     * @param roomId Room ID.
     * @param beginPosition 起始位置
     * @param isAfter 是否向后查询
     * @param count 查询的条目个数
     */
    void requestHistoryBinaryMessage(String roomId, long beginPosition, boolean isAfter, int count);

    /**
     * 请求历史二进制消息
     * @param roomId Room ID.
     * @param beginPosition 起始位置
     * @param isAfter 是否向后查询
     */
    void requestHistoryBinaryMessage(String roomId, long beginPosition, boolean isAfter);
}

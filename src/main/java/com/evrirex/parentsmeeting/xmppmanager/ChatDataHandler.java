package com.evrirex.parentsmeeting.xmppmanager;

import com.evrirex.parentsmeeting.core.db.DBManager;
import com.evrirex.parentsmeeting.data.ChatData;
import com.evrirex.parentsmeeting.entity.MessageEntity;
import com.evrirex.parentsmeeting.entity.RoomEntity;
import com.evrirex.parentsmeeting.entity.SystemMessageEntity;
import com.evrirex.xesalib.time.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Keeps the room list ({@link ChatData#roomEntityList}) up to date: each room's last message as a
 * line of text with its time, its red point and its mark ("[有人@我]"), and the list's order (chat
 * rooms first, those with the newest message on top; the system messages' room and the topics
 * after them). Unread counts go to the {@link UnReadMessageManager} it is given.
 */
public class ChatDataHandler {
    /** 有人@我 的标记 */
    private static final String AT_MARK = "[有人@我]";

    private final DBManager dbManager;
    private final UnReadMessageManager unReadMessageManager;

    public ChatDataHandler(DBManager dbManager, UnReadMessageManager unReadMessageManager) {
        this.dbManager = dbManager;
        this.unReadMessageManager = unReadMessageManager;
    }

    /**
     * The rooms with their last stored message and unread count, in the list's order. A room whose
     * unread messages mention "@" + nickName is marked.
     */
    public List<RoomEntity> findRoomLastMessage(List<RoomEntity> roomList, String nickName) {
        List<RoomEntity> result = new ArrayList<RoomEntity>(roomList);
        for (RoomEntity room : result) {
            if (ChatData.SystemMessageRoomId.equals(room.getRoomId())) {
                SystemMessageEntity last = dbManager.getSystemMessageDao().findLastSystemMessage();
                int unread = dbManager.getSystemMessageDao().findUnReadSystemMessageSize();
                unReadMessageManager.setMessageNumByRoomId(room.getRoomId(), unread);
                if (last != null) {
                    room.setNewMessage(last.getMessageContent());
                    room.setNewMessageText(last.getMessageContent());
                    room.setNewMessageTimes(TimeUtil.getDateByFormatDateWithNoSe(last.getTime()));
                }
                room.setShowRedFlag(unread > 0);
                continue;
            }
            MessageEntity last = dbManager.getMessageDao().findLastMessageByRoomId(room.getRoomId());
            int unread = dbManager.getMessageDao().findUnReadMessageNum(room.getRoomId());
            unReadMessageManager.setMessageNumByRoomId(room.getRoomId(), unread);
            room.setShowRedFlag(unread > 0);
            if (last != null) {
                String text = messageText(last);
                room.setNewMessageText(text);
                room.setNewMessageTimes(TimeUtil.getDateByFormatDateWithNoSe(last.getTime()));
                boolean isAt = unread > 0 && last.getMessageContentType() == 1 && nickName != null
                        && last.getMessageContent() != null && last.getMessageContent().contains("@" + nickName);
                if (isAt) {
                    room.setRoomAbstractType(RoomEntity.RoomAbstractType.AtMessage);
                    room.setNewMessage(AT_MARK + text);
                } else {
                    room.setNewMessage(text);
                }
            }
        }
        sort(result);
        return result;
    }

    /** Orders the room list again (after its rooms changed). */
    public void refreshData() {
        List<RoomEntity> rooms = new ArrayList<RoomEntity>(ChatData.roomEntityList);
        sort(rooms);
        ChatData.roomEntityList = rooms;
    }

    /**
     * A new message of a room: the room's last message line, time, red point (when unread) and
     * "@" mark; a message passed through (type 4) changes no line. Gives the room, or null when it
     * is not in the list.
     */
    public RoomEntity newMessageHandler(MessageEntity messageEntity, boolean isNeedsort, boolean isAt) {
        RoomEntity room = findRoom(messageEntity.getRoomId());
        if (room == null) {
            return null;
        }
        if (messageEntity.getMessageContentType() != 4) {
            String text = messageText(messageEntity);
            room.setNewMessageText(text);
            room.setNewMessageTimes(TimeUtil.getDate());
            if (isAt) {
                room.setRoomAbstractType(RoomEntity.RoomAbstractType.AtMessage);
            }
            if (room.getRoomAbstractType() == RoomEntity.RoomAbstractType.AtMessage) {
                room.setNewMessage(AT_MARK + text);
            } else {
                room.setRoomAbstractType(RoomEntity.RoomAbstractType.Normal);
                room.setNewMessage(text);
            }
            if (messageEntity.getReadType() == 1) {
                room.setShowRedFlag(true);
            }
        }
        if (isNeedsort) {
            refreshData();
        }
        return room;
    }

    /** A new system message: the system room's line, time and red point (when unread). */
    public RoomEntity newSystemMessageHandler(String roomId, SystemMessageEntity messageEntity) {
        RoomEntity room = findRoom(roomId);
        if (room == null) {
            return null;
        }
        room.setNewMessage(messageEntity.getMessageContent());
        room.setNewMessageText(messageEntity.getMessageContent());
        room.setNewMessageTimes(TimeUtil.getDate());
        if (messageEntity.getReadType() == SystemMessageEntity.ReadType.UNREAD) {
            room.setShowRedFlag(true);
        }
        return room;
    }

    private static RoomEntity findRoom(String roomId) {
        RoomEntity key = new RoomEntity();
        key.setRoomId(roomId);
        int index = ChatData.roomEntityList.indexOf(key);
        return index == -1 ? null : ChatData.roomEntityList.get(index);
    }

    /** A message as one line of the room list: "nickname:text", or its kind for a picture or voice. */
    private static String messageText(MessageEntity message) {
        String nickName = message.getNickanme() == null ? "" : message.getNickanme().split("<:>")[0];
        String content;
        switch (message.getMessageContentType()) {
            case 2:
                content = "[图片]";
                break;
            case 5:
                content = "[语音]";
                break;
            case 7:
                content = "[提问]";
                break;
            default:
                content = message.getMessageContent() == null ? "" : message.getMessageContent();
                break;
        }
        return message.isComMsg() ? nickName + ":" + content : content;
    }

    private static void sort(List<RoomEntity> rooms) {
        Collections.sort(rooms, new Comparator<RoomEntity>() {
            @Override
            public int compare(RoomEntity a, RoomEntity b) {
                if (a.getIsRoom() != b.getIsRoom()) {
                    return a.getIsRoom() - b.getIsRoom();
                }
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                Date ta = a.getNewMessageTimes();
                Date tb = b.getNewMessageTimes();
                if (ta == null || tb == null) {
                    return ta == null ? (tb == null ? 0 : 1) : -1;
                }
                return tb.compareTo(ta);
            }
        });
    }
}

package com.evrirex.parentsmeeting.xmppmanager;

import com.evrirex.parentsmeeting.entity.MessageEntity;
import com.evrirex.parentsmeeting.entity.SystemMessageEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The count of unread messages of each room (the system messages' room is "-1"), for the room
 * list's red points and the message notifications.
 */
public class UnReadMessageManager {
    /** 未读（MessageEntity 的 read_type） */
    private static final int MESSAGE_UNREAD = 1;

    private final Map<String, Integer> unReadMap = new HashMap<String, Integer>();

    private synchronized void add(String roomId, int num) {
        if (num <= 0) {
            return;
        }
        Integer old = unReadMap.get(roomId);
        unReadMap.put(roomId, (old == null ? 0 : old) + num);
    }

    /** Sets a room's count (as read from the database). */
    public synchronized void setMessageNumByRoomId(String roomId, int num) {
        if (num > 0) {
            unReadMap.put(roomId, num);
        } else {
            unReadMap.remove(roomId);
        }
    }

    /** Missed messages of a room, fetched after a reconnect: the unread ones count. */
    public void dealUnReadMessageOffLine(String roomId, List<MessageEntity> messageList) {
        int num = 0;
        for (MessageEntity message : messageList) {
            if (message.getReadType() == MESSAGE_UNREAD) {
                num++;
            }
        }
        add(roomId, num);
    }

    /** A message that arrived: counts when unread (not in the room open on screen). */
    public void dealUnReadMessageOnLine(MessageEntity messageEntity) {
        if (messageEntity.getReadType() == MESSAGE_UNREAD) {
            add(messageEntity.getRoomId(), 1);
        }
    }

    /** Missed system messages. */
    public void dealUnReadSystemMessageOffLine(String roomId, List<SystemMessageEntity> messageList) {
        int num = 0;
        for (SystemMessageEntity message : messageList) {
            if (message.getReadType() == SystemMessageEntity.ReadType.UNREAD) {
                num++;
            }
        }
        add(roomId, num);
    }

    /** A system message that arrived: counts when unread (the system messages screen is not open). */
    public void dealUnReadSystemMessageOnLine(String roomId, SystemMessageEntity messageEntity) {
        if (messageEntity.getReadType() == SystemMessageEntity.ReadType.UNREAD) {
            add(roomId, 1);
        }
    }

    public synchronized int getMessageNumByRoomId(String roomId) {
        Integer num = unReadMap.get(roomId);
        return num == null ? 0 : num;
    }

    public synchronized void clearUnReadMessageByRoomId(String roomId) {
        unReadMap.remove(roomId);
    }

    /** The number of rooms with unread messages. */
    public synchronized int getTotalRoomNum() {
        return unReadMap.size();
    }

    /** All unread messages. */
    public synchronized int getTotalMessageNum() {
        int total = 0;
        for (int num : unReadMap.values()) {
            total += num;
        }
        return total;
    }
}

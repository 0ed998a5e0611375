package com.ixlatra.chatsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The chat server's rooms, kept in the process: each room's members and its topic (the room's
 * state). A joining member hears the members and the topic, the others hear of the join; a room
 * message goes to every member of the room, the sender too; a leaving member's room hears of it.
 * A new room's topic has the chat open in class ("openchat") and with the tutor ("openchat_f").
 */
final class ChatRoomServer {
    private static final String NEW_ROOM_TOPIC = "{\"openchat\":{\"open\":true},\"openchat_f\":{\"open\":true}}";
    private static final Map<String, Map<RoomChatManager, PMDefs.PsIdEntity>> ROOMS = new HashMap<>();
    private static final Map<String, String> TOPICS = new HashMap<>();
    private static final AtomicLong MSG_ID = new AtomicLong();

    private ChatRoomServer() {
    }

    /** Adds the member to the room and tells the others; returns the room's members. */
    static synchronized ArrayList<PMDefs.PsIdEntity> join(String roomId, RoomChatManager member, PMDefs.PsIdEntity user) {
        Map<RoomChatManager, PMDefs.PsIdEntity> room = ROOMS.get(roomId);
        if (room == null) {
            room = new LinkedHashMap<>();
            ROOMS.put(roomId, room);
            TOPICS.put(roomId, NEW_ROOM_TOPIC);
        }
        PMDefs.JoinRoomNotice notice = new PMDefs.JoinRoomNotice("", roomId, user);
        for (RoomChatManager other : room.keySet()) {
            if (other != member) {
                other.deliver(listener -> listener.onJoinRoomNotice(notice));
            }
        }
        room.put(member, user);
        return new ArrayList<>(room.values());
    }

    static synchronized String topic(String roomId) {
        return TOPICS.get(roomId);
    }

    /** Takes the member out of the room; the others hear of it. */
    static synchronized void leave(String roomId, RoomChatManager member) {
        Map<RoomChatManager, PMDefs.PsIdEntity> room = ROOMS.get(roomId);
        PMDefs.PsIdEntity user = room != null ? room.remove(member) : null;
        if (user == null) {
            return;
        }
        PMDefs.LeaveRoomNotice notice = new PMDefs.LeaveRoomNotice("", roomId, user);
        for (RoomChatManager other : room.keySet()) {
            other.deliver(listener -> listener.onLeaveRoomNotice(notice));
        }
    }

    /** Relays the message to every member of the rooms the sender is in; false when it is in none. */
    static synchronized boolean send(List<String> roomIds, RoomChatManager sender, String content, int priority) {
        boolean sent = false;
        for (String roomId : roomIds) {
            Map<RoomChatManager, PMDefs.PsIdEntity> room = ROOMS.get(roomId);
            if (room == null || !room.containsKey(sender)) {
                continue;
            }
            sent = true;
            PMDefs.RoomChatMessage message = new PMDefs.RoomChatMessage();
            message.fromUserId = room.get(sender);
            message.toRoomId = roomId;
            message.content = content;
            message.msgId = MSG_ID.incrementAndGet();
            message.msgPriority = priority;
            message.timestamp = System.currentTimeMillis();
            for (RoomChatManager member : room.keySet()) {
                member.deliver(listener -> listener.onRecvRoomMessage(message));
            }
        }
        return sent;
    }
}

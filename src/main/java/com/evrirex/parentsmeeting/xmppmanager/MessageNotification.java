package com.evrirex.parentsmeeting.xmppmanager;

import android.content.Context;
import android.content.Intent;

import com.evrirex.parentsmeeting.BaseApplication;
import com.evrirex.parentsmeeting.HomeActivity;
import com.evrirex.parentsmeeting.SystemMessageActivity;
import com.evrirex.parentsmeeting.data.ChatData;
import com.evrirex.parentsmeeting.entity.MessageEntity;
import com.evrirex.parentsmeeting.entity.SystemMessageEntity;
import com.evrirex.parentsmeeting.widget.NotificationHelper;

/**
 * The chat's notifications, through the application's {@link NotificationHelper}: new messages
 * (what came and how many rooms have unread ones), "@" mentions, room notices and system messages.
 * Nothing is shown for the room open on screen or, for system messages, while their screen is
 * open. A tap opens the home screen's room list, or the system messages.
 */
public class MessageNotification {
    private static final String TITLE = "家长会";

    private final Context ctx;
    private final NotificationHelper notificationHelper;

    public MessageNotification(Context ctx, BaseApplication baseApplication) {
        this.ctx = ctx;
        this.notificationHelper = baseApplication.getNotificationHelper();
    }

    private Intent homeIntent() {
        Intent intent = new Intent(ctx, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static String summary(UnReadMessageManager unReadMessageManager) {
        return unReadMessageManager.getTotalRoomNum() + "个班级发来" + unReadMessageManager.getTotalMessageNum() + "条消息";
    }

    /** A message that arrived while connected. */
    public void dealMessageNotificationOnLine(UnReadMessageManager unReadMessageManager, MessageEntity messageEntity) {
        if (messageEntity.getRoomId() == null || messageEntity.getRoomId().equals(ChatData.currentRoom)
                || messageEntity.getMessageContentType() == 4) {
            return;
        }
        String nickName = messageEntity.getNickanme() == null ? "" : messageEntity.getNickanme().split("<:>")[0];
        String content;
        if (messageEntity.getMessageContentType() == 2) {
            content = "[图片]";
        } else if (messageEntity.getMessageContentType() == 5) {
            content = "[语音]";
        } else {
            content = messageEntity.getMessageContent();
        }
        notificationHelper.messageNotificationDisplay(ctx, homeIntent(), nickName, content, TITLE,
                summary(unReadMessageManager));
    }

    /** Messages missed while offline, fetched after a reconnect. */
    public void dealMessageNotificationOffLine(UnReadMessageManager unReadMessageManager) {
        if (unReadMessageManager.getTotalMessageNum() > 0) {
            String summary = summary(unReadMessageManager);
            notificationHelper.messageNotificationDisplay(ctx, homeIntent(), TITLE, summary, TITLE, summary);
        }
    }

    /** Someone mentioned this user in a room. */
    public void dealAtNotification(String roomName, String roomId) {
        if (roomId == null || roomId.equals(ChatData.currentRoom)) {
            return;
        }
        notificationHelper.atNotificationDisplay(ctx, homeIntent(), roomName, "有人@了你");
    }

    /** A room's new notice. */
    public void dealRoomNoticeNotification(MessageEntity messageEntity) {
        if (messageEntity.getRoomId() != null && messageEntity.getRoomId().equals(ChatData.currentRoom)) {
            return;
        }
        notificationHelper.roomNoticeNotificationDisplay(ctx, homeIntent(), "新公告", messageEntity.getMessageContent());
    }

    /** A system message. */
    public void dealSystemMessageNotification(SystemMessageEntity messageEntity) {
        if (ChatData.isSysActivityAlive) {
            return;
        }
        Intent intent = new Intent(ctx, SystemMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationHelper.systemNotificationDisplay(ctx, intent, ChatData.getSystemMessageRoom().getName(),
                messageEntity.getMessageContent());
    }

    /** Removes every chat notification. */
    public void clearAll() {
        notificationHelper.messageNotificationCancel();
        notificationHelper.systemNotificationCancel();
        notificationHelper.roomNoticeNotificationCancel();
        notificationHelper.atNotificationCancel();
    }
}

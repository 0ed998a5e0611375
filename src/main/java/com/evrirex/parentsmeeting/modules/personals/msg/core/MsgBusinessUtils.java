/*
 * Static helpers that turn raw MsgItemEntity records into display data. jsonConvertEntity parses a
 * message's msgData JSON into the entity matching its template id, and the preview and time
 * formatters call it first, then read those parsed entities. Time formatting can group messages
 * through a caller-owned list of timestamps: a timestamp is appended only when it opens a new
 * five-minute group, so the same list must be passed for consecutive messages in ascending time.
 * The remaining helpers find a message by id, turn it into a withdrawal, pick the newest id, map
 * roles to default avatars and broadcast a stop-voice action.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.MsgQuoteEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgCardEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgConversationEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgCustomEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgImageEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgInteractionEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgLinkEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgStickEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgTextEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgVideoEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgVoiceCardEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgVoiceEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.constant.XesIMConstant;
import com.evrirex.parentsmeeting.modules.personals.utils.PersonalsUtil;

import java.util.List;

/**
 * 消息模块工具类  基本工具 + 模板转化 + 模版格式更新
 */
public class MsgBusinessUtils {

    /**
     * The entity must be non-null. Types 7 and 8 return msgType, types 4, 5, 6 and 1 all collapse
     * to "4", and any other type is returned as it is. For example, type 5 gives "4", and type 7
     * with msgType 3 gives "3".
     */
    public static String getMessageType(MsgItemEntity messageItemEntity) {
        //工具类兼容 模板 + 单行
        if (messageItemEntity.getType() == XesIMConstant.MSG_TYPE_PRIVATE ||
                messageItemEntity.getType() == XesIMConstant.MSG_TYPE_BUSINESS) {
            return String.valueOf(messageItemEntity.getMsgType());
        } else if (messageItemEntity.getType() == XesIMConstant.MSG_TYPE_SYSTEM_ORDER ||
                messageItemEntity.getType() == XesIMConstant.MSG_TYPE_SYSTEM_EVENT ||
                messageItemEntity.getType() == XesIMConstant.MSG_TYPE_SYSTEM_NOTICE ||
                messageItemEntity.getType() == XesIMConstant.MSG_TYPE_CONTRACT) {
            return "4";
        } else {
            return String.valueOf(messageItemEntity.getType());
        }
    }

    // 各模板统一转化，会话列表的最新消息内容显示
    public static String formatLastMessageContent(MsgCustomEntity msgCustomEntity) {
        // A null wrapper or a wrapper without a message yields an empty preview.
        if (msgCustomEntity == null || msgCustomEntity.getMessage() == null) {
            return "";
        }

        MsgItemEntity currentMsg = msgCustomEntity.getMessage();
        String toastStr = "";

        // Cases that read a parsed entity call jsonConvertEntity first. Voice, sticker, video,
        // voice card and image use fixed labels and skip parsing, and any missing parsed entity
        // leaves the preview as "".
        switch (currentMsg.getTemplateId()) {
            case XesIMConstant.MSG_TEMPLE_TEXT:
                jsonConvertEntity(currentMsg);
                if (currentMsg.getTextEntity() != null) {
                    toastStr = currentMsg.getTextEntity().getContent();
                }
                break;
            case XesIMConstant.MSG_TEMPLE_VOICE:
                toastStr = "[语音]";
                break;
            case XesIMConstant.MSG_TEMPLE_FACE:
                toastStr = "[动画表情]";
                break;
            case XesIMConstant.MSG_TEMPLE_VIDEO:
                toastStr = "[视频]";
                break;
            case XesIMConstant.MSG_TEMPLE_VOICE_CARD:
                toastStr = "[声音卡]";
                break;
            case XesIMConstant.MSG_TEMPLE_URL:
                jsonConvertEntity(currentMsg);
                if (currentMsg.getLinkEntity() != null) {
                    toastStr = "[链接]" + currentMsg.getLinkEntity().getTitle();
                }
                break;
            case XesIMConstant.MSG_TEMPLE_IMAGE:
                toastStr = "[图片]";
                break;
            case XesIMConstant.MSG_TEMPLE_BUSINESS:
                jsonConvertEntity(currentMsg);
                if (currentMsg.getCardMsg() != null) {
                    toastStr = "[链接]" + currentMsg.getCardMsg().getTitle();
                }
                break;
            // The preview joins the sender's username with tipsInfo and needs both the sender and
            // the parsed interaction, otherwise it stays empty.
            case XesIMConstant.MSG_TEMPLE_PRAISE:
                jsonConvertEntity(currentMsg);
                if (currentMsg.getCommentMsg() != null && currentMsg.getFromUserInfo() != null) {
                    toastStr = currentMsg.getFromUserInfo().getUsername() + currentMsg.getCommentMsg().tipsInfo;
                }
                break;
            case XesIMConstant.MSG_TEMPLE_COMMENT:
            // Comment and class templates share one branch because jsonConvertEntity parses both
            // into MsgInteractionEntity.
            case XesIMConstant.MSG_TEMPLE_CLASS:
                jsonConvertEntity(currentMsg);
                if (currentMsg.getCommentMsg() != null) {
                    //回复的信息
                    MsgInteractionEntity msgCommentEntity = currentMsg.getCommentMsg();
                    // subType 2 shows tipsInfo as is, subType 1 with a replyInfo builds a reply
                    // line, and any other subType leaves the preview empty.
                    if (msgCommentEntity.subType == 2) {
                        toastStr = msgCommentEntity.tipsInfo;
                    } else if (msgCommentEntity.subType == 1
                            && msgCommentEntity.replyInfo != null) {
                        MsgInteractionEntity.MsgCommentInfo replyComment = msgCommentEntity.replyInfo;
                        StringBuilder builder = new StringBuilder("回复了你:  ");
                        // A voice reply shows only its label. A text reply gets "[链接]" when
                        // sellInfo has a name, otherwise "[动画表情]" when faceUrl is set, then the
                        // content, so a face reply "hi" becomes "回复了你:  [动画表情]hi". Other reply
                        // kinds keep only the prefix.
                        if (replyComment.subType == XesIMConstant.COMMENT_TYPE_VOICE) {
                            builder.append("[语音]");
                        } else if (replyComment.subType == XesIMConstant.COMMENT_TYPE_TEXT) {
                            if (replyComment.sellInfo != null && !TextUtils.isEmpty(replyComment.sellInfo.sellName)) {
                                builder.append("[链接]");
                            } else if (!TextUtils.isEmpty(replyComment.faceUrl)) {
                                builder.append("[动画表情]");
                            }
                            // StringBuilder appends a null content as the text "null".
                            builder.append(replyComment.content);
                        }
                        toastStr = builder.toString();
                    }
                }
                break;
            case XesIMConstant.MSG_TEMPLE_NOTICE:
                jsonConvertEntity(currentMsg);
                if (currentMsg.getCardMsg() != null) {
                    toastStr = currentMsg.getCardMsg().getContent();
                }
                break;
            case XesIMConstant.MSG_TEMPLE_SYSTEM_COMMENT:
                jsonConvertEntity(currentMsg);
                if (currentMsg.getCommentMsg() != null) {
                    //回复的信息
                    MsgInteractionEntity msgCommentEntity = currentMsg.getCommentMsg();
                    // Only subTypes 3, 4 and 5 yield a preview (their tipsInfo), and other
                    // subTypes give "".
                    if (msgCommentEntity.subType == 3
                            || msgCommentEntity.subType == 4
                            || msgCommentEntity.subType == 5) {
                        toastStr = msgCommentEntity.tipsInfo;
                    }
                }
                break;
            case XesIMConstant.MSG_TEMPLE_QUOTE:
                jsonConvertEntity(currentMsg);
                if (currentMsg.getQuoteEntity() != null) {
                    toastStr = currentMsg.getQuoteEntity().getTitle();
                }
                break;
            // Reached by ids 11 and 12 and by any id not listed above: the message's own
            // unknown-type tip is used when present, else a fixed upgrade prompt.
            default:
                String tempToast = currentMsg.getUnKnowTips();
                toastStr = (!TextUtils.isEmpty(tempToast)) ? tempToast : "当前版本不支持此消息,请升级。";
                break;

        }
        return toastStr;
    }

    /**
     * 获取聊天对象 id
     *
     * @return 用户id
     */
    public static String getFromUserId(MsgConversationEntity msgCollectItemEntity) {
        // Returns "" when the conversation or its other user is missing, so callers get a non-null
        // id.
        if (msgCollectItemEntity != null && msgCollectItemEntity.getOtherUserInfo() != null) {
            return msgCollectItemEntity.getOtherUserInfo().getUserId();
        }
        return "";
    }


    /**
     * 将target信息转化为撤回消息
     * @param msgItemEntityList
     * @param targetId
     */
    public static void rmConvert2WithdrawMsg(List<MsgItemEntity> msgItemEntityList, String targetId) {
        // Passing no incoming message makes the withdrawal time fall back to the current time.
        rmConvert2WithdrawMsg(msgItemEntityList, null, targetId);
    }

    public static void rmConvert2WithdrawMsg(List<MsgItemEntity> msgItemEntityList, MsgItemEntity msgItemEntity, String targetId) {
        // If no message in the list has targetId, the list is left unchanged.
        MsgItemEntity topMsg = findTargetMsg(targetId, msgItemEntityList);
        if (topMsg == null) {
            return;
        }
        topMsg.setWithdraw();
        // Timestamps here are in seconds, as the formatters multiply by 1000. A positive update
        // time from the incoming message wins, otherwise the current time is divided down to
        // seconds.
        if (msgItemEntity != null && msgItemEntity.getUpdateTimestamp() > 0) {
            topMsg.setTimestamp( msgItemEntity.getUpdateTimestamp());
        } else {
            topMsg.setTimestamp(System.currentTimeMillis() / 1000);
        }
    }
    /**
     * 构造撤回信息
     *
     * @param messageItemEntity
     * @return
     */
    public static String getWithdrawMsgContent(MsgItemEntity messageItemEntity) {
        String from;
        // For another user's message fromUserInfo must be set. The name is wrapped in quotes, so a
        // sender named A gives "\"A\"撤回了一条信息".
        if (messageItemEntity.isMySelf()) {
            from = "你";
        } else {
            from = "\"" + messageItemEntity.getFromUserInfo().getUsername() + "\"";
        }
        return from + "撤回了一条信息";
    }

    /**
     * 格式化单条消息的时间
     *
     * @param messageItemEntity
     */
    public static void formatSingleMsgTime(String sId, List<Long> cacheTimeStampList, MsgItemEntity messageItemEntity) {
        // The sId is set and the JSON parsed before the time is chosen, so the entity is fully
        // prepared on return.
        if (messageItemEntity == null) {
            return;
        }
        //插入sId
        messageItemEntity.setSid(sId);
        jsonConvertEntity(messageItemEntity);
        // With no list every message shows its time and nothing is recorded. Otherwise, if the
        // last recorded timestamp is 1000, a message at 1200 gets a blank time, while one at 1300
        // (300 is not under 300) shows its time and appends 1300. Gaps are measured from the first
        // message of each group, not from the one before.
        if (cacheTimeStampList == null) {
            messageItemEntity.setTime(PersonalsUtil.getWxTimeString(true, messageItemEntity.getTimestamp() * 1000));
        } else if (cacheTimeStampList.size() > 0 &&
                messageItemEntity.getTimestamp() - cacheTimeStampList.get(cacheTimeStampList.size() - 1) < 5 * 60) {
            messageItemEntity.setTime("");
        } else {
            cacheTimeStampList.add(messageItemEntity.getTimestamp());
            messageItemEntity.setTime(PersonalsUtil.getWxTimeString(true, messageItemEntity.getTimestamp() * 1000));
        }
    }

    /**
     * Returns false for null and accepts template ids 1 to 16 inclusive.
     */
    public static boolean checkMsgEntityLegal(MsgItemEntity messageItemEntity) {
        if (messageItemEntity != null) {
            if (messageItemEntity.getTemplateId() <= XesIMConstant.MSG_TEMPLE_LEGAL_MAX &&
                    messageItemEntity.getTemplateId() >= XesIMConstant.MSG_TEMPLE_LEGAL_MIN) {
                return true;
            }
        }
        return false;
    }

    /**
     * 模板转化 格式矫正 格式化时间
     *
     * @param msgItemEntityList
     */
    public static void formatMsgListTime(String sId, int dir, List<Long> cacheTimeStampList, List<MsgItemEntity> msgItemEntityList) {
        // An empty list or a null timestamp list does nothing, whereas the single-message version
        // treats a null list as "always show".
        if (XesEmptyUtils.isEmpty(msgItemEntityList) || cacheTimeStampList == null) {
            return;
        }
        // The loop runs from index 0 upward, so grouping assumes ascending timestamps. If the list
        // is newest first, recording 2000 and then meeting 1000 gives -1000, which is under 300,
        // so later items get blank times.
        for (int i = 0; i < msgItemEntityList.size(); i++) {
            MsgItemEntity messageItemEntity = msgItemEntityList.get(i);
            //插入sId
            messageItemEntity.setSid(sId);
            // Stamps the caller's dir on every item of the batch.
            messageItemEntity.setOriginal(dir);
            jsonConvertEntity(messageItemEntity);
            /**时间格式变更*/
            long currentTimeStamp = messageItemEntity.getTimestamp();
            boolean toAddTimeSee = true;
            if (cacheTimeStampList.size() > 0 && currentTimeStamp - cacheTimeStampList.get(cacheTimeStampList.size() - 1) < 5 * 60) {
                toAddTimeSee = false;
            } else {
                cacheTimeStampList.add(currentTimeStamp);
            }
            if (!toAddTimeSee) {
                messageItemEntity.setTime("");
            } else {
                messageItemEntity.setTime(PersonalsUtil.getWxTimeString(true, currentTimeStamp * 1000));
            }
        }
    }

    /**
     * 模板转化 每条消息都显示时间
     *
     * @param msgItemEntityList
     */
    public static void formatMsgListTime(String sId, List<MsgItemEntity> msgItemEntityList) {
        // Walks the list from its end, with no grouping, so every message shows its own time and
        // the order of the list does not change the result.
        if (XesEmptyUtils.isEmpty(msgItemEntityList)) {
            return;
        }
        for (int i = msgItemEntityList.size() - 1; i >= 0; i--) {
            MsgItemEntity messageItemEntity = msgItemEntityList.get(i);
            //插入sId
            messageItemEntity.setSid(sId);
            jsonConvertEntity(messageItemEntity);
            messageItemEntity.setTime(PersonalsUtil.getWxTimeString(true, messageItemEntity.getTimestamp() * 1000));
        }
    }

    /**
     * 依次矫正不同模板消息的数据格式
     *
     * @param msgItemEntity
     */
    public static void jsonConvertEntity(MsgItemEntity msgItemEntity) {
        // Null or empty msgData returns early, leaving any entity parsed before untouched. Each
        // case sets only the one field matching the template, and ids 11 and 12 and unknown ids
        // parse nothing.
        if (msgItemEntity == null || TextUtils.isEmpty(msgItemEntity.getMsgData())) {
            return;
        }
        String jsonData = msgItemEntity.getMsgData();
        //请求json数据转化
        switch (msgItemEntity.getTemplateId()) {
            case XesIMConstant.MSG_TEMPLE_TEXT:
                msgItemEntity.setTextEntity(GSONUtil.fromJson(jsonData, MsgTextEntity.class));
                break;
            case XesIMConstant.MSG_TEMPLE_FACE:
                msgItemEntity.setStickEntity(GSONUtil.fromJson(jsonData, MsgStickEntity.class));
                break;
            case XesIMConstant.MSG_TEMPLE_VOICE:
                msgItemEntity.setVoiceEntity(GSONUtil.fromJson(jsonData, MsgVoiceEntity.class));
                break;
            case XesIMConstant.MSG_TEMPLE_VOICE_CARD:
                msgItemEntity.setVoiceCardEntity(GSONUtil.fromJson(jsonData, MsgVoiceCardEntity.class));
                break;
            case XesIMConstant.MSG_TEMPLE_URL:
                msgItemEntity.setLinkEntity(GSONUtil.fromJson(jsonData, MsgLinkEntity.class));
                break;
            case XesIMConstant.MSG_TEMPLE_IMAGE:
                msgItemEntity.setImageEntity(GSONUtil.fromJson(jsonData, MsgImageEntity.class));
                break;
            case XesIMConstant.MSG_TEMPLE_BUSINESS:
            case XesIMConstant.MSG_TEMPLE_NOTICE:
                msgItemEntity.setCardMsg(GSONUtil.fromJson(jsonData, MsgCardEntity.class));
                break;
            case XesIMConstant.MSG_TEMPLE_COMMENT:
            case XesIMConstant.MSG_TEMPLE_CLASS:
            case XesIMConstant.MSG_TEMPLE_PRAISE:
            case XesIMConstant.MSG_TEMPLE_SYSTEM_COMMENT:
                msgItemEntity.setCommentMsg(GSONUtil.fromJson(jsonData, MsgInteractionEntity.class));
                break;
            case XesIMConstant.MSG_TEMPLE_QUOTE:
                msgItemEntity.setQuoteEntity(GSONUtil.fromJson(jsonData, MsgQuoteEntity.class));
                break;
            case XesIMConstant.MSG_TEMPLE_VIDEO:
                msgItemEntity.setVideoEntity(GSONUtil.fromJson(jsonData, MsgVideoEntity.class));
                break;
            case XesIMConstant.MSG_TEMPLE_NO_SUPPORT_WITH_HEADER:
                break;
            default:

                break;
        }
    }

    /**
     * 发送停止播放音频广播
     *
     * @param context
     */
    public static void sendStopVoiceBroadcast(Context context) {
        // Sends the broadcast with this action string to receivers registered for it, so context
        // must be non-null.
        Intent intent = new Intent("android.intent.action.stopVoice");
        context.sendBroadcast(intent);
    }

    //目标消息匹配
    public static MsgItemEntity findTargetMsg(String targetId, List<MsgItemEntity> currentTimeStampList) {
        // Scans from the end and returns the last matching entry, skipping null entries. The list
        // must be non-null, and a null targetId matches only an entry whose msgId is also null.
        for (int i = currentTimeStampList.size() - 1; i >= 0; --i) {
            MsgItemEntity temp = currentTimeStampList.get(i);
            if (temp != null && TextUtils.equals(targetId, temp.getMsgId())) {
                return temp;
            }
        }
        return null;
    }

    public static String updateNewestId(String topMsgId, List<MsgItemEntity> msgItemEntityList) {
        try {
            if (TextUtils.isEmpty(topMsgId) || XesEmptyUtils.isEmpty(msgItemEntityList)) {
                return topMsgId;
            }
            // Every branch below returns, so the loop never looks past the first usable entry from
            // the end.
            for (int i = msgItemEntityList.size() - 1; i >= 0; i--) {
                String bottomMsgId = msgItemEntityList.get(i).getMsgId();
                if (TextUtils.isEmpty(bottomMsgId)
                        || msgItemEntityList.get(i).getMsgId().startsWith("@")) {
                    continue;
                }
                long topIdLong = XesConvertUtils.getLong(topMsgId);
                long bottomIdLong = XesConvertUtils.getLong(bottomMsgId);
                if (topIdLong < bottomIdLong) {
                    return bottomMsgId;
                } else if (topIdLong == bottomIdLong) {
                    return topMsgId;
                } else {
                    return topMsgId;
                }
            }
        } catch (Exception e) {
            return topMsgId;
        }
        return topMsgId;
    }

    /**
     * Scans from the end and returns true on the first equal msgId. The list must be non-null.
     */
    public static boolean isExistMsg(String msgId, List<MsgItemEntity> bottomList) {
        for (int i = bottomList.size() - 1; i >= 0; --i) {
            if ((TextUtils.equals(msgId, bottomList.get(i).getMsgId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A role code not listed falls back to the official icon. Code 1 gets the student icon, codes
     * 5 and 3 the teacher icon, and codes 4 and 7 the official icon.
     */
    public static int getUserDefaultRes(int roleType) {
        int defaultIcon = R.drawable.ic_personal_cg_official_default;
        if (roleType == XesIMConstant.USER_TYPE_ORDINARY) {
            defaultIcon = R.drawable.ic_personal_cg_stu_default;
        } else if (roleType == XesIMConstant.USER_TYPE_AUTHOR
                || roleType == XesIMConstant.USER_TYPE_TEACHER) {
            defaultIcon = R.drawable.ic_personal_cg_teacher_default;
        } else if (roleType == XesIMConstant.USER_TYPE_OFFICIAL
                || roleType == XesIMConstant.USER_TYPE_NEW_OFFICIAL) {
            defaultIcon = R.drawable.ic_personal_cg_official_default;
        }
        return defaultIcon;
    }
}

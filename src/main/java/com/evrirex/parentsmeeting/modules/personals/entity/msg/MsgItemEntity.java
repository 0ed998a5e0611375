/*
 * Models a single chat message: ids, sender and receiver info, audit and deletion state, a
 * template id, and one field per payload type such as MsgTextEntity or MsgImageEntity. The
 * predicates build on each other. isMySelf reads getMsgFrom, which compares the sender's user id
 * with the logged-in user's stuId from UserBll. canReEdit and canWithDraw combine isMySelf with
 * templateId checks, and canWithDraw also requires isLe5M. isWithdraw and isSpecMsg read deleted
 * and templateId, and setWithdraw sets deleted to mark a recall.
 */
package com.evrirex.parentsmeeting.modules.personals.entity.msg;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.modules.personals.entity.MsgQuoteEntity;

public class MsgItemEntity {
    private String sid;
    private String msgId;
    private String toUserId;
    private int type;
    private int msgType;

    private String batchId;

    private long updateTimestamp;
    private int original;

    private int deleted; //3:撤回

    private MsgQuoteEntity quoteEntity;

    /**
     * 详细类型，15:撤回消息
     */
    private int templateId;

    private MsgUserInfo fromUserInfo;
    /**
     * Starts at 1, so a message whose data lacks the field fails isSuccess, which needs exactly 2.
     */
    private int auditStatus = 1; //2成功，其他为未成功
    private long timestamp;

    /**
     * Transient, so Gson neither reads nor writes it; it holds only what setTime stores.
     */
    private transient String time;

    private MsgUserInfo toUserInfo;
    /**
     * Starts at 1; getMsgFrom may overwrite it with 2 and never sets it back.
     */
    private int msgFrom = 1;

    private MsgInteractionEntity commentMsg;
    private MsgCardEntity cardMsg;
    private MsgLinkEntity linkEntity;
    private MsgImageEntity imageEntity;
    private MsgTextEntity textEntity;
    private MsgStickEntity stickEntity;
    private MsgVoiceEntity voiceEntity;
    private MsgVideoEntity videoEntity;
    private MsgVoiceCardEntity voiceCardEntity;

    /**
     * Binds the JSON key unknowTips to this field; it starts as an empty string, so a constructed
     * object returns non-null until set otherwise.
     */
    @SerializedName("unknowTips")
    private String unKnowTips = "";

    public String getMsgData() {
        return msgData;
    }

    /**
     * Has a getter only; no method in this class assigns it.
     */
    private String msgData;


    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    /**
     * 这个消息是否已经撤回了
     */
    public boolean isWithdraw() {
        // Only deleted value 3 counts; setWithdraw writes that same value, so the two stay in
        // step.
        return deleted == 3;
    }

    /**
     * 是否是特殊消息，目前是已撤回的消息和templateId为15的消息
     */
    public boolean isSpecMsg() {
        // Example: deleted 0 with templateId 15 is special, and so is deleted 3 with any
        // templateId.
        return isWithdraw() || templateId == 15;
    }

    /**
     * 撤回
     */
    public void setWithdraw() {
        this.deleted = 3;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUnKnowTips() {
        return unKnowTips;
    }

    public void setUnKnowTips(String unKnowTips) {
        this.unKnowTips = unKnowTips;
    }

    public int getTemplateId() {
        return templateId;
    }

    /**
     * 是否能重新编辑
     *
     */
    public boolean canReEdit() {
        // Both must hold: sent by the current user and templateId 1 or 4; e.g. templateId 2 from
        // self can be withdrawn but not re-edited.
        return isMySelf() &&
                (1 == templateId || 4 == templateId);
    }

    /**
     * 是否是我自己发送的消息
     */
    public boolean isMySelf() {
        return getMsgFrom() == 2;
    }

    /**
     * 这个消息是否能被撤回：
     * 我自己发出的、未超过5分钟、templateId为1、2、3、4、5的消息
     */
    public boolean canWithDraw() {
        // isMySelf is checked first, and && stops there for others' messages, so the clock is not
        // read; then come the age test and a templateId from 1 to 5.
        return isMySelf() && isLe5M()
                && (1 == templateId ||
                2 == templateId ||
                5 == templateId ||
                4 == templateId ||
                3 == templateId
        );
    }

    /**
     * Five minutes in milliseconds: 1000 × 60 × 5 = 300000.
     */
    private static final int M5 = 1000 * 60 * 5;

    public boolean isLe5M() {
        // timestamp is taken as seconds and scaled to milliseconds. Example: timestamp 1,000,000 s
        // gives 1,000,000,000 ms, and at now 1,000,250,000 ms the gap is 250,000 ≤ 300,000, so
        // true. A gap of exactly 300,000 ms still counts, and a future timestamp gives a negative
        // gap and also true.
        return System.currentTimeMillis() - getTimestamp() * 1000L <= M5;
    }


    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public MsgUserInfo getFromUserInfo() {
        return fromUserInfo;
    }

    public void setFromUserInfo(MsgUserInfo fromUserInfo) {
        this.fromUserInfo = fromUserInfo;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public boolean isSuccess() {
        return auditStatus == 2;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public MsgUserInfo getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(MsgUserInfo toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    //是不是我自己发出来的消息
    public int getMsgFrom() {
        // Side effect: when the sender's userId equals the logged-in stuId (TextUtils.equals
        // treats two nulls as equal), msgFrom is set to 2 and stays 2 on later calls even if
        // fromUserInfo changes. Otherwise the stored value, 1 by default, is returned. There is no
        // setter, so this check is the only way the field changes here.
        if (getFromUserInfo() != null && TextUtils.equals(getFromUserInfo().getUserId(), UserBll.getInstance().getMyUserInfoEntity().getStuId())) {
            msgFrom = 2;
        }
        return msgFrom;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public MsgInteractionEntity getCommentMsg() {
        return commentMsg;
    }

    public void setCommentMsg(MsgInteractionEntity commentMsg) {
        this.commentMsg = commentMsg;
    }

    public MsgCardEntity getCardMsg() {
        return cardMsg;
    }

    public void setCardMsg(MsgCardEntity cardMsg) {
        this.cardMsg = cardMsg;
    }

    public MsgLinkEntity getLinkEntity() {
        return linkEntity;
    }

    public void setLinkEntity(MsgLinkEntity linkEntity) {
        this.linkEntity = linkEntity;
    }

    public MsgImageEntity getImageEntity() {
        return imageEntity;
    }

    public void setImageEntity(MsgImageEntity imageEntity) {
        this.imageEntity = imageEntity;
    }

    public MsgTextEntity getTextEntity() {
        return textEntity;
    }

    public void setTextEntity(MsgTextEntity textEntity) {
        this.textEntity = textEntity;
    }

    public MsgStickEntity getStickEntity() {
        return stickEntity;
    }

    public void setStickEntity(MsgStickEntity stickEntity) {
        this.stickEntity = stickEntity;
    }

    public MsgVoiceEntity getVoiceEntity() {
        return voiceEntity;
    }

    public void setVoiceEntity(MsgVoiceEntity voiceEntity) {
        this.voiceEntity = voiceEntity;
    }

    public MsgVideoEntity getVideoEntity() {
        return videoEntity;
    }

    public void setVideoEntity(MsgVideoEntity videoEntity) {
        this.videoEntity = videoEntity;
    }

    public MsgVoiceCardEntity getVoiceCardEntity() {
        return voiceCardEntity;
    }

    public void setVoiceCardEntity(MsgVoiceCardEntity voiceCardEntity) {
        this.voiceCardEntity = voiceCardEntity;
    }

    public MsgQuoteEntity getQuoteEntity() {
        return quoteEntity;
    }

    public void setQuoteEntity(MsgQuoteEntity quoteEntity) {
        this.quoteEntity = quoteEntity;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Starts as an empty string rather than null.
     */
    private String source = "";

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public String getReportJumpUrl() {
        return reportJumpUrl;
    }

    public void setReportJumpUrl(String reportJumpUrl) {
        this.reportJumpUrl = reportJumpUrl;
    }

    /**
     * Also starts as an empty string.
     */
    private String reportJumpUrl = "";

    public int getOriginal() {
        return original;
    }

    public void setOriginal(int original) {
        this.original = original;
    }
}

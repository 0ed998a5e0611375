/*
 * Maps one chat message of a question onto the answer_message_entity table through xUtils column
 * annotations. It also carries view-only state, such as voice playback, download progress and the
 * send result; those fields have no column and so are never stored. The nested constant tables
 * give the message types, the list row types, the send states and the read states. getDataType
 * combines messageStatus, messageType and the sender check in isNewComeMsg to choose a row type,
 * and getDebugInfo renders a one-line summary for logs.
 */
package com.evrirex.parentsmeeting.modules.answer.entity;

import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.framework.utils.string.StringUtils;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 问题消息实体类
 *
 */
@Table(name = "answer_message_entity")
public class AnswerMessageEntity {

    /**
     * Values of message_type. RECALL (4) rows are markers whose content holds the version_id of
     * the recalled message, as AnswerMessageDao.updateRecallMessage uses them; the DAO's pager
     * also leaves them out.
     */
    public class MessageType {


        /**
         * 接收用户问题的教师信息
         */
        public static final int RECEIVE = 300;
        /**
         * 系统消息
         */
        public static final int SYSTEM = 200;
        /**
         * 调研问卷
         */
        public static final int SURVERY = 100;
        /**
         * 教师文本
         */
        public static final int TEACHER_TEXT = 101;
        /**
         * 文本
         */
        public static final int TEXT = 1;
        /**
         * 语音
         */
        public static final int VOICE = 2;
        /**
         * 视频
         */
        public static final int VIDEO = 3;
        /**
         * 撤回
         */
        public static final int RECALL = 4;
        /**
         * 图片
         */
        public static final int IMAGE = 5;
        /**
         * 导助
         */
        public static final int DOCENT = 6;

        /**
         * 标签
         */
        public static final int TAG = 7;

    }

    /**
     * 消息列表
     */
    public class MessageViewType {
        // 系统消息
        public static final int SYSTEM = 1;
        //  学生收到的 文本消息、语音、视频
        public static final int COME_TEXT = 2;
        /**
         * All view-type numbers in this table are distinct, so the list can tell every kind of row
         * apart.
         */
        public static final int COME_VOICE = 3;
        public static final int COME_VIDEO = 4;
        // 学生发送的文本、语音、图片
        public static final int SELF_TEXT = 5;
        public static final int SELF_VOICE = 6;
        public static final int SELF_IMAGE = 9;
        public static final int COME_DOCENT = 7;
        /**
         * TEACHER_RECEIVE is 200, the same number as MessageType.SYSTEM, while the SYSTEM view
         * type is 1, so keep the two tables apart when comparing values.
         */
        public static final int TEACHER_RECEIVE = 200;
        public static final int COME_SURVERY = 100;
        public static final int COME_IMAGE = 8;
        public static final int COME_TEACHER_TEXT = 101;

        // 其他类型
        public static final int OTHER = 500;

    }


    /**
     * Values of send_type. New entities start at NO_SEND (0), and
     * AnswerMessageDao.changeAllLoadingMessageToFailed turns every LOADING (2) row the user sent
     * into FAILED (3).
     */
    public class SendType {
        /**
         * 未发送
         */
        public static final int NO_SEND = 0;
        /**
         * 发送成功
         */
        public static final int SUCCESS = 1;
        /**
         * 发送中
         */
        public static final int LOADING = 2;
        /**
         * 发送失败
         */
        public static final int FAILED = 3;

    }
    /**
     * 消息状态:1 未读，2 已读，3已删除
     */
    public class MessageStatus {
        /**
         * 未读
         */
        public static final int UN_READ = 1;
        /**
         * 已读
         */
        public static final int READED = 2;
        /**
         * 已删除（此类型主要是在消息撤回时使用）
         */
        public static final int DELETED = 3;

    }

    /**
     * 数据库记录自增Id
     */
    @Column(isId = true, name = "id", autoGen = true)
    private int id;
    //问题ID
    @Column(name = "question_id")
    private String questionId;
    // 服务端返回消息ID
    @Column(name = "message_id")
    private String messageId;
    // 消息类型，见 MessageType
    @Column(name = "message_type")
    private int messageType;
    /**
     * Holds the message text. For a RECALL message it holds the version_id of the recalled
     * message, which the DAO compares against version_id.
     */
    @Column(name = "content")
    private String content;
    // 学生方面的昵称
    @Column(name = "nick_name")
    private String nickName;
    // 头像
    @Column(name = "head_image")
    private String headImage;
    // 发送者学生ID，为空时只依据 isComeMsg 判断是否为收到的消息
    @Column(name = "extra_value")
    private String extraValue;
    // 本地资源路径
    @Column(name = "local_resource_url")
    private String localResourceUrl;
    // 是否为收到的消息
    @Column(name = "is_come_msg")
    private boolean isComeMsg;
    // 版本ID
    @Column(name = "version_id")
    private long versionId;
    /**
     * Defaults to UN_READ (1). DELETED (3) makes getDataType show the row as a system message,
     * whatever its type.
     */
    @Column(name = "message_status")
    private int messageStatus = 1;
    /**
     * New entities start with the time hidden.
     */
    @Column(name = "is_hide_time")
    private boolean isHideTime = true;
    // 发送时间
    @Column(name = "send_time")
    private long sendTime;
    /*
    是否发送成功 SendType
     */
    @Column(name = "send_type")
    private int sendType = 0;
    /**
     * 视频缩略图
     */
    @Column(name = "video_thumbmail")
    private String videoThumbmail;
    /**
     * 图片宽度
     */
    @Column(name = "image_width")
    private int imageWidth;
    /**
     * 图片高度
     */
    @Column(name = "image_height")
    private int imageHeight;
    @Column(name = "remark")
    private String remark;

    private boolean isWaitSurvery;

    /*
    当前消息发送后，发送是否成功
     */
    private boolean isCurrentSendSuccess;
    /**
     * 消息语音时长
     */
    private int voiceDuration;
    /**
     * 当前语音消息是否正在播放
     */
    private boolean voiceIsplay;

    /**
     * 是否正在下载
     */
    private boolean isDownloading = false;


    private boolean isAgainMessage;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * Returns an empty string in place of null or empty, so callers can use the name without a
     * null check.
     */
    public String getNickName() {
        if (TextUtils.isEmpty(nickName)) {
            return "";
        } else {
            return nickName;
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public boolean isComeMsg() {
        return isComeMsg;
    }

    public void setComeMsg(boolean comeMsg) {
        isComeMsg = comeMsg;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getVersionId() {
        return versionId;
    }

    public void setVersionId(long versionId) {
        this.versionId = versionId;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public boolean isHideTime() {
        return isHideTime;
    }

    public void setHideTime(boolean hideTime) {
        isHideTime = hideTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCurrentSendSuccess() {
        return isCurrentSendSuccess;
    }

    public void setCurrentSendSuccess(boolean currentSendSuccess) {
        isCurrentSendSuccess = currentSendSuccess;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public boolean isVoiceIsplay() {
        return voiceIsplay;
    }

    public void setVoiceIsplay(boolean voiceIsplay) {
        this.voiceIsplay = voiceIsplay;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public String getLocalResourceUrl() {
        return localResourceUrl;
    }

    public void setLocalResourceUrl(String localResourceUrl) {
        this.localResourceUrl = localResourceUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getVideoThumbmail() {
        return videoThumbmail;
    }

    public void setVideoThumbmail(String videoThumbmail) {
        this.videoThumbmail = videoThumbmail;
    }

    public boolean isWaitSurvery() {
        return isWaitSurvery;
    }

    public void setWaitSurvery(boolean waitSurvery) {
        isWaitSurvery = waitSurvery;
    }

    /**
     * 获取消息的显示类型，区分是否为收到的消息或者其他类型消息
     */
    public Object getDataType() {

        // The deleted check comes before the type switch, so a recalled message of any type, even
        // an image or voice message, is shown as a system row.
        if (messageStatus == MessageStatus.DELETED) {
            // 当前消息已经为被删除状态
            return MessageViewType.SYSTEM;
        }
        // Example: a TEXT message with isComeMsg false and extraValue equal to the current
        // student's id gives SELF_TEXT (5), while the same message carrying another student's id
        // gives COME_TEXT (2). TAG messages use the same text rows.
        switch (messageType) {
            case MessageType.TEXT:
            case MessageType.TAG:
                return isNewComeMsg() ? MessageViewType.COME_TEXT : MessageViewType.SELF_TEXT;
            case MessageType.VOICE:
                return isNewComeMsg() ? MessageViewType.COME_VOICE : MessageViewType.SELF_VOICE;
            case MessageType.IMAGE:
                return isNewComeMsg() ? MessageViewType.COME_IMAGE : MessageViewType.SELF_IMAGE;
            case MessageType.SYSTEM:
                return MessageViewType.SYSTEM;
            case MessageType.RECEIVE:
                return MessageViewType.TEACHER_RECEIVE;
            case MessageType.DOCENT:
                return MessageViewType.COME_DOCENT;
            case MessageType.SURVERY:
                return MessageViewType.COME_SURVERY;
            // VIDEO always maps to COME_VIDEO, without the sender check used for text, voice and
            // image.
            case MessageType.VIDEO:
                return MessageViewType.COME_VIDEO;
            case MessageType.TEACHER_TEXT:
                return MessageViewType.COME_TEACHER_TEXT;
        }
        // Any type not listed, including RECALL (4), falls through to OTHER (500).
        return MessageViewType.OTHER;
    }

    /**
     * 判断是否为收到的消息：
     * 1、extraValue 为空时只看 isComeMsg
     * 2、extraValue 存在时，不是当前学生ID 的消息也视为收到的消息
     */

    private boolean isNewComeMsg() {
        // When extraValue is blank, as StringUtils.isSpace judges it, isComeMsg is the only
        // signal.
        if (StringUtils.isSpace(extraValue)) {
            return isComeMsg;
        } else {
            // isComeMsg is tested first, so the current user is looked up only for messages not
            // already flagged as received. A message counts as the user's own only when isComeMsg
            // is false and extraValue equals the current student id, which needs UserBll to return
            // a user with a non-null student id.
            return isComeMsg ||
                    !UserBll.getInstance().getMyUserInfoEntity().getStuId().equals(extraValue);
        }
    }

    /**
     * Uses isComeMsg alone, unlike getDataType, which also treats messages from other students as
     * received. A classmate's message therefore does not count as a teacher message here.
     */
    public boolean isTeacherMessage() {
        return isComeMsg;
    }

    /**
     * Optional strings are appended only when set, while versionId, messageType and isComeMsg
     * always appear. For example, a message with only content "hi" gives " / versionId:0 /
     * messageType:0 / content:hi / isCome:false".
     */
    public String getDebugInfo() {
        StringBuilder debugInfo = new StringBuilder();
        if (questionId != null) {
            debugInfo.append(" / questionId:" + questionId);
        }
        if (messageId != null) {
            debugInfo.append(" / messageId:" + messageId);
        }
        debugInfo.append(" / versionId:" + versionId);
        debugInfo.append(" / messageType:" + messageType);
        if (content != null) {
            debugInfo.append(" / content:" + content);
        }
        debugInfo.append(" / isCome:" + isComeMsg);
        return debugInfo.toString();
    }

}

/*
 * Represents one chat message as a row of the message_entity table through xUtils database
 * annotations. A row carries names, time, the isComMsg flag, content and its type, send and read
 * status, image URLs and the room id. Fields marked @Transient, such as the bitmap bytes,
 * recipient id, voice-playing state, room number, group type and addition, live only on the object
 * and are not stored. Two messages are equal when their lid values are equal, and the time string
 * can be shortened by dropping seconds or turned into a Date. Nested classes list the integer
 * codes for content type, send state and read state.
 */
package com.evrirex.parentsmeeting.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.evrirex.xesalib.time.TimeUtil;

import java.util.Date;

/**
 * 消息实体类
 * 
 */
@Table(name = "message_entity")
public class MessageEntity extends EntityBase {
    private static final long serialVersionUID = 1L;
    /**
     * lid alone decides equals and hashCode, so two entities with the same lid count as one
     * message in sets and maps.
     */
    @Column(column = "lid")
    private String lid;
    @Column(column = "mid")
    private String mid;
    @Column(column = "name")
    private String name;
    @Column(column = "nickname")
    private String nickanme;
    @Column(column = "time")
    private String time;
    @Column(column = "is_come_msg")
    private boolean isComMsg;
    /**
     * Holds a MessageContentType code of 1, 2, 4, 5, 6 or 7. There is no code 3, and an unset
     * field reads 0.
     */
    @Column(column = "message_content_type")
    private int messageContentType;
    /**
     * The SendType codes are 1 for success, 2 for loading and 3 for failed, and the default 0
     * matches none of them.
     */
    @Column(column = "send_type")
    private int sendType;
    @Column(column = "head_img_url")
    private String headImgUrl;
    @Column(column = "small_img_url")
    private String smallResourceUrl;
    @Column(column = "big_img_url")
    private String bigResourceUrl;
    @Column(column = "local_img_url")
    private String localResourceUrl;
    /**
     * The bitmap bytes are kept only in memory, so an entity loaded from the database has null
     * here even if it held bytes when saved.
     */
    @Transient
    private byte[] localBitmap;
    @Column(column = "message_content")
    private String messageContent;
    @Column(column = "room_id")
    private String roomId;
    @Column(column = "is_hide_time")
    private boolean isHideTime;
    @Transient
    private String toUserId;
    /**
     * MessageReadType uses 1 for unread and 0 for read, so an entity whose read type was never set
     * counts as read.
     */
    @Column(column = "read_type")
    private int readType;
    /**
     * Voice playback state is transient, so it resets to false whenever the message is reloaded
     * from storage.
     */
    @Transient
    private boolean voiceIsplay;
    @Transient
    private String roomNum;
    @Transient
    private String groupType;
    @Transient
    private String addition;
    

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickanme() {
        return nickanme;
    }

    public void setNickanme(String nickanme) {
        this.nickanme = nickanme;
    }

    public String getTime() {
        return time;
    }

    /**
     * Drops the seconds only when time has exactly two colons, cutting at the last colon. For
     * example, 12:30:45 becomes 12:30, while 12:30, a null time, or a string with more colons
     * comes back unchanged.
     */
    public String getTimeNoSecond() {
        if (time != null) {
            String[] splitTimes = time.split(":");
            if (splitTimes.length == 3) {
                return time.subSequence(0, time.lastIndexOf(":")).toString();
            }
        }
        return time;
    }

    /**
     * A null time gives null without calling the parser. Any other string goes to TimeUtil, and
     * its result is returned as is, including for a malformed string.
     */
    public Date getOrTime() {
        if (time == null) {
            return null;
        } else {
            return TimeUtil.getDateByFormatDateWithNoSe(time);
        }
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isComMsg() {
        return isComMsg;
    }

    public void setComMsg(boolean isComMsg) {
        this.isComMsg = isComMsg;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public int getMessageContentType() {
        return messageContentType;
    }

    public void setMessageContentType(int messageContentType) {
        this.messageContentType = messageContentType;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getBigResourceUrl() {
        return bigResourceUrl;
    }

    public void setBigResourceUrl(String bigResourceUrl) {
        this.bigResourceUrl = bigResourceUrl;
    }

    public String getSmallResourceUrl() {
        return smallResourceUrl;
    }

    public void setSmallResourceUrl(String smallResourceUrl) {
        this.smallResourceUrl = smallResourceUrl;
    }

    public String getLocalResourceUrl() {
        return localResourceUrl;
    }

    public void setLocalResourceUrl(String localResourceUrl) {
        this.localResourceUrl = localResourceUrl;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public byte[] getLocalBitmap() {
        return localBitmap;
    }

    public void setLocalBitmap(byte[] localBitmap) {
        this.localBitmap = localBitmap;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public boolean isHideTime() {
        return isHideTime;
    }

    public void setHideTime(boolean isHideTime) {
        this.isHideTime = isHideTime;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public int getReadType() {
        return readType;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public boolean isVoiceIsplay() {
        return voiceIsplay;
    }

    public void setVoiceIsplay(boolean voiceIsplay) {
        this.voiceIsplay = voiceIsplay;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null and for other classes, so both cases return false before
        // the cast.
        if (!(o instanceof MessageEntity)) return false;
        MessageEntity messageEntity = (MessageEntity) o;
        return lid.equals(messageEntity.lid);
    }

    @Override
    public int hashCode() {
        // A null lid hashes to 0, and only lid is hashed, which matches the lid-only equals.
        return lid == null ? 0 : lid.hashCode();
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    /**
     * 消息内容类型
     * 
     */
    public class MessageContentType {
        /** 文字 */
        public static final int TEXT = 1;
        /** 图片 */
        public static final int IMG = 2;
        /** 群聊 */
        public static final int GROUP = 4;
        /** 语音 */
        public static final int VOICE = 5;
        /** 房间通知*/
        public static final int ROOMNOTICE = 6;
        /** 做习题 */
        public static final int QUESTION = 7;
    }

    /** 发送状态 */
    public  class SendType {
        /** 成功 */
        public static final int SUCCESS = 1;
        /** 进行中 */
        public static final int LOADING = 2;
        /** 失败 */
        public static final int FAILED = 3;

    }

    /** 阅读状态 */
    public  class MessageReadType {
        /** 未读 */
        public static final int UNREAD = 1;
        /** 阅读 */
        public static final int READOFF = 0;
    }
}

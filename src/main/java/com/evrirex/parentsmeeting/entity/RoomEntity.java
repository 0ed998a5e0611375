/*
 * Represents one chat room as a row of the room_entity table through the xUtils annotations.
 * Fields marked @Column are saved and reloaded. Fields marked @Transient, such as the
 * latest-message preview, the notice and the notification flag, live only in memory and read as
 * null, false or 0 after a load. Equality and hashing rest on roomId alone, so collections treat
 * two instances with the same roomId as the same room.
 */
package com.evrirex.parentsmeeting.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.util.Date;

// 群聊间实体
@Table(name = "room_entity")
public class RoomEntity extends EntityBase {

	// 聊天室id
	@Column(column = "room_id")
	private String roomId;
	// 群聊间名称
	@Column(column = "name")
	private String name;
	// 群聊间头像
	@Column(column = "room_icon_url")
	private String roomIconUrl;
	// 群聊间简介
	@Column(column = "room_introduction")
	private String roomIntroduction;
	// 群聊间成员
	@Column(column = "room_member")
	private String roomMember;
	// 加入是否需要验证
	@Column(column = "is_need_verify")
	private boolean isNeedVerify = true;
	// 是否置顶
	@Column(column = "is_top")
	private boolean isTop;
	// 是否已经加入
	@Column(column = "is_already_in")
	private boolean isAlreadyIn;
	// 群聊标识
	@Column(column = "is_room")
	private int isRoom = 0;
	// 是否显示红旗
	@Transient
	private boolean isShowRedFlag;
	// 最新消息
	@Transient
	private String newMessage;

	/**
	 * Transient like the other latest-message fields, so a room read back from the database has it
	 * null until it is set again.
	 */
	@Transient
	private String newMessageText;

	/**
	 * Kept as a Date, unlike roomNoticeTime, and printed by toString.
	 */
	@Transient
	private Date newMessageTimes;

	@Transient
	private String newMessageMid;

	// 群主
	@Column(column = "room_admin")
	private String roomAdmin;
	// 群禁言
	@Column(column = "speak_state")
	private int speakState;

	@Transient
	private String roomNotice;

	@Transient
	private String roomNoticeTime;
	
	/**
	 * Holds one of the RoomAbstractType codes; an unset value is 0, which is Normal.
	 */
	@Transient
	private int roomAbstractType;
	
	/**
	 * Transient, so it starts false on every instance, loaded ones included, until
	 * setCloseNotification is called.
	 */
	@Transient
	private boolean isCloseNotification;
	
	/**
	 * The column name room_spaceid differs from the field name, so queries written against the
	 * table must use the column name.
	 */
	@Column(column = "room_spaceid")
	private String spaceId;	

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRoomIconUrl() {
		return roomIconUrl;
	}

	public void setRoomIconUrl(String roomIconUrl) {
		this.roomIconUrl = roomIconUrl;
	}

	public String getRoomIntroduction() {
		return roomIntroduction;
	}

	public void setRoomIntroduction(String roomIntroduction) {
		this.roomIntroduction = roomIntroduction;
	}

	public String getRoomMember() {

		return roomMember;
	}
	
	public void setRoomMember(String roomMember) {
		this.roomMember = roomMember;
	}

	/**
	 * A new instance reports true because the field starts true; only setNeedVerify(false) or a
	 * loaded row holding false changes that.
	 */
	public boolean isNeedVerify() {
		return isNeedVerify;
	}

	public void setNeedVerify(boolean isNeedVerify) {
		this.isNeedVerify = isNeedVerify;
	}

	public boolean isTop() {
		return isTop;
	}

	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

	public boolean isAlreadyIn() {
		return isAlreadyIn;
	}

	public void setAlreadyIn(boolean isAlreadyIn) {
		this.isAlreadyIn = isAlreadyIn;
	}

	public boolean isShowRedFlag() {
		return isShowRedFlag;
	}

	public void setShowRedFlag(boolean isShowRedFlag) {
		this.isShowRedFlag = isShowRedFlag;
	}

	public String getNewMessage() {
		return newMessage;
	}

	public void setNewMessage(String newMessage) {
		this.newMessage = newMessage;
	}

	public String getNewMessageText() {
		return newMessageText;
	}

	public void setNewMessageText(String newMessageText) {
		this.newMessageText = newMessageText;
	}

	public int getIsRoom() {
		return isRoom;
	}

	public void setIsRoom(int isRoom) {
		this.isRoom = isRoom;
	}

	public String getRoomAdmin() {
		return roomAdmin;
	}

	public void setRoomAdmin(String roomAdmin) {
		this.roomAdmin = roomAdmin;
	}

	/**
	 * Returns the int speakState despite the is- prefix; getSpeakState returns the same value.
	 */
	public int isSpeakState() {
		return speakState;
	}

	public void setSpeakState(int speakState) {
		this.speakState = speakState;
	}

	public String getNewMessageMid() {
		return newMessageMid;
	}

	public void setNewMessageMid(String newMessageMid) {
		this.newMessageMid = newMessageMid;
	}

	public Date getNewMessageTimes() {
		return newMessageTimes;
	}

	public void setNewMessageTimes(Date newMessageTimes) {
		this.newMessageTimes = newMessageTimes;
	}

	public String getRoomNotice() {
		return roomNotice;
	}

	public void setRoomNotice(String roomNotice) {
		this.roomNotice = roomNotice;
	}

	public String getRoomNoticeTime() {
		return roomNoticeTime;
	}

	public void setRoomNoticeTime(String roomNoticeTime) {
		this.roomNoticeTime = roomNoticeTime;
	}

	public int getRoomAbstractType() {
		return roomAbstractType;
	}

	public void setRoomAbstractType(int roomAbstractType) {
		this.roomAbstractType = roomAbstractType;
	}

	public boolean isCloseNotification() {
		return isCloseNotification;
	}

	public void setCloseNotification(boolean isCloseNotification) {
		this.isCloseNotification = isCloseNotification;
	}

	public String getSpaceId() {
		return spaceId;
	}

	public void setSpaceId(String spaceId) {
		this.spaceId = spaceId;
	}
	
	public int getSpeakState() {
		return speakState;
	}

	/**
	 * Compares by roomId only, so rooms "r1" named "A" and "r1" named "B" are equal. When this
	 * instance's roomId is null the result is false even against itself, so contains or remove on
	 * a list cannot find such an entry.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof RoomEntity) {
			RoomEntity roomEntity = (RoomEntity) obj;
			if (this.roomId != null) {
				return this.roomId.equals(roomEntity.roomId);
			}
		}
		return false;
	}

	/**
	 * Hashes the same roomId that equals compares, so equal rooms share a hash; a null roomId
	 * gives 0.
	 */
	@Override
	public int hashCode() {
		return roomId != null ? roomId.hashCode() : 0;
	}

	/**
	 * Prints only name, newMessage, newMessageTimes and roomAdmin, leaving out the roomId that
	 * equals relies on.
	 */
	@Override
	public String toString() {
		return "RoomEntity [name=" + name + ", newMessage=" + newMessage
				+ ", newMessageTimes=" + newMessageTimes + ", roomAdmin="
				+ roomAdmin + "]";
	}

	
	/**
	 * Int codes for roomAbstractType: Normal 0, RoomNotcie 1, AtMessage 2. The class is not
	 * static, but it holds only constants, which are read without an instance.
	 */
	public class RoomAbstractType
	{
		public static final int Normal = 0;
		
		public static final int RoomNotcie = 1;
		
		public static final int AtMessage = 2;
	}
}

/*
 * Stores one system notice as a row of the system_message_entity table through xUtils annotations,
 * keeping its time as the raw string it was given. Two helpers turn that string into other forms
 * when asked: a display text through TimeUtil.StringPattern and a Date through
 * TimeUtil.getDateByFormatDateWithNoSeY. The nested constant classes hold int codes whose names
 * match the readType and messageContentType fields.
 */
package com.evrirex.parentsmeeting.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.evrirex.xesalib.time.TimeUtil;

import java.util.Date;

/**
 * 
 * 类名：SystemMessageEntity 描述： 系统消息实体
 * 
 */
@Table(name = "system_message_entity")
public class SystemMessageEntity extends EntityBase {
	/**
	 * READOFF is 1 and UNREAD is 2; a readType that was never set stays 0 and matches neither.
	 */
	public class ReadType {
		// 已读
		public static final int READOFF = 1;
		// 未读
		public static final int UNREAD = 2;
	}
	
	/**
	 * Codes run 3, 5, 6, 7, 8, 9 with no 4, and the default 0 of an unset messageContentType
	 * matches none of them.
	 */
	public class SystemMessageContentType
	{
		public static final int SYSTEM = 3;
		
		public static final int BAN = 5;
		
		public static final int UNBAN = 6;
		
		public static final int PASS = 7;

		public static final int KICK = 8;
		
		public static final int REMOVE = 9;
	}

	// 名称
	@Column(column = "name")
	private String name;
	// 时间
	@Column(column = "time")
	private String time;
	// 消息内容类型
	@Column(column = "message_content_type")
	private int messageContentType;
	// 头像
	@Column(column = "head_img_url")
	private String headImgUrl;
	// 消息内容
	@Column(column = "message_content")
	private String messageContent;
	// 消息已读类型
	@Column(column = "read_type")
	private int readType;
	
	@Column(column = "room_id")
	private String roomId;
	
	@Column(column = "mid")
	private String mid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	/**
	 * If the conversion throws, the stack trace is printed and the stored string, possibly null,
	 * is returned unchanged, so a failed conversion shows the raw text instead.
	 */
	public String getTimeNoSecond() {
		String strTime = null;
		try {
			strTime = TimeUtil.StringPattern(time);
		} catch (Exception e) {
			e.printStackTrace();
			strTime = time;
		}
		return strTime;
	}

	/**
	 * Returns null for a null time without calling the parser; any other value goes straight to
	 * the parser, and unlike getTimeNoSecond nothing here catches its exceptions.
	 */
	public Date getOrTime() {
		return time == null ? null : TimeUtil.getDateByFormatDateWithNoSeY(time);
	}

	public void setTime(String time) {
		this.time = time;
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

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public int getReadType() {
		return readType;
	}

	public void setReadType(int readType) {
		this.readType = readType;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}
}

/*
 * Stores and reads room notices in room_notice_entity by room id. The latest notice and the recent
 * history come from sorting by id descending, and read and new flags are cleared in bulk for one
 * room. Two methods remove a room's notices, one through WhereBuilder and one through raw SQL,
 * with the same effect.
 */
package com.evrirex.parentsmeeting.core.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.evrirex.parentsmeeting.entity.RoomNoticeEntity;

import java.util.List;

public class RoomNoticeDao extends BaseDao {

	public RoomNoticeDao(DbUtils dbUtils) {
		super(dbUtils);
	}

	/**
	 * 返回房间最后一条公告
	 * 
	 * @param roomId
	 * @return
	 */
	public RoomNoticeEntity findLastRoomNoticeByRoomId(String roomId) {
		RoomNoticeEntity lastRoomNoticeEntity = null;

		try {
			// The highest id wins, giving the room's newest notice, or null if the room has none.
			lastRoomNoticeEntity = dbUtils.findFirst(Selector
					.from(RoomNoticeEntity.class)
					.where("room_id", "=", roomId)
					.orderBy("id", true));
		} catch (DbException e) {
			e.printStackTrace();
		}

		return lastRoomNoticeEntity;
	}

	/**
	 * 根据房间id删除房间公告
	 * 
	 * @param roomId
	 * @return void 返回类型
	 * @throws
	 */
	public void deleteByRoomId(String roomId) {
		try {
			// Deletes every notice of the room; a room with none deletes nothing.
			dbUtils.delete(
					RoomNoticeEntity.class,
					WhereBuilder
							.b("room_id", "=", roomId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回房间最后一条新公告最新公告
	 * 
	 * @param roomId
	 * @return
	 */
	public RoomNoticeEntity findLastNewRoomNoticeByRoomId(String roomId) {
		RoomNoticeEntity lastRoomNoticeEntity = null;

		try {
			// Returns the room's notice with the highest id, with no condition on is_new.
			lastRoomNoticeEntity = dbUtils.findFirst(Selector
					.from(RoomNoticeEntity.class)
					.where("room_id", "=", roomId)
					.orderBy("id", true));
		} catch (DbException e) {
			e.printStackTrace();
		}

		return lastRoomNoticeEntity;
	}

	/** 将房间内的所有未读公告改为已读 */
	public void changeIsReadNotice(String roomId) {
		try {
			// The flag runs the other way from read_type in message_entity: here is_read '0' is
			// unread and becomes '1'.
			dbUtils.execNonQuery(new SqlInfo("UPDATE "
					+ "room_notice_entity" + " SET "
					+ "is_read" + " = '1' WHERE "
					+ "is_read" + " = '0' and "
					+ "room_id" + " = ?", roomId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将房间内的新公告标记为非新公告
	 */
	public void changeIsNewNotice(String roomId) {
		try {
			// Only this room's rows change, so notices in other rooms stay marked new.
			dbUtils.execNonQuery(new SqlInfo("UPDATE "
					+ "room_notice_entity" + " SET "
					+ "is_new" + " = '0' WHERE "
					+ "is_new" + " = '1' and "
					+ "room_id" + " = ?", roomId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载公告为历史记录,返回集合
	 * 
	 * @param roomId
	 * @return List<RoomNoticeEntity> 返回类型
	 * @throws
	 */
	public List<RoomNoticeEntity> findRoomNoticeByRoomId(
			String roomId) {
		List<RoomNoticeEntity> roomNoticeList = null;
		try {
			// The cap is fixed at 10, so this returns at most the ten highest-id notices of the
			// room, newest first.
			roomNoticeList = dbUtils.findAll(Selector.from(
					RoomNoticeEntity.class).where(
					"room_id", "=", roomId).orderBy(
					"id", true).limit(10));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return roomNoticeList;
	}

	/**
	 * 删除房间内的公告
	 * 
	 * @param roomId
	 * @return void 返回类型
	 * @throws
	 */
	public void deleRoomNoticeByRoomId(String roomId) {
		try {
			dbUtils.execNonQuery(new SqlInfo("DELETE FROM "
					+ "room_notice_entity" + " WHERE "
					+ "room_id" + " = ?", roomId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}

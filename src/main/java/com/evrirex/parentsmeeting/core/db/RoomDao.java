/*
 * Reads and updates room_entity. It lists rooms by their is_already_in flag, sets the speak state,
 * and looks up a room's space id from the room_spaceid column that the database upgrade adds.
 */
package com.evrirex.parentsmeeting.core.db;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;
import com.evrirex.parentsmeeting.entity.RoomEntity;

import java.util.List;

public class RoomDao extends BaseDao {
	public RoomDao(DbUtils dbUtils) {
		super(dbUtils);
	}

	/**
	 * Returns all rooms whose is_already_in equals the argument, or null when the query throws.
	 */
	public <T> List<T> findChatRoom(int isAlreadyIn) {
		List<T> roomList = null;
		try {
			roomList = dbUtils.findAll(Selector.from(RoomEntity.class).where(
					"is_already_in", "=", isAlreadyIn));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return roomList;
	}

	/**
	 * 更新发言状态
	 */
	public void updateSpeakstate(int state) {
		try {
			// There is no WHERE clause, so every room row gets the same speak_state.
			dbUtils.execNonQuery(new SqlInfo("update " + "room_entity"
					+ " set " + "speak_state" + " = ?", state));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据房间id找到spaceId
	 * 
	 * @param room_id
	 * @return String 返回类型
	 * @throws
	 */
	public String findSpaceId(String room_id) {
		Cursor cursor = null;
		String spaceId = null;
		try {
			cursor = dbUtils.execQuery(new SqlInfo("select " + "room_spaceid"
					+ " from " + "room_entity" + " where "
					+ "room_id" + " = ?", room_id));
			if (cursor == null) {
				return spaceId;
			}
			// If several rows share the room_id, the last one returned wins; no row or a failed
			// query yields null.
			while (cursor.moveToNext()) {
				spaceId = cursor.getString(cursor
						.getColumnIndex("room_spaceid"));
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) { 
				cursor.close();
			}
		}
		return spaceId;
	}
}

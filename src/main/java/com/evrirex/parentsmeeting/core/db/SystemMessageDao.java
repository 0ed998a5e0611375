/*
 * Reads and updates system messages, which are not filtered by room, so every query runs over all
 * SystemMessageEntity rows ordered by id descending. Unread messages are those with read_type 2,
 * counted by loading them all. History pages continue below the smallest id already loaded.
 */
package com.evrirex.parentsmeeting.core.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.evrirex.parentsmeeting.entity.SystemMessageEntity;

import java.util.List;

public class SystemMessageDao extends BaseDao {

	public SystemMessageDao(DbUtils dbUtils) {
		super(dbUtils);
	}

	/**
	 * 将系统消息按id倒序查询
	 * @return
	 */
	public List<SystemMessageEntity> findAllSystemMessageInOrder() {
		List<SystemMessageEntity> list = null;
		try {
			list = dbUtils.findAll(Selector.from(SystemMessageEntity.class)
					.orderBy("id", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 返回所有未读系统消息数量
	 */
	public int findUnReadSystemMessageSize() {
		List<SystemMessageEntity> unReadList = findUnReadSystemAll();
		// A failed query makes findUnReadSystemAll return null, which counts as 0.
		return unReadList != null ? unReadList.size() : 0;
	}

	/**
	 * 查询未读系统消息集合
	 */
	public List<SystemMessageEntity> findUnReadSystemAll() {
		List<SystemMessageEntity> unReadList = null;
		try {
			// Here unread is read_type 2, given as a number, unlike the text '1' used for room
			// messages.
			unReadList = dbUtils.findAll(Selector.from(SystemMessageEntity.class)
					.where("read_type", "=",	
							2));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return unReadList;
	}

	/**
	 * 返回最后一条系统消息
	 */
	public SystemMessageEntity findLastSystemMessage() {
		SystemMessageEntity systemMessageEntity = null;

		try {
			systemMessageEntity = dbUtils.findFirst(Selector
					.from(SystemMessageEntity.class)
					.orderBy("id", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return systemMessageEntity;
	}

	/**
	 * 批量更新
	 */
	public void updateAll(List<SystemMessageEntity> systemMessageEntityList) {
		try {
			// Any DbException from the batch is printed and swallowed.
			dbUtils.updateAll(systemMessageEntityList);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载为系统历史记录
	 * 
	 * @param page
	 * @param fromId
	 * @return List<SystemMessageEntity> 返回类型
	 * @throws
	 */
	public List<SystemMessageEntity> findMessageByRoomId(int page, int fromId) {
		List<SystemMessageEntity> systemMessageList = null;
		// Despite the name, no room is involved: page is a row count, and fromId 0 or less starts
		// from the newest. For example, page 10 with fromId 51 returns up to ten messages with ids
		// below 51.
		if (fromId <= 0) {
			try {
				systemMessageList = dbUtils.findAll(Selector
						.from(SystemMessageEntity.class)
						.orderBy("id", true).limit(page));
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			try {
				systemMessageList = dbUtils.findAll(Selector
						.from(SystemMessageEntity.class)
						.where("id", "<", fromId + "")
						.orderBy("id", true).limit(page));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return systemMessageList;
	}
}

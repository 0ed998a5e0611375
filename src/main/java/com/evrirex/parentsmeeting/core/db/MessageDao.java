/*
 * Reads and updates chat messages in message_entity, for one room or across all rooms. Lookups go
 * by mid or lid, and read and send states are switched with bulk UPDATE statements. History is
 * paged newest first by id, with each later call passing the smallest id already shown. On a
 * DbException each method prints it and returns null or 0, or does nothing.
 */
package com.evrirex.parentsmeeting.core.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.evrirex.parentsmeeting.entity.MessageEntity;

import java.util.List;

public class MessageDao extends BaseDao {

	public MessageDao(DbUtils dbUtils) {
		super(dbUtils);
	}

	/**
	 * 根据消息的mid值进行查询，并返回实体
	 * 
	 * @param mid
	 * @return
	 */
	public MessageEntity findMessageEntityByMid(String mid) {
		MessageEntity messageEntity = null;
		try {
			// findFirst yields null when no row has this mid, as well as on failure.
			messageEntity = dbUtils.findFirst(Selector
					.from(MessageEntity.class).where(
							"mid", "=", mid));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return messageEntity;
	}

	/**
	 * 根据消息的lid值进行查询，并返回实体
	 * 
	 * @param lid
	 * @return
	 */
	public MessageEntity findMessageEntityByLid(String lid) {
		MessageEntity messageEntity = null;
		try {
			messageEntity = dbUtils.findFirst(Selector
					.from(MessageEntity.class).where(
							"lid", "=", lid));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return messageEntity;
	}

	/**
	 * 更新消息实体
	 * 
	 * @param messageEntity
	 * @return void 返回类型
	 * @throws
	 */
	public void updateMessageEntityByLid(MessageEntity messageEntity) {
		try {
			// Only rows whose lid equals the entity's own lid are written, so the lid must be set
			// before calling.
			dbUtils.update(
					messageEntity,
					WhereBuilder.b("lid", "=",
							messageEntity.getLid()));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将房间内的所有未读消息改为已读
	 * 
	 * @param roomId
	 *            房间id
	 * @throws
	 */
	public void changeUnReadMessageToReadOff(String roomId) {
		try {
			// read_type is stored as text: unread '1' becomes read '0' only in the given room, and
			// other rooms are untouched.
			dbUtils.execNonQuery(new SqlInfo("UPDATE " + "message_entity"
					+ " SET " + "read_type" + " = '"
					+ "0" + "' WHERE "
					+ "read_type" + " = '"
					+ "1" + "' and "
					+ "room_id" + " = ?", roomId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}



	/**
	 * 将消息的发送状态改为发送成功
	 * 
	 * @param messageEntity
	 *            消息对象
	 * @throws
	 */
	public void changeLoadingMessageToSuccessed(
			MessageEntity messageEntity) {
		try {
			// Marks the row with this lid as sent, send_type '1', whatever its previous state.
			dbUtils.execNonQuery(new SqlInfo("UPDATE " + "message_entity"
					+ " SET " + "send_type" + " = '"
					+ "1" + "' WHERE "
					+ "lid" + " = ?",
					messageEntity.getLid()));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将所有发送中的消息改为发送失败
	 * 
	 * @throws
	 */
	public void changeAllLoadingMessageToFailed() {
		try {
			// Moves sending '2' to failed '3' in every room at once; rows with is_come_msg 1 are
			// left unchanged.
			dbUtils.execNonQuery("UPDATE "
					+ "message_entity"
					+ " SET "
					+ "send_type"
					+ " = '"
					+ "3"
					+ "' WHERE "
					+ "send_type"
					+ " = '"
					+ "2"
					+ "' and "
					+ "is_come_msg"
					+ " = "
					+ "0");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 本地消息中的所有图片过期url置空
	 * 
	 * @return
	 */
	public void changeImgUrl2Null() {
		try {
			// 消息更新语句
			// big_img_url='',small_img_url='',local_img_url='' 图片的三级URL置空
			// 内容类型为7的消息除外
			dbUtils.execNonQuery("update "
					+ "message_entity"
					+ " set "
					+ "big_img_url"
					+ "='',"
					+ "small_img_url"
					+ "='',"
					+ "local_img_url"
					+ "=''"
					+ " where "
					+ "message_content_type"
					+ " <> "
					+ "7 ");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载为历史记录
	 * 
	 * @param roomId
	 * @param page
	 * @param fromId
	 * @return List<MessageEntity> 返回类型
	 * @throws
	 */
	public List<MessageEntity> findMessageByRoomId(String roomId, int page,
			int fromId) {
		List<MessageEntity> messageList = null;
		// fromId 0 or less means the first page, and a positive fromId continues below that id.
		// With page 20, fromId 0 gives the 20 highest ids; passing the smallest of them, say 81,
		// then gives up to 20 rows with ids below 81.
		if (fromId <= 0) {
			try {
				messageList = dbUtils.findAll(Selector
						.from(MessageEntity.class)
						.where("room_id", "=", roomId)
						.orderBy("id", true)
						.limit(page));
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			try {
				messageList = dbUtils.findAll(Selector
						.from(MessageEntity.class)
						.where("room_id", "=", roomId)
						.and("id", "<", fromId + "")
						.orderBy("id", true)
						.limit(page));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return messageList;
	}

	/**
	 * 根据房间id找到所有未读消息数量
	 * 
	 * @param roomId
	 * @return int 返回类型
	 * @throws
	 */
	public int findUnReadMessageNum(String roomId) {
		List<MessageEntity> unReadList = null;

		try {
			// Counts by loading every unread entity of the room and taking the list size; a null
			// list from a failed query counts as 0.
			unReadList = dbUtils.findAll(Selector.from(MessageEntity.class)
					.where("room_id", "=", roomId)
					.and("read_type", "=", "1"));
		} catch (DbException e) {
			e.printStackTrace();
		}

		return (unReadList != null && unReadList.size() > 0) ? unReadList
				.size() : 0;
	}

	/**
	 * 返回房间最后一条消息
	 * 
	 * @param roomId
	 * @return
	 */
	public MessageEntity findLastMessageByRoomId(String roomId) {
		MessageEntity lastMessageEntity = null;

		try {
			// Highest id first, so the result is the room's row with the largest id, or null for a
			// room with no messages.
			lastMessageEntity = dbUtils.findFirst(Selector
					.from(MessageEntity.class)
					.where("room_id", "=", roomId)
					.orderBy("id", true));
		} catch (DbException e) {
			e.printStackTrace();
		}

		return lastMessageEntity;
	}

	/**
	 * 查找最后一条MID不为空，并且is_come_msg为1的消息
	 * 
	 * @return MessageEntity 返回类型
	 * @throws
	 */
	public MessageEntity findLastComeMessage() {
		MessageEntity lastMessageEntity = null;
		try {
			// Ordered by mid descending, so this is the is_come_msg 1 row with the greatest
			// non-empty mid as the column compares, or null if there is none.
			lastMessageEntity = dbUtils.findFirst(Selector
					.from(MessageEntity.class)
					.where("mid", "<>", "")
					.and("is_come_msg","=","1")
					.orderBy("mid", true));
		} catch (DbException e) {
			e.printStackTrace();
		} 
		return lastMessageEntity;
	}
}

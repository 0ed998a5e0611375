/*
 * Queries and deletes rows of collection_entity through the inherited DbUtils handle, binding each
 * caller value as a SQL parameter. Lookups go by collection_id, collection_url or
 * collection_datum_id. The two list methods return collections newest first by collection_time,
 * and loadMoreCollectList continues below a given timestamp.
 */
package com.evrirex.parentsmeeting.core.db;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;
import com.evrirex.parentsmeeting.entity.CollectionEntity;

import java.util.List;

public class CollectionDao extends BaseDao {
	public CollectionDao(DbUtils dbUtils) {
		super(dbUtils);
	}

	/**
	 * Removes every row whose collection_id matches; an unknown id deletes nothing.
	 */
	public void deleteById(String collectionId) {
		try {
			dbUtils.execNonQuery(new SqlInfo("delete from "
					+ "collection_entity" + " where "
					+ "collection_id" + " = ?", collectionId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断收藏表中是否存在此文件
	 * 
	 * @param path
	 *            文件地址
	 * @return boolean 返回类型
	 * @throws
	 */
	public boolean isCollected(String path) {
		Cursor cursor = null;
		boolean isCollection = false;
		try {
			cursor = dbUtils.execQuery(new SqlInfo("select * from "
					+ "collection_entity" + " where "
					+ "collection_url" + " = ?", path));
			// One matching row is enough, so only the first row is checked.
			if (cursor.moveToNext()) {
				isCollection = true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return isCollection;
	}

	/**
	 * 根据资料id查询收藏id
	 * 
	 * @param datumId
	 *            资料id
	 * @return String 返回类型
	 * @throws
	 */
	public String getCollectId(String datumId) {
		String collectionId = null;
		Cursor cursor = null;
		try {
			cursor = dbUtils.execQuery(new SqlInfo("select "
					+ "collection_id" + " from "
					+ "collection_entity" + " where "
					+ "collection_datum_id" + " = ?", datumId));
			if (cursor != null) {
				// If several rows share the datum id, the last row the cursor returns wins; with
				// no rows the result stays null.
				while (cursor.moveToNext()) {
					collectionId = cursor
							.getString(cursor
									.getColumnIndex("collection_id"));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return collectionId;
	}

	/**
	 * 查询本地收藏
	 * 
	 * @param page
	 * @return List<CollectionEntity> 返回类型
	 * @throws
	 */
	public List<CollectionEntity> findCollectList(int page) {
		List<CollectionEntity> collectionList = null;
		try {
			// The page argument is a row count, not a page index: page 20 returns the 20 most
			// recent collections.
			collectionList = dbUtils.findAll(Selector
					.from(CollectionEntity.class)
					.orderBy("collection_time", true)
					.limit(page));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return collectionList;
	}

	/**
	 * 加载为历史记录
	 * 
	 * @param time
	 * @param page
	 * @return List<CollectionEntity> 返回类型
	 * @throws
	 */
	public List<CollectionEntity> loadMoreCollectList(Long time, int page) {
		List<CollectionEntity> collectionList = null;
		try {
			// Only times strictly below time are returned, so passing the oldest collection_time
			// of the previous batch fetches the next batch without repeats. For example, a batch
			// ending at 1000 loads rows with times under 1000.
			collectionList = dbUtils.findAll(Selector
					.from(CollectionEntity.class)
					.where("collection_time", "<", time)
					.orderBy("collection_time", true)
					.limit(page));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return collectionList;
	}
}

/*
 * Reads and deletes rows of datum_entity keyed by datum_space_id, reporting failures only by
 * printing them. findDatumTime gives the newest stored time for a space, and the other methods
 * remove or list every datum in that space.
 */
package com.evrirex.parentsmeeting.core.db;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;
import com.evrirex.parentsmeeting.entity.DatumEntity;

import java.util.List;

public class DatumDao extends BaseDao {

	public DatumDao(DbUtils dbUtils) {
		super(dbUtils);
	}

	public long findDatumTime(String spaceId) {

		Cursor cursor = null;
		long datumTime = 0;
		try {
			// Sorted ascending, so the loop below ends on the largest value: stored times 100, 300
			// and 200 yield 300. With no rows, the initial 0 is returned.
			cursor = dbUtils.execQuery(new SqlInfo("select " + "datum_time"
					+ " from " + "datum_entity" + " where "
					+ "datum_space_id" + " = ?"
					+ " order by " + "datum_time", spaceId));
			if (cursor == null) {
				return datumTime;
			}
			while (cursor.moveToNext()) {
				datumTime = cursor.getLong(cursor
						.getColumnIndex("datum_time"));
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return datumTime;
	}

	/**
	 * 根据spaceId删除所有资料
	 * 
	 * @param spaceId
	 * @return void 返回类型
	 * @throws
	 */
	public void deleteAllBySpaceId(String spaceId) {
		try {
			dbUtils.execNonQuery(new SqlInfo("delete from "
					+ "datum_entity" + " where "
					+ "datum_space_id" + " = ?", spaceId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询和某个spaceId对应的所有资料
	 * 
	 * @param spaceId
	 * @return List<DatumEntity> 返回类型
	 * @throws
	 */
	public List<DatumEntity> findAllBySpaceId(String spaceId) {
		List<DatumEntity> datumList = null;
		try {
			// Returns null rather than an empty list if the query throws.
			datumList = dbUtils.findAll(Selector.from(DatumEntity.class).where(
					"datum_space_id", "=", spaceId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return datumList;
	}


}

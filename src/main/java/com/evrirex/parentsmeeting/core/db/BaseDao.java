/*
 * Wraps one shared xUtils DbUtils handle with generic find, save, delete and update calls that the
 * other DAOs inherit. Every DbException is caught and printed rather than thrown, so callers never
 * see a failure.
 */
package com.evrirex.parentsmeeting.core.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class BaseDao {

	protected DbUtils dbUtils;

	public BaseDao(DbUtils dbUtils) {
		this.dbUtils = dbUtils;
	}

	/**
	 * Returns null instead of a list when the query throws, so callers must handle null as well as
	 * an empty list.
	 */
	public <T> List<T> findAll(Class<T> object) {
		List<T> list = null;
		try {
			list = dbUtils.findAll(object);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void save(Object entitiy) {
		try {
			dbUtils.save(entitiy);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void saveAll(List<?> entities) {
		try {
			dbUtils.saveAll(entities);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void delete(Object entitiy) {
		try {
			dbUtils.delete(entitiy);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public <T> void deleteAll(Class<T> object) {
		try {
			dbUtils.deleteAll(object);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public void update(Object entitiy) {
		try {
			dbUtils.update(entitiy);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}

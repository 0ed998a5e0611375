/*
 * Looks up the first UserInfoEntity whose column, named by the username argument, equals uid. It
 * returns null when nothing matches or the query fails.
 */
package com.evrirex.parentsmeeting.core.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.evrirex.parentsmeeting.entity.UserInfoEntity;

public class UserInfoDao  extends BaseDao {

	public UserInfoDao(DbUtils dbUtils) {
		super(dbUtils);
	}
	
	public UserInfoEntity findFirst(String username, Object uid){
		UserInfoEntity userInfoEntity = null;
		try {
			userInfoEntity = dbUtils.findFirst(UserInfoEntity.class, WhereBuilder.b(username, " = ", uid));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return userInfoEntity;
	}
}

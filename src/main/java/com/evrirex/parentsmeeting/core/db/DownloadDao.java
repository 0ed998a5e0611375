/*
 * Checks whether download_entity holds a row whose file_id equals the given datum id. It returns
 * false when no row exists, the cursor is null or the query throws.
 */
package com.evrirex.parentsmeeting.core.db;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;

public class DownloadDao extends BaseDao {

	public DownloadDao(DbUtils dbUtils) {
		super(dbUtils);
	}
 
	public boolean isDownloaded(String datumId) {
		Cursor cursor = null;
		boolean isDownloaded = false;
		try {
			cursor = dbUtils
					.execQuery(new SqlInfo("select * from "
							+ "download_entity" + " where "
							+ "file_id" + " = ?", datumId));
			if (cursor == null) {
				return isDownloaded;
			}
			// Only the first row is read, so duplicate rows do not change the answer.
			if (cursor.moveToNext()) {
				isDownloaded = true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return isDownloaded;
	}
}

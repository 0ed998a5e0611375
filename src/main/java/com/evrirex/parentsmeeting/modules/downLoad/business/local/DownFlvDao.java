/*
 * Database access for flv download records on top of an xUtils DbManager. It saves an entity and
 * deletes one row by id inside a SQLite transaction. Failures are logged or reported rather than
 * thrown.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.local;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.sharedata.db.BaseDao;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.Loger;

import org.xutils.DbManager;

public class DownFlvDao extends BaseDao {
    String TAG = "DownFlvDao";

    public DownFlvDao(DbManager daoConfig) {
        super(daoConfig);
    }

    /**
     * Errors are caught, so callers learn of a failure only through the false return.
     */
    public boolean saveBindingId(Object entitiy) {
        try {
            dbUtils.saveBindingId(entitiy);
            return true;
        } catch (Exception e) {
            Loger.e(TAG, "saveBindingId", e);
            return false;
        }
    }

    /**
     * 清楚表
     */
    public int deleteSegmentSet(String TABLE_NAME, String strId) {
        int section = 0;
        SQLiteDatabase db = getDbUtils();
        try {
            db.beginTransaction();
            // The delete returns the number of rows removed. It stays 0 when no row matches the id
            // or the delete throws.
            section = db.delete(TABLE_NAME, "id=?", new String[]{strId});
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            UmsAgentManager.umsAgentException(BaseApplication.getContext(), TAG + ".deleteSegmentSet", e);
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction rolls the delete back.
            db.endTransaction();
            // 开启了事务后一定要在finally中调用endTransaction()方法
        }
        Loger.d(TAG, "deleteSegmentSet:id=" + strId + ",section=" + section);
        return section;
    }

    private SQLiteDatabase getDbUtils() {
        return dbUtils.getDatabase();
    }

}

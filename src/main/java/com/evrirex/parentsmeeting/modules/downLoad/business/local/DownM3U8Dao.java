/*
 * Database access for m3u8 and flv download sets and their child Segment rows, on top of an xUtils
 * DbManager. Lookups report database errors and return null or an empty list. Updates are issued
 * twice. Deletions run inside a SQLite transaction so that a set and its segments are removed
 * together or not at all.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.local;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.sharedata.db.BaseDao;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.downLoad.entity.Segment;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class DownM3U8Dao extends BaseDao {
    String TAG = "DownM3U8Dao";

    public DownM3U8Dao(DbManager daoConfig) {
        super(daoConfig);
    }

    /**
     * Unlike the other methods here, this one lets DbException reach the caller.
     */
    public void saveBindingId(Object entitiy) throws DbException {
        dbUtils.saveBindingId(entitiy);
    }

    public SegmentSetM3u8 findSegmentSetM3u8(String uniqueIdentify) {
        try {
            // findFirst yields the first matching row, or null when none matches.
            return dbUtils.selector(SegmentSetM3u8.class)
                    .where("uniqueIdentify", "=", uniqueIdentify).findFirst();

        } catch (DbException e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentException(BaseApplication.getContext(), TAG + ".findSegmentSetM3u8", e);
            return null;
        }
    }

    public SegmentSetFlv findSegmentSetFlv(String uniqueIdentify) {
        try {
            return dbUtils.selector(SegmentSetFlv.class)
                    .where("uniqueIdentify", "=", uniqueIdentify).findFirst();

        } catch (DbException e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentException(BaseApplication.getContext(), TAG + ".findSegmentSetM3u8", e);
            return null;
        }
    }

    public List<Segment> findAllSegment(int ParentId) {
        List<Segment> segments = new ArrayList<Segment>();
        try {
            // Only segments of this parent whose success column is 0 are selected. The result is
            // never null: the initial empty list is returned on error, and an empty list replaces
            // a null result.
            segments = dbUtils.selector(Segment.class).where(WhereBuilder.b("parentId", "=", ParentId).and("success", "=", Byte.valueOf((byte) 0))).findAll();
            if (segments == null) {
                segments = new ArrayList<Segment>();
            }
        } catch (DbException e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentException(BaseApplication.getContext(), TAG + ".findAllSegment", e);
        }
        return segments;
    }

    @Override
    public void update(Object entitiy) {
        // The update is issued twice even when the first attempt succeeds. Each failure is
        // reported and logged with its attempt index.
        for (int i = 0; i < 2; i++) {
            try {
                dbUtils.update(entitiy);
            } catch (Exception e) {
                UmsAgentManager.umsAgentException(BaseApplication.getContext(), TAG + ".update", e);
                Loger.e(TAG, "update:i=" + i, e);
            }
        }
    }

    public void updateM3u8(SegmentSetM3u8 segmentSetM3u8) {
        // The char array is written into its string column first, so the stored sucAndfail matches
        // the in-memory state.
        segmentSetM3u8.sucAndfail = new String(segmentSetM3u8.sucAndfailChars);
        for (int i = 0; i < 2; i++) {
            try {
                dbUtils.update(segmentSetM3u8);
            } catch (DbException e) {
                UmsAgentManager.umsAgentException(BaseApplication.getContext(), TAG + ".updateM3u8", e);
                Loger.e(TAG, "updateM3u8:i=" + i, e);
            }
        }
    }

    /**
     * 清楚表
     */
    public int deleteSegmentSet(String TABLE_NAME, String strId) {
        int section = 0;
        int segment = 0;
        SQLiteDatabase db = getDbUtils();
        try {
            db.beginTransaction();
            // The set row and its Segment rows go in one transaction, so an exception rolls both
            // back.
            segment = db.delete(TABLE_NAME, "id=?", new String[]{strId});
            section = db.delete("Segment", "parentId=?", new String[]{strId});
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            // The counts are reset because a rolled-back delete removed nothing.
            segment = 0;
            section = 0;
            UmsAgentManager.umsAgentException(BaseApplication.getContext(), TAG + ".deleteSegmentSet", e);
        } finally {
            db.endTransaction();
            // 开启了事务后一定要在finally中调用endTransaction()方法
        }
        Loger.d(TAG, "deleteSegmentSet:id=" + strId + ",section=" + segment + "," +
                "segment=" + section);
        // The two counts are packed into one int. For example, 1 set row and 25 segments gives
        // 1*1000+25=1025. A segment count of 1000 or more spills into the thousands digit.
        return segment * 1000 + section;
    }

    /**
     * 清楚表
     */
    public int deleteSegment(String strId) {
        // -1 means the delete threw and was rolled back. 0 means no Segment rows had this
        // parentId.
        int section = -1;
        SQLiteDatabase db = getDbUtils();
        try {
            db.beginTransaction();
            section = db.delete("Segment", "parentId=?", new String[]{strId});
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            UmsAgentManager.umsAgentException(BaseApplication.getContext(), TAG + ".deleteSegment", e);
        } finally {
            db.endTransaction();
            // 开启了事务后一定要在finally中调用endTransaction()方法
        }
        return section;
    }

    public SQLiteDatabase getDbUtils() {
        return dbUtils.getDatabase();
    }
}

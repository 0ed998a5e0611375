/*
 * Reads and deletes rows of the collection_entity table through the xUtils DbManager inherited
 * from BaseDao. findCollectList returns the newest rows first, and loadMoreCollectList continues
 * from the last collection_time the caller already holds, which gives paging keyed on time. The
 * other three methods run raw SQL with bound arguments. Each of the five data methods catches
 * DbException, prints its stack trace and falls back to null, false or no effect instead of
 * throwing.
 */
package com.evrirex.parentsmeeting.modules.personals.database;

import android.database.Cursor;

import com.evrirex.common.entity.CollectionEntity;
import com.evrirex.common.sharedata.db.BaseDao;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.common.util.KeyValue;
import org.xutils.ex.DbException;

/**
 * 类描述：收藏的操作
 */
public class CollectionDao extends BaseDao {
    public CollectionDao(DbManager dbUtils) {
        super(dbUtils);
    }

    /**
     * 查询收藏列表
     *
     * @param limitSize 欲加载条目数量
     * @return 收藏列表
     */
    public List<CollectionEntity> findCollectList(int limitSize) {
        List<CollectionEntity> list = null;
        try {
            // Descending order on collection_time puts the most recent collections first; a
            // DbException leaves list null, so callers must check for null.
            list = dbUtils.selector(CollectionEntity.class).orderBy("collection_time", true).limit(limitSize).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 加载更多收藏列表
     *
     * @param collectionTime 当前加载到的最后的收藏时间
     * @param limitSize      欲加载条目数量
     * @return 收藏列表
     */
    public List<CollectionEntity> loadMoreCollectList(Long collectionTime, int limitSize) {

        List<CollectionEntity> list = null;
        try {
            // Strict less-than skips the row the caller already has: passing the last item's time,
            // say 1000, returns up to limitSize rows older than 1000, still newest first; other
            // rows with exactly 1000 are skipped as well.
            list = dbUtils.selector(CollectionEntity.class).where("collection_time", "<", collectionTime).orderBy
                    ("collection_time", true).limit(limitSize).findAll();

        } catch (DbException e) {
            e.printStackTrace();
        }

        return list;
    }

    public void deleteById(String id) {
        try {
            // The id fills the single placeholder; an id with no matching collection_id deletes
            // zero rows without error.
            SqlInfo sqlInfo = new SqlInfo("delete from collection_entity where collection_id = ?");
            sqlInfo.addBindArg(new KeyValue(null, id));
            dbUtils.execNonQuery(sqlInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public String getCollectId(String id) {
        String collect_id = null;
        Cursor cursor = null;
        try {
            SqlInfo sqlInfo = new SqlInfo("select collection_id from collection_entity where collection_datum_id = ?");
            sqlInfo.addBindArg(new KeyValue(null, id));
            cursor = dbUtils.execQuery(sqlInfo);
            if (cursor != null) {

                // If several rows share the same collection_datum_id, each pass overwrites the
                // value, so the last row the cursor returns wins; no rows leaves the result null.
                while (cursor.moveToNext()) {
                    collect_id = cursor.getString(cursor.getColumnIndex("collection_id"));
                }

            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return collect_id;
    }

    public boolean isCollected(String collectId) {
        Cursor cursor = null;
        try {
            // The argument is compared with collection_url, and select 1 only tests whether a row
            // exists.
            SqlInfo sqlInfo = new SqlInfo("select 1 from collection_entity where collection_url = ?");
            sqlInfo.addBindArg(new KeyValue(null, collectId));
            cursor = dbUtils.execQuery(sqlInfo);
            // True when at least one row matches; the result is taken before finally closes the
            // cursor.
            return cursor.moveToNext();
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return false;
    }

}

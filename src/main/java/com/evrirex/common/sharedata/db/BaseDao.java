/*
 * Wraps an xUtils DbManager so that every DbException is caught, printed and reported through
 * UmsAgentManager under "BaseDao." plus the method name. Callers therefore never see database
 * exceptions. Errors show only as a null list from findAll or false from saveBindingID; the void
 * methods give no signal at all. Subclasses use the same DbManager through the protected dbUtils
 * field.
 */
package com.evrirex.common.sharedata.db;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfoBuilder;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.ColumnEntity;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

public class BaseDao {
    private String TAG = "BaseDao";
    protected DbManager dbUtils;

    public BaseDao(DbManager dbUtils) {
        this.dbUtils = dbUtils;
    }

    /**
     * Returns null when the query fails, so callers must check for null before iterating.
     */
    public <T> List<T> findAll(Class<T> object) {
        List<T> listObj = null;
        try {
            listObj = dbUtils.findAll(object);
        } catch (DbException e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentException(ContextManager.getContext(), TAG + ".findAll", e);
        }
        return listObj;
    }

    public void saveOrUpdate(final Object entity) {
        try {
            dbUtils.saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentException(ContextManager.getContext(), TAG + ".saveOrUpdate", e);
        }
    }

    public void save(final Object entitiy) {
        try {
            dbUtils.save(entitiy);
        } catch (final DbException e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentException(ContextManager.getContext(), TAG + ".save", e);
        }
    }

    /**
     * Returns the xUtils result, or false when a DbException was caught and reported.
     */
    public boolean saveBindingID(final Object entitiy) {
        try {
            return dbUtils.saveBindingId(entitiy);
        } catch (final DbException e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentException(ContextManager.getContext(), TAG + ".saveBindingID", e);
        }
        return false;
    }

    public void delete(final Object entitiy) {
        try {
            dbUtils.delete(entitiy);
        } catch (DbException e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentException(ContextManager.getContext(), TAG + ".delete", e);
        }
    }

    public void update(Object entitiy) {
        try {
            dbUtils.update(entitiy);
        } catch (DbException e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentException(ContextManager.getContext(), TAG + ".update", e);
        }
    }


    /**
     * Only ever runs an update, never an insert. The update happens only when the id column is
     * auto-increment and the entity already has an id value; otherwise nothing is written.
     */
    public void saveOrUpdate(final Object entity, WhereBuilder whereBuilder) {
        try {
            TableEntity<?> table = dbUtils.getTable(entity.getClass());
            // Every column value of the entity becomes a key-value pair, and the pairs form the
            // SET list of the update.
            KeyValue[] updateKVs = SqlInfoBuilder.entity2KeyValueList(table, entity).toArray(new KeyValue[0]);
            ColumnEntity idColumn = table.getId();
            if (idColumn.isAutoId() && idColumn.getColumnValue(entity) != null) {
                dbUtils.update(entity.getClass(), whereBuilder, updateKVs);
            }
        } catch (DbException e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentException(ContextManager.getContext(), TAG + ".saveOrUpdate", e);
        }
    }


    public void update(final Object entity, WhereBuilder whereBuilder) {
        try {
            // Writes all of the entity's column values into every row that matches whereBuilder,
            // not just the row with the entity's id.
            KeyValue[] updateKVs = SqlInfoBuilder.entity2KeyValueList(dbUtils.getTable(entity.getClass()), entity).toArray(new KeyValue[0]);
            dbUtils.update(entity.getClass(), whereBuilder, updateKVs);
        } catch (DbException e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentException(ContextManager.getContext(), TAG + ".update", e);
        }
    }

    /**
     * Every entity is applied with the same where clause, in list order. So if two entities are
     * given, the matching rows end up holding the second one's values. A null list throws, because
     * this loop has no try.
     */
    public void update(List<Object> lstEntity, WhereBuilder whereBuilder) {
        for (Object object : lstEntity) {
            update(object, whereBuilder);
        }
    }

    public void execQuery(String sql) {
        try {
            dbUtils.execQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentException(ContextManager.getContext(), TAG + ".execQuery", e);
        }
    }
}

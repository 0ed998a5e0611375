// Stand-in for the xUtils 2 library (com.lidroid.xutils): Selector, a SELECT over one bean class with where/order/limit.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {

    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private final List<String> orderBy = new ArrayList<String>();
    private int limit = 0;
    private int offset = 0;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Selector where(String columnName, String op, Object value) {
        this.whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            return where(columnName, op, value);
        }
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            return where(columnName, op, value);
        }
        whereBuilder.or(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy.add('"' + columnName + '"' + (desc ? " DESC" : ""));
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    /** The statement for the given table name, with its arguments bound. */
    public SqlInfo toSqlInfo(String tableName) {
        SqlInfo info = new SqlInfo();
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(tableName).append('"');
        if (whereBuilder != null && whereBuilder.getWhereItemSize() >= 0 && whereBuilder.toString().length() > 0) {
            sql.append(" WHERE ").append(whereBuilder.toString());
            info.addBindArgs(whereBuilder.getArgs());
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(orderBy.get(i));
            }
        }
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        info.setSql(sql.toString());
        return info;
    }
}

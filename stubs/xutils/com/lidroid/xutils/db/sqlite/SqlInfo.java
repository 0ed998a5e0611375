// Stand-in for the xUtils 2 library (com.lidroid.xutils): SqlInfo, a SQL statement with its bound arguments.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SqlInfo {

    private String sql;
    private final List<Object> bindArgs = new ArrayList<Object>();

    public SqlInfo() {
    }

    public SqlInfo(String sql) {
        this.sql = sql;
    }

    public SqlInfo(String sql, Object... bindArgs) {
        this.sql = sql;
        if (bindArgs != null) {
            this.bindArgs.addAll(Arrays.asList(bindArgs));
        }
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public void addBindArg(Object arg) {
        bindArgs.add(arg);
    }

    public void addBindArgs(List<Object> args) {
        bindArgs.addAll(args);
    }

    public Object[] getBindArgs() {
        return bindArgs.toArray();
    }

    /** The arguments as strings, for rawQuery. */
    public String[] getBindArgsAsStrArray() {
        String[] result = new String[bindArgs.size()];
        for (int i = 0; i < result.length; i++) {
            Object value = bindArgs.get(i);
            result[i] = value == null ? null : value.toString();
        }
        return result;
    }
}

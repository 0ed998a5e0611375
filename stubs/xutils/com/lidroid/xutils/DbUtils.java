// Stand-in for the xUtils 2 library (com.lidroid.xutils): DbUtils, stores annotated bean classes in SQLite (android.database.sqlite); values are always bound as parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {

    private static final String TAG = "DbUtils";

    private final SQLiteDatabase database;
    private final DaoConfig daoConfig;
    private boolean debug = false;
    private boolean allowTransaction = false;
    private final Set<String> createdTables = new HashSet<String>();
    private final Map<Class<?>, TableInfo> tableInfos = new HashMap<Class<?>, TableInfo>();

    private DbUtils(DaoConfig config) {
        this.daoConfig = config;
        this.database = config.getContext().openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null);
        int oldVersion = database.getVersion();
        int newVersion = config.getDbVersion();
        if (oldVersion != newVersion) {
            if (oldVersion != 0 && config.getDbUpgradeListener() != null) {
                config.getDbUpgradeListener().onUpgrade(this, oldVersion, newVersion);
            }
            database.setVersion(newVersion);
        }
    }

    public static DbUtils create(DaoConfig daoConfig) {
        return new DbUtils(daoConfig);
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public DaoConfig getDaoConfig() {
        return daoConfig;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    // ---------------------------------------------------------------- raw SQL

    public void execNonQuery(String sql) throws DbException {
        debugSql(sql);
        try {
            database.execSQL(sql);
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        debugSql(sqlInfo.getSql());
        try {
            database.execSQL(sqlInfo.getSql(), sqlInfo.getBindArgs());
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        debugSql(sqlInfo.getSql());
        try {
            return database.rawQuery(sqlInfo.getSql(), sqlInfo.getBindArgsAsStrArray());
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    // ---------------------------------------------------------------- save / update / delete

    public void save(Object entity) throws DbException {
        beginTransaction();
        try {
            insert(entity);
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        beginTransaction();
        try {
            for (Object entity : entities) {
                insert(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void update(Object entity, String... updateColumnNames) throws DbException {
        beginTransaction();
        try {
            updateById(entity, updateColumnNames);
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void updateAll(List<?> entities, String... updateColumnNames) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        beginTransaction();
        try {
            for (Object entity : entities) {
                updateById(entity, updateColumnNames);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        TableInfo table = tableOf(entity.getClass());
        createTableIfNotExist(table);
        ContentValues values = table.toValues(entity, updateColumnNames, false);
        String where = whereBuilder == null ? null : whereBuilder.toString();
        String[] args = whereBuilder == null ? null : toStrArgs(whereBuilder.getArgs());
        debugSql("UPDATE " + table.name + " WHERE " + where);
        beginTransaction();
        try {
            database.update(quote(table.name), values, emptyToNull(where), args);
            setTransactionSuccessful();
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            endTransaction();
        }
    }

    public void delete(Object entity) throws DbException {
        TableInfo table = tableOf(entity.getClass());
        if (table.id == null) {
            throw new DbException("no id column in " + table.name);
        }
        createTableIfNotExist(table);
        WhereBuilder where = WhereBuilder.b(table.idColumn, "=", table.getFieldValue(table.id, entity));
        deleteWhere(table, where);
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        TableInfo table = tableOf(entityType);
        createTableIfNotExist(table);
        deleteWhere(table, null);
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = tableOf(entityType);
        createTableIfNotExist(table);
        deleteWhere(table, whereBuilder);
    }

    // ---------------------------------------------------------------- find

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        TableInfo table = tableOf(selector.getEntityType());
        createTableIfNotExist(table);
        SqlInfo sqlInfo = selector.toSqlInfo(table.name);
        List<T> result = new ArrayList<T>();
        Cursor cursor = execQuery(sqlInfo);
        try {
            while (cursor.moveToNext()) {
                result.add((T) table.fromCursor(cursor));
            }
        } catch (DbException e) {
            throw e;
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<Object> list = findAll(selector.limit(1));
        return list.isEmpty() ? null : (T) list.get(0);
    }

    public <T> T findFirst(Class<T> entityType, WhereBuilder whereBuilder) throws DbException {
        return findFirst(Selector.from(entityType).where(whereBuilder));
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    // ---------------------------------------------------------------- helpers

    private void insert(Object entity) throws DbException {
        TableInfo table = tableOf(entity.getClass());
        createTableIfNotExist(table);
        boolean skipId = table.isAutoId() && table.isIdUnset(entity);
        ContentValues values = table.toValues(entity, null, !skipId);
        debugSql("INSERT INTO " + table.name);
        long rowId;
        try {
            rowId = database.insertOrThrow(quote(table.name), null, values);
        } catch (Throwable e) {
            throw new DbException(e);
        }
        if (skipId && rowId >= 0) {
            table.setId(entity, rowId);
        }
    }

    private void updateById(Object entity, String[] updateColumnNames) throws DbException {
        TableInfo table = tableOf(entity.getClass());
        if (table.id == null) {
            throw new DbException("no id column in " + table.name);
        }
        createTableIfNotExist(table);
        WhereBuilder where = WhereBuilder.b(table.idColumn, "=", table.getFieldValue(table.id, entity));
        ContentValues values = table.toValues(entity, updateColumnNames, false);
        debugSql("UPDATE " + table.name + " WHERE " + where);
        try {
            database.update(quote(table.name), values, where.toString(), toStrArgs(where.getArgs()));
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    private void deleteWhere(TableInfo table, WhereBuilder whereBuilder) throws DbException {
        String where = whereBuilder == null ? null : emptyToNull(whereBuilder.toString());
        debugSql("DELETE FROM " + table.name + (where == null ? "" : " WHERE " + where));
        try {
            database.delete(quote(table.name), where, whereBuilder == null ? null : toStrArgs(whereBuilder.getArgs()));
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    private synchronized TableInfo tableOf(Class<?> entityType) throws DbException {
        TableInfo info = tableInfos.get(entityType);
        if (info == null) {
            try {
                info = new TableInfo(entityType);
            } catch (Throwable e) {
                throw new DbException(e);
            }
            tableInfos.put(entityType, info);
        }
        return info;
    }

    private void createTableIfNotExist(TableInfo table) throws DbException {
        if (createdTables.contains(table.name)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
        boolean first = true;
        if (table.id != null) {
            sql.append(quote(table.idColumn)).append(' ').append(sqlType(table.id.getType()))
                    .append(table.isAutoId() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            first = false;
        }
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            if (!first) {
                sql.append(", ");
            }
            sql.append(quote(column.getKey())).append(' ').append(sqlType(column.getValue().getType()));
            first = false;
        }
        sql.append(')');
        execNonQuery(sql.toString());
        createdTables.add(table.name);
    }

    private void beginTransaction() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void setTransactionSuccessful() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void endTransaction() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    private void debugSql(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static String emptyToNull(String s) {
        return s == null || s.length() == 0 ? null : s;
    }

    private static String[] toStrArgs(List<Object> args) {
        String[] result = new String[args.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = args.get(i) == null ? null : args.get(i).toString();
        }
        return result;
    }

    private static boolean isSupported(Class<?> type) {
        return type == String.class || type == int.class || type == Integer.class || type == long.class
                || type == Long.class || type == short.class || type == Short.class || type == boolean.class
                || type == Boolean.class || type == double.class || type == Double.class || type == float.class
                || type == Float.class || type == byte[].class || type == Date.class;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    /** Columns of one bean class: the id field ("id" or "_id") and every other stored field. */
    private static final class TableInfo {
        final Class<?> type;
        final String name;
        Field id;
        String idColumn;
        final Map<String, Field> columns = new java.util.LinkedHashMap<String, Field>();

        TableInfo(Class<?> type) {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            this.name = table != null && table.name().length() > 0 ? table.name() : type.getName().replace('.', '_');
            List<Class<?>> chain = new ArrayList<Class<?>>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            for (Class<?> c : chain) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || field.isAnnotationPresent(Transient.class) || !isSupported(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Column column = field.getAnnotation(Column.class);
                    String columnName = column != null && column.column().length() > 0 ? column.column() : field.getName();
                    if (id == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        id = field;
                        idColumn = columnName;
                    } else {
                        columns.put(columnName, field);
                    }
                }
            }
        }

        boolean isAutoId() {
            Class<?> t = id == null ? null : id.getType();
            return t == int.class || t == Integer.class || t == long.class || t == Long.class;
        }

        boolean isIdUnset(Object entity) throws DbException {
            Object value = getFieldValue(id, entity);
            return value == null || ((Number) value).longValue() <= 0;
        }

        void setId(Object entity, long rowId) throws DbException {
            try {
                Class<?> t = id.getType();
                if (t == int.class || t == Integer.class) {
                    id.set(entity, (int) rowId);
                } else {
                    id.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        Object getFieldValue(Field field, Object entity) throws DbException {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        ContentValues toValues(Object entity, String[] onlyColumns, boolean withId) throws DbException {
            ContentValues values = new ContentValues();
            if (withId && id != null) {
                put(values, idColumn, getFieldValue(id, entity));
            }
            List<String> only = onlyColumns == null || onlyColumns.length == 0 ? null : Arrays.asList(onlyColumns);
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                if (only == null || only.contains(column.getKey())) {
                    put(values, column.getKey(), getFieldValue(column.getValue(), entity));
                }
            }
            return values;
        }

        private static void put(ContentValues values, String key, Object value) {
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof String) {
                values.put(key, (String) value);
            } else if (value instanceof Boolean) {
                values.put(key, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(key, ((Date) value).getTime());
            } else if (value instanceof byte[]) {
                values.put(key, (byte[]) value);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(key, ((Number) value).doubleValue());
            } else {
                values.put(key, ((Number) value).longValue());
            }
        }

        Object fromCursor(Cursor cursor) throws Exception {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String columnName = cursor.getColumnName(i);
                Field field = columnName.equals(idColumn) ? id : columns.get(columnName);
                if (field == null) {
                    continue;
                }
                field.set(entity, read(cursor, i, field.getType()));
            }
            return entity;
        }

        private static Object read(Cursor cursor, int index, Class<?> t) {
            boolean isNull = cursor.isNull(index);
            if (t == String.class) {
                return isNull ? null : cursor.getString(index);
            }
            if (t == byte[].class) {
                return isNull ? null : cursor.getBlob(index);
            }
            if (isNull && !t.isPrimitive()) {
                return null;
            }
            if (t == int.class || t == Integer.class) {
                return cursor.getInt(index);
            }
            if (t == long.class || t == Long.class) {
                return cursor.getLong(index);
            }
            if (t == short.class || t == Short.class) {
                return cursor.getShort(index);
            }
            if (t == boolean.class || t == Boolean.class) {
                return cursor.getInt(index) != 0;
            }
            if (t == double.class || t == Double.class) {
                return cursor.getDouble(index);
            }
            if (t == float.class || t == Float.class) {
                return cursor.getFloat(index);
            }
            return isNull ? null : new Date(cursor.getLong(index));
        }
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Context getContext() {
            return context;
        }

        public String getDbName() {
            return dbName;
        }

        public void setDbName(String dbName) {
            if (dbName != null && dbName.length() > 0) {
                this.dbName = dbName;
            }
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public DbUpgradeListener getDbUpgradeListener() {
            return dbUpgradeListener;
        }

        public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
        }
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }
}

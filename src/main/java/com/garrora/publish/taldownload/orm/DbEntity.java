package com.garrora.publish.taldownload.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.orm.annotation.Ignore;
import com.garrora.publish.taldownload.orm.annotation.NoNull;
import com.garrora.publish.taldownload.orm.annotation.Table;
import com.garrora.publish.taldownload.orm.annotation.Unique;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 数据库实体基类：子类的字段（除 static、transient 和 @Ignore 外）按字段名存成表的列，
 * 表名为类名或 @Table 的 tableName。基本类型、String 直接存，其它可存类型（数组、List）存成 JSON。
 */
public abstract class DbEntity {

    private static final String DB_NAME = "taldownload.db";
    private static final String ROW_ID = "_id";
    private static final Gson GSON = new Gson();
    private static final Set<String> CREATED_TABLES = new HashSet<>();
    private static SQLiteOpenHelper sHelper;

    /**
     * 数据库中的行id，未保存时为 -1
     */
    @Ignore
    protected long rowID = -1;

    public long getId() {
        return rowID;
    }

    /**
     * 保存：未保存过的插入新行，已保存过的更新原行
     */
    public void save() {
        synchronized (DbEntity.class) {
            if (rowID > 0 && exists(getClass(), rowID)) {
                updateRow();
            } else {
                insertRow();
            }
        }
    }

    /**
     * 更新：未保存过时先插入
     */
    public void update() {
        save();
    }

    public static void saveAll(List<? extends DbEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        synchronized (DbEntity.class) {
            SQLiteDatabase db = getDb();
            db.beginTransaction();
            try {
                for (DbEntity entity : entities) {
                    if (entity != null) {
                        entity.save();
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    public static <T extends DbEntity> List<T> findAllDatas(Class<T> clazz) {
        return query(clazz, null, null, null);
    }

    public static <T extends DbEntity> List<T> findDatas(Class<T> clazz, String where, String... values) {
        return query(clazz, where, values, null);
    }

    public static <T extends DbEntity> T findFirst(Class<T> clazz, String where, String... values) {
        List<T> list = query(clazz, where, values, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private void insertRow() {
        ContentValues values = toValues();
        if (values == null) {
            return;
        }
        long id = getDb().insertWithOnConflict(tableName(getClass()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        if (id == -1) {
            DLogUtils.e(String.format("保存【%s】失败", getClass().getSimpleName()));
        } else {
            rowID = id;
        }
    }

    private void updateRow() {
        ContentValues values = toValues();
        if (values == null) {
            return;
        }
        getDb().update(tableName(getClass()), values, ROW_ID + "=?", new String[]{String.valueOf(rowID)});
    }

    /**
     * @return 有 @NoNull 字段为空时返回 null（不保存）
     */
    private ContentValues toValues() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    if (field.isAnnotationPresent(NoNull.class)) {
                        DLogUtils.e(String.format("保存【%s】失败，字段【%s】不能为空",
                                getClass().getSimpleName(), field.getName()));
                        return null;
                    }
                    values.putNull(field.getName());
                    continue;
                }
                Class<?> type = field.getType();
                String name = field.getName();
                if (type == String.class) {
                    values.put(name, (String) value);
                } else if (type == int.class || type == Integer.class) {
                    values.put(name, (Integer) value);
                } else if (type == long.class || type == Long.class) {
                    values.put(name, (Long) value);
                } else if (type == boolean.class || type == Boolean.class) {
                    values.put(name, ((Boolean) value) ? 1 : 0);
                } else if (type == float.class || type == Float.class) {
                    values.put(name, (Float) value);
                } else if (type == double.class || type == Double.class) {
                    values.put(name, (Double) value);
                } else {
                    values.put(name, GSON.toJson(value));
                }
            }
        } catch (IllegalAccessException e) {
            DLogUtils.e(DLogUtils.getExceptStack(e));
            return null;
        }
        return values;
    }

    private static <T extends DbEntity> List<T> query(Class<T> clazz, String where, String[] values, String limit) {
        List<T> list = new ArrayList<>();
        synchronized (DbEntity.class) {
            Cursor cursor = null;
            try {
                List<Field> fields = columns(clazz);
                String[] projection = new String[fields.size() + 1];
                projection[0] = ROW_ID;
                for (int i = 0; i < fields.size(); i++) {
                    projection[i + 1] = fields.get(i).getName();
                }
                cursor = getDb().query(tableName(clazz), projection, where, values, null, null, ROW_ID, limit);
                while (cursor.moveToNext()) {
                    T entity = clazz.newInstance();
                    entity.rowID = cursor.getLong(0);
                    for (int i = 0; i < fields.size(); i++) {
                        readField(entity, fields.get(i), cursor, i + 1);
                    }
                    list.add(entity);
                }
            } catch (Exception e) {
                DLogUtils.e(DLogUtils.getExceptStack(e));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    private static void readField(Object entity, Field field, Cursor cursor, int index) throws IllegalAccessException {
        if (cursor.isNull(index)) {
            if (!field.getType().isPrimitive()) {
                field.set(entity, null);
            }
            return;
        }
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(entity, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, cursor.getLong(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(entity, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(entity, cursor.getDouble(index));
        } else {
            field.set(entity, GSON.fromJson(cursor.getString(index), field.getGenericType()));
        }
    }

    private static boolean exists(Class<?> clazz, long id) {
        Cursor cursor = getDb().query(tableName(clazz), new String[]{ROW_ID}, ROW_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * 可存的字段：子类到 DbEntity 之间所有非 static、非 transient、非 @Ignore 的字段；
     * 接口类型（如监听器）不存
     */
    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != DbEntity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()
                        || field.getType().isInterface() && !List.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String tableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        String name = table != null && !TextUtils.isEmpty(table.tableName()) ? table.tableName() : clazz.getSimpleName();
        synchronized (CREATED_TABLES) {
            if (!CREATED_TABLES.contains(name)) {
                createTable(name, clazz);
                CREATED_TABLES.add(name);
            }
        }
        return name;
    }

    private static void createTable(String name, Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (").append(ROW_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(clazz)) {
            Class<?> type = field.getType();
            String sqlType;
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == boolean.class || type == Boolean.class) {
                sqlType = "INTEGER";
            } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                sqlType = "REAL";
            } else {
                sqlType = "TEXT";
            }
            sql.append(", ").append(field.getName()).append(' ').append(sqlType);
            if (field.isAnnotationPresent(NoNull.class)) {
                sql.append(" NOT NULL");
            }
            if (field.isAnnotationPresent(Unique.class)) {
                sql.append(" UNIQUE");
            }
        }
        sql.append(')');
        getDb().execSQL(sql.toString());
    }

    private static synchronized SQLiteDatabase getDb() {
        if (sHelper == null) {
            sHelper = new SQLiteOpenHelper(DownloadConfig.getInstance().getContext(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }
}

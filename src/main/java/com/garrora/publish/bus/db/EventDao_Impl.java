/*
 * Implements EventDao over a RoomDatabase. Three statement adapters bind an EventBean's nine
 * fields in a fixed column order, and each write runs inside its own transaction. Reads either
 * hand back a raw Cursor or copy each row into a new EventBean, turning the integer flag columns
 * back into booleans. The positional order key, process_name, group, event, type, json,
 * multi_process, valid, time is shared by the INSERT and UPDATE strings and by both binders, so a
 * column change has to be made in all four places together.
 */
package com.garrora.publish.bus.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one prepared adapter per kind of write, while each read builds a fresh pooled statement on
 * every call.
 */
public final class EventDao_Impl implements com.garrora.publish.bus.db.EventDao {
    /**
     * Database that every adapter and query runs against.
     */
    private final RoomDatabase __db;

    /**
     * Binds a bean to the INSERT OR REPLACE statement, so inserting a key that is already stored
     * replaces that row.
     */
    private final EntityInsertionAdapter<com.garrora.publish.bus.db.EventBean> __insertionAdapterOfEventBean;

    /**
     * Deletes by primary key only; the other fields of the bean passed in are not looked at.
     */
    private final EntityDeletionOrUpdateAdapter<com.garrora.publish.bus.db.EventBean> __deletionAdapterOfEventBean;

    /**
     * Rewrites every column of the row whose key matches; under OR ABORT a constraint conflict
     * aborts the statement.
     */
    private final EntityDeletionOrUpdateAdapter<com.garrora.publish.bus.db.EventBean> __updateAdapterOfEventBean;

    /**
     * Builds the three adapters once; each prepares its SQL from createQuery and fills the
     * placeholders through bind on every call.
     */
    public EventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventBean = new EntityInsertionAdapter<com.garrora.publish.bus.db.EventBean>(__db) {
            @Override
            public String createQuery() {
                // The nine placeholders line up with bind below: a bean with key "a", valid true
                // and time 5 binds "a" at index 1, 1 at index 8 and 5 at index 9.
                return "INSERT OR REPLACE INTO `event_cache_table` (`key`,`process_name`,`group`,`event`,`type`,`json`,`multi_process`,`valid`,`time`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, com.garrora.publish.bus.db.EventBean value) {
                // Each text column binds SQL NULL when its field is null and the string otherwise.
                if (value.key == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.key);
                }
                if (value.processName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.processName);
                }
                if (value.group == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.group);
                }
                if (value.event == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.event);
                }
                if (value.type == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.type);
                }
                if (value.json == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.json);
                }
                final int _tmp;
                // SQLite has no boolean type, so flags are stored as 1 or 0; valid true becomes 1,
                // which the valid > 0 filter in the read queries matches.
                _tmp = value.multiProcess ? 1 : 0;
                stmt.bindLong(7, _tmp);
                final int _tmp_1;
                _tmp_1 = value.valid ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                // time is stored unchanged and is the sort key of the read queries.
                stmt.bindLong(9, value.time);
            }
        };
        this.__deletionAdapterOfEventBean = new EntityDeletionOrUpdateAdapter<com.garrora.publish.bus.db.EventBean>(__db) {
            @Override
            public String createQuery() {
                // Only the primary key picks the row to delete.
                return "DELETE FROM `event_cache_table` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, com.garrora.publish.bus.db.EventBean value) {
                if (value.key == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.key);
                }
            }
        };
        this.__updateAdapterOfEventBean = new EntityDeletionOrUpdateAdapter<com.garrora.publish.bus.db.EventBean>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 9 set the new values and parameter 10 selects the row; both are
                // filled from key, so an update never moves a row to a different key.
                return "UPDATE OR ABORT `event_cache_table` SET `key` = ?,`process_name` = ?,`group` = ?,`event` = ?,`type` = ?,`json` = ?,`multi_process` = ?,`valid` = ?,`time` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, com.garrora.publish.bus.db.EventBean value) {
                if (value.key == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.key);
                }
                if (value.processName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.processName);
                }
                if (value.group == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.group);
                }
                if (value.event == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.event);
                }
                if (value.type == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.type);
                }
                if (value.json == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.json);
                }
                final int _tmp;
                _tmp = value.multiProcess ? 1 : 0;
                stmt.bindLong(7, _tmp);
                final int _tmp_1;
                _tmp_1 = value.valid ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                stmt.bindLong(9, value.time);
                // Index 10 is the WHERE key, bound from the same field as index 1.
                if (value.key == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.key);
                }
            }
        };
    }

    @Override
    public void insert(final com.garrora.publish.bus.db.EventBean eventBean) {
        // Room check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // The finally block always ends the transaction; if setTransactionSuccessful is not
        // reached because the insert throws, the insert is rolled back.
        try {
            __insertionAdapterOfEventBean.insert(eventBean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final com.garrora.publish.bus.db.EventBean eventBean) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted: 0 when no row has this key, 1 when one
            // did.
            _total += __deletionAdapterOfEventBean.handle(eventBean);
            __db.setTransactionSuccessful();
            // Returning inside try still runs the finally, so the transaction is committed before
            // the count reaches the caller.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final com.garrora.publish.bus.db.EventBean eventBean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row count from handle is dropped, so updating a key that is not stored changes
            // nothing and raises no error.
            __updateAdapterOfEventBean.handle(eventBean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Cursor getAllCursor() {
        final String _sql = "SELECT * FROM EVENT_CACHE_TABLE where valid > 0 order by time ASC";
        // Zero arguments, because this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cursor goes straight to the caller, who owns it and must close it.
        return __db.query(_statement);
    }

    @Override
    public List<com.garrora.publish.bus.db.EventBean> getAllList() {
        final String _sql = "SELECT * FROM EVENT_CACHE_TABLE where valid > 0 order by time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for no copy of the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before the loop; a missing column throws
            // here instead of reading the wrong index later.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(_cursor, "process_name");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            final int _cursorIndexOfMultiProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_process");
            final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // The list is presized to the row count; an empty table gives an empty list, never
            // null.
            final List<com.garrora.publish.bus.db.EventBean> _result = new ArrayList<com.garrora.publish.bus.db.EventBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.garrora.publish.bus.db.EventBean _item;
                _item = new com.garrora.publish.bus.db.EventBean();
                // SQL NULL in a text column maps back to a null field.
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _item.key = null;
                } else {
                    _item.key = _cursor.getString(_cursorIndexOfKey);
                }
                if (_cursor.isNull(_cursorIndexOfProcessName)) {
                    _item.processName = null;
                } else {
                    _item.processName = _cursor.getString(_cursorIndexOfProcessName);
                }
                if (_cursor.isNull(_cursorIndexOfGroup)) {
                    _item.group = null;
                } else {
                    _item.group = _cursor.getString(_cursorIndexOfGroup);
                }
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _item.event = null;
                } else {
                    _item.event = _cursor.getString(_cursorIndexOfEvent);
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _item.type = null;
                } else {
                    _item.type = _cursor.getString(_cursorIndexOfType);
                }
                if (_cursor.isNull(_cursorIndexOfJson)) {
                    _item.json = null;
                } else {
                    _item.json = _cursor.getString(_cursorIndexOfJson);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMultiProcess);
                // Any non-zero integer reads as true, so a stored 1 gives true and 0 gives false.
                _item.multiProcess = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfValid);
                _item.valid = _tmp_1 != 0;
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Cursor getByKeyCursor(final String key) {
        final String _sql = "SELECT * FROM EVENT_CACHE_TABLE where `key`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The single placeholder is index 1; a null key binds SQL NULL, and because key = NULL is
        // never true in SQL, that query matches no row.
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // As with getAllCursor, the caller owns and closes this cursor.
        return __db.query(_statement);
    }

    @Override
    public com.garrora.publish.bus.db.EventBean getByKey(final String key) {
        final String _sql = "SELECT * FROM EVENT_CACHE_TABLE where `key`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(_cursor, "process_name");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            final int _cursorIndexOfMultiProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_process");
            final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final com.garrora.publish.bus.db.EventBean _result;
            // key is the primary key, so at most one row matches; moveToFirst reads it, and an
            // empty result goes to the else branch.
            if (_cursor.moveToFirst()) {
                _result = new com.garrora.publish.bus.db.EventBean();
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _result.key = null;
                } else {
                    _result.key = _cursor.getString(_cursorIndexOfKey);
                }
                if (_cursor.isNull(_cursorIndexOfProcessName)) {
                    _result.processName = null;
                } else {
                    _result.processName = _cursor.getString(_cursorIndexOfProcessName);
                }
                if (_cursor.isNull(_cursorIndexOfGroup)) {
                    _result.group = null;
                } else {
                    _result.group = _cursor.getString(_cursorIndexOfGroup);
                }
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _result.event = null;
                } else {
                    _result.event = _cursor.getString(_cursorIndexOfEvent);
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _result.type = null;
                } else {
                    _result.type = _cursor.getString(_cursorIndexOfType);
                }
                if (_cursor.isNull(_cursorIndexOfJson)) {
                    _result.json = null;
                } else {
                    _result.json = _cursor.getString(_cursorIndexOfJson);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMultiProcess);
                _result.multiProcess = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfValid);
                _result.valid = _tmp_1 != 0;
                _result.time = _cursor.getLong(_cursorIndexOfTime);
            } else {
                // A key with no row, or a null key, yields null rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists no type converters, since every field maps directly to a String, boolean or long
     * column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

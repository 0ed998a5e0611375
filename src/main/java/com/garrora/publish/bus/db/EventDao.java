/*
 * Room data-access interface for event_cache_table: a replace-on-conflict insert, key-based delete
 * and update, and reads that return either a raw Cursor or mapped beans.
 */
package com.garrora.publish.bus.db;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface EventDao {
    /**
     * A row whose key already exists is replaced whole, not merged field by field.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(EventBean eventBean);

    @Delete
    int delete(EventBean eventBean);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(EventBean eventBean);

    /**
     * Only rows with valid set are returned, oldest time first; the caller owns the returned
     * cursor and must close it.
     */
    @Query("SELECT * FROM EVENT_CACHE_TABLE where valid > 0 order by time ASC")
    Cursor getAllCursor();

    @Query("SELECT * FROM EVENT_CACHE_TABLE where valid > 0 order by time ASC")
    List<EventBean> getAllList();

    @Query("SELECT * FROM EVENT_CACHE_TABLE where `key`=:key")
    Cursor getByKeyCursor(String key);

    @Query("SELECT * FROM EVENT_CACHE_TABLE where `key`=:key")
    EventBean getByKey(String key);
}

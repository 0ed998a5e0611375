/*
 * Room entity for one row of event_cache_table, keyed by a string whose default is "default".
 * Beans stored without setting key share that key, so a replace-on-conflict insert of the second
 * one overwrites the first. The two boolean flags and the long time stamp are plain columns beside
 * the text fields.
 */
package com.garrora.publish.bus.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * SQLite matches table names case-insensitively, so the upper-case EVENT_CACHE_TABLE in the DAO
 * queries still refers to this table.
 */
@Entity(tableName = "event_cache_table")
public class EventBean {
    /**
     * 主键
     */
    @PrimaryKey
    @ColumnInfo(name = com.garrora.publish.bus.db.BusColumnInfo.KEY)
    @NonNull
    public String key = "default";

    /**
     * 跨进程名，如果有的话
     */
    @ColumnInfo(name = BusColumnInfo.PROCESS_NAME)
    public String processName;

    /**
     * 消息组
     */
    @ColumnInfo(name = BusColumnInfo.GROUP)
    public String group;

    /**
     * 事件ID
     */
    @ColumnInfo(name = BusColumnInfo.EVENT)
    public String event;

    /**
     * 类型
     */
    @ColumnInfo(name = BusColumnInfo.TYPE)
    public String type;

    /**
     * 配置Json字符串
     */
    @ColumnInfo(name = BusColumnInfo.JSON)
    public String json;


    /**
     * 是否是跨进程通信
     */
    @ColumnInfo(name = BusColumnInfo.MULTI_PROCESS)
    public boolean multiProcess;

    /**
     * 是否可用
     */
    @ColumnInfo(name = "valid")
    public boolean valid = true;

    /**
     * 时间戳
     */
    @ColumnInfo(name = "time")
    public long time;

}

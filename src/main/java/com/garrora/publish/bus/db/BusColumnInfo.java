/*
 * Column-name constants for event_cache_table, used by the column annotations on EventBean.
 * Changing a value renames a column and must be matched in the SQL strings that spell column names
 * literally.
 */
package com.garrora.publish.bus.db;

public class BusColumnInfo {
    /**
     * 主键
     */
    public static final String KEY = "key";

    /**
     * 跨进程名，如果有的话
     */
    public static final String PROCESS_NAME = "process_name";

    /**
     * 消息组
     */
    public static final String GROUP = "group";

    /**
     * 事件ID
     */
    public static final String EVENT = "event";

    /**
     * 类型
     */
    public static final String TYPE = "type";

    /**
     * 配置Json字符串
     */
    public static final String JSON = "json";

    /**
     * 是否是跨进程通信
     */
    public static final String MULTI_PROCESS = "multi_process";

}

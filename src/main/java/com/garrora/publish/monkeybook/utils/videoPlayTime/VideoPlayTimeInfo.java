/*
 * Carries one study-time record to upload: course, sub-course and content ids, completion flag,
 * start time, learn time and unit and chapter ids. The id getters return "0" when a field is null
 * or empty, and toString prints the raw fields.
 */
package com.garrora.publish.monkeybook.utils.videoPlayTime;

import android.text.TextUtils;

import java.io.Serializable;

public class VideoPlayTimeInfo implements Serializable {
    /**
     * Returned by the id getters when the field is empty; it is final, so every instance uses "0".
     */
    private final String defaultValue = "0";
    //课id
    public String column_id;
    //小课ID
    public String min_column_id;
    //内容ID
    public String content_id;
    //内容类型
    public String content_type;
    //完成程度("1":完成,"2":未完成)
    public String data_type;
    //开始时间
    public String start_time;
    //学习时长
    public String learn_time;
    //完成进度 填0
    public String process;
    public String traceid;
    //单元id
    public String book_unit_unionid;
    //章节id
    public String book_chapter_unionid;
    /**
     * isCentral is false unless set, and the manager that builds these records never sets it.
     */
    public boolean isCentral;
    /**
     * is_dsn and is_last start at 0 and can be set to null, since they are boxed Integers.
     */
    public Integer is_dsn = 0;
    public Integer is_last = 0;

    public String getColumn_id() {
        // An empty string or null column_id yields "0".
        return TextUtils.isEmpty(column_id) ? defaultValue : column_id;
    }

    public String getMin_column_id() {
        return TextUtils.isEmpty(min_column_id) ? defaultValue : min_column_id;
    }

    public String getContent_id() {
        return TextUtils.isEmpty(content_id) ? defaultValue : content_id;
    }

    public String getContent_type() {
        return TextUtils.isEmpty(content_type) ? defaultValue : content_type;
    }

    @Override
    public String toString() {
        // Prints the raw fields, not the getter defaults, and leaves out traceid and the unit and
        // chapter ids.
        return "VideoPlayTimeInfo{" +
                "defaultValue='" + defaultValue + '\'' +
                ", column_id='" + column_id + '\'' +
                ", min_column_id='" + min_column_id + '\'' +
                ", content_id='" + content_id + '\'' +
                ", content_type='" + content_type + '\'' +
                ", data_type='" + data_type + '\'' +
                ", start_time='" + start_time + '\'' +
                ", learn_time='" + learn_time + '\'' +
                ", process='" + process + '\'' +
                ", isCentral=" + isCentral +
                ", is_dsn=" + is_dsn +
                ", is_last=" + is_last +
                '}';
    }
}

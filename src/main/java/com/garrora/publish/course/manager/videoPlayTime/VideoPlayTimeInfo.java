/*
 * Serializable holder for one learning-time report. The getters for the four id and type fields
 * return "0" when the field is null or empty. The other fields are read directly.
 */
package com.garrora.publish.course.manager.videoPlayTime;

import android.text.TextUtils;

import java.io.Serializable;

public class VideoPlayTimeInfo implements Serializable {
    /**
     * Being a non-static final field, defaultValue is serialized along with the report and printed
     * by toString.
     */
    private final String defaultValue = "0";
    public String column_id;//大专栏id
    public String min_column_id;//小专栏id
    public String content_id;//内容id
    public String content_type;
    public String data_type;//数据上报节点
    public String start_time;//开始学习时间
    public String learn_time;//学习时长
    public String process;//当前进度
    public boolean isCentral;
    public String traceid;

    public String getColumn_id() {
        // For example, a null column_id or "" yields "0", and "12" yields "12".
        if (TextUtils.isEmpty(column_id)) {
            return defaultValue;
        }
        return column_id;
    }

    public String getMin_column_id() {
        if (TextUtils.isEmpty(min_column_id)) {
            return defaultValue;
        }
        return min_column_id;
    }

    public String getContent_id() {
        if (TextUtils.isEmpty(content_id)) {
            return defaultValue;
        }
        return content_id;
    }

    public String getContent_type() {
        if (TextUtils.isEmpty(content_type)) {
            return defaultValue;
        }
        return content_type;
    }

    @Override
    public String toString() {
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
                '}';
    }
}

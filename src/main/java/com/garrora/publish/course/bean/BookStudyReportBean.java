/*
 * Holds a paged list of study reports, each with an id, a cover URL, a read flag and three times
 * kept as Unix-seconds strings. The getters turn those times into yyyy.MM.dd dates for display,
 * while toString keeps the raw seconds.
 */
package com.garrora.publish.course.bean;

import com.garrora.publish.common.bean.RewakeCoursePageInfo;
import com.garrora.publish.framework.utils.TimeUtil;

import java.io.Serializable;
import java.util.List;

public class BookStudyReportBean implements Serializable {
    public List<ItemBean> list;
    public RewakeCoursePageInfo page_info;

    @Override
    public String toString() {
        return "BookStudyReportBean{" +
                "page_info=" + page_info +
                ", list=" + list +
                '}';
    }

    /**
     * Non-static inner class, so each ItemBean is tied to an enclosing BookStudyReportBean
     * instance.
     */
    public class ItemBean{
        public String unique_id;//报告ID
        public String url;//封面地址
        public String start_time;//课程开始时间,时间戳：秒
        public String end_time;//	课程结束时间,时间戳：秒
        public String is_read;//是否看过 1是 0 否
        public String created_at;//创建时间 时间戳：秒


        /**
         * Multiplies the seconds by 1000 to get milliseconds before formatting; for example,
         * "1600000000" becomes 1600000000000. Null gives "", while an empty or non-numeric string
         * makes Long.parseLong throw NumberFormatException.
         */
        public String getStart_time() {
            if (start_time == null)
                return "";
            long begin = Long.parseLong(start_time) * 1000;
            return   TimeUtil.longToString(begin, "yyyy.MM.dd");

        }

        /**
         * Same conversion and null rule as getStart_time; getCreated_at below follows it too.
         */
        public String getEnd_time() {
            if(end_time == null)
                return "";
            long end = Long.parseLong(end_time) * 1000;
            return    TimeUtil.longToString(end, "yyyy.MM.dd");
        }

        public String getCreated_at() {
            if(created_at == null)
                return "";
            long cre = Long.parseLong(created_at) * 1000;
            return TimeUtil.longToString(cre, "yyyy.MM.dd");
        }

        @Override
        public String toString() {
            return "ItemBean{" +
                    "unique_id='" + unique_id + '\'' +
                    ", url='" + url + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", end_time='" + end_time + '\'' +
                    ", is_read='" + is_read + '\'' +
                    ", created_at='" + created_at + '\'' +
                    '}';
        }
    }
}

/*
 * Holds one page of study track records: paging info, a current timestamp, and rows of study day,
 * video duration and correct count, all kept as strings. Both classes override toString to print
 * every field for logging.
 */
package com.garrora.publish.course.bean;

import com.garrora.publish.common.bean.RewakeCoursePageInfo;

import java.util.List;

public class StudyTrackListBean {

    /**
     * 分页信息
     */
    public RewakeCoursePageInfo page_info;

    /**
     * 时间戳
     */
    public long current_time;

    public List<ItemBean> list;

    @Override
    public String toString() {
        // The list part relies on the list's own toString, which for standard lists prints each
        // ItemBean through its toString.
        return "StudyTrackListBean{" +
                "page_info=" + page_info +
                ", current_time=" + current_time +
                ", list=" + list +
                '}';
    }

    static public class ItemBean {
        public String id;
        public String uid;
        public String study_day;
        public String video_duration;
        public String correct_num;

        @Override
        public String toString() {
            return "ItemBean{" +
                    "id='" + id + '\'' +
                    ", uid='" + uid + '\'' +
                    ", study_day='" + study_day + '\'' +
                    ", video_duration='" + video_duration + '\'' +
                    ", correct_num='" + correct_num + '\'' +
                    '}';
        }
    }

}

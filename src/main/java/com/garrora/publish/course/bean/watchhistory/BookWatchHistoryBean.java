/*
 * Holds one page of watch history: paging info with the total learn time, a timestamp string, and
 * items giving time, duration and column, sub-column and item titles. All values are strings, and
 * toString on both classes prints each field.
 */
package com.garrora.publish.course.bean.watchhistory;

import java.util.List;

public class BookWatchHistoryBean {

    /**
     * 分页信息
     */
    public WatchHistoryPageInfo page_info;

    /**
     * 时间戳
     */
    public String timestamp;

    public List<ItemBean> list;

    @Override
    public String toString() {
        // page_info prints through WatchHistoryPageInfo.toString, so log output shows it under the
        // label RecordPageInfo.
        return "BookWatchHistoryBean{" +
                "page_info=" + page_info +
                ", timestamp='" + timestamp + '\'' +
                ", list=" + list +
                '}';
    }

    static public class ItemBean {
        public String time;
        public String duration;
        public String column_title;
        public String min_column_title;
        public String item_title;

        @Override
        public String toString() {
            return "ItemBean{" +
                    "time='" + time + '\'' +
                    ", duration='" + duration + '\'' +
                    ", column_title='" + column_title + '\'' +
                    ", min_column_title='" + min_column_title + '\'' +
                    ", item_title='" + item_title + '\'' +
                    '}';
        }
    }
}

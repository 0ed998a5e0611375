/*
 * Paging data for watch history, holding count, page, max page and total learn time as strings, so
 * numeric use needs parsing. It is Serializable and prints its fields in toString.
 */
package com.garrora.publish.course.bean.watchhistory;

import java.io.Serializable;

public class WatchHistoryPageInfo implements Serializable {
    public String count;
    public String page;
    public String max_page;
    public String total_learn_time;

    @Override
    public String toString() {
        return "RecordPageInfo{" +
                "count='" + count + '\'' +
                ", page='" + page + '\'' +
                ", max_page='" + max_page + '\'' +
                ", total_learn_time='" + total_learn_time + '\'' +
                '}';
    }
}

/*
 * Reply of CourseAPI.getBatchRecordList: a list of items, paging info and a timestamp. Each item
 * keeps time and cnt as strings.
 */
package com.garrora.publish.course.bean;

import java.util.List;

public class BookBatchRecordBean {
    public List<ItemBean> list;
    public RecordPageInfo page_info;
    public String timestamp;

    @Override
    public String toString() {
        // Nesting works because list's toString calls ItemBean.toString for each element.
        return "BookBatchRecordBean{page_info=" + this.page_info + ", timestamp='" + this.timestamp + "', list=" + this.list + '}';
    }

    public static class ItemBean {
        public String cnt;
        public String time;

        @Override
        public String toString() {
            return "ItemBean{time='" + this.time + "', cnt='" + this.cnt + "'}";
        }
    }
}

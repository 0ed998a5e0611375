/*
 * Holds page data for a record list (count, page, max page and total correct count), all kept as
 * strings; toString prints them quoted.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;

public class RecordPageInfo implements Serializable {
    public String count;
    public String page;
    public String max_page;
    public String total_correct_num;
    @Override
    public String toString() {
        return "RecordPageInfo{" +
                "count='" + count + '\'' +
                ", page='" + page + '\'' +
                ", max_page='" + max_page + '\'' +
                ", total_correct_num='" + total_correct_num + '\'' +
                '}';
    }
}

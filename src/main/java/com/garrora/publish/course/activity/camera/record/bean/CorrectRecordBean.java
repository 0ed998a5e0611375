/*
 * Holds a page of correction records: a total count, and records that each carry an id, an image
 * address, the creation time as a number and as text, and two display flags.
 */
package com.garrora.publish.course.activity.camera.record.bean;

import java.util.ArrayList;

public class CorrectRecordBean {
    public int total;
    public ArrayList<ItemBean> list;

    public static class ItemBean {
        public int correct_id;
        public String correct_image;
        public long create_time;
        public String create_time_str;
        /**
         * Toggled in place by CameraCorrectRecordListAdapter while editing; the item adapter draws
         * the check icon from it.
         */
        public boolean isSelect ;
        public boolean timeTitle ;
    }
}

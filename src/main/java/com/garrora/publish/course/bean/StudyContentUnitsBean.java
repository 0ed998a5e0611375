/*
 * Describes a lecture's unit list: lecture and grade ids and titles, images and colour, a resource
 * list, and units. The numeric ids are Double rather than the Integer used in
 * StudyContentDetailUnitBean, so convert them before comparing the two.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;
import java.util.List;

public class StudyContentUnitsBean {
    public Double book_lecture_id;
    public String book_lecture_title;
    public String book_lecture_unionid;
    public Double book_grade_id;
    public String book_grade_title;
    public String book_grade_unionid;
    public String book_lecture_img;
    public String bg_img;
    public String hbg_img;
    public String book_unit_unionid;
    public String bg_color;
    public ArrayList<StudyContentResourceListBean.SourceListX> source_list;
    public List<UnitList> unit_list;


    /**
     * Each unit keeps its chapter count, finished chapter count and last_read value, all as
     * nullable Double.
     */
    public static class UnitList {
        public String unionid;
        public Double chapter_num;
        public Double chapter_finish_num;
        public Double last_read;
        public String desc;
        public String title;
    }

}

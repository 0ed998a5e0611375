/*
 * Describes one row of a catalogue list as public fields with no behaviour: title, level, column
 * and lecture identifiers, plan counters, reward values, and the chapter children and resources
 * the row can show.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;

/**
 * 目录列表 Item Bean
 */
public class StudyContentItemBean {

    public String title;
    public String desc;
    public int level;
    public String big_column_id;
    public String min_column_id;
    public String big_column_unionid;
    public String min_column_unionid;
    public String book_lecture_unionid;
    public String book_chapter_unionid;
    public String book_unit_unionid;
    public ArrayList<StudyContentDetailUnitBean.ChapterInfo.Child> child;
    public int this_week_plan;
    public int this_day_plan;
    public String currentId;
    /**
     * Both flags start false and hold view state that callers set, because nothing in this class
     * changes them.
     */
    public boolean isSelected = false;
    public boolean isExp = false;
    public ArrayList<StudyContentResourceListBean.SourceListX> source_list;
    public int goldValue;
    public int expValue;
}

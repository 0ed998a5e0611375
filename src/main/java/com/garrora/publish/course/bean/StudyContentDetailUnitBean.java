/*
 * Holds one unit's detail as public fields: grade and lecture ids and titles, images, a background
 * colour, reward values and a chapter tree. ChapterInfo and its nested Child form that tree, and
 * each node carries its own resource list.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;

public class StudyContentDetailUnitBean {

    public Integer book_grade_id;
    public String book_grade_title;
    public String book_grade_unionid;
    public Integer book_lecture_id;
    public String book_lecture_title;
    public String book_lecture_unionid;
    public String bg_color;
    public String bg_img;
    public String hbg_img;
    public String book_lecture_img;
    public ChapterInfo chapter_info;
    public int position;
    public int goldValue;
    public int expValue;
    public static class ChapterInfo{
        public String title;
        public String union_id;
        public ArrayList<StudyContentResourceListBean.SourceListX> source_list;
        public ArrayList<Child> child;

        public static class Child{
            public String title;
            public String union_id;
            public ArrayList<StudyContentResourceListBean.SourceListX> source_list;
            /**
             * Child lists its own type, so the tree can nest to any depth and a walker must
             * recurse until child is null or empty.
             */
            public ArrayList<Child> child;

        }
    }

}

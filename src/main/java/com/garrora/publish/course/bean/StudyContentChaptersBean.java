/*
 * Describes one lecture of a book: grade, unit and lecture ids and titles, images and color, its
 * media sources and its chapters. Numeric ids and page numbers are Double.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;
import java.util.List;

public class StudyContentChaptersBean {
    public Double book_grade_id;//(必传)年级id
    public String book_grade_unionid;	// 不一定是true_grade
    public String book_grade_title;
    public String book_unit_unionid;
    public Double book_lecture_id;//(必传)讲id
    public String book_lecture_unionid;
    public String book_lecture_title;
    public String book_lecture_img;
    public String bg_img;
    public String hbg_img;
    public String bg_color;
    public ArrayList<StudyContentResourceListBean.SourceListX> source_list;
    public List<ChapterList> chapter_list;

    /**
     * One chapter entry with its read-progress page numbers as Double and its own union id.
     */
    public static class ChapterList{
        public Double has_read; // 已读取的书籍页码",
        public Double last_read;// 最后阅读页码",
        public String desc;
        public String title;
        public String unionid;// 讲的唯一标识"
    }
}

/*
 * Plain holder of string identifiers and flags for the current content; FileReport copies unionid,
 * resource_type, column_content_type and the grade and lecture ids into each report.
 */
package com.garrora.publish.monkeybook.utils.interact;

public class BusinessBean {

    public String unionid;
    public String isHomework;
    public String my_works;
    public String resource_type;
    public String column_content_type;
    public String isLeap;
    public String book_grade_unionid; // 一级目录id
    public String book_lecture_unionid; //二级目录id
    public String book_unit_unionid;
    public String book_chapter_unionid;
    public String evaluation_type;
    public String word_id;
    public String resource_id;
    public String pictureBookType;

}

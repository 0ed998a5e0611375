/*
 * Describes one titled course-type tab: a display title, a type that matches one of the four
 * constants, and a selection flag that starts at 0.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * Description : 题目介绍
 */
public class CourseTitleEntity {
    public static final int COURSE_TYPE_HOT = 0;
    public static final int COURSE_TYPE_LECTURE = 1;
    public static final int COURSE_TYPE_PLAYBACK = 2;
    public static final int COURSE_TYPE_FREE = 3;
    private String mCourseTypetitle;
    //0,热门讲座 1，逐日讲座
    private int mType;
    //0 不选中，1是选中
    private int select = 0;

    /**
     * The type is stored as passed; nothing checks it against the constants, so any int is
     * accepted.
     */
    public CourseTitleEntity(String name, int type) {
        mCourseTypetitle = name;
        mType = type;
    }

    public String getmCourseTypetitle() {
        return mCourseTypetitle;
    }

    public int getType() {
        return mType;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }


}

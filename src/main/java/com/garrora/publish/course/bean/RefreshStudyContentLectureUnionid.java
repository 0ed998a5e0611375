/*
 * Carries a single book lecture union id string.
 */
package com.garrora.publish.course.bean;

public class RefreshStudyContentLectureUnionid {
    public String book_lecture_unionid;
}

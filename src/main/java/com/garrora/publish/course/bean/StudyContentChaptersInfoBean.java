/*
 * Carries grade and lecture union ids with the lecture's source list, reusing the SourceListX
 * type.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;

public class StudyContentChaptersInfoBean {
    public String book_grade_unionid;	// 不一定是true_grade
    public String book_lecture_unionid;
    public ArrayList<StudyContentResourceListBean.SourceListX> source_list;    //media_list 读
}

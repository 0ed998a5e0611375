/*
 * One search hit with its title, resources, and union ids for itself and its section, chapter and
 * subsection.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;

public class StudyContentSearchResultItemBean {
    public String title;
    public ArrayList<StudyContentResourceListBean.SourceListX> source_list;
    public String unionid;
    public String section_unionid;
    public String chapter_unionid;
    public String subsection_unionid;
}

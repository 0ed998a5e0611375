/*
 * Wraps a list of catalogue search result items, each holding its resources.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;

public class StudyContentSearchResultBean {
    public ArrayList<StudyContentSearchResultItemBean> list;
}

/*
 * Groups a linked list of course beans with the paging information sent alongside it, in a
 * Serializable object whose toString prints both parts.
 */
package com.garrora.publish.business.main.bean;

import com.garrora.publish.common.bean.RewakeCoursePageInfo;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * @description 我的重学课Bean
 */
public class BookAlreadyRewakeCourseResultBean implements Serializable {
    public LinkedList<RewakeCourseBean> course_list;
    public RewakeCoursePageInfo page_info;

    @Override
    public String toString() {
        // Each field prints through its own toString, and a null list or null page info shows as
        // null.
        return "BookAlreadyRewakeCourseResultBean{" +
                "course_list=" + course_list +
                ", page_info=" + page_info +
                '}';
    }
}

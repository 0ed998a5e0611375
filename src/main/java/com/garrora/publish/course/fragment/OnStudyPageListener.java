/*
 * Lets the study page report its status as one boolean.
 */
package com.garrora.publish.course.fragment;

public interface OnStudyPageListener {

    /**
     * 获取我的页面状态
     *
     * @return
     */
    boolean getStudyPageStatus();

}

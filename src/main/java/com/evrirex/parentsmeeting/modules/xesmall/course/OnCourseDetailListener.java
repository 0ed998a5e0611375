package com.evrirex.parentsmeeting.modules.xesmall.course;

/**
 * Events a course detail page passes up to its activity: share the course, open the advice
 * (customer service) entry, and the page's scroll offsets (the toolbar follows the vertical one).
 * The same callbacks as the older CourseDetailMallActivity.OnCourseDetailListener.
 */
public interface OnCourseDetailListener {
    /**
     * 课程分享
     */
    void onCourseShare();

    void onAdviceClick();

    void onScroll(int l, int t);
}

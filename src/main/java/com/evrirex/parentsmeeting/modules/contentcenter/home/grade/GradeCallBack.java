package com.evrirex.parentsmeeting.modules.contentcenter.home.grade;

/**
 * Told by GradeSwitchPager when the grade list it would show is empty.
 */
public interface GradeCallBack {
    void dataEmpty();
}

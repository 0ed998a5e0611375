/*
 * Callback that reloads the course table by subject or by course status.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.interf;

/**
 * Description: 课程表页面监听接口
 */
public interface CourseInfoEventListener {
    void refershNetDataBySubject(String subId);

    void refershNetDataByStatus(String couStatus);
}

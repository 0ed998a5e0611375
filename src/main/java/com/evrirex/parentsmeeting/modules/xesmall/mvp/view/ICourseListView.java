package com.evrirex.parentsmeeting.modules.xesmall.mvp.view;

import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListSiftEntity;

/**
 * 课程列表页的 View：接收 CourseListPresenter 拉取的筛选项和课程列表。
 */
public interface ICourseListView {

    void onListSuccess(CourseListEntity courseListEntity);

    void onListFailed(int errStatus, String msg);

    void onSiftSuccess(CourseListSiftEntity courseListSiftEntity);

    void onSiftFailed(int errStatus, String msg);
}

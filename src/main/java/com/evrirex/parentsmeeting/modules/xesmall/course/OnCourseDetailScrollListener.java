package com.evrirex.parentsmeeting.modules.xesmall.course;

/**
 * 课程详情页列表滚动回调（浮窗视频随之显示/隐藏）
 */
public interface OnCourseDetailScrollListener {

    void onScroll(int dx, int dy);
}

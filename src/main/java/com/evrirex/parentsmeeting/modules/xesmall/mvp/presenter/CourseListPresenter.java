package com.evrirex.parentsmeeting.modules.xesmall.mvp.presenter;

import android.content.Intent;

import java.util.Map;

/**
 * 课程列表页的 Presenter：持有筛选参数（请求体）和分页，拉取筛选项与课程列表，结果交给 ICourseListView。
 */
public interface CourseListPresenter {

    /**
     * 建立请求参数表（首次进入时调用），返回这张表
     */
    Map<String, String> initParamMap();

    /**
     * 从页面的 Intent 读入初始参数
     */
    void initIntent(Intent intent);

    /**
     * 二级筛选里是否有已选中的项
     */
    boolean hasSecondarySiftChecked();

    String getTitleText();

    String getTypeLocation();

    String getProvinceId();

    String getGradeId();

    String getSubjectId();

    Map<String, String> getParamMap();

    String getParamMap(String key);

    void putParamMap(String key, String value);

    void removeParamMap(String key);

    int getCurrentPager();

    void putCurrentPagerNext();

    /**
     * 拉取筛选项，结果回调 ICourseListView.onSiftSuccess / onSiftFailed
     */
    void getAppCoursesSift(boolean isShowLoading);

    /**
     * 拉取课程列表，结果回调 ICourseListView.onListSuccess / onListFailed
     */
    void getAppCoursesList();
}

package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

public class CourseSelectHttpManager extends BaseHttpBusiness {

    public CourseSelectHttpManager(Context context) {
        super(context);
    }

    /**
     * 取一场直播的回放信息
     */
    public void getPlaybackInfo(String liveId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("liveId", liveId);
        sendPost(XesMallConfig.URL_GET_PLAYBACK_INFO, params, callBack);
    }

    /**
     * 选课页年级列表（年级组及其子年级）
     */
    public void getGradeList(String gradeId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gradeId", gradeId);
        sendPost(XesMallConfig.URL_COURSE_SELECT_GRADE_LIST, params, callBack);
    }

    /**
     * 选课页顶部分类
     */
    public void getNavTabsInfo(String gradeId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gradeId", gradeId);
        sendPost(XesMallConfig.URL_COURSE_SELECT_NAV_TABS_INFO, params, callBack);
    }

    /**
     * 选课页年级及各年级的学科，type：1 同步课，2 专题课，3 素养课
     */
    public void courseSelectIndexGradleList(int type, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("type", String.valueOf(type));
        sendPost(XesMallConfig.URL_COURSE_SELECT_INDEX_GRADLE_LIST, params, callBack);
    }

    /**
     * 年级学科下的课程（同步课首页）
     */
    public void courseSelectIndexCourseList(String gradeId, String subjectId, int type, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("subjectId", subjectId);
        params.addBodyParam("type", String.valueOf(type));
        sendPost(XesMallConfig.URL_COURSE_SELECT_INDEX_COURSE_LIST, params, callBack);
    }

    /**
     * 年级学科下的专题课、素养课，分页
     */
    public void courseSelectCourseSpecialList(String gradeId, String subjectId, int type, int curPage, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("subjectId", subjectId);
        params.addBodyParam("type", String.valueOf(type));
        params.addBodyParam("curpage", String.valueOf(curPage));
        sendPost(XesMallConfig.URL_COURSE_SELECT_COURSE_SPECIAL_LIST, params, callBack);
    }

    /**
     * 三分屏课程的筛选条件：学科及当前学科的知识点
     */
    public void getThreeCourseFilter(String gradeId, String subjectId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("subjectId", subjectId);
        sendPost(XesMallConfig.URL_THREE_COURSE_FILTER, params, callBack);
    }

    /**
     * 三分屏课程列表，分页
     */
    public void getThreeCourseList(String gradeId, String subjectId, String knowId, int curPage, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("subjectId", subjectId);
        params.addBodyParam("knowId", knowId);
        params.addBodyParam("curpage", String.valueOf(curPage));
        sendPost(XesMallConfig.URL_THREE_COURSE_LIST, params, callBack);
    }
}

/*
 * Requests course configuration from DataManager and caches the latest successful response.
 * Success and failure are both forwarded to a required view callback.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.CourseConfigContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseConfigResponse;

import java.util.Objects;

/**
 * 课程配置信息管理类
 */


public class CourseConfigPresener extends BasePresenter
        implements CourseConfigContract.DataCallBack {

    private CourseConfigResponse mCourseConfigResponse;
    private CourseConfigContract.ViewCallBack mViewCallBack;

    public CourseConfigPresener(CourseConfigContract.ViewCallBack viewCallBack) {

        // Starts with an empty response so getCourseConfigResponse has a value before the first
        // load finishes.
        mCourseConfigResponse = new CourseConfigResponse();

        // Failing fast here lets the callbacks below call the view without null checks.
        Objects.requireNonNull(viewCallBack, "viewCallBack is null");
        mViewCallBack = viewCallBack;
    }


    public void getConfig() {


        DataManager.getInstance().getCourseConfig(this);

    }


    @Override
    public void onConfigSuccess(CourseConfigResponse info) {


        // Cached before the view is notified, so the callback can already read it through
        // getCourseConfigResponse; a failure keeps the previous value.
        mCourseConfigResponse = info;

        mViewCallBack.onConfigSuccess(info);

    }

    public CourseConfigResponse getCourseConfigResponse() {
        return mCourseConfigResponse;
    }

    @Override
    public void onConfigFailure(String errMsg) {


        mViewCallBack.onConfigFailure(errMsg);

    }


}

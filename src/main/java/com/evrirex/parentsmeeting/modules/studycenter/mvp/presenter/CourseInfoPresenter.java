/*
 * Loads a paged course list from DataManager and keeps the accumulated rows, the paging cursor and
 * a no-more flag. getCourseInfo records the direction and, for a refresh, rewinds the cursor.
 * onInfoSuccess then replaces or appends rows according to that recorded direction. It also stores
 * the response's next zone and position for the following call. Filters come from the constructor
 * defaults, getArguments or setSubjectId.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.CourseInfoContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfoReponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfoRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 课程输入输出处理类
 */

public class CourseInfoPresenter extends BasePresenter
        implements CourseInfoContract.DataCallBack {
    private List<CourseInfo> mCourseData;//课程数据


    private CourseInfoContract.ViewCallBack mViewCallBack;
    private CourseInfoRequest mCourseInfoRequest;

    private int mDirection;//当前处理请求的方向：1 刷新，2 加载更多

    private boolean mNoMore;//是否没有更多数据

    public CourseInfoPresenter(CourseInfoContract.ViewCallBack viewCallBack) {
        mCourseData = new ArrayList<>();

        Objects.requireNonNull(viewCallBack, "viewCallBack is null");
        mViewCallBack = viewCallBack;


        mCourseInfoRequest = new CourseInfoRequest();
        // The cursor starts at zone 1, position 1 with default filters; getArguments or
        // setSubjectId may replace the filters before the first load.
        mCourseInfoRequest.setZone("1");
        mCourseInfoRequest.setPosition("1");
        mCourseInfoRequest.setCouStatus("0");
        mCourseInfoRequest.setSubjectId("0");
    }


    public void getCourseInfo(final int direction) {
        logger.d("getCourseInfo");

        mDirection = direction;

        // Any other direction keeps the cursor saved by the last success, so the next page is
        // fetched.
        if (1 == direction) {
            mNoMore = false;
            //刷新数据 zone需要从头开始
            mCourseInfoRequest.setZone("1");
            mCourseInfoRequest.setPosition("1");
        }


        DataManager.getInstance().getCourseInfo(this, mCourseInfoRequest);

    }


    public void getArguments(final Bundle bundle) {
        if (bundle != null) {
            // A missing key makes getString return null, and that null replaces the default
            // filter.
            mCourseInfoRequest.setSubjectId(bundle.getString("subjectId"));
            mCourseInfoRequest.setCouStatus(bundle.getString("couStatus"));
        }
    }

    @Override
    public void onInfoSuccess(CourseInfoReponse info) {


        // Any direction other than 1 appends rows. A refresh instead takes the response's own list
        // object, or a new empty list when it is null.
        if (1 != mDirection) {          //上拉加载更多

            if (info.getList() != null)
                mCourseData.addAll(info.getList());
        } else {

            if (info.getList() != null)
                mCourseData = info.getList();
            else
                mCourseData = new ArrayList<>();
        }

        // Only direction 2 with rows already held can set mNoMore. For example, 10 rows after a
        // refresh followed by an empty page sets it, while an empty refresh leaves it false.
        if (!mCourseData.isEmpty() && 2 == mDirection) {
            //加载更多时返回列表为空=》没有更多数据
            if (info.getList() == null || info.getList().isEmpty())
                mNoMore = true;
        }

        //保存分页的zone position信息
        mCourseInfoRequest.setZone(info.getNextZone());
        // Saved on every success so the next load-more continues from here; a failure leaves both
        // the rows and the cursor unchanged.
        mCourseInfoRequest.setPosition(info.getNextPosition());

        mViewCallBack.onInfoSuccess(info);


    }

    public int getDirection() {
        return mDirection;
    }

    public CourseInfoRequest getCourseInfoRequest() {
        return mCourseInfoRequest;
    }

    public void setSubjectId(String subjectId) {
        mCourseInfoRequest.setSubjectId(subjectId);
    }

    public List<CourseInfo> getCourseData() {
        return mCourseData;
    }

    public boolean isNoMore() {
        return mNoMore;
    }

    @Override
    public void onInfoFailure(String errMsg) {
        mViewCallBack.onInfoFailure(errMsg);
    }
}

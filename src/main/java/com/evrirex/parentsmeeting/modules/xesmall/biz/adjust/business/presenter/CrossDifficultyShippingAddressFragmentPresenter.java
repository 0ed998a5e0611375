/*
 * Submits the confirmed cross-difficulty course adjustment and reports the outcome to the View
 * given at construction. requestAdjustCourse sends the caller-built parameter map through the
 * supplied CourseHttpManager. The callback is built with the page load state. The reply becomes an
 * AdjustCourseResultEntity through a parser created in the constructor. Every non-success path
 * ends in the View's single failure method with a message string.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CrossDifficultyShippingAddressFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http.CourseInfoHttpResponseParser;
import com.evrirex.ui.dataload.PageDataLoadEntity;

import java.util.Map;

/**
 *确认并提交课程调整信息
 */
public class CrossDifficultyShippingAddressFragmentPresenter implements CrossDifficultyShippingAddressFragmentContract.Presenter {
    private CrossDifficultyShippingAddressFragmentContract.View mView;

    private CourseInfoHttpResponseParser mCourseHttpResponseParser;
    public CrossDifficultyShippingAddressFragmentPresenter(CrossDifficultyShippingAddressFragmentContract.View view) {
        mView = view;
        this.mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    @Override
    public void requestAdjustCourse(CourseHttpManager httpManager, Map<String, String> paramMap, PageDataLoadEntity mDataLoadEntity) {
        // Unlike the other presenters' calls, the PageDataLoadEntity goes into the callback's
        // constructor, so the base callback receives the page load state for this request.
        httpManager.requestAdjustCourseCrossDifficulty(paramMap, new HttpCallBack(mDataLoadEntity){

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                AdjustCourseResultEntity resultEntity = mCourseHttpResponseParser.parseAdjustCourseResultEntity(responseEntity);
                // Only a non-null parsed result counts as success. A null parse reports a fixed
                // "empty data" message instead.
                if (resultEntity != null) {
                    mView.getAdjustCourseSuccessResult(resultEntity);
                } else {
                    mView.getAdjustCourseFailResult("返回数据为空");
                }

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // The response is checked for null before reading its message. When it is null, a
                // fixed "adjustment failed" text is used, so the View always gets a message.
                if (responseEntity != null) {
                    mView.getAdjustCourseFailResult(responseEntity.getErrorMsg());
                } else {
                    mView.getAdjustCourseFailResult("调课失败");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // The transport message is passed through unchanged.
                mView.getAdjustCourseFailResult(msg);
            }
        });
    }
}

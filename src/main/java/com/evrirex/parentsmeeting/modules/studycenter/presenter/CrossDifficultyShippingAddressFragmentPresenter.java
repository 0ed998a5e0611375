/*
 * Submits a cross-difficulty course adjustment and reports the outcome to the shipping-address
 * view. The request goes through the given CourseHttpManager, and its response is parsed by a
 * parser created once per presenter. Each callback path ends in one view call: success with the
 * parsed result, or failure with a message.
 */
package com.evrirex.parentsmeeting.modules.studycenter.presenter;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CrossDifficultyShippingAddressFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpResponseParser;
import com.evrirex.ui.dataload.PageDataLoadEntity;

import java.util.Map;

public class CrossDifficultyShippingAddressFragmentPresenter implements CrossDifficultyShippingAddressFragmentContract.Presenter {
    private CrossDifficultyShippingAddressFragmentContract.View mView;
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;

    public CrossDifficultyShippingAddressFragmentPresenter(CrossDifficultyShippingAddressFragmentContract.View view) {
        mView = view;
        mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    @Override
    public void requestAdjustCourse(CourseHttpManager courseHttpManager, Map<String, String> params, PageDataLoadEntity pageDataLoadEntity) {
        // pageDataLoadEntity is handed to the base callback's constructor here, whereas the
        // course-list and address requests construct their callbacks with no arguments.
        courseHttpManager.requestAdjustCourseCrossDifficulty(params, new HttpCallBack(pageDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                AdjustCourseResultEntity adjustCourseList = mCourseHttpResponseParser.parseAdjustCourseResultEntity(responseEntity);
                if (adjustCourseList != null) {
                    mView.getAdjustCourseSuccessResult(adjustCourseList);
                } else {
                    // A null parse result falls back to a fixed Chinese message saying the
                    // returned data is empty, rather than to a resource string.
                    mView.getAdjustCourseFailResult("返回数据为空");
                }

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // A null response is guarded here and reported with a fixed message saying the
                // adjustment failed. Otherwise the server's error message is shown.
                if (responseEntity != null) {
                    mView.getAdjustCourseFailResult(responseEntity.getErrorMsg());
                } else {
                    mView.getAdjustCourseFailResult("调课失败");
                }

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // A transport failure passes the callback's message straight to the view after the
                // base handling runs.
                mView.getAdjustCourseFailResult(msg);
            }
        });
    }
}

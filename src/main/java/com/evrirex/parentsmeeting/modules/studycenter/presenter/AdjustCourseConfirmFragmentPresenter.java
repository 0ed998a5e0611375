/*
 * Sends one course-adjustment request and reports the outcome to the view. The caller's http
 * manager performs the call, and an anonymous callback sorts its three outcomes: a parsed result
 * entity goes to the view as success, while a null parse, a server error or a transport failure
 * each become a failure message. The view and parser are set once in the constructor and used by
 * every callback this presenter creates.
 */
package com.evrirex.parentsmeeting.modules.studycenter.presenter;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.contract.AdjustCourseConfirmFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpResponseParser;

public class AdjustCourseConfirmFragmentPresenter implements AdjustCourseConfirmFragmentContract.Presenter {

    /**
     * The view that receives success or failure calls; it is set at construction and not replaced
     * here.
     */
    private AdjustCourseConfirmFragmentContract.View mView;
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;

    public AdjustCourseConfirmFragmentPresenter(AdjustCourseConfirmFragmentContract.View view) {
        mView = view;
        mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    @Override
    public void requestAdjustCourse(CourseInfoHttpManager courseInfoHttpManager, String uniqueCode, String stuId, String mChangePlanId) {
        courseInfoHttpManager.requestAdjustCourse(uniqueCode, stuId, mChangePlanId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A null result means the response arrived but could not be read as a result
                // entity, so it is shown as a failure with a fixed message rather than as success.
                AdjustCourseResultEntity resultEntity = mCourseHttpResponseParser.parseAdjustCourseResultEntity(responseEntity);
                if (resultEntity != null) {
                    mView.requestAdjustCourseSuccess(resultEntity);
                } else {
                    mView.requestAdjustCourseFailure("调课失败！");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.requestAdjustCourseFailure(responseEntity.getErrorMsg());
            }


            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mView.requestAdjustCourseFailure(msg);
            }
        });
    }
}

/*
 * Presenter that submits a plan change for a student course, replacing oldPlanId with newPlanId,
 * and tells its view the result. A response that parses into an AdjustCourseResultEntity counts as
 * success. A null parse, a server error or a network failure each reaches the view as a failure
 * message.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CourseChangePlanConfirmFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http.CourseInfoHttpResponseParser;

public class CourseChangePlanConfirmFragmentPresenter implements CourseChangePlanConfirmFragmentContract.Presenter {

    private CourseChangePlanConfirmFragmentContract.View mView;
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;

    public CourseChangePlanConfirmFragmentPresenter(CourseChangePlanConfirmFragmentContract.View view) {
        mView = view;
        mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    @Override
    public void requestChangeCoursePlan(CourseInfoHttpManager courseHttpManager, String vStuCourseID, String oldPlanId,
                                        String newPlanId) {

        // The HTTP manager is borrowed for this call; only the view and the parser are kept as
        // fields.
        courseHttpManager.requestChangPlan(vStuCourseID, oldPlanId, newPlanId,
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        AdjustCourseResultEntity entity = mCourseHttpResponseParser.parseAdjustCourseResultEntity(responseEntity);
                        // A null result maps to the same fixed failure text that
                        // AdjustCourseConfirmFragmentPresenter uses, so both confirm screens show
                        // one message for an unreadable result.
                        if(entity != null) {
                            mView.onRequestChangeCoursePlanSuccess(entity);
                        }else{
                            mView.onRequestChangeCoursePlanFailure("调课失败！");
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // super handles the failure first and the view then receives the
                        // callback's message; onPmError below does the same with the server's
                        // error text.
                        super.onPmFailure(error, msg);
                        mView.onRequestChangeCoursePlanFailure(msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        mView.onRequestChangeCoursePlanFailure(responseEntity.getErrorMsg());
                    }
                });
    }
}

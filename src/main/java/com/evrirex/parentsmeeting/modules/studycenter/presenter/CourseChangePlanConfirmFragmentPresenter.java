/*
 * Submits a switch to a new course plan for a subject and grade and reports the outcome to the
 * view. The http manager's requestChangPlan performs the call. Its callback treats a parsed result
 * entity as success and turns a null parse, a server error or a transport failure into a failure
 * message. Parsing uses the same parseAdjustCourseResultEntity method as the adjust-course
 * confirmation, so both screens get an AdjustCourseResultEntity.
 */
package com.evrirex.parentsmeeting.modules.studycenter.presenter;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CourseChangePlanConfirmFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpResponseParser;

public class CourseChangePlanConfirmFragmentPresenter implements CourseChangePlanConfirmFragmentContract.Presenter {

    private CourseChangePlanConfirmFragmentContract.View mView;
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;

    public CourseChangePlanConfirmFragmentPresenter(CourseChangePlanConfirmFragmentContract.View view) {
        this.mView = view;
        mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }


    @Override
    public void requestChangeCoursePlan(CourseInfoHttpManager courseInfoHttpManager, String subjectId, String gradeId, String planId) {

        courseInfoHttpManager.requestChangPlan(subjectId, gradeId, planId, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                // Null means the response could not be read as a result, so a fixed failure
                // message is shown in place of the success path.
                AdjustCourseResultEntity adjustCourseResultEntity = mCourseHttpResponseParser.parseAdjustCourseResultEntity(responseEntity);

                if (adjustCourseResultEntity != null) {
                    mView.onRequestChangeCoursePlanSuccess(adjustCourseResultEntity);
                } else {
                    mView.onRequestChangeCoursePlanFailure("调课失败！");
                }

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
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

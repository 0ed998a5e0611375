/*
 * Loads a student's list of course plans and asks whether that student may change plan, passing
 * each result to the view. The list callback gives the parser a new StringBuilder, which the
 * parser fills with a heading tip while it builds the list, and the view receives both together.
 * The status check reports a parsed status entity as success and otherwise a failure message. Both
 * requests run through the caller's http manager and use the parser made in the constructor.
 */
package com.evrirex.parentsmeeting.modules.studycenter.presenter;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CourseChangePlanListFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseStatusEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpResponseParser;

import java.util.List;

public class CourseChangePlanListFragmentPresenter implements CourseChangePlanListFragmentContract.Presenter {
    private CourseChangePlanListFragmentContract.View mView;
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;

    public CourseChangePlanListFragmentPresenter(CourseChangePlanListFragmentContract.View view) {
        this.mView = view;
        mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    @Override
    public void getCourseChangePlanList(final CourseInfoHttpManager courseInfoHttpManager, String stuId) {
        courseInfoHttpManager.getCourseChangePlanList(stuId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A new builder is made for each response, so tip text from an earlier request
                // cannot carry over. It is passed to the view as the builder itself, not turned
                // into a string.
                StringBuilder listTopTip = new StringBuilder();
                List<StudyChapterTaskEntity> changePlanList = mCourseHttpResponseParser.parserChangeCoursePlanList(responseEntity, listTopTip);
                // The parsed list is forwarded without a null or empty check, so the view must
                // handle either case itself.
                mView.onGetChangePlanListSuccess(changePlanList, listTopTip);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.onGetChangePlanListFailure(1, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mView.onGetChangePlanListFailure(1, msg);
            }
        });
    }

    @Override
    public void isChangeStuPlan(final CourseInfoHttpManager courseInfoHttpManager, String stuId, String uniqueId) {

        courseInfoHttpManager.isChangeStuPlan(stuId, uniqueId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                AdjustCourseStatusEntity adjustCourseStatusEntity = mCourseHttpResponseParser.parseAdjustCourseStatusEntity(responseEntity);
                if (adjustCourseStatusEntity != null) {
                    mView.onGetIsChangeStuPlanSuccess(adjustCourseStatusEntity);
                } else {
                    // A null status means parsing failed, and a fixed message is reported.
                    mView.onGetIsChangeStuPlanFailure("数据解析异常！");
                }

            }

            // Server errors forward the response's own error text, and transport failures below
            // forward msg, both without a numeric code.
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.onGetIsChangeStuPlanFailure(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mView.onGetIsChangeStuPlanFailure(msg);
            }
        });
    }
}

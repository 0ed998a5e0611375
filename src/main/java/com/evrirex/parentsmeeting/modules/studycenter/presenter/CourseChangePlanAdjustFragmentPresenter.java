/*
 * Backs the plan-switching screen: it fetches the alternative plans for a node and user, and
 * checks whether a chosen plan may be switched to. The parser reads one list response three times,
 * giving the current plan, a dialog entity, and the alternative plans plus a tip text. These are
 * joined into a single success call on the view. The check request reports a parsed plan entity as
 * success and every other outcome as a failure message. The parser is made once in the constructor
 * and reused by both callbacks.
 */
package com.evrirex.parentsmeeting.modules.studycenter.presenter;

import android.text.TextUtils;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CourseChangePlanAdjustFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCoursePlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ConfirmCourseDialogEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpResponseParser;

import java.util.ArrayList;
import java.util.List;

public class CourseChangePlanAdjustFragmentPresenter implements CourseChangePlanAdjustFragmentContract.Presenter {
    /**
     * Package-private, unlike the other fields, but assigned only in the constructor here.
     */
    CourseChangePlanAdjustFragmentContract.View mView;

    private CourseInfoHttpResponseParser mCourseHttpResponseParser;

    public CourseChangePlanAdjustFragmentPresenter(CourseChangePlanAdjustFragmentContract.View view) {
        this.mView = view;
        mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    @Override
    public void getAlternativePlanList(CourseInfoHttpManager courseInfoHttpManager, String nodeId, String userId) {
        courseInfoHttpManager.getAlternativePlanList(nodeId, userId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                StudyChapterTaskEntity oldPlan = mCourseHttpResponseParser.parseOldCourseEntity(responseEntity);

                ConfirmCourseDialogEntity upsetCourse = mCourseHttpResponseParser.parseUpsetCourseEntity(responseEntity);

                // parseChangePlanList fills this as an out-parameter while it parses the other
                // plans, so it must exist before that call.
                StringBuilder tipMsg = new StringBuilder();

                // The current plan goes in first, so the view gets it at index 0 with any
                // alternatives after it. For example, two alternatives give a list of three.
                List<StudyChapterTaskEntity> changePlanList = new ArrayList<>();
                changePlanList.add(oldPlan);
                List<StudyChapterTaskEntity> otherPlanList = mCourseHttpResponseParser.parseChangePlanList(responseEntity, tipMsg);
                // A null or empty alternatives list leaves only the current plan in the list.
                if (otherPlanList != null && !otherPlanList.isEmpty()) {
                    changePlanList.addAll(otherPlanList);
                }
                // An empty builder becomes an empty string, so the view gets a non-null tip
                // whether or not the parser wrote one.
                String changePlanTipStr=TextUtils.isEmpty(tipMsg)?"":tipMsg.toString();

                mView.onGetAlternativePlanListSuccess(changePlanList, upsetCourse,changePlanTipStr);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Both server errors and transport failures on this request pass code 1.
                mView.onGetAlternativePlanListFailure(1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.onGetAlternativePlanListFailure(1, responseEntity.getErrorMsg());
            }
        });
    }

    @Override
    public void isSelectedPlanCouldChange(CourseInfoHttpManager courseInfoHttpManager, String nodeId, String userId, String planId) {
        courseInfoHttpManager.isSelectedPlanCouldChange(nodeId, userId, planId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                AdjustCoursePlanEntity adjustCoursePlanEntity = mCourseHttpResponseParser.parseAdjustCoursePlanEntity(responseEntity);
                if (adjustCoursePlanEntity != null) {
                    mView.onGetIsPlanCouldChangeSuccess(adjustCoursePlanEntity);
                } else {
                    mView.onGetIsPlanCouldChangeFailure("获取调课数据为空！");
                }

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mView.onGetIsPlanCouldChangeFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.onGetIsPlanCouldChangeFailure(responseEntity.getErrorMsg());
            }
        });
    }
}

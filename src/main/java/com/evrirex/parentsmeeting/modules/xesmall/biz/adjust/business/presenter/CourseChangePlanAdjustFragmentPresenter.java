/*
 * Presenter for choosing a new course plan. It fetches the current plan together with its
 * alternatives, and it asks whether a chosen plan may replace the current one; both results go to
 * the view. A single response feeds three parsers: the old plan, the upset course dialog entity,
 * and the alternative list with its hint text. The merged list puts the current plan first and
 * reaches the view together with the dialog entity and the hint. The HTTP manager is supplied per
 * call, while the parser lives with the presenter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter;

import android.text.TextUtils;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CourseChangePlanAdjustFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCoursePlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ConfirmCourseDialogEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http.CourseInfoHttpResponseParser;

import java.util.ArrayList;
import java.util.List;

public class CourseChangePlanAdjustFragmentPresenter implements CourseChangePlanAdjustFragmentContract.Presenter {


    CourseChangePlanAdjustFragmentContract.View mView;
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;

    public CourseChangePlanAdjustFragmentPresenter(CourseChangePlanAdjustFragmentContract.View view) {

        mView = view;
        mCourseHttpResponseParser = new CourseInfoHttpResponseParser();

    }


    @Override
    public void getAlternativePlanList(CourseInfoHttpManager courseHttpManager, String stuCouId, String planId) {
        courseHttpManager.getAlternativePlanList(stuCouId, planId,
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        StudyChapterTaskEntity oldPlanStudyChapterTaskEntity = mCourseHttpResponseParser
                                .parseOldCourseEntity(responseEntity);
                        ConfirmCourseDialogEntity upsetCourseEntity = mCourseHttpResponseParser.parseUpsetCourseEntity
                                (responseEntity);
                        StringBuilder hintsb = new StringBuilder();
                        List<StudyChapterTaskEntity> data = new ArrayList<>();
                        // The old plan is added at index 0 whatever it parsed to, so the list has
                        // at least one element even with no alternatives. For example, one old
                        // plan and two alternatives give a three-item list with the old plan
                        // first.
                        data.add(oldPlanStudyChapterTaskEntity);
                        List<StudyChapterTaskEntity> studyChapterTaskEntityList = mCourseHttpResponseParser
                                .parseChangePlanList(responseEntity, hintsb);
                        // A null or empty alternatives list leaves only the old plan.
                        if (studyChapterTaskEntityList != null && !studyChapterTaskEntityList.isEmpty()) {
                            data.addAll(studyChapterTaskEntityList);
                        }
                        String hint = "";
                        // The hint defaults to "", so the view never receives null; it is taken
                        // from hintsb only if the parser appended to it.
                        if (!TextUtils.isEmpty(hintsb)) {
                            hint = hintsb.toString();
                        }
                        mView.onGetAlternativePlanListSuccess(data, upsetCourseEntity, hint);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        // Both failure paths use code 1 and pass the network or server message.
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
    public void isSelectedPlanCouldChange(CourseInfoHttpManager courseHttpManager, String stuCourseId, String
            oldPlanId, String newPlanId) {
        courseHttpManager.isSelectedPlanCouldChange(stuCourseId, oldPlanId, newPlanId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                AdjustCoursePlanEntity entity = mCourseHttpResponseParser.parseAdjustCoursePlanEntity(responseEntity);
                // A null parse becomes a failure with a fixed empty-data message, so the view
                // still gets an answer.
                if (entity != null) {

                    mView.onGetIsPlanCouldChangeSuccess(entity);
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
                // super runs first, then the server's error message goes to the view.
                super.onPmError(responseEntity);
                mView.onGetIsPlanCouldChangeFailure(responseEntity.getErrorMsg());

            }
        });
    }


}

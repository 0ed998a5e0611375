/*
 * Presenter for the teaching-plan change screen that issues requests through the
 * CourseInfoHttpManager passed into each call and parses replies with one shared
 * CourseInfoHttpResponseParser. Each call reports back to the View given at construction. Both
 * methods follow the same pattern. On success the reply is parsed and forwarded. A server error
 * (onPmError) or a transport failure (onPmFailure) first runs the base callback handling, then
 * reports failure with the message from that path. The HTTP manager is not stored, so every
 * request uses whatever manager the caller supplies.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CourseChangePlanListFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseStatusEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http.CourseInfoHttpResponseParser;

import java.util.List;

/**
 *修改教学计划列表页面
 */
public class CourseChangePlanListFragmentPresenter implements CourseChangePlanListFragmentContract.Presenter {

    /**
     * Created once in the constructor and reused by every callback this presenter creates.
     */
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;
    private CourseChangePlanListFragmentContract.View mView;
    public CourseChangePlanListFragmentPresenter(CourseChangePlanListFragmentContract.View view) {
        mView = view;
        this.mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    @Override
    public void getCourseChangePlanList(CourseInfoHttpManager courseHttpManager, String vStuCourseID) {
        // Results arrive only through the anonymous callback, so the View is reached
        // asynchronously from whichever path the HTTP layer invokes.
        courseHttpManager.getCourseChangePlanList(vStuCourseID, new HttpCallBack(){
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A fresh builder per response. The same instance goes to the parser and then to
                // the View, so any text the parser appends reaches the View alongside the list.
                StringBuilder stringBuilder = new StringBuilder();
                List<StudyChapterTaskEntity> studyChapterTaskEntityList = mCourseHttpResponseParser.parserChangeCoursePlanList(responseEntity, stringBuilder);
                // The list is forwarded without a null check, unlike the other call here. The View
                // receives exactly what the parser returned.
                mView.onGetChangePlanListSuccess(studyChapterTaskEntityList, stringBuilder);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Code 1 is used for both server errors and transport failures, so the View cannot
                // tell them apart by code.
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
    public void isChangeStuPlan(CourseInfoHttpManager courseHttpManager, String vStuCourseID, String replacePlanID) {
        // The success path parses the reply into an AdjustCourseStatusEntity.
        courseHttpManager.isChangeStuPlan(vStuCourseID, replacePlanID, new HttpCallBack(){
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                AdjustCourseStatusEntity adjustCourseStatusEntity = mCourseHttpResponseParser.parseAdjustCourseStatusEntity(responseEntity);
                // A null parse result is treated as failure instead of being passed on, so the
                // View's success handler only ever sees a parsed entity.
                if (null != adjustCourseStatusEntity) {
                    mView.onGetIsChangeStuPlanSuccess(adjustCourseStatusEntity);
                } else {
                    mView.onGetIsChangeStuPlanFailure("数据解析异常！");

                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
               super.onPmError(responseEntity);
                // This failure callback takes only a message, with no code, unlike the list call
                // above.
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

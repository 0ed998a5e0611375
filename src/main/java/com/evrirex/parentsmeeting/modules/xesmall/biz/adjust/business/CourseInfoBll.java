/*
 * Runs the course-adjust network calls for the study-center screens, and each call follows the
 * same steps. It posts a loading state, reads the signed-in user's enstu id from UserBll and hands
 * the request to CourseInfoHttpManager. On success it posts the success state and notifies the
 * caller's AbstractBusinessDataCallBack. All parsing goes through one
 * CourseInfoHttpResponseParser, created with the manager in the constructor, and only
 * adjustDataInfo checks the parsed result for emptiness before calling back.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http.CourseInfoHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

/**
 * 课程调课业务
 */
public class CourseInfoBll extends BaseBll {

    private CourseInfoHttpManager mCourseHttpManager;
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;

    public CourseInfoBll(Context context) {
        super(context);
        // Both helpers live as long as this object and are reused by every request; the manager
        // reads mContext only after super(context) has run.
        mCourseHttpManager = new CourseInfoHttpManager(mContext);
        mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    DataLoadEntity finaldataLoadEntity;


    /**
     * 获取调课数据（包括老课程信息以及新课程列表信息）
     */
    public void adjustDataInfo(String courseId, String stuCourseID, final AbstractBusinessDataCallBack callBack) {
        // The load state is bound to the adjust dialog's error layout id and given the
        // mall_course_adjust_empty tip for the empty case.
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id
                .rl_study_center_dialog_adjust_error, 1);
        dataLoadEntity.setDataIsEmptyTip(R.string.mall_course_adjust_empty);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        // Precondition: UserBll must already hold the user info, because its enstu id is read
        // straight away.
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mCourseHttpManager.getAdjustCourseInfo(myUserInfoEntity.getEnstuId(), courseId, stuCourseID,
                new HttpCallBack(dataLoadEntity) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                AdjustCourseEntity entity = mCourseHttpResponseParser.adjustCourseInfoParser(responseEntity);
                // If the parsed entity is empty, the empty state is posted and callBack is not
                // called, so the caller only hears about usable data.
                if(!isEmpty(entity)) {
                    postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                    callBack.onDataSucess(entity);
                }else{
                    postDataLoadEvent(mDataLoadEntity.dataIsEmpty());
                }
            }
        });
    }


    /**
     * 请求调课
     *
     * @param vStuCourseID
     * @param oldGroupId
     * @param newGroupId
     * @param newClassId
     * @param capterId
     * @param callBack
     */
    public void requestAdjustCourse(final String vStuCourseID, String oldGroupId, String newGroupId, String newClassId,
                                    final String capterId, final AbstractBusinessDataCallBack callBack) {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        // A usage entry keyed "adjustCourse" is recorded before the request is sent, whatever the
        // request's outcome.
        BaseCacheData.addUmsData("adjustCourse", "学习中心调课");
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mCourseHttpManager.requestAdjustCourse(myUserInfoEntity.getEnstuId(), vStuCourseID, oldGroupId, newGroupId,
                newClassId,
                new HttpCallBack(dataLoadEntity) {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {

                        // Success carries no payload; the caller only learns that the adjustment
                        // went through.
                        postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                        callBack.onDataSucess();
                    }

                    // Error and failure are overridden with empty bodies, so neither the base
                    // HttpCallBack handling nor callBack runs for them.
                    @Override
                    public void onPmError(ResponseEntity responseEntity) {

                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {

                    }
                });
    }

    public void changePlanList(String stuCourseId, final AbstractBusinessDataCallBack callBack) {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mCourseHttpManager.changePlanList(myUserInfoEntity.getEnstuId(), stuCourseId, new HttpCallBack
                (dataLoadEntity) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The success state is posted before parsing, so it is sent even if parsing then
                // throws.
                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                StringBuilder hintsb = new StringBuilder();
                // The parser receives hintsb, to which it may append hint text alongside the list,
                // and both go to the callback together.
                List<StudyChapterTaskEntity> studyChapterTaskEntityList = mCourseHttpResponseParser.parserchangePlanList(responseEntity, hintsb);
                callBack.onDataSucess(studyChapterTaskEntityList, hintsb);

            }
        });
    }

    public void changePlan(String stuCourseId, String oldPlanId, String newPlanId, final AbstractBusinessDataCallBack callBack) {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mCourseHttpManager.changePlan(myUserInfoEntity.getEnstuId(), stuCourseId, oldPlanId, newPlanId, new HttpCallBack
                (dataLoadEntity) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // As in requestAdjustCourse, success is reported with no data, while error and
                // failure are left to the base HttpCallBack.
                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                callBack.onDataSucess();
            }
        });
    }

}

/*
 * Sends the exercise module's course requests through one ExerciseRequest built from the
 * constructor's context. getCourseInfo and saveSelectCourse each post a loading event and then
 * make the request. On success they post a finished event and call the caller's callback, and
 * failures are left to HttpCallBack's own handling. uploadHasEnter reports the exercise mode with
 * no loading state and ignores the reply.
 */
package com.evrirex.parentsmeeting.modules.exercise.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseCourseInfo;
import com.evrirex.parentsmeeting.modules.exercise.http.ExerciseRequest;
import com.evrirex.ui.dataload.DataLoadEntity;

public class ExerciseBll extends BaseBll {

    private ExerciseRequest mRequest;

    public ExerciseBll(Context context) {
        super(context);
        mRequest = new ExerciseRequest(context);
    }

    /**
     * 获取科目信息
     * @param loadEntity
     * @param callBack
     */
    public void getCourseInfo(final DataLoadEntity loadEntity, final AbstractBusinessDataCallBack callBack) {
        // The begin-loading event is posted before the request starts, so it always comes before
        // the success event posted in onPmSuccess.
        postDataLoadEvent(loadEntity.beginLoading());
        mRequest.requestCourseInfo(new HttpCallBack(loadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Parsing happens before the success event, so if fastjson throws, onPmSuccess
                // exits by exception and neither the success event nor the callback runs.
                ExerciseCourseInfo exerciseCourseInfo = JSON.parseObject(responseEntity.getJsonObject().toString(), ExerciseCourseInfo.class);
                postDataLoadEvent(loadEntity.webDataSuccess());
                callBack.onDataSucess(exerciseCourseInfo);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Both overrides only delegate, so failure and error reporting is whatever
                // HttpCallBack does with loadEntity.
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }

    /**
     * 保存科目选择
     * @param courseId
     * @param versionId
     * @param gradeId
     * @param subjectId
     * @param callBack
     */
    public void saveSelectCourse(String courseId, String versionId, String gradeId,
                                 String subjectId, final AbstractBusinessDataCallBack callBack) {
        // Unlike getCourseInfo, this method builds its own load entity from the stored context
        // instead of taking one from the caller.
        final DataLoadEntity loadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(loadEntity.beginLoading());
        mRequest.requestSelectCourse(courseId, versionId, gradeId, subjectId,
                new HttpCallBack(loadEntity) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        postDataLoadEvent(loadEntity.webDataSuccess());
                        // The callback gets no payload; only the fact of success is passed on.
                        callBack.onDataSucess();
                    }
                });
    }

    public void uploadHasEnter(int exerciseMode) {
        mRequest.requestEnterCamera(exerciseMode, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

            }
        });
    }
}

/*
 * Requests study-center data for the logged-in user through StudyHttpManager, parses it with
 * StudyHttpResponseParser and broadcasts the results as EventBus events instead of returning them.
 * Each request reads the user's enstuId from UserBll at call time. Course tasks report failures as
 * a refresh-error event, the out-of-course list reports them as toasts, and the server-time
 * request only logs what it gets back.
 */
package com.evrirex.parentsmeeting.modules.studycenter.business;

import android.content.Context;

import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyOutOfCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.event.StudyEvent;
import com.evrirex.parentsmeeting.modules.studycenter.http.StudyHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.http.StudyHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class StudyBll extends BaseBll {
    private StudyHttpManager mStudyHttpManager;
    private StudyHttpResponseParser mStudyHttpResponseParser;

    public StudyBll(Context context) {
        super(context);
        mStudyHttpManager = new StudyHttpManager(context);
        mStudyHttpResponseParser = new StudyHttpResponseParser();
    }

    /**
     * 获取学科列表的业务逻辑
     *
     * @param dataLoadEntity
     */
    public void getCourseTasklist(final DataLoadEntity dataLoadEntity) {
        // The loading state is posted before the user id is read and the request is sent.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        mStudyHttpManager.requestCourseTaskList(enstuId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                List<StudyCenterEntity> studyEntityList = mStudyHttpResponseParser.courseTaskListParser
                        (responseEntity);
                if (dataLoadEntity != null) {
                    // Success is posted to the page before the result event, whether or not the
                    // list has tasks.
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                // Only the first entry's task list decides the event. A first entry with no tasks
                // gives the no-course event even if later entries have tasks.
                if (!isEmpty(studyEntityList.get(0).getLstCourseTaskEntity())) {
                    EventBus.getDefault().post(new StudyEvent.OnStudyTaskListShowEvent(studyEntityList));
                } else {
                    EventBus.getDefault().post(new AppEvent.OnStudyNoCourseEvent());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Transport failures and server errors both end in the same refresh-error event,
                // so subscribers can't tell them apart.
                EventBus.getDefault().post(new StudyEvent.OnRefreshErrorEvent());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                EventBus.getDefault().post(new StudyEvent.OnRefreshErrorEvent());
            }
        });
    }

    /**
     * 获取课程外的列表
     *
     * @param dataLoadEntity
     */

    public void getOutOfCourseList(final DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        mStudyHttpManager.getOutOfCourseAllList(enstuId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                List<StudyOutOfCourseEntity> studyOutOfCourseEntityList = mStudyHttpResponseParser
                        .outofCourseListParser
                                (responseEntity);
                // Only the first entry's task list is checked, and the data event is posted only
                // when that list is non-empty. This method posts no webDataSuccess of its own.
                if (!isEmpty(studyOutOfCourseEntityList.get(0).getLstCourseTaskEntity(), dataLoadEntity)) {
                    EventBus.getDefault().post(new StudyEvent.OnGetOutOfCourseDataEvent(studyOutOfCourseEntityList));
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failures are shown to the user as a toast with the failure message, with no
                // event posted.
                XesToastUtils.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesToastUtils.showToast(responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * 获取服务器时间并打印日志
     */

    public void getServerTime() {
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        // No DataLoadEntity is passed, so this request drives no page loading state. Its result is
        // only written to the log.
        mStudyHttpManager.getServerTime(enstuId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                logger.d("onPmSuccess:responseEntity=" + responseEntity.getJsonObject());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Both overrides simply delegate to the base handling.
                super.onPmError(responseEntity);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }
        });
    }

}

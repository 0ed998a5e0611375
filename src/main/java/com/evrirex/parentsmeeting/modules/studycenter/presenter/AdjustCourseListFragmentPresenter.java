/*
 * Drives the adjust-course list page through two separate requests: loading the old-versus-new
 * lesson data for a subject group, subject and grade, and checking whether a student's chosen
 * change plan can be saved. Both go through the caller's http manager and use one parser made in
 * the constructor. Each callback turns a parsed entity into a success call on the view and every
 * other outcome into a failure call. The loading path also tags its failures with a number, so the
 * view can tell an empty result from an error.
 */
package com.evrirex.parentsmeeting.modules.studycenter.presenter;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.contract.AdjustCourseListFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpResponseParser;

/**
 * 调课列表页（新旧课时对比）
 */
public class AdjustCourseListFragmentPresenter implements AdjustCourseListFragmentContract.Presenter {

    private AdjustCourseListFragmentContract.View mView;
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;

    public AdjustCourseListFragmentPresenter(AdjustCourseListFragmentContract.View view) {
        mView = view;
        mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    @Override
    public void getAdjustCourseData(CourseInfoHttpManager courseInfoHttpManager,
                                    String subjectGroup, String subjectId, String gradeId) {
        courseInfoHttpManager.getAdjustCourseData(subjectGroup, subjectId, gradeId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A null parse is sent with code 2 and a localized no-data string from application
                // resources. Server errors and transport failures below use code 1 instead, so the
                // view can show an empty state rather than an error.
                AdjustCourseEntity adjustCourseEntity = mCourseHttpResponseParser.parseAdjustCourseData(responseEntity);
                if (adjustCourseEntity != null) {
                    mView.getAdjustCourseDataSuccess(adjustCourseEntity);
                } else {
                    mView.getAdjustCourseDataFailure(2, ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_no_data));
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.getAdjustCourseDataFailure(1, responseEntity.getErrorMsg());
            }


            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mView.getAdjustCourseDataFailure(1, msg);
            }
        });
    }

    @Override
    public void checkSaveChangeStuCourse(CourseInfoHttpManager courseInfoHttpManager, String uniqueId,
                                         String stuId, String mChangePlanId) {
        courseInfoHttpManager.checkSaveChangeStuCourse(uniqueId, stuId, mChangePlanId, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // This uses a different parser method from the loading path, though both return an
                // AdjustCourseEntity. A null result falls back to a localized fetch-failed string
                // and carries no code.
                AdjustCourseEntity adjustCourseEntity = mCourseHttpResponseParser.checkOldAndNewCourseParser(responseEntity);
                if (adjustCourseEntity != null) {
                    mView.checkSaveStuCourseSuccess(adjustCourseEntity);
                } else {
                    mView.checkSaveStuCourseFailure(ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_get_data_fail));
                }
            }

            // Unlike getAdjustCourseData, the failure calls here pass only a message, and the
            // transport failure's msg is forwarded unchanged.
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mView.checkSaveStuCourseFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.checkSaveStuCourseFailure(responseEntity.getErrorMsg());
            }
        });
    }
}

/*
 * Loads one page of the student's change-course list and fetches the change-type options for a
 * single course, passing each result to the view. Unlike the other presenters, it works through
 * CourseHttpManager rather than CourseInfoHttpManager. It follows the same pattern: parse in the
 * success callback, then route null results, server errors and transport failures to the view's
 * failure methods. The parser is made in the constructor and used by both callbacks.
 */
package com.evrirex.parentsmeeting.modules.studycenter.presenter;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CrossDifficultyFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseOptionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpResponseParser;
import com.evrirex.ui.dataload.PageDataLoadEntity;

/**
 * 课程难度
 */
public class CourseDifficultyFragmentPresenter implements CrossDifficultyFragmentContract.Presenter {

    private CrossDifficultyFragmentContract.View mView;
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;

    public CourseDifficultyFragmentPresenter(CrossDifficultyFragmentContract.View view) {
        mView = view;
        mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    @Override
    public void getStuChangeCourseList(CourseHttpManager courseHttpManager,
                                       int pageIndex, PageDataLoadEntity pageDataLoadEntity) {
        // Only the page index is passed on to the request.
        courseHttpManager.getStuChangeCourseList(pageIndex, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CrossDifficultyCourseEntity crossDifficultyCourseEntity = mCourseHttpResponseParser.parseStuChangeCourseEntity(responseEntity);
                if (crossDifficultyCourseEntity != null) {
                    mView.getStuChangeCourseListSuccess(crossDifficultyCourseEntity);
                } else {
                    // A null parse is sent with code 2 and the localized no-data string, while
                    // errors and transport failures below use code 1. This lets the view show an
                    // empty page rather than an error.
                    mView.getStuChangeCourseListFailure(2, ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_no_data));
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.getStuChangeCourseListFailure(1, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mView.getStuChangeCourseListFailure(1, msg);
            }
        });
    }

    @Override
    public void getChangeCourseType(CourseHttpManager courseHttpManager, String courseId) {
        courseHttpManager.getChangeCourseType(courseId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // When this parse returns null, the view gets the response's own error text rather
                // than a fixed string.
                AdjustCourseOptionEntity crossDifficultyOptionEntity = mCourseHttpResponseParser.parseChanegCourseTypeEntity(responseEntity);
                if (crossDifficultyOptionEntity != null) {
                    mView.getChangeCourseTypeSuccess(crossDifficultyOptionEntity);
                } else {
                    mView.getChangeCourseTypeFailure(responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Failures from this method carry no code, matching the view's single-argument
                // failure callback.
                mView.getChangeCourseTypeFailure(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mView.getChangeCourseTypeFailure(msg);
            }
        });
    }
}

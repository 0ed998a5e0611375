/*
 * Presenter for the course-difficulty screen with two independent requests: a paged list of
 * changeable courses and the change types allowed for one student course. Each request goes
 * through the CourseHttpManager passed to that call. The reply is parsed by a parser created once
 * in the constructor, and the result goes to the View supplied at construction. The list request
 * reports failure with a numeric code. It uses 1 when the server or network fails and 2 when the
 * reply parses to nothing, while the type request reports only a message.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CrossDifficultyFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseOptionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http.CourseInfoHttpResponseParser;
import com.evrirex.ui.dataload.PageDataLoadEntity;

public class CourseDifficultyFragmentPresenter implements CrossDifficultyFragmentContract.Presenter {
    private CrossDifficultyFragmentContract.View mView;

    /**
     * Shared by both requests' callbacks. Created once and never replaced.
     */
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;
    public CourseDifficultyFragmentPresenter(CrossDifficultyFragmentContract.View view) {
        mView = view;
        this.mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    @Override
    public void getStuChangeCourseList(CourseHttpManager httpManager, int curpage, PageDataLoadEntity dataLoadEntity) {
        // Only the page number reaches the request. The dataLoadEntity parameter is not handed to
        // this callback.
        httpManager.getStuChangeCourseList(curpage, new HttpCallBack(){

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CrossDifficultyCourseEntity entity = mCourseHttpResponseParser.parseStuChangeCourseEntity(responseEntity);
                if (null != entity) {
                    mView.getStuChangeCourseListSuccess(entity);
                } else {
                    // Code 2 separates an empty parse result from the code-1 error paths. Its
                    // message comes from the application's string resources through
                    // ContextManager.
                    mView.getStuChangeCourseListFailure(2, ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_no_data));

                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Code 1 with the server's own error text.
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
    public void getChangeCourseType(CourseHttpManager httpManager, String stuCouId) {
        httpManager.getChangeCourseType(stuCouId, new HttpCallBack(){

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Parsed with the change-type parser. A null result means the reply could not be
                // turned into an AdjustCourseOptionEntity.
                AdjustCourseOptionEntity entity = mCourseHttpResponseParser.parseChanegCourseTypeEntity(responseEntity);
                if (entity != null) {
                    mView.getChangeCourseTypeSuccess(entity);
                } else {
                    // On a null parse, the message is taken from the successful response entity
                    // itself instead of a fixed string.
                    mView.getChangeCourseTypeFailure(responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.getChangeCourseTypeFailure(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // The transport message is passed on unchanged.
                mView.getChangeCourseTypeFailure(msg);
            }
        });
    }
}

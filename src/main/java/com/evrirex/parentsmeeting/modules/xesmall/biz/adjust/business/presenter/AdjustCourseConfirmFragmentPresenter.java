/*
 * Presenter that sends one course-adjust request and reports the outcome to its view. On success
 * the view gets a parsed AdjustCourseResultEntity; on a null parse, a server error or a network
 * failure it gets a message. The HTTP manager is passed in with each call rather than held, while
 * the parser is created once per presenter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.contract.AdjustCourseConfirmFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http.CourseInfoHttpResponseParser;

public class AdjustCourseConfirmFragmentPresenter implements AdjustCourseConfirmFragmentContract.Presenter {

    private AdjustCourseConfirmFragmentContract.View mView;
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;

    public AdjustCourseConfirmFragmentPresenter(AdjustCourseConfirmFragmentContract.View view) {
        mView = view;
        mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    @Override
    public void requestAdjustCourse(CourseInfoHttpManager courseHttpManager, String vStuCourseID,
                                    String newCourseId, String classId) {

        courseHttpManager.requestAdjustCourse(vStuCourseID, newCourseId, classId,
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        AdjustCourseResultEntity entity = mCourseHttpResponseParser.parseAdjustCourseResultEntity
                                (responseEntity);
                        // A response that parses to null counts as a failed adjustment with a
                        // fixed message, so the view gets a failure rather than no answer.
                        if (entity != null) {
                            mView.requestAdjustCourseSuccess(entity);
                        } else {
                            mView.requestAdjustCourseFailure("调课失败！");
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // super runs first, so the base class's own error handling happens before
                        // the view is told; the view then gets the server's error message.
                        super.onPmError(responseEntity);
                        mView.requestAdjustCourseFailure(responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // On a network failure, HttpCallBack's message goes straight to the view.
                        super.onPmFailure(error, msg);
                        mView.requestAdjustCourseFailure(msg);
                    }
                });
    }

}

/*
 * Presenter for the course-adjust list screen, with two requests. One loads the adjustable courses
 * for a student course, time and period. The other checks whether a chosen course and class can be
 * saved. Each response is parsed with the presenter's own CourseInfoHttpResponseParser and
 * reported to the view as a success entity or a failure message, and the HTTP manager comes in
 * with every call. Failure text for empty results is read from the application's resources through
 * ContextManager.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.contract.AdjustCourseListFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http.CourseInfoHttpResponseParser;

public class AdjustCourseListFragmentPresenter implements AdjustCourseListFragmentContract.Presenter {

    private AdjustCourseListFragmentContract.View mView;
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;

    public AdjustCourseListFragmentPresenter(AdjustCourseListFragmentContract.View view) {
        mView = view;
        mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    @Override
    public void getAdjustCourseData(CourseInfoHttpManager courseHttpManager, String stuCouId, String timeId,
                                    String periodId) {

        courseHttpManager.getAdjustCourseData(stuCouId, timeId, periodId,
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        AdjustCourseEntity adjustCourseEntity = mCourseHttpResponseParser.parseAdjustCourseData
                                (responseEntity);
                        // Failure codes let the view tell cases apart: 2 means the response parsed
                        // to no data, and 1, used below, means a server error or a network
                        // failure.
                        if (adjustCourseEntity != null) {

                            mView.getAdjustCourseDataSuccess(adjustCourseEntity);
                        } else { //无数据时
                            // The text comes from the application's resources, so it can be read
                            // without holding a view context.
                            mView.getAdjustCourseDataFailure(2, ContextManager.getApplication().getResources()
                                    .getString(R.string.mall_cross_difficulty_no_data));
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
    public void checkSaveChangeStuCourse(CourseInfoHttpManager courseHttpManager, String stuCourseID, String
            courseId, String theClass) {
        courseHttpManager.checkSaveChangeStuCourse(stuCourseID, courseId, theClass,
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        AdjustCourseEntity entity = mCourseHttpResponseParser.checkOldAndNewCourseParser(responseEntity);
                        // A null result from checkOldAndNewCourseParser is reported with the
                        // get-data-fail string instead of a server message.
                        if (entity != null) {
                            mView.checkSaveStuCourseSuccess(entity);
                        } else {
                            mView.checkSaveStuCourseFailure(ContextManager.getApplication().getResources()
                                    .getString(R.string.mall_cross_difficulty_get_data_fail));
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // Unlike getAdjustCourseData, these failures carry no code; on a network
                        // failure the callback's msg is passed straight through.
                        super.onPmFailure(error, msg);
                        mView.checkSaveStuCourseFailure(msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        // super.onPmError runs before the view sees the server's error message,
                        // the same order used in every handler here.
                        mView.checkSaveStuCourseFailure(responseEntity.getErrorMsg());
                    }
                });
    }
}

/*
 * Requests the cross-difficulty target courses and the student's address and course info through
 * the passed CourseHttpManager, and forwards the results to the view. Both requests share one
 * CourseInfoHttpResponseParser. Each request has three outcomes: a parsed entity goes to the
 * success callback; a null parse result reports a localized no-data string; a transport failure or
 * server error reports its message. The view is held from construction and called on each of these
 * outcomes.
 */
package com.evrirex.parentsmeeting.modules.studycenter.presenter;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CrossDifficultyAdjustContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustAimCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StuAdressEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpResponseParser;
import com.evrirex.ui.dataload.PageDataLoadEntity;

import java.util.Map;

/**
 * Function:跨难度调整形式
 */

public class CrossDifficultyAdjustPresenter implements CrossDifficultyAdjustContract.Presenter {
    private CrossDifficultyAdjustContract.View mView;
    /**
     * Created once in the constructor and shared by both request callbacks.
     */
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;

    public CrossDifficultyAdjustPresenter(CrossDifficultyAdjustContract.View view) {
        mView = view;
        mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    @Override
    public void getChangeCourseList(CourseHttpManager courseHttpManager, Map<String, String> params, PageDataLoadEntity pageDataLoadEntity) {
        courseHttpManager.getChangeCourseList(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A null parse result counts as an empty answer rather than an error, so the view
                // gets code 2 with a localized no-data message. Transport failures and server
                // errors below use code 1.
                AdjustAimCourseEntity entity = mCourseHttpResponseParser.parseAdjustCourseCrossDifficultyEntity(responseEntity);
                if (entity != null) {
                    mView.getChangeCourseListSuccess(entity);
                } else {
                    mView.getChangeCourseListFailure(2, ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_no_data));
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // The base callback's failure handling runs first; only then is the view notified
                // with code 1 and the failure message.
                super.onPmFailure(error, msg);
                mView.getChangeCourseListFailure(1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // For a server-side error, the message carried in the response is passed through
                // unchanged.
                mView.getChangeCourseListFailure(1, responseEntity.getErrorMsg());
            }
        });
    }

    @Override
    public void getStuAddressAndCourseInfo(CourseHttpManager courseHttpManager, Map<String, String> params) {
        courseHttpManager.getStuAddressAndCourseInfo(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // This follows the same split as the course list, but the address failure callback
                // takes only a message. The no-data case and the error cases therefore differ only
                // in their text.
                StuAdressEntity entity = mCourseHttpResponseParser.parseStuAddressAndCourseInfoEntity(responseEntity);
                if (entity != null) {
                    mView.getStuAddressAndCourseInfoSuccess(entity);
                } else {
                    mView.getStuAddressAndCourseInfoFailure(ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_no_data));
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mView.getStuAddressAndCourseInfoFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.getStuAddressAndCourseInfoFailure(responseEntity.getErrorMsg());
            }
        });
    }


}

/*
 * Presenter for the course-difficulty adjustment screen that loads two things: the list of target
 * courses and the student's address with course details. Both calls send the caller-built
 * parameter map unchanged through the CourseHttpManager passed in. Replies are parsed by one
 * CourseInfoHttpResponseParser created in the constructor. On success, each parsed entity goes to
 * the View given at construction. A null parse, a server error or a transport failure each produce
 * that call's failure callback. Only the course-list failure carries a numeric code: 1 for server
 * or network problems and 2 for an empty parse.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CrossDifficultyAdjustContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustAimCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StuAdressEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http.CourseInfoHttpResponseParser;
import com.evrirex.ui.dataload.PageDataLoadEntity;

import java.util.Map;

/**
 *课程难度调整的数据处理
 */
public class CrossDifficultyAdjustPresenter implements CrossDifficultyAdjustContract.Presenter {
    private CrossDifficultyAdjustContract.View mView;

    /**
     * Created once and shared by every callback built in this presenter.
     */
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;
    public CrossDifficultyAdjustPresenter(CrossDifficultyAdjustContract.View view) {
        mView = view;
        this.mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    @Override
    public void getChangeCourseList(CourseHttpManager httpManager, Map<String, String> paramMap, PageDataLoadEntity mDataLoadEntity) {
        // The request receives only paramMap. The PageDataLoadEntity argument is not handed to
        // this callback.
        httpManager.getChangeCourseList(paramMap, new HttpCallBack(){

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                AdjustAimCourseEntity entity = mCourseHttpResponseParser.parseAdjustCourseCrossDifficultyEntity(responseEntity);
                if (entity!= null) {
                    mView.getChangeCourseListSuccess(entity);
                } else {
                    // An empty parse gets code 2 with the shared "no data" resource string, read
                    // through ContextManager at the time of the failure.
                    mView.getChangeCourseListFailure(2, ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_no_data));
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Code 1 covers both this transport failure and the server-error path below.
                mView.getChangeCourseListFailure(1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.getChangeCourseListFailure(1, responseEntity.getErrorMsg());
            }
        });
    }

    @Override
    public void getStuAddressAndCourseInfo(CourseHttpManager httpManager, Map<String, String> paramMap) {
        // Parameters are forwarded as given, so the caller decides which keys identify the student
        // and course.
        httpManager.getStuAddressAndCourseInfo(paramMap, new HttpCallBack(){
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                StuAdressEntity entity = mCourseHttpResponseParser.parseStuAddressAndCourseInfoEntity(responseEntity);
                if (null != entity) {
                    mView.getStuAddressAndCourseInfoSuccess(entity);
                } else {
                    // Uses the same "no data" resource string as the course list, but without a
                    // code, since this failure callback takes only a message.
                    mView.getStuAddressAndCourseInfoFailure(ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_no_data));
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
                // The server's error text goes straight to the View.
                mView.getStuAddressAndCourseInfoFailure(responseEntity.getErrorMsg());
            }
        });
    }
}

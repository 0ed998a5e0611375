/*
 * Loads the course list and its filter options through CourseListNewHttpManager, parses each
 * response with CourseHttpParser and reports to an AbstractBusinessDataCallBack. The list request
 * drives no loading UI. The filter request drives loading, success and error pages itself, through
 * DataLoadManager on the hosting activity, when it is given a DataLoadEntity and asked to show
 * loading.
 */
package com.evrirex.parentsmeeting.modules.xesmall.list.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListSiftEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.list.http.CourseListNewHttpManager;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

import java.util.Map;

public class CourseListNewBll extends BaseBll {

    private final CourseListNewHttpManager listHttpManager;
    private final CourseHttpParser courseHttpParser;

    public CourseListNewBll(Context mContext) {
        super(mContext);
        listHttpManager = new CourseListNewHttpManager(mContext);
        courseHttpParser = new CourseHttpParser();
    }

    /**
     * 获取课程列表
     */
    public void getAppCourseList(Map<String, String> params, final AbstractBusinessDataCallBack callBack) {
        listHttpManager.getAppCourseList(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A response that parses to null is turned into a failure with code 1 and a "no
                // course data" message, so the caller gets only the failure method in that case.
                CourseListEntity entity = courseHttpParser.parseCourseListEntity(responseEntity);
                if (entity != null) {
                    callBack.onDataSucess(entity);
                } else {
                    callBack.onDataFail(1, "暂无课程数据");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // A transport failure is code -1 here, while the filter request below uses code 1
                // for the same case.
                callBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // A server-side error forwards the response's status and error message.
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * 请求筛选列表数据
     */
    public void getAppCourseSift(Map<String, String> params, DataLoadEntity mDataLoadEntity, final boolean isShowLoading, final AbstractBusinessDataCallBack callBack) {
        // The same two conditions gate every later page change, so with no entity or with
        // isShowLoading false only the callback reacts.
        if (mDataLoadEntity != null && isShowLoading) {
            //请求前显示正在加载，保持父Activity的背景颜色
            mDataLoadEntity.setShowLoadingBackground(false);
            // The page state goes directly through DataLoadManager on mBaseActivity rather than
            // through postDataLoadEvent.
            DataLoadManager.newInstance().loadDataStyle(mBaseActivity, mDataLoadEntity.beginLoading());
        }
        listHttpManager.getAppCourseSift(params, new HttpCallBack(mDataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CourseListSiftEntity entity = courseHttpParser.parserAppCourseSift(responseEntity);
                if (entity != null) {
                    // A null parse result skips the callback, yet the success page below is still
                    // shown.
                    callBack.onDataSucess(entity);
                }
                if (mDataLoadEntity != null && isShowLoading) {
                    //显示加载成功的页面
                    DataLoadManager.newInstance().loadDataStyle(mBaseActivity, mDataLoadEntity.webDataSuccess());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (mDataLoadEntity != null && isShowLoading) {
                    //显示加载失败的页面
                    DataLoadManager.newInstance().loadDataStyle(mBaseActivity, mDataLoadEntity.webDataError(msg));
                }
                // The failure reaches the caller as code 1 with the failure message, after the
                // error page that carries the same message.
                callBack.onDataFail(1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (mDataLoadEntity != null && isShowLoading) {
                    //显示加载失败的页面
                    DataLoadManager.newInstance().loadDataStyle(mBaseActivity, mDataLoadEntity.webDataError());

                }
                // A server-side error shows the error page without a message, then forwards the
                // response's status and error message.
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }
}

/*
 * Loads public live course lists for a chosen grade, subject and live type, page by page, and
 * reports them to a caller-supplied AbstractBusinessDataCallBack as an
 * OnGetPublicLiveCourseListEvent. The event holds the whole accumulated list. changeQueryFilter,
 * refreshPublicLiveCourse and loadQueryMore each set the page counter and a merge mode, then call
 * getPublicLiveCourse, which sends the series lecture request for live type "2" and the plain list
 * request otherwise. Each request captures the live type and a query version, so its success
 * handler can drop answers for a filter that has since changed. Loading, empty and error states go
 * to a PageDataLoadEntity when one was set, otherwise to a lazily created DataLoadEntity;
 * getPublicLiveCourseSift separately loads the filter options into the shared CourseCacheData
 * list.
 */
package com.evrirex.parentsmeeting.modules.publiclive.business;

import android.content.Context;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.publiclive.data.CourseCacheData;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.modules.publiclive.event.PublicLiveCourseEvent;
import com.evrirex.parentsmeeting.modules.publiclive.http.PublicLiveCourseHttpManager;
import com.evrirex.parentsmeeting.modules.publiclive.http.PublicLiveCourseHttpResponseParser;
import com.evrirex.parentsmeeting.publiclive.R;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the current filter, page and merged list between requests; setBusinessDataCallBack must be
 * called before any list response arrives, because every list callback reports through it.
 */
public class PublicLiveCourseBll extends BaseBll {
    private String mQueryGradeId;
    private String mQuerySubjectId;
    private String mQueryLiveTypeId;
    /**
     * Page to request next: changeQueryFilter and refreshPublicLiveCourse set it to 1,
     * loadQueryMore raises it, and a failed load-more lowers it again.
     */
    public int mCurPage;
    private int mTotal;
    private PublicLiveCourseHttpManager mPublicLiveCourseHttpManager;
    private PublicLiveCourseHttpResponseParser mPublicLiveCourseHttpResponseParser;
    private String mStrFreeCourse = "所选学部没有直播信息";
    private AbstractBusinessDataCallBack businessDataCallBack;
    private int mStuGradlePosition;
    /**
     * Raised on every changeQueryFilter; a request copies it when sent, and its success handler
     * ignores the answer unless the copy still matches. Example: a request sent at version 3 that
     * answers after the user switched filters (now version 4) is discarded.
     */
    private int mQueryVersion;
    /**
     * When set, loading states go through PageDataLoadManager with this entity and dataLoadEntity
     * is never created; set it before the first load so that load's loading state appears here.
     */
    public void setPageDataLoadEntity(PageDataLoadEntity mPageDataLoadEntity) {
        this.mPageDataLoadEntity = mPageDataLoadEntity;
    }

    PageDataLoadEntity mPageDataLoadEntity;
    /**
     * Merge mode for the next successful page: 0 replaces the list (refresh), 1 appends (load
     * more), 2 follows a filter change, where the list was just cleared so the first page is taken
     * as is.
     */
    private int getDataType = 2;

    /**
     * Accumulated rows for the current filter; it may be swapped for the parsed list on refresh or
     * when empty, so callers should not keep a reference across loads.
     */
    List<PublicLiveCourseTwoEntity> mPublicCourseLst = new ArrayList<>();
    /**
     * Passed to the response parser with every page of the current filter; cleared whenever paging
     * restarts at page 1.
     */
    Map<String, String> mPublicCourseMap = new HashMap<>();
    /**
     * True only until the first request after construction or a filter change, so the full loading
     * state shows then and not on refresh or load more.
     */
    private boolean isFirst = true;
    /**
     * Callback for the non-series list request; getPublicLiveCourse fills isLoadMore, liveType and
     * queryVersion right after construction and before sending.
     */
    private class PublicHttpCallBack extends HttpCallBack {

        boolean isLoadMore;
        String liveType;
        int queryVersion;
        public PublicHttpCallBack(DataLoadEntity dataLoadEntity, boolean showTip) {
            super(dataLoadEntity, showTip);
        }

        public PublicHttpCallBack(PageDataLoadEntity pageDataLoadEntity){
            super(pageDataLoadEntity);
        }

        @Override
        public void onPmSuccess(ResponseEntity responseEntity) {
            // Drops a response for a filter the user has since switched away from, so it cannot
            // overwrite the list for the current filter.
            if(!liveType.equals(mQueryLiveTypeId) || queryVersion != mQueryVersion){
                return;
            }
            List<PublicLiveCourseTwoEntity> lstRecent = mPublicLiveCourseHttpResponseParser.publicLiveCourseListRecentParser(responseEntity, mPublicCourseMap, liveType);
            if (!isEmpty(lstRecent)) {
                if(mPageDataLoadEntity != null){
                    PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataSuccess());
                }else if(mDataLoadEntity != null && dataLoadEntity != null){
                    BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());
                }
                // Example: page 1 gave 10 rows; load more (mode 1) appends page 2's 10 rows for
                // 20, while a refresh (mode 0) replaces the list with the new page 1.
                if (getDataType == 0) {
                    mPublicCourseLst = lstRecent;
                } else {
                    if (mPublicCourseLst.isEmpty()) {
                        mPublicCourseLst = lstRecent;
                    } else {
                        mPublicCourseLst.addAll(lstRecent);
                    }
                }
                PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent event=new PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent(liveType,mPublicCourseLst);
                businessDataCallBack.onDataSucess(event);
                logger.d(  "onPmSuccess---success");
            } else{
                // onDataFail(2) also tells a page-entity caller, so a pull-down answered with an
                // empty page ends its refresh.
                if(mPageDataLoadEntity != null){
                    PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.dataIsEmpty());
                    businessDataCallBack.onDataFail(2,"列表为空");
                }else if(mDataLoadEntity != null  && dataLoadEntity != null){
                    BaseBll.postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                    businessDataCallBack.onDataFail(2,"列表为空");
                }
            }
        }

        /**
         * A network failure reports code 0 with the message, after rolling a load-more page back
         * so the same page is asked for next time.
         */
        @Override
        public void onPmFailure(Throwable error, String msg) {
            setPageIndex(isLoadMore);
            businessDataCallBack.onDataFail(0,msg);
            if(mPageDataLoadEntity != null){
                PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataError());
            }else if(mDataLoadEntity != null && dataLoadEntity != null){
                BaseBll.postDataLoadEvent(dataLoadEntity.webDataError());
            }
        }

        /**
         * A server-side error reports code 1 with the server's message, after the same page
         * rollback.
         */
        @Override
        public void onPmError(ResponseEntity responseEntity) {
            setPageIndex(isLoadMore);
            businessDataCallBack.onDataFail(1,responseEntity.getErrorMsg());
            if(mPageDataLoadEntity != null){
                PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
            }else if(mDataLoadEntity != null && dataLoadEntity != null){
                BaseBll.postDataLoadEvent(dataLoadEntity.webDataError(responseEntity.getErrorMsg()));
            }
        }
    }

    /**
     * Undoes loadQueryMore's increment after a failed page. Example: page 2 fails, mCurPage goes
     * from 2 back to 1, and the next loadQueryMore asks for 2 again.
     */
    private void setPageIndex(boolean isLoadMore){
        if(isLoadMore){
            mCurPage--;
        }
    }

    public String getQueryGradeId() {
        return mQueryGradeId;
    }

    public String getQuerySubjectId() {
        return mQuerySubjectId;
    }

    /**
     * Created on the first load only when no page entity is set, then reused; it stays null on the
     * page-entity path.
     */
    DataLoadEntity dataLoadEntity=null;
    boolean isMine;
    int id;

    public void setBusinessDataCallBack(AbstractBusinessDataCallBack businessDataCallBack) {
        this.businessDataCallBack = businessDataCallBack;
    }

    /**
     * id is passed as the first argument of every DataLoadEntity this class creates.
     */
    public PublicLiveCourseBll(Context context, boolean isMine, int id) {
        super(context);
        this.isMine=isMine;
        this.id=id;
        mPublicLiveCourseHttpManager = new PublicLiveCourseHttpManager(mContext);
        mPublicLiveCourseHttpResponseParser = new PublicLiveCourseHttpResponseParser();
    }

    /**
     * @param curGrade 所选年级
     * @param callBack 回调
     */
    public void getPublicLiveCourseSift(final int curGrade, final AbstractBusinessDataCallBack callBack) {

        // A fresh entity per call, so the filter screen's loading state is tracked apart from the
        // list's dataLoadEntity.
        DataLoadEntity mDataLoadEntity=new DataLoadEntity(id,1);
        mDataLoadEntity.setOverrideBackgroundColor(R.color.COLOR_FDFDFF);
        mDataLoadEntity.setShowLoadingBackground(false);
        DataLoadManager.newInstance().loadDataStyle(mBaseActivity, mDataLoadEntity.beginLoading());
        // The signed-in user's info must be available here, because its student id is read without
        // a check.
        MyUserInfoEntity myInfo = UserBll.getInstance().getMyUserInfoEntity();
        String enstuId=myInfo.getEnstuId();
        mPublicLiveCourseHttpManager.publicLiveCourseSift(enstuId, new HttpCallBack(mDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The parser fills the shared CourseCacheData filter list and returns a position
                // that the event carries beside it; the result goes to the callBack argument, not
                // to businessDataCallBack.
                mStuGradlePosition = mPublicLiveCourseHttpResponseParser.publicLiveCourseSiftParser(responseEntity, curGrade, CourseCacheData.mLstPublicLiveCourseFilterEntity);
                // If the filter list is empty, only the empty state is shown and callBack receives
                // nothing, just as on failure or error.
                if (!isEmpty(CourseCacheData.mLstPublicLiveCourseFilterEntity)) {
                    PublicLiveCourseEvent.OnPublicLiveCourseSiftDataEvent event=new  PublicLiveCourseEvent.OnPublicLiveCourseSiftDataEvent(CourseCacheData.mLstPublicLiveCourseFilterEntity,
                            mStuGradlePosition);
                    callBack.onDataSucess(event);
                    DataLoadManager.newInstance().loadDataStyle(mBaseActivity,mDataLoadEntity.webDataSuccess());
                } else {
                    DataLoadManager.newInstance().loadDataStyle(mBaseActivity,mDataLoadEntity.dataIsEmpty());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                DataLoadManager.newInstance().loadDataStyle(mBaseActivity,mDataLoadEntity.webDataError());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                DataLoadManager.newInstance().loadDataStyle(mBaseActivity,mDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
            }
        });
    }

    /**
     * 下拉加载直播列表分页
     */
    public void loadQueryMore() {
        // Raises the page before sending; setPageIndex lowers it again if this load fails.
        getDataType = 1;
        mCurPage++;
        getPublicLiveCourse(true);
    }

    /**
     * 刷新列表
     */
    public void refreshPublicLiveCourse() {
        // Restarts at page 1 in replace mode; the old list stays in memory until the new page
        // arrives and replaces it.
        getDataType = 0;
        mCurPage = 1;
        mPublicCourseMap.clear();
        getPublicLiveCourse(false);
    }

    /**
     * 切换学部或学科时调用
     * @param gradeId
     * @param subjectId
     */
    public void changeQueryFilter(String gradeId, String subjectId, String liveType) {
        logger.d( "changeQueryFilter:gradeId=" + gradeId + ",subjectId=" + subjectId);
        mQueryGradeId = gradeId;
        mQuerySubjectId = subjectId;
        mQueryLiveTypeId = liveType;
        // Raising the version makes any request still in flight for the old filter drop its
        // success response.
        mQueryVersion++;
        mCurPage = 1;
        getDataType = 2;
        mPublicCourseMap.clear();
        // Reset so that the new filter's first request shows the full loading state again.
        isFirst = true;
        mPublicCourseLst.clear();
        getPublicLiveCourse(false);
    }

    /**
     * changeQueryFilter must have run first, since mQueryLiveTypeId is compared with equals below.
     */
    public void getPublicLiveCourse(final boolean isLoadMore) {
        if (mPageDataLoadEntity==null){
            if(isFirst){
                isFirst = false;
                if(dataLoadEntity == null){
                    dataLoadEntity = new DataLoadEntity(id, 1);
                    dataLoadEntity.setShowLoadingBackground(false);
                }
                DataLoadManager.newInstance().loadDataStyle(mBaseActivity, dataLoadEntity.beginLoading());
            }
        }else {
            if(isFirst){
                isFirst = false;
                mPageDataLoadEntity.setShowLoadingBackground(false);
                PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.beginLoading());
            }
        }

        MyUserInfoEntity myInfo = UserBll.getInstance().getMyUserInfoEntity();
        final String enstuId = myInfo.getEnstuId();
        // Copied now so that the callback checks the filter as it was when sent, not as it is when
        // the answer arrives.
        final String liveType = mQueryLiveTypeId;
        final int queryVersion = mQueryVersion;

        // live type "2" is loaded through the series lecture request
        if (liveType.equals("2")){
            // This callback merges pages like PublicHttpCallBack but also shows a toast on failure
            // and error; on an empty page it only updates the loading view and logs, without
            // calling onDataFail.
            mPublicLiveCourseHttpManager.getSeriesLecture(enstuId, mQueryGradeId, mQuerySubjectId, mCurPage,liveType,
                    new HttpCallBack(dataLoadEntity) {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) {
                            if(!liveType.equals(mQueryLiveTypeId) || queryVersion != mQueryVersion){
                                return;//所选的不是当前
                            }
                            List<PublicLiveCourseTwoEntity> lstRecent = mPublicLiveCourseHttpResponseParser.publicLiveCourseListRecentParser(responseEntity, mPublicCourseMap, liveType);
                            if (!isEmpty(lstRecent)) {
                                if(mPageDataLoadEntity != null){
                                    PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataSuccess());
                                }else if(mDataLoadEntity != null && dataLoadEntity != null){
                                    DataLoadManager.newInstance().loadDataStyle(mBaseActivity,dataLoadEntity.webDataSuccess());
                                }
                                if (getDataType == 0) {
                                    mPublicCourseLst = lstRecent;
                                } else {
                                    if (mPublicCourseLst.isEmpty()) {
                                        mPublicCourseLst = lstRecent;
                                    } else {
                                        mPublicCourseLst.addAll(lstRecent);
                                    }
                                }
                                PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent event=new PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent(liveType,mPublicCourseLst);
                                businessDataCallBack.onDataSucess(event);
                                logger.d(  "onPmSuccess---success");
                            } else{
                                if(mPageDataLoadEntity != null){
                                    PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.dataIsEmpty());
                                }else if(mDataLoadEntity != null && dataLoadEntity != null){
                                    DataLoadManager.newInstance().loadDataStyle(mBaseActivity,dataLoadEntity.dataIsEmpty());
                                }
                                logger.d(  "onPmSuccess---successnodata");
                            }
                        }

                        @Override
                        public void onPmFailure(Throwable error, String msg) {
                            setPageIndex(isLoadMore);
                            XesToastUtils.showToast(mContext.getResources().getString(R.string.net_request_error));
                            businessDataCallBack.onDataFail(0,msg);
                            if(mPageDataLoadEntity != null){
                                PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataError());
                            }else if(mDataLoadEntity != null && dataLoadEntity != null){
                                DataLoadManager.newInstance().loadDataStyle(mBaseActivity,dataLoadEntity.webDataError());
                            }
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            // Runs the base HttpCallBack error handling before the toast and the
                            // failure report.
                            super.onPmError(responseEntity);
                            XesToastUtils.showToast(responseEntity.getErrorMsg());
                            businessDataCallBack.onDataFail(1,responseEntity.getErrorMsg());
                            setPageIndex(isLoadMore);
                            if(mPageDataLoadEntity != null){
                                PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                            }else if(mDataLoadEntity != null && dataLoadEntity != null){
                                DataLoadManager.newInstance().loadDataStyle(mBaseActivity,dataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                            }

                        }
                    });
        }else {
            // With a page entity the callback is built around it; otherwise it is built around
            // dataLoadEntity with false for showTip.
            if(mPageDataLoadEntity != null){
                mPageDataLoadEntity.setShowLoadingBackground(false);
                PublicHttpCallBack back = new PublicHttpCallBack(mPageDataLoadEntity);
                back.isLoadMore = isLoadMore;
                back.liveType = liveType;
                back.queryVersion = queryVersion;
                mPublicLiveCourseHttpManager.getPublicLiveCourseList(enstuId, mQueryGradeId,
                        mQuerySubjectId, mCurPage,liveType, back);
            }else{
                if(dataLoadEntity != null){
                    dataLoadEntity.setShowLoadingBackground(false);
                }
                PublicHttpCallBack back = new PublicHttpCallBack(dataLoadEntity,false);
                back.isLoadMore = isLoadMore;
                back.liveType = liveType;
                back.queryVersion = queryVersion;
                mPublicLiveCourseHttpManager.getPublicLiveCourseList(enstuId, mQueryGradeId,
                        mQuerySubjectId, mCurPage,liveType, back);
            }
        }
    }
}

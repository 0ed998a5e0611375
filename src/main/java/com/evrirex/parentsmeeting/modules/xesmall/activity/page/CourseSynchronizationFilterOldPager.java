/*
 * Loads and lists synchronization courses for one grade and subject under a set of filters, with
 * pull-to-refresh paging. initPageData stores new filter values and starts a fresh load, and
 * getCourseList sends the request with a status code. courseListCallBack then replaces or appends
 * the result, and fillData binds it to the list and decides whether more pages can be pulled. A
 * tap opens either a course detail screen or an advert URL in the browser module, and each load
 * and tap is logged to analytics. The filter fields, curPage and mAllCategoryEntity are shared by
 * all these steps.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseLiveSynchronizationAdvertItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseLiveSynchronizationItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseAllCategoryBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseAllCategoryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class CourseSynchronizationFilterOldPager extends BasePager<GradeEntity> {
    RelativeLayout rlCourseContent;
    PullToRefreshListView mRefreshListView;
    CommonAdapter<CourseDetailEntity> mCourseMallAdapter;
    /**
     * Page last loaded. It is reset to 1 on pull-down and on a new filter, and is raised by one
     * only when a load-more succeeds.
     */
    int curPage = 1;
    /**
     * Result currently shown; its course list is the adapter's data and the list that load-more
     * appends to.
     */
    CourseAllCategoryEntity mAllCategoryEntity;
    CourseAllCategoryBll courseAllCategoryBll;
    boolean mIsFirstPage = false;
    private PageDataLoadEntity mDataLoadEntity;


    String gradeId;
    String subjectId;
    String termId;
    String timeId;
    String timeSlotId;
    String difficultId;
    /**
     * Extra time filters, set through setNewTimeType, setNewTimeSlotId or initPageData; they are
     * sent with every request and compared in initPageData.
     */
    String timeType1;
    String timeSlot1;
    /**
     * initData and initListener are called here and need the views from initView to be set
     * already, since they use rlCourseContent and mRefreshListView. No request is made until
     * refresh or initPageData is called.
     */
    public CourseSynchronizationFilterOldPager(Context context, String gradeId, String termId, String subjectId, String difficultId, String timeId, String timeSlotId, boolean mIsFirstPage) {
        super(context);
        this.mIsFirstPage = mIsFirstPage;
        this.gradeId = gradeId;
        this.termId = termId;
        this.subjectId = subjectId;
        this.difficultId = difficultId;
        this.timeId = timeId;
        this.timeSlotId = timeSlotId;
        isFistPager = mIsFirstPage;
        initData();
        initListener();
    }

    boolean isFistPager = false;

    /**
     * Only the pager flagged as first reloads here, using the stored filters. Because these equal
     * the stored values, once a non-empty result is loaded the call only logs an exposure event
     * and sends no request.
     */
    public void refresh() {
        if (isFistPager) {
            initPageData(termId, difficultId, timeId, timeSlotId, timeType1, timeSlot1);
        }
    }

    /**
     * 传值需要
     * @param timeType1
     */
    public void setNewTimeType(String timeType1){
        // Stored without reloading. initPageData compares against this value, so setting it to the
        // value later passed there counts as no change.
        this.timeType1 = timeType1;
    }
    /**
     * 传值需要
     * @param timeSlot1
     */
    public void setNewTimeSlotId(String timeSlot1){
        this.timeSlot1 = timeSlot1;
    }

    @Override
    public View initView() {
        // The list stays hidden until fillData has data to show.
        mView = LayoutInflater.from(mContext).inflate(R.layout.pop_course_special_filter, null);

        rlCourseContent = (RelativeLayout) mView.findViewById(R.id.rl_page_course_special_content);
        mRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.ptr_page_course_special_list);
        mRefreshListView.setVisibility(View.GONE);
        return mView;
    }

    @Override
    public void initData() {
        courseAllCategoryBll = new CourseAllCategoryBll(mContext, "");
        // The load-state helper is made once, over the content layout, and is passed only with
        // first loads (status 3), so that the loading, error and empty tips show there.
        if (mDataLoadEntity == null) {
            rlCourseContent.setVisibility(View.VISIBLE);
            mDataLoadEntity = new PageDataLoadEntity(mView, rlCourseContent.getId(), 1)
                    .setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
    }

    @Override
    public void initListener() {
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 with status 1; pull-up uses status 2, which the
                // callback treats as an append.
                curPage = 1;
                getCourseList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getCourseList(2);
            }
        });
        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of the data, so position 1 maps to the first
                // course. An entry with neither an advert action nor a description is a course and
                // opens its detail screen. Any other entry opens its advert action as a URL,
                // logged with a different event when difficultId is "0".
                CourseDetailEntity mCourseDetailEntity = mAllCategoryEntity.getLstCourseDetail().get(position - 1);
                if (TextUtils.isEmpty(mCourseDetailEntity.getAdvertAction()) && TextUtils.isEmpty(mCourseDetailEntity.getAdvertDescription())) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1002006), position, mCourseDetailEntity.getCourseID(), gradeId, subjectId, FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                    CourseDetailMallActivity.intentTo(mContext, mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getGroupID(), mCourseDetailEntity.getClassID(), "courseSynchronizationFilter");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mCourseDetailEntity.getAdvertAction());
                    EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                    if ("0".equals(difficultId)) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1002007), gradeId, difficultId);
                    } else {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1002008), gradeId, difficultId);
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    public void initPageData(String termId, String difficultId, String timeId, String timeSlotId, String timeType1, String timeSrc1) {
        // When a non-empty result is loaded and all six filter values match the stored ones, only
        // the exposure event is logged and the list is kept. Otherwise the new values replace the
        // stored ones, paging restarts at 1 and a first load (status 3) runs.
        if (mAllCategoryEntity != null && mAllCategoryEntity.getLstCourseDetail() != null && mAllCategoryEntity.getLstCourseDetail().size() != 0) {
            if (TextUtils.equals(difficultId, this.difficultId) && TextUtils.equals(timeId, this.timeId) && TextUtils.equals(timeSlotId, this.timeSlotId) && TextUtils.equals(termId, this.termId)
            && TextUtils.equals(timeType1,this.timeType1) && TextUtils.equals(timeSrc1,this.timeSlot1)) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1002009), gradeId, subjectId, timeId, difficultId, termId, getUmsCourseIds(mAllCategoryEntity.getLstCourseDetail()), curPage, FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                return;
            }
        }
        this.termId = termId;
        this.timeId = timeId;
        this.timeSlotId = timeSlotId;
        this.difficultId = difficultId;
        this.timeType1 = timeType1;
        this.timeSlot1 = timeSrc1;
        curPage = 1;
        getCourseList(3);
    }

    AbstractBusinessDataCallBack courseListCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            // objData carries the result and the status the request was sent with.
            CourseAllCategoryEntity mLstCourseDetailEntity = (CourseAllCategoryEntity) objData[0];
            int reflashType = (int) objData[1];
            // Status 2 appends the new page to the shown list and counts the page; statuses 1 and
            // 3 replace the result. The event logs the ids of the whole list and of the page just
            // received.
            if (2 == reflashType) {
                curPage = curPage + 1;
                mAllCategoryEntity.getLstCourseDetail().addAll(mLstCourseDetailEntity.getLstCourseDetail());
            } else {
                mAllCategoryEntity = (CourseAllCategoryEntity) objData[0];
            }
            fillData();
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1002009), gradeId, subjectId, timeId, difficultId, termId, getUmsCourseIds(mAllCategoryEntity.getLstCourseDetail()), curPage, getUmsCourseIds(mLstCourseDetailEntity.getLstCourseDetail()), FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            mRefreshListView.onRefreshComplete();
            // An error status of 2 turns off pull-up and leaves only pull-down.
            if (errStatus == 2) {
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    };

    private void getCourseList(int status) {
        // Only first loads hide the list and pass the load-state helper; refreshes and load-more
        // keep the current list visible while they run.
        if (status != 3) {
            courseAllCategoryBll.getCourseSynchronizationFilterList(gradeId, termId, subjectId, difficultId, 1, curPage, status, timeId, timeSlotId,timeType1,  timeSlot1, "", null, courseListCallBack);
        } else {
            mRefreshListView.setVisibility(View.GONE);
            courseAllCategoryBll.getCourseSynchronizationFilterList(gradeId, termId, subjectId, difficultId, 1, curPage, status, timeId, timeSlotId,timeType1,  timeSlot1,"", mDataLoadEntity, courseListCallBack);
        }
    }

    private void fillData() {
        mRefreshListView.setVisibility(View.VISIBLE);
        // The adapter is created once, on the first result, and is later given the new list.
        // Entries with live type 1 use the course row and all others use the advert row.
        if (null == mCourseMallAdapter) {
            mCourseMallAdapter = new CommonAdapter<CourseDetailEntity>(mAllCategoryEntity.getLstCourseDetail(), 4) {
                @Override
                public AdapterItemInterface getItemView(Object type) {
                    if (1 == (int) type) {
                        return new CourseLiveSynchronizationItem(mContext);
                    } else {
                        return new CourseLiveSynchronizationAdvertItem(mContext);
                    }
                }

                @Override
                public Object getItemViewType(CourseDetailEntity t) {
                    return t.getLiveType();
                }
            };
            mRefreshListView.setAdapter(mCourseMallAdapter);
        } else {
            mCourseMallAdapter.updateData(mAllCategoryEntity.getLstCourseDetail());
        }
        mRefreshListView.onRefreshComplete();
        // Pull-up stays on only while fewer items are loaded than the total. For example, 20 of 25
        // keeps both directions; after a page brings it to 25, only pull-down remains.
        if (mAllCategoryEntity.getLstCourseDetail().size() >= mAllCategoryEntity.getTotal()) {
            mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * Joins course ids in list order with commas, so ids 101 and 102 give "101,102"; a null or
     * empty list gives an empty string.
     */
    public String getUmsCourseIds(List<CourseDetailEntity> list) {
        if (null != list && list.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (0 != i) {
                    sb.append(",");
                }
                sb.append(list.get(i).getCourseID());
            }
            return sb.toString();
        }
        return "";
    }
}

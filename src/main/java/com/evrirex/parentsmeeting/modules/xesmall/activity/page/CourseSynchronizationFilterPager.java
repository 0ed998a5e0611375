/*
 * Shows a pull-to-refresh list of courses filtered by grade, term, subject, difficulty and time
 * values, which it fetches through CourseAllCategoryBll. The filter values live in fields.
 * initPageData compares new values with them and requests page 1 only when something changed or no
 * list is cached, while pull-down, pull-up and onLogin call getCourseList directly. Every request
 * reports to the shared courseListCallBack, which stores or appends the result in
 * mAllCategoryEntity and calls fillData to bind the adapter and decide whether more pages may be
 * loaded. A tap opens either a course detail screen or an advert link in the browser module, and
 * list shows and clicks are logged to analytics.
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
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseCardItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseLiveSynchronizationAdvertItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseAllCategoryBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseAllCategoryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.FilterUmsDataUtils;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 筛选课程
 * <p>
 * Use:
 */
public class CourseSynchronizationFilterPager extends BasePager<GradeEntity> {

    /**
     * Drives the loading, empty and error states inside rlCourseContent. It is passed only with
     * the first-page query (mode 3), so refresh and load-more requests leave those states alone.
     */
    private PageDataLoadEntity mDataLoadEntity;
    //我的商品列表adapter
    CommonAdapter<CourseDetailEntity> mCourseMallAdapter;
    //我的商品列表业务bll
    CourseAllCategoryBll courseAllCategoryBll;
    //筛选参数
    String gradeId;

    String termId;

    String subjectId;

    String difficultId;

    String timeId;

    /**
     * timeType1, timeSlot1 and timeSort belong to the filter too. The first two are set through
     * setNewTimeType and setNewTimeSlotId, and all three are compared in initPageData and sent
     * with every request.
     */
    String timeSlotId;
    String timeType1;
    String timeSlot1;
    String timeSort;

    /**
     * When true, refresh() re-runs the current filter through initPageData; otherwise refresh()
     * does nothing.
     */
    boolean isFistPager;

    /**
     * Holds the list the adapter shows. It is replaced on a first load or pull-down and extended
     * on pull-up, and it stays null until the first successful response.
     */
    CourseAllCategoryEntity mAllCategoryEntity;
    //第几页
    int curPage = 1;

    RelativeLayout rlCourseContent;
    PullToRefreshListView mRefreshListView;

    boolean mIsFirstPage;

    /**
     * Stores the initial filter, then builds the load-state helper and the list listeners. Both
     * steps use rlCourseContent, mView and mRefreshListView from initView, so those views must
     * already exist at this point.
     */
    public CourseSynchronizationFilterPager(Context context, String gradeId, String termId, String subjectId, String difficultId,
                                            String timeId, String timeSlotId, boolean isFistPager) {
        super(context);
        mIsFirstPage = isFistPager;
        this.gradeId = gradeId;
        this.termId = termId;
        this.subjectId = subjectId;
        this.difficultId = difficultId;
        this.timeId = timeId;
        this.timeSlotId = timeSlotId;
        this.isFistPager = isFistPager;
        this.timeSort = timeSort;
        initData();
        initListener();
    }

    /**
     * This goes through initPageData with the stored values, so it requests data only when no
     * non-empty list is cached; otherwise it just logs the list.
     */
    public void refresh() {
        if (isFistPager) {
            initPageData(subjectId, termId, difficultId, timeId, timeSlotId, timeType1, timeSlot1, timeSort);
        }
    }

    /**
     * Reloads page 1 in refresh mode (1). That mode passes no load-state helper, so the current
     * list stays visible until the new data replaces it.
     */
    public void onLogin() {
        curPage = 1;
        getCourseList(1);
    }

    /**
     * Only stores the value. It takes effect on the next request, and initPageData will count a
     * later call with the same value as unchanged.
     */
    public void setNewTimeType(String tiemType) {
        this.timeType1 = tiemType;
    }

    public void setNewTimeSlotId(String timeSlot1) {
        this.timeSlot1 = timeSlot1;
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(
                R.layout.pop_course_special_filter, null);

        rlCourseContent = (RelativeLayout) mView.findViewById(R.id.rl_page_course_special_content);
        mRefreshListView = mView.findViewById(R.id.ptr_page_course_special_list);

        // The list starts hidden, and fillData shows it once data arrives.
        mRefreshListView.setVisibility(View.GONE);
        return mView;
    }

    @Override
    public void initData() {
        courseAllCategoryBll = new CourseAllCategoryBll(mContext, "");
        // The null check keeps a repeated initData call from replacing the load-state helper,
        // which targets rlCourseContent by its id.
        if (mDataLoadEntity == null) {
            rlCourseContent.setVisibility(View.VISIBLE);
            mDataLoadEntity = new PageDataLoadEntity(mView, rlCourseContent.getId(), 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
            mDataLoadEntity.setOverrideBackgroundColor(R.color.COLOR_FDFDFF);
        }
    }

    @Override
    public void initListener() {
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets the adapter's bury cache before page 1 is requested again.
                if (mCourseMallAdapter != null) {
                    mCourseMallAdapter.clearItemBuryCache();
                }
                curPage = 1;
                getCourseList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Mode 2 asks for more rows. The callback appends them and only then increments
                // curPage.
                getCourseList(2);
            }
        });

        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<CourseDetailEntity> listCourseDetail = mAllCategoryEntity.getLstCourseDetail();
                // The refresh header of the pull-to-refresh list takes position 0, so list indexes
                // are offset by one. For example, tapping the first course gives position 1 and
                // index 0.
                CourseDetailEntity detailEntity = listCourseDetail.get(position - 1);
                // An entry with neither an advert action nor an advert description counts as a
                // course and opens its detail page. Any other entry is an advert, and its action
                // is opened as a url in the browser module.
                if (TextUtils.isEmpty(detailEntity.getAdvertAction()) && TextUtils.isEmpty(detailEntity.getAdvertDescription())) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1002006), position, detailEntity.getCourseID(), gradeId, subjectId, FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                    CourseDetailMallActivity.intentTo(mContext, detailEntity.getCourseID(), detailEntity.getGroupID(), detailEntity.getClassID(), "courseSynchronizationFilter");
                    FilterUmsDataUtils.itemClickLog(mContext, gradeId, subjectId, position - 1, detailEntity, "1");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", detailEntity.getAdvertAction());
                    EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                    // Difficulty "0" and other values are logged under different event ids.
                    if ("0".equals(difficultId)) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1002007), gradeId, difficultId);
                    } else {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1002008), gradeId, difficultId);
                    }
                    //广告点击埋点
                    if ("2".equals(subjectId)) {
                        // Subject "2" selects a different advert click event id, and both events
                        // carry the advert action.
                        XrsBury.clickBury(mContext.getResources().getString(R.string.xesmall_click_02_05_009), gradeId, subjectId, detailEntity.getAdvertAction(), "", "1");
                    } else {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.xesmall_click_02_05_010), gradeId, subjectId, detailEntity.getAdvertAction(), "", "1");
                    }
                }
                // Runs for both courses and adverts, after the branch above.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCourseMallAdapter != null) {
            // Redraws the rows when the pager returns. The page start is then logged on every
            // resume.
            mCourseMallAdapter.notifyDataSetChanged();
        }
        FilterUmsDataUtils.filterListStartPv(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs the end of the list view with the current filter and whatever list is held, which
        // may still be null.
        FilterUmsDataUtils.filterListEndPv(mContext, gradeId, subjectId, difficultId, mAllCategoryEntity, "1");
    }

    /**
     * Skips the request and only logs when a non-empty list is cached and all eight filter values
     * equal the stored ones; TextUtils.equals treats two nulls as equal. Otherwise it stores the
     * new filters, restarts at page 1 and loads in mode 3, which hides the list and lets the
     * load-state helper show progress.
     */
    public void initPageData(String subjectId, String termId, String difficultId, String timeId, String timeSlotId, String timeType1, String timeSlot1, String timeSort) {
        if (mAllCategoryEntity != null && mAllCategoryEntity.getLstCourseDetail() != null && mAllCategoryEntity.getLstCourseDetail().size() != 0
                && TextUtils.equals(difficultId, this.difficultId)
                && TextUtils.equals(timeId, this.timeId)
                && TextUtils.equals(timeSlotId, this.timeSlotId)
                && TextUtils.equals(termId, this.termId)
                && TextUtils.equals(timeType1, this.timeType1)
                && TextUtils.equals(timeSlot1, this.timeSlot1)
                && TextUtils.equals(subjectId, this.subjectId)
                && TextUtils.equals(timeSort, this.timeSort)) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1002009), gradeId, subjectId, timeId, difficultId, termId, getUmsCourseIds(mAllCategoryEntity.getLstCourseDetail()), curPage, FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);//列表已请求到数据
            return;
        }
        this.termId = termId;
        this.timeId = timeId;
        this.timeSlotId = timeSlotId;
        this.difficultId = difficultId;
        this.timeType1 = timeType1;
        this.timeSlot1 = timeSlot1;
        this.subjectId = subjectId;
        this.timeSort = timeSort;
        curPage = 1;
        getCourseList(3);
    }

    AbstractBusinessDataCallBack courseListCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // objData[0] is the response entity, and objData[1] is the mode the request was made
            // with.
            CourseAllCategoryEntity mCourseAllCategory = (CourseAllCategoryEntity) objData[0];
            if (2 == (int) objData[1]) {//上拉加载
                // On load-more, the new rows are appended to the held list and curPage advances.
                // For example, 10 held rows plus 10 new ones give 20 rows and curPage 2. This path
                // needs mAllCategoryEntity from an earlier load.
                curPage += 1;
                mAllCategoryEntity.getLstCourseDetail().addAll(mCourseAllCategory.getLstCourseDetail());
            } else {//下拉刷新或首次加载
                mAllCategoryEntity = (CourseAllCategoryEntity) objData[0];
            }
            fillData();
            // Logs the ids of the whole held list and, separately, the ids of the page just
            // received.
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1002009), gradeId,
                    subjectId, timeId, difficultId, termId, getUmsCourseIds(mAllCategoryEntity.getLstCourseDetail()),
                    curPage, getUmsCourseIds(mCourseAllCategory.getLstCourseDetail()),
                    FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);//列表已请求到数据
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            mRefreshListView.onRefreshComplete();
            // Status 2 switches the list to pull-down only, so pull-up stops asking for more
            // pages.
            if (errStatus == 2) {
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    };

    /**
     * 获取课程列表
     *
     * @param startPage
     */
    private void getCourseList(int startPage) {
        if (startPage != 3) {//刷新
            // Modes 1 and 2 send no load-state helper, so the list stays on screen. Mode 3 hides
            // the list and lets mDataLoadEntity show loading, empty or error states. curPage is
            // sent as stored in every mode.
            courseAllCategoryBll.getCourseSynchronizationFilterList(gradeId, termId, subjectId, difficultId, 1, curPage, startPage, timeId, timeSlotId, timeType1, timeSlot1, timeSort, null, courseListCallBack);
        } else {//第一页查询
            mRefreshListView.setVisibility(View.GONE);
            courseAllCategoryBll.getCourseSynchronizationFilterList(gradeId, termId, subjectId, difficultId, 1, curPage, startPage, timeId, timeSlotId, timeType1, timeSlot1, timeSort, mDataLoadEntity, courseListCallBack);
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        mRefreshListView.setVisibility(View.VISIBLE);
        if (mCourseMallAdapter == null) {
            // Built once, on the first successful load. getItemViewType keys rows by live type:
            // type 1 becomes a course card and any other value an advert row.
            mCourseMallAdapter = new CommonAdapter<CourseDetailEntity>(mAllCategoryEntity.getLstCourseDetail(), 4) {
                @Override
                public AdapterItemInterface<CourseDetailEntity> getItemView(Object o) {
                    if (1 == (int) o) {
                        // CourseCardItem binds CourseMallEntity, the base of CourseDetailEntity.
                        return (AdapterItemInterface) new CourseCardItem(mContext);
                    } else {
                        return new CourseLiveSynchronizationAdvertItem(mContext);
                    }
                }

                @Override
                public Object getItemViewType(CourseDetailEntity courseDetailEntity) {
                    return courseDetailEntity.getLiveType();
                }

                @Override
                public void itemBuryShow(int position) {
                    super.itemBuryShow(position);
                    // Each shown row is also logged with the current grade and subject.
                    FilterUmsDataUtils.filterShowLog(mContext, gradeId, subjectId, position, mAllCategoryEntity, "1");
                }
            };
            mRefreshListView.setAdapter(mCourseMallAdapter);
        } else {
            // Later loads hand the new list to the existing adapter instead of rebuilding it.
            mCourseMallAdapter.updateData(mAllCategoryEntity.getLstCourseDetail());
        }
        mRefreshListView.onRefreshComplete();
        // 数据已全部加载，不再有上拉加载
        if (mAllCategoryEntity.getLstCourseDetail().size() >= mAllCategoryEntity.getTotal()) {
            // Once the held rows reach the reported total, for example 20 of 20, only pull-down
            // remains. With 10 of 25, BOTH turns pull-up back on.
            mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * Joins course ids with commas; for example, ids 101 and 102 give "101,102". A null or empty
     * list returns an empty string.
     */
    public String getUmsCourseIds(List<CourseDetailEntity> lstCourseDetail) {
        if (lstCourseDetail == null || lstCourseDetail.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < lstCourseDetail.size(); i++) {
            if (i != 0) {
                buffer.append(",");
            }
            buffer.append(lstCourseDetail.get(i).getCourseID());
        }
        return buffer.toString();
    }
}

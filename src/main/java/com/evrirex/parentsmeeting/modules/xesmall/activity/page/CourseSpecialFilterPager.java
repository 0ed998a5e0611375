/*
 * Shows a pull-to-refresh list of course cards filtered by grade, a subject ID and a time sort,
 * fetched page by page through CourseAllCategoryBll. getCourseList sends each request.
 * courseListCallBack replaces or appends to mAllCategoryEntity, and fillData binds the adapter and
 * sets whether load-more is offered. initPageData reloads only when the subject or sort differs
 * from the stored filter, and onLogin forces a page-1 reload. Besides row-click and load events,
 * it reports per-item exposure from the adapter. onResume and onPause bracket a page-view period
 * through FilterUmsDataUtils.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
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
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseCardItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseAllCategoryBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseAllCategoryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.FilterUmsDataUtils;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class CourseSpecialFilterPager extends BasePager<GradeEntity> {

    PullToRefreshListView mRefreshListView;
    CommonAdapter<CourseDetailEntity> mCourseMallAdapter;
    CourseAllCategoryEntity mAllCategoryEntity;
    RelativeLayout rlCourseContent;
    private PageDataLoadEntity mDataLoadEntity;
    MallSubjectEntity subjectEntity;
    CourseAllCategoryBll courseAllCategoryBll;
    int curPage = 1;
    boolean mIsFirstPage;
    String gradeId;
    /**
     * Sort key sent with every request; stays null until initPageData stores one.
     */
    String timeSort;
    /**
     * Subject filter actually sent with requests and analytics; subjectEntity, set only by the
     * first constructor, is not used for requests here.
     */
    String subjectId;

    public CourseSpecialFilterPager(Context context, String gradeId,
                                    MallSubjectEntity subjectEntity, boolean isFirstPage) {
        super(context);
        this.subjectEntity = subjectEntity;
        this.mIsFirstPage = isFirstPage;
        this.gradeId = gradeId;
        initData();
        if (isFirstPage) {
            // timeSort is still null here, so this first load uses a null sort and subject "0"; if
            // isFirstPage is false, subjectId stays null until initPageData is called.
            initPageData(timeSort, "0");
        }
        initListener();
    }

    public CourseSpecialFilterPager(Context context, String gradeId, String subjectId, boolean isFirstPage) {
        super(context);
        this.mIsFirstPage = isFirstPage;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        // initData must precede the first load and initListener because it creates the business
        // object and load-state helper they use.
        initData();
        if (isFirstPage) {
            initPageData(timeSort, subjectId);
        }
        initListener();
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.pop_course_special_filter, null);
        rlCourseContent = (RelativeLayout) mView.findViewById(R.id.rl_page_course_special_content);
        mRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.ptr_page_course_special_list);
        // The list starts hidden; fillData shows it, and each first-entry load hides it again.
        mRefreshListView.setVisibility(View.GONE);
        return mView;
    }

    @Override
    public void initData() {
        courseAllCategoryBll = new CourseAllCategoryBll(mContext, "");
        if (mDataLoadEntity == null) {
            rlCourseContent.setVisibility(View.VISIBLE);
            mDataLoadEntity = new PageDataLoadEntity(mView, rlCourseContent.getId(), 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
            mDataLoadEntity.setOverrideBackgroundColor(R.color.COLOR_FDFDFF);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the existing rows from the held list when the pager resumes; skipped before the
        // first successful load.
        if (mCourseMallAdapter != null) {
            mCourseMallAdapter.notifyDataSetChanged();
        }
        FilterUmsDataUtils.filterListStartPv(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the period opened in onResume, passing the current filter and the accumulated
        // list.
        FilterUmsDataUtils.filterListEndPv(mContext, gradeId, subjectId, "", mAllCategoryEntity, "2");
    }

    public void onLogin() {
        // Reloads page 1 like a pull-down, replacing the held list on success; unlike pull-down,
        // the adapter's item bury cache is not cleared.
        curPage = 1;
        getCourseList(1);
    }

    @Override
    public void initListener() {
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The null check covers a pull-down made before any successful load has created
                // the adapter.
                if (mCourseMallAdapter != null) {
                    mCourseMallAdapter.clearItemBuryCache();
                }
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
                // Position 1 is treated as the first course; the first analytics call below gets
                // the raw position, while itemClickLog gets the zero-based index.
                CourseDetailEntity detailEntity = mAllCategoryEntity.getLstCourseDetail().get(position - 1);
                CourseDetailMallActivity.intentTo(mContext, detailEntity.getCourseID(),
                        detailEntity.getGroupID(),
                        detailEntity.getClassID(),"courseSynchronizationFilter");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1006003), gradeId, subjectId, position, detailEntity.getCourseID());
                FilterUmsDataUtils.itemClickLog(mContext, gradeId, subjectId, position - 1, detailEntity, "2");
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * The stored list is reused only if it is non-empty and subjectId and timeSort both match the
     * current values. TextUtils.equals treats two nulls as equal. Otherwise the new filter is
     * stored and page 1 is fetched.
     */
    public void initPageData(String timeSort, String subjectId) {
        if (mAllCategoryEntity != null && mAllCategoryEntity.getLstCourseDetail() != null && mAllCategoryEntity.getLstCourseDetail().size() != 0 &&
                TextUtils.equals(subjectId, this.subjectId) && TextUtils.equals(timeSort, this.timeSort)) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1006004), subjectId, getUmsCourseIds(mAllCategoryEntity.getLstCourseDetail()), curPage);
        } else {
            this.timeSort = timeSort;
            this.subjectId = subjectId;
            curPage = 1;
            getCourseList(3);
        }
    }

    /**
     * @param refreshType refreshType 分别表示：1.下拉刷新；2.上拉加载；3.首次进入页面
     */
    private void getCourseList(int refreshType) {
        // Only first entry (type 3) hides the list and passes mDataLoadEntity, tying the
        // page-level loading, empty and error display to that request; pull requests pass null and
        // keep the current rows on screen.
        if (refreshType != 3) {
            courseAllCategoryBll.getCourseFilterList(gradeId, subjectId, timeSort, 2, curPage, refreshType, null, courseListCallBack);
        } else {
            mRefreshListView.setVisibility(View.GONE);
            courseAllCategoryBll.getCourseFilterList(gradeId, subjectId, timeSort, 2, curPage, refreshType, mDataLoadEntity, courseListCallBack);
        }
    }

    AbstractBusinessDataCallBack courseListCallBack = new AbstractBusinessDataCallBack() {


        @Override
        public void onDataSucess(Object... objData) {
            CourseAllCategoryEntity allCategoryEntity = (CourseAllCategoryEntity) objData[0];
            // objData[1] is compared with 2, the pull-up type: that case appends and advances
            // curPage, and any other type replaces the held entity.
            if (2 == (Integer) objData[1]) {
                curPage += 1;
                // Appending requires an earlier load to have set mAllCategoryEntity.
                mAllCategoryEntity.getLstCourseDetail().addAll(allCategoryEntity.getLstCourseDetail());
            } else {
                mAllCategoryEntity = (CourseAllCategoryEntity) objData[0];
            }
            fillData();
            // Logs only this response's course IDs, with curPage after any advance.
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1006004), subjectId, getUmsCourseIds(allCategoryEntity.getLstCourseDetail()), curPage);
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            mRefreshListView.onRefreshComplete();
            // errStatus 2 switches to pull-down only, removing load-more; other failures leave the
            // mode unchanged.
            if (errStatus == 2) {
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }

        }
    };

    private void fillData() {
        mRefreshListView.setVisibility(View.VISIBLE);
        if (mCourseMallAdapter == null) {
            mCourseMallAdapter = new CommonAdapter<CourseDetailEntity>(mAllCategoryEntity.getLstCourseDetail()) {
                @Override
                public AdapterItemInterface getItemView(Object type) {
                    return new CourseCardItem(mContext);
                }

                @Override
                public void itemBuryShow(int position) {
                    super.itemBuryShow(position);
                    // Each exposure callback also sends a filter-show event for that position,
                    // read from the held entity.
                    FilterUmsDataUtils.filterShowLog(mContext, gradeId, subjectId, position, mAllCategoryEntity, "2");
                }
            };

            mRefreshListView.setAdapter(mCourseMallAdapter);
        } else {
            // The adapter is built once; later loads pass the replaced or extended list through
            // updateData.
            mCourseMallAdapter.updateData(mAllCategoryEntity.getLstCourseDetail());
        }
        mRefreshListView.onRefreshComplete();
        // Example: with total 40, holding 20 rows gives BOTH; once 40 are held, only pull-down
        // remains.
        if (mAllCategoryEntity.getLstCourseDetail().size() >= mAllCategoryEntity.getTotal()) {
            mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * Comma-joins course IDs without a trailing separator, so IDs 7 and 9 give "7,9"; null or
     * empty input gives an empty string.
     */
    public String getUmsCourseIds(List<CourseDetailEntity> detailEntityList) {
        if (detailEntityList == null || detailEntityList.size() == 0) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < detailEntityList.size(); i++) {
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(detailEntityList.get(i).getCourseID());
            }
            return sb.toString();
        }
    }
}

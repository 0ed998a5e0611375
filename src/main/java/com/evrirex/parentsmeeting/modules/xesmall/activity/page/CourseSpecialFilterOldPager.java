/*
 * Shows a pull-to-refresh list of courses for one grade and one subject class, fetched page by
 * page through CourseAllCategoryBll and held in mAllCategoryEntity. The constructor runs initData,
 * then starts the first load through initPageData if asked, then attaches listeners. Every fetch
 * goes through getCourseList and returns to courseListCallBack. The callback either replaces the
 * held entity or appends a page to it, then calls fillData to bind the adapter and decide whether
 * load-more stays enabled. Tapping a row opens the course detail screen and logs an analytics
 * event, and each successful load also logs the course IDs it received.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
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
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseLiveSpecialItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseAllCategoryBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseAllCategoryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class CourseSpecialFilterOldPager extends BasePager<GradeEntity> {

    PullToRefreshListView mRefreshListView;
    CommonAdapter<CourseDetailEntity> mCourseMallAdapter;
    CourseAllCategoryEntity mAllCategoryEntity;
    RelativeLayout rlCourseContent;
    private PageDataLoadEntity mDataLoadEntity;
    MallSubjectEntity subjectEntity;
    CourseAllCategoryBll courseAllCategoryBll;
    /**
     * Page counter sent with every request; reset to 1 on pull-down and advanced only after a
     * successful append (refresh type 2).
     */
    int curPage = 1;
    boolean mIsFirstPage;
    String gradeId;

    public CourseSpecialFilterOldPager(Context context, String gradeId,
                                       MallSubjectEntity subjectEntity, boolean isFirstPage) {
        super(context);
        this.subjectEntity = subjectEntity;
        this.mIsFirstPage = isFirstPage;
        this.gradeId = gradeId;
        // initData must run before the first load and the listeners because it creates
        // courseAllCategoryBll and the load-state helper that getCourseList uses.
        initData();
        if (isFirstPage) {
            initPageData();
        }
        initListener();
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.pop_course_special_filter, null);
        rlCourseContent = (RelativeLayout) mView.findViewById(R.id.rl_page_course_special_content);
        mRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.ptr_page_course_special_list);
        // The list starts hidden; fillData makes it visible once data arrives.
        mRefreshListView.setVisibility(View.GONE);
        return mView;
    }

    @Override
    public void initData() {
        courseAllCategoryBll = new CourseAllCategoryBll(mContext, "");
        // Guarded so repeated calls keep the first PageDataLoadEntity; it is bound to
        // rlCourseContent, which initView must already have assigned.
        if (mDataLoadEntity == null) {
            rlCourseContent.setVisibility(View.VISIBLE);
            mDataLoadEntity = new PageDataLoadEntity(mView, rlCourseContent.getId(), 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
    }

    @Override
    public void initListener() {
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and, on success, replaces the whole held list.
                curPage = 1;
                getCourseList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests with the current curPage and appends the result; curPage grows
                // only when that append succeeds.
                getCourseList(2);
            }
        });

        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats list position 1 as the first course, so position 1 maps to index
                // 0 of the held list.
                CourseDetailEntity detailEntity = mAllCategoryEntity.getLstCourseDetail().get(position - 1);
                CourseDetailMallActivity.intentTo(mContext, detailEntity.getCourseID(),
                        detailEntity.getGroupID(),
                        detailEntity.getClassID(),"courseSynchronizationFilter");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1006003), gradeId, subjectEntity.getClassId(), position, detailEntity.getCourseID());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    public void initPageData() {
        // Held, non-empty data is kept and only the show event is logged; otherwise a first-entry
        // load (type 3) is started.
        if (mAllCategoryEntity != null && mAllCategoryEntity.getLstCourseDetail() != null && mAllCategoryEntity.getLstCourseDetail().size() != 0) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1006004), subjectEntity.getClassId(), getUmsCourseIds(mAllCategoryEntity.getLstCourseDetail()), curPage);

        } else {
            getCourseList(3);
        }
    }

    private void getCourseList(int type) {
        // Only the first-entry load passes mDataLoadEntity, so only that request drives the page's
        // loading, empty and error display; pull requests pass null.
        if (type != 3) {
            courseAllCategoryBll.getCourseFilterList(gradeId, subjectEntity.getClassId(), "", 2, curPage, type, null, courseListCallBack);
        } else {
            mRefreshListView.setVisibility(View.GONE);
            courseAllCategoryBll.getCourseFilterList(gradeId, subjectEntity.getClassId(), "", 2, curPage, type, mDataLoadEntity, courseListCallBack);
        }
    }

    AbstractBusinessDataCallBack courseListCallBack = new AbstractBusinessDataCallBack() {


        @Override
        public void onDataSucess(Object... objData) {
            CourseAllCategoryEntity allCategoryEntity = (CourseAllCategoryEntity) objData[0];
            // objData[1] is compared with 2, the pull-up type, to choose between appending and
            // replacing.
            if (2 == (Integer) objData[1]) {
                curPage += 1;
                // Appending assumes an earlier load has already set mAllCategoryEntity.
                mAllCategoryEntity.getLstCourseDetail().addAll(allCategoryEntity.getLstCourseDetail());
            } else {
                mAllCategoryEntity = (CourseAllCategoryEntity) objData[0];
            }
            fillData();
            // The event lists only the IDs from this response, not the accumulated list, together
            // with curPage after any advance.
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1006004), subjectEntity.getClassId(), getUmsCourseIds(allCategoryEntity.getLstCourseDetail()), curPage);
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            mRefreshListView.onRefreshComplete();
            // errStatus 2 turns off pull-up so no further load-more is offered; other failures
            // leave the mode unchanged.
            if (errStatus == 2) {
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }

        }
    };

    private void fillData() {
        mRefreshListView.setVisibility(View.VISIBLE);
        // The adapter is created once over the held list; later loads hand it the new list through
        // updateData.
        if (mCourseMallAdapter == null) {
            mCourseMallAdapter = new CommonAdapter<CourseDetailEntity>(mAllCategoryEntity.getLstCourseDetail()) {
                @Override
                public AdapterItemInterface<CourseDetailEntity> getItemView(Object type) {
                    return new CourseLiveSpecialItem(mContext) {
                    };
                }
            };
            mRefreshListView.setAdapter(mCourseMallAdapter);
        } else {
            mCourseMallAdapter.updateData(mAllCategoryEntity.getLstCourseDetail());
        }
        mRefreshListView.onRefreshComplete();
        // Load-more stays on only while fewer rows are held than the server total: with total 25,
        // holding 20 gives BOTH; after the last 5 are appended, 25 >= 25 gives pull-down only.
        if (mAllCategoryEntity.getLstCourseDetail().size() >= mAllCategoryEntity.getTotal()) {
            mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * Joins course IDs with commas and no trailing comma: IDs 101, 102, 103 give "101,102,103"; a
     * null or empty list gives an empty string.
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

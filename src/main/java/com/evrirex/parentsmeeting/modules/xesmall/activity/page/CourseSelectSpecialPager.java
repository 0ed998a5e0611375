/*
 * Shows one grade-and-subject course list in a nested RecyclerView placed inside an outer
 * pull-to-refresh scroll view supplied by the caller. The caller drives refresh and load-more
 * through onCourseRefresh and onCourseLoadMore, passing a completion listener that is stored and
 * invoked when courseIndexListCallBack succeeds or fails. The callback replaces or extends
 * courseMallList, updates total and pageIndex, and calls fillData. fillData creates the adapter
 * and layout manager on the first data and later only updates the list. A scroll listener on the
 * inner list switches the outer view's pull mode, enabling pull-up at the bottom while fewer than
 * total courses are held.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSelectIndexSpecialCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSelectIndexSubjectPagerItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSelectBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.CourseSelectFragment;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.pulltorefresh.NestedRecyclerView;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育小站::课程(新)课程选择页面底层视图
 *
 * @ClassName CourseSelectSpecialPager
 */
public class CourseSelectSpecialPager extends BasePager<GradeEntity> {

    NestedRecyclerView recyclerView;
    RelativeLayout rlCourseContent;
    LinearLayoutManager layoutManager;
    /**
     * The outer pull-to-refresh view from the seven-argument constructor; the scroll listener
     * changes its mode, and the four-argument constructor never sets it.
     */
    PullToRefreshScrollView mPullRefreshScrollView;
    CourseSelectBll mCourseSelectBll;
    int synchronizationType = 1;
    RCommonAdapter<CourseDetailEntity> courseAdapter;
    GradeEntity mGradleEntity;
    MallSubjectEntity mSubjectEntity;
    int mPosition = 0;
    /**
     * Course count from the last successful response; the scroll listener compares the loaded size
     * against it before enabling pull-up.
     */
    int total = 0;
    /**
     * Page number sent with each request; reset to 1 by a refresh or any replacing response, and
     * raised by one after each successful load-more.
     */
    int pageIndex = 1;
    View errorBtn;
    private PageDataLoadEntity mDataLoadEntity;
    boolean isLoadMore = false;
    /**
     * 是否是第一页数据
     */
    boolean mIsFirstPage;
    /**
     * 课程列表
     */
    private List<CourseDetailEntity> courseMallList;

    /**
     * The completion listener from the latest refresh or load-more call; it is null until one of
     * them runs, so the result of the initial load notifies nobody.
     */
    CourseSelectFragment.OnRefreshComplete onRefreshComplete;

    /**
     * Receives results as [course list, total, load-more flag]; the flag comes from the response,
     * not from the isLoadMore field, so each result is handled as the request that produced it
     * asked.
     */
    AbstractBusinessDataCallBack courseIndexListCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            boolean isLoadMore = (boolean) objects[2];
            total = (int) objects[1];
            if (isLoadMore) {
                // Advanced only after a load-more succeeds, because the request was sent with the
                // previous value; one success turns 1 into 2.
                pageIndex++;
                ArrayList<CourseDetailEntity> list = (ArrayList<CourseDetailEntity>) objects[0];
                courseMallList.addAll(list);
            } else {
                pageIndex = 1;
                // A first load or refresh replaces the list object; fillData hands the new list to
                // the adapter.
                courseMallList = (ArrayList<CourseDetailEntity>) objects[0];
            }
            fillData();
            // The caller is told after the list is refilled, so the rows are current when its
            // refresh indicator stops.
            if (null != onRefreshComplete) {
                onRefreshComplete.onComplete();
            }
            /**
             * 统计
             */
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1013008),
                    mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), mCourseSelectBll.getUmsCourseIds(courseMallList), pageIndex);
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // On failure the list and pageIndex stay as they were; only the caller is told that
            // the request finished.
            super.onDataFail(errStatus, failMsg);
            if (null != onRefreshComplete) {
                onRefreshComplete.onComplete();
            }
        }
    };

    public CourseSelectSpecialPager(Context context, int position, PullToRefreshScrollView mPullRefreshScrollView,
                                    GradeEntity gradleEntity, MallSubjectEntity subjectEntity, boolean firstPage, int synchronizationType) {
        super(context);
        this.mGradleEntity = gradleEntity;
        this.mSubjectEntity = subjectEntity;
        this.isLoadMore = false;
        /**
         * 是否是第一页数据
         */
        this.mIsFirstPage = firstPage;
        this.mPullRefreshScrollView = mPullRefreshScrollView;
        this.mPosition = position;
        this.synchronizationType = synchronizationType;
        // initData reads the views built by initView. The first page starts loading here, and the
        // scroll listener is attached afterwards.
        initData();
        if (mIsFirstPage) {
            initPageData();
        }
        setOnScrollListener();

    }

    public CourseSelectSpecialPager(Context context, GradeEntity gradleEntity, MallSubjectEntity subjectEntity, boolean firstPage) {
        super(context);
        this.mGradleEntity = gradleEntity;
        this.mSubjectEntity = subjectEntity;
        this.mIsFirstPage = firstPage;
        this.isLoadMore = false;
        initData();
        if (mIsFirstPage) {
            initPageData();
        }
        setOnScrollListener();


    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_course_select_index_subject, null);
        recyclerView = (NestedRecyclerView) mView.findViewById(R.id.rv_page_course_select_index_subject_content);
        rlCourseContent = (RelativeLayout) mView.findViewById(R.id.rl_page_course_select_index_subject_content);
        errorBtn = mView.findViewById(R.id.btn_error_refresh);
        return mView;
    }

    @Override
    public void initData() {
        mCourseSelectBll = new CourseSelectBll(mContext);
        // The page-state entity is built once; a repeated initData call replaces CourseSelectBll
        // but keeps the existing entity.
        if (null == mDataLoadEntity) {
            rlCourseContent.setVisibility(View.VISIBLE);
            mDataLoadEntity = new PageDataLoadEntity(mView, rlCourseContent.getId(), 1).setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(R.string.data_is_empty_tip_study_center).setWrap(true);
        }
    }


    /**
     * 设置课程上报位置数据
     */
    public void initPageData() {
        // When courses are already held, only the statistic is reported with the current
        // pageIndex; otherwise the first page is requested.
        if (null != getCourseMallList() && getCourseMallList().size() != 0) {
            /**
             * 统计
             */
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1013008),
                    mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), mCourseSelectBll.getUmsCourseIds(courseMallList), pageIndex);
        } else {
            getCourseList();
        }

    }

    /**
     * 获取科目对应的课程
     */
    private void getCourseList() {
        isLoadMore = false;
        // Only this initial request passes mDataLoadEntity; refresh and load-more pass null in its
        // place.
        mCourseSelectBll.courseSelectCourseSpecialList(mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), synchronizationType, pageIndex,
                isLoadMore, mDataLoadEntity, courseIndexListCallBack);
    }

    /**
     * 刷新课程
     */
    public void onCourseRefresh(CourseSelectFragment.OnRefreshComplete onRefreshComplete) {
        this.onRefreshComplete = onRefreshComplete;
        isLoadMore = false;
        pageIndex = 1;
        // With nothing loaded, a retry goes through the error button when the view has one, and
        // the caller is told at once that the refresh is done, without waiting for a response.
        // Page 1 is requested through the callback only when no such button exists.
        if (null == courseMallList || courseMallList.size() == 0) {
            if (null != mView.findViewById(R.id.btn_error_refresh)) {
                mView.findViewById(R.id.btn_error_refresh).performClick();
                onRefreshComplete.onComplete();
            } else {
                mCourseSelectBll.courseSelectCourseSpecialList(mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), synchronizationType,
                        pageIndex, isLoadMore, null, courseIndexListCallBack);
            }
        } else {
            // With courses shown, page 1 is requested and its response replaces the whole list.
            mCourseSelectBll.courseSelectCourseSpecialList(mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), synchronizationType,
                    pageIndex, isLoadMore, null, courseIndexListCallBack);
        }


    }

    /**
     * 加载更多课程
     */
    public void onCourseLoadMore(CourseSelectFragment.OnRefreshComplete onRefreshComplete) {
        isLoadMore = true;
        this.onRefreshComplete = onRefreshComplete;
        // Sends pageIndex unchanged; the callback advances it once the page arrives.
        mCourseSelectBll.courseSelectCourseSpecialList(mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), synchronizationType, pageIndex,
                isLoadMore, null, courseIndexListCallBack);
    }

    /**
     * 填充数据
     */
    private void fillData() {
        if (null == courseAdapter) {
            courseAdapter = new RCommonAdapter<>(mContext, courseMallList);
            // Two item delegates are registered, under keys 2 and 1, on the single adapter that is
            // created with the first data.
            courseAdapter.addItemViewDelegate(2, new CourseSelectIndexSpecialCourseItem(mContext, mGradleEntity, synchronizationType));
            courseAdapter.addItemViewDelegate(1, new CourseSelectIndexSubjectPagerItem(mContext, synchronizationType));
            recyclerView.setAdapter(courseAdapter);
            // The layout manager exists only after the first successful load, which
            // smoothScrollToPosition checks before scrolling.
            layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            courseAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position indexes courseMallList directly, so position 0 opens the
                // first course.
                CourseDetailMallActivity.intentTo(mContext, courseMallList.get(position).getCourseID(), courseMallList.get(position).getGroupID(), courseMallList.get(position).getClassID(), "CourseSelectSpecialFragment");
                    /**
                     * 漏斗跟踪
                     */
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1013007)
                            , FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(),
                            FunnelMallLoger.FUNNEL_FLAG);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            courseAdapter.updateData(courseMallList);
        }
        // Passes the current course count to the nested view after every fill; the count is 0 when
        // the list is empty.
        recyclerView.setItemCount(getItemCount());
    }

    public List<CourseDetailEntity> getCourseMallList() {
        return courseMallList;
    }

    public void setScrollEnabled(boolean enabled){
    }

    public void setOnScrollListener() {
        // Each call attaches both listeners anew; the first one decides the outer view's pull
        // mode, and the second one only logs total.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bottom is reached when the visible extent plus the offset reaches the range,
                // e.g. 800 px visible at offset 1200 in a 2000 px range. At the bottom with every
                // course loaded, or with no list, the outer scroll view's mode is left unchanged.
                // At the bottom with more courses left, pull-up is enabled as well.
                // Away from the bottom it is set to pull-down only.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    Loger.d(mContext, "recyclerView.setOnScrollListener", "total=" + total, false);
                    if (null == courseMallList || courseMallList.size() >= total) {
                        return;
                    } else {
                        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                } else {
                    mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Loger.d(mContext, "recyclerView.onScrolled", "total=" + total, false);

            }
        });
    }


    public void smoothScrollToPosition() {
        // Scrolls only once a layout manager exists and holds at least one item, so before the
        // first load this does nothing.
        if (null != layoutManager && layoutManager.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(0);

        }

    }

    public NestedRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getItemCount() {
        // Null and empty lists both count as 0, so callers such as fillData need no null check of
        // their own.
        return (null == courseMallList || courseMallList.size() == 0) ? 0 : courseMallList.size();
    }
}

/*
 * Shows one grade-and-subject course list in a pull-to-refresh list view, loading pages through
 * CourseSelectBll and drawing them with a two-type adapter. A first load, a pull-down refresh and
 * a pull-up load-more all send the same request and end in courseIndexListCallBack. The callback
 * replaces or extends courseMallList, updates total and pageIndex, then calls fillData. fillData
 * builds the adapter once, updates it afterwards, and allows pull-up only while fewer courses than
 * total are held. initView must have run before initData, because initData reads the inflated
 * views.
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
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSelectLiteracySubjectPagerItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSelectLiterracySpecialCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSelectBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育小站::课程
 *
 * @ClassName CourseSelectLiteracyPager
 */
public class CourseSelectLiteracyPager extends BasePager<GradeEntity> {

    PullToRefreshListView refreshPullListView;
    RelativeLayout rlCourseContent;
    CourseSelectBll mCourseSelectBll;
    /**
     * Sent with every course request and handed to each list item; the four-argument constructor
     * keeps the default of 1.
     */
    int synchronizationType = 1;
    CommonAdapter<CourseDetailEntity> courseAdapter;
    GradeEntity mGradleEntity;
    MallSubjectEntity mSubjectEntity;
    int mPosition = 0;
    /**
     * Course count from the last successful response; fillData compares the loaded size against it
     * to decide whether pull-up loading stays on.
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
     * Receives results as [course list, total, load-more flag]; the flag is read from the response
     * rather than from the isLoadMore field, so each result is handled according to the request
     * that produced it.
     */
    AbstractBusinessDataCallBack courseIndexListCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // A result that arrives while there is no list view is dropped entirely, including the
            // statistics report.
            if (null != refreshPullListView) {
                boolean isLoadMore = (boolean) objects[2];
                total = (int) objects[1];
                if (isLoadMore) {
                    // The load-more request was sent with the old pageIndex, so pageIndex is
                    // advanced only once the page has arrived; a failed load-more leaves it as it
                    // was, ready to retry. Starting at 1, one successful load-more leaves it at 2.
                    pageIndex++;
                    ArrayList<CourseDetailEntity> list = (ArrayList<CourseDetailEntity>) objects[0];
                    courseMallList.addAll(list);
                } else {
                    pageIndex = 1;
                    // A first load or refresh replaces the list object outright; fillData then
                    // hands the new list to the adapter through updateData.
                    courseMallList = (ArrayList<CourseDetailEntity>) objects[0];
                }
                fillData();
                // Stops the pull indicator only after the list is refilled, so the rows are
                // already updated when it retracts.
                refreshPullListView.onRefreshComplete();
                /**
                 * 统计
                 */
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1013008),
                        mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), mCourseSelectBll.getUmsCourseIds(courseMallList), pageIndex);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // On failure the current list and pageIndex stay untouched; only the pull indicator is
            // stopped, so the user can pull again.
            super.onDataFail(errStatus, failMsg);
            if (null != refreshPullListView) {
                refreshPullListView.onRefreshComplete();
            }
        }
    };

    public CourseSelectLiteracyPager(Context context, int position,
                                     GradeEntity gradleEntity, MallSubjectEntity subjectEntity, boolean firstPage, int synchronizationType) {
        super(context);
        this.mGradleEntity = gradleEntity;
        this.mSubjectEntity = subjectEntity;
        this.isLoadMore = false;
        /** 是否是第一页数据 */
        this.mIsFirstPage = firstPage;
        this.mPosition = position;
        this.synchronizationType = synchronizationType;
        // initData needs the views from initView; initListener then ties pull-down to refresh and
        // pull-up to load-more. Only the first page starts loading here.
        initData();
        initListener();
        if (mIsFirstPage) {
            initPageData();
        }
    }

    /**
     * Leaves synchronizationType at its default of 1 and mPosition at 0.
     */
    public CourseSelectLiteracyPager(Context context, GradeEntity gradleEntity, MallSubjectEntity subjectEntity, boolean firstPage) {
        super(context);
        this.mGradleEntity = gradleEntity;
        this.mSubjectEntity = subjectEntity;
        this.mIsFirstPage = firstPage;
        this.isLoadMore = false;
        initData();
        if (mIsFirstPage) {
            initPageData();
        }
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_course_select_index_literacy_subject, null);
        refreshPullListView = (PullToRefreshListView) mView.findViewById(R.id.rv_page_course_select_index_subject_content);
        rlCourseContent = (RelativeLayout) mView.findViewById(R.id.rl_page_course_select_index_subject_content);
        errorBtn = mView.findViewById(R.id.btn_error_refresh);
        return mView;
    }

    @Override
    public void initData() {
        mCourseSelectBll = new CourseSelectBll(mContext);
        // The page-state entity is built only once; a repeated initData call creates a new
        // CourseSelectBll but keeps the existing entity.
        if (null == mDataLoadEntity) {
            rlCourseContent.setVisibility(View.VISIBLE);
            mDataLoadEntity = new PageDataLoadEntity(mView, rlCourseContent.getId(), 1).setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(R.string.data_is_empty_tip_study_center).setWrap(false);
        }
    }

    @Override
    public void initListener() {
        refreshPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                onCourseRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                onCourseLoadMore();
            }
        });
    }

    /**
     * 设置课程上报位置数据
     */
    public void initPageData() {
        // When courses are already held, only the statistic is reported, with the current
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
        // Only this initial request passes mDataLoadEntity; the refresh and load-more requests
        // pass null in its place.
        mCourseSelectBll.courseSelectCourseSpecialList(mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), synchronizationType, pageIndex,
                isLoadMore, mDataLoadEntity, courseIndexListCallBack);
    }

    /**
     * 刷新课程
     */
    public void onCourseRefresh() {
        isLoadMore = false;
        // A refresh always asks for page 1, and its response replaces the whole list.
        pageIndex = 1;
        mCourseSelectBll.courseSelectCourseSpecialList(mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), synchronizationType, pageIndex,
                isLoadMore, null, courseIndexListCallBack);
    }

    /**
     * 加载更多课程
     */
    public void onCourseLoadMore() {
        isLoadMore = true;
        // Sends pageIndex unchanged; the callback advances it after the page arrives.
        mCourseSelectBll.courseSelectCourseSpecialList(mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), synchronizationType, pageIndex,
                isLoadMore, null, courseIndexListCallBack);
    }

    /**
     * 填充数据
     */
    private void fillData() {
        if (null == courseAdapter) {
            courseAdapter = new CommonAdapter<CourseDetailEntity>(courseMallList, 2) {

                @Override
                public Object getItemViewType(CourseDetailEntity cm) {
                    // Courses with live type 1 get view type 0, which getItemView maps to the
                    // subject item; every other live type gets type 1 and the special course item.
                    if (cm.getLiveType() == 1) {
                        return 0;
                    } else {
                        return 1;
                    }
                }


                @Override
                public AdapterItemInterface getItemView(Object type) {
                    int intType = (int) type;
                    if (intType == 1) {
                        return new CourseSelectLiterracySpecialCourseItem(mContext, mGradleEntity, synchronizationType);
                    } else {
                        return new CourseSelectLiteracySubjectPagerItem(mContext, synchronizationType);
                    }
                }
            };
            refreshPullListView.setAdapter(courseAdapter);
            refreshPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The click position is shifted down by one before indexing courseMallList, so
                    // position 1 opens the first course.
                    CourseMallEntity cme = courseMallList.get(position - 1);
                    CourseDetailMallActivity.intentTo(mContext, cme.getCourseID(), cme.getGroupID(), cme.getClassID(), "CourseSelectLiteracyPager");
                    /**
                     * 漏斗跟踪
                     */
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1013007)
                            , FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(),
                            FunnelMallLoger.FUNNEL_FLAG);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        } else {
            courseAdapter.updateData(courseMallList);
        }
        // With total 25, a list of 20 allows both pulls, while 25 or more leaves pull-down only,
        // which stops further load-more requests. An empty response with total 0 also leaves
        // pull-down only.
        if (courseMallList.size() >= total) {
            refreshPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            refreshPullListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * Returns the live list itself; it stays null until the first successful load.
     */
    public List<CourseDetailEntity> getCourseMallList() {
        return courseMallList;
    }

    public void smoothScrollToPosition() {
        if (null != refreshPullListView) {
            refreshPullListView.smoothScrollToPosition(0, 0, 0);
        }

    }
}

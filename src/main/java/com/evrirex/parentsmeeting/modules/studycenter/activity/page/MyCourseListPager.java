/*
 * Shows a paged, pull-to-refresh list of courses filtered by grade, subject and a course status
 * fixed at construction, with requests made through CourseBll. refreshData, forceRefreshData and
 * pull-down clear the rows and restart at page 1, and pull-up asks for the page held in
 * mPageIndex. One shared callback appends each returned page, advances mPageIndex, and switches
 * between the list, the no-data layout and the error state of the load entity. initData must run
 * before any load, since loadData uses the adapter and load entity it creates.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CourseItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseBll;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterMainEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshNestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程 - 全部课程 - 课程LIST
 */
public class MyCourseListPager extends BasePager<StudyCourseTaskEntity> implements PullToRefreshBase.OnRefreshListener2 {
    /**
     * Distinct values telling loadData whether to append the next page or restart from page 1.
     */
    private static final int FLAG_LOADDATA_LOADMORE = 0x00001;
    private static final int FLAG_LOADDATA_REFRESH = 0x00002;

    /** 下拉刷新View */
    private PullToRefreshNestedScrollView mPullView;
    /** 列表RecyclerView */
    private RecyclerView mRecyclerView;
    /** 列表RecyclerView适配器 */
    private RCommonAdapter mCourseAdapter;

    /** 列表数据 */
    private List<CourseEntity> entities = new ArrayList<>();
    /** 数据加载控制实体类 */
    private PageDataLoadEntity mPageDataLoadEntity;

    /** 业务处理类 */
    private CourseBll mCourseBll;
    /** 初始化分页分页参数 */
    private long mPageIndex = 1;
    /** 查询年级参数 */
    private String mGradeId = "";
    /** 查询学科参数 */
    private String mSubjectId = "";
    /** 查询课程状态参数 */
    private String mCouStatus;

    /** 暂无数据View */
    private View mNoDataLayout;

    public MyCourseListPager(Context context, CourseBll courseBll, String couStatus) {
        super(context);
        this.mCourseBll = courseBll;
        this.mCouStatus = couStatus;
        initData();
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_sc_all_course_list, null);

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_sc_course_list);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the surrounding pull-to-refresh scroll view does the
        // scrolling for the list.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mPullView = (PullToRefreshNestedScrollView) mView.findViewById(R.id.prnsv_sc_course_pull_refresh_view);
        PullToRefreshNestedScrollView.InternalNestedScrollView internalNestedScrollView = mPullView.getRefreshableView();
        internalNestedScrollView.setId(R.id.insv_pull_to_refresh);
        mPullView.setOnRefreshListener(this);

        mNoDataLayout = mView.findViewById(R.id.ll_all_course_no_data_layout);
        Button selectCourseBtn = (Button) mView.findViewById(R.id.btn_all_course_no_data_select_course);
        selectCourseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到选课界面
                MainEnter.gotoHomeCourseTab(mContext);
            }
        });
        return mView;
    }

    @Override
    public void initData() {
        // The adapter check keeps the load entity and adapter from being created twice. Item view
        // type 0 is drawn by CourseItem.
        if (mCourseAdapter == null) {
            mPageDataLoadEntity = new PageDataLoadEntity(mView, R.id.rl_sc_all_course_group,
                    1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center)
                    .setOverrideBackgroundColor();
            mCourseAdapter = new RCommonAdapter<CourseEntity>(mContext, entities);
            mCourseAdapter.addItemViewDelegate(0, new CourseItem(mContext));
            mRecyclerView.setAdapter(mCourseAdapter);
        }
    }

    /**
     * 根据年级和学科刷新数据
     * @param isShowLoading 是否显示Loading
     * @param gradeId 年级id
     * @param subjectId 学科id
     */
    public void refreshData(boolean isShowLoading, String gradeId, String subjectId) {
        // Returns early when both filters equal the stored ones, so reloading with unchanged
        // filters needs forceRefreshData.
        if (TextUtils.equals(mGradeId, gradeId) && TextUtils.equals(mSubjectId, subjectId)) {
            // 参数未变化时不重复请求
            return;
        }
        this.mGradeId = gradeId;
        this.mSubjectId = subjectId;
        // Resets the load state to success first, so an earlier error or empty view is cleared
        // before the new request.
        PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataSuccess());
        loadData(FLAG_LOADDATA_REFRESH, isShowLoading);
    }

    /**
     * 强制刷新全部课程课程列表数据
     * @param isShowLoading 是否显示Loading
     */
    public void forceRefreshData(boolean isShowLoading) {
        PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataSuccess());
        loadData(FLAG_LOADDATA_REFRESH, isShowLoading);
    }

    /**
     * 加载网络课程数据
     * @param flag 标识
     * @param isShowLoading true,显示网络加载进度Loading. false,不显示
     */
    private void loadData(int flag, boolean isShowLoading) {
        // A refresh resets the page to 1 and empties the rows at once, so the list is blank while
        // the request runs. Load-more keeps mPageIndex and the existing rows.
        if (flag == FLAG_LOADDATA_REFRESH) {
            mPageIndex = 1;
            mCourseAdapter.getDatas().clear();
            mCourseAdapter.notifyDataSetChanged();
            if (isShowLoading) {
                PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.beginLoading());
            }
        }
        // Both refresh and load-more share one callback, which always appends, so clearing for a
        // refresh has to happen here beforehand.
        mCourseBll.getCourseList(mPageDataLoadEntity, mGradeId, mSubjectId, mPageIndex, mCouStatus, getListDataCallBack);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData(FLAG_LOADDATA_REFRESH, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadData(FLAG_LOADDATA_LOADMORE, false);
    }

    // 网络请求回调
    AbstractBusinessDataCallBack getListDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Ends the pull animation first on both success and failure, so the indicator never
            // stays spinning.
            mPullView.onRefreshComplete();
            PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataSuccess());
            if (objData.length > 0) {
                StudyCenterMainEntity studyCenterMainEntity = (StudyCenterMainEntity) objData[0];
                List<CourseEntity> list = studyCenterMainEntity.list;
                // An empty page shows the no-data layout only if no rows exist. An empty load-more
                // page leaves the rows and mPageIndex unchanged.
                if (list == null || list.isEmpty()) {
                    if (mCourseAdapter.getDatas().isEmpty()) {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    mNoDataLayout.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // The next page is taken from the server when it reports one: curPage 3 gives
                    // mPageIndex 4. Otherwise it is counted locally, so 1 becomes 2.
                    if (studyCenterMainEntity.curPage > 0) {
                        mPageIndex = studyCenterMainEntity.curPage + 1;
                    } else {
                        mPageIndex++;
                    }
                    mCourseAdapter.getDatas().addAll(list);
                    mCourseAdapter.notifyDataSetChanged();
                }
            }
        }
        @Override
        public void onDataFail(int errStatus, String failMsg) {
            mPullView.onRefreshComplete();
            // With no rows the full error state is shown. When rows exist, only a toast appears,
            // so the loaded list stays visible.
            if (mCourseAdapter.getDatas().isEmpty()) {
                PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataError());
            } else {
                showToast(failMsg);
            }
        }
    };
}

/*
 * Shows the course list for one grade and subject in a recycler view, fetched through
 * CourseSelectBll. Construction creates the business object and a PageDataLoadEntity over the
 * content area. A first page then loads at once: it fetches when no list is held, and otherwise
 * only logs an analytics event. Every successful fetch replaces courseMallList, builds or updates
 * the adapter, completes any pending refresh and logs the shown course ids. onCourseRefresh
 * reloads on demand and signals completion through the OnRefreshComplete it is given, and row taps
 * open either a browser page or the sync filter activity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseSyncFilterOldActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSelectIndexAdvertPagerItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSelectIndexSubjectPagerItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSelectBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.CourseSelectFragment;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.pulltorefresh.NestedRecyclerView;
import com.evrirex.ui.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class CourseSelectIndexSubjectPager extends BasePager<GradeEntity> {
    RCommonAdapter<CourseDetailEntity> courseAdapter;
    private List<CourseDetailEntity> courseMallList;    //具体课程列表
    CourseSelectBll mCourseSelectBll;
    private PageDataLoadEntity mDataLoadEntity;
    /**
     * Defaults to 1, and only the seven-argument constructor overrides it; it is passed to every
     * list request and to the subject row item.
     */
    int synchronizationType = 1;
    RelativeLayout rlCourseContent;
    View errorBtn;
    NestedRecyclerView recyclerView;
    /**
     * Null until onCourseRefresh first sets it, so the initial load notifies no one.
     */
    CourseSelectFragment.OnRefreshComplete onRefreshComplete;
    boolean mIsFirstPage;
    GradeEntity mGradleEntity;
    int mPosition = 0;
    int total = 0;
    MallSubjectEntity mSubjectEntity;
    PullToRefreshScrollView mPullRefreshScrollView;

    /**
     * Only a first page fetches during construction; position and the scroll view are stored but
     * not read anywhere in this class.
     */
    public CourseSelectIndexSubjectPager(Context context, int position, PullToRefreshScrollView mPullRefreshScrollView, GradeEntity mGradleEntity, MallSubjectEntity mSubjectEntity, boolean isFirstPage, int synchronizationType) {
        super(context);
        this.mGradleEntity = mGradleEntity;
        this.mSubjectEntity = mSubjectEntity;
        this.mIsFirstPage = isFirstPage;
        this.mPullRefreshScrollView = mPullRefreshScrollView;
        this.mPosition = position;
        this.synchronizationType = synchronizationType;
        initData();
        if (isFirstPage) {
            initPageData();
        }
        setOnScrollListener();
    }

    /**
     * Leaves synchronizationType at 1, mPosition at 0 and mPullRefreshScrollView null.
     */
    public CourseSelectIndexSubjectPager(Context context, GradeEntity gradleEntity, MallSubjectEntity subjectEntity, boolean isFirstPage) {
        super(context);
        this.mGradleEntity = gradleEntity;
        this.mSubjectEntity = subjectEntity;
        this.mIsFirstPage = isFirstPage;
        initData();
        if (isFirstPage) {
            initPageData();
        }
        setOnScrollListener();
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_course_select_index_subject, null);
        recyclerView = mView.findViewById(R.id.rv_page_course_select_index_subject_content);
        rlCourseContent = mView.findViewById(R.id.rl_page_course_select_index_subject_content);
        errorBtn = mView.findViewById(R.id.btn_error_refresh);
        return mView;
    }

    @Override
    public void initData() {
        // The business object is recreated on every call, while the data load entity is built only
        // once; the content area is made visible before it is wrapped.
        mCourseSelectBll = new CourseSelectBll(mContext);
        if (mDataLoadEntity == null) {
            rlCourseContent.setVisibility(View.VISIBLE);
            mDataLoadEntity = new PageDataLoadEntity(mView, rlCourseContent.getId(), 1).
                    setWebErrorTip(R.string.web_error_tip_default).
                    setDataIsEmptyTip(R.string.data_is_empty_tip_study_center).
                    setWrap(true);
        }
    }

    public void setOnScrollListener() {
    }

    public void setScrollEnabled(boolean isRecyclerViewScrollable) {
    }

    public void initPageData() {
        // An empty or missing list triggers a fetch, while a held list is not fetched again and is
        // only reported to analytics.
        if (getCourseMallList() == null || getCourseMallList().size() == 0) {
            getCourseList();
        } else {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, this.mContext.getResources().getString(R.string.xesmall_1001017), mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), mCourseSelectBll.getUmsCourseIds(courseMallList), "1");
        }
    }

    /**
     * 创建时 第一次进入 初始化数据
     */
    private void getCourseList() {
        // Unlike the refresh paths, which pass null, this first load hands mDataLoadEntity to the
        // request.
        mCourseSelectBll.courseSelectIndexCourseList(mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), synchronizationType, mDataLoadEntity, courseIndexListCallBack);
    }

    /**
     * 刷新数据
     */
    public void onCourseRefresh(CourseSelectFragment.OnRefreshComplete onRefreshComplete) {
        // Stored before any request so the callback can signal completion for this refresh.
        this.onRefreshComplete = onRefreshComplete;
        //网络错误,数据为空
        if (courseMallList == null || courseMallList.size() == 0) {
            // With no list yet and the error button present, the refresh is handed to a click on
            // that button and completed at once, without waiting for its result.
            if (mView.findViewById(R.id.btn_error_refresh) != null) {
                mView.findViewById(R.id.btn_error_refresh).performClick();
                onRefreshComplete.onComplete();
            } else {
                mCourseSelectBll.courseSelectIndexCourseList(mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), synchronizationType, null, courseIndexListCallBack);
            }
        } else {
            mCourseSelectBll.courseSelectIndexCourseList(mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), synchronizationType, null, courseIndexListCallBack);
        }
    }

    /**
     * As an instance field initializer, this is assigned before the constructor body runs, so it
     * is ready when the constructor calls initPageData.
     */
    AbstractBusinessDataCallBack courseIndexListCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // The first result must be an ArrayList of CourseDetailEntity, and it replaces the
            // held list entirely.
            courseMallList = (ArrayList<CourseDetailEntity>) objects[0];
            fillData();
            if (onRefreshComplete != null) {
                onRefreshComplete.onComplete();
            }
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1001017), mGradleEntity.getGradeId(), mSubjectEntity.getClassId(), mCourseSelectBll.getUmsCourseIds(courseMallList), "1");
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // On failure the held list is kept, and only the refresh completion is signalled.
            super.onDataFail(errStatus, failMsg);
            if (onRefreshComplete != null) {
                onRefreshComplete.onComplete();
            }
        }
    };

    private String getString(int r) {
        return mContext.getResources().getString(r);
    }

    LinearLayoutManager layoutManager;

    /**
     * The first call creates the adapter, registers the advert item under key 3 and the subject
     * item under key 1, and sets the layout manager; later calls just hand the new list to
     * updateData.
     */
    private void fillData() {
        if (courseAdapter == null) {
            courseAdapter = new RCommonAdapter<>(mContext, courseMallList);
            courseAdapter.addItemViewDelegate(3, new CourseSelectIndexAdvertPagerItem(mContext));
            courseAdapter.addItemViewDelegate(1, new CourseSelectIndexSubjectPagerItem(mContext, synchronizationType));
            recyclerView.setAdapter(courseAdapter);
            layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            courseAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Reads the field at tap time, so after updateData the current list is used.
                    CourseDetailEntity courseDetail = courseMallList.get(position);
                    String action = courseDetail.getAdvertAction();
                    // Rows without an advert action are treated as courses: a grading URL opens
                    // the browser module, and otherwise the sync filter activity opens. Rows with
                    // an action open that action as a browser URL.
                    if (TextUtils.isEmpty(action)) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getString(R.string.xesmall_1001013), courseDetail.getId());
                        String gradingUrl = courseDetail.getGradingUrl();
                        if(!TextUtils.isEmpty(gradingUrl)){
                            Bundle bundle = new Bundle();
                            bundle.putString("url",gradingUrl);
                            EvriRexRouter.startModule(mContext,"/module/Browser",
                                    bundle);
                        }else {
                            String gradeId = mGradleEntity.getGadeId();//年级id
                            // The course's package grade id wins when set; for example, an empty
                            // package grade id falls back to the grade's own id from getGadeId.
                            String nextGradeId = !TextUtils.isEmpty(courseDetail.getPackageGradeId())?courseDetail.getPackageGradeId():gradeId;
                            CourseSyncFilterOldActivity.openCourseSyncFilterActivity(mContext, nextGradeId, courseDetail.getTermSift(), String.valueOf(courseDetail.getSubjectId())
                                    , courseDetail.getDifficultySift());
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", courseMallList.get(position).getAdvertAction());
                        EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1001014), mGradleEntity.getGradeId());
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            courseAdapter.updateData(courseMallList);
        }
        // Keeps the nested recycler's item count in step with the list, and the count is 0 when
        // the list is null or empty.
        recyclerView.setItemCount(getItemCount());
    }

    public List<CourseDetailEntity> getCourseMallList() {
        return courseMallList;
    }

    public void smoothScrollToPosition() {
        // layoutManager exists only after the first fillData, so before that, or with no items,
        // nothing scrolls.
        if (layoutManager != null && layoutManager.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    public NestedRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getItemCount() {
        if (courseMallList == null || courseMallList.size() == 0) {
            return 0;
        } else {
            return courseMallList.size();
        }
    }

}

/*
 * Builds the study-center course list page: it inflates the layout, wires pull-to-refresh and
 * click handlers, asks CourseBll for the main study-center data, and applies the returned
 * StudyCenterMainEntity to the header widgets, the experience and e-card sections, and the
 * RecyclerView. initView must run before initData, because initData reads mView and mRecyclerView.
 * The entities list backing the adapter and mExperienceCourse are state shared between the success
 * callback and later clicks. Each request is skipped while it falls inside a configured delay
 * after the last successful load. A failure with no network shows an inflated error panel through
 * NoNetworkHandle.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.listener.OnAlphaTouchListener;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.AllCourseListActivity;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CourseActivateCartActivity;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CourseFootItem;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CourseItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseBll;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ContinueReportInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterMainEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.widget.ContinueReportView;
import com.evrirex.parentsmeeting.modules.studycenter.widget.CourseListTaskHeaderView;
import com.evrirex.parentsmeeting.modules.studycenter.widget.ECardInfoView;
import com.evrirex.parentsmeeting.modules.studycenter.widget.ExperienceCourseView;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshNestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：听课列表
 */
public class CoursePager extends BasePager<CourseEntity> {

    private PullToRefreshNestedScrollView mPullToRefreshNestedScrollView;
    private NestedScrollView mNestedScrollView;
    private RCommonAdapter mCourseAdapter;
    private RecyclerView mRecyclerView;
    private CourseBll mCourseBll;
    private View mContentLayout;
    private View mNoDataLayout;
    private View mExpNoDataLayout;
    private ImageView mSelectEnglishView;
    private ContinueReportView mContinueReportView;
    private ExperienceCourseView mExperienceCourseView;
    private ECardInfoView eCardInfoView;
    /**
     * Backing list handed to the adapter; the success callback clears it and refills it through
     * getDatas(), so each successful response replaces all rows.
     */
    private List<StudyCourseTaskEntity> entities = new ArrayList<>();
    private View mMyCourse;

    private PageDataLoadEntity mPageDataLoadEntity;

    private CourseListTaskHeaderView mTaskHeaderView;
    private OnScrollListener mListener;

    private NoNetworkHandle mNoNetworkHandle;

    /**
     * Experience-course data from the latest successful response, kept so the button in the
     * experience empty layout can open its url when clicked later.
     */
    private StudyCenterMainEntity.ExperienceCourse mExperienceCourse;

    /**
     * Click counter for the activation entry. It starts at -1, so the first click is reported and
     * passed on as times=0 and the second as 1, continuing for the life of this pager.
     */
    int times = -1;

    public CoursePager(Context context) {
        super(context);
        initData();
    }

    /**
     * Runs the same request as pull-to-refresh, without the full-page loading style, and it is
     * subject to the same delay interception.
     */
    public void refreshData() {
        loadData(FLAG_LOADDATA_REFRESH, false);
    }

    public void setScrollListener(OnScrollListener listener) {
        this.mListener = listener;
    }

    private static final int FLAG_LOADDATA_LOADMORE = 1;//加载更多
    private static final int FLAG_LOADDATA_REFRESH = 2;//刷新数据

    @Override
    public View initView() {
        // Inflates the page and looks up every view the callbacks use; initData depends on mView
        // and mRecyclerView being set here first.
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_sc_main_course_list, null);
        mContentLayout = mView.findViewById(R.id.rl_sc_main_course_root);
        mNoDataLayout = mView.findViewById(R.id.main_course_no_data_layout);
        mExpNoDataLayout = mView.findViewById(R.id.exp_course_no_data_layout);
        Button btnCourseSelect = mView.findViewById(R.id.main_course_no_data_select_course);
        btnCourseSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainEnter.gotoHomeCourseTab(mContext);
            }
        });

        ((Button) mView.findViewById(R.id.exp_course_no_data_toget)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(BaseApplication.getContext().getString(R.string.study_click_03_01_011));
                // Only type 1 experience data opens its url in the browser module; for any other
                // type, or before any data has arrived, the click is only recorded.
                if (mExperienceCourse != null && mExperienceCourse.type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mExperienceCourse.url);
                    EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                }
            }
        });
        mPullToRefreshNestedScrollView = (PullToRefreshNestedScrollView) mView.findViewById(R.id.sv_sc_main_pull_refresh_view);
        mPullToRefreshNestedScrollView.setOnPullRefreshScrollListener(new PullToRefreshNestedScrollView.OnPullRefreshScrollListener() {
            @Override
            public void onPullRefreshScrollChanged(int l, int t, int oldl, int oldt) {
            }
        });
        mPullToRefreshNestedScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<PullToRefreshNestedScrollView.InternalNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<PullToRefreshNestedScrollView.InternalNestedScrollView> refreshView) {
                loadData(FLAG_LOADDATA_REFRESH, false);
            }
        });
        mNestedScrollView = mPullToRefreshNestedScrollView.getRefreshableView();
        // Starts the page scrolled to the top.
        mNestedScrollView.smoothScrollTo(0, 0);
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The listener is optional and is set through setScrollListener, so scroll changes
                // are dropped until a host registers one.
                if (mListener != null) {
                    mListener.onScrollViewScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
                }
            }
        });
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_sc_main_list);
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the outer NestedScrollView does all the scrolling, so the
        // list scrolls together with the header widgets above it.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mSelectEnglishView = (ImageView) mView.findViewById(R.id.iv_sc_main_select_english);
        mContinueReportView = (ContinueReportView) mView.findViewById(R.id.crv_continue_report_group);
        mContinueReportView.setVisibility(View.GONE);
        mExperienceCourseView = (ExperienceCourseView) mView.findViewById(R.id.ecv_experience_group);
        eCardInfoView = (ECardInfoView) mView.findViewById(R.id.crv_ecard_group);
        //我的课程
        mMyCourse = mView.findViewById(R.id.tv_sc_my_study_service);
        mMyCourse.setOnTouchListener(new OnAlphaTouchListener());
        mMyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_01_010));
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1101001));
                Intent intent = new Intent(mContext, AllCourseListActivity.class);
                mContext.startActivity(intent);
            }
        });

        mTaskHeaderView = mView.findViewById(R.id.clthv_task_group);
        return mView;
    }

    @Override
    public void initData() {
        // The adapter is null only before the first run, so repeated calls neither create a second
        // CourseBll nor send the initial request again.
        if (mCourseAdapter == null) {
            mCourseBll = new CourseBll(mContext);
            // The loading entity ties the page-state display to the course root view and carries
            // the error and empty tips; loadData and the callback both pass it on.
            mPageDataLoadEntity = new PageDataLoadEntity(mView, R.id.rl_sc_main_course_root, 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center)
                    .setOverrideBackgroundColor();
            // The first load is automatic, so it shows the full-page loading style.
            loadData(FLAG_LOADDATA_REFRESH, true);
            mCourseAdapter = new RCommonAdapter<>(mContext, entities);
            // View type 1 renders a course row, and type 2 renders the footer entity that the
            // callback appends when there are 8 or more courses.
            mCourseAdapter.addItemViewDelegate(1, new CourseItem(mContext));
            mCourseAdapter.addItemViewDelegate(2, new CourseFootItem(mContext));
            mRecyclerView.setAdapter(mCourseAdapter);
        }
    }

    //加载听课信息
    private void loadData(int loadDataType, boolean autoLoading) {
        // When throttled, no request is sent and the pull indicator is stopped, so a user's pull
        // does not keep spinning.
        if (interceptRequestForDelay()) {
            mPullToRefreshNestedScrollView.onRefreshComplete();
            return;
        }

        // Hides an earlier no-network panel before retrying; onDataFail shows it again if this
        // attempt also fails offline.
        if (mNoNetworkHandle != null) {
            mNoNetworkHandle.hide();
        }

        // Only an automatic refresh shows the full-page loading style; pull-to-refresh and
        // refreshData pass false and rely on the pull indicator instead.
        if (loadDataType == FLAG_LOADDATA_REFRESH) {
            if (autoLoading) {
                PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.beginLoading());
            }
        }
        mCourseBll.getStudyCenterMainData(mPageDataLoadEntity, getListDataCallBack);
    }

    /**
     * 答题后，距上次成功请求小于配置时长的请求接口做拦截。
     *
     * @return true：需要拦截
     */
    private boolean interceptRequestForDelay() {
        // The delay is read from shared config in seconds, and a value of 0 or less turns
        // throttling off. Example: with a delay of 30 and the last success 10 s ago, 10 000 < 30
        // 000 ms, so the request is intercepted; at 31 s ago, 31 000 ≥ 30 000, so it proceeds.
        int otime = ShareDataManager.getInstance().getInt(StudyCenterConfig.SC_COURSE_CONTINUE_REPORT_DELAY_TIME, 0,
                1);
        if (otime > 0) {
            // onDataSucess writes this timestamp, so the window runs from the last successful
            // load, not the last attempt. Until the first success it defaults to 0, which makes
            // the elapsed time huge and lets the request through.
            long lasttime = mShareDataManager.getLong(StudyCenterConfig.SC_COURSE_CONTINUE_REPORT_TIME_STUDY_SERVICE,
                    0L, 1);
            long time = System.currentTimeMillis() - lasttime;
            if (time < otime * 1000) {
                return true;
            }
        }
        return false;

    }

    AbstractBusinessDataCallBack getListDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Stores the success time that interceptRequestForDelay measures against, before any
            // of the view updates below.
            ShareDataManager.getInstance().put(StudyCenterConfig.SC_COURSE_CONTINUE_REPORT_TIME_STUDY_SERVICE,
                    System.currentTimeMillis(), 1);
            PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataSuccess());
            mPullToRefreshNestedScrollView.onRefreshComplete();
            // An empty result leaves every section as it was; only the loading style and the pull
            // indicator are reset above.
            if (objData.length > 0) {
                StudyCenterMainEntity entity = (StudyCenterMainEntity) objData[0];

                // A courseActivateCare of 1 shows the activation entry. The listener is replaced
                // on each success but shares the times field, so counting carries on across
                // refreshes.
                if (entity.courseActivateCare == 1) {
                    mSelectEnglishView.setVisibility(View.VISIBLE);
                    // 手动激活统计点
                    mSelectEnglishView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            times++;
                            UmsAgentManager.umsAgentStatistics(mContext, StudyCenterConfig.STUDY_CENTER_ACTIVATE_COURSE,
                                    "times=" + times + ",click");
                            Intent intent = new Intent(mContext, CourseActivateCartActivity.class);
                            intent.putExtra("times", times);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    mSelectEnglishView.setVisibility(View.GONE);
                }
                ContinueReportInfoEntity continueRemind = entity.continueRemind;
                // The continue-report card is shown only when the response carries one, and it is
                // hidden again when a later response lacks it.
                if (continueRemind == null) {
                    mContinueReportView.setVisibility(View.GONE);
                } else {
                    mContinueReportView.setVisibility(View.VISIBLE);
                    mContinueReportView.fillData(continueRemind);
                }
                mTaskHeaderView.fillStudyTaskData(entity.studyTask, entity.recentLivePlanExist);
                mTaskHeaderView.fillUncompleteGroup(entity.unCompleteTask, entity.unCompleteTaskExist);
                mExperienceCourse = entity.expCourse;
                // For the experience section, type 1 swaps the whole content for the experience
                // empty layout, and type 2 shows the experience view filled with its url above the
                // regular content. Any other type, a null expCourse, or an expCourseExist of 0
                // shows only the regular content.
                if (mExperienceCourse != null && entity.expCourseExist != 0) {
                    int type = mExperienceCourse.type;
                    if (type == 1) {
                        mExperienceCourseView.setVisibility(View.GONE);
                        mExpNoDataLayout.setVisibility(View.VISIBLE);
                        mContentLayout.setVisibility(View.GONE);
                    } else if (type == 2) {
                        mExperienceCourseView.fillData(mExperienceCourse.url);
                        mExperienceCourseView.setVisibility(View.VISIBLE);
                        mContentLayout.setVisibility(View.VISIBLE);
                        mExpNoDataLayout.setVisibility(View.GONE);
                    } else {
                        mExperienceCourseView.setVisibility(View.GONE);
                        mContentLayout.setVisibility(View.VISIBLE);
                        mExpNoDataLayout.setVisibility(View.GONE);
                    }
                } else {
                    mExperienceCourseView.setVisibility(View.GONE);
                    mContentLayout.setVisibility(View.VISIBLE);
                    mExpNoDataLayout.setVisibility(View.GONE);
                }
                List<StudyCenterMainEntity.ECardInfo> cardInfos = entity.eCardInfos;
                // The e-card group is shown only when eEardExist is nonzero and the list holds at
                // least one card.
                if (entity.eEardExist == 0 || cardInfos == null || cardInfos.isEmpty()) {
                    eCardInfoView.setVisibility(View.GONE);
                } else {
                    if (cardInfos != null && !cardInfos.isEmpty()) {
                        eCardInfoView.setVisibility(View.VISIBLE);
                        eCardInfoView.fillData(cardInfos);
                    }
                }
                List<CourseEntity> datas = entity.courseList;
                // Clears the rows and notifies before refilling, so a response with no courses
                // removes the old rows instead of leaving them on screen.
                mCourseAdapter.getDatas().clear();
                mCourseAdapter.notifyDataSetChanged();
                if (datas == null || datas.isEmpty()) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoDataLayout.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoDataLayout.setVisibility(View.GONE);
                    // Example: 8 courses get a footer appended, giving 9 adapter rows with the
                    // last one of view type 2, while 7 courses get none. The footer is added to
                    // the response's own list before it is copied into the adapter.
                    if (datas.size() >= 8) {
                        //最底部的item
                        CourseEntity courseEntity = new CourseEntity();
                        courseEntity.viewType = 2;
                        datas.add(courseEntity);
                    }
                    mCourseAdapter.getDatas().addAll(datas);
                    mCourseAdapter.notifyDataSetChanged();
                }
            }
            // Runs after every successful callback, including one with no data, and starts a
            // service in this app's package by class name. Any exception is logged and swallowed,
            // so the page updates above stay in effect.
            try {
                logger.d("StudyCenterMainStartBroadCastReceiver");
                Intent start = new Intent();
                String pg = mContext.getPackageName();
                String cm = "com.evrirex.parentsmeeting.modules.livevideo.broadcast.StudyCenterMainStartService";
                start.setClassName(pg, cm);
                mContext.startService(start);
            } catch (Exception e) {
                logger.d("StudyCenterMainStartBroadCastReceiver", e);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // Every failure stops the pull indicator, but only the no-network case changes what
            // the page shows.
            mPullToRefreshNestedScrollView.onRefreshComplete();
            if (!NetWorkHelper.isNetworkAvailable(mContext)) {
                // Applies the success style to clear the loading overlay, so the no-network panel
                // is the only error shown.
                PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.webDataSuccess());
                // The handle is created on the first offline failure and reused afterwards, so its
                // ViewStub is inflated at most once.
                if (mNoNetworkHandle == null) {
                    mNoNetworkHandle = new NoNetworkHandle(mContext, mView, mPageDataLoadEntity);
                }
                mNoNetworkHandle.show();
            }
        }
    };

    @Override
    public void initListener() {
    }

    /**
     * Lets a host follow the page's scroll; onScrollViewScrollChanged receives the
     * NestedScrollView's new and old x/y offsets on each scroll change.
     */
    public interface OnScrollListener {
        public void onScrollViewScrollChanged(int l, int t, int oldl, int oldt);

        public void onPullRefreshScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Error panel for loads that fail without network. It inflates a ViewStub from the page layout
     * and offers a retry and a way to reach the course list.
     */
    private static class NoNetworkHandle {
        private Context context;
        private ViewStub vsErrorRoot;
        private View vError;
        private View btnRefresh;
        private Button btnLocalCourse;
        private PageDataLoadEntity pageDataLoadEntity;
        private View vRoot;

        public NoNetworkHandle(Context context, View vRoot, PageDataLoadEntity pageDataLoadEntity) {
            this.context = context;
            this.vRoot = vRoot;
            this.pageDataLoadEntity = pageDataLoadEntity;
            initView();
            initEvent();
        }

        private void initView() {
            // Inflating replaces the stub in the view tree, so a second lookup would return null.
            // If the stub or its buttons are missing, the fields stay null and the listeners, show
            // and hide do nothing.
            vsErrorRoot = vRoot.findViewById(R.id.vs_error_root);
            if (vsErrorRoot != null) {
                vError = vsErrorRoot.inflate();
                if (vError != null) {
                    btnRefresh = vError.findViewById(R.id.btn_error_refresh);
                    btnLocalCourse = vError.findViewById(R.id.btn_error_local_course);
                }
            }
        }

        public void initEvent() {
            if (btnRefresh != null) {
                btnRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry hides the panel and then runs the refresh runnable held by the
                        // loading entity; if none is set, the click does nothing and the panel
                        // stays visible.
                        if (pageDataLoadEntity != null) {
                            Runnable runableRefresh = pageDataLoadEntity.getRunableRefresh();
                            if (runableRefresh != null) {
                                hide();
                                runableRefresh.run();
                            }
                        }
                    }
                });

            }
            if (btnLocalCourse != null) {
                btnLocalCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AllCourseListActivity.class);
                        // Passes whichTab as 101 to the course list activity, which reads it on
                        // start.
                        intent.putExtra("whichTab", 101);
                        context.startActivity(intent);
                    }
                });
            }

        }

        public void show() {
            // Visibility changes only when the current state differs, and nothing happens if the
            // panel was never inflated.
            if (vError != null && vError.getVisibility() == View.GONE) {
                vError.setVisibility(View.VISIBLE);
            }
        }

        public void hide() {
            // Also called from loadData before each retry, so a hidden or never-inflated panel
            // makes this a no-op.
            if (vError != null && vError.getVisibility() == View.VISIBLE) {
                vError.setVisibility(View.GONE);
            }
        }

    }

}

/*
 * Runs a course list screen that can be filtered and loads its courses page by page, acting as the
 * view half of a presenter. onCreate builds the presenter, gives it the launch intent, then asks
 * it for filter options and the first page of courses. Results come back through
 * onSiftSuccess/onSiftFailed and onListSuccess/onListFailed. All filter state lives in the
 * presenter's parameter map: the time-sort, subject and secondary-filter buttons write to it, and
 * setFilterTextColor reads it to style those buttons. Click analytics are sent through XrsBury,
 * and the event chosen depends on the presenter's type location.
 */
package com.evrirex.parentsmeeting.modules.xesmall.list.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.CourseMultiFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListSiftEntity;
import com.evrirex.parentsmeeting.modules.xesmall.list.adapter.CourseListAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.mvp.presenter.CourseListPresenter;
import com.evrirex.parentsmeeting.modules.xesmall.mvp.presenter.impl.CourseListPresenterImpl;
import com.evrirex.parentsmeeting.modules.xesmall.mvp.view.ICourseListView;
import com.evrirex.parentsmeeting.modules.xesmall.utils.FilterUmsDataUtils;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CourseListActivity extends XesBaseActivity implements View.OnClickListener, ICourseListView {
    /**
     * Shared logger for this screen.
     */
    private static final Logger logger = LoggerFactory.getLogger("CourseListActivity");

    /***
     * 数据部分
     */
    protected final int LOAD_DATA_FIRST = 1;
    /**
     * Two load modes for getCourseList: LOAD_DATA_FIRST clears the list and reloads it from the
     * first page, while LOAD_DATA_MORE moves the presenter to the next page and appends that
     * page's results.
     */
    protected final int LOAD_DATA_MORE = 2;

    /**
     * View部分
     */
    //筛选区
    protected View llFilterLinear;
    /**
     * The three filter bar buttons: time sort, subject (built from the primary sift list) and
     * secondary filter. setFilterTextColor and the click handlers restyle them to match the
     * presenter's parameter map.
     */
    protected CheckBox cbTimeFilter;
    protected CheckBox cbSubjectFilter;
    protected CheckBox cbFilterFilter;
    //列表区
    protected SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Vertical course list, filled by CourseListAdapter. The adapter shares the presenter with
     * this activity.
     */
    protected RecyclerView rvCourseList;
    protected CourseListAdapter mCourseListAdapter;
    //缺省页
    private DataLoadView mDataLoadView;

    /***
     * 控件
     */
    protected CourseListPresenter mListPresenter;
    /**
     * Drop-down pagers anchored to the filter bar. The subject pager hides its filter operator, so
     * each item click applies immediately. The filter pager applies its changes only when onSure
     * is called.
     */
    protected CourseMultiFilterPager courseSubjectPager;
    protected CourseMultiFilterPager courseFilterPager;
    /**
     * Filter option groups from the last successful sift response. They stay null until
     * onSiftSuccess runs, and clickSubject and clickFilter check for that before opening a pager.
     */
    protected List<CourseFilterSetEntity> secondarySiftList;
    protected List<CourseFilterSetEntity> primarySiftList;

    /***
     * 缓存图标
     */
    protected Drawable iconSubjectNormal;
    /**
     * Icons are loaded once in initViews and given explicit bounds, because setCompoundDrawables
     * draws a drawable only at the bounds it already has.
     */
    protected Drawable iconFilterNormal;
    protected Drawable iconTimeSortBottom;
    protected Drawable iconFilter;
    protected Drawable iconTimeSortTop;
    protected Drawable iconTimeSortNormal;
    protected Drawable iconSubjectBottom;
    protected Drawable iconSubjectTop;

    /**
     * Login state at the last check. onResume compares it with the current state to decide whether
     * the list must be reloaded.
     */
    protected boolean haveLogin = false;

    /**
     * Subclasses can override this to supply a different layout, but that layout must still
     * contain every view id that initViews looks up.
     */
    protected int getContentViewRes() {
        return R.layout.activity_course_list_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The presenter must exist before getIntents and initViews, which read
        // the title and intent data through it. The views must exist before the listeners are
        // attached and before the first requests, whose callbacks touch those views.
        super.onCreate(savedInstanceState);
        setContentView(getContentViewRes());
        EventBus.getDefault().register(this);
        mListPresenter = new CourseListPresenterImpl(this, this);
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        getIntents();
        initViews();
        //设置监听事件
        addRefreshListener();
        addSubjectListener();
        addFilterListener();
        mDataLoadView.setShowLoadingBackground(false);
        // Shows the loading state until the first list or sift callback arrives.
        mDataLoadView.showLoadingView();
        mDataLoadView.setOnClickListener(this);
        //获取筛选条件
        mListPresenter.getAppCoursesSift(false);
        //获取课程列表
        mListPresenter.getAppCoursesList();
        //购买行为采集
        FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_FILTER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCourseListAdapter != null) {
            // Rebinds the visible rows when the user returns to the screen, so any state shown in
            // the items is redrawn.
            mCourseListAdapter.notifyDataSetChanged();
        }
        //从登录状态改变时，需要重新获取课程列表信息
        if (haveLogin != (haveLogin = AppBll.getInstance().isAlreadyLogin())) {
            getCourseList(LOAD_DATA_FIRST);
        }
        FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_FILTER);
        // Starts a page-view record for this list. onPause closes it through filterListEndPv.
        FilterUmsDataUtils.filterListStartPv(mContext, mListPresenter.getTypeLocation());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page-view record with the filters in effect and the items on screen. The
        // adapter can be null before initViews has run, so a null item list is passed in that
        // case.
        FilterUmsDataUtils.filterListEndPv(mContext,
                mListPresenter.getGradeId(),
                mListPresenter.getSubjectId(),
                mListPresenter.getParamMap("difficultyId"),
                mCourseListAdapter == null ? null : mCourseListAdapter.getCourseListItems(),
                mListPresenter.getTypeLocation());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the EventBus registration done in onCreate.
        EventBus.getDefault().unregister(this);
    }

    protected void getIntents() {
        Intent intent = getIntent();
        // The presenter reads the extras written by start (location, provinceId, gradeId,
        // subjectId, termId) from this intent.
        mListPresenter.initIntent(intent);
    }

    protected void initViews() {
        mTitleBar = new AppTitleBar(this);
        mTitleBar.setBtnBackDrawable(R.drawable.xesmall_list_nav_back_icon);
        TextView tvCenterTitle = mTitleBar.getTvCenterTitle();
        tvCenterTitle.setTextSize(16);
        tvCenterTitle.setTextColor(getResources().getColor(R.color.COLOR_212831));
        // The title text comes from the presenter, so getIntents must already have passed it the
        // intent.
        mTitleBar.setTitle(mListPresenter.getTitleText());
        mTitleBar.setTitleBackGroundColor(R.color.COLOR_FDFDFF);
        mDataLoadView = (DataLoadView) findViewById(R.id.dlvCourseListError);
        mDataLoadView.setBackGroundColor(R.color.COLOR_FDFDFF);
        llFilterLinear = findViewById(R.id.cfnv_sync_course_navigation);
        // The filter bar stays hidden until onSiftSuccess has filter options to show.
        llFilterLinear.setVisibility(View.GONE);
        findViewById(R.id.ll_mall_course_time_filter_linear).setOnClickListener(this);
        cbTimeFilter = (CheckBox) findViewById(R.id.cb_mall_course_time_filter);
        findViewById(R.id.ll_mall_subject_filter_linear).setOnClickListener(this);
        cbSubjectFilter = (CheckBox) findViewById(R.id.cb_mall_subject_filter);
        findViewById(R.id.ll_mall_filter_filter_linear).setOnClickListener(this);
        cbFilterFilter = (CheckBox) findViewById(R.id.cb_mall_filter_filter);
        courseSubjectPager = new CourseMultiFilterPager(mContext);
        // The subject pager has no confirm or reset controls, so each subject tap goes straight to
        // onClick.
        courseSubjectPager.hideFilterOperator();
        courseSubjectPager.setRecyclerPadding(16, 16, 16, 16);
        courseFilterPager = new CourseMultiFilterPager(mContext);
        iconFilter = mContext.getResources().getDrawable(R.drawable.list_screen_icon_foucse);
        iconFilter.setBounds(0, 0, iconFilter.getMinimumWidth(), iconFilter.getMinimumHeight());
        iconFilterNormal = mContext.getResources().getDrawable(R.drawable.list_screen_icon);
        iconFilterNormal.setBounds(0, 0, iconFilterNormal.getMinimumWidth(), iconFilterNormal.getMinimumHeight());
        iconSubjectTop = mContext.getResources().getDrawable(R.drawable.list_subject_arrow_icon_focsed);
        iconSubjectTop.setBounds(0, 0, iconSubjectTop.getMinimumWidth(), iconSubjectTop.getMinimumHeight());
        iconSubjectBottom = mContext.getResources().getDrawable(R.drawable.tongbuke_list_subject_arrow_icon2_focsed);
        iconSubjectBottom.setBounds(0, 0, iconSubjectBottom.getMinimumWidth(), iconSubjectBottom.getMinimumHeight());
        iconSubjectNormal = mContext.getResources().getDrawable(R.drawable.list_subject_arrow_icon);
        iconSubjectNormal.setBounds(0, 0, iconSubjectNormal.getMinimumWidth(), iconSubjectNormal.getMinimumHeight());
        iconTimeSortTop = mContext.getResources().getDrawable(R.drawable.list_time_sort_top_icon);
        iconTimeSortTop.setBounds(0, 0, iconTimeSortTop.getMinimumWidth(), iconTimeSortTop.getMinimumHeight());
        iconTimeSortBottom = mContext.getResources().getDrawable(R.drawable.list_time_sort_buttom_icon);
        iconTimeSortBottom.setBounds(0, 0, iconTimeSortBottom.getMinimumWidth(), iconTimeSortBottom.getMinimumHeight());
        iconTimeSortNormal = mContext.getResources().getDrawable(R.drawable.tongbuke_list_time_sort_icon);
        iconTimeSortNormal.setBounds(0, 0, iconTimeSortNormal.getMinimumWidth(), iconTimeSortNormal.getMinimumHeight());
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_course_list);
        // Auto load-more is off, so a new page loads only when the user pulls up. onListSuccess
        // enables or disables pulling up according to whether more items remain.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableNestedScroll(true);
        rvCourseList = (RecyclerView) findViewById(R.id.rv_course_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCourseList.setLayoutManager(linearLayoutManager);
        // The adapter gets the presenter so that rows can use the same request state as this
        // screen.
        mCourseListAdapter = new CourseListAdapter(this, mListPresenter);
        rvCourseList.setAdapter(mCourseListAdapter);
    }

    protected void addRefreshListener() {
        //上拉加载、下拉刷新
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pulling up asks for the next page without clearing the list.
                getCourseList(LOAD_DATA_MORE);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh sets curpage back to "1" before requesting. onListSuccess then
                // sees page 1, clears the adapter and stores the grading.
                mListPresenter.putParamMap("curpage", "1");
                mListPresenter.getAppCoursesList();
            }
        });
        mDataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty or error view reloads both the filter options and the first
                // page, because either request may have been the one that failed.
                getCourseSift();
                getCourseList(LOAD_DATA_FIRST);
            }
        });
    }

    protected void addSubjectListener() {
        courseSubjectPager.setOnFilterClickListener(new CourseMultiFilterPager.OnFilterClickListener() {
            @Override
            public void onClick(OrderFilterItemEntity orderFilterItemEntity, int childPosition) {
                // The parameter map is reinitialised before the subject key is written, so picking
                // a subject starts again from the presenter's initial parameters instead of adding
                // to the earlier secondary filters.
                mListPresenter.initParamMap();
                courseSubjectPager.hide();
                if (orderFilterItemEntity != null && orderFilterItemEntity.isChecked() == true) {
                    cbSubjectFilter.setText(orderFilterItemEntity.getName());
                    mListPresenter.putParamMap(orderFilterItemEntity.getParamKeyName(), orderFilterItemEntity.getId());
                } else {
                    cbSubjectFilter.setText("学科");
                    // An unchecked item removes its own key. A null item removes subjectId.
                    mListPresenter.removeParamMap(orderFilterItemEntity == null ? "subjectId" : orderFilterItemEntity.getParamKeyName());
                }
                // Secondary filter options are fetched again because they may depend on the chosen
                // subject. The list then reloads from page 1.
                getCourseSift();
                getCourseList(LOAD_DATA_FIRST);
                // Logged after the map is updated, so the event carries the newly chosen subject
                // id.
                burySubjectClickItemLog();
            }

            @Override
            public void onSure(List<OrderFilterItemEntity> orderFilterItemEntities) {

            }
        });
        courseSubjectPager.setOnFilterDismissListener(new CourseMultiFilterPager.OnFilterDismissListener() {
            @Override
            public void onPopDismiss() {
                // When the pager closes, each button is restyled from the map. This replaces the
                // "open" styling that clickSubject or clickFilter applied.
                setFilterTextColor();
            }
        });
    }

    protected void addFilterListener() {
        courseFilterPager.setOnFilterClickListener(new CourseMultiFilterPager.OnFilterClickListener() {
            @Override
            public void onClick(OrderFilterItemEntity orderFilterItemEntity, int childPosition) {
                // Ticking an item only updates the parameter map and refreshes the filter options.
                // The list itself is reloaded only when the user confirms in onSure.
                if (orderFilterItemEntity != null) {
                    if (orderFilterItemEntity.isChecked() == true)
                        mListPresenter.putParamMap(orderFilterItemEntity.getParamKeyName(), orderFilterItemEntity.getId());
                    else
                        mListPresenter.removeParamMap(orderFilterItemEntity.getParamKeyName());
                }
                getCourseSift();
                buryFilterItemClickLog(orderFilterItemEntity);
            }

            @Override
            public void onSure(List<OrderFilterItemEntity> orderFilterItemEntities) {
                getCourseList(LOAD_DATA_FIRST);
            }
        });
        courseFilterPager.setOnFilterDismissListener(new CourseMultiFilterPager.OnFilterDismissListener() {
            @Override
            public void onPopDismiss() {
                setFilterTextColor();
            }
        });
        courseFilterPager.setOnFilterResetListener(new CourseMultiFilterPager.OnFilterResetListener() {
            @Override
            public void onReset() {
                // Reset reinitialises the parameter map and fetches the options again without
                // reloading the list. The list changes only after the user confirms.
                mListPresenter.initParamMap();
                getCourseSift();
            }
        });
    }

    protected void getCourseList(int loadMode) {
        // The first-page mode clears the adapter and starts the layout's refresh. No presenter
        // call is made here, so the request is left to the onRefresh callback set in
        // addRefreshListener, which also resets curpage.
        if (loadMode == LOAD_DATA_FIRST) {
            if (mCourseListAdapter != null) {
                mCourseListAdapter.clear();
            }
            mSmartRefreshLayout.autoRefresh();
        } else {
            // The page is advanced before the request, so the presenter asks for the next page.
            mListPresenter.putCurrentPagerNext();
            mListPresenter.getAppCoursesList();
        }
        // Any error view is hidden at once, so it does not cover the list while the new load runs.
        mDataLoadView.hideErrorView();
    }

    protected void getCourseSift() {
        getCourseSift(true);
    }

    protected void getCourseSift(boolean isShowLoading) {
        mListPresenter.getAppCoursesSift(isShowLoading);
    }

    /**
     * Finds a checked item in the primary sift groups, writes its key and id into the map and uses
     * its name as the subject label. The break leaves only the inner loop, so a checked item in a
     * later group replaces one found in an earlier group. If nothing is checked, subjectId is
     * removed and the default label is shown.
     */
    protected void setPrimarySiftText() {
        OrderFilterItemEntity checkedFilterItem = null;
        if (primarySiftList != null && primarySiftList.size() > 0) {
            for (CourseFilterSetEntity entity : primarySiftList) {
                if (entity == null) continue;
                List<OrderFilterItemEntity> orderFilterItemEntities = entity.getOrderFilterItemEntities();
                if (orderFilterItemEntities == null) continue;
                for (int i = 0; i < orderFilterItemEntities.size(); i++) {
                    OrderFilterItemEntity orderFilterItem = orderFilterItemEntities.get(i);
                    if (orderFilterItem == null) continue;
                    if (orderFilterItem.isChecked() == true) {
                        checkedFilterItem = orderFilterItem;
                        break;
                    }
                }
            }

        }
        if (checkedFilterItem != null) {
            mListPresenter.putParamMap(checkedFilterItem.getParamKeyName(), checkedFilterItem.getId());
            cbSubjectFilter.setText(checkedFilterItem.getName());
        } else {
            mListPresenter.removeParamMap("subjectId");
            cbSubjectFilter.setText("学科");
        }
        // The button styling is updated because the subject entry in the map may have just
        // changed.
        setFilterTextColor();
    }

    protected void setFilterTextColor() {
        //根据筛选条件设置文字颜色和图标
        Map<String, String> paramMap = mListPresenter.getParamMap();
        // A subject counts as chosen only if subjectId is in the map and the presenter's subject
        // id is not "0". Example: subjectId = "0" keeps the normal colour and icon.
        if (paramMap.containsKey("subjectId") && !"0".equals(mListPresenter.getSubjectId())) {
            cbSubjectFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
            cbSubjectFilter.setCompoundDrawables(null, null, iconSubjectBottom, null);
        } else {
            cbSubjectFilter.setTextColor(getResources().getColor(R.color.COLOR_212831));
            cbSubjectFilter.setCompoundDrawables(null, null, iconSubjectNormal, null);
        }
        // Time sort: "0" shows the top icon and any other value shows the bottom icon. Either
        // value makes the text highlighted. A missing key shows the normal icon.
        if (paramMap.containsKey("timeSort")) {
            if ("0".equals(paramMap.get("timeSort")))
                cbTimeFilter.setCompoundDrawables(null, null, iconTimeSortTop, null);
            else
                cbTimeFilter.setCompoundDrawables(null, null, iconTimeSortBottom, null);
            cbTimeFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
        } else {
            cbTimeFilter.setCompoundDrawables(null, null, iconTimeSortNormal, null);
            cbTimeFilter.setTextColor(getResources().getColor(R.color.COLOR_212831));
        }
        // The presenter decides whether any secondary filter is ticked, because those choices can
        // be stored under many different keys.
        if (mListPresenter.hasSecondarySiftChecked()) {
            cbFilterFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
            cbFilterFilter.setCompoundDrawables(null, null, iconFilter, null);
        } else {
            cbFilterFilter.setTextColor(getResources().getColor(R.color.COLOR_212831));
            cbFilterFilter.setCompoundDrawables(null, null, iconFilterNormal, null);
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks on the three filter bar containers are routed by view id. Other ids fall through
        // and do nothing.
        int id = v.getId();
        if (id == R.id.ll_mall_course_time_filter_linear) {
            clickTimeSort();
        } else if (id == R.id.ll_mall_subject_filter_linear) {
            clickSubject();

        } else if (id == R.id.ll_mall_filter_filter_linear) {
            clickFilter();
        }
    }

    /**
     * 筛选按钮
     * 需要选择学科后方可筛选
     */
    private void clickFilter() {
        // Filtering needs a subject. If subjectId is missing or equals "0", the subject picker
        // opens instead and a toast asks the user to choose a subject first.
        Map<String, String> map = mListPresenter.getParamMap();
        if (!map.containsKey("subjectId") || "0".equals(mListPresenter.getSubjectId())) {
            clickSubject();
            XesToastUtils.showToast(mContext, "请先选择学科");
            return;
        }
        // The secondary list may be null or empty, for example before onSiftSuccess or when the
        // server returned no options, and then only a toast is shown.
        if (secondarySiftList == null || secondarySiftList.size() <= 0) {
            XesToastUtils.showToast(mContext, "无筛选条件可选");
            return;
        }
        // The button is highlighted while the pager is open. The pager's dismiss listener restores
        // the styling from the map.
        cbFilterFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
        cbFilterFilter.setCompoundDrawables(null, null, iconFilter, null);
        courseFilterPager.show(llFilterLinear, mContext, 92);
        //ums埋点
        switch (mListPresenter.getTypeLocation()) {
            case "1":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_05_014),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        getUmsFilterIds("courseType"),
                        getUmsFilterIds("textbookContentId"),
                        getUmsFilterIds("versionId"),
                        getUmsFilterIds("knowledgeId"),
                        getUmsFilterIds("difficultyId"),
                        getUmsFilterIds("termId"),
                        getUmsFilterIds("timeId"),
                        getUmsFilterIds("timeSlotId"),
                        getUmsFilterIds("labelId"),
                        getUmsFilterIds("studyPhaseId"),
                        getUmsFilterIds("progressId"),
                        null);
                break;
            case "3":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_29_004),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        getUmsFilterIds("labelId"),
                        null
                );
                break;
            case "4":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_30_004),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        getUmsFilterIds("knowledgeId"),
                        null
                );
                break;
            default:
        }
    }

    /**
     * 学科筛选按钮
     */
    private void clickSubject() {
        // With no subject options yet, the options are requested again instead of opening an empty
        // pager. The user has to tap again after they arrive.
        if (primarySiftList == null || primarySiftList.size() <= 0) {
            getCourseSift();
            return;
        }
        cbSubjectFilter.setTextColor(getResources().getColor(R.color.COLOR_FF5E50));
        cbSubjectFilter.setCompoundDrawables(null, null, iconSubjectTop, null);
        courseSubjectPager.show(llFilterLinear, mContext, 92);
        //ums 埋点
        switch (mListPresenter.getTypeLocation()) {
            case "1":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_05_011),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        null);
                break;
            case "2":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_28_001),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        null);
                break;
            case "3":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_29_002),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        null);
                break;
            case "4":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_30_002),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        null);
                break;
            default:
        }
    }

    /**
     * 时间排序按钮
     */
    private void clickTimeSort() {
        // Toggles the sort between "0" and "1". A missing key starts at "0". Example: no key gives
        // "0", the next tap gives "1", and the one after that gives "0" again.
        Map<String, String> map = mListPresenter.getParamMap();
        if (map.containsKey("timeSort")) {
            mListPresenter.putParamMap("timeSort", "0".equals(map.get("timeSort")) ? "1" : "0");
        } else {
            mListPresenter.putParamMap("timeSort", "0");
        }
        // The button is restyled before the reload, so the icon shows the new direction straight
        // away.
        setFilterTextColor();
        getCourseList(LOAD_DATA_FIRST);
        //ums 埋点
        switch (mListPresenter.getTypeLocation()) {
            case "1":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_05_013),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        null);
                break;
            case "2":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_28_003),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        null);
                break;
            case "3":
                break;
            case "4":
                break;
            default:
        }
    }

    /**
     * 获取筛选组合
     */
    private String getUmsFilterIds(String paramKeyName) {
        // Joins with "_" the ids of the checked items in the first secondary group whose key
        // matches paramKeyName. Example: checked ids "3" and "7" give "3_7". It returns an empty
        // string when the key is blank, when there are no groups, when no group matches or when
        // nothing is checked.
        if (TextUtils.isEmpty(paramKeyName)
                || secondarySiftList == null
                || secondarySiftList.size() == 0) return "";
        StringBuilder allCheckTag = new StringBuilder();
        for (int groupPosition = 0; groupPosition < secondarySiftList.size(); groupPosition++) {
            CourseFilterSetEntity groupEntity = secondarySiftList.get(groupPosition);
            if (groupEntity == null) {
                continue;
            }
            if (!paramKeyName.equals(groupEntity.getParamKeyName())) {
                continue;
            }
            List<OrderFilterItemEntity> orderFilterItemEntities = groupEntity.getOrderFilterItemEntities();
            // A matching group with a null item list ends the search and the result stays empty.
            // The break after the inner loop means only the first matching group is read.
            if (orderFilterItemEntities == null) break;
            for (int childPosition = 0; childPosition < orderFilterItemEntities.size(); childPosition++) {
                OrderFilterItemEntity orderFilterItem = orderFilterItemEntities.get(childPosition);
                if (orderFilterItem == null || !orderFilterItem.isChecked())
                    continue;
                if (!TextUtils.isEmpty(allCheckTag)) {
                    allCheckTag.append("_");
                }
                allCheckTag.append(orderFilterItem.getId());
            }
            break;
        }
        return allCheckTag.toString();
    }
    /***课程列表***/

    @Override
    public void onListSuccess(CourseListEntity courseListEntity) {
        // A null response is ignored. In that case the refresh and load-more animations are not
        // stopped here.
        if (courseListEntity == null) return;
        // Page 1 replaces the list and its grading header. Later pages only append.
        if (mListPresenter.getCurrentPager() == 1) {
            mCourseListAdapter.clear();
            mCourseListAdapter.setGradingEntity(courseListEntity.getGrading());
        }
        mCourseListAdapter.addListEntity(courseListEntity.getCourseList());
        int total = courseListEntity.getTotal();

        // The adapter compares its item count with the server total. Load-more stays enabled only
        // while that says more items remain.
        boolean enable = mCourseListAdapter.hasMore(total);
        mSmartRefreshLayout.setEnableLoadMore(enable);
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        // Status 1 with no message lets showErrorView decide between showing the list and showing
        // the "no data" state.
        showErrorView(1, "");
    }

    @Override
    public void onListFailed(int errStatus, String msg) {
        //停留刷新
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        showErrorView(errStatus, msg);
    }

    /***课程列表 END***/

    /***筛选***/
    @Override
    public void onSiftSuccess(CourseListSiftEntity courseListSiftEntity) {
        if (courseListSiftEntity == null) return;
        // The filter bar becomes visible once options exist. Each button is then shown or hidden
        // depending on whether its part of the response is present.
        llFilterLinear.setVisibility(View.VISIBLE);
        primarySiftList = courseListSiftEntity.getPrimarySift();
        secondarySiftList = courseListSiftEntity.getSecondarySift();
        // The pagers get the same lists that clickSubject and clickFilter check, so both always
        // describe the same options.
        courseSubjectPager.setFilterData(primarySiftList);
        courseFilterPager.setFilterData(secondarySiftList);
        String secondarySiftName = courseListSiftEntity.getSecondarySiftName();
        // A blank secondary title falls back to the default filter label.
        cbFilterFilter.setText(TextUtils.isEmpty(secondarySiftName) ? "筛选" : secondarySiftName);
        if (courseListSiftEntity.getSortSift() == null)
            findViewById(R.id.ll_mall_course_time_filter_linear).setVisibility(View.GONE);
        else
            findViewById(R.id.ll_mall_course_time_filter_linear).setVisibility(View.VISIBLE);
        if (secondarySiftList == null)
            findViewById(R.id.ll_mall_filter_filter_linear).setVisibility(View.GONE);
        else
            findViewById(R.id.ll_mall_filter_filter_linear).setVisibility(View.VISIBLE);
        // Applies the server's checked subject to the map and the label, then restyles all three
        // buttons.
        setPrimarySiftText();
    }

    @Override
    public void onSiftFailed(int errStatus, String msg) {
        // Uses the server message when there is one, and a default text otherwise.
        XesToastUtils.showToast(TextUtils.isEmpty(msg) ? "筛选条件获取失败" : msg);
    }

    /***筛选 END***/
    protected void showErrorView(int errStatus, String msg) {
        // The list counts as non-empty when it has items, except that exactly one item while a
        // grading entity is set is treated as empty. Example: one row with a grading entity shows
        // the empty state, while two rows hide it.
        mDataLoadView.hideLoadingView();
        if (mCourseListAdapter != null
                && mCourseListAdapter.getItemCount() > 0
                && (mCourseListAdapter.getItemCount() != 1 || mCourseListAdapter.getGradingEntity() == null)) {
            mDataLoadView.hideErrorView();
        } else {
            // Status 1 (success) with nothing to show gives the "no data" tip. Any other status
            // shows the network error view with the given message.
            if (errStatus == 1) {
                mDataLoadView.setDataIsEmptyTipResource("暂无数据");
                mDataLoadView.showErrorView(4, 2);
            } else {
                mDataLoadView.setWebErrorTipResource(msg);
                mDataLoadView.showErrorView(1, 1);
            }
        }
    }

    ////////ums埋点 start///////////////////

    protected void burySubjectClickItemLog() {
        // Logs a subject selection. Locations "1" to "4" each send their own event id, and any
        // other location logs nothing.
        switch (mListPresenter.getTypeLocation()) {
            case "1":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_05_012),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        null);
                break;
            case "2":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_28_002),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        null);
                break;
            case "3":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_29_003),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        null);
                break;
            case "4":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_30_003),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        null);
                break;
            default:
        }
    }


    protected void buryFilterItemClickLog(OrderFilterItemEntity orderFilterItemEntity) {
        // Logs a secondary filter tick. Location "1" sends the raw map value for every filter key.
        // Locations "3" and "4" send the clicked item's id, or an empty string if it is null.
        // Location "2" and unknown locations log nothing.
        switch (mListPresenter.getTypeLocation()) {
            case "1":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_05_015),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        mListPresenter.getParamMap("courseType"),
                        mListPresenter.getParamMap("textbookContentId"),
                        mListPresenter.getParamMap("versionId"),
                        mListPresenter.getParamMap("knowledgeId"),
                        mListPresenter.getParamMap("difficultyId"),
                        mListPresenter.getParamMap("termId"),
                        mListPresenter.getParamMap("timeId"),
                        mListPresenter.getParamMap("timeSlotId"),
                        mListPresenter.getParamMap("labelId"),
                        mListPresenter.getParamMap("studyPhaseId"),
                        mListPresenter.getParamMap("progressId"),
                        null);
                break;
            case "2":
                break;
            case "3":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_29_005),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        orderFilterItemEntity == null ? "" : orderFilterItemEntity.getId(),
                        null);
                break;
            case "4":
                XrsBury.clickBury(mContext.getResources().getString(R.string.home_click_02_30_005),
                        mListPresenter.getGradeId(),
                        mListPresenter.getProvinceId(),
                        mListPresenter.getSubjectId(),
                        orderFilterItemEntity == null ? "" : orderFilterItemEntity.getId(),
                        null);
                break;
            default:
        }
    }

    /////四大列表公共入口/////////////////////////////////////////////////
    public static void start(Activity activity,
                             String location,
                             String provinceId,
                             String gradeId,
                             String subjectId,
                             String termId) {
        // Uses -1 as the request code. A negative request code passed to startActivityForResult
        // means no result is returned to the caller.
        start(activity, location, provinceId, gradeId, subjectId, termId, -1);
    }

    public static void start(Activity activity,
                             String location,
                             String provinceId,
                             String gradeId,
                             String subjectId,
                             String termId,
                             int requestCode) {
        // These extra names must match what the presenter's initIntent reads.
        Intent intent = new Intent(activity, CourseListActivity.class);
        intent.putExtra("location", location);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("termId", termId);
        activity.startActivityForResult(intent, requestCode);
    }
}

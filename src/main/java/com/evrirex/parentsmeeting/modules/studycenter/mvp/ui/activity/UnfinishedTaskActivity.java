/*
 * Shows a paged list of unfinished tasks with a course filter, a task-type filter, a sticky day
 * header, pull-to-refresh and load-more. The activity sets page, last plan id, type and filter ids
 * on UnfinishedTaskPresenter and asks it to fetch; the presenter answers through the ViewCallBack
 * methods, which redraw the adapter from the presenter's own list. Paging uses a cursor: page 0
 * with an empty last plan id is a fresh load, and each later page sends the plan id of the last
 * row. Tapping a row records its position and request body, so onResume can re-fetch only that row
 * when the user comes back.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityUnfinishedTaskLayoutBinding;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnfinishedParams;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.UnfinishedTaskAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.UnfinishedContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.UnfinishedTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.ISelectedListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.UnfinishedTaskPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.CustomGridFilterPop;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.CustomLinearFilterPop;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StickyItemDecoration;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class UnfinishedTaskActivity extends MVPBaseActivity implements UnfinishedContract.ViewCallBack, UnfinishedTaskAdapter.MyClickListener {

    private ActivityUnfinishedTaskLayoutBinding mBinding;
    private DataLoadEntity mDataLoadEntity;
    private CustomLinearFilterPop mCourseFilter;
    private CustomGridFilterPop mTaskFilter;
    private UnfinishedTaskPresenter mPresenter;
    private UnfinishedTaskAdapter mAdapter;
    /**
     * Last full response; hasMore reads its hasMore flag, so paging decisions depend on this being
     * set by onTaskSuccess.
     */
    private UnfinishedTask mData;
    private String mRuleUrl;
    private StickyItemDecoration mStickyDecoration;
    /**
     * Set by createRequestBody when a row is tapped and cleared before opening the rules page, so
     * onResume re-fetches a single row only after returning from a task screen.
     */
    private boolean mShouldRefresh;
    /**
     * True while the full-screen loading overlay is up; stopLoading and webError only change the
     * overlay when this is set, and the filter pops receive it from onSelectedMenuClick.
     */
    private boolean isLoading;
    /**
     * Adapter position of the last tapped row, used by onSingleTaskSuccess to replace or remove
     * that row.
     */
    private int mRefreshPosition;
    /**
     * Request code passed when opening the plan detail screen for a result.
     */
    public static final int REQUEST_CODE = 200;
    private TextView tvTips;
    private final String COURSE_MENU = "课程";

    private final String TASK_MENU = "任务";

    /**
     * Id of the selected task card; getUnfinishedData passes it to setType before every fetch, so
     * it decides the type filter of each request.
     */
    private String mSelectedId = "";

    /**
     * Title shown on the task filter menu; an empty value leaves the default menu name in place.
     */
    private String mTaskMenuName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData calls mPresenter directly, and mPresenter is only assigned in createPresenter,
        // so that must have run by the time super.onCreate returns.
        initData();
    }

    private void initData() {
        XesBusinessUtils.setSteep(this, true);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_unfinished_task_layout);
        Intent intent = getIntent();
        if (intent != null) {
            // The launcher may pass a JSON extra that preselects a task type by name and id;
            // without it both stay as they were.
            String jsonParam = intent.getStringExtra("extrakey_jsonparam");
            if (jsonParam != null) {
                UnfinishedParams params = JsonUtil.jsonToObject(jsonParam, UnfinishedParams.class);
                mTaskMenuName = params.getTaskName();
                mSelectedId = params.getTaskId();
            }
        }

        mDataLoadEntity = new DataLoadEntity(mBinding.rlLoading.getId(), 1).setOverrideBackgroundColor().setShowLoadingBackground(false);
        // The overlay is shown before the first fetch so that stopLoading or webError, which check
        // isLoading, can later take it down.
        startLoading();
        getUnfinishedData();
        // The adapter is built on the presenter's list, and the filters read the presenter's
        // cards, so these run after the presenter exists but do not wait for the fetch result.
        initRecyclerView();
        initFilterView();
        initClickEvent();
        initEmptyUI();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Page 0 and an empty last plan id make the next fetch a fresh first page; initData then
        // re-inflates the layout and rebuilds every view for the new intent.
        mPresenter.setPage(0);
        mPresenter.setLastPlanId("");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mShouldRefresh) {
            mShouldRefresh = false;
            startLoading();
            // Re-fetches only the row tapped earlier, using the request body stored by
            // createRequestBody; the result arrives in onSingleTaskSuccess.
            mPresenter.singleRefresh(mDataLoadEntity);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mStickyDecoration != null) {
            mStickyDecoration.onDestroy();
        }
    }

    private void initFilterView() {
        mCourseFilter = mBinding.llFilterContainer.findViewById(R.id.cfp_course_filter);
        mCourseFilter.setMenuName(COURSE_MENU).setSelections(mPresenter.getCourseCards())
                .setSelectListener(new ISelectedListener() {
                    @Override
                    public boolean onSelectedMenuClick(String id) {
                        BuryUtil.click(R.string.click_03_120_002);
                        // Hands the current loading flag back to the pop.
                        return isLoading;
                    }

                    @Override
                    public void onSelectedChanged(int pos, boolean changed) {
                        UnfinishedTask.CourseBean bean = mPresenter.getCourseSelections().get(pos);
                        String title = TextUtils.isEmpty(bean.getCourseName()) ? COURSE_MENU : bean.getCourseName();
                        BuryUtil.click(R.string.click_03_120_003);
                        // Acts only when the pop reports changed as false: it clears the list,
                        // stores course id and stuCouId, marks the chosen card and restarts from
                        // page 0. An empty course name falls back to the default menu title.
                        if (!changed) {
                            mAdapter.clearData();
                            mPresenter.setCourseId(bean.getCourseId());
                            mPresenter.setStuCouId(bean.getStuCouId());
                            mPresenter.setFilterStatus(mPresenter.getCourseCards().get(pos).getId(), mPresenter.getCourseCards());
                            mCourseFilter.setMenuName(title).setSelections(mPresenter.getCourseCards());
                            startLoading();
                            refresh();
                        }
                    }
                });

        mTaskFilter = mBinding.llFilterContainer.findViewById(R.id.cfp_task_filter);
        mTaskFilter.setMenuName(TASK_MENU).setSelections(mPresenter.getTaskCards())
                .setSelectListener(new ISelectedListener() {
                    @Override
                    public boolean onSelectedMenuClick(String id) {
                        BuryUtil.click(R.string.click_03_120_006);
                        // Recorded before the selection settles, so a later fetch already uses the
                        // card the user opened the menu on.
                        mSelectedId = id;
                        if (!TextUtils.isEmpty(id)) {
                            mPresenter.setFilterStatus(id, mPresenter.getTaskCards());
                        }
                        return isLoading;
                    }

                    @Override
                    public void onSelectedChanged(int pos, boolean changed) {
                        UnfinishedTask.TypeBean bean = mPresenter.getTaskSelections().get(pos);
                        String title = TextUtils.isEmpty(bean.getTypeName()) ? TASK_MENU : bean.getTypeName();
                        mTaskMenuName = title;
                        BuryUtil.click(R.string.click_03_120_007, title);
                        if (!changed) {
                            mAdapter.clearData();
                            // getUnfinishedData later calls setType(mSelectedId), so the type sent
                            // with the request is the card id stored two lines below, not the
                            // typeId set here.
                            mPresenter.setType(bean.getTypeId());
                            mPresenter.setFilterStatus(mPresenter.getTaskCards().get(pos).getId(), mPresenter.getTaskCards());
                            mSelectedId = mPresenter.getTaskCards().get(pos).getId();
                            mTaskFilter.setMenuName(title).setSelections(mPresenter.getTaskCards());
                            startLoading();
                            refresh();
                        }
                    }
                });
    }

    private void initClickEvent() {
        mBinding.rlBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });

        mBinding.rlGroup.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Opening the rules page must not trigger the single-row refresh in onResume when
                // the user returns.
                mShouldRefresh = false;
                Bundle bundle = new Bundle();
                bundle.putString("url", mRuleUrl);
                bundle.putString("fixedTitle", "未完成任务说明");
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                BuryUtil.click(R.string.click_03_120_004);
            }
        });
    }

    private void initRecyclerView() {
        mBinding.rvTaskList.setLayoutManager(new WrapperLinearLayoutManager(this));
        mBinding.rvTaskList.setItemAnimator(new DefaultItemAnimator());

        mStickyDecoration = new StickyItemDecoration(this) {
            @Override
            public boolean isSticky(int pos) {
                // Positions outside the presenter's list never get a header, which guards against
                // stale positions after rows are removed.
                if (pos >= 0 && pos < mPresenter.getUnFinishedList().size()) {
                    // view type 3 never shows a sticky header
                    if (3 != mPresenter.getUnFinishedList().get(pos).getItemViewType()) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public String getHeaderName(int pos) {
                if (pos >= 0 && pos < mPresenter.getUnFinishedList().size()) {
                    // Rows are grouped under their day value, so each distinct day becomes a
                    // sticky header.
                    return mPresenter.getUnFinishedList().get(pos).getDay();
                }

                return "";
            }
        }.setHeaderHeight(XesDensityUtils.dp2px(40.0F)).setHeaderContentColor(Color.parseColor("#FFF7F7F8"))
                .setTextColor(Color.parseColor("#FF333333"));
        mBinding.rvTaskList.addItemDecoration(mStickyDecoration);
        mAdapter = new UnfinishedTaskAdapter(this, mPresenter.getUnFinishedList(), this);
        mBinding.rvTaskList.setAdapter(mAdapter);

        mBinding.pullRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both callbacks go through the presenter's page and cursor; stopLoading later
                // ends the matching animation based on the page.
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new UnfinishedTaskPresenter(this);
        return mPresenter;
    }

    private void getUnfinishedData() {
        // The type filter is reapplied from mSelectedId on every fetch, including refresh,
        // load-more and retry, so the request always follows the current task card.
        mPresenter.setType(mSelectedId);
        mPresenter.refreshDataInfo(mDataLoadEntity);
    }

    @Override
    protected void startLoading() {
        if (null != mDataLoadEntity) {
            isLoading = true;
            DataLoadManager.newInstance().loadDataStyle(
                    ContextUtil.getContext(),
                    mBinding.rlLoading,
                    mDataLoadEntity.beginLoading());
        }
    }

    @Override
    protected void stopLoading() {
        // A non-zero page means a load-more is in flight, so only the footer animation is
        // finished; page 0 finishes the pull-to-refresh header instead.
        if (mPresenter.getPage() != 0) {
            mBinding.pullRefresh.finishLoadMore();
        } else {
            mBinding.pullRefresh.finishRefresh();
        }

        // The overlay is dismissed only once per startLoading, because isLoading is cleared here.
        if (null != mDataLoadEntity && isLoading) {
            isLoading = false;
            DataLoadManager.newInstance().loadDataStyle(
                    ContextUtil.getContext(),
                    mBinding.rlLoading,
                    mDataLoadEntity.webDataSuccess());
        }
    }

    @Override
    protected void webError(String error) {
        if (null != mDataLoadEntity && isLoading) {
            isLoading = false;
            // Retry keeps the current page and last plan id, because getUnfinishedData does not
            // reset them, so it repeats the request that failed.
            mDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                    getUnfinishedData();
                }
            });
            DataLoadManager.newInstance().loadDataStyle(
                    ContextUtil.getContext(),
                    mBinding.rlLoading,
                    mDataLoadEntity.webDataError(error));
        }
    }

    @Override
    public void onSingleTaskSuccess(UnfinishedTask.PlanItem data) {
        stopLoading();
        List<UnfinishedTask.PlanBean> beans = data.getList();
        if (XesEmptyUtils.isNotEmpty(beans)) {
            // Only the first plan of the single-row response is used to replace the tapped row; an
            // empty list means the row is no longer unfinished, so it is removed.
            UnfinishedTask.PlanBean bean = beans.get(0);
            mPresenter.updateItem(mRefreshPosition, bean);
        } else {
            mPresenter.removeItem(mRefreshPosition);
        }
        // The second argument is true when no more pages remain.
        mAdapter.setData(mPresenter.getUnFinishedList(), !hasMore());
        mAdapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(data.getUnTaskNum())) {
            mBinding.tvTaskTitle.setText(data.getUnTaskNum());
        } else {
            mBinding.tvTaskTitle.setText("未完成任务");
        }

        int count = mAdapter.getItemCount();
        // If removing the row emptied the list, a full refresh from page 0 is made; if fewer than
        // 8 rows remain and the server has more, the next page is pulled in so the screen stays
        // filled. For example, 7 rows and hasMore true call loadMore.
        if (count == 0) {
            //没有数据，刷新
            refresh();
        } else if (count < 8 && hasMore()) {
            loadMore();
        }
    }

    @Override
    public void onTaskSuccess(UnfinishedTask response) {
        mData = response;
        stopLoading();
        updateUI();
        // Fewer than 8 rows with more pages left chains another loadMore; each response repeats
        // the check, so pages keep loading until at least 8 rows exist or the server reports
        // hasMore as "0".
        if (mPresenter.getUnFinishedList().size() < 8 && hasMore()) {
            loadMore();
        }
    }

    @Override
    public void onTaskFailure(String msg) {
        stopLoading();
        XesToastUtils.showToast(msg);
    }

    @Override
    public void onTaskError(String error) {
        // With nothing on screen the error replaces the page with a retry view; with rows already
        // shown, only a toast appears and the list stays.
        if (mPresenter.getUnFinishedList().isEmpty()) {
            webError(error);
        } else {
            onTaskFailure(error);
        }
    }

    @Override
    public void onDataEmpty(UnfinishedTask response, boolean hasChoose) {
        stopLoading();
        mRuleUrl = response.getRuleUrl();
        mBinding.rlGroup.setVisibility(TextUtils.isEmpty(mRuleUrl) ? View.GONE : View.VISIBLE);
        mBinding.llEmpty.setVisibility(View.VISIBLE);
        mBinding.pullRefresh.setVisibility(View.GONE);
        // When a filter is chosen the filter bar stays visible with the filter-empty message so
        // the user can change it; otherwise the bar is hidden and the plain empty message is
        // shown.
        if (hasChoose) {
            tvTips.setText(UIUtil.getString(R.string.unfinished_task_filter_empty));
        } else {
            tvTips.setText(UIUtil.getString(R.string.unfinished_task_empty));
            mBinding.llFilterContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(response.getTitle())) {
            mBinding.tvTaskTitle.setText(response.getTitle());
        } else {
            mBinding.tvTaskTitle.setText("未完成任务");
        }
    }

    @Override
    public void onCourseClick(UnfinishedTask.PlanBean task, int position) {
        // Marks this row for the single-row refresh in onResume after the detail screen closes.
        createRequestBody(task, position);
        Bundle bundle = new Bundle();
        bundle.putString("stuCouId", task.getStuCouId());
        bundle.putString("planId", task.getPlanId());
        bundle.putString("code", task.getType());
        bundle.putString("planDetailTitle", task.getPlanDetailTitle());
        // Plan number and plan name are joined with one space, so number "3" and name "Review"
        // give "3 Review".
        bundle.putString("planName", task.getPlanNum() + " " + task.getPlanName());
        EvriRexRouter.startModuleForResult(this, "/studycenter/PlanDetailActivity/xrsmodule", REQUEST_CODE, bundle);
        BuryUtil.click(R.string.click_03_120_005, task.getCourseId(), task.getSubjectId());
    }

    @Override
    public void onTaskClick(UnfinishedTask.PlanBean task, StudyTask bean, int position) {
        createRequestBody(task, position);
        // The whole PlanBean is serialized to JSON and read back as a JsonParamAction in
        // startModule, so fields with matching names carry over.
        this.startModule(GsonUtil.getGson().toJson(task), bean);
        BuryUtil.click(R.string.click_03_120_001, bean.getButtonText(), task.getCourseId(), task.getSubjectId(), bean.getRstatus(), task.getPlanId());
    }

    @Override
    public void onCardClick(UnfinishedTask.PlanBean plan, int position) {
        // Only stores the row for a later refresh; opening the card is left to the adapter.
        createRequestBody(plan, position);
    }

    private void refresh() {
        mPresenter.setPage(0);
        mPresenter.setLastPlanId("");
        getUnfinishedData();
    }

    private void loadMore() {
        // Advances the page and uses the last row's plan id as the cursor. For example, page 0
        // with a last row id of "p9" sends page 1 with lastPlanId "p9"; an empty list leaves the
        // old cursor unchanged.
        int currentPage = mPresenter.getPage() + 1;
        mPresenter.setPage(currentPage);
        if (XesEmptyUtils.isNotEmpty(mPresenter.getUnFinishedList())) {
            String id = mPresenter.getUnFinishedList().get(mPresenter.getUnFinishedList().size() - 1).getPlanId();
            mPresenter.setLastPlanId(id);
        }

        getUnfinishedData();
    }

    private void createRequestBody(UnfinishedTask.PlanBean task, int position) {
        mShouldRefresh = true;
        mRefreshPosition = position;
        mPresenter.createRequestBody(task);
    }

    private void updateUI() {
        // An empty title keeps whatever title is already shown.
        String title = mData.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mBinding.tvTaskTitle.setText(title);
        }

        mRuleUrl = mData.getRuleUrl();
        mBinding.llEmpty.setVisibility(View.GONE);
        mBinding.pullRefresh.setVisibility(View.VISIBLE);
        // Load-more is switched off once hasMore reports the last page.
        mBinding.pullRefresh.setEnableLoadMore(hasMore());

        mBinding.rlGroup.setVisibility(TextUtils.isEmpty(mRuleUrl) ? View.GONE : View.VISIBLE);
        mBinding.llFilterContainer.setVisibility(View.VISIBLE);

        mTaskFilter.setSelections(mPresenter.getTaskCards());
        mCourseFilter.setSelections(mPresenter.getCourseCards());

        mAdapter.setData(mPresenter.getUnFinishedList(), !hasMore());
        mAdapter.notifyDataSetChanged();

        if (XesEmptyUtils.isNotEmpty(mPresenter.getUnFinishedList())) {
            // Cursor for the next loadMore, taken from the row now at the bottom of the list.
            String id = mPresenter.getUnFinishedList().get(mPresenter.getUnFinishedList().size() - 1)
                    .getPlanId();
            mPresenter.setLastPlanId(id);
        }

        if (!TextUtils.isEmpty(mTaskMenuName)) {
            mTaskFilter.setMenuName(mTaskMenuName).setSelections(mPresenter.getTaskCards());
        }
        // A preselected or remembered card is marked again after each load, because setSelections
        // above replaces the pop's data.
        if (!TextUtils.isEmpty(mSelectedId)) {
            mPresenter.setFilterStatus(mSelectedId, mPresenter.getTaskCards());
            mTaskFilter.setSelectedId(mSelectedId);
        }
        BuryUtil.show(R.string.show_03_120_002);
        BuryUtil.show(R.string.show_03_120_006);
    }

    private boolean hasMore() {
        // Only the exact string "0" ends paging; null or any other value counts as more pages.
        return !TextUtils.equals(mData.getHasMore(), "0");
    }

    private void initEmptyUI() {
        ImageView mIvEmptyTip = mBinding.llEmpty.findViewById(R.id.iv_study_empty_tip);
        TextView mTvChoose = mBinding.llEmpty.findViewById(R.id.tv_choose);
        // tvTips is assigned only here and is used by onDataEmpty to show the empty message.
        tvTips = mBinding.llEmpty.findViewById(R.id.tv_tip);

        mIvEmptyTip.setImageResource(R.drawable.bg_web_request_empty);
        tvTips.setText(UIUtil.getString(R.string.unfinished_task_empty));
        if (mTvChoose != null) {
            mTvChoose.setVisibility(View.GONE);
        }
    }

    private void startModule(String request, StudyTask task) {
        JsonParamAction action = GsonUtil.getGson().fromJson(request, JsonParamAction.class);
        // Status, rstatus, data info, mid and code come from the tapped StudyTask and override any
        // values copied from the plan.
        action.setStatus(task.getStatus());
        action.setRstatus(task.getRstatus());
        action.setDataInfo(task.getDataInfo());
        action.setMid(task.getMid());
        action.setCode(task.getCode());
        // The task's action string picks the destination, and the merged JSON is passed to it as
        // the parameter.
        MoudleActionMgr.start(task.getAction(), this, GsonUtil.getGson().toJson(action));
    }
}

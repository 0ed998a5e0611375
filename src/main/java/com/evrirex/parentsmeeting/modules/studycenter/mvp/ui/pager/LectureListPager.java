/*
 * Lecture schedule page. It inflates its own layout into the base class's refresh and fallback
 * views, then fetches the plan list through a StudyroomPresenter using type "3" and the plan and
 * course ids passed to the constructor. loadData posts the request to the main thread and uses
 * isRefreshData to allow only one request at a time; onPlanSuccess and onPlanFailure clear that
 * flag. On success, a trailing itemType 3 entry is added to the presenter's list, the list is
 * shown by a single lazily built adapter, and the base timer is asked to plan the next reload.
 * Tapping a row opens the row's button target or toasts its prompt tip.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.StudyRoomListAdapterV3;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.PlanPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.StudyroomPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyCenterGeneralPageView;
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

/**
 * 讲座课表
 *
 */
public class LectureListPager extends BaseRoomListPager implements PlanContract.ViewCallBack {

    private StudyRoomListAdapterV3 mRoomListAdapter;
    private RecyclerView rvLecture;
    /**
     * Passed unchanged as the type argument of getPlanInfo.
     */
    private String type = "3";
    /**
     * True while a request is outstanding. It is set in loadData and cleared in both presenter
     * callbacks; until one of them arrives, further loads are ignored.
     */
    private boolean isRefreshData = false;
    private LinearLayoutManager mLayoutManager;
    private String planId;
    private String stuCouId;

    /**
     * This constructor leaves planId and stuCouId null, and they are passed to getPlanInfo as they
     * are.
     */
    public LectureListPager(Context context) {
        super(context);
    }
    public LectureListPager(Context context, String planId, String stuCouId) {
        super(context);
        // Assigned after super returns, which is after the base constructor has already run
        // createPresenter and initClicks.
        this.planId = planId;
        this.stuCouId = stuCouId;
    }
    @Override
    public View initView() {
        // Binds the base class fields that the shared helpers work on.
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_study_room_list_lectures, null);
        roomRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.lecture_refresh_layout);
        rvLecture = (RecyclerView) mView.findViewById(R.id.rv_lecture);
        viewRoomGeneral = (StudyCenterGeneralPageView) mView.findViewById(R.id.view_lecture_general);

        return mView;
    }

    @Override
    protected PlanPresenter createPresenter() {
        // Called from the base constructor; the presenter reports back through this page's
        // ViewCallBack methods.
        return new StudyroomPresenter(this);
    }

    @Override
    public void initClicks() {
        super.initClicks();
        // Runs inside the base constructor and dereferences roomRefreshLayout without a null
        // check, so the layout must already be bound by then. This turns off load more set by the
        // base, and both gestures reload the same full list.
        roomRefreshLayout.setEnableLoadMore(false);
        roomRefreshLayout.setNoMoreData(true);
        roomRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        loadData();
    }

    /**
     * 获取网络数据
     */
    @Override
    public void loadData() {
        // Posting runs the check and set of isRefreshData on the main thread in order, so calls
        // made while a request is pending are dropped.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null && !isRefreshData) {
                    isRefreshData = true;
                    startLoading();
                    mPresenter.getPlanInfo(stuCouId, type, planId);
                }
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Built once, on the first success; later results reuse it through setNewData. mContext
        // must be an Activity because of the casts.
        if (mRoomListAdapter == null) {
            mRoomListAdapter = new StudyRoomListAdapterV3((Activity) mContext, mPresenter.getPlanData());
            mLayoutManager = new WrapperLinearLayoutManager(mContext);
            rvLecture.setLayoutManager(mLayoutManager);
            rvLecture.setAdapter(mRoomListAdapter);
            mRoomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps within 800 ms of the last accepted tap are ignored before the row is
                    // examined.
                    if (checkFastClick()) {
                        return;
                    }
                    Object obj = mRoomListAdapter.getItem(position);
                    if (obj == null) {
                        return;
                    }
                    PlanDetailInfo planDetailInfo = null;
                    if (obj instanceof PlanDetailInfo) {
                        planDetailInfo = (PlanDetailInfo) obj;
                    }
                    if (planDetailInfo == null) {
                        return;
                    }
                    // action stays empty unless the row has a button with an action.
                    String action = "";
                    if (planDetailInfo.getButton() != null && planDetailInfo.getButton().getAction() != null) {
                        action = planDetailInfo.getButton().getAction().getTarget();
                    }
                    // Navigation also needs a non-null prompt. With a prompt but no target, the
                    // prompt tip is toasted; with no prompt, the tap does nothing.
                    if (planDetailInfo.getPrompt() != null && !TextUtils.isEmpty(action)) {
                        StartPath.start((Activity) mContext, action);
                    } else if (planDetailInfo.getPrompt() != null && !TextUtils.isEmpty(planDetailInfo.getPrompt().getTip())) {//无按钮数据
                        XesToastUtils.showToast(planDetailInfo.getPrompt().getTip());
                    }
                }
            });
        }
    }

    @Override
    public void onPlanSuccess(PlanResponse planResponse) {
        // The flag is cleared first so a later pull can request again even if the response is
        // null.
        isRefreshData = false;
        finishRefresh();
        hideLoadingView();
        // A null response returns after the refresh and loading views are reset, but before the
        // adapter is updated or the timer is set.
        if (planResponse == null) return;
        if (planResponse.getToast() != null
                && !TextUtils.isEmpty(planResponse.getToast().getMsg())) {
            XesToastUtils.showToast(planResponse.getToast().getMsg());
        }
        // A null or empty list shows the default empty text without a button, and the adapter is
        // still given that list.
        if (mPresenter.getPlanData() == null || mPresenter.getPlanData().size() == 0) {
            showEmptyView("", false);
        } else {
            // 列表末尾追加一个 itemType 为 3 的条目
            PlanDetailInfo planDetailInfo = new PlanDetailInfo();
            planDetailInfo.setItemType(3);
            // Added to the presenter's own list, which is the same list handed to the adapter;
            // startTimerScheduleRefresh also scans this entry.
            mPresenter.getPlanData().add(planDetailInfo);
        }
        initAdapter();
        mRoomListAdapter.setNewData(mPresenter.getPlanData());
        // Every successful load reschedules, so a scheduled reload that succeeds plans the next
        // one.
        startTimerScheduleRefresh();
    }

    @Override
    public void onPlanFailure(String errorMsg) {
        isRefreshData = false;
        // Passes true even on failure. The current row count then chooses between the full error
        // page, when it is zero, and the toast path; getPlanData must be non-null here.
        finishRefresh(true);
        hideLoadingView();
        showErrorViewOrToast(errorMsg, mPresenter.getPlanData().size());
    }

    /**
     * The remaining contract callbacks are no-ops on this page.
     */
    @Override
    public void onPullNoMore() {

    }

    @Override
    public void onHideSuccess() {

    }

    @Override
    public void onHideFailure(String msg) {

    }

    @Override
    public void onSingleRefresh() {

    }

    @Override
    public void onDestroy() {
        // The base class cancels any pending scheduled reload.
        super.onDestroy();

    }
}

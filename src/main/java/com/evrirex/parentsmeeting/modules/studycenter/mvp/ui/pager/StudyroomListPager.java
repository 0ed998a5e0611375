/*
 * Study room schedule page. It binds its own layout to the base class's refresh and fallback views
 * and requests the plan list through a StudyroomPresenter using type "17" and the plan and course
 * ids from the constructor. Requests are posted to the main thread and guarded by isRefreshData,
 * which the success and failure callbacks reset. A successful result gets a trailing itemType 3
 * entry, is shown through one adapter created on first use, and then triggers the base timer that
 * plans the next reload. Row taps either start the row's button target or toast its prompt tip.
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
 * 自习室课表
 *
 */
public class StudyroomListPager extends BaseRoomListPager implements PlanContract.ViewCallBack {

    RecyclerView rvStudyroom;
    private StudyRoomListAdapterV3 mRoomListAdapter;
    /**
     * Sent unchanged as the type argument of getPlanInfo.
     */
    private String type = "17";
    /**
     * Guards against overlapping requests. loadData sets it and only onPlanSuccess and
     * onPlanFailure reset it, so loads are ignored until a callback arrives.
     */
    private boolean isRefreshData = false;
    private LinearLayoutManager mLayoutManager;
    private String planId;
    private String stuCouId;


    public StudyroomListPager(Context context) {
        // planId and stuCouId stay null with this constructor and are sent to getPlanInfo that
        // way.
        super(context);
    }

    public StudyroomListPager(Context context, String planId, String stuCouId) {
        super(context);
        // Set only after super returns, when the base constructor has already created the
        // presenter and run initClicks.
        this.planId = planId;
        this.stuCouId = stuCouId;
    }

    @Override
    public View initView() {
        // Assigns the base class fields used by the shared empty, error and loading helpers.
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_study_room_list_studyroom, null);
        roomRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.studyroom_refresh_layout);
        rvStudyroom = (RecyclerView) mView.findViewById(R.id.rv_studyroom);
        viewRoomGeneral = (StudyCenterGeneralPageView) mView.findViewById(R.id.view_studyroom_general);
        return mView;
    }

    @Override
    protected PlanPresenter createPresenter() {
        // Invoked from the base constructor; results come back through this page's ViewCallBack
        // methods.
        return new StudyroomPresenter(this);
    }

    @Override
    public void initClicks() {
        super.initClicks();
        // Executes during the base constructor and uses roomRefreshLayout unchecked, so the view
        // must be bound before then. Load more is forced off, replacing the base's isHasMore
        // setting, and either gesture triggers a full reload.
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
     * 请求接口
     */
    @Override
    public void loadData() {
        // The posted runnable does the flag check on the main thread, so a call made while a
        // request is in flight has no effect.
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
        // Created only on the first success and reused afterwards via setNewData. The casts
        // require mContext to be an Activity.
        if (mRoomListAdapter == null) {
            mRoomListAdapter = new StudyRoomListAdapterV3((Activity) mContext, mPresenter.getPlanData());
            mLayoutManager = new WrapperLinearLayoutManager(mContext);
            rvStudyroom.setLayoutManager(mLayoutManager);
            rvStudyroom.setAdapter(mRoomListAdapter);
            mRoomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Rejects taps that come too soon after the last accepted one.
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
                    // Remains empty unless the row carries a button with an action.
                    String action = "";
                    if (planDetailInfo.getButton() != null && planDetailInfo.getButton().getAction() != null) {
                        action = planDetailInfo.getButton().getAction().getTarget();
                    }
                    // Starting the target also requires a non-null prompt. A prompt without a
                    // target toasts its tip, and a row without a prompt ignores the tap.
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

        // Cleared before anything else so a null response does not block later requests.
        isRefreshData = false;
        finishRefresh();
        // A null response returns before hideLoadingView, so the loading page stays as it was and
        // neither the adapter nor the timer is touched.
        if (planResponse == null) return;
        hideLoadingView();
        if (planResponse.getToast() != null
                && !TextUtils.isEmpty(planResponse.getToast().getMsg())) {
            XesToastUtils.showToast(planResponse.getToast().getMsg());
        }
        // With no rows, the default empty tip is shown without a button, and the adapter still
        // receives that list.
        if (mPresenter.getPlanData() == null || mPresenter.getPlanData().size() == 0) {
            showEmptyView("", false);
        } else {
            // 列表末尾追加一个 itemType 为 3 的条目
            PlanDetailInfo planDetailInfo = new PlanDetailInfo();
            planDetailInfo.setItemType(3);
            // Appended to the presenter's list, which the adapter also holds;
            // startTimerScheduleRefresh scans this entry as well.
            mPresenter.getPlanData().add(planDetailInfo);
        }
        initAdapter();
        mRoomListAdapter.setNewData(mPresenter.getPlanData());
        // Each success schedules the next reload, so scheduled reloads chain from day to day as
        // long as lessons remain today.
        startTimerScheduleRefresh();
    }

    @Override
    public void onPlanFailure(String errorMsg) {
        isRefreshData = false;
        // Reports success to the refresh layout even on failure. The row count makes
        // showErrorViewOrToast show the error page when it is zero, or otherwise keep the list;
        // getPlanData must not be null here.
        finishRefresh(true);
        hideLoadingView();
        showErrorViewOrToast(errorMsg, mPresenter.getPlanData().size());
    }

    /**
     * These contract callbacks do nothing on this page.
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
        // The base class cancels any reload that is still pending.
        super.onDestroy();
    }

}

/*
 * Shows the study task list, with an optional headline banner, an empty state and a switch between
 * all and unfinished tasks. Creating the view wires pull-to-refresh, registers on the EventBus,
 * shows a loading overlay and asks the presenter for direction 1. The presenter answers through
 * onTaskSuccess, onTaskFailure, onPullNoMore or onSingleTaskSuccess; these read the list and
 * scroll position from the presenter, not from the response. The mLoading flag ensures only a
 * started load can be ended by success or error. A tapped task is remembered and fetched again on
 * the next resume.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.MainEnter;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.FragmentStudyCenterTaskBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.TaskAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyTaskContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.FragmentEventListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.StudyTaskPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseFragment;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.StudyTaskItem;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.widget.StudyTaskTitleView;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyTaskFragment extends MVPBaseFragment implements StudyTaskContract.ViewCallBack
        , OnRefreshListener, OnLoadMoreListener, StudyTaskItem.OnTaskClickListener, FragmentEventListener {
    /**
     * Public, mutable and also used as the logger name.
     */
    public static String FRAGMENT_TAG = "StudyTaskFragment";

    private static final Logger LOGGER = LoggerFactory.getLogger(StudyTaskFragment.FRAGMENT_TAG);


    private FragmentActivity mActivity;
    private FragmentStudyCenterTaskBinding mBinding;
    private StudyTaskPresenter mStudyTaskPresenter;
    private LinearLayoutManager mLayoutManager;
    private TaskAdapter mTaskAdapter;
    private DataLoadEntity mDataLoadEntity;
    /**
     * True from startLoading until stopLoading or webError runs, so each overlay load is closed at
     * most once.
     */
    private boolean mLoading;
    /**
     * Set together with mSingleRefresh by onTaskClick and consumed once in onResume.
     */
    private int mSingleTaskPosition;
    private boolean mSingleRefresh;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws ClassCastException.
        mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logger.d(getClass().getSimpleName() + "onCreateView");
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_study_center_task, container, false);
        initViews();
        initClicks();
        initOthers();
        return mBinding.getRoot();
    }

    private void initClicks() {
        mBinding.pullRefresh.setOnRefreshListener(this);
        mBinding.pullRefresh.setOnLoadMoreListener(this);
        // Blocks touches on the list while a refresh or load-more is running.
        mBinding.pullRefresh.setDisableContentWhenLoading(true);
        mBinding.pullRefresh.setDisableContentWhenRefresh(true);
    }

    private void initViews() {
        // The outline API exists only from Lollipop, so older devices keep default outlines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBinding.rbl.setOutlineProvider(null);
            mBinding.rlParent.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
    }

    /**
     * Relies on createPresenter having already set mStudyTaskPresenter, which is used below.
     */
    private void initOthers() {
        EventBus.getDefault().register(this);
        mDataLoadEntity = new DataLoadEntity(mBinding.rlLoading.getId(), 1).setShowLoadingBackground(false);
        mDataLoadEntity.setOverrideBackgroundColor();
        // Runs after mDataLoadEntity is assigned, because startLoading does nothing while it is
        // null.
        startLoading();
        mTaskAdapter = new TaskAdapter(mActivity);
        mLayoutManager = new LinearLayoutManager(getContext());
        mBinding.rvTask.setLayoutManager(mLayoutManager);
        mBinding.rvTask.setAdapter(mTaskAdapter);
        mTaskAdapter.setOnTaskClickListener(this);

        // Direction 1 is the same request pull-to-refresh sends; load-more sends 2.
        mStudyTaskPresenter.getTaskInfo(1);
        mBinding.pullRefresh.setEnableNestedScroll(true);
    }

    @Override
    protected BasePresenter createPresenter() {
        mStudyTaskPresenter = new StudyTaskPresenter(this);
        return mStudyTaskPresenter;
    }


    @Override
    public void dismissFilterPop() {

    }

    @Override
    public void refershNetData() {

    }


    @Override
    public void onTaskSuccess(final StudyTaskResponse studyTaskResponse, final int direction) {
        stopLoading();
        finishPullRefresh();
        // With no headline, the banner is detached from rlParent and marked GONE. GONE then
        // records that it must be re-attached.
        if (studyTaskResponse.getHeadline() == null || studyTaskResponse.getHeadline().isEmpty()) {
            mBinding.rlParent.removeView(mBinding.rbl);
            mBinding.rbl.setVisibility(View.GONE);
        } else {
            // On re-attach, removeView comes first because addView throws if the view still has a
            // parent, for example on the first load while it is still attached.
            if (View.GONE == mBinding.rbl.getVisibility()) {
                mBinding.rlParent.removeView(mBinding.rbl);
                mBinding.rlParent.addView(mBinding.rbl);
                mBinding.rbl.setVisibility(View.VISIBLE);
            }
            mBinding.viewTaskTitle.bindData(studyTaskResponse.getHeadline());
            // The click listener is replaced on every successful response.
            mBinding.viewTaskTitle.setListener(new StudyTaskTitleView.IListener() {
                @Override
                public void onCLick(Action action) {
                    MoudleActionMgr.start(action, getActivity(), null);
                }
            });
        }
        // Emptiness is judged from the presenter's accumulated list, not from this response alone.
        if (mStudyTaskPresenter.getStudyData().isEmpty()) {
            mBinding.llEmpty.setVisibility(View.VISIBLE);
            ((TextView) mBinding.llEmpty.findViewById(R.id.tv_tip)).setText(studyTaskResponse.getTasks().getTips());
            // Each empty-state response subscribes again. throttleFirst passes the first tap and
            // drops further taps within 500 ms.
            RxView.clicks((TextView) mBinding.llEmpty.findViewById(R.id.tv_choose)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    MainEnter.gotoHomeCourseTab(mActivity);
                }
            });
        } else {
            mBinding.llEmpty.setVisibility(View.GONE);
            // A null, empty or "0" count hides the switch. With "3" and a request type other than
            // "2", the switch shows 3 with the unfinished label. With type "2" it hides the count
            // and shows the view-all label.
            if (TextUtils.isEmpty(studyTaskResponse.getNotFinishTasks()) || "0".equals(studyTaskResponse.getNotFinishTasks())) {
                mBinding.llSwitch.setVisibility(View.GONE);
            } else {
                mBinding.llSwitch.setVisibility(View.VISIBLE);
                if ("2".equals(mStudyTaskPresenter.getRequestInfo().getType())) {
                    mBinding.tvSwitchCount.setVisibility(View.GONE);
                    mBinding.tvSwitchContent.setText("查看\n全部");
                } else {
                    mBinding.tvSwitchCount.setVisibility(View.VISIBLE);
                    mBinding.tvSwitchContent.setText("未完成");
                    mBinding.tvSwitchCount.setText(studyTaskResponse.getNotFinishTasks());
                }
                RxView.clicks(mBinding.llSwitch).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The list and overlay are cleared before the presenter changes type and
                        // reloads.
                        viewReset();
                        mStudyTaskPresenter.switchTaskType();
                    }
                });
            }
            // Changing adapter data while RecyclerView is computing a layout throws
            // IllegalStateException, so the update is deferred to the main handler. The list is
            // scrolled to the presenter's position, 20 px from the top.
            if (mBinding.rvTask.isComputingLayout()) {
                logger.d("onTaskSuccess RecyclerView computinglayout:");
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTaskAdapter.setData(mStudyTaskPresenter.getStudyData());
                        mLayoutManager.scrollToPositionWithOffset(mStudyTaskPresenter.getScrollPosition(), 20);
                    }
                });
            } else {
                mTaskAdapter.setData(mStudyTaskPresenter.getStudyData());
                mLayoutManager.scrollToPositionWithOffset(mStudyTaskPresenter.getScrollPosition(), 20);
            }
        }
    }

    /**
     * Shows the overlay and hides the empty state, switch and list rows so a full reload starts
     * blank.
     */
    private void viewReset() {
        startLoading();
        mBinding.llEmpty.setVisibility(View.GONE);
        mBinding.llSwitch.setVisibility(View.GONE);
        mBinding.rvTask.removeAllViews();
    }

    /**
     * webError acts only if the overlay is loading, so a failed pull-to-refresh just ends the
     * indicators.
     */
    @Override
    public void onTaskFailure(String msg) {
        webError(msg);
        finishPullRefresh();
    }

    /**
     * Ends both refresh and load-more, whichever ran. Clearing the no-more flag otherwise lets
     * load-more work again after a refresh.
     */
    private void finishPullRefresh() {
        mBinding.pullRefresh.finishRefresh();
        mBinding.pullRefresh.finishLoadMore();
        if (mStudyTaskPresenter.isNoMore()) {
            mBinding.pullRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mBinding.pullRefresh.setNoMoreData(false);
        }
    }

    @Override
    public void onSingleTaskSuccess() {
        // Deferred to the main handler, so the adapter is not updated in the middle of the current
        // call.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mTaskAdapter != null && mStudyTaskPresenter.getStudyData() != null) {
                    mTaskAdapter.setData(mStudyTaskPresenter.getStudyData());
                }
            }
        });

    }

    @Override
    public void onPullNoMore() {
        finishPullRefresh();
        // The no-more-tasks toast appears only when the presenter's direction is 1.
        if (1 == mStudyTaskPresenter.getDirection()) {
            XESToastUtils.showToast("没有更多任务");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mStudyTaskPresenter.getTaskInfo(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mStudyTaskPresenter.getTaskInfo(2);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in initOthers, tying the subscription to the view's lifetime.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // Code 102 passes msg.obj as text; a null obj becomes "null" through the concatenation.
        switch (msg.what) {
            // refresh a single task
            case 102:
                mStudyTaskPresenter.isRefreshSinleTask(msg.obj + "");
                break;
            // reload the whole list
            case 1001:
                viewReset();
                // A login event below performs the same reset.
                mStudyTaskPresenter.dataReset();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginActionEvent event) {
        if (event != null && event.isAlreadyLogin()) {
            viewReset();
            mStudyTaskPresenter.dataReset();
        }
    }

    @Override
    public void onResume() {
        // After a task tap, only that task is fetched again by its position, and the flag is
        // cleared so it happens once. This line runs before the null check, so it relies on the
        // presenter existing whenever a tap was recorded.
        if (mSingleRefresh) {
            mStudyTaskPresenter.getSingleTask(mSingleTaskPosition);
            mSingleRefresh = false;
        }
        if (mStudyTaskPresenter != null) {
            // Pairs with jumpOut in onPause.
            mStudyTaskPresenter.recoverTimer();
        }
        super.onResume();
        BuryUtil.pageStartBury(R.string.study_pv_122);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mStudyTaskPresenter != null) {
            mStudyTaskPresenter.jumpOut();
        }
        BuryUtil.pageEndBury(R.string.study_pv_122);
    }

    /**
     * Hiding a fragment does not pause it, so page tracking is also ended and restarted here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            BuryUtil.pageEndBury(R.string.study_pv_122);
        } else {
            BuryUtil.pageStartBury(R.string.study_pv_122);
        }
    }


    /**
     * Does nothing before initOthers creates mDataLoadEntity.
     */
    public void startLoading() {
        if (mDataLoadEntity != null) {
            mLoading = true;
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.beginLoading());
        }
    }

    /**
     * Only a load begun by startLoading is marked successful.
     */
    public void stopLoading() {
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.webDataSuccess());
        }
    }

    public void webError(String msg) {
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            // The retry action on the error view restarts the overlay and requests direction 1
            // again.
            mDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                    mStudyTaskPresenter.getTaskInfo(1);
                }
            });
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.webDataError(msg));
        }
    }

    /**
     * Only records the tap; the refresh waits until the fragment resumes.
     */
    @Override
    public void onTaskClick(int position) {
        mSingleTaskPosition = position;
        mSingleRefresh = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked like the other lifecycle hooks before the presenter is released.
        if (mStudyTaskPresenter != null) {
            mStudyTaskPresenter.onDestroy();
        }
    }
}

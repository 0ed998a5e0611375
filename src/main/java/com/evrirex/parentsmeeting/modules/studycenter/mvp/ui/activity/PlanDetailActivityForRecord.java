/*
 * Shows the detail screen of one study plan. It reads the plan parameters from the intent extras
 * or from a JSON extra, asks DataManager for the plan detail, and fills a header, a progress bar
 * and a vertical list of task views. The first load, from onCreate, uses the full-screen loading
 * view. Later onResume calls and pull-to-refresh reload with isRefresh true, so only the refresh
 * indicator is used. Any failure switches DataLoadView to its error view, and its retry button
 * runs a full load again.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanDetailContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.TaskViewForRecord;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>计划详情</p>
 */

public class PlanDetailActivityForRecord extends XesBaseActivity {

    private ImageView ivBack;

    private TextView tvTitle;

    private SmartRefreshLayout refreshLayout;

    private TextView tvCourseName;

    private TextView tvUnlockTime;

    private ProgressBar pbProgress;

    private TextView tvProgress;

    /**
     * These two views from the layout are hidden on every successful load; the live task and the
     * after-class task are put into the dynamic task list instead.
     */
    private TaskViewForRecord taskLive;

    private TaskViewForRecord taskAfterClass;

    private LinearLayout taskListParent;

    private DataLoadView dataLoadView;

    //记录进入该页面的stuCouId
    private int stuCouId;
    //计划id
    private String planId;
    //课程类型
    private int type;
    //解锁时间
    private int unlockTime;

    /**
     * Skips the reload on the onResume that follows onCreate, because onCreate has already started
     * a load; every later resume refreshes the tasks.
     */
    private boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This registration is paired with the unregister call in onDestroy.
        EventBusUtil.register(this);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            stuCouId = extras.getInt("stuCouId");
            planId = extras.getString("planId");
            type = extras.getInt("type");
            unlockTime = extras.getInt("unLockTime");
            // The JSON extra is read only when the intent has extras. When it is non-empty it
            // overrides all four values read above, and any key it lacks becomes 0 or "" through
            // optInt and optString.
            String json = getIntent().getStringExtra("extrakey_jsonparam");
            if(!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    stuCouId = jsonObject.optInt("stuCouId");
                    planId = jsonObject.optString("planId");
                    type = jsonObject.optInt("type");
                    unlockTime = jsonObject.optInt("unLockTime");
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }

        // The order matters: the content view must be set before initView looks up its views, and
        // initView must run before initEvent attaches listeners to them.
        setContentView(R.layout.activity_study_center_plan_detail_for_record);
        initView();
        initEvent();
        initData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(!first) {
            //不是第一次进入，刷新任务以及计划完成情况
            initData(true);
        } else {
            first = false;
        }
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        tvCourseName = (TextView) findViewById(R.id.tv_course_name);
        tvUnlockTime = (TextView) findViewById(R.id.tv_unlock_time);
        pbProgress = (ProgressBar) findViewById(R.id.pb_progress);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        taskLive = (TaskViewForRecord) findViewById(R.id.task_live);
        taskAfterClass = (TaskViewForRecord) findViewById(R.id.task_after_class);
        taskListParent = (LinearLayout) findViewById(R.id.ll_task_list_parent);
        dataLoadView = (DataLoadView) findViewById(R.id.data_load_view);
        dataLoadView.setLayoutType(1);
        dataLoadView.setShowLoadingBackground(false);
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData(true);
            }
        });
        // Loading more is turned off because the plan detail comes back in a single response.
        // Content is disabled while a load or refresh runs, so the user can't touch task views
        // while they are being rebuilt.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });
        // The retry uses isRefresh false, so the loading view is shown again over the error view.
        dataLoadView.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                initData(false);
            }
        });
    }

    /**
     * Requests the plan detail with the four launch parameters. isRefresh decides which indicator
     * is cleared on success: the pull-to-refresh header or the full-screen loading view.
     */
    private void initData(final boolean isRefresh) {
        if(!isRefresh) {
            dataLoadView.showLoadingView();
        }
        DataManager.getInstance().getPlanDetailForRecord(stuCouId, planId, type, unlockTime, new PlanDetailContract.DataCallBack() {
            @Override
            public void onPlanDetailSuccess(PlanDetailInfo entity) {
                if(entity != null) {
                    if(isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        dataLoadView.hideLoadingView();
                    }
                    tvTitle.setText(entity.getPlanDetailTitle());
                    tvCourseName.setText(entity.getPlanNum() + " " + entity.getPlanName());
                    tvUnlockTime.setText(entity.getDay() + " " + entity.getUnLockStr());
                    if(entity.getTaskSummary() != null) {
                        pbProgress.setVisibility(View.VISIBLE);
                        tvProgress.setVisibility(View.VISIBLE);
                        // The percentage uses integer division, so 3 finished out of 8 gives 300 /
                        // 8 = 37. A total of zero is handled separately so the division is never
                        // by zero.
                        if(entity.getTaskSummary().getTotalNum() != 0) {
                            pbProgress.setProgress(entity.getTaskSummary().getFinishNum() * 100 / entity.getTaskSummary().getTotalNum());
                        } else {
                            pbProgress.setProgress(0);
                        }
                        tvProgress.setText(entity.getTaskSummary().getFinishNum() + "/" + entity.getTaskSummary().getTotalNum());
                    } else {
                        pbProgress.setVisibility(View.GONE);
                        tvProgress.setVisibility(View.GONE);
                    }
                    // The list is cleared before it is rebuilt, so repeated refreshes don't add
                    // duplicate task views.
                    taskListParent.removeAllViews();
                    if(entity.getTasks() != null) {
                        // A missing unlocked-task list is replaced with an empty one, so the live
                        // and after-class tasks can still be inserted into it.
                        if(entity.getTasks().getUnityTask() == null) {
                            ArrayList<StudyTaskInfo> taskInfos = new ArrayList<>();
                            entity.getTasks().setUnityTask(taskInfos);
                        }
                        taskLive.setVisibility(View.GONE);
                        taskAfterClass.setVisibility(View.GONE);
                        // pos keeps the order: the live task goes first and the after-class task
                        // right after it. For example, with unity tasks [A, B], live L and
                        // after-class H, the list becomes [L, H, A, B]; with no live task, H goes
                        // in at index 0.
                        int pos = 0;
                        if(entity.getTasks().getLiveTask() != null) {
                            //直播任务添加在解锁任务列表的最前面
                            entity.getTasks().getUnityTask().add(pos++, entity.getTasks().getLiveTask());
                        }
                        if(entity.getTasks().getAfterTask() != null) {
                            //课后作业任务添加在直播任务的后面
                            entity.getTasks().getUnityTask().add(pos, entity.getTasks().getAfterTask());
                        }
                        if(entity.getTasks().getUnityTask() != null && entity.getTasks().getUnityTask().size() > 0) {
                            List<StudyTaskInfo> list = entity.getTasks().getUnityTask();
                            for(int i = 0; i < list.size(); i ++) {
                                StudyTaskInfo taskInfo = list.get(i);
                                if(taskInfo != null) {
                                    TaskViewForRecord taskView = new TaskViewForRecord(mContext);
                                    taskView.setVisibility(View.VISIBLE);
                                    // Only taskType 1 is shown as unlocked; every other type is
                                    // passed to the view as locked.
                                    boolean isLock = taskInfo.getTaskType() != 1;
                                    taskView.setData(taskInfo, isLock, String.valueOf(entity.getPlanInfo().getCourseId()), entity.getPlanId());
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    taskListParent.addView(taskView, params);
                                }
                            }
                        }
                    }
                } else {
                    // A null entity is treated like a network failure and shown with a fixed
                    // message.
                    onPlanDetailFailure("网络异常");
                }
            }

            @Override
            public void onPlanDetailFailure(String errMsg) {
                // finishRefresh is called whether or not a refresh was running, and the error view
                // replaces the content in both modes.
                refreshLayout.finishRefresh();
                dataLoadView.setWebErrorTipResource(errMsg);
                dataLoadView.showErrorView();
            }
        });
    }

    @Override
    public void finish() {
        // Result code 1 is set on every way out of the screen, including the back icon, before the
        // activity closes.
        setResult(1);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
}

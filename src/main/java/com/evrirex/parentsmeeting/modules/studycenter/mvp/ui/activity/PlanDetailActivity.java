/*
 * Shows the details of one study plan: onCreate wires the views, reads the plan keys from the
 * launching intent, asks the presenter for the plan and shows a loading overlay. When the
 * presenter calls back, the course header, the live task rows, the three-column exercise grid and
 * the other-task rows are rebuilt from the result. A tap on a task serializes plan and task fields
 * to JSON and hands them to MoudleActionMgr, then sets mSingleRefresh. When the user comes back,
 * onRestart posts message code 1003 on EventBus, and onEvent reloads the plan. mLoading tracks
 * whether the overlay is up, so only a load that began from startLoading can end in the error
 * page.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.business.GrowthSystemBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterPlanDetailBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.TaskOtherAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanDetailContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Tasks;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.PlanDetailPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyTaskItemView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/studycenterPlanDetailActivity/xrsmodule")
public class PlanDetailActivity extends MVPBaseActivity implements PlanDetailContract.ViewCallBack, OnRefreshListener {

    /**
     * Inflated in onCreate before initClicks and initOthers run, since both reach every view
     * through it.
     */
    private ActivityStudyCenterPlanDetailBinding mBinding;
    //学生课程ID
    private String stuCould;
    //学生计划ID
    private String planId;
    //编码
    private String courseType;
    //计划名称
    private String planName;
    /**
     * Assigned in createPresenter and used from initOthers onward, so it must already be set when
     * onCreate calls initOthers.
     */
    private PlanDetailPresenter mPlanPresenter;
    //任务描述
    private String planTitle;
    /*** 强制刷新标志**/
    private boolean mSingleRefresh;
    private GrowthSystemBll growthSystemBll;

    private DataLoadEntity mDataLoadEntity;
    /**
     * True only while the loading overlay is showing. stopLoading and webError act only when it is
     * true, so a later pull-to-refresh never swaps the content for the overlay.
     */
    private boolean mLoading;
    private int ICON_WIDTH = SizeUtils.Dp2Px(ContextUtil.getContext(), 14);
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, with true as its second argument.
        XesBusinessUtils.setSteep(this, true);
        growthSystemBll = new GrowthSystemBll(this);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_study_center_plan_detail);
        initClicks();
        initOthers();
    }

    private void initClicks() {
        // The header refreshes through onRefresh. Load-more is off because the plan arrives in one
        // response.
        mBinding.pullRefresh.setOnRefreshListener(this);
        mBinding.pullRefresh.setEnableLoadMore(false);
        // Content ignores touches while a load or a refresh runs, so a task can't be opened from
        // data that is being replaced.
        mBinding.pullRefresh.setDisableContentWhenLoading(true);
        mBinding.pullRefresh.setDisableContentWhenRefresh(true);
        // Three columns, matching the column count passed to ItemDecoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ContextUtil.getContext(), 3);
        mBinding.rvPlandetialCourseExerciseContent.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off so the grid scrolls together with the page instead of on its
        // own.
        mBinding.rvPlandetialCourseExerciseContent.setNestedScrollingEnabled(false);
        mBinding.rvPlandetialCourseExerciseContent.addItemDecoration(new ItemDecoration(3));
        // throttleFirst lets only the first tap through in each 500 ms window, so a double tap
        // calls finish once.
        RxView.clicks(mBinding.rlBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                finish();
            }
        });
    }

    private void initOthers() {
        // Missing extras come back as null and are passed to the presenter unchanged.
        stuCould = getIntent().getStringExtra("stuCouId");
        planId = getIntent().getStringExtra("planId");
        courseType = getIntent().getStringExtra("code");
        planName = getIntent().getStringExtra("planName");
        planTitle = getIntent().getStringExtra("planDetailTitle");
        // An intent title is shown at once, before the response. initCourseInfo gives it priority
        // again later.
        if (!TextUtils.isEmpty(planTitle)) {
            mBinding.tvTask.setText(planTitle);
        }
        // The request goes out before the overlay entity exists. The callbacks only touch the
        // overlay through checks on mDataLoadEntity and mLoading.
        mPlanPresenter.getPlanDetial(stuCould, planId, courseType);
        //加载中的页面
        mDataLoadEntity = new DataLoadEntity(mBinding.rlLoading.getId(), 1);
        mDataLoadEntity.setOverrideBackgroundColor();
        mDataLoadEntity.setShowLoadingBackground(false);
        // Sets mLoading, so the first response's success or failure ends the overlay.
        startLoading();
        // Paired with the unregister in onDestroy. Without it, onEvent never receives the refresh
        // message that onRestart posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so the activity can call plan-specific presenter methods such as
        // getPlanDetial and getPlanData.
        mPlanPresenter = new PlanDetailPresenter(this);
        return mPlanPresenter;
    }

    @Override
    public void onPlanDetialSuccess(PlanDetailInfo resultEntity) {
        // The overlay and the pull header are cleared before any view binding, so they end even
        // when the result has no tasks.
        stopLoading();
        finishPullRefresh();
        //初始化课程信息
        initCourseInfo(resultEntity);
        Tasks tasks = resultEntity.getTasks();
        // With no tasks the method returns early, and the task sections from any earlier load keep
        // their views and visibility.
        if (tasks == null) {
            return;
        }
        //初始化直播信息
        initLiveInfo(tasks.getLiveTask());
        //初始化练习
        initExcersieInfo(tasks.getAfterTask());
        //初始化其他
        initOthersInfo(tasks.getOtherTask());
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every exit, through the back button or any other call to finish.
        setResult(RESULT_OK);
        super.finish();
        //第一个参数，表示启动新页面的进入动画
        //第二个参数，表示旧页面的退出动画
        overridePendingTransition(0, R.anim.anim_activity_out_right);
    }

    private void initLiveInfo(final StudyTaskInfo liveTask) {
        // Only a null section or a null list hides the block. An empty list shows the title with
        // no rows.
        if (liveTask == null || liveTask.getList() == null) {
            mBinding.rlPlandetialLiveTaskLayout.setVisibility(View.GONE);
            return;
        }
        mBinding.rlPlandetialLiveTaskLayout.setVisibility(View.VISIBLE);
        mBinding.tvPlandetialLiveTaskTitle.setText(TextUtils.isEmpty(liveTask.getTitle()) ? "课堂任务" : liveTask.getTitle());
        final List<StudyTask> list = liveTask.getList();
        // Rows are rebuilt from scratch so a refresh doesn't stack them on top of earlier ones.
        mBinding.llPlandetialLiveTask.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final StudyTask studyTask = list.get(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            StudyTaskItemView studyTaskItemView = new StudyTaskItemView(this);
            // The item view also gets the whole plan and the row index i. The click builds its
            // JSON from getPlanData at tap time, so it uses the latest loaded plan.
            studyTaskItemView.initViewData(mPlanPresenter.getPlanData(), studyTask, i, new StudyTaskItemView.OnClickListener() {
                @Override
                public void onClick() {
                    startMoudle(setJsonParams(mPlanPresenter.getPlanData()), studyTask);
                }
            });
            mBinding.llPlandetialLiveTask.addView(studyTaskItemView, layoutParams);
        }
    }


    private void initExcersieInfo(final StudyTaskInfo afterTask) {
        // As with live tasks, an empty list still shows the title, over an empty grid.
        if (afterTask == null || afterTask.getList() == null) {
            mBinding.rlPlandetialCourseExercise.setVisibility(View.GONE);
            return;
        }
        mBinding.rlPlandetialCourseExercise.setVisibility(View.VISIBLE);
        mBinding.rlPlandetialCourseExerciseTitle.setText(TextUtils.isEmpty(afterTask.getTitle()) ? "课下练习" : afterTask.getTitle());
        // A new adapter is set on each load, replacing the previous one and its listener.
        TaskOtherAdapter taskOtherAdapter = new TaskOtherAdapter(afterTask.getList());
        mBinding.rvPlandetialCourseExerciseContent.setAdapter(taskOtherAdapter);
        taskOtherAdapter.notifyDataSetChanged();
        taskOtherAdapter.setOnItemClickListener(new TaskOtherAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Guards against positions outside the list, such as a negative value, before
                // indexing.
                if (position < 0 || position >= afterTask.getList().size()) {
                    return;
                }
                startMoudle(setJsonParams(mPlanPresenter.getPlanData()), afterTask.getList().get(position));
            }
        });
    }


    private void initOthersInfo(List<StudyTask> otherTask) {
        // Unlike the other two sections, an empty list also hides this one.
        if (otherTask == null || otherTask.isEmpty()) {
            mBinding.llPlandetialCourseOthers.setVisibility(View.GONE);
            return;
        }
        mBinding.llPlandetialCourseOthers.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Old rows are removed so that refreshing doesn't duplicate them.
        mBinding.llPlandetialCourseOthers.removeAllViews();

        for (int i = 0; i < otherTask.size(); i++) {
            final StudyTask studyTask = otherTask.get(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 25 dp gap goes above every row except the first, so the list has no leading gap.
            if (i != 0) {
                layoutParams.topMargin = SizeUtils.Dp2Px(this,25);
            }
            // Inflated with a null parent, so the LinearLayout params passed to addView set the
            // row's size and margins.
            RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.view_others_task_item, null);
            mBinding.llPlandetialCourseOthers.addView(itemLayout, layoutParams);

            TextView titleView = (TextView) itemLayout.findViewById(R.id.tv_others_task_item_title);
            final TextView statusView = (TextView) itemLayout.findViewById(R.id.tv_others_task_item_right);
            titleView.setText(studyTask.getName());
            // The status text is always reset, so a missing status leaves the field blank.
            if (!TextUtils.isEmpty(studyTask.getStatusName())){
                statusView.setText(studyTask.getStatusName());
            }else {
                statusView.setText("");
            }
            // One show event per row, each time the section is rebuilt.
            BuryUtil.show(R.string.show_03_91_008, studyTask.getCode(), studyTask.getName());
            String status = studyTask.getStatus();
            // Status "1" greys the row and its click only shows the task's tips. No module starts,
            // and mSingleRefresh isn't set.
            if ("1".equals(status)) {
                statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xiangqing_card_more_icon_disable, 0);
                statusView.setTextColor(getResources().getColor(R.color.studycenter_color_dadde3));

                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tips = studyTask.getTips();
                        if (!TextUtils.isEmpty(tips)){
                            XESToastUtils.showToast(tips);
                        }
                    }
                });
            } else if ("4".equals(status)){
                statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xiangqing_card_more_icon_disable, 0);
                statusView.setTextColor(getResources().getColor(R.color.studycenter_color_dadde3));

                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String toastMsg = studyTask.getToastMsg();
                        if (!TextUtils.isEmpty(toastMsg)){
                            XESToastUtils.showToast(toastMsg);
                        }
                    }
                });
            } else {
                // Every other status, null included, gets the active color and arrow and opens the
                // task.
                statusView.setTextColor(getResources().getColor(R.color.studycenter_color_858c96));
                statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xiangqing_card_more_icon, 0);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set first so that, on returning, onRestart posts a refresh whichever
                        // branch opens the screen.
                        mSingleRefresh = true;
                        // This JSON has fewer plan fields than setJsonParams builds, and it takes
                        // courseType from the intent extra.
                        PlanDetailInfo planDetailInfo = mPlanPresenter.getPlanData();
                        JsonParamAction action = new JsonParamAction();
                        action.setCourseId(planDetailInfo.getCourseId());
                        action.setStuCouId(planDetailInfo.getStuCouId());
                        action.setType(planDetailInfo.getType());
                        action.setOutline(planDetailInfo.getOutline());
                        action.setCourseName(planDetailInfo.getCourseName());
                        action.setPlanName(planDetailInfo.getPlanName());
                        action.setCode(studyTask.getCode());
                        action.setCourseType(courseType);
                        action.setPlanId(planDetailInfo.getPlanId());
                        // Target "classpoint" opens MetadataDetailActivity with the intent's
                        // planId and stuCould and the task's note type. Any other target goes to
                        // MoudleActionMgr with the JSON.
                        if (studyTask.getAction().getTarget().equals("classpoint")) {
                            MetadataDetailActivity.start(PlanDetailActivity.this, planId, stuCould, studyTask.getNoteType());
                            action.setCourseType(studyTask.getNoteType());
                        } else {
                            MoudleActionMgr.start(studyTask.getAction(), PlanDetailActivity.this, GsonUtil.getGson().toJson(action));
                        }
                        // The click event uses the action built above, an empty string for the
                        // last argument, and the courseType field.
                        BuryUtil.click(R.string.click_03_91_002, action.getGradeId(), action.getSubjectId(), action.getCourseId(), action.getClassId(), action.getPlanId(), "", 0, action.getCode(), "5", studyTask.getName(), action.getStatus(),courseType,"");
                    }
                });
            }
        }
    }

    private void initCourseInfo(PlanDetailInfo resultEntity) {
        // The intent extra wins over getPlanDetailTitle. When both are empty, the title already
        // shown is kept.
        if (!TextUtils.isEmpty(planTitle)) {
            mBinding.tvTask.setText(planTitle);
        } else if (!TextUtils.isEmpty(resultEntity.getPlanDetailTitle())) {
            mBinding.tvTask.setText(resultEntity.getPlanDetailTitle());
        }
        // An intent planName is shown as is. Otherwise the response name is used, prefixed with
        // planNum when present, so planNum "2" and name "Review" give "2 Review".
        if (!TextUtils.isEmpty(planName)) {
            mBinding.tvPlandetailTitle.setVisibility(View.VISIBLE);
            mBinding.tvPlandetailTitle.setText(planName);
        } else if (!TextUtils.isEmpty(resultEntity.getPlanName())) {
            mBinding.tvPlandetailTitle.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(resultEntity.getPlanNum())) {
                mBinding.tvPlandetailTitle.setText(resultEntity.getPlanName());
            } else {
                mBinding.tvPlandetailTitle.setText(String.format("%s %s", resultEntity.getPlanNum(), resultEntity.getPlanName()));
            }
        } else {
            mBinding.tvPlandetailTitle.setVisibility(View.GONE);
        }
        // The date row disappears only when day and teacher are both empty. Either one alone keeps
        // it visible.
        if (TextUtils.isEmpty(resultEntity.getDay()) && TextUtils.isEmpty(resultEntity.getTeacherName())) {
            mBinding.llPlandetailDate.setVisibility(View.GONE);
        } else {
            mBinding.llPlandetailDate.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(resultEntity.getDay())) {
            mBinding.tvPlandetailTip.setVisibility(View.VISIBLE);
            mBinding.tvPlandetailTip.setText(resultEntity.getDay());
        } else {
            mBinding.tvPlandetailTip.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(resultEntity.getTeacherName())) {
            // The dot drawable separates the teacher from the day, so it's left off when no day is
            // shown.
            if (TextUtils.isEmpty(resultEntity.getDay())) {
                mBinding.tvPlandetailTeacherName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                mBinding.tvPlandetailTeacherName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_point, 0, 0, 0);
            }
            mBinding.tvPlandetailTeacherName.setVisibility(View.VISIBLE);
            mBinding.tvPlandetailTeacherName.setText(resultEntity.getTeacherName());
        } else {
            mBinding.tvPlandetailTeacherName.setVisibility(View.GONE);
        }
    }

    /**
     * Builds only the plan-level fields and returns them as JSON. startMoudle adds the task-level
     * fields afterwards.
     */
    private String setJsonParams(PlanDetailInfo info) {
        JsonParamAction action = new JsonParamAction();
        action.setPlanId(info.getPlanId());
        action.setPlanNum(info.getPlanNum());
        action.setPlanName(info.getPlanName());
        action.setCourseId(info.getCourseId());
        action.setStuCouId(info.getStuCouId());
        action.setOriginPlanId(info.getOriginPlanId());
        action.setOutline(info.getOutline());
        action.setCatalog(info.getCatalog());
        action.setClassId(info.getClassId());
        action.setTermId(info.getTermId());
        action.setSourceType(info.getSourceType());
        action.setStime(info.getStime());
        action.setTeacherId(info.getTeacherId());
        action.setCourseName(info.getCourseName());
        action.setGradeId(info.getGradeId());
        action.setSubjectId(info.getSubjectId());
        action.setPlanVersion(info.getPlanVersion());
        action.setType(info.getType());
        action.setRecommendId(info.getRecommendId());
        return GsonUtil.getGson().toJson(action);
    }

    private void startMoudle(String json, StudyTask moudle) {
        mSingleRefresh = true;
        // The JSON is parsed back into a new JsonParamAction, so each tap starts from a fresh copy
        // before the task fields are added.
        JsonParamAction action = GsonUtil.getGson().fromJson(json, JsonParamAction.class);
        action.setStatus(moudle.getStatus());
        action.setRstatus(moudle.getRstatus());
        action.setDataInfo(moudle.getDataInfo());
        action.setMid(moudle.getMid());
        action.setCode(moudle.getCode());
        // The task's own action decides which screen MoudleActionMgr opens. The click is recorded
        // only after that call returns.
        MoudleActionMgr.start(moudle.getAction(), this, GsonUtil.getGson().toJson(action));
        BuryUtil.click(R.string.click_03_91_002, action.getGradeId(), action.getSubjectId(), action.getCourseId(), action.getClassId(), action.getPlanId(), "", 0, action.getCode(), "5", moudle.getName(), action.getStatus(),courseType,action.getRstatus());
    }

    private void finishPullRefresh() {
        // Also called after a failure, so the pull header never stays stuck open.
        mBinding.pullRefresh.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // 1003 is the code onRestart posts. Other messages are ignored. Since this runs in the
        // main thread mode, the presenter is called on the main thread.
        if (msg.what == 1003) {
            mPlanPresenter.refreshPlanDetial();
        }
    }

    @Override
    public void onPlanDetialFailure(String msg) {
        // webError changes the screen only while mLoading is true. A failed pull refresh after a
        // successful load just closes the header.
        webError(msg);
        finishPullRefresh();
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh calls the same presenter method as the event refresh and the retry,
        // without calling startLoading.
        mPlanPresenter.refreshPlanDetial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuryUtil.pageStartBury(R.string.study_pv_133);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (growthSystemBll != null) {
            // Passes "8" to growthSystemBll on every restart, whether or not a task was opened.
            growthSystemBll.toast("8");
        }
        // Only a return from a screen opened through startMoudle or a row click triggers the
        // reload. Clearing the flag allows one reload per launch.
        if (mSingleRefresh) {
            Message message = Message.obtain();
            message.what = 1003;
            // The message goes through EventBus, so this activity's onEvent receives it and any
            // other registered subscriber to Message does too.
            EventBus.getDefault().post(message);
            mSingleRefresh = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuryUtil.pageStartBury(R.string.study_pv_133);
    }
    /**
     * Does nothing until initOthers has created mDataLoadEntity.
     */
    public void startLoading() {
        if (mDataLoadEntity != null) {
            mLoading = true;
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.beginLoading());
        }
    }

    public void stopLoading() {
        // The check on mLoading makes repeat calls harmless, and pull refreshes never touch the
        // overlay.
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.webDataSuccess());
        }
    }

    public void webError(String errorStr) {
        // The overlay shows the error text with a retry action. Retry calls startLoading again so
        // that the next result can end the overlay.
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            mDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                    mPlanPresenter.refreshPlanDetial();
                }
            });
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.webDataError(errorStr));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering to this activity after destroy.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Spaces grid cells in dp. vSpace sits between columns on each inner side, and hSpace sits
     * above every row after the first.
     */
    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        final int vSpace = 4;
        final int hSpace = 16;
        int columnCount = 3;

        public ItemDecoration(int columnCount) {
            this.columnCount = columnCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The layout position picks the row and column. A spacing that changes during an add
            // or remove follows the pending layout.
            int position = parent.getChildLayoutPosition(view); // item position
            // Positions below columnCount form the first row and get no top offset.
            if (position < columnCount) {
                //第一行
                if (position == 0 || position % columnCount == 0) {
                    //第一列
                    outRect.set(0, 0, SizeUtils.Dp2Px(ContextUtil.getContext(), vSpace), 0);
                } else if ((position % columnCount) - (columnCount - 1) == 0) {
                    //最后一列
                    outRect.set(SizeUtils.Dp2Px(ContextUtil.getContext(), vSpace), 0, 0, 0);
                } else {
                    // With columnCount 3, position 1 is a middle cell, so it gets vSpace on both
                    // sides: 4 dp left and right.
                    outRect.set(SizeUtils.Dp2Px(ContextUtil.getContext(), vSpace), 0, SizeUtils.Dp2Px(ContextUtil.getContext(), vSpace), 0);
                }
            } else {
                //其余行
                if (position == 0 || position % columnCount == 0) {
                    //第一列
                    outRect.set(0, SizeUtils.Dp2Px(ContextUtil.getContext(), hSpace), SizeUtils.Dp2Px(ContextUtil.getContext(), vSpace), 0);
                } else if ((position % columnCount) - (columnCount - 1) == 0) {
                    //最后一列
                    outRect.set(SizeUtils.Dp2Px(ContextUtil.getContext(), vSpace), SizeUtils.Dp2Px(ContextUtil.getContext(), hSpace), 0, 0);
                } else {
                    // Position 4 gives 4 % 3 = 1, a middle column, so 4 dp left and right and 16
                    // dp top. Position 5 gives 2, the last column, so 4 dp left and 16 dp top.
                    outRect.set(SizeUtils.Dp2Px(ContextUtil.getContext(), vSpace), SizeUtils.Dp2Px(ContextUtil.getContext(), hSpace), SizeUtils.Dp2Px(ContextUtil.getContext(), vSpace), 0);
                }
            }
        }
    }

}

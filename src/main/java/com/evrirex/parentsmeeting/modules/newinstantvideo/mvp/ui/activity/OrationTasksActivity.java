/*
 * Shows the student's recording tasks, loaded through the presenter on creation and on
 * pull-to-refresh, with a header title and a finished/total count. Tapping a task with status 1
 * opens its recorded video in the player for a result. A task with status 2 makes the presenter
 * fetch its topic, which fills a dialog whose record button launches the recorder. The adapter
 * item and the dialog share this activity's onClick and are told apart by view id. The player's
 * result patches the tapped task in place, and an upload-success event on EventBus triggers a
 * fresh refresh.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTaskTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTasks;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadSuccessEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.adapter.OrationRVAdapter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.ClickCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview.ItemTasksTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OrationTasksContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.PlayParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.RecordParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.OrationTasksPresenter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorUploadCacheUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OrationTaskDialog;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.footer.ClassicsFooter;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述 录制任务
 *
 */
public class OrationTasksActivity extends OratorActivity<OrationTasksContract.View, OrationTasksPresenter>
        implements OrationTasksContract.View, ClickCallback {

    // 组件
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvProgress;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvTask;
    private OrationTaskDialog taskDialog;

    /**
     * Passed to the first load in initData; pull-to-refresh passes null instead.
     */
    private DataLoadEntity dataLoadEntity;
    /**
     * Passed with each topic request started from a task tap.
     */
    private DataLoadEntity taskLoadEntity;

    // 数据
    private OrationRVAdapter<OrationTask> taskAdapter;
    private ItemTasksTask itemTasksTask;
    private OrationTasks orationTask;
    /**
     * The task last opened in the player; onActivityResult edits this object and pushes it back to
     * the adapter.
     */
    private OrationTask currentTask;
    /**
     * Created lazily on the main looper the first time a topic request fails.
     */
    private Handler handler;
    /**
     * Built once and reused, so onDestroy can remove every pending post with a single
     * removeCallbacks.
     */
    private Runnable cancelTaskDialogRunnable;

    public static void startActivity(Context context, OratorParams oratorParams) {
        Intent intent = new Intent(context, OrationTasksActivity.class);
        intent.putExtra("ORATOR_COMMON_ARGS_KEY", oratorParams);
        context.startActivity(intent);
    }

    @Override
    public Object getLayoutResource() {
        return R.layout.orator_activity_tasks;
    }

    private void initStatusBar() {
    }

    @Override
    public OrationTasksPresenter createPresenter() {
        return new OrationTasksPresenter();
    }

    /*
      //**********************************************************
     //                   生命周期
    //**********************************************************
     */

    @Override
    protected void initView() {
        XesBarUtils.setTransparent(OrationTasksActivity.this);
        // Registered here and unregistered in onDestroy; the subscriber method is onUploadSuccess.
        EventBus.getDefault().register(this);
        initStatusBar();

        bindView();
        intRV();
        initSRL();
    }

    private void initSRL() {
        // Assigns a static field on the footer class, so the text applies to every ClassicsFooter,
        // not only to this screen's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
        refreshLayout.setEnableRefresh(true);
        // Load more stays off until the first successful refresh; there is no paging, and the
        // footer only shows the no-more text.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Uses the static oratorParams from the base class and passes no load entity, so
                // only the pull header shows progress.
                mPresenter.refreshData(oratorParams.getStuCouId(), oratorParams.getCourseId(),
                        UserBll.getInstance().getMyUserInfoEntity().getStuId(), null);
            }
        });
    }

    private void intRV() {
        taskAdapter = new OrationRVAdapter<>(this);
        itemTasksTask = new ItemTasksTask();
        taskAdapter.addItemViewDelegate(itemTasksTask);
        rvTask.setLayoutManager(new LinearLayoutManager(this));
        rvTask.setAdapter(taskAdapter);
        // Item taps are routed to onClick below, with the tapped OrationTask as the object.
        itemTasksTask.setClickCallback(this);
    }

    /*
       //**********************************************************
      //                  绑定监听器等
     //**********************************************************
     */

    private void bindView() {
        dataLoadEntity = new DataLoadEntity(R.id.orator_tasks_content_rl, 1);
        taskLoadEntity = new DataLoadEntity(R.id.orator_tasks_content_rl);
        ivBack = findViewById(R.id.orator_lecture_back);
        tvTitle = findViewById(R.id.orator_lecture_title);
        rvTask = findViewById(R.id.orator_lecture_rv);
        refreshLayout = findViewById(R.id.orator_lecture_srl);
        tvProgress = findViewById(R.id.orator_lecture_progress);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        taskDialog = new OrationTaskDialog(this);
        // The dialog's record button comes back to the same onClick with the OrationTaskTopic the
        // dialog shows.
        taskDialog.setClickCallback(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getIntentData();
        // oratorParams was set by initIntentData in the base onCreate, which runs before initData.
        mPresenter.refreshData(oratorParams.getStuCouId(), oratorParams.getCourseId(),
                UserBll.getInstance().getMyUserInfoEntity().getStuId(), dataLoadEntity);
    }

    private void getIntentData() {
        // Only shows a warning; it does not stop the load that follows.
        if (oratorParams == null) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_param_is_null));
        }
    }

    @Override
    public void onRefreshSuccess(OrationTasks data) {
        orationTask = data;
        refreshLayout.finishRefresh(true);
        // The whole list arrives in one response, so no-more-data is set first and load more is
        // then enabled only to show that footer.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableLoadMore(true);
        taskAdapter.updateData(data.getList());
        // Falls back to a fixed title when the response has none.
        tvTitle.setText(data.getTitleStatus() == null ? "我的录制任务" : data.getTitleStatus());
        // For example, 3 finished out of 5 gives 已录制 3/5.
        tvProgress.setText(String.format("已录制 %d/%d", data.getFinishedTaskNum(), data.getTaskNum()));
    }

    @Override
    public void onRefreshFailure(String error) {
        XesToastUtils.showToast(error);
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void getPlanTopicSuccess(OrationTaskTopic taskTopic) {
        taskDialog.showData(taskTopic);
    }

    @Override
    public void getPlanTopicFailure(String error) {
        // A failed topic request shows no error; it closes the task dialog one second later.
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        if (cancelTaskDialogRunnable == null) {
            cancelTaskDialogRunnable = new Runnable() {
                @Override
                public void run() {
                    taskDialog.cancelDialog();
                }
            };
        }
        // Each failure posts the same runnable again; the removeCallbacks in onDestroy clears all
        // of them.
        handler.postDelayed(cancelTaskDialogRunnable, 1000);
    }

    @Override
    public void onClick(View view, Object o) {
        // Tapped list item; the object is the task behind that row.
        if (view.getId() == R.id.orator_tasks_item) {
            OrationTask orationTask = (OrationTask) o;
            int recordeStatus = orationTask.getRecordeStatus();
            // Status 1 opens the existing video, and status 2 fetches a topic before recording;
            // any other status ignores the tap.
            switch (recordeStatus) {
                case 1: {
                    toPlay(orationTask);
                    break;
                }
                case 2: {
                    mPresenter.getPlanTopic(oratorParams.getCourseId(), orationTask, taskLoadEntity);
                    break;
                }
                default:
                    break;
            }
        } else if (view.getId() == R.id.orator_task_dialog_record_btn) {
            // Record button inside the topic dialog.
            toRecord((OrationTaskTopic) o);
        }
    }

    private void toPlay(OrationTask orationTask) {
        // Kept so the player's result can be applied to this task in onActivityResult.
        currentTask = orationTask;
        PlayParams params = new PlayParams();
        // Numeric ids are turned into strings by concatenating them with an empty string.
        params.setPlanId("" + orationTask.getPlanId());
        params.setPlanSortId("" + orationTask.getPlanSort());
        params.setPlanSortName(orationTask.getPlanSortName());
        params.setPlanName(orationTask.getPlanName());
        params.setTaskId("" + orationTask.getTaskId());
        params.setId("" + orationTask.getVideoId());
        params.setVideoUrl(orationTask.getVideoUrl());
        params.setImgUrl(orationTask.getImgUrl());
        params.setThumbUpNum(orationTask.getThumbUpNum());
        params.setThumbUp(orationTask.getThumbUp());
        // Marks the video as the current student's own.
        params.setMe(1);
        params.setStuId(UserBll.getInstance().getMyUserInfoEntity().getStuId());
        params.setStuImg(orationTask.getStuImg());
        params.setStuName(orationTask.getStuName());
        // Request code 1004 is matched in onActivityResult.
        OratorVideoPlayerActivity.startActivity4Result(this, oratorParams, 1004, JsonUtil.toJson(params));
    }

    private void toRecord(OrationTaskTopic taskTopic) {
        // No new recording starts while an earlier upload is still pending in the upload cache.
        if (OratorUploadCacheUtils.hasUnfinishedTask()) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_upload_task_unfinished));
            return;
        }
        if (taskTopic == null) {
            return;
        }
        RecordParams params = new RecordParams();
        params.setActivityName("");
        params.setActivityId("");
        // Plan and task fields come from the topic's task, and the record prompt comes from the
        // topic itself.
        params.setPlanId("" + taskTopic.getTask().getPlanId());
        params.setPlanSortId(String.valueOf(taskTopic.getTask().getPlanSort()));
        params.setPlanName(taskTopic.getTask().getPlanName());
        params.setTaskId(String.valueOf(taskTopic.getTask().getTaskId()));
        params.setRecordComment(taskTopic.getTopic().getRecord_comment());
        OratorVideoRecordActivity.startActivity(OrationTasksActivity.this, oratorParams, JsonUtil.toJson(params));

        // Closes the dialog only after a recording screen was launched; the early returns leave it
        // open.
        taskDialog.cancelDialog();
    }

    private void toRecord(OrationTask orationTask) {
        if (OratorUploadCacheUtils.hasUnfinishedTask()) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_upload_task_unfinished));
            return;
        }
        RecordParams params = new RecordParams();
        params.setActivityName("");
        params.setActivityId("");
        params.setPlanId("" + orationTask.getPlanId());
        params.setPlanSortId(String.valueOf(orationTask.getPlanSort()));
        params.setPlanName(orationTask.getPlanName());
        params.setTaskId(String.valueOf(orationTask.getTaskId()));

        // 随机选取一条录制提示语
        int number = (int) (Math.random() * 4 + 1);
        switch (number) {
            case 1:
                params.setRecordComment(getResources().getString(R.string.orator_record_comment_1));
                break;
            case 2:
                params.setRecordComment(getResources().getString(R.string.orator_record_comment_2));
                break;
            case 3:
                params.setRecordComment(getResources().getString(R.string.orator_record_comment_3));
                break;
            case 4:
                params.setRecordComment(getResources().getString(R.string.orator_record_comment_4));
                break;
            default:
                break;
        }
        OratorVideoRecordActivity.startActivity(OrationTasksActivity.this, oratorParams, JsonUtil.toJson(params));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, or those whose result_data is missing or 0, are ignored.
        if (resultCode != RESULT_OK) return;
        int resultData = data.getIntExtra("result_data", 0);
        if (resultData == 0) return;
        if (requestCode == 1004) {
            if (currentTask == null) return;
            // 2002 clears the video and sets status 2, so the next tap on this task takes the
            // topic path; 2001 marks the task as thumbed up.
            if (resultData == 2002) {
                currentTask.setVideoUrl("");
                currentTask.setRecordeStatus(2);
            } else if (resultData == 2001) {
                currentTask.setThumbUp(1);
            }
            // Updates the single item instead of reloading the list.
            taskAdapter.updateItem(currentTask);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending dialog close so it does not run after the activity is gone.
        if (handler != null)
            handler.removeCallbacks(cancelTaskDialogRunnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadSuccess(OratorUploadSuccessEvent event) {
        // Starts a refresh as if the user had pulled, so the task list and counts are loaded
        // again.
        refreshLayout.autoRefresh();
    }
}

package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPlanEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.LandMainContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.LandMainPresenter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.state.OratorPageState;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.fragment.LandRecordFragment;
import com.evrirex.ui.dataload.DataLoadEntity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 横屏录制: the dispatcher opens it for a plan whose params ask for landscape recording. It loads the plan and hands
 * it to the record page (LandRecordFragment) through the shared page state; the record page reads the JSON params
 * from this screen's intent.
 */
public class LandRecordMainActivity extends BaseLandActivity<LandMainContract.View, LandMainPresenter>
        implements LandMainContract.View {

    private final OratorPageState pageState = new OratorPageState();
    /** The window's content frame: its id stays when the screen is made again, so the restored record page is found. */
    private final int containerId = android.R.id.content;
    private String taskId;

    /** params is the JSON of OratorParams (with the plan's taskId when the plan has one). */
    public static void startActivity(Context context, String params) {
        Intent intent = new Intent(context, LandRecordMainActivity.class);
        intent.putExtra("ORATOR_JSON_ARGS_KEY", params);
        intent.putExtra("ORATOR_COMMON_ARGS_KEY", JsonUtil.jsonToObject(params, OratorParams.class));
        context.startActivity(intent);
    }

    public static void postDataLoadEvent(DataLoadEntity dataLoadEntity) {
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity));
    }

    @Override
    protected void setStatusBar() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public Object getLayoutResource() {
        return null;
    }

    @Override
    public LandMainPresenter createPresenter() {
        return new LandMainPresenter();
    }

    @Override
    protected void initViews() {
        pageState.setState(OratorPageState.STATE_RECORD);
        LandRecordFragment.replace(pageState, getSupportFragmentManager(), containerId);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (oratorParams == null) {
            XesToastUtils.showToast("参数异常");
            pageState.setState(OratorPageState.STATE_ERROR);
            return;
        }
        try {
            taskId = new JSONObject(getIntent().getStringExtra("ORATOR_JSON_ARGS_KEY")).optString("taskId");
        } catch (Exception e) {
            taskId = "";
        }
        mPresenter.requestPlanData(UserBll.getInstance().getMyUserInfoEntity().getStuId(), oratorParams.getPlanId(),
                taskId, oratorParams.getCourseId(), oratorParams.getStuCouId(), null, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the record page asks through this screen (screen capture, preview): hand the answer back to it
        Fragment fragment = getSupportFragmentManager().findFragmentById(containerId);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onGetPlanDataSuccess(OrationPlanEntity data) {
        if (data == null) {
            XesToastUtils.showToast("暂无任务信息");
            pageState.setState(OratorPageState.STATE_ERROR);
            return;
        }
        pageState.setPlanInfo(data);
    }

    @Override
    public void onGetPlanDataFailure(String errorMsg) {
        XesToastUtils.showToast(TextUtils.isEmpty(errorMsg) ? "任务信息加载失败" : errorMsg);
        pageState.setState(OratorPageState.STATE_ERROR);
    }

    @Override
    public void onRequestAiCorrectingSuccess(String data) {
        XesToastUtils.showToast("已提交重新批改");
    }

    @Override
    public void onRequestAiCorrectingFailure(String msg) {
        XesToastUtils.showToast(msg);
    }

    @Override
    public void onDownloadVideoSuccess(String localPath) {
        XesToastUtils.showToast("视频已保存");
    }

    @Override
    public void onDownloadVideoFailure() {
        XesToastUtils.showToast("视频保存失败");
    }

    @Override
    public void onDownloadProgress(int percent) {
        // this page starts no download of its own, so it has no progress to show
    }

    @Override
    public void onDeleteVideoSuccess(String result) {
        XesToastUtils.showToast("视频已删除");
    }

    @Override
    public void onDeleteVideoFailure(String msg) {
        XesToastUtils.showToast(msg);
    }
}

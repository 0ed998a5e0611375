/*
 * Runs the screen where a user records a speech video or picks one from the gallery, then hands it
 * to the preview screen. initView checks the device level and reads RecordParams from the JSON
 * extra. It then inflates and configures the RecordVideoView, which reports back through the
 * ActionCallback methods (preview, gallery, back). A recorded clip goes straight to toPreview. A
 * gallery pick returns under request 1002 and must pass checkVideo first. Both paths start the
 * preview screen under request 1003, whose result restores the recording controls. Lifecycle hooks
 * pause and release the record view, and onDestroy unregisters from EventBus.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationProps;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OratorVideoRecordContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.PreviewParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.RecordParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.OratorVideoRecordPresenter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorFileUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorVersionUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorTipAlertDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.controller.ControllerView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.prop.PropView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.record2.RecordVideoView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OratorVideoRecordActivity extends OratorActivity<OratorVideoRecordContract.View, OratorVideoRecordPresenter> implements OratorVideoRecordContract.View, PropView.LoadDataCallback, RecordVideoView.ActionCallback {
    private RecordVideoView recordView;
    private ViewStub mViewStub;
    private OratorTipAlertDialog tipAlertDialog;
    private OratorTipAlertDialog backAlertDialog;
    private RecordParams recordParams;
    /**
     * Limit in whole megabytes, compared in checkVideo with a size that integer division has
     * already rounded down.
     */
    private final double MAX_SIZE_OF_VIDEO = 150;
    /**
     * Maximum recording length in seconds, taken from RecordParams. checkVideo multiplies it by
     * 1000 to compare it with millisecond durations and divides it by 60 for the minutes shown in
     * its tip.
     */
    private int recordDuration;

    /**
     * Checks the permissions without prompting. If any is missing, it shows a toast asking for
     * camera and recording access and does not launch. The common params object and the raw JSON
     * string travel as two extras; initView later parses the JSON one.
     */
    public static void startActivity(Context context, OratorParams oratorParams, String oratorJsonArgs) {
        boolean isPermission = XesPermission.checkPermissionNoAlert(context, new int[]{205, 201, 202});
        if (!isPermission) {
            XesToastUtils.showToast("请开启相机及录音权限");
            return;
        }
        Intent intent = new Intent(context, OratorVideoRecordActivity.class);
        intent.putExtra("ORATOR_COMMON_ARGS_KEY", oratorParams);
        intent.putExtra("ORATOR_JSON_ARGS_KEY", oratorJsonArgs);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets are locked to landscape and everything else to portrait, before initView runs.
        if (XesDeviceInfoUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!OratorVersionUtils.afterAndroidN()) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Below Android N the view is always paused and released when the screen is hidden. From N
        // onward it is touched only when something has already been recorded, and any open redo
        // dialog is dismissed.
        if (!OratorVersionUtils.afterAndroidN()) {
            if (recordView != null) {
                recordView.pauseRecord(true);
                recordView.release(false);
            }
        } else {
            if (recordView != null && recordView.getRecordDuration() != 0) {
                recordView.pauseRecord(false);
                recordView.release(false);
            }
            if (recordView != null) {
                recordView.cancelRedoDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // release(true) is the final release, unlike the release(false) calls in onStop.
        if (recordView != null) {
            recordView.release(true);
        }
        // Clears the keep-screen-on flag that initView adds.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public Object getLayoutResource() {
        return R.layout.orator_activity_video_record;
    }

    @Override
    public OratorVideoRecordPresenter createPresenter() {
        return new OratorVideoRecordPresenter();
    }

    @Override
    protected void initView() {
        // The screen stays on for the whole session. It is set before the early returns, so
        // onDestroy clears it on every path.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XesBarUtils.setTranslucent(this, 0);
        if (!checkDevice()) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            XesToastUtils.showToast("为保证最佳体验，建议您切换到竖屏使用");
        }

        XesPermission.checkPermission(this, new int[]{205, 201, 202});
        String oratorJsonArgs = getIntent().getStringExtra("ORATOR_JSON_ARGS_KEY");
        // If parsing fails, recordParams stays null and the view is never bound. In that case
        // back() finishes at once and the lifecycle hooks skip the record view.
        recordParams = JsonUtil.jsonToObject(oratorJsonArgs, RecordParams.class);
        if (recordParams == null) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_param_is_null));
            return;
        }
        // Order matters: bindView inflates the stub that holds recordView, and initRecordView
        // needs both recordView and recordParams.
        bindView();
        bindListener();
        initRecordView();
        EventBus.getDefault().register(this);
    }

    private boolean checkDevice() {
        // Devices below API 18 get a blocking dialog whose only button closes the screen. initView
        // stops configuring anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            OratorTipAlertDialog dialog = new OratorTipAlertDialog(OratorVideoRecordActivity.this, getApplication());
            dialog.setTitle("你的设备性能无法满足演说家功能要求，请更换设备")
                    .setPositive("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancelDialog();
                            finish();
                        }
                    });
            dialog.showDialog();
            return false;
        }
        return true;
    }

    private void initRecordView() {
        if (recordParams == null) {
            return;
        }
        recordDuration = recordParams.getRecordDuration();
        // The maximum duration is set before init so the view starts with the limit in place.
        recordView.setRecordMaxDuration(recordDuration);
        recordView.init(OratorVideoRecordActivity.this);
        recordView.setActionCallback(this);
        recordView.setRecordParams(oratorParams, recordParams);
        try {
            // getExternalFilesDir can return null when external storage is unavailable. The
            // resulting exception is caught and reported to analytics, and setParam is then
            // skipped.
            File file = getExternalFilesDir("orator");
            String cachePath = file.getPath();
            XesFileUtils.createOrExistsDir(cachePath);
            recordView.setParam(cachePath, oratorParams.getCourseId(), oratorParams.getClassId(), recordParams.getPlanId());
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(this, "orator-to-preview-cache-file-exception", "" + e.getMessage());
        }
        recordView.setEnabled(false);

    }

    private void showErrorAlert() {
        XesToastUtils.showToast("资源加载异常，请退出演说家功能重新加载资源");
        XesFileUtils.deleteDir(OratorFileUtils.getOratorSoPath());
        OratorVideoRecordActivity.this.finish();
    }

    private void back() {
        // If nothing has been recorded, or the view was never bound, there is nothing to lose and
        // the screen closes without asking.
        if (recordView == null || recordView.getRecordDuration() == 0) {
            finish();
            return;
        }
        // The confirm dialog is built once and reused on later back presses. Confirming finishes
        // the screen; cancelling only closes the dialog.
        if (backAlertDialog == null) {
            backAlertDialog = new OratorTipAlertDialog(OratorVideoRecordActivity.this, getApplication());
            backAlertDialog.setTitle("确定要退出吗？")
                    .setSubtitle("已录制的内容将无法保存")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            backAlertDialog.cancelDialog();
                            OratorVideoRecordActivity.this.finish();
                        }
                    })
                    .setNegative("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            backAlertDialog.cancelDialog();
                        }
                    });
        }
        backAlertDialog.showDialog();
    }

    private void bindView() {
        mViewStub = (ViewStub) findViewById(R.id.view_stub);
        // Making the stub visible inflates the layout. The findViewById for the record view below
        // only succeeds after this.
        mViewStub.setLayoutResource(R.layout.layout_orator_activity_video_record2);
        mViewStub.setVisibility(View.VISIBLE);
        recordView = (RecordVideoView) findViewById(R.id.orator_activity_record_recordview);
        // One dialog is shared by every checkVideo message. Each failure sets a new title before
        // showing it, and the button just dismisses it.
        tipAlertDialog = new OratorTipAlertDialog(OratorVideoRecordActivity.this, getApplication());
        tipAlertDialog.setPositive("好的", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipAlertDialog.cancelDialog();
            }
        });
    }

    private void bindListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The hardware back key is consumed and routed through the same confirmation as the
            // on-screen back action.
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void load() {
        // Requests props for this course and student. The current user's id comes from UserBll,
        // and the plan count is sent as a string.
        mPresenter.getProps(oratorParams.getCourseId(), oratorParams.getStuCouId(), UserBll.getInstance().getMyUserInfoEntity().getStuId(), oratorParams.getMaxPlanNum() + "");
    }

    @Override
    public void onGetPropSuccess(OrationProps ret) {

    }

    @Override
    public void onGetPropFailure(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result. Only the first selected item is used, and an empty selection leaves the
        // path empty, so checkVideo rejects it with the empty-video tip.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String videoPath = "";
            if (selectList != null && selectList.size() > 0) {
                videoPath = selectList.get(0).getPath();
            }
            if (checkVideo(videoPath)) {
                toPreview(true, videoPath);
            }
        }
        // Returning from preview with OK switches the record view out of preview mode and shows
        // its controls again. If the view was never bound, the screen just closes.
        if (resultCode == RESULT_OK && requestCode == 1003) {
            if (recordView != null) {
                recordView.setIsPreviewVideo(false);
                ControllerView controllerView = recordView.getControllerView();
                if (controllerView != null) {
                    controllerView.setVisibility(View.VISIBLE);
                }
            } else {
                finish();
            }
        }
    }

    private boolean checkVideo(String videoPath) {
        // Only non-empty paths ending in lowercase ".mp4" are measured. Anything else, including
        // ".MP4", gets the empty-video tip.
        if (!TextUtils.isEmpty(videoPath) && videoPath.endsWith(".mp4")) {
            MediaMetadataRetriever retr = null;
            String duration = "0";
            try {
                retr = new MediaMetadataRetriever();
                // If setDataSource rejects the path, duration keeps its "0" default and is later
                // rejected as too short.
                retr.setDataSource(videoPath);
                duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION); // 播放时长单位为毫秒
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } finally {
                if (retr != null)
                    try {
                        retr.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
            // The tip is in whole minutes unless there are leftover seconds. For example,
            // recordDuration 90 gives 1 minute and 30 seconds.
            String videoDurationTip = getResources().getString(R.string.orator_over_video_time, recordDuration / 60);
            try {
                int recordDurationSeconds = recordDuration % 60;
                if (recordDurationSeconds > 0) {
                    videoDurationTip = getResources().getString(R.string.orator_over_video_time_with_seconds, recordDuration / 60, recordDurationSeconds);
                }
                // extractMetadata may return null, and parseLong then throws
                // NumberFormatException, handled below like an out-of-range clip.
                long videoDuration = Long.parseLong(duration);
                // The accepted range runs from 14.5 s up to the limit plus 999 ms. With
                // recordDuration 90, that is 14500 to 90999 ms inclusive.
                if (videoDuration < 14500 || videoDuration > recordDuration * 1000 + 999) {
                    if (tipAlertDialog != null) {
                        tipAlertDialog.setTitle(videoDurationTip);
                        tipAlertDialog.showDialog();
                    }
                    return false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (tipAlertDialog != null) {
                    tipAlertDialog.setTitle(videoDurationTip);
                    tipAlertDialog.showDialog();
                }
                return false;
            }
            Log.e("Video", "checkVideo duration: " + duration);
            long fileLength = XesFileUtils.getFileLength(videoPath);
            // Truncating division: a 157286400-byte file is exactly 150 MB and passes. Anything
            // from 151 MB up fails.
            long videoSize = fileLength / 1024 / 1024;
            if (videoSize > MAX_SIZE_OF_VIDEO) {
                if (tipAlertDialog != null) {
                    tipAlertDialog.setTitle("请选择文件小于150MB的视频");
                    tipAlertDialog.showDialog();
                    return false;
                }
            }
            Log.e("Video", "checkVideo size: " + videoSize);
            return true;
        } else {
            if (null != tipAlertDialog) {
                tipAlertDialog.setTitle(getResources().getString(R.string.orator_video_empty));
                tipAlertDialog.showDialog();
            }
        }
        return false;
    }

    @Override
    public void onPreview(String videoPath) {
        toPreview(false, videoPath);
    }

    @Override
    public void onGallery() {
        openGallery();
    }

    @Override
    public void onBack() {
        back();
    }

    /**
     * isLocal marks a gallery pick (true) as opposed to a fresh recording (false). It sets both
     * the upload flag and the GALLERY/RECORD video type.
     */
    private void toPreview(boolean isLocal, String path) {
        if (oratorParams == null) {
            UmsAgentManager.umsAgentDebug(this, "orator-to-preview", "oratorParams is null");
            // Without the common params there are no course ids to send, so the move to preview is
            // only logged.
            return;
        }
        PreviewParams entity = new PreviewParams();
        entity.setStuCourseId(oratorParams.getStuCouId());
        entity.setCourseId(oratorParams.getCourseId());
        entity.setClassId(oratorParams.getClassId());
        entity.setPlanId(recordParams.getPlanId());
        entity.setPlanSortId(recordParams.getPlanSortId());
        entity.setPlanName(recordParams.getPlanName());
        entity.setActivityId(recordParams.getActivityId());
        entity.setActivityName(recordParams.getActivityName());
        entity.setTaskId(recordParams.getTaskId());
        entity.setVideoUrl(path);
        entity.setLocalVideoUpload(isLocal);
        entity.setSceneId(recordParams.getSceneId());
        if (isLocal) {
            entity.setVideoType("GALLERY");
        } else {
            entity.setVideoType("RECORD");
        }
        // Size is computed only for the analytics log below; it does not affect the navigation.
        long fileLength = XesFileUtils.getFileLength(path);
        long videoSize = fileLength / 1024 / 1024;
        UmsAgentManager.umsAgentDebug(this, "orator-to-preview", "FileLength = " + fileLength + ";" + entity.toString() + "videoSize = " + videoSize + ";" + entity.toString());
        // Orientation is always sent as "0", whatever the device's current orientation.
        entity.setScreenOrientation("0");
        // Request 1003 ties the preview's result back to the branch in onActivityResult that
        // restores the controls.
        OratorVideoPreviewActivity.startActivityForResult(this, oratorParams, 1003, JsonUtil.toJson(entity));
    }

    private void openGallery() {
        // If the permission check fails, the gallery is not opened.
        boolean permissionResult = XesPermission.checkPermission(this, new int[]{205, 201, 202});
        if (!permissionResult) {
            return;
        }
        // Videos only, with no camera entry. The result comes back under request 1002, and only
        // the first item is read.
        PictureSelector.create(OratorVideoRecordActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .isCamera(false)
                .selectionMode(1)
                .forResult(1002);
    }

    @Override
    protected Object getPvBuryParams() {
        // Page-view analytics parameters. Each falls back to an empty string when its params
        // object is missing, so the map always has all four keys.
        Map<String, Object> map = new HashMap<>();
        map.put("plan_id", oratorParams != null ? oratorParams.getPlanId() : "");
        map.put("subject_id", oratorParams != null ? oratorParams.getSubjectId() : "");
        map.put("course_id", oratorParams != null ? oratorParams.getCourseId() : "");
        map.put("sceneId", recordParams != null ? recordParams.getSceneId() : "");
        return map;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Same portrait hint as in initView, repeated whenever the device turns to landscape while
        // the screen is open.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            XesToastUtils.showToast("为保证最佳体验，建议您切换到竖屏使用");
        }
    }
}

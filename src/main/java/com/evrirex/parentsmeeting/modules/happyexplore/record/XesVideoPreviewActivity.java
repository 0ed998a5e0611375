/*
 * Shows a recorded or gallery video in a looping ExoPlayView preview and lets the user publish it,
 * redo it or go back. The launch Intent carries a JSON PreviewParams and the caller's class name;
 * initView parses them, binds views and listeners, and then starts playback, while player state
 * callbacks are forwarded to the control view. Publishing checks that the video file exists,
 * extracts its first frame to a JPEG in the external cache, and routes to an upload module chosen
 * by the caller's class name before finishing. For non-gallery videos, publishing waits for the
 * publish button's selected flag, which onProgress sets once playback progress is far enough
 * along. Non-local videos are also copied in the background, and SaveFileHandler handles the
 * result on the main thread.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrirex.common.business.studycenter.VideoResult;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.are.RunningEnvironment;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.happyexplore.record.dialog.DialogUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.record.dialog.OratorTipAlertDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationSyncInfo;
import com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.contract.OratorVideoPreviewContract;
import com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.contract.OratorVideoPreviewPresenter;
import com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.model.mediaprocess.VideoSeparator;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.paramentity.PreviewParams;
import com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.ui.OratorActivity;
import com.evrirex.parentsmeeting.modules.happyexplore.record.utils.MediaScannerConnectionUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.record.utils.OratorFileUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.record.videoplayview.OnControlCallback;
import com.evrirex.parentsmeeting.modules.happyexplore.record.videoplayview.OnStateChangeCallback;
import com.evrirex.parentsmeeting.modules.happyexplore.record.videoplayview.OratorPreviewControlView;
import com.evrirex.parentsmeeting.modules.happyexplore.record.videoplayview.exo.ExoPlayView;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频预览
 */
public class XesVideoPreviewActivity extends OratorActivity<OratorVideoPreviewContract.View, OratorVideoPreviewPresenter> implements OratorVideoPreviewContract.View, OnStateChangeCallback {

    private static final String TAG = "XesVideoPreviewActivity";

    private ExoPlayView playView;

    private ImageView ivBack;

    private TextView tvRedo;

    private Button btnPublish;

    private OratorPreviewControlView controlView;

    private DataLoadEntity dataLoadEntity;

    private ProgressBar progressBar;

    private ViewGroup loadingRoot;

    private String sceneId;

    private PreviewParams previewParams;

    private ConfirmAlertDialog backAlertDialog;

    private ConfirmAlertDialog redoAlertDialog;

    private OratorTipAlertDialog fileNonentityAlert;

    /**
     * Whether the video was playing when onPause ran, so onResume can restart it.
     */
    private boolean originPlayState = false;

    private ImageView ivPlayAction;

    private boolean isFromOut = false;
    /**
     * Written on a pool thread by download and read later by SaveFileHandler on the main thread.
     */
    private String savedVideoPath;
    private String preClassName = "";  //来源页面的类名

    private OratorTipAlertDialog reuploadAlertDialog;


    /**
     * Only the JSON extra is passed, so preClassName becomes "" and finishWithResult routes with
     * an empty path.
     */
    public static void startActivity(Context context, String paramsJson) {
        Intent intent = new Intent(context, XesVideoPreviewActivity.class);
        intent.putExtra("ORATOR_JSON_ARGS_KEY", paramsJson);
        context.startActivity(intent);
    }

    /**
     * The caller's own simple class name is recorded, and finishWithResult later matches it to
     * choose the upload route.
     */
    public static void startActivityForResult(Activity context, OratorParams commonParams, int requestCode, String paramsJson) {
        Intent intent = new Intent(context, XesVideoPreviewActivity.class);
        intent.putExtra("ORATOR_JSON_ARGS_KEY", paramsJson);
        intent.putExtra("ORATOR_COMMON_ARGS_KEY", commonParams);
        intent.putExtra("ACTIVITY_CLASS_NAME", context.getClass().getSimpleName());
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The caller names the originating page explicitly instead of using its own class, so a record
     * screen can forward the upload page's name.
     */
    public static void startActivityForResultFromRecord(Activity context, OratorParams commonParams, String preClassName, int requestCode, String paramsJson) {
        Intent intent = new Intent(context, XesVideoPreviewActivity.class);
        intent.putExtra("ORATOR_JSON_ARGS_KEY", paramsJson);
        intent.putExtra("ORATOR_COMMON_ARGS_KEY", commonParams);
        intent.putExtra("ACTIVITY_CLASS_NAME", preClassName);
        context.startActivityForResult(intent, requestCode);
    }
    /**
     * Builds a file name from the inherited static oratorParams ids, places it under the external
     * storage video cache dir, and creates that dir if it is missing; oratorParams must be set
     * before this runs.
     */
    private static String getDownloadPath() {
        String dir = XesStorageUtils.getExternalStorageDirectory().getAbsolutePath() + File.separator + FileConfig.videoCacheDir;
        String path = dir + OratorFileUtils.getVideoName(oratorParams.getStuId(), oratorParams.getCourseId(), oratorParams.getPlanId(), "orator.mp4");
        XesFileUtils.createOrExistsDir(dir);
        return path;
    }
    /**
     * Copies the file at url to the download path on a pool thread and posts the copy's result
     * code as msg.what; the handler is created on the calling thread, which is the main thread for
     * the publish click, so handleMessage runs there.
     */
    private void download(final String url) {
        SaveFileHandler saveFileHandler = new SaveFileHandler(this);
        ThreadPoolExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    savedVideoPath = getDownloadPath();
                    // SaveFileHandler reacts only when this code is 1; any exception in this block
                    // ends the task without posting a message.
                    int readError = OratorFileUtils.copySdcardFile(url, savedVideoPath);
                    Message message = new Message();
                    message.what = readError;
                    saveFileHandler.sendMessage(message);
                } catch (Exception e) {
                }
            }
        });
    }
    @Override
    public Object getLayoutResource() {
        return R.layout.happyexplore_activity_video_preview3;
    }


    @Override
    public void setPadOrientationIfNeed() {
    }

    @Override
    public OratorVideoPreviewPresenter createPresenter() {
        return new OratorVideoPreviewPresenter();
    }

    @Override
    protected void initView() {
        // Keeps the screen awake during preview; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XesBarUtils.setColor(this, getResources().getColor(R.color.white));
        // Registration happens before the params check, so onDestroy's unregister matches even
        // when the activity finishes right away.
        EventBus.getDefault().register(this);

        getIntentData();
        // If parsing failed, bindView never runs and playView stays null, which onDestroy guards
        // against.
        if (previewParams == null) {
            finish();
            return;
        }
        bindView();
        bindListener();
        // Paired with playView.onStop in onDestroy.
        playView.onStart();
        initPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only if it was playing before onPause and the player currently reports
        // state 4.
        if (originPlayState && playView.getPlayState() == 4) {
            playView.start();
        }
    }

    private void initPlay() {
        // The callback is set before prepare/start so the control view receives the earliest state
        // events.
        playView.setStateChangeCallback(this);
        XesLog.dt(TAG, "video: " + previewParams.getVideoUrl());
        playView.setVideoUrl(previewParams.getVideoUrl()).setLooping(true).prepare().start();
    }


    private void bindListener() {
        btnPublish.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Gallery videos skip the viewing gate, the button disabling and the background
                // copy.
                if ("GALLERY".equals(previewParams.getVideoType())) {
                    publish();
                    return;
                }
                // The selected flag is set only by onProgress, so a quick tap before enough
                // playback shows a toast and does nothing else.
                if (!btnPublish.isSelected()) {
                    XesToastUtils.showToast("请确认过视频内容再提交");
                    return;
                }
                // The copy runs alongside publish; publish still reads the original getVideoUrl
                // path, not savedVideoPath.
                if (!previewParams.isLocalVideoUpload()){
                    download(previewParams.getVideoUrl());
                }
                // This blocks repeat taps. It is re-enabled by the frame-extraction failure
                // callback or by either button of the file-loss dialog.
                btnPublish.setClickable(false);
                publish();
            }
        });

        tvRedo.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                redo();
            }
        });

        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                back();
            }
        });

        ivPlayAction.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Toggles play and pause, the same logic as changePlayState.
                if (playView.isPlaying()) {
                    playView.pause();
                } else {
                    playView.start();
                }
            }
        });

        controlView.setControlCallback(new OnControlCallback() {
            @Override
            public void onControlAction(int action, Object extras) {
                // Action 6 toggles playback. Action 7 expects an Integer position in extras, seeks
                // there, and then plays; a non-Integer extras would fail the cast.
                switch (action) {
                    case 6:
                        changePlayState();
                        break;
                    case 7:
                        Integer newPosition = (Integer) extras;
                        playView.seekTo(newPosition);
                        playView.start();
                        break;
                }
            }
        });
    }

    private void changePlayState() {
        if (playView.isPlaying()) {
            playView.pause();
        } else {
            playView.start();
        }
    }

    private void back() {
        // Gallery previews close without confirmation, without deleting the file and without
        // setting a result.
        if (previewParams != null && "GALLERY".equals(previewParams.getVideoType())) {
            finish();
            return;
        }
        // The dialog is built lazily once and reused, so its listener keeps referring to this
        // field.
        if (backAlertDialog == null) {
            backAlertDialog = DialogUtils.createBackDialog(XesVideoPreviewActivity.this, new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    backAlertDialog.cancelDialog();
                    back2record();
                }
            });
        }
        backAlertDialog.showDialog();
    }

    /**
     * 重做相关处理
     */
    private void redo() {
        if (redoAlertDialog == null) {
            // Like the back dialog, confirming here deletes a non-local preview and returns
            // RESULT_OK, so both paths give the caller the same result.
            redoAlertDialog = DialogUtils.createRedoDialog(XesVideoPreviewActivity.this, new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    redoAlertDialog.cancelDialog();
                    back2record();
                }
            });
        }
        redoAlertDialog.showDialog();
    }

    /**
     * 清除预览视频
     */
    private void removeVideoFile() {
        // The URL is treated as a local file path. It is deleted only for videos that are not
        // local uploads.
        if (previewParams != null && !previewParams.isLocalVideoUpload()) {
            String url = previewParams.getVideoUrl();
            if (!TextUtils.isEmpty(url)) {
                XesFileUtils.deleteFile(url);
            }
        }
    }

    /**
     * 返回录制页
     */
    private void back2record() {
        removeVideoFile();

        // Back, redo and file-loss confirmation all end here with the same result code.
        setResult(RESULT_OK);
        finish();
    }


    private void publish() {
        if (!fileExists()) {
            showFileLossDialog();
            return;
        }
        // A millisecond timestamp makes the frame file name differ between publishes.
        final String extractframeFile = ContextManager.getApplication().getExternalCacheDir() + "/explorecache/" + System.currentTimeMillis() + ".jpeg";

        // Only API levels above JELLY_BEAN_MR2 take the extraction and routing path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            loadingRoot.setVisibility(View.VISIBLE);
            postDataLoadEvent(dataLoadEntity.beginLoading());
            // The loading container is shown and a loading event posted first; both callbacks
            // below then post webDataSuccess to end the loading state.
            VideoSeparator.extractFirstFrame(previewParams.getVideoUrl(), extractframeFile, new VideoSeparator.Callback() {
                @Override
                public void onSuccess() {
                    Map map = new HashMap<>();
                    map.put("logtype", "extractFirstFrame");
                    map.put("videoPath_name", extractframeFile);
                    map.put("videoPath_exists", new File(extractframeFile).exists() + "");
                    UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, StudyCenterConfig.eventid, map);
                    // The frame path is stored on previewParams and also passed on through
                    // finishWithResult.
                    previewParams.setImgUrl(extractframeFile);
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    finishWithResult(extractframeFile);
                }

                @Override
                public void onFailure() {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    XesToastUtils.showToast("截取视频首帧失败");
                    // Restores the button disabled by the publish click so the user can retry.
                    btnPublish.setClickable(true);
                }
            });
        }

    }

    private void finishWithResult(String extractframeFile) {
        // The video path and frame path are serialized to JSON under "extrakey_jsonparam" for the
        // target module.
        VideoResult videoResult = new VideoResult(previewParams.getVideoUrl(), extractframeFile);
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", GSONUtil.toJson(videoResult));
        // Chooses the route by substring. For example, a preClassName of
        // "ExploreUploadNewRecordActivity" goes to exploreNewRecordUpload,
        // "ExploredUploadActivity" goes to exploreUpload, and any other name, including "", gives
        // an empty route.
        EvriRexRouter.startModule(this
                , preClassName.contains("ExploreUploadNewRecordActivity") ? "/happyexplore/exploreNewRecordUpload/xrsmodule" : (preClassName.contains("ExploredUploadActivity") ? "/happyexplore/exploreUpload/xrsmodule" : "")
                , bundle);
        finish();
    }

    /**
     * 本地文件是否存在
     */
    private boolean fileExists() {
        // The video URL is checked as a local file path.
        if (!XesFileUtils.isFileExists(previewParams.getVideoUrl())) {
            return false;
        }
        return true;
    }

    private void showFileLossDialog() {
        // Built once. Positive re-enables publishing and returns to recording; negative only
        // re-enables the button and closes the dialog.
        if (fileNonentityAlert == null) {
            fileNonentityAlert = new OratorTipAlertDialog(this, getApplication());
            fileNonentityAlert.setTitle("抱歉,录制的视频已丢失，请重新录制")
                    .setSubtitle("点击确定进行重新录制")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnPublish.setClickable(true);
                            fileNonentityAlert.cancelDialog();
                            back2record();
                        }
                    })
                    .setNegative("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnPublish.setClickable(true);
                            fileNonentityAlert.cancelDialog();
                        }
                    });
        }
        fileNonentityAlert.showDialog();
    }

    private String aiOralSpeechJson;
    private AtomicBoolean isAddToPreviewParams = new AtomicBoolean(false);

    private void getIntentData() {
        String stringExtra = getIntent().getStringExtra("ORATOR_JSON_ARGS_KEY");
        // A null result here makes initView finish the activity.
        previewParams = JsonUtil.jsonToObject(stringExtra, PreviewParams.class);
        preClassName = getIntent().getStringExtra("ACTIVITY_CLASS_NAME");
        // Normalised to "" so the contains checks in finishWithResult cannot hit null.
        if (preClassName == null) {
            preClassName = "";
        }
        if (previewParams == null) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_param_is_null));
            return;
        }
        sceneId = previewParams.getSceneId();
        // A non-numeric, non-empty sceneId makes Integer.parseInt throw here.
        isFromOut = !TextUtils.isEmpty(sceneId) && Integer.parseInt(sceneId) > 0;

         // "1" gives sensor landscape; any other value, including null, gives sensor portrait.
         if("1".equals(previewParams.getScreenOrientation())){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
             setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
         }
        // While the flag is false, aiOralSpeechJson is copied into previewParams as the AI result.
        if (!isAddToPreviewParams.get()) {
            Loger.d(TAG, "未添加到参数，需要重新添加测评参数：" + aiOralSpeechJson);
            previewParams.setAiResult(aiOralSpeechJson);
        }
        // The raw JSON extra is logged, not the parsed object.
        UmsAgentManager.umsAgentDebug(this, "orator-preview", stringExtra);
    }

    private void bindView() {
        playView = findViewById(R.id.orator_activity_preview_play_view);
        ivBack = findViewById(R.id.orator_preview_back);
        tvRedo = findViewById(R.id.orator_activity_preview_redo_tv);
        btnPublish = findViewById(R.id.orator_activity_preview_publish);
        progressBar = findViewById(R.id.orator_preview_progress);
        loadingRoot = findViewById(R.id.orator_preview_loading);
        controlView = findViewById(R.id.orator_activity_preview_control_view);
        ivPlayAction = findViewById(R.id.orator_sample_control_view_action);
        // Bound to the loading container id, which the postDataLoadEvent calls in publish target.
        dataLoadEntity = new DataLoadEntity(R.id.orator_preview_loading);

        // 相册视频不提供重做
        if ("GALLERY".equals(previewParams.getVideoType())) {
            tvRedo.setVisibility(View.GONE);
        }
        // Defaults to "0". Only a sync info value of "1" or "2" overrides it; other values leave
        // "0".
        previewParams.setIsSync("0");
        // 同步状态以 oratorParams 中的同步信息为准
        if (oratorParams!=null){
            OrationSyncInfo syncInfo = oratorParams.getSyncInfo();
            if (syncInfo != null) {
                String isSync = syncInfo.getIsSync();
                if ("1".equals(isSync)) previewParams.setIsSync("1");
                else if ("2".equals(isSync)) previewParams.setIsSync("2");
            }
        }
        // Starts unselected so a non-gallery publish waits for onProgress.
        btnPublish.setSelected(false);

    }


    @Override
    protected void onPause() {
        // The state is captured before pausing, because pause would make isPlaying false.
        originPlayState = playView.isPlaying();
        playView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // playView is null when initView finished early, before bindView ran.
        if (playView != null) {
            playView.onStop();
            playView.release();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each player callback is forwarded to controlView when it is bound.
     */
    @Override
    public void onInitialized() {
        if (controlView != null) {
            controlView.onInitialized();
        }
    }

    @Override
    public void onPrepared() {
        if (controlView != null) {
            controlView.onPrepared();
        }
    }

    @Override
    public void onPaused() {
        if (controlView != null) {
            controlView.onPaused();
        }
    }

    @Override
    public void onStarted() {
        if (controlView != null) {
            controlView.onStarted();
        }
    }

    @Override
    public void onStopped() {
        if (controlView != null) {
            controlView.onStopped();
        }
    }

    @Override
    public void onComplete() {
        if (controlView != null) {
            controlView.onComplete();
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (controlView != null) {
            controlView.onError(errorMsg);
        }
    }

    @Override
    public void onProgress(int currentPosition, final int currentProgress) {
        if (controlView != null) {
            controlView.onProgress(currentPosition, currentProgress);
        }

        // Once XesTimerUtils.gennerSecond of the progress reaches 4, the publish button becomes
        // selected. It is never cleared in this class, so a later seek back keeps it selected.
        if (XesTimerUtils.gennerSecond(currentProgress) >= 4) {
            if (!btnPublish.isSelected()){
                btnPublish.setSelected(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The hardware back key takes the same confirmation path as the back icon and is
            // consumed.
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Page-view parameters; when oratorParams is null, each value becomes an empty string.
     */
    @Override
    protected Object getPvBuryParams() {
        Map<String, String> map = new HashMap<>();
        map.put("plan_id", oratorParams != null ? oratorParams.getPlanId() : "");
        map.put("subject_id",oratorParams != null ? oratorParams.getSubjectId() : "");
        map.put("course_id", oratorParams != null ? oratorParams.getCourseId() :"");
        map.put("sceneId", oratorParams != null ? oratorParams.getSceneId() :"");

        return map;
    }

    /**
     * Static, and holds the activity only weakly, so a pending copy result does not keep a
     * destroyed activity alive.
     */
    public static class SaveFileHandler extends Handler {
        final WeakReference<XesVideoPreviewActivity> oratorVideoPreviewActivity;

        public SaveFileHandler(XesVideoPreviewActivity oratorVideoPreviewActivity) {
            this.oratorVideoPreviewActivity = new WeakReference(oratorVideoPreviewActivity);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            XesVideoPreviewActivity courseWareVideoPreviewActivity = oratorVideoPreviewActivity.get();
            // The activity has been garbage collected, so the result is dropped.
            if (courseWareVideoPreviewActivity == null) {
                return;
            }
            switch (msg.what) {
                // Only result code 1 is handled. It logs the params and saved path, then asks the
                // media scanner to index the copy; other codes are ignored.
                case 1://成功
                    UmsAgentManager.umsAgentDebug(courseWareVideoPreviewActivity, "orator-saveToLocal-success", (courseWareVideoPreviewActivity.previewParams == null ? "" :
                            courseWareVideoPreviewActivity.previewParams.toString() + "\n activity.savedVideoPath = " + courseWareVideoPreviewActivity.savedVideoPath));
                    try {
                        // A failure to refresh is logged rather than thrown, so the main thread
                        // keeps running.
                        MediaScannerConnectionUtils.refresh(courseWareVideoPreviewActivity, courseWareVideoPreviewActivity.savedVideoPath);
                    } catch (Exception e) {
                        UmsAgentManager.umsAgentDebug(courseWareVideoPreviewActivity, "orator-MediaScanner-refresh_exception", (e.getMessage() + "\n activity.savedVideoPath = " + courseWareVideoPreviewActivity.savedVideoPath));
                    }

                    break;
            }
        }
    }
}

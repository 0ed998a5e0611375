/*
 * Plays a recorded or gallery video in a looping preview and, on submit, extracts its first frame
 * as a cover image, uploads the video and cover through XesCloudUploadBusiness, broadcasts the
 * resulting URLs and finishes with RESULT_OK. Launch parameters arrive as JSON in the intent or,
 * failing that, through the static static_previewParams set by startActivityForResult. initView
 * must parse these parameters before any view is bound. Player callbacks flow into the control
 * view and, through onProgress, unlock the submit button after enough playback. Back, redo and
 * file-loss paths delete a non-local recording and finish with RESULT_CANCELED, while a background
 * copy saves a non-local recording to external storage and a weak-referenced handler then triggers
 * a media scan.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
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

import com.evrirex.common.config.FileConfig;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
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
import com.evrirex.parentsmeeting.modules.happyexplore.util.CloudUpload;
import com.evrirex.parentsmeeting.modules.happyexplore.util.ImageBeanFactory;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * 预览页和上传页合并为一个
 *
 */
public class VideoPreviewAndUpActivity extends OratorActivity<OratorVideoPreviewContract.View,OratorVideoPreviewPresenter>
        implements OratorVideoPreviewContract.View,
        OnStateChangeCallback {

    private static final String TAG = "XesVideoPreviewActivity";

    private ImageView ivBack;
    private TextView tvRedo;
    private Button btnPublish;
    private ProgressBar progressBar;

    private ViewGroup loadingRoot;
    private DataLoadEntity dataLoadEntity;

    private ConfirmAlertDialog backAlertDialog;
    private ConfirmAlertDialog redoAlertDialog;
    private OratorTipAlertDialog reuploadAlertDialog;
    private OratorTipAlertDialog fileNonentityAlert;

    private OratorPreviewControlView controlView;
    private ExoPlayView playView;
    private ImageView ivPlayAction;

    /**
     * Destination of the background copy made by download; written on the pool thread and read
     * later by SaveFileHandler.
     */
    private String savedVideoPath;

    private PreviewParams previewParams;

    /**
     * Latest total reported by onProgress; finishWithResult sends it divided by 1000 with integer
     * division, so 12500 becomes 12.
     */
    private int duration;
    /**
     * Whether the player was playing when onPause ran; onResume restarts playback only when this
     * is true.
     */
    private boolean originPlayState = false;

    // Json参数解析失败时使用的备用参数
    static PreviewParams static_previewParams;
    /**
     * True when sceneId parses to an integer above zero.
     */
    private boolean isFromOut = false;
    private String sceneId;

    private AtomicBoolean isAddToPreviewParams = new AtomicBoolean(false);
    private String aiOralSpeechJson;

    /**
     * Passes stuCouId under the JSON key without setting static_previewParams, so getIntentData
     * succeeds here only if that string parses as PreviewParams or an earlier launch left the
     * static field set.
     */
    public static void startActivity(Context context,String stuCouId){
        Intent intent = new Intent(context, VideoPreviewAndUpActivity.class);
        intent.putExtra("ORATOR_JSON_ARGS_KEY", stuCouId);
        context.startActivity(intent);
    }

    /**
     * The previewParams object isn't put in the intent; it goes into static_previewParams, which
     * getIntentData falls back to when the ORATOR_JSON_ARGS_KEY string (here stuCouId) yields no
     * PreviewParams. Assigning it just after startActivityForResult is enough because the new
     * activity's initView runs only after this call returns on the main thread.
     */
    public static void startActivityForResult(Activity context, OratorParams oratorParams, int requestCode, PreviewParams previewParams,String stuCouId) {
        Intent intent = new Intent(context, VideoPreviewAndUpActivity.class);
        intent.putExtra("ORATOR_JSON_ARGS_KEY", stuCouId);
        intent.putExtra("ORATOR_COMMON_ARGS_KEY", oratorParams);
        context.startActivityForResult(intent, requestCode);
        static_previewParams = previewParams;
        UmsAgentManager.umsAgentDebug(context, "orator-preview_start", stuCouId);
    }

    /**
     * Left empty; this screen picks its orientation in getIntentData from the preview parameters.
     */
    @Override
    public void setPadOrientationIfNeed() {
    }

    @Override
    public Object getLayoutResource() {
        return R.layout.happyexplore_activity_video_preview3;
    }

    @Override
    public OratorVideoPreviewPresenter createPresenter() {
        return new OratorVideoPreviewPresenter();
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XesBarUtils.setColor(this, getResources().getColor(R.color.white));
        // Registration happens before the early return, so onDestroy's unregister has a match even
        // when parameters are missing.
        EventBus.getDefault().register(this);
        // bindView reads previewParams, so parsing must succeed first; without parameters the
        // activity finishes before views exist, which is why onDestroy checks playView for null.
        if (!getIntentData()) {
            finish();
            return;
        }
        bindView();
        bindListener();
        // playView.onStart runs before initPlay configures the URL and starts playback.
        playView.onStart();
        initPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (originPlayState) {
            // Playback resumes only if it was running at onPause and the player now reports state
            // 4.
            if (playView.getPlayState() == 4) {
                playView.start();
            }
        }
    }

    private void initPlay() {
        // The callback is set before prepare so state and progress events from preparation onward
        // reach controlView and onProgress.
        playView.setStateChangeCallback(this);
        XesLog.dt(TAG, "video: " + previewParams.getVideoUrl());
        // Looping keeps the preview replaying until the user leaves or submits.
        playView.setVideoUrl(previewParams.getVideoUrl())
                .setLooping(true)
                .prepare()
                .start();
    }

    private void bindListener(){
        btnPublish.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Gallery videos skip the playback gate, the copy to external storage and the
                // click lock, going straight to publish.
                if ("GALLERY".equals(previewParams.getVideoType())) {
                    publish();
                    return;
                }

                // The button becomes selected in onProgress once playback reaches 4 seconds; until
                // then a toast asks the user to confirm the video first.
                if (!btnPublish.isSelected()) {
                    XesToastUtils.showToast("请确认过视频内容再提交");
                    return;
                }

                // Only a non-local recording is copied to external storage, and the copy runs in
                // the background alongside the upload rather than before it.
                if (!previewParams.isLocalVideoUpload()) {
                    download(previewParams.getVideoUrl());
                }
                // This blocks a second upload while one is running. Only the frame-extraction
                // failure, the upload error and the file-loss dialog buttons make the button
                // clickable again.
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
                // Toggles playback from the action icon; the control view's action 6 does the same
                // through changePlayState.
                if (playView.isPlaying()) {
                    playView.pause();
                } else {
                    playView.start();
                }
            }
        });

        controlView.setControlCallback(new OnControlCallback() {
            @Override
            public void onControlAction(int action, Object video) {
                switch (action) {
                    // Action 7 carries an Integer position; the player seeks there and resumes
                    // playing even if it was paused.
                    case 7:
                        int progress = (Integer) video;
                        playView.seekTo(progress);
                        playView.start();
                        break;
                    case 6:
                        changePlayState();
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

    private void back(){
        // Gallery videos leave without a confirmation and without deleting anything, since
        // removeVideoFile is not reached on this path.
        if (null != previewParams && "GALLERY".equals(previewParams.getVideoType())) {
            finish();
            return;
        }
        // The confirm dialog is built once and reused; its confirm button drops the recording
        // through back2record.
        if (null == backAlertDialog) {
            backAlertDialog = DialogUtils.createBackDialog(this, new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View view) {
                    backAlertDialog.cancelDialog();
                    back2record();
                }
            });
        }
        backAlertDialog.showDialog();
    }
    private void redo(){
        // Redo uses its own lazily built dialog but ends the same way as back, deleting a
        // non-local recording and returning RESULT_CANCELED.
        if (null == redoAlertDialog) {
            redoAlertDialog = DialogUtils.createRedoDialog(this, new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View view) {
                    redoAlertDialog.cancelDialog();
                    back2record();
                }
            });
        }
        redoAlertDialog.showDialog();
    }

    /**
     * 删除录制的视频文件
     */
    private void removeVideoFile() {
        // Only non-local recordings are deleted; a locally chosen upload file is left untouched,
        // and an empty path is skipped.
        if (previewParams != null) {
            if (!previewParams.isLocalVideoUpload()) {
                String filePath = previewParams.getVideoUrl();
                if (!TextUtils.isEmpty(filePath)) {
                    XesFileUtils.deleteFile(filePath);
                }
            }
        }
    }

    private void back2record(){
        // The file is removed before the result is set, so a cancelled preview leaves no recording
        // behind.
        removeVideoFile();
        setResult(RESULT_CANCELED);
        finish();
    }
    private void publish(){
        // A missing source file stops publishing and offers re-recording; the file-loss dialog
        // then restores the button's clickability.
        if (!fileExists()) {
            showFileLossDialog();
            return;
        }
        // The first-frame image goes into an explorecache folder in the app's external cache,
        // named by the current time in milliseconds with a .jpeg suffix.
        String dir = ContextManager.getApplication().getExternalCacheDir() + "/explorecache/";
        final String videoPath = dir + System.currentTimeMillis() + ".jpeg";
        // Frame extraction, and with it the upload, runs only on API levels above JELLY_BEAN_MR2.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            loadingRoot.setVisibility(View.VISIBLE);
            postDataLoadEvent(dataLoadEntity.beginLoading());
            // Upload starts only after the frame is written, because finishWithResult sends both
            // the video and this image path; on failure the loading view shows an error and the
            // button unlocks.
            VideoSeparator.extractFirstFrame(previewParams.getVideoUrl(), videoPath, new VideoSeparator.Callback() {
                @Override
                public void onSuccess() {
                    previewParams.setImgUrl(videoPath);
                    finishWithResult(dataLoadEntity, videoPath);
                }

                @Override
                public void onFailure() {
                    postDataLoadEvent(dataLoadEntity.webDataError());
                    XesToastUtils.showToast("截取视频首帧失败");
                    btnPublish.setClickable(true);
                }
            });
        }
    }

    private void download(final String srcPath) {
        // The handler is created here on the calling thread, so copy results posted from the pool
        // thread are handled on that thread's looper.
        final SaveFileHandler saveFileHandler = new SaveFileHandler(this);
        ThreadPoolExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 复制
                    savedVideoPath = getDownloadPath();
                    // The copy's return value becomes message.what; SaveFileHandler reacts only to
                    // 1 and ignores every other value.
                    int rs = OratorFileUtils.copySdcardFile(srcPath, savedVideoPath);
                    Message message = new Message();
                    message.what = rs;
                    saveFileHandler.sendMessage(message);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Builds the destination under the external storage's video cache folder and creates that
     * folder if needed; the file name comes from OratorFileUtils.getVideoName with student, course
     * and plan ids. Because this method is static, the oratorParams it reads must be a static
     * field of the base class.
     */
    private static String getDownloadPath() {
        String videoCachePath = XesStorageUtils.getExternalStorageDirectory().getAbsolutePath() + File.separator + FileConfig.videoCacheDir;
        String videoPath = videoCachePath + OratorFileUtils.getVideoName(oratorParams.getStuId(), oratorParams.getCourseId(), oratorParams.getPlanId(), "orator.mp4");
        XesFileUtils.createOrExistsDir(videoCachePath);
        return videoPath;
    }

    private void finishWithResult(final DataLoadEntity dataLoadEntity, String videoPath) {
        // Uploads the video and its cover image as one batch; onProgress does nothing, so the
        // loading view stays in its loading state until onSuccess or onError.
        final XesCloudUploadBusiness uploadBusiness = new XesCloudUploadBusiness(this);
        uploadBusiness.asyncUpload(CloudUpload.getCloudUploadEntities(ImageBeanFactory.generateVideoItem(previewParams.getVideoUrl(),
                videoPath)), new XesStsUploadListener() {

            @Override
            public void onProgress(XesCloudResult result, int percent) {

            }

            @Override
            public void onSuccess(XesCloudResult result) {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                XesLog.dt(TAG,"finishWithResult:onSuccess:HttpPath=" + result.getHttpPath());
                // The broadcast carries the uploaded URL, request code 11 and the duration in
                // whole seconds to receivers registered for this action.
                Intent intent = new Intent("com.evrirex.parentsmeeting.modules.happyexplore.Upload");
                intent.putExtra("requestCode",11);
                intent.putExtra("url",result.getHttpPath());
                intent.putExtra("duration",duration / 1000);
                // The cover URL comes from the first uploaded entry whose file id contains COVER;
                // if none matches, the intent has no cover extra.
                for (int i = 0; i < result.getHttpPathList().size(); i++) {
                    CloudUploadEntity entity = result.getHttpPathList().get(i);
                    if(entity.getFileId().contains("COVER"))
                    {
                        intent.putExtra("cover",entity.getHttpFilePath());
                        break;
                    }
                }
                VideoPreviewAndUpActivity.this.sendBroadcast(intent);
                // The result is set after the broadcast and before finish, so the launching
                // activity receives RESULT_OK.
                VideoPreviewAndUpActivity.this.setResult(Activity.RESULT_OK);
                finish();

            }

            @Override
            public void onError(XesCloudResult result) {
                postDataLoadEvent(dataLoadEntity.webDataError());
                XesLog.dt(TAG,"finishWithResult:onError:code=" + result.getErrorCode() + ",msg=" + result.getErrorMsg());
                // Only the error is logged; unlocking the button lets the user retry the whole
                // publish, including frame extraction.
                btnPublish.setClickable(true);
            }
        });
    }

    private boolean fileExists() {
        String path = previewParams.getVideoUrl();
        if (!XesFileUtils.isFileExists(path)) {
            return false;
        }
        return true;
    }

    private void showFileLossDialog() {
        // Built once and reused; both buttons unlock publishing, confirm also deletes a non-local
        // recording and returns RESULT_CANCELED, while cancel just closes the dialog.
        if (null == fileNonentityAlert) {
            fileNonentityAlert = new OratorTipAlertDialog(this, getApplication());
            fileNonentityAlert.setTitle("抱歉,录制的视频已丢失，请重新录制");
            fileNonentityAlert.setSubtitle("点击确定进行重新录制");
            fileNonentityAlert.setPositive("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnPublish.setClickable(true);
                    fileNonentityAlert.cancelDialog();
                    back2record();
                }
            });
            fileNonentityAlert.setNegative("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnPublish.setClickable(true);
                    fileNonentityAlert.cancelDialog();
                }
            });
        }
        fileNonentityAlert.showDialog();
    }

    /**
     * 接收并解析Json参数
     */
    private boolean getIntentData() {
        String jsonString = getIntent().getStringExtra("ORATOR_JSON_ARGS_KEY");
        // When parsing yields null the static fallback supplies the parameters; if both are null
        // the method reports false and initView finishes the activity.
        previewParams = JsonUtil.jsonToObject(jsonString, PreviewParams.class);

        if (null == previewParams) {
            previewParams = static_previewParams;
            UmsAgentManager.umsAgentDebug(this, "orator-preview_null", jsonString + ",static=" + static_previewParams);
        }
        if (null == previewParams) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_param_is_null));
            UmsAgentManager.umsAgentDebug(this, "orator-preview_null", jsonString);
            return false;
        }
        sceneId = previewParams.getSceneId();
        // sceneId must be empty or an integer string: "3" gives true, while "0" or an empty value
        // gives false.
        isFromOut = (!TextUtils.isEmpty(sceneId) && Integer.parseInt(sceneId) > 0);

        // Only "1" requests sensor landscape; any other value, including null, gives sensor
        // portrait.
        if ("1".equals(previewParams.getScreenOrientation())) {//横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {//竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        if (!isAddToPreviewParams.get()) {
            Loger.d(TAG, "未添加到参数，需要重新添加测评参数：" + aiOralSpeechJson);
            previewParams.setAiResult(aiOralSpeechJson);
        }
        UmsAgentManager.umsAgentDebug(this, "orator-preview", jsonString);
        return true;
    }


    private void bindView(){
        playView = (ExoPlayView) findViewById(R.id.orator_activity_preview_play_view);
        ivBack = (ImageView) findViewById(R.id.orator_preview_back);
        tvRedo = (TextView) findViewById(R.id.orator_activity_preview_redo_tv);
        btnPublish = (Button) findViewById(R.id.orator_activity_preview_publish);
        btnPublish.setText("提交");
        progressBar = (ProgressBar) findViewById(R.id.orator_preview_progress);
        loadingRoot = (ViewGroup) findViewById(R.id.orator_preview_loading);
        controlView = (OratorPreviewControlView) findViewById(R.id.orator_activity_preview_control_view);
        ivPlayAction = (ImageView) findViewById(R.id.orator_sample_control_view_action);
        // The loading entity is tied to the loading container's id; publish and the upload
        // callbacks post its begin, success and error states.
        dataLoadEntity = new DataLoadEntity(R.id.orator_preview_loading);
        // Gallery videos can't be re-recorded, so the redo entry is hidden.
        if ("GALLERY".equals(previewParams.getVideoType())){
            tvRedo.setVisibility(View.GONE);
        }
        // isSync defaults to "0" and takes "1" or "2" only when oratorParams carries that sync
        // value; any other value keeps "0".
        previewParams.setIsSync("0");
        if (oratorParams != null) {
            OrationSyncInfo syncInfo = oratorParams.getSyncInfo();
            if (syncInfo != null) {
                String isSync = syncInfo.getIsSync();
                if ("1".equals(isSync)) {
                    previewParams.setIsSync("1");
                } else if ("2".equals(isSync)) {
                    previewParams.setIsSync("2");
                }
            }
        }
        // Publishing starts locked behind the playback gate in onProgress.
        btnPublish.setSelected(false);

    }
    @Override
    protected void onPause() {
        // The play state is read before pausing; reading it after the pause would lose whether
        // playback was running.
        originPlayState = playView.isPlaying();
        playView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player before clearing the keep-screen-on flag set in initView.
        if (null != playView) {
            playView.onStop();
            playView.release();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onInitialized() {
        if (null != controlView) {
            controlView.onInitialized();
        }
    }

    @Override
    public void onPrepared() {
        if (null != controlView) {
            controlView.onPrepared();
        }
    }

    @Override
    public void onPaused() {
        if (null != controlView) {
            controlView.onPaused();
        }
    }

    @Override
    public void onStarted() {
        if (null != controlView) {
            controlView.onStarted();
        }
    }

    @Override
    public void onStopped() {
        if (null != controlView) {
            controlView.onStopped();
        }
    }

    @Override
    public void onComplete() {
        if (null != controlView) {
            controlView.onComplete();
        }
    }

    @Override
    public void onError(String val) {
        if (null != controlView) {
            controlView.onError(val);
        }
    }

    @Override
    public void onProgress(int total, int current) {
        // Each progress tick refreshes duration with the total, so the value sent on upload is the
        // last total reported.
        duration = total;
        if (null != controlView) {
            controlView.onProgress(total, current);
        }

        // 视频播放时长4S，才可以提交
        if(XesTimerUtils.gennerSecond(current) >= 4) {
            if(!btnPublish.isSelected()) {
                btnPublish.setSelected(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same confirm flow as the back icon and is always
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static and holding only a weak reference, so a pending copy result doesn't keep a finished
     * activity alive; a collected activity makes the message a no-op.
     */
    public static class SaveFileHandler extends Handler {
        final WeakReference<VideoPreviewAndUpActivity> oratorVideoPreviewActivity;

        public SaveFileHandler(VideoPreviewAndUpActivity oratorVideoPreviewActivity) {
            this.oratorVideoPreviewActivity = new WeakReference<VideoPreviewAndUpActivity>(oratorVideoPreviewActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VideoPreviewAndUpActivity videoPreviewActivity = oratorVideoPreviewActivity.get();
            if (videoPreviewActivity == null) {
                return;
            }
            if (msg.what == 1) {
                // On success the analytics event logs the params and saved path, then the media
                // scanner is asked to index the copy; a scanner exception is reported to analytics
                // instead of propagating.
                UmsAgentManager.umsAgentDebug(videoPreviewActivity, "orator-saveToLocal-success", videoPreviewActivity.previewParams == null ? "" : videoPreviewActivity.previewParams.toString() + "\n activity.savedVideoPath = " + videoPreviewActivity.savedVideoPath);
                try {
                    MediaScannerConnectionUtils.refresh(videoPreviewActivity, videoPreviewActivity.savedVideoPath);
                } catch (Exception e) {
                    UmsAgentManager.umsAgentDebug(videoPreviewActivity, "orator-MediaScanner-refresh_exception", e.getMessage() + "\n activity.savedVideoPath = " + videoPreviewActivity.savedVideoPath);
                }
            }
        }
    }

    @Override
    protected Object getPvBuryParams() {
        // Each id falls back to an empty string when oratorParams is null.
        Map<String, String> params = new HashMap<>();
        params.put("plan_id", oratorParams != null ? oratorParams.getPlanId() : "");
        params.put("subject_id", oratorParams != null ? oratorParams.getSubjectId() : "");
        params.put("course_id", oratorParams != null ? oratorParams.getCourseId() : "");
        params.put("sceneId", oratorParams != null ? oratorParams.getSceneId() : "");
        return params;
    }
}

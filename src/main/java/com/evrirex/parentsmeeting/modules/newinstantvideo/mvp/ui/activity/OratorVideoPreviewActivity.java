/*
 * Shows a just-recorded orator video in a looping player and lets the user publish it, re-record
 * it or leave. Launch arguments arrive as a JSON PreviewParams string under ORATOR_JSON_ARGS_KEY.
 * initView registers with EventBus, parses those arguments, binds views and starts playback, in
 * that order. Publishing is gated on playback progress; it copies a non-local recording to
 * external storage, extracts a first-frame JPEG, may ask a sync question, and then hands the
 * serialized PreviewParams to OratorUploadService. Upload progress, success and failure come back
 * as EventBus events, and a sticky speech-evaluation event is folded into PreviewParams whether it
 * arrives before or after the intent data is parsed.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.config.FileConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationSyncInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadResultEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.AiOralSpeechEvalEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadFailureEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadProgressEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.uploadevent.OratorUploadSuccessEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OratorVideoPreviewContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.mediaprocess.VideoSeparator;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.uploadmanager.OratorUploadService;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.PreviewParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.OratorVideoPreviewPresenter;
import com.evrirex.parentsmeeting.modules.happyexplore.record.utils.MediaScannerConnectionUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorBuryUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorFileUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.CircleArcProgressView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorTipAlertDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.OnControlCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.OnStateChangeCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.OratorSampleControlView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.videoplayview.exo.ExoPlayView;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the MVP view and as the player's state callback. Each player callback is forwarded
 * to the control view, and onProgress also unlocks the publish button.
 */
public class OratorVideoPreviewActivity extends OratorActivity<OratorVideoPreviewContract.View, OratorVideoPreviewPresenter>
        implements OratorVideoPreviewContract.View, OnStateChangeCallback {
    private static final String TAG = "PreviewActivity";
    /**
     * Parsed from the intent in getIntentData. This is the object later serialized to the upload
     * service, so the isSync, imgUrl, stuId and aiResult values set elsewhere in this class all
     * travel with it.
     */
    private PreviewParams previewParams;
    private ExoPlayView playView;
    private ImageView ivPlayAction;
    /**
     * Receives the player state callbacks and sends play/pause and seek actions back through
     * setControlCallback.
     */
    private OratorSampleControlView controlView;
    private ImageView ivBack;
    private TextView tvRedo;
    private ImageView ivRedo;
    private Button btnPublish;
    private DataLoadEntity dataLoadEntity;
    private ViewGroup loadingRoot;
    /**
     * Records whether the player was playing when onPause ran; onResume restarts playback only in
     * that case.
     */
    private boolean originPlayState = false;

    /**
     * True when the PreviewParams sceneId is a positive integer. In that case toUpload does not
     * finish the record screen, the other orator screens or this one, so this screen stays open to
     * show the progress and result events.
     */
    private boolean isFromOut = false;
    private String sceneId, screenOri;
    private ProgressBar progressBar;
    /**
     * Speech-evaluation result JSON, held until previewParams exists; see onAiOralSpeechEvalResult
     * and getIntentData.
     */
    private String aiOralSpeechJson;
    /**
     * 标记是否向PreviewParams对象中添加了口语测评参数，使能保证测评参数与视频同时到达时，测评参数一定会添加进去
     */
    private AtomicBoolean isAddToPreviewParams = new AtomicBoolean(false);

    /**
     * Full-screen upload overlay. Every use checks it for null, since the lookup may find no such
     * view.
     */
    private View vgUploadLoadingRoot;
    private CircleArcProgressView progressView;
    private TextView tvUploadProgress;
    /**
     * Each dialog is created on first use and reused afterwards, so its button listeners are bound
     * only once.
     */
    private OratorTipAlertDialog redoAlertDialog, backAlertDialog, reuploadAlertDialog, confirmReuploadAlertDialog;
    private OratorTipAlertDialog fileNonentityAlert;

    /**
     * Row with a checkbox-like image for the sync choice. It stays hidden unless OrationSyncInfo
     * reports isSync "1" or "2".
     */
    private View llIsSyncParent;
    private ImageView ivIsSyncCheck;
    private TextView tvIsSyncText;

    /**
     * Receives the copy status from download's worker thread. It holds the activity only weakly,
     * so a pending message does not keep a finished activity alive; the message is dropped if the
     * activity is gone. Only what == 1 counts as a saved file, after which the media scanner is
     * asked to index savedVideoPath; other status values are ignored.
     */
    public static class SaveFileHandler extends Handler {

        final WeakReference<OratorVideoPreviewActivity> oratorVideoPreviewActivity;

        public SaveFileHandler(OratorVideoPreviewActivity oratorVideoPreviewActivity) {
            this.oratorVideoPreviewActivity = new WeakReference<>(oratorVideoPreviewActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OratorVideoPreviewActivity activity = oratorVideoPreviewActivity.get();
            if (activity == null) {
                return;
            }
            // 文件保存成功
            if (msg.what == 1) {
                UmsAgentManager.umsAgentDebug(activity, "orator-saveToLocal-success",
                        activity.previewParams == null ? "" : activity.previewParams.toString() + "\n activity.savedVideoPath = " + activity.savedVideoPath);
                try {
                    MediaScannerConnectionUtils.refresh(activity, activity.savedVideoPath);
                } catch (Exception e) {
                    UmsAgentManager.umsAgentDebug(activity, "orator-MediaScanner-refresh_exception", e.getMessage() + "\n activity.savedVideoPath = " + activity.savedVideoPath);
                }
            }
        }
    }

    /**
     * Copies the recording at srcPath to the external video cache on a new thread. The handler is
     * built here, on the calling thread, so its messages return to that thread's looper; from the
     * publish button that is the main thread. savedVideoPath is assigned on the worker before the
     * message is sent, which is why the handler can read it. An exception on the worker is only
     * logged, and no message is sent in that case.
     */
    private void download(String srcPath) {
        SaveFileHandler handler = new SaveFileHandler(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    savedVideoPath = getDownloadPath();
                    // The return value of copySdcardFile is passed through unchanged as the
                    // message code.
                    int status = OratorFileUtils.copySdcardFile(srcPath, savedVideoPath);
                    UmsAgentManager.umsAgentDebug(OratorVideoPreviewActivity.this, "orator-saveToLocal-status",
                            "status = " + status + (previewParams == null ? "" : previewParams.toString()) + "\n savedVideoPath = " + savedVideoPath);
                    Message message = new Message();
                    message.what = status;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    UmsAgentManager.umsAgentDebug(OratorVideoPreviewActivity.this, "orator-MediaScanner-refresh_exception-send-msg",
                            "" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Starts the screen with only the JSON PreviewParams; no OratorParams extra is added and no
     * result is expected.
     */
    public static void startActivity(Context context, String args) {
        Intent intent = new Intent(context, OratorVideoPreviewActivity.class);
        intent.putExtra("ORATOR_JSON_ARGS_KEY", args);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for a result. back2record sets RESULT_OK when the user confirms a redo, a
     * back or an abandon.
     */
    public static void startActivityForResult(Activity context, OratorParams oratorParams, int requestCode, String args) {
        Intent intent = new Intent(context, OratorVideoPreviewActivity.class);
        intent.putExtra("ORATOR_JSON_ARGS_KEY", args);
        intent.putExtra("ORATOR_COMMON_ARGS_KEY", oratorParams);

        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public Object getLayoutResource() {
        return R.layout.orator_activity_video_preview;
    }

    @Override
    public OratorVideoPreviewPresenter createPresenter() {
        return new OratorVideoPreviewPresenter();
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XesBarUtils.setColor(this, getResources().getColor(R.color.white));
        // Registering before getIntentData means a pending sticky AiOralSpeechEvalEvent may arrive
        // while previewParams is still null; isAddToPreviewParams handles that ordering.
        EventBus.getDefault().register(this);
        getIntentData();
        bindView();
        bindListener();
        // playView must already be bound by bindView before onStart and initPlay use it.
        playView.onStart();
        initPlay();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only if it was running at onPause and the view now reports state 4.
        if (originPlayState) {
            if (playView.getPlayState() == 4) {
                playView.start();
            }
        }
        XrsBury.pvStrByTag("recorder_preview_page");
    }

    /**
     * Plays the recorded file in a loop. The state callback is set before prepare so that the
     * first state changes reach this activity.
     */
    private void initPlay() {
        playView.setStateChangeCallback(this);
        XesLog.dt(TAG, "video: " + previewParams.getVideoUrl());
        playView.setVideoUrl(previewParams.getVideoUrl())
                .setLooping(true)
                .prepare()
                .start();
    }

    private void bindListener() {
        // The button becomes selected only after onProgress sees enough playback, so an unwatched
        // video gets a toast instead. A recording that is not a user-picked local file is also
        // copied to public storage. Clicks stay disabled until frame extraction fails, the upload
        // ends or the file-loss dialog closes.
        btnPublish.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!btnPublish.isSelected()) {
                    XesToastUtils.showToast("请确认过视频内容再提交");
                    return;
                }
                if (!previewParams.isLocalVideoUpload()) {
                    download(previewParams.getVideoUrl());
                }
                OratorBuryUtil.clickBuryNew("click_03_126_002", oratorParams);
                btnPublish.setClickable(false);
                publish();
            }
        });
        ivRedo.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                OratorBuryUtil.clickBuryNew("click_03_126_001", oratorParams);
                redo();
            }
        });
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                OratorBuryUtil.clickBuryNew("click_03_126_003", oratorParams);
                back();
            }
        });
        // Same toggle as changePlayState, wired to the separate play-action icon.
        ivPlayAction.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (playView.isPlaying()) {
                    playView.pause();
                } else {
                    playView.start();
                }
            }
        });
        controlView.setControlCallback(new OnControlCallback() {
            @Override
            public void onControlAction(int what, Object data) {
                // 6: toggle play/pause, 7: seek to the given position
                switch (what) {
                    case 6:
                        changePlayState();
                        break;
                    case 7:
                        // data must be an Integer position here, or the cast throws. Seeking also
                        // restarts playback if it was paused.
                        int progress = (Integer) data;
                        playView.seekTo(progress);
                        playView.start();
                        break;
                    default:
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

    /**
     * Both the back icon and the system back key lead here. Confirming discards the recording
     * through back2record; cancelling only closes the dialog.
     */
    private void back() {
        if (null == backAlertDialog) {
            backAlertDialog = new OratorTipAlertDialog(this, getApplication()).setTitle("确定要退出吗")
                    .setSubtitle("已录制的视频将无法保存")
                    .setPositive("确定", new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            backAlertDialog.cancelDialog();
                            back2record();
                        }
                    }).setNegative("取消", new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            backAlertDialog.cancelDialog();
                        }
                    });
        }
        backAlertDialog.showDialog();
    }

    /**
     * Same confirm-then-discard flow as back, with redo wording.
     */
    private void redo() {
        if (null == redoAlertDialog) {
            redoAlertDialog = new OratorTipAlertDialog(this, getApplication()).setTitle("确定要重录吗")
                    .setSubtitle("已录制的视频将无法保存")
                    .setPositive("确定", new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            redoAlertDialog.cancelDialog();
                            back2record();
                        }
                    }).setNegative("取消", new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            redoAlertDialog.cancelDialog();
                        }
                    });
        }
        redoAlertDialog.showDialog();
    }

    /**
     * Deletes the recording only when this flow produced it; a user-chosen local video
     * (isLocalVideoUpload) is never removed. videoUrl is treated as a filesystem path here.
     */
    private void removeVideoFile() {
        if (null != previewParams && !previewParams.isLocalVideoUpload()) {
            String videoUrl = previewParams.getVideoUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                File file = new File(videoUrl);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * The file is deleted before finishing, and RESULT_OK is delivered to a caller that used
     * startActivityForResult.
     */
    private void back2record() {
        removeVideoFile();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Written on download's worker thread and read by SaveFileHandler after its message arrives.
     */
    private String savedVideoPath;

    /**
     * Builds the external storage path plus videoCacheDir, then appends a name made from stuId,
     * courseId, planId and "orator.mp4" with no separator added between them. The parent directory
     * is created if it is missing. Because the method is static, oratorParams must be a static
     * field visible here.
     */
    private static String getDownloadPath() {
        String parent = XesStorageUtils.getExternalStorageDirectory().getAbsolutePath() + File.separator + FileConfig.videoCacheDir;
        String childPath = parent + OratorFileUtils.getVideoName(oratorParams.getStuId(), oratorParams.getCourseId(), oratorParams.getPlanId(), "orator.mp4");
        XesFileUtils.createOrExistsDir(parent);
        return childPath;
    }

    /**
     * Checks that the file exists, then extracts the first frame to a JPEG beside the video. On
     * success the method stores imgUrl and either shows the sync dialog or uploads; on failure it
     * re-enables the publish button.
     */
    private void publish() {
        if (!fileExists()) {
            showFileLossDialog();
            return;
        }
        // Every "mp4" in the path is replaced, so /x/orator.mp4 becomes /x/orator.jpeg.
        final String imageUrl = previewParams.getVideoUrl().replace("mp4", "jpeg");
        // The frame is extracted and the upload started only above API 18; on older versions only
        // the log below is sent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            loadingRoot.setVisibility(View.VISIBLE);
            postDataLoadEvent(dataLoadEntity.beginLoading());
            VideoSeparator.extractFirstFrame(previewParams.getVideoUrl(), imageUrl, new VideoSeparator.Callback() {
                @Override
                public void onSuccess() {
                    UmsAgentManager.umsAgentDebug(OratorVideoPreviewActivity.this, "orator-separate-frame", imageUrl);
                    Log.e(TAG, "onSuccess() called imgUrl = " + imageUrl);
                    previewParams.setImgUrl(imageUrl);
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    // When the dialog is shown, the upload waits for one of its buttons.
                    if (showPrivacyDialog()) return;

                    toUpload();
                }

                @Override
                public void onFailure() {
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    XesToastUtils.showToast("截取视频首帧失败");
                    btnPublish.setClickable(true);
                }
            });
        }
        // Logged on every publish attempt that found the file, whatever the frame step later does.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("type", "upload_start");
        UmsAgentManager.systemLog(mContext, "orator_exp", stringStringMap);
    }

    /**
     * Shows a two-button dialog and returns true when syncInfo has isShow "1" and isSync "0".
     * Either button records the choice in previewParams ("1" for submit only, "2" for accept) and
     * then uploads. It returns false when oratorParams or syncInfo is null or the flags differ, so
     * the caller uploads directly. The dialog work is posted with runOnUiThread because this
     * method is reached from the frame-extraction callback.
     */
    private boolean showPrivacyDialog() {
        if (null != oratorParams) {
            final OrationSyncInfo syncInfo = oratorParams.getSyncInfo();
            if (null != syncInfo && "1".equals(syncInfo.getIsShow()) && "0".equals(syncInfo.getIsSync())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConfirmAlertDialog privacyDialog = new ConfirmAlertDialog(mContext, null, false, 2);
                        privacyDialog.initInfo(syncInfo.getTitle(), syncInfo.getText());

                        privacyDialog.setCancelShowText("仅提交");
                        privacyDialog.setVerifyShowText("愉快接受");
                        privacyDialog.setCancelBtnListener(new OnUnDoubleClickListener() {
                            @Override
                            public void onUnDoubleClick(View v) {
                                previewParams.setIsSync("1");
                                toUpload();
                                OratorBuryUtil.clickBuryNew("click_03_126_007", oratorParams);
                            }
                        });

                        privacyDialog.setVerifyBtnListener(new OnUnDoubleClickListener() {
                            @Override
                            public void onUnDoubleClick(View v) {
                                previewParams.setIsSync("2");
                                toUpload();
                                OratorBuryUtil.clickBuryNew("click_03_126_006", oratorParams);
                            }
                        });

                        privacyDialog.showDialog();
                        OratorBuryUtil.showBuryNew("show_03_126_005", oratorParams);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * A missing file at publish time leads to the file-loss dialog instead of an upload.
     */
    private boolean fileExists() {
        if (!XesFileUtils.isFileExists(previewParams.getVideoUrl())) {
            return false;
        }
        return true;
    }

    /**
     * Both buttons re-enable publishing; confirming also discards the recording and finishes
     * through back2record.
     */
    private void showFileLossDialog() {
        if (null == fileNonentityAlert) {
            fileNonentityAlert = new OratorTipAlertDialog(this, getApplication())
                    .setTitle("抱歉,录制的视频已丢失，请重新录制")
                    .setSubtitle("点击确定进行重新录制")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnPublish.setClickable(true);
                            fileNonentityAlert.cancelDialog();
                            back2record();
                        }
                    }).setNegative("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnPublish.setClickable(true);
                            fileNonentityAlert.cancelDialog();
                        }
                    });
        }

        fileNonentityAlert.showDialog();
    }

    /**
     * Shows the upload overlay and closes the record screen unless isFromOut. It then stamps the
     * signed-in user's stuId and starts OratorUploadService with the whole PreviewParams as JSON.
     * The retry button of the failure dialog also calls this. UI changes go through runOnUiThread
     * because callers may not be on the main thread. Unless isFromOut, this screen finishes too,
     * so the progress and result handlers below matter mainly on the isFromOut path.
     */
    private void toUpload() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != vgUploadLoadingRoot) {
                    vgUploadLoadingRoot.setVisibility(View.VISIBLE);
                }
            }
        });
        // Looked up by simple class name among the application's opened activities.
        Activity activity = BaseApplication.getInstance().getOpenedActivity(OratorVideoRecordActivity.class.getSimpleName());
        if (activity != null && !isFromOut) {
            activity.finish();
        }


        // stuId comes from the current user, not from the launch arguments.
        previewParams.setStuId(UserBll.getInstance().getMyUserInfoEntity().getStuId());

        Intent intent = new Intent(this, OratorUploadService.class);
        intent.putExtra("ORATOR_JSON_ARGS_KEY", JsonUtil.objectToJson(previewParams));
        UmsAgentManager.umsAgentDebug(this, "orator-separate-frame", previewParams.toString());
        startService(intent);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishLastActivity();
            }
        });

        if (!isFromOut) finish();
    }

    /**
     * Finishes every tracked OratorActivity except OratorMainActivity, and that includes this
     * screen. When isFromOut is true, nothing is finished. It returns early when the application
     * instance is missing or the activity list is null or empty.
     */
    private void finishLastActivity() {
        BaseApplication instance = BaseApplication.getInstance();
        if (instance == null) {
            return;
        }
        List<Activity> listActivity = instance.getListActivity();
        if (listActivity == null || listActivity.size() == 0) {
            return;
        }
        for (Activity activity : listActivity) {
            if (activity instanceof OratorActivity && !(activity instanceof OratorMainActivity) && !isFromOut) {
                activity.finish();
            }
        }
    }

    /**
     * Parses the JSON launch arguments; a null result shows a toast and skips the rest of this
     * method. sceneId must be empty or an integer string, or parseInt throws: "3" sets isFromOut,
     * while "0" or "-1" leave it false. Orientation is landscape for screenOrientation "1" or for
     * any pad, and portrait otherwise.
     */
    private void getIntentData() {
        String args = getIntent().getStringExtra("ORATOR_JSON_ARGS_KEY");
        previewParams = JsonUtil.jsonToObject(args, PreviewParams.class);
        if (previewParams == null) {
            XesToastUtils.showToast(getResources().getString(R.string.orator_param_is_null));
            return;
        }
        sceneId = previewParams.getSceneId();
        isFromOut = !TextUtils.isEmpty(sceneId) && Integer.parseInt(sceneId) > 0;
        screenOri = previewParams.getScreenOrientation();
        if ("1".equals(screenOri) || XesDeviceInfoUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // If the sticky evaluation event arrived during register, previewParams was still null at
        // that time, so the stored JSON is copied in now. If no event has arrived yet, the current
        // value is passed and a later event sets it directly.
        if (!isAddToPreviewParams.get()) {
            Loger.d(TAG, "未添加到参数，需要重新添加测评参数：" + aiOralSpeechJson);
            previewParams.setAiResult(aiOralSpeechJson);
        }
        UmsAgentManager.umsAgentDebug(this, "orator-preview", args);
    }

    /**
     * True only for screenOrientation "1"; a pad that is landscape only because it is a pad does
     * not count.
     */
    @Override
    public boolean isPadAlwaysFullScreen() {
        return "1".equals(screenOri);
    }

    /**
     * Looks up the views, then derives the initial isSync from the OrationSyncInfo in
     * oratorParams: "0" by default, "1" shown unchecked, "2" shown checked. The checkbox toggles
     * between "1" and "2" and logs each change. The publish button starts unselected until
     * playback reaches the threshold in onProgress.
     */
    private void bindView() {
        playView = (ExoPlayView) findViewById(R.id.orator_activity_preview_play_view);
        ivBack = (ImageView) findViewById(R.id.orator_preview_back);
        tvRedo = (TextView) findViewById(R.id.orator_activity_preview_redo_tv);
        ivRedo = (ImageView) findViewById(R.id.orator_activity_preview_redo);
        btnPublish = (Button) findViewById(R.id.orator_activity_preview_publish);
        progressBar = (ProgressBar) findViewById(R.id.orator_preview_progress);
        loadingRoot = (ViewGroup) findViewById(R.id.orator_preview_loading);
        controlView = (OratorSampleControlView) findViewById(R.id.orator_activity_preview_control_view);
        ivPlayAction = (ImageView) findViewById(R.id.orator_sample_control_view_action);

        llIsSyncParent = findViewById(R.id.ll_orator_preview_issync);
        ivIsSyncCheck = (ImageView) findViewById(R.id.iv_orator_preview_issync);
        tvIsSyncText = (TextView) findViewById(R.id.tv_orator_preview_issync);
        llIsSyncParent.setVisibility(View.GONE);

        // Tied to the frame-extraction loading view; publish posts the begin and success states
        // through it.
        dataLoadEntity = new DataLoadEntity(R.id.orator_preview_loading);

        vgUploadLoadingRoot = findViewById(R.id.orator_layout_plan_upload_loading_root);
        if (null != vgUploadLoadingRoot) {
            // 上传中拦截触摸事件
            vgUploadLoadingRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        progressView = (CircleArcProgressView) findViewById(R.id.orator_video_item_upload_progress);
        tvUploadProgress = (TextView) findViewById(R.id.orator_video_item_upload_percent_tv);

        // Default value when no sync row applies; showPrivacyDialog or the checkbox may replace it
        // later.
        previewParams.setIsSync("0");
        if (null != oratorParams) {
            final OrationSyncInfo syncInfo = oratorParams.getSyncInfo();
            if (null != syncInfo) {
                String isSync = syncInfo.getIsSync();
                if ("1".equals(isSync)) {
                    llIsSyncParent.setVisibility(View.VISIBLE);
                    ivIsSyncCheck.setImageResource(R.drawable.orator_ic_privacy_nomal);
                    ivIsSyncCheck.setSelected(false);
                    previewParams.setIsSync("1");
                } else if ("2".equals(isSync)) {
                    llIsSyncParent.setVisibility(View.VISIBLE);
                    ivIsSyncCheck.setImageResource(R.drawable.orator_ic_privacy_seclct);
                    ivIsSyncCheck.setSelected(true);
                    previewParams.setIsSync("2");
                }

                // Logs the displayed state once, using the raw isSync as the check status.
                if (llIsSyncParent.getVisibility() == View.VISIBLE) {
                    Map<String, String> map = new HashMap<>();
                    map.put("plan_id", null == oratorParams ? "" : oratorParams.getPlanId());
                    map.put("subject_id", null == oratorParams ? "" : oratorParams.getSubjectId());
                    map.put("course_id", null == oratorParams ? "" : oratorParams.getCourseId());
                    map.put("check_stutas", isSync);
                    XrsBury.showBury4id("show_03_126_004", map);
                }

                tvIsSyncText.setText(syncInfo.getDesc());
                ivIsSyncCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ivIsSyncCheck.isSelected()) {
                            ivIsSyncCheck.setSelected(false);
                            ivIsSyncCheck.setImageResource(R.drawable.orator_ic_privacy_nomal);
                            previewParams.setIsSync("1");
                        } else {
                            ivIsSyncCheck.setSelected(true);
                            ivIsSyncCheck.setImageResource(R.drawable.orator_ic_privacy_seclct);
                            previewParams.setIsSync("2");
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("plan_id", null == oratorParams ? "" : oratorParams.getPlanId());
                        map.put("subject_id", null == oratorParams ? "" : oratorParams.getSubjectId());
                        map.put("course_id", null == oratorParams ? "" : oratorParams.getCourseId());
                        map.put("check_stutas", null == previewParams ? "" : previewParams.getIsSync());
                        XrsBury.clickBury4id("click_03_126_004", map);

                    }
                });
            }
        }

        btnPublish.setSelected(false);
    }

    @Override
    protected void onPause() {
        // The state is captured before pausing so that onResume can tell whether to restart.
        originPlayState = playView.isPlaying();
        playView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released and EventBus is unregistered before the superclass
        // teardown; the page-view end event is sent last, with getPvBuryParams.
        playView.onStop();
        playView.release();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        XrsBury.pvEndByTag("recorder_preview_page", getPvBuryParams());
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
    public void onError(String msg) {
        if (null != controlView) {
            controlView.onError(msg);
        }
    }

    /**
     * Besides forwarding progress, this unlocks publishing once
     * XesTimerUtils.gennerSecond(current) reaches 4. The button then stays selected, even after
     * the loop restarts from the beginning.
     */
    @Override
    public void onProgress(final int max, final int current) {
        if (null != controlView) {
            controlView.onProgress(max, current);
        }
        if (XesTimerUtils.gennerSecond(current) >= 4) {
            if (!btnPublish.isSelected()) {
                btnPublish.setSelected(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // System back behaves like the back icon, confirm dialog included, and the key is always
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any progress event hides the frame-loading view and shows the overlay, with getPencent() as
     * the percentage; for example, 37 is displayed as "37%".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgress(OratorUploadProgressEvent event) {
        loadingRoot.setVisibility(View.GONE);

        if (null != vgUploadLoadingRoot) {
            vgUploadLoadingRoot.setVisibility(View.VISIBLE);
        }
        if (null != progressView) {
            progressView.setProgress(event.getPencent());
        }
        if (null != tvUploadProgress) {
            tvUploadProgress.setText(event.getPencent() + "%");
        }
    }

    /**
     * 接收测评结果，并将测评结果保存到参数中，携带到上传任务中。
     *
     * @param aiOralSpeechEvalEvent 测评结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAiOralSpeechEvalResult(AiOralSpeechEvalEvent aiOralSpeechEvalEvent) {
        // Removing the sticky copy first stops subscribers that register later from receiving the
        // same result again.
        EventBus.getDefault().removeStickyEvent(aiOralSpeechEvalEvent);

        if (aiOralSpeechEvalEvent == null) return;

        aiOralSpeechJson = aiOralSpeechEvalEvent.getResult();
        if (AppConfig.DEBUG) XesToastUtils.showToast("收到测评结果：" + aiOralSpeechJson);
        Loger.d(TAG, "收到口语测评信息：" + aiOralSpeechJson);

        // If previewParams is not parsed yet, only aiOralSpeechJson is kept and the flag stays
        // false, so getIntentData copies the value in later.
        if (previewParams != null) {
            isAddToPreviewParams.set(true);
            previewParams.setAiResult(aiOralSpeechJson);
        } else {
            Loger.e(TAG, "页面参数信息 previewParams 为空");
        }
    }

    /**
     * Re-enables publishing and, when the event carries an OratorUploadResultEntity, opens the
     * target URI it returns. An exception from parsing or navigation is printed and does not stop
     * the rest. The toast shows the target, which is empty for other event objects. The method
     * then hides the overlay and closes both the record screen and this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadSuccess(OratorUploadSuccessEvent event) {
        btnPublish.setClickable(true);
        String target = "";
        Object obj = event.getObj();
        try {
            if (obj instanceof OratorUploadResultEntity) {
                OratorUploadResultEntity orationSyncInfo = (OratorUploadResultEntity) obj;
                target = orationSyncInfo.getTarget();
                Uri uri = Uri.parse(target);
                JumpBll.getInstance(mContext).startMoudle(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        XesToastUtils.showToast("上传成功" + target);

        if (null != vgUploadLoadingRoot) {
            vgUploadLoadingRoot.setVisibility(View.GONE);
        }
        finishSpeecherAllActivity();
    }

    /**
     * Finishes the record screen if it is still open, then this one.
     */
    private void finishSpeecherAllActivity() {
        Activity activity = BaseApplication.getInstance().getOpenedActivity(OratorVideoRecordActivity.class.getSimpleName());
        if (activity != null) {
            activity.finish();
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadFailure(OratorUploadFailureEvent event) {
        XesToastUtils.showToast("上传失败");
        btnPublish.setClickable(true);
        if (null != vgUploadLoadingRoot) {
            vgUploadLoadingRoot.setVisibility(View.GONE);
        }
        showUploadErrorDialog();
    }

    /**
     * Retry calls toUpload again with the same previewParams; abandon asks for a second
     * confirmation before the recording is discarded.
     */
    private void showUploadErrorDialog() {
        if (null == reuploadAlertDialog) {
            reuploadAlertDialog = new OratorTipAlertDialog(this, getApplication())
                    .setTitle("上传失败")
                    .setPositive("重新上传", new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            toUpload();
                        }
                    }).setNegative("放弃", new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            reuploadAlertDialog.cancelDialog();
                            cancelReUpload();
                        }
                    });
        }
        reuploadAlertDialog.showDialog();
    }

    /**
     * Confirming here deletes a non-local recording and finishes with RESULT_OK through
     * back2record.
     */
    private void cancelReUpload() {
        if (null == confirmReuploadAlertDialog) {
            confirmReuploadAlertDialog = new OratorTipAlertDialog(this, getApplication())
                    .setTitle("确定放弃吗")
                    .setSubtitle("放弃后视频将无法保存")
                    .setPositive("确定", new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            confirmReuploadAlertDialog.cancelDialog();
                            back2record();
                        }
                    }).setNegative("取消", new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            confirmReuploadAlertDialog.cancelDialog();
                        }
                    });
        }
        confirmReuploadAlertDialog.showDialog();
    }

    @Override
    protected Object getPvBuryParams() {
        Map<String, String> map = new HashMap<>();
        map.put("plan_id", null == oratorParams ? "" : oratorParams.getPlanId());
        map.put("subject_id", null == oratorParams ? "" : oratorParams.getSubjectId());
        map.put("course_id", null == oratorParams ? "" : oratorParams.getCourseId());
        map.put("sceneId", null == oratorParams ? "" : oratorParams.getSceneId());
        return map;
    }

    /**
     * Left empty because getIntentData has already chosen the orientation.
     */
    @Override
    public void setPadOrientationIfNeed() {
    }
}

/*
 * Hosts the camera preview surface and a controller overlay, and drives a recorder that writes MP4
 * clips while a RecordAudioProcess writes an MP3 from the recorder's audio callbacks. initView
 * must run before any other method, because it creates the recorder, the controller, the prop
 * panel and the orientation detector; setParam must run before the first recording, since its IDs
 * form the output file names. User taps reach action(), which dispatches to record, pause, redo,
 * preview, camera switch and navigation handlers. The flags tempIsCompleted and tempIsFinished,
 * together with recordCurDuration, are shared with the recorder callbacks and gate which steps may
 * run next. Face and theme props chosen in PropView are applied to the recorder, and remote ones
 * are downloaded first through DownloadManager.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.effect.EffectImage;
import com.aliyun.svideo.sdk.external.struct.effect.EffectPaster;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnAudioCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.TimeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationFaceProp;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationProps;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationThemeProp;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.OnFacePropClickedCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.OnThemePropClickedCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager.DownloadCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager.DownloadManager;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager.DownloadTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager.FacePropDownloadTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager.PropDownloadCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager.ThemeDownloadTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.RecordParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorActivity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorFileUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorTipAlertDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.controller.ControllerView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.prop.PropView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 录制组件
 */
public class RecordView extends RelativeLayout implements ControllerView.ActionCallback {

    private static final String TAG = "RecordView";

    /**
     * 操作回调
     */
    private ActionCallback actionCallback;
    /**
     * 录制上下文引用
     */
    private OratorActivity activity;
    /**
     * Surface
     */
    private SurfaceView surfaceView;
    /**
     * 录制器
     */
    private AliyunIRecorder recorder;
    /**
     * 片段管理器
     */
    private AliyunIClipManager clipManager;
    /**
     * 控制视图
     */
    private ControllerView controllerView;
    /**
     * 面部道具
     */
    private EffectPaster faceProp;
    /**
     * 主题道具
     */
    private EffectImage themeProp;
    /**
     * 当前选中的场景道具
     */
    private OrationThemeProp currentThemeProp;
    /**
     * 当前活跃的人脸道具
     */
    private OrationFaceProp currentFaceProp;
    /**
     * 道具展示视图
     */
    private PropView propView;
    /**
     * 主题道具回调
     */
    private OnThemePropClickedCallback themePasterCallback;
    /**
     * 面部道具回调
     */
    private OnFacePropClickedCallback facePasterCallback;
    /**
     * 处于下载队列中的道具任务
     */
    private List<DownloadTask> downloadTasks = new ArrayList<>();
    /**
     * 音频输出路径
     */
    private String audioOutPath;
    /**
     * 音频数据生成工具
     */
    private RecordAudioProcess audioProcess;
    /**
     * 视频输出路径
     */
    private String videoOutPath;
    /**
     * 录制Key帧配置
     */
    private int recordGop = 10;
    /**
     * 录制画质等级
     */
    private VideoQuality recordQuality = VideoQuality.HD;
    /**
     * 录制最短时长
     */
    private int recordMinDuration = 0;
    /**
     * 录制最大时长
     */
    private int recordMaxDuration = 60 * 1000;
    /**
     * 可预览的最短时长
     */
    private int previewableDuration = 15 * 1000;
    /**
     * 实时的录制时长
     */
    private long recordCurDuration = 0L;
    /**
     * 重录确认弹窗
     */
    private OratorTipAlertDialog tipAlertDialog;
    /**
     * 录制编码配置
     */
    private VideoCodecs videoCodecs = VideoCodecs.H264_HARDWARE;
    /**
     * 媒体配置
     */
    private MediaInfo mediaInfo;
    /**
     * 当前摄像头类型
     */
    private CameraType cameraType = CameraType.FRONT;
    /**
     * 当前是否是前置摄像头
     */
    private boolean frontCamera = true;
    /**
     * 视频宽度
     */
    private int videoWidth = 720;
    /**
     * 视频高度
     */
    private int videoHeight = 1280;
    /**
     * 视频帧率
     */
    private int recordFps = 30;
    /**
     * 视频码率
     */
    private int recordCrf = 30;
    /**
     * 录制文件存放路径
     */
    private String recordCachePath;
    /**
     * 课程ID，计划ID，班级ID，该参数用于输出文件名称
     */
    private String courseId;
    /**
     * Used only in the output file name that startRecord builds, together with courseId and
     * planId; the analytics calls read their IDs from recordParams instead.
     */
    private String classId;
    private String planId;
    /**
     * Camera Rotation
     */
    private int rotation = 0;
    /**
     * 方向变化检测器
     */
    private OrientationDetector orientationDetector;
    /**
     * 美颜是否开启，默认开启状态
     */
    private boolean recordBeautyStatus = true;

    /**
     * 美颜调节范围值为[0-100],0-不处理
     */
    private int recordBeautyLeavel = 30;

    /**
     * 相机可用性回调
     */
    private CameraManager.AvailabilityCallback availabilityCallback;
    /**
     * 录制点击确认暂停回调状态标志
     */
    private boolean tempIsCompleted = true;
    /**
     * 录制点击确认完成回调状态标志
     */
    private boolean tempIsFinished = true;

    /**
     * May stay null; every analytics call and the start-of-recording tip substitute an empty
     * string for its values when it is null.
     */
    private RecordParams recordParams;
    /**
     * 构造函数
     *
     * @param context
     */
    public RecordView(Context context) {
        // Delegates to the three-argument constructor with no attributes and a zero default style.
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Builds nothing; recorder, controllerView, propView and orientationDetector stay null
        // until initView runs, so other methods fail before it.
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化视图
     *
     * @param activity 录制页面
     */
    public void initView(OratorActivity activity) {
        // 初始化上下文
        this.activity = activity;
        // 初始化Recorder
        initRecorder();
        // 初始化视图
        initControlView();
        // 初始化贴纸管理器
        initPasterView();
    }

    /**
     * Milliseconds, recomputed by OnRecordCallback.onProgress and set back to 0 by redo.
     */
    public long getRecordDuration() {
        return recordCurDuration;
    }

    /**
     * 初始化记录键视图
     */
    private void initControlView() {
        // Runs after initRecorder has already added the SurfaceView, so this overlay is added
        // later and draws on top of the preview.
        controllerView = new ControllerView(getContext());
        controllerView.setRecordState(ControllerView.RecordState.Default);
        controllerView.setActionCallback(this);
        // The bar's maximum equals recordMaxDuration (60000), so onProgress filling it with
        // recordCurDuration reaches full at exactly one minute.
        controllerView.setMaxProgress(recordMaxDuration);
        addView(controllerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 初始化贴纸管理器
     */
    private void initPasterView() {
        // 创建贴纸视图
        propView = new PropView(activity);
        // 主题贴纸点击回调
        themePasterCallback = new OnThemePropClickedCallback() {
            @Override
            public void onLocalPropSelected(int position, OrationThemeProp prop) {
                // Sends the click analytics event before touching recorder state, for selections
                // and reselections alike.
                onThemeClick(prop);

                currentThemeProp = prop;
                // Replaces any theme image already on the recorder; if the local file is missing,
                // the old image stays and only the list is refreshed.
                addThemeProp(prop);
            }

            @Override
            public void onLocalPropReselected(int position, OrationThemeProp prop) {
                onThemeClick(prop);

                // A second tap on the selected theme toggles it off: deselect the item, redraw
                // that row, then take the image off the recorder.
                prop.setSelected(false);
                propView.getThemePasterAdapter().notifyItemChanged(position);
                removeThemeProp();
            }


            @Override
            public void onRemotePropSelected(int position, final OrationThemeProp prop) {
                onThemeClick(prop);

                // The callback only refreshes the row at the captured position and drops the task
                // from tracking; the downloaded prop is not applied to the recorder here.
                DownloadTask task = ThemeDownloadTask.getTask(prop, new DownloadCallback() {
                    @Override
                    public void onSuccess(DownloadTask mTask) {
                        propView.getThemePasterAdapter().notifyItemChanged(position);
                        downloadTasks.remove(mTask);
                    }

                    @Override
                    public void onFailure(DownloadTask mTask) {
                        propView.getThemePasterAdapter().notifyItemChanged(position);
                        downloadTasks.remove(mTask);
                        XESToastUtils.showToast("背景下载失败，请重试");
                    }

                    @Override
                    public void onProgress(long bytes, long totalBytes) {

                    }
                });
                // The task is tracked only when the manager accepts it, so releaseDownloadTasks
                // never removes a task that was never queued.
                if (DownloadManager.getInstance().addTask(task)) {
                    downloadTasks.add(task);
                }
                // Redrawn right away so the row can show its new download state before any
                // callback fires.
                propView.getThemePasterAdapter().notifyItemChanged(position);
            }
        };
        // 面部贴纸点击回调
        facePasterCallback = new OnFacePropClickedCallback() {
            @Override
            public void onLocalPropSelected(int position, OrationFaceProp prop) {
                // Same analytics event for local, remote and reselected face props, sent before
                // any change.
                onPasterClicked(prop);

                currentFaceProp = prop;
                addFaceProp(prop);
            }

            @Override
            public void onRemotePropSelected(int position, final OrationFaceProp prop) {
                onPasterClicked(prop);

                // The face-prop callback variant carries the prop and a failure message; the
                // message is not shown, and a fixed toast is used instead.
                DownloadTask task = FacePropDownloadTask.getTask(prop, new PropDownloadCallback(prop) {
                    @Override
                    public void onFailure(DownloadTask task, String message) {
                        downloadTasks.remove(task);
                        propView.getFacePasterAdapter().notifyItemChanged(position);
                        XESToastUtils.showToast("道具下载失败，请重试");
                    }

                    @Override
                    public void onSuccess(DownloadTask task, OrationFaceProp prop) {
                        propView.getFacePasterAdapter().notifyItemChanged(position);
                        downloadTasks.remove(task);
                    }
                });
                // Same tracking rule as for theme downloads: only tasks accepted by the manager go
                // into downloadTasks.
                if (DownloadManager.getInstance().addTask(task)) {
                    downloadTasks.add(task);
                }
                // 刷新下载状态
                propView.getFacePasterAdapter().notifyItemChanged(position);
            }

            @Override
            public void onLocalPropReselected(int position, OrationFaceProp prop) {
                onPasterClicked(prop);

                // Reselecting the active face prop turns it off: deselect, redraw the row, remove
                // the paster from the recorder.
                prop.setSelected(false);
                propView.getFacePasterAdapter().notifyItemChanged(position);
                removeFaceProp();
            }
        };
        // 设置回调
        propView.setFacePasterClickedCallback(facePasterCallback);
        propView.setThemePasterClickedCallback(themePasterCallback);
    }

    private void onPasterClicked(OrationFaceProp facePas) {
        // Reads the student ID from UserBll on every click; each recordParams value and the prop
        // ID fall back to an empty string when null.
        XrsBury.clickBury(getContext().getString(R.string.orator_click_03_47_001), UserBll.getInstance().getMyUserInfoEntity().getStuId(), recordParams == null ? "" : recordParams.getPlanId(),
                recordParams == null ? "" : recordParams.getCourseId(), recordParams == null ? "" : recordParams.getClassId(), facePas == null ? "" : facePas.getPropId());
    }

    /**
     * 场景道具点击埋点
     */
    private void onThemeClick(OrationThemeProp themePas) {
        // Same event shape as onPasterClicked, but it reports the theme's background ID in the
        // last slot.
        XrsBury.clickBury(getContext().getString(R.string.orator_click_03_47_009), UserBll.getInstance().getMyUserInfoEntity().getStuId(), recordParams == null ? "" : recordParams.getPlanId(),
                recordParams == null ? "" : recordParams.getCourseId(), recordParams == null ? "" : recordParams.getClassId(), themePas == null ? "" : themePas.getBackgroundId());
    }

    /**
     * 添加主题道具
     */
    private void addThemeProp(OrationThemeProp themePaster) {
        // Expected file is themeDir/backgroundId plus the suffix taken from the image URL; it must
        // already be on disk from an earlier download.
        File themeFile = new File(OratorFileUtils.getThemePropDir(themePaster), themePaster.getBackgroundId() +
                OratorFileUtils.getResourceSuffix(themePaster.getImgUrl()));
        if (!themeFile.exists()) {
            XESToastUtils.showToast(themePaster.getName() + "场景文件丢失");
            // The list is refreshed so the row's state matches the missing file; the recorder is
            // left unchanged.
            propView.dataSetChange();
            return;
        }
        // Removes the previous theme image first, so at most one theme image is added by this view
        // at a time.
        removeThemeProp();
        // 开始处理
        this.themeProp = new EffectImage(themeFile.getPath());
        this.recorder.addImage(this.themeProp);
        recorder.setEffectView(0.5f, 0.5f, 1.0f, 1.0f, themeProp);
    }

    private void removeFaceProp() {
        // 移除旧的贴纸文件
        if (faceProp != null) {
            // Runs only when a paster was added earlier; the field itself is not cleared here.
            recorder.removePaster(faceProp);
        }
    }

    private void removeThemeProp() {
        // 移除旧的资源文件
        if (themeProp != null) {
            // Runs only when a theme image was added earlier; the field is kept as it is.
            recorder.removeImage(themeProp);
        }
    }

    /**
     * 添加面部道具
     *
     * @param facePaster 面部道具数据
     */
    private void addFaceProp(OrationFaceProp facePaster) {
        // 解析道具文件
        File faceDir = new File(OratorFileUtils.getFacePropDir(facePaster));
        // The prop's root is a subdirectory inside faceDir; if there are several, the last one in
        // listing order wins.
        File propHomeDir = null;
        // Guards against an empty directory; a missing directory skips the scan and leaves
        // propHomeDir null.
        if (faceDir.exists() && faceDir.listFiles().length > 0) {
            for (File tmpFile : faceDir.listFiles()) {
                if (tmpFile.isDirectory()) {
                    propHomeDir = tmpFile;
                }
            }
        }
        // No subdirectory found, so the prop is treated as damaged and its folder is deleted.
        if (propHomeDir == null) {
            this.badPropFile(faceDir, facePaster);
            return;
        }
        // 判断目录里是否有config.json文件存在
        File config = new File(propHomeDir, "config.json");
        if (!config.exists()) {
            this.badPropFile(faceDir, facePaster);
            return;
        }
        // 判断目录里是否有贴纸同名素材存在
        String propFileName = propHomeDir.getName();
        // Keeps entries whose name contains the folder's own name; for folder "cat", "cat_01.png"
        // matches but "config.json" does not.
        File[] propFaceFiles = propHomeDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.contains(propFileName);
            }
        });
        // 检查是否有素材存在
        if (propFaceFiles == null || propFaceFiles.length <= 0) {
            this.badPropFile(faceDir, facePaster);
            return;
        } else {
            // 判断素材文件是否完整
            for (File tmpFile : propFaceFiles) {
                // BitmapFactory.decodeFile returns null for a file it cannot decode, so getWidth
                // then throws and the catch marks the whole prop as damaged.
                Bitmap tmpBit = BitmapFactory.decodeFile(tmpFile.getPath());
                try {
                    tmpBit.getWidth();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.badPropFile(faceDir, facePaster);
                    return;
                }
            }
        }
        // 移除旧的资源文件
        removeFaceProp();
        // 开始处理
        this.faceProp = new EffectPaster(propHomeDir.getPath());
        // The recorder reports a status code; the code is logged, and any non-zero value is
        // treated as failure and cleans up the prop.
        int propResult = this.recorder.addPaster(this.faceProp);
        UmsAgentManager.umsAgentDebug(getContext(), "orator-paster-result", "" + propResult);
        if (propResult != 0) {
            this.badPropFile(faceDir, facePaster);
        }
    }


    /**
     * Deletes the whole faceDir, deselects and redraws the item, and removes the currently held
     * paster, so a bad prop also clears the one applied before it.
     */
    private void badPropFile(File file, OrationFaceProp facePaster) {
        XESToastUtils.showToast("道具文件受损");
        FileUtils.deleteDir(file);
        facePaster.setSelected(false);
        propView.updateFacePropItem(facePaster);
        removeFaceProp();
    }

    /**
     * 释放下载任务队列
     */
    public void releaseDownloadTasks() {
        // Removes each tracked task from the manager; the list itself is left as it is.
        for (DownloadTask task : downloadTasks) {
            DownloadManager.getInstance().removeTask(task);
        }
    }

    /**
     * 设置相关参数
     *
     * @param recordCachePath 录制文件输出目录
     * @param courseId        课程ID
     * @param classId         班级ID
     * @param planId          计划ID
     */
    public void setParam(String recordCachePath, String courseId, String classId, String planId) {
        // Stored only; they are read when startRecord builds a new file name in the Default state.
        this.recordCachePath = recordCachePath;
        this.courseId = courseId;
        this.classId = classId;
        this.planId = planId;
    }

    /**
     * 重置视频录制的数据信息
     */
    public void resetRecord() {
        // Resets without the confirmation dialog that the Redo button shows.
        redo();
    }

    /**
     * 开始录制
     */
    public void startRecord() {
        // 检测权限授予情况
        if (!XesPermission.checkPermission(getContext(), new int[]{205, 201, 202})) {
            return;
        }
        // 检测是否暂停完成
        if (!this.tempIsCompleted) {
            return;
        }
        // 还未开始录制
        if (controllerView.getRecordState() == ControllerView.RecordState.Default) {
            StringBuilder sb = new StringBuilder();
            sb.append(recordCachePath)
                    .append(File.separator).
                    append(courseId)
                    .append("_")
                    .append(classId)
                    .append("_")
                    .append(planId)
                    .append("_")
                    .append(UserBll.getInstance().getMyUserInfoEntity().getStuId())
                    .append("_")
                    .append(System.currentTimeMillis());
            audioOutPath = sb.toString() + ".mp3";
            videoOutPath = sb.toString() + ".mp4";
            recorder.setOutputPath(videoOutPath);
            try {
                // Each fresh recording gets a new audio writer; if it cannot be created, the state
                // stays Default and recording does not start.
                audioProcess = new RecordAudioProcess(audioOutPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                XESToastUtils.showToast("创建音频处理任务时发生了点错误");
                return;
            }
        }
        // 是否超过最大时长
        if (recordCurDuration >= recordMaxDuration) {
            XESToastUtils.showToast("录制已完成，点击预览查看视频");
            return;
        }
        // The comment tip appears only at the very start of a recording, not when resuming after a
        // pause.
        if (recordCurDuration == 0L) {
            controllerView.showTip(recordParams == null || TextUtils.isEmpty(recordParams.getRecordComment())
            ? "" : recordParams.getRecordComment());
        }
        // 开始录制
        controllerView.setRecordState(ControllerView.RecordState.Recording);
        recorder.startRecording();
    }

    /**
     * 暂停录制
     */
    public void pauseRecord() {
        // Ignored while an earlier stop is still waiting for onComplete, and also when the view is
        // already paused.
        if (!tempIsCompleted) {
            return;
        }
        if (controllerView.getRecordState() == ControllerView.RecordState.Pause) {
            return;
        }
        // 设置当前操作未完成状态
        tempIsCompleted = false;
        // 暂停录制
        recorder.stopRecording();
        controllerView.setRecordState(ControllerView.RecordState.Pause);
        // 判断是否可以预览
        this.controllerView.setPreviewEnable(this.recordCurDuration >= previewableDuration);
    }

    /**
     * 处理录制结束校验
     */
    public void finishRecord() {
        // The recorder later reports onFinish, which hands the saved paths to
        // ActionCallback.onPreview.
        recorder.finishRecording();
        try {
            audioProcess.finish();
        } catch (IOException e) {
            e.printStackTrace();
            XESToastUtils.showToast("结束音频处理任务时发生错误");
        }
        // The clips are cleared once finishRecording has returned and the audio writer is closed.
        clipManager.deleteAllPart();
    }

    /**
     * 开启预览
     */
    public void startPreview() {
        // Orientation tracking runs only while preview is on, so rotation updates stop with
        // stopPreview.
        recorder.startPreview();
        // 启动方向监听
        orientationDetector.enable();
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        recorder.stopPreview();
        // 停止方向监听
        orientationDetector.disable();
    }


    /**
     * 设置面部识别配置
     *
     * @param trackModelPath 资源路径
     */
    public void setFaceTrackModelPath(String trackModelPath) {
        // A no-op before initView, since the recorder does not exist yet.
        if (recorder == null) {
            return;
        }
        // Same calls as initRecorderParam, with the model path given by the caller.
        recorder.needFaceTrackInternal(true);
        recorder.setFaceTrackInternalModelPath(trackModelPath);
    }

    /**
     * 设置数据观察者
     *
     * @param dataCallback 数据回调对象
     */
    public void setPropDataCallback(PropView.LoadDataCallback dataCallback) {
        propView.setLoadDataCallback(dataCallback);
    }

    /**
     * 数据加载成功
     *
     * @param props 数据实体内容
     */
    public void onLoadPropDataSuccess(OrationProps props) {
        propView.onLoadDataSuccess(props);
    }

    /**
     * 数据加载失败
     *
     * @param message 失败原因
     */
    public void onLoadPropDataFailure(String message) {
        propView.onLoadDataFail(message);
    }

    /**
     * 释放引用
     */
    public void release() {
        // The detector is disabled and the recorder destroyed only when initView created a
        // recorder.
        if (recorder != null) {
            orientationDetector.disable();
            recorder.destroy();
        }
    }

    /**
     * 初始化录制器
     */
    private void initRecorder() {
        // 创建录制器
        recorder = AliyunRecorderCreator.getRecorderInstance(getContext());
        // 初始化录制器核心参数
        initRecorderParam();
        // 初始化展示视图
        initDisplaySurface();
        // 初始化视频剪辑组件
        initRecorderClipMgr();
        // 初始化视频相关回调
        initRecorderCallback();
        // 初始化Orientation VideoFrame Rotation处理
        initOrientation();
    }

    /**
     * 初始化展示视图
     */
    private void initDisplaySurface() {
        // Added as the first child so controllerView, added later, stays above it.
        surfaceView = new SurfaceView(getContext());
        recorder.setDisplayView(surfaceView);
        addView(surfaceView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 初始化Orientation回调
     */
    private void initOrientation() {
        // On each orientation change the rotation is recomputed and pushed to the recorder, so
        // frames follow the device orientation.
        orientationDetector = new OrientationDetector(getContext());
        orientationDetector.setOrientationChangedListener(new OrientationDetector.OrientationChangedListener() {
            @Override
            public void onOrientationChanged() {
                int cameraOffset = getCameraRotation();
                rotation = cameraOffset;
                recorder.setRotation(rotation);
            }
        });
    }

    /**
     * 获取相机机偏移角度
     *
     * @return 偏移值
     */
    private int getCameraRotation() {
        // Maps device orientation to frame rotation: [45,135) gives 180, [135,225) gives 270,
        // [225,315) gives 0, and anything else gives 90.
        int orientation = orientationDetector.getOrientation();
        int rotation = 90;
        if (orientation >= 45 && orientation < 135) {
            rotation = 180;
        }
        if (orientation >= 135 && orientation < 225) {
            rotation = 270;
        }
        if (orientation >= 225 && orientation < 315) {
            rotation = 0;
        }
        // If getCameraInfo throws, info keeps its default facing value 0, which equals
        // CAMERA_FACING_BACK, so no front-camera mirroring is applied.
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        try {
            // The current cameraType's type is used as the camera ID, which is why switchCam keeps
            // cameraType up to date.
            android.hardware.Camera.getCameraInfo(cameraType.getType(), info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera mirrors the angle, so 90 becomes 270 and 270 becomes 90, while 180
            // and 0 are unchanged.
            if (rotation != 0) {
                rotation = 360 - rotation;
            }
        }
        return rotation;
    }

    /**
     * 初始化视频Recorder回调
     */
    private void initRecorderCallback() {
        // Progress, completion and finish events drive the flags and the duration; the audio
        // callback feeds the MP3 writer.
        recorder.setRecordCallBack(new OnRecordCallback());
        recorder.setOnAudioCallback(new OnAudioCallback());
    }

    /**
     * 初始化剪辑器
     */
    private void initRecorderClipMgr() {
        // Runs after initRecorderParam on the same recorder, so the clip manager belongs to the
        // configured recorder.
        clipManager = recorder.getClipManager();
        clipManager.setMinDuration(recordMinDuration);
        // The clip limit is 60100 ms, 100 ms above the 60000 ms limit that the UI and startRecord
        // use.
        clipManager.setMaxDuration(recordMaxDuration + 100);
    }

    /**
     * 初始化录制器参数
     */
    private void initRecorderParam() {
        // These settings are applied before the camera and media info, and all of them before the
        // display surface is attached in initRecorder.
        recorder.setGop(recordGop);
        recorder.setVideoQuality(recordQuality);
        recorder.setBeautyStatus(recordBeautyStatus);
        recorder.setBeautyLevel(recordBeautyLeavel);
        mediaInfo = new MediaInfo();
        mediaInfo.setVideoCodec(videoCodecs);
        mediaInfo.setVideoHeight(videoHeight);
        mediaInfo.setVideoWidth(videoWidth);
        mediaInfo.setFps(recordFps);
        mediaInfo.setCrf(recordCrf);
        // 摄像头
        if (recorder.getCameraCount() == 1) {
            cameraType = CameraType.BACK;
            frontCamera = false;
        } else {
            cameraType = CameraType.FRONT;
            frontCamera = true;
        }
        recorder.setCamera(cameraType);
        recorder.setMediaInfo(mediaInfo);
        // 人脸识别配置
        recorder.needFaceTrackInternal(true);
        // Face tracking is limited to two faces at a time.
        recorder.setFaceTrackInternalMaxFaceCount(2);
        File mFDFaceTrackModel = new File(OratorFileUtils.getOratorFaceModelPath());
        // A missing or empty model directory is only logged; the path is still passed to the
        // recorder below.
        if (!mFDFaceTrackModel.exists()
                || mFDFaceTrackModel.list() == null
                || mFDFaceTrackModel.list().length == 0) {
            UmsAgentManager.umsAgentDebug(getContext(), "orator-paster-model", "Face track internal model not exist");
        }
        // A failure to set the model path is caught and logged, so recorder setup continues.
        try {
            recorder.setFaceTrackInternalModelPath(OratorFileUtils.getOratorFaceModelPath());
        } catch (Exception e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentDebug(getContext(), "orator-paster-model", "Set face track internal model error");
        }
    }

    @Override
    public void action(ControllerView.ActionType actionType) {
        // Read before the switch so every branch reports the same IDs; they fall back to empty
        // strings when recordParams is null.
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        String recordPlanId = "", recordCourseId = "", recordClassId = "";
        if (recordParams != null) {
            recordPlanId = recordParams.getPlanId();
            recordCourseId = recordParams.getCourseId();
            recordClassId = recordParams.getClassId();
        }
        String businessId = "";
        switch (actionType) {
            case Pause:
                businessId = getContext().getString(R.string.orator_click_03_46_002);
                pauseRecord();
                break;
            case Redo:
                businessId = getContext().getString(R.string.orator_click_03_46_004);
                requestRedo();
                break;
            // No business ID is set here, so this tap is reported with an empty ID.
            case Local:
                localGallery();
                break;
            case Paster:
                businessId = getContext().getString(R.string.orator_click_03_46_007);
                showPaster();
                break;
            case Record:
                businessId = getContext().getString(R.string.orator_click_03_46_001);
                record();
                break;
            case Preview:
                businessId = getContext().getString(R.string.orator_click_03_46_005);
                preview();
                break;
            case SwitchCam:
                businessId = getContext().getString(R.string.orator_click_03_46_003);
                switchCam();
                break;
            case Back:
                businessId = getContext().getString(R.string.orator_click_03_46_006);
                back();
                break;
        }
        // Sent after the handler runs, for every action type, even when the handler returned
        // early.
        XrsBury.clickBury(businessId, stuId, recordPlanId, recordCourseId, recordClassId);
    }

    /**
     * 返回页面时处理
     */
    private void back() {
        // Nothing happens unless the host has registered a callback.
        if (actionCallback != null) {
            actionCallback.onBack();
        }
    }

    /**
     * 重录操作
     */
    private void requestRedo() {
        // Built once and reused; each later Redo tap just shows the same dialog again.
        if (tipAlertDialog == null) {
            tipAlertDialog = new OratorTipAlertDialog(activity, activity.getApplication());
            tipAlertDialog.setTitle("确定要重录吗？")
                    .setSubtitle("已录制的内容将无法保存")
                    .setPositive("确定", new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Clears the recording before closing the dialog.
                            redo();
                            tipAlertDialog.cancelDialog();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .setNegative("取消", new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            tipAlertDialog.cancelDialog();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
        }
        tipAlertDialog.showDialog();
    }

    /**
     * 录制
     */
    private void record() {
        startRecord();
    }

    /**
     * 重新录制
     */
    private void redo() {
        // Clears both gates so that record and preview work again even if a stop or finish never
        // reported back.
        tempIsCompleted = true;
        tempIsFinished = true;
        // Clips are deleted and the state returns to Default, so the next startRecord builds new
        // file paths.
        clipManager.deleteAllPart();
        controllerView.setRecordState(ControllerView.RecordState.Default);
        recordCurDuration = 0L;
        // 重置音频产出
        if (audioProcess != null) {
            try {
                // Only the current writer is reset; the next fresh startRecord still creates a new
                // one for the new path.
                audioProcess.reset();
            } catch (IOException e) {
                e.printStackTrace();
                XESToastUtils.showToast("重置音频处理任务是发生了点错误");
            }
        }
    }

    /**
     * 打开本地相册
     */
    private void localGallery() {
        if (actionCallback != null) {
            actionCallback.onGallery();
        }
    }

    /**
     * 显示道具贴纸视图
     */
    private void showPaster() {
        // Opens the panel whose taps reach the callbacks set in initPasterView.
        propView.showDialog();
    }

    /**
     * 录制预览
     */
    private void preview() {
        // 检测录制时长是否足够预览
        if (recordCurDuration < previewableDuration) {
            XESToastUtils.showToast("时间太短了，再录一点儿吧");
            return;
        }
        // Blocks a second finish until redo or an onError callback sets the flag back to true.
        if (!tempIsFinished) {
            return;
        }
        // 结束录制
        tempIsFinished = false;
        finishRecord();
    }


    /**
     * 切换摄像头
     */
    private void switchCam() {
        //目前SDK只支持前置/后置摄像头的切换
        int type = recorder.switchCamera();
        if (type == CameraType.FRONT.getType()) {
            cameraType = CameraType.FRONT;
        }
        if (type == CameraType.BACK.getType()) {
            cameraType = CameraType.BACK;
        }
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setRecordParams(RecordParams recordParams) {
        this.recordParams = recordParams;
    }

    /**
     * onPreview is called from the recorder's onFinish, onBack from the Back action and onGallery
     * from the Local action.
     */
    public interface ActionCallback {
        /**
         * 录制完成后预览回调
         *
         * @param audioOutPath 音频地址
         * @param videoOutPath 视频地址
         */
        void onPreview(String audioOutPath, String videoOutPath);

        /**
         * 返回
         */
        void onBack();

        /**
         * 相册
         */
        void onGallery();
    }

    /**
     * 录制时的回调
     */
    private class OnRecordCallback implements RecordCallback {

        /**
         * Formatted once, when the callback is created during initRecorder, from the 60000 ms
         * limit.
         */
        private String totalTime = TimeUtils.generateTime(recordMaxDuration);

        /**
         * Accumulates the reported durations so the UI is redrawn only after their sum passes 500.
         */
        private long increase = 0L;

        @Override
        public void onComplete(boolean validClip, long clipDuration) {
            // Releases the gate set by pauseRecord; if the limit has been reached, the recording
            // finishes and preview begins.
            tempIsCompleted = true;
            if (recordCurDuration >= recordMaxDuration) {
                preview();
            }
        }

        @Override
        public void onFinish(final String finishPath) {
            // The reported path is not used; the MP3 and MP4 paths built in startRecord are passed
            // on instead.
            if (actionCallback != null) {
                actionCallback.onPreview(audioOutPath, videoOutPath);
            }
        }

        @Override
        public void onProgress(long duration) {
            increase += duration;
            // Total time is the saved clips plus the current clip's progress; for example, 10000
            // saved plus 2500 gives 12500.
            recordCurDuration = clipManager.getDuration() + duration;
            if (increase > 500L) {
                increase = 0L;
                String current = TimeUtils.generateTime(recordCurDuration);
                controllerView.setProgressText(current + File.separator + totalTime);
                // Cast to int for the bar; the values here stay well within int range, since the
                // bar's maximum is 60000.
                controllerView.setProgress((int) recordCurDuration);
            }
        }

        @Override
        public void onMaxDuration() {
            // The gate is forced open first so that pauseRecord is not ignored; pauseRecord then
            // closes it again until onComplete.
            tempIsCompleted = true;
            pauseRecord();
        }

        @Override
        public void onError(int errorCode) {
            // Both gates reopen, so the user can record or preview again after a failure.
            tempIsCompleted = true;
            tempIsFinished = true;
        }

        @Override
        public void onInitReady() {
            // 暂不处理
        }

        @Override
        public void onDrawReady() {
            // 暂不处理
        }

        @Override
        public void onPictureBack(Bitmap bitmap) {
            // 当执行截图操作是，此回调返回数据
        }

        @Override
        public void onPictureDataBack(byte[] data) {
            // 当执行截图操作是，此回调返回数据
        }
    }

    /**
     * 录制音频数据回调
     */
    private class OnAudioCallback implements OnAudioCallBack {
        @Override
        public void onAudioDataBack(byte[] data, int sourceType) {
            // Each chunk goes straight to the audio writer, on whatever thread the recorder uses
            // for this callback.
            audioProcess(data, sourceType);
        }
    }

    /**
     * 音频处理
     *
     * @param buffer 音频数据缓存
     * @param size   有效数据量
     */
    private void audioProcess(byte[] buffer, int size) {
        try {
            // A write failure shows a toast for that chunk only; later chunks are still attempted.
            audioProcess.addTask(buffer, size);
        } catch (IOException e) {
            e.printStackTrace();
            XESToastUtils.showToast("音频处理过程中发生错误");
        }
    }
}

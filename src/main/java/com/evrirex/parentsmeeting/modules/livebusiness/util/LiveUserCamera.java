/*
 * Wraps the device camera for a live class: it builds the preview view, sets up the face-recording
 * library, and opens or closes the camera in response to RTC events for uid 0, page lifecycle, and
 * mute, sticker and camera-occupied bus events. init must run first, because it creates the view
 * and the recording manager that every later call uses. setCameraCall must follow before
 * openCamera can succeed. The openCamera flag, isFront and cameraOccupyClose together gate each
 * open. Closes are posted to the main handler and skipped if the camera was reopened in the
 * meantime. Face and theme sticker names are kept so they can be reapplied after each open.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.opengl.EGLContext;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.cyranor.camera.PreviewEngine;
import com.cyranor.camera.model.AspectRatio;
import com.cyranor.camera.render.GLVideoReader;
import com.cyranor.camera.render.OrientationIntercept;
import com.cyranor.camera.widget.CameraMeasureFrameLayout;
import com.cyranor.camera.widget.CameraTextureView;
import com.cyranor.filter.glfilter.stickers.StickerListener;
import com.cyranor.filter.glfilter.stickers.bean.ShangTangSticker;
import com.cyranor.uitls.utils.ContextManager;
import com.cyranor.uitls.widget.RoundOutlineProvider;
import com.garrora.recording.TalFaceRecordingManager;
import com.garrora.recording.camera.CameraFaceRequest;
import com.garrora.recording.list.STLicenseDown;
import com.garrora.recording.list.STLicenseWait;
import com.garrora.recording.list.StickerBitmap;
import com.garrora.recording.utils.STStickerLog;
import com.evrirex.base.live.framework.enums.XeslogLevel;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginview.EmptyLivePluginView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.download.task.ConfigureTask;
import com.evrirex.common.download.task.DownTaskListener;
import com.evrirex.common.download.task.DownloadTask;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.videoplayer.media.RtcCutVideo;
import com.evrirex.parentsmeeting.module.videoplayer.media.UserCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoEvent;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.camera.AiFaceSupport;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.camera.CameraManagerAvailability;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.camera.GroupPreviewPresenter;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.camera.LiveCameraCreate;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 本地摄像头封装
 *
 */
public class LiveUserCamera implements GroupPreviewPresenter {
    /**
     * 日志TAG
     */
    private String TAG = "LiveUserCamera";
    /**
     * 上下文
     */
    private FragmentActivity activity;
    /**
     * 数据管理类
     */
    private ILiveRoomProvider roomProvider;
    /**
     * 相机 TextureView
     */
    private CameraTextureView mCameraTextureView;

    /**
     * Camera 工具测量类
     */
    private CameraMeasureFrameLayout cameraMeasureFrameLayout;
    /**
     * 底层管理接口打开/关闭 摄像头标识
     */
    private boolean openCamera = false;
    /**
     * 页面是否在前台
     */
    private boolean isFront = true;
    /**
     * 相机因被占用而关闭
     */
    private boolean cameraOccupyClose = false;
    /**
     * 人脸跟随开启关闭
     */
    private boolean trackFace = true;
    /**
     * Download task named "ststicker" that stLicenseWait found; it is kept only so destory can
     * detach ststickerList from it.
     */
    private ConfigureTask configureTask;
    /**
     * Listener attached to the sticker download task; once non-null it also marks that the license
     * wait has already been handled, so later waits return early.
     */
    private StstickerList ststickerList;
    /**
     * 相机请求参数 底层库
     */
    private CameraFaceRequest cameraRequest;
    /**
     * 摄像头管理类 底层库
     */
    private TalFaceRecordingManager talFaceRecordingManager;
    /**
     * Supplied by setCameraCall; openCamera does nothing while it is null or while its canOpen
     * returns false.
     */
    private CameraCall cameraCall;
    /**
     * 当前贴纸
     */
    private String continueName = null;

    /**
     * Theme sticker (type 1) to reapply on every open; the empty string means none has been set.
     */
    private String themeStickerName = "";
    /**
     * 相机状态管理接口
     */
    private CameraManagerAvailability cameraManagerAvailability;

    /**
     * Sticker names shown as tap targets in the debug-only panel built by addView; each tap loads
     * "name.zip".
     */
    private final List<String> mFaceModeList = new ArrayList<>();

    /**
     * Passed to the camera request builder in initCamera; setTrackFace later overrides the
     * request's face-sticker setting.
     */
    boolean hasFaceSticker = false;

    /**
     * Created by cameraCall in setCameraCall and removed from the manager in destory, so the same
     * instance must be kept for removal.
     */
    private GLVideoReader.VideoReceiveListener liveVideoReceiveListener;

    /**
     * 贴纸上传回调
     */
    StickerBitmap stickerBitmap = new StickerBitmap() {
        // Called by the recording library with a captured image path and the active sticker names,
        // which are forwarded for cloud upload.
        @Override
        public void bitmapLog(String filePath, ArrayList<String> stickerList) {
            asyncUpload(filePath, stickerList);
        }
    };

    /**
     * Logger bound to the room's logger and this class's TAG; it is created in init, so the RTC
     * and bus callbacks that use it must not fire before init.
     */
    private DLLoggerToDebug dlLoggerToDebug;

    /**
     * license下载回调
     */
    private STLicenseDown stLicenseDown;
    /**
     * Callback the library uses when it needs a sticker license that may still be downloading. The
     * callback's stLicenseDown is stored so StstickerList can signal it once the download
     * finishes.
     */
    private STLicenseWait stLicenseWait = new STLicenseWait() {
        @Override
        public void onWaitDown(STLicenseDown stLicenseDown) {
            // Only the first wait is handled; after a listener is attached, later calls do
            // nothing.
            if (ststickerList != null) {
                return;
            }
            LiveUserCamera.this.stLicenseDown = stLicenseDown;
            // Scans the shared list of download tasks for the sticker configuration task, rather
            // than starting a download here.
            ArrayList<DownloadTask> allDownTask = DownloadTask.allDownTask;
            Log.i(TAG, "waitDown:allDownTask=" + allDownTask.size());
            for (int i = 0; i < allDownTask.size(); i++) {

                DownloadTask downloadTask = allDownTask.get(i);
                if (downloadTask instanceof ConfigureTask) {
                    ConfigureTask configureTask = (ConfigureTask) downloadTask;
                    String taskName = configureTask.getTaskName();
                    Log.i(TAG, "waitDown:taskName=" + taskName);

                    if ("ststicker".equals(taskName)) {
                        LiveUserCamera.this.configureTask = configureTask;
                        // The listener holds this camera only through a weak reference, so a
                        // pending download does not keep a destroyed camera alive.
                        ststickerList = new StstickerList(LiveUserCamera.this);
                        configureTask.addlistener(ststickerList);
                    }
                }
            }
        }
    };

    /**
     * Parsed from the user id in init; an id that is not a number becomes 0.
     */
    private long stuid;
    /**
     * Holds "0" while at least one video stream for uid 0 is active; it never holds duplicates.
     */
    ArrayList<String> users = new ArrayList<>();
    /**
     * One entry per active stream hash code for uid 0. For example, starts with hash codes 11 and
     * 22 add "11" and "22", and the camera closes only after both have been stopped.
     */
    ArrayList<String> userHashCode = new ArrayList<>();
    /**
     * Reacts to RTC video start and stop events; only uid 0, the local user, drives the camera.
     */
    UserCallBack userCallBack = new UserCallBack() {
        @Override
        public void onStart(long uid, int status, long hashCode) {
            String mode = roomProvider.getDataStorage().getRoomData().getMode();
            dlLoggerToDebug.d("onStart:uid=" + uid + ",statue=" + status + ",mode=" + mode);
            // In training mode, start events are ignored; onStop does not check the mode.
            if (LiveBussUtil.isInTraningMode(mode)) {
                XesLog.dt(TAG, "当前是辅导，不处理相机消息");
                return;
            }
            if (0 == uid) {
                userHashCode.add(hashCode + "");
                // Only the first start opens the camera; later starts just record their hash code.
                // A failed open resets the flag so a later start or resume can try again.
                if (!users.contains("0")) {
                    users.add("0");
                    try {
                        openCamera();
                    } catch (Exception e) {
                        openCamera = false;
                        XrsCrashReport.postCatchedException(e);
                    }
                }
            }
        }

        @Override
        public void onStop(long uid, long hashcode) {
            // Stop events are not filtered by mode, so a stream started earlier can still close
            // the camera.
            String mode = roomProvider.getDataStorage().getRoomData().getMode();
            dlLoggerToDebug.d("onStop:uid=" + uid + ",openCamera=" + openCamera + ",hashCode=" + hashcode + ",mode=" + mode);
            if (0 == uid) {
                userHashCode.remove(hashcode + "");
                // Closes only when no stream hash codes remain. With "11" and "22" recorded,
                // stopping 11 leaves "22" and the camera stays open.
                if (userHashCode.isEmpty()) {
                    if (users.contains("0")) {
                        users.remove("0");
                    }
                    if ((users.isEmpty() && openCamera)) {
                        closeCamera();
                    }
                }
            }
        }

        // Window size changes are ignored; the preview layout does not depend on them.
        @Override
        public void onWindow(long uid, int napi_width, int napi_height, int nwindow_width, int nwindow_height) {
        }
    };

    /**
     * 初始化
     * 初始化数据管理类
     *
     * @param context
     * @param roomProvider
     * @param basePluginDriver
     */
    public void init(final FragmentActivity context, ILiveRoomProvider roomProvider, BaseLivePluginDriver basePluginDriver) {
        // The order is required: addView creates mCameraTextureView before initCamera hands it to
        // the request builder, and the event observers are registered only after the manager
        // exists.
        ContextManager.initContext(context.getApplication());
        this.activity = context;
        this.roomProvider = roomProvider;
        dlLoggerToDebug = new DLLoggerToDebug(roomProvider.getDLLogger(), TAG);
        stuid = XesConvertUtils.tryParseInt(roomProvider.getDataStorage().getUserInfo().getId(), 0);
        //初始化底层库 调用管理类设置参数
        PreviewEngine.from(context).setCameraRatio(AspectRatio.RATIO_4_3).showFacePoints(false).showFps(true).backCamera(false);

        // Must run before initCamera, which passes mCameraTextureView to the camera request.
        addView(basePluginDriver);
        //初始化底层库初始化
        initCamera();
        PluginEventBus.register(basePluginDriver, "my_video_open", videoObserver);
        PluginEventBus.register(basePluginDriver, "my_sticker_open", stickerObserver);
        PluginEventBus.register(basePluginDriver, "device_occupy_event", deviceOccupyObserver);
        //监听相机可用状态
        CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        // The availability callback is registered on the main looper; a registration error is
        // swallowed, but the callback object stays set and is still queried and unregistered
        // later.
        if (cameraManager != null) {
            cameraManagerAvailability = new CameraManagerAvailability(roomProvider);
            try {
                cameraManager.registerAvailabilityCallback(cameraManagerAvailability, new Handler(Looper.getMainLooper()));
            } catch (Exception e) {
            }
        }
        // Posted to the main thread. After the callback is registered, the first existing video
        // event for uid 0 is replayed through onStart, so a stream that began before registration
        // still opens the camera.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                RtcCutVideo.getInstance().addCall(userCallBack);
                ArrayList<VideoEvent> videoEvents = RtcCutVideo.getInstance().getVideoEvents(0);
                if (!videoEvents.isEmpty()) {
                    VideoEvent videoEvent = videoEvents.get(0);
                    userCallBack.onStart(videoEvent.getUid(), videoEvent.getStatus(), videoEvent.getHashCode());
                }
            }
        });
    }

    /**
     * 初始化底层库初始化
     */
    private void initCamera() {
        //相机请求参数
        cameraRequest = new CameraFaceRequest.Builder()
                .setTextureView(mCameraTextureView)
                //相机参数相关
                .setFacing(0)
                .setFaceSticker(hasFaceSticker)//脸模信息
                .setNoPreView(true)
                .setPreviewRatio(com.garrora.recording.view.AspectRatio.of(16, 9))
                .setTargetHeight(240)
                .setTargetWidth(320)
                .build();

        // Initializes the library context again, this time with the application context cast to
        // Application, before the singleton manager is fetched.
        ContextManager.initContext((Application) activity.getApplicationContext());
        //获取管理类
        talFaceRecordingManager = TalFaceRecordingManager.getInstance(activity.getApplication());
        //请求相机
        talFaceRecordingManager.requestCamera(cameraRequest);
        //设置相机创建回调
        LiveCameraCreate create = new LiveCameraCreate(activity, roomProvider.getDLLogger());
        // Installs a creation callback bound to this activity and the room logger; destory clears
        // it by setting null.
        talFaceRecordingManager.setCameraCreate(create);
    }

    /**
     * 设置接口回调
     */
    public void setCameraCall(CameraCall cameraCall) {
        // Requires init to have run, since the listener is added to talFaceRecordingManager, which
        // init creates.
        this.cameraCall = cameraCall;
        // The listener is created once per call; calling this twice adds a second listener, and
        // only the last one is removed in destory.
        liveVideoReceiveListener = cameraCall.createVideoReceiveListener();
        talFaceRecordingManager.addVideoReceiveListener(liveVideoReceiveListener);
    }

    /**
     * 视频图片异步上传
     */
    private void asyncUpload(String filePath, final ArrayList<String> stickerList) {
        // Upload type 2 goes to the test directory in debug builds and to the photo directory
        // otherwise.
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(filePath);
        cloudUploadEntity.setType(2);
        cloudUploadEntity.setCloudPath(AppConfig.DEBUG ? CloudDir.CLOUD_TEST : CloudDir.PHOTO_ANSWER);
        XesCloudUploadBusiness xesCo = new XesCloudUploadBusiness(
                com.evrirex.lib.framework.are.ContextManager.getContext());
        xesCo.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult cloudResult, int progress) {
            }

            @Override
            public void onSuccess(XesCloudResult cloudResult) {
                // Only the first uploaded entry's URL is passed to the sticker log, together with
                // the sticker names captured when the image was taken.
                List<CloudUploadEntity> uploads = cloudResult.getHttpPathList();
                XesLog.dt(TAG, "asyncUpload:onSuccess:size=" + uploads.size());
                if (!uploads.isEmpty()) {
                    CloudUploadEntity cloudUploadEntity = uploads.get(0);
                    if (AppConfig.DEBUG) {
                        XesLog.dt(TAG, "asyncUpload:onSuccess:http=" + cloudUploadEntity.getHttpFilePath());
                    }
                    STStickerLog.bitmapLog("LiveUserCamera", cloudUploadEntity.getHttpFilePath(), stickerList);
                }
            }

            @Override
            public void onError(XesCloudResult cloudResult) {
                // Upload failures are logged only in debug builds and are not retried.
                if (AppConfig.DEBUG) {
                    XesLog.dt(TAG, "asyncUpload:onError:msg=" + cloudResult.getErrorCode() + "," + cloudResult.getErrorMsg());
                }
            }
        });
    }

    /**
     * 添加摄像头视图
     *
     * @param basePluginDriver
     */
    private void addView(BaseLivePluginDriver basePluginDriver) {
        // Builds the texture view inside a measuring frame layout; the frame is what
        // getCameraTextureView returns, and its measure callback is left empty.
        mCameraTextureView = new CameraTextureView(activity);
        mCameraTextureView.setId(R.id.ctv_livebusiness_video_me);
        mCameraTextureView.setHasGesture(false);
        cameraMeasureFrameLayout = new CameraMeasureFrameLayout(activity);
        cameraMeasureFrameLayout.setId(R.id.cfl_livebusiness_video_me);
        cameraMeasureFrameLayout.addView(mCameraTextureView);
        cameraMeasureFrameLayout.setOnMeasureListener(new CameraMeasureFrameLayout.OnMeasureListener() {

            @Override
            public void onMeasure(int width, int height) {
            }
        });
        // Rounded corners (radius dp_7) are clipped via the outline API, which exists only from
        // API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCameraTextureView.setOutlineProvider(new RoundOutlineProvider(activity.getResources().getDimension(R.dimen.dp_7)));
            mCameraTextureView.setClipToOutline(true);
        }
        // Debug builds add a panel of sticker names at a 40px offset in the "live_video" region;
        // tapping a name loads that sticker immediately, whether or not the camera is open.
        if (AppConfig.DEBUG) {
            LinearLayout ll = new LinearLayout(activity);
            ll.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < mFaceModeList.size(); i++) {
                final String name = mFaceModeList.get(i);
                TextView textView = new TextView(activity);
                textView.setPadding(5, 5, 5, 5);
                textView.setText(name);
                ll.addView(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShangTangSticker shangTangSticker = new ShangTangSticker();
                        shangTangSticker.unzipPath = name + ".zip";
                        talFaceRecordingManager.changeResource(shangTangSticker);
                    }
                });
            }
            EmptyLivePluginView view = new EmptyLivePluginView(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 40;
            layoutParams.topMargin = 40;
            view.addView(ll, layoutParams);
            roomProvider.addView(basePluginDriver, view, "roll_speech", new LiveViewRegion("live_video"));
        }
    }

    /**
     * Delegates to the manager; openCamera separately applies the rotation reported by
     * AiFaceSupport when it is non-zero.
     */
    public void rotate() {
        talFaceRecordingManager.cameraRotate();
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        // No-op while the camera is already open or the page is in the background; onResume and
        // the unmute event call this again later.
        if (openCamera || !isFront) {
            return;
        }
        if ((null != cameraCall) && cameraCall.canOpen()) {
            // cameraOccupyClose is cleared only by closeCamera or by the occupy-released event, so
            // an occupied camera stays shut until one of those happens.
            if (cameraOccupyClose) {
                //相机被占用时不打开
                return;
            }
            // -1 means no RTC status was found; the value is used only in the log line. When a
            // status exists, its sticker state (non-zero means on) also switches face tracking.
            int videoState = -1;
            UserRTCStatus userRTCStatus = cameraCall.getUserRTCStatus(stuid);
            if (userRTCStatus != null) {
                videoState = userRTCStatus.getUserVideoState();
                setTrackFace(userRTCStatus.getUserStickerState() != 0);
            }
            // Availability is only read for logging; it does not block the open.
            boolean avai = false;
            if (cameraManagerAvailability != null) {
                avai = cameraManagerAvailability.isCameraAvailable();
            }
            int rotate = AiFaceSupport.getRotate();
            dlLoggerToDebug.d("openCamera:videoState=" + videoState + ",thread=" + Thread.currentThread() + ",Avai=" + avai + ",rotate=" + rotate, XeslogLevel.LEVEL_DEBUG);
            // The flag is set before the manager opens the camera, so a close posted earlier sees
            // it and skips its close.
            openCamera = true;
            if (this.cameraCall != null) {
                this.cameraCall.onCameraOpen();
            }
            //打开相机
            talFaceRecordingManager.openCamera(activity);
            //贴纸回调
            talFaceRecordingManager.setStickerBitmap(stickerBitmap);
            //license等待
            talFaceRecordingManager.setStLicenseWait(stLicenseWait);
            // Callbacks and orientation handling are set again on every open, after the manager's
            // openCamera.
            setOrientationIntercept();

            if (rotate != 0) {
                talFaceRecordingManager.setCameraRotate(rotate);
            }
            // Reapplies the remembered face sticker. isLdc returns false, so the single-argument
            // form is used, and it applies the sticker because the flag is now true.
            if (continueName != null) {
                if (isLdc()) {
                    setContinueName(continueName, 0, DownloadFiler.getStickerDir() + "/", "openCamera");
                } else {
                    setContinueName(continueName);
                }
            }
            // The theme sticker is reapplied as type 1 from the sticker download directory.
            if (!TextUtils.isEmpty(themeStickerName)) {
                setContinueName(themeStickerName, 1, DownloadFiler.getStickerDir() + "/", "openCamera");
            }
        }
    }

    /**
     * Turns on an orientation override only when the remote "cameraOri" config, a JSON array of
     * device names, contains this device's name with spaces replaced by underscores. A missing or
     * unparsable config leaves the default orientation handling.
     */
    private void setOrientationIntercept() {
        boolean userCameraOri = false;
        String cameraOri = PzcenterBll.getInstance().getConfigure("cameraOri");
        if (cameraOri != null) {
            try {
                JSONArray oris = new JSONArray(cameraOri);
                String deviceName = DeviceInfo.getDeviceName().replace(" ", "_");
                for (int i = 0; i < oris.length(); i++) {
                    if (oris.getString(i).equals(deviceName)) {
                        userCameraOri = true;
                        break;
                    }
                }
                XesLog.dt(TAG, "talOpenCamera:deviceName=" + deviceName + ",cameraOri=" + cameraOri + ",userOri=" + userCameraOri);
            } catch (Exception e) {
            }
        }
        if (userCameraOri) {
            talFaceRecordingManager.setOrientationIntercept(new OrientationIntercept() {

                @Override
                public int onOrientationChanged(int orientation) {
                    // Sensor angles 0 through 30 are reported as 270; for example, 15 becomes 270
                    // while 31 passes through unchanged.
                    if (orientation >= 0 && orientation <= 30) {
                        return 270;
                    }
                    return orientation;
                }

                @Override
                public int onRotation(int rotation) {
                    // A rotation of 0 is reported as 90; any other value passes through.
                    if (rotation == 0) {
                        rotation = 90;
                    }
                    return rotation;
                }

            });
        }
    }

    /**
     * Returns false, so openCamera and the single-argument setContinueName take the plain name +
     * ".zip" path.
     */
    public boolean isLdc() {
        return false;
    }

    // 人脸跟随重新开启时，重新设置当前贴纸
    public void setTrackFace(boolean trackFace) {
        // Updates both the stored request and the running manager. Turning tracking on reapplies
        // the current face sticker, which does nothing if no sticker name has been set yet.
        this.trackFace = trackFace;
        cameraRequest.setFacesticker(trackFace);
        talFaceRecordingManager.openFacesticker(trackFace);
        if (trackFace) {
            setContinueName(continueName);
        }
    }

    /**
     * Returns the measuring frame that wraps the texture view, which is the view callers add to
     * their layout.
     */
    public View getCameraTextureView() {
        return cameraMeasureFrameLayout;
    }

    /**
     * The manager is closed directly before reopening, so the camera is reset even if the
     * openCamera flag was still true; openCamera still returns early when that flag is set.
     */
    public void onResume() {
        isFront = true;
        talFaceRecordingManager.closeCamera();
        openCamera();
    }

    /**
     * Clearing isFront first makes any open attempt while paused return early until onResume.
     */
    public void onPause() {
        isFront = false;
        closeCamera();
    }

    /**
     * The flag is cleared at once, but the real close is posted. If openCamera runs before the
     * post executes, the close is skipped and the reopened camera keeps running. Clearing
     * cameraOccupyClose lets the next open proceed.
     */
    public void closeCamera() {
        XesLog.dt(TAG, "closeCamera:openCamera=" + openCamera);
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!openCamera) {
                    talFaceRecordingManager.closeCamera();
                }
            }
        });
        openCamera = false;
        cameraOccupyClose = false;
    }

    /**
     * Closes first, then detaches every listener and callback from the manager, the event bus, the
     * RTC source and the camera service. The closing post can still run after the manager has been
     * destroyed.
     */
    public void destory() {
        closeCamera();
        if (cameraCall != null) {
            cameraCall.destory();
        }
        talFaceRecordingManager.removeVideoReceiveListener(liveVideoReceiveListener);
        talFaceRecordingManager.setCameraCreate(null);
        talFaceRecordingManager.destory();
        PluginEventBus.unregister("my_video_open", videoObserver);
        PluginEventBus.unregister("my_sticker_open", stickerObserver);
        PluginEventBus.unregister("device_occupy_event", deviceOccupyObserver);
        RtcCutVideo.getInstance().removeCall(userCallBack);
        CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null) {
            if (cameraManagerAvailability != null) {
                cameraManager.unregisterAvailabilityCallback(cameraManagerAvailability);
            }
        }
        talFaceRecordingManager.setStickerBitmap(null);
        talFaceRecordingManager.setStLicenseWait(null);
        // The sticker listener exists only if a license wait found the download task.
        if (configureTask != null && ststickerList != null) {
            configureTask.removelistener(ststickerList);
        }
    }

    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * Frame and shared-context callbacks from the presenter interface are not used; frames reach
     * cameraCall through the video receive listener instead.
     */
    @Override
    public void onRecordFrameAvailable(int currentTexture, long timestamp) {

    }

    @Override
    public void onBindSharedContext(EGLContext eglContext) {

    }


    /**
     * Always remembers a non-empty name for openCamera and setTrackFace to reapply, but sends it
     * to the manager only while the camera is open. An empty name leaves the previous sticker
     * unchanged.
     */
    public void setContinueName(String continueName) {
        if (XesStringUtils.isEmpty(continueName)) {
            return;
        }
        this.continueName = continueName;
        dlLoggerToDebug.d("setContinueName:openCamera=" + openCamera + ",continueName=" + continueName + ",trackFace=" + trackFace);
        if (openCamera) {
            ShangTangSticker sticker = new ShangTangSticker();
            sticker.unzipPath = continueName + ".zip";
            if (isLdc()) {
                sticker.unzipPath = LdcStickerSourceBll.getMd5Name(continueName) + ".zip";
            }
            if (isLdc()) {
                sticker.fullPath = DownloadFiler.getStickerDir() + "/";
            }
            talFaceRecordingManager.changeResource(sticker);
        }
    }

    /**
     * 设置贴纸
     *
     * @param continueName 贴纸id
     * @param type         贴纸类型 0人脸贴纸，1主题贴纸
     */
    public void setContinueName(final String continueName, final int type, String path, final String from) {
        // "-1" is treated like an empty name and ignored, so it neither replaces the stored
        // sticker nor reaches the manager.
        if (XesStringUtils.isEmpty(continueName) || "-1".equals(continueName)) {
            return;
        }
        // Type 1 updates the theme sticker slot; any other type updates the face sticker slot that
        // setTrackFace reapplies.
        if (type == 1) {
            this.themeStickerName = continueName;
        } else {
            this.continueName = continueName;
        }
        dlLoggerToDebug.d("setContinueName:openCamera=" + openCamera + ",continueName=" + continueName + ",trackFace=" + trackFace + ",type=" + type + ",from=" + from);
        if (openCamera) {
            ShangTangSticker sticker = new ShangTangSticker();
            // Unlike the single-argument form, the archive name always comes from
            // LdcStickerSourceBll.getMd5Name, and the caller's directory is passed through as
            // fullPath.
            sticker.unzipPath = LdcStickerSourceBll.getMd5Name(continueName) + ".zip";
            sticker.type = type;
            sticker.fullPath = path;
            // The load result is only logged, including whether the resolved file exists; failures
            // are not retried.
            sticker.listener = new StickerListener() {
                @Override
                public void onAdd(ShangTangSticker shangTangSticker, String path, int error) {
                    dlLoggerToDebug.d("setContinueName:onAdd:continueName=" + continueName + ",res="
                            + error + ",path=" + new File(path).exists() + "," + path + ",type=" + type + ",from=" + from);
                }
            };
            talFaceRecordingManager.changeResource(sticker);
        }
    }


    private final Observer<PluginEventData> videoObserver = new Observer<PluginEventData>() {
        @Override
        public void onChanged(PluginEventData pluginEventData) {
            // Only type 1 events act; a mute closes an open camera and an unmute opens a closed
            // one, and other combinations change nothing.
            int type = pluginEventData.getInt("type");
            boolean b = pluginEventData.getBoolean("mute");
            dlLoggerToDebug.d("videoObserver:type=" + type + ",mute=" + b);
            if (1 == type) {
                // 视频静音时关闭相机，取消静音时打开相机
                if (openCamera && b) {// 关闭相机
                    closeCamera();
                } else if (!openCamera && !b) {
                    openCamera();
                }
            }
        }
    };
    private final Observer<PluginEventData> stickerObserver = new Observer<PluginEventData>() {
        @Override
        public void onChanged(PluginEventData pluginEventData) {
            boolean b = pluginEventData.getBoolean("status");
            dlLoggerToDebug.d("stickerObserver:status=" + b);
            // The status directly drives face tracking; true also reapplies the current face
            // sticker.
            setTrackFace(b);
        }
    };
    private final Observer<PluginEventData> deviceOccupyObserver = new Observer<PluginEventData>() {
        @Override
        public void onChanged(PluginEventData pluginEventData) {
            boolean cameraOccupy = pluginEventData.getBoolean("cameraOccupy");
            if (cameraOccupy) {
                dlLoggerToDebug.d("deviceOccupyObserver:cameraOccupy=true,openCamera=" + openCamera);
                // This does not call closeCamera, because closeCamera would reset
                // cameraOccupyClose. Instead, the flag stays set to block openCamera, and the same
                // deferred close is posted.
                cameraOccupyClose = true;
                if (openCamera) {
                    LiveMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!openCamera) {
                                talFaceRecordingManager.closeCamera();
                            }
                        }
                    });
                    openCamera = false;
                }
            } else {
                // 相机被占用后释放，重新打开摄像头
                dlLoggerToDebug.d("deviceOccupyObserver:cameraOccupy=false,close=" + cameraOccupyClose);
                // Reopens only if this class had marked the camera as occupied, so a release event
                // without a prior occupy event has no effect.
                if (cameraOccupyClose) {
                    cameraOccupyClose = false;
                    openCamera();
                }
            }
        }
    };

    /**
     * Static with a weak reference, so the download task's listener list does not keep the camera
     * object alive.
     */
    static class StstickerList implements DownTaskListener {
        String TAG = "StstickerList";
        WeakReference<LiveUserCamera> liveUserCameraWeakReference;

        StstickerList(LiveUserCamera liveUserCamera) {
            liveUserCameraWeakReference = new WeakReference<>(liveUserCamera);
        }

        @Override
        public void onProgress(int progress, long hasDown) {
        }

        @Override
        public void onSuccess(DownloadTask downloadTask) {
            Log.d(TAG, "onSuccess");
            LiveUserCamera userCamera = liveUserCameraWeakReference.get();
            if (userCamera != null) {
                // On download success, resumes the library's license wait only if the camera still
                // exists and a wait was recorded.
                if (userCamera.stLicenseDown != null) {
                    userCamera.stLicenseDown.onDown();
                }
            }
        }

        @Override
        public void onFail(String msg) {
            // Failures are only logged; the stored license wait is never signalled in this case.
            Log.e(TAG, "onFail:msg=" + msg);
        }
    }

}

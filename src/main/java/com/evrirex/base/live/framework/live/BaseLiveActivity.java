/*
 * Serves as the abstract host screen for a live class: it keeps the window full screen, parses the
 * room data from the launch intent, and hands views, lifecycle observers, key and touch events and
 * configuration changes to plugins and a subclass-built BaseLiveController. onCreate fixes the
 * order: preInit fills mLiveRoomData, then the layout is set, then the subclass hooks run
 * (initViews, initController, initLiveProcessCallbacks, initData), and then audio focus is
 * requested. It also turns sensor angles into landscape rotations, relays Unity bridge callbacks
 * as broadcasts or EventBus progress beans, and decides whether the English speech engine starts.
 * onDestroy undoes the shared state set up here.
 */
package com.evrirex.base.live.framework.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtilR;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.http.bean.ModuleConfig;
import com.evrirex.base.live.framework.http.response.InitModuleEntity;
import com.evrirex.base.live.framework.interfaces.ILiveActivityProvider;
import com.evrirex.base.live.framework.live.bean.DownloadStatusLoadingBean;
import com.evrirex.base.live.framework.live.bean.LiveRoomData;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.callback.InitmoduleRetryCallback;
import com.evrirex.base.live.framework.live.controller.BaseLiveController;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.live.datastorage.LiveHttpHeader;
import com.evrirex.base.live.framework.live.log.EnterLiveRoomController;
import com.evrirex.base.live.framework.liveLog.LiveLogBill;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.base.live.framework.utils.LivePluginLevelUtil;
import com.evrirex.base.liveframework.R;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseViewModel;
import com.evrirex.common.base.BaseVmActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.speechonlinerecognizer.SpeechonlinerecognizerUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.test.AutoLiveTestCommon;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.common.ziplog.UploadLogEvent;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.monitor.xcrash.XCrashModule;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.unifylog.UnifyLogEntity;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AppAudioFocusChangeListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoOnAudioFocusChangeListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoOnAudioGain;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.unitybridge.bean.DownloadStatusBean;
import com.evrirex.unitybridge.bean.ResourceImporterStatusBean;
import com.evrirex.unitybridge.bridge.UnityApiBridge;
import com.evrirex.unitybridge.callback.UnityCallBack;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * @describe 基类
 */
public abstract class BaseLiveActivity<VM extends BaseViewModel> extends BaseVmActivity<VM> implements ILiveActivityProvider, VideoOnAudioGain, Observer<PluginEventData> {
    private static final String TAG = "BaseLiveActivity";
    /**
     * Created lazily by startRequestAudioFocus and used again by destroyAudioListener to give
     * focus back.
     */
    private AudioManager audioManager;
    /**
     * Per-activity focus listener; it is registered with the shared app listener once, paused in
     * onPause, resumed in onResume and destroyed in destroyAudioListener.
     */
    private VideoOnAudioFocusChangeListener audioFocusChangeListener;
    /**
     * Shared instance that is handed to AudioManager as the real focus callback; the per-activity
     * listener hangs off it.
     */
    private AppAudioFocusChangeListener appAudioFocusChangeListener;
    /**
     * Built only on API levels above O; abandonAudioFocusRequest needs this same object later to
     * release focus.
     */
    private AudioFocusRequest mAudioFocusRequest;


    /**
     * Returned by the subclass's initController in onCreate; the lifecycle, key, touch and result
     * overrides below use it from then on.
     */
    protected BaseLiveController mLiveController;
    /**
     * Parsed from the "liveParams" intent extra in preInit; it is null when the extra is missing
     * or cannot be parsed.
     */
    protected LiveRoomData mLiveRoomData;

    /**
     * 打点日志控制器
     */
    protected EnterLiveRoomController mEnterLiveRoomController;


    /**
     * 是否是横屏
     */
    private boolean mIsLand;
    /**
     * 是否旋转屏幕
     */
    private boolean mIsAutoOrientation = true;
    /**
     * 自动旋转是否打开
     */
    private boolean isCanChangeOrientation = true;
    /**
     * 根布局
     */
    protected ViewGroup mRootView;
    /**
     * When set, it gets the first chance at every orientation request, including the ones the
     * sensor listener makes.
     */
    protected RequestedOrientationListener mRequestedOrientationListener;
    private OrientationEventListener mOrientationEventListener;
    /**
     * The four direction constants record which way the screen is currently forced; only UP, LEFT
     * and RIGHT are ever assigned in this class.
     */
    protected static final int DIRECTION_UP = 0;//默认竖屏
    protected static final int DIRECTION_LEFT = 1;//左横屏
    protected static final int DIRECTION_RIGHT = 2;//右横屏
    protected static final int DIRECTION_DOWN = 3;//倒立
    /**
     * Set to DIRECTION_RIGHT in onCreate if the activity starts in landscape, so the sensor
     * listener does not ask again for the orientation it already has.
     */
    protected int mDirection = DIRECTION_UP; // 默认竖屏
    /**
     * 音频焦点
     */
    private int requestAudioFocusResult = -1;

    /**
     * Read from the "oldLive" intent extra, 0 when absent; subclasses read it.
     */
    protected int oldLive;
    /**
     * At most one download error dialog is kept; showConfirmDialog cancels the old one before it
     * builds another.
     */
    private ConfirmAlertDialog dialog;
    /**
     * Last message text built from a download status; it is stored in a field and then passed on.
     */
    private String content;
    /**
     * One bean is reused and posted again for each progress update, so EventBus subscribers
     * receive the same instance each time with new fields.
     */
    private DownloadStatusLoadingBean downloadStatusLoadingBean;
    /**
     * Guards didLoadComplete so its broadcast goes out once per Unity start; start() clears it.
     */
    private boolean isDidLoadComplete;
    /**
     * Allows exactly one automatic retry in onInitModeFail; nothing shown here resets it.
     */
    protected boolean initModeRetried = false;
    /**
     * Step label such as "(2/3)" copied into progress beans; it keeps its last value when a later
     * import status has another index.
     */
    String resouceContent = "";

    /**
     * unity 回调
     */
    UnityCallBack unityCallBack = new UnityCallBack() {
        @Override
        public void start(int index, String api, String data) {
            // A new Unity start allows the next didLoadComplete to be broadcast again.
            isDidLoadComplete = false;
        }

        @Override
        public void closeUnityStart(int index, String api, String data) {
            sendBroadcast(api, data);
        }

        @Override
        public void closeUnity(int index, String api, String data) {
            sendBroadcast(api, data);
        }

        @Override
        public void updateDownloadStatus(DownloadStatusBean downloadStatusBean) {
            getDownloadStatus(downloadStatusBean);
        }

        @Override
        public void unityResimporterStatus(ResourceImporterStatusBean resourceImporterStatusBean) {
            // Index 1 and 2 map to the second and third of three steps; any other index leaves the
            // earlier label in place.
            if (resourceImporterStatusBean != null) {
                if (resourceImporterStatusBean.resouceIndex == 1) {
                    resouceContent = "(2/3)";
                } else if (resourceImporterStatusBean.resouceIndex == 2) {
                    resouceContent = "(3/3)";
                }
                switch (resourceImporterStatusBean.step) {
                    case 1:
                        // Step 1 starts an import phase: it reuses or creates the shared bean and
                        // resets progress to 0.
                        downloadStatusLoadingBean = downloadStatusLoadingBean == null ? new DownloadStatusLoadingBean() : downloadStatusLoadingBean;
                        downloadStatusLoadingBean.title = resourceImporterStatusBean.msg;
                        downloadStatusLoadingBean.progress = 0;
                        downloadStatusLoadingBean.resouceContent = resouceContent;
                        EventBus.getDefault().post(downloadStatusLoadingBean);
                        break;
                    case 2:
                        // Byte percentage only goes into the content text. For example 30 of 120
                        // bytes gives 25.0, cast to 25; with a total of 0 the float division gives
                        // NaN or Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                        float f = resourceImporterStatusBean.currentDownloadBytes / (float) resourceImporterStatusBean.totalDownloadBytes * 100;

                        int resultCurrentProgress = (int) f;
                        content = "资源加载:" + resultCurrentProgress + "% (" + resourceImporterStatusBean.currentDownloadCount + "/" + resourceImporterStatusBean.totalDownloadCount + ")";

                        // The bar is driven by file count, not bytes: 3 of 12 files gives 25. The
                        // title still comes from the Unity message, not from content.
                        float floatCurrentRatio = resourceImporterStatusBean.currentDownloadCount / (float) resourceImporterStatusBean.totalDownloadCount * 100;

                        int resultCurrentRatio = (int) floatCurrentRatio;
                        downloadStatusLoadingBean = downloadStatusLoadingBean == null ? new DownloadStatusLoadingBean() : downloadStatusLoadingBean;
                        downloadStatusLoadingBean.title = resourceImporterStatusBean.msg;
                        downloadStatusLoadingBean.progress = resultCurrentRatio;
                        downloadStatusLoadingBean.resouceContent = resouceContent;
                        EventBus.getDefault().post(downloadStatusLoadingBean);
                        break;

                    case 3:
                        //3是更新结束
                        downloadStatusLoadingBean = downloadStatusLoadingBean == null ? new DownloadStatusLoadingBean() : downloadStatusLoadingBean;
                        downloadStatusLoadingBean.title = resourceImporterStatusBean.msg;
                        // Forces the bar to full so the loading view shows completion whatever the
                        // last count was.
                        downloadStatusLoadingBean.progress = 100;
                        downloadStatusLoadingBean.resouceContent = resouceContent;
                        EventBus.getDefault().post(downloadStatusLoadingBean);

                        break;
                    case 100:
                        // Step 100 ends the screen: it shows the Unity message as a top toast and
                        // then closes the activity.
                        XesToastUtils.showTopToast(resourceImporterStatusBean.msg, true);

                        finish();

                        break;
                }
            }
        }

        @Override
        public void updateKibanaLog(int index, String api, String data) {
            sendBroadcast(api, data);
        }

        @Override
        public void updateHuatuoLog(int index, String api, String data) {
            sendBroadcast(api, data);
        }

        @Override
        public void didLoadComplete(int index, String api, String data) {
            // Drops repeated load-complete notices until start() clears the flag, so receivers see
            // one broadcast per load.
            if (isDidLoadComplete) {
                return;
            }
            sendBroadcast(api, data);
            isDidLoadComplete = true;

        }

        @Override
        public void commonBridgeUnity(int index, String api, String data) {
            sendBroadcast(api, data);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window feature and full-screen flags are set before super.onCreate and setContentView,
        // because requestWindowFeature only works before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        //获取初始屏幕方向
        mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (mIsLand) {
            mDirection = DIRECTION_RIGHT;
        }
        // Subscribes onChanged to the "player_notice" channel; onDestroy unregisters it.
        PluginEventBus.register(this, "player_notice", this);
        setOrientationEvent();
        preInit();
        setContentView(getInflateView());
        // On API 30 and up, the decor is laid out behind system bars and both the navigation and
        // status bars are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION//隐藏Navigation Bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN//隐藏状态栏
            );
        }
        updateDeviceType();
        // Gets the shared log controller before views and controller exist, so subclass logging in
        // initLogControl can start first.
        initLogController(savedInstanceState);
        initViews();
        // The controller is created after initViews, so a subclass controller can rely on the
        // views being ready.
        mLiveController = initController();
        initLiveProcessCallbacks();
        initData();
        // Binds the live log to this room's plan id before the log is opened.
        LiveLogBill.getInstance().setLiveId(mLiveRoomData.getPlanId());
        LiveLogBill.getInstance().openLiveLog();
        //启动音频监听
        startRequestAudioFocus();
    }

    /**
     * 平板设备时更新日志机型并记录设备模式
     */
    private void updateDeviceType() {
        // On a tablet the unified system log reports "Pad" as device model and a device-mode flag
        // is saved; phones leave both unchanged.
        boolean isPad = XesDeviceInfoUtils.isPad(BaseApplication.getContext());
        UnifyLogEntity.SysLog sysLog = UnifyLog.getSyslog();
        if (sysLog != null) {
            if (isPad) {
                sysLog.deviceModel = "Pad";
            }
        }
        if (isPad) {
            ShareDataManager.getInstance().put("app_device_mode", true, 2, true);
        }
    }

    /**
     * 增加音频焦点处理
     */
    public void startRequestAudioFocus() {
        // Every object is created lazily, so a second call only requests focus again.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        if (audioFocusChangeListener == null) {
            audioFocusChangeListener = new VideoOnAudioFocusChangeListener(this);
        }
        // Checking the shared listener for null here means the per-activity listener is added to
        // it once, however often this method runs.
        if (appAudioFocusChangeListener == null) {
            appAudioFocusChangeListener = AppAudioFocusChangeListener.getInstance();
            appAudioFocusChangeListener.addOnAudioFocusChangeListener(audioFocusChangeListener);
        }
        request();
    }

    /**
     * Returns the focus result or -1 when no request was made. It skips the request once focus is
     * held; the framework gives the granted result the same value as AUDIOFOCUS_GAIN, so a granted
     * request counts as held.
     */
    private int request() {
        if (audioManager != null && appAudioFocusChangeListener != null) {
            //已经获得焦点,就不需要再重复请求了
            if (requestAudioFocusResult == AudioManager.AUDIOFOCUS_GAIN) {
                return -1;
            }
            // API O itself still takes the legacy path; only levels above O build an
            // AudioFocusRequest.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                requestAudioFocusResult = audioManager.requestAudioFocus(appAudioFocusChangeListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                appAudioFocusChangeListener.setResult(requestAudioFocusResult);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                // Because delayed gain is allowed, the result may be a delayed answer instead of
                // granted, and the listener later receives the gain callback.
                mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(
                                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                                        .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                        .build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(appAudioFocusChangeListener)
                        .build();
                requestAudioFocusResult = audioManager.requestAudioFocus(mAudioFocusRequest);
                logger.d("request:requestAudioFocus:result2=" + requestAudioFocusResult);
                // The shared listener is told the raw result so it can tell whether focus was
                // actually obtained.
                appAudioFocusChangeListener.setResult(requestAudioFocusResult);
            }
            return requestAudioFocusResult;
        }
        return -1;
    }

    /**
     * Reads the system auto-rotate switch each time it is called; if the setting is missing, the
     * last known value is returned, true at first.
     */
    private boolean canChangeOrientation() {

        //获取当前手机自动旋转的设置状态 , 1 为开启 ， 0为关闭

        try {
            int isOpen = Settings.System.getInt(mContext.getContentResolver(),

                    Settings.System.ACCELEROMETER_ROTATION);

            // 1 为打开 ， 0 为关闭
            if (isOpen == 0) {

                isCanChangeOrientation = false;

            } else {

                isCanChangeOrientation = true;

            }

        } catch (Settings.SettingNotFoundException e) {

            e.printStackTrace();

        }

        return isCanChangeOrientation;
    }

    /**
     * 设置旋转事件监听
     */
    private void setOrientationEvent() {
        // Sensor angles are sorted into bands. 330–360 and 0–30 count as upright, 230–310 rotates
        // to landscape and 50–130 to reverse landscape; angles in the gaps between bands change
        // nothing, so small wobbles near a border do not flip the screen.
        mOrientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The upright band never rotates back to portrait: when auto orientation is on it
                // falls through with no action, and when it is off it returns.
                if (((orientation >= 0) && (orientation <= 30)) || (orientation <= 360 && orientation >= 330)) {
                    if (!mIsAutoOrientation) return;
                } else if (((orientation >= 230) && (orientation <= 310))) {
                    // With auto orientation off, a screen still in portrait stays there, but a
                    // screen already in landscape can still switch to the other landscape side.
                    if (!mIsAutoOrientation && mDirection == DIRECTION_UP) return;
                    // The direction check stops repeated requests while the device stays in the
                    // band; the system auto-rotate switch can also block the change. For example,
                    // at 270 degrees from DIRECTION_UP the screen becomes LANDSCAPE and mDirection
                    // becomes RIGHT.
                    if (mDirection != DIRECTION_RIGHT && canChangeOrientation()) {
                        mDirection = DIRECTION_RIGHT;
                        // Goes through the overridden setRequestedOrientation, so a registered
                        // RequestedOrientationListener can intercept sensor rotations too.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mIsLand = true;
                    }
                } else if (((orientation >= 50) && (orientation <= 130))) {
                    if (!mIsAutoOrientation && mDirection == DIRECTION_UP) return;
                    if (mDirection != DIRECTION_LEFT && canChangeOrientation()) {
                        mDirection = DIRECTION_LEFT;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        mIsLand = true;
                    }
                }
            }
        };
        // On devices without a usable sensor the listener is never enabled, and the screen only
        // rotates on explicit requests.
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
    }

    /**
     * 控制自动转屏
     *
     * @param mIsAutoOrientation
     */
    public void setmIsAutoOrientation(boolean mIsAutoOrientation) {
        // When false, the sensor cannot move a portrait screen into landscape; see
        // onOrientationChanged for how landscape screens still switch sides.
        this.mIsAutoOrientation = mIsAutoOrientation;
    }

    /**
     * 获取布局的子类实现
     *
     * @return
     */
    protected int getInflateView() {
        // Subclasses override this with their own layout; whatever they return must contain the
        // plugin container id used by addView.
        return R.layout.activity_base_live;
    }

    /**
     * 获取插件的view的容器
     *
     * @return
     */
    private int getPluginContainerId() {
        // addView looks up this view once and then caches it as mRootView.
        return R.id.live_root_constraintLayout;
    }

    /**
     * 直播数据
     *
     * @return
     */
    @Override
    public LiveRoomData getLiveRoomData() {
        return mLiveRoomData;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        // The controller sees key-up events first; the activity's default handling runs only when
        // the controller does not consume the event.
        if (mLiveController != null) {
            result = mLiveController.dispatchKeyEvent(event);
        }
        if (!result) {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        // Touch events go first to the controller, which can take a gesture before the views get
        // it; only unconsumed events reach normal dispatch.
        if (mLiveController != null) {
            result = mLiveController.dispatchTouchEvent(ev);
        }
        if (!result) {
            result = super.dispatchTouchEvent(ev);
        }
        return result;
    }

    /**
     * 预初始化：
     */
    protected void preInit() {
        // Leftover double-live headers from an earlier room are cleared before the new room's data
        // is parsed.
        if (LiveHttpHeader.doubleLiveHeaders != null) {
            LiveHttpHeader.doubleLiveHeaders.clear();
        }
        String liveParams = getIntent().getStringExtra("liveParams");
        mLiveRoomData = GsonUtils.fromJson(liveParams, LiveRoomData.class);
        oldLive = getIntent().getIntExtra("oldLive", 0);
        if (mLiveRoomData != null) {
            //做crash标记
            try {
                // Tags crash reports with room pattern and plan id; failures here are swallowed so
                // they cannot stop entry.
                CrashReport.putUserData(this, "live_pattern1", "" + mLiveRoomData.getPattern());
                CrashReport.putUserData(this, "live_id1", mLiveRoomData.getPlanId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The same key is written with 2 on entry and with 1 in onDestroy, so it records
            // whether this room's screen is currently open.
            ShareDataManager.getInstance().put("livebackupkey_" + mLiveRoomData.getPlanId(), 2, 1);
        }


        // An "autolivetest" extra of 1 marks an automated run: entry is recorded and the screen
        // closes itself after 10000 ms.
        boolean autoLiveTest = getIntent().getIntExtra("autolivetest", 0) == 1;

        if (autoLiveTest) {
            AutoLiveTestCommon.enterLive(mLiveRoomData.getPlanId(), mLiveRoomData.getPattern());
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AutoLiveTestCommon.liveFinish(mLiveRoomData.getPlanId(), mLiveRoomData.getPattern());
                    finish();
                }
            }, 10000);
        }
    }

    @Override
    public void addView(BaseLivePluginView view, int level, ConstraintLayout.LayoutParams lp,
            LiveViewRegion region) {
        // The container is found on first use, so plugins can be added only after setContentView
        // has run.
        if (mRootView == null) {
            int containerId = getPluginContainerId();
            mRootView = findViewById(containerId);
        }
        // The level utility picks the child index from the view's level, so views with higher
        // layers are drawn above lower ones whatever order plugins add them in.
        int index = LivePluginLevelUtil.getLevel(mRootView, level, view);
        mRootView.addView(view, index, lp);
    }

    /**
     * 直播过程监听加到宿主生命周期中
     *
     * @param observer
     */
    @Override
    public void addObserver(LifecycleObserver observer) {
        getLifecycle().addObserver(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        getLifecycle().removeObserver(observer);
    }

    @Override
    public Lifecycle getLifecycleOwner() {
        return getLifecycle();
    }

    @Override
    public void removeView(final View view) {
        // Removes only children of the plugin container. Off the main thread the removal is posted
        // to the main handler, because views may only be changed on the UI thread.
        if (view != null && view.getParent() != null && view.getParent().equals(mRootView)) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                mRootView.removeView(view);
            } else {
                LiveMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRootView.removeView(view);
                    }
                });
            }
        } else if (view != null) {
            // A view with some other parent is logged and reported as a caught exception; a view
            // without a parent is only logged.
            XesLog.et(TAG, "removeView:view=" + view + ",p=" + view.getParent());
            if (view.getParent() != null) {
                XrsCrashReport.postCatchedException(new Exception());
            }
        } else {
            XesLog.et(TAG, "removeView:view=null");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public ViewGroup getRootView() {
        return mRootView;
    }

    @Override
    public void onAudioGain(boolean granted) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwards focus changes to the controller, which onCreate has already set.
        mLiveController.onWindowFocusChanged(hasFocus);
    }

    /**
     * 设置屏幕方向
     *
     * @param requestedOrientation
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // If the listener returns true it has handled the request and the system call is skipped;
        // otherwise the orientation is applied normally.
        if (mRequestedOrientationListener != null) {
            if (mRequestedOrientationListener.setRequestedOrientation(requestedOrientation)) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The controller sees the new configuration before the base class handles it.
        mLiveController.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLiveController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Undoes preInit and onCreate: shared headers and crash tags are cleared, the sensor is
        // stopped, and the room key is marked closed.
        super.onDestroy();
        if (LiveHttpHeader.doubleLiveHeaders != null) {
            LiveHttpHeader.doubleLiveHeaders.clear();
        }
        XCrashModule.pattern = "";
        XCrashModule.planId = "";
        XCrashModule.lastIrc = "";

        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            KPSwitchConflictUtilR.destory(this);
        }
        if (mLiveRoomData != null) {
            ShareDataManager.getInstance().put("livebackupkey_" + mLiveRoomData.getPlanId(), 1, 1);
        }
        // Tells the Unity bridge singleton the host is gone, then posts an event that asks for a
        // log upload.
        UnityApiBridge.getInstance().onDestroy();
        //主动上传一次日志
        EventBus.getDefault().post(new UploadLogEvent());
        destroyAudioListener();
        // Unregisters from the player channel last, after the audio listener has been released.
        PluginEventBus.unregister("player_notice", this);
    }

    /**
     * 销毁音频监听
     */
    private void destroyAudioListener() {
        // Release follows the same version split as request(): the legacy call on O and below, the
        // saved AudioFocusRequest above O. The per-activity listener is destroyed in both cases.
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                if (appAudioFocusChangeListener != null) {
                    appAudioFocusChangeListener.removeOnAudioFocusChangeListener(audioFocusChangeListener);
                    audioManager.abandonAudioFocus(appAudioFocusChangeListener);
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                if (mAudioFocusRequest != null) {
                    if (appAudioFocusChangeListener != null) {
                        appAudioFocusChangeListener.removeOnAudioFocusChangeListener(audioFocusChangeListener);
                        audioManager.abandonAudioFocusRequest(mAudioFocusRequest);
                    }
                }
            }
            if (audioFocusChangeListener != null) {
                audioFocusChangeListener.destory();
            }
        }
    }


    protected abstract BaseLiveController initController();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initLiveProcessCallbacks();


    /**
     * Empty hook called from initLogController during onCreate, after mEnterLiveRoomController is
     * set.
     */
    protected void initLogControl(Bundle savedInstanceState) {
    }

    public void destroyLogController() {
        // Callers decide when logging ends; nothing in this class calls it.
        if (mEnterLiveRoomController != null) {
            mEnterLiveRoomController.onDestroy();
        }
    }

    /**
     * The first failure only triggers the callback's retry. Each later failure first lets the
     * controller run ground rules if shouldGroundRule allows it; when that does not handle it, a
     * dialog offers to stay or leave. The "show" event is logged either way.
     */
    protected void onInitModeFail(InitmoduleRetryCallback callback) {
        if (!initModeRetried) {
            initModeRetried = true;
            callback.onRetry();
        } else {
            // Short-circuit: runInitGroundRules is called only when a subclass enables ground
            // rules.
            boolean isGroundRule = shouldGroundRule() && mLiveController.runInitGroundRules();
            if (!isGroundRule) {
                ConfirmAlertDialog initDialog = new ConfirmAlertDialog(mContext, ContextManager.getApplication(), false, 1);
                initDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving the room closes this activity and then logs the choice with the
                        // plan id.
                        if (mContext != null && mContext instanceof Activity) {
                            finish();
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("logtype", "verify");
                        map.put("liveid", "" + mLiveController.getDataStorage().getPlanInfo().getId());
                        UmsAgentManager.umsAgentDebug(mContext, "live_module_fail", map);
                    }
                });
                initDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("logtype", "cancle");
                        map.put("liveid", "" + mLiveController.getDataStorage().getPlanInfo().getId());
                        UmsAgentManager.umsAgentDebug(mContext, "live_module_fail", map);
                    }
                });
                initDialog.setDarkStyle();
                initDialog.setCancelShowText("继续看课")
                        .setVerifyShowText("退出直播间")
                        .initInfo("部分功能初始化失败，无法使用，请退出重进", 2)
                        .showDialog();
            }
            // Raw map, because it mixes a boolean value with strings.
            Map map = new HashMap<>();
            map.put("logtype", "show");
            map.put("isGroundRule", isGroundRule);
            map.put("liveid", "" + mLiveController.getDataStorage().getPlanInfo().getId());
            UmsAgentManager.umsAgentDebug(mContext, "live_module_fail", map);

            UmsAgentManager.warningLog("livenew_initmodule_fail_dialog", "学习互动模块初始化失败");
        }
    }

    /**
     * Subclasses return true to let the controller try ground rules before the init failure dialog
     * appears.
     */
    protected boolean shouldGroundRule() {
        return false;
    }


    /**
     * Hook that lets outside code veto or take over orientation changes: returning true stops the
     * framework call.
     */
    public interface RequestedOrientationListener {
        boolean setRequestedOrientation(int requestedOrientation);
    }

    public void setRequestedOrientationListener(RequestedOrientationListener mRequestedOrientationListener) {
        this.mRequestedOrientationListener = mRequestedOrientationListener;
    }

    @Override
    public <T extends View> T findViewById4Activity(int id) {
        return findViewById(id);
    }

    private void initLogController(Bundle savedInstanceState) {
        mEnterLiveRoomController = EnterLiveRoomController.getInstance();
        initLogControl(savedInstanceState);
    }


    /**
     * 调用unity
     *
     * @param unityJson
     */
    public void unity_call_native(String unityJson) {
        // Every Unity call made from here reports back through unityCallBack.
        UnityApiBridge.getInstance().unity_call_native(unityJson, unityCallBack);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Unity and audio listener pause states follow the activity; a paused listener can then
        // ignore focus changes while the screen is in the background.
        UnityApiBridge.getInstance().onResume();
        if (audioFocusChangeListener != null) {
            audioFocusChangeListener.setPause(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UnityApiBridge.getInstance().onPause();
        if (audioFocusChangeListener != null) {
            audioFocusChangeListener.setPause(true);
        }
    }

    /**
     * 发广播
     *
     * @param action
     * @param data
     */
    private void sendBroadcast(String action, String data) {
        // The api name is the broadcast action, so receivers register for the specific Unity api
        // they care about; the payload goes in the "data" extra.
        Intent intent = new Intent(action);
        intent.putExtra("data", data);
        ContextManager.getContext().sendBroadcast(intent);
    }

    private void getDownloadStatus(DownloadStatusBean bean) {


        // Steps 1, 5, 6, 7 and 8 show an error dialog, with step 8 labeling the button for retry.
        // Step 3 reports found updates and answers Unity straight away. Steps 2 and 4 post
        // progress, and any other step is ignored.
        if (bean != null) {
            switch (bean.step) {
                case 1:
                    content = "初始化包失败!\r\n" + bean.msg;
                    showConfirmDialog(content, "", bean, false);
                    break;
                case 2:
                    // Step 2 resets the bar to 0 but keeps the current import step label.
                    downloadStatusLoadingBean = downloadStatusLoadingBean == null ? new DownloadStatusLoadingBean(bean.msg, 0) : downloadStatusLoadingBean;
                    downloadStatusLoadingBean.title = bean.msg;
                    downloadStatusLoadingBean.progress = 0;
                    downloadStatusLoadingBean.resouceContent = resouceContent;
                    EventBus.getDefault().post(downloadStatusLoadingBean);

                    break;
                case 3:
                    content = "发现更新文件,总数 " + bean.TotalCount + " 总量 " + bean.totalSizeMB + "MB";
                    showConfirmDialog(content, "", bean, true);
                    break;
                case 4:
                    // Sizes arrive as strings: "12.5" of "50" MB gives 25, and 3 of 12 files also
                    // gives a bar of 25. Text that does not parse as a number makes parseFloat
                    // throw.
                    float f = Float.parseFloat(bean.currentSizeMB) / Float.parseFloat(bean.totalSizeMB) * 100;

                    int resultCurrentProgress = (int) f;
                    content = "资源加载:" + resultCurrentProgress + "% (" + bean.CurrentDownloadCount + "/" + bean.TotalDownloadCount + ")";
                    float floatCurrentRatio = (float) bean.CurrentDownloadCount / (float) bean.TotalDownloadCount * 100;

                    int resultCurrentRatio = (int) floatCurrentRatio;
                    downloadStatusLoadingBean = downloadStatusLoadingBean == null ? new DownloadStatusLoadingBean(content, resultCurrentRatio) : downloadStatusLoadingBean;
                    downloadStatusLoadingBean.title = content;
                    downloadStatusLoadingBean.progress = resultCurrentRatio;
                    // A plain download is always shown as a single phase, unlike the three-phase
                    // import labels.
                    downloadStatusLoadingBean.resouceContent = "(1/1)";
                    EventBus.getDefault().post(downloadStatusLoadingBean);
                    break;
                case 5:
                    content = "更新版本失败,请检查网络状态.\r\n" + bean.msg;
                    showConfirmDialog(content, "", bean, false);
                    break;
                case 6:
                    content = "更新补丁清单失败,请检查网络状态.\r\n" + bean.msg;
                    showConfirmDialog(content, "", bean, false);
                    break;
                case 7:
                    content = "下载文件失败: " + bean.msg;
                    showConfirmDialog(content, "", bean, false);
                    break;
                case 8:
                    content = "获取远程版本失败\r\n" + bean.msg;
                    showConfirmDialog(content, "重试", bean, false);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * With vertion true there is no dialog: Unity gets the status back on the main thread at once
     * and any open dialog closes. Otherwise the old dialog is replaced, and the confirm button
     * sends the status back to Unity and dismisses.
     */
    private void showConfirmDialog(String content, String showContent, DownloadStatusBean bean, boolean vertion) {
        if (vertion) {
            AppMainHandler.post(() -> {
                UnityApiBridge.getInstance().downloadNativeCallUnity(bean.index, bean.api, bean.toString());
                if (dialog != null) {
                    dialog.cancelDialog();
                }
            });

        } else {
            if (dialog != null) {
                dialog.cancelDialog();
            }
            dialog = new ConfirmAlertDialog(mContext, null, false, 7);
            dialog.initInfo("", content);
            // An empty label falls back to "确认", so only callers that want other button text pass
            // it.
            if (!TextUtils.isEmpty(showContent)) {
                dialog.setVerifyShowText(showContent);
            } else {
                dialog.setVerifyShowText("确认");
            }
            dialog.setVerifyBtnListener(view -> {
                AppMainHandler.post(() -> {
                    // The same bean is sent back with its index and api so Unity can match the
                    // reply to its request.
                    UnityApiBridge.getInstance().downloadNativeCallUnity(bean.index, bean.api, bean.toString());
                    dialog.cancelDialog();
                });

            });
            dialog.showDialog(false,false);

        }
    }

    /**
     * 初始化英语听读评测
     */
    protected void initStEngine(DataStorage mDataStorage, InitModuleEntity mInitModulesResult) {
        // Without plugin config no engine is started and nothing is logged.
        if (mInitModulesResult == null || mInitModulesResult.getPlugins() == null || mInitModulesResult.getPlugins().isEmpty()) {
            return;
        }
        String studentId = "";
        if (AppBll.getInstance().isAlreadyLogin() && UserBll.getInstance().onlyGetMyUserInfoEntity() != null) {
            studentId = UserBll.getInstance().onlyGetMyUserInfoEntity().getStuId();
        }
        // 设备黑名单配置 start

        // 黑名单列表
        String blackList = PzcenterBll.getInstance().getConfigure("skEngBlackDevice");
        // The blacklist is a JSON array of device names with spaces replaced by underscores. A
        // match logs the block and returns before any engine work; invalid JSON leaves the device
        // allowed.
        if (TextUtils.isEmpty(blackList) == false) {
            boolean black = false;
            try {
                JSONArray array = new JSONArray(blackList);
                String deviceName = DeviceInfo.getDeviceName().replace(" ", "_");
                for (int i = 0; i < array.length(); i++) {

                    if (array.getString(i).equals(deviceName)) {
                        black = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (black) {
                skEgnBlackDevice(studentId,mDataStorage);
                return;
            }
        }

        boolean needSkEng = false;
        boolean englishFlag = false;
        // Only the first item with that module id is inspected: the loop breaks there whatever its
        // properties hold, and without that module englishFlag stays false.
        for (ModuleConfig item : mInitModulesResult.getPlugins()) {
            if (item == null) {
                continue;
            }

            // 英语听读评测
            if (item.getModuleId() == 65) {
                String propertiesStr = item.getProperties().toString();
                if (TextUtils.isEmpty(propertiesStr) == false) {
                    String subjectName = LivePluginConfigUtil.getStringValue(propertiesStr, "subjectName");
                    // The course counts as English if storage says so or the module's subjectName
                    // is "english".
                    englishFlag = (mDataStorage != null && mDataStorage.isEnglish()) || (!TextUtils.isEmpty(subjectName) && subjectName.equals("english"));
                    // needSkEng becomes true only for English courses whose module sets engine to
                    // 3.
                    if (englishFlag && LivePluginConfigUtil.getIntValue(propertiesStr, "engine") == 3) {
                        needSkEng = true;
                        break;
                    }
                }
                break;
            }
        }

        boolean openSkEng = false;

        if (englishFlag) {
            try {
                //动态配置：取值为 n 时按 1/n 的概率开启，为空或 "0" 时不开启
                String openSkEngV2 = PzcenterBll.getInstance().getConfigure("openSkEngV2");
                if (!TextUtils.isEmpty(openSkEngV2) && !TextUtils.equals("0", openSkEngV2)) {
                    // Time-based sampling: with a value of 4, only launches whose current
                    // millisecond count divides by 4 turn it on, about one in four.
                    openSkEng = System.currentTimeMillis() % XesConvertUtils.tryParseInt(openSkEngV2, 1) == 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Either forced by module config or chosen by the sampled switch; the log records both
        // reasons before the engine starts.
        if (needSkEng || openSkEng) {
            // 记录评测初始化日志
            initSkEgn(studentId, mDataStorage, openSkEng, needSkEng);
            // 语音评测工具初始化
            SpeechonlinerecognizerUtils.initStEngine(studentId);
        }
    }

    /**
     * 日志    初始化评测SDK
     */
    public static void initSkEgn(String studentId, DataStorage dataStorage, boolean openSkEng, boolean englishFlag) {

        // The fourth argument fills "isNeedInit"; initStEngine passes needSkEng there. Logging
        // errors are swallowed so they cannot stop engine setup.
        try {
            Map<String, String> logmap = new HashMap<>();
            logmap.put("eventtype", "st_evaluation");
            logmap.put("eventid", "st_evaluation");
            logmap.put("logtype", "initSkEgn");
            logmap.put("sno", "1.1");
            logmap.put("uid", studentId);
            if (dataStorage != null) {
                logmap.put("isPlayback", dataStorage.isPlayback() ? "1" : "0");
                if (dataStorage.getPlanInfo() != null) {
                    logmap.put("livepattern", dataStorage.getPlanInfo().getPattern() + "");
                }
            }
            logmap.put("configOpenFlag", openSkEng ? "1" : "0");
            logmap.put("isNeedInit", englishFlag ? "1" : "0");
            logmap.put("s_t", String.valueOf(System.currentTimeMillis()));
            UnifyLog.writeLiveBusLog(1, logmap, "1001829", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 日志 设备黑名单
     */
    public static void skEgnBlackDevice(String studentId, DataStorage dataStorage) {

        // Same event shape as initSkEgn with its own log type and sno, plus the normalized device
        // name that matched the blacklist.
        try {
            Map<String, String> logmap = new HashMap<>();
            logmap.put("eventtype", "st_evaluation");
            logmap.put("eventid", "st_evaluation");
            logmap.put("logtype", "skEgnBlackDevice");
            logmap.put("sno", "1.2");
            logmap.put("uid", studentId);
            if (dataStorage != null) {
                logmap.put("isPlayback", dataStorage.isPlayback() ? "1" : "0");
                if (dataStorage.getPlanInfo() != null) {
                    logmap.put("livepattern", dataStorage.getPlanInfo().getPattern() + "");
                }
            }
            logmap.put("deviceName", DeviceInfo.getDeviceName().replace(" ", "_"));

            logmap.put("s_t", String.valueOf(System.currentTimeMillis()));
            UnifyLog.writeLiveBusLog(1, logmap, "1001829", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onChanged(PluginEventData pluginEventData) {
        // Only open success and error codes change playerState; other operations on the channel
        // are ignored.
        switch (pluginEventData.getOperation()) {
            case "player_open_success":
                playerState = 1;
                changePlayerState();
                break;
            case "player_error_code":
                playerState = 2;
                changePlayerState();
                break;
        }
    }

    /**
     * Updated only by onChanged; changePlayerState is the hook subclasses override to react.
     */
    protected int playerState = 0;//0:未知,1:正常播放,2:播放异常
    private String PLAYER_CONTROL = "media_player";
    private String player_set_volume = "player_set_volume";

    /**-------------------------- 播控处理 ---------------------------**/
    protected void setVolume(Class mClass, float volume) {
        PluginEventData pluginEventData = PluginEventData.obtainData(mClass, player_set_volume);
        pluginEventData.putfloat(player_set_volume, volume);
        PluginEventBus.onEvent(PLAYER_CONTROL, pluginEventData);
    }


    public void changePlayerState() {

    }

}

/*
 * Runs the app's first screen, which on each creation either shows the personal-information
 * consent layout or, once consent has been stored, goes straight to init. init starts SDK and
 * reporting setup, queues background tasks through DelayInitDispatcher, and calls initData, which
 * decides whether to try a splash ad before gotoNextActivity picks the next screen from the login
 * state. Consent moves through initPrivacy, the tour and younger dialogs, and youngerListener,
 * which stores the flag read at startup and then runs initPrivacyData and init. The receiveAd,
 * isIntentToHome and nextIntent fields carry state from the ad callbacks into a single navigation
 * step. The static hometask and launtask flags keep their tasks to one run per process.
 */
package com.evrirex.parentsmeeting.module.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrora.publish.sdk.BookSdk;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.synevex.bury.BuryManager;
import com.synevex.bury.xrsbury.BuryPublicParam;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.broadcast.HomeWatcher;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.OcpcBll;
import com.evrirex.common.business.SourceIdUtils;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.common.display.IUpdateUserInfoDisplay;
import com.evrirex.common.display.ServiceNotFoundException;
import com.evrirex.common.display.ServicesFactory;
import com.evrirex.common.entity.ActivityJumpEntity;
import com.evrirex.common.entity.MethodTimeEntity;
import com.evrirex.common.entity.MethodTimeListEntity;
import com.evrirex.common.entity.VersionEntity;
import com.evrirex.common.http.AlHttpDns;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.irc.XesPassWay;
import com.evrirex.common.logerhelper.MobAppTrack;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.tasks.HomeDelayTask;
import com.evrirex.common.tasks.InitDownloadTask;
import com.evrirex.common.tasks.InitPrivacyTask;
import com.evrirex.common.tasks.InitTallaccSdkTask;
import com.evrirex.common.tasks.InitUnifylogTask;
import com.evrirex.common.tasks.PrivacyTask;
import com.evrirex.common.util.OpenInstallUtils;
import com.evrirex.common.util.XesPrivacyConfig;
import com.evrirex.common.util.XesPrivacyUtils;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.launchTask.DelayInitDispatcher;
import com.evrirex.lib.framework.launchTask.LaunchTimer;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.framework.utils.DateUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ThreadMap;
import com.evrirex.lib.framework.utils.listener.LinkMovementClickMethod;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.monitor.AppMonitor;
import com.evrirex.lib.monitor.MonitorProperty;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.xesmonitor.launch.LaunchMonitorTask;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.advertmanager.controller.FlashAdManager;
import com.evrirex.parentsmeeting.module.advertmanager.controller.IFlashAdVisibleListener;
import com.evrirex.parentsmeeting.module.anytimeask.AnytimeAskInit;
import com.evrirex.parentsmeeting.module.business.LaunchHttpManager;
import com.evrirex.parentsmeeting.module.xesprivacy.PrivacyCustomSpan;
import com.evrirex.parentsmeeting.module.xesprivacy.PrivacyDialogClickListener;
import com.evrirex.parentsmeeting.module.xesprivacy.PrivacySecondAlertDialog;
import com.evrirex.parentsmeeting.module.xesprivacy.PrivacyYoungerAlertDialog;
import com.evrirex.parentsmeeting.module.xesprivacy.XesPrivacy;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏页面
 *
 */
public class LaunchActivity extends XesBaseActivity {

    /**
     * 控制台LOG打印
     */
    Logger logger = LoggerFactory.getLogger("LaunchActivity");
    /**
     * home 监听
     */
    private HomeWatcher mHomeWatcher;
    /**
     * 闪屏广告页管理
     */
    private FlashAdManager mFlashAdManager;
    /**
     * 是否拿到广告页
     */
    private boolean receiveAd = false;

    /**
     * Main-looper handler used to defer loadFlashAd until initData and init have returned;
     * onDestroy clears its queue, so an ad load that is still pending is dropped once the activity
     * is destroyed.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first gotoNextActivity call and never cleared in this class, so later calls from
     * the ad callbacks or from the catch in loadFlashAd return at once.
     */
    private boolean isIntentToHome;
    /**
     * Built by gotoNextActivity and null until then, which is why onNewIntent checks it before
     * copying the param extra.
     */
    private Intent nextIntent;
    /**
     * Static, so it holds across LaunchActivity instances in the same process: once init has
     * queued HomeDelayTask and InitDownloadTask, later launches skip them.
     */
    static boolean hometask;
    /**
     * Same one-run guard for LaunchTask2 in initDataDelay, also process-wide because it is static.
     */
    static boolean launtask;

    /**
     * Value read from sp_has_privacy_show_click_2 with default 0; only 2, which
     * youngerListener.onConfirm writes, skips the consent layout.
     */
    protected int privacy;
    /**
     * Consent layout looked up in onCreate; initPrivacy makes it visible.
     */
    View vPrivacy;

    /**
     * Copies a non-empty param extra from a re-delivered intent into nextIntent so the next screen
     * receives it; before gotoNextActivity has built nextIntent, the extra is not kept here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String param = intent.getStringExtra("param");
        if (nextIntent != null) {
            if (!TextUtils.isEmpty(param)) {
                nextIntent.putExtra("param", param);
            }
        }
    }

    /**
     * The launch timer is started and the process name set before super.onCreate runs. A relaunch
     * carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT only reports the widget extras, opens the scheme if
     * one is given, and finishes without building the layout or running init. Otherwise the layout
     * and window are set up, and the stored consent value chooses between init and initPrivacy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LaunchTimer.startRecord();
        LaunchTimer.endRecord("LaunchActivity onCreate start");
        BaseApplication.setProcessName(getPackageName());
        super.onCreate(savedInstanceState);

        // Pads are locked to landscape before the layout is set; isPadAlwaysFullScreen uses the
        // same pad test.
        if (XesDeviceInfoUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        //带此flag启动时只上报点击并跳转，不再初始化其他task
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // The flag test above is a bitwise AND, so it matches whenever that bit is set,
            // whatever other flags come with it. getStringExtra returns null for a missing extra,
            // and that null goes into the map unchanged before it is sent as JSON.
            HashMap<String, String> params = new HashMap<>();
            params.put("area", getIntent().getStringExtra("widget_click_area"));
            params.put("type", getIntent().getStringExtra("widget_type"));
            params.put("msgType", getIntent().getStringExtra("widget_msg_type"));
            XrsBury.clickBury4id("click_QazvNJaW", JsonUtil.toJson(params));
            // Only a non-empty scheme extra is parsed and handed to JumpBll.startMoudle; with or
            // without one, the activity finishes and returns before any of the setup below.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("scheme"))) {
                JumpBll.getInstance(mContext).startMoudle(Uri.parse(getIntent().getStringExtra("scheme")));
                finish();
            }
            finish();
            return;
        }

        LaunchTimer.endRecord("LaunchActivity before setContentView");

        setContentView(R.layout.activity_launch);


        // Full-screen and translucent-status flags are cleared and system bar backgrounds are
        // enabled. The light-status-bar and layout flags are ORed into the existing visibility
        // bits so earlier bits are kept, and the transparent status bar color then lets the layout
        // show beneath it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //SYSTEM_UI_FLAG_LAYOUT_STABLE：维持Activity布局不变，不然两功能会冲突
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN：设置Activity全屏显示，Activity高度获取到屏幕完整高度（但会受状态栏遮挡），因为Activity本身只有状态栏是全屏，navigationBar是独占空间的（除了全面屏）
        int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Must follow setContentView because it reads the first child of android.R.id.content,
        // which exists only once the layout is inflated.
        removeWindowPadding();

        vPrivacy = findViewById(R.id.stub_launch_privacy_layout);
        XesBarUtils.setTransparentForImageView(this, null);
        XesBarUtils.setLightStatusBar(this, true);

        LaunchTimer.endRecord("LaunchActivity after setContentView");
        // 获取隐私弹窗是否调用过
        privacy = mShareDataManager.getInt("sp_has_privacy_show_click_2", 0, 2);


        LaunchTimer.endRecord("LaunchActivity onCreate before init");
        // privacy is 2 only after the user confirmed the younger dialog on an earlier launch; any
        // other value, including the default 0, shows the consent layout, defers init until
        // consent, and marks LaunchMonitorTask.hasPrivacyDialog.
        if (privacy == 2) {
            // 已经调用过显示隐私弹窗
            init();
            // Stored as the string "1" on every launch that takes the consented path, after init
            // has returned.
            mShareDataManager.put("xes_app_common_privacy_is_first", "1", 2);
        } else {
            // 未调用过时显示隐私弹窗
            initPrivacy();

            // 标记启动监控中出现了隐私弹窗
            LaunchMonitorTask.hasPrivacyDialog = true;

        }
        LaunchTimer.endRecord("LaunchActivity onCreate end");
    }

    /**
     * 主动移除window区域布局 避免压缩主体区域
     */

    private void removeWindowPadding() {
        // Zeroes the padding on the decor view and on the first child of the content frame; when
        // the content frame is missing or has no children, only the decor view is changed.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        ViewGroup contentLayout = findViewById(android.R.id.content);
        if (contentLayout != null && contentLayout.getChildCount() > 0) {
            final View childAt = contentLayout.getChildAt(0);
            if (childAt != null) {
                childAt.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * 闪屏主前需要初始化的功能
     **/
    protected void init() {
        // Shared by both entry paths: onCreate calls it directly when consent is stored, and
        // initPrivacyData calls it once consent is given in this session. The initData call inside
        // it is the only route to gotoNextActivity, and so the only way to leave this screen.
        XrsBury.showBury4id("show_appstart", "");
        XrsBury.launchBury("999", "0", "0", "");
        OpenInstallUtils.checkInit(this);
        AnytimeAskInit.initAnytimeSDK(ContextManager.getContext());
        PrivacyTask.init(true);
        initData();
        // Checked and set together on the main thread; because the flag is static, a second
        // LaunchActivity in the same process does not queue these tasks again.
        if (!hometask) {
            hometask = true;
            DelayInitDispatcher.create()
                    .addTask(new HomeDelayTask())
                    .addTask(new InitDownloadTask())
                    .start();
        }
        UmsAgentManager.systemLog(mContext, "xes_log_launch", "" + AppConfig.APK_TYPE);
        //初始化埋点公共参数中的imei
        BuryPublicParam buryPublicParam = BuryManager.getUpParamInterface();
        if (null != buryPublicParam) {
            buryPublicParam.imei = DeviceInfo.getDeviceIMEI();
            buryPublicParam.imsi = DeviceInfo.getIMSI();
            buryPublicParam.gps = "";
        }
        AppMonitor.getInstance().mXesLogPublicParams.imei = DeviceInfo.getDeviceIMEI();
        AppMonitor.getInstance().mXesLogPublicParams.imsi = DeviceInfo.getIMSI();
        UnifyLog.getSyslog().imei = DeviceInfo.getDeviceIMEI();
        UnifyLog.getSyslog().imsi = DeviceInfo.getIMSI();


        // Expects ThreadMap to already hold a MethodTimeListEntity under methodTimeListEntity; the
        // cast and both calls depend on that entry being present.
        MethodTimeListEntity methodTimeListEntity = (MethodTimeListEntity) ThreadMap.getInstance().getKey("methodTimeListEntity");
        methodTimeListEntity.add(new MethodTimeEntity("LaunchActivity_onCreate", true));
        methodTimeListEntity.launchOnCreate();

        LaunchTimer.endRecord("LaunchActivity initData start 8");
        // 开启程序时拉取下开放安装的参数
        SourceIdUtils.getOpenInstallSourceId();

        // Runs last in init, after initData, so it still runs when initData has already finished
        // the activity early.
        XesPassWay.getInstance().initPassWay();
    }

    /**
     * Called from youngerListener.onConfirm after consent is stored. It configures AlHttpDns,
     * queues the SDK, privacy and unify-log tasks, sets monitor properties with the version code
     * as text, and reports the verify click, in that order, before calling init. These tasks are
     * therefore queued before the ones init queues.
     */
    private void initPrivacyData() {
        AlHttpDns.getInstance().initConfig();
        initDesplayTask();
        String versionCode = String.valueOf(AppUtils.getAppVersionCode(mContext));
        MonitorProperty.getMonitorProperty(this, versionCode);
        XrsBury.clickBury(getResources().getString(R.string.login_click_01_00_000), "verify");
        init();
    }

    /**
     * Has no one-run guard; every call queues all three tasks again.
     */
    private void initDesplayTask() {
        DelayInitDispatcher.create()
                .addTask(new InitTallaccSdkTask())
                .addTask(new InitPrivacyTask())
                .addTask(new InitUnifylogTask(true))
                .start();
    }

    /**
     * The channel is read and reported on every init, before the guard; only the background
     * LaunchTask2 that uses it is limited to one run per process by launtask.
     */
    private void initDataDelay() {
        //渠道号
        String msg = AppBll.getAppChannel();
        UmsAgentManager.umsAgentDebug(mContext, "xes_new_user_channel", msg);
        if(!launtask) {
            launtask = true;
            DelayInitDispatcher.create()
                    .addTask(new LaunchTask2(msg))
                    .start();
        }
    }

    /**
     * Static nested task, so it holds no reference to the activity: it carries only the channel
     * string, and the mContext it uses must be a static field. Its run registers the app track,
     * permission statistics and the refresh receiver, stores the channel, starts attribution and
     * initialises UMConfigure.
     */
    static
    class LaunchTask2 extends Task {
        String msg;
        public LaunchTask2(String msg){
            this.msg = msg;
        }
        @Override
        public void run() {
            LaunchTimer.endRecord("LaunchActivity DelayInitDispatcher 1");
            MobAppTrack.registerAppTrack(mContext);
            XesPermission.allPermissionStatistics(mContext);
            intWx(mContext);
            AppBll.getInstance().getAppInfoEntity().setAppChannel(msg);
            //归因回调
            OcpcBll ocpcBll = new OcpcBll(mContext);
            // ocpcBll.getTrackId is requested only after appInstallFeedBack reports success
            // through this callback.
            AppBll.getInstance().appInstallFeedBack(new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    if(null != ocpcBll){
                        ocpcBll.getTrackId();
                    }
                }
            });
            // Anything thrown by getReferrer or the UMConfigure calls goes to XrsCrashReport
            // instead of ending the task, so the final timer mark still runs.
            try {
                ocpcBll.getReferrer();


                // preInit runs with the channel every time; the full init and the manual
                // page-collection mode follow only when XesPrivacyUtils.hasConfirmedPrivacy
                // returns true.
                UMConfigure.preInit(ContextManager.getContext(), AppSDkInfo.getUmAPPid(), msg);
                if (XesPrivacyUtils.hasConfirmedPrivacy()) {
                    //友盟统计初始化
                    UMConfigure.init(ContextManager.getContext(), AppSDkInfo.getUmAPPid(), msg, UMConfigure.DEVICE_TYPE_PHONE, "");
                    // 初始化页面自动统计方式，采用普通统计方式，页面与自定义事件需要配套使用。
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);

                }
            }catch(Exception e){
                XrsCrashReport.postCatchedException(e);
            }
            LaunchTimer.endRecord("LaunchActivity DelayInitDispatcher 2");

        }
    }

    /**
     * Queued from gotoNextActivity only for a logged-in user; it runs updateUserData between two
     * timer marks.
     */
    static
    class LaunchTask1 extends Task {
        @Override
        public void run() {
            LaunchTimer.endRecord("LaunchActivity DelayInitDispatcher 3");
            updateUserData();
            LaunchTimer.endRecord("LaunchActivity DelayInitDispatcher 4");
        }
    }

    /**
     * 初始化 微信sdk
     */
    private static void intWx(Context context) {
        // Registers a receiver on the given context for the refresh action. Each broadcast creates
        // an API object for the configured app id and registers that id again. LaunchTask2 calls
        // this with the static mContext.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                WXAPIFactory.createWXAPI(ContextManager.getContext(),
                        AppSDkInfo.getWxAppId()).registerApp(AppSDkInfo.getWxAppId());
            }
            // 微信更新
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * True only on pads, using the same test onCreate uses to lock landscape.
     */
    @Override
    public boolean isPadAlwaysFullScreen() {
        return XesDeviceInfoUtils.isPad(this);
    }


    @Override
    protected boolean needJump() {
        return false;
    }

    /**
     * 初始化数据
     **/
    private void initData() {
        // Runs inside init. It queues the delayed channel work, creates the FlashAdManager and
        // registers the home watcher before any navigation. It then classifies the launch by its
        // exact intent flags, queues any scheme jump, and either posts an ad load or navigates at
        // once.
        LaunchTimer.endRecord("LaunchActivity initData start 1");
        initDataDelay();
        LaunchTimer.endRecord("LaunchActivity initData thread 6");
        mFlashAdManager = new FlashAdManager(this);
        LaunchTimer.endRecord("LaunchActivity initData FlashAdManager 3");

        registerHomeWatch();

        // These are exact equality tests, not bit tests. Flags of exactly NEW_TASK (0x10000000)
        // set the from-open mark, and NEW_TASK plus RESET_TASK_IF_NEEDED (0x10200000) clear it.
        // Any other value finishes this screen only if the mark is already set and a home activity
        // is cached.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            AppBll.getInstance().updateIsFromOpen(true);
        } else if (getIntent().getFlags() == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)) {
            AppBll.getInstance().updateIsFromOpen(false);
        } else if (AppBll.getInstance().getIsFromOpen() && AppCacheData.getHomeActivity() != null) {
            // Returning here skips both the scheme jump and gotoNextActivity, so no new screen is
            // started.
            finish();
            return;
        }

        //scheme跳转
        if (!TextUtils.isEmpty(getIntent().getStringExtra("scheme"))) {
            // Unlike the brought-to-front path in onCreate, the scheme is not opened here: it is
            // queued in JumpBll as an ActivityJumpEntity while normal navigation continues.
            HashMap<String, String> params = new HashMap<>();
            params.put("area", getIntent().getStringExtra("widget_click_area"));
            params.put("type", getIntent().getStringExtra("widget_type"));
            params.put("msgType", getIntent().getStringExtra("widget_msg_type"));
            XrsBury.clickBury4id("click_QazvNJaW", JsonUtil.toJson(params));

            ActivityJumpEntity jumpEntity = new ActivityJumpEntity();
            jumpEntity.setUriData(Uri.parse(getIntent().getStringExtra("scheme")));
            JumpBll.getInstance(mContext).addJumpTask(jumpEntity);
        }


        // An ad is tried only when the stored first-page value is 0 and READ_EXTERNAL_STORAGE is
        // already granted; the permission is checked here, not requested. The load is posted so it
        // runs after initData and init return.
        if (mShareDataManager.getInt("xes_launch_advance_first_page_show", 0, 2) == 0
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadFlashAd();
                }
            });
        } else {
            gotoNextActivity();
        }
        LaunchTimer.endRecord("LaunchActivity initData end");
    }

    /**
     * 加载闪屏广告页
     **/
    private void loadFlashAd() {
        // Each outcome leads to gotoNextActivity: success first sets receiveAd so the ad path is
        // taken, and failure goes straight on. An exception from loadFlashAdV2 is printed and then
        // falls through to navigation, and the isIntentToHome guard stops a second call from
        // navigating twice.
        try {
            mFlashAdManager.loadFlashAdV2(new IFlashAdVisibleListener() {
                @Override
                public void onSuccessReceiveAd() {
                    receiveAd = true;
                    gotoNextActivity();
                }

                @Override
                public void onFailedToReceiveAd() {
                    gotoNextActivity();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            gotoNextActivity();
        }
    }


    /**
     * 跳转下一页面
     */
    private void gotoNextActivity() {
        // Guarded by isIntentToHome, which the first call sets before any other check. Even the
        // early return for a finishing activity under a forced update therefore blocks all later
        // calls. The method builds nextIntent from the login state and then either hands it to the
        // ad dialog or starts it and finishes.
        LaunchTimer.endRecord("LaunchActivity gotoNextActivity 1");
        if (isIntentToHome()) {
            return;
        }
        setIntentToHome(true);
        if (isFinishing() && VersionEntity.isForceUpdate) {
            return;
        }
        LaunchTimer.endRecord("LaunchActivity gotoNextActivity 2");
        nextIntent = new Intent();

        // For a logged-in user, the user-data refresh is queued and the target depends on
        // process_finish_tag_key. When that key is false, the user is logged out with code 0 and
        // sent to SplashActivity, and a user who is not logged in also goes to SplashActivity.
        // checkEnPhone runs for both logged-in outcomes.
        if (AppBll.getInstance().isAlreadyLogin()) {
            DelayInitDispatcher.create()
                    .addTask(new LaunchTask1())
                    .start();
            if (isLoginProcessFinish()) {
                //登录流程已完成
                nextIntent.setClass(LaunchActivity.this, HomeV2Activity.class);
                // An empty grade code switches the target to the grade page, which is loaded by
                // class name so no compile-time reference is needed; if the class cannot be
                // loaded, the exception is printed and the target stays HomeV2Activity.
                if (TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getGradeCode())) {
                    try {
                        Class grideActivityClass = Class.forName("com.evrirex.parentsmeeting.modules.contentcenter.home.grade.page.GradeProvinceActivity");
                        nextIntent.setClass(LaunchActivity.this, grideActivityClass);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reads param from the intent that created this activity; a param delivered later
                // reaches nextIntent through onNewIntent once nextIntent exists.
                String param = getIntent().getStringExtra("param");
                LoggerFactory.getLogger("PsSdk").i("intent======" + param);
                if (!TextUtils.isEmpty(param)) {
                    nextIntent.putExtra("param", param);
                }
            } else {
                //登出
                AppBll.getInstance().loginOut(0);
                LaunchMonitorTask.hasLogin = true;
                nextIntent.setClass(LaunchActivity.this, SplashActivity.class);
            }
            checkEnPhone();
        } else {
            //未登录
            LaunchMonitorTask.hasLogin = true;
            nextIntent.setClass(LaunchActivity.this, SplashActivity.class);
        }
        LaunchTimer.endRecord("LaunchActivity gotoNextActivity 3");


        // With an ad, nextIntent is handed to FlashAdManager.showDialog, and this method neither
        // starts it nor finishes the activity. Without an ad, it starts the intent, and finish
        // applies the zero-duration transition.
        if (receiveAd) {
            // 加载闪屏广告
            LaunchMonitorTask.hasAdv = true;
            mFlashAdManager.showDialog(nextIntent);
        } else {
            LaunchTimer.endRecord("LaunchActivity gotoNextActivity 4");

            startActivity(nextIntent);
            finish();
        }
    }

    private void checkEnPhone() {

        // Uses the cached user_en_phone value when one is present. Otherwise it calls
        // LaunchHttpManager.getAppInfo, re-parses the response JSON, and stores and applies
        // en_phone only when that field is non-empty. A null response, null JSON or empty field
        // leaves the cache empty, so the request is made again the next time this runs.
        String enPhone = ShareDataManager.getInstance().getString("user_en_phone", "", 1);
        if (TextUtils.isEmpty(enPhone)) {
            LaunchHttpManager launchHttpManager = new LaunchHttpManager(this);
            launchHttpManager.getAppInfo(new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    if (responseEntity != null) {
                        if (responseEntity.getJsonObject() != null) {
                            String responseData = responseEntity.getJsonObject().toString();
                            JSONObject jsonObject = new JSONObject(responseData);
                            String enPhone = jsonObject.optString("en_phone");
                            if (!TextUtils.isEmpty(enPhone)) {
                                ShareDataManager.getInstance().put("user_en_phone", enPhone, 1);
                                BookSdk.INSTANCE.loginUserInfo(enPhone);
                            }
                        }
                    }
                }
            });
        } else {
            BookSdk.INSTANCE.loginUserInfo(enPhone);
        }
    }

    /**
     * Read with default false, so a missing key sends a logged-in user through loginOut to
     * SplashActivity.
     */
    private boolean isLoginProcessFinish() {
        return ShareDataManager.getInstance().getBoolean("process_finish_tag_key", false, 2);
    }

    /**
     * Static so LaunchTask1 can call it without an activity. The stored date is whatever
     * DateUtil.formatYMD returns for now, or 1970-01-01 when that is empty. It is written only
     * after the display call, so a ServiceNotFoundException from ServicesFactory.load skips both
     * the display and the date update.
     */
    @SuppressWarnings("unchecked")
    private static void updateUserData() {
        try {
            String lastTime = "";
            String time = DateUtil.formatYMD(new Date());
            if (!TextUtils.isEmpty(time)) {
                lastTime = time;
            } else {
                lastTime = "1970-01-01";
            }
            IUpdateUserInfoDisplay updateUserInfoDisplay = ServicesFactory.load(IUpdateUserInfoDisplay.class);
            updateUserInfoDisplay.display("1", null);
            //更新缓存里的用户数据更新日期
            ShareDataManager.getInstance().put("sp_update_user_data_date", lastTime, 1);
        } catch (ServiceNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A home press finishes this screen only while VersionEntity.isForceUpdate is set, and long
     * presses are ignored. The watcher starts here and is stopped in onPause and onDestroy.
     */
    public void registerHomeWatch() {
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                if (VersionEntity.isForceUpdate) {
                    finish();
                }
            }

            @Override
            public void onHomeLongPressed() {
            }
        });
        mHomeWatcher.startWatch();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mHomeWatcher != null) {
            mHomeWatcher.stopWatch();
        }
    }

    /**
     * Stops the home watcher and drops any loadFlashAd runnable still queued on the handler; a
     * failure while clearing the queue goes to XrsCrashReport.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHomeWatcher != null) {
            mHomeWatcher.stopWatch();
        }
        if (handler != null) {
            try {
                handler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public boolean isIntentToHome() {
        return isIntentToHome;
    }

    public void setIntentToHome(boolean intentToHome) {
        isIntentToHome = intentToHome;
    }


    /**
     * Every finish call in this class passes through here, so closing this screen plays no exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    // 1.隐私弹窗
    private void initPrivacy() {
        // Builds the consent screen in place rather than as a dialog. Pad and phone get different
        // bottom padding (46 dp vs 40 dp), title gravity, agree-button width (288 dp vs match
        // parent) and side margins (24 dp vs 16 dp). The message text gets a clickable span for
        // each policy name it contains.
        vPrivacy.setVisibility(View.VISIBLE);
        int maginPx = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? 46 : 40);

        LinearLayout llCommonPrivacyBottomControl = findViewById(R.id.ll_common_privacy_bottom_control);
        llCommonPrivacyBottomControl.setPadding(0, 0, 0, maginPx);

        final TextView content_title = findViewById(com.evrirex.parentsmeeting.base.R.id.tv_xes_common_privacy_title);
        content_title.setText("《用户个人信息保护政策》");
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            content_title.setGravity(Gravity.CENTER);
        } else {
            content_title.setGravity(Gravity.LEFT);
        }
        final TextView tv_on_true = findViewById(com.evrirex.parentsmeeting.base.R.id.rl_splash_privacy_verify);
        ViewGroup.LayoutParams layoutParams = tv_on_true.getLayoutParams();
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            int padWidth = XesDensityUtils.dp2px(288);
            layoutParams.width = padWidth;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        final TextView tv_on_cancel = findViewById(com.evrirex.parentsmeeting.base.R.id.rl_splash_privacy_cancel);
        final TextView tv_on_message = findViewById(com.evrirex.parentsmeeting.base.R.id.tv_spash_privacy_message);
        content_title.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_on_cancel.setText("不同意");
        // 设置展示内容
        String string = String.format(getResources().getString(com.evrirex.parentsmeeting.base.R.string.string_privacy_tips_content), SDKInfo.appName, SDKInfo.appName);
        SpannableString spannableString = new SpannableString(string);
        // 设置“用户协议”点击事件
        String msg = XesPrivacyConfig.XES_PRIVACY_USER_NAME;
        int length = msg.length();
        int startIndex = string.indexOf(msg);
        if (startIndex > 0) {
            int endIndex = startIndex + length;
            spannableString.setSpan(new PrivacyCustomSpan(LaunchActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XesPrivacy.checkUserPrivacyFile(AppBaseInfo.getUserAgreement(false), LaunchActivity.this);
                }
            }, getResources().getColor(com.evrirex.parentsmeeting.base.R.color.COLOR_F93834)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 设置“隐私”点击事件
        msg = "《用户个人信息保护政策》";
        // indexOf gives the phrase's start, and the span ends at start plus length, exclusive; for
        // example, this 12-character title found at 30 is linked over 30 to 42. An absent phrase
        // returns -1 and gets no link.
        int fieldIndex = string.indexOf(msg);
        if (fieldIndex > 0) {
            int fieldEndIndex = fieldIndex + msg.length();
            spannableString.setSpan(new PrivacyCustomSpan(LaunchActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XesPrivacy.checkUserPrivacyFile(AppBaseInfo.getPrivacyHtml(false), LaunchActivity.this);
                }
            }, getResources().getColor(com.evrirex.parentsmeeting.base.R.color.COLOR_F93834)), fieldIndex, fieldEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        // 设置“儿童个人信息保护规则”点击事件
        msg = "《儿童个人信息保护规则》";
        fieldIndex = string.indexOf(msg);
        if (fieldIndex > 0) {
            int fieldEndIndex = fieldIndex + msg.length();
            spannableString.setSpan(new PrivacyCustomSpan(LaunchActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XesPrivacy.checkUserPrivacyFile(AppBaseInfo.getChildrenAgreement(false), LaunchActivity.this);
                }
            }, getResources().getColor(com.evrirex.parentsmeeting.base.R.color.COLOR_F93834)), fieldIndex, fieldEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        XrsBury.showBury4id("show_01_18_003", "");
        // LinkMovementClickMethod makes the spans respond to taps, and the press highlight is set
        // to white.
        tv_on_message.setText(spannableString);
        tv_on_message.setMovementMethod(LinkMovementClickMethod.getInstance());
        tv_on_message.setHighlightColor(Color.parseColor("#ffffff"));
        //left marin
        int lrMarin = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? 24 : 16);
        // Assumes the message view sits in a RelativeLayout; any other parent layout makes this
        // cast throw.
        RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) tv_on_message.getLayoutParams();
        llParams.leftMargin = lrMarin;
        llParams.rightMargin = lrMarin;
        tv_on_message.setLayoutParams(llParams);
        // Declining does not exit; it opens the tour dialog, which offers a browse-only path or
        // leaving the app.
        tv_on_cancel.setOnClickListener((v) -> {
            XrsBury.clickBury4id("click_01_18_002", "");
            showTourDialog();
        });

        // Agreeing stores look-up value 2, sets AppConfig.privacyOk and turns on HTTP logging in
        // AppMonitor and UnifyLog. The startup consent flag is written only later, when the
        // younger dialog is confirmed.
        tv_on_true.setOnClickListener((v) -> {
            // 记录点击了同意
            XrsBury.clickBury4id("click_01_18_001", "");
            mShareDataManager.put("xes_app_privacy_look_up", 2, 2, true);
            AppConfig.privacyOk = true;
            AppMonitor.getInstance().setXLogHttpLogOpen(AppConfig.privacyOk);
            UnifyLog.setOpenHttp(AppConfig.privacyOk);
            showYoungDialog();
        });
    }

    /**
     * 2. 隐私弹窗二次确认弹窗
     */
    private void showSecondView() {
        // Shows PrivacySecondAlertDialog wired to listener, whose cancel callback finishes this
        // screen.
        PrivacySecondAlertDialog dialog = new PrivacySecondAlertDialog(mContext, BaseApplication.getInstance(), false);
        dialog.setonDialogClickListener(listener);
        dialog.showDialog();
    }

    // 隐私弹窗 二次确认弹窗回调
    public PrivacyDialogClickListener listener = new PrivacyDialogClickListener() {
        @Override
        public void onConfirm(int flag) {
        }

        @Override
        public void onCancel(int flag) {
            //退出
            finish();
        }
    };

    @Override
    public void setPadOrientationIfNeed() {
        //不需要调整
    }


    /**
     * 3. 仅浏览弹窗提示框
     */
    ConfirmAlertDialog verifyAlertDialog = null;

    /**
     * Flag 0 marks the first showing; youngerListener.onCancel shows the flag-1 dialog when it
     * receives 0 and finishes for any other value.
     */
    private void showYoungDialog() {
        XrsBury.showBury4id("show_01_18_004", "");
        PrivacyYoungerAlertDialog dialog = new PrivacyYoungerAlertDialog(this, ContextManager.getApplication(), false, mShareDataManager);
        dialog.setFlag(0);
        dialog.setListener(youngerListener);
        dialog.showDialog();
    }

    /**
     * onConfirm writes 2 to sp_has_privacy_show_click_2, the value onCreate checks, so later
     * launches skip the consent layout. It then reports the privacy version, printing any
     * JSONException, and runs initPrivacyData, which ends in init and navigation.
     */
    public PrivacyDialogClickListener youngerListener = new PrivacyDialogClickListener() {
        @Override
        public void onConfirm(int flag) {

            //点击同意
            mShareDataManager.put("sp_has_privacy_show_click_2", 2, 2);
            JSONObject obj = new JSONObject();
            try {
                obj.put("vernum", "" + AppBaseInfo.getPrivacyVer());

                XrsBury.clickBury4id("click_01_18_005", obj.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            initPrivacyData();
        }

        @Override
        public void onCancel(int flag) {
            if (flag == 0) {
                showYoungDialogSecond();
            } else {
                finish();
            }
        }
    };

    /**
     * Same dialog and listener as showYoungDialog; only the flag differs, and here it is 1.
     */
    private void showYoungDialogSecond() {
        PrivacyYoungerAlertDialog dialog = new PrivacyYoungerAlertDialog(this, ContextManager.getApplication(), false, mShareDataManager);
        dialog.setFlag(1);
        dialog.setListener(youngerListener);
        dialog.showDialog();
    }


    /**
     * The ConfirmAlertDialog is created once and reused, but its spans, texts and both button
     * listeners are set again on every call. Spans are located in XES_PRIVACY_TOUR_MESSAGE the
     * same way initPrivacy locates them in its message.
     */
    private void showTourDialog() {
        if (verifyAlertDialog == null) {
            verifyAlertDialog = new ConfirmAlertDialog(mContext, null, false, 2);
        }
        SpannableString ss = new SpannableString(XesPrivacyConfig.XES_PRIVACY_TOUR_MESSAGE);
        // 设置“用户协议”点击事件
        String msg = XesPrivacyConfig.XES_PRIVACY_USER_NAME;
        int length = msg.length();
        int startIndex = XesPrivacyConfig.XES_PRIVACY_TOUR_MESSAGE.indexOf(msg);
        if (startIndex > 0) {
            int endIndex = startIndex + length;
            ss.setSpan(new PrivacyCustomSpan(LaunchActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XesPrivacy.checkUserPrivacyFile(AppBaseInfo.getUserAgreement(false), LaunchActivity.this);
                }
            }, getResources().getColor(com.evrirex.parentsmeeting.base.R.color.COLOR_F93834)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置“隐私”点击事件
        msg = "《用户个人信息保护政策》";
        int fieldIndex = XesPrivacyConfig.XES_PRIVACY_TOUR_MESSAGE.indexOf(msg);
        if (fieldIndex > 0) {
            int fieldEndIndex = fieldIndex + msg.length();
            ss.setSpan(new PrivacyCustomSpan(LaunchActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XesPrivacy.checkUserPrivacyFile(AppBaseInfo.getPrivacyHtml(false), LaunchActivity.this);
                }
            }, getResources().getColor(com.evrirex.parentsmeeting.base.R.color.COLOR_F93834)), fieldIndex, fieldEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置“儿童个人信息保护规则”点击事件
        msg = "《儿童个人信息保护规则》";
        fieldIndex = XesPrivacyConfig.XES_PRIVACY_TOUR_MESSAGE.indexOf(msg);
        if (fieldIndex > 0) {
            int fieldEndIndex = fieldIndex + msg.length();
            ss.setSpan(new PrivacyCustomSpan(LaunchActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XesPrivacy.checkUserPrivacyFile(AppBaseInfo.getChildrenAgreement(false), LaunchActivity.this);
                }
            }, getResources().getColor(com.evrirex.parentsmeeting.base.R.color.COLOR_F93834)), fieldIndex, fieldEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        verifyAlertDialog.setHighlightColor(Color.parseColor("#ffffff"));
        verifyAlertDialog.initInfo("温馨提示", ss);
        verifyAlertDialog.setVerifyShowText("仅浏览");
        verifyAlertDialog.setCancelShowText("退出APP");
        verifyAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            // Browse-only closes this dialog and goes back to the younger dialog, then reports the
            // privacy version and stores look-up value 1; the consent flag is still written only
            // when the younger dialog is confirmed.
            @Override
            public void onClick(View view) {
                //仅浏览
                verifyAlertDialog.cancelDialog();
                showYoungDialog();
                JSONObject profile = new JSONObject();
                try {
                    profile.put("vernum", AppBaseInfo.getPrivacyVer());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                XrsBury.clickBury4id("click_01_18_008", profile.toString());
                mShareDataManager.put("xes_app_privacy_look_up", 1, 2, true);
            }
        });
        verifyAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出APP
                verifyAlertDialog.cancelDialog();
                // Leaving closes the dialog, reports the privacy version and finishes without
                // storing anything, so the consent layout appears again on the next launch.
                JSONObject profile = new JSONObject();
                try {
                    profile.put("vernum", "" + AppBaseInfo.getPrivacyVer());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                XrsBury.clickBury4id("click_01_18_009", profile.toString());
                finish();
            }
        });
        verifyAlertDialog.showDialog();
        XrsBury.showBury4id("privacy_popup", "");
    }


    /**
     * A URLSpan built with an empty URL: a click is passed to the supplied listener when one is
     * set, and the text is drawn in the given color without an underline.
     */
    class CustomSpan extends URLSpan {
        private Context context;
        private int color;
        private View.OnClickListener mOnClickListener;

        public CustomSpan(Context context, View.OnClickListener onClickListener, int color) {
            super("");
            this.context = context;
            this.color = color;
            this.mOnClickListener = onClickListener;
        }

        @Override
        public void onClick(View widget) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(this.color);
            ds.setUnderlineText(false);
        }
    }
}

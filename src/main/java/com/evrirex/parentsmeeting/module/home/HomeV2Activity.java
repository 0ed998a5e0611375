/*
 * Drives the app's home screen. It builds the bottom tab bar through HomeNavigationHelper, picks
 * the first tab from the launch intent, saved state or the user's reading flag, and passes tab
 * changes on to the HomeTab fragments. Startup work such as popup tasks, update checks, push
 * registration and storage and memory reports waits in a post on the decor view. Event-bus
 * subscribers handle login changes, loading overlays, tab hiding, guides and book-SDK requests. A
 * red-point observer registered under "1004" feeds the badge, shape and bubble on tab key 3, and
 * the bubble shares one overlay with other mention views through a priority value.
 */
package com.evrirex.parentsmeeting.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.agconnect.common.network.AccessNetworkManager;
import com.mivatro.api.OpenInstall;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.lib.hostadapter.net.GoToAnyTimeAskEvent;
import com.garrora.publish.lib.hostadapter.net.GoToLoginEvent;
import com.garrora.publish.sdk.BookSdk;
import com.garrora.publish.sdk.BookSdkOption;
import com.garrora.publish.sdk.task.NeedInitApplication;
import com.garrora.ssw.lib.SswSdk;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseActivityEnvironment;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseCompatActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.NotificationEnableBll;
import com.evrirex.common.business.OcpcBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.business.speechonlinerecognizer.SpeechonlinerecognizerUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.common.entity.MethodTimeListEntity;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.entity.PreCheckAPPUpdateEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.event.EventPlayPag;
import com.evrirex.common.event.GradeEvent;
import com.evrirex.common.event.LoadingHide;
import com.evrirex.common.event.LoadingShow;
import com.evrirex.common.event.MiniEvent;
import com.evrirex.common.event.TabChangeEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.irc.XesPassWay;
import com.evrirex.common.irc.cn.XesChannelManager;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.common.logerhelper.matrix.MemoryManager;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.manager.AntiAddictionManager;
import com.evrirex.common.manager.MemWarningTask;
import com.evrirex.common.manager.NotificationEnableTask;
import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.common.performance.LauncherMonitor;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.push.utils.NotificationEnableUtil;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.redpoint.DigitRedPointRelationConfig;
import com.evrirex.common.redpoint.RedPointObserver;
import com.evrirex.common.redpoint.entity.ObserverData;
import com.evrirex.common.redpoint.widget.DigitPointGroup;
import com.evrirex.common.redpoint.widget.MsgBubbleView;
import com.evrirex.common.redpoint.widget.MsgShapeView;
import com.evrirex.common.resident.ResidentNotificationManager;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.tasks.InitPreloadServTask;
import com.evrirex.common.tasks.PrivacyTask;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.common.util.LaunchTimerUtil;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.common.util.OpenInstallUtils;
import com.evrirex.common.util.XesPrivacyUtils;
import com.evrirex.common.widget.navigation.AnimTitleBottomItem;
import com.evrirex.common.widget.navigation.BottomNavigation;
import com.evrirex.common.widget.navigation.IBaseBottomItem;
import com.evrirex.common.widget.navigation.RedPointBottomItem;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.check.XesCheckUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.LaunchTimer;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.DateUtil;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.monitor.AppMonitor;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.unifylog.UnifyLogEntity;
import com.evrirex.lib.xesdebug.asprofiler.no.op.AsProfilerManager;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;
import com.evrirex.parentsmeeting.home.iTipView;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.module.advertmanager.task.TaskCenterLoadingTask;
import com.evrirex.parentsmeeting.module.anytimeask.AnytimeAskBroadcastReceiver;
import com.evrirex.parentsmeeting.module.anytimeask.AnytimeAskInit;
import com.evrirex.parentsmeeting.module.business.HomeActionIml;
import com.evrirex.parentsmeeting.module.business.HomeBll;
import com.evrirex.parentsmeeting.module.business.TabBll;
import com.evrirex.parentsmeeting.module.entity.SchemeJumpEntity;
import com.evrirex.parentsmeeting.module.widget.HomeFrameLayout;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveConfig;
import com.evrirex.parentsmeeting.share.business.home.HomeAction;
import com.evrirex.parentsmeeting.share.business.home.HomeEnvironment;
import com.evrirex.parentsmeeting.share.business.home.HomeSubTab;
import com.evrirex.parentsmeeting.share.business.home.HomeTab;
import com.evrirex.parentsmeeting.share.business.home.HomeTip;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.unitybridge.service.UnityProcessManager;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * 这个页面描述:首页
 *
 */
public class HomeV2Activity extends BaseCompatActivity implements iTipView, View.OnClickListener, PAGView.PAGViewListener {
    /**
     * Shared by every instance. init() and onNewIntent() point its weak reference at the current
     * activity before passing it the intent, and onDestroy() clears it.
     */
    private static final HomeAppWakeUpAdapter wakeUpAdapter = HomeFunction.wakeUpAdapter;
    private HomeViewModel homeViewModel;
    private HomeNavigationHelper navigationHelper;
    private BaseApplication mBaseApplication;
    /**
     * Set from the last hide-tab event. While it is true, show-tab events are ignored, so only a
     * later hide event with the flag off lets the bar come back.
     */
    private boolean interrupterShow;
    private View mHomeBottomLine;
    private LinearLayout llHomeBottom;
    private LottieAnimationView ivHomeStudyTabImg;
    private ImageView guide_991_0;
    private ImageView guide_991_tab;
    /**
     * Last type-6 message the red-point observer picked for the bubble.
     */
    private ObserverData bubbleMsgData;

    private DataLoadView dataLoadView;
    private DataLoadView dataLoadViewLive;

    private MsgShapeView mineShapeView;

    private MsgBubbleView msgBubbleView;
    private RelativeLayout bubbleView;

    private DigitPointGroup mineDigitPointView;

    private HomeActionIml homeActionIml;
    /**
     * Login state as seen at init() and at the last onResume(). Back-key handling reads it, and
     * onResume() compares the old value with the new one.
     */
    boolean haveLogin = false;
    private View teacherUpdateView;
    /**
     * Key of the tab that last got onTabSelect(true). It starts at 0, so the first selection
     * deselects the key-0 fragment. The red-point observer also reads it to tell whether key 3 is
     * the tab on screen.
     */
    private int oldIndex = 0;

    private Logger logger;
    /**
     * Time of the first back press in the two-second exit window. It is reset to 0 on each resume,
     * so the first press after resuming always shows the hint.
     */
    private long mFirstTime = 0;

    private PAGFile xesPAGFile;
    private XesPAGView pagView;
    private ConstraintLayout clPagView;

    /**
     * 首页底部tab栏的高度，用于需要隐藏tab时对高度进行保存。地面页面恢复显示时重新设置
     */
    private int mBottomTabHeight = 0;
    /**
     * Requested status-bar text darkness. It is set by HomeStatusBarEvent and applied only on the
     * next tab switch, through resetStatusBarColor().
     */
    private boolean isStatusDarkText = true;
    /**
     * msgId of the last bubble shown, so the same message is not bubbled twice in a row.
     */
    private String lastShowLocalId;
    /**
     * True between onResume() and onPause(). It decides whether the red-point observer shows badge
     * data, the shape and the bubble.
     */
    private boolean isShowToUser = false;

    String EXTERNAL_STORAGE = "xes_home_v2_permission_external_storage";
    /**
     * Preference key holding the time of the last low-storage warning.
     */
    String MEM_WARNING = "xes_home_v2_mem_warning";
    /**
     * Static, so it outlives a single instance. onStart() reports a launch event when it is 1 and
     * then clears it.
     */
    private static int gobackTag;//学习页返回
    /**
     * True once checkUpdateBack() has used the scene of the current intent. onNewIntent() resets
     * it when a new scene arrives.
     */
    private boolean userScene = false;
    private final int LOAD_SOURCE = 9;
    private RelativeLayout rl_home_tip;
    private AnytimeAskBroadcastReceiver receiver;
    /**
     * Tab tags read by selectTab(). Only follow, study and mine map to their own keys; every other
     * tag selects key 0.
     */
    public static String TAB_TAG_SEL_COURSE = "sel_course";
    public static String TAB_TAG_STUDY = "study";
    public static String TAB_TAG_FOLLOW = "follow";
    public static String TAB_TAG_CHAT = "chat";
    public static String TAB_TAG_MINE = "mine";
    public static String TAB_TAG_DISCOVER = "discover";
    private ImageView tabBg;
    private ShareDataManager mShareDataManager;

    /**
     * Returns the grade id currently selected in XesGradeUtils.
     */
    public static String getHomePageInitGradleId() {
        return XesGradeUtils.getSelectGradeId();
    }

    /**
     * 获取省code码
     *
     * @return 省code，没有时返回"000000"
     */
    public static String getDefaultProvinceEntity() {
        String provinceId = "";
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        if (myUserInfoEntity != null) {
            provinceId = myUserInfoEntity.getAreaCode();
        }
        // When logged out, the newest saved province JSON wins over the profile area code. This
        // holds even when province_id is missing, since optString then yields an empty string. A
        // parse failure keeps the area code.
        if (!AppBll.getInstance().isAlreadyLogin()) {
            String provinceEntityString = XesProvinceUtils.getMostNewProvinceEntityString();
            if (!TextUtils.isEmpty(provinceEntityString)) {
                try {
                    JSONObject object = new JSONObject(provinceEntityString);
                    provinceId = object.optString("province_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Empty after both sources, the value falls back to the constant the javadoc names.
        if (TextUtils.isEmpty(provinceId)) {
            provinceId = "000000";
        }
        return provinceId;
    }

    @Override
    public void onAnimationStart(PAGView pagView) {
        // The animation container is visible only while the animation plays; onAnimationEnd hides
        // it again.
        clPagView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(PAGView pagView) {
        clPagView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(PAGView pagView) {

    }

    @Override
    public void onAnimationRepeat(PAGView pagView) {

    }

    @Override
    public void onAnimationUpdate(PAGView pagView) {

    }

    @Override
    public void onClick(View v) {

    }

    public HomeV2Activity() {
        // Records the construction in the method timing list, before onCreate runs.
        MethodTimeListEntity.addMethod("HomeV2Activity", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LaunchTimer.endRecord("HomeV2Activity onCreate start");
        // Hot-launch monitoring runs only in builds where AppConfig.isPulish is false.
        if (!AppConfig.isPulish) {
            LauncherMonitor.onHotLaunchStart();
        }
        super.onCreate(savedInstanceState);
        // Pads get the device-mode flag and landscape orientation before the layout is inflated,
        // so the first inflation already uses landscape.
        if (XesDeviceInfoUtils.isPad(this)) {
            updateDeviceType();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        MobAgent.saveDayLog();
        logger = LoggerFactory.getLogger("HomeV2Activity");
        setContentView(R.layout.activity_home_v2);
        clPagView = findViewById(R.id.cl_pag_view);
        pagView = findViewById(R.id.pag_view);
        pagView.addListener(this);
        // Loads the reservation animation from assets once; playPag() later only plays this
        // composition.
        pagView.setComposition(xesPAGFile = XesPAGFile.Load(getAssets(), "reservation_pag.pag"));
        rl_home_tip = findViewById(R.id.rl_home_tip);
        dataLoadView = findViewById(R.id.data_load_view);
        dataLoadViewLive = findViewById(R.id.data_load_view_live);
        dataLoadViewLive.setShowLoadingBackground(false);
        dataLoadViewLive.setBackGroundColor(R.color.COLOR_F7F7F8);
        ivHomeStudyTabImg = findViewById(R.id.iv_home_study_tab_img);
        mHomeBottomLine = findViewById(R.id.v_home_bottom_line);
        llHomeBottom = findViewById(R.id.ll_home_bottom);
        guide_991_0 = findViewById(R.id.guide_991_0);
        guide_991_tab = findViewById(R.id.guide_991_tab);
        // Applied to the bottom bar only; see initGrey().
        initGrey(llHomeBottom);
        TabBll.getInstance().getTabEntity();
        tabBg = findViewById(R.id.iv_tab_bg);
        HomeFrameLayout ll_home_fragment = findViewById(R.id.vp_home);
        if (XesBarUtils.supportStatusBar()) {
            XesBarUtils.setTransparentForImageView(this, null);
            XesBarUtils.setLightStatusBar(this, isStatusDarkText);
        }
        // The helper owns the fragment container vp_home, the bottom bar (passed twice, once cast
        // to BottomNavigation) and the loading view. The activity only reacts to its selection
        // callback.
        navigationHelper = new HomeNavigationHelper(this,
                R.id.vp_home,
                (BottomNavigation) llHomeBottom,
                dataLoadView,
                llHomeBottom,
                mHomeBottomLine,
                tabBg,
                ll_home_fragment);

        navigationHelper.initTab();
        // Runs on every tab selection. The TabChangeEvent goes out first, so its subscribers see
        // the new key before the fragments are told. Then the old fragment is deselected and the
        // new one selected, its red point is cleared and the click is reported.
        navigationHelper.setOnItemCheckedListener((tabKey, item) -> {
            EventBus.getDefault().post(new TabChangeEvent(tabKey));
            selectBottomTab(tabKey);
            cancelRedPoint(tabKey);
            buryClick(tabKey);
            // Every selection of a key other than 2 asks the message center to refresh the live
            // notice.
            if (tabKey != 2) {
                postMsgtoStudyCenter("REFRESH_LIVE_NOTICE");
            }
            // For key 5 while logged in, the book SDK gets a phone in this order: the stored
            // "user_en_phone" value, then the SDK's own phone. Only when both are empty is the SDK
            // initialised, with the same options onBookSdkNeedInit builds.
            if (tabKey == 5 && AppBll.getInstance().isAlreadyLogin()){
                String en_phone = ShareDataManager.getInstance().getString("user_en_phone", "", 1);
                if (!TextUtils.isEmpty(en_phone)) {
                    BookSdk.INSTANCE.loginUserInfo(en_phone);
                } else {
                    String u_phone = BookSdk.INSTANCE.getUserPhone();
                    if (!TextUtils.isEmpty(u_phone)) {
                        BookSdk.INSTANCE.loginUserInfo(u_phone);
                    } else {
                        int type = (AppConfig.DEBUG && AsProfilerManager.getInstance().isDebugLogin()) ? 2 : 4;
                        BookSdkOption option = new BookSdkOption.Builder()
                                .setEnvMode(type)
                                .setDebug(AppConfig.DEBUG)
                                .setChannel(SdkChannel.WX).build();
                        BookSdk.INSTANCE.init(ContextManager.getApplication(), option);
                    }
                }
            }
            // Stores the selected tab entity's version under a per-key preference, for example
            // "sp_home_tab_flag_3" for key 3.
            ShareDataManager.getInstance().put("sp_home_tab_flag_" + tabKey, item.getEntity().getVersion(), 2);
        });
        // The key saved by onSaveInstanceState(), or 0 on a fresh start.
        int selectPos = 0;
        if (savedInstanceState != null) {
            selectPos = savedInstanceState.getInt("selectPos");
        }
        // Both values come from the "extrakey_jsonparam" JSON of the launch intent; see getIndex()
        // and getClassId().
        int[] ints = getIndex(getIntent());
        String classId = getClassId(getIntent());
        // Selects the restored key at once; the tab the intent asks for is applied 300 ms later
        // below.
        navigationHelper.setCurrentTabByKey(selectPos);

        // Built after the helper exists, since it is constructed from it. HomeEnvironmentIml
        // creates one itself if asked earlier.
        homeActionIml = new HomeActionIml(navigationHelper);
        // Exposes homeTip to fragments through the environment that each HomeTab receives below.
        activityEnvironment.put(HomeTip.class, homeTip);
        // Posted to the decor view, so ending the launch monitor, late tab init, popup tasks and
        // push registration run on the main thread after onCreate returns. A logged-in user also
        // gets XesPassWay torn down and set up again. Failures are caught so startup goes on.
        getWindow().getDecorView().post(() -> {
            try {
                XesMonitor.endMonitor("common", new XesMonitorConfig().addLaunch());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LaunchTimerUtil.getInstance().recordTime("startUp", "Finish :" + BaseApplication.getCurProcessShortName(this));
            if (navigationHelper != null) {
                navigationHelper.laterInit();
            }
            addPopTask();
            XesPushManager.getInstance(this).registerPush();
            try {
                if (AppBll.getInstance().isAlreadyLogin()) {
                    XesPassWay.getInstance().unInit();
                    XesPassWay.getInstance().initPassWay();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
        UnityProcessManager.getInstance().onCreate();
        HomeFunction.bindUser();
        HomeFunction.hotFix();
        // Registers for events and sets mShareDataManager and mBill, which the posted popup checks
        // and the privacy check below read.
        init();
        // How the first key is chosen: with no JSON the index is -1, so a restored key of 3 wins.
        // With key 0 restored and getIsReading() equal to 1, key 2 is used; otherwise 0. A JSON
        // without "index" gives 0 directly and skips this fallback.
        firstIndex = ints[0];
        if (firstIndex == -1) {
            if (selectPos != 0) {
                firstIndex = selectPos;
            } else if (1 == UserBll.getInstance().getMyUserInfoEntity().getIsReading()) {
                firstIndex = 2;
            } else {
                firstIndex = 0;
            }
        }
        // Pairs the n-th fragment with the n-th entry of getKeys(). Only when the first key is 0
        // is the key-0 fragment told it is selected, 300 ms later. It also gets the sub tab and
        // class id from the intent when a subIndex was given.
        int tabIndex = 0;
        for (Fragment fragment : navigationHelper.getFragments().values()) {
            if (fragment instanceof HomeTab) {
                HomeTab homeTab = (HomeTab) fragment;
                homeTab.setHomeEnvironment(activityEnvironment);
                if (firstIndex == 0) {
                    if (navigationHelper.getKeys().size() > tabIndex) {
                        int key = navigationHelper.getKeys().get(tabIndex);
                        if (key == 0) {
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    homeTab.onTabSelect(true);
                                    if (ints[1] != -1) {
                                        int subIndex = ints[1];
                                        if (homeTab instanceof HomeSubTab) {
                                            ((HomeSubTab) homeTab).onSubTabSelect(subIndex, classId);
                                        }
                                    }
                                }
                            }, 300);
                        }
                    }
                }
            }
            tabIndex++;
        }
        // A nonzero first key is selected after 300 ms, which fires the selection listener. Its
        // sub tab is chosen only when the fragment is a HomeSubTab and subIndex is not -1.
        if (firstIndex != 0) {
            getWindow().getDecorView().postDelayed(() -> {
                navigationHelper.setCurrentTabByKey(firstIndex);
                if (ints[1] != -1) {
                    Fragment fragmentByKey = navigationHelper.getFragmentByKey(firstIndex);
                    if (fragmentByKey instanceof HomeSubTab) {
                        ((HomeSubTab) fragmentByKey).onSubTabSelect(ints[1], classId);
                    }
                }
            }, 300);
        } else {
            // With key 0, the helper's locationServiceTab() runs instead, also after 300 ms.
            getWindow().getDecorView().postDelayed(() -> {
                if (navigationHelper != null) {
                    navigationHelper.locationServiceTab();
                }
            }, 300);
        }

        LaunchTimer.endRecord("HomeV2Activity onCreate end");

        // Relies on mShareDataManager, which init() has set by now.
        XesPrivacyUtils.checkPrivacyAlert(mShareDataManager);
        AppBll.getInstance().updateMsgTurnSwitchByStart();
        DigitRedPointRelationConfig.init();
        // Registers the observer under "1004" and starts the red-point manager. onNewIntent()
        // registers it again under the same id, and onDestroy() removes it.
        DigitRedPointMsgManager.getInstance().addRedPointObserver("1004", mRedPointObserver);
        DigitRedPointMsgManager.getInstance().setIsStart(true);
        DigitRedPointMsgManager.getInstance().updateRequest();
        ResidentNotificationManager.getInstance().initResidentNotify();

        // The receiver is registered for three anytime-ask actions in registerAnyTimeAskReceiver()
        // and unregistered in onDestroy().
        receiver = new AnytimeAskBroadcastReceiver(HomeV2Activity.this);
        registerAnyTimeAskReceiver();

        // Runs the helper's init(true) last, after the listener, the fragments' environment and
        // the red-point setup are in place.
        loadTabs();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLoading(LoadingShow loadingShow) {
        // Shows the loading view on dataLoadViewLive, which onCreate set up without a loading
        // background; a LoadingHide event hides it again.
        if (dataLoadViewLive != null) {
            dataLoadViewLive.showLoadingView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHide(LoadingHide loadingHide) {
        if (dataLoadViewLive != null) {
            dataLoadViewLive.hideLoadingView();
        }
    }

    /**
     * 加载Tab
     */
    private void loadTabs() {
        if (navigationHelper != null) {
            navigationHelper.init(true);
        }
    }

    private void initGrey(View view) {
        // Only when the "greyMode" preference is exactly "true" is a saturation-0 colour matrix
        // drawn through a hardware layer. The view and its children then render in greyscale; any
        // other value leaves the view untouched.
        String ifGrey = ShareDataManager.getInstance().getString("greyMode", "", 2);
        if (!TextUtils.isEmpty(ifGrey) && TextUtils.equals(ifGrey, "true")) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playPag(EventPlayPag playPag) {
        // Plays the composition loaded in onCreate; the listener methods above show and hide its
        // container.
        pagView.play();
    }

    private void selectBottomTab(int position) {
        // Deselects the fragment at oldIndex, records the new key and selects that fragment, then
        // reapplies the status-bar text colour for it. Fragments that are not a HomeTab are
        // skipped on either side.
        Fragment fragmentOld = navigationHelper.getFragmentByKey(oldIndex);
        if (fragmentOld instanceof HomeTab) {
            ((HomeTab) fragmentOld).onTabSelect(false);
        }
        oldIndex = position;
        Fragment fragmentNew = navigationHelper.getFragmentByKey(position);
        if (fragmentNew instanceof HomeTab) {
            ((HomeTab) fragmentNew).onTabSelect(true);
        }

        resetStatusBarColor(position);
    }


    private void showBubble(ObserverData dataBubbleMsg) {
        // Returns early when a bubble is already visible, or the message is hidden or was the last
        // one shown. Otherwise it builds the bubble and hands it to showMentionView() with
        // priority 2 and no auto-hide. When the bubble reports that it has finished, the listener
        // removes it and resets prePriority to -1.
        if (msgBubbleView != null && msgBubbleView.isVisibility()) {
            return;
        }
        if (dataBubbleMsg != null && dataBubbleMsg.isShow && !TextUtils.equals(lastShowLocalId, dataBubbleMsg.msgId)) {
            lastShowLocalId = dataBubbleMsg.msgId;
            bubbleView = (RelativeLayout) createBubbleView(dataBubbleMsg);
            msgBubbleView.setOnBubbleShowStateListener(new MsgBubbleView.OnBubbleShowStateListener() {
                @Override
                public void onBubbleShowState(int showState) {
                    if (showState == MsgBubbleView.BUBBLE_STATE_END_SHOW) {
                        bubbleViewGroup.removeView(bubbleView);
                        bubbleView = null;
                        msgBubbleView = null;
                        prePriority = -1;
                    }
                }
            });
            showMentionView(bubbleView, 2, 0);
        }
    }

    private View createBubbleView(ObserverData observer) {
        // Inflates a fresh bubble and points msgBubbleView at it. The arrow sits under the centre
        // of the key-3 tab item: with screen width 1080, item left 810 and width 270, the centre
        // is 945 and the right margin is 135.
        View bubbleView = LayoutInflater.from(this).inflate(R.layout.layout_stub_bubble_msg, null);
        msgBubbleView = null;
        msgBubbleView = bubbleView.findViewById(R.id.mineMsgBubbleView);
        if (msgBubbleView != null && navigationHelper != null) {
            IBaseBottomItem bottomItem = navigationHelper.getBottomItemByKey(3);
            if (bottomItem != null && bottomItem instanceof ViewGroup) {
                ViewGroup mineViewGroup = (ViewGroup) bottomItem;
                if (mineViewGroup != null) {
                    msgBubbleView.setDArrMarginRight(XesScreenUtils.getScreenWidth() - (mineViewGroup.getLeft() + mineViewGroup.getWidth() / 2));
                    msgBubbleView.setData(observer);
                }
            }
        }
        return bubbleView;
    }

    private void cancelBubble(String version) {
        // Hides whichever bubble view is found in the layout, passing the version on, and frees
        // the overlay for any priority.
        MsgBubbleView bubbleViewV = findViewById(R.id.mineMsgBubbleView);
        if (bubbleViewV != null) {
            bubbleViewV.forceGone(version);
            prePriority = -1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final GradeEvent gradeEvent) {
        // Throttles grade changes: a check runs only when more than 2000 ms have passed since the
        // last one, so a burst of events within two seconds triggers one check.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lasttime > 2000) {
            lasttime = currentTimeMillis;
            checkPurchasingCoursesInfoDialog();
        }
    }

    /**
     * 增加首页弹窗任务
     */
    private void addPopTask() {
        // The task-center loading popup is skipped when onResume() found a pending jump task.
        if (!hasJumpTask) {
            PopupMgr.getInstance().addPriorityTask(new TaskCenterLoadingTask(this));
        }

        // Both checks do their heavy work on background thread pools.
        checkMemory();
        checkFileSize();

        // Creates the notification channel before deciding whether to queue the
        // enable-notification popup.
        NotificationEnableUtil.createNotificationChannel001();
        if (NotificationEnableBll.isShowNotificationTask()) {
            PopupMgr.getInstance().addPriorityTask(new NotificationEnableTask(this));
        }

        // Passing true lets the fallback update check run when the business check finds nothing.
        checkAppUpdate(true);
        checkAdvert();
        postMsgtoStudyCenter("REFRESH_LIVE_NOTICE");
        checkPurchasingCoursesInfoDialog();

        // Reports whether the device is 64-bit. The JSON carries a "%1$s" template, and "is_64" or
        // "is_32" goes to showBury as a separate argument; any arch other than "64" is reported as
        // 32.
        try {
            String bitType = XesCheckUtils.getArchType(this);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buryId", "system_device_bit_08_09_004");
            jsonObject.put("levelone", "08");
            jsonObject.put("leveltwo", "09");
            jsonObject.put("levelthree", "005");
            jsonObject.put("businessinfo$json", new JSONObject("{\"bit_type\":\"%1$s\"}"));
            XrsBury.showBury(String.valueOf(jsonObject), bitType.equals("64") ? "is_64" : "is_32");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postMsgtoStudyCenter(String msg) {
        // Only the live-notice refresh message is forwarded, and only once the navigation helper
        // exists.
        if ("REFRESH_LIVE_NOTICE".equals(msg) && navigationHelper != null) {
            MsgCenterManager.getInstance().postMsg(msg, null);
        }
    }

    private void checkAppUpdate(boolean Shendun) {
        if (AppBll.getInstance().isAlreadyLogin()) {//已登录
            // 获取版本升级信息 ********************start
            // 先接口升级，如果无升级信息则使用神盾升级
            int versionCode = BigLiveConfig.getPlanVersion();
            // When Shendun is false, as from onLoginEvent, the fallback check is skipped in every
            // branch.
            AppBll.getInstance().checkAppUpdateByBusiness(versionCode, 0, 0,
                    new HttpCallBack(false) {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                            // isNeedUpdate stays false on an empty body, a null parse result or no
                            // upgrade needed, and only then may the fallback run. An upgrade shows
                            // the prompt, using a default text when the tips are empty, and
                            // reports the forced-update event.
                            boolean isNeedUpdate = false;
                            Object jsonObject = responseEntity.getJsonObject();
                            if (null != jsonObject) {
                                PreCheckAPPUpdateEntity entity = GsonUtils.fromJson(
                                        jsonObject.toString(), PreCheckAPPUpdateEntity.class);
                                if (entity != null && entity.isNeedUpgrade()) {
                                    isNeedUpdate = true;
                                    String tips = entity.getTips();
                                    AppBll.getInstance().checkPartUpdate("更新提醒", (TextUtils.isEmpty(tips) ? "为了给您带去更好的课程体验，进行了更新升级，快更新APP来体验新版本吧" : tips),
                                            "preCheckAppVersion", false, false, true);
                                    try {
                                        JSONObject jsonObjectAbsAppUpdateBury = new JSONObject();
                                        jsonObjectAbsAppUpdateBury.put("buryId", "force_update_08_09_004");
                                        jsonObjectAbsAppUpdateBury.put("levelone", "05");
                                        jsonObjectAbsAppUpdateBury.put("leveltwo", "01");
                                        jsonObjectAbsAppUpdateBury.put("levelthree", "024");
                                        jsonObjectAbsAppUpdateBury.put("businessinfo$json", new JSONObject());
                                        XrsBury.showBury(String.valueOf(jsonObjectAbsAppUpdateBury));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // 版本升级返回后 判断如果接口返回的不需要升级 再走神盾升级
                            if (Shendun && !isNeedUpdate) {
                                checkUpdate();
                            }
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            // 版本升级请求异常后 再走神盾升级
                            if (Shendun) {
                                checkUpdate();
                            }
                        }

                        @Override
                        public void onPmFailure(Throwable error, String msg) {
                            // 版本升级请求异常后 再走神盾升级
                            if (Shendun) {
                                checkUpdate();
                            }
                        }
                    });
            // 获取版本升级信息 ********************end
        } else {
            if (Shendun)
                checkUpdate();//没有登录 走神盾升级
        }
    }

    private void checkUpdate() {
        // Delegates to AppBll with the flags true and true and no callback.
        AppBll.getInstance().checkUpdate(true, true, null);
    }

    private void checkMemory() {
        // Runs on a cached pool. It queues the warning popup on the main thread and stores the
        // current time when the second value from getRomMemroy() is under 300 MB (314,572,800
        // bytes) and more than four hours (14,400,000 ms) have passed since the stored time. With
        // no stored time, the default 0 lets the interval test pass.
        ThreadPoolExecutorUtil.getCacheThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                long time = mShareDataManager != null ? mShareDataManager.getLong(MEM_WARNING, 0, 2) : 0;
                long[] romMemroy = MemoryManager.getRomMemroy();
                boolean needWarning = romMemroy != null && romMemroy.length > 1
                        && romMemroy[1] < 300 * 1024 * 1024 && System.currentTimeMillis() - time > 4 * 3600 * 1000;
                if (needWarning) {
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            PopupMgr.getInstance().addPriorityTask(new MemWarningTask(HomeV2Activity.this).setThreshold(300));
                        }
                    });
                    if (mShareDataManager != null) {
                        mShareDataManager.put(MEM_WARNING, System.currentTimeMillis(), 2, true);
                    }
                }
            }
        });
    }

    private void checkFileSize() {
        // Reports app storage at most once per calendar day. The stored "checkFileSize" date is
        // compared with today's "yyyy-MM-dd", and the new date is written only after the report is
        // sent, so a failed report is tried again on the next call.
        try {
            if (mShareDataManager == null) {
                mShareDataManager = ShareDataManager.getInstance();
            }
            String dataFileSizeCalc = mShareDataManager != null ? mShareDataManager.getString("checkFileSize", "", 2) : "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String currentDate = sdf.format(new Date(System.currentTimeMillis()));
            boolean needBury = TextUtils.isEmpty(currentDate) || !TextUtils.equals(dataFileSizeCalc, currentDate);
            if (needBury) {
                ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The sizing runs on a light pool because it walks whole directory
                            // trees.
                            long appStorageSize = getCompleteAppStorageSize(ContextManager.getApplication());
                            String sizeFormat = formatSize(appStorageSize);
                            JSONObject jsonObjectAbsAppUpdateBury = new JSONObject();
                            jsonObjectAbsAppUpdateBury.put("buryId", "app_data_file_size");
                            jsonObjectAbsAppUpdateBury.put("levelone", "08");
                            jsonObjectAbsAppUpdateBury.put("leveltwo", "09");
                            jsonObjectAbsAppUpdateBury.put("levelthree", "005");
                            jsonObjectAbsAppUpdateBury.put("businessinfo$json", new JSONObject("{\"totalSize\":\"%1$s\"}"));
                            XrsBury.showBury(String.valueOf(jsonObjectAbsAppUpdateBury), sizeFormat);
                            if (mShareDataManager != null) {
                                mShareDataManager.put("checkFileSize", currentDate, 2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getCompleteAppStorageSize(Context context) {
        // Sums internal data, external files and external cache, counting the external folders
        // only when storage is mounted. Any exception, such as an unknown package name, returns
        // -1, which formatSize() shows as "0 B".
        long codeSize = 0;  // APK安装包大小
        long dataSize = 0;  // 应用内部数据存储大小
        long externalDataSize = 0;  // 外部数据存储大小
        long externalCacheSize = 0;  // 外部缓存大小

        try {
            // 获取当前包名
            long time = System.currentTimeMillis();
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);


            // 获取 APK 的安装包路径并计算其大小
            File apkFile = new File(appInfo.sourceDir);
            codeSize = apkFile.length();

            // 获取应用的内部存储目录
            File internalDataDir = new File(appInfo.dataDir);
            dataSize = getFolderSize(internalDataDir, true);  // 计算应用内部数据大小

            // 获取外部存储数据目录
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // 外部数据存储（通常为 SD 卡）
                File externalDataDir = context.getExternalFilesDir(null);
                // 外部缓存目录
                File externalCacheDir = context.getExternalCacheDir();

                externalDataSize = getFolderSize(externalDataDir, true);  // 计算外部数据存储大小
                externalCacheSize = getFolderSize(externalCacheDir, true);  // 计算外部缓存大小
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -1;  // 如果出错，返回-1表示失败
        }

        // 返回应用数据存储大小（不含安装包）
        return dataSize + externalDataSize + externalCacheSize;
    }

    // 获取目录大小，并上报其下第一级各文件/文件夹的大小
    private static long getFolderSize(File folder, boolean isRootDir) {
        // Sizes the first-level entries of a folder, recursing into subfolders with
        // getFolderSizeV2(). It sends one debug report listing each entry's path and size plus the
        // folder total. A null, missing or unlistable folder returns 0 with no report, and
        // getCompleteAppStorageSize() calls it once for each of its three roots.
        long size = 0;

        if (folder != null && folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null) {
                Map<String, String> paramsMap = new HashMap<>();
                StringBuffer stringBuffer = new StringBuffer();
                for (File file : files) {
                    long fileSize;
                    // 如果是第一级子文件夹，递归计算其大小
                    if (file.isDirectory()) {
                        // fileSize is local to each call, so it only holds the child being
                        // measured.
                        fileSize = getFolderSizeV2(file, false);  // 子文件夹递归计算
                    } else {
                        // 如果是文件，直接取文件大小
                        fileSize = file.length();
                    }
                    size += fileSize;
                    stringBuffer.append(file.getPath()).append(":").append(formatSize(fileSize)).append(", ");
                }
                paramsMap.put("rootDirSize", stringBuffer.toString());
                paramsMap.put(folder.getPath(), formatSize(size));
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "app_data_file_size", paramsMap);
            }
        }

        return size;
    }

    // 获取文件夹大小
    private static long getFolderSizeV2(File folder, boolean isRootDir) {
        // Plain recursive byte total; a folder whose listing fails adds nothing.
        long size = 0;

        if (folder != null && folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        size += getFolderSizeV2(file, false);  // 递归计算子文件夹
                    } else {
                        size += file.length();  // 文件大小直接累加
                    }
                }
            }
        }

        return size;
    }

    // 将字节数转换为可读格式
    public static String formatSize(long size) {
        // The unit index is the whole part of the log base 1024 of the size. For 1536 the ratio is
        // about 1.06, giving index 1 and "1.5 KB"; 1023 gives index 0 and "1,023 B". Zero and
        // negative values, including the -1 failure result, return "0 B" before the logarithm.
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        if (size <= 0) return "0 B";
        int digit = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat df = new DecimalFormat("#,##0.##");
        return df.format(size / Math.pow(1024, digit)) + " " + units[digit];
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current tab key as "selectPos", which onCreate() reads back to reselect it.
        int curr = 0;
        if (navigationHelper != null) {
            curr = navigationHelper.getCurrentTabKey();
        }
        outState.putInt("selectPos", curr);
        super.onSaveInstanceState(outState);
    }

    private void cancelRedPoint(int position) {
        // Keys 0 to 2 send the same red-point update. Key 3 also hides the bubble, shape and digit
        // badge, then updates "1004" either through a request or through a push sync, depending on
        // isRequest(false). Any other key does nothing.
        if (position == 0) {
            DigitRedPointMsgManager.getInstance().updateRequest(false, false, true, new String[0]);
        } else if (position == 1) {
            DigitRedPointMsgManager.getInstance().updateRequest(false, false, true, new String[0]);
        } else if (position == 2) {
            DigitRedPointMsgManager.getInstance().updateRequest(false, false, true, new String[0]);
        } else if (position == 3) {
            cancelBubble("1004");
            if (mineShapeView != null) {
                mineShapeView.forceGone();
            }

            if (mineDigitPointView != null) {
                mineDigitPointView.setData(false, null);
            }
            if (DigitRedPointMsgManager.getInstance().isRequest(false)) {
                DigitRedPointMsgManager.getInstance().updateRequest(false, 2, false, true, new String[]{"1004"});
            } else {
                DigitRedPointMsgManager.getInstance().syncPushDigitRedPointStaus(2, true, "1004");
            }
        }
    }

    /**
     * Tab的点击上报，这些ID一定一定一定不能变！！！
     */
    public void buryClick(int position) {
        // Keys 0, 1, 2, 3 and 5 map to click string resources. Any other key returns without a
        // report, and a failed lookup or report is caught.
        int postionResult;
        switch (position) {
            case 0:
                postionResult = R.string.click_08_09_004;
                break;
            case 1:
                postionResult = R.string.click_12_04_002;
                break;

            case 2:
                postionResult = R.string.click_03_86_005;
                break;

            case 3:
                postionResult = R.string.click_05_01_024;
                break;

            case 5:
                postionResult = R.string.click_24_05_014;
                break;

            default:
                return;
        }
        try {
            XrsBury.clickBury(getResources().getString(postionResult));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // Order matters. Event registration comes first, then the activity list, kick-out flag and
        // login state, then mShareDataManager, which isLoginProcess() and the wake-up and install
        // checks after it use.
        EventBus.getDefault().register(this);
        AppCacheData.setHomeActivity(this);
        mBill = new HomeBll(HomeV2Activity.this);
        businessControl();
        mBaseApplication = BaseApplication.getInstance();
        // 维护主页面的列表
        mBaseApplication.addActivty(this);
        UserBll.getInstance().getMyUserInfoEntity().setHasKickout(false);
        haveLogin = AppBll.getInstance().isAlreadyLogin();

        mShareDataManager = ShareDataManager.getInstance();
        isLoginProcess();
        // 选中指定tab
        setSelectTabIfNewIntentOrOnCreate();
        MethodTimeListEntity.addMethod("HomeV2Activity_onCreate", true);
        wakeUpAdapter.setWeakReference(this);
        OpenInstallUtils.checkInit(this);
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        // Fetches the install data for "1" only while its cached type preference is still 0.
        if (mShareDataManager.getInt("sp_ocpo_openinstall_cache_type_1", 0, 2) == 0) {
            new OcpcBll(BaseApplication.getContext()).getOpenInstallData("1", 2);
        }
        new InitPreloadServTask().run();
        createViewModel();
    }

    private void createViewModel() {
        // Created once; onNewIntent() calls this again without replacing an existing model.
        // NewInstanceFactory only instantiates the class, so the model is held by this field and
        // not kept in the activity's ViewModelStore.
        if (homeViewModel == null)
            homeViewModel = new ViewModelProvider.NewInstanceFactory().create(HomeViewModel.class);
    }

    /**
     * 获取HomeViewModel
     *
     * @return HomeViewModel
     */
    public HomeViewModel getHomeViewModel() {
        return homeViewModel;
    }

    /**
     * Read on every onResume(); addPopTask() uses it to skip the task-center popup.
     */
    private boolean hasJumpTask;

    @Override
    protected void onResume() {
        // The jump check runs before super.onResume(). A pending jump posts SchemeJumpEntity, and
        // pendingToRemoveLogin() runs either way.
        hasJumpTask = JumpBll.getInstance(HomeV2Activity.this).isHasJumpTask();
        if (hasJumpTask) {
            EventBus.getDefault().post(new SchemeJumpEntity(true));
        }
        JumpBll.getInstance(HomeV2Activity.this).pendingToRemoveLogin();
        super.onResume();
        MobAgent.umsDevice();
        isShowToUser = true;
        // Popups may show only while resumed; onPause() turns this off again.
        PopupMgr.getInstance().setAllowShow(true);
        XesBusinessUtils.clearXesFunnelSourceID(false);
        mFirstTime = 0;
        boolean haveLoginOld = haveLogin;
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        // Logged in, red-point observers are notified again; logged out, the study-clock flag is
        // cleared.
        if (haveLogin) {
            if (!haveLoginOld) {
                int isReading = UserBll.getInstance().getMyUserInfoEntity().getIsReading();
            }
            DigitRedPointMsgManager.getInstance().notifyObserver();
        } else {
            isShowStudyClock = false;
        }
        MethodTimeListEntity.addMethod("HomeV2Activity_onResume", true);
        // The broadcast is posted to the main handler, so it goes out after this resume has
        // finished.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                sendBroadcast(new Intent("XRS_ENTER_HOME_BRODCAST_ACTION"));
            }
        });

        // Logs every other activity still in the app's list.
        List<Activity> listActivity = mBaseApplication.getListActivity();
        if (listActivity != null) {
            for (int i = 0; i < listActivity.size(); i++) {
                Activity activity = listActivity.get(i);
                if (!(activity instanceof HomeV2Activity)) {
                    logger.d("HomeV2Activity_onResume:activity=" + activity);
                }
            }
        }
        // Push handling runs once per instance, on the first resume.
        if (!hasShow) {
            hasShow = true;
            HomeFunction.push(this);
        }
        if (navigationHelper != null) {
            navigationHelper.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowToUser = false;
        PopupMgr.getInstance().setAllowShow(false);
    }

    /**
     * Remember which login state the advert check last ran for.
     */
    boolean loginAdvert;
    boolean touristAdvert;

    private void checkAdvert() {
        // Runs checkUpdateBack() once per login state. Starting logged out sets touristAdvert;
        // logging in clears it and sets loginAdvert, so each switch sends one advert request and
        // repeated calls in the same state do nothing.
        if (AppBll.getInstance().isAlreadyLogin() && !loginAdvert) {
            touristAdvert = false;
            loginAdvert = true;
            checkUpdateBack();
        } else if (!AppBll.getInstance().isAlreadyLogin() && !touristAdvert) {
            loginAdvert = false;
            touristAdvert = true;
            checkUpdateBack();
        }
    }

    private void checkUpdateBack() {
        // Requests the alert advert from HomeBll with the intent's "isFirstRegister" (0 when
        // absent) and the "scene" from "extrakey_ext_jsonparam". The scene is read only on the
        // first call for an intent; later calls send an empty scene until onNewIntent() resets
        // userScene. A missing or invalid scene is also sent as "".
        logger.d("tourist2020touristHasGrade 222");
        String destinationGradeId = XesGradeUtils.getTouristGradeId();
        logger.d("tourist touristHasGrade " + destinationGradeId);
        if (mBill != null) {
            int isFirstRegister = 0;
            Intent intent = getIntent();
            boolean sceneUsed = userScene;
            String scene = "";
            if (!sceneUsed) {
                userScene = true;
                String jsonparam = intent.getStringExtra("extrakey_ext_jsonparam");
                if (jsonparam != null) {
                    try {
                        JSONObject object = new JSONObject(jsonparam);
                        scene = object.getString("scene");
                    } catch (JSONException e) {
                        scene = "";
                    }
                }
            }
            logger.d("checkUpdateBack:userScene=" + sceneUsed + ",scene=" + scene);
            mBill.getAlertAdvertisement(this, intent.getIntExtra("isFirstRegister", isFirstRegister), scene, new AbstractBusinessDataCallBack() {

                @Override
                public void onDataSucess(Object... objData) {
                }
            });
        }
    }

    /**
     * 你正在购买课程的弹窗
     */
    private void checkPurchasingCoursesInfoDialog() {
        // Fetches the purchasing-course info only when all three hold: the selected grade name is
        // 高一, 高二 or 高三, the user is logged in, and the stored purchasing-course date is not today.
        logger.d("tourist2020touristHasGrade 222");
        XesGradeEntity selectGradeEntity = XesGradeUtils.getSelectGradeEntity();
        String destinationGradeId = selectGradeEntity.getGradeId();
        String gradeName = selectGradeEntity.getName();
        logger.d("tourist touristHasGrade " + destinationGradeId + "," + selectGradeEntity.getName());
        if (gradeName.equals("高一") || gradeName.equals("高二") || gradeName.equals("高三")) {
            if (!AppBll.getInstance().isAlreadyLogin()) {
                return;
            }
            String today = DateUtil.formatYMD(new Date());
            String lasttime = XesGradeUtils.getPurChasingCourseDate();
            if (TextUtils.equals(lasttime, today)) {
                return;
            }
        } else {
            return;
        }
        if (mBill != null) {
            mBill.getPurchasingCoursesInfo(this, new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the return launch at most once, since the static tag is cleared right after.
        if (gobackTag == 1) {
            XrsBury.launchBury("999", "1", "0", "");
        }
        gobackTag = 0;
        MethodTimeListEntity.addMethod("HomeV2Activity_onStart", true);
    }

    @Override
    public void showTipFragment(String tag, android.app.Fragment fragment) {
        // Skipped once destroyed. commitAllowingStateLoss lets the replace happen even after state
        // has been saved, at the cost of the change being lost on restore.
        if (!isDestroyed()) {
            getFragmentManager().beginTransaction().replace(R.id.fl_tip, fragment, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public void hideTipFragment(String tag) {
        // Only a fragment found under the tag is removed.
        android.app.Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showMentionView(View view, int priority, int millis) {
        // Replaces the overlay contents when the priority is at least the current one; prePriority
        // starts at 0 and drops to -1 after a hide or a bubble end. For example, while a
        // priority-2 bubble shows, a priority-1 view is refused, but another priority-2 view
        // replaces it. Priority-1 views hide themselves after millis through runnable.
        bubbleViewGroup = findViewById(R.id.vs_bubble_msg);
        if (bubbleViewGroup != null) {
            if (priority >= prePriority) {
                bubbleViewGroup.removeAllViews();
                bubbleViewGroup.addView(view);
                bubbleViewGroup.setVisibility(View.VISIBLE);
                prePriority = priority;

                if (priority == 1) {
                    teacherUpdateView = view;
                    handler.postDelayed(runnable, millis);
                }
            }
        }
    }

    @Override
    public void hideMentionView(View view, int priority) {
        // Acts only when the given priority is the one showing, so a hide from another priority
        // cannot remove the current view. It also cancels the pending auto-hide and frees the
        // overlay.
        bubbleViewGroup = findViewById(R.id.vs_bubble_msg);
        if (bubbleViewGroup != null && prePriority == priority) {
            bubbleViewGroup.removeView(view);
            bubbleViewGroup.setVisibility(View.GONE);
            handler.removeCallbacks(runnable);
            prePriority = -1;
        }
    }

    /**
     * Priority of the view now in the overlay, or -1 when it is free.
     */
    private int prePriority;
    private FrameLayout bubbleViewGroup = null;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Auto-hides the priority-1 view unless the activity is destroyed; onDestroy() removes it from
     * the handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isDestroyed()) {
                hideMentionView(teacherUpdateView, 1);
            }
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Records the first window focus once per instance.
        if (!firstFocus && hasFocus) {
            firstFocus = true;
            MethodTimeListEntity.addMethod("HomeV2Activity_onWindowFocus", true);
        }
    }

    private boolean firstFocus = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MiniEvent event) {
        if ("intercepter".equals(event.getMin())) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookSdkNeedInit(NeedInitApplication needInit) {
        // Initialises the book SDK with the same options the key-5 branch in onCreate builds: the
        // AppConfig debug flag, the WX channel and an environment mode that depends on debug
        // login.
        if (needInit.isNeedInit) {
            int type = (AppConfig.DEBUG && AsProfilerManager.getInstance().isDebugLogin()) ? 2 : 4;
            BookSdkOption option = new BookSdkOption.Builder()
                    .setEnvMode(type)
                    .setDebug(AppConfig.DEBUG)
                    .setChannel(SdkChannel.WX).build();
            BookSdk.INSTANCE.init(ContextManager.getApplication(), option);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookLoginEvent(GoToLoginEvent goToLoginEvent) {
        // Logged out, this opens login. Logged in, it passes the stored "user_en_phone" value to
        // the SDK when there is one.
        if (goToLoginEvent.isLogin) {
            if (!AppBll.getInstance().isAlreadyLogin()) {
                LoginEnter.openLogin(this, true, null);
            } else {
                String en_phone = ShareDataManager.getInstance().getString("user_en_phone", "", 1);
                if (!TextUtils.isEmpty(en_phone)) {
                    BookSdk.INSTANCE.loginUserInfo(en_phone);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnyTimeOpen(GoToAnyTimeAskEvent goToAnyTimeAskEvent) {
        // Passes the event's app key and secret, then its token and id, to AnytimeAskInit before
        // opening the page.
        XesLog.dt("HomeV2ActivityTAG", "onAnyTimeOpen");
        AnytimeAskInit.openBookAsk(goToAnyTimeAskEvent.getAppKey(), goToAnyTimeAskEvent.getSecret());
        AnytimeAskInit.setTalUser(goToAnyTimeAskEvent.getToken(), goToAnyTimeAskEvent.getTalId());
        SswSdk.startSSWPage(this);
    }

    /**
     * 登录状态变化
     *
     * @param loginActionEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginActionEvent loginActionEvent) {
        try {
            // On login, it reruns the business update check without fallback, enables network
            // access, re-registers push, restarts XesPassWay and refreshes the key-3 tab item. On
            // logout, it uninitialises the channel manager. In both cases homeActionIml is told
            // and checkAdvert() runs again, so it sees the state change; exceptions are caught.
            if (loginActionEvent.isAlreadyLogin()) {
                checkAppUpdate(false);
                AccessNetworkManager.getInstance().setAccessNetwork(true);
                XesPushManager.getInstance(this).unregisterPush();
                XesPassWay.getInstance().unInit();
                XesPassWay.getInstance().initPassWay();
                if (navigationHelper.getBottomItemByKey(3) != null) {
                    navigationHelper.getBottomItemByKey(3).updateViews();
                }
                // the book part signs the new user in with the phone the app info gives
                PrivacyTask.checkEnPhone();
            } else {//退出登录
                XesChannelManager.getInstance().unInit();
                AntiAddictionManager.getInstance();
            }
            homeActionIml.onLoginEvent(loginActionEvent);
            checkAdvert();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so getIndex(), getClassId() and
        // setSelectTabIfNewIntentOrOnCreate() read the new intent instead of the launch one.
        setIntent(intent);
        String scene = "";
        String jsonparam = intent.getStringExtra("extrakey_ext_jsonparam");
        if (jsonparam != null) {
            try {
                JSONObject object = new JSONObject(jsonparam);
                // A parsed scene resets userScene so that checkUpdateBack() sends it; a missing or
                // invalid scene leaves the flag as it was.
                scene = object.getString("scene");
                userScene = false;
            } catch (JSONException e) {
            }
        }
        if (!XesStringUtils.isEmpty(scene)) {
            checkUpdateBack();
        }
        // The posted change works in this order. An "index" selects that key; a HomeSubTab there
        // also gets "refresh" in its arguments and its sub tab selected. Without an index, a
        // "curTabId" extra selects that key. A tabTip from the extras or the JSON then selects
        // again and wins.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                int[] ints = getIndex(getIntent());
                String classId = getClassId(getIntent());
                int index = ints[0];
                if (index != -1) {
                    navigationHelper.setCurrentTabByKey(index);
                    Fragment fragmentByKey = navigationHelper.getFragmentByKey(index);
                    if (fragmentByKey instanceof HomeSubTab) {
                        HomeSubTab homeSubTab = (HomeSubTab) fragmentByKey;
                        try {
                            Bundle arguments = fragmentByKey.getArguments();
                            if (arguments == null) {
                                arguments = new Bundle();
                            }
                            arguments.putInt("refresh", ints[2]);
                            fragmentByKey.setArguments(arguments);
                        }catch (Exception e){
                            Loger.e("reddot", e);
                        }

                        homeSubTab.onSubTabSelect(ints[1], classId);
                    }
                } else {
                    int curTabId = getIntent().getIntExtra("curTabId", -1);
                    if (curTabId != -1) {
                        navigationHelper.setCurrentTabByKey(curTabId);
                    }
                }
                setSelectTabIfNewIntentOrOnCreate();
            }
        });
        HomeAppWakeUpAdapter appWakeUpAdapter = wakeUpAdapter;
        // Points the shared wake-up adapter at this instance before handing it the new intent.
        appWakeUpAdapter.setWeakReference(this);
        OpenInstall.getWakeUp(intent, appWakeUpAdapter);
        createViewModel();
        DigitRedPointMsgManager.getInstance().addRedPointObserver("1004", mRedPointObserver);
        ResidentNotificationManager.getInstance().updateResidentServer();
    }

    /**
     * Key of the first tab chosen in onCreate(); the delayed lambdas there read it.
     */
    int firstIndex;

    private int[] getIndex(Intent intent) {
        // Returns {index, subIndex, refresh} from the "extrakey_jsonparam" JSON. For example,
        // {"index":2,"subIndex":1} gives {2, 1, 0}, and no JSON or invalid JSON gives {-1, -1, 0}.
        // A JSON without "index" gives 0 for it, not -1.
        int index = -1;
        int subIndex = -1;
        int refresh = 0;
        try {
            JSONObject object = initIntent(intent);
            if (object != null) {
                index = object.optInt("index", 0);
                subIndex = object.optInt("subIndex", -1);
                refresh = object.optInt("refresh", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new int[]{index, subIndex, refresh};
    }

    private String getClassId(Intent intent) {
        // Empty when there is no JSON or it has no "spaceClassId".
        String classId = "";
        try {
            JSONObject object = initIntent(intent);
            if (object != null) {
                classId = object.optString("spaceClassId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return classId;
    }

    private JSONObject initIntent(Intent intent) {
        // Returns the parsed "extrakey_jsonparam" object, or null when the extra is missing, empty
        // or not valid JSON; the action is only logged. getIndex() and getClassId() each parse it
        // separately.
        String jsonparam = null;
        String action = intent.getAction();
        logger.d("getIndex:action=" + action);
        if (intent.hasExtra("extrakey_jsonparam")) {
            try {
                jsonparam = intent.getStringExtra("extrakey_jsonparam");
                if (!TextUtils.isEmpty(jsonparam)) {
                    return new JSONObject(jsonparam);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void setSelectTabIfNewIntentOrOnCreate() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // tabTip comes from the extra and is replaced by a non-empty "tabTip" in the JSON. Nothing
        // happens when both are empty.
        String tabTip = intent.getStringExtra("tabTip");
        if (intent.hasExtra("extrakey_jsonparam")) {
            try {
                String jsonparam = intent.getStringExtra("extrakey_jsonparam");
                if (!TextUtils.isEmpty(jsonparam)) {
                    JSONObject object = new JSONObject(jsonparam);
                    String tabTipS = object.optString("tabTip");
                    if (!TextUtils.isEmpty(tabTipS)) {
                        tabTip = tabTipS;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(tabTip)) {
            selectTab(tabTip);
        }
    }

    private void selectTab(String tabTip) {
        // The sel_course, chat and discover tags, and any unknown tag, select key 0.
        logger.d("selectTab:tabTip=" + tabTip);
        if (tabTip.equals(TAB_TAG_FOLLOW)) {
            navigationHelper.setCurrentTabByKey(1);
        } else if (tabTip.equals(TAB_TAG_STUDY)) {
            navigationHelper.setCurrentTabByKey(2);
        } else if (tabTip.equals(TAB_TAG_MINE)) {
            navigationHelper.setCurrentTabByKey(3);
        } else {
            navigationHelper.setCurrentTabByKey(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenHomeActivitySelectTab(AppEvent.OnHomeActivitySelectTabEvent selectTabEvent) {
        // Lets callers of openHomeActivity() pick a tab on an instance that is already running.
        selectTab(selectTabEvent.tabTip);
    }

    private long lasttime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the bottom bar is collapsed to height 0, every key event is consumed and turned
        // into a close-two-floor event, so back closes that view first.
        if (llHomeBottom != null) {
            if (llHomeBottom.getHeight() == 0) {
                EventBus.getDefault().post(new AppEvent.HomeCloseTwoFloorEvent());
                return true;
            }
        }
        // Logged in, the first back press shows the hint and stores the time. A second press
        // within 2000 ms moves the task to the background, falling back to finish() with a crash
        // report if that throws. Presses at t and t+1500 ms exit; at t and t+2500 ms the second
        // one shows the hint again. Logged out, keys go to the default handling.
        if (haveLogin) {
            long time = System.currentTimeMillis();
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if ((time - mFirstTime) > 2000 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    XesToastUtils.showToast(this, "再按一次退出程序");
                    mFirstTime = time;
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        moveTaskToBack(true);
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                        finish();
                    }
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private HomeBll mBill;

    private void businessControl() {
        // Fetches the app init config; called from init().
        AppBll.getInstance().getAppInitConfig();
    }

    @Override
    protected void onDestroy() {
        // The popup queue is cleared before super. Then the registrations made in onCreate and
        // init are undone: red-point observer, event bus, activity list, home-activity cache,
        // wake-up reference, environment, auto-hide timer, navigation helper and receiver.
        PopupMgr.getInstance().clear();
        super.onDestroy();
        DigitRedPointMsgManager.getInstance().removeRedPointObserver("1004");
        EventBus.getDefault().unregister(this);
        mBaseApplication.removeActivty(this);
        AppCacheData.setHomeActivity(null);
        BusinessUtils.destroyDrawableCache();
        wakeUpAdapter.setWeakReference(null);
        activityEnvironment.onDestory();
        handler.removeCallbacks(runnable);
        if (navigationHelper != null) {
            navigationHelper.onDestroy();
        }

        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        SpeechonlinerecognizerUtils.recycleStEngine();
        UnityProcessManager.getInstance().onDestroy();
    }

    /**
     * 打开首页并选中tab
     *
     * @param context 来源Activity
     * @param tabTip  选中tab字段(为空则为默认首页)
     */
    public static void openHomeActivity(Context context, final String tabTip) {
        // The tab event is posted right after starting. Only subscribers registered at that moment
        // receive it, so a running instance switches tabs, while a newly created one shows its
        // default tab.
        Intent homeIntent = new Intent(context, HomeV2Activity.class);
        context.startActivity(homeIntent);
        EventBus.getDefault().post(new AppEvent.OnHomeActivitySelectTabEvent(tabTip));
    }

    public static Intent openNewTaskHomeActivity(Context context, final String tabTip) {
        // Also puts the tab tag in the intent, so a newly created instance selects it through
        // setSelectTabIfNewIntentOrOnCreate(). The caller must start the returned intent.
        Intent homeIntent = new Intent(context, HomeV2Activity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.putExtra("tabTip", tabTip);
        EventBus.getDefault().post(new AppEvent.OnHomeActivitySelectTabEvent(tabTip));
        return homeIntent;
    }

    public static void openActivity(Context mContext) {
        Intent intent = new Intent(mContext, HomeV2Activity.class);
        mContext.startActivity(intent);
    }

    public static Intent gotoHomeActivity(Context mContext) {
        // Returns a new-task intent with no tab; the caller starts it.
        Intent intent = new Intent(mContext, HomeV2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowOrHideBottomTab(AppEvent.HideHomeTabEvent homeTabEvent) {
        // Hiding saves the layout height, sets it to 0, and hides the line and background; a
        // repeat hide only updates interrupterShow. Showing restores the saved height, or 54 dp
        // when the saved height is 0 or negative, such as a wrap_content value. It skips the
        // restore when the bar is already visible or interrupterShow is set.
        if (llHomeBottom != null && mHomeBottomLine != null) {
            if (homeTabEvent.getIsHide()) {

                interrupterShow = homeTabEvent.interrupterShow;
                if (llHomeBottom.getHeight() == 0) {
                    return;
                }
                RelativeLayout.LayoutParams
                        params = (RelativeLayout.LayoutParams) llHomeBottom.getLayoutParams();
                mBottomTabHeight = params.height;
                params.height = 0;
                llHomeBottom.setLayoutParams(params);
                mHomeBottomLine.setVisibility(View.GONE);
                if (tabBg != null) {
                    tabBg.setVisibility(View.GONE);
                }
            } else {
                if (llHomeBottom.getHeight() > 0) {
                    return;
                }
                if (interrupterShow) {
                    return;
                }
                RelativeLayout.LayoutParams
                        params = (RelativeLayout.LayoutParams) llHomeBottom.getLayoutParams();
                params.height = mBottomTabHeight <= 0 ? XesDensityUtils.dp2px(54) : mBottomTabHeight;
                llHomeBottom.setLayoutParams(params);
                mHomeBottomLine.setVisibility(View.VISIBLE);

                if (tabBg != null) {
                    tabBg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetStatusBarTextColor(AppEvent.HomeStatusBarEvent statusBarEvent) {
        if (statusBarEvent == null) {
            return;
        }
        // Only stored here; see resetStatusBarColor().
        isStatusDarkText = statusBarEvent.isDarkText;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGuide(AppEvent.ShowGuide991Event event) {
        boolean showGuide = event.getShowGuide();
        // A show request is ignored while the first guide image is visible.
        if (showGuide) {
            if (guide_991_0 != null) {
                if (guide_991_0.getVisibility() == View.VISIBLE) {
                    return;
                }
                initGuide991();
            }
        }
    }

    /**
     * Observer for red-point updates. Each update is handled on the main thread, because it
     * changes views.
     */
    RedPointObserver mRedPointObserver = new RedPointObserver() {
        @Override
        public void onRedPointUpdate(final List<ObserverData> list) {
            super.onRedPointUpdate(list);
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DigitRedPointMsgManager manager = DigitRedPointMsgManager.getInstance();
                    View iconView = null;
                    if (navigationHelper != null) {
                        IBaseBottomItem jazzBottomItem = navigationHelper.getBottomItemByKey(3);
                        if (jazzBottomItem instanceof RedPointBottomItem) {
                            RedPointBottomItem bottomItem = (RedPointBottomItem) jazzBottomItem;
                            // Re-reads the key-3 item's badge, shape and icon on every update, so
                            // the fields follow whatever item the helper currently holds.
                            mineDigitPointView = bottomItem.getNumberRedPoint();
                            mineShapeView = bottomItem.getMsgShapeView();
                            iconView = bottomItem.getIcon();
                        }
                    }

                    // Away from key 3, the badge shows type-3 data, falls back to type-4 data, or
                    // clears. On key 3 the badge is cleared and, when isRequest(false) is false,
                    // the push state for "1004" is synced.
                    if (oldIndex != 3) {
                        if (mineDigitPointView != null) {
                            ObserverData mineMsgData = manager.getShowMsgData(list, 3);
                            ObserverData msgFreeSpeech = manager.getShowMsgData(list, 4);

                            if (mineMsgData != null || msgFreeSpeech != null) {
                                if (mineMsgData != null) {
                                    mineDigitPointView.setData(isShowToUser, mineMsgData);
                                } else {
                                    mineDigitPointView.setData(isShowToUser, msgFreeSpeech);
                                }

                            } else {
                                mineDigitPointView.setData(isShowToUser, null);
                            }
                        }
                    } else {
                        if (mineDigitPointView != null) {
                            mineDigitPointView.setData(isShowToUser, null);
                        }

                        if (!manager.isRequest(false)) {
                            manager.syncPushDigitRedPointStaus(false, "1004");
                        }
                    }
                    // The shape from type-7 data is set only when no bubble is visible, so the two
                    // never show together. Tapping the shape opens key 3 and clears its red
                    // points.
                    if (isShowToUser) {

                        if (oldIndex != 3) {
                            if (msgBubbleView != null && msgBubbleView.isVisibility()) {
                                Loger.i("msgBubbleView", "气泡正在展示，需要等到气泡展示完成再展示异形");
                            } else {
                                ObserverData classYardData = manager.getShowMsgData(list, 7);
                                if (mineShapeView != null) {
                                    mineShapeView.setOnMsgShapeListener(new MsgShapeView.OnMsgShapeListener() {
                                        @Override
                                        public void onShapeClick() {
                                            if (navigationHelper != null) {
                                                navigationHelper.setCurrentTabByKey(3);
                                            }
                                            cancelRedPoint(3);
                                        }
                                    });
                                    mineShapeView.setMsgShapeDefaultView(iconView);
                                    mineShapeView.setData(classYardData);
                                }
                            }

                        }
                    }
                    // Type-6 data is then offered as a bubble; showBubble() drops it if a bubble
                    // is visible or the message was the last one shown.
                    if (isShowToUser) {
                        if (oldIndex != 3) {
                            bubbleMsgData = manager.getShowMsgData(list, 6);
                            showBubble(bubbleMsgData);
                        }
                    }
                }
            });
        }

        @Override
        public void onMsgBubbleCancel(final String version) {
            super.onMsgBubbleCancel(version);
            // Cancel requests are also moved to the main thread before the bubble is touched.
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    cancelBubble(version);
                }
            });
        }
    };

    private int[] guideRes = null;
    /**
     * currentGuideIndex outlives each call. Once all images have been clicked through, a later
     * show request finds the index past the end and shows nothing.
     */
    private int currentGuideIndex = 0;

    private void initGuide991() {
        // Marks the guide as shown, picks four pad or phone images and shows the current one; the
        // tab overlay appears only on pads. Each click moves to the next image: after images 0 to
        // 3, the fourth click sets the index to 4, clears both views and hides them.
        ShareDataManager.getInstance().put("sp_guide_991_show", true, 2);
        if (guide_991_0 != null && guide_991_tab != null) {
            if (XesDeviceInfoUtils.isPad(BaseApplication.getContext())) {
                guideRes = new int[]{R.drawable.guide_991_0_pad, R.drawable.guide_991_1_pad, R.drawable.guide_991_2_pad, R.drawable.guide_991_3_pad};
            } else {
                guideRes = new int[]{R.drawable.guide_991_0, R.drawable.guide_991_1, R.drawable.guide_991_2, R.drawable.guide_991_3};
            }
            if (currentGuideIndex < guideRes.length) {
                guide_991_0.setVisibility(View.VISIBLE);
                ImageLoader.with(HomeV2Activity.this).load(guideRes[currentGuideIndex]).into(guide_991_0);
                if (XesDeviceInfoUtils.isPad(BaseApplication.getContext())) {
                    ImageLoader.with(HomeV2Activity.this).load(R.drawable.guide_991_tab_pad).into(guide_991_tab);
                    guide_991_tab.setVisibility(View.VISIBLE);
                }
            }
            guide_991_0.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View view) {
                    currentGuideIndex += 1;
                    if (guideRes != null && guideRes.length > currentGuideIndex) {
                        ImageLoader.with(HomeV2Activity.this).load(guideRes[currentGuideIndex]).placeHolder(guideRes[currentGuideIndex - 1]).into(guide_991_0);
                    } else {
                        guide_991_0.setImageResource(R.color.transparent);
                        guide_991_tab.setImageResource(R.color.transparent);
                        guide_991_0.setVisibility(View.GONE);
                        guide_991_tab.setVisibility(View.GONE);
                    }
                }
            });

        }

    }

    public void registerAnyTimeAskReceiver() {
        // Registers the anytime-ask receiver for its three actions; onDestroy() unregisters it.
        IntentFilter m_intentFilter = new IntentFilter();
        m_intentFilter.addAction("com.evrirex.parentsmeeting.module.anytimeask.HOMO_INIT_DEPLOY");
        m_intentFilter.addAction("com.evrirex.parentsmeeting.module.anytimeask.JUMP_PHOTO_PAGE");
        m_intentFilter.addAction("com.evrirex.parentsmeeting.module.anytimeask.JUMP_CORRECTION_DETAILS_PAGE");
        registerReceiver(receiver, m_intentFilter);
    }

    private void resetStatusBarColor(int position) {
        // With isStatusDarkText false, key 0 gets light text (false) and any higher key gets dark
        // text. With it true, every key gets dark text.
        if (position > 0 && !isStatusDarkText) {
            XesBarUtils.setStateBarTextColor(this, true);
        } else {
            XesBarUtils.setStateBarTextColor(this, isStatusDarkText);
        }
    }

    // 已登录时标记隐私政策已同意，并打开网络日志
    private void isLoginProcess() {
        if (AppBll.getInstance().isAlreadyLogin()) {
            AppConfig.privacyOk = true;
            mShareDataManager.put("xes_app_privacy_look_up", 2, 2, true);
            AppMonitor.getInstance().setXLogHttpLogOpen(AppConfig.privacyOk);
            UnifyLog.setOpenHttp(AppConfig.privacyOk);
        }
    }

    private void updateDeviceType() {
        // Stores the pad device-mode flag and marks the shared sys log as "Pad". It is called from
        // onCreate() before init(), so it creates mShareDataManager itself when needed.
        if (mShareDataManager == null) {
            mShareDataManager = ShareDataManager.getInstance();
        }
        mShareDataManager.put("app_device_mode", true, 2, true);
        UnifyLogEntity.SysLog sysLog = UnifyLog.getSyslog();
        if (sysLog != null) {
            sysLog.deviceModel = "Pad";
        }
    }


    /**
     * Handed to fragments through the environment. Tips are views added to and removed from
     * rl_home_tip, and the timed variant removes its view after dismiss milliseconds on the main
     * handler.
     */
    public HomeTip homeTip = new HomeTip() {

        @Override
        public void showTip(View view) {
            rl_home_tip.addView(view);
        }

        @Override
        public void showTip(View view, long dismiss) {
            rl_home_tip.addView(view);
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_home_tip.removeView(view);
                }
            }, dismiss);
        }

        @Override
        public void hideTip(View view) {
            rl_home_tip.removeView(view);
        }

        @Override
        public void showLiveNoticeClock(boolean isShow) {
            // Sets the infinity icon state on the key-2 item when it is an AnimTitleBottomItem,
            // and records the flag that onResume() clears on logout.
            if (navigationHelper != null) {
                IBaseBottomItem study_item = navigationHelper.getBottomItemByKey(2);
                if (study_item instanceof AnimTitleBottomItem) {
                    ((AnimTitleBottomItem) study_item).setInfinityIconState(isShow);
                }
            }
            isShowStudyClock = isShow;
        }
    };

    private boolean isShowStudyClock = false;

    @Override
    public boolean isPadAlwaysFullScreen() {
        // Pads are treated as always full screen, which setPadOrientationIfNeed() checks first.
        return XesDeviceInfoUtils.isPad(this);
    }

    boolean hasShow = false;
    /**
     * Set after the first pad orientation pass.
     */
    private boolean hasOrientationSet;

    /**
     * On pads the first call sets landscape. A later call finding landscape keeps landscape,
     * and one finding any other set orientation logs and goes back to landscape. On other devices
     * only BEHIND and NOSENSOR are changed, to portrait.
     */
    @Override
    public void setPadOrientationIfNeed() {
        if (isPadAlwaysFullScreen()) {
            //全面屏默认横屏启动,全面屏
            int orientation = getRequestedOrientation();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && hasOrientationSet) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    Loger.d("PAD", "横竖屏被重置，请确定是否PAD适配方案出现问题." + this);
                }
                setDefaultPadWindowBackgroud();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            hasOrientationSet = true;
        } else {
            int orientation = getRequestedOrientation();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND || orientation == ActivityInfo.SCREEN_ORIENTATION_NOSENSOR) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    private void initFindNewbtn() {

    }

    /**
     * Environment given to each HomeTab. It supplies homeActionIml, creating one from
     * navigationHelper when asked before onCreate() sets it.
     */
    private class HomeEnvironmentIml extends BaseActivityEnvironment implements HomeEnvironment {
        public HomeEnvironmentIml(Activity activity) {
            super(activity);
        }

        @Override
        public HomeAction getHomeAction() {
            if (homeActionIml == null) {
                homeActionIml = new HomeActionIml(navigationHelper);
            }
            return homeActionIml;
        }

    }

    /**
     * Built during construction with this activity. onCreate() stores homeTip in it, and
     * onDestroy() tears it down.
     */
    private HomeEnvironmentIml activityEnvironment = new HomeEnvironmentIml(this);

}

/*
 * Base Android activity that screens extending it use to tie lifecycle callbacks into analytics,
 * session tracking, pad layout rules, status bar styling, the title bar and fragment navigation.
 * Call order matters: onCreate fetches the application's share data manager and builds the idle
 * timer, and onResume, onPause and dispatchTouchEvent later use both. A saved-state flag is set in
 * onStop and onSaveInstanceState and cleared in onCreate, onStart and onResume, and it steers
 * onBackPressed. Single-intent launches funnel through the three-argument startActivityForResult
 * into an interceptor callback and then startActivityForResultWrapper, which finally calls the
 * platform. Subclasses customise behaviour through hooks such as initUIData, onStatusBarConfig,
 * needAutoPvBury, needJump and getPvBuryParams.
 */
package com.evrirex.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MethodTimeEntity;
import com.evrirex.common.entity.MethodTimeListEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.event.ParseBackEvent;
import com.evrirex.common.http.HttpCall;
import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.resources.AppInterceptor;
import com.evrirex.common.resources.ReplaceResources;
import com.evrirex.common.resources.ResourcesHelper;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.ActivityCore;
import com.evrirex.common.util.CountTimer;
import com.evrirex.common.util.HookViewRootImpl;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.ThreadMap;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.network.httpUtil.NetModel;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.grandcentrix.tray.core.ItemNotFoundException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * 基础类
 *
 */
public abstract class XesBaseActivity extends FragmentActivity implements HttpLifecycleImpl, BackHandledInterface, PadAdaptionPage {

    public static final int KIEK_ACTIVITY = 8500;
    public static final String FINISH_ROUTER_PRE_ACTIVITY = "FinishRouterPreActivity";
    protected static final String APPDATA_INFO = "APPDATA_INFO";
    public static final String UIDATA = "uidata";
    protected Context mContext;
    protected BaseApplication mBaseApplication;
    protected BasePager mPager = null;
    protected String mTAG;
    protected Logger logger;
    protected XesBaseFragment mBackHandedFragment;
    protected ShareDataManager mShareDataManager;
    /**
     * When false, onBackPressed sends the user to the home screen instead of navigating back.
     */
    protected boolean mIsBackEnable = true;
    private CountTimer mCountTimer;
    private boolean mStateSaved;
    protected UIData mUIData = null;
    protected AppTitleBar mTitleBar;
    protected OnTitleChangeListener mTitleChangeListener;
    private ReplaceResources xesResources;
    /**
     * Serializable app data written to the saved-state bundle under APPDATA_INFO; on restore it is
     * replaced only when the bundle holds a non-null value.
     */
    protected AppData sAppData = new AppData();
    /**
     * Cancelable handles registered by addHttpRequest. clearHttpRequest cancels them but never
     * removes them from this plain list.
     */
    private List<Callback.Cancelable> mLstHttpRequest = new ArrayList<Callback.Cancelable>();
    /**
     * HttpCall handles kept in a synchronized list so adds and removes from different threads do
     * not corrupt it; removeHttpRequest drops single calls and clearHttpRequest cancels the rest.
     */
    private List<HttpCall> mListHttpRequest = Collections.synchronizedList(new LinkedList<HttpCall>());
    /**
     * 状态栏设置类
     */
    private StatusBarConfig statusBarConfig;

    {
        // The instance initializer runs before the constructor body, so mTAG and the logger
        // already carry the runtime subclass's simple name before any lifecycle method runs; a
        // subclass named LoginActivity, for example, logs under "LoginActivity".
        logger = LoggerFactory.getLogger(mTAG = getClass().getSimpleName());
    }

    public XesBaseActivity() {
        // Records construction in the method timing list with false as the flag, whereas the
        // lifecycle entries in onCreate, onStart and onResume pass true.
        boolean WELCOME_ACTIVITY = false;
        MethodTimeListEntity.addActivityMethod(this, "" + this.getClass().getSimpleName()
                , WELCOME_ACTIVITY);
    }

    @Deprecated
    private void getMyActivityClientRecord(String from) {
    }

    @Override
    public void onAttachedToWindow() {
        getMyActivityClientRecord("onAttachedToWindow");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Swaps the resources on the incoming base context right after the platform attaches it,
        // before the theme or views read any resource.
        ResourcesHelper.replaceContextRes(base);
        getMyActivityClientRecord("attachBaseContext");
    }

    @Override
    public void setTheme(final int resid) {
        // The platform applies the theme before onCreate, so pad orientation and the window
        // background are forced here, as early as the activity can influence its window.
        setPadOrientationIfNeed();
        super.setTheme(resid);
    }

    @Override
    public void setTheme(Resources.Theme resid) {
        setPadOrientationIfNeed();
        super.setTheme(resid);
    }

    /**
     * 兼容Pad的代码
     */
    @Override
    public void setPadOrientationIfNeed() {
        // On a pad the first pass always takes the else branch, because hasOrientationSetted
        // starts false. That branch logs when the requested orientation was anything other than -1
        // (the platform's unspecified value), applies the pad window background and forces
        // landscape. Later passes that already see landscape only reassert it, so the background
        // is not reapplied unless something changes the orientation.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {//PAD模式，禁用竖屏方向。
            int requestedOrientation = getRequestedOrientation();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && hasOrientationSetted) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                int SCREEN_ORIENTATION_SKY = -1;
                if (requestedOrientation != SCREEN_ORIENTATION_SKY) {
                    Loger.d("PAD", "横竖屏被重置，请确定是否PAD适配方案出现问题." + this);
                }

                setDefaultPadWindowBackgroud();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            hasOrientationSetted = true;
        } else {
            //非PAD模式：BEHIND、NOSENSOR方向改为竖屏
            int requestedOrientation = getRequestedOrientation();
            // On phones only BEHIND and NOSENSOR are rewritten to portrait; any other requested
            // orientation, including landscape, is left untouched.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND
                    || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_NOSENSOR) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * On API 26 only, translucent or floating windows skip the request entirely, and the log line
     * is the only trace. On other levels the call goes to the platform, and any exception is
     * printed instead of crashing the activity.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //api26 透明或悬浮窗口时不设置横竖屏
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ActivityCore.isTranslucentOrFloating(this)) {
            Loger.i("avoid calling setRequestedOrientation when Oreo.");
        } else {
            try {
                super.setRequestedOrientation(requestedOrientation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getContentAreaWidth() {
        // Pad layouts report a suggested width from XesScreenUtils instead of the full screen
        // width, so pages sized from this value stay narrower than the display.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {
            return XesScreenUtils.getSuggestWidth(this, true);
        }
        return XesScreenUtils.getScreenWidth();
    }


    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Wraps super.dump so that an exception while dumping state is printed rather than
        // propagated to the caller.
        logger.d("dump:prefix=" + prefix);
        try {
            super.dump(prefix, fd, writer, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getMyActivityClientRecord("onCreate1");
        // Runs before super.onCreate so that the orientation fix for translucent or floating
        // windows on API 26 is in place before the platform creates or restores the window.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ActivityCore.isTranslucentOrFloating(this)) {
            Loger.i("onCreate fixOrientation when Oreo, result = " + ActivityCore.fixOrientation(this));
        }
        super.onCreate(savedInstanceState);
        getMyActivityClientRecord("onCreate2");
        Loger.d("PAD", "onCreate:" + this);
        mStateSaved = false;
        // A fresh start asks the subclass hook for UIData; a recreation reads the serialized
        // UIData instead and never consults initUIData.
        if (savedInstanceState == null) {
            mUIData = initUIData();
        } else {
            // The bundle must use this class's loader before getSerializable, otherwise
            // app-defined Serializable classes such as UIData and AppData could not be resolved
            // while deserializing.
            savedInstanceState.setClassLoader(getClass().getClassLoader());
            mUIData = (UIData) savedInstanceState.getSerializable(UIDATA);// 获取保存的uidata
            postRestoreUIData(savedInstanceState);
        }
        mTAG = getClass().getSimpleName();
        // mBaseApplication and mShareDataManager must be assigned here, because onResume, onPause
        // and onDestroy use them directly.
        mBaseApplication = BaseApplication.getInstance();

        mShareDataManager = mBaseApplication.getShareDataManager();
        mContext = this;
        mBaseApplication.addActivty(this);
        mShareDataManager.put(AppConfig.APP_BASE_ACTIVITY_LIFE_FLAG, "onCreate",
                2);
        // init creates mCountTimer, which onPause and dispatchTouchEvent dereference, so it has to
        // run in onCreate before any touch or pause.
        init();

        MethodTimeListEntity.addActivityMethod(this, mTAG
                        + "_Activity_onCreate_save=" + (savedInstanceState != null ? true : false)
                , true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared on start and on resume, and set on stop and in onSaveInstanceState; while it is
        // true, onBackPressed skips normal back navigation.
        mStateSaved = false;
        EvriRexRunningEnvironment.onActivityStart();
        if (mPager != null) {
            mPager.onStart();
        }

        MethodTimeListEntity.addActivityMethod(this, mTAG
                        + "_Activity_onStart"
                , true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        getMyActivityClientRecord("onResume1");
        super.onResume();
        getMyActivityClientRecord("onResume2");
        mStateSaved = false;

        // The timer start is posted, so it runs after onResume returns rather than inside it.
        this.timeStart();
        Boolean isNeedPvBury = null;
        // The result is boxed so that an exception from a subclass override leaves it null. The
        // exception is reported and the page-view start is simply skipped, instead of crashing
        // onResume.
        try {
            isNeedPvBury = needAutoPvBury();
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }

        if (isNeedPvBury != null && isNeedPvBury) {
            XrsBury.onPvStart();
        }
        mShareDataManager.put(AppConfig.APP_BASE_ACTIVITY_LIFE_FLAG, "onResume", 2);
        UmsConstants.initPageIndex();
        String activityName = this.getClass().getSimpleName();
        mShareDataManager.put(AppConfig.APP_BASE_ACTIVITY_ONRESUME_FLAG, activityName, 2);
        // MobclickAgent is told about the launch and privacy screens only when this stored value
        // equals 2; every other activity always reports. onPause applies the same check before its
        // own MobclickAgent call.
        int privacy = mShareDataManager.getInt("sp_has_privacy_show_click_2", 0, 2);
        if (TextUtils.equals("LaunchActivity", activityName) || TextUtils.equals("PrivacyWebActivity", activityName)) {
            if (privacy == 2) {
                MobclickAgent.onResume(this);
            }
        } else {
            MobclickAgent.onResume(this);
        }
        //初始化 页面名字到LogId
        UmsConstants.addLogIdByPageName(activityName);
        // BaseCacheData.isAppResume is shared by all activities: onPause clears it and stores the
        // pause time, and the next resume of any activity sets it again. A new session is created
        // only when the gap exceeds AppConfig.SESSION_TIME. For example, a pause at time T and a
        // resume at T + SESSION_TIME + 1 ms creates one, while switching between two screens a few
        // milliseconds apart keeps the current session. If no pause time was ever stored,
        // ItemNotFoundException is caught and no session is created.
        if (!BaseCacheData.isAppResume) {
            BaseCacheData.isAppResume = true;

            long lastPauseTime = 0;
            long resumeTime = System.currentTimeMillis();
            try {
                lastPauseTime = UmsAgentTrayPreference.getInstance().getLong(UmsAgentTrayPreference.UMSAGENT_XES_APP_PAUSE);
                if (resumeTime - lastPauseTime > AppConfig.SESSION_TIME) {
                    String session = AppBll.getInstance().createSession();//生成session
                    UmsAgent.setAppSession(mContext, session);
                }
            } catch (ItemNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (mPager != null) {
            mPager.onResume();
        }
        MethodTimeListEntity.addActivityMethod(this, mTAG
                        + "_Activity_onResume"
                , true);
        // pushStatistics blanks its marker extra after reporting, so resuming again with the same
        // intent does not count the push click twice.
        pushStatistics();
        // Uses the same boxed pattern as needAutoPvBury: a throwing needJump override is reported
        // and treated as no jump. Because the default returns true, every subclass that does not
        // override it calls JumpBll on each resume with its simple class name.
        Boolean needJump = null;
        try {
            needJump = needJump();
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
        if (needJump != null && needJump) {
            JumpBll.getInstance(this).jump2TargetActivity(this.getClass().getSimpleName());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Boolean isNeedPvBury = null;
        try {
            isNeedPvBury = needAutoPvBury();
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }

        if (isNeedPvBury != null && isNeedPvBury) {
            XrsBury.onPvEnd(getPvBuryParams());
        }
        // Stops the idle timer while the activity is not in the foreground; onResume posts its
        // restart.
        mCountTimer.cancel();

        String activityName = this.getClass().getSimpleName();
        int privacy = mShareDataManager.getInt("sp_has_privacy_show_click_2", 0, 2);
        if (TextUtils.equals("LaunchActivity", activityName) || TextUtils.equals("PrivacyWebActivity", activityName)) {
            if (privacy == 2) {
                MobclickAgent.onPause(this);
            }
        } else {
            MobclickAgent.onPause(this);
        }
        BaseCacheData.preActivityName = this.getClass().getSimpleName();
        // Only the first pause after a resume writes the timestamp, so the stored value is when
        // the app last left a resumed screen; the next onResume compares against it to decide on a
        // new session.
        if (BaseCacheData.isAppResume) {
            BaseCacheData.isAppResume = false;
            UmsAgentTrayPreference.getInstance().put(UmsAgentTrayPreference.UMSAGENT_XES_APP_PAUSE, System.currentTimeMillis());
        }
        if (mPager != null) {
            mPager.onPause();
        }

    }

    @Override
    protected void onStop() {
        XrsCrashReport.d(mTAG, "onStop1");
        super.onStop();
        // From here until the next start, onBackPressed takes its home-screen branch instead of
        // popping fragments or finishing.
        mStateSaved = true;

        EvriRexRunningEnvironment.onActivityStop();

        if (mPager != null) {
            mPager.onStop();
        }
        XrsCrashReport.d(mTAG, "onStop2");
    }

    /**
     * 页面销毁的时候不清除HttpRequest
     */
    protected void closeClearHttpRequest() {
        mCloseClearHttpRequest = true;
    }

    @Override
    protected void onDestroy() {
        XrsCrashReport.d(this.getClass().getSimpleName(), "onDestroy1");
        // Pending requests are cancelled on destroy by default; once closeClearHttpRequest has set
        // mCloseClearHttpRequest, they keep running after the page is gone.
        if (!mCloseClearHttpRequest) {
            clearHttpRequest();
        }

        UmsConstants.destroyDataLogResult(this.getClass().getSimpleName());

        if (mPager != null) {
            mPager.onDestroy();
        }
        mBaseApplication.removeActivty(this);
        // NetModel.cancel is posted to the main handler with this activity as its key, so it runs
        // only after onDestroy has returned.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                NetModel.cancel(XesBaseActivity.this);
            }
        });
        // Dropping the status bar config and the selected fragment releases both along with the
        // destroyed activity.
        statusBarConfig = null;
        mBackHandedFragment = null;

        super.onDestroy();
        XrsCrashReport.d(this.getClass().getSimpleName(), "onDestroy7");
    }

    private void init() {
        // Created with AppConfig.SESSION_TIME as its length, a one-second tick and this activity.
        // The timer is started on resume and on each ACTION_UP, and cancelled on pause and on each
        // ACTION_DOWN, so it runs only while the activity is resumed and between touches.
        mCountTimer = new CountTimer(AppConfig.SESSION_TIME, 1000L, this);
    }

    /**
     * 子类可重写以创建UIData
     */
    protected UIData initUIData() {
        // The default keeps whatever mUIData already holds, which is null for a fresh instance;
        // subclasses override this to build their own data.
        return mUIData;
    }

    private void timeStart() {
        // Posting to the main looper defers the start until the current main-thread message, here
        // onResume, has finished.
        Handler handler = new Handler(getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                mCountTimer.start();
            }
        });
    }

    private boolean firstFocus = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first gain of focus adds the window-focus timing entry. The entity is looked up
        // in ThreadMap under "methodTimeListEntity", so it has to have been stored there
        // beforehand.
        if (!firstFocus && hasFocus) {
            firstFocus = true;
            MethodTimeListEntity methodTimeListEntity = (MethodTimeListEntity) ThreadMap.getInstance().getKey("methodTimeListEntity");
            methodTimeListEntity.add(new MethodTimeEntity(mTAG
                    + "_Activity_onWindowFocus"
                    , true));
            methodTimeListEntity.onWindowFocus(this);
        }
        // Every focus gain calls hookViewRootImpl, but the hook flag limits the actual hook to
        // once per activity instance.
        if (hasFocus) {
            hookViewRootImpl();
        }
    }

    private boolean hook = false;

    public void hookViewRootImpl() {
        if (hook) {
            return;
        }
        hook = true;
        HookViewRootImpl.hookViewRootImpl(this);
    }

    /**
     * Set after the first pad pass in setPadOrientationIfNeed. From then on, a landscape request
     * only reasserts landscape without touching the window background.
     */
    private boolean hasOrientationSetted = false;


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Each setContentView overload applies the status bar config after the content view
        // exists, because the pad branch reads and changes the padding of android.R.id.content.
        setStatusBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setStatusBar();
    }


    private void doStatusBarConfigInternal(StatusBarConfig statusBarConfig) {
        // A config is applied at most once. setInit(true) is reached only when the status bar is
        // enabled, so a disabled config is checked again on the next setContentView, where
        // onStatusBarConfig may have enabled it.
        if (statusBarConfig != null && !statusBarConfig.isInit()) {
            if (statusBarConfig.isEnableStatusBar()) {//设置状态栏
                if (statusBarConfig.isFullScreen()) {//全屏
                    XesBarUtils.setFullNoStatusBar(this, true);

                } else if (statusBarConfig.isFullScreenStable()) {//全屏稳定
                    XesBarUtils.setFullStatusBar(this);

                } else {//状态栏和view融在一起
                    // Half-Screen page:Set the statusBar color for page while using the pad general adaptation plan.
                    if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {
                        // On pads, a half-screen page grows the content view's top padding by the
                        // status bar height (padding 0 with a bar height of 24 gives a top of 24)
                        // and takes the status bar color as its background. Full status bar mode
                        // is then applied, so the colored padding occupies the bar's area.
                        ViewGroup v = (ViewGroup) findViewById(android.R.id.content);
                        int top = v.getPaddingTop() + XesBarUtils.getStatusBarHeight(this);
                        int bottom = v.getPaddingBottom();
                        int left = v.getPaddingLeft();
                        int right = v.getPaddingRight();
                        v.setBackgroundColor(ContextCompat.getColor(this, statusBarConfig.getStatusBarColor()));
                        v.setPadding(left, top, right, bottom);
                        XesBarUtils.setFullStatusBar(this);
                    } else {
                        XesBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, statusBarConfig.getStatusBarColor()));
                    }
                }
                //设置字体颜色
                if (statusBarConfig.isStatusBarLight()) {
                    //更改状态栏字体颜色和图标颜色为黑色
                    XesBarUtils.setStatusBarLight(this);
                }
                statusBarConfig.setInit(true);
            }
        }


    }

    /**
     * Reuses one config object across setContentView calls and calls the subclass hook every time;
     * doStatusBarConfigInternal then decides whether the config still needs applying.
     */
    private void setStatusBar() {
        if (statusBarConfig == null) {
            statusBarConfig = new StatusBarConfig();
        }
        onStatusBarConfig(statusBarConfig);
        doStatusBarConfigInternal(statusBarConfig);
    }

    /**
     * 推送统计
     */
    private void pushStatistics() {
        Intent mIntent = getIntent();
        // Only intents with a non-empty pushActionIntent extra are reported. businessType defaults
        // to -1 and is sent as text, for example "-1" when that extra is missing.
        if (mIntent != null
                && mIntent.hasExtra("pushActionIntent")
                && !TextUtils.isEmpty(mIntent.getStringExtra("pushActionIntent"))) {
            try {
                XesPushManager mXesPushManager = XesPushManager.getInstance(mContext);
                int businessType = mIntent.getIntExtra("businessType", -1);
                String actionId = mIntent.getStringExtra("actionId");
                String ruleId = mIntent.getStringExtra("ruleId");
                mXesPushManager.clickStatistics(businessType + "", actionId, ruleId);

            } catch (Exception e) {
                // A failure while reporting is posted as a caught exception, and the marker extra
                // is still blanked below.
                CrashReport.postCatchedException(e);
            }
            // Overwriting the extra makes the isEmpty check above fail on later resumes with the
            // same intent.
            mIntent.putExtra("pushActionIntent", "");
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks state as saved so onBackPressed stops navigating back. Both AppData and UIData are
        // written so that onCreate and onRestoreInstanceState can read them back.
        mStateSaved = true;
        EvriRexRunningEnvironment.onSaveInstanceState(outState);
        outState.putSerializable(APPDATA_INFO, sAppData);
        outState.putSerializable(UIDATA, mUIData);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads UIData and AppData from the same bundle that onCreate receives. Exceptions from
        // the platform restore are reported instead of crashing the activity.
        mUIData = (UIData) savedInstanceState.getSerializable(UIDATA);// 获取保存的uidata
        postRestoreUIData(savedInstanceState);
        try {
            super.onRestoreInstanceState(savedInstanceState);
        }catch (Exception e){
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * 恢复保存的uidata和AppData
     *
     * @param outState
     */
    protected void postRestoreUIData(Bundle outState) {
        // AppData is replaced only when the bundle holds one, so a missing entry keeps the current
        // sAppData; UIData is overwritten even when the bundle yields null.
        EvriRexRunningEnvironment.onRestoreInstanceState(outState);
        mUIData = (UIData) outState.getSerializable(UIDATA);
        AppData APPDATAtest = (AppData) outState.getSerializable(APPDATA_INFO);
        if (APPDATAtest != null) {
            sAppData = APPDATAtest;
        }
    }

    /**
     * 返回键时发送ParseBackEvent
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A ParseBackEvent is posted for every back key down. The key still goes through default
        // handling, so normal back processing follows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new ParseBackEvent());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        XrsCrashReport.d(this.getClass().getSimpleName(), "onBackPressed");
        XesToastUtils.onBackPressed();
        // Normal navigation runs only when back is enabled and state has not been saved. If the
        // selected fragment returns true from its onBackPressed, the activity's default back runs.
        // Otherwise the fragment back stack is popped, or the default back runs when the stack is
        // empty. When back is disabled or state is saved, a HOME intent sends the user to the
        // launcher instead of finishing or popping.
        if (mIsBackEnable && !mStateSaved) {
            if (mBackHandedFragment != null && mBackHandedFragment.onBackPressed()) {
                super.onBackPressed();
            } else {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    super.onBackPressed();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }


    private boolean mCloseClearHttpRequest = false;

    @Deprecated
    public void overlay(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataLoadEvent(AppEvent.OnDataLoadingEvent event) {
        // Events without an entity are ignored; otherwise the load style is shown on this activity
        // through DataLoadManager.newInstance().
        if (event.dataLoadEntity != null) {
            DataLoadManager.newInstance().loadDataStyle(this, event.dataLoadEntity);
        }
    }

    /**
     * Static helper that posts a data-loading style on the default EventBus; subscribers receive
     * it on the main thread.
     */
    public static void postDataLoadEvent(DataLoadEntity dataLoadEntity) {
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity));
    }

    public void finish(int result) {
        // setResult runs before super.finish so the calling activity receives this result code.
        XrsCrashReport.d(mTAG, "call_finish:result=" + result);
        setResult(result);
        super.finish();
    }

    @Override
    public void addHttpRequest(Callback.Cancelable cancelable) {
        mLstHttpRequest.add(cancelable);
    }

    @Override
    public void addHttpRequest(HttpCall httpCall) {
        mListHttpRequest.add(httpCall);
    }

    @Override
    public void removeHttpRequest(final HttpCall httpCall) {
        try {
            // Removal failures are printed and reported, so a bad removal never reaches the
            // caller.
            if (mListHttpRequest != null) {
                mListHttpRequest.remove(httpCall);
            }

        } catch (Exception e) {
            e.printStackTrace();
            XrsCrashReport.postCatchedException(e);
        }
    }

    @Override
    public void clearHttpRequest() {
        try {
            // Both lists are walked and only handles not yet cancelled are cancelled. The lists
            // are not emptied, and an exception ends the loop silently, so entries after the
            // failing one are not reached.
            for (Callback.Cancelable cancelable : mLstHttpRequest) {
                if (cancelable != null && !cancelable.isCancelled()) {
                    cancelable.cancel();
                }
            }
            for (HttpCall httpCall : mListHttpRequest) {
                if (httpCall != null && !httpCall.isCanceled()) {
                    httpCall.cancelRequst();
                }
            }
        } catch (Exception e) {
        }

    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnFooterIconUpdate(AppEvent.OnFooterIconUpdateEvent event) {
        updateIcon();
    }

    @Deprecated
    protected void updateIcon() {
    }

    /**
     * 获取数据
     */
    protected void requestData() {
    }

    /**
     * 关闭当前activity
     */
    protected void closeCurrentActivity() {
        // After onCreate, mContext is this activity, so this finishes the current screen; before
        // onCreate it is null and nothing happens.
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    @Override
    public void finish() {
        XrsCrashReport.d(mTAG, "call_finish");
        super.finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The idle timer stops when a finger goes down and restarts when it lifts; other actions
        // such as MOVE or CANCEL leave it as it is. If normal dispatch throws, the exception is
        // reported and the event is returned as consumed (true).
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCountTimer.cancel();
                break;
            case MotionEvent.ACTION_UP:
                mCountTimer.start();
                break;
        }
        boolean distchVal = true;
        try {
            distchVal = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
        return distchVal;
    }

    /** ++++++++++++++ 以下是fragment相关方法 +++++++++++++++++++**/

    /**
     * fragment的主页面起始fragment跳转，清空页面fragment
     */
    public void startFirstFragment(Fragment startTargetFragment) {

        // Does nothing while finishing. Otherwise the fragment in R.id.fragment_container is
        // replaced and nothing goes on the back stack. commitAllowingStateLoss avoids the
        // exception a normal commit throws after state has been saved.
        if (isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // 淡入淡出效果
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.replace(R.id.fragment_container, startTargetFragment);
        transaction.commitAllowingStateLoss();

    }

    /**
     * fragment的主页面起始fragment跳转，清空页面fragment(指定父布局container id)
     */
    public void startFirstFragment(int container_id, Fragment startTargetFragment) {

        if (isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // 淡入淡出效果
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Same as the single-argument version, but replaces inside the container id the caller
        // passes.
        transaction.replace(container_id, startTargetFragment);
        transaction.commitAllowingStateLoss();

    }

    /**
     * fragment的主页面打开指定的fragment
     */
    public void startFragment(int container_id, Fragment fragment) {
        if (isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

        // The fragment's class name is both its tag and its back stack entry name.
        // backToStackFragment looks fragments up by that tag, and getLastFragmentName returns that
        // name.
        transaction.replace(container_id, fragment,
                fragment.getClass().getName());
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commitAllowingStateLoss();

    }

    /**
     * fragment的主页面打开指定的fragment
     */
    public void startFragmentWithoutHistory(int container_id, Fragment fragment) {
        if (isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

        // Replaces without a tag or back stack entry, so back does not return to the previous
        // fragment and backToStackFragment cannot find this one by tag.
        transaction.replace(container_id, fragment);
        transaction.commitAllowingStateLoss();

    }

    /**
     * fragment的主页面返回上一级fragment跳转
     */
    public void backToFragment() {
        try {
            // The pop is asynchronous, and any exception from it is swallowed.
            getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
        }
    }

    /**
     * @param clazz
     */
    public void backToFragment(Class<? extends Fragment> clazz) {
        String name = clazz.getName();
        FragmentManager fm = getSupportFragmentManager();
        boolean isPop = false;
        try {
            // Pops every back stack entry immediately until none remain. It then reuses a live
            // fragment whose class name equals clazz's, or creates one with newInstance, which
            // needs a public no-argument constructor. Any exception, including one from
            // newInstance, is swallowed after the stack has already been emptied.
            while (true) {
                isPop = fm.popBackStackImmediate();
                if (!isPop) {
                    break;
                }
            }
            Fragment targetFrgment = null;
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment != null && (fragment.getClass().getName().compareTo(name) == 0)) {
                        targetFrgment = fragment;
                        break;
                    }
                }
            }
            if (targetFrgment == null) {
                targetFrgment = clazz.newInstance();
            }
            FragmentTransaction transaction = fm
                    .beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.replace(R.id.fragment_container,
                    targetFrgment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * 回退栈中有指定的Fragment时直接返回，否则清空回退栈后显示该Fragment
     *
     * @param clazz
     */
    public void backToStackFragment(Class<? extends Fragment> clazz) {
        String name = clazz.getName();
        FragmentManager fm = getSupportFragmentManager();
        // A fragment tagged with the class name, as startFragment tags them, triggers popBackStack
        // with that name and flag 0, which pops the entries above it and leaves it on top.
        // Otherwise the stack is cleared and the fragment is reused or created exactly as in
        // backToFragment(Class).
        if (fm.findFragmentByTag(name) != null) {
            fm.popBackStack(name, 0);
        } else {
            boolean isPop = false;
            try {
                while (true) {
                    isPop = fm.popBackStackImmediate();
                    if (!isPop) {
                        break;
                    }
                }
                Fragment targetFrgment = null;
                List<Fragment> fragments = fm.getFragments();
                if (fragments != null && fragments.size() > 0) {
                    for (Fragment fragment : fragments) {
                        if (fragment != null && (fragment.getClass().getName().compareTo(name) == 0)) {
                            targetFrgment = fragment;
                            break;
                        }
                    }
                }
                if (targetFrgment == null) {
                    targetFrgment = clazz.newInstance();
                }
                FragmentTransaction transaction = fm
                        .beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.replace(R.id.fragment_container,
                        targetFrgment);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected boolean isCurrentFragment(String fragmentTag) {
        // An empty tag never matches. Any other tag is compared with the newest back stack name,
        // so an empty stack also yields false.
        if (TextUtils.isEmpty(fragmentTag)) {
            return false;
        }
        return getLastFragmentName().equals(fragmentTag);
    }

    protected String getLastFragmentName() {
        // Returns the name of the newest back stack entry, or an empty string when there are no
        // entries; startFragment stores class names there.
        int counts = getSupportFragmentManager().getBackStackEntryCount();
        if (counts == 0) {
            return "";
        }
        return getSupportFragmentManager()
                .getBackStackEntryAt(counts - 1).getName();
    }

    /**
     * 获取主页面的标题栏
     */
    public AppTitleBar getTitleBar() {
        // Null until one of the setContentViewAndTitle variants has run bindToTitleBar.
        return mTitleBar;
    }

    public interface OnTitleChangeListener {
        void onSetTitle(String text);
    }

    /**
     * 设置标题栏背景色
     *
     * @param color
     */
    public void setTitleBarColor(int color) {
        if (null != mTitleBar) {
            mTitleBar.setTitleBackGroundColor(color);
        }
    }

    /**
     * 设置标题栏是否显示
     *
     * @param isVisible
     */
    public void setTitleBarVisible(boolean isVisible) {
        if (null != mTitleBar) {
            if (isVisible) {
                mTitleBar.showTitleBar();
            } else {
                mTitleBar.hidenTitleBar();
            }
        }
    }

    public void setComplexTitle(String TitleText, String rightText, Drawable imgDrawable, boolean isMark) {
        if (null != mTitleBar) {
            // Sets the title and the right button text. The listener is notified only when a title
            // bar exists, so no callback fires before bindToTitleBar.
            mTitleBar.setTitle(TitleText);
            mTitleBar.setBtnRightText(rightText);

            if (mTitleChangeListener != null) {
                mTitleChangeListener.onSetTitle(TitleText);
            }
        }
    }

    public void setSimpleTitle(String TitleText) {
        if (null != mTitleBar) {
            mTitleBar.setTitle(TitleText);

            if (mTitleChangeListener != null) {
                mTitleChangeListener.onSetTitle(TitleText);
            }
        }
    }

    public void setSimpleTitle(String TitleText, int textColor) {

        if (null != mTitleBar) {
            mTitleBar.setTitle(TitleText);
            // The int given here goes to setTitleBackGround, the same setter bindToTitleBar uses
            // for the background value.
            mTitleBar.setTitleBackGround(textColor);
            if (mTitleChangeListener != null) {
                mTitleChangeListener.onSetTitle(TitleText);
            }
        }
    }

    /**
     * 设置title底部分割线是否显示
     *
     * @param state
     */
    public void setTitleDividerVisibility(boolean state) {
        if (null != mTitleBar) {
            if (state) {
                mTitleBar.setShowBottomLine();
            } else {
                mTitleBar.setHideBottomLine();
            }
        }
    }

    /**
     * 自定义标题栏 view
     *
     * @param customView
     */
    public void setCustomTitle(View customView) {
        if (null != mTitleBar) {
            mTitleBar.setCustomTitle(customView);

        }
    }

    @Override
    public void setSelectedFragment(XesBaseFragment selectedFragment) {
        // onBackPressed consults this fragment first; onDestroy clears the reference.
        this.mBackHandedFragment = selectedFragment;
    }

    protected void setContentViewAndTitle(int layoutResID, CharSequence title) {
        setContentView(layoutResID);
        // Passes 0 as the background value, where the other overloads pass their own.
        bindToTitleBar(title, 0);
    }

    /**
     * @param layoutResID
     * @param title
     * @param titleBackGround 标题栏背景色
     */
    public void setContentViewAndTitle(int layoutResID, CharSequence title, int titleBackGround) {
        setContentView(layoutResID);
        bindToTitleBar(title, titleBackGround);
    }

    /**
     * @param titleBackGround 标题栏背景色
     */
    protected void setContentViewAndTitle(View view, ViewGroup.LayoutParams params, CharSequence title, int titleBackGround) {
        setContentView(view, params);
        bindToTitleBar(title, titleBackGround);
    }

    /**
     * bind to title bar
     *
     * @param title
     * @param titleBackGround 标题栏背景色
     */
    private void bindToTitleBar(CharSequence title, int titleBackGround) {
        try {
            // Casts title to String, so any other CharSequence type fails. That exception, like
            // any from AppTitleBar, is swallowed, and mTitleBar keeps its previous value.
            mTitleBar = new AppTitleBar(this, (String) title);
            mTitleBar.setTitleBackGround(titleBackGround);
        } catch (Exception e) {
        }
    }

    public void setOnTitleChangeListener(OnTitleChangeListener onTitleChangeListener) {
        this.mTitleChangeListener = onTitleChangeListener;
    }


    /**
     * 配置状态栏设置对象
     * @param statusBarConfig
     */
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {

    }

    /**
     * 自动pv统计结束时上报的参数
     */
    protected Object getPvBuryParams() {
        // Null by default; onPause passes this value to XrsBury.onPvEnd when auto page-view
        // tracking is on.
        return null;
    }

    @Override
    public boolean isSupportPadPageAdapter() {
        return true;
    }

    /**
     * Stored on any device, but isPadFullScreen reports it only when pad rules apply.
     */
    private boolean isPadFullScreen;

    @Override
    public boolean isPadFullScreen() {
        // On phones this returns false even after setPadFullScreen(true).
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {
            return isPadFullScreen;
        }
        return false;
    }

    @Override
    public void setPadFullScreen(boolean isPadFullScreen) {
        this.isPadFullScreen = isPadFullScreen;
    }

    @Override
    public boolean isPadAlwaysFullScreen() {
        return false;
    }

    @Override
    public void setDefaultPadWindowBackgroud() {
        // setPadOrientationIfNeed calls this on pads before it forces landscape.
        getWindow().setBackgroundDrawableResource(R.color.COLOR_PAD_ADAPTER_BACKGROUD);
    }

    @Override
    public Resources getResources() {
        // Wraps the platform resources once and caches the wrapper in xesResources. If super
        // already returns ReplaceResources, that object is returned as is. The cached wrapper
        // keeps the Resources instance seen on the first call.
        Resources resources = super.getResources();
        if (resources instanceof ReplaceResources) {
            return resources;
        } else {
            if (xesResources == null) {
                xesResources = new ReplaceResources(resources);
            }
            return xesResources;
        }
    }

    /**
     * 是否需要自动pv统计，默认是需要的
     */
    protected boolean needAutoPvBury() {
        // Default true, so the page-view start in onResume and the end in onPause run unless a
        // subclass returns false.
        return true;
    }

    /**
     * 如果 true，表示进入该activity即跳转至目标页面
     */
    protected boolean needJump() {
        // Default true, so onResume asks JumpBll to jump on every resume unless a subclass returns
        // false.
        return true;
    }

    @Override
    public void startActivities(Intent[] intents) {
        // Delegates with null options, so both overloads go through the interceptor.
        startActivities(intents, null);
    }

    protected boolean isTargetResReady = false;

    @Override
    public void startActivities(final Intent[] intents, final Bundle options) {
        XrsCrashReport.d(mTAG, "startActivities");
        // The batch launch happens only in onFinishRouter; if the interceptor cancels,
        // onCancelRouter does nothing and the intents are never started.
        AppInterceptor.getInstance().interceptRouter(false, intents, this, -1, options, new AppInterceptor.CallBack() {
            @Override
            public void onStartRouter() {
            }

            @Override
            public void onFinishRouter(boolean isDownload, boolean isResReady) {
                XesBaseActivity.super.startActivities(intents, options);
            }

            @Override
            public void onCancelRouter() {
            }
        });
    }

    @Override
    public void startActivity(Intent intent) {
        // A plain start becomes a request with code -1 and goes through the same interceptor path
        // as result requests.
        startActivityForResult(intent, -1);
    }


    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        XrsCrashReport.d(mTAG, "startActivityForResult:requestCode=" + requestCode);
        startActivityForResult(intent, requestCode, null);

    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode, final Bundle options) {
        XrsCrashReport.d(mTAG, "startActivityForResult2");
        // isTargetResReady is reset when routing starts or is cancelled, and on finish it takes
        // the interceptor's readiness flag. The launch itself happens in onFinishRouter, so
        // whether it runs before this method returns depends on the interceptor.
        AppInterceptor.getInstance().interceptRouter(true, intent, requestCode, options, this, new AppInterceptor.CallBack() {
            @Override
            public void onStartRouter() {
                isTargetResReady = false;
            }

            @Override
            public void onFinishRouter(boolean isDownload, boolean isResReady) {
                isTargetResReady = isResReady;
                // Only targets whose class name contains BigLiveVideoActivity or LiveActivity get
                // the isDownload extra; the second substring also matches any name containing the
                // first.
                if ((intent.getComponent() != null && intent.getComponent().getClassName() != null && (intent.getComponent().getClassName().contains("BigLiveVideoActivity") || intent.getComponent().getClassName().contains("LiveActivity")))) {
                    intent.putExtra("isDownload", isDownload);
                }
                startActivityForResultWrapper(intent, requestCode, options);
                try {
                    // When the intent carries FINISH_ROUTER_PRE_ACTIVITY set to true, this
                    // activity finishes right after launching the target.
                    boolean needFinish = intent.getBooleanExtra(FINISH_ROUTER_PRE_ACTIVITY, false);
                    if (needFinish) {
                        XesBaseActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelRouter() {
                isTargetResReady = false;
            }
        });
    }

    /**
     * 原 startActivityForResult 方法实现
     */
    public void startActivityForResultWrapper(final Intent intent, int requestCode, final Bundle options) {
        if (AppConfig.isPulish) {
            // In publish builds, any code other than -1 with a bit set above the lower 16 is
            // replaced by 32766, because FragmentActivity accepts only the lower 16 bits. For
            // example, 70000 (0x11170) becomes 32766, 65535 passes unchanged, and a negative code
            // such as -2 also becomes 32766.
            if (requestCode != -1 && (requestCode & 0xffff0000) != 0) {
                XrsCrashReport.d(mTAG, "startActivityForResult:requestCode超过65535 = " + requestCode);
                requestCode = 32766;
            }
        }
        XrsCrashReport.d(mTAG, "startActivityForResult2");
        try {
            super.startActivityForResult(intent, requestCode, options);
        } catch (Exception e) {
            XesCrashReport.d("XesBaseActivity", "startActivity:intent=" + intent);
            e.printStackTrace();
            // A failed launch aimed at one particular external package, matched by the intent
            // package or the component package, shows a not-installed toast and returns. Other
            // failures are rethrown outside publish builds and are only printed in publish builds.
            if ("com.tencent.mm".equals(intent.getPackage())
                    || (intent.getComponent() != null && "com.tencent.mm".equals(intent.getComponent().getPackageName()))) {
                XesToastUtils.showToast("还未安装微信哦");
                return;
            }
            if (!AppConfig.isPulish) {
                throw e;
            }
        }
    }

    @Override
    public Object getSystemService(String name) {
        //connectivity、camera 优先使用Application的系统服务
        if ("connectivity".equals(name) || "camera".equals(name)) {
            // For connectivity and camera, the application's service is preferred over the
            // activity's; other names, or a null result from the application, fall back to the
            // activity's own lookup.
            Object object = this.getApplication().getSystemService(name);
            if (object != null) {
                return object;
            }
        }
        return super.getSystemService(name);
    }

}

/*
 * Base activity for screens that extend it. It registers each instance with BaseApplication,
 * routes activity launches through AppInterceptor, wraps Resources in ReplaceResources, applies a
 * status bar config on each setContentView, and forwards lifecycle calls to an optional BasePager.
 * onPause and onResume drive analytics page tracking and a session rule: the static
 * BaseCacheData.isAppResume flag and a stored pause timestamp decide when a new session id is
 * created. HTTP requests registered during the screen's life are cancelled in onDestroy. It also
 * offers a reusable progress dialog, a refresh-error overlay, and lazily created MidLoading states
 * behind ILoading.
 */
package com.evrirex.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.acc.data.util.SimpleStartActivityHelper;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.sharebusiness.config.ShareBusinessConfig;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MethodTimeListEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCall;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.resources.download.AppInterceptor;
import com.evrirex.common.resources.ReplaceResources;
import com.evrirex.common.resources.ResourcesHelper;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.CountTimer;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.lib.framework.ResultHandler;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.concurrent.CancelListener;
import com.evrirex.lib.framework.launchTask.LaunchTimer;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.FileLogger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.network.httpUtil.NetModel;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.widget.dialog.CPProgressDialog;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.dataload.ILoading;
import com.evrirex.ui.dataload.ILoadingConfig;
import com.evrirex.ui.dataload.MidLoading;
import com.evrirex.ui.util.StatusBar2Util;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.grandcentrix.tray.core.ItemNotFoundException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * 文件名：APP的BaseActivity
 * 文件描述：界面生命周期管理
 */
public class BaseActivity extends Activity implements HttpLifecycleImpl, ILoadingConfig<ILoadingConfig.SimpleConfig>, ILoading {

  public static final int KIEK_ACTIVITY = 8500;

  /**
   * Layout resource ids for a plain container page and a scrolling one.
   */
  public static final int FRAGMENT_LAYOUT = R.layout.common_activity;

  public static final int SCROLL_LAYOUT = R.layout.common_activity_withscroll;

  /**
   * Set here so field initialisers such as logger can use it before onCreate, which assigns the
   * same value again.
   */
  protected String mTAG = getClass().getSimpleName();

  protected Logger logger = LoggerFactory.getLogger(mTAG);

  protected BaseBll mBll;

  /**
   * 保存当前页面已发送的请求
   */
  private List<Callback.Cancelable> mLstHttpRequest = new ArrayList<>();

  /**
   * HttpCall requests. Removal is posted to the main thread by removeHttpRequest so it is ordered
   * with the main-thread iteration in clearHttpRequest.
   */
  private List<HttpCall> mListHttpRequest = new LinkedList<HttpCall>();

  /**
   * 状态管理器
   */
  protected BasePager mPager = null;

  /**
   * Bundle key for mUIData. onCreate and onRestoreInstanceState read it with the same literal
   * "uidata", so both must change together.
   */
  public static final String UIDATA = "uidata";

  /**
   * Activity是否支持返回
   */
  protected boolean mIsBackEnable = true;

  /**
   * UI相关的数据
   */
  public UIData mUIData = null;
  /**
   * Bundle key under which sAppData is saved and restored.
   */
  private static final String APPDATA_INFO = "APPDATA_INFO";

  protected Context mContext;

  protected HttpResponseParser mHttpResponseParser;

  protected RelativeLayout mRlRefreshBackGround;

  protected Button btnRefresh;

  protected TextView tvRefreshTip;

  private CPProgressDialog mProgressDialog = null;

  protected AppTitleBar mTitleBar;

  protected BaseApplication mBaseApplication;

  protected ShareDataManager mShareDataManager;

  /**
   * Per-instance app data. It survives recreation through onSaveInstanceState and
   * postRestoreUIData, and is replaced only when the bundle holds a non-null value.
   */
  public AppData sAppData = new AppData();

  private long mResumeTime;

  private boolean firstFocus = false;

  private MidLoading midLoading;

  /**
   * Cached wrapper returned by getResources, created once per activity.
   */
  private ReplaceResources xesResources;

  public BaseActivity() {
    MethodTimeListEntity.addActivityMethod(this, "" + getClass().getSimpleName(), false);
  }

  /**
   * Wraps the framework Resources in ReplaceResources the first time and then reuses the wrapper.
   * If super already returns a ReplaceResources, it is returned as is so it is never wrapped
   * twice.
   */
  @Override
  public Resources getResources() {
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

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Replaces the resources of the base context right after attachment, before any resource
    // lookup in onCreate.
    ResourcesHelper.replaceContextRes(base);
  }

  @Override
  public void startActivity(Intent intent) {
    // A request code of -1 means no result is delivered back, so plain starts share the
    // intercepted path below.
    startActivityForResult(intent, -1);
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    XrsCrashReport.d(mTAG, "startActivityForResult:requestCode=" + requestCode);
    startActivityForResult(intent, requestCode, null);
  }

  @Override
  public void startActivityForResult(final Intent intent, final int requestCode, final Bundle options) {
    XrsCrashReport.d(mTAG, "startActivityForResult2");
    // The launch only happens if the interceptor calls onFinishRouter. onCancelRouter drops the
    // intent, so a cancelled route starts nothing.
    AppInterceptor.getInstance().interceptRouter(intent, BaseActivity.this, new AppInterceptor.CallBack() {
      @Override
      public void onFinishRouter() {
        startActivityForResultWrapper(intent, requestCode, options);
      }

      @Override
      public void onCancelRouter() {
      }
    });
  }

  /**
   * Calls super directly, so it skips interception and does not recurse into the override above.
   * Use it when routing has already been handled.
   */
  public void startActivityForResultWrapper(Intent intent, int requestCode, Bundle options) {
    XrsCrashReport.d(mTAG, "startActivityForResult2");
    SimpleStartActivityHelper.startWrapper(intent);
    super.startActivityForResult(intent, requestCode, options);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no saved state the subclass supplies fresh UI data. Otherwise mUIData and sAppData come
    // back from the bundle. Setting the class loader first lets Serializable classes from the app
    // be read.
    if (savedInstanceState == null) {
      mUIData = initUIData();
    } else {
      savedInstanceState.setClassLoader(getClass().getClassLoader());
      mUIData = (UIData) savedInstanceState.getSerializable("uidata");
      postRestoreUIData(savedInstanceState);
    }
    FileLogger.runActivity = this;
    mTAG = this.getClass().getSimpleName();
    mBaseApplication = (BaseApplication) getApplication();
    mShareDataManager = mBaseApplication.getShareDataManager();
    mHttpResponseParser = mBaseApplication.getHttpResponseParser();
    mContext = this;
    mBaseApplication.addActivty(this);
    // Runs before subclasses call setContentView, so it returns early if the refresh views are not
    // yet in the hierarchy.
    initRefreshData();
    mShareDataManager.put(AppConfig.APP_BASE_ACTIVITY_LIFE_FLAG, "onCreate", ShareDataManager.SHAREDATA_NOT_CLEAR);
    // mCountTimer must exist before onResume and dispatchTouchEvent use it.
    init();
    MethodTimeListEntity.addActivityMethod(this,
        mTAG + "_Activity_onCreate_save=" + (savedInstanceState != null), true);
  }

  private CountTimer mCountTimer;

  private void timeStart() {
    // Starting is posted to the main looper, so the timer begins after the current onResume work
    // finishes.
    new Handler(getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        mCountTimer.start();
      }
    });
  }

  private void init() {
    // Counts down AppConfig.SESSION_TIME with a one-second tick. dispatchTouchEvent cancels and
    // restarts it, so it runs from the last touch release.
    mCountTimer = new CountTimer(AppConfig.SESSION_TIME, 1000L, this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (mPager != null) {
      mPager.onStart();
    }
    MethodTimeListEntity.addActivityMethod(this, mTAG + "_Activity_onStart", true);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (needAutoPvBury()) {
      XrsBury.onPvEnd(getPvBuryParams());
    }
    // The timer is stopped while the screen is not in the foreground. timeStart restarts it on the
    // next onResume.
    mCountTimer.cancel();
    String localClassName = getClass().getSimpleName();

    logger.i("onPause:" + localClassName);
    int nextStep1 = mShareDataManager.getInt(ShareBusinessConfig.SP_HAS_PRIVACY_SHOW_CLICK, 0,
        ShareDataManager.SHAREDATA_NOT_CLEAR);
    // On the launch and privacy screens, analytics pause is reported only once the stored privacy
    // flag equals HAS_PRIVACY_SHOW_CLICK_OK. All other screens always report it.
    if (TextUtils.equals("LaunchActivity", localClassName) || TextUtils.equals("PrivacyWebActivity", localClassName)) {
      if (nextStep1 == ShareBusinessConfig.HAS_PRIVACY_SHOW_CLICK_OK) {
        StatService.onPause(this); // 百度
        MobclickAgent.onPause(this); // 友盟

        logger.i("onResume2020:111111");
      }
    } else {
      StatService.onPause(this); // 百度
      MobclickAgent.onPause(this); // 友盟
      logger.i("onResume2020:222222");

    }

    BaseCacheData.preActivityName = getClass().getSimpleName();
    // The flag is static and shared by all screens. Only the first pause after a resume stores the
    // pause timestamp, and it clears the flag so onResume of the next screen can check the gap.
    if (BaseCacheData.isAppResume) {
      BaseCacheData.isAppResume = false;
      long ti = System.currentTimeMillis();
      UmsAgentTrayPreference.getInstance().put(UmsAgentTrayPreference.UMSAGENT_XES_APP_PAUSE, ti);
    }
    if (mPager != null) {
      mPager.onPause();
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();

  }

  @Override
  protected void onResume() {

    super.onResume();

    LaunchTimer.startRecord();
    // 点击时间
    timeStart();
    LaunchTimer.endRecord("BaseActivity onResume start");
    // needAutoPvBury and getPvBuryParams are hooks; returning false in a subclass turns off both
    // the start here and the end in onPause.
    if (needAutoPvBury()) {
      XrsBury.onPvStart();
    }
    mShareDataManager.put(AppConfig.APP_BASE_ACTIVITY_LIFE_FLAG, "onResume", ShareDataManager.SHAREDATA_NOT_CLEAR);
    UmsConstants.initPageIndex();
    String localClassName = getClass().getSimpleName();
    logger.i("onResume:" + getClass().getSimpleName());
    mShareDataManager.put(AppConfig.APP_BASE_ACTIVITY_ONRESUME_FLAG, localClassName,
        ShareDataManager.SHAREDATA_NOT_CLEAR);
    FileLogger.runActivity = this;
    int nextStep1 = mShareDataManager.getInt(ShareBusinessConfig.SP_HAS_PRIVACY_SHOW_CLICK, 0,
        ShareDataManager.SHAREDATA_NOT_CLEAR);
    // Same privacy gate as in onPause, so the analytics resume and pause calls stay paired on the
    // launch and privacy screens.
    if (TextUtils.equals("LaunchActivity", localClassName) || TextUtils.equals("PrivacyWebActivity", localClassName)) {
      if (nextStep1 == ShareBusinessConfig.HAS_PRIVACY_SHOW_CLICK_OK) {
        /**
         * 用于统计使用时长
         */
        StatService.onResume(this); // 百度
        MobclickAgent.onResume(this);
        logger.i("onResume2020:33333");
      }
    } else {
      StatService.onResume(this); // 百度
      MobclickAgent.onResume(this); // 友盟
      logger.i("onResume2020:44444");
    }
    UmsConstants.addLogIdByPageName(localClassName);
    // The session check runs only on a resume that follows a recorded pause. Example: pause stored
    // at t and resume at t + SESSION_TIME + 1 ms gives pause_time above SESSION_TIME, so a new
    // session id is created and set. Moving between screens leaves a small gap and keeps the old
    // session.
    if (!BaseCacheData.isAppResume) {
      BaseCacheData.isAppResume = true;
      mResumeTime = SystemClock.elapsedRealtime();
      long t = System.currentTimeMillis();
      try {
        long pause_time =
            t - UmsAgentTrayPreference.getInstance().getLong(UmsAgentTrayPreference.UMSAGENT_XES_APP_PAUSE);
        logger.i("session_id time:" + pause_time);
        if (pause_time > AppConfig.SESSION_TIME) {// 超过会话时长开启新session
          String sessionId = AppBll.getInstance().createSession();
          UmsAgent.setAppSession(mContext, sessionId);
          logger.i("session_id:baseactivity:" + sessionId);
        }
      } catch (ItemNotFoundException e1) {
        e1.printStackTrace();
      }

    }
    if (mPager != null) {
      mPager.onResume();
    }
    LaunchTimer.endRecord("BaseActivity onResume end");
    MethodTimeListEntity.addActivityMethod(this, mTAG + "_Activity_onResume", true);
    LaunchTimer.endRecord("BaseActivity onResume");
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    // All three overloads apply the status bar after the content view exists.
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

  private void doStatusBarConfigInternal(StatusBarConfig config) {
    // Applied at most once per config: setInit(true) at the end makes later setContentView calls
    // return early.
    if (config == null) {
      return;
    }
    if (config.isInit()) {
      return;
    }
    if (!config.isEnableStatusBar()) {
      return;
    }
    // Fullscreen wins over fullscreen-stable, and either one skips the status bar colour. The
    // light style is then applied on top of whichever mode was chosen.
    if (config.isFullScreen()) {
      StatusBar2Util.setFullNoStatusBar(this, true);
    } else if (config.isFullScreenStable()) {
      StatusBar2Util.setFullStatusBar(this);
    } else {
      StatusBar2Util.setStatusBarColor(this, ContextCompat.getColor(this, config.getStatusBarColor()));
    }
    if (config.isStatusBarLight()) {
      StatusBar2Util.setStatusBarLight(this);
    }
    config.setInit(true);
  }

  private StatusBarConfig statusBarConfig;

  /**
   * The config is created once, and subclasses fill it in onStatusBarConfig before it is applied.
   */
  private void setStatusBar() {
    if (statusBarConfig == null) {
      statusBarConfig = new StatusBarConfig();
    }
    onStatusBarConfig(statusBarConfig);
    doStatusBarConfigInternal(statusBarConfig);
  }

  /**
   * Hook for subclasses to set status bar options. The default leaves the StatusBarConfig defaults
   * unchanged.
   */
  public void onStatusBarConfig(StatusBarConfig statusBarConfig) {

  }

  @Override
  protected void onStop() {
    XrsCrashReport.d(mTAG, "onStop1");
    super.onStop();
    if (mPager != null) {
      mPager.onStop();
    }
    XrsCrashReport.d(mTAG, "onStop2");
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // mUIData and sAppData are written here. postRestoreUIData reads sAppData back under the same key.
    outState.putSerializable(UIDATA, (java.io.Serializable) mUIData);
    outState.putSerializable(APPDATA_INFO, sAppData);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // Restores the same data that onCreate already read from the bundle, before super restores
    // view state.
    mUIData = (UIData) savedInstanceState.getSerializable("uidata");
    postRestoreUIData(savedInstanceState);
    super.onRestoreInstanceState(savedInstanceState);
  }

  protected void postRestoreUIData(Bundle bundle) {
    // A missing or null value keeps the current sAppData instead of nulling it.
    AppData appData = (AppData) bundle.getSerializable(APPDATA_INFO);
    if (appData != null) {
      sAppData = appData;
    }
  }

  @Override
  protected void onDestroy() {
    String localClassName = getClass().getSimpleName();
    XrsCrashReport.d(localClassName, "onDestroy1");
    // Cancels every registered request first, so callbacks do not reach a screen that is being
    // torn down.
    clearHttpRequest();
    XrsCrashReport.d(localClassName, "onDestroy2");

    UmsConstants.destroyDataLogResult(localClassName);
    XrsCrashReport.d(localClassName, "onDestroy3");

    if (mPager != null) {
      mPager.onDestroy();
    }
    mBaseApplication.removeActivty(this);

    // Posted, so NetModel.cancel runs on the main thread after this onDestroy call returns.
    AppMainHandler.post(new Runnable() {
      @Override
      public void run() {
        NetModel.cancel(BaseActivity.this);
      }
    });
    XrsCrashReport.d(localClassName, "onDestroy4");

    super.onDestroy();
    XrsCrashReport.d(localClassName, "onDestroy5");

    // Cleared only if no newer activity has taken the logger slot in its own onCreate or onResume.
    if (FileLogger.runActivity == this) {
      FileLogger.runActivity = null;
    }
    XrsCrashReport.d(localClassName, "onDestroy6");

    if (midLoading != null) {
      midLoading.hideOverlay();
    }
    XrsCrashReport.d(localClassName, "onDestroy7");

  }

  @Override
  public void onBackPressed() {
    XrsCrashReport.d(getClass().getSimpleName(), "onBackPressed");
    XESToastUtils.onBackPressed();
    // 点击back键代码处理部分
    if (mIsBackEnable) {
      super.onBackPressed();
    } else {
      // 按Home键推到后台
      Intent home = new Intent();
      home.setAction(Intent.ACTION_MAIN);
      home.addCategory(Intent.CATEGORY_HOME);
      startActivity(home);
    }
  }

  public void overlay(Class<?> cls) {
    Intent intent = new Intent();
    intent.setClass(this, cls);
    startActivity(intent);
  }

  /**
   * Hook called when the refresh button is tapped. The default does nothing.
   */
  protected void requestData() {

  }

  /**
   * 初始化调转刷新页面功能
   */
  private void initRefreshData() {
    try {
      mRlRefreshBackGround = (RelativeLayout) findViewById(R.id.rl_error_main_refresh);
      if (mRlRefreshBackGround == null) {
        return;
      }
      btnRefresh = (Button) findViewById(R.id.btn_error_refresh);
      tvRefreshTip = (TextView) findViewById(R.id.tv_error_center_refresh_tip);

      btnRefresh.setOnClickListener(new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented public void onClick(View v) {
          // Hides the error overlay before reloading, so a failed reload can show it again.
          mRlRefreshBackGround.setVisibility(View.GONE);
          requestData();
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      // Failures while wiring the refresh views are reported and swallowed, so onCreate continues.
      XrsCrashReport.postCatchedException(e);
    }

  }

  /**
   * 显示刷新的操作控件
   */
  protected void showRefreshBackground() {
    if (mRlRefreshBackGround != null) {
      mRlRefreshBackGround.setVisibility(View.VISIBLE);
    }
  }

  protected void hideRefreshBackground() {
    if (mRlRefreshBackGround != null) {
      mRlRefreshBackGround.setVisibility(View.GONE);
    }
  }

  /**
   * Does nothing if the tip view was never found, so the overlay is not shown without its message.
   */
  protected final void showRefreshBackground(String strTip) {
    if (tvRefreshTip != null) {
      tvRefreshTip.setText(strTip);
      showRefreshBackground();
    }
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWebError(BaseEvent.OnWebDataError addEvent) {
    // Only the screen at the end of the application's activity list shows the overlay, so screens
    // further down the list ignore the event.
    if (isTopActivity()) {
      showRefreshBackground(addEvent.tip);
    }
  }

  protected void updateIcon() {
  }

  /**
   * 显示透明加载框
   * <p>
   * 这种不允许取消
   * <p>
   * 必须在主线程中调用，注意检测是否有网
   */
  protected void showProgress(String message) {
    // checkNet is false and cancelType is 0 here, so the dialog cannot be cancelled.
    showProgress(message, false, null, 0);
  }

  protected void showProgress(String message, CancelListener cancelHandler) {
    // cancelType 1 makes the dialog cancellable without finishing the page.
    showProgress(message, false, cancelHandler, 1);
  }

  protected void showProgress(String message, CancelListener cancelHandler, int cancelType) {
    showProgress(message, false, cancelHandler, cancelType);
  }

  protected void showProgress(String message, int cancelType) {
    showProgress(message, false, null, cancelType);
  }

  /**
   * 显示透明加载框
   * <p>
   * 这种不允许取消
   * <p>
   * 必须在主线程中调用，注意检测是否有网
   *
   * @return 能否执行后续操作 (没网时返回false)
   */
  public boolean showNetProgress(String message) {
    return showProgress(message, true, null, 0);
  }

  /**
   * 显示透明加载框
   * <p>
   * 点击返回键会取消
   * <p>
   * 必须在主线程中调用，注意检测是否有网
   *
   * @return 能否执行后续操作 (没网时返回false)
   */
  public boolean showNetProgress(String message, CancelListener cancelHandler) {
    return showProgress(message, true, cancelHandler, 1);
  }

  /**
   * 显示透明加载框
   * <p>
   * 根据cancelType设置取消
   * <p>
   * 必须在主线程中调用，注意检测是否有网
   *
   * @return 能否执行后续操作 (没网时返回false)
   */
  public boolean showNetProgress(String message, CancelListener cancelHandler, int cancelType) {
    return showProgress(message, true, cancelHandler, cancelType);
  }

  /**
   * 显示透明加载框
   * <p>
   * 根据cancelType设置取消，cancelType为2或3时取消后关闭页面
   * <p>
   * 必须在主线程中调用，注意检测是否有网
   *
   * @return 能否执行后续操作 (没网时返回false)
   */
  public boolean showProgress(String message, boolean checkNet, final CancelListener cancelHandler, final int cancelType) {
    // With checkNet and no network, a toast is shown, false is returned and no dialog appears.
    // Callers should skip their request in that case.
    if (checkNet) {
      boolean hasNet = NetWorkHelper.isNetworkAvailable(ContextManager.getApplication());
      if (!hasNet) {
        Toast.makeText(this, getString(R.string.error_net_unconnect), Toast.LENGTH_SHORT).show();
        return hasNet;
      }
    }
    // One dialog is reused for the life of the activity. Only its cancel settings, listener and
    // message change per call.
    if (mProgressDialog == null) {
      mProgressDialog = new CPProgressDialog(this);
      mProgressDialog.setCanceledOnTouchOutside(false);
    }
    // Example: a null handler with cancelType 0 gives a dialog that back cannot dismiss. Any
    // handler, or any non-zero type, makes it cancellable.
    mProgressDialog.setCancelable(cancelHandler != null || cancelType != 0);
    // The listener is replaced on every call, so only the latest handler and cancelType apply.
    mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        // Cancelling also stops work tied to this activity through ResultHandler, then informs the
        // caller, then finishes the page for types 2 and 3.
        ResultHandler.cancel(BaseActivity.this);
        if (cancelHandler != null) {
          cancelHandler.onCancel(cancelType);
        }
        switch (cancelType) {
          case 2:
          case 3:
            finish();
            break;
          default:
            break;
        }
      }
    });
    // An empty or null message falls back to the common loading string.
    mProgressDialog.setMessage(TextUtils.isEmpty(message) ? getString(R.string.common_loading) : message);
    mProgressDialog.show();
    return true;
  }

  /**
   * 隐藏加载对话框
   */
  public void dismissProgress() {
    // Skipped once the activity is finishing, or when the dialog was never created or is not
    // showing.
    if (!isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }

  /**
   * 隐藏加载对话框
   */
  @Override
  public void finish() {
    XrsCrashReport.d(mTAG, "call_finish");
    // Runs before super.finish, so isFinishing is still false and the dialog is really dismissed.
    dismissProgress();
    super.finish();
  }

  /**
   * 设置返回结果并关闭页面
   */
  public void finish(int result) {
    XrsCrashReport.d(mTAG, "call_finish:result=" + result);
    setResult(result);
    dismissProgress();
    super.finish();
  }

  /**
   * 添加请求
   *
   * @param cancelable
   */
  @Override
  public void addHttpRequest(Callback.Cancelable cancelable) {
    mLstHttpRequest.add(cancelable);
  }

  /**
   * 添加请求
   *
   * @param httpCall
   */
  @Override
  public void addHttpRequest(HttpCall httpCall) {
    mListHttpRequest.add(httpCall);
  }

  /**
   * 取消请求
   */
  @Override
  public void clearHttpRequest() {
    // Requests already cancelled, or null entries, are skipped.
    Iterator<Callback.Cancelable> it = mLstHttpRequest.iterator();
    while (it.hasNext()) {
      Callback.Cancelable cancelable = it.next();
      if (cancelable != null && !cancelable.isCancelled()) {
        cancelable.cancel();
      }
    }
    // Errors while cancelling HttpCall entries are reported rather than thrown, so onDestroy can
    // continue.
    try {
      Iterator<HttpCall> itt = mListHttpRequest.iterator();
      while (itt.hasNext()) {
        HttpCall httpCall = itt.next();
        if (httpCall != null && !httpCall.isCanceled()) {
          httpCall.cancelRequst();
        }
      }
    } catch (Exception e) {
      XrsCrashReport.postCatchedException(e);
    }

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void OnFooterIconUpdate(AppEvent.OnFooterIconUpdateEvent event) {
    updateIcon();
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDataLoadEvent(AppEvent.OnDataLoadingEvent addEvent) {
    if (addEvent.dataLoadEntity != null) {
      // Any screen that receives the event styles its data loading view from the entity. Events
      // with no entity are ignored.
      DataLoadManager.newInstance().loadDataStyle(this, addEvent.dataLoadEntity);
    }
  }

  /**
   * Called from onCreate only when there is no saved state. The default returns the field's
   * current value.
   */
  protected UIData initUIData() {
    return mUIData;
  }

  protected void closeCurrentActivity() {
    if (mContext != null && mContext instanceof Activity) {
      ((Activity) mContext).finish();
    }
  }

  private boolean isTopActivity() {
    boolean isTopActivity = false;
    // An empty activity list gives false.
    if (mBaseApplication.getListActivity().size() > 0 && this
        .equals(mBaseApplication.getListActivity().get(mBaseApplication.getListActivity().size() - 1))) {
      isTopActivity = true;
    }
    return isTopActivity;
  }

  /**
   * Broadcasts on the default EventBus, so every subscribed BaseActivity receives it in
   * onDataLoadEvent.
   */
  public static void postDataLoadEvent(DataLoadEntity dataLoadEntity) {
    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity));
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Any action other than ACTION_UP stops the timer, and the release restarts it, so the
    // countdown begins at the last lift of a finger.
    if (ev.getAction() != MotionEvent.ACTION_UP) {
      mCountTimer.cancel();
    } else {
      mCountTimer.start();
    }
    try {
      return super.dispatchTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return true;
  }

  protected boolean needAutoPvBury() {
    return true;
  }

  protected Object getPvBuryParams() {
    return null;
  }

  private void requestPer() {
    int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
      //没有权限
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        //用户拒绝过这个权限了，应该提示用户，为什么需要这个权限。
        Toast.makeText(this, "please give me the permission", Toast.LENGTH_SHORT).show();
      } else {
        //申请权限，字符串数组内是一个或多个权限
        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
      }
    }
  }

  @Override
  public void removeHttpRequest(final HttpCall httpCall) {
    // Posted to the main thread, so removal is not interleaved with the iteration in
    // clearHttpRequest.
    AppMainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (mListHttpRequest != null) {
          mListHttpRequest.remove(httpCall);
        }
      }
    });
  }

  @Override
  public boolean openLoading() {
    return false;
  }

  @Override
  public void showLoading() {
    // All loading-state methods create MidLoading on first use through setLoadingIfNeed.
    setLoadingIfNeed();
    midLoading.showLoading();
  }

  @Override
  public ILoadingConfig.SimpleConfig getLoadingConfig() {
    setLoadingIfNeed();
    return midLoading.getLoadingConfig();
  }

  @Override
  public void setLoadingConfig(ILoadingConfig.SimpleConfig config) {
    setLoadingIfNeed();
    midLoading.setLoadingConfig(config);
  }

  private void setLoadingIfNeed() {
    if (midLoading == null) {
      midLoading = new MidLoading(this);
    }
  }

  @Override
  public void hideLoading() {
    setLoadingIfNeed();
    midLoading.hideLoading();
  }

  @Override
  public void showEmpty() {
    setLoadingIfNeed();
    midLoading.showEmpty();
  }

  @Override
  public void showError() {
    setLoadingIfNeed();
    midLoading.showError();
  }

  @Override
  public void hideOverlay() {
    setLoadingIfNeed();
    midLoading.hideOverlay();
  }

  @Override
  public void showError(String result, int code) {
    setLoadingIfNeed();
    midLoading.showError(result, code);
  }

  @Override
  public void showToast(String content) {
    setLoadingIfNeed();
    midLoading.showToast(content);
  }

  @Override
  public View getRootView() {
    return null;
  }

  @Override
  public void setCanLoading(boolean canLoading) {
    setLoadingIfNeed();
    midLoading.setCanLoading(canLoading);
  }

  @Override
  public boolean canLoading() {
    // Unlike the other loading methods, this does not create MidLoading and reports false while it
    // is absent.
    return midLoading != null && midLoading.canLoading();
  }

  @Override
  public void retry(Runnable runnable) {
    // Does nothing if no loading state has been created yet, so the runnable is not run.
    if (midLoading != null) {
      midLoading.retry(runnable);
    }
  }
}

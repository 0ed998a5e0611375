/*
 * Drives entry into a live room. initData resets the progress flags, shows the loading view and
 * sends the enter request through the view model. Three sources update the shared fields
 * isEnterRequestSuccess and isCountDownFinished: the enter result observed in startObserve, the
 * two-stage countdown callbacks of the loading view, and changePlayerState. Whichever of them
 * completes the conditions calls initModule, which runs the init-module request at most once for
 * each initData call. A successful init-module response is parsed and handed to the controller on
 * the main thread, and a failure goes to onInitModeFail with a retry that sends the same request
 * again. The activity also tracks the suspend state, posts multi-window changes on PluginEventBus,
 * re-runs entry after a visitor login and forwards activity results to EventBus.
 */
package com.evrirex.base.live.framework.live;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.ActivityResultEvent;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.http.bean.UrlConfig;
import com.evrirex.base.live.framework.http.param.LivePluginRequestParam;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.http.response.InitModuleEntity;
import com.evrirex.base.live.framework.interfaces.ILiveProcessCallBack;
import com.evrirex.base.live.framework.live.bean.LiveRoomData;
import com.evrirex.base.live.framework.live.callback.InitmoduleRetryCallback;
import com.evrirex.base.live.framework.live.constant.IActivityEvent;
import com.evrirex.base.live.framework.live.constant.LiveConstants;
import com.evrirex.base.live.framework.live.controller.BaseLiveController;
import com.evrirex.base.live.framework.live.log.NewEnterLiveRoomLog;
import com.evrirex.base.live.framework.plugin.pluginconfige.LiveProcess;
import com.evrirex.base.live.framework.utils.LiveFrameworkLog;
import com.evrirex.base.live.framework.utils.LiveRoomLog;
import com.evrirex.base.live.rtc.util.RtcCmdUtil;
import com.evrirex.base.liveframework.R;
import com.evrirex.common.base.BaseViewModel;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.StateData;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.test.AutoLiveTestCommon;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLogUtil;
import com.evrirex.lib.xesmonitor.GlobalMonitor;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveConfig;
import com.evrirex.ui.dataload.view.ClassRoomLoadingView;
import com.evrirex.unitybridge.service.UnityMianProcessService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间Activity
 */
public class LiveActivity<VM extends BaseViewModel> extends BaseLiveActivity<LiveViewModel> {
    private static final String TAG = "LiveActivity";
    /**
     * 当前直播页面是否已跳转到后台
     */
    public static boolean isSuspend;
    /**
     * 直播进入请求结束的标志,-1表示初始值，1表示成功， 2表示失败
     */
    private int isEnterRequestSuccess = -1;
    /**
     * 弱网界面倒计时是否结束，-1表示初始值，1表示第一阶段结束，2表示第二阶段结束
     */
    private int isCountDownFinished = -1;
    /**
     * 是否已经请求过initModule
     */
    private boolean isInitModule = false;
    /**
     * Set to true only in onVisitorLogin and never cleared here. While it is true, the start log
     * is skipped, and an enter success re-initialises IRC and posts a refresh event instead of
     * calling the controller's success callback. An enter failure returns early without showing an
     * error or writing a log.
     */
    private boolean isRefresh;
    /**
     * Bound in initViews; initData and every countdown callback use it, so initViews must run
     * before initData.
     */
    private ClassRoomLoadingView mLoadingView;
    private String mPlanId;
    /**
     * Holds the default text until an enter failure replaces it with the response message. It is
     * shown together with the "重新加载" retry label.
     */
    private String errorMsg = "加载失败";
    /**
     * true表示运行在多窗口下。
     */
    boolean ismulti = false;
    /**
     * Stays 0 until an enter response with plan info arrives, so the log line in initData prints 0
     * on the first entry.
     */
    private int pattern;

    /**
     * Records the starting multi-window mode on API 24 and above, so that later configuration and
     * multi-window callbacks can detect a real change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            boolean isInMultiWindowMode = isInMultiWindowMode();
            XesLog.dt(TAG, "onCreate:isInMultiWindowMode=" + isInMultiWindowMode);
            ismulti = isInMultiWindowMode;
        }
        final View decorView = getWindow().getDecorView();
        decorView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Both fields start at 0, so the first layout with a non-zero size is logged; after
            // that, only actual size changes are logged.
            int lastWidth, lastHeight;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                int height = bottom - top;
                if (height != lastHeight || width != lastWidth) {
                    lastWidth = width;
                    lastHeight = height;
                    XesLog.dt(TAG, "onLayoutChange:width=" + width + ",height=" + height);
                }
            }
        });
    }

    @Override
    protected BaseLiveController initController() {
        // The cast to LiveController in the refresh path of startObserve relies on this factory
        // returning that type.
        return new LiveController(this);
    }

    @Override
    protected void initLogControl(Bundle savedInstanceState) {
        super.initLogControl(savedInstanceState);
        if (mEnterLiveRoomController != null) {
            // Passes the saved bundle through to the enter-room controller so that its state
            // survives recreation.
            mEnterLiveRoomController.onRestoreDataState(savedInstanceState);
        }
        NewEnterLiveRoomLog.addInformationLog();
    }

    @Override
    protected void initLiveProcessCallbacks() {
        // Registers every callback that LiveProcess supplies for this activity on the controller,
        // in the order LiveProcess returns them.
        for (ILiveProcessCallBack callBack : LiveProcess.getILiveProcessCallBack(this)) {
            mLiveController.addLiveProcessCallback(callBack);
        }
    }

    @Override
    public void initViews() {
        mLoadingView = findViewById(R.id.live_loading_view);
        mLoadingView.setOnClassRoomLoadingListener(new ClassRoomLoadingView.OnClassRoomLoadingListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onRetry() {
                // initData resets all three flags and sends a fresh enter request, so a retry
                // starts the whole sequence again.
                initData();
            }

            // Runs when the first countdown stage ends. For example, if the enter request has
            // succeeded and playerState is 1, the stage jumps straight to 2 and initModule runs.
            // In every other case the stage is marked 1 and the view shows loading as complete, so
            // that changePlayerState or the second stage can finish the job later.
            @Override
            public void onFirstStageDelay() {
                if (isEnterRequestSuccess == 1) {// 进入请求已成功且播放器已开始播放时，直接初始化模块
                    if (playerState == 1) {
                        isCountDownFinished = 2;
                        initModule();
                    } else {
                        isCountDownFinished = 1;
                        mLoadingView.showLoadingComplete();
                    }
                } else {
                    isCountDownFinished = 1;
                    mLoadingView.showLoadingComplete();
                }
            }

            @Override
            public void onSecondStageDelay() {
                if (isCountDownFinished == 2) {// 避免第一阶段后续有走第二阶段的时候
                    return;
                }
                // If the request is still pending (-1), nothing is shown here. The enter observer
                // then sees stage 2 and either calls initModule or shows the error itself.
                if (isEnterRequestSuccess == 1) {// 第二阶段结束，要是接口在弱网下面请求成功了,去完成
                    initModule();
                } else if (isEnterRequestSuccess == 2) {// 第二阶段结束，接口失败了，显示重新加载
                    mLoadingView.showError(errorMsg, "重新加载");
                }
                isCountDownFinished = 2;
            }
        });
    }

    @Override
    public void initData() {
        // The flags must be reset before the new request, because a response from the previous
        // request would otherwise be matched against stale stage values, and the isInitModule
        // guard would block a second init.
        isCountDownFinished = -1;
        isEnterRequestSuccess = -1;
        isInitModule = false;
        mLoadingView.showLoading();// 初始化加载页面的状态
        // The view model needs the controller's HTTP manager before requestEnter can send
        // anything.
        mViewModel.setHttpManager(mLiveController.getHttpManager());
        LiveFrameworkLog.log("LiveActivity", "进入新直播 ： planid :" + mLiveRoomData.getPlanId() + "pattern:" + pattern);
        addEnterStartLog();
        mViewModel.requestEnter(mLiveRoomData.getPlanId(),mLiveRoomData.getStuCouId(), mLiveRoomData.getBizId(), 1);
    }


    @Override
    public void startObserve() {
        super.startObserve();
        // Every enter result arrives here. This callback and the countdown callbacks together
        // decide when initModule runs.
        mViewModel.mEnterLiveData.observe(this, new Observer<StateData<EnterEntity>>() {
            @Override
            public void onChanged(StateData<EnterEntity> enterRespStateData) {
                // A success status with null data is treated like a failure: the flag becomes 2
                // and the response message replaces errorMsg.
                if (enterRespStateData.getStatus() == StateData.DataStatus.SUCCESS && enterRespStateData.getData() != null) {
                    isEnterRequestSuccess = 1;
                    // If the countdown is still running, onFirstStageDelay, onSecondStageDelay or
                    // changePlayerState calls initModule later, because isEnterRequestSuccess is
                    // now 1.
                    if (isCountDownFinished == 2) {// 倒计时已结束，直接初始化模块
                        initModule();
                    }
                    // pattern and the monitor extras change only when the response carries plan
                    // info; otherwise the earlier pattern is kept.
                    if (enterRespStateData.getData().getPlanInfo() != null) {
                        pattern = enterRespStateData.getData().getPlanInfo().getPattern();
                        mPlanId = mLiveRoomData.getPlanId();
                        GlobalMonitor.getsInstance(ContextManager.getContext()).setExtra(
                            UnifyLogUtil.buildMap(
                                "planId", "" + mLiveRoomData.getPlanId(),
                                "pattern", "" + pattern));
                    }
                    if (isRefresh) {
                        ((LiveController) mLiveController).reInitIrc();
                        PluginEventBus.onEvent("adapter_enter", PluginEventData.obtainData(LiveActivity.class, "adapter_enter_refresh"));
                    } else {
                        addEnterSuccessLog(enterRespStateData.getData());
                        //进入直播请求成功回调
                        mLiveController.onEnterReqSuccess(enterRespStateData.getData(), false);
                    }
                } else {
                    isEnterRequestSuccess = 2;
                    errorMsg = enterRespStateData.getMsg();
                    // On a refresh failure the method returns here, so the error view, the failure
                    // log and the inliveRoom log below are all skipped.
                    if (isRefresh) {
                        return;
                    }
                    // If the countdown has not finished, onSecondStageDelay shows the error later,
                    // because isEnterRequestSuccess is 2 by then.
                    if (isCountDownFinished == 2) {// 第二阶段结束，去掉加载圈去显示
                        mLoadingView.showError(errorMsg, "重新加载");
                    }
                    addEnterFailLog(null, enterRespStateData.getCode(), enterRespStateData.getMsg());
                }
                // Runs after every success and every failure outside a refresh.
                LiveRoomLog.inliveRoom(mLiveController.getDLLogger());
            }
        });
    }

    /**
     * 开始initModule请求流程
     */
    private void onEnterReqSuccess() {
        // Reached through onEnterProcessComplete; it only tells the controller that the
        // init-module stage has begun.
        mLiveController.onInitModuleReqStart();
    }

    /**
     * courseId is not copied into the request parameters; it is only carried forward so that the
     * retry callbacks can repeat the same call.
     */
    private void requestInitModule(final String planId, final String courseId, final int bizId) {
        addInitModuleStartLog();
        UrlConfig urlConfig = mLiveController.getDataStorage().getUrls();
        // If the data storage has no URL config, the request is sent with an empty URL.
        String initModuleUrl = "";
        if (urlConfig != null) {
            initModuleUrl = urlConfig.getInitModuleUrl();
        }
        LivePluginRequestParam livePluginRequestParam = new LivePluginRequestParam();
        livePluginRequestParam.bizId = bizId;
        // The string plan id is converted to an int, with 0 passed as the fallback value.
        livePluginRequestParam.planId = XesConvertUtils.tryParseInt(planId, 0);
        livePluginRequestParam.url = initModuleUrl;
        livePluginRequestParam.acceptPlanVersion = BigLiveConfig.getPlanVersion();
        livePluginRequestParam.isPlayback = 0;
        getmViewModel().requestInitModule(livePluginRequestParam, new HttpCallBack() {
            @Override
            public void onPmSuccess(final ResponseEntity responseEntity) throws Exception {
                addInitModuleSuccessLog();
                // The response JSON is converted into InitModuleEntity, and the engine is set up
                // on the callback thread before the controller is notified.
                final InitModuleEntity initModuleEntity = GsonUtils.fromJson(responseEntity.getJsonObject().toString(), InitModuleEntity.class);
                initStEngine(mLiveController.getDataStorage(), initModuleEntity);
                // Emits the entity once on an io thread and delivers it on the main thread, so
                // onInitModuleReqSuccess always runs on the UI thread, after initStEngine.
                Observable.create(new ObservableOnSubscribe<InitModuleEntity>() {
                    @Override
                    public void subscribe(ObservableEmitter<InitModuleEntity> e) throws Exception {
                        e.onNext(initModuleEntity);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InitModuleEntity>() {
                    @Override
                    public void accept(InitModuleEntity initModuleEntity) throws Exception {
                        mLiveController.onInitModuleReqSuccess(initModuleEntity);
                    }
                });
                // The test hook is wrapped in its own try block, so its exceptions never interrupt
                // the success handling above; it reports "ok".
                try {
                    if (AutoLiveTestCommon.testStu()) {
                        AutoLiveTestCommon.requestInitModule(planId, "ok");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, Exception ex, String errorMsg) {
                super.onFailure(url, ex, errorMsg);
                // A transport failure has no business code, so -1 is logged in its place.
                addInitModuleFailLog(-1, errorMsg);
                // The retry calls requestInitModule directly and does not pass the isInitModule
                // guard, so each retry sends a new request.
                onInitModeFail(new InitmoduleRetryCallback() {
                    @Override
                    public void onRetry() {
                        requestInitModule(planId, courseId, bizId);
                    }
                });
                try {
                    if (AutoLiveTestCommon.testStu()) {
                        AutoLiveTestCommon.requestInitModule(planId, errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // A business error is logged with the server's business code and message, and then
                // takes the same retry path as a transport failure.
                int businessCode = responseEntity.getBusinessCode();
                String errorMsg = responseEntity.getErrorMsg();
                addInitModuleFailLog(businessCode, errorMsg);
                onInitModeFail(new InitmoduleRetryCallback() {
                    @Override
                    public void onRetry() {
                        requestInitModule(planId, courseId, bizId);
                    }
                });
                try {
                    if (AutoLiveTestCommon.testStu()) {
                        AutoLiveTestCommon.requestInitModule(planId, responseEntity.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onInitModuleStartProcessComplete() {

    }

    @Override
    public void onInitModuleSuccessProcessComplete() {

    }


    @Override
    public void addObserver(LifecycleObserver observer) {
        // Attaches the observer to this activity's lifecycle.
        getLifecycle().addObserver(observer);
    }

    @Override
    public void showActivityLoading(boolean show) {

    }

    @Override
    public void onEnterProcessComplete() {
        // Starts the init-module stage once the controller reports that enter processing has
        // finished.
        onEnterReqSuccess();
    }

    @Override
    public int getPattern() {
        return pattern;
    }

    @Override
    protected boolean shouldGroundRule() {
        // Delegates the ground-rule decision to LiveConstants.
        return LiveConstants.shouldGroundRule();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch counts as activity in the foreground, so the shared suspend flag is cleared and
        // pushed to the view model.
        isSuspend = false;
        if (mViewModel != null) {
            mViewModel.setSuspendState(isSuspend);
        }
        // If a view has focus, the keyboard is hidden and its result is returned, so
        // super.onTouchEvent is not called for that touch.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isSuspend is static and therefore shared by every instance; resume clears it and stop
        // sets it.
        isSuspend = false;
        if (mViewModel != null) {
            mViewModel.setSuspendState(isSuspend);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isSuspend = true;
        if (mViewModel != null) {
            mViewModel.setSuspendState(isSuspend);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the same change test as the two onMultiWindowModeChanged overrides. Because ismulti
        // is updated after the event is posted, only the first of these callbacks to see a new
        // mode posts MULTI_CHANGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean isInMultiWindowMode = isInMultiWindowMode();
            XesLog.dt(TAG, "onConfigurationChanged:isInMultiWindowMode=" + isInMultiWindowMode);
            if (ismulti != isInMultiWindowMode) {
                PluginEventData pluginEventData = PluginEventData.obtainData(getClass(), IActivityEvent.MULTI_CHANGE);
                pluginEventData.putBoolean(IActivityEvent.MULTI, isInMultiWindowMode);
                PluginEventBus.onEvent(IActivityEvent.ACTIVITY_EVENT, pluginEventData);
                ismulti = isInMultiWindowMode;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        XesLog.dt(TAG, "onWindowFocusChanged:hasFocus=" + hasFocus);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        // Posts MULTI_CHANGE only when the mode differs from ismulti, then stores the new value.
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        XesLog.dt(TAG, "onMultiWindowModeChanged:isInMultiWindowMode=" + isInMultiWindowMode);
        if (ismulti != isInMultiWindowMode) {
            PluginEventData pluginEventData = PluginEventData.obtainData(getClass(), IActivityEvent.MULTI_CHANGE);
            pluginEventData.putBoolean(IActivityEvent.MULTI, isInMultiWindowMode);
            PluginEventBus.onEvent(IActivityEvent.ACTIVITY_EVENT, pluginEventData);
            ismulti = isInMultiWindowMode;
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        // Posts MULTI_CHANGE only when the mode differs from ismulti, and logs the new
        // configuration as well.
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        XesLog.dt(TAG, "onMultiWindowModeChanged:isInMultiWindowMode=" + isInMultiWindowMode + ",newConfig=" + newConfig);
        if (ismulti != isInMultiWindowMode) {
            PluginEventData pluginEventData = PluginEventData.obtainData(getClass(), IActivityEvent.MULTI_CHANGE);
            pluginEventData.putBoolean(IActivityEvent.MULTI, isInMultiWindowMode);
            PluginEventBus.onEvent(IActivityEvent.ACTIVITY_EVENT, pluginEventData);
            ismulti = isInMultiWindowMode;
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // Picture-in-picture changes are only logged; they post no event.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        XesLog.dt(TAG, "onPictureInPictureModeChanged:isInPictureInPictureMode=" + isInPictureInPictureMode);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        XesLog.dt(TAG, "onPictureInPictureModeChanged:isInPictureInPictureMode=" + isInPictureInPictureMode + ",newConfig=" + newConfig);
    }

    /**
     * EventBus delivers this on the main thread. A completed login re-runs entry as a refresh only
     * in rooms whose bizId is 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisitorLogin(LoginActionEvent loginActionEvent) {
        if (loginActionEvent.isAlreadyLogin() && getLiveRoomData() != null) {
            if (getLiveRoomData().getBizId() == 2) {
                isRefresh = true;
                initData();
            }
        }
        // For any completed login, a broadcast is sent whose action is the application id followed
        // by ".login.push_irc_use".
        if (loginActionEvent != null && loginActionEvent.isAlreadyLogin()) {
            Intent disPushIntent = new Intent(AppConfig.APPLICATION_ID + ".login.push_irc_use");
            // 登录后发送广播通知
            sendBroadcast(disPushIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is re-posted on the default EventBus, so components that cannot override
        // onActivityResult still receive it.
        EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs the normal exit with the plan id.
        LiveFrameworkLog.log("LiveActivity", "正常退出新直播 ： planid :" + mLiveRoomData.getPlanId());
        // Clears the monitor extras that were set when the enter response arrived.
        GlobalMonitor.getsInstance(mContext).setExtra(null);
        destroyLogController();
        // Stops the Unity protect service when the room closes.
        UnityMianProcessService.killUnityProtectService();
    }

    private void addEnterActivityLog() {
        if (mEnterLiveRoomController != null) {
            getIntent().getBooleanExtra("isDownload", false);
        }
    }

    /**
     * Only the first entry records a start log; refresh entries skip it.
     */
    private void addEnterStartLog() {
        if (isRefresh) {
            return;
        }
        NewEnterLiveRoomLog.addEnterRequestLog();
    }

    private void addEnterSuccessLog(EnterEntity enterEntity) {
        // Status 0 with code 0 and "ok" marks success; the failure variant below passes 1 with the
        // server code.
        NewEnterLiveRoomLog.addEnterResponseLog(enterEntity, 0, 0, "ok");
    }

    private void addEnterFailLog(EnterEntity enterEntity, int code, String errorMessage) {
        NewEnterLiveRoomLog.addEnterResponseLog(enterEntity, 1, code, errorMessage);
    }

    private void addInitModuleStartLog() {
        NewEnterLiveRoomLog.addInitModuleRequestLog();
    }

    private void addInitModuleSuccessLog() {
        NewEnterLiveRoomLog.addInitModuleResponseLog(0, 0, "ok");
    }

    private void addInitModuleFailLog(int code, String errorMessage) {
        NewEnterLiveRoomLog.addInitModuleResponseLog(1, code, errorMessage);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mEnterLiveRoomController != null) {
            // ismulti is written only when the enter controller exists, in the same block that
            // saves that controller's state.
            outState.putBoolean("ismulti", ismulti);
            mEnterLiveRoomController.onSaveDataState(outState);
        }
    }

    /**
     * Handles a new player state, and acts only when playerState is 1 and the enter request has
     * already succeeded.
     */
    @Override
    public void changePlayerState() {
        super.changePlayerState();
        if (playerState == 1) {
            if (isEnterRequestSuccess == 1) {
                // For example, if stage one already finished with the player not ready (stage 1),
                // the first frame now sets stage 2 and starts init. This is the same path
                // onFirstStageDelay takes when the frame comes first.
                if (isCountDownFinished == 1) {// 主线：第一阶段结束了，播放器首帧出来了。
                    isCountDownFinished = 2;
                    initModule();
                } else if (isCountDownFinished == -1) {// 倒计时第一阶段结束前，播放器首帧出来了，先静音
                    // If the first frame arrives before stage one ends, the player is muted while
                    // the loading view is still shown, when the "liveLoadMute" config is "1" or
                    // debug is on. initModule later sets the volume back to 100.
                    String liveLoadMute = PzcenterBll.getInstance().getConfigure("liveLoadMute");
                    if (liveLoadMute.equals("1") || RtcCmdUtil.isDebug()) {
                        setVolume(LiveActivity.class, 0F);
                    }
                }
            }
        }
    }

    @Override
    public LiveViewModel getViewModel() {
        // Returns null; the code in this class uses mViewModel and getmViewModel instead.
        return null;
    }

    private void  initModule(){
        // This guard lets the entry, countdown and player paths all call initModule without
        // sending the request twice; initData clears it.
        if (isInitModule) {
            return;
        }
        String liveLoadMute = PzcenterBll.getInstance().getConfigure("liveLoadMute");
        // Reverses the loading mute from changePlayerState under the same condition.
        if (liveLoadMute.equals("1") || RtcCmdUtil.isDebug()) {
            setVolume(LiveActivity.class, 100F);
        }
        LiveRoomData liveRoomData = getLiveRoomData();
        requestInitModule(liveRoomData.getPlanId(), liveRoomData.getCourseId(), liveRoomData.getBizId());
        // The loading view is hidden as soon as the request is sent, before the init-module
        // response arrives.
        mLoadingView.hide();
        isInitModule = true;
    }
}

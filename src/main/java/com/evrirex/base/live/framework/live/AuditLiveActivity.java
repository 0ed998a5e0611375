/*
 * Hosts an audit live room: it reads the room parameters passed in the launching intent, asks the
 * view model to enter the room and moves the live controller forward as each result arrives. A
 * first successful entry hands the entry data to the controller. Once the enter process completes,
 * the app bar is hooked up and the init-module phase starts, and the init-module response goes
 * back to the controller. Plugin views are placed by region next to fixed anchor views in the
 * layout. The isRefresh and isEntered flags are shared by the enter observer and the login
 * handler, and they decide whether a later enter result only reinitialises IRC instead of entering
 * again.
 */
package com.evrirex.base.live.framework.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.http.bean.UrlConfig;
import com.evrirex.base.live.framework.http.param.LivePluginRequestParam;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.http.response.InitModuleEntity;
import com.evrirex.base.live.framework.interfaces.ILiveProcessCallBack;
import com.evrirex.base.live.framework.live.bean.LiveRoomData;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.controller.BaseLiveController;
import com.evrirex.base.live.framework.live.log.NewEnterLiveRoomLog;
import com.evrirex.base.live.framework.plugin.pluginconfige.LiveProcess;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.LivePluginLevelUtil;
import com.evrirex.base.liveframework.R;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.StateData;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveConfig;
import com.evrirex.ui.dataload.DataLoadView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuditLiveActivity extends BaseLiveActivity<LiveViewModel> {

    /**
     * Shows the loading or error state over the room until entry succeeds; its error refresh
     * listener retries the enter request.
     */
    DataLoadView mLoadingView;

    /**
     * Looked up only in onEnterReqSuccess, so it stays null until the enter process has completed.
     */
    AppBarLayout mAppBarLayout;

    /**
     * Set by a login event and never cleared; it suppresses the enter request log in initData and
     * marks later enter results as refreshes.
     */
    private boolean isRefresh;
    /**
     * Becomes true after the first successful entry; together with isRefresh it sends later enter
     * results down the IRC reinit path.
     */
    private boolean isEntered;
    /**
     * Room pattern from the last successful enter response that carried plan info; it keeps its
     * previous value, 0 at first, when plan info is absent.
     */
    private int pattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the fullscreen flag lets the status bar configured in onStatusBarConfig show.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        NewEnterLiveRoomLog.addInformationLog();
    }

    @Override
    protected int getInflateView() {
        return R.layout.activity_base_audit_live;
    }

    @Override
    protected BaseLiveController initController() {
        return new AuditLiveController(this);
    }

    @Override
    public void initViews() {
        //审计组件中前端不处理横竖屏
        setmIsAutoOrientation(false);
        mLoadingView = findViewById(R.id.live_loading_view);
        mLoadingView.setShowLoadingBackground(false);
        mLoadingView.showLoadingView();
        // Retry after an error: it shows loading again and sends the same enter request as
        // initData, using the room data already held; nothing happens if that data is null.
        mLoadingView.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                LiveRoomData liveRoomData = getLiveRoomData();
                if (liveRoomData != null) {
                    mLoadingView.showLoadingView();
                    mViewModel.requestEnter(liveRoomData.getPlanId(), liveRoomData.getStuCouId(), liveRoomData.getBizId(), 2);
                }
            }
        });
    }

    @Override
    protected void initLiveProcessCallbacks() {
        // Each audit-specific process callback is registered with the controller, so the
        // controller can report its entry steps to them.
        for (ILiveProcessCallBack callBack : LiveProcess.getIAuditLiveProcessCallBack(this)) {
            mLiveController.addLiveProcessCallback(callBack);
        }
    }

    @Override
    public void initData() {
        // The view model shares the controller's HTTP manager, so it has to be set before the
        // enter request below.
        mViewModel.setHttpManager(mLiveController.getHttpManager());
        // Room parameters arrive as JSON in the liveParams intent extra.
        LiveRoomData liveRoomData = GsonUtils.fromJson(getIntent().getStringExtra("liveParams"), LiveRoomData.class);
        // The enter request log is written only for the first entry, not for the re-entry
        // triggered after login.
        if (!isRefresh) {
            NewEnterLiveRoomLog.addEnterRequestLog();
        }
        mViewModel.requestEnter(liveRoomData.getPlanId(), liveRoomData.getStuCouId(), liveRoomData.getBizId(), 2);
    }

    @Override
    public LiveViewModel getViewModel() {
        return null;
    }

    @Override
    public void startObserve() {
        super.startObserve();
        // A result counts as success only with status SUCCESS and non-null data; ERROR, FAILURE or
        // null data all go to the error branch.
        mViewModel.mEnterLiveData.observe(this, new Observer<StateData<EnterEntity>>() {
            @Override
            public void onChanged(StateData<EnterEntity> enterRespStateData) {
                if (enterRespStateData.getStatus() == StateData.DataStatus.SUCCESS && enterRespStateData.getData() != null) {
                    showActivityLoading(false);
                    if (enterRespStateData.getData().getPlanInfo() != null) {
                        pattern = enterRespStateData.getData().getPlanInfo().getPattern();
                    }

                    // Only a re-entry after a completed first entry reinitialises IRC and posts a
                    // refresh event; a first entry, or a refresh before any entry has succeeded,
                    // takes the full controller entry path.
                    if (isRefresh && isEntered) {
                        ((LiveController) mLiveController).reInitIrc();
                        PluginEventBus.onEvent("adapter_enter", PluginEventData.obtainData(AuditLiveActivity.class,"adapter_enter_refresh"));
                    } else {
                        NewEnterLiveRoomLog.addEnterResponseLog(enterRespStateData.getData(), 0, 0, "ok");
                        mLiveController.onEnterReqSuccess(enterRespStateData.getData(), false);
                        isEntered = true;
                    }

                } else if (enterRespStateData.getStatus() == StateData.DataStatus.ERROR
                        || enterRespStateData.getStatus() == StateData.DataStatus.FAILURE || enterRespStateData.getData() == null) {
                    // A failed refresh after the room is already entered is ignored, so the
                    // running room is not covered by the error page.
                    if (isRefresh && isEntered) return;
                    mLoadingView.setWebErrorTipResource(enterRespStateData.getMsg());
                    mLoadingView.showErrorView(2, 1);
                    NewEnterLiveRoomLog.addEnterResponseLog(null, 1, enterRespStateData.getCode(), enterRespStateData.getMsg());
                }
            }
        });
    }

    /**
     * Starts the init-module phase through the controller, then forwards every app bar scroll
     * offset to the controller.
     */
    private void onEnterReqSuccess() {
        //开始进行激活模块的初始化请求
        mLiveController.onInitModuleReqStart();
        mAppBarLayout = findViewById(R.id.live_app_bar_layout);
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> {
            mLiveController.onOffsetChanged(appBarLayout, offset);
        });
    }

    /**
     * Builds the init-module request from the room data and the init-module URL in the
     * controller's data storage; with no URL config the URL is an empty string.
     */
    private void requestInitModule(String planId, String courseId, int bizId) {
        NewEnterLiveRoomLog.addInitModuleRequestLog();
        UrlConfig urlConfig = mLiveController.getDataStorage().getUrls();
        String postUrl = "";
        if (urlConfig != null) {
            postUrl = urlConfig.getInitModuleUrl();
        }
        LivePluginRequestParam param = new LivePluginRequestParam();
        param.bizId = bizId;
        // A planId that does not parse as an integer is sent as 0, for example "abc" gives 0.
        param.planId = XesConvertUtils.tryParseInt(planId, 0);
        param.url = postUrl;
        param.acceptPlanVersion = BigLiveConfig.getPlanVersion();
        param.isPlayback = 0;


        getmViewModel().requestInitModule(true, param, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                NewEnterLiveRoomLog.addInitModuleResponseLog(0, 0, "ok");
                InitModuleEntity initModuleEntity = GsonUtils.fromJson(responseEntity.getJsonObject().toString(),
                        InitModuleEntity.class);
                mLiveController.onInitModuleReqSuccess(initModuleEntity);
            }

            @Override
           public void onFailure(String url, Exception ex, String errorMsg) {
                super.onFailure(url, ex, errorMsg);
                onInitModeFail(()-> requestInitModule(planId, courseId, bizId));
                NewEnterLiveRoomLog.addInitModuleResponseLog(1, -1, errorMsg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                onInitModeFail(()-> requestInitModule(planId, courseId, bizId));
                NewEnterLiveRoomLog.addInitModuleResponseLog(1, responseEntity != null ?
                                responseEntity.getBusinessCode() : -1, responseEntity != null ?
                                responseEntity.getErrorMsg() : "null");
            }
        });
    }

    @Override
    public void addView(BaseLivePluginView view, int index, ConstraintLayout.LayoutParams layoutParams, LiveViewRegion liveViewRegion) {
        ViewGroup viewGroup = null;
        String region = liveViewRegion.getRegion();
        switch (region) {
            case "ppt":
            case "live_video":
                viewGroup = (ViewGroup) findViewById4Activity(R.id.live_ppt_canvas_anchor_point).getParent();
                break;
            case "teacher_header":
                viewGroup = (ViewGroup) findViewById4Activity(R.id.live_teacher_header_anchor_point).getParent();
                break;
            case "student_header":
                viewGroup = (ViewGroup) findViewById4Activity(R.id.live_student_header_anchor_point).getParent();
                break;
            case "chat_message":
                viewGroup = (ViewGroup) findViewById4Activity(R.id.live_chat_message_anchor_point).getParent();
                break;

        }
        if (viewGroup != null) {
            // LivePluginLevelUtil turns the requested index into the child position used in this
            // container, which keeps plugin views layered by level.
            viewGroup.addView(view, LivePluginLevelUtil.getLevel(viewGroup, index, view), layoutParams);
        }
    }

    @Override
    public void removeView(View view) {
        // Views without a parent are ignored; removal runs directly on the main thread and is
        // posted to it from any other thread.
        if (view != null && view.getParent() != null) {
            final View v = view;
            if (Looper.getMainLooper() == Looper.myLooper()) {
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                LiveMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The parent is checked again because the view may have been detached
                        // between posting and running.
                        if (v.getParent() != null) {
                            ((ViewGroup) v.getParent()).removeView(v);
                        }
                    }
                });

            }
        }
    }

    @Override
    public void addObserver(LifecycleObserver lifecycleObserver) {
        getLifecycle().addObserver(lifecycleObserver);
    }

    @Override
    public void showActivityLoading(boolean show) {
        if (show) {
            mLoadingView.showLoadingView();
        } else {
            mLoadingView.hideLoadingView();
        }
    }

    @Override
    public void onEnterProcessComplete() {
        // The controller's enter processing has finished, so the app bar and init-module phase can
        // begin.
        onEnterReqSuccess();
    }

    @Override
    public void onInitModuleStartProcessComplete() {
        // Starts the init-module request from the held room data; courseId is passed on only so
        // that a retry can repeat the call.
        LiveRoomData initData = getLiveRoomData();
        requestInitModule(initData.getPlanId(), initData.getCourseId(), initData.getBizId());
    }

    @Override
    public void onInitModuleSuccessProcessComplete() {

    }

    @Override
    public int getPattern() {
        return pattern;
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        // Keeps the base status bar settings but enables the bar and gives it a white colour.
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, where initData and the view updates
     * it triggers run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisitorLogin(LoginActionEvent event) {
        // Only rooms with bizId 2 re-enter after login. isRefresh stays true, so every later enter
        // result takes the refresh path once the room has been entered.
        if (event.isAlreadyLogin()&&getLiveRoomData()!=null&&getLiveRoomData().getBizId()==2) {
            isRefresh = true;
            initData();
        }
        // After any login, whatever the bizId, a broadcast with an application-scoped IRC action
        // is sent.
        if(event!=null&&event.isAlreadyLogin()) {
            sendBroadcast(new Intent(AppConfig.APPLICATION_ID+".login.push_irc_use"));
        }
    }
}

/*
 * Coordinates playback startup: a loading view runs two timed stages while the enter request and
 * player readiness arrive, and module initialization starts once the right combination of the
 * three is reached. Three int flags carry this shared state: the enter result, the countdown
 * state, and playerState inherited from the base activity. The init-module request parses its
 * response, hands it to the controller and plugins, then fetches metadata events, normalizes them
 * and passes them on. A logged-in visitor event for bizId 2 reruns enter as a refresh, which
 * reinitializes IRC instead of taking the normal enter-success path.
 */
package com.evrirex.base.live.framework.playback;

import android.content.Intent;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.ActivityResultEvent;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.http.bean.UrlConfig;
import com.evrirex.base.live.framework.http.param.LivePluginRequestParam;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.http.response.InitModuleEntity;
import com.evrirex.base.live.framework.http.response.MetaDataEntity;
import com.evrirex.base.live.framework.interfaces.ILiveProcessCallBack;
import com.evrirex.base.live.framework.live.BaseLiveActivity;
import com.evrirex.base.live.framework.live.LiveController;
import com.evrirex.base.live.framework.live.LiveViewModel;
import com.evrirex.base.live.framework.live.bean.LiveRoomData;
import com.evrirex.base.live.framework.live.controller.BaseLiveController;
import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;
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
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveConfig;
import com.evrirex.ui.dataload.view.ClassRoomLoadingView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class LivePlaybackActivity<VM extends BaseViewModel> extends BaseLiveActivity<LiveViewModel> {
    private static final String TAG = "LivePlaybackActivity";
    /**
     * 请求enter结果 -1 未请求 1 成功 2失败
     */
    private int isEnterRequestSuccess = -1;
    /**
     * 超时时间是否结束 -1 未结束 1 结束 2 已处理
     */
    private int isCountDownFinished = -1;
    /**
     * Its first-stage and second-stage callbacks drive isCountDownFinished.
     */
    private ClassRoomLoadingView mLoadingView;
    /**
     * Copied from the enter response's plan info; stays 0 until a successful response carries plan
     * info, and is read through getPattern.
     */
    private int pattern;
    /**
     * Guard that lets initModule run once per initData; initData clears it again.
     */
    private boolean isInitModule = false;
    /**
     * Default message, replaced by the server message when enter fails, and shown with the retry
     * label.
     */
    private String errorMsg = "加载失败";
    /**
     * 是否是刷新页面 true 刷新页面
     */
    private boolean isRefresh;

    @Override
    protected BaseLiveController initController() {
        // Supplies the playback-specific controller that the rest of this class reaches through
        // mLiveController.
        return new LivePlayBackController(this);
    }

    @Override
    public void initViews() {
        // The cast requires the layout's live_loading_view to be a ClassRoomLoadingView.
        mLoadingView = (ClassRoomLoadingView) findViewById(R.id.live_loading_view);
        mLoadingView.setOnClassRoomLoadingListener(new ClassRoomLoadingView.OnClassRoomLoadingListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onRetry() {
                // Retry reruns the whole enter flow, which also resets all three flags.
                initData();
            }

            @Override
            public void onFirstStageDelay() {
                // If enter succeeded and the player is ready, the countdown is marked handled and
                // modules load now; otherwise it is marked 1, leaving changePlayerState or the
                // second stage to load them.
                if (isEnterRequestSuccess == 1 && playerState == 1) {
                    isCountDownFinished = 2;
                    initModule();

                } else {
                    isCountDownFinished = 1;
                    mLoadingView.showLoadingComplete();
                }
            }

            @Override
            public void onSecondStageDelay() {
                // A value of 2 means loading was already triggered at the first stage, so the
                // second stage does nothing.
                if (isCountDownFinished == 2) {
                    return;
                }
                // At the second stage, a successful enter loads modules even if the player is not
                // ready. A failure shows the error. A pending result only marks the countdown
                // handled, so the enter observer acts when its result arrives.
                if (isEnterRequestSuccess == 1) {
                    initModule();
                } else if (isEnterRequestSuccess == 2) {
                    mLoadingView.showError(errorMsg, "重新加载");
                }
                isCountDownFinished = 2;
            }
        });
    }

    @Override
    protected void initLiveProcessCallbacks() {
        // Every playback process callback from LiveProcess is registered on the controller.
        List<ILiveProcessCallBack> iLivePlaybackProcessCallBack = LiveProcess.getILivePlaybackProcessCallBack(this);
        for (ILiveProcessCallBack iLiveProcessCallBack : iLivePlaybackProcessCallBack) {
            mLiveController.addLiveProcessCallback(iLiveProcessCallBack);
        }
    }

    @Override
    public void initData() {
        // Resetting the flags lets a retry or refresh repeat the countdown and loading logic from
        // the start.
        isCountDownFinished = -1;
        isEnterRequestSuccess = -1;
        isInitModule = false;
        mLoadingView.showLoading();
        // The view model's requests go through the controller's HTTP manager.
        mViewModel.setHttpManager(mLiveController.getHttpManager());
        // With no room data, no enter request is sent and the loading view keeps showing.
        if (mLiveRoomData != null) {
            LiveFrameworkLog.log(TAG, "进入新回放 ： planid :" + mLiveRoomData.getPlanId());
            // oldLive 1 selects the old enter request, which takes the course id instead of the
            // biz id.
            if (oldLive == 1) {
                mViewModel.requestPlayBackOldEnter(mLiveRoomData.getPlanId(),
                        mLiveRoomData.getStuCouId(), mLiveRoomData.getCourseId());
            } else {
                mViewModel.requestPlayBackEnter(mLiveRoomData.getPlanId(),
                        mLiveRoomData.getStuCouId(), mLiveRoomData.getBizId());
            }
        }
    }

    @Override
    public void startObserve() {
        super.startObserve();
        mViewModel.mEnterLiveData.observe(this, new Observer<StateData<EnterEntity>>() {
            @Override
            public void onChanged(StateData<EnterEntity> enterRespStateData) {
                // Success needs non-null data; a success status with null data reaches the failure
                // branch through its getData() == null test.
                if (enterRespStateData.getStatus() == StateData.DataStatus.SUCCESS && enterRespStateData.getData() != null) {
                    isEnterRequestSuccess = 1;
                    // A handled countdown means the second stage passed while enter was pending,
                    // so modules load now.
                    if (isCountDownFinished == 2) {
                        initModule();
                    }
                    if (enterRespStateData.getData().getPlanInfo() != null) {
                        pattern = enterRespStateData.getData().getPlanInfo().getPattern();
                    }
                    // A refresh reinitializes IRC on the LiveController instead of rerunning
                    // onEnterReqSuccess.
                    if (isRefresh) {
                        LiveController liveController = (LiveController) mLiveController;
                        liveController.reInitIrc();
                    } else {
                        mLiveController.onEnterReqSuccess(enterRespStateData.getData(), true);
                    }
                } else if (enterRespStateData.getStatus() == StateData.DataStatus.ERROR || enterRespStateData.getStatus() == StateData.DataStatus.FAILURE || enterRespStateData.getData() == null) {
                    // On a refresh the error is recorded but not shown. Otherwise it is shown only
                    // if the second stage has already passed; if not, onSecondStageDelay shows it
                    // later.
                    isEnterRequestSuccess = 2;
                    errorMsg = enterRespStateData.getMsg();
                    if (isRefresh) {
                        return;
                    }
                    if (isCountDownFinished == 2) {
                        mLoadingView.showError(errorMsg, "重新加载");
                    }
                }
                // The room-entry log is written whatever the response status.
                LiveRoomLog.inliveRoom(mLiveController.getDLLogger());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LiveFrameworkLog.log(TAG, "正常退出新回放 ： planid :" + (mLiveRoomData == null ? "" : mLiveRoomData.getPlanId()));
    }

    @Override
    public void onEnterProcessComplete() {
        // When the enter process completes, the controller starts the init-module phase.
        onEnterReqSuccess();
    }

    @Override
    public void showActivityLoading(boolean isShow) {

    }

    /**
     * 初始化资源
     */
    private void onEnterReqSuccess() {
        mLiveController.onInitModuleReqStart();
    }

    private void requestInitModule(String planId, String courseId, int bizId) {
        // The init-module URL comes from the controller's URL config and is empty when no config
        // is stored.
        UrlConfig dataBuilderUrls = mLiveController.getDataStorage().getUrls();
        String initModuleUrl = dataBuilderUrls != null ? dataBuilderUrls.getInitModuleUrl() : "";
        LivePluginRequestParam requestParam = new LivePluginRequestParam();
        requestParam.bizId = bizId;
        // planId goes through tryParseInt with 0 as its fallback argument.
        requestParam.planId = XesConvertUtils.tryParseInt(planId, 0);
        requestParam.url = initModuleUrl;
        requestParam.acceptPlanVersion = BigLiveConfig.getPlanVersion();
        requestParam.isPlayback = 1;
        getmViewModel().requestInitModule(requestParam, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The order matters: the engine is set up from data storage first, then the
                // controller and plugins get the response, and only then are metadata events
                // requested.
                InitModuleEntity initModuleEntity = GsonUtils.fromJson(responseEntity.getJsonObject().toString(), InitModuleEntity.class);
                initStEngine(mLiveController.getDataStorage(), initModuleEntity);
                mLiveController.onInitModuleReqSuccess(initModuleEntity);
                PluginEventBus.onEvent("adapter_initmodule", PluginEventData.obtainData(LivePlaybackActivity.class,
                        "adapter_initmodule_get")
                        .putString("adapter_initmodule_get", responseEntity.getJsonObject().toString()));
                requestEventsData();
            }
        });
    }

    public void requestRecodeEventsData(String s){

    }
    private void requestEventsData() {
        LiveRoomData liveRoomData = getLiveRoomData();
        UrlConfig dataBuilderUrls = mLiveController.getDataStorage().getUrls();
        // Empty when no URL config is stored.
        String getMetatdataUrl = dataBuilderUrls != null ? dataBuilderUrls.getGetMetadataUrl() : "";
        String roomDataPlaybackVideoMode = mLiveController.getDataStorage().getRoomData().getPlaybackVideoMode();
        // Playback video mode "1" maps to 0 and "2" maps to 1; any other value, including null,
        // keeps 2.
        int videoMode = 2;
        if ("1".equals(roomDataPlaybackVideoMode)) {
            videoMode = 0;
        } else if ("2".equals(roomDataPlaybackVideoMode)) {
            videoMode = 1;
        }
        getmViewModel().getEventsData(getMetatdataUrl, Integer.parseInt(liveRoomData.getPlanId()),
                liveRoomData.getBizId(), videoMode, new HttpCallBack(false) {
                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        // Error responses are reported as a warning log with the server's message;
                        // failures get only the base handling.
                        UmsAgentManager.warningLog("livenew_getmetadata_fail", responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        JSONArray event = jsonObject.optJSONArray("event");
                        // A missing event array is replaced with an empty one, so the JSON handed
                        // to Gson always has the event key.
                        if (event == null) {
                            event = new JSONArray();
                            jsonObject.put("event", event);
                        }
                        // optString returns "null" for a JSON null, so such properties become
                        // empty objects before Gson parses them.
                        for (int i = event.length() - 1; i >= 0; i--) {
                            JSONObject obj = event.getJSONObject(i);
                            if ("null".equals(obj.optString("properties"))) {
                                obj.put("properties", new JSONObject());
                            }
                        }

                        MetaDataEntity metaDataEntity = GsonUtils.fromJson(jsonObject.toString(), MetaDataEntity.class);
                        // In debug builds only, events of irc type 110 or 106 are logged with
                        // their begin time and the gap since the previous such event's end; for
                        // example, a previous end of 300 and a begin of 360 logs time=60.
                        if (AppConfig.DEBUG) {
                            List<MetaDataEvent> eventList = metaDataEntity.getEvent();
                            MetaDataEvent lastQuestion = null;
                            for (int i = 0; i < eventList.size(); i++) {
                                MetaDataEvent metaDataEvent = eventList.get(i);
                                if (metaDataEvent.getIrcType() == 110 || metaDataEvent.getIrcType() == 106) {
                                    if (lastQuestion != null) {
                                        XesLog.dt(TAG, "requestMetaData:begin=" + metaDataEvent.getBeginTime() + ",time=" + (metaDataEvent.getBeginTime() - lastQuestion.getEndTime()));
                                    }
                                    lastQuestion = metaDataEvent;
                                }
                            }
                        }
                        // The controller receives the parsed metadata only after the normalization
                        // above.
                        mLiveController.onMetaDataSuccess(metaDataEntity);
                    }
                });
    }

    @Override
    public void addObserver(LifecycleObserver lifecycleObserver) {
        // Lets components tie themselves to this activity's lifecycle.
        getLifecycle().addObserver(lifecycleObserver);
    }

    @Override
    public void onInitModuleStartProcessComplete() {

    }

    @Override
    public void onInitModuleSuccessProcessComplete() {

    }

    @Override
    public int getPattern() {
        return pattern;
    }

    @Override
    public LiveViewModel getViewModel() {
        return mViewModel;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisitorLogin(LoginActionEvent event) {
        if (event.isAlreadyLogin()) {
            if (getLiveRoomData() != null && getLiveRoomData().getBizId() == 2) {
                isRefresh = true;
                initData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is re-posted on the default EventBus so subscribers outside this activity
        // receive it.
        EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    public void changePlayerState() {
        super.changePlayerState();
        //监听到播放器就绪时并且请求enter接口成功时，若计时已结束则加载插件，未结束则静音
        if (playerState == 1 && isEnterRequestSuccess == 1) {
            // A countdown of 1 means the first stage passed while waiting for the player, so
            // modules load now.
            if (isCountDownFinished == 1) {
                isCountDownFinished = 2;
                initModule();
            } else if (isCountDownFinished == -1) {
                boolean isLoadMute = PzcenterBll.getInstance().getConfigure("liveLoadMute").equals("1") || RtcCmdUtil.isDebug();
                if (isLoadMute) {
                    //加在插件过程中静音
                    setVolume(LivePlaybackActivity.class, 0);
                }
            }
        }
    }

    private void initModule() {
        // Several paths can reach this method, so the flag keeps it to one run until the next
        // initData.
        if (isInitModule) {
            return;
        }
        // This repeats the mute check from changePlayerState, so only a volume that was muted is
        // set back to 100.
        boolean isLoadMute = PzcenterBll.getInstance().getConfigure("liveLoadMute").equals("1") || RtcCmdUtil.isDebug();
        if (isLoadMute) {
            //加在插件结束取消静音
            setVolume(LivePlaybackActivity.class, 100);
        }
        // Old-live rooms skip the init-module request, but the loading view is still hidden and
        // the flag set.
        if (oldLive != 1) {
            LiveRoomData liveRoomData = this.getLiveRoomData();
            requestInitModule(liveRoomData.getPlanId(), liveRoomData.getCourseId(), liveRoomData.getBizId());
        }
        mLoadingView.hide();
        isInitModule = true;
    }
}

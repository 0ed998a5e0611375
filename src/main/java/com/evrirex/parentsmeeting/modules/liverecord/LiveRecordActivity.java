/*
 * Runs the playback ("record") live-room screen, chaining its loading steps and showing progress,
 * retry errors and a ten-second loading timeout. initData registers two plugin-bus observers and
 * requests the enter data. A successful enter response goes to the controller. The controller's
 * process callbacks then lead through onEnterProcessComplete and onInitModuleStartProcessComplete
 * to the init-module request. The section and load observers drive the loading view and error
 * overlay. All these paths share errorType, the timeOutRun timer and loadView, and the retry
 * button replays whichever step last failed.
 */
package com.evrirex.parentsmeeting.modules.liverecord;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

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
import com.evrirex.base.live.framework.playback.LivePlaybackActivity;
import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;
import com.evrirex.base.live.framework.plugin.pluginconfige.LiveProcess;
import com.evrirex.base.live.framework.utils.LiveFrameworkLog;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.LiveRoomLog;
import com.evrirex.common.base.BaseViewModel;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.StateData;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.common.verifydevice.CommandUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.sections.SectionsBridge;
import com.evrirex.parentsmeeting.modules.liverecord.playback.LiveRecordPlayBackController;
import com.evrirex.parentsmeeting.modules.liverecord.view.LoadView;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveConfig;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class LiveRecordActivity<VM extends BaseViewModel> extends BaseLiveActivity<LiveViewModel> {

    /**
     * Log tag used for both the framework log and the debug log calls.
     */
    private static final String TAG = "LiveRecordActivity";
    /**
     * Kept so initData and onDestroy can unregister the same instance that was registered on the
     * "sections_event" channel.
     */
    private LiveRecordActivity<VM>.ChangeSectionsEvent changeSectionsEvent;
    private LiveRecordActivity<VM>.LoadEvent loadEvent;
    /**
     * Records which step failed last, which decides what the retry button does: 1 means the enter
     * request, 2 the init-module request, 3 a section failure, 4 a failed section report. It
     * starts at 0, and then a retry only shows the spinner.
     */
    private int errorType;
    /**
     * Main-thread handler that schedules timeOutRun; every error or load-end path removes that
     * callback before touching the views.
     */
    private final Handler mHandler = LiveMainHandler.createMainHandler();
    private ImageView mBack;
    /**
     * loading模块
     */
    private View mLoadingLayout;
    private DataLoadView mLoadingView;
    /**
     * Set only by onVisitorLogin and never cleared. Once set, every later enter response takes the
     * refresh path, and enter errors are no longer shown.
     */
    private boolean isRefresh;
    private LoadView loadView;
    /**
     * Fires ten seconds after initViews or after a "section_request_start" event, unless it is
     * cancelled first. It hides the overlay and ends the loading view, so a stalled load never
     * blocks the screen for good.
     */
    private final Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            showActivityLoading(false);
            loadView.finish();
        }
    };
    /**
     * Pattern from the enter response's plan info, returned by getPattern. It stays 0 until a
     * successful response that carries plan info.
     */
    private int pattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on API level 28, and only when the system property read through CommandUtil equals
        // "V10", is the window switched to a translucent pixel format. Any exception from that
        // call is caught and only printed.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            String property = CommandUtil.getSingleInstance().getProperty("ro.miui.ui.version.name");
            if ("V10".equals(property)) {
                try {
                    getWindow().setFormat(PixelFormat.TRANSLUCENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected BaseLiveController initController() {
        return new LiveRecordPlayBackController(this);
    }

    @Override
    public void initViews() {
        mLoadingLayout = findViewById(R.id.fl_live_loading_view);
        mBack = findViewById(R.id.iv_course_video_back);
        // 模块loading
        mLoadingView = findViewById(R.id.live_loading_view);
        mLoadingView.setShowLoadingBackground(false);
        mLoadingView.showLoadingView();
        mLoadingView.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                LiveRoomData data = getLiveRoomData();
                if (data != null) {
                    // Types 1 to 3 restart the spinner before retrying, while type 4 hides the
                    // whole overlay instead.
                    if (errorType < 4) {
                        mLoadingView.showLoadingView();
                    }
                    // Each error type replays its own step: the enter request with the room's
                    // plan, student-course and biz ids, the init-module request, or a section
                    // retry through SectionsBridge.
                    if (errorType == 1) {
                        mViewModel.requestPlayBackEnter(data.getPlanId(), data.getStuCouId(), data.getBizId());
                    } else if (errorType == 2) {
                        requestInitModule(data.getPlanId(), data.getCourseId(), data.getBizId());
                    } else if (errorType == 3) {
                        SectionsBridge.sectionRetry(LiveRecordActivity.class);
                    } else if (errorType == 4) {
                        showActivityLoading(false);
                        SectionsBridge.uploadSectionsFinish(LiveRecordActivity.class, -1);
                    }
                }
            }
        });
        // Prefers the controller's own back handling and only finishes the activity directly when
        // no controller exists yet.
        mBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mLiveController != null) {
                    mLiveController.backLiveRoom();
                } else {
                    finish();
                }
            }
        });
        loadView = findViewById(R.id.lv_live_record_loading_view);
        loadView.setmBack(mBack);
        // Arms the ten-second loading timeout as soon as the views exist, before any request has
        // been sent.
        mHandler.postDelayed(timeOutRun, 10 * 1000);
    }

    @Override
    protected void initLiveProcessCallbacks() {
        // Adds every playback process callback that LiveProcess provides for this activity to the
        // controller. These callbacks sit between the controller's enter and init-module steps.
        for (ILiveProcessCallBack liveProcessCallBack : LiveProcess.getILivePlaybackProcessCallBack(this)) {
            mLiveController.addLiveProcessCallback(liveProcessCallBack);
        }
    }

    @Override
    protected int getInflateView() {
        return R.layout.live_record_activity;
    }

    @Override
    public void initData() {
        // A second call, as made by onVisitorLogin, first removes the previous observers so that
        // no event is handled twice.
        if (changeSectionsEvent != null) {
            PluginEventBus.unregister("sections_event", changeSectionsEvent);
            PluginEventBus.unregister("load_event", loadEvent);
        }
        changeSectionsEvent = new ChangeSectionsEvent();
        // Observers stay registered until onDestroy or the next initData unregisters them. Each
        // call to initData, including a refresh, replaces them with new instances.
        PluginEventBus.registerForEver("sections_event", changeSectionsEvent);
        loadEvent = new LoadEvent();
        PluginEventBus.registerForEver("load_event", loadEvent);
        // The view model must share the controller's HTTP manager before the enter request below
        // is sent.
        mViewModel.setHttpManager(mLiveController.getHttpManager());
        // Without room data no request starts. The loading view then waits for the timeout.
        if (mLiveRoomData != null) {
            LiveFrameworkLog.log(TAG, "进入新录播 ： planid :" + mLiveRoomData.getPlanId() + ",subjectId="
                    + mLiveRoomData.getSubjectId());
            mViewModel.requestPlayBackEnter(mLiveRoomData.getPlanId(), mLiveRoomData.getStuCouId(), mLiveRoomData.getBizId());
            loadView.setSubjectId(mLiveRoomData.getSkinType(), mLiveRoomData.getSubjectId());
            loadView.setInfo(mLiveRoomData.getChapterName(), mLiveRoomData.getChapterPag());
            loadView.startLoad(true);
        }
    }

    @Override
    public void startObserve() {
        super.startObserve();
        // Handles every enter-request result. After a success it either re-initialises the IRC
        // connection on a refresh or hands the entity to the controller, whose processing leads on
        // to the init-module step.
        getViewModel().mEnterLiveData.observe(this, new Observer<StateData<EnterEntity>>() {
            @Override
            public void onChanged(StateData<EnterEntity> enterRespStateData) {
                // For example, status SUCCESS with a null entity fails this test and falls into
                // the error branch through its getData() == null clause.
                if (enterRespStateData.getStatus() == StateData.DataStatus.SUCCESS
                        && enterRespStateData.getData() != null) {
                    if (enterRespStateData.getData().getPlanInfo() != null) {
                        pattern = enterRespStateData.getData().getPlanInfo().getPattern();
                    }
                    if (isRefresh) {
                        ((LiveController) mLiveController).reInitIrc();
                    } else {
                        mLiveController.onEnterReqSuccess(enterRespStateData.getData(), true);
                    }
                    // The progress bar stands at 33 after the enter step and at 66 after
                    // init-module.
                    loadView.setProgress(33);
                } else if (enterRespStateData.getStatus() == StateData.DataStatus.ERROR
                        || enterRespStateData.getStatus() == StateData.DataStatus.FAILURE
                        || enterRespStateData.getData() == null) {
                    // Every failure path cancels the timeout and ends the loading view, so the
                    // timer cannot later hide the error overlay shown here.
                    mHandler.removeCallbacks(timeOutRun);
                    loadView.finish();
                    errorType = 1;
                    // During a refresh the failure is recorded for retry, but the current screen
                    // is left as it is.
                    if (isRefresh) {
                        return;
                    }
                    mLoadingView.setWebErrorTipResource(enterRespStateData.getMsg());
                    mLoadingView.showErrorView(1, 1);
                }
                // Runs after every emission, success or failure.
                LiveRoomLog.inliveRoom(mLiveController.getDLLogger());
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending timeout so it cannot reach the loading views after the activity is
        // gone.
        mHandler.removeCallbacks(timeOutRun);
        loadView.destory();
        PluginEventBus.unregister("sections_event", changeSectionsEvent);
        PluginEventBus.unregister("load_event", loadEvent);
        LiveFrameworkLog.log(TAG, "正常退出新录播 ： planid :" + (mLiveRoomData == null ? "" : mLiveRoomData.getPlanId()));
    }

    //回调初始模块
    private void onEnterReqSuccess() {
        // Asks the controller to begin the init-module stage. The request itself is sent from
        // onInitModuleStartProcessComplete.
        mLiveController.onInitModuleReqStart();
    }

    /**
     * 初始模块
     */
    private void requestInitModule(String planId, String courseId, int bizId) {
        // With no URL config the request is built with an empty URL. A plan id that does not parse
        // becomes 0.
        UrlConfig urlConfig = mLiveController.getDataStorage().getUrls();
        String url = urlConfig != null ? urlConfig.getInitModuleUrl() : "";
        LivePluginRequestParam requestLive = new LivePluginRequestParam();
        requestLive.bizId = bizId;
        requestLive.planId = XesConvertUtils.tryParseInt(planId, 0);
        requestLive.url = url;
        requestLive.acceptPlanVersion = BigLiveConfig.getPlanVersion();
        requestLive.isPlayback = 1;
        getmViewModel().requestInitModule(requestLive, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The same response JSON is used twice: parsed into InitModuleEntity for the
                // controller, and passed as a raw string on the "adapter_initmodule" plugin event,
                // tagged with the playback activity class.
                InitModuleEntity data = GsonUtils.fromJson(responseEntity.getJsonObject().toString(),
                        InitModuleEntity.class);
                mLiveController.onInitModuleReqSuccess(data);
                PluginEventData initmodule = PluginEventData.obtainData(LivePlaybackActivity.class, "adapter_initmodule_get")
                        .putString("adapter_initmodule_get", responseEntity.getJsonObject().toString());
                PluginEventBus.onEvent("adapter_initmodule", initmodule);
                loadView.setProgress(66);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mHandler.removeCallbacks(timeOutRun);
                loadView.finish();
                errorType = 2;
                mLoadingView.setWebErrorTipResource(responseEntity.getErrorMsg());
                mLoadingView.showErrorView(1, 1);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mHandler.removeCallbacks(timeOutRun);
                loadView.finish();
                errorType = 2;
                mLoadingView.setWebErrorTipResource(msg);
                mLoadingView.showErrorView(1, 1);
            }
        });
    }

    /**
     * 请求事件信息
     */
    private void requestEventsData() {
        LiveRoomData livePlayBackEnter = getLiveRoomData();
        String getMetaDataUrl;
        UrlConfig urlConfig = mLiveController.getDataStorage().getUrls();
        getMetaDataUrl = urlConfig != null ? urlConfig.getGetMetadataUrl() : "";
        // Maps the room's playback video mode to the request mode: "1" gives 0, "2" gives 1, and
        // anything else, including null, gives 2.
        String videoMode = mLiveController.getDataStorage().getRoomData().getPlaybackVideoMode();
        int mode;
        if ("1".equals(videoMode)) {
            mode = 0;
        } else if ("2".equals(videoMode)) {
            mode = 1;
        } else {
            mode = 2;
        }
        // Integer.parseInt throws NumberFormatException on a plan id that is not numeric, unlike
        // the tryParseInt fallback used for init-module.
        getViewModel().getEventsData(getMetaDataUrl, Integer.parseInt(livePlayBackEnter.getPlanId()), livePlayBackEnter.getBizId(), mode, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject object = (JSONObject) responseEntity.getJsonObject();
                JSONArray jsonArray = object.getJSONArray("event");
                // Replaces each "properties" value that reads as the string "null" with an empty
                // JSON object before Gson parsing, so every event has an object there.
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String properties = jsonObject.optString("properties");
                    if ("null".equals(properties)) {
                        jsonObject.put("properties", new JSONObject());
                    }
                }
                MetaDataEntity data = GsonUtils.fromJson(object.toString(), MetaDataEntity.class);
                // In debug builds only, logs the gap between consecutive events of IRC type 110 or
                // 106. For example, a previous end of 100 and a next begin of 130 log time=30.
                if (AppConfig.DEBUG) {
                    List<MetaDataEvent> events = data.getEvent();
                    MetaDataEvent before = null;
                    for (int i = 0; i < events.size(); i++) {
                        MetaDataEvent after = events.get(i);
                        if (after.getIrcType() == 110 || after.getIrcType() == 106) {
                            if (before != null) {
                                XesLog.dt(TAG, "requestMetaData:begin=" + after.getBeginTime() + ",time="
                                        + (after.getBeginTime() - before.getEndTime()));
                            }
                            before = after;
                        }
                    }
                }
                // The parsed metadata is handed to the controller whether or not debug logging
                // ran.
                mLiveController.onMetaDataSuccess(data);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Only server errors send a warning log. Failures just use the default handling.
                super.onPmError(responseEntity);
                UmsAgentManager.warningLog("livenew_getmetadata_fail", responseEntity.getErrorMsg());
            }
        });
    }

    public void requestRecodeEventsData(String metaUrl) {
    }

    @Override
    public void addObserver(LifecycleObserver o) {
        getLifecycle().addObserver(o);
    }

    /**
     * Toggles the full overlay layout together with its spinner, so one call both shows and hides
     * the error and loading surface.
     */
    @Override
    public void showActivityLoading(boolean visible) {
        if (visible) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            mLoadingView.showLoadingView();
        } else {
            mLoadingLayout.setVisibility(View.GONE);
            mLoadingView.hideLoadingView();
        }
    }

    @Override
    public void onEnterProcessComplete() {
        // The framework's enter-complete callback leads straight into the init-module stage.
        onEnterReqSuccess();
    }

    @Override
    public void onInitModuleStartProcessComplete() {
        // Assumes room data exists at this stage. A null would throw here.
        LiveRoomData data = getLiveRoomData();
        requestInitModule(data.getPlanId(), data.getCourseId(), data.getBizId());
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

    /**
     * Runs on the main thread. A login that has already happened in a room with biz id 2 reruns
     * initData as a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisitorLogin(LoginActionEvent loginActionEvent) {
        if (loginActionEvent.isAlreadyLogin() && getLiveRoomData() != null && getLiveRoomData().getBizId() == 2) {
            isRefresh = true;
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebroadcasts every activity result on the default EventBus, so subscribers outside this
        // activity receive it.
        EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    /**
     * Handles "sections_event" operations: section and chapter switches go to the controller,
     * while section results update the loading view and the error state.
     */
    private class ChangeSectionsEvent implements Observer<PluginEventData> {
        @Override
        public void onChanged(PluginEventData data) {
            String operation = data.getOperation();
            switch (operation) {
                case "change_sections":
                    // Missing ids default to -1 for modes and chapter ids and to empty strings for
                    // section ids, and they are passed to the controller as they are.
                    int old_sections_mode = data.optInt("old_sections_mode", -1);
                    int new_sections_mode = data.optInt("new_sections_mode", -1);
                    String old_sections_id = data.optString("old_sections_id", "");
                    String new_sections_id = data.optString("new_sections_id", "");
                    mLiveController.changeSections(old_sections_mode, old_sections_id, new_sections_mode, new_sections_id);
                    break;
                case "change_chapters":
                    int old_chapters_id = data.optInt("old_chapters_id", -1);
                    int new_chapters_id = data.optInt("new_chapters_id", -1);
                    mLiveController.changeChapters(old_chapters_id, new_chapters_id);
                    break;
                case "section_succ":
                    // Only a failure acts here: timeout cancelled, errorType 3, message shown with
                    // retry.
                    boolean succ = data.getBoolean("section_succ");
                    if (!succ) {
                        mHandler.removeCallbacks(timeOutRun);
                        loadView.finish();
                        errorType = 3;
                        String msg = data.getString("section_succ_msg");
                        mLoadingView.setWebErrorTipResource(msg);
                        mLoadingView.showErrorView(1, 1);
                    }
                    break;
                // A failed report shows the overlay with its error and a visible back button, as
                // errorType 4. Success hides both.
                case "report_sections_success":
                    boolean reportSucc = data.getBoolean("section_succ");
                    if (!reportSucc) {
                        mHandler.removeCallbacks(timeOutRun);
                        errorType = 4;
                        showActivityLoading(true);
                        mBack.setVisibility(View.VISIBLE);
                        String reportMsg = data.getString("section_succ_msg");
                        mLoadingView.setWebErrorTipResource(reportMsg);
                        mLoadingView.showErrorView(1, 1);
                    } else {
                        showActivityLoading(false);
                        mBack.setVisibility(View.GONE);
                    }
                    break;
                // A new section load restarts the loading view without the initial flag and resets
                // the timeout to a fresh ten seconds.
                case "section_request_start":
                    int chapterId = data.optInt("chapter_id", 0);
                    int chapterLogicId = data.optInt("chapter_logic_id", 0);
                    String chapterName = data.optString("chapter_name", "");
                    String chapterPag = data.optString("section_pag", "");
                    loadView.setInfo(chapterName, chapterPag);
                    loadView.startLoad(false);
                    mHandler.removeCallbacks(timeOutRun);
                    mHandler.postDelayed(timeOutRun, 10 * 1000);
                    break;
            }
        }
    }

    /**
     * Handles "load_event" operations that end loading, successful or not. Both cancel the timeout
     * and finish the loading view.
     */
    private class LoadEvent implements Observer<PluginEventData> {

        @Override
        public void onChanged(PluginEventData pluginEventData) {
            String operation = pluginEventData.getOperation();
            switch (operation) {
                case "load_end":
                    XesLog.dt(TAG, "onChanged(load_end):class=" + pluginEventData.getmClass());
                    showActivityLoading(false);
                    mHandler.removeCallbacks(timeOutRun);
                    // Tells SectionsBridge the chapter state is 1 only when the loading animation
                    // is no longer playing.
                    if (!loadView.isLoadViewPagPlaying()) {
                        SectionsBridge.chaptersPagState(LiveRecordActivity.class, 1);
                    }
                    loadView.finish();
                    break;
                case "load_fail":
                    XesLog.dt(TAG, "onChanged(load_fail):class=" + pluginEventData.getmClass());
                    // The overlay stays up when the event asks to keep showing loading.
                    boolean loading = pluginEventData.getBoolean("load_showLoad");
                    if (!loading) {
                        showActivityLoading(false);
                    }
                    mHandler.removeCallbacks(timeOutRun);
                    loadView.finish();
                    break;
                default:
                    break;
            }
        }
    }
}

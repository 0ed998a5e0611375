/*
 * Runs the RTC side of a live-room business: it obtains an RTC token, joins an RTC room under its
 * own tag, and passes room and engine callbacks on to hooks that subclasses can override.
 * getRtcTokenLazy either reports a common token that is already stored, or sends a retried HTTP
 * request. When that request succeeds, it stores the role tokens and the engine type in the shared
 * group-class data, saves that data, and broadcasts a token-change event. The private TokenEvent
 * observer receives that event and calls onGetRtcTokenSuccess. initRtc reads whatever common token
 * is stored at that moment, so the token fetch comes before joinChannel. Invalid or expired tokens
 * are cleared, which starts a new fetch.
 */
package com.evrirex.base.live.rtc.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.midatec.omni.RTCEngine;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.base.live.framework.http.bean.PlanInfoProxy;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.live.datastorage.GroupClassShareData;
import com.evrirex.base.live.framework.live.datastorage.TokenEnum;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.base.live.rtc.config.ShareDataConfig;
import com.evrirex.base.live.rtc.core.room.IRtcRoom;
import com.evrirex.base.live.rtc.core.room.RoomListener;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.data.RtcToken;
import com.evrirex.base.live.rtc.data.RtcTokenParams;
import com.evrirex.base.live.rtc.listener.RtcEventListenerAdapter;
import com.evrirex.base.live.rtc.server.interfaces.IGroupProvider;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.http.retry.RetryerParams;
import com.evrirex.common.http.retry.RetryerParamsBuilder;
import com.evrirex.common.http.retry.strategies.RetryStrategies;
import com.evrirex.common.http.retry.strategies.StopStrategies;
import com.evrirex.common.http.retry.strategies.WaitStrategies;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToast;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.lang.reflect.ParameterizedType;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * T is the per-user RTC status class; getInstanceOfT reads it from the subclass's generic
 * superclass, so a concrete subclass has to extend this class with a concrete type argument.
 */
public abstract class BaseRtcBusinessBll<T extends UserRTCStatus> {

    /**
     * Operation name carried by the event that announces fresh tokens; TokenEvent acts only on
     * this operation.
     */
    protected static final String EVENT_TOKEN_CHANGE = "event_token_change";
    /**
     * Event-bus key under which the token observer is registered and unregistered, and under which
     * token events are sent.
     */
    protected static final String EVENT_DATA_KEY = "EVENT_DATA_KEY";
    /**
     * Taken from the provider's weak reference at construction; showChangeDialog casts it to
     * Activity in order to finish it.
     */
    protected Context mContext;
    protected ILiveLogger mDLLogger;


    /**
     * Identifies this business's room when the RTC bridge is asked for it.
     */
    protected String rtcBusinessTag;

    /**
     * Null until joinChannel runs initRtc, and stays null if the bridge returns no room.
     */
    protected IRtcRoom<T> mRtcRoom;

    protected ILiveRoomProvider mLiveRoomProvider;
    /**
     * Not assigned anywhere in this class, so getPsimId returns the logged-in user's value.
     */
    private String mPsimId;
    /**
     * 初始化Rtc的JSON字符串
     */
    protected String mInitModuleJsonStr;
    protected LiveHttpAction mLiveHttpManager;
    protected ShareDataManager mShareDataManager;
    protected DataStorage mDataStorage;
    protected GroupClassShareData mGroupClassShareData;
    /**
     * Set by onDestroy so subclasses can tell that teardown has happened.
     */
    protected boolean destroy = false;
    private BaseLivePluginDriver driver;
    /**
     * Created once by getRtcEventListenerAdapter and reused, so onDestroy removes the same
     * instance that initRtc attached.
     */
    private RtcEventListenerAdapter rtcEventListenerAdapter;
    protected DLLoggerToDebug loggerToDebug;

    /**
     * The provider's logger must be a DLLogger because it is cast for the debug wrapper, and its
     * data storage must be non-null because the group-class share data is read from it here.
     */
    public BaseRtcBusinessBll(BaseLivePluginDriver driver, String rtcBusinessTag, String initModuleJsonStr, ILiveRoomProvider liveRoomProvider) {
        this.mContext = liveRoomProvider.getWeakRefContext().get();
        this.driver = driver;
        this.mLiveRoomProvider = liveRoomProvider;
        this.mLiveHttpManager = liveRoomProvider.getHttpManager();
        this.rtcBusinessTag = rtcBusinessTag;
        this.mInitModuleJsonStr = initModuleJsonStr;
        this.mDLLogger = liveRoomProvider.getDLLogger();
        this.loggerToDebug = new DLLoggerToDebug((DLLogger) mDLLogger, getClass().getSimpleName());
        this.mDataStorage = liveRoomProvider.getDataStorage();
        mGroupClassShareData = mDataStorage.getGroupClassShareData();
        mShareDataManager = ShareDataManager.getInstance();
    }

    /**
     * 懒加载实现在{@link #onGetRtcTokenSuccess()}之前调用，都会触发拉取token流程
     */
    protected synchronized void getRtcTokenLazy(int pkId) {
        // One observer exists per fetch cycle; registration is posted to the main thread, and
        // TokenEvent clears this field after handling a token event, so the next call registers a
        // new observer.
        if (tokenEvent == null) {
            tokenEvent = new TokenEvent();
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PluginEventBus.register(driver, EVENT_DATA_KEY, tokenEvent, false);
                }
            });
        }
        //token已存在，则直接回调成功
        if (!TextUtils.isEmpty(mGroupClassShareData.getToken(TokenEnum.COMMON))) {
            // Posted rather than called directly, so the success hook runs from the main-thread
            // queue instead of inside this synchronized call.
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onGetRtcTokenSuccess();
                }
            });
            return;
        }
        // With a negative pkId no request is sent; only a stored token can be reported.
        if (pkId < 0) {
            return;
        }
        // 若已在请求中，则不再请求
        if (IGroupProvider.isRequest) {
            return;
        }
        // The flag is static on IGroupProvider, so all instances share it. Each callback below
        // resets it so that a later call can request again.
        IGroupProvider.isRequest = true;
        RtcTokenParams rtcTokenParams = new RtcTokenParams();
        final PlanInfoProxy planInfo = mDataStorage.getPlanInfo();
        rtcTokenParams.setPkId(pkId);
        rtcTokenParams.setBizId(planInfo.getBizId());
        // A plan id that is not numeric is sent as 0.
        int planInfoId = XesConvertUtils.tryParseInt(planInfo.getId(), 0);
        rtcTokenParams.setPlanId(planInfoId);
        rtcTokenParams.setAppVersionNumber(String.valueOf(AppUtils.getAppVersionCode(mContext)));
        rtcTokenParams.setSystemName("android");
        rtcTokenParams.setPsId(getPsimId());
        rtcTokenParams.setClassId(mDataStorage.getCourseInfo().getClassId());
        final HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.setJson(JsonUtil.toJson(rtcTokenParams));
        //拉取token的配置信息
        int maxPollTimes = XesConvertUtils.tryParseInt(
                LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "maxPollTimes"), 0);
        int pullPeriod = XesConvertUtils.tryParseInt(
                LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "pullPeriod"), 0);
        // Both retry settings fall back to 0 when they are absent or not numeric. For example,
        // maxPollTimes 5 and pullPeriod 2000 allow five attempts, spaced two seconds apart.
        mLiveHttpManager.sendJsonPostDefaultWithAutoRetry(getTokenUrl(), httpRequestParams, createRetryParams(maxPollTimes, pullPeriod), new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // All three role tokens and the engine type are written before the snapshot is
                // saved under a key built from the plan id, so the saved copy matches the shared
                // data.
                RtcToken rtcToken = JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), RtcToken.class);
                mGroupClassShareData.putToken(TokenEnum.COMMON, rtcToken.getToken());
                mGroupClassShareData.putToken(TokenEnum.TEACHER, rtcToken.getTokenInPlan());
                mGroupClassShareData.putToken(TokenEnum.COUNSELOR, rtcToken.getTokenInCounselor());
                mGroupClassShareData.setEngineType(rtcToken.getEngineType());
                mShareDataManager.put(ShareDataConfig.GROUP3V3_GROUP_CLASS_SHARE_CACHE + planInfo.getId(), JsonUtil.toJson(mGroupClassShareData), 1);
                // Observers under EVENT_DATA_KEY, including TokenEvent, learn of the new tokens
                // from this event and not from a direct call to onGetRtcTokenSuccess.
                PluginEventBus.onEvent(EVENT_DATA_KEY, PluginEventData.obtainData(getClass(), EVENT_TOKEN_CHANGE));
                IGroupProvider.isRequest = false;
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Both failure paths clear the in-flight flag before the abstract error hook runs,
                // so the hook can call getRtcTokenLazy again.
                super.onPmError(responseEntity);
                IGroupProvider.isRequest = false;
                getRtcTokenOnError();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                IGroupProvider.isRequest = false;
                getRtcTokenOnError();
            }
        });
    }

    @SuppressWarnings("all")
    protected Class<T> getInstanceOfT() {
        // Relies on the runtime class directly extending this class with a concrete type argument;
        // with a raw or indirect subclass, the cast to ParameterizedType or the argument lookup
        // does not yield T.
        return (Class<T>) (((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    /**
     * Asks the bridge for a room bound to this tag, the current common token and T's class, then
     * attaches the single shared engine listener to it.
     */
    private void initRtc() {
        mRtcRoom = mLiveRoomProvider.getRtcBridge().getRoom(rtcBusinessTag, mGroupClassShareData.getToken(TokenEnum.COMMON), getInstanceOfT(), new RoomListener() {
            @Override
            public void onError(int err, String msg) {
                // The toast appears only in debug builds; in every build, a room error clears the
                // tokens and starts a new fetch with the stored pkId.
                if (AppConfig.DEBUG) {
                    XesToast.makeText(mContext, String.format(Locale.getDefault(),
                            "RtcRoom error [%d]: %s", err, msg), Toast.LENGTH_SHORT).show();
                }
                clearToken();
                getRtcTokenLazy(mGroupClassShareData.getPkId());
            }

            @Override
            public void onJoinRoom(int uid) {
                loggerToDebug.d("joinChannel:rtcBusinessTag=" + rtcBusinessTag + ",roomId=" + uid);
                onJoinRtcRoom(uid);
            }

            @Override
            public void onRoomCreate(IRtcRoom rtcRoom) {
                // Hands the created room to the subclass, which may receive it before initRtc has
                // assigned mRtcRoom.
                onRtcRoomCreate(rtcRoom);
            }
        });
        loggerToDebug.d("joinChannel:rtcBusinessTag=" + rtcBusinessTag + ",mRtcRoom=" + mRtcRoom);
        if (mRtcRoom != null) {
            mRtcRoom.setEventListener(this.getRtcEventListenerAdapter());
        }
    }

    /**
     * Every call builds a room again through initRtc before joining.
     */
    public void joinChannel() {
        initRtc();
        if (mRtcRoom != null) {
            mRtcRoom.joinRoom();
        }
    }

    /**
     * Each override calls the adapter's own method first and then forwards to the matching
     * protected hook of this class.
     */
    private RtcEventListenerAdapter getRtcEventListenerAdapter() {
        if (rtcEventListenerAdapter == null) {
            rtcEventListenerAdapter = new RtcEventListenerAdapter() {
                @Override
                public void localUserJoindWithUid(long uid) {
                    super.localUserJoindWithUid(uid);
                    loggerToDebug.d("joinChannel:localUserJoindWithUid=" + uid);
                    localUserJoindWithUidRtc(uid);
                }

                @Override
                public void remoteUserJoinWitnUid(long uid) {
                    super.remoteUserJoinWitnUid(uid);
                    remoteUserJoinWitnUidRtc(uid);
                }

                @Override
                public void didOccurError(RTCEngine.RTCEngineErrorCode code) {
                    super.didOccurError(code);
                    //token失效了，需要清除重新拉取
                    if (RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeInvalidToken == code
                            || RTCEngine.RTCEngineErrorCode.RTCEngineErrorCodeTokenExpired == code) {
                        // Clearing first makes getRtcTokenLazy skip its stored-token shortcut and
                        // send a new request.
                        clearToken();
                        getRtcTokenLazy(mGroupClassShareData.getPkId());
                    }
                }

                @Override
                public void remotefirstAudioRecvWithUid(long uid) {
                    super.remotefirstAudioRecvWithUid(uid);
                    remotefirstAudioRecvWithUidRtc(uid);
                }

                @Override
                public void remotefirstVideoRecvWithUid(long uid) {
                    super.remotefirstVideoRecvWithUid(uid);
                    remotefirstVideoRecvWithUidRtc(uid);
                }

                @Override
                public void reportAudioVolumeOfSpeaker(long uid, int volume) {
                    super.reportAudioVolumeOfSpeaker(uid, volume);
                    // 自己的uid为 0的时候，取出自己的 uid
                    if (uid == 0) {
                        if (mDataStorage != null) {
                            // A user id that is not numeric becomes 0, so the hook still receives
                            // 0 in that case.
                            uid = XesConvertUtils.tryParseInt(mDataStorage.getUserInfo().getId(), 0);
                        }
                    }
                    reportAudioVolumeOfSpeakerRtc(uid, volume);
                }

                @Override
                public void didOfflineOfUid(long uid) {
                    super.didOfflineOfUid(uid);
                    didOfflineOfUidRtc(uid);
                }

                @Override
                public void onEngineChangeNotify() {
                    super.onEngineChangeNotify();
                    // An engine-change notice is answered only with the leave dialog; the room is
                    // not rebuilt here.
                    showChangeDialog();
                }

                @Override
                public void onRemoteVideoStateChanged(long uid, int state) {
                    super.onRemoteVideoStateChanged(uid, state);
                    BaseRtcBusinessBll.this.onRemoteVideoStateChanged(uid, state);
                }

                @Override
                public void onNetworkQuality(long uid, int txQuality, int rxQuality) {
                    super.onNetworkQuality(uid, txQuality, rxQuality);
                    BaseRtcBusinessBll.this.onNetworkQualityRtc(uid, txQuality, rxQuality);
                }
            };
        }
        return rtcEventListenerAdapter;
    }

    /**
     * The tokens are cleared when the dialog is shown and again when it is confirmed; confirming
     * then finishes the Activity, so mContext has to be an Activity.
     */
    public void showChangeDialog() {
        ConfirmAlertDialog confirmDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 7);
        confirmDialog.initInfo("", "连接不小心断开了，退出重进才能看到老师同学哦！");
        confirmDialog.setVerifyShowText("好的");

        if (mDataStorage == null || mDataStorage.getEnterConfig().getSkinType() != 1) {
            // 皮肤类型不为1时使用深色样式
            confirmDialog.setDarkStyle();
        }

        clearToken();
        confirmDialog.setVerifyBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearToken();
                ((Activity) mContext).finish();
            }
        });
        confirmDialog.showDialog();
    }

    /**
     * Returns the stored id when it is not empty; otherwise it reads the current user's entity on
     * every call.
     */
    public String getPsimId() {
        if (!XesStringUtils.isEmpty(mPsimId)) {
            return mPsimId;
        } else {
            return UserBll.getInstance().getMyUserInfoEntity().getPsimId();
        }
    }

    public String getTokenUrl() {
        // The URL comes from the init JSON under the key gropuingGetRtcToken.
        return LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "gropuingGetRtcToken");
    }


    /**
     * attemptNumber caps the total number of attempts; pullPeriod is the fixed wait between them,
     * in milliseconds.
     */
    private RetryerParams createRetryParams(int attemptNumber, int pullPeriod) {
        // 创建一个RetryParams，设置最大重试次数，与重试策略
        return RetryerParamsBuilder.newBuilder()
                .withRetryStrategy(RetryStrategies.xesOpRetry())  // 设置重试策略
                .withWaitStrategy(WaitStrategies.fixedWait(pullPeriod, TimeUnit.MILLISECONDS))   // 设置轮询间隔
                .withStopStrategy(StopStrategies.stopAfterAttempt(attemptNumber))  // 设置最大重试次数
                .build();
    }

    /**
     * 清理Token
     */
    protected void clearToken() {
        // Resets the role tokens and the engine type, then overwrites the saved snapshot for this
        // plan so that it matches the cleared data.
        mGroupClassShareData.clearAllToken();
        mGroupClassShareData.setEngineType(0);
        final PlanInfoProxy planInfo = mDataStorage.getPlanInfo();
        mShareDataManager.put(ShareDataConfig.GROUP3V3_GROUP_CLASS_SHARE_CACHE + planInfo.getId(), JsonUtil.toJson(mGroupClassShareData), 1);
    }

    /**
     * Lifecycle hooks with no base behaviour, for subclasses to override.
     */
    public void onResume() {
    }

    public void onPermissionCheckOver() {

    }

    public void onPause() {

    }

    /**
     * Unregisters the token observer and detaches the engine listener from the room that was
     * joined; the room itself is not left here.
     */
    public void onDestroy() {
        destroy = true;
        PluginEventBus.unregister(EVENT_DATA_KEY, tokenEvent);
        if (mRtcRoom != null && rtcEventListenerAdapter != null) {
            mRtcRoom.removeEventListener(rtcEventListenerAdapter);
        }
    }

    /**
     * Receives volumes after a zero uid has been replaced with the local user's id.
     */
    protected void reportAudioVolumeOfSpeakerRtc(long uid, int volume) {
    }

    protected abstract void onRtcRoomCreate(IRtcRoom mRtcRoom);

    protected abstract void onJoinRtcRoom(int uid);

    /**
     * Called after a failed or rejected token request, once the in-flight flag has been cleared.
     */
    protected abstract void getRtcTokenOnError();

    /**
     * Runs from the runnable posted in getRtcTokenLazy or from TokenEvent after a token-change
     * event.
     */
    protected void onGetRtcTokenSuccess() {
    }

    protected void localUserJoindWithUidRtc(long uid) {
    }

    protected void remoteUserJoinWitnUidRtc(long uid) {
    }

    protected void remotefirstAudioRecvWithUidRtc(long uid) {
    }

    protected void remotefirstVideoRecvWithUidRtc(long uid) {
    }

    protected void didOfflineOfUidRtc(long uid) {
    }

    protected void onRemoteVideoStateChanged(long uid, int state) {
    }

    protected void onNetworkQualityRtc(long uid, int txQuality, int rxQuality) {
    }

    /**
     * Read and written under this object's monitor: by the synchronized getRtcTokenLazy, and by
     * TokenEvent inside a synchronized block.
     */
    private BaseRtcBusinessBll<T>.TokenEvent tokenEvent;

    /**
     * Handles the token-change broadcast once, then removes itself from the bus.
     */
    private class TokenEvent implements Observer<PluginEventData> {
        @Override
        public void onChanged(PluginEventData captionEvent) {
            String key = captionEvent.getOperation();
            switch (key) {
                case EVENT_TOKEN_CHANGE:
                    onGetRtcTokenSuccess();
                    // Unregistering here limits each observer to a single success callback per
                    // fetch cycle.
                    PluginEventBus.unregister(EVENT_DATA_KEY, this);
                    synchronized (BaseRtcBusinessBll.this) {
                        // Cleared only if no newer observer has replaced this one in the meantime.
                        if (tokenEvent == this) {
                            tokenEvent = null;
                        }
                    }
                    //延迟再一次广播，防止事件被几个rtcbll给unregister
                    LiveMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The Runnable's class is passed as the sender here, so receivers see
                            // a different source than in the first broadcast.
                            PluginEventBus.onEvent(EVENT_DATA_KEY, PluginEventData.obtainData(this.getClass(), EVENT_TOKEN_CHANGE));
                        }
                    }, 100);
                    break;
                default:
                    break;
            }
        }
    }
}

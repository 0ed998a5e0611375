/*
 * Runs the student's side of a video mic-link session in a large-class live room: server signals
 * turn the feature on and off, a raise-hand button asks for the mic, and the teacher's choice
 * decides who speaks. Turning it on shows the pager and fetches an RTC token. It then probes the
 * last-mile network and starts an RTC worker that joins the channel with local audio and video
 * muted. When the student gets the mic, local capture is unmuted, a preview view is added and
 * recording is requested; losing the mic reverses this. The signal handlers, HTTP callbacks and
 * RTC listener share isVideoCallOn, isJoinedRTC, mSpeakingState and mRaiseHandState, and updateUI
 * pushes the last three to the pager on the main thread.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.bll;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.config.VideoCallLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.driver.VideoCallDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.entity.StudentEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.entity.VideoCallRequestParams;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.http.VideoCallHttp;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.pager.VideoCallPager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.agora.AgoraUpload;
import com.evrirex.parentsmeeting.modules.livevideo.business.agora.CloudWorkerThreadPool;
import com.evrirex.parentsmeeting.modules.livevideo.business.agora.MyEngineEventHandler;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BasePlayerFragment;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 大班直播 视频连麦 Bll类
 */

public class VideoCallBll extends BusinessBaseBll {

    private Logger logger = LoggerFactory.getLogger("VideoCall");
    private final int linkType = 3; // 大班视频连麦 linkType 为 3
    /**
     * Role string sent with mic requests and give-ups; it starts as "t" and is replaced by the
     * userRole of each videoCallOn signal.
     */
    private String mFrom = "t";
    /**
     * Set on every videoCallOn signal, even a repeated one; linkMicRequest, requestRTCRecord and
     * stopRTCRecord all return early while it is null.
     */
    private String mInteractId;
    private boolean isVideoCallOn; // 连麦是否已开启

    private VideoCallPager mPager;
    /**
     * Render views keyed by RTC uid: the own preview under mSelfUid from startPushStream, and
     * remote views under the on-mic uid from videoCallChoose. Cleared when the call ends; an entry
     * is dropped when its user goes offline, so a later choose builds a fresh view.
     */
    private Map<Long, SurfaceView> mSurfaceViewMap = new HashMap<Long, SurfaceView>();
    private String mTutorName;
    private long mSelfUid;
    /**
     * Name and uid of the student now on the mic, taken from the first user of the latest choose
     * signal; reset to "" and -1 when that list is empty.
     */
    private String mOnMicName;
    private long mOnMicUid;
    /**
     * Class name from the mic-request reply, sent again with the recording request.
     */
    private String mClassName;

    private final LiveViewAction mViewManager;
    private VideoCallHttp videoCallHttp;

    public static final int MSG_PERMISSION_RESULT = 1;
    private VideoCallDriver videoCallDriver;
    /**
     * Runs delayed tasks and the permission-result message; destroy empties its queue.
     */
    private VideoCallHandler mHandler;
    /**
     * Owns the RTC engine and is rebuilt within one call: one instance runs the network probe and
     * is exited when the probe quits, then a fresh one joins the channel. stopRTC exits it and
     * sets it to null.
     */
    private CloudWorkerThreadPool mWorkerThread;
    /**
     * Filled by the token reply and overwritten by the mic-request reply; read only when a worker
     * is built.
     */
    private String mRTCToken;
    private String liveId;
    private boolean isJoinedRTC; // 是否加入了 RTC 网络
    private int mRaiseHandState; // 连麦按钮状态：0-举手、1-取消举手
    private int mSpeakingState; // 发言状态：0-初始化、1-发言中、2-已发言完
    /**
     * Last probe result, sent with each mic request; it keeps its previous value if no probe
     * callback arrives.
     */
    private int mNetworkQuality; // RTC 网络探测得到的网络质量
    /**
     * Saved when the engine is created and uploaded by stopRTC; it keeps the path of the last
     * engine created.
     */
    private String agoraLogFilePath; // RTC log地址
    private AgoraUpload agoraUpload; // 自动上传log工具
    private boolean isPrimarySchool; // 是否是小学直播
    /**
     * True from a choose signal that gives this student the mic until one that takes it away or
     * until the call is turned off.
     */
    private boolean isSelfOnMic;

    /**
     * Counts and flags from the last successful mic request, passed on to the driver's
     * requestMicro.
     */
    private int mApplyNum;
    private int mLinkNum;
    private boolean mIsRecommend;
    private boolean mIsNew;
    private boolean mIsRenewal;

    public VideoCallBll(Context context, LiveViewAction mViewManager, LiveGetInfo info, LiveHttpAction action,
                        VideoCallDriver videoCallDriver) {
        super(context, mViewManager, info);
        this.mViewManager = mViewManager;
        this.videoCallHttp = new VideoCallHttp(action, info);
        this.videoCallDriver = videoCallDriver;
        // Built with no Looper argument, so the handler binds to the Looper of the thread running
        // this constructor.
        this.mHandler = new VideoCallHandler(this);
        mTutorName = info.getTeacherName(); // 主讲老师名字
        // The student id must be numeric: Long.parseLong throws NumberFormatException otherwise
        // and the object is never built.
        mSelfUid = Long.parseLong(info.getStuId());
        agoraUpload = new AgoraUpload(context);
        liveId = info.getId();
        isPrimarySchool = info.isBigLivePrimarySchool();
    }

    /**
     * Toast styling follows the primary-school flag read once in the constructor.
     */
    private void toast(String msg) {
        BigLiveToast.showToast(msg, isPrimarySchool);
    }

    /**
     * Mutes or restores the regular live player while RTC audio plays, e.g. on=false sets both
     * channels to 0.0f; if ProxUtil finds no player fragment, nothing changes.
     */
    private void openRtmpVolume(boolean on) {
        BasePlayerFragment playerFragment = ProxUtil.getProxUtil().get(mContext, BasePlayerFragment.class);
        if (playerFragment != null) {
            float volume = on ? 1.0f : 0.0f;
            playerFragment.setVolume(volume, volume);
        }
    }

    /**
     * True only when live info exists and marks the room as half-body live; passed to the pager
     * and checked on each mode change.
     */
    private boolean isHalfBodyState() {
        return mGetInfo != null && mGetInfo.isBigliveHalfBodyLive();
    }

    /**
     * 模式切换
     */
    public void onModeChange(String oldMode, String mode, boolean isPresent) {
        // Identical modes return here, so only a real switch can close the call.
        if (oldMode.equals(mode)) {
            return;
        }
        // 模式变化且为半身直播时，延迟关闭连麦
        if (isHalfBodyState()) {
            // In half-body live the call is closed 2.2 seconds after a switch; the task sits on
            // mHandler, so destroy cancels it, and videoCallOff returns early if the call is
            // already off by then.
            logger.d("onModeChange: oldMode=" + oldMode + ", mode=" + mode + ", isPresent=" + isPresent);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoCallOff();
                }
            }, 2200);
        }
    }

    /**
     * 连麦开启 option 信令
     */
    public void videoCallOn(String interactId, String userRole) {
        // These are stored before the on-check, so a repeated on signal updates them without
        // restarting anything; the pager keeps the interaction id it got when it was first built.
        this.mInteractId = interactId;
        this.mFrom = userRole;
        if (isVideoCallOn) {
            return;
        }
        videoCallDriver.log("开启视频连麦");
        // The pager is built once and reused across later on/off cycles.
        if (mPager == null) {
            mPager = new VideoCallPager(mContext, videoCallDriver, mViewManager, false, mGetInfo);
            mPager.setRaiseHandClickListener(raiseHandClickListener);
            mPager.setInteractionId(mInteractId);
        }
        mPager.setHalfBodyState(isHalfBodyState());
        mPager.on();
        // Both states reset so a new session starts at "raise hand" with no speaker; updateUI
        // reads them when its posted task runs.
        mSpeakingState = 0;
        mRaiseHandState = 0;
        updateUI();
        // Set before the token request, whose reply checks this flag before going on to the
        // network probe.
        isVideoCallOn = true;
        getRTCTokenDelay();
    }

    /**
     * 关闭连麦
     */
    public void videoCallOff() {
        // Returns at once when already off, so a second off signal or the delayed mode-change
        // close does nothing.
        if (!isVideoCallOn) {
            return;
        }
        videoCallDriver.log("关闭视频连麦");
        if (mPager != null) {
            mPager.off();
        }
        isVideoCallOn = false;
        // Flags reset before stopRTC so later signals and callbacks see the call as off; the RTC
        // listener is detached inside stopRTC.
        isJoinedRTC = false;
        isSelfOnMic = false;
        mSurfaceViewMap.clear();
        stopRTC();
        // Restores the live player sound that was muted when the channel was joined.
        openRtmpVolume(true);
    }

    /**
     * 举手数 option 信令
     *
     * @param num
     */
    public void videoCallHandNum(int num) {
        // Only forwards the count; before the first on signal there is no pager and the count is
        // dropped.
        if (mPager != null) {
            mPager.updateHandNum(num);
        }
    }

    /**
     * 选中上麦 option 信令
     */
    public void videoCallChoose(int orderType, List<StudentEntity> users, boolean speaking) {
        // Ignored before any on signal and while the call is off.
        if (mPager == null) {
            return;
        }
        if (!isVideoCallOn) { // 连麦未开启
            return;
        }
        videoCallDriver.log("选中上麦notice：orderType=" + orderType + ", " + users);
        // Only the first user is read; an empty list keeps the previous name and uid until the
        // reset further down.
        if (users.size() > 0) {
            mOnMicName = users.get(0).getName(); // 目前只有一人上麦
            mOnMicUid = Long.parseLong(users.get(0).getId());
        }
        boolean needStopPush = false;
        if (speaking) { // 开始发言
            // A repeated "speaking" signal returns here, before the speaker label and remote view
            // are refreshed, though the name and uid above are already updated.
            if (mSpeakingState == 1) { // 已在发言中
                return;
            }
            isSelfOnMic = true;
            mSpeakingState = 1;
            toast("老师已给麦");
            // Push starts only if the RTC engine exists; if it does not, the state is still 1 and
            // no preview or recording is set up.
            startPushStream();
            mPager.showVideoMask(false); // 显示老师视频
        } else { // 发言完毕
            mPager.showVideoMask(true); // 隐藏老师视频
            isSelfOnMic = false;
            // Only a student who was speaking gets the toast and has the push stopped;
            // needStopPush makes the own-view removal below run.
            if (mSpeakingState == 1) {
                toast("已下麦");
                stopPushStream();
                needStopPush = true;
                mRaiseHandState = 0;
            }
            // State 2 marks a finished round even if this student never spoke, which the
            // random-pick toast below tests.
            mSpeakingState = 2;
        }
        // 没有人上麦了
        if (users.size() == 0) {
            // An empty list ends the round: the speaking state goes back to 0 whatever the branch
            // above chose, and the speaker label is cleared.
            mSpeakingState = 0;
            if (mPager != null) {
                mPager.setSpeaker("", "");
                mPager.showVideoMask(true);
            }
            mOnMicName = "";
            mOnMicUid = -1;
        } else { // 上麦学生
            if (mPager != null) {
                mPager.setSpeaker(mOnMicName, users.get(0).getClassName());
            }
            // Example: orderType 1 with speaking false leaves the state at 2, so the toast shows;
            // with speaking true the state is 1 and it does not.
            if (orderType == 1 && mSpeakingState == 2) { // 随机点名，自动上麦，并且已经下麦了
                toast("老师已随机给麦");
            }
            // Remote video is attached only after the channel is joined; before that no view is
            // made and the pager keeps its mask.
            if (mWorkerThread != null && mWorkerThread.getRtcEngine() != null && isJoinedRTC) {
                // An existing view for the uid is reused, including the one startPushStream stored
                // when the on-mic uid equals the own uid.
                SurfaceView renderView = mSurfaceViewMap.get(mOnMicUid);
                if (renderView == null) {
                    renderView = mWorkerThread.getRtcEngine().createRendererView();
                    renderView.setZOrderOnTop(true);
                    mSurfaceViewMap.put(mOnMicUid, renderView);
                }
                mWorkerThread.getRtcEngine().setupRemoteVideo(renderView, mOnMicUid);
                if (mPager != null) {
                    // All current views are removed before the new one is added, so the pager
                    // shows one render view.
                    mPager.removeRenderView();
                    mPager.addRenderView(renderView);
                    renderView.setZOrderMediaOverlay(true);
                }
                // The mask is lifted half a second later; mPager is non-null here because the
                // method returned earlier when it was null and nothing resets it.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPager.showVideoMask(false);
                    }
                }, 500);
            }
        }
        // The refresh runs after every flag above is settled for this signal.
        updateUI();
        if (needStopPush) {
            // The own view is removed 300 ms after the push stops, looked up by mSelfUid when the
            // task runs, so a map cleared in between yields null.
            LiveMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPager != null) {
                        mPager.removeRenderView(mSurfaceViewMap.get(mSelfUid));
                    }
                }
            }, 300);
        }
        if (users.size() == 0) {
            // With nobody on the mic, all views are removed after the same 300 ms delay.
            LiveMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPager.removeRenderView();
                }
            }, 300);
        }
    }

    /**
     * 老师下课 option 信令
     */
    public void teacherQuit() {
        // States are cleared first so videoCallChoose sees no active speech. The "已下麦" toast is
        // skipped, a running push is stopped here, and the empty list resets the speaker and masks
        // the video. videoCallChoose does nothing if the pager is missing or the call is off.
        if (mSpeakingState == 1) {
            stopPushStream();
        }
        mSpeakingState = 0;
        mRaiseHandState = 0;
        // orderType 0 keeps the random-pick toast from showing for this reset.
        videoCallChoose(0, Collections.EMPTY_LIST, false);
    }

    /**
     * Unlike videoCallOff, this runs whatever the value of isVideoCallOn. It also drops queued
     * handler work and marks the call as off.
     */
    public void destroy() {
        // Drops queued work on mHandler: a pending mode-change close, recording retries and
        // permission-result messages.
        mHandler.removeCallbacksAndMessages(null);
        // Forced off so callbacks still in flight, such as the token reply, stop before starting
        // the probe.
        isVideoCallOn = false;
        if (mPager != null) {
            mPager.off();
        }
        mSurfaceViewMap.clear();
        stopRTC();
        openRtmpVolume(true);
    }

    /**
     * 举手请求
     */
    public void linkMicRequest() {
        // Nothing is sent while the call is off or before an interaction id has arrived.
        if (!isVideoCallOn || mInteractId == null) { // 连麦未开启或InteractionId未设置
            return;
        }
        VideoCallRequestParams params = new VideoCallRequestParams();
        // A parse failure is only printed: setters after the failing one are skipped, and the
        // request is still sent with the partly filled params.
        try {
            params.setSourceId(1);
            params.setPlanId(Integer.parseInt(mGetInfo.getId()));
            if (mGetInfo.getStudentLiveInfo() != null) {
                params.setClassId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getClassId()));
                params.setTeamId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getTeamId()));
                params.setCourseId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getCourseId()));
            }
            params.setStuCouId(mGetInfo.getStuCouId());
            params.setBizId(mGetInfo.getBizId());
            params.setPsId(mGetInfo.getPsId());
            params.setLinkType(linkType);
            params.setStuId(Integer.parseInt(mGetInfo.getStuId()));
            params.setInteractionId(mInteractId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        logger.d("linkMicRequest start : " + params);
        videoCallHttp.linkMicRequest(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject object = (JSONObject) responseEntity.getJsonObject();
                logger.d("linkMicRequest连麦请求成功：" + object.toString());
                boolean planLinkFlag = object.optBoolean("planLinkFlag", false);
                // The reply carries a token too and overwrites the one from getRTCToken; missing
                // keys fall back to the opt defaults.
                mRTCToken = object.optString("token");
                mLinkNum = object.optInt("linkNum", 0);
                mApplyNum = object.optInt("applyNum", 0);
                mIsRecommend = object.optBoolean("isRecommend", false);
                mIsNew = object.optBoolean("isNew", false); // 是否是新生
                mIsRenewal = object.optBoolean("isRenewal", false); // 是否是续报
                mClassName = object.optString("className");
                // State 1 turns the button into "cancel raise hand".
                mRaiseHandState = 1;
                updateUI();

                // Booleans go to the driver as 1 or 0, e.g. a new student gives isNew 1.
                int isNew = mIsNew ? 1 : 0;
                int isRecommend = mIsRecommend ? 1 : 0;
                int isRenewal = mIsRenewal ? 1 : 0;
                videoCallDriver.requestMicro(mApplyNum, mLinkNum, mNetworkQuality, mFrom, isNew,
                        isRenewal, isRecommend, mTutorName, mClassName, mInteractId);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failure and error only log, so the button stays at "raise hand" and the student
                // can click again.
                super.onPmFailure(error, msg);
                logger.d("linkMicRequest onPmFailure：" + error);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                logger.d("linkMicRequest onPmError：" + responseEntity);
            }

            @Override
            public void onFailure(String url, Exception error, String msg) {
                super.onFailure(url, error, msg);
                logger.d("linkMicRequest连麦请求失败：postUrl=" + url + ", error=" + error.getMessage() + ", msg=" + msg);
            }
        });
    }


    /**
     * 举手和开始说话 按钮的点击事件
     */
    private View.OnClickListener raiseHandClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // State 0 means the button shows "raise hand"; a student barred from chat gets a toast
            // and no permission check.
            if (mRaiseHandState == 0) { // 点击“举手”
                if (videoCallDriver.isChatForbidden()) { // 被禁言
                    toast("已被禁言，无法要麦");
                    // Tracking is called on the early return too, so each click is tracked once.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The request itself is sent from the handler once the permission result says
                // nothing is missing.
                checkPermissions();
            } else { // 点击“取消举手”
                // Cancelling informs the driver and resets the button locally without waiting for
                // any reply.
                videoCallDriver.giveupMicro(mFrom, mInteractId);
                mRaiseHandState = 0;
                updateUI();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 更新流程状态，更新UI
     */
    private void updateUI() {
        // Skipped before the pager exists. The posted task reads the three fields when it runs on
        // the main thread, not when it is posted, so changes made later in the same call still
        // show.
        if (mPager != null) {
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPager.updateUI(mSpeakingState, mRaiseHandState, isJoinedRTC);
                }
            });
        }
    }

    /**
     * 获取 RTC token
     */
    private void getRTCTokenDelay() {
        getRTCToken();
    }

    /**
     * Builds the same params as the mic request plus stream mode; on success it goes on to the
     * network probe, a failure shows the retry dialog, and an error only logs.
     */
    private void getRTCToken() {
        videoCallDriver.log("开始获取rtc token");
        VideoCallRequestParams params = new VideoCallRequestParams();
        try {
            params.setSourceId(1);
            params.setPlanId(Integer.parseInt(mGetInfo.getId()));
            if (mGetInfo.getStudentLiveInfo() != null) {
                params.setClassId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getClassId()));
                params.setTeamId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getTeamId()));
                params.setCourseId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getCourseId()));
            }
            params.setStuCouId(mGetInfo.getStuCouId());
            params.setBizId(mGetInfo.getBizId());
            params.setPsId(mGetInfo.getPsId());
            params.setLinkType(linkType);
            params.setStreamMode(mGetInfo.getLiveStatus().getStreamMode());
            params.setStuId(Integer.parseInt(mGetInfo.getStuId()));
            params.setInteractionId(mInteractId);
        } catch (Exception e) {
            e.printStackTrace();
            videoCallDriver.loge("获取rtc token错误", e);
        }
        videoCallHttp.getRTCToken(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                logger.d("get rtc token = " + jsonObject.toString());
                mRTCToken = jsonObject.optString("token");
                videoCallDriver.log("获取rtc token成功");
                // A call turned off while the token was pending stops here, so no probe or channel
                // join starts after an off.
                if (!isVideoCallOn) {
                    return;
                }
                enableLastmileTest();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                videoCallDriver.log("获取rtc token错误, onPmFailure: " + msg);
                // The join failure is reported before the retry dialog is shown.
                VideoCallLog.snoJoinRTC(videoCallDriver.getLiveAndBackDebug(), mInteractId, false,
                        "get rtc token fail, " + msg);
                showGetTokenFailDialog();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                videoCallDriver.log("获取rtc token错误, onPmError: " + responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Only the confirm button gets a listener: it reruns getRTCToken, which shows a new dialog if
     * that attempt fails too.
     */
    private void showGetTokenFailDialog() {
        VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false,
                1);
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                getRTCToken();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.setVerifyShowText("是").setCancelShowText("否").initInfo("当前网络信号差，是否需要重连？").showDialog();
    }

    /**
     * RTC 录制
     */
    private int rtcRecordRequestRetryTime;

    /**
     * Asks the server to record the RTC stream, adding the speaker and class names; only
     * onPmFailure leads to a retry.
     */
    private void requestRTCRecord() {
        if (!isVideoCallOn || mInteractId == null) { // 连麦未开启或InteractionId未设置
            return;
        }
        VideoCallRequestParams params = new VideoCallRequestParams();
        try {
            params.setSourceId(1);
            params.setPlanId(Integer.parseInt(mGetInfo.getId()));
            if (mGetInfo.getStudentLiveInfo() != null) {
                params.setClassId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getClassId()));
                params.setTeamId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getTeamId()));
                params.setCourseId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getCourseId()));
            }
            params.setStuCouId(mGetInfo.getStuCouId());
            params.setBizId(mGetInfo.getBizId());
            params.setPsId(mGetInfo.getPsId());
            params.setLinkType(linkType);
            params.setStreamMode(mGetInfo.getLiveStatus().getStreamMode());
            params.setStuId(Integer.parseInt(mGetInfo.getStuId()));
            params.setInteractionId(mInteractId);
            params.setStuName(mOnMicName);
            params.setClassName(mClassName);
        } catch (Exception e) {
            e.printStackTrace();
            videoCallDriver.loge("请求rtc录制接口错误", e);
        }
        videoCallHttp.startRecord(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                videoCallDriver.log("请求rtc录制接口成功");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                videoCallDriver.log("请求rtc录制接口失败：" + msg);
                // Retry schedule: startPushStream sets the count to 0, and each failure adds 1 and
                // waits count seconds, so retries follow after 1, 2, 3 and 4 seconds; the fifth
                // failure sees 4 > 3 and stops, giving five requests at most.
                if (rtcRecordRequestRetryTime > 3) {
                    return;
                }
                rtcRecordRequestRetryTime++;
                videoCallDriver.log("请求rtc录制接口失败，重试第" + rtcRecordRequestRetryTime + "次");
                // Each retry rechecks isVideoCallOn inside requestRTCRecord, and destroy removes
                // retries still pending.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestRTCRecord();
                    }
                }, 1000 * rtcRecordRequestRetryTime);
            }
        });
    }

    /**
     * Does not check isVideoCallOn, so it also runs while a speech is being torn down; failures
     * only log and are not retried.
     */
    private void stopRTCRecord() {
        if (mInteractId == null) {
            return;
        }
        VideoCallRequestParams params = new VideoCallRequestParams();
        try {
            params.setSourceId(1);
            params.setPlanId(Integer.parseInt(mGetInfo.getId()));
            if (mGetInfo.getStudentLiveInfo() != null) {
                params.setClassId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getClassId()));
                params.setTeamId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getTeamId()));
                params.setCourseId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getCourseId()));
            }
            params.setStuCouId(mGetInfo.getStuCouId());
            params.setBizId(mGetInfo.getBizId());
            params.setPsId(mGetInfo.getPsId());
            params.setLinkType(linkType);
            params.setStreamMode(mGetInfo.getLiveStatus().getStreamMode());
            params.setStuId(Integer.parseInt(mGetInfo.getStuId()));
            params.setInteractionId(mInteractId);
        } catch (Exception e) {
            e.printStackTrace();
            videoCallDriver.loge("请求rtc停止录制接口错误", e);
        }
        videoCallHttp.stopRecord(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                videoCallDriver.log("请求rtc停止录制接口成功");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                videoCallDriver.log("请求rtc停止录制接口失败：" + msg);
            }
        });
    }

    /**
     * Static, holding only a weak reference, so queued messages do not keep the Bll alive;
     * messages that arrive after it is collected are dropped.
     */
    private static class VideoCallHandler extends Handler {
        private WeakReference<VideoCallBll> ref;

        public VideoCallHandler(VideoCallBll videoCallBll) {
            super();
            ref = new WeakReference<VideoCallBll>(videoCallBll);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ref == null || ref.get() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PERMISSION_RESULT:
                    // The mic request goes out only if the latest check left no permission
                    // missing.
                    if (ref.get().hasPermission) {
                        ref.get().linkMicRequest();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 开始 RTC
     */
    private void startRTC() {
        // After the probe, onQuit has set the worker to null, so a new one is built here with the
        // current token.
        if (mWorkerThread == null) {
            mWorkerThread = new CloudWorkerThreadPool(mContext.getApplicationContext(), mRTCToken);
        }
        // Attached before start so the local-join event reaches the listener.
        mWorkerThread.eventHandler().addEventHandler(rtcEngineEventListener);
        mWorkerThread.setEnableLocalVideo(true);
        mWorkerThread.setOnEngineCreate(new CloudWorkerThreadPool.OnEngineCreate() {
            @Override
            public void onEngineCreate(RTCEngine rtcEngine, String logFilePath) {
                if (rtcEngine != null) {
                    agoraLogFilePath = logFilePath;
                    rtcEngine.enableLocalVideo(true);
                    // The engine starts with capture enabled but video and audio muted, at 320x240
                    // fixed landscape; startPushStream unmutes both.
                    rtcEngine.muteLocalVideo(true);
                    rtcEngine.muteLocalAudio(true);
                    rtcEngine.setVideoEncoderConfiguration(320, 240,
                            RTCEngine.RTCEngineVideoBitrate.VIDEO_BITRATE_100,
                            RTCEngine.RTC_ORIENTATION_MODE.RTC_ORIENTATION_MODE_FIXED_LANDSCAPE);
                }
                // The worker may be stopped between start and engine creation; then no join
                // happens.
                if (mWorkerThread == null) {
                    return;
                }
                mWorkerThread.joinChannel(new CloudWorkerThreadPool.OnJoinChannel() {
                    @Override
                    public void onJoinChannel(int channel) {
                        videoCallDriver.log("加入rtc channel=" + channel);
                        // 加入RTC失败，上报记录
                        if (channel < 0) {
                            // A negative result means the join failed and is reported; success is
                            // reported later from localUserJoindWithUid.
                            VideoCallLog.snoJoinRTC(videoCallDriver.getLiveAndBackDebug(), mInteractId, false,
                                    "joinChannel=" + channel);
                        }
                    }
                });
            }
        });
        mWorkerThread.start();
        videoCallDriver.log("准备加入rtc channel");
    }

    /**
     * 停止 RTC
     */
    public void stopRTC() {
        // Order matters: leave the channel, detach the listener, then exit the worker, so no
        // listener callbacks reach this class after teardown.
        if (mWorkerThread != null) {
            videoCallDriver.log("stop rtc, leave channel.");
            mWorkerThread.leaveChannel();
            mWorkerThread.eventHandler().removeEventHandler(rtcEngineEventListener);
            mWorkerThread.exit();
            mWorkerThread = null;

            // 上传rtc log
            if (agoraUpload != null) {
                agoraUpload.upload(agoraLogFilePath, liveId);
            }
        }
    }

    /**
     * RTC - 开始推流，开始上课状态或显示已经上麦状态
     */
    private void startPushStream() {
        // With no engine, nothing is pushed, though the caller has already set the speaking state.
        if (mWorkerThread == null || mWorkerThread.getRtcEngine() == null) {
            return;
        }
        videoCallDriver.log("上麦(自己)");
        mWorkerThread.getRtcEngine().muteLocalVideo(false);
        mWorkerThread.getRtcEngine().muteLocalAudio(false);
        SurfaceView renderView = mWorkerThread.getRtcEngine().createRendererView();
        if (renderView != null) {
            renderView.setZOrderOnTop(true);
            mWorkerThread.getRtcEngine().setupLocalVideo(renderView);
            mWorkerThread.getRtcEngine().startPreview();
            // Stored under mSelfUid so the stop path in videoCallChoose can find and remove this
            // view.
            mSurfaceViewMap.put(mSelfUid, renderView);
            // mPager is non-null here because this is called only from videoCallChoose after its
            // pager check.
            mPager.addRenderView(renderView);
            renderView.setZOrderMediaOverlay(true);

            rtcRecordRequestRetryTime = 0; // 设置重试次数为0
            requestRTCRecord();
        }
    }

    /**
     * RTC - 停止推流，准备上课状态或显示已经下麦状态
     */
    private void stopPushStream() {
        if (mWorkerThread == null || mWorkerThread.getRtcEngine() == null) {
            return;
        }
        videoCallDriver.log("下麦(自己)");
        mWorkerThread.getRtcEngine().muteLocalVideo(true);
        mWorkerThread.getRtcEngine().muteLocalAudio(true);
        // The view stays in place; videoCallChoose removes it 300 ms later.
        mWorkerThread.getRtcEngine().stopPreview();

        // The stop request is sent whenever the engine exists, whether or not the start request
        // succeeded.
        stopRTCRecord();
    }

    /**
     * Number of probe results received in the current probe run.
     */
    private int rtcNetworkTestCount;

    /**
     * Runs a last-mile probe before joining: it reuses or builds a worker with the current token,
     * and when the probe quits, that worker is exited and startRTC builds a new one.
     */
    private void enableLastmileTest() {
        videoCallDriver.log("开始RTC网络探测");
        if (mWorkerThread == null) {
            mWorkerThread = new CloudWorkerThreadPool(mContext.getApplicationContext(), mRTCToken);
        }
        rtcNetworkTestCount = 0;
        mWorkerThread.enableLastmileTest(new MyEngineEventHandler.OnLastmileQuality() {
            @Override
            public void onLastmileQuality(int quality) {
                rtcNetworkTestCount++;
                mNetworkQuality = quality;
                // 网络可用时，关掉网络检测，再加入房间
                if (rtcNetworkTestCount <= 2) {
                    // Stops at the first non-zero quality or at the second callback. Example:
                    // results 0 then 3 stop on the second with quality 3; 2 first stops at once; 0
                    // then 0 stops with quality 0; callbacks after the second do nothing.
                    if (mNetworkQuality != 0) {
                        logger.d("RTC网络探测：onLastmileQuality quality=" + mNetworkQuality);
                        if (mWorkerThread != null) {
                            mWorkerThread.disableLastmileTest();
                        }
                    } else if (rtcNetworkTestCount == 2) {
                        logger.d("RTC网络探测：onLastmileQuality quality=" + mNetworkQuality);
                        if (mWorkerThread != null) {
                            mWorkerThread.disableLastmileTest();
                        }
                    }
                }
            }

            @Override
            public void onQuit() {
                videoCallDriver.log("RTC网络探测结束: mNetworkQuality=" + mNetworkQuality);
                // The probing worker is discarded and a new one joins the channel; mNetworkQuality
                // keeps the last result for later mic requests.
                mWorkerThread.exit();
                mWorkerThread = null;
                startRTC();
            }
        });
    }

    /**
     * Listener on the RTC engine: most callbacks only log, while local join and remote offline
     * change state.
     */
    private RTCEngine.IRtcEngineEventListener rtcEngineEventListener = new RTCEngine.IRtcEngineEventListener() {
        @Override
        public void remotefirstVideoRecvWithUid(long uid) {
            logger.d("RTC remotefirstVideoRecvWithUid: uid=" + uid + "， 所在线程 : " + Thread.currentThread().getName());
        }

        @Override
        public void remotefirstAudioRecvWithUid(long uid) {
            logger.d("RTC remotefirstAudioRecvWithUid: uid=" + uid);
        }

        @Override
        public void remoteUserJoinWitnUid(long uid) {
            logger.d("RTC remoteUserJoinWitnUid: uid=" + uid);
        }

        @Override
        public void localUserJoindWithUid(long uid) {
            // Join success sets isJoinedRTC, which videoCallChoose needs before it attaches remote
            // video.
            videoCallDriver.log("joinedRTC, localUserJoindWithUid: " + uid);
            VideoCallLog.snoJoinRTC(videoCallDriver.getLiveAndBackDebug(), mInteractId, true, null);
            isJoinedRTC = true;
            // 加入 RTC 后静音本地播放器
            openRtmpVolume(false);

            // Refreshes the pager so it shows that RTC is joined.
            updateUI();
        }

        @Override
        public void didOfflineOfUid(long uid) {
            logger.d("RTC didOfflineOfUid: uid=" + uid);
            // Dropping the view makes videoCallChoose build a new one if this user goes on the mic
            // again.
            mSurfaceViewMap.remove(uid);
        }

        @Override
        public void didAudioMuted(long uid, boolean muted) {
            logger.d("RTC didAudioMuted: uid=" + uid + ", muted=" + muted);
        }

        @Override
        public void didVideoMuted(long uid, boolean muted) {
            logger.d("RTC didVideoMuted: uid=" + uid + ", muted=" + muted + "， 所在线程 : " + Thread.currentThread().getName());
        }

        @Override
        public void didOccurError(RTCEngine.RTCEngineErrorCode errorCode) {
            logger.d("RTC didOccurError: code=" + errorCode);
        }

        @Override
        public void connectionChangedToState(RTCConnectionStateType state, String reason) {
            logger.d("RTC connectionChangedToState: state=" + state + ", reason=" + reason);
        }

        @Override
        public void reportAudioVolumeOfSpeaker(long uid, int volume) {
            logger.d("RTC reportAudioVolumeOfSpeaker: uid=" + uid + ", volume=" + volume);
        }

        @Override
        public void onRemoteVideoStateChanged(long uid, int state) {
            logger.d("RTC onRemoteVideoStateChanged: uid=" + uid + ", state=" + state);
        }

        @Override
        public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY quality) {
            logger.d("RTC onOnceLastMileQuality: lastmileQuality=" + quality);
        }

        @Override
        public void reportRtcStats(RTCEngine.ReportRtcStats stats) {
            logger.d("RTC reportRtcStats: stats=" + stats);
        }
    };

    /**
     * 请求权限相关
     */
    private int unPermissionCount = 0; // 没允许的录音、相机权限总和，>0则不允许
    /**
     * Result of the latest check, read by the handler when MSG_PERMISSION_RESULT arrives.
     */
    private boolean hasPermission = false;

    /**
     * Counts the permissions still missing for the two codes passed and sends a result message at
     * once; each later grant lowers the count and sends another message. Example: 2 missing gives
     * 2, grants give 1 then 0, and the request goes out on the last message.
     */
    private void checkPermissions() {
        unPermissionCount = XesPermission.checkPermissionUnPerList(mContext,
                new PermissionCallback() {
                    @Override
                    public void onFinish() {
                        logger.d("onFinish");
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        logger.d("onDeny: permission=" + permission + ", position=" + position);
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        logger.d("onGuarantee: permission=" + permission + ", position=" + position);
                        // The count never drops below zero, so extra grant callbacks leave it at
                        // 0.
                        if (unPermissionCount > 0) {
                            unPermissionCount--;
                        }
                        hasPermission = unPermissionCount == 0;
                        logger.d("hasPermission=" + hasPermission);
                        if (hasPermission) {
                            // If the engine already exists, local capture is enabled again after
                            // the grant.
                            if (mWorkerThread != null && mWorkerThread.getRtcEngine() != null) {
                                mWorkerThread.getRtcEngine().enableLocalVideo(true);
                                mWorkerThread.getRtcEngine().enableLocalAudio(true);
                            }
                        }
                        mHandler.obtainMessage(MSG_PERMISSION_RESULT).sendToTarget();
                    }
                }, 201, 202).size();
        // Set from the synchronous count; grants that arrive later update it in onGuarantee.
        hasPermission = unPermissionCount == 0;
        logger.d("unPermissionCount=" + unPermissionCount);
        logger.d("hasPermission=" + hasPermission);

        mHandler.obtainMessage(MSG_PERMISSION_RESULT).sendToTarget();
    }

}

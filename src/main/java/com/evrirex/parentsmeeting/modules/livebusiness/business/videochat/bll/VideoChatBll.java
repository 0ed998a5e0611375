/*
 * Drives the student side of a live-class voice link-mic session: it reacts to the teacher's
 * topic, raise-hand, mode and on-mic notifications, keeps one IVideoChatView in the live layout,
 * and moves the student through raised-hand, accepted and on-mic states. Raising a hand posts a
 * request through VideoChatInteraction. The returned token then either joins an RTC channel
 * through CloudWorkerThreadPool, or starts a network-quality test whose result is sent back with a
 * mic request. Flags shared across callbacks (isFirstTopic, isFirstAccept, onMic, token,
 * isHasPermission) pick the path each notification takes, and view work is posted to the main
 * thread through LiveMainHandler. The constructor, initView, onLiveInit and the setters must run
 * before notifications arrive, and onDestroy runs last.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.bll;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.config.VideoChatConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity.RaiseHandRequestEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity.RaiseHandStatisticsEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity.StuStatusShowEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.factory.VideoChatViewFactory;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.http.VideoChatParser;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.log.VideoChatLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.mvp.IRaiseHandListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.mvp.IVideoChatView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.mvp.VideoChatAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.mvp.VideoChatInteraction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.pager.AgoraVideoChatPager;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.AudioRequest;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.agora.CloudWorkerThreadPool;
import com.evrirex.parentsmeeting.modules.livevideo.business.agora.MyEngineEventHandler;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoConfig;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageSend;
import com.evrirex.parentsmeeting.modules.livevideo.studyreport.business.StudyReportAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveActivityPermissionCallback;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.videochat.VideoChatEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 连麦
 */
public class VideoChatBll implements VideoChatAction, IRaiseHandListener {

    /**
     * 日志记录类
     */
    protected Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
    /**
     * 课程信息实例
     */
    private LiveGetInfo getInfo;
    /**
     * 上下文
     */
    private Activity activity;
    /**
     * 文件记录实例
     */
    private LogToFile mLogtf;
    /**
     * 直播视图操作实例
     */
    private LiveViewAction liveViewAction;
    /**
     * 连麦事件实例
     */
    private VideoChatEvent videoChatEvent;
    /**
     * 连麦交互实例
     */
    private VideoChatInteraction videoChatInteraction;
    /**
     * 连麦视图实例
     */
    private IVideoChatView videoChatView;
    /**
     * 上一个连麦视图，待移除
     */
    private IVideoChatView videoChatViewOld;
    /**
     * 连麦工厂实例
     */
    private VideoChatViewFactory viewFactory;
    /**
     * 是否有权限,伪权限申请。当系统权限没有给时，会从头走申请流程
     */
    private boolean isHasPermission = true;
    /**
     * 是否已提示过申请权限
     */
    private boolean permissionPrompt = false;
    /**
     * 埋点事件id
     */
    private String eventId = LiveVideoConfig.LIVE_LINK_MIRCO;
    /**
     * Tag passed to the LogToFile instance created in the constructor.
     */
    private String TAG = "VideoChatBll";
    /**
     * 相当于互动房间号
     */
    private String token = "";
    /**
     * 互动id
     */
    private String interactId;
    /**
     * 第一次话题
     */
    private boolean isFirstTopic = true;
    /**
     * 初始为true
     */
    private boolean isFirstAccept = true;
    /**
     * 是否有人在麦上
     */
    private boolean isStart;
    /**
     * 自己是否在麦上
     */
    private boolean onMic;
    /**
     * 连麦类别
     */
    private int linkType;
    /**
     * 是否显示结束弹窗
     */
    private boolean isShowEndToast;
    /**
     * 是否已举手
     */
    private boolean isHandup;
    private int raiseHandCount = 0;
    /**
     * Parsed result of the last successful hand-raise request; supplies the RTC token and the
     * apply and link counts that enableLastmileTest reports. It stays null until a request
     * succeeds.
     */
    private RaiseHandStatisticsEntity rhsEntity;
    /**
     * 老师是否开启举手
     */
    private boolean openhandsStatus;
    /**
     * 当前的权限申请回调，只有它会执行
     */
    RaiseHandPermissionFinish currentPermission;
    /**
     * 连麦来源
     */
    private String from;
    /**
     * 是否已开始渲染远端视频
     */
    private AtomicBoolean startRemote;
    /**
     * 日志埋点
     */
    private LiveAndBackDebug liveAndBackDebug;
    /**
     * 连麦工作线程池
     */
    private CloudWorkerThreadPool mWorkerThread;

    /**
     * startRemote is taken from videoChatEvent, so the flag that remote teacher video has replaced
     * the regular stream is read and cleared through the same object that stopRecord uses before
     * calling rePlay.
     */
    public VideoChatBll(Activity activity, VideoChatEvent videoChatEvent) {
        this.activity = activity;
        this.videoChatEvent = videoChatEvent;
        startRemote = videoChatEvent.getStartRemote();
        mLogtf = new LogToFile(activity, TAG);
    }

    /**
     * Required before any hand raise, cancel, RTC error or network-test completion, since each of
     * them calls into this interaction without a null check.
     */
    public void setVideoChatInteraction(VideoChatInteraction videoChatInteraction) {
        this.videoChatInteraction = videoChatInteraction;
    }

    /**
     * Every VideoChatLog call and RTC error report goes through this instance.
     */
    public void setLiveAndBackDebug(LiveAndBackDebug liveAndBackDebug) {
        this.liveAndBackDebug = liveAndBackDebug;
    }

    /**
     * The factory must exist before raisehand(true) runs, because that method builds the new view
     * with it whenever liveViewAction is set.
     */
    public void initView(LiveViewAction liveViewAction) {
        this.liveViewAction = liveViewAction;
        viewFactory = new VideoChatViewFactory();
    }

    /**
     * 初始化互动信息
     *
     * @param getInfo
     */
    public void onLiveInit(LiveGetInfo getInfo) {
        // getInfo is later read without a null check by raiseHand, which parses its id, and by the
        // remote-video callback, which compares teacher ids.
        this.getInfo = getInfo;
        getInfo.isAllowLinkMic();
    }

    /**
     * 老师点击连麦按钮，学生侧收到话题接口回调
     *
     * @param from
     * @param open                  true  开始连麦 ，false 结束连麦
     * @param interactId
     * @param mode
     * @param stuStatusShowEntities
     */
    @Override
    public void onMicTopic(String from, boolean open, String interactId, int mode, ArrayList<StuStatusShowEntity> stuStatusShowEntities) {
        // Only the first open topic builds the view. isFirstTopic is cleared at the end of every
        // call and set again only by onModeChange, so later opens are ignored until a mode change
        // re-arms it.
        this.from = from;
        if (open) {
            if (isFirstTopic) {
                isShowEndToast = false;
                logger.i("first topic open");
                raisehand(true, from, interactId, mode, "topic");
                if (videoChatView != null) {
                    videoChatView.updateUsers(mode, stuStatusShowEntities);
                    // Looks for the student's own entry and stops at the first one found. If the
                    // student is already on mic, raiseHand(true) fetches a token and joins the
                    // channel. Otherwise the student is marked accepted, which clears
                    // isFirstAccept so startMicro will not treat the next list as a first
                    // acceptance.
                    for (int i = 0; i < stuStatusShowEntities.size(); i++) {
                        StuStatusShowEntity stuStatusShowEntity = stuStatusShowEntities.get(i);
                        if (stuStatusShowEntity.isMe()) {
                            if (stuStatusShowEntity.isOnMic()) {
                                logger.i("first topic onmic");
                                raiseHand(true);
                            } else {
                                logger.i("first topic accept");
                                isFirstAccept = false;
                                videoChatView.raiseHand(4);
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            // A close is acted on only after an earlier topic call has cleared isFirstTopic.
            if (!isFirstTopic) {
                isFirstAccept = true;
                isStart = false;
                linkType = 0;
                // Leaving the RTC channel is needed only when this student is currently on mic.
                if (onMic) {
                    stopRecord();
                }
                // isShowEndToast makes the end state 7 appear at most once per session.
                // raisehand(true) resets it for the next session.
                if (videoChatView != null && !isShowEndToast) {
                    isShowEndToast = true;
                    videoChatView.raiseHand(7);
                }
                final String finalInteractId = interactId;
                // Removal is posted to the main thread, and the runnable reads videoChatView when
                // it runs, so it removes whichever view is current at that moment.
                LiveMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (liveViewAction != null && videoChatView != null) {
                            logger.i("topic remove view");
                            liveViewAction.removeView(videoChatView.getRootView());
                            VideoChatLog.sno17_1(liveAndBackDebug, finalInteractId);
                        }
                    }
                });
            }
        }
        isFirstTopic = false;
    }

    /**
     * Re-arms first-topic handling so that the next open topic rebuilds the view.
     */
    public void onModeChange(String from, String interactId, boolean mode) {
        isFirstTopic = true;
    }

    /**
     * 初始化连麦视图，放上下麦事件
     *
     * @param status
     * @param from
     * @param interactId
     * @param mode
     * @param source
     */
    @Override
    public void raisehand(final boolean status, final String from, String interactId, int mode, final String source) {
        // interactId and from are kept for later hand-raise requests and logs. openhandsStatus is
        // what RaiseHandPermissionFinish compares against when deciding whether a late permission
        // grant still applies.
        this.interactId = interactId;
        this.from = from;
        openhandsStatus = status;
        logger.i("interactId:" + interactId + "  status:" + status);
        if (status) {
            isShowEndToast = false;
            // 显示上麦的文字提示
            LiveMessageSend messageSend = ProxUtil.getProxUtil().get(activity, LiveMessageSend.class);
            if (messageSend != null) {
                messageSend.addMessage(BaseLiveMessagePager.SYSTEM_TIP_STATIC, 3, "老师开启了语音连麦");
            }
            // Clearing the token makes the next on-mic notification in startMicro fetch a fresh
            // one through raiseHand(true) before joining the channel.
            token = "";
            // 开始连麦埋点
            VideoChatLog.sno2_1(liveAndBackDebug, interactId, source);
            if (liveViewAction != null) {
                if (videoChatView != null) {
                    // The previous view is parked in videoChatViewOld and removed on the main
                    // thread, while the replacement below is created right away on the calling
                    // thread.
                    videoChatViewOld = videoChatView;
                    LiveMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (videoChatViewOld != null) {
                                liveViewAction.removeView(videoChatViewOld.getRootView());
                            }
                            videoChatViewOld = null;
                        }
                    });
                }
                // Each open builds a fresh view and registers this class as its listener, so
                // button clicks arrive in onClickLinstener.
                videoChatView = viewFactory.gnerateVideoChatView(activity, getInfo, liveViewAction, videoChatEvent);
                videoChatView.setRaiseHandListener(this);
            }
            // Removing before adding keeps the same root view from being added twice. Clearing the
            // render container drops any remote video surface left from an earlier session.
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoChatView == null) {
                        return;
                    }
                    // 移除连麦视图
                    liveViewAction.removeView(videoChatView.getRootView());
                    // 重新添加连麦视图
                    liveViewAction.addView(new LiveVideoLevel(13), videoChatView.getRootView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // 移除连麦渲染对象的父布局的所有view
                    ViewGroup view = (ViewGroup) liveViewAction.findViewById(R.id.rl_livebusiness_agora_content);
                    if (view != null) {
                        view.removeAllViews();
                    }
                }
            });
            // Runs synchronously and needs videoChatView to be non-null, which holds only after
            // initView has set liveViewAction.
            videoChatView.switchMode(mode);
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Constructing RaiseHandPermissionFinish makes it the current callback, so
                    // only this request's grant shows state 1. If the synchronous check finds
                    // nothing missing, isHasPermission is true and state 1 is shown directly
                    // below. Otherwise it waits for the grant.
                    checkPermissionUnPerList(new RaiseHandPermissionFinish(status, from, new Runnable() {
                        @Override
                        public void run() {
                            videoChatView.raiseHand(1);
                        }
                    }));
                    if (!isHasPermission) {
                        return;
                    }
                    logger.i("teacher open raise hand");
                    videoChatView.raiseHand(1);
                }
            });
        } else {
            // The teacher closing raise-hand resets the session flags the same way a closing topic
            // does.
            logger.i("teacher close raise hand");
            isStart = false;
            isFirstAccept = true;
            linkType = 0;
            if (onMic) {
                stopRecord();
            }
            if (videoChatView != null && !isShowEndToast) {
                isShowEndToast = true;
                videoChatView.raiseHand(7);
            }
            final String finalInteractId = interactId;
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (liveViewAction != null && videoChatView != null) {
                        logger.i("notice remove view");
                        liveViewAction.removeView(videoChatView.getRootView());
                        VideoChatLog.sno17_1(liveAndBackDebug, finalInteractId);
                    }
                }
            });
        }
    }

    @Override
    public void startMicro(String from, String interactId, int linkType, boolean
            onMic, boolean isOwnIn, boolean stopFlag, ArrayList<StuStatusShowEntity> stuStatusShowEntities) {
        // The linkType parameter is used throughout this method instead of the field that
        // switchMode sets. videoChatView must already exist, because updateUsers is called without
        // a null check.
        logger.i("linkType: " + linkType);
        videoChatView.updateUsers(linkType, stuStatusShowEntities);
        if (!stuStatusShowEntities.isEmpty()) {
            boolean isMine = false;
            // Any on-mic entry seen before the loop stops marks the session as started. When the
            // student's own entry is found for the first time, the accepted state 4 is shown and
            // the method returns, so going on mic is handled only by a later notification.
            for (int i = 0; i < stuStatusShowEntities.size(); i++) {
                if (stuStatusShowEntities.get(i).isOnMic()) {
                    isStart = true;
                }
                if (stuStatusShowEntities.get(i).isMe()) {
                    isMine = true;
                    if (isFirstAccept) {
                        logger.i("accept");
                        isFirstAccept = false;
                        videoChatView.raiseHand(4);
                        VideoChatLog.sno6_1(liveAndBackDebug, interactId);
                        return;
                    }
                    break;
                }
            }
            // The student is missing from the list but was on mic, so the teacher removed them.
            // The channel is left, and the quit is logged according to the link type.
            if (!isMine && this.onMic) {
                logger.i("onmic quit");
                stopRecord();
                isFirstAccept = true;
                if (videoChatView != null) {
                    videoChatView.raiseHand(6);
                }
                if (VideoChatConfig.MICRO_TYPE_GROUP == linkType) {
                    logger.i("linktype: 1  quit");
                    VideoChatLog.sno13_1(liveAndBackDebug, interactId);
                } else if (VideoChatConfig.MICRO_TYPE_ORDER == linkType) {
                    logger.i("linktype: 2  quit");
                    VideoChatLog.sno11_1(liveAndBackDebug, interactId);
                }
            } else if (!isMine && !isFirstAccept) {
                logger.i("accept quit");
                isFirstAccept = true;
                if (videoChatView != null) {
                    videoChatView.raiseHand(6);
                }
                VideoChatLog.sno13_1(liveAndBackDebug, interactId);
            } else if (onMic && !this.onMic) {
                if (VideoChatConfig.MICRO_TYPE_GROUP == linkType) {
                    logger.i("linktype: 1  onmic");
                    VideoChatLog.sno8_2(liveAndBackDebug, interactId);
                } else if (VideoChatConfig.MICRO_TYPE_ORDER == linkType) {
                    logger.i("linktype: 2  onmic");
                    if (isOwnIn) {
                        VideoChatLog.sno10_1(liveAndBackDebug, interactId);
                    } else {
                        VideoChatLog.sno8_1(liveAndBackDebug, interactId);
                    }
                }
                logger.i("token empty:" + token.isEmpty());
                if (token.isEmpty()) {
                    raiseHand(true);
                } else {
                    startMicro();
                }
            }
        } else {
            // An empty list means nobody is accepted. A stop with an active session is logged as
            // the session ending, and otherwise a student who was on mic or accepted is logged as
            // quitting.
            logger.i("no people accept");
            if (stopFlag && isStart) {
                isStart = false;
                VideoChatLog.sno15_1(liveAndBackDebug, interactId);
            } else if (this.onMic || !isFirstAccept) {
                VideoChatLog.sno13_1(liveAndBackDebug, interactId);
            }
            if (this.onMic) {
                logger.i("stop");
                isFirstAccept = true;
                stopRecord();
                // This path calls the view without a null check, so videoChatView must exist
                // whenever the student is on mic.
                videoChatView.raiseHand(6);
            } else if (!isFirstAccept) {
                logger.i("accept quit");
                isFirstAccept = true;
                if (videoChatView != null) {
                    videoChatView.raiseHand(6);
                }
            }
        }

    }

    @Override
    public void switchMode(String from, String interactId, int mode) {
        // Stores the mode in the linkType field and forwards it to the view, which must already
        // exist.
        this.linkType = mode;
        logger.i("switch mode");
        videoChatView.switchMode(linkType);
    }

    @Override
    public void raiseHandCount(int applicationCount, int applicationLimit) {
        logger.i("handNum: " + applicationCount + " linkNum: " + applicationLimit);
        // Passes the current application count and limit straight to the view, which must already
        // exist.
        videoChatView.updateRaiseNum(applicationCount, applicationLimit);
    }

    private void startMicro() {
        // Does nothing until permissions are granted and a view exists, so onMic stays false in
        // that case.
        if (isHasPermission) {
            if (videoChatView != null) {
                AudioRequest audioRequest = ProxUtil.getProxUtil().get(activity, AudioRequest.class);
                if (audioRequest != null) {
                    audioRequest.request(null);
                }
                videoChatView.raiseHand(5);
                onMic = true;
                // A pool already created by enableLastmileTest with the same response token is
                // reused, unless its onQuit has already cleared the reference.
                if (mWorkerThread == null) {
                    mWorkerThread = new CloudWorkerThreadPool(activity.getApplicationContext(), token);
                }
                mWorkerThread.eventHandler().addEventHandler(rtcEngineEventListener);
                // The engine callback unmutes local audio once the engine exists. If creation
                // yields null, it reports an init error together with the token.
                mWorkerThread.setOnEngineCreate(new CloudWorkerThreadPool.OnEngineCreate() {
                    @Override
                    public void onEngineCreate(RTCEngine rtcEngine, String wholeToken) {
                        if (rtcEngine != null) {
                            rtcEngine.muteLocalAudio(false);
                        } else {
                            Map<String, String> params = new HashMap<>();
                            params.put("rtc", "init error");
                            params.put("rtcToken", token);
                            liveAndBackDebug.umsAgentDebugSys(eventId, params);
                        }
                    }
                });
                // The pool is started first, then configured, then joined to the channel.
                mWorkerThread.start();
                mWorkerThread.configEngine(1, 0);
                mWorkerThread.joinChannel(new CloudWorkerThreadPool.OnJoinChannel() {
                    @Override
                    public void onJoinChannel(int channel) {
                        logger.i("channel: " + channel);
                    }
                });
            }
        }
    }

    /**
     * 停止连麦
     */
    private void stopRecord() {
        // All teardown is gated on a view existing. Without one, onMic and the worker pool are
        // left as they are.
        if (videoChatView != null) {
            videoChatView.stopRecord();
            onMic = false;

            if (mWorkerThread != null) {
                mWorkerThread.leaveChannel();
                mWorkerThread.eventHandler().removeEventHandler(rtcEngineEventListener);
                mWorkerThread.exit();
                // If teacher video had replaced the regular stream, the flag is cleared and the
                // stream is resumed through videoChatEvent.
                if (startRemote.get()) {
                    startRemote.set(false);
                    videoChatEvent.rePlay(false);
                }
            }
            // Dropping the pool makes the next startMicro or enableLastmileTest create a new one.
            mWorkerThread = null;
            AudioRequest audioRequest = ProxUtil.getProxUtil().get(activity, AudioRequest.class);
            if (audioRequest != null) {
                audioRequest.release();
            }
        }
    }

    /**
     * RTC engine callbacks. Join, offline and first-video events are forwarded to the activity's
     * StudyReportAction when one is registered.
     */
    private RTCEngine.IRtcEngineEventListener rtcEngineEventListener = new RTCEngine.IRtcEngineEventListener() {
        @Override
        public void localUserJoindWithUid(long localUid) {
            logger.i("localUser uid:" + localUid);
        }

        @Override
        public void remoteUserJoinWitnUid(long remoteUi) {
            StudyReportAction studyReportAction = ProxUtil.getProxUtil().get(activity, StudyReportAction.class);
            if (studyReportAction != null) {
                studyReportAction.onUserJoined(remoteUi, 0);
            }
        }

        @Override
        public void didOfflineOfUid(long l) {
            mLogtf.d("onUserOffline:uid=" + l);
            StudyReportAction studyReportAction = ProxUtil.getProxUtil().get(activity, StudyReportAction.class);
            if (studyReportAction != null) {
                studyReportAction.onUserOffline(l, 0);
            }
        }

        @Override
        public void connectionChangedToState(RTCConnectionStateType rtcConnectionStateType, String s) {

        }

        @Override
        public void remotefirstVideoRecvWithUid(long remoteUid) {
            mLogtf.d("onFirstRemoteVideoDecoded:uid=" + remoteUid);
            // The uid is compared as a decimal string with the main teacher and teacher ids, so
            // only teacher video is rendered. The flag is set before stopPlay, so stopRecord knows
            // to resume the stream later.
            if (("" + remoteUid).equals(getInfo.getMainTeacherId()) || ("" + remoteUid).equals(getInfo.getTeacherId())) {
                startRemote.set(true);
                videoChatEvent.stopPlay();
                doRenderRemoteUi(remoteUid);
                StudyReportAction studyReportAction = ProxUtil.getProxUtil().get(activity, StudyReportAction.class);
                if (studyReportAction != null) {
                    studyReportAction.onFirstRemoteVideoDecoded(remoteUid);
                }
            }
        }

        @Override
        public void remotefirstAudioRecvWithUid(long remoteAudioUid) {
            mLogtf.d("remotefirstAudioRecvWithUid:uid=" + remoteAudioUid);
        }

        @Override
        public void didOccurError(RTCEngine.RTCEngineErrorCode errorCode) {
            mLogtf.d("onError:err=" + errorCode);
            // The token doubles as the channel name in this report, and the interaction is then
            // told about the failure for the current source.
            StableLogHashMap logHashMap = new StableLogHashMap("AGEventHandlerError");
            logHashMap.put("channel_name", token);
            logHashMap.put("err", "" + errorCode);
            liveAndBackDebug.umsAgentDebugSys(eventId, logHashMap.getData());
            BigLiveToast.showToast("进入聊天房间失败");
            videoChatInteraction.onMicError(from);
        }

        @Override
        public void reportAudioVolumeOfSpeaker(long uid, int volume) {
            logger.i("uid: " + uid + " volume: " + volume);
            // Volume updates are shown only by the AgoraVideoChatPager view type.
            if (videoChatView instanceof AgoraVideoChatPager) {
                ((AgoraVideoChatPager) videoChatView).updataVolume(uid, volume);
            }
        }

        @Override
        public void didVideoMuted(long l, boolean b) {

        }

        @Override
        public void didAudioMuted(long l, boolean b) {

        }

        @Override
        public void reportRtcStats(RTCEngine.ReportRtcStats reportRtcStats) {

        }

        @Override
        public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY rtc_lastmile_quality) {

        }

        @Override
        public void onRemoteVideoStateChanged(long l, int i) {

        }


    };

    /**
     * Rendering is posted to the main thread, so by the time it runs the activity may be finishing
     * or stopRecord may have dropped the pool. Both cases skip rendering.
     */
    private void doRenderRemoteUi(long uid) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (mWorkerThread == null) {
                    return;
                }
                // Create render view by RtcEngine
                ViewGroup view = (ViewGroup) liveViewAction.findViewById(R.id.rl_livebusiness_agora_content);
                // Old surfaces are cleared before a new full-size SurfaceView is attached. Z-order
                // is set on top so it draws above other surfaces.
                view.removeAllViews();
                SurfaceView surfaceView = mWorkerThread.getRtcEngine().createRendererView();
                surfaceView.setZOrderOnTop(true);
                surfaceView.setZOrderMediaOverlay(true);
                // Setup remote video to render
                mWorkerThread.getRtcEngine().setupRemoteVideo(surfaceView, uid);
                view.addView(surfaceView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    @Override
    public void onClickLinstener(boolean isCancle) {
        // Cancelling clears isHandup, so a network test still running will not send a mic request
        // when it quits.
        if (isCancle) {
            logger.i("cancel hand");
            VideoChatLog.sno4_1(liveAndBackDebug, interactId);
            isHandup = false;
            videoChatInteraction.giveupMicro(from);
            videoChatView.raiseHand(3);
        } else {
            logger.i("raise hand");
            // While permissions are missing, the first click posts one permission check whose
            // grant raises the hand, and the button is re-enabled meanwhile. permissionPrompt
            // limits this to one prompt, and later clicks only show state -1.
            if (!isHasPermission) {
                if (!permissionPrompt) {
                    LiveMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            permissionPrompt = true;
                            checkPermissionUnPerList(new RaiseHandPermissionFinish(openhandsStatus, from, new Runnable() {
                                @Override
                                public void run() {
                                    VideoChatLog.sno3_1(liveAndBackDebug, interactId);
                                    raiseHand(false);
                                }
                            }));
                            ((AgoraVideoChatPager) videoChatView).setRaiseButtonEnable(true);
                        }
                    });
                } else {
                    if (videoChatView != null) {
                        videoChatView.raiseHand(-1);
                    }
                }
            } else {
                // With permissions in place the hand is raised at once without joining the
                // channel.
                VideoChatLog.sno3_1(liveAndBackDebug, interactId);
                raiseHand(false);
            }
        }
    }

    private void raiseHand(final boolean linkMic) {
        // classId falls back to 0 when the course id is not numeric. For example, "123" gives 123
        // and "abc" gives 0. The live id, by contrast, is parsed with no fallback.
        int classId = 0;
        if (getInfo != null) {
            LiveGetInfo.StudentLiveInfoEntity entity = getInfo.getStudentLiveInfo();
            if (entity != null) {
                try {
                    classId = Integer.valueOf(entity.getCourseId());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        RaiseHandRequestEntity requestEntity = new RaiseHandRequestEntity(interactId, Integer.parseInt(getInfo.getId()), getInfo.getLiveType(), getInfo.getPsId(), classId);
        // The start time gives the request latency reported on success.
        final long requestTime = System.currentTimeMillis();
        videoChatInteraction.chatHandAdd(requestEntity, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                logger.i("hand success");
                VideoChatLog.sno3_2(liveAndBackDebug, interactId, System.currentTimeMillis() - requestTime + "");
                final VideoChatParser videoChatParser = new VideoChatParser();
                rhsEntity = videoChatParser.raiseHandStatisticsParser(responseEntity);
                // The token from the response is what startMicro and the network test use.
                token = rhsEntity.getToken();
                // linkMic true means the server already placed the student on mic, so the channel
                // is joined. Otherwise the hand is marked raised, state 2 is shown, and a network
                // test runs before the mic request.
                if (linkMic) {
                    startMicro();
                } else {
                    if (videoChatView != null) {
                        isHandup = true;
                        videoChatView.raiseHand(2);
                        enableLastmileTest();
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Both failure and error responses show state 8 and leave the token unchanged.
                if (videoChatView != null) {
                    videoChatView.raiseHand(8);
                }
            }


            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (videoChatView != null) {
                    videoChatView.raiseHand(8);
                }
            }
        });
    }

    private void enableLastmileTest() {
        // Creates the pool lazily with the response token, and startMicro can reuse it.
        if (mWorkerThread == null) {
            mWorkerThread = new CloudWorkerThreadPool(activity.getApplicationContext(), rhsEntity.getToken());
        }
        mWorkerThread.enableLastmileTest(new MyEngineEventHandler.OnLastmileQuality() {
            private int quality;

            @Override
            public void onLastmileQuality(int quality) {
                // Only the first quality result matters, because the test is disabled as soon as
                // it arrives. The value is kept in this handler for onQuit.
                this.quality = quality;
                if (mWorkerThread != null) {
                    mWorkerThread.disableLastmileTest();
                }
                logger.i("network quality:" + quality);
            }

            @Override
            public void onQuit() {
                logger.i("applyNum:" + rhsEntity.getApplyNum() + "linknum: " + rhsEntity.getLinkNum() + "network quality:" + quality);
                // Dropping the pool reference here makes a later startMicro build a new one. The
                // mic request goes out only if the hand is still raised.
                mWorkerThread = null;
                if (isHandup) {
                    videoChatInteraction.requestMicro(rhsEntity.getApplyNum(), rhsEntity.getLinkNum(), quality, from);
                }
            }
        });
    }

    /**
     * 检查权限
     *
     * @param onPermissionFinish
     */
    private void checkPermissionUnPerList(final OnPermissionFinish onPermissionFinish) {
        // Collects the permissions that are not yet granted. Each onGuarantee removes one entry,
        // whichever permission it names, and the callback runs once the list is empty.
        final List<String> unList = new ArrayList<>();
        unList.addAll(XesPermission.checkPermissionUnPerListString(activity, new LiveActivityPermissionCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {
                if (unList.size() > 0) {
                    unList.remove(0);
                }
                if (unList.isEmpty()) {
                    isHasPermission = true;
                    onPermissionFinish.onFinish();
                }
            }
        }, 201, 202));
        // Set from the synchronous result, so callers can read isHasPermission right after this
        // call returns.
        isHasPermission = unList.isEmpty();
    }

    public void onDestroy() {
        // Cleanup runs only when a view exists. stopRecord runs while videoChatView is still set,
        // because it does nothing otherwise.
        if (videoChatView != null) {
            liveViewAction.removeView(videoChatView.getRootView());
            stopRecord();
            videoChatView = null;
            mWorkerThread = null;
        }
    }

    /**
     * Completion callback for a permission request, bound to the teacher state and source that
     * were current when it was made.
     */
    private class RaiseHandPermissionFinish implements OnPermissionFinish {

        boolean status;
        String from;
        Runnable runnable;

        public RaiseHandPermissionFinish(boolean status, String from, Runnable runnable) {
            this.status = status;
            this.from = from;
            this.runnable = runnable;
            // Registering as current makes every earlier pending instance stale.
            currentPermission = this;
        }

        @Override
        public void onFinish() {
            // Skips the action if the teacher has toggled raise-hand, the source has changed, or a
            // newer request exists. For example, one created with status true is ignored if the
            // teacher closes raise-hand before the grant. from must be non-null here.
            if (status != openhandsStatus || !from.equals(VideoChatBll.this.from) || currentPermission != this) {
                return;
            }
            runnable.run();
        }
    }

    /**
     * Single-method callback that checkPermissionUnPerList invokes once every missing permission
     * has been granted.
     */
    interface OnPermissionFinish {
        void onFinish();
    }
}

/*
 * Switches a live class between an RTC sub-channel and the RTMP player according to the class
 * mode. setLiveGetInfo must run first, because setmRtcEngine, onMode and the callbacks read
 * liveGetInfo and mMode. setmRtcEngine turns RTC on only when property 101 "isUseRTC" is "1", then
 * fetches a token and registers the engine listener. When the local user joins in "in-class" mode,
 * startRtcPlayer opens and joins an RTCChannel; when the main teacher's uid joins it, a
 * main-thread runnable stops RTMP and adds a renderer SurfaceView to the container. The flags
 * rtcOpenSuccess, rtcPlaylerInited and receveClassEnd are shared between the channel callbacks and
 * those runnables, and they decide which success or failure notices reach liveVideoAction.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.core;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.utils.TextUtils;
import com.midatec.omni.RTCChannel;
import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.loadingcontroller.BigLiveVideoStateListener;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.VideoRateBll;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll.MainClassAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCControler;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.videochat.business.VPlayerListenerReg;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BasePlayerFragment;

public class GroupSpeechVideo {

    /**
     * Current class mode, first taken from liveGetInfo and then replaced in onMode; it is compared
     * against "in-class" and "in-training".
     */
    String mMode;
    private Context context;
    private LogToFile mLogtf;
    private LiveGetInfo liveGetInfo;
    /**
     * Main teacher id parsed to an int; isTargetUser compares remote uids against it, so only that
     * user's stream is rendered.
     */
    private int teacherid;
    private LiveViewAction liveViewAction;
    private BigLiveVideoStateListener liveVideoAction;
    private RelativeLayout mPlayerContainer;

    /**
     * lastNetToastTime holds the time of the last network tip, and reportRtcStats ignores stats
     * for five minutes after it.
     */
    private long lastCpuToastTime = 0, lastNetToastTime = 0;
    /**
     * netWarningCount counts consecutive stats reports with high packet loss and goes back to 0
     * after any normal report.
     */
    private long cpuWarningCount = 0, netWarningCount = 0;
    /**
     * Channel currently in use. startRtcPlayer replaces it and stopRtcPlayer sets it to null.
     */
    private RTCChannel mSubChannel;
    /**
     * rtcOpenSuccess becomes true on the teacher's first video frame, and rtcPlaylerInited becomes
     * true once a renderer view is in the container; most channel callbacks act only while
     * rtcPlaylerInited is set.
     */
    private boolean mRtcAvailable, rtcOpenSuccess = false, rtcPlaylerInited;
    private String mToken;
    SurfaceView surfaceView;
    /**
     * Uid of the teacher whose stream is rendered, used for volume and muting.
     */
    private long currentStreamId;
    /**
     * Set by classEnd so that a later remote video state of 4 no longer raises a network failure;
     * cleared when RTC starts or opens.
     */
    private boolean receveClassEnd;

    public GroupSpeechVideo(Context context) {
        this.context = context;
        mLogtf = new LogToFile(context, "GroupSpeechVideo");
    }

    public void setLiveGetInfo(LiveGetInfo getInfo) {
        this.liveGetInfo = getInfo;
        // Integer.parseInt throws NumberFormatException when the main teacher id is not a decimal
        // integer.
        teacherid = Integer.parseInt(liveGetInfo.getMainTeacherId());
        mLogtf.d("setLiveGetInfo:teacherid=" + teacherid);
        mMode = liveGetInfo.getMode();
    }

    public void setLiveVideoAction(BigLiveVideoStateListener action) {
        liveVideoAction = action;
    }

    public void setLiveViewAction(LiveViewAction viewAction) {
        liveViewAction = viewAction;
        // Renderer views are added to and removed from this container.
        mPlayerContainer = (RelativeLayout) viewAction.findViewById(R.id.rl_livebusiness_rtc_video_container);
    }

    public void setmRtcEngine(RTCEngine mRtcEngine) {
        String useRTCStr = liveGetInfo.getProperties(101, "isUseRTC");
        // Only the exact string "1" enables RTC; any other value leaves mRtcAvailable false, and
        // then the listener is not registered and onMode does not switch players.
        mRtcAvailable = !TextUtils.isEmpty(useRTCStr) && "1".equals(useRTCStr);
        mLogtf.d("====>setmRtcEngine:useRTCStr=" + useRTCStr + ":" + mRtcAvailable);
        if (mRtcAvailable) {
            MainClassAction mainClassAction = ProxUtil.getProxUtil().get(context, MainClassAction.class);
            if (mainClassAction != null) {
                // If MainClassAction cannot be found, mToken stays unset and startRtcPlayer
                // returns without opening a channel.
                mToken = mainClassAction.getTokenInPlan();
                mLogtf.d("====>setmRtcEngine:token=" + mToken);
            }
            // With the listener registered, a later local join in "in-class" mode starts the RTC
            // player.
            RTCControler.getInstance(context).addRtcEngineEventListener(rtcEngineEventListener);
        }
    }

    public void onMode(final String mode, boolean isPlay) {
        // Acts only when the mode really changes. mMode must already be set by setLiveGetInfo,
        // because it is dereferenced here.
        if (!mMode.equals(mode)) {
            mMode = mode;
            if (mRtcAvailable) {
                // The switch is posted to the main thread because it adds and removes views.
                // "in-training" goes to RTMP; every other mode, such as "in-class", goes to RTC.
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("in-training".equals(mode)) {
                            intoTrainTeacher();
                        } else {
                            intoMainTeacher();
                        }
                    }
                });
            }

        }
    }


    /**
     * Engine-level listener. Only the local-join and stats callbacks do anything.
     */
    private RTCEngine.IRtcEngineEventListener rtcEngineEventListener = new RTCEngine.IRtcEngineEventListener() {
        @Override
        public void didOccurError(RTCEngine.RTCEngineErrorCode errorCode) {

        }

        @Override
        public void connectionChangedToState(RTCConnectionStateType type, String reason) {

        }

        @Override
        public void localUserJoindWithUid(long uid) {
            mLogtf.d("IRtcEngineEventListener_localUserJoindWithUid:uid=" + uid);
            // The mode is read from liveGetInfo at callback time, so a join outside "in-class"
            // opens no channel.
            if ("in-class".equals(liveGetInfo.getMode())) {
                startRtcPlayer();
            }
        }

        @Override
        public void didOfflineOfUid(long uid) {

        }

        @Override
        public void onRemoteVideoStateChanged(long uid, int remoteState) {

        }

        @Override
        public void remoteUserJoinWitnUid(long uid) {

        }

        @Override
        public void remotefirstVideoRecvWithUid(long uid) {

        }

        @Override
        public void remotefirstAudioRecvWithUid(long uid) {

        }

        @Override
        public void didAudioMuted(long uid, boolean muted) {

        }

        @Override
        public void didVideoMuted(long uid, boolean muted) {

        }

        @Override
        public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY quality) {

        }

        @Override
        public void reportAudioVolumeOfSpeaker(long uid, int mixVolume) {

        }

        @Override
        public void reportRtcStats(RTCEngine.ReportRtcStats reportRtcStats) {
            // Throttle: once a tip has been shown, no loss checks run for 5 × 60 × 1000 = 300000
            // ms.
            if (System.currentTimeMillis() - lastNetToastTime > 5 * 60 * 1000) {
                // Loss counts as high when the rate is above 0.4 by more than 0.0001. Example:
                // five reports in a row at 0.5 bring the count to 5, so the tip is shown, the
                // timestamp is set and the count is reset; a single report at 0.3 in between
                // resets the count to 0.
                if (reportRtcStats.rxPacketsLostRate - 0.4f > 0.0001f) {
                    netWarningCount++;
                    if (netWarningCount >= 5) {
                        lastNetToastTime = System.currentTimeMillis();
                        VideoRateBll videoRateBll = ProxUtil.getProxUtil().get(context, VideoRateBll.class);
                        if (videoRateBll != null) {
                            videoRateBll.showTips();
                        }
                        netWarningCount = 0;
                    }
                } else {
                    netWarningCount = 0;
                }
            }
        }
    };

    /**
     * Applies volume to the RTC stream only when RTC is enabled, the renderer exists, the mode is
     * "in-class" and a channel is open; otherwise it returns false and changes nothing. The louder
     * channel is scaled to 0–100 and clamped. Example: left 0.3 and right 1.2 give 120, which is
     * clamped to 100.
     */
    public boolean setVolume(float left, float right) {
        boolean volume = false;
        if (liveGetInfo != null && mRtcAvailable) {
            if (rtcPlaylerInited && "in-class".equals(liveGetInfo.getMode())) {
                if (mSubChannel != null) {
                    int volume1 = (int) (Math.max(left, right) * 100);
                    volume1 = Math.min(volume1, 100);
                    volume1 = Math.max(0, volume1);
                    mSubChannel.setRemoteVolume(currentStreamId, volume1);
                    mLogtf.d("setVolume currentStreamId=" + currentStreamId + ":volum=" + volume1 + ":left=" + left + ":right=" + right);
                    volume = true;
                }
            }
        }
        mLogtf.d("setVolume currentStreamId=" + currentStreamId + ":left=" + left + ":right=" + right + ":result=" + volume);
        return volume;
    }

    /**
     * 进入正課
     */
    private void intoMainTeacher() {
        // Registers the listener again because intoTrainTeacher removed it, then starts RTC
        // straight away instead of waiting for a join event.
        RTCControler.getInstance(context).addRtcEngineEventListener(rtcEngineEventListener);
        mLogtf.d("intoMainTeacher");
        startRtcPlayer();
    }

    /**
     * 进入练习
     */
    private void intoTrainTeacher() {
        mLogtf.d("intoTrainTeacher:" + rtcPlaylerInited);
        // Returns to RTMP. It shows the refresh button and the RTC background, and unregisters the
        // engine listener so a local join cannot restart RTC during training. Then it leaves the
        // channel and starts RTMP.
        liveVideoAction.proxyRtmpPlayerState(false);
        setRefreshBtnVisible(View.VISIBLE);
        liveVideoAction.setRtcFirstBackgroundVisible(View.VISIBLE);
        RTCControler.getInstance(context).removeRtcEngineEventListener(rtcEngineEventListener);
        stopRtcPlayer();
        startRtmpPlayer(true);
    }

    /**
     * 播放視頻流
     *
     * @param withView
     */
    private void startRtmpPlayer(boolean withView) {
        mLogtf.d("startRtmpPlayer:" + withView);
        // Both collaborators are looked up for this context through ProxUtil, and any that is
        // missing is skipped.
        VideoRateBll videoRateBll = ProxUtil.getProxUtil().get(context, VideoRateBll.class);
        if (videoRateBll != null) {
            videoRateBll.setFilter(true);
        }
        VPlayerListenerReg vPlayerListenerReg = ProxUtil.getProxUtil().get(context, VPlayerListenerReg.class);
        if (vPlayerListenerReg != null) {
            vPlayerListenerReg.playVideoWithViewVisible();
        }
    }


    /**
     * 关闭視頻流
     */
    private void stopRtmpPlayer() {
        mLogtf.d("stopRtmpPlayer:");
        // Mirrors startRtmpPlayer by turning the filter off and releasing the player along with
        // its view.
        VideoRateBll videoRateBll = ProxUtil.getProxUtil().get(context, VideoRateBll.class);
        if (videoRateBll != null) {
            videoRateBll.setFilter(false);
        }
        VPlayerListenerReg vPlayerListenerReg = ProxUtil.getProxUtil().get(context,
                VPlayerListenerReg.class);
        if (vPlayerListenerReg != null) {
            vPlayerListenerReg.releaseWithViewGone();
        }
    }

    private void startRtcPlayer() {
        mLogtf.d("startRtcPlayer:");
        // Without an engine or a token nothing happens, and the flags keep their current values.
        if (getRtcEngine() == null || TextUtils.isEmpty(mToken)) {
            return;
        }
        // The flags are reset so that callbacks from the old channel state cannot count as success
        // for the new channel.
        rtcOpenSuccess = false;
        rtcPlaylerInited = false;
        receveClassEnd = false;
        // The previous channel is left and its view removed before the replacement, so an old
        // renderer does not stay in the container.
        if (mSubChannel != null) {
            if (surfaceView != null) {
                mPlayerContainer.removeView(surfaceView);
                surfaceView = null;
            }
            mSubChannel.leaveChannel();
        }
        mSubChannel = new RTCChannel(getRtcEngine());
        // The init result is only logged; joining goes ahead whatever it returns.
        int subResult = mSubChannel.initWithToken(mToken);
        mLogtf.d("startRtcPlayer:" + subResult);
        mSubChannel.setEventListener(new RTCChannel.IRTCChannelEventListener() {

            @Override
            public void localUserJoinedWithUid(String cid, long uid) {
                super.localUserJoinedWithUid(cid, uid);
                mLogtf.d("channel:localUserJoinedWithUid:channelId=" + cid + ",uid=" + uid);
            }

            /**
             * 远端用户加入
             * @param channelId 频道ID
             * @param uid
             */
            @Override
            public void remoteUserJoinWithUid(String channelId, final long uid) {
                mLogtf.d("channel:remoteUserJoinWithUid:channelId=" + channelId + ",uid=" + uid);
                if (isTargetUser(uid)) {
                    // The work is posted to the main thread for view changes. mSubChannel is
                    // checked again because stopRtcPlayer may have cleared it before the runnable
                    // runs.
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mSubChannel == null) {
                                return;
                            }
                            // RTC takes over here: the refresh button is hidden, the background
                            // stays up until the first frame arrives, and RTMP is stopped.
                            liveVideoAction.proxyRtmpPlayerState(true);
                            setRefreshBtnVisible(View.GONE);
                            liveVideoAction.setRtcFirstBackgroundVisible(View.VISIBLE);
                            stopRtmpPlayer();
                            if (surfaceView != null) {
                                mPlayerContainer.removeView(surfaceView);
                            }
                            // If no renderer view can be created, a failure is reported and
                            // rtcPlaylerInited stays false, so the later gated callbacks stay
                            // silent.
                            surfaceView = mSubChannel.createRendererView();
                            if (surfaceView != null) {
                                rtcPlaylerInited = true;
                                mPlayerContainer.addView(surfaceView);
                                surfaceView.setZOrderOnTop(false);
                                currentStreamId = uid;
                                mSubChannel.setupRemoteVideo(surfaceView, uid);
                                mSubChannel.setRemoteRenderMode(uid, RTCEngine.RTCVideoRenderMode.RTCVideoRenderModeFit);
                                getRtcEngine().setRemoteMirror(false);
                                // The starting remote volume copies the RTMP player's left volume,
                                // which is clamped to 0–1 and then multiplied by 100. Example: 0.5
                                // becomes 50.
                                mSubChannel.setRemoteVolume(uid, (int) (getRtmpPlayerVolume() * 100));
                            } else {
                                liveVideoAction.rtcPlayerOnFail("视频播放失败");
                            }
                        }
                    });
                }
            }

            @Override
            public void remotefirstVideoRecvWithUid(String channelId, long uid) {
                mLogtf.d("channel:remotefirstVideoRecvWithUid:channelId=" + channelId + ",uid=" + uid);
                if (isTargetUser(uid)) {
                    // The teacher's first video frame marks the stream as opened.
                    rtcOpenSuccess();
                }
            }

            @Override
            public void remotefirstAudioRecvWithUid(String channelId, long uid) {
                mLogtf.d("channel:remotefirstAudioRecvWithUid:channelId=" + channelId + ",uid=" + uid);
            }

            @Override
            public void onRemoteVideoStateChanged(String cid, final long uid, final int state) {
                super.onRemoteVideoStateChanged(cid, uid, state);
                mLogtf.d("channel:onRemoteVideoStateChanged:" + state + ":uid=" + uid);
                if (isTargetUser(uid)) {
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Once a renderer exists, state 1 hides the background and reports
                            // success, and state 4 reports a network failure unless classEnd has
                            // already been received.
                            if (rtcPlaylerInited) {
                                if (1 == state) {
                                    liveVideoAction.setRtcFirstBackgroundVisible(View.GONE);
                                    liveVideoAction.rtcPlayerOpenSuccess();
                                } else if (state == 4 && !receveClassEnd) {
                                    liveVideoAction.rtcPlayerOnFail("网络异常，请检查网络后重试");
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void connectionChangedToState(String cid, final RTCConnectionStateType state, String info) {
                super.connectionChangedToState(cid, state, info);
                mLogtf.d("channel:connectionChangedToState:" + state);
                // This callback reacts to any uid. Connected re-reports success only if a first
                // frame arrived earlier; Disconnected or Failed reports a failure.
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rtcPlaylerInited) {
                            if (RTCConnectionStateType.RTCConnectionStateTypeConnected.equals(state)) {
                                if (rtcOpenSuccess) {
                                    liveVideoAction.setRtcFirstBackgroundVisible(View.GONE);
                                    liveVideoAction.rtcPlayerOpenSuccess();
                                }
                            } else if (RTCConnectionStateType.RTCConnectionStateTypeDisconnected.equals(state) || RTCConnectionStateType.RTCConnectionStateTypeFailed.equals(state)) {
                                liveVideoAction.rtcPlayerOnFail("视频播放失败[网络异常]");
                            }
                        }
                    }
                });
            }

            @Override
            public void didOfflineOfUid(String channelId, long uid) {
                super.didOfflineOfUid(channelId, uid);
                mLogtf.d("channel:didOfflineOfUid:channelId=" + channelId + ",uid=" + uid);
                if (isTargetUser(uid)) {
                    // The teacher's departure is reported only while a renderer is showing.
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (rtcPlaylerInited) {
                                liveVideoAction.rtcPlayerTeacherQuit();
                            }
                        }
                    });
                }
            }

            @Override
            public void didOccurError(String cid, RTCEngine.RTCEngineErrorCode errorCode) {
                mLogtf.d("channel:didOccurError:channelId=" + cid + ",code=" + errorCode);
                super.didOccurError(cid, errorCode);
            }
        });
        // The listener is attached before joining, so callbacks raised by the join find it in
        // place.
        mSubChannel.joinChannel();
    }

    /**
     * 画面打开成功
     */
    private void rtcOpenSuccess() {
        // Runs on the main thread. It clears receveClassEnd so that state-4 failures are reported
        // again for this stream.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                receveClassEnd = false;
                rtcOpenSuccess = true;
                liveVideoAction.setRtcFirstBackgroundVisible(View.GONE);
                liveVideoAction.rtcPlayerOpenSuccess();
            }
        });
    }

    /**
     * 设置刷新按钮可见性
     *
     * @param visibility
     */
    private void setRefreshBtnVisible(int visibility) {
        // If the refresh button is not in the layout, the visibility change is skipped.
        View view = liveViewAction.findViewById(R.id.live_business_iv_sw_flow);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 是否主教师
     */
    private boolean isTargetUser(long teacherid) {
        boolean isAtUser = false;
        // The parameter shadows the field. The uid passed in is compared with the stored main
        // teacher id.
        isAtUser = (this.teacherid == teacherid);
        mLogtf.d("isTargetUser:uid=" + teacherid + ":" + this.teacherid);
        return isAtUser;
    }


    /**
     * 关闭視頻流
     */
    private void stopRtcPlayer() {
        mLogtf.d("stopRtcPlayer:");
        rtcOpenSuccess = false;
        // Tears down the renderer when one was created. A channel that joined but never showed the
        // teacher is left here as well.
        if (rtcPlaylerInited) {
            rtcPlaylerInited = false;
            mPlayerContainer.removeView(surfaceView);
            // The teacher's remote video and audio are muted on the engine before the channel is
            // left.
            getRtcEngine().muteRemoteVideo(currentStreamId, true);
            getRtcEngine().muteRemoteAudio(currentStreamId, true);
            mSubChannel.leaveChannel();
            mSubChannel = null;
        } else if (mSubChannel != null) {
            mSubChannel.leaveChannel();
            mSubChannel = null;
        }
    }

    private RTCEngine getRtcEngine() {
        // The engine is looked up from RTCControler on every call, so it is never cached here.
        return RTCControler.getInstance(context).getRTCEngine();
    }

    private float getRtmpPlayerVolume() {
        float leftVolume = 0f;
        BasePlayerFragment fragment = ProxUtil.getProxUtil().get(context, BasePlayerFragment.class);
        // The left volume is clamped to 0–1. Because !(x > 0) is also true for NaN, NaN becomes 0
        // as negatives do. Examples: -0.2 gives 0 and 1.5 gives 1.
        leftVolume = fragment.getLeftVolume();
        if (!(leftVolume > 0)) {
            leftVolume = 0;
        }
        if (leftVolume > 1f) {
            leftVolume = 1f;
        }
        return leftVolume;
    }


    public void classEnd() {
        // Marks the class end on the main thread so it is ordered with the channel runnables. The
        // teacher-quit notice is sent only in "in-class" mode with a renderer showing.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                receveClassEnd = true;
                if (mRtcAvailable && ("in-class".equals(liveGetInfo.getMode()))) {
                    if (rtcPlaylerInited) {
                        liveVideoAction.rtcPlayerTeacherQuit();
                    }
                }
            }
        });
    }

}

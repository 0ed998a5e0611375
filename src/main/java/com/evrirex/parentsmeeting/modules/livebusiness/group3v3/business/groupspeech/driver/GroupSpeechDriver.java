/*
 * Connects the live classroom to the group-speech logic in GroupSpeechBll, reached through the
 * GroupSpeechAction field. onLiveInited creates that bll once, publishes it through ProxUtil and
 * registers this driver for TCP messages; until then, most notices and topics are not acted on.
 * Notices 129 and 131 open or close collective (TOGETHER) and appointed (ROLL) speech, 101 ends
 * any session, and 132 shows a mute or unmute toast. onTopic rebuilds an open session from room
 * state, waiting 3000 ms if the first RTC connection has not finished. startGroupSpeech needs the
 * group data and RTC token from MainClassAction and collapses the main-class pager;
 * closeGroupSpeech restores it in in-class mode.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.driver;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.common.animationfactory.AnimationBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.bll.GroupSpeechAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.bll.GroupSpeechBll;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.config.GroupSpeechConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.log.GroupSpeechLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.log.PointedSpeechLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll.MainClassAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorGroups3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util.BusinessDataUtil;
import com.evrirex.parentsmeeting.modules.livevideo.business.IRCConnection;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.MessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class GroupSpeechDriver extends LiveBaseBll implements NoticeAction, TopicAction, MessageAction, TcpMessageAction {

    /**
     * Stays null until onLiveInited calls initBll, which is why most handlers check it first.
     */
    private GroupSpeechAction mGroupSpeechAction;
    private AnimationBusiness animationBusiness;
    private LiveAndBackDebug liveAndBackDebug;

    private boolean isSpeeching = false;
    private boolean liveInited = false;

    /**
     * Set in onLiveInited, so sendTcpMessage may only be called after live init.
     */
    private TcpMessageReg tcpMessageReg;


    public GroupSpeechDriver(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);

        mLogtf = new LogToFile(context, "group3v3");
        // This debug channel is passed to the speech log helpers in onNotice.
        liveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
        mLogtf.d("GroupSpeechDriver create");
    }


    @Override
    public void onCreate(HashMap<String, Object> data) {
        super.onCreate(data);
    }

    @Override
    public void onLiveInited(LiveGetInfo liveGetInfo) {
        super.onLiveInited(liveGetInfo);

        mLogtf.d("GroupSpeechDriver onLiveInited");
        // The bll is built before this driver registers for TCP messages, so messages delivered
        // after registration find it ready.
        initBll();

        tcpMessageReg = ProxUtil.getProxUtil().get(activity, TcpMessageReg.class);
        tcpMessageReg.registTcpMessageAction(this);
        liveInited = true;
    }

    private void initBll() {
        // The guard makes initBll idempotent, so a repeated onLiveInited keeps the existing bll
        // and its state.
        if (mGroupSpeechAction == null) {
            mGroupSpeechAction = new GroupSpeechBll(mContext, getLiveViewAction(), ProxUtil.getProxUtil().get(activity, TcpMessageReg.class), mGetInfo, getLiveHttpAction(), false);
            // Publishing under GroupSpeechAction lets other modules fetch the same instance
            // through ProxUtil.
            ProxUtil.getProxUtil().put(mContext, GroupSpeechAction.class, mGroupSpeechAction);
        }
    }

    @Override
    public void onModeChange(String oldMode, String mode, boolean isPresent) {
        super.onModeChange(oldMode, mode, isPresent);
        if (mGroupSpeechAction != null) {
            // The bll hears about the mode change first. After that, any real change of mode
            // closes the session with NONE, which ends either speech type silently.
            mGroupSpeechAction.onModeChange(oldMode, mode, isPresent);
        }

        // A null mode, or a mode equal to the old one, leaves a running session alone.
        if (mode != null && !oldMode.equals(mode)) {
            logger.d("onModeChange: oldMode=" + oldMode + ", mode=" + mode + ", isPresent=" + isPresent);
            closeGroupSpeech(GroupSpeechConfig.GroupSpeechType.NONE);
        }
    }

    /**
     * 消息回调
     *
     * @param sourceNick
     * @param target
     * @param data
     * @param type
     */
    @Override
    public void onNotice(String sourceNick, String target, final JSONObject data, int type) {
        mLogtf.d("GroupSpeechDriver onNotice type=" + type + ",data=" + data);
        if (type == 129) {
            // A "pub" value of true opens the session, and false or absent closes it.
            final boolean open = data.optBoolean("pub");
            final String interactId = data.optString("interactId");
            final String nonce = data.optString("nonce");
            String testMode;
            if (isInTraningMode()) {
                testMode = "f";
            } else {
                testMode = "t";
            }
            // The log call runs before any check, so each 129 notice is recorded even when the bll
            // does not exist yet.
            GroupSpeechLog.sno2(liveAndBackDebug, interactId);
            if ("t".equals(testMode) && isInTraningMode()) {
                return;
            }
            if (!"t".equals(testMode) && !isInTraningMode()) {
                return;
            }
            // Notices that arrive before live init are dropped, not queued.
            if (mGroupSpeechAction == null) {
                return;
            }
            // Start and close are deferred through post, and the bll is checked again when the
            // task runs.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mGroupSpeechAction == null) {
                        return;
                    }
                    if (open) {
                        // Collective speech has no turn count, so -1 is passed.
                        startGroupSpeech(interactId, -1, GroupSpeechConfig.GroupSpeechType.TOGETHER);
                    } else {
                        // Closing by type means a collective-close notice cannot end an appointed
                        // session that is running.
                        closeGroupSpeech(GroupSpeechConfig.GroupSpeechType.TOGETHER);
                    }
                }
            });

        } else if (type == 128) {
            mGroupSpeechAction.showThumbUp();
        } else if (type == 131) {
            final boolean open = data.optBoolean("pub");
            final String interactId = data.optString("interactId");
            final String nonce = data.optString("nonce");
            // An absent count defaults to 1 turn.
            final int times = data.optInt("times", 1);
            String testMode;
            if (isInTraningMode()) {
                testMode = "f";
            } else {
                testMode = "t";
            }
            if ("t".equals(testMode) && isInTraningMode()) {
                return;
            }
            if (!"t".equals(testMode) && !isInTraningMode()) {
                return;
            }
            if (mGroupSpeechAction == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (mGroupSpeechAction == null) {
                        return;
                    }
                    if (open) {
                        PointedSpeechLog.sno2(liveAndBackDebug, interactId);
                        startGroupSpeech(interactId, times, GroupSpeechConfig.GroupSpeechType.ROLL);
                    } else {
                        // As with 129, only a running ROLL session is closed by this notice.
                        closeGroupSpeech(GroupSpeechConfig.GroupSpeechType.ROLL);
                    }
                }
            });
        } else if (type == 101) {
            final boolean open = data.optBoolean("open", false);
            //上课状态改变
            if (!open) {
                if (mGroupSpeechAction != null) {
                    classEnd();
                }
            }
        } else if (type == 132) {
            final boolean disable = data.optBoolean("disable", false);
            if (disable) {
                XESToastUtils.showToast("你已被禁言，其他小伙伴将无法听见你的声音");
            } else {
                XESToastUtils.showToast("你已解禁，快去参与发言吧");
            }
        }
        // Once the bll exists, each filtered notice is forwarded to it as well, after the handling
        // above.
        if (mGroupSpeechAction != null) {
            mGroupSpeechAction.onNotice(sourceNick, target, data, type);
        }
    }

    /**
     * Opens a session only when class is still running, the live mode is not training, and
     * MainClassAction supplies group data and an RTC token. If any of these is missing, it logs
     * and returns without changing state.
     */
    private void startGroupSpeech(String interactId, int times, GroupSpeechConfig.GroupSpeechType type) {
        String testMode;
        if (isInTraningMode()) {
            testMode = "f";
        } else {
            testMode = "t";
        }

        if (mGetInfo != null) {
            //下课不打开
            if (mGetInfo.getLiveStatus() != null && mGetInfo.getLiveStatus().getClassroomStatus() == 3) {
                mLogtf.d("老师点击了下课，下课后屏蔽临场互动");
                return;
            }
            //if in-training return
            if ("in-training".equals(mGetInfo.getMode())) {
                mLogtf.d("辅导态尝试打开临场互动,屏蔽");
                return;
            }
        }

        // If MainClassAction is not registered, nothing is started and nothing is logged.
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            GroupHonorGroups3v3 honorData = mainClassAction.getGroupHonorData();
            String rtcToken = mainClassAction.getRtcToken();

            if (honorData == null || TextUtils.isEmpty(rtcToken) || mGroupSpeechAction == null) {
                mLogtf.d("尝试打开同时发言，但当前没有分组信息或token - " + rtcToken);
                return;
            }

            isSpeeching = true;
            // The toast shows only for a fresh start, so a repeated start for a session already
            // running opens no second toast.
            if (!mGroupSpeechAction.isStarted()) {
                XESToastUtils.showToast("老师开启" + BusinessDataUtil.getSpeechName(type));
            }
            mGroupSpeechAction.start(interactId, rtcToken, honorData, testMode, times, type);

            // The expand toggle and main-class pager are hidden while speech runs.
            // closeGroupSpeech brings them back only in "in-class" mode.
            mainClassAction.showExpandToggle(false);
            //收起主课
            mainClassAction.hideMainClassPager();
        }
    }

    /**
     * Returns NONE when the bll is absent, so a typed close then matches nothing and returns
     * early.
     */
    private GroupSpeechConfig.GroupSpeechType getSpeechType() {
        GroupSpeechConfig.GroupSpeechType speechType = GroupSpeechConfig.GroupSpeechType.NONE;
        if (mGroupSpeechAction != null) {
            speechType =  mGroupSpeechAction.getSpeechType();
        }
        return speechType;
    }

    /**
     * @param type 如果类型一致 才关闭
     * */
    private void closeGroupSpeech(GroupSpeechConfig.GroupSpeechType type) {
        // Example: a ROLL close arrives while TOGETHER is running. selfType is TOGETHER, which
        // does not equal ROLL, so the method returns and nothing closes. NONE skips this check
        // completely.
        if (!type.equals(GroupSpeechConfig.GroupSpeechType.NONE)) {
            GroupSpeechConfig.GroupSpeechType selfType = getSpeechType();
            if (!selfType.equals(type)) {
                return;
            }
        }
        if (mGroupSpeechAction != null) {
            // Teacher closes (a non-NONE type) of a running session show a toast. Closes from a
            // mode change or class end stay silent.
            if (mGroupSpeechAction.isStarted() && !GroupSpeechConfig.GroupSpeechType.NONE.equals(type)) {
                XESToastUtils.showToast("老师关闭" + BusinessDataUtil.getSpeechName(mGroupSpeechAction.getSpeechType()));
            }
            // close is called even when the session was never started.
            mGroupSpeechAction.close();
        }
        //打开主课
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            // Outside "in-class" mode, the main-class pager stays hidden after speech closes.
            if (mGetInfo != null && "in-class".equals(mGetInfo.getMode())) {
                mainClassAction.showMainClassPager();
                mainClassAction.showExpandToggle(true);
            }
        }
    }

    private void classEnd() {
        closeGroupSpeech(GroupSpeechConfig.GroupSpeechType.NONE);
    }

    @Override
    public int[] getNoticeFilter() {
        // Only these notice types reach onNotice.
        return new int[]{129, 128, 131, 132, 101};
    }

    /**
     * @param liveTopic 话题
     */
    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject data, boolean isPresent) {
        logger.d("onTopic: " + data + ", modeChange=" + isPresent);

        // A topic without data is not forwarded to the bll either.
        if (data == null) {
            return;
        }

        boolean isTestMode = isInTraningMode();

        boolean open = false;
        String interactId = null;
        String nonce;
        GroupSpeechConfig.GroupSpeechType groupSpeechType = GroupSpeechConfig.GroupSpeechType.NONE;
        final int times;

        String classMode=data.optString("classmode");
        if(!TextUtils.isEmpty(classMode)&&mGetInfo!=null
                &&mGetInfo.getLiveStatus()!=null&&!"onclass".equals(classMode)){
            if("afterclass".equals(classMode)){
            }
        }
        // Room state holds one object per speech type. A "pub" of false leaves the type NONE, so
        // the topic schedules neither a start nor a close.
        final JSONObject jsonObject = data.optJSONObject("3v3_collective_speech");
        if (jsonObject != null) {
            if (jsonObject.optBoolean("pub")) {
                open = jsonObject.optBoolean("pub");
                interactId = jsonObject.optString("interactId");
                groupSpeechType = GroupSpeechConfig.GroupSpeechType.TOGETHER;
            }
            nonce = jsonObject.optString("nonce");
        }
        int times1 = -1;
        // Appointed speech is read second, so if both objects are published, ROLL wins. For
        // example, collective and appointed both with pub true and times 2 gives ROLL with times
        // 2.
        final JSONObject jsonObject1 = data.optJSONObject("3v3_appointed_speech");
        if (jsonObject1 != null) {
            if (jsonObject1.optBoolean("pub")) {
                open = jsonObject1.optBoolean("pub");
                interactId = jsonObject1.optString("interactId");
                times1 = jsonObject1.optInt("times", 1);
                groupSpeechType = GroupSpeechConfig.GroupSpeechType.ROLL;
            }
        }
        // times stays -1 unless an appointed session is published, which matches the value the 129
        // notice uses.
        times = times1;

        // A one-element array holds the delay, because the value is set inside the branch below.
        final int[] isPresent1 = {0};

        final GroupSpeechConfig.GroupSpeechType finalType = groupSpeechType;
        if (!GroupSpeechConfig.GroupSpeechType.NONE.equals(finalType)) {
            final String finalInteractId = interactId;
            final boolean finalOpen = open;
            MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
            // 首次 RTC 未完成时延迟处理
            if (mainClassAction != null) {
                if (!mainClassAction.isCompleteFirstRTC()) {
                    // If the first RTC connection is still pending, the start waits 3000 ms;
                    // otherwise the delay is 0 and the task is just posted.
                    isPresent1[0] = 3000;
                }
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mGroupSpeechAction == null) {
                        return;
                    }
                    if (finalOpen) {
                        startGroupSpeech(finalInteractId, times, finalType);
                    } else {
                        closeGroupSpeech(finalType);
                    }
                }
            }, isPresent1[0]);
        }

        // The bll gets the full topic whether or not a start was scheduled.
        if (mGroupSpeechAction != null) {
            mGroupSpeechAction.onTopic(liveTopic, data, isPresent);
        }
    }

    /**
     * 发送tcp数据
     *
     * @param sign      sign 消息标志
     * @param sequence  sequence 消息序列号
     * @param tcpEntity TcpEntity 数据
     */
    public void sendTcpMessage(short sign, int sequence, String tcpEntity) {
        // Passes the frame straight to the TCP registry obtained in onLiveInited.
        tcpMessageReg.send(sign, sequence, tcpEntity);
    }

    /**
     * @param sign      sign消息
     * @param sequence  sequence 消息序列号
     * @param tcpEntity LiveEntity 数据
     */
    @Override
    public void onMessage(short sign, int sequence, String tcpEntity) {
        // Frames that arrive before the bll exists are dropped.
        if (mGroupSpeechAction != null) {
            mGroupSpeechAction.onMessage(sign, sequence, tcpEntity);
        }
    }

    @Override
    public short[] getMessageFilter() {
        // Only TCP frames with signs 11 and 14 are delivered to onMessage.
        return new short[]{11, 14};
    }

    @Override
    public void onPause() {
        super.onPause();
        mLogtf.d("GroupSpeechDriver onPause");
        if (mGroupSpeechAction != null) {
            // Lifecycle events are forwarded to the bll only once it exists.
            mGroupSpeechAction.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mLogtf.d("GroupSpeechDriver onResume");
        if (mGroupSpeechAction != null) {
            mGroupSpeechAction.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogtf.d("GroupSpeechDriver onDestroy");
        if (mGroupSpeechAction != null) {
            mGroupSpeechAction.onDestroy();
        }
    }

    /**
     * The connection and chat callbacks from MessageAction need no handling here; speech is driven
     * by notices, topics and TCP messages.
     */
    @Override
    public void onRegister() {

    }

    @Override
    public void onConnect(IRCConnection connection) {

    }

    @Override
    public void onDisconnect(IRCConnection connection, boolean expected) {

    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onJoin(String target, String sender, String login, String hostname) {

    }

    @Override
    public void onChannelInfo(String roomID, int userCount, String topic) {

    }

    @Override
    public void onKick(String target, String kickerNick, String kickerLogin, String kickerHostname, String recipientNick,
                       String reason) {

    }

    @Override
    public void onUserList(String channel, User[] users) {
    }

    @Override
    public void onMessage(String target, String sourceNick, String sourceLogin, String sourceHostname, String message) {
    }

    @Override
    public void onPrivateMessage(boolean isAction, String sourceNick, String sourceLogin, String sourceHostname,
                                 String target, String message) {

    }

    @Override
    public void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason) {

    }

    @Override
    public void onUnknown(String line) {

    }
}

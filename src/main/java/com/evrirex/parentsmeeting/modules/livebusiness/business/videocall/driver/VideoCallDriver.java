/*
 * Turns live-class video-mic signals into calls on a VideoCallBll, and sends the student's own
 * hand-raise messages. Signals come from type-125 notices, from topic snapshots and from teachers
 * leaving the IRC room. Each signal is kept only when its teacher matches the current mode: the
 * main teacher ("t") in main mode, the tutor in training mode. The VideoCallBll is built in
 * onLiveInited, so any signal that arrives earlier is dropped by the null checks. Hand-raise
 * (status 6) and give-up (status 7) notices go back to the teacher named by from, and a raise is
 * tagged with whether CPU load and network quality are within the limits read at init.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.driver;

import android.app.Activity;
import android.text.TextUtils;

import cn.hikyson.godeye.core.internal.modules.cpu.CpuUsage;

import com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.bll.VideoCallBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.config.VideoCallLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.entity.StudentEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.IRCConnection;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.MessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.message.config.LiveMessageConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播视频连麦
 */
public class VideoCallDriver extends LiveBaseBll implements NoticeAction, TopicAction, MessageAction, IVideoCallLog {
    /**
     * Null until onLiveInited runs; every path that forwards to it checks for null first, in the
     * notice handler before posting and in the topic and quit handlers inside the posted runnable.
     */
    private VideoCallBll videoCallBll;

    private String stuId; // 自己的学生id，用于判断
    /**
     * Percent limit on app CPU load. It stays 0 if the property is missing or not a number, and a
     * value of 0 makes isCpuOk false in requestMicro, so isEnableLink is always 0.
     */
    private int cpuMax; // 起麦cpu
    /**
     * Worst network grade still allowed for linking; a raise passes the network check when its
     * network value is less than or equal to this.
     */
    private int rtcQuality; //起麦时的网络条件，上传消息时使用 1表示极佳、2表示较佳、3表示一般、4表示较差、5表示很差、6表示断开

    private DebugClass debugClass; //调试信息

    public VideoCallDriver(Activity context, LiveBll2 businessBll) {
        super(context, businessBll);
        // Log file named "VideoCall"; log and loge write here and do nothing while it is null.
        mLogtf = new LogToFile(mContext, "VideoCall");
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        // Created with this driver as its last argument, so VideoCallBll can call back into
        // requestMicro, giveupMicro and the log methods.
        videoCallBll = new VideoCallBll(mContext, getLiveViewAction(), getInfo, getLiveHttpAction(), this);

        stuId = getInfo.getStuId(); // 个人学生id

        // Both values share one try, so if cpuMax fails to parse, rtcQuality is never read and
        // both stay 0. Integer.parseInt also throws NumberFormatException on null, so a missing
        // property lands here too.
        try {
            cpuMax = Integer.parseInt(getInfo.getProperties(102, "androidCpuMax"));
            rtcQuality = Integer.parseInt(getInfo.getProperties(102, "androidRtcQuality"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onModeChange(String mode, String modeChange, boolean isPlay) {
        super.onModeChange(mode, modeChange, isPlay);
        // Skipped before onLiveInited, while videoCallBll is still null.
        if (videoCallBll != null)
            videoCallBll.onModeChange(mode, modeChange, isPlay);
    }

    @Override
    public void onNotice(String source, String target, JSONObject data, int type) {
        if (type == 125) {
            // Only the first character of the sender tag is kept, so a tag such as "f_x" becomes
            // "f". When the key is absent, the default "t" treats the notice as coming from the
            // main teacher.
            String from = data.optString("from", "t").substring(0, 1);
            int STATUS = data.optInt("status");
            final String interactId = data.optString("interactId"); // 互动id，为了上报处理
            // Together with the next check, this accepts only main-teacher notices in main mode
            // and only non-"t" notices in training mode. For example, from "f" is dropped in main
            // mode but handled in training mode.
            if ("t".equals(from) && isInTraningMode()) { //在训练模式下消息来源是主讲时，不进行处理
                return;
            }
            if (!"t".equals(from) && !isInTraningMode()) { //主讲模式下消息来源是辅导的，不进行处理
                return;
            }
            if (videoCallBll == null) {
                return;
            }
            // Statuses 6 and 7 are the student's own outgoing messages (see requestMicro and
            // giveupMicro) and fall to default here, as does any other unknown status.
            switch (STATUS) {
                case 1: // 老师主动连麦
                    // Logged right away on the receiving thread; the call on videoCallBll itself
                    // is queued through post.
                    VideoCallLog.snoReceive(getLiveAndBackDebug(), interactId, "notice");
                    final String finalFrom = from;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            videoCallBll.videoCallOn(interactId, finalFrom);
                        }
                    });
                    break;
                case 2: // 取消老师主动连麦
                    VideoCallLog.snoReceiveOver(getLiveAndBackDebug(), interactId, "notice");
                    post(new Runnable() {
                        @Override
                        public void run() {
                            videoCallBll.videoCallOff();
                        }
                    });
                    break;
                // The braces give handNum its own scope inside the switch.
                case 3: { // 举手数变化
                    final int handNum = data.optInt("handNum", 0);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            videoCallBll.videoCallHandNum(handNum);
                        }
                    });
                }
                break;
                case 4: // 连麦列表变化
                    final int orderType = data.optInt("orderType", 0);
                    JSONArray studentDatas = data.optJSONArray("data");
                    // A missing or non-array "data" ends this case without calling
                    // videoCallChoose.
                    if (studentDatas == null) {
                        break;
                    }
                    final List<StudentEntity> studentList = new ArrayList<>();
                    boolean onMic = false;
                    for (int i = 0; i < studentDatas.length(); i++) {
                        JSONObject msg_data = studentDatas.optJSONObject(i);
                        StudentEntity studentEntity = new StudentEntity(msg_data.optString("id"), msg_data.optString("name"));
                        studentEntity.setClassName(msg_data.optString("className", ""));
                        studentList.add(studentEntity);
                        // Marks the student as on the mic when their own id appears in the list.
                        // An empty stuId never matches, so onMic stays false.
                        if (!TextUtils.isEmpty(stuId) && studentEntity.getId().equals(stuId)) {
                            onMic = true;
                        }
                    }
                    if (onMic) { // 本人在连麦列表上
                        VideoCallLog.snoReceiveOnMic(getLiveAndBackDebug(), interactId, "notice");
                    }
                    // Copied into a final local so the anonymous Runnable can read it.
                    final boolean finalOnMic = onMic;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            videoCallBll.videoCallChoose(orderType, studentList, finalOnMic);
                        }
                    });
                    break;
                case 8: { // 教师退出
                    post(new Runnable() {
                        @Override
                        public void run() {
                            videoCallBll.teacherQuit();
                        }
                    });
                    // Logged when the notice is handled, before the posted teacherQuit runs.
                    log("教师端退出之后重新进入，视频连麦恢复初始未连麦状态");
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public int[] getNoticeFilter() {
        return new int[]{
                125
        };
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject data, boolean modeChange) {
        logger.d("onTopic: " + data + ", modeChange=" + modeChange);
        if (data == null) {
            return;
        }
        // Unlike onNotice, the teacher tag is fixed by the current mode instead of read from the
        // message.
        String target;
        JSONObject videocall;
        // 训练模式下取辅导老师的连麦数据，其他情况取主讲
        if (isInTraningMode()) {
            videocall = data.optJSONObject("video_mic_f");
            target = "f";
        } else {
            videocall = data.optJSONObject("video_mic");
            target = "t";
        }
        if (null != videocall) {
            // A missing "open" counts as false, so a snapshot with no flag runs the cancel branch.
            final boolean open = videocall.optBoolean("open");
            final String interactId = videocall.optString("interactId"); // 互动id，为了上报处理
            final String finalTarget = target;
            // Posted before the list runnable below, so the on/off call is queued ahead of
            // videoCallChoose.
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the runnable runs, not when the topic arrives.
                    if (videoCallBll == null) {
                        return;
                    }
                    // 主动连麦
                    if (open) {
                        VideoCallLog.snoReceive(getLiveAndBackDebug(), interactId, "topic");
                        videoCallBll.videoCallOn(interactId, finalTarget);
                    } else { // 取消主动连麦
                        VideoCallLog.snoReceiveOver(getLiveAndBackDebug(), interactId, "topic");
                        videoCallBll.videoCallOff();
                    }
                }
            });

            final JSONArray allOnMicStudent = videocall.optJSONArray("data");
            // The student list is only used while open. Unlike notice status 4, each entry's
            // isOnMic flag is copied, and orderType is always passed as 0.
            if (open && allOnMicStudent != null) {
                final List<StudentEntity> studentList = new ArrayList<>();
                boolean onMic = false;
                for (int i = 0; i < allOnMicStudent.length(); i++) {
                    JSONObject msg_data = allOnMicStudent.optJSONObject(i);
                    StudentEntity studentEntity = new StudentEntity(msg_data.optString("id"), msg_data.optString("name"));
                    studentEntity.setOnMic(msg_data.optBoolean("isOnMic", false));
                    studentEntity.setClassName(msg_data.optString("className", ""));
                    studentList.add(studentEntity);
                    if (!TextUtils.isEmpty(stuId) && studentEntity.getId().equals(stuId)) { // 本人在连麦列表上
                        onMic = true;
                    }
                }
                if (onMic) {
                    VideoCallLog.snoReceiveOnMic(getLiveAndBackDebug(), interactId, "topic");
                }
                final boolean finalOnMic = onMic;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (videoCallBll == null) {
                            return;
                        }
                        videoCallBll.videoCallChoose(0, studentList, finalOnMic);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // debugClass is stopped and videoCallBll destroyed before super.onDestroy, while the base
        // class state is still in place.
        if (debugClass != null)
            debugClass.stop();
        if (videoCallBll != null) {
            videoCallBll.destroy();
        }

        super.onDestroy();
    }

    // 禁言
    public boolean isChatForbidden() {
        // With no live business object the student counts as not muted; otherwise the result is
        // the live topic's disable flag.
        if (mLiveBll == null) {
            return false;
        }
        return mLiveBll.getLiveTopic().isDisable();
    }

    /**
     * 举手请求
     */
    public void requestMicro(int applyNum, int linkNum, int network, String from, int isNew, int isContinue, int recommended
            , String tutorName, String className, final String interactId) {
        // Any exception while building or sending is logged with loge, and no notice goes out.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "125");
            jsonObject.put("status", 6);
            jsonObject.put("id", mGetInfo.getStuId()); // 学生id
            jsonObject.put("name", LiveAppUserInfo.getInstance().getShowName()); // 学生姓名
            jsonObject.put("image", mGetInfo.getStuImg()); // 学生头像
            jsonObject.put("linkNum", linkNum); // 当前连麦人数
            jsonObject.put("applyNum", applyNum); // 申请人数
            jsonObject.put("network", network); // 网络条件 1表示极佳、2表示较佳、3表示一般、4表示较差、5表示很差、6表示断开
            jsonObject.put("isNew", isNew); // 1-新用户  0-不是新用户
            jsonObject.put("isContinue", isContinue); // 1-连续N天  0-没有连续N天
            jsonObject.put("recommended", recommended); // 1-推荐举手 0-手动举手
            jsonObject.put("tutorName", tutorName); // 辅导老师名称
            jsonObject.put("className", className); // 学生班级名称

            //是否可以连麦
            final int cpu = (int) (CpuUsage.getCpuInfo().appCpuRatio * 100.0);
            final boolean isCpuOk = cpuMax > 0 && cpu <= cpuMax;
            // Lower network values mean better quality. With rtcQuality 4, network 3 passes and
            // network 5 fails.
            final boolean isNetOk = (network <= rtcQuality);
            // Linking is allowed (1) only when both the CPU check and the network check pass;
            // otherwise 0 is sent.
            int isEnableLink = (isCpuOk && isNetOk) ? 1 : 0;
            jsonObject.put("isEnableLink", isEnableLink);

            log("举手：" + jsonObject.toString());
            VideoCallLog.snoRaiseHand(getLiveAndBackDebug(), interactId);
            // Only "t" goes to the main teacher; any other value, including null, goes to the
            // tutor channel.
            if ("t".equals(from)) {
                sendNoticeToMain(jsonObject);
            } else {
                sendNoticeToCoun(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loge("举手错误", e);
        }
    }

    /**
     * 取消举手
     */
    public void giveupMicro(String from, String interactId) {
        // The give-up notice carries only type, status 7 and the student id.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "125");
            jsonObject.put("status", 7);
            jsonObject.put("id", mGetInfo.getStuId()); // 学生id
            VideoCallLog.snoGiveup(getLiveAndBackDebug(), interactId);
            if ("t".equals(from)) {
                sendNoticeToMain(jsonObject);
            } else {
                sendNoticeToCoun(jsonObject);
            }
            log("取消举手");
        } catch (Exception e) {
            e.printStackTrace();
            loge("取消举手错误", e);
        }
    }

    /**
     * The empty connection and message callbacks below are required by the implemented interfaces;
     * of the IRC events, this driver reacts only to onQuit.
     */
    @Override
    public void onRegister() {
    }

    @Override
    public void onStartConnect() {
    }

    @Override
    public void onConnect(IRCConnection connection) {

    }

    @Override
    public void onDisconnect(IRCConnection connection, boolean manual) {

    }

    @Override
    public void onUserList(String channel, User[] users) {

    }

    @Override
    public void onMessage(String channel, String sender, String login, String hostname, String message) {

    }

    @Override
    public void onJoin(String channel, String sender, String login, String hostname) {

    }

    @Override
    public void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason) {
        if (sourceNick != null) {
            // A teacher leaving resets the mic state only when that teacher drives the current
            // mode.
            boolean isMainTeacherMode = !isInTraningMode();
            // The "t_" prefix is checked first, so a nick that also matches the tutor prefix is
            // treated as the main teacher.
            if (sourceNick.startsWith("t_")) {
                log("主讲老师离开IRC房间, isMainTeacherMode=" + isMainTeacherMode);
                if (isMainTeacherMode) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (videoCallBll != null) {
                                videoCallBll.teacherQuit();
                            }
                        }
                    });
                }
            } else if (sourceNick.startsWith(LiveMessageConfig.COUNTTEACHER_PREFIX)) {
                log("辅导老师离开IRC房间, isMainTeacherMode=" + isMainTeacherMode);
                if (!isMainTeacherMode) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (videoCallBll != null) {
                                videoCallBll.teacherQuit();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onKick(String channel, String sourceNick, String sourceLogin, String sourceHostname, String recipientNick, String reason) {

    }

    @Override
    public void onPrivateMessage(boolean isFromMainRoom, String sender, String login, String hostname, String targetName, String message) {

    }

    @Override
    public void onChannelInfo(String channel, int userCount, String topic) {

    }

    @Override
    public void onUnknown(String line) {

    }

    @Override
    public void log(String msg) {
        // Null or empty messages are skipped, as they are in loge.
        if (mLogtf != null && !TextUtils.isEmpty(msg))
            mLogtf.d(msg);
    }

    @Override
    public void loge(String msg, Throwable throwable) {
        if (mLogtf != null && !TextUtils.isEmpty(msg))
            mLogtf.e(msg, throwable);
    }
}

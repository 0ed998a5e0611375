package com.evrirex.parentsmeeting.modules.livevideo.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.base.live.framework.irc.interfaces.IircControllerProvider;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livevideo.business.IRCCallback;
import com.evrirex.parentsmeeting.modules.livevideo.business.IRCConnection;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.VideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LiveModuleConfigInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.video.LiveVideoBll;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

/**
 * The live room's hub: it holds the room's info, its http manager and its business parts
 * ({@link LiveBaseBll}), passes the screen's lifecycle and the room's notices on to them, and
 * sends their notices to the teachers over the room's message channel.
 */
public class LiveBll2 {
    private static final String TAG = "LiveBll2";
    private final Logger logger = LoggerFactory.getLogger(TAG);

    private final Activity activity;
    private final String mLiveId;
    private final int mLiveType;
    private final int from;
    private String vStuCourseID;
    private String courseId;
    private LiveGetInfo mGetInfo;
    private final LiveHttpManager mHttpManager;
    private final List<LiveBaseBll> businessBlls = new ArrayList<>();
    private final HashMap<String, Object> businessShareParams = new HashMap<>();
    /** Server time minus local time, seconds. */
    private long sysTimeOffset;
    private VideoAction videoAction;
    private LiveVideoBll liveVideoBll;
    /** told of the class's modules once the room is entered */
    private AbstractBusinessDataCallBack grayCtrolListener;
    private LiveModuleConfigInfo liveModuleConfigInfo;
    /** the teacher's stream has opened */
    private boolean present;
    /** the room's chat connection, started with the room's info */
    private LiveIRCMessage mIRCMessage;
    /** hands what the connection hears to the business parts */
    private IRCCallback mIRCcallback = new RoomIRCCallback();
    /** the room's tcp channel, its parts that take tcp messages registered */
    private LiveTcpMessage mTcpMessage;

    /** A big live class, entered by section id. */
    public LiveBll2(Activity activity, String vSectionID, int liveType, int from, LiveGetInfo getInfo) {
        this.activity = activity;
        this.mLiveId = vSectionID;
        this.mLiveType = liveType;
        this.from = from;
        this.mHttpManager = new LiveHttpManager(activity);
        setGetInfo(getInfo);
        ProxUtil.getProxUtil().put(activity, LiveAndBackDebug.class, new LiveRoomDebug(activity, vSectionID, String.valueOf(liveType)));
    }

    /** A course's live class, entered by the student's course, the course and the section. */
    public LiveBll2(Activity activity, String vStuCourseID, String courseId, String vSectionID, int from, LiveGetInfo getInfo) {
        this(activity, vSectionID, 3, from, getInfo);
        this.vStuCourseID = vStuCourseID;
        this.courseId = courseId;
    }

    private void setGetInfo(LiveGetInfo getInfo) {
        mGetInfo = getInfo;
        if (getInfo != null) {
            sysTimeOffset = getInfo.getNowTime() - System.currentTimeMillis() / 1000;
        }
    }

    public String getLiveId() {
        return mLiveId;
    }

    public int getLiveType() {
        return mLiveType;
    }

    public String getCourseId() {
        return courseId;
    }

    public LiveHttpManager getHttpManager() {
        return mHttpManager;
    }

    public LiveHttpAction getLiveHttpAction() {
        return mHttpManager;
    }

    public long getSysTimeOffset() {
        return sysTimeOffset;
    }

    public LiveTopic getLiveTopic() {
        return mGetInfo != null ? mGetInfo.getLiveTopic() : null;
    }

    /** The room's mode: the topic's once the room has one, else the one it was entered in. */
    public String getMode() {
        LiveTopic liveTopic = getLiveTopic();
        if (liveTopic != null && liveTopic.getMode() != null) {
            return liveTopic.getMode();
        }
        return mGetInfo != null ? mGetInfo.getMode() : null;
    }

    public List<LiveBaseBll> getBusinessBlls() {
        return businessBlls;
    }

    /** Adds a business part before the room is set up. */
    public void addBusinessBll(LiveBaseBll bll) {
        businessBlls.add(bll);
    }

    /** Adds a business part to a room already set up: it is created and told the room's info at once. */
    public void addBusinessBllCreate(LiveBaseBll bll) {
        businessBlls.add(bll);
        registTcp(bll);
        bll.onCreate(businessShareParams);
        if (mGetInfo != null) {
            bll.onLiveInited(mGetInfo);
        }
    }

    /** A part that takes tcp messages gets those of the room's tcp channel. */
    private void registTcp(LiveBaseBll bll) {
        TcpMessageReg tcpMessageReg = ProxUtil.getProxUtil().get(activity, TcpMessageReg.class);
        if (tcpMessageReg != null && bll instanceof TcpMessageAction) {
            tcpMessageReg.registTcpMessageAction((TcpMessageAction) bll);
        }
    }

    public void addBusinessShareParam(String key, Object value) {
        businessShareParams.put(key, value);
    }

    public Object getBusinessShareParam(String key) {
        return businessShareParams.get(key);
    }

    /** The room's page and its video, told when the room is entered. */
    public void setVideoAction(VideoAction videoAction, LiveVideoBll liveVideoBll) {
        this.videoAction = videoAction;
        this.liveVideoBll = liveVideoBll;
    }

    public void setGrayCtrolListener(AbstractBusinessDataCallBack grayCtrolListener) {
        this.grayCtrolListener = grayCtrolListener;
    }

    public void setLiveModuleConfigInfo(LiveModuleConfigInfo liveModuleConfigInfo) {
        this.liveModuleConfigInfo = liveModuleConfigInfo;
    }

    /**
     * Enters the room with its info (got by the loading step): the business parts are created and
     * told the info, then the page, then the class's modules go to the gray control (which loads
     * their businesses) and the stream of the room's mode plays. Without info the page shows the
     * error.
     */
    public void getBigLiveInfo(LiveGetInfo getInfo) {
        if (getInfo == null) {
            ResponseEntity responseEntity = new ResponseEntity();
            responseEntity.setErrorMsg("直播信息获取失败，请退出重进");
            if (videoAction != null) {
                videoAction.onLiveError(responseEntity);
            }
            return;
        }
        setGetInfo(getInfo);
        // the room's tcp channel, before the parts look it up, unless the screen already shares one
        if (mTcpMessage == null && ProxUtil.getProxUtil().get(activity, TcpMessageReg.class) == null) {
            mTcpMessage = new LiveTcpMessage();
            ProxUtil.getProxUtil().put(activity, TcpMessageReg.class, mTcpMessage);
        }
        for (LiveBaseBll bll : new ArrayList<>(businessBlls)) {
            registTcp(bll);
            bll.onCreate(businessShareParams);
            bll.onLiveInited(getInfo);
        }
        // the room's chat connection, unless the screen already shares one
        if (mIRCMessage == null && ircController() == null) {
            mIRCMessage = new LiveIRCMessage(activity, getInfo, mIRCcallback);
            ProxUtil.getProxUtil().put(activity, IircControllerProvider.class, mIRCMessage);
            mIRCMessage.create();
        }
        if (videoAction != null) {
            videoAction.onLiveInit(getInfo);
        }
        if (liveVideoBll != null) {
            liveVideoBll.onLiveInit(getInfo);
        }
        if (grayCtrolListener != null) {
            LiveModuleConfigInfo info = new LiveModuleConfigInfo();
            info.plugins.addAll(getInfo.getLivePlugins());
            grayCtrolListener.onDataSucess(info);
        }
        if (liveVideoBll != null) {
            liveVideoBll.liveGetPlayServer(getMode(), false);
        }
    }

    /** Logs the topic (mode) the room's businesses were loaded in. */
    public void backupTopic() {
        logger.d("backupTopic:mode=" + getMode() + ",businesses=" + businessBlls.size());
    }

    public void onPlayOpenSuccess() {
        present = true;
    }

    /** Whether the teacher is there: the room's stream has opened. */
    public boolean isPresent() {
        return present;
    }

    public void onDestroy() {
        if (mIRCMessage != null) {
            mIRCMessage.destroy();
            ProxUtil.getProxUtil().remove(activity, IircControllerProvider.class);
        }
        if (mTcpMessage != null) {
            mTcpMessage.destroy();
            ProxUtil.getProxUtil().remove(activity, TcpMessageReg.class);
        }
        for (LiveBaseBll bll : new ArrayList<>(businessBlls)) {
            bll.onDestroy();
        }
    }

    public void onStart() {
        for (LiveBaseBll bll : new ArrayList<>(businessBlls)) {
            bll.onStart();
        }
    }

    public void onResume() {
        for (LiveBaseBll bll : new ArrayList<>(businessBlls)) {
            bll.onResume();
        }
    }

    public void onPause() {
        for (LiveBaseBll bll : new ArrayList<>(businessBlls)) {
            bll.onPause();
        }
    }

    public void onStop() {
        for (LiveBaseBll bll : new ArrayList<>(businessBlls)) {
            bll.onStop();
        }
    }

    /**
     * Hands a notice (a json object with its "type") to every business part that listens to that
     * type, as if it had come from the room.
     */
    public void testNotice(String notice) {
        try {
            JSONObject data = new JSONObject(notice);
            dispatchNotice("", "", data, data.optInt("type"));
        } catch (JSONException e) {
            logger.e("testNotice", e);
        }
    }

    private void dispatchNotice(String sourceNick, String target, JSONObject data, int type) {
        for (LiveBaseBll bll : new ArrayList<>(businessBlls)) {
            if (bll instanceof NoticeAction) {
                NoticeAction noticeAction = (NoticeAction) bll;
                int[] filter = noticeAction.getNoticeFilter();
                if (filter == null) {
                    continue;
                }
                for (int f : filter) {
                    if (f == type) {
                        noticeAction.onNotice(sourceNick, target, data, type);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Hands an event of a web page ({"type": .., "data": {..}}) to every business part.
     */
    public void dispatchH5EventToModule(String eventJson) {
        try {
            JSONObject event = new JSONObject(eventJson);
            int type = event.optInt("type");
            JSONObject data = event.optJSONObject("data");
            for (LiveBaseBll bll : new ArrayList<>(businessBlls)) {
                bll.onNewH5Event(type, data);
            }
        } catch (JSONException e) {
            logger.e("dispatchH5EventToModule", e);
        }
    }

    private <T> void each(Class<T> type, Consumer<T> action) {
        for (LiveBaseBll bll : new ArrayList<>(businessBlls)) {
            if (type.isInstance(bll)) {
                action.accept(type.cast(bll));
            }
        }
    }

    /**
     * The room's topic (its state, a json object): its "mode" becomes the room's mode; the topic
     * goes to the TopicAction parts, and a new mode to every part, the page and the video.
     */
    private void onTopic(String topic) throws JSONException {
        JSONObject json = new JSONObject(topic);
        LiveTopic liveTopic = mGetInfo.getLiveTopic();
        if (liveTopic == null) {
            liveTopic = new LiveTopic();
            mGetInfo.setLiveTopic(liveTopic);
        }
        String oldMode = getMode();
        String mode = json.optString("mode", oldMode);
        boolean modeChange = mode != null && !mode.equals(oldMode);
        liveTopic.setMode(mode);
        LiveTopic topicNow = liveTopic;
        each(TopicAction.class, a -> a.onTopic(topicNow, json, modeChange));
        if (modeChange) {
            mGetInfo.setMode(mode);
            each(LiveBaseBll.class, bll -> bll.onModeChange(oldMode, mode, present));
            if (videoAction != null) {
                videoAction.onModeChange(mode, present);
            }
            if (liveVideoBll != null) {
                // on the main thread, after the page's posted stop of the old stream
                new Handler(Looper.getMainLooper()).post(() -> liveVideoBll.liveGetPlayServer(mode, true));
            }
        }
    }

    /** What the room's chat connection hears, handed to the parts that take it. */
    private class RoomIRCCallback implements IRCCallback {
        @Override
        public void onStartConnect() {
            each(MessageAction.class, MessageAction::onStartConnect);
        }

        @Override
        public void onConnect(IRCConnection connection) {
            each(MessageAction.class, a -> a.onConnect(connection));
        }

        @Override
        public void onDisconnect(IRCConnection connection, boolean isCalledDisconnect) {
            each(MessageAction.class, a -> a.onDisconnect(connection, isCalledDisconnect));
        }

        @Override
        public void onRegister() {
            each(MessageAction.class, MessageAction::onRegister);
        }

        @Override
        public void onUserList(String channel, User[] users) {
            each(MessageAction.class, a -> a.onUserList(channel, users));
        }

        @Override
        public void onChannelInfo(String channel, int userCount, String topic) {
            each(MessageAction.class, a -> a.onChannelInfo(channel, userCount, topic));
        }

        @Override
        public void onJoin(String channel, String sender, String login, String hostname) {
            each(MessageAction.class, a -> a.onJoin(channel, sender, login, hostname));
        }

        @Override
        public void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason, String channel) {
            each(MessageAction.class, a -> a.onQuit(sourceNick, sourceLogin, sourceHostname, reason));
        }

        @Override
        public void onKick(String channel, String kickerNick, String kickerLogin, String kickerHostname, String recipientNick, String reason) {
            each(MessageAction.class, a -> a.onKick(channel, kickerNick, kickerLogin, kickerHostname, recipientNick, reason));
        }

        @Override
        public void onMessage(String channel, String sender, String login, String hostname, String message) {
            each(MessageAction.class, a -> a.onMessage(channel, sender, login, hostname, message));
        }

        @Override
        public void onPrivateMessage(boolean self, String channel, String sender, String login, String hostname, String message) {
            each(MessageAction.class, a -> a.onPrivateMessage(self, sender, login, hostname, channel, message));
        }

        @Override
        public void onTopic(String channel, String topic, String setBy, long date, boolean changed, String channelName) {
            try {
                LiveBll2.this.onTopic(topic);
            } catch (JSONException e) {
                logger.e("onTopic", e);
            }
        }

        /** A notice is a json object; its "type" picks the parts that take it. */
        @Override
        public void onNotice(String sourceNick, String sourceLogin, String sourceHostname, String target, String notice, String channelName) {
            try {
                JSONObject data = new JSONObject(notice);
                dispatchNotice(sourceNick, target, data, data.optInt("type"));
            } catch (JSONException e) {
                logger.e("onNotice", e);
            }
        }

        @Override
        public void onUnknown(String line) {
            each(MessageAction.class, a -> a.onUnknown(line));
        }

        @Override
        public void onRoomBinaryMessage(BinaryMessage binaryMessage) {
            each(BinaryAction.class, a -> a.onRoomBinaryMessage(binaryMessage));
        }

        @Override
        public void onRoomHistoryBinaryMessage(HistoryBinaryMessage historyBinaryMessage) {
            each(BinaryAction.class, a -> a.onRoomHistoryBinaryMessage(historyBinaryMessage));
        }
    }

    private IircControllerProvider ircController() {
        return ProxUtil.getProxUtil().get(activity, IircControllerProvider.class);
    }

    /** Sends a notice to the main teacher; false while the room has no message channel. */
    public boolean sendNoticeToMain(JSONObject jsonObject) {
        IircControllerProvider irc = ircController();
        if (irc == null) {
            logger.d("sendNoticeToMain:no channel");
            return false;
        }
        return irc.sendNoticeToMain(jsonObject.toString());
    }

    /** Sends a notice to the counselor teacher; false while the room has no message channel. */
    public boolean sendNoticeToCoun(JSONObject jsonObject) {
        IircControllerProvider irc = ircController();
        if (irc == null) {
            logger.d("sendNoticeToCoun:no channel");
            return false;
        }
        return irc.sendNoticeToCounselor(jsonObject.toString());
    }

    /** Asks the room's message channel for the binary messages of a key after the given id. */
    public void requestRoomHistoryBinaryMessage(String key, long keyMsgId, boolean isOrderAsc) {
        IircControllerProvider irc = ircController();
        if (irc == null) {
            logger.d("requestRoomHistoryBinaryMessage:no channel");
            return;
        }
        irc.requestHistoryBinaryMessage(key, keyMsgId, isOrderAsc);
    }
}

package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.driver;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.base.live.framework.irc.interfaces.IircControllerProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.LiveMessageBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.IRCConnection;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.MessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.message.IRCState;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The live room's chat driver: it builds the room's chat ({@link LiveMessageBll}) once the room's
 * info and views are there, hands it the chat connection's messages and the teacher's chat
 * switches, and sends the student's chat lines over the room's connection as type "130" messages
 * ({"type","name","msg"} plus the pager's extras such as "evenexc" and "groupId"), the form the
 * pagers and the playback read.
 */
public class LiveIRCMessageBll extends LiveBaseBll implements NoticeAction, TopicAction, MessageAction {
    static final String TYPE_CHAT = "130";
    /** The teacher opens or closes the chat: {"open": bool, "from": "t" main / "f" tutor}. Number chosen here. */
    static final int NOTICE_OPEN_CHAT = 102;
    /** The teacher mutes or unmutes a student: {"disable": bool, "nick": the student's chat nick}. Number chosen here. */
    static final int NOTICE_DISABLE = 103;
    /** Teacher switches the pagers act on (questions, votes, barrage, link mic, voice). */
    private static final int[] NOTICES = {NOTICE_OPEN_CHAT, NOTICE_DISABLE, 106, 107, 108, 109, 110, 112, 113, 115,
            116, 117, 119, 125, 133};
    private static final String MODE_CLASS = "in-class";
    private static final String MODE_TRAINING = "in-training";

    private final LiveMessageBll mRoomChat;
    /** Whether the chat is open, by mode (main teacher's or tutor's). */
    private final HashMap<String, Boolean> openChat = new HashMap<>();
    private String lkNoticeMode;
    /** Muted, while the room has no topic to keep it. */
    private boolean disable;
    private boolean chatInited;

    public LiveIRCMessageBll(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
        mRoomChat = new LiveMessageBll(context, mLiveType);
        mRoomChat.setLiveBll(new RoomIRCState());
    }

    @Override
    public void onCreate(HashMap<String, Object> data) {
        super.onCreate(data);
        mRoomChat.setLiveMediaControllerBottom(getInstance(BaseLiveMediaControllerBottom.class));
        mRoomChat.setBaseLiveMediaControllerTop(getInstance(BaseLiveMediaControllerTop.class));
    }

    @Override
    public void initView() {
        initChat();
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        if (lkNoticeMode == null) {
            lkNoticeMode = getInfo.getMode();
        }
        initChat();
    }

    /** Builds (or rebuilds) the chat's pager once both the room's info and its views are there. */
    private void initChat() {
        if (mGetInfo != null && liveViewAction != null) {
            mRoomChat.onLiveInited(mGetInfo, liveViewAction);
            chatInited = true;
        }
    }

    private String mode() {
        String mode = mLiveBll != null ? mLiveBll.getMode() : null;
        return mode != null ? mode : (mGetInfo != null ? mGetInfo.getMode() : MODE_CLASS);
    }

    private boolean isOpenChat(String mode) {
        Boolean open = openChat.get(mode);
        return open != null && open;
    }

    private void setOpenChat(String mode, boolean open, boolean fromNotice) {
        Boolean old = openChat.put(mode, open);
        if (mode.equals(mode()) && (fromNotice || old == null || old != open)) {
            mRoomChat.onopenchat(open, mode, fromNotice);
        }
    }

    @Override
    public int[] getNoticeFilter() {
        return NOTICES;
    }

    @Override
    public void onNotice(String sourceNick, String target, JSONObject data, int type) {
        if (data == null) {
            return;
        }
        if (type == NOTICE_OPEN_CHAT) {
            String mode = data.optString("from").startsWith("f") ? MODE_TRAINING : MODE_CLASS;
            lkNoticeMode = mode;
            setOpenChat(mode, data.optBoolean("open"), true);
        } else if (type == NOTICE_DISABLE) {
            boolean isDisable = data.optBoolean("disable");
            String nick = data.optString("nick");
            if (mGetInfo != null && TextUtils.equals(nick, mGetInfo.getIrcNick())) {
                disable = isDisable;
                LiveTopic topic = mLiveBll != null ? mLiveBll.getLiveTopic() : null;
                if (topic != null) {
                    topic.setDisable(isDisable);
                }
                mRoomChat.onDisable(isDisable, true);
            } else {
                mRoomChat.onOtherDisable(target, nick, isDisable);
            }
        } else if (chatInited) {
            mRoomChat.onNotice(sourceNick, target, data, type);
        }
    }

    /** The room's state: "openchat" (class) or "openchat_f" (tutor) holds {"open": bool}. */
    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject jsonObject, boolean modeChange) {
        if (jsonObject == null) {
            return;
        }
        boolean training = isInTraningMode();
        JSONObject chat = jsonObject.optJSONObject(training ? "openchat_f" : "openchat");
        if (chat != null) {
            setOpenChat(training ? MODE_TRAINING : MODE_CLASS, chat.optBoolean("open"), false);
        }
        mRoomChat.onTopic(liveTopic, jsonObject, false, training);
    }

    @Override
    public void onModeChange(String oldMode, String mode, boolean isPresent) {
        super.onModeChange(oldMode, mode, isPresent);
        // the room hears a new mode on its connection's thread; the pagers change views
        post(() -> {
            mRoomChat.onModeChange(mode, false);
            mRoomChat.onModeChange(oldMode, mode, false);
            mRoomChat.onopenchat(isOpenChat(mode), mode, false);
        });
    }

    @Override
    public void onMessage(String target, String sender, String login, String hostname, String message) {
        if (chatInited) {
            mRoomChat.onMessage(target, sender, login, hostname, message, "");
        }
    }

    /** A room message (a chat line is JSON of type "130"), or the server's "T" when signed in elsewhere. */
    @Override
    public void onPrivateMessage(boolean isRecall, String sender, String login, String hostname, String recipient, String message) {
        mRoomChat.onPrivateMessage(isRecall, sender, login, hostname, recipient, message);
    }

    @Override
    public void onChannelInfo(String channel, int userCount, String topic) {
        logger.d("onChannelInfo:channel=" + channel + ",userCount=" + userCount);
    }

    @Override
    public void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason) {
        mRoomChat.onQuit(sourceNick, sourceLogin, sourceHostname, reason);
    }

    @Override
    public void onJoin(String channel, String sender, String login, String hostname) {
        mRoomChat.onJoin(channel, sender, login, hostname);
    }

    @Override
    public void onDisconnect(IRCConnection connection, boolean tryingReconnect) {
        mRoomChat.onDisconnect();
    }

    @Override
    public void onRegister() {
        mRoomChat.onRegister();
    }

    @Override
    public void onUnknown(String line) {
        logger.d("onUnknown:" + line);
    }

    @Override
    public void onUserList(String recipient, User[] usr) {
        mRoomChat.onUserList(recipient, usr);
    }

    @Override
    public void onStartConnect() {
        mRoomChat.onStartConnect();
    }

    @Override
    public void onKick(String recipient, String senderNick, String senderLogin, String senderHostname, String recipientNick, String reason) {
        mRoomChat.onKick(recipient, senderNick, senderLogin, senderHostname, recipientNick, reason);
    }

    @Override
    public void onConnect(IRCConnection connection) {
        mRoomChat.onConnect();
    }

    @Override
    public void setVideoLayout(LiveVideoPoint liveVideoPoint) {
        mRoomChat.setVideoLayout(liveVideoPoint);
    }

    @Override
    public void onNewH5Event(int type, JSONObject data) {
        mRoomChat.onNewH5Event(type, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRoomChat.onDestroy();
    }

    /** The chat connection as the pagers see it: the room's mode and switches, and sending over the room's connection. */
    private class RoomIRCState implements IRCState {
        @Override
        public String getMode() {
            return mode();
        }

        @Override
        public String getLKNoticeMode() {
            return lkNoticeMode;
        }

        @Override
        public boolean openchat() {
            return isOpenChat(mode());
        }

        @Override
        public boolean isDisable() {
            LiveTopic topic = mLiveBll != null ? mLiveBll.getLiveTopic() : null;
            return topic != null ? topic.isDisable() : disable;
        }

        @Override
        public boolean isHaveTeam() {
            return mGetInfo != null && mGetInfo.getStudentLiveInfo() != null
                    && !TextUtils.isEmpty(mGetInfo.getStudentLiveInfo().getTeamId());
        }

        @Override
        public boolean sendMessage(String msg, String name) {
            return sendMessage(msg, name, null);
        }

        /** False while muted or while the room has no connection. */
        @Override
        public boolean sendMessage(String msg, String name, Map<String, String> extra) {
            IircControllerProvider irc = getInstance(IircControllerProvider.class);
            if (isDisable() || irc == null) {
                return false;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("type", TYPE_CHAT);
                json.put("name", name);
                json.put("msg", msg);
                if (extra != null) {
                    for (Map.Entry<String, String> entry : extra.entrySet()) {
                        json.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                logger.e("sendMessage", e);
                return false;
            }
            return irc.sendMessage(json.toString());
        }
    }
}

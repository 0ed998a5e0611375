/*
 * Turns group-speech commands into start and stop calls on a CollectiveSpeechBll that is created
 * only when needed. Commands arrive either as live notices of type 133 (onNotice) or inside topic
 * snapshots (onTopic), and both routes meet in dispatchNoticeTopic. That method accepts a command
 * only when the live mode matches the sender prefix, then defers the work through post so that
 * onStaus runs later. onStaus remembers the last pub/interactId/from, then either starts the bll
 * (1.5 s later for notices) or stops it and drops the reference. Mode changes and destroy also
 * drop the bll, resume and pause are forwarded to it, and the inner HTTP adapter sends the bll's
 * network calls to CollectiveSpeechHttpManager along with the session's LiveGetInfo.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.driver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.bll.CollectiveSpeechBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.config.CollectiveSpeechLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.http.CollectiveSpeechHttp;
import com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.http.CollectiveSpeechHttpManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.IRCConnection;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.core.MessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.speechcollective.business.SpeechFeedBackHttp;

import org.json.JSONObject;

/**
 * 集体语音问答
 */
public class CollectiveSpeechDriver extends LiveBaseBll implements SpeechFeedBackHttp, NoticeAction, TopicAction, MessageAction {

    /**
     * Null while no speech session is active. createBll builds it only for a pub=true command, and
     * every stop path sets it back to null so the next command gets a fresh instance.
     */
    private CollectiveSpeechBll collectiveSpeechBll;
    /**
     * Last modes seen in onModeChange, handed to the bll in onStaus before each start or stop.
     */
    private String oldMode = "";
    private String newMode = "";
    /**
     * Together with interactId and form, this is the last command applied in onStaus; incoming
     * values are compared against it so the receive log is written only when something changed.
     */
    private boolean pub;
    private String interactId;
    private String form;
    /**
     * Created lazily by getSpeechCollectiveHttpManager, on the first network call made by the bll.
     */
    private CollectiveSpeechHttpManager speechCollectiveHttpManager;
    private CollectiveSpeechHttp collectiveHttp;
    private boolean haveTeam = false;

    public CollectiveSpeechDriver(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        // createBll hands this adapter to every new bll, so a bll built before this line has run
        // would get a null http object.
        collectiveHttp = new CollectiveSpeechHttpImpl();
        LiveGetInfo.StudentLiveInfoEntity studentLiveInfo = mGetInfo.getStudentLiveInfo();
        // True only when teamId is non-empty and is not the string "0"; for example "0" leaves it
        // false and "25" sets it true.
        if (!StringUtils.isEmpty(studentLiveInfo.getTeamId()) && !(studentLiveInfo.getTeamId()).equals("0")) {
            haveTeam = true;
        }
    }

    @Override
    public void onModeChange(String oldMode, final String newMode, boolean trainning) {
        super.onModeChange(oldMode, newMode, trainning);
        // The mode filter in dispatchNoticeTopic ties a session to the mode it started in, so any
        // running session is stopped and cleared here. A later command then builds a new bll for
        // the new mode.
        this.oldMode = oldMode;
        this.newMode = newMode;
        if (collectiveSpeechBll != null) {
            collectiveSpeechBll.stop("onModeChange");
            collectiveSpeechBll = null;
        }
    }

    @Override
    public void onTopic(final LiveTopic liveTopic, final JSONObject jsonObject, boolean isSync) {
        try {
            logger.d("data=" + jsonObject);
            // The key depends on training mode: "group_speak_f" while in training, "group_speak"
            // otherwise. A snapshot without that key does nothing.
            final JSONObject msg_body = jsonObject.optJSONObject(isInTraningMode() ? "group_speak_f" : "group_speak");
            if (msg_body != null) {
                String type = msg_body.optString("type");
                final boolean pub = msg_body.optBoolean("pub");
                final String interactId = msg_body.optString("interactId");
                final String from = msg_body.optString("from");
                // Only type "133" acts, matching the notice filter. isNotice is false here, which
                // means no start delay and, when a bll is created, the shared isOnTopic flag is
                // set to true.
                if (!TextUtils.isEmpty(type) && type.equals("133")) {
                    dispatchNoticeTopic(pub, interactId, from, false);
                }
            }
        } catch (final Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
    }

    /**
     * Does nothing while the bll is null, so a pub=false command with no session is ignored, and a
     * pub=true command must be preceded by createBll.
     */
    private void onStaus(final String from, final boolean pub, final String interactId, final boolean isNotice) {
        if (collectiveSpeechBll != null) {
            try {
                collectiveSpeechBll.setModeState(oldMode, newMode);
                String type = isNotice ? "onNotice" : "onTopic";
                // pub is compared as text, and the other two with equals against the stored
                // fields. On the first call this.interactId is still null, so equals returns false
                // and the message is logged.
                if (!String.valueOf(pub).equals(String.valueOf(this.pub)) || !interactId.equals(this.interactId) || !from.equals(this.form)) {
                    CollectiveSpeechLog.snoReceiveIRCMsg(mContext, getLiveAndBackDebug(), interactId, type, from, "" + pub);
                }
                this.interactId = interactId;
                this.form = from;
                this.pub = pub;
                // The start delay is 0 ms for topic snapshots and 1500 ms for live notices.
                long delayMillis = 0;
                if (isNotice) {
                    delayMillis = 1500;
                }
                // pub=true starts the bll with the captured sender and interaction. pub=false
                // stops it, using "onNotice" or "onTopic" as the reason, and clears the reference
                // so a later pub=true builds a new one.
                if (pub) {
                    final String finalType = type;
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // the bll may have been stopped while this was delayed
                            if (collectiveSpeechBll != null) {
                                collectiveSpeechBll.start(from, interactId, finalType);
                            }
                        }
                    }, delayMillis);
                } else {
                    collectiveSpeechBll.stop(type);
                    collectiveSpeechBll = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            }
        }
    }

    /**
     * Idempotent: a second call while a bll exists returns at once. The bll is wired to the
     * activity, the live info, the root view, the view action, the HTTP adapter and the debug
     * logger, so all of these must already be set.
     */
    private void createBll() {
        if (collectiveSpeechBll != null) {
            return;
        }
        collectiveSpeechBll = new CollectiveSpeechBll(activity);
        collectiveSpeechBll.setLiveGetInfo(mGetInfo);
        collectiveSpeechBll.setBottomContent(mRootView);
        collectiveSpeechBll.setLiveViewAction(liveViewAction);
        collectiveSpeechBll.setCollectiveHttp(collectiveHttp);
        collectiveSpeechBll.setLiveAndBackDebug(getLiveAndBackDebug());
    }

    /**
     * topic type 133    NoticeAction
     */
    @Override
    public void onNotice(final String source, final String topic, final JSONObject data, int type) {
        logger.d("type:" + type + " ,data=" + data);
        // 133 is the only type subscribed in getNoticeFilter; any other type is ignored.
        if (type == 133) {
            try {
                // A live notice resets isOnTopic to false, while the topic path sets it to true
                // only when it creates a bll.
                ShareDataManager.getInstance().put("isOnTopic", false, ShareDataManager.SHAREDATA_USER);
                String interactId = data.optString("interactId");
                boolean pub = data.optBoolean("pub");
                // Unlike the optString reads, getString throws JSONException when "from" is
                // missing; that exception is caught below and reported, and nothing is dispatched.
                dispatchNoticeTopic(pub, interactId, data.getString("from"), true);
            } catch (Exception e) {
                LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            }
        }
    }

    /**
     * 主题和topic消息处理
     *
     * @param pub        是否显示语音答题，true显示，false不显示
     * @param interactId
     * @param from
     * @param isNoitice  true 为新消息，false为历史消息
     */
    private void dispatchNoticeTopic(final boolean pub, final String interactId, final String from, final boolean isNoitice) {
        try {
            // The command must match the mode. For example, in "in-class" a sender "t1001" is
            // accepted and "f1001" is ignored; in "in-training" only senders starting with "f"
            // pass. Any other mode, or an empty sender, drops the command.
            if ("in-class".equals(mLiveBll.getMode()) && !TextUtils.isEmpty(from) && from.startsWith("t")) {
                // With a session already running, only its state is updated; no new bll is
                // created, even for pub=true.
                if (collectiveSpeechBll != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onStaus(from, pub, interactId, isNoitice);
                        }
                    });
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Only pub=true creates a bll. For pub=false, onStaus then finds a
                            // null bll and does nothing.
                            if (pub) {
                                if (!isNoitice) {
                                    ShareDataManager.getInstance().put("isOnTopic", true, ShareDataManager.SHAREDATA_USER);
                                }
                                createBll();
                            }
                            onStaus(from, pub, interactId, isNoitice);
                        }
                    });
                }
            } else if ("in-training".equals(mLiveBll.getMode()) && !TextUtils.isEmpty(from) && from.startsWith("f")) {
                if (collectiveSpeechBll != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onStaus(from, pub, interactId, isNoitice);
                        }
                    });
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (pub) {
                                if (!isNoitice) {
                                    ShareDataManager.getInstance().put("isOnTopic", true, ShareDataManager.SHAREDATA_USER);
                                }
                                createBll();
                            }
                            onStaus(from, pub, interactId, isNoitice);
                        }
                    });
                }
            }

        } catch (final Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }

    }

    /**
     * Lazy and not synchronized; it wraps the base class's HTTP manager the first time it is
     * needed.
     */
    public CollectiveSpeechHttpManager getSpeechCollectiveHttpManager() {
        if (speechCollectiveHttpManager == null) {
            speechCollectiveHttpManager = new CollectiveSpeechHttpManager(getHttpManager());
        }
        return speechCollectiveHttpManager;
    }

    @Override
    public int[] getNoticeFilter() {
        // Subscribes to notice type 133 only, the same type checked in onNotice.
        return new int[]{133};
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != collectiveSpeechBll) {
            collectiveSpeechBll.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != collectiveSpeechBll) {
            collectiveSpeechBll.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bll is stopped with reason "onDestroy" before the reference is dropped, so its own
        // cleanup runs first.
        if (null != collectiveSpeechBll) {
            collectiveSpeechBll.stop("onDestroy");
            collectiveSpeechBll = null;
        }
    }

    @Override
    public void saveStuTalkSource(final String from, final String interactId) {

    }

    @Override
    public void onChannelInfo(String channel, int userCount, String topic) {

    }


    @Override
    public void onUserList(String channel, User[] users) {

    }

    @Override
    public void onJoin(String channel, String sender, String login, String hostname) {

    }

    @Override
    public void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason) {

    }

    @Override
    public void onMessage(String channel, String sender, String login, String hostname, String message) {

    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onRegister() {

    }

    @Override
    public void onDisconnect(IRCConnection conn, boolean isPrivate) {

    }

    @Override
    public void onPrivateMessage(boolean is, String sourceNick, String sourceLogin, String sourceHostname, String target, String msg) {

    }

    @Override
    public void onUnknown(String line) {

    }

    @Override
    public void onKick(String channel, String kickerNick, String kickerLogin, String kickerHostname, String recipientNick, String reason) {

    }

    @Override
    public void onConnect(IRCConnection conn) {

    }


    /**
     * Registers on mContext for ACTION_HEADSET_PLUG. unregisterHeadsetPlugReceiver must be given
     * this same instance, so this field has to stay set until then.
     */
    private void registerHeadsetPlugReceiver() {
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter headsetPlugFilter = new IntentFilter();
        headsetPlugFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        mContext.registerReceiver(headsetPlugReceiver, headsetPlugFilter);
    }

    private void unregisterHeadsetPlugReceiver() {
        mContext.unregisterReceiver(headsetPlugReceiver);
    }

    HeadsetPlugReceiver headsetPlugReceiver;

    public class HeadsetPlugReceiver extends BroadcastReceiver {

        private AudioManager audioManager;

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int state = intent.getIntExtra("state", 0); // 0 未插入耳机，1 已插入耳机
                // A state other than 0 or 1 leaves the speakerphone setting as it is.
                switch (state) {
                    case 0:
                        audioManager.setSpeakerphoneOn(true);
                        break;

                    case 1:

                        // 直接将音频流输出到 headset 中
                        audioManager.setSpeakerphoneOn(false);
                        break;

                    default:
                        break;
                }

            }

        }

    }

    /**
     * Lets the bll make requests without holding LiveGetInfo; each call adds mGetInfo and goes
     * through the lazily built manager.
     */
    class CollectiveSpeechHttpImpl implements CollectiveSpeechHttp {

        @Override
        public void getRTCToken(String interactId, HttpCallBack httpCallBack) {
            // The caller's HttpCallBack is passed on unchanged, so the raw success and error
            // callbacks reach the bll.
            getSpeechCollectiveHttpManager().getRTCToken(interactId, mGetInfo, httpCallBack);
        }

        @Override
        public void uploadSpeechMsg(String message, final String msgId, final AbstractBusinessDataCallBack callBack) {
            getSpeechCollectiveHttpManager().uploadSpeechMsg(message, msgId, mGetInfo, callBack);
        }

        @Override
        public void sendSpeechMsg(String type, String subType, String msg) {

        }
    }
}

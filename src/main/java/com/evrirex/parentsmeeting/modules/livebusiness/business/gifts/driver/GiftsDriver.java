/*
 * Drives the live-class gift feature: a 106 notice or a topic payload with an open flag opens or
 * closes the send-gift panel, the gift list is fetched, and a chosen gift is sent to the server
 * and then announced over IRC. One shared GiftsEntity holds the open flag, interaction id, gold
 * and gift list, and notices, topics and HTTP callbacks all read and write it. The view object is
 * created lazily on the first open, and it must exist before the list request runs because that
 * request falls back to the view's default data. Gift announcements that arrive as private IRC
 * messages become danmaku only while the panel is open. 10110 notices show a thumbs-up prompt,
 * which a one-second timer hides after a short countdown.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.driver;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evrirex.base.live.framework.irc.interfaces.IircControllerProvider;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.bll.GIftsBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftPostEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsDetailEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.http.GiftsHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.http.GiftsParser;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.listener.GiftSendListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.log.GiftBusinessLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp.IGiftsModel;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.event.ForceCloseContributePageEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.LiveDanmakuAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.entity.LiveDanmakuEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.IRCConnection;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.MessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 功能：礼物业务
 */
public class GiftsDriver extends LiveBaseBll implements NoticeAction, TopicAction, IGiftsModel, MessageAction {

    private static final String TAG = "GiftsDriver";

    /**
     * Topic keys for the gift payload: onTopic reads the _f variant in training mode and the plain
     * one otherwise.
     */
    private static final String TOPIC_KEY_WORD_T = "openGift";
    private static final String TOPIC_KEY_WORD_F = "openGift_f";

    private IGiftsAction mGiftAction;
    private LiveDanmakuAction mLiveDanmakuAction;

    private GiftsHttpManager mHttp;
    private GiftsParser mGiftsParser;

    /**
     * Returned by getNoticeFilter; onNotice handles exactly these two channels, with 106 toggling
     * the gift panel and 10110 showing the thumbs-up prompt.
     */
    private int[] noticeCodes = new int[]{106, 10110};

    /**
     * Shared gift state written by notices, topics and both HTTP callbacks; its open flag makes a
     * repeated open or close signal a no-op.
     */
    GiftsEntity mGiftEntity = new GiftsEntity();

    /**
     * True only between an open and the next close; it gates showDanmaku, so gift announcements
     * are dropped while gifting is off.
     */
    boolean isShowDanmu;

    public GiftsDriver(Activity activity, LiveBll2 mLiveBll) {
        super(activity, mLiveBll);
    }

    @Override
    public void onNotice(String type, String s, JSONObject jsonObject, int channel) {
        if (jsonObject == null) {
            return;
        }

        String sjon = jsonObject.toString();
        logger.d("live_business_gift_notice" + sjon);

        if (channel == 106) {
            if (jsonObject != null) {
                String from = jsonObject.optString("from");
                if (!TextUtils.isEmpty(from)) {
                    // In training mode only senders starting with f are accepted, and outside it
                    // only senders that don't; e.g. from "f12" is ignored outside training mode.
                    if ((isInTraningMode() && !from.startsWith("f")) || (!isInTraningMode() && from.startsWith("f"))) {
                        return;
                    }
                } else {
                    // A notice with no sender is accepted only outside training mode.
                    if (isInTraningMode()) {
                        return;
                    }
                }
                // Every accepted 106 notice, whether it opens or closes, first tells any
                // contribute page to close.
                ForceCloseContributePageEvent forceCloseContributePageEvent = new ForceCloseContributePageEvent();
                forceCloseContributePageEvent.setNoticeType(106);
                EventBus.getDefault().post(forceCloseContributePageEvent);
                showFirstGift(jsonObject, "notice");
            }
        } else if (channel == 10110) { //点赞通知

            String msg = jsonObject.optString("msg");
            GiftBusinessLog.sno5_3(contextLiveAndBackDebug, mGiftEntity.getInteractId());
            // Resets the countdown under the task's own monitor, which is the same lock the task
            // takes, so a reset never interleaves with a decrement.
            synchronized (task) {
                time = 3;
            }

            // A TimerTask can be scheduled only once, and Timer.schedule throws
            // IllegalStateException otherwise, so the one-second repeating schedule starts on the
            // first notice and later notices only reset the counter.
            if (isSHow) {
                timer.schedule(task, 1000, 1000);
                isSHow = false;
            }

            if (mGiftAction != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        mGiftAction.showGiveThumbsUp(msg);

                    }
                });
                // Runs one tick at once, so the count drops from 3 to 2 here; the next two timer
                // ticks reach 0 and close the prompt about one to two seconds later. Without a
                // view object this is skipped and three ticks are needed.
                task.run();
            }


        }
    }

    /**
     * 如果返回的是true 则显示礼物，如果是false则关闭礼物
     *
     * @param jsonObject
     */
    private void showFirstGift(JSONObject jsonObject, String from) {

        // A missing open field reads as false, which closes a panel that is open.
        boolean open = jsonObject.optBoolean("open");
        String id = jsonObject.optString("interactId");
        mGiftEntity.setInteractId(id);
        if (open) {
            GiftBusinessLog.sno2_0(contextLiveAndBackDebug, mGiftEntity.getInteractId(), from);
        }
        if (mGetInfo != null) {
            mGiftEntity.setTotalGold(mGetInfo.getGoldCount());
        }
        // Only a closed-to-open transition opens the panel, and the view is created before the
        // list request because that request's failure path reads the view's default data.
        if (open && !mGiftEntity.isGiftOpen()) {
            mGiftEntity.setRemainGift(1);
            setShowDanmu(true);
            initActionInNeed();
            mGiftEntity.setGiftOpen(true);
            onGetGiftsInfo();
            if (mGiftAction != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        mGiftAction.showSendGift(mGiftEntity);
                    }
                });
            }
            GiftBusinessLog.sno2_1(contextLiveAndBackDebug, mGiftEntity.getInteractId());
        } else if (!open && mGiftEntity.isGiftOpen()) {
            // An open=false signal while the panel is already closed does nothing.
            closeGift(IGiftsAction.CLOSE_TYPE_NORMAL);
        }
    }

    /**
     * Marks the entity closed and stops danmaku before notifying the view, so announcements that
     * arrive after this are dropped even while the posted view call is still pending.
     */
    private void closeGift(final int closeType) {
        mGiftEntity.setGiftOpen(false);
        setShowDanmu(false);
        GiftBusinessLog.sno6_1(contextLiveAndBackDebug, mGiftEntity.getInteractId());
        if (mGiftAction != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    mGiftAction.closeSendGift(mGiftEntity, closeType);
                }
            });
        }
    }

    @Override
    public void onTopic(LiveTopic mCurrentTopic, JSONObject jsonObject, boolean isPlay) {
        logger.d("live_business_gift_onTopic" + jsonObject);
        if (jsonObject == null) {
            return;
        }
        // A topic without the selected key leaves the panel as it is.
        JSONObject giftJson = jsonObject.optJSONObject(isInTraningMode() ? TOPIC_KEY_WORD_F : TOPIC_KEY_WORD_T);
        if (giftJson != null) {
            showFirstGift(giftJson, "topic");
        }

    }

    @Override
    public void onModeChange(String oldMode, String newMode, boolean isMianTeach) {
        super.onModeChange(oldMode, newMode, isMianTeach);
        // A mode switch closes the panel with the mode-change type even when it is already closed,
        // which resets the open flag so the next open signal reopens it.
        closeGift(IGiftsAction.CLOSE_TYPE_ONMODE_CHANGE);

    }

    /**
     * Creates the view once and rebinds the send listener on every open; that listener uses
     * mGiftAction, so the view must exist before it can call back.
     */
    private void initActionInNeed() {
        if (mGiftAction == null) {
            mGiftAction = new GIftsBll(mContext, mGetInfo, getLiveViewAction(), GiftsDriver.this);
        }
        mGiftAction.bindSendListener(giftSendListener);
    }

    private void onGetGiftsInfo() {
        if (mHttp == null) {
            mHttp = new GiftsHttpManager(getHttpManager());
        }

        // Once a non-empty list has been fetched, later opens reuse it. After a failure the
        // default list is stored but netSuccess stays false, so the next open retries.
        if (mGiftEntity.isNetSuccess()) {
            if (mGiftEntity.getListGifts().size() > 0) {
                return;
            }
        }

        GiftPostEntity giftPostEntity = new GiftPostEntity();
        giftPostEntity.setBizId(mGetInfo.getBizId());
        // Subject ids are sent as one comma-joined string, and the class id is added only when it
        // is present; it must be numeric text for Integer.valueOf.
        giftPostEntity.setSubjectIds(getSubject(mGetInfo.getSubjectIds()));
        giftPostEntity.setGradeIds(mGetInfo.getGradeIds());
        if (!TextUtils.isEmpty(mGetInfo.getStudentLiveInfo().getClassId())) {
            giftPostEntity.setClassId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        }
        String gradeLevel = mGetInfo.getProperties(6, "getGiftList");
        mHttp.getGiftsInfo(giftPostEntity, gradeLevel, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (mGiftsParser == null) {
                    mGiftsParser = new GiftsParser();
                }
                List<GiftsDetailEntity> list = mGiftsParser.parseGiftSInfo(responseEntity);
                // A null or empty parsed list counts as failure, which installs the view's default
                // gifts.
                if (list != null && list.size() > 0) {
                    getGiftsCallBack.onDataSucess(list);
                    mGiftEntity.setNetSuccess(true);
                } else {
                    getGiftsCallBack.onDataFail(0, "");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                getGiftsCallBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                getGiftsCallBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Stores the fetched list, or on any failure the view's defaults, so the entity holds a list
     * once a request finishes.
     */
    AbstractBusinessDataCallBack getGiftsCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            List<GiftsDetailEntity> list = (List<GiftsDetailEntity>) objects[0];
            mGiftEntity.setListGifts(list);
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            mGiftEntity.setListGifts(mGiftAction.getDefaultData());
        }
    };

    Timer timer = new Timer();

    /**
     * Decrements the shared countdown on every tick, whether from the timer or a direct call. Only
     * the step that reaches exactly 0 closes the prompt; further ticks go negative with no effect
     * until a new notice sets the count back to 3.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            int left;
            synchronized (this) {
                left = --time;
            }
            if (left == 0) {
                Message message = new Message();
                message.obj = 1;
                handler.sendMessage(message);
            }

        }
    };

    /**
     * Moves the close onto the looper this handler was bound to when the driver was constructed,
     * so the view is not touched from the timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mGiftAction != null) {
                mGiftAction.closeGiveThumbsUp("");
            }

        }

    };
    /**
     * Countdown in ticks, guarded by the task's monitor.
     */
    int time = 3;
    /**
     * True until the timer has been scheduled for the first time.
     */
    boolean isSHow = true;

    @Override
    public int[] getNoticeFilter() {
        return noticeCodes;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread and discards the scheduled task.
        timer.cancel();
    }

    @Override
    public void sendGift(final GiftsDetailEntity gift, final AbstractBusinessDataCallBack callBack) {
        if (mHttp == null) {
            mHttp = new GiftsHttpManager(getHttpManager());
        }

        GiftPostEntity giftPostEntity = new GiftPostEntity();
        // The plan id must be numeric text for Integer.valueOf, and the interaction id is the one
        // stored by the last open signal.
        giftPostEntity.setPlanId(Integer.valueOf(mGetInfo.getId()));
        giftPostEntity.setGiftId(gift.getGiftID());
        giftPostEntity.setBizId(mGetInfo.getBizId());
        giftPostEntity.setStuIRCId(mGetInfo.getIrcNick());
        giftPostEntity.setInteractionId(mGiftEntity.getInteractId());
        if (!TextUtils.isEmpty(mGetInfo.getStudentLiveInfo().getClassId())) {
            giftPostEntity.setClassId(Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        }
        GiftBusinessLog.sno4_1(contextLiveAndBackDebug, mGiftEntity.getInteractId());

        String gradeLevel = mGetInfo.getProperties(6, "sendGift");
        // Start time for the request latency that is logged on success.
        final long requestTime = System.currentTimeMillis();
        mHttp.sendGift(giftPostEntity, gradeLevel, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (mGiftsParser == null) {
                    mGiftsParser = new GiftsParser();
                }
                // The parser writes the response into the shared entity, and its gold total is
                // copied back into the live info so that later opens start from the updated
                // balance.
                mGiftsParser.parseSendGiftInfo(responseEntity, mGiftEntity);
                if (mGetInfo != null) {
                    mGetInfo.setGoldCount(mGiftEntity.getTotalGold());
                }
                callBack.onDataSucess(mGiftEntity);

                // Announcement of type 10106, which onPrivateMessage on receiving clients turns
                // into a danmaku; a failure while building it is only printed.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("giftId", gift.getGiftID() + "");
                    jsonObject.put("giftName", gift.getName());
                    jsonObject.put("url", gift.getImage());
                    jsonObject.put("name", LiveAppUserInfo.getInstance().getShowName());
                    jsonObject.put("type", "10106");
                    GiftBusinessLog.sno5_1(contextLiveAndBackDebug, mGiftEntity.getInteractId(),
                            String.valueOf(System.currentTimeMillis() - requestTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent only when an IRC controller is registered; the caller's callback has
                // already been told of success either way.
                IircControllerProvider irc = getInstance(IircControllerProvider.class);
                if (irc != null) {
                    irc.sendMessage(jsonObject.toString());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });


    }

    /**
     * Joins the strings with commas, e.g. {"1","2"} gives "1,2"; null or empty input gives an
     * empty string.
     */
    private String getSubject(String[] strings) {
        if (strings != null && strings.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < strings.length; i++) {
                if (i != 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(strings[i]);
            }
            return stringBuilder.toString();
        }
        return "";
    }

    /**
     * Called from the view to open the list; it falls back to the default gifts if no list is
     * stored yet, e.g. while the fetch is still in flight.
     */
    GiftSendListener giftSendListener = new GiftSendListener() {
        @Override
        public void showGiftList() {
            if (mGiftEntity.getListGifts() == null || mGiftEntity.getListGifts().size() == 0) {
                mGiftEntity.setListGifts(mGiftAction.getDefaultData());
            }
            mGiftAction.showGiftList(mGiftEntity);
            GiftBusinessLog.sno3_1(contextLiveAndBackDebug, mGiftEntity.getInteractId());
        }

    };


    @Override
    public void onPrivateMessage(boolean isPublic, String sender, String channel, String tag, String cipherId,
                                 final String message) {
        // A message that isn't JSON throws here and is only printed; the type check runs later
        // inside the posted task.
        try {
            final JSONObject jsonObject = new JSONObject(message);
            post(new Runnable() {
                @Override
                public void run() {
                    if ("10106".equals(jsonObject.optString("type"))) {
                        String name = jsonObject.optString("name");
                        String giftUrl = jsonObject.optString("url");
                        String giftName = jsonObject.optString("giftName");
                        showDanmaku(name, giftName, giftUrl, false);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void showDanmaku(String name, String giftName, String giftUrl, boolean isShowAnim) {
        // Dropped unless gifting is open; the danmaku action is looked up once and then cached.
        if (isShowDanmu()) {
            if (mLiveDanmakuAction == null) {
                mLiveDanmakuAction = ProxUtil.getProxUtil().get(mContext, LiveDanmakuAction.class);
            }

            mLiveDanmakuAction.addDanmaku(new LiveDanmakuEntity(name, "送老师" + giftName, giftUrl, isShowAnim), true);
        }
    }

    /**
     * This callback and the following IRC callbacks through onMessage do nothing; only private
     * messages carry gift announcements.
     */
    @Override
    public void onUnknown(String line) {

    }

    @Override
    public void onRegister() {

    }

    @Override
    public void onDisconnect(IRCConnection mIRCConn, boolean isQuit) {

    }

    @Override
    public void onConnect(IRCConnection mIRCConn) {

    }

    @Override
    public void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason) {

    }

    @Override
    public void onJoin(String channel, String sender, String login, String hostname) {

    }

    @Override
    public void onChannelInfo(String channel, int userCount, String topic) {

    }

    @Override
    public void onUserList(String channel, User[] users) {

    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onKick(String channel, String s, String s1, String s2, String s3, String s4) {

    }

    @Override
    public void onMessage(String channel, String sender, String login, String hostname, String message) {

    }

    public boolean isShowDanmu() {
        return isShowDanmu;
    }

    /**
     * Set to true on open and false on close; showDanmaku reads it.
     */
    public void setShowDanmu(boolean showDanmu) {
        isShowDanmu = showDanmu;
    }
}

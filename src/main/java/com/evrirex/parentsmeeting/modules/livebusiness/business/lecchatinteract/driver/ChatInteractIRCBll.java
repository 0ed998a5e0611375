/*
 * Runs an in-lesson chat interaction: it takes the learner's chat message as an answer and shows a
 * rank view and a one-time praise page. Notices of type 520 carry a status that opens or closes
 * the interaction, praises an answer, or updates the rank data. Topic updates also set the
 * interaction id and, in landscape, the open state. Both kinds of update reset the per-interaction
 * flags when the id changes. Chat text reaches onSendMsg through a SendMessageReg callback, and
 * the first message that passes filterMsg is submitted over HTTP. A later praise for the same id
 * and answer shows the praise pager. The rank view exists only in landscape, is placed beside the
 * video by setVideoLayout, and is also shown or hidden by ForumInteractionEvent.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.driver;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.entity.ForumInteractionEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.entity.ChatInteractBean;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.http.ChatInteractHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.pager.ChatInteractPraisePager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.pager.ChatInteractRankPager;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessLogConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.SendMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点评互动
 */
public class ChatInteractIRCBll extends LiveBaseBll implements NoticeAction, TopicAction {

    /**
     * Per-interaction state. mIsOpen gates both submitting and praise. mHasSubmit allows one
     * answer and mHasPraise one praise page. Both are reset when an open notice or a topic
     * reports a different interaction.
     */
    private final ChatInteractHttpManager mHttpManager;
    /**
     * Created only in landscape by initView; every use checks it for null.
     */
    private ChatInteractRankPager mRankPager;
    boolean mIsOpen;
    String mInteractionId;
    /**
     * The single character from filterMsg that was submitted; praise compares it with the praised
     * answer.
     */
    String mMyAnswer;
    private boolean mHasSubmit;
    private boolean mHasPraise;
    /**
     * True while the praise pager is on screen; its close listener clears it.
     */
    boolean mOnShow;
    private String eventid = BusinessLogConfig.LECTURE_CHAT_INTERACTION;
    /**
     * Set by ForumInteractionEvent key 1; the rank view is shown only while this and mIsOpen are
     * both true.
     */
    private boolean isOpenChat = true;
    /**
     * Computed in setVideoLayout and reused whenever the rank view is re-added; null until
     * setVideoLayout has run with a rank pager.
     */
    private RelativeLayout.LayoutParams mParams;

    public ChatInteractIRCBll(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
        // The EventBus registration made here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mHttpManager = new ChatInteractHttpManager(getLiveHttpAction());
        SendMessageReg instance = getInstance(SendMessageReg.class);
        // Without SendMessageReg, chat messages never reach onSendMsg, so no answer is ever
        // submitted.
        if (instance != null) {
            instance.addOnSendMsg(new SendMessageReg.OnSendMsg() {
                @Override
                public void onSendMsg(String msg) {
                    ChatInteractIRCBll.this.onSendMsg(msg);
                }
            });
        }
    }

    @Override
    public void onCreate(HashMap<String, Object> data) {
        super.onCreate(data);

    }

    @Override
    public void initView() {
        if (mIsLand.get() && mRankPager == null) {
            mRankPager = new ChatInteractRankPager(mContext);
        }
        // Re-adds the rank view when the view tree is rebuilt while the interaction is open.
        // Removing it first keeps it from being added twice, and setVideoLayout then sizes it.
        if (mIsLand.get() && mIsOpen && isOpenChat) {
            removeView(mRankPager.getRootView());
            addView(new LiveVideoLevel(2), mRankPager.getRootView(), mParams);
            setVideoLayout(LiveVideoPoint.getInstance());
        }

    }

    private void onSendMsg(String msg) {
        if (!mIsOpen) {
            return;
        }
        if (mGetInfo == null) {
            return;
        }
        msg = filterMsg(msg);
        if (msg != null && !mHasSubmit) {
            mMyAnswer = msg;
            // mHasSubmit is set before the URL check, so even when the URL is empty no later
            // message is tried for this interaction.
            mHasSubmit = true;
            // The upload URL comes from the live info properties; if it is empty, the answer is
            // remembered locally but not sent.
            String url = mGetInfo.getProperties(1004, "putInteractUrl");
            if (StringUtils.isEmpty(url)) {
                return;
            }
            // The callbacks only log the outcome as discussUpload, with Y on success and N on
            // failure or error.
            mHttpManager.submitChatInteract(url, mInteractionId, mMyAnswer, LiveAppUserInfo.getInstance().getShowName(), new HttpCallBack(false) {

                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    StableLogHashMap logHashMap = defaultLogMap("discussUpload");
                    logHashMap.addSno("1.12");
                    logHashMap.addExY();
                    umsAgentDebugInter(eventid, logHashMap.getData());
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    StableLogHashMap logHashMap = defaultLogMap("discussUpload");
                    logHashMap.addSno("1.12");
                    logHashMap.addExN();
                    umsAgentDebugInter(eventid, logHashMap.getData());
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    StableLogHashMap logHashMap = defaultLogMap("discussUpload");
                    logHashMap.addSno("1.12");
                    logHashMap.addExN();
                    umsAgentDebugInter(eventid, logHashMap.getData());
                }
            });
        }

    }

    /**
     * Accepts only messages made of one repeated letter or digit and returns that character.
     */
    private String filterMsg(String msg) {
        // Traced: "aaa" becomes "AAA" and returns "A"; "ab" returns null on the second character.
        // "1 1" returns null at the space, and letters without case fail isUpperCase and give
        // null.
        msg = msg == null ? null : msg.toUpperCase();
        if (!StringUtils.isEmpty(msg)) {
            char[] chars = msg.toCharArray();
            // chars has at least one element here because the empty check above passed.
            char preChar = chars[0];
            logger.i("ChatInteractIRC : " + preChar);
            for (char mChar : chars) {
                if (!Character.isUpperCase(mChar) && !Character.isDigit(mChar)) {
                    return null;
                }
                if (preChar != mChar) {
                    return null;
                } else {
                    preChar = mChar;
                }
            }
            return String.valueOf(preChar);
        }
        return null;
    }

    @Override
    public void onNotice(String sourceNick, String target, JSONObject data, int msgType) {
        // Status 1 opens, 2 closes, 3 praises and 4 updates the rank list; any other status is
        // ignored.
        if (520 == msgType) {//小直播点评互动
            int status = data.optInt("status");
            switch (status) {
                case 1:
                    openInteract(data);//开启点评
                    break;
                case 2:
                    closeInteract(data);//关闭点评
                    break;
                case 3:
                    praise(data);//个人表扬
                    break;
                case 4:
                    updataInteract(data);//排行榜数据更新
                    break;
                default:
            }
        }
    }

    @Override
    public int[] getNoticeFilter() {
        return new int[]{520};
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject data, boolean isPluck) {
        try {
            // A missing chat_interact object or field throws and is caught, leaving all state
            // unchanged.
            JSONObject chat_interact = data.getJSONObject("chat_interact");
            String interactionId = chat_interact.getString("id");
            if (!interactionId.equals(mInteractionId)) {
                mHasPraise = false;
                mHasSubmit = false;
                mMyAnswer = null;
            }
            mInteractionId = interactionId;
            String status = chat_interact.getString("status");
            // mIsOpen is only updated from the topic in landscape; in portrait only the id and the
            // reset flags change.
            if (mIsLand.get()) {
                // Any status other than "off" counts as open.
                if ("off".equals(status)) {
                    mIsOpen = false;
                    // View changes are posted to the UI thread, while mIsOpen changes at once on
                    // the calling thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (mRankPager != null && mRankPager.getRootView() != null) {
                                getLiveViewAction().removeView(mRankPager.getRootView());
                            }
                        }
                    });
                } else {
                    mIsOpen = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (mRankPager != null && mRankPager.getRootView() != null) {
                                getLiveViewAction().removeView(mRankPager.getRootView());
                                addView(new LiveVideoLevel(2), mRankPager.getRootView(), mParams);
                                setVideoLayout(LiveVideoPoint.getInstance());
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // 点评互动开启
    private void openInteract(JSONObject data) {
        try {
            // If the id is missing, the previous id stays and the interaction still opens. Opening
            // here does not show the rank view; a different id clears mHasSubmit and mHasPraise.
            String interactionId = data.getString("interactionId");
            if (!interactionId.equals(mInteractionId)) {
                mHasPraise = false;
                mHasSubmit = false;
                mMyAnswer = null;
            }
            mInteractionId = interactionId;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIsOpen = true;
        StableLogHashMap logHashMap = defaultLogMap("discussOn");
        logHashMap.addSno("1.11");
        umsAgentDebugInter(eventid, logHashMap.getData());

    }

    // 关闭点评互动
    private void closeInteract(JSONObject data) {
        // Cleared first so submissions and praise stop even before the posted view removal runs.
        mIsOpen = false;
        try {
            // The closing id is stored. If the interaction is later reopened with the same id,
            // mHasSubmit stays set and the learner cannot answer again.
            mInteractionId = data.getString("interactionId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mRankPager != null && mRankPager.getRootView() != null) {
                    removeView(mRankPager.getRootView());
                    // Clearing the data means a reopened interaction starts with an empty rank
                    // list.
                    mRankPager.clearData();
                }
            }
        });
        StableLogHashMap logHashMap = defaultLogMap("discussOff");
        logHashMap.addSno("1.31");
        umsAgentDebugInter(eventid, logHashMap.getData());
    }

    private void praise(JSONObject data) {
        String interactionId = null;
        String answer = null;
        try {
            interactionId = data.getString("interactionId");
            answer = data.getString("answer");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If interactionId is missing, getString throws before answer is read, so answer stays
        // null and nothing happens.
        if (answer == null) {
            return;
        }
        answer = answer.toUpperCase();
        // For example, a submitted "a" is stored as "A", and a praise answer "a" is uppercased to
        // "A", so it matches.
        if (mIsOpen && mInteractionId != null && mInteractionId.equals(interactionId) && mMyAnswer != null && mMyAnswer.equals(answer)) {
            StableLogHashMap logHashMap = defaultLogMap("discussPraise");
            logHashMap.addSno("2.11");
            umsAgentDebugInter(eventid, logHashMap.getData());
            post(new Runnable() {
                @Override
                public void run() {
                    // Both flags are checked on the UI thread, so only one praise pager is shown
                    // at a time and at most one per interaction.
                    if (!mOnShow && !mHasPraise) {
                        mOnShow = true;
                        mHasPraise = true;
                        ChatInteractPraisePager chatInteractPraisePager = new ChatInteractPraisePager(activity);//个人表扬
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        addView(chatInteractPraisePager.getRootView(), params);
                        chatInteractPraisePager.setOnPagerClose(new LiveBasePager.OnPagerClose() {
                            @Override
                            public void onClose(LiveBasePager livePager) {
                                mOnShow = false;
                                removeView(livePager.getRootView());
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 排行榜数据更新
     *
     * @param data
     */
    private void updataInteract(JSONObject data) {
        String interactionId = null;
        try {
            interactionId = data.getString("interactionId");
            JSONObject datas = data.getJSONObject("data");
            ArrayList<ChatInteractBean> arrayList = new ArrayList<>();
            // Updates for any other interaction id, or arriving before an id is known, are
            // ignored.
            if (datas != null && mInteractionId != null && mInteractionId.equals(interactionId)) {
                if (mRankPager != null) {
                    JSONArray ansers = datas.getJSONArray("answers");
                    if (ansers != null) {
                        // Any entry missing answer or number throws and aborts the whole update,
                        // so the rank view keeps its previous data.
                        for (int i = 0; i < ansers.length(); i++) {
                            String answers = ansers.getJSONObject(i).getString("answer").toUpperCase();
                            String nums = ansers.getJSONObject(i).getString("number");
                            ChatInteractBean bean = new ChatInteractBean(answers, nums);
                            arrayList.add(bean);
                        }
                        mRankPager.setData(arrayList);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void setVideoLayout(LiveVideoPoint liveVideoPoint) {
        super.setVideoLayout(liveVideoPoint);
        if (mRankPager != null && mRankPager.getRootView() != null) {
            // Reuses the view's current params when present, so rules and margins already set are
            // kept.
            mParams = (RelativeLayout.LayoutParams) mRankPager.getRootView().getLayoutParams();
            if (mParams == null) {
                mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            int playTop = liveVideoPoint.y3;
            int playRight = liveVideoPoint.x4 - liveVideoPoint.x3;
            // Recomputed only when the width changes. With screenWidth 1920, x3 1500, x4 1900 and
            // y3 100, the width is 400, the right margin 20 and the top margin 100 plus 32 dp.
            if (mIsLand.get() && mParams != null && playRight != mParams.width) {
                mParams.topMargin = playTop + SizeUtils.Dp2Px(mContext, 32);
                mParams.rightMargin = liveVideoPoint.screenWidth - liveVideoPoint.x4;
                mParams.width = playRight;
                mParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                LayoutParamsUtil.setViewLayoutParams(mRankPager.getRootView(), mParams);
                logger.d("initView:width=" + liveVideoPoint.getRightMargin() + "," + liveVideoPoint.y3);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForumInteractionEvent<Object> event) {
        // Key 1 carries a boolean saying whether chat is open; other keys are ignored.
        if (event != null && event.getKey() == 1) {
            isOpenChat = (boolean) event.getValue();
            if (mRankPager != null) {
                if (isOpenChat && mIsOpen) {
                    mRankPager.getRootView().setVisibility(View.VISIBLE);
                } else {
                    mRankPager.getRootView().setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the common log fields with the current interaction id; mGetInfo is expected to be set
     * because the student id is read from it.
     */
    private StableLogHashMap defaultLogMap(String key) {
        StableLogHashMap logHashMap = new StableLogHashMap(key);
        logHashMap.addStable("2");
        logHashMap.put("liveid", mLiveId);
        logHashMap.put("interactionid", mInteractionId);
        logHashMap.put("userid", mGetInfo.getStuId());
        return logHashMap;
    }

}

/*
 * Runs a lecture chat interaction in which viewers answer by sending a chat message made of one
 * repeated letter or digit. The constructor routes every outgoing chat message into onSendMsg,
 * which submits the first valid answer of the current interaction over HTTP. Room notices 520 to
 * 523 open and close the interaction, show a praise page when the broadcast answer equals the
 * viewer's own, and feed answer counts to a rank page; onTopic restores the same state from the
 * room topic. In landscape the rank page is added to the live view at a position computed in
 * setVideoLayout, and the message-clock checkbox hides or shows it. The interaction id and the
 * submit and praise flags are shared by all these paths and reset together whenever a different id
 * arrives.
 */
package com.evrirex.parentsmeeting.modules.livepublic.chatinteract.bll;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livepublic.chatinteract.page.ChatInteractPraisePager;
import com.evrirex.parentsmeeting.modules.livepublic.chatinteract.page.ChatInteractRankPager;
import com.evrirex.parentsmeeting.modules.livepublic.chatinteract.view.ChatInteractBean;
import com.evrirex.parentsmeeting.modules.livepublic.config.LiveVideoConfig;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livepublic.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livepublic.message.business.SendMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatInteractIRCBll extends LiveBaseBll implements NoticeAction,TopicAction {
    /**
     * Checkbox taken from the bottom media controller; while it is checked the rank page stays
     * hidden.
     */
    private CheckBox cbMessageClock;
    private ChatInteractRankPager mRankPager;
    /**
     * Id of the latest interaction reported by a notice or the topic; a change of id resets
     * mHasPraise, mHasSubmit and mMyAnswer.
     */
    String mInteractionId;
    /**
     * Set by an open notice, or in landscape by a topic whose status is not "off", and cleared by
     * a close notice; only while it is true are outgoing messages treated as answers and praise
     * notices honoured.
     */
    boolean mIsOpen;
    /**
     * The single upper-case letter or digit submitted for the current interaction, or null before
     * any submission; compared with the answer carried by a praise notice.
     */
    String mMyAnswer;
    /**
     * True once the praise page has been shown for the current interaction, so it appears at most
     * once per interaction id.
     */
    private boolean mHasPraise;
    private boolean mHasSubmit;
    /**
     * Layout params computed by setVideoLayout and reused each time the rank page is added to the
     * view.
     */
    private RelativeLayout.LayoutParams mParams;
    /**
     * True while a praise page is on screen, so a second praise notice cannot stack another page
     * on top of it.
     */
    boolean mOnShow;
    private String eventid = LiveVideoConfig.LECTURE_CHAT_INTERACTION;

    /**
     * Registers with the SendMessageReg instance, when one exists, so each chat message the viewer
     * sends also passes through onSendMsg; without that instance no answers are ever submitted.
     */
    public ChatInteractIRCBll(Activity context, LiveBll2 bll) {
        super(context, bll);
        SendMessageReg sendMessageReg = getInstance(SendMessageReg.class);
        if (sendMessageReg != null) {
            sendMessageReg.addOnSendMsg(new SendMessageReg.OnSendMsg() {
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
        // The checkbox comes from the bottom media controller registered for this context and must
        // be present before the listener is attached.
        cbMessageClock = ProxUtil.getProxUtil().get(mContext, BaseLiveMediaControllerBottom.class).getCbMessageClock();
        initListener();
        // The rank page is created only in landscape and only once, so later calls reuse the same
        // page and its data.
        if (mIsLand.get() && mRankPager == null) {
            mRankPager = new ChatInteractRankPager(mContext);
        }
        // If an interaction is already open when the view is built, the rank page is put back
        // unless the checkbox hides it; removing it first keeps the same root view from being
        // attached twice.
        if (mIsLand.get() && mIsOpen && !cbMessageClock.isChecked()) {
            removeView(mRankPager.getRootView());
            addView(new LiveVideoLevel(1),
                    mRankPager.getRootView(), mParams);
            setVideoLayout(LiveVideoPoint.getInstance());
        }
    }

    private void initListener() {
        cbMessageClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The pager is never created in portrait, hence the null check; the page becomes
                // visible only when the box is unchecked and an interaction is open, so unchecking
                // after a close keeps it hidden.
                if (mRankPager != null) {
                    if (!isChecked && mIsOpen) {
                        mRankPager.getRootView().setVisibility(View.VISIBLE);
                    } else {
                        mRankPager.getRootView().setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 发送消息
     */
    private void onSendMsg(String msg) {
        // Messages become answers only while the interaction is open; at other times they are
        // ordinary chat and ignored here.
        if (mIsOpen) {
            String answer = filterMsg(msg);
            if (answer != null) {
                // Only the first valid answer of an interaction is sent. The flag is set before
                // the request returns, so repeats while it is in flight are dropped, and a failed
                // upload does not clear it. It is cleared when a different interaction is
                // reported.
                if (!mHasSubmit) {
                    mMyAnswer = answer;
                    mHasSubmit = true;
                    getHttpManager().submitChatInteract(mInteractionId, mMyAnswer, LiveAppUserInfo.getInstance().getShowName(), new HttpCallBack(false) {
                        // Each outcome logs a discussUpload event: a success marks Y, while
                        // failure and error responses mark N after the base callback has handled
                        // them.
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            StableLogHashMap logHashMap = defaultLogMap("discussUpload");
                            logHashMap.addSno("1.12");
                            logHashMap.addExY();
                            umsAgentDebugInter(eventid,logHashMap.getData());
                        }

                        @Override
                        public void onPmFailure(Throwable error, String msg) {
                            super.onPmFailure(error, msg);
                            StableLogHashMap logHashMap = defaultLogMap("discussUpload");
                            logHashMap.addSno("1.12");
                            logHashMap.addExN();
                            umsAgentDebugInter(eventid,logHashMap.getData());
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            super.onPmError(responseEntity);
                            StableLogHashMap logHashMap = defaultLogMap("discussUpload");
                            logHashMap.addSno("1.12");
                            logHashMap.addExN();
                            umsAgentDebugInter(eventid,logHashMap.getData());
                        }
                    });
                }
            }
        }
    }

    /**
     * 过滤需要发送的聊天信息：只接受由同一个字母或数字组成的消息
     */
    private String filterMsg(String msg) {
        String answer = null;
        if (!StringUtils.isEmpty(msg)) {
            // Upper-casing first makes "aaa" and "AAA" both give the answer "A"; the answers in
            // notices 522 and 523 are upper-cased the same way so they compare equal.
            char[] chars = msg.toUpperCase().toCharArray();
            // The emptiness check guarantees index 0 exists; the first character is the one every
            // other character must match.
            char firstWord = chars[0];

            logger.i("ChatInteractIRC : " + firstWord);
            // Any character that is not an upper-case letter or a digit, or that differs from the
            // first, rejects the whole message: "bbb" gives "B" and "77" gives "7", while "ab",
            // "a1", "a a" and "a!" give null.
            for (char c : chars) {
                if (Character.isUpperCase(c) || Character.isDigit(c)) {
                    if (firstWord != c) {
                        return null;
                    }
                } else {
                    return null;
                }

            }
            // Only one character is returned however long the run, so "CCCC" submits "C".
            answer = String.valueOf(firstWord);
        }
        return answer;
    }

    @Override
    public void onNotice(String source, String target, JSONObject data, int event_type) {
        switch (event_type) {
            // Notice 520 opens an interaction.
            case 520: {
                try {
                    // Opening marks answers as accepted from now on. Submit and praise flags
                    // are cleared only when the interaction differs from the current one.
                    String interactionId = data.getString("interactionId");
                    if (!interactionId.equals(mInteractionId)) {
                        mHasPraise = false;
                        mHasSubmit = false;
                        mMyAnswer = null;
                    }
                    mInteractionId = interactionId;
                    mIsOpen = true;
                    StableLogHashMap logHashMap = defaultLogMap("discussOn");
                    logHashMap.addSno("1.11");
                    umsAgentDebugInter(eventid,logHashMap.getData());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            // Notice 521 closes the interaction: answers stop being accepted and the rank page is
            // removed and emptied in a posted task, while the submit and praise flags stay set
            // until a different id arrives.
            case 521: {
                try {
                    mInteractionId = data.getString("interactionId");
                    mIsOpen = false;
                    // View changes are posted rather than made directly inside the notice
                    // callback.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (mRankPager != null && mRankPager.getRootView() != null) {
                                removeView(mRankPager.getRootView());
                                mRankPager.clearData();
                            }
                        }
                    });
                    StableLogHashMap logHashMap = defaultLogMap("discussOff");
                    logHashMap.addSno("1.31");
                    umsAgentDebugInter(eventid,logHashMap.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Notice 522 shows praise only when the interaction is open, the id matches and the
            // broadcast answer equals the viewer's submitted one; mMyAnswer stays null until a
            // submission, so viewers who never answered see nothing.
            case 522: {
                try {
                    String interactionId = data.getString("interactionId");
                    String answer = data.getString("answer").toUpperCase();
                    if (mIsOpen && mInteractionId != null && mInteractionId.equals(interactionId) && mMyAnswer != null && mMyAnswer.equals(answer)) {
                        StableLogHashMap logHashMap = defaultLogMap("discussPraise");
                        logHashMap.addSno("2.11");
                        umsAgentDebugInter(eventid,logHashMap.getData());
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // Both flags are checked and set inside the posted task:
                                // mHasPraise limits praise to once per interaction and mOnShow
                                // blocks a new page while one is displayed; closing the page
                                // clears only mOnShow.
                                if (!mOnShow && !mHasPraise) {
                                    mOnShow = true;
                                    mHasPraise = true;
                                    final ChatInteractPraisePager pager = new ChatInteractPraisePager(activity);
                                    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                                    addView(pager.getRootView(), params);
                                    pager.setOnPagerClose(new LiveBasePager.OnPagerClose() {
                                        @Override
                                        public void onClose(LiveBasePager pager) {
                                            mOnShow = false;
                                            removeView(pager.getRootView());
                                        }
                                    });
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            // Notice 523 carries answer counts: each entry's answer is upper-cased, its number
            // kept as the received string, and the list replaces the rank page's data only when
            // the id matches and the page exists. A JSON error aborts the whole update, discarding
            // entries already parsed.
            case 523: {
                try {
                    String interactionId = data.getString("interactionId");
                    ArrayList<ChatInteractBean> list = new ArrayList<>();
                    JSONObject obj = data.getJSONObject("data");
                    if (obj != null && mInteractionId != null && mInteractionId.equals(interactionId) && mRankPager != null) {
                        JSONArray array = obj.getJSONArray("answers");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                String answer = array.getJSONObject(i).getString("answer").toUpperCase();
                                String number = array.getJSONObject(i).getString("number");
                                ChatInteractBean bean = new ChatInteractBean(answer, number);
                                list.add(bean);
                            }
                            mRankPager.setData(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        }

    }

    @Override
    public int[] getNoticeFilter() {
        // Declares the notice types handled in onNotice; a type handled there must also be listed
        // here.
        return new int[]{520, 521, 522, 523};
    }


    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject data, boolean mainRoom) {
        // Restores interaction state from the room topic. Only landscape acts on its status, and
        // any status other than "off" counts as open.
        try {
            JSONObject obj = data.getJSONObject("chat_interact");
            String interactionId = obj.getString("id");
            // A reported interaction that differs from the current one resets the
            // per-interaction flags, so a new answer can be submitted and praised.
            if (!interactionId.equals(mInteractionId)) {
                mHasPraise = false;
                mHasSubmit = false;
                mMyAnswer = null;
            }
            mInteractionId = interactionId;
            String status = obj.getString("status");
            if (mIsLand.get()) {
                // An "off" status removes the rank page but leaves mIsOpen as it was.
                if ("off".equals(status)) {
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
                            // Removing before adding keeps the same root view from being attached
                            // twice when the topic is reported again.
                            if (mRankPager != null && mRankPager.getRootView() != null) {
                                getLiveViewAction().removeView(mRankPager.getRootView());
                            }
                            if (mRankPager != null) {
                                addView(new LiveVideoLevel(1),
                                        mRankPager.getRootView(), mParams);
                            }
                            setVideoLayout(LiveVideoPoint.getInstance());
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setVideoLayout(LiveVideoPoint liveVideoPoint) {

        super.setVideoLayout(liveVideoPoint);
        // Runs only once the rank page exists, so in portrait nothing is computed.
        if (mRankPager != null && mRankPager.getRootView() != null) {
            mParams = (RelativeLayout.LayoutParams) mRankPager.getRootView().getLayoutParams();
            if (mParams == null) {
                mParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int y3 = liveVideoPoint.y3;
            // The page spans the video's horizontal range and sits right-aligned: with x3 = 1200,
            // x4 = 1800 and screenWidth = 1920, width is 600 and rightMargin is 120.
            int width = liveVideoPoint.x4 - liveVideoPoint.x3;
            if (mIsLand.get()) {
                if (mParams != null) {
                    // Params are rewritten only when the video width changes, so repeated calls
                    // with the same bounds leave the view untouched.
                    if (width != mParams.width) {
                        // The page starts 32dp below the top edge of the video area.
                        mParams.topMargin = y3 + SizeUtils.Dp2Px(mContext, 32);
                        mParams.rightMargin = liveVideoPoint.screenWidth - liveVideoPoint.x4;
                        mParams.width = width;
                        mParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        LayoutParamsUtil.setViewLayoutParams(mRankPager.getRootView(), mParams);
                        logger.d("initView:width=" + liveVideoPoint.getRightMargin() + "," + liveVideoPoint.y3);
                    }
                }
            }

        }

    }

    /**
     * Builds the fields common to every interaction log: event type, stable marker "2", live id,
     * current interaction id and student id. The interaction id is read when the map is built, so
     * the open notice records the new id.
     */
    private StableLogHashMap defaultLogMap(String type) {
        StableLogHashMap logHashMap = new StableLogHashMap(type);
        logHashMap.addStable("2");
        logHashMap.put("liveid",mLiveId);
        logHashMap.put("interactionid",mInteractionId);
        logHashMap.put("userid",mGetInfo.getStuId());
        return logHashMap;
    }
}

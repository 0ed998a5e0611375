/*
 * Runs the chat panel of a small-group live class. It builds a message list and a separate
 * full-screen input layer, and wires the bottom controller's open, send and chat-state buttons
 * plus a strip of quick phrases. Typed text, quick phrases and chat-server callbacks all end in
 * addMessage. addMessage counts the user's own sends, builds an entity on a worker pool through
 * filterMsg, then on the UI thread appends it to up to three lists capped at 30 entries. filterMsg
 * decides what is shown from the message's group id, the user's group id (set only by config) and
 * mChatState. The constructor needs liveViewAction and liveMediaControllerBottom before it builds
 * views, and the send paths read ircState, which must be given through setIrcState before the user
 * taps them.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager;
import cn.dreamtobe.kpswitch.util.KeyboardUtilR;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.entity.ForumInteractionEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.HalfBodyLiveMsgAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.HotWordAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.HotWordHolder;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.ILiveMsgService;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LiveHalfBodyMediaCtrBottom;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LiveHalfBodyMediaCtrTop;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.OtherModulesEnter;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.ContextLiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveMessageEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.message.IRCState;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageEmojiParser;
import com.evrirex.parentsmeeting.modules.livevideo.message.config.LiveMessageConfig;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop;
import com.evrirex.parentsmeeting.modules.livevideo.widget.HalfBodyLiveMsgRecycelView;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LiveTouchEventLayout;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 小班直播消息部分
 */

public class GroupClassMsgPager extends BaseLiveMessagePager {

    /**
     * Used as the tag of the LogToFile writer created in the constructor.
     */
    private static String TAG = "GroupClassMsgPager";

    private View rlInfo;
    private View rlMessageContent;
    private boolean isTouch = false;
    /**
     * Pixel size handed to the emoji parser; computed in initMsgRcyclView, so it is 0 for any
     * message parsed before initData has run.
     */
    private int messageSize = 0;

    /**
     * Button on the bottom media controller that opens the input layer; initListener attaches its
     * click handler, and enableChat and disableChat change only its alpha.
     */
    private Button btMesOpen;
    private String liveId;
    private String termId;
    /**
     * Input layer added to liveViewAction at LEVEL_MSG_INPUT instead of into mView; it holds the
     * edit box, send button, word counter and expression panel.
     */
    private View inputLayout;
    private String goldNum;
    /**
     * Row of the bottom controller whose touches keep the media controllers from hiding; releasing
     * the touch schedules a hide after 3 s.
     */
    private LiveTouchEventLayout bottomCtrContainer;
    /** 聊天内容 */
    private View liveMessageContent;
    /**
     * Uses a reversed vertical LinearLayoutManager, so adapter position 0 sits at the bottom; the
     * notifications below treat position 0 as the newest list element.
     */
    private HalfBodyLiveMsgRecycelView liveMsgReclView;
    /**
     * Backing list of mMsgAdapter, seeded from the constructor's entries, grown only at its end by
     * addMessage and capped at 30 items.
     */
    private ArrayList<LiveMessageEntity> mLiveMsgList = new ArrayList<>();
    /**
     * Newest seeded entry, held back from the adapter when it is created and re-added 100 ms later
     * so it arrives as an insertion.
     */
    private LiveMessageEntity mLastMsg;
    private HalfBodyLiveMsgAdapter mMsgAdapter;
    private long mOldTime = 0;
    /** chat state */
    private Button btMsgState;
    /**
     * Container that moveMsgLayout slides sideways and setMsgLayoutVisiblity shows or hides.
     */
    private View msgContainerLayout;
    /**
     * 全班聊天
     */
    private static final int CHAT_SATE_ALL = 1;
    /**
     * 分组聊天
     */
    private static final int CHAT_STATE_GROUP = 2;
    /**
     * 主讲聊天
     */
    private static final int CHAT_SATE_TEACHER = 3;

    /**
     * switchChatState toggles this only between CHAT_SATE_ALL and CHAT_STATE_GROUP, and group mode
     * is entered only while mGroupId is non-empty.
     */
    private int mChatState = CHAT_SATE_ALL;

    /**
     * Counts of the user's own sends (cmd 0) with and without a group id; onDestroy reports them
     * and then resets both to zero.
     */
    private int mTeamChatNum;
    private int mClassChatNum;

    private RecyclerView rclHotWord;
    /**
     * Parallel to mHotwordCmd: the strip item at position i shows drawable i and sends command
     * string i, so both arrays must keep the same length (six each).
     */
    private int[] mHotWordRes = {R.drawable.selector_live_business_hotword_sml, R.drawable.selector_live_business_hotword_1, R.drawable.selector_live_business_hotword_666,
            R.drawable.selector_live_business_hotword_2, R.drawable.selector_live_business_hotword_ok, R.drawable.selector_live_business_hotword_cry};
    private String[] mHotwordCmd = {"[e]em_1[e]", "1", "666", "2", "[e]em_16[e]", "[e]em_11[e]"};
    /**
     * Assigned only by config; null or empty means the user has no team, which keeps the pager in
     * whole-class mode.
     */
    private String mGroupId;
    /**
     * Filled on the first getChatName call; once it is non-empty it is never recomputed.
     */
    private String chatNameStr = "";

    //判断媒体控制器是否在显示，由在显示的地方去控制，不要通过视图的visibility来判断，因为有动画效果
    private boolean isMediaCtrShowing = false;
    /** 仅能输入40字 */
    private static final int MAX_INPUT_LEN = 40;

    private TextView tvInputCount;

    private PopupWindow mFlowerWindow;
    private int mPopWinOffY;
    private int mPopWinOffX;
    private View mFloatView;
    /**
     * Expression panel root that the KPSwitch helpers swap with the soft keyboard.
     */
    private KPSwitchFSPanelLinearLayout switchFSPanelLinearLayout;
    private ImageView ivExpressionCancle;
    private ImageView ivMessageExpress;
    private Button btMessageSend;
    boolean isCloseChat;
    /**
     * When true, onPrivateMessage drops incoming private messages before parsing them.
     */
    private boolean mCloseChat;
    private Activity liveVideoActivity;
    /**
     * Final and assigned first in the constructor, because initView adds the input layer through
     * it.
     */
    private final LiveViewAction liveViewAction;
    private BaseLiveMediaControllerBottom liveMediaControllerBottom;
    private BaseLiveMediaControllerTop liveMediaControllerTop;
    private KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener;
    LiveAndBackDebug liveAndBackDebug;
    /** 点击底部弹幕输入窗口发送最后一次的消息时间 */
    private long lastSendMsg;
    /**
     * Optional second list that may be null; when present it receives every accepted item and is
     * capped at 30 like the others.
     */
    private ArrayList<LiveMessageEntity> otherLiveMessageEntities;
    private LogToFile mLogtf;

    /**
     * Order matters here. liveViewAction is set before initView, and liveMediaControllerBottom
     * before initBottomControllBtn, which looks up views on it. The caller's liveMessageEntities
     * list is kept and modified later by addMessage.
     */
    public GroupClassMsgPager(Context context, KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener,
                              LiveAndBackDebug liveAndBackDebug, BaseLiveMediaControllerBottom liveMediaControllerBottom, BaseLiveMediaControllerTop
                                      liveMediaControllerTop, ArrayList<LiveMessageEntity> liveMessageEntities, ArrayList<LiveMessageEntity> otherLiveMessageEntities, LiveViewAction liveViewAction) {
        super(context, false);
        this.liveViewAction = liveViewAction;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        liveVideoActivity = (Activity) context;
        initView();
        this.liveMediaControllerBottom = liveMediaControllerBottom;
        this.liveMediaControllerTop = liveMediaControllerTop;
        this.keyboardShowingListener = keyboardShowingListener;
        this.liveAndBackDebug = new ContextLiveAndBackDebug(context);
        this.liveMessageEntities = liveMessageEntities;
        this.otherLiveMessageEntities = otherLiveMessageEntities;
        mLogtf = new LogToFile(context, TAG);
        // Copies the seed entries into the adapter's own list, so trimming mLiveMsgList leaves the
        // caller's list unchanged.
        if (liveMessageEntities != null && liveMessageEntities.size() > 0) {
            mLiveMsgList.addAll(liveMessageEntities);
        }
        initBottomControllBtn();
        // Posted to the main handler, so listener and list setup run only after the constructor
        // returns; messageSize stays 0 until then.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                initListener();
                initData();
            }
        });
    }

    @Override
    public void setIrcState(IRCState ircState) {
        super.setIrcState(ircState);
        // A null state leaves the buttons' alpha unchanged; chat looks enabled only when the
        // teacher has opened chat and the user is not muted.
        if (ircState != null) {
            if (ircState.openchat() && !ircState.isDisable()) {
                enableChat();
            } else {
                disableChat();
            }
        }
    }

    /**
     * Runs from the constructor before config can be called, so mGroupId is still null and this
     * always picks whole-class state; config moves the pager to group state later.
     */
    private void initBottomControllBtn() {
        //只做了全班消息和组队消息的切换
        btMesOpen = liveMediaControllerBottom.findViewById(R.id.bt_livevideo_message_open);
        // Subclasses can swap the button art through getMsgBtnResId.
        btMesOpen.setBackgroundResource(getMsgBtnResId());
        btMsgState = liveMediaControllerBottom.findViewById(R.id.btn_livevideo_halbody_msg_state);
        if (!TextUtils.isEmpty(mGroupId)) {
            mChatState = CHAT_STATE_GROUP;
            // btMsgState is null-checked here because the controller layout is looked up by id.
            if (btMsgState != null) {
                btMsgState.setBackgroundResource(R.drawable.live_business_team_msg);
            }
        } else {
            mChatState = CHAT_SATE_ALL;
            if (btMsgState != null) {
                btMsgState.setBackgroundResource(R.drawable.live_business_all_msg);
            }
        }
        bottomCtrContainer = liveMediaControllerBottom.findViewById(R.id.ll_livevideo_bottom_controller);
        rclHotWord = liveMediaControllerBottom.findViewById(R.id.rl_livevideo_halbody_hotword);
        // initCommonWord needs rclHotWord, btMsgState and bottomCtrContainer, so they are looked
        // up first.
        initCommonWord();
        LiveRoomLog.live3v3ChatStateBtnShow(ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class));
        BuryUtil.show(R.string.show_08_10_020);
    }

    /**
     * Overridable hook for the open-button background.
     */
    protected int getMsgBtnResId() {
        return R.drawable.live_business_halfbody_msgbtn;
    }

    @Override
    public View initView() {
        // The message list lives in mView, while the input views live in inputLayout, added
        // full-screen over the video at the message-input level.
        mView = View.inflate(mContext, getLayoutId(), null);
        inputLayout = View.inflate(mContext, R.layout.live_business_ps_msg_input, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        liveViewAction.addView(LiveVideoLevel.LEVEL_MSG_INPUT, inputLayout, layoutParams);
        rlInfo = mView.findViewById(R.id.rl_livevideo_info);
        rlMessageContent = inputLayout.findViewById(R.id.rl_livevideo_message_content2);
        etMessageContent = (EditText) inputLayout.findViewById(R.id.et_livevideo_message_content);
        ivMessageExpress = (ImageView) inputLayout.findViewById(R.id.bt_livevideo_message_express);
        btMessageSend = (Button) inputLayout.findViewById(R.id.bt_livevideo_message_send);
        tvInputCount = (TextView) inputLayout.findViewById(R.id.live_business_tv_input_words_count);
        switchFSPanelLinearLayout = (KPSwitchFSPanelLinearLayout) inputLayout.findViewById(R.id.rl_livevideo_message_panelroot);
        ivExpressionCancle = (ImageView) inputLayout.findViewById(R.id.iv_livevideo_message_expression_cancle);
        liveMessageContent = mView.findViewById(R.id.rl_livevideo_halfbody_msgcontent);
        liveMsgReclView = (HalfBodyLiveMsgRecycelView) mView.findViewById(R.id.rcl_live_halfbody_msg);
        msgContainerLayout = mView.findViewById(R.id.live_business_groupclass_msgcontianer);
        // reverseLayout is true, so items stack from the bottom upwards.
        liveMsgReclView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true));
        return mView;
    }

    /**
     * Overridable hook for the message layout resource.
     */
    protected int getLayoutId() {
        return R.layout.live_business_groupclass_msglayout;
    }

    @Override
    public void initListener() {
        // Recomputes the word counter from the full current length on every text change.
        etMessageContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateInputwrodsNum(s.length());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btMesOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens input only when the teacher has opened chat: it hides the controllers at
                // once, tells the controller about the click, shows the input row and raises the
                // keyboard.
                if (ircState.openchat()) {
                    hideBottomMediaCtr(0);
                    liveMediaControllerBottom.onChildViewClick(v);
                    rlMessageContent.setVisibility(View.VISIBLE);
                    KPSwitchConflictUtil.showKeyboard(switchFSPanelLinearLayout, etMessageContent);
                } else {
                    BigLiveToast.showToast("老师未开启聊天", true);
                }
            }
        });
        etMessageContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSend = false;
                // An IME send action, or a key event carrying KEYCODE_ENTER, counts as a send; a
                // null event with any other action is ignored and returns false so the IME keeps
                // its default handling.
                if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    isSend = false;
                } else {
                    isSend = true;
                }
                if (isSend) {
                    // Routes through the send button so the checks live in one place.
                    btMessageSend.performClick();
                    return true;
                }
                return false;
            }
        });
        // Pipeline: blank text gives a system tip; Chinese text in a class that blocks it gives a
        // tip and closes input; closed chat gives a toast; a send within 5 s gives a countdown
        // toast; otherwise the message is sent. On success the field is cleared, the text is
        // echoed locally as cmd 0 (with the group id only in group state), and the 5 s window
        // restarts.
        btMessageSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logger.i("onClick:time=" + (System.currentTimeMillis() - lastSendMsg));
                String content = etMessageContent.getText().toString();
                // Text that StringUtils.isSpace rejects is never sent and only adds a local system
                // tip.
                if (!StringUtils.isSpace(content)) {
                    // getInfo is stored by setGetInfo; until it arrives the Chinese check is
                    // skipped.
                    if (getInfo != null && getInfo.getBlockChinese()) {
                        if (isChinese(content)) {
                            addMessage(SYSTEM_TIP, 3, "你的班级已禁止中文发言！", "");
                            onTitleShow(true);
                            return;
                        }
                    }
                    if (ircState.openchat()) {
                        // lastSendMsg is shared with sendHotWord, so typed messages and quick
                        // phrases share one 5 s window.
                        if (System.currentTimeMillis() - lastSendMsg > 5000) {
                            String rightLabel = getRightLabel();
                            // The extras map stays null unless a right label or a group id
                            // applies, so sendMessage can receive null.
                            Map<String, String> extra = null;
                            if (!TextUtils.isEmpty(rightLabel)) {
                                extra = new HashMap<>();
                                extra.put("evenexc", rightLabel);
                            }
                            extra = addGroupId(extra);
                            boolean send = ircState.sendMessage(content, getChatName(), extra);
                            if (send) {
                                etMessageContent.setText("");
                                addMessage("我", 0, content, "", rightLabel, mChatState == CHAT_STATE_GROUP ? mGroupId : "");
                                lastSendMsg = System.currentTimeMillis();
                                onTitleShow(true);
                            } else {
                                BigLiveToast.showToast("你已被禁言!", true);
                            }
                        } else {


                            // Remaining seconds, floored by integer division: 3200 ms after a send
                            // gives (5000 - 3200) / 1000 = 1; 4500 ms after gives 0, which is
                            // raised to 1 so the toast never says 0 seconds.
                            long time = (5000 - System.currentTimeMillis() + lastSendMsg) / 1000;
                            if (time <= 0) {
                                time = 1;
                            }

                            BigLiveToast.showToast(time + "秒后才能再次发言", true);
                        }
                    } else {
                        BigLiveToast.showToast("老师未开启聊天", true);
                    }
                } else {
                    addMessage(SYSTEM_TIP, 3, "请输入有效信息！", "");
                }
            }
        });
        // Attached after 10 ms on mView's message queue rather than directly in this method.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtilR.attach((Activity) mContext, switchFSPanelLinearLayout, new KeyboardUtil.OnKeyboardShowingListener() {
                    @Override
                    public void onKeyboardShowing(boolean isShowing) {
                        // When the keyboard closes and the expression panel is also gone, input is
                        // closed through onTitleShow.
                        if (!isShowing && switchFSPanelLinearLayout.getVisibility() == View.GONE) {
                            onTitleShow(true);
                        }
                        // keyboardShowing is read by onTitleShow to decide whether to hide the
                        // panel, and the outer listener is told about every change.
                        keyboardShowing = isShowing;
                        keyboardShowingListener.onKeyboardShowing(isShowing);
                        if (keyboardShowing) {
                            ivMessageExpress.setImageResource(R.drawable.live_business_chat_expresion_nor);
                        }
                    }
                });
                // Toggles the icon between keyboard and expression art; focus leaves the edit box
                // while the panel is shown and returns when switching back.
                KPSwitchConflictUtil.attach(switchFSPanelLinearLayout, ivMessageExpress
                        , etMessageContent, new KPSwitchConflictUtil.SwitchClickListener() {
                            @Override
                            public void onClickSwitch(boolean switchToPanel) {
                                if (switchToPanel) {
                                    ivMessageExpress.setImageResource(R.drawable.live_business_chat_keyboard);
                                    etMessageContent.clearFocus();
                                } else {
                                    ivMessageExpress.setImageResource(R.drawable.live_business_chat_expresion_nor);
                                    etMessageContent.requestFocus();
                                }
                            }
                        });
            }
        }, 10);
        ivExpressionCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a single DEL key-down to the edit box, so the cancel icon deletes as the
                // keyboard's delete key would.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                etMessageContent.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
            }
        });
        // Shows the media controller once the listeners are in place.
        liveMediaControllerBottom.getController().show();
    }

    /**
     * Adds groupId only in group state with a non-empty id, creating the map if needed. For
     * example, a null map in group state "g1" becomes {groupId=g1}; in whole-class state the input
     * map, possibly null, is returned unchanged.
     */
    private Map<String, String> addGroupId(Map<String, String> extra) {
        if (mChatState == CHAT_STATE_GROUP && !TextUtils.isEmpty(mGroupId)) {
            if (extra == null) {
                extra = new HashMap<>();
            }
            extra.put("groupId", mGroupId);
        }
        return extra;
    }

    /**
     * Prefers the real name, then the English name, then the nickname, and caches the result; the
     * nickname is stored even if it is empty, so an empty result is looked up again on the next
     * call.
     */
    private String getChatName() {
        if (TextUtils.isEmpty(chatNameStr)) {
            if (!StringUtils.isEmpty(LiveAppUserInfo.getInstance().getRealName())) {
                chatNameStr = LiveAppUserInfo.getInstance().getRealName();
            } else if (!StringUtils.isEmpty(LiveAppUserInfo.getInstance().getEnglishName())) {
                chatNameStr = LiveAppUserInfo.getInstance().getEnglishName();
            } else {
                chatNameStr = LiveAppUserInfo.getInstance().getNickName();
            }
        }
        return chatNameStr;
    }

    @Override
    public void initData() {
        // Expression views need inputLayout, and the list setup needs a measured screen, so both
        // run from the posted runnable.
        initExpressionView(inputLayout);
        showExpressionView(true);
        initMsgRcyclView();
    }

    /**
     * 更新已输入字数显示
     */
    private void updateInputwrodsNum(int len) {

        String lenStr = len + "";
        String postfix = "/" + MAX_INPUT_LEN;

        SpannableString msp = new SpannableString(lenStr + postfix);
        if (len > 0) {
            msp.setSpan(new ForegroundColorSpan(0xCCFFFFFF), 0, lenStr.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvInputCount.setText(msp);
            btMessageSend.setEnabled(true);
        } else {
            tvInputCount.setTextColor(0x33FFFFFF);
            tvInputCount.setText(lenStr + postfix);
            btMessageSend.setEnabled(false);
        }
    }

    /**
     * 初始化消息列表
     */
    private void initMsgRcyclView() {
        int screenWidth = ScreenUtils.getScreenWidth();
        // The 1280 factors cancel, so msgWidth is a quarter of the screen width; a thirteenth of
        // that, but at least 12 dp, becomes the emoji size. For a 2340 px width and density 2.75,
        // 585 / 13 = 45 beats 33, giving 45.
        int msgWidth = (int) (1280 * 0.25f * screenWidth / 1280);
        int width = msgWidth / 13;
        //语聊消息尺寸设置
        messageSize = Math.max((int) (12 * ScreenUtils.getScreenDensity()), width);

        mLastMsg = null;
        // The newest seeded entry is taken out so initReclItemState can insert it as an animated
        // item.
        if (mLiveMsgList != null && mLiveMsgList.size() > 0) {
            mLastMsg = mLiveMsgList.remove(mLiveMsgList.size() - 1);
        }
        mMsgAdapter = new HalfBodyLiveMsgAdapter(mLiveMsgList);
        liveMsgReclView.setAdapter(mMsgAdapter);
        RelativeLayout.LayoutParams recylp = (RelativeLayout.LayoutParams) liveMsgReclView.getLayoutParams();

        //获取横屏和竖屏个手机屏幕避免不同机型适配导致左右边距太小
        Point p = new Point();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getSize(p);

        // Uses the shorter side of the display so the list height does not depend on orientation:
        // on 1080x2340, height is 615 px and bottom margin 135 px, while width is 32% of
        // ScreenUtils' width.
        int msgheight = Math.min(p.x,p.y);

        recylp.height = (int) (msgheight * 0.57);

        recylp.width = (int) (screenWidth * 0.32f);
        recylp.bottomMargin = (int) (msgheight * 0.125f);
        liveMsgReclView.setLayoutParams(recylp);

        liveMsgReclView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Adds a 4 dp top gap to items whose adapter position falls inside the list, and
                // no gap otherwise.
                outRect.set(0, position < mLiveMsgList.size() ? SizeUtils.Dp2Px(mContext, 4) : 0, 0, 0);
            }
        });
        liveMsgReclView.setItemFadeAnimListener(new HalfBodyLiveMsgRecycelView.ItemFadeAnimListener() {
            @Override
            public void onAllItemFadeOut() {
                // When every row has faded, the adapter list is emptied; liveMessageEntities and
                // otherLiveMessageEntities keep their entries.
                mLiveMsgList.clear();
                mMsgAdapter.notifyDataSetChanged();
            }
        });
        initReclItemState();
    }

    /**
     * 初始化recylerview高度和状态
     */
    private void initReclItemState() {
        // Does nothing when there was no seed; otherwise, 100 ms later, the held entry is appended
        // as the newest item and shown at adapter position 0.
        if (mLastMsg != null) {
            liveMsgReclView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLiveMsgList.add(mLastMsg);
                    mMsgAdapter.notifyItemInserted(0);
                }
            }, 100);
        }
    }

    @Override
    public void setGetInfo(final LiveGetInfo getInfo) {
        super.setGetInfo(getInfo);
        if (getInfo != null) {
            // The gold-total request runs on liveThreadPoolExecutor instead of the calling thread;
            // a null info skips it.
            liveThreadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    OtherModulesEnter.requestGoldTotal(mContext);
                }
            });
        }
    }

    private void initCommonWord() {
        rclHotWord.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // A click at position i sends mHotwordCmd[i] through sendHotWord.
        HotWordAdapter adpter = new HotWordAdapter(mHotWordRes, new HotWordHolder.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sendHotWord(mHotwordCmd[position]);
            }
        });
        rclHotWord.setAdapter(adpter);
        rclHotWord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // A 15 dp left gap before every item except the first.
                int margin = position == 0 ? 0 : SizeUtils.Dp2Px(mContext, 15);
                outRect.set(margin, 0, 0, 0);
            }
        });
        // Toggles the chat room and logs the click in two logging channels.
        btMsgState.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switchChatState();
                LiveAndBackDebug liveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
                LiveRoomLog.live3v3ChatStateBtnClick(liveAndBackDebug);
                BuryUtil.click(R.string.click_08_10_020);
            }
        });
        bottomCtrContainer.setDisPatchTouchEventListener(new LiveTouchEventLayout.DispatchTouchEventListener() {
            @Override
            public void onDispatchTouchEvent(MotionEvent ev) {
                // Down and move flag the controllers as showing and block their auto-hide; up and
                // cancel schedule the hide after 3 s. The flag lets onTitleShow hide them at once
                // later.
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        isMediaCtrShowing = true;
                        interceptBtmMediaHide(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        hideBottomMediaCtr(3000L);
                        break;
                    default:
                        break;

                }
            }
        });
    }

    /** Chat function is turned off */
    private void disableChat() {
        // Only the alpha changes; the open button and strip stay clickable, and their handlers
        // check ircState.openchat() themselves.
        if (btMsgState != null) {
            btMesOpen.setAlpha(0.4f);
        }
        if (rclHotWord != null) {
            rclHotWord.setAlpha(0.4f);
        }
    }

    /** Chat function is turned on */
    private void enableChat() {
        if (btMsgState != null) {
            btMesOpen.setAlpha(1f);
        }
        if (rclHotWord != null) {
            rclHotWord.setAlpha(1f);
        }
    }

    /** Toggle Chat Status for All, Group Chat Rooms */
    private void switchChatState() {
        // Without a group id the user gets a toast and the state stays as it is. Toggling affects
        // only messages filtered after the switch, because the list already shown is not rebuilt.
        if (!TextUtils.isEmpty(mGroupId)) {
            if (mChatState == CHAT_SATE_ALL) {
                mChatState = CHAT_STATE_GROUP;
                btMsgState.setBackgroundResource(R.drawable.live_business_team_msg);
                String str = "已切换到本队聊天室";
                addMessage(SYSTEM_TIP, 3, str, "");
            } else if (mChatState == CHAT_STATE_GROUP) {
                mChatState = CHAT_SATE_ALL;
                btMsgState.setBackgroundResource(R.drawable.live_business_all_msg);
                String str = "已切换到全班聊天室";
                addMessage(SYSTEM_TIP, 3, str, "");
            }
        } else {
            BigLiveToast.showToast("未加入分组，不能查看队伍消息", true);
        }
    }

    /** Half Screen Moving Position message Layout */
    public void moveMsgLayout(int state, int distance) {
        if (msgContainerLayout != null) {
            ObjectAnimator animatorTranslation = null;
            // State 1 slides from 0 to -distance and state 2 from -distance back to 0, each over
            // 300 ms with deceleration.
            if (state == 1) { //Move message layout out
                animatorTranslation = ObjectAnimator.ofFloat(msgContainerLayout, "translationX", 0, -distance);
            } else if (state == 2) {//Move message layout back
                animatorTranslation = ObjectAnimator.ofFloat(msgContainerLayout, "translationX", -distance, 0);
            }
            animatorTranslation.setInterpolator(new DecelerateInterpolator());
            animatorTranslation.setDuration(300);
            animatorTranslation.start();
        }
    }

    /** Show Hidden Message Layout */
    public void setMsgLayoutVisiblity(int visible) {
        Log.e("GroupclassMsgPager", "====>setMsgLayoutVisiblity:" + visible);
        if (msgContainerLayout != null) {
            mLogtf.d("GropClassMsgPager_setMsgLayoutVisiblity:" + visible);
            msgContainerLayout.setVisibility(visible);
            // For half-body controllers the bottom controller row is shown or hidden together with
            // the message container.
            if (liveMediaControllerBottom.getController() != null && liveMediaControllerBottom instanceof LiveHalfBodyMediaCtrBottom) {
                View view = liveMediaControllerBottom.findViewById(R.id.ll_livevideo_bottom_controller);
                if (view != null) {
                    view.setVisibility(visible);
                }
            }
        }
    }

    public void config(ILiveMsgService.Param param) {
        // A null param yields an empty id. A non-empty id puts the pager into group state right
        // away, overriding any earlier toggle.
        mGroupId = param != null ? param.getGroupId() : "";
        mLogtf.d("GroupMsgPager_config:groupId=" + mGroupId);
        if (!TextUtils.isEmpty(mGroupId)) {
            mChatState = CHAT_STATE_GROUP;
            if (btMsgState != null) {
                btMsgState.setBackgroundResource(R.drawable.live_business_team_msg);
            }
        } else {
            mChatState = CHAT_SATE_ALL;
            if (btMsgState != null) {
                btMsgState.setBackgroundResource(R.drawable.live_business_all_msg);
            }
        }
    }

    /** Send a hot word */
    private void sendHotWord(String msg) {
        hideBottomMediaCtr(0);
        if (ircState.openchat()) {
            if (System.currentTimeMillis() - lastSendMsg > 5000) {
                String rightLabel = getRightLabel();
                Map<String, String> extra = null;
                if (!TextUtils.isEmpty(rightLabel)) {
                    extra = new HashMap<>();
                    extra.put("evenexc", rightLabel);
                }
                extra = addGroupId(extra);
                boolean send = ircState.sendMessage(msg, getChatName(), extra);
                if (send) {
                    etMessageContent.setText("");
                    addMessage("我", 0, msg, "", rightLabel, mChatState == CHAT_STATE_GROUP ? mGroupId : "");
                    lastSendMsg = System.currentTimeMillis();
                    onTitleShow(true);
                } else {
                    BigLiveToast.showToast("你已被禁言!", true);
                }
            } else {


                long time = (5000 - System.currentTimeMillis() + lastSendMsg) / 1000;
                if (time <= 0) {
                    time = 1;
                }

                BigLiveToast.showToast(time + "秒后才能再次发言", true);
            }
        } else {
            BigLiveToast.showToast("老师未开启聊天", true);
        }
    }

    /** Hide the media controllers after the given delay */
    private void hideBottomMediaCtr(long duration) {
        // Removing the pending task first means only the latest request counts; a delay of 0 hides
        // on the next loop of mView's queue.
        mView.removeCallbacks(hideBtmMediaCtrTask);
        mView.postDelayed(hideBtmMediaCtrTask, duration);
    }

    /** Stop or allow the half-body media controllers hiding automatically */
    private void interceptBtmMediaHide(boolean intercept) {
        // Only the half-body controller types support blocking auto-hide; other types are left
        // alone.
        if (liveMediaControllerBottom.getController() != null && liveMediaControllerBottom instanceof LiveHalfBodyMediaCtrBottom) {
            ((LiveHalfBodyMediaCtrBottom) liveMediaControllerBottom).interceptHideBtmMediaCtr(intercept);
        }
        if (liveMediaControllerTop != null && liveMediaControllerTop instanceof LiveHalfBodyMediaCtrTop) {
            ((LiveHalfBodyMediaCtrTop) liveMediaControllerTop).interceptHideMediaCtr(intercept);
        }
    }

    /**
     * Lifts the hide block, clears the showing flag, then hides both controllers when present.
     */
    Runnable hideBtmMediaCtrTask = new Runnable() {
        @Override
        public void run() {
            interceptBtmMediaHide(false);
            isMediaCtrShowing = false;
            if (liveMediaControllerBottom.getController() != null) {
                liveMediaControllerBottom.onHide();
            }
            if (liveMediaControllerTop != null) {
                liveMediaControllerTop.onHide();
            }
        }
    };

    @Override
    public void onTitleShow(boolean show) {
        if (mediaCtrShowing()) {
            hideBottomMediaCtr(0);
        }
        ivMessageExpress.setImageResource(R.drawable.live_business_chat_expresion_nor);
        if (!keyboardShowing && switchFSPanelLinearLayout.getVisibility() != View.GONE) {
            switchFSPanelLinearLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchFSPanelLinearLayout.setVisibility(View.GONE);
                }
            }, 10);
        }
        if (rlMessageContent.getVisibility() != View.GONE) {
            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etMessageContent.getWindowToken(), 0);
            rlMessageContent.setVisibility(View.GONE);
        }
    }

    private boolean mediaCtrShowing() {
        return isMediaCtrShowing;
    }

    @Override
    public void closeChat(boolean closeChat) {
        this.mCloseChat = closeChat;
    }

    @Override
    public boolean isCloseChat() {
        return mCloseChat;
    }

    @Override
    public void setIsRegister(boolean isFirst16) {
        super.setIsRegister(isFirst16);
    }

    @Override
    public void setHaveFlowers(boolean haveFlowers) {
        super.setHaveFlowers(haveFlowers);
    }

    @Override
    public void onConnect() {
        // Posted to mainHandler so the tip is added on that handler's thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                addMessage(SYSTEM_TIP, 3, "聊天服务器连接成功", "");
            }
        });
    }

    @Override
    public void onRegister() {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // Registration flag kept by the base class; set on mainHandler's thread.
                isRegister = true;
            }
        });
    }

    @Override
    public void onDisconnect() {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // Clears registration and adds a disconnect tip on the handler's thread.
                isRegister = false;
                addMessage(SYSTEM_TIP, 3, "聊天服务器断开连接", "");
            }
        });
    }

    @Override
    public void onUserList(String channel, User[] users) {
        // Counts are read from the base class's peopleCount, so the list of users passed in is not
        // used here.
        updateUserCount();
    }

    @Override
    public void onMessage(String channel, String nickName, String openId, String userId, final String message, String headImg) {
        String name;
        // A nickname starting with "t_" shows as the main teacher, one with COUNTTEACHER_PREFIX as
        // the tutor, and any other as itself; a null nickname throws here.
        if (nickName.startsWith("t_")) {
            name = "主讲老师";
        } else if (nickName.startsWith(LiveMessageConfig.COUNTTEACHER_PREFIX)) {
            name = "辅导老师";
        } else {
            name = nickName;
        }
        // Public messages use cmd 1 and no group id, so filterMsg always shows them.
        addMessage(name, 1, message, headImg);
    }

    @Override
    public void setVideoLayout(LiveVideoPoint liveVideoPoint) {
    }

    @Override
    public void onPrivateMessage(boolean connAlive, final String sender, String login, String hostName,
                                 String target, final String message) {
        // Closed chat drops the message before any parsing.
        if (isCloseChat()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // Type 130 becomes a cmd 2 message with optional label and group id (optString
                    // gives "" when absent); type 110 triggers flowers; other types are dropped.
                    // Text that is not JSON, or lacks a required key, shows raw from the sender.
                    int type = jsonObject.getInt("type");
                    if (type == 130) {
                        final String nick = jsonObject.getString("name");
                        String msg = jsonObject.getString("msg");
                        addMessage(nick, 2, msg, "", jsonObject.optString("evenexc"), jsonObject.optString("groupId"));
                    } else if (type == 110) {
                        addDanmaKuFlowers(jsonObject.getInt("ftype"), jsonObject.getString("name"));
                    }
                } catch (JSONException e) {
                    addMessage(sender, 2, message, "");
                }

            }
        });
    }

    @Override
    public void onSystemNotice(JSONObject data) {

    }

    @Override
    public void onopenchat(final boolean flag, final String mode, final boolean isNotice) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("ckTrac", "====>GroupClass_onDisable:" + flag + ":" + isNotice + ":" + ircState.isDisable());
                // A mute overrides the open flag: the buttons stay dimmed and no notice is added.
                if (ircState.isDisable()) {
                    disableChat();
                    return;
                }
                if (flag) {
                    enableChat();
                } else {
                    disableChat();
                }
                if (isNotice) {
                    // Mode "in-class" credits the main teacher in the notice; any other mode
                    // credits the tutor.
                    if ("in-class".equals(mode)) {
                        String msg = "主讲老师" + (flag ? "打开" : "关闭") + "了聊天区";
                        addMessage(SYSTEM_TIP, 3, msg, "");
                    } else {
                        String msg = "辅导老师" + (flag ? "打开" : "关闭") + "了聊天区";
                        addMessage(SYSTEM_TIP, 3, msg, "");
                    }
                }
            }
        });
    }

    @Override
    public void onDisable(final boolean isDisable, final boolean isNotice) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("ckTrac", "====>GroupClass_onDisable:" + isDisable + ":" + isNotice + ":" + ircState.openchat());
                /**
                 * 如果开启聊天而班级禁言，需要隐藏输入框，老师禁言最高优先级，如果开启聊天而组队禁言，隐藏输入框并切换全班聊天
                 */
                if (isDisable) {
                    if (isNotice) {
                        String msg = "你被老师禁言了";
                        addMessage(SYSTEM_TIP, 3, msg, "");
                    }
                    disableChat();
                } else {
                    if (isNotice) {
                        String msg = "老师解除了你的禁言";
                        addMessage(SYSTEM_TIP, 3, msg, "");
                    }
                    if (ircState.openchat()) {
                        enableChat();
                    } else {
                        disableChat();
                    }
                }
            }
        });
    }

    @Override
    public void onJoin(String channel, String sender, String login, String hostname) {
        updateUserCount();
    }

    @Override
    public void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason) {
        updateUserCount();
    }

    private void updateUserCount() {
        // Posted so the top controller's count label is updated on mainHandler's thread; without a
        // top controller or label nothing changes.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (liveMediaControllerTop != null) {
                    TextView viewById = (TextView) liveMediaControllerTop.findViewById(R.id.tv_livevideo_message_count);
                    if (viewById != null) {
                        viewById.setText("[共" + String.valueOf(peopleCount) + "人在线]");
                    }
                }
            }
        });
    }

    @Override
    public void onModeChange(String mode) {
    }

    @Override
    public void onKick(String channel, String kickerNick, String kickerLogin, String kickerHostname, String recipientNick, String reason) {
    }

    @Override
    public void onOpenbarrage(boolean open, boolean isNotice) {

    }

    @Override
    public void onOpenVoicebarrage(boolean open, boolean isNotice) {

    }

    @Override
    public void onTeacherModeChange(String englishModel, String onMic, boolean userOnMicOpen, boolean userOnMic,
                                    boolean setClick) {

    }

    @Override
    public void onFDOpenbarrage(boolean open, boolean isNotice) {
    }

    @Override
    public void onOpenVoiceNotic(boolean open, String mode) {
    }

    @Override
    public void onStartConnect() {
    }

    @Override
    public void addMessage(String name, int cmd, String text, String headImg) {
        addMessage(name, cmd, text, headImg, null, null);

    }

    /**
     * Own sends (cmd 0) are counted and published on the caller's thread before filtering. The
     * entity is built on pool, and the lists change only inside mView.post, so all list changes
     * happen on the UI thread.
     */
    private void addMessage(final String name, final int cmd, final String text, String headImg, String evenNum, String groupId) {
        if (cmd == 0) { // 仅仅是自己发的消息个数
            EventBus.getDefault().post(new ForumInteractionEvent<>(2, text));
            if (!TextUtils.isEmpty(groupId)) {
                mTeamChatNum++;
            } else {
                mClassChatNum++;
            }
        }
        final Exception exception = new Exception();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final SpannableStringBuilder sb = LiveMessageEmojiParser.convertToHtml(text, mContext, messageSize);
                final LiveMessageEntity item = filterMsg(name, cmd, text, headImg, evenNum, groupId);
                if (item != null) {
                    mView.post(new Runnable() {
                        @Override
                        public void run() {
                            /**
                             * 如果不是讨论组的消息，需要加入总的全班聊天消息列表
                             */
                            if (TextUtils.isEmpty(item.getGroupId()) && cmd != 10) {
                                //全班消息
                                if (liveMessageEntities.size() > 29) {
                                    liveMessageEntities.remove(0);
                                }
                                liveMessageEntities.add(item);
                            }
                            // The optional list takes every accepted item, capped the same way.
                            if (otherLiveMessageEntities != null) {
                                if (otherLiveMessageEntities.size() > 29) {
                                    otherLiveMessageEntities.remove(0);
                                }
                                otherLiveMessageEntities.add(item);
                            }
                            // Index 0 is the oldest element; after removal its adapter slot is the
                            // new size, which the existing note explains.
                            if (mLiveMsgList.size() > 29) {
                                mLiveMsgList.remove(0);
                                if (mMsgAdapter != null) {
                                    // The oldest entry sits at the last adapter position.
                                    mMsgAdapter.notifyItemRemoved(mLiveMsgList.size());
                                }
                            }
                            // The appended element is the newest and is shown at adapter position
                            // 0.
                            mLiveMsgList.add(item);
                            if (mMsgAdapter != null) {
                                mMsgAdapter.notifyItemInserted(0);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 全班分组聊天消息过滤器
     */
    private LiveMessageEntity filterMsg(String name, int cmd, String text, String headImg, String evenNum, String groupId) {
        Log.e("msgTrac", "====>GroupMsg_filterMsg:" + name + ":" + cmd + ":" + text + ":" + evenNum + ":" + groupId);
        if (cmd == 10) {
            // cmd 10 is also written to the log file together with the current chat state.
            mLogtf.d("GroupMsg_filterMsg:" + name + "_" + cmd + "_" + text + "_" + evenNum + "_" + groupId + "_" + mChatState);
        }

        LiveMessageEntity item = null;
        //这个消息配置过分组id
        if (!TextUtils.isEmpty(groupId)) {
            //自己配置过分组id就按照分组处理，看用户选择的哪个框，如果用户没有配置过分组id就按照老逻辑处理
            if (!TextUtils.isEmpty(mGroupId)) {
                // For example, a cmd 2 message with group id "g1" while the user is in "g1" but in
                // whole-class state returns null and is dropped.
                if (2 != cmd) {
                    final SpannableStringBuilder sb = LiveMessageEmojiParser.convertToHtml(text, mContext, messageSize);
                    item = new LiveMessageEntity(name, cmd, sb, headImg);
                    item.setGroupMsg(false);
                    item.setEvenNum(evenNum);
                    item.setGroupId(groupId);
                } else if (CHAT_STATE_GROUP == mChatState) {
                    if (mGroupId.equals(groupId)) {
                        final SpannableStringBuilder sb = LiveMessageEmojiParser.convertToHtml(text, mContext, messageSize);
                        item = new LiveMessageEntity(name, cmd, sb, headImg);
                        item.setGroupMsg(true);
                        item.setEvenNum(evenNum);
                        item.setGroupId(groupId);
                    }
                }
            } else { //用户没有配置分组id
                if (2 != cmd) {
                    final SpannableStringBuilder sb = LiveMessageEmojiParser.convertToHtml(text, mContext, messageSize);
                    item = new LiveMessageEntity(name, cmd, sb, headImg);
                    item.setGroupMsg(false);
                    item.setEvenNum(evenNum);
                    item.setGroupId(groupId);
                }
            }
        } else { //这个消息没有配置过分组id
            if (2 == cmd) {
                if (mChatState == CHAT_SATE_ALL) {
                    final SpannableStringBuilder sb = LiveMessageEmojiParser.convertToHtml(text, mContext, messageSize);
                    item = new LiveMessageEntity(name, cmd, sb, headImg);
                    item.setGroupMsg(false);
                    item.setEvenNum(evenNum);
                    item.setGroupId(groupId);
                }
            } else {
                if (cmd != 10) {
                    final SpannableStringBuilder sb = LiveMessageEmojiParser.convertToHtml(text, mContext, messageSize);
                    item = new LiveMessageEntity(name, cmd, sb, headImg);
                    item.setGroupMsg(false);
                    item.setEvenNum(evenNum);
                    item.setGroupId(groupId);
                } else {
                    //这里是收到的服务器回过来的自己发的消息，分组之后不一样，需要重新作路由，cmd改成3，表示灰色字体的系统消息
                    if (mChatState == CHAT_STATE_GROUP) {
                        final SpannableStringBuilder sb = LiveMessageEmojiParser.convertToHtml(text, mContext, messageSize);
                        item = new LiveMessageEntity(name, 3, sb, headImg);
                        item.setGroupMsg(false);
                        item.setEvenNum(evenNum);
                        item.setGroupId(groupId);
                    }
                }
            }
        }
        return item;
    }

    @Override
    public void onGetMyGoldDataEvent(String goldNum) {
        // Only stored; nothing else in this class reads it.
        this.goldNum = goldNum;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the adapter list and cancels a pending hide so the task cannot run after
        // destruction.
        if (mLiveMsgList != null) {
            mLiveMsgList.clear();
        }
        if (mView != null) {
            mView.removeCallbacks(hideBtmMediaCtrTask);
        }
        // Reports the per-session send counts once, then resets them so a second call reports
        // nothing.
        if (mTeamChatNum > 0 || mClassChatNum > 0) {
            LiveAndBackDebug liveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
            LiveRoomLog.live3v3ChatData(liveAndBackDebug, mTeamChatNum, mClassChatNum);
            mTeamChatNum = 0;
            mClassChatNum = 0;
        }
    }

    /**
     * Returns null when no achievement provider or state exists, so no label extra is sent;
     * otherwise the label is converted to a String by concatenation.
     */
    private String getRightLabel() {
        IAchievementAction achievementAction = ProxUtil.getProvide(mContext, IAchievementAction.class);
        if (achievementAction != null) {
            AchievementEntity achieveState = achievementAction.getAchieveState();
            if (achieveState != null) {
                return "" + achieveState.getRightLabel();
            }
        }
        return null;
    }


    // ================================不用处理的方法===========================
    @Override
    public CommonAdapter<LiveMessageEntity> getMessageAdapter() {
        // Returns null, so callers get no message adapter from this pager.
        return null;
    }

    @Override
    public void setOtherMessageAdapter(CommonAdapter<LiveMessageEntity> adapter) {

    }

    /**
     * Does nothing; the online count comes from updateUserCount instead.
     */
    public void showPeopleCount(int count) {
    }
}

/*
 * Drives the half-body live class chat: a message list over the video, a text input panel with a
 * hot-word panel, and voice input through offline speech recognition. The constructor builds the
 * views and binds bottom-controller buttons, then posts listener and data setup to the main
 * handler. Chat-server callbacks feed addMessage, which parses emoji on a pool thread and then
 * updates three capped lists from the view's thread. Chat state, teacher notices and topic flags
 * enable or dim the buttons through mDisableVoice and teacherAllowSpeak. Voice input runs from
 * permission check to delayed recognizer start, through live results, and ends in keyboard text.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager;
import cn.dreamtobe.kpswitch.util.KeyboardUtilR;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.media.AudioManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.speech.speechrecognizer.EvaluatorListenerWithPCM;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechEvaluatorUtils;
import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.entity.ForumInteractionEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.HalfBodyLiveMsgAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.HotWordAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.HotWordHolder;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp.ISmallEnglishLiveMsg;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LiveHalfBodyMediaCtrBottom;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LiveHalfBodyMediaCtrTop;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.OtherModulesEnter;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.ContextLiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoConfig;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveMessageEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.message.IRCState;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageEmojiParser;
import com.evrirex.parentsmeeting.modules.livevideo.message.config.LiveMessageConfig;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop;
import com.evrirex.parentsmeeting.modules.livevideo.widget.HalfBodyLiveMsgRecycelView;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LiveTouchEventLayout;
import com.evrirex.parentsmeeting.widget.VolumeWaveView;
import com.evrirex.ui.adapter.CommonAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天模块pager层
 */

public class SmallEnglishHalfBodyLiveMsgPager extends BaseLiveMessagePager implements NoticeAction, ISmallEnglishLiveMsg {
    private static String TAG = "SmallEnglishHalfBodyLiveMsgPager";
    /**
     * Touch-reporting container inside the bottom controller; its touch events hold the
     * controllers visible while a finger is down (see initCommonWord).
     */
    private LiveTouchEventLayout bottomCtrContainer;
    private HalfBodyLiveMsgRecycelView liveMsgReclView;
    private HalfBodyLiveMsgAdapter mMsgAdapter;
    private boolean isTouch = false;
    /**
     * Pixel size handed to the emoji parser for every message; computed once in initMsgRcyclView
     * from screen width and density.
     */
    private int messageSize = 0;
    private View mFloatView;
    private Button btMesOpen;
    private Button btMsgState;
    private Activity liveVideoActivity;
    /**
     * Backing list of mMsgAdapter, seeded with a copy of the incoming messages; addMessage keeps
     * it at 30 entries or fewer, and it is emptied when every row has faded out.
     */
    private ArrayList<LiveMessageEntity> mLiveMsgList = new ArrayList<>();
    /**
     * Newest seeded message, held back in initMsgRcyclView and re-added 100 ms after the adapter
     * is attached so it is inserted like a new message.
     */
    private LiveMessageEntity mLastMsg;
    private final LiveViewAction liveViewAction;
    private BaseLiveMediaControllerBottom liveMediaControllerBottom;
    private BaseLiveMediaControllerTop liveMediaControllerTop;
    /**
     * Time in epoch millis of the last accepted send; typed sends and hot words share it, so
     * together they are limited to one send per 5 seconds.
     */
    private long lastSendMsg;
    /**
     * Horizontal list of hot-word buttons in the bottom controller; each tap sends the command at
     * the same index in mHotwordCmd.
     */
    private RecyclerView rclHotWord;
    /**
     * Voice-entry button in the bottom controller; it stays null when the controller layout lacks
     * the voice frame, so each use is null-checked.
     */
    private Button ivVoiceword;
    private TextView tvInputCount;
    private String liveId;
    private String termId;

    /**
     * Denominator of the "(n/40)" counters and the length at which recognized speech is cut off in
     * onEvaluatorSuccess.
     */
    private static final int MAX_INPUT_LEN = 40;

    /**
     * The context is cast to Activity, so it must be one. initView runs before the controllers are
     * stored, while initListener and initData are posted to the main handler and run after the
     * constructor has returned.
     */
    public SmallEnglishHalfBodyLiveMsgPager(Context context, KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener,
                                            LiveAndBackDebug liveAndBackDebug,
                                            BaseLiveMediaControllerBottom liveMediaControllerBottom, BaseLiveMediaControllerTop liveMediaControllerTop,
                                            final ArrayList<LiveMessageEntity> liveMessageEntities, ArrayList<LiveMessageEntity> otherLiveMessageEntities, LiveViewAction liveViewAction) {
        super(context, false);
        liveVideoActivity = (Activity) context;
        // Must be assigned before initView, which adds the input layout to liveViewAction.
        this.liveViewAction = liveViewAction;
        initView();
        this.liveMediaControllerBottom = liveMediaControllerBottom;
        this.liveMediaControllerTop = liveMediaControllerTop;
        this.keyboardShowingListener = keyboardShowingListener;
        this.liveAndBackDebug = new ContextLiveAndBackDebug(context);
        this.liveMessageEntities = liveMessageEntities;
        this.otherLiveMessageEntities = otherLiveMessageEntities;
        // Copies the existing messages, so the adapter list is separate from the shared
        // liveMessageEntities list that addMessage also appends to.
        if (liveMessageEntities != null && liveMessageEntities.size() > 0) {
            mLiveMsgList.addAll(liveMessageEntities);
        }
        initBottomControllBtn();
        // Defers listener wiring and voice/list setup to a later main-thread message instead of
        // running them inside the constructor.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                initListener();
                initData();
            }
        });
    }

    /**
     * Chat is enabled only when it is open and this user is not disabled; a null state leaves the
     * buttons as they were.
     */
    @Override
    public void setIrcState(IRCState ircState) {
        super.setIrcState(ircState);
        if (ircState != null) {
            if (ircState.openchat() && !ircState.isDisable()) {
                enableChat();
            } else {
                disableChat();
            }
        }
    }

    /**
     * Looks up the chat buttons inside the bottom controller, not the pager's own layout; the
     * voice button is found only when its frame exists, and that frame is then made visible.
     */
    private void initBottomControllBtn() {
        btMesOpen = liveMediaControllerBottom.findViewById(R.id.bt_livevideo_message_open);
        btMesOpen.setBackgroundResource(getMsgBtnResId());
        btMsgState = liveMediaControllerBottom.findViewById(R.id.btn_livevideo_halbody_msg_state);
        bottomCtrContainer = liveMediaControllerBottom.findViewById(R.id.ll_livevideo_bottom_controller);
        rclHotWord = liveMediaControllerBottom.findViewById(R.id.rl_livevideo_halbody_hotword);
        FrameLayout fl_halfbody_msgbtn_voice = liveMediaControllerBottom.findViewById(R.id.fl_halfbody_msgbtn_voice);
        if (fl_halfbody_msgbtn_voice != null) {
            fl_halfbody_msgbtn_voice.setVisibility(View.VISIBLE);
            ivVoiceword = liveMediaControllerBottom.findViewById(R.id.bt_livevideo_message_open_voice);
        }
        initCommonWord();
    }

    /**
     * Overridable hook for the chat-open button background.
     */
    protected int getMsgBtnResId() {
        return R.drawable.live_business_halfbody_msgbtn;
    }

    /**
     * Inflates two separate trees: mView holds the message list, and inputLayout, the input panel,
     * is added to liveViewAction at the message-input level filling its parent.
     */
    @Override
    public View initView() {
        mView = View.inflate(mContext, getLayoutId(), null);
        inputLayout = View.inflate(mContext, R.layout.live_business_ps_msg_input_small_english, null);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        liveViewAction.addView(LiveVideoLevel.LEVEL_MSG_INPUT, inputLayout, rllp);
        rlInfo = mView.findViewById(R.id.rl_livevideo_info);
        rlMessageContent = inputLayout.findViewById(R.id.rl_livevideo_message_content2);
        etMessageContent = inputLayout.findViewById(R.id.et_livevideo_message_content);
        ivMessageExpress = inputLayout.findViewById(R.id.bt_livevideo_message_express);
        btMessageSend = inputLayout.findViewById(R.id.bt_livevideo_message_send);
        tvInputCount = inputLayout.findViewById(R.id.live_business_tv_input_words_count);
        ivExpressionCancle = inputLayout.findViewById(R.id.iv_livevideo_message_expression_cancle);
        switchFSPanelLinearLayout = inputLayout.findViewById(R.id.rl_livevideo_message_panelroot);
        liveMessageContent = mView.findViewById(R.id.rl_livevideo_halfbody_msgcontent);
        liveMsgReclView = mView.findViewById(R.id.rcl_live_halfbody_msg);
        // With reverse layout, adapter position 0 is drawn at the bottom; addMessage notifies
        // inserts at position 0, so the newest message appears at the bottom edge.
        liveMsgReclView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true));
        btnMessageSwitch = inputLayout.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.btn_livevideo_small_english_message_switch);
        vwvVoiceChatWave = inputLayout.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.vwv_livevideo_voicechat_wave);
        vwvVoiceChatWave.setColors(new int[]{0x19ffa63c, 0x32ffa63c,
                0x64ffc12c, 0x96ffc12c, 0xffffa200});
        // The gradient spans the measured width, which is known only after layout; the listener is
        // never removed, so the gradient is rebuilt on each layout pass.
        vwvVoiceChatWave.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                vwvVoiceChatWave.setLinearGradient(new LinearGradient(0, 0, vwvVoiceChatWave.getMeasuredWidth(), 0,
                        new int[]{0xffea9cf9, 0xff9dbbfa, 0xff80f9fd}, new float[]{0, 0.5f, 1},
                        Shader.TileMode.CLAMP));
            }
        });
        vwvVoiceChatWave.setBackColor(Color.TRANSPARENT);
        // Starts the wave animation 100 ms after inflation.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                vwvVoiceChatWave.start();
            }
        }, 100);
        rlMessageVoiceContent = inputLayout.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.rl_livevideo_small_english_voice_message_content);
        tvMessageVoiceContent = inputLayout.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.tv_livevideo_voicechat_content);
        tvMessageVoiceCount = inputLayout.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.tv_livevideo_voicechat_word_count);
        vwvVoiceChatWave = inputLayout.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.vwv_livevideo_voicechat_wave);
        btnMessageSwitch = inputLayout.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.btn_livevideo_small_english_message_switch);
        rlMessageTextContent = inputLayout.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.rl_livevideo_small_english_text_message_content);
        return mView;
    }

    /**
     * Overridable hook for the message-list layout.
     */
    protected int getLayoutId() {
        return R.layout.live_business_halfbody_msglayout;
    }

    /**
     * Every listener here reads views assigned in initView and initBottomControllBtn, so both must
     * have run first.
     */
    @Override
    public void initListener() {
        etMessageContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refreshes the counter and the send button's enabled state on each edit,
                // including programmatic setText calls.
                int curLen = s.length();
                updateInputwrodsNum(curLen);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btMesOpen.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // ircState is read without a null check, so it must be set before the button can
                // be tapped.
                if (ircState.openchat()) {
                    // A zero delay posts the controller hide at once, so the input panel is not
                    // covered by the controllers.
                    hideBottomMediaCtr(0);
                    liveMediaControllerBottom.onChildViewClick(v);
                    rlMessageContent.setVisibility(View.VISIBLE);
                    rlMessageTextContent.setVisibility(View.VISIBLE);
                    etMessageContent.requestFocus();
                    int curLen = etMessageContent.getText().length();
                    // Refreshes the counter for text kept from an earlier session, since no text
                    // change fires when the panel reopens.
                    updateInputwrodsNum(curLen);
                    KPSwitchConflictUtil.showKeyboard(switchFSPanelLinearLayout, etMessageContent);
                } else {
                    BigLiveToast.showToast("老师未开启聊天", true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        if (ivVoiceword != null) {
            ivVoiceword.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Voice entry is offered only when the offline recognizer reports ready;
                    // otherwise the toast shows mSpeechFail. The current music volume is stored as
                    // the baseline that recording later restores, and the log reads getInfo, which
                    // must already be set.
                    if (speechUtils.isRecogOfflineSuccess()) {
                        mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
                        Map<String, String> mData = new HashMap<String, String>();
                        mData.put("userid", getInfo.getStuId());
                        mData.put("liveid", getInfo.getId());
                        mData.put("volume", "" + mVolume);
                        mData.put("where","mesopen");
                        umsAgentDebugSys(LiveVideoConfig.LIVE_VOICE_VOLUME, mData);
                        btnMessageSwitch.setVisibility(View.VISIBLE);
                        liveMediaControllerBottom.onChildViewClick(v);
                        rlMessageContent.setVisibility(View.VISIBLE);
                        // Both sub-panels are hidden here; startVoice shows the voice panel only
                        // once the permission and readiness checks pass.
                        rlMessageVoiceContent.setVisibility(View.GONE);
                        rlMessageTextContent.setVisibility(View.GONE);
                        btnMessageSwitch.setBackgroundResource(R.drawable.live_business_msg_ps_keyboard_icon);
                        isVoice = true;
                        startVoice();
                    } else {
                        BigLiveToast.showToast(mSpeechFail, true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


        // The IME send action and a hardware Enter key both route through the send button, so
        // every send path runs the same checks.
        etMessageContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean sendFlag = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendFlag = true;
                } else if (event != null) {
                    if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                        sendFlag = true;
                    }
                }
                if (sendFlag) {
                    btMessageSend.performClick();
                    return true;
                }
                return false;
            }

        });
        btMessageSend.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Checks in order: blank input shows a local tip; Chinese text in a class that
                // blocks Chinese shows a tip; closed chat shows a toast; a send within 5 s of the
                // last shows a wait toast; a refused sendMessage shows a muted toast. Only a
                // successful send clears the field and echoes the message locally.
                logger.i("onClick:time=" + (System.currentTimeMillis() - lastSendMsg));
                final String content = etMessageContent.getText().toString();
                if (!StringUtils.isSpace(content)) {
                    if (getInfo != null && getInfo.getBlockChinese() && isChinese(content)) {
                        addMessage(SYSTEM_TIP, 3, "你的班级已禁止中文发言！", "");
                        onTitleShow(true);
                    } else if (ircState.openchat()) {
                        if (System.currentTimeMillis() - lastSendMsg > 5000) {
                            String rightlabel = getRightLabel();
                            Map<String, String> extras = null;
                            // The achievement label is attached under "evenexc" only when it is
                            // non-empty; otherwise extras stays null.
                            if (!TextUtils.isEmpty(rightlabel)) {
                                extras = new HashMap<>();
                                extras.put("evenexc", rightlabel);
                            }
                            if (ircState.sendMessage(content, getChatName(), extras)) {
                                // isVoiceMsgSend is false only after the recognizer produced text,
                                // so the first successful send after that counts as a voice
                                // message and uploads the recording; resetting it keeps later
                                // typed sends from counting again.
                                if (!isVoiceMsgSend) {
                                    isVoiceMsgSend = true;
                                    mVoiceMsgCount++;
                                    uploadLOG(content);
                                }
                                mMsgCount++;
                                // Clearing the field fires the TextWatcher, which resets the
                                // counter to 0 and disables the send button.
                                etMessageContent.setText("");
                                // Type 0 marks the user's own message; addMessage also posts it on
                                // the EventBus.
                                addMessage("我", 0, content, "", rightlabel);
                                lastSendMsg = System.currentTimeMillis();
                                onTitleShow(true);
                            } else {
                                BigLiveToast.showToast("你已被禁言!", true);
                            }
                        } else {
                            // Remaining wait in whole seconds, rounded down. Example: lastSendMsg
                            // 10,000 and now 12,300 gives (5000 − 12,300 + 10,000) / 1000 = 2; at
                            // now 14,500 it gives 0, which is shown as 1.
                            long waiteSecond = (5000 - System.currentTimeMillis() + lastSendMsg) / 1000;
                            BigLiveToast.showToast((waiteSecond <= 0 ? 1 : waiteSecond) + "秒后才能再次发言", true);
                        }
                    } else {
                        BigLiveToast.showToast("老师未开启聊天", true);
                    }
                } else {
                    addMessage(SYSTEM_TIP, 3, "请输入有效信息！", "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Keyboard and panel attachment is delayed 10 ms.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtilR.attach((Activity) mContext, switchFSPanelLinearLayout,
                        new KeyboardUtil.OnKeyboardShowingListener() {
                            @Override
                            public void onKeyboardShowing(boolean isShowing) {
                                // keyboardShowing is read by onTitleShow to decide whether the
                                // panel may be hidden; the outside listener is told about every
                                // change.
                                keyboardShowing = isShowing;
                                keyboardShowingListener.onKeyboardShowing(isShowing);
                                if (keyboardShowing) {
                                    ivMessageExpress.setImageResource(R.drawable.live_business_ps_hotwrod_btn);
                                }
                            }
                        });
                // ivMessageExpress toggles between the soft keyboard and the panel; the icon shows
                // the mode it would switch to, and focus leaves the field while the panel is up.
                KPSwitchConflictUtil.attach(switchFSPanelLinearLayout, ivMessageExpress, etMessageContent,
                        new KPSwitchConflictUtil.SwitchClickListener() {
                            @Override
                            public void onClickSwitch(boolean switchToPanel) {
                                if (switchToPanel) {
                                    ivMessageExpress.setImageResource(R.drawable.live_business_msg_ps_keyboard_icon);
                                    etMessageContent.clearFocus();
                                } else {
                                    ivMessageExpress.setImageResource(R.drawable.live_business_ps_hotwrod_btn);
                                    etMessageContent.requestFocus();
                                }
                            }
                        });
            }
        }, 10);

        // Simulates one backspace key press at the cursor in the input field.
        ivExpressionCancle.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                etMessageContent.onKeyDown(KeyEvent.KEYCODE_DEL, key);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        liveMediaControllerBottom.getController().show();

        //切换到键盘输入
        btnMessageSwitch.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                btnMessageSwitch.setEnabled(false);
                if (isVoice) {
                    isVoice = false;
                    rlMessageVoiceContent.setVisibility(View.GONE);
                    // Example: mVoiceContent "" and mMsgContent "Hi" puts "Hi" back into the
                    // field.
                    speechToKeyboard("".equals(mVoiceContent) ? mMsgContent : mVoiceContent);
                    btnMessageSwitch.setBackgroundResource(R.drawable.live_business_msg_ps_voice_btn_enable);
                }
                //切换到语音
                else {
                    if (speechUtils.isRecogOfflineSuccess()) {
                        isVoice = true;
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        //隐藏软键盘
                        imm.hideSoftInputFromWindow(etMessageContent.getWindowToken(), 0);
                        switchFSPanelLinearLayout.setVisibility(View.GONE);
                        rlMessageTextContent.setVisibility(View.GONE);
                        btnMessageSwitch.setBackgroundResource(R.drawable.live_business_msg_ps_keyboard_icon);
                        rlMessageVoiceContent.setVisibility(View.VISIBLE);
                        startVoice();
                    } else {
                        BigLiveToast.showToast(mSpeechFail, true);
                    }
                }
                btnMessageSwitch.setEnabled(true);
            }
        });

        // Replaces the voice listener set earlier with one that has the same body.
        if (ivVoiceword != null) ivVoiceword.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (speechUtils.isRecogOfflineSuccess()) {
                    mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
                    Map<String, String> mData = new HashMap<String, String>();
                    mData.put("userid", getInfo.getStuId());
                    mData.put("liveid", getInfo.getId());
                    mData.put("volume", "" + mVolume);
                    mData.put("where","mesopen");
                    umsAgentDebugSys(LiveVideoConfig.LIVE_VOICE_VOLUME, mData);
                    btnMessageSwitch.setVisibility(View.VISIBLE);
                    liveMediaControllerBottom.onChildViewClick(v);
                    rlMessageContent.setVisibility(View.VISIBLE);
                    rlMessageVoiceContent.setVisibility(View.GONE);
                    rlMessageTextContent.setVisibility(View.GONE);
                    btnMessageSwitch.setBackgroundResource(R.drawable.live_business_msg_ps_keyboard_icon);
                    isVoice = true;
                    startVoice();
                } else {
                    BigLiveToast.showToast(mSpeechFail, true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Chooses the real name, then the English name, then the nickname, and caches the first
     * non-empty choice; if all are empty the cache stays empty and the lookup repeats on the next
     * send.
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

    /**
     * Order matters: the expression panel is built from inputLayout before the list, and the
     * recognizer and cache directory are set up last.
     */
    @Override
    public void initData() {
        initExpressionView(inputLayout);
        showExpressionView(true);
        initMsgRcyclView();
        initVoice();
    }

    /**
     * Hint text timeline: the first appears when recording starts, the second 3 s after speech
     * begins, the third after 6 s; at 7 s with nothing recognized input falls back to the
     * keyboard.
     */
    private static final String VOICE_RECOG_HINT = "语音录入中请大声说英语";
    private static final String VOICE_RECOG_NOVOICE_HINT = "抱歉没听清，请大点声重说哦";
    private static final String VOICE_RECOG_NORECOG_HINT = "请手动输入或重说";

    /**
     * Records the music volume as the baseline and prepares the recognizer model; the prepare
     * callbacks change only the toast text used while the recognizer is not ready. The cache
     * directory is deleted and recreated, so recordings from earlier sessions are removed.
     */
    private void initVoice() {
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
        speechUtils = SpeechUtils.getInstance(mContext.getApplicationContext());
        if (speechUtils != null) {
            speechUtils.prepar(new SpeechEvaluatorUtils.OnFileSuccess() {
                @Override
                public void onFileInit(int fileReadyNum) {
                }

                @Override
                public void onFileSuccess() {
                    mSpeechFail = "模型正在启动，请稍后";
                }

                @Override
                public void onFileFail() {
                    mSpeechFail = "模型启动失败，请使用手动输入";
                }
            });
        }
        dir = LiveCacheFile.geCacheFile(mContext, "livevoice");
        FileUtils.deleteDir(dir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 更新输入字数
     */
    private void updateInputwrodsNum(int num) {
        String numStr = "" + num;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("(");
        stringBuilder.append(numStr);
        stringBuilder.append("/");
        stringBuilder.append(MAX_INPUT_LEN);
        stringBuilder.append(")");
        SpannableString ss = new SpannableString(stringBuilder.toString());
        if (num > 0) {
            int urlColor = mContext.getResources().getColor(R.color.COLOR_5B4837);
            ss.setSpan(new ForegroundColorSpan(urlColor), 1, numStr.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvInputCount.setText(ss);
            btMessageSend.setEnabled(true);
        } else {
            int urlColor = mContext.getResources().getColor(R.color.COLOR_5B4837);
            tvInputCount.setTextColor(urlColor);
            tvInputCount.setText(stringBuilder.toString());
            btMessageSend.setEnabled(false);
        }
    }

    /**
     * 开始语音
     */
    private void startVoice() {
        boolean auth = XesPermission.hasSelfPermission(liveVideoActivity, Manifest.permission.RECORD_AUDIO);
        if (speechUtils.isRecogOfflineSuccess()) {
            if (!auth) {
                inspectMicPermission();
            } else {
                isRecogSpeeking = false;
                startVoiceInput();
            }
        } else {
            BigLiveToast.showToast(mSpeechFail, true);
        }
    }

    /**
     * 开始语音输入（包括准备、动画、开始测评）
     */
    private void startVoiceInput() {
        rlMessageVoiceContent.setVisibility(View.VISIBLE);
        vwvVoiceChatWave.setVisibility(View.VISIBLE);
        if (speechUtils != null) {
            speechUtils.cancel();
        } else {
            speechUtils = SpeechUtils.getInstance(mContext.getApplicationContext());
        }
        // Returns early when no recognizer instance can be obtained, leaving the voice panel shown
        // without recording.
        if (speechUtils == null) {
            mLogtf.d("LivePsMsgPager:speechUtils==null");
            return;
        }
        tvMessageVoiceContent.setText(VOICE_RECOG_HINT);
        tvMessageVoiceCount.setText("");
        VoiceInputRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isRecogSpeeking) {
                    startEvaluator();
                    isRecogSpeeking = true;
                }
            }
        };
        postDelayed(VoiceInputRunnable, 300);
    }


    /**
     * Message text size is the larger of 12 dp and a width-based size. Example: width 1920 gives
     * 320 × 1920 / 1280 = 480, / 13 = 36 px; at density 3, 12 dp is 36 px, so 36. The list is 57%
     * of the shorter display side tall, 32% of the screen wide, with a bottom margin of 12.5%; a
     * 1080 px shorter side gives height 615 and margin 135.
     */
    private void initMsgRcyclView() {
        float screenWidth = ScreenUtils.getScreenWidth();
        int charSize = (int) (320 * screenWidth / 1280) / 13;
        messageSize = Math.max((int) (12 * ScreenUtils.getScreenDensity()), charSize);
        mLastMsg = null;
        if (mLiveMsgList != null && mLiveMsgList.size() > 0) {
            // The newest seeded message is removed here and re-inserted by initReclItemState, so
            // it enters with an insert notification.
            mLastMsg = mLiveMsgList.remove(mLiveMsgList.size() - 1);
        }
        mMsgAdapter = new HalfBodyLiveMsgAdapter(mLiveMsgList);
        liveMsgReclView.setAdapter(mMsgAdapter);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMsgReclView.getLayoutParams();
        Point point = new Point();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getSize(point);
        int screenHeightPixels = Math.min(point.x, point.y);
        layoutParams.height = (int) (screenHeightPixels * 0.57);
        layoutParams.width = (int) (screenWidth * 0.32f);
        layoutParams.bottomMargin = (int) (screenHeightPixels * 0.125f);
        liveMsgReclView.setLayoutParams(layoutParams);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 4 dp top gap for each position inside the list's current size and none
                // otherwise.
                outRect.set(0, parent.getChildAdapterPosition(view) < mLiveMsgList.size() ? SizeUtils.Dp2Px(mContext, 4) : 0, 0, 0);
            }
        };
        liveMsgReclView.addItemDecoration(itemDecoration);
        // Once every row has faded out, the data is cleared, so the faded messages do not come
        // back on the next refresh.
        liveMsgReclView.setItemFadeAnimListener(new HalfBodyLiveMsgRecycelView.ItemFadeAnimListener() {
            @Override
            public void onAllItemFadeOut() {
                mLiveMsgList.clear();
                mMsgAdapter.notifyDataSetChanged();
            }
        });
        initReclItemState();
    }

    /**
     * Runs only when initMsgRcyclView held back a message; position 0 matches where addMessage
     * inserts new messages.
     */
    private void initReclItemState() {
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

    /**
     * When info is present, the gold total is requested on the pool thread, off the main thread.
     */
    @Override
    public void setGetInfo(LiveGetInfo getInfo) {
        super.setGetInfo(getInfo);
        if(getInfo!=null) {
            liveThreadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    OtherModulesEnter.requestGoldTotal(mContext);
                }
            });
        }
    }

    /**
     * Icons in mHotWordRes and commands in mHotwordCmd are matched by index, so both arrays must
     * keep the same length and order.
     */
    private void initCommonWord() {
        rclHotWord.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rclHotWord.setAdapter(new HotWordAdapter(mHotWordRes, new HotWordHolder.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sendHotWord(mHotwordCmd[position]);
            }
        }));
        rclHotWord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 15 dp left gap before each hot word except the first.
                outRect.set(parent.getChildAdapterPosition(view) != 0 ? SizeUtils.Dp2Px(mContext, 15) : 0, 0, 0, 0);
            }
        });
        btMsgState.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                switchChatState();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Down and move events hold both controllers visible; up or cancel schedules the hide 3 s
        // later. A new touch inside those 3 s sets the intercept again, and the hide task clears
        // it.
        bottomCtrContainer.setDisPatchTouchEventListener(new LiveTouchEventLayout.DispatchTouchEventListener() {
            @Override
            public void onDispatchTouchEvent(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        isMediaCtrShowing = true;
                        interceptBtmMediaHide(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        hideBottomMediaCtr(3000);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Dims the chat buttons to 40% and disables them; the input panel is also closed, but only
     * when the voice button exists.
     */
    private void disableChat() {
        if (btMsgState != null) {
            btMesOpen.setAlpha(0.4f);
            btMesOpen.setEnabled(false);
        }
        if (rclHotWord != null) {
            rclHotWord.setAlpha(0.4f);
            rclHotWord.setEnabled(false);
        }
        if (ivVoiceword != null) {
            ivVoiceword.setAlpha(0.4f);
            ivVoiceword.setEnabled(false);
            onTitleShow(true);
        }
    }

    /**
     * Restores full opacity, except that voice input stays dimmed to 60% and disabled while
     * mDisableVoice is set.
     */
    private void enableChat() {
        if (btMsgState != null) {
            btMesOpen.setAlpha(1.0f);
            btMesOpen.setEnabled(true);
        }
        if (rclHotWord != null) {
            rclHotWord.setAlpha(1.0f);
            rclHotWord.setEnabled(true);
        }
        if (ivVoiceword != null) {
            ivVoiceword.setAlpha(mDisableVoice ? 0.6f : 1.0f);
            ivVoiceword.setEnabled(!mDisableVoice);
            if (mDisableVoice) {
                disableVoiceInput(true);
            }
        }
    }

    /**
     * Filter mode: 1 shows all chat and 3 teacher-only; switchChatState toggles it and closeChat
     * sets it. In teacher-only mode isCloseChat returns true and onPrivateMessage drops incoming
     * messages.
     */
    private int mChatState = 1;
    private static final int CHAT_SATE_ALL = 1;
    private static final int CHAT_SATE_TEACHER = 3;

    /**
     * Each toggle posts a local tip and a ForumInteractionEvent whose flag is true for all
     * messages and false for teacher-only.
     */
    private void switchChatState() {
        if (mChatState == CHAT_SATE_ALL) {
            mChatState = CHAT_SATE_TEACHER;
            btMsgState.setBackgroundResource(R.drawable.live_business_teacher_msg);
            addMessage(SYSTEM_TIP, 3, "只看老师聊天消息", "");
            EventBus.getDefault().post(new ForumInteractionEvent<>(1, false));
        } else if (mChatState == CHAT_SATE_TEACHER) {
            mChatState = CHAT_SATE_ALL;
            btMsgState.setBackgroundResource(R.drawable.live_business_all_msg);
            addMessage(SYSTEM_TIP, 3, "显示全部聊天信息", "");
            EventBus.getDefault().post(new ForumInteractionEvent<>(1, true));
        }
    }

    private int[] mHotWordRes = new int[]{R.drawable.selector_live_business_hotword_sml,
            R.drawable.selector_live_business_hotword_1,
            R.drawable.selector_live_business_hotword_666,
            R.drawable.selector_live_business_hotword_2,
            R.drawable.selector_live_business_hotword_ok,
            R.drawable.selector_live_halfbody_hotword_cry};

    /**
     * Commands sent for each hot-word icon, in the same order as mHotWordRes.
     */
    private String[] mHotwordCmd = new String[]{"[e]em_1[e]", "1", "666", "2", "[e]em_16[e]", "[e]em_11[e]"};

    /**
     * Same chat-open and 5 s limit as the typed send, and the same wait example applies, but the
     * command is sent as is: no Chinese check, no voice counting and no mMsgCount increment. A
     * success also clears the input field.
     */
    private void sendHotWord(String cmd) {
        hideBottomMediaCtr(0);
        if (ircState.openchat()) {
            if (System.currentTimeMillis() - lastSendMsg > 5000) {
                String rightlabel = getRightLabel();
                Map<String, String> extras = null;
                if (!TextUtils.isEmpty(rightlabel)) {
                    extras = new HashMap<>();
                    extras.put("evenexc", rightlabel);
                }
                if (ircState.sendMessage(cmd, getChatName(), extras)) {
                    etMessageContent.setText("");
                    addMessage("我", 0, cmd, "", rightlabel);
                    lastSendMsg = System.currentTimeMillis();
                    onTitleShow(true);
                } else {
                    BigLiveToast.showToast("你已被禁言!", true);
                }
            } else {
                long waiteSecond = (5000 - System.currentTimeMillis() + lastSendMsg) / 1000;
                BigLiveToast.showToast((waiteSecond <= 0 ? 1 : waiteSecond) + "秒后才能再次发言", true);
            }
        } else {
            BigLiveToast.showToast("老师未开启聊天", true);
        }
    }


    /**
     * Count of typed messages sent, reported in onDestroy.
     */
    private int mMsgCount = 0;
    private String chatNameStr = "";

    /**
     * Removing the pending task first means only the latest requested delay applies; a delay of 0
     * hides on the next loop pass.
     */
    private void hideBottomMediaCtr(long delay) {
        mView.removeCallbacks(hideBtmMediaCtrTask);
        mView.postDelayed(hideBtmMediaCtrTask, delay);
    }

    /**
     * Only the half-body controller types support holding back the auto-hide; other controller
     * types are left alone.
     */
    private void interceptBtmMediaHide(boolean intercept) {
        if (liveMediaControllerBottom.getController() != null && liveMediaControllerBottom instanceof LiveHalfBodyMediaCtrBottom) {
            ((LiveHalfBodyMediaCtrBottom) liveMediaControllerBottom).interceptHideBtmMediaCtr(intercept);
        }
        if (liveMediaControllerTop != null && liveMediaControllerTop instanceof LiveHalfBodyMediaCtrTop) {
            ((LiveHalfBodyMediaCtrTop) liveMediaControllerTop).interceptHideMediaCtr(intercept);
        }
    }

    private boolean isMediaCtrShowing = false;
    /**
     * Clears the hold before calling onHide, so the controllers can hide again when no touch is
     * active.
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

    /**
     * Closes the chat input. It hides controllers held open by touch, resets the panel icon, and
     * hides the panel when no keyboard is up. When the input is visible it also cancels
     * recognition and its timers, restores volume if recording, hides the IME, and saves the typed
     * text. Notices and sends call this to dismiss input.
     */
    @Override
    public void onTitleShow(boolean isShow) {
        if (mediaCtrShowing()) {
            hideBottomMediaCtr(0);
        }
        ivMessageExpress.setImageResource(R.drawable.live_business_ps_hotwrod_btn);
        // The panel is hidden 10 ms later, and only while the soft keyboard is not showing.
        if (!keyboardShowing && switchFSPanelLinearLayout.getVisibility() != View.GONE) {
            switchFSPanelLinearLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchFSPanelLinearLayout.setVisibility(View.GONE);
                }
            }, 10);
        }
        if (rlMessageContent.getVisibility() != View.GONE) {
            if (speechUtils != null) {
                speechUtils.cancel();
            }
            if (mHintRunnable != null) {
                mainHandler.removeCallbacks(mHintRunnable);
            }
            if (mNorecogRunnable != null) {
                mainHandler.removeCallbacks(mNorecogRunnable);
            }
            if (mNorecogRunnable != null) {
                mainHandler.removeCallbacks(mNovoiceRunnable);
            }
            if (VoiceInputRunnable != null) {
                mainHandler.removeCallbacks(VoiceInputRunnable);
            }
            // Restores the volume saved in startEvaluator before recording was quieted;
            // isSpeekDone then makes late recognizer results be ignored.
            if (isRecogSpeeking) {
                if (isRecogSpeeking && mAM != null) {
                    mAM.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, 0);
                    Map<String, String> mData = new HashMap<String, String>();
                    mData.put("userid", getInfo.getStuId());
                    mData.put("liveid", getInfo.getId());
                    mData.put("volume", "" + mVolume);
                    mData.put("where","stopEvaluator");
                    umsAgentDebugSys(LiveVideoConfig.LIVE_VOICE_VOLUME, mData);
                }
                isSpeekDone = true;
                isRecogSpeeking = false;
            }

            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏软键盘
            if (imm != null) {
                imm.hideSoftInputFromWindow(etMessageContent.getWindowToken(), 0);
            }
            rlMessageContent.setVisibility(View.GONE);
            // Saved text is put back when switching from voice to keyboard with nothing
            // recognized.
            mMsgContent = etMessageContent.getText().toString();

            rlMessageTextContent.setVisibility(View.GONE);
            rlMessageVoiceContent.setVisibility(View.GONE);
            vwvVoiceChatWave.setVisibility(View.GONE);

        }
    }

    private boolean mediaCtrShowing() {
        return isMediaCtrShowing;
    }

    /**
     * Sets the filter mode and icon without the local tip or EventBus event that switchChatState
     * sends.
     */
    @Override
    public void closeChat(boolean isCloseChat) {
        mChatState = isCloseChat ? CHAT_SATE_TEACHER : CHAT_SATE_ALL;
        btMsgState.setBackgroundResource(isCloseChat ? R.drawable.live_business_teacher_msg : R.drawable.live_business_all_msg);
    }

    @Override
    public boolean isCloseChat() {
        return mChatState == CHAT_SATE_TEACHER;
    }

    @Override
    public void setIsRegister(boolean isRegister) {
        super.setIsRegister(isRegister);
    }

    @Override
    public void setHaveFlowers(boolean haveFlowers) {
        super.setHaveFlowers(haveFlowers);
    }

    /**
     * The tip is added from the main handler.
     */
    @Override
    public void onConnect() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                addMessage(SYSTEM_TIP, 3, "聊天服务器连接成功", "");
            }
        });
    }

    /**
     * Registration flag updates are made on the main handler, in the same order as disconnect
     * events.
     */
    @Override
    public void onRegister() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                isRegister = true;
            }
        });
    }

    @Override
    public void onDisconnect() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                isRegister = false;
                addMessage(SYSTEM_TIP, 3, "聊天服务器断开连接", "");
            }
        });
    }

    /**
     * Join, quit and user-list events all refresh the online-count text from peopleCount.
     */
    @Override
    public void onUserList(String sChannel, User[] users) {
        updateUserCount();
    }

    /**
     * Senders starting with "t_" are shown as the main teacher and those with the tutor prefix as
     * the tutor; all are added as type 1.
     */
    @Override
    public void onMessage(String channel, String sender, final String login, final String hostname, final String message, final String userId) {
        if (sender.startsWith("t_")) {
            sender = "主讲老师";
        } else if (sender.startsWith(LiveMessageConfig.COUNTTEACHER_PREFIX)) {
            sender = "辅导老师";
        }
        addMessage(sender, 1, message, userId);
    }

    /**
     * Dropped in teacher-only mode. JSON type 130 adds a type-2 message from its name, msg and
     * evenexc fields; type 110 shows flowers from ftype and name; other types are ignored. Text
     * that is not valid JSON is shown raw as a type-2 message from the sender.
     */
    @Override
    public void onPrivateMessage(final boolean fromTeacher, final String sender, String login, final String hostname, final String target, final String message) {
        logger.e("=====> onPrivateMessage_HalfBodyLiveMsgPager_111:" + isCloseChat());
        if (isCloseChat()) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject msgObj = new JSONObject(message);
                    int type = msgObj.getInt("type");
                    switch (type) {
                        case 130:
                            addMessage(msgObj.getString("name"), 2, msgObj.getString("msg"), "", msgObj.optString("evenexc"));
                            break;
                        case 110:
                            addDanmaKuFlowers(msgObj.getInt("ftype"), msgObj.getString("name"));
                            break;
                    }
                } catch (JSONException e) {
                    addMessage(sender, 2, message, "");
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

    /**
     * When disabled, chat buttons are dimmed. When lifted, they are re-enabled only if chat is
     * open. A tip is added only when the change came from a notice.
     */
    @Override
    public void onDisable(final boolean bln, final boolean fromNotice) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bln) {
                    if (fromNotice) {
                        addMessage(SYSTEM_TIP, 3, "你被老师禁言了", "");
                    }
                    disableChat();
                } else {
                    if (fromNotice) {
                        addMessage(SYSTEM_TIP, 3, "老师解除了你的禁言", "");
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

    /**
     * False while this user is disabled or chat is closed; onTopic and disableVoiceInput do
     * nothing while it is false.
     */
    private boolean teacherAllowSpeak = true;

    /**
     * A user disable outranks the open flag. Mode "in-class" names the main teacher in the tip;
     * any other mode names the tutor.
     */
    @Override
    public void onopenchat(final boolean openchat, final String mode, final boolean fromNotice) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ircState.isDisable()) {
                    disableChat();
                    teacherAllowSpeak = false;
                } else {
                    if (openchat) {
                        teacherAllowSpeak = true;
                        enableChat();
                    } else {
                        disableChat();
                        teacherAllowSpeak = false;
                    }
                    if (fromNotice) {
                        if ("in-class".equals(mode)) {
                            String msg = "主讲老师" + (openchat ? "打开" : "关闭") + "了聊天区";
                            addMessage(SYSTEM_TIP, 3, msg, "");
                        } else {
                            String msg = "辅导老师" + (openchat ? "打开" : "关闭") + "了聊天区";
                            addMessage(SYSTEM_TIP, 3, msg, "");
                        }
                    }
                }
            }
        });
    }

    /**
     * The input is closed on mode changes only for half-body big live classes.
     */
    @Override
    public void onModeChange(String channel, String mode, boolean previousMode) {
        if (getInfo != null && getInfo.isBigliveHalfBodyLive()) {
            onTitleShow(true);
        }
    }

    /**
     * Adds a message with no achievement label.
     */
    @Override
    public void addMessage(String user, int type, String msg, String userPic) {
        addMessage(user, type, msg, userPic, null);
    }

    /**
     * Emoji parsing runs on the pool thread, and list changes run through mView.post on the UI
     * thread. Each of the three lists drops its oldest entry when it already holds 30: 30 entries,
     * remove index 0, then add, gives 30 again.
     */
    private void addMessage(final String user, final int type, final String msg, final String userPic, final String evenNum) {
        // Only the user's own messages (type 0) are posted on the EventBus.
        if (type == 0) {
            EventBus.getDefault().post(new ForumInteractionEvent<>(2, msg));
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final SpannableStringBuilder content = LiveMessageEmojiParser.convertToHtml(msg, mContext, messageSize);
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (liveMessageEntities.size() > 29) {
                            liveMessageEntities.remove(0);
                        }
                        LiveMessageEntity liveMessageEntity = new LiveMessageEntity(user, type, content, userPic);
                        liveMessageEntity.setEvenNum(evenNum);
                        liveMessageEntities.add(liveMessageEntity);
                        // The other list is optional and is skipped when null.
                        if (otherLiveMessageEntities != null) {
                            if (otherLiveMessageEntities.size() > 29) {
                                otherLiveMessageEntities.remove(0);
                            }
                            otherLiveMessageEntities.add(liveMessageEntity);
                        }

                        if (mLiveMsgList.size() > 29) {
                            mLiveMsgList.remove(0);
                            if (mMsgAdapter != null) {
                                // The oldest entry sits at the last adapter position.
                                mMsgAdapter.notifyItemRemoved(mLiveMsgList.size());
                            }
                        }
                        // The list grows at its end, while the adapter is told of an insert at
                        // position 0; the adapter shows the list end at position 0.
                        mLiveMsgList.add(liveMessageEntity);
                        if (mMsgAdapter != null) {
                            mMsgAdapter.notifyItemInserted(0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Optional second message list given to the constructor, also kept at 30 entries or fewer.
     */
    private ArrayList<LiveMessageEntity> otherLiveMessageEntities;

    /**
     * Intentionally empty; this pager uses its own adapter.
     */
    @Override
    public void setOtherMessageAdapter(CommonAdapter<LiveMessageEntity> adapter) {
    }

    /**
     * Stored only.
     */
    private String goldNum;
    @Override
    public void onGetMyGoldDataEvent(String mygolddata) {
        this.goldNum = mygolddata;
    }

    /**
     * 更新在线用户数
     */
    private void updateUserCount() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (liveMediaControllerTop != null) {
                    TextView tvCount = (TextView) liveMediaControllerTop.findViewById(R.id.tv_livevideo_message_count);
                    if (tvCount != null) {
                        tvCount.setText("[共" + String.valueOf(peopleCount) + "人在线]");
                    }
                }
            }
        });
    }

    /**
     * Clears the list, cancels the pending hide, stops recognition and the wave, restores the
     * saved music volume and logs it. It then logs the totals of typed and voice messages; both
     * logs read getInfo, which must be set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLiveMsgList != null) {
            mLiveMsgList.clear();
        }
        if (mView != null) {
            mView.removeCallbacks(hideBtmMediaCtrTask);
        }

        if(speechUtils!=null){
            speechUtils.cancel();
        }

        if(vwvVoiceChatWave!=null){
            vwvVoiceChatWave.stop();
            vwvVoiceChatWave.setVisibility(View.GONE);
        }

        if (mAM != null) {
            mAM.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, 0);
            Map<String, String> mData = new HashMap<String, String>();
            mData.put("userid", getInfo.getStuId());
            mData.put("liveid", getInfo.getId());
            mData.put("volume", "" + mVolume);
            mData.put("where","onDestroy");
            umsAgentDebugSys(LiveVideoConfig.LIVE_VOICE_VOLUME, mData);
        }

        Map<String, String> mData = new HashMap<String, String>();
        mData.put("userid", getInfo.getStuId());
        mData.put("liveid", getInfo.getId());
        mData.put("msgcount", String.valueOf(mMsgCount));
        mData.put("voicemsgcount",String.valueOf(mVoiceMsgCount));
        umsAgentDebugSys(LiveVideoConfig.LIVE_VOICE_CHAT, mData);

    }

    /**
     * Returns the achievement label as text, or null when no achievement provider or state is
     * available; getRightLabel callers skip the extra when the result is empty.
     */
    private String getRightLabel() {
        IAchievementAction provide = ProxUtil.getProvide(mContext, IAchievementAction.class);
        if (provide != null) {
            AchievementEntity achieveState = provide.getAchieveState();
            if (achieveState != null) {
                return achieveState.getRightLabel() + "";
            }
        }
        return null;
    }

    //延迟启动语音识别的任务
    private Runnable VoiceInputRunnable;

    /**
     * Runs 3 s after speech begins and replaces the hint only if nothing has been recognized.
     */
    private Runnable mHintRunnable = new Runnable() {
        public void run() {
            if ("".equals(mVoiceContent)) {
                tvMessageVoiceContent.setText(VOICE_RECOG_NOVOICE_HINT);
            }
        }
    };
    /**
     * Runs 6 s after speech begins with a second hint, again only while nothing has been
     * recognized.
     */
    private Runnable mNovoiceRunnable = new Runnable() {
        public void run() {
            if ("".equals(mVoiceContent)) {
                tvMessageVoiceContent.setText(VOICE_RECOG_NORECOG_HINT);

            }
        }
    };
    /**
     * Runs 7 s after speech begins; with nothing recognized it gives up and switches to the
     * keyboard with an empty field.
     */
    private Runnable mNorecogRunnable = new Runnable() {
        public void run() {
            if ("".equals(mVoiceContent)) {
                speechToKeyboard("");
            }
        }
    };

    private View inputLayout;
    /**
     * Set when the delayed start actually calls startEvaluator; it is cleared by stopEvaluator,
     * onTitleShow and before each restart, and it decides whether the volume must be restored.
     */
    private boolean isRecogSpeeking = false;
    boolean isCloseChat;

    private long mBeginOfSpeech = 0;
    /**
     * Music volume to restore after recording; re-read when voice entry opens and again just
     * before it is halved.
     */
    private int mVolume = 0;
    private AudioManager mAM;
    /**
     * Typed text saved when the input closes, used when switching back from voice with nothing
     * recognized.
     */
    private String mMsgContent = "";
    /**
     * Latest recognized text, reset to "" at each recognizer start; the hint runnables treat "" as
     * nothing heard.
     */
    private String mVoiceContent = "";
    private File dir;
    private File mVoiceFile;
    private int mVoiceMsgCount = 0;
    /**
     * Toast text shown when the recognizer is not ready; the prepare callbacks replace it.
     */
    private String mSpeechFail = "模型正在启动，请稍后";
    /**
     * False once the recognizer produced text, meaning the next successful send is counted and
     * uploaded as a voice message.
     */
    private boolean isVoiceMsgSend = true;
    /**
     * Current input mode; the switch button reads it to decide which way to switch.
     */
    private boolean isVoice = true;
    private SpeechUtils speechUtils;
    private ImageView ivMessageExpress;
    private KPSwitchFSPanelLinearLayout switchFSPanelLinearLayout;
    private ImageView ivExpressionCancle;
    private KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener;

    private View rlMessageContent;
    private View rlMessageTextContent;
    private View rlMessageVoiceContent;
    private VolumeWaveView vwvVoiceChatWave;
    private TextView tvMessageVoiceContent;
    private TextView tvMessageVoiceCount;
    private Button btMessageSend;
    private Button btnMessageSwitch;

    private View rlInfo;
    private View liveMessageContent;

    private PopupWindow mFlowerWindow;
    private int mPopWinOffX;
    private int mPopWinOffY;
    LiveAndBackDebug liveAndBackDebug;

    /**
     * Results after isSpeekDone are ignored. Text over 40 chars is cut and treated as final; the
     * first letter is upper-cased. Final text moves to the keyboard field; partial text is shown
     * with its count. Example: partial "hello world" shows "Hello world" and "(11/40)"; a 45-char
     * partial becomes its first 40 chars and is handled as final.
     */
    private void onEvaluatorSuccess(ResultEntity resultEntity, boolean isLast) {
        logger.i("onEvaluatorSuccess():isSpeechFinish=" + isLast);
        String content = resultEntity.getCurString();
        if (!isSpeekDone) {
            if (content.length() > MAX_INPUT_LEN) {
                content = content.substring(0, MAX_INPUT_LEN);
                isSpeekDone = true;
                isLast = true;
            }
            if (!"".equals(content)) {
                isVoiceMsgSend = false;//可以发语音消息
                if (content.length() > 1) {
                    content = content.substring(0, 1).toUpperCase() + content.substring(1);
                } else {
                    content = content.toUpperCase();
                }
            }
            mVoiceContent = content;
            logger.i("=====speech evaluating" + mVoiceContent);
            // An empty final result does nothing here; the 7 s no-recognition runnable handles
            // that case.
            if (isLast) {
                if (!TextUtils.isEmpty(mVoiceContent)) {
                    speechToKeyboard(mVoiceContent);
                }
            } else if (!TextUtils.isEmpty(mVoiceContent)) {
                tvMessageVoiceContent.setText(mVoiceContent);
                tvMessageVoiceCount.setText("(" + tvMessageVoiceContent.getText().toString().length() + "/" + MAX_INPUT_LEN + ")");

            }
        }
    }

    /**
     * Code 1107 shows a storage-permission toast and then falls through to the switch button. Code
     * 1101 restores the volume and restarts listening. Code -1109 is ignored. Any other code
     * clicks the switch button, which moves voice input back to the keyboard.
     */
    private void onEvaluatorError(ResultEntity resultEntity) {
        logger.i("onEvaluatorError()");
        if (resultEntity.getErrorNo() == 1107) {
            logger.i("识别失败，请检查存储权限！");
            XESToastUtils.showToast(mContext, "识别失败，请检查存储权限！");
        } else if (resultEntity.getErrorNo() == 1101) {
            mAM.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, 0);
            isRecogSpeeking = false;
            startVoiceInput();
            return;
        } else if (resultEntity.getErrorNo() == -1109) {
            logger.i("离线测评重新build，要取消到旧的！");
            return;
        }
        btnMessageSwitch.performClick();
    }

    private long mOldTime = 0;
    private boolean isSpeekDone = false;

    /**
     * Each session records to a new timestamped file in the cache directory, which uploadLOG later
     * reads, with a 1.2 s pause limit and a 30 s cap.
     */
    private void startEvaluator() {
        mVoiceContent = "";
        logger.i("startEvaluator()");
        mVoiceFile = new File(dir, "voicechat" + System.currentTimeMillis() + ".mp3");
        SpeechParamEntity entity = new SpeechParamEntity();
        entity.setRecogType(1);
        entity.setLocalSavePath(mVoiceFile.getPath());
        entity.setVad_pause_sec("1.2");
        entity.setVad_max_sec("30");
        speechUtils.startRecog(entity, new EvaluatorListenerWithPCM() {
            @Override
            public void onBeginOfSpeech() {
                logger.i("onBeginOfSpeech");
                isSpeekDone = false;
                // Hint timers count from the start of speech, not from the button tap.
                mainHandler.postDelayed(mHintRunnable, 3000);
                mainHandler.postDelayed(mNovoiceRunnable, 6000);
                mainHandler.postDelayed(mNorecogRunnable, 7000);
                mBeginOfSpeech = System.currentTimeMillis();
            }

            @Override
            public void onResult(ResultEntity resultEntity) {
                logger.i("onResult:status=" + resultEntity.getStatus() + ",errorNo=" + resultEntity.getErrorNo());
                if (resultEntity.getStatus() == 0) {
                    onEvaluatorSuccess(resultEntity, true);
                } else if (resultEntity.getStatus() == -100) {
                    onEvaluatorError(resultEntity);
                } else if (resultEntity.getStatus() == 1) {
                    onEvaluatorSuccess(resultEntity, false);
                }
            }

            @Override
            public void onRecordPCMData(short[] pcmData, int length) {
            }

            @Override
            public void onVolumeUpdate(int currentVolume) {
                logger.i("onVolumeUpdate:volume=" + currentVolume);
                // The volume is doubled before it drives the wave animation.
                vwvVoiceChatWave.setVolume(currentVolume * 2);
            }
        });
        // 录音期间把媒体音量降为之前记录音量的一半
        int halfVolume = (int) (0.5f * mVolume);
        mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, halfVolume, 0);
        Map<String, String> mData = new HashMap<String, String>();
        mData.put("userid", getInfo.getStuId());
        mData.put("liveid", getInfo.getId());
        mData.put("volume", "" + halfVolume);
        mData.put("where","startEvaluator");
        umsAgentDebugSys(LiveVideoConfig.LIVE_VOICE_VOLUME, mData);

    }

    /**
     * The volume is restored only when recording had started. isSpeekDone makes late results be
     * ignored, and the hint timers are removed so they cannot switch modes afterwards.
     */
    public void stopEvaluator() {
        logger.i("stopEvaluator()");
        if (isRecogSpeeking && mAM != null) {
            mAM.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, 0);
            Map<String, String> mData = new HashMap<String, String>();
            mData.put("userid", getInfo.getStuId());
            mData.put("liveid", getInfo.getId());
            mData.put("volume", "" + mVolume);
            mData.put("where","stopEvaluator");
            umsAgentDebugSys(LiveVideoConfig.LIVE_VOICE_VOLUME, mData);
        }
        isSpeekDone = true;
        isRecogSpeeking = false;
        mainHandler.removeCallbacks(mHintRunnable);
        mainHandler.removeCallbacks(mNorecogRunnable);
        mainHandler.removeCallbacks(mNovoiceRunnable);
        vwvVoiceChatWave.setVisibility(View.GONE);
        if (speechUtils != null) {
            speechUtils.cancel();
        }
    }

    /**
     * 切换手动输入
     */
    private void speechToKeyboard(String voiceConntent) {
        stopEvaluator();
        rlMessageVoiceContent.setVisibility(View.GONE);
        vwvVoiceChatWave.setVisibility(View.GONE);
        tvMessageVoiceCount.setText("");
        rlMessageTextContent.setVisibility(View.VISIBLE);
        etMessageContent.setText(voiceConntent);
        etMessageContent.requestFocus();
        etMessageContent.setSelection(etMessageContent.getText().toString().length());
        btnMessageSwitch.setBackgroundResource(R.drawable.live_business_msg_ps_voice_btn_enable);
        isVoice = false;
    }

    /**
     * On denial input falls back to the keyboard and keeps the current text; on grant the voice
     * session starts.
     */
    private void inspectMicPermission() {
        XesPermission.checkPermissionNoAlert(mContext, new PermissionCallback() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String permission, int position) {
                rlMessageTextContent.setVisibility(View.VISIBLE);
                speechToKeyboard(etMessageContent.getText().toString());
            }

            @Override
            public void onGuarantee(String permission, int position) {
                isRecogSpeeking = false;
                startVoiceInput();
            }
        }, new int[]{202});
    }

    /**
     * Logs the recognized text next to the text actually sent. It uploads the current session's
     * recording, so mVoiceFile must have been set by startEvaluator. The log gets the file URL on
     * success, or an empty URL and "fail" on failure.
     */
    private void uploadLOG(final String msg) {
        final Map<String, String> mData = new HashMap<String, String>();
        mData.put("userid", getInfo.getStuId());
        mData.put("liveid", getInfo.getId());
        mData.put("voicecontent", mVoiceContent);
        mData.put("sendmsg", msg);
        uploadCloud(mVoiceFile.getPath(), new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                XesCloudResult xesCloudResult = (XesCloudResult) objects[0];
                mData.put("url", xesCloudResult.getHttpPath());
                mData.put("upload","success");
                umsAgentDebugInter(LiveVideoConfig.LIVE_VOICE_CHAT, mData);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                mData.put("upload","fail");
                mData.put("url", "");
                umsAgentDebugInter(LiveVideoConfig.LIVE_VOICE_CHAT, mData);
            }
        });
    }

    /**
     * The upload helper is created on first use and reused afterwards; the result or error message
     * is handed to the callback.
     */
    private void uploadCloud(String path, final AbstractBusinessDataCallBack callBack) {
        if (uploadBusiness == null) {
            uploadBusiness = new XesCloudUploadBusiness(mContext);
        }
        CloudUploadEntity cloudEntity = new CloudUploadEntity();
        cloudEntity.setFilePath(path);
        cloudEntity.setCloudPath(CloudDir.LIVE_VOICE_CHAT);
        cloudEntity.setType(2);
        uploadBusiness.asyncUpload(cloudEntity, new XesStsUploadListener() {

            @Override
            public void onSuccess(XesCloudResult result) {
                logger.i("upload Success:" + result.getHttpPath());
                callBack.onDataSucess(result);
            }

            @Override
            public void onProgress(XesCloudResult result, int progress) {
            }

            @Override
            public void onError(XesCloudResult result) {
                logger.e("upload Error:" + result.getErrorMsg());
                callBack.onDataFail(0, result.getErrorMsg());
            }

        });
    }

    /**
     * True while voice input must stay off; changed by onTopic, onNotice and the voice-question
     * calls, each of which acts only when the value changes.
     */
    private boolean mDisableVoice;

    /**
     * The "_f" keys are read when pub is set. Voice is disabled when the link or video mic object
     * has "open" true or the group-speak object has "pub" true. Nothing changes unless one of
     * these keys is present and the result differs. Example: pub false and
     * {"link_mic":{"open":true}} sets the flag to true.
     */
    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject msgObj, boolean voice, boolean pub) {
        if (msgObj == null || !teacherAllowSpeak) {
            return;
        }
        String linkmic = pub ? "link_mic_f" : "link_mic";
        String videomic = pub ? "video_mic_f" : "video_mic";
        String groupspeak = pub ? "group_speak_f" : "group_speak";
        boolean have = msgObj.has(linkmic) || msgObj.has(videomic);
        boolean disable = false;
        if (have) {
            JSONObject object = msgObj.optJSONObject(msgObj.has(linkmic) ? linkmic : videomic);
            if (object != null) {
                disable = object.optBoolean("open", false);
            }
        }
        if (msgObj.has(groupspeak)) {
            JSONObject object = msgObj.optJSONObject(groupspeak);
            if (object != null) {
                disable = object.optBoolean("pub") || disable;
            }
            have = true;
        }
        if (have) {
            if (mDisableVoice != disable) {
                mDisableVoice = disable;
                disableVoiceInput(disable);
            }
        }
    }

    @Override
    public void onSystemNotice(JSONObject obj) {
    }

    /**
     * Several notice types close the input: 106 when "open" is true, 107 when status is "1", 117
     * when status is 1 or 2, and the listed group when "pub" is true. Types 109 and 125 disable
     * voice on status 1 and enable it on status 2; type 133 follows "pub".
     */
    @Override
    public void onNotice(String sourceNick, String sourceLogin, final JSONObject obj, int type) {
        if (obj == null) {
            return;
        }
        switch (type) {
            case 108:
            case 110:
            case 112:
            case 113:
            case 115:
            case 116:
            case 119:
                if (obj.optBoolean("pub")) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onTitleShow(true);
                        }
                    });
                }
                break;
            case 107:
                final String contestStatus = obj.optString("status");
                if (contestStatus != null && "1".equals(contestStatus)) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onTitleShow(true);
                        }
                    });
                }
                break;
            case 109:
            case 125:
                int status109 = obj.optInt("status");
                if (status109 == 1) {
                    changeVoiceIput(true);
                } else if (status109 == 2) {
                    changeVoiceIput(false);
                }
                break;
            case 117:
                final int status = obj.optInt("status");
                if (status == 1 || status == 2) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onTitleShow(true);
                        }
                    });
                }
                break;
            case 133:
                changeVoiceIput(obj.optBoolean("pub"));
                break;
            case 106:
                final boolean isOpenBarrage = obj.optBoolean("open", false);
                if (isOpenBarrage) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onTitleShow(true);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Calls disableVoiceInput only when the flag actually changes.
     */
    private void changeVoiceIput(boolean disable) {
        if (mDisableVoice != disable) {
            mDisableVoice = disable;
            disableVoiceInput(mDisableVoice);
        }
    }

    /**
     * Acts only when teacherAllowSpeak is set and the switch button's enabled state equals the
     * request, that is, when it would change. teacherAllowSpeak is checked again on the main
     * thread. Disabling also closes the input and dims both voice buttons to 60%.
     */
    private void disableVoiceInput(final boolean disable) {
        if (teacherAllowSpeak && btnMessageSwitch != null && btnMessageSwitch.isEnabled() == disable) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!teacherAllowSpeak) {
                        return;
                    }
                    if (disable) {
                        onTitleShow(true);
                        if (btnMessageSwitch != null && btnMessageSwitch.isEnabled()) {
                            btnMessageSwitch.setAlpha(0.6f);
                            btnMessageSwitch.setEnabled(false);
                        }
                        if (ivVoiceword != null && ivVoiceword.isEnabled()) {
                            ivVoiceword.setAlpha(0.6f);
                            ivVoiceword.setEnabled(false);
                        }
                    } else {
                        if (btnMessageSwitch != null && !btnMessageSwitch.isEnabled()) {
                            btnMessageSwitch.setAlpha(1f);
                            btnMessageSwitch.setEnabled(true);
                        }
                        if (ivVoiceword != null && !ivVoiceword.isEnabled()) {
                            ivVoiceword.setAlpha(1f);
                            ivVoiceword.setEnabled(true);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onStartConnect() {

    }

    /**
     * Returns an empty filter array.
     */
    @Override
    public int[] getNoticeFilter() {
        return new int[0];
    }

    @Override
    public void onModeChange(String mode) {

    }

    /**
     * Disables voice input while a voice question is out; submitOrEndVoiceQuestion turns it back
     * on.
     */
    @Override
    public void pubVoiceQuestion() {
        if (!mDisableVoice) {
            mDisableVoice = true;
            disableVoiceInput(mDisableVoice);
        }
    }

    @Override
    public void submitOrEndVoiceQuestion() {
        if (mDisableVoice) {
            mDisableVoice = false;
            disableVoiceInput(mDisableVoice);
        }
    }

    @Override
    public void onOpenbarrage(boolean open, boolean fromNotice) {

    }

    @Override
    public void onFDOpenbarrage(boolean isOpenBarrage, boolean fromNotice) {

    }

    @Override
    public void onOpenVoicebarrage(boolean isOpenVoicebarrage, boolean fromNotice) {

    }

    @Override
    public void onOpenVoiceNotic(boolean show, String url) {

    }

    @Override
    public void onKick(String targetNick, String targetLogin, String targetHostname, String sourceNick, String sourceLogin, String sourceHostname) {

    }

    @Override
    public void onTeacherModeChange(String roomId, String mode, boolean openchat, boolean isOpenBarrage, boolean liveBackTeacher) {

    }

    @Override
    public void setVideoLayout(LiveVideoPoint liveVideoPoint) {

    }

    /**
     * Returns null; messages are shown through mMsgAdapter instead.
     */
    @Override
    public CommonAdapter<LiveMessageEntity> getMessageAdapter() {
        return null;
    }

    /**
     * Created on the first upload and reused for later ones.
     */
    XesCloudUploadBusiness uploadBusiness;
}

/*
 * Runs the chat area of an English live class: a message list inside mView, plus a separate input
 * layout placed at its own view level. From that input the student sends typed text, hot-word
 * shortcuts or speech-recognized text through ircState. Server callbacks and local sends all go
 * through addMessage, which parses emoji on a pool thread and appends on the UI thread to lists
 * capped at 30 entries. Teacher state arriving through setIrcState, onopenchat, onDisable, onTopic
 * and onNotice enables or dims the input through swInputState and disableVoiceInput. Voice input
 * runs startVoice, startVoiceInput, startEvaluator, then speechToKeyboard, and onTitleShow
 * collapses the input and stops any recognition.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager;
import cn.dreamtobe.kpswitch.util.KeyboardUtilR;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.string.RegexUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.entity.ForumInteractionEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.PsMsgAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.item.PsHotWordsItem;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp.ISmallEnglishLiveMsg;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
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
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop;
import com.evrirex.parentsmeeting.widget.VolumeWaveView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 英语直播聊天区，支持文字、热词和语音输入
 */
public class SmallEnglishLivePsMsgPager extends BaseLiveMessagePager implements NoticeAction, ISmallEnglishLiveMsg {

    private static String TAG = "SmallEnglishLivePsMsgPager";
    /** 输入区域 */
    private View rlMessageContent;

    /** 表情、热词、语音和删除按钮 */
    private ImageView ivMessageExpress, ivHotword, ivVoiceword, ivExpressionCancle;

    /** 发送按钮 */
    private Button btMessageSend,

    /** 切换按钮，语音和键盘输入的切换 */
    btnMessageSwitch;

    /** listview消息的的适配器 */
    private PsMsgAdapter messageAdapter;

    /** 另一个数据池消息的适配器 */
    private CommonAdapter<LiveMessageEntity> otherMessageAdapter;

    /** 另一个数据池聊天消息 */
    private ArrayList<LiveMessageEntity> otherLiveMessageEntities;
    /** 聊天内容展示 */
    private ListView lvMessage;

    /** 聊天区域和输入布局 */
    private View rlInfo, inputLayout;

    /** 只看老师开关 */
    private CheckBox cbMessageClock;

    /** 文本输入框提示信息：请输入内容 */
    private TextView tvInputMsg;

    /** 消息内容颜色 */
    private int[] msgColors;

    /** 输入内容字数提示 */
    private TextView tvInputCount;

    /** 表情面板布局 */
    private KPSwitchFSPanelLinearLayout switchFSPanelLinearLayout;

    /** 最长输入字数 */
    private static final int MAX_INPUT_LEN = 40;

    /** 是否正在触摸聊天列表 */
    private boolean isTouch = false;

    /** 聊天字体大小，根据屏幕大小设置 */
    private int messageSize = 0;

    /**
     * The constructor's context cast to Activity. The microphone permission check in startVoice
     * needs it, so a context that is not an Activity fails at construction with a
     * ClassCastException.
     */
    private Activity liveVideoActivity;

    /** 录音提示，开始语音录入时显示 */
    private static final String VOICE_RECOG_HINT = "语音录入中请大声说英语";

    /** 录音提示，录入一段时间仍无结果时显示 */
    private static final String VOICE_RECOG_NORECOG_HINT = "请手动输入或重说";

    /** 录音提示，录入后短时间内无结果时显示 */
    private static final String VOICE_RECOG_NOVOICE_HINT = "抱歉没听清，请大点声重说哦";

    /** 语音识别是否结束 */
    private boolean isSpeekDone = false;

    /** 语音识别进行中 */
    private boolean isRecogSpeeking = false;

    /** 语音录入内容 */
    private String mVoiceContent = "";

    /** 语音录入字数 */
    private TextView tvMessageVoiceCount;

    /** 语音录入提示信息 */
    private TextView tvMessageVoiceContent;

    /** 语音录入和键盘录入区域 */
    private View rlMessageVoiceContent, rlMessageTextContent;

    /**
     * Looked up lazily through ProxUtil by the emoji, hot-word and only-teacher logging paths.
     * While the lookup returns null, those logs are skipped and the lookup is tried again on the
     * next use.
     */
    private LiveAndBackDebug contextLiveAndBackDebug;
    /**
     * Recognizer obtained in initData from the application context; startVoiceInput fetches it
     * again if it is still null.
     */
    private SpeechUtils speechUtils;
    private LogToFile mLogtf;
    /**
     * Outer listener that receives every keyboard show or hide reported by the KeyboardUtilR
     * attachment made in initListener.
     */
    private KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener;

    /**
     * Input opens only when chat is open and the user is not muted; a mute wins over a closed chat
     * when choosing the hint text. A null state leaves the input as it was.
     */
    @Override
    public void setIrcState(IRCState irc) {
        super.setIrcState(irc);
        if (irc != null) {
            Log.e("ckTrac", "=====>psMsgPager_setIrcState:" + irc.openchat() + ":" + irc.isDisable());
            if (!irc.isDisable() && irc.openchat()) {
                swInputState(true, "请输入内容");

            } else {
                swInputState(false, irc.isDisable() ? "老师已禁言" : "老师已关闭聊天区");
            }
        }
    }

    @Override
    public void onFDOpenbarrage(boolean changeToRemote, boolean isOf) {
        // Only logs; it reads ircState, so it must not run before an IRC state has been set.
        Loger.i("mqtt", ircState.getMode() + "老师" + changeToRemote + "了献花 fromNotice = " + isOf + " ircState.getLKNoticeMode() = "
                + ircState.getLKNoticeMode());
    }

    /**
     * Order matters here. liveViewAction is stored before initView, because initView adds the
     * input layout through it. The controllers and message lists are stored afterwards and are
     * first used by initListener, initData and later callbacks. initListener and initData are
     * posted to mainHandler, so they run only after the constructor returns. Both lists are shared
     * with the caller, and addMessage changes them.
     */
    public SmallEnglishLivePsMsgPager(Context context, KeyboardUtil.OnKeyboardShowingListener showingListener,
                                      LiveAndBackDebug liveAndBackDebug, BaseLiveMediaControllerBottom liveMediaControllerBottom,
                                      BaseLiveMediaControllerTop liveMediaControllerTop,
                                      ArrayList<LiveMessageEntity> liveMessageEntities2, ArrayList<LiveMessageEntity> otherLiveMessageEntities,
                                      LiveViewAction liveViewAction) {
        super(context, false);
        liveVideoActivity = (Activity) context;
        this.liveViewAction = liveViewAction;
        initView();
        this.liveMediaControllerBottom = liveMediaControllerBottom;
        this.liveMediaControllerTop = liveMediaControllerTop;
        this.keyboardShowingListener = showingListener;
        this.liveMessageEntities = liveMessageEntities2;
        this.otherLiveMessageEntities = otherLiveMessageEntities;

        mLogtf = new LogToFile(context, TAG);
        Resources resources = context.getResources();
        // Slot 0 gets the own-message color and slot 3 the system color, while slots 1 and 2 share
        // the content color; the array goes to PsMsgAdapter in initData.
        nameColors[0] = resources.getColor(R.color.COLOR_MSG_TYPE_PS_MYINE);
        nameColors[1] = resources.getColor(R.color.COLOR_MSG_PS_CONTENT);
        nameColors[2] = resources.getColor(R.color.COLOR_MSG_PS_CONTENT);
        nameColors[3] = resources.getColor(R.color.COLOR_MSG_TYPE_PS_SYS);
        SYSTEM_TIP = "系统通知";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                initListener();
                initData();
            }
        });
        // Replaces the provisional width and top margin computed in initView with the current
        // video geometry.
        setVideoLayout(LiveVideoPoint.getInstance());

    }

    @Override
    public View initView() {
        // The message list lives in mView, which is returned to the caller, while the input panel
        // is a separate layout added at LEVEL_MSG_INPUT. Each findViewById below must therefore
        // search the root that actually holds that id.
        mView = View.inflate(mContext, R.layout.live_business_ps_msg_layout_small_english, null);
        inputLayout = View.inflate(mContext, R.layout.live_business_ps_msg_input_small_english, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        liveViewAction.addView(LiveVideoLevel.LEVEL_MSG_INPUT, inputLayout, layoutParams);
        lvMessage = (ListView) mView.findViewById(R.id.lv_livevideo_message);
        rlInfo = mView.findViewById(R.id.rl_livevideo_info);

        rlMessageContent = inputLayout.findViewById(R.id.rl_livevideo_message_content2);
        etMessageContent = (EditText) inputLayout.findViewById(R.id.et_livevideo_message_content);

        ivMessageExpress = (ImageView) inputLayout.findViewById(R.id.bt_livevideo_message_express);
        btMessageSend = (Button) inputLayout.findViewById(R.id.bt_livevideo_message_send);
        cbMessageClock = (CheckBox) mView.findViewById(R.id.live_business_cb_teachermsg);
        // The checkbox is the only-teacher switch; user taps and closeChat both reach
        // switchChatState through this listener.
        cbMessageClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchChatState(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        tvInputMsg = (TextView) mView.findViewById(R.id.live_business_tv_msg_input);
        tvInputCount = (TextView) inputLayout.findViewById(R.id.live_business_tv_input_words_count);
        ivHotword = (ImageView) mView.findViewById(R.id.live_business_tv_hot_word);
        ivVoiceword = (ImageView) mView.findViewById(R.id.live_business_iv_voice_word);
        switchFSPanelLinearLayout = (KPSwitchFSPanelLinearLayout) inputLayout
                .findViewById(R.id.rl_livevideo_message_panelroot);
        ivExpressionCancle = (ImageView) inputLayout
                .findViewById(R.id.iv_livevideo_message_expression_cancle);
        // Provisional chat size scaled from a 1280 by 720 design. On a 1920 by 1080 screen the
        // width is 320*1920/1280 = 480 and topMargin is 1080 - 480*1080/720 = 360. setVideoLayout
        // later overwrites both.
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        layoutParams = (RelativeLayout.LayoutParams) rlInfo.getLayoutParams();
        layoutParams.width = (int) (320f * screenWidth / 1280f);
        layoutParams.topMargin = screenHeight - (int) (480f * screenHeight / 720f);

        // 新加载语音聊天布局
        btnMessageSwitch = (Button) inputLayout
                .findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.btn_livevideo_small_english_message_switch);
        // 设置渐变色
        vwvVoiceChatWave = (VolumeWaveView) inputLayout
                .findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.vwv_livevideo_voicechat_wave);
        vwvVoiceChatWave.setColors(new int[]{436184636, 855615036, 1694482732, -1761623764, -24064});
        // The gradient spans the wave's measured width, which is zero until layout, so it is built
        // in a global layout callback. The listener stays registered and rebuilds the gradient on
        // every layout pass, so it follows width changes.
        vwvVoiceChatWave.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        vwvVoiceChatWave.setLinearGradient(
                                new LinearGradient(0, 0, vwvVoiceChatWave.getMeasuredWidth(), 0,
                                        new int[]{-1401607, -6439942, -8324611},
                                        new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP));
                    }
                });
        vwvVoiceChatWave.setBackColor(0);
        // Starts the wave animation 100 ms later on mView's message queue.
        mView.postDelayed(new Runnable() {

            @Override
            public void run() {
                vwvVoiceChatWave.start();
            }
        }, 100);
        // 语音录入和键盘录入区域
        rlMessageVoiceContent = inputLayout
                .findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.rl_livevideo_small_english_voice_message_content);
        tvMessageVoiceContent = (TextView) inputLayout
                .findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.tv_livevideo_voicechat_content);
        tvMessageVoiceCount = (TextView) inputLayout
                .findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.tv_livevideo_voicechat_word_count);
        vwvVoiceChatWave = (VolumeWaveView) inputLayout
                .findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.vwv_livevideo_voicechat_wave);
        btnMessageSwitch = (Button) inputLayout
                .findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.btn_livevideo_small_english_message_switch);
        rlMessageTextContent = inputLayout
                .findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.rl_livevideo_small_english_text_message_content);

        return mView;
    }

    @Override
    public void initListener() {
        // Keeps the (n/40) counter and the send button's enabled state in step with every edit,
        // including the setText calls made after sending and by speechToKeyboard.
        etMessageContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateInputwrodsNum(s.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens the text row of the input panel. Text kept from an earlier edit is still in the
        // field, so the counter is refreshed from its current length.
        // KPSwitchConflictUtil.showKeyboard then brings up the soft keyboard instead of the emoji
        // panel, and the bottom controller is told about the click first.
        tvInputMsg.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                mLogtf.d("SmallEnglishLivePsMsgPager:tvInputMsg:onClick");
                liveMediaControllerBottom.onChildViewClick(v);
                rlMessageContent.setVisibility(View.VISIBLE);
                rlMessageTextContent.setVisibility(View.VISIBLE);
                etMessageContent.requestFocus();
                updateInputwrodsNum(etMessageContent.getText().length());
                KPSwitchConflictUtil.showKeyboard(switchFSPanelLinearLayout, etMessageContent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        ivHotword.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                mLogtf.d("SmallEnglishLivePsMsgPager:ivHotword:onClick");
                // 初始化热词弹窗
                if (mCommonWordWindow == null) {
                    // Built once, on the first click; initCommonWord also measures the content, so
                    // the offsets below work with real sizes.
                    initCommonWord();
                }
                if (mCommonWordWindow.isShowing()) {
                    mCommonWordWindow.dismiss();
                } else {
                    int[] location = new int[2];
                    ivHotword.getLocationInWindow(location);
                    // Places the popup above the icon, with its right edge 5 dp past the icon's
                    // right edge and its bottom 3 dp below the icon's top. Example: icon at (1000,
                    // 600) and 60 px wide, a 300 by 400 px popup, density 2. Then offx = 1000 -
                    // 300 + 60 + 10 = 770 and offy = 600 - 400 + 6 = 206.
                    int offx = location[0] - mCommonWordWindow.getContentView().getMeasuredWidth()
                            + ivHotword.getMeasuredWidth()
                            + SizeUtils.Dp2Px(mContext, 5);
                    int offy = location[1] - mCommonWordWindow.getContentView().getMeasuredHeight()
                            + SizeUtils.Dp2Px(mContext, 3);
                    // 设置偏移量
                    mPopWinOffX = offx;
                    mPopWinOffY = offy;
                    mCommonWordWindow.showAtLocation(ivHotword, Gravity.NO_GRAVITY, mPopWinOffX,
                            mPopWinOffY);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        etMessageContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Treats the IME send action or an Enter key as send. With a key event, only
                // ACTION_DOWN clicks the button, so the matching key-up does not send a second
                // time; both events are consumed by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 事件处理
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        btMessageSend.performClick();
                    }
                    return true;
                }
                return false;
            }
        });
        // 点击发送按钮
        btMessageSend.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                logger.i("onClick:time=" + (System.currentTimeMillis() - lastSendMsg));
                // Checks run in this order: blank text, the class-wide Chinese block, chat open,
                // then the 5 s cooldown shared with hot words through lastSendMsg. Only after
                // sendMessage succeeds is the text echoed locally and the field cleared.
                final String messageInput = etMessageContent.getText().toString();
                if (!StringUtils.isSpace(messageInput)) {
                    if (getInfo != null && getInfo.getBlockChinese() && isChinese(messageInput)) {
                        addMessage(SYSTEM_TIP, 3, "你的班级已禁止中文发言！", "");
                        onTitleShow(true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (ircState.openchat()) {
                        if (System.currentTimeMillis() - lastSendMsg > 5000) {
                            // The achievement label, when present, travels with the message under
                            // the key evenexc and is shown beside the local echo; without a label,
                            // map stays null.
                            String rightLabel = getRightLabel();
                            Map<String, String> map = null;
                            if (!TextUtils.isEmpty(rightLabel)) {
                                map = new HashMap<>();
                                map.put("evenexc", "" + rightLabel);
                            }
                            if (ircState.sendMessage(messageInput, getChatName(), map)) {
                                // isVoiceMsgSend is false only after speech recognition produced
                                // non-empty text. The first successful send after that counts as a
                                // voice message and uploads the recording along with the sent
                                // text. The flag is then set back, so later typed messages are not
                                // counted.
                                if (!isVoiceMsgSend) {
                                    isVoiceMsgSend = true;
                                    mVoiceMsgCount++;
                                    // 上传语音聊天log
                                    uploadLOG(messageInput);
                                }
                                // mMsgCount and mVoiceMsgCount are reported together in onDestroy.
                                mMsgCount++;
                                etMessageContent.setText("");
                                addMessage("我", 0, messageInput, "", rightLabel);
                                lastSendMsg = System.currentTimeMillis();
                                // Collapses the input panel and stops any running recognition once
                                // the message is out.
                                onTitleShow(true);
                            } else {
                                // A false return from sendMessage is treated as the user being
                                // muted.
                                BigLiveToast.showToast("你已被禁言!", true);
                            }
                        } else {
                            // Remaining wait in whole seconds, truncated and never below 1. Sent
                            // 3.2 s ago leaves 1800 ms, shown as 1. With 4.9 s left it shows 4.
                            // With 0.4 s left it truncates to 0 and is raised to 1.
                            long lessTime = 5000 + lastSendMsg - System.currentTimeMillis();
                            lessTime /= 1000;
                            lessTime = lessTime <= 0 ? 1 : lessTime;
                            BigLiveToast.showToast(lessTime + "秒后才能再次发言", true);
                        }
                    } else {
                        BigLiveToast.showToast("老师未开启聊天", true);
                    }
                } else {
                    // Whitespace-only input gets a system line in the chat list rather than a
                    // toast.
                    addMessage(SYSTEM_TIP, 3, "请输入有效信息！", "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        lvMessage.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down on the list, addMessage stops jumping to the newest
                // entry. Returning false leaves the list's own scrolling intact.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouch = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isTouch = false;
                }
                return false;
            }
        });

        // Runs 10 ms later on mView's queue. KeyboardUtilR keeps the base keyboardShowing flag
        // current and forwards each change to the outer listener.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtilR.attach((Activity) mContext, switchFSPanelLinearLayout,
                        new KeyboardUtil.OnKeyboardShowingListener() {
                            @Override
                            public void onKeyboardShowing(boolean isShowing) {
                                logger.i("onKeyboardShowing:isShowing=" + isShowing);
                                keyboardShowing = isShowing;
                                keyboardShowingListener.onKeyboardShowing(isShowing);
                                if (keyboardShowing) {
                                    // Whenever the keyboard appears, the emoji toggle gets its
                                    // default icon back, replacing the keyboard icon set when the
                                    // panel was opened.
                                    ivMessageExpress.setImageResource(R.drawable.live_business_ps_hotwrod_btn);
                                }
                            }
                        });
                // Lets ivMessageExpress switch between the emoji panel and the keyboard. Opening
                // the panel logs the emoji use, shows a keyboard icon and drops focus from the
                // text field. Going back restores the icon and the focus.
                KPSwitchConflictUtil.attach(switchFSPanelLinearLayout, ivMessageExpress, etMessageContent,
                        new KPSwitchConflictUtil.SwitchClickListener() {
                            @Override
                            public void onClickSwitch(boolean switchToPanel) {
                                if (switchToPanel) {
                                    if (contextLiveAndBackDebug == null) {
                                        contextLiveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
                                    }
                                    if (contextLiveAndBackDebug != null) {
                                        LiveRoomLog.emoji(contextLiveAndBackDebug);
                                    }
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
        btnMessageSwitch.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The button is disabled while the switch runs and enabled again at the end of the
                // same call.
                btnMessageSwitch.setEnabled(false);
                if (isVoice) {
                    isVoice = false;
                    rlMessageVoiceContent.setVisibility(View.GONE);
                    // Leaving voice mode fills the text field with the recognized text, or with
                    // the text saved by onTitleShow when nothing was recognized.
                    speechToKeyboard("".equals(mVoiceContent) ? mMsgContent : mVoiceContent);
                    btnMessageSwitch
                            .setBackgroundResource(R.drawable.live_business_msg_ps_voice_btn_enable);
                } else {
                    // Entering voice mode needs the offline recognizer to be ready; otherwise the
                    // model status text from initData is shown. The soft keyboard, emoji panel and
                    // text row are hidden before recording starts.
                    if (speechUtils.isRecogOfflineSuccess()) {
                        isVoice = true;
                        InputMethodManager imm = (InputMethodManager) mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etMessageContent.getWindowToken(),
                                0);
                        switchFSPanelLinearLayout.setVisibility(View.GONE);
                        rlMessageTextContent.setVisibility(View.GONE);
                        btnMessageSwitch
                                .setBackgroundResource(R.drawable.live_business_msg_ps_keyboard_icon);
                        rlMessageVoiceContent.setVisibility(View.VISIBLE);
                        startVoice();
                    } else {
                        BigLiveToast.showToast(mSpeechFail, true);
                    }
                }
                btnMessageSwitch.setEnabled(true);

            }
        });
        // 点击语音输入
        ivVoiceword.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Voice entry point from the chat bar. The current music volume is captured first,
                // because startEvaluator lowers it and stopEvaluator or onTitleShow restore it
                // from mVolume. The panel opens with both rows hidden; startVoiceInput then shows
                // the voice row, or the text row appears if microphone permission is denied.
                if (speechUtils.isRecogOfflineSuccess()) {
                    // 调整音量
                    mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
                    Map<String, String> map = new HashMap<>();
                    map.put("userid", getInfo.getStuId());
                    map.put("liveid", getInfo.getId());
                    map.put("volume", "" + mVolume);
                    map.put("where", "mesopen");
                    umsAgentDebugSys(LiveVideoConfig.LIVE_VOICE_VOLUME, map);

                    btnMessageSwitch.setVisibility(View.VISIBLE);
                    liveMediaControllerBottom.onChildViewClick(v);
                    rlMessageContent.setVisibility(View.VISIBLE);
                    rlMessageVoiceContent.setVisibility(View.GONE);
                    rlMessageTextContent.setVisibility(View.GONE);
                    btnMessageSwitch
                            .setBackgroundResource(R.drawable.live_business_msg_ps_keyboard_icon);
                    isVoice = true;
                    startVoice();

                } else {
                    BigLiveToast.showToast(mSpeechFail, true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private String mMsgContent = "";
    /** 老师是否开启发言 */
    private boolean teacherAllowSpeak = true;

    /**
     * Recording needs microphone permission; without it, inspectMicPermission asks and continues
     * on grant. isRecogSpeeking is cleared so the runnable scheduled by startVoiceInput starts a
     * new recognition.
     */
    private void startVoice() {
        boolean hasMicPermission = XesPermission.hasSelfPermission(liveVideoActivity,
                Manifest.permission.RECORD_AUDIO);
        if (speechUtils.isRecogOfflineSuccess()) {
            if (!hasMicPermission) {
                inspectMicPermission();
            } else {
                isRecogSpeeking = false;
                startVoiceInput();
            }
        } else {
            BigLiveToast.showToast(mSpeechFail, true);
        }
    }
    /** 发送消息时使用的名字 */
    private String chatNameStr = "";

    /**
     * The name is resolved once and cached: real name, else English name, else nickname. Later
     * changes to the user info are not picked up.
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
     * 更新输入字数
     */
    private void updateInputwrodsNum(int num) {
        // Builds (n/40). For example, n = 12 gives (12/40), and the span over indices 1 to 3
        // covers 12. The send button is enabled only for non-empty text; 40 is shown as the limit
        // but not enforced here.
        String numTxt = "" + num;
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append(numTxt);
        sb.append("/");
        sb.append(MAX_INPUT_LEN);
        sb.append(")");
        SpannableString spanStr = new SpannableString(sb.toString());
        if (num > 0) {
            int startIndex = 1;
            int endIndex = startIndex + numTxt.length();
            int wordNumColor = mContext.getResources().getColor(R.color.COLOR_5B4837);
            spanStr.setSpan(new ForegroundColorSpan(wordNumColor), startIndex, endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvInputCount.setText(spanStr);
            btMessageSend.setEnabled(true);
        } else {
            int wordNumColor = mContext.getResources().getColor(R.color.COLOR_5B4837);
            tvInputCount.setTextColor(wordNumColor);
            tvInputCount.setText(sb.toString());
            btMessageSend.setEnabled(false);
        }
    }

    /**
     * Time of the last successful send, shared by text and hot-word sends. It starts at 0, so the
     * first send passes the 5 s check.
     */
    private long lastSendMsg;

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Runs once, posted from the constructor. The delete button sends a DEL key-down to the
        // field, so it deletes exactly like a backspace press.
        initExpressionView(inputLayout);
        ivExpressionCancle.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                etMessageContent.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        showExpressionView(true);
        int screenWidth = ScreenUtils.getScreenWidth();
        // Chat text size is the larger of 12 dp in pixels and a thirteenth of the design chat
        // width. On a 1920-wide screen at density 3 both give 36 px (480 / 13 = 36 and 12 * 3 =
        // 36). At density 2, the width term 36 wins over 24.
        int messageTextScale = (int) (320f * screenWidth / 1280f);
        messageTextScale /= 13;
        messageSize = (int) (12 * ScreenUtils.getScreenDensity());// 12*屏幕密度
        messageSize = Math.max(messageSize, messageTextScale);
        logger.i("initData:minisize=" + messageTextScale);
        // Message body colors handed to PsMsgAdapter together with nameColors.
        msgColors = new int[]{0xFF5B4837, 0xFFFFA900, 0xFF5B4837};
        messageAdapter = new PsMsgAdapter(liveMessageEntities, nameColors, msgColors);
        messageAdapter.setMsgTextSize(messageSize);
        lvMessage.setAdapter(messageAdapter);
        // 调节设备的音量
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // 获得当前音量
        mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 声音识别
        speechUtils = SpeechUtils.getInstance(mContext.getApplicationContext());
        // prepar reports the model outcome through mSpeechFail, the text shown whenever
        // isRecogOfflineSuccess is false. That text is a start-up message while loading, and
        // becomes a failure message once loading fails.
        if (speechUtils != null) {
            speechUtils.prepar(new SpeechEvaluatorUtils.OnFileSuccess() {

                @Override
                public void onFileSuccess() {
                    mSpeechFail = "模型正在启动，请稍后";
                }

                @Override
                public void onFileInit(int status) {

                }

                @Override
                public void onFileFail() {
                    mSpeechFail = "模型启动失败，请使用手动输入";
                    mSpeechFailStart = true;
                }
            });
        }

        // The recordings directory is emptied on every init, so files from earlier sessions are
        // removed. It is then recreated if the delete removed it.
        dir = LiveCacheFile.geCacheFile(mContext, "livevoice");
        FileUtils.deleteDir(dir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

    }

    /**
     * Created on the first upload and reused for later ones.
     */
    XesCloudUploadBusiness uploadBusiness;
    /**
     * Holds the mp3 files written by each recognition session.
     */
    File dir;
    /** 语音录入的音量波形 */
    private VolumeWaveView vwvVoiceChatWave;

    /**
     * Recording of the latest recognition, replaced by each startEvaluator call; uploadLOG sends
     * this file.
     */
    File mVoiceFile;
    /** 语音识别是否发送消息 */
    private boolean isVoiceMsgSend = true;
    /** 语音识别消息个数 */
    private int mVoiceMsgCount = 0;
    /** 是否语音录入，默认展示语音录入窗口 */
    private boolean isVoice = true;
    /** 语音chat时调节音量 */
    private AudioManager mAM;
    /** 音量 */
    private int mVolume;
    /** 语音模型是否启动失败 */
    private boolean mSpeechFailStart;
    /** 提示信息 */
    private String mSpeechFail = "模型正在启动，请稍后";
    /** 消息的条数 */
    private int mMsgCount = 0;

    /**
     * 设置livedata的信息，以便获取后端传过来的配置信息
     */
    @Override
    public void setGetInfo(LiveGetInfo getInfo) {
        super.setGetInfo(getInfo);

    }

    /**
     * Converts dp to pixels with the display density and truncates, so 5 dp at density 2.75 gives
     * 13.
     */
    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()
        );
    }

    /** 常用热词的图片资源 */
    private Integer[] mHotWordRes = {R.drawable.selector_live_business_hotword_hff,
            R.drawable.selector_live_business_hotword_sml, R.drawable.selector_live_business_hotword_ok,
            R.drawable.selector_live_business_hotword_666, R.drawable.selector_live_business_hotword_2,
            R.drawable.selector_live_business_hotword_1};

    /** 常用热词对应发送的内容 */
    private String[] mHotwordCmd = {"[e]em_get[e]", "[e]em_1[e]", "[e]em_16[e]", "666", "2", "1"};

    /** 热词弹窗的位置 */
    private int mPopWinOffX;
    private int mPopWinOffY;

    private PopupWindow mPopupWindow;
    private PopupWindow mCommonWordWindow;
    private ListView lvCommonWord;

    /**
     * Builds the hot-word popup. mHotWordRes and mHotwordCmd are parallel arrays: the row at
     * position i shows image i and sends command i, so both must keep the same length. Being
     * focusable with a transparent background, the popup closes on an outside touch. measure(0, 0)
     * gives the content its natural size for the offsets computed on click.
     */
    private void initCommonWord() {
        List<Integer> hotwords = Arrays.asList(mHotWordRes);
        View contentView = View.inflate(mContext,
                R.layout.live_business_ps_hotword_popwindow_layout_small_english, null);
        mCommonWordWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mCommonWordWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCommonWordWindow.setOutsideTouchable(true);
        lvCommonWord = (ListView) contentView.findViewById(R.id.live_business_lv_hotword);
        lvCommonWord.setAdapter(new CommonAdapter<Integer>(hotwords) {
            @Override
            public AdapterItemInterface<Integer> getItemView(Object type) {
                return new PsHotWordsItem(mContext, this);
            }
        });
        lvCommonWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the chosen shortcut through the same checks as typed text and shares its 5
                // s cooldown. Unlike typed text, it logs the click before any check, does not
                // count toward mMsgCount, and closes the popup only after a successful send.
                String message = mHotwordCmd[position];
                upLoadHotWordLog(message);
                if (ircState.openchat()) {
                    if (System.currentTimeMillis() - lastSendMsg > 5000) {
                        String rightLabel = getRightLabel();
                        Map<String, String> map = null;
                        if (!TextUtils.isEmpty(rightLabel)) {
                            map = new HashMap<>();
                            map.put("evenexc", "" + rightLabel);
                        }
                        if (ircState.sendMessage(message, getChatName(), map)) {
                            etMessageContent.setText("");
                            addMessage("我", 0, message, "", rightLabel);
                            lastSendMsg = System.currentTimeMillis();
                            onTitleShow(true);
                            mCommonWordWindow.dismiss();
                        } else {
                            BigLiveToast.showToast("你已被禁言!", true);
                        }
                    } else {
                        long lessTime = 5000 + lastSendMsg - System.currentTimeMillis();
                        lessTime /= 1000;
                        lessTime = lessTime <= 0 ? 1 : lessTime;
                        BigLiveToast.showToast(lessTime + "秒后才能再次发言", true);
                    }
                } else {
                    BigLiveToast.showToast("老师未开启聊天", true);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        contentView.measure(0, 0);
    }

    /**
     * 常用热词点击上传log
     *
     * @param message 热词内容
     */
    private void upLoadHotWordLog(String message) {
        // Resolved lazily and retried while the lookup returns null.
        if (contextLiveAndBackDebug == null) {
            contextLiveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
        }
        if (contextLiveAndBackDebug != null) {
            LiveRoomLog.highFrequencyWord(contextLiveAndBackDebug, message);
        }
    }

    /**
     * 开启语音识别
     */
    private void startVoiceInput() {
        // Shows the voice row and wave, cancels any recognition still running, resets the hint and
        // counter, then starts a recognition 300 ms later. The isRecogSpeeking guard keeps a
        // second pending runnable from starting a second session.
        rlMessageVoiceContent.setVisibility(View.VISIBLE);
        vwvVoiceChatWave.setVisibility(View.VISIBLE);
        if (speechUtils != null) {
            speechUtils.cancel();
        } else {
            // 没有获取到实例时，再次获取
            speechUtils = SpeechUtils.getInstance(mContext.getApplicationContext());
        }
        if (speechUtils == null) {
            mLogtf.d("LivePsMsgPager:speechUtils==null");
            return;
        }
        tvMessageVoiceContent.setText(VOICE_RECOG_HINT);
        tvMessageVoiceCount.setText("");
        voiceInputRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isRecogSpeeking) {
                    startEvaluator();
                    isRecogSpeeking = true;
                }
            }
        };
        // Scheduled through the pager's own postDelayed. The reference is kept in
        // voiceInputRunnable, which onTitleShow passes to mainHandler.removeCallbacks.
        this.postDelayed(voiceInputRunnable, 300);
    }

    /**
     * 语音开始识别的前期准备
     */
    private Runnable voiceInputRunnable;

    @Override
    public void onTitleShow(boolean isShow) {
        // Runs only when the input panel is visible. It stops recognition and its pending timers,
        // restores the music volume if a recognition was running, and hides the soft keyboard. It
        // then saves the typed text into mMsgContent for the next voice-to-keyboard switch and
        // hides every row. The emoji panel is hidden separately, even if the input container was
        // already gone.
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

            if (voiceInputRunnable != null) {
                mainHandler.removeCallbacks(voiceInputRunnable);
            }
            // The volume is restored only when a recognition was active, since only startEvaluator
            // lowered it.
            if (isRecogSpeeking) {
                if (isRecogSpeeking && mAM != null) {
                    // 恢复音量
                    mAM.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, 0);
                    Map<String, String> map = new HashMap<>();
                    map.put("userid", getInfo.getStuId());
                    map.put("liveid", getInfo.getId());
                    map.put("volume", "" + mVolume);
                    map.put("where", "stopEvaluator");
                    umsAgentDebugSys(LiveVideoConfig.LIVE_VOICE_VOLUME, map);
                }
                isSpeekDone = true;
                isRecogSpeeking = false;
            }
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(etMessageContent.getWindowToken(),
                        0);
            }
            rlMessageContent.setVisibility(View.GONE);
            // 隐藏时保存输入框数据
            mMsgContent = etMessageContent.getText().toString();
            rlMessageTextContent.setVisibility(View.GONE);
            rlMessageVoiceContent.setVisibility(View.GONE);
            vwvVoiceChatWave.setVisibility(View.GONE);
        }
        if (switchFSPanelLinearLayout.getVisibility() != View.GONE) {
            switchFSPanelLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 是否只看老师
     */
    @Override
    public void closeChat(final boolean close) {
        // Posted to mView so it runs on the UI thread. setChecked notifies the checkbox listener
        // only when the state changes, and that listener then runs switchChatState.
        mView.post(new Runnable() {

            @Override
            public void run() {
                if (close) {
                    // 关闭
                    cbMessageClock.setChecked(true);
                } else {
                    cbMessageClock.setChecked(false);
                }
            }
        });
    }

    @Override
    public boolean isCloseChat() {
        // Checked means only-teacher mode, in which onPrivateMessage drops incoming private
        // messages.
        return cbMessageClock.isChecked();
    }

    /**
     * 切换只看老师
     */
    private void switchChatState(final boolean closeChat) {

        // Logs the switch on a new thread and posts a ForumInteractionEvent of type 1. The event
        // carries true when all messages should show, the inverse of closeChat. A system line then
        // records the new mode.
        if (contextLiveAndBackDebug == null) {
            contextLiveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
        }
        if (contextLiveAndBackDebug != null) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    LiveRoomLog.switchToLecturer(contextLiveAndBackDebug, closeChat);
                }
            }).start();
        }
        EventBus.getDefault().post(new ForumInteractionEvent<Boolean>(1, !closeChat));
        if (closeChat) {
            addMessage(SYSTEM_TIP, 3, "只看老师", "");
        } else {
            addMessage(SYSTEM_TIP, 3, "关闭只看老师", "");
        }
    }

    /**
     * 根据视频位置设置聊天区域的位置和大小
     *
     * @param point LiveVideoPoint封装了所有的位置视图大小
     */
    @Override
    public void setVideoLayout(LiveVideoPoint point) {
        // Pins the chat area to the right edge, spanning x3 to x4 horizontally, with y3 as top
        // margin and y2 as bottom margin. Example: screenWidth 2000, x3 1500 and x4 1900 give
        // width 400 and rightMargin 100. Each part is written back only when it differs, so
        // unchanged geometry causes no new layout params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlInfo.getLayoutParams();
        int width = point.x4 - point.x3;
        if (width != layoutParams.width || (layoutParams.rightMargin != point.screenWidth - point.x4)) {
            layoutParams.width = width;
            layoutParams.rightMargin = point.screenWidth - point.x4;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            LayoutParamsUtil.setViewLayoutParams(rlInfo, layoutParams);
        }

        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) rlInfo.getLayoutParams();
        int topPadding = point.y3;
        if (topPadding != layoutParams2.topMargin) {
            layoutParams2.topMargin = topPadding;
            LayoutParamsUtil.setViewLayoutParams(rlInfo, layoutParams2);
            logger.d("initView:width=" + point.getRightMargin() + "," + point.y3);
        }
        int bottomPadding = point.y2;

        ViewGroup.MarginLayoutParams layoutParamsMessage = (ViewGroup.MarginLayoutParams) rlInfo.getLayoutParams();
        if (layoutParamsMessage.bottomMargin != bottomPadding) {
            layoutParamsMessage.bottomMargin = bottomPadding;
            LayoutParamsUtil.setViewLayoutParams(rlInfo, layoutParamsMessage);
        }
    }

    /** 老师开启或关闭聊天区 */
    @Override
    public void onopenchat(final boolean open, final String chatMode,
                           final boolean isNotice) {
        // Runs on the main thread. A mute overrides the open flag and adds no system line.
        // Otherwise the hint and teacherAllowSpeak follow open. When the change came from a
        // notice, a line names the main teacher for chat mode in-class and the tutor for any other
        // mode.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (ircState.isDisable()) {
                    swInputState(false, "老师已禁言");
                    teacherAllowSpeak = false;
                } else {
                    if (open) {
                        swInputState(true, "请输入内容");
                        teacherAllowSpeak = true;
                    } else {
                        swInputState(false, "聊天区已关闭");
                        teacherAllowSpeak = false;
                    }
                    if (isNotice) {// 通知时添加系统消息
                        if ("in-class".equals(chatMode)) {
                            String msg = open ? "主讲老师开启了发言功能，你可以发言了" : "主讲老师关闭了发言功能，请认真听课";
                            addMessage(SYSTEM_TIP, 3, msg, "");
                        } else {
                            String msg = open ? "辅导老师开启了发言功能，你可以发言了" : "辅导老师关闭了发言功能，请认真听课";
                            addMessage(SYSTEM_TIP, 3, msg, "");
                        }
                    }
                }

            }
        });
    }

    @Override
    public void setIsRegister(boolean isRegister) {
        super.setIsRegister(isRegister);
    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onConnect() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Server callbacks post to mainHandler before touching views or isRegister.
                addMessage(SYSTEM_TIP, 3,
                        "聊天服务器连接成功", "");
            }
        });
    }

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
                addMessage(SYSTEM_TIP, 3,
                        "聊天服务器断开连接", "");
            }
        });
    }

    @Override
    public void onKick(String channel, String fromNick,
                       String fromLogin, String fromHostname, String nick, String reason) {

    }

    @Override
    public void onUserList(String channel, User[] users) {
        // Each user list, join or quit refreshes the online count from peopleCount.
        updateUserCount();
    }

    /**
     * 更新用户数量
     */
    private void updateUserCount() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Updates the count view only when the top controller and its count view both
                // exist.
                if (liveMediaControllerTop != null) {
                    TextView tvCount = (TextView) liveMediaControllerTop
                            .findViewById(R.id.tv_livevideo_message_count);
                    if (tvCount != null) {
                        tvCount.setText("[共 " + String.valueOf(peopleCount) + "人在线]");
                    }

                }
            }
        });
    }

    @Override
    public void onMessage(String channel, String sender, String login,
                          String hostname, String message, String messageHash) {
        // Room messages are type 1. addMessage moves to the right threads itself, so no post is
        // needed here.
        addMessage(sender, 1, message, messageHash);
    }

    @Override
    public void onPrivateMessage(boolean isMine, final String sender, String login,
                                 String hostname, String target, final String message) {
        // In only-teacher mode, private messages are dropped before any parsing.
        if (isCloseChat()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // JSON of type 130 is a chat line with an optional evenexc label, type 110
                    // shows flowers, and other types are dropped. Text that is not JSON falls to
                    // the catch and is shown raw as type 2, as does JSON missing type, name, msg
                    // or ftype.
                    JSONObject json = new JSONObject(message);
                    int type = json.getInt("type");
                    if (type == 130) {
                        addMessage(json.getString("name"), 2, json.getString("msg"),
                                "", json.optString("evenexc"));
                    } else if (type == 110) {
                        addDanmaKuFlowers(json.getInt("ftype"), json.getString("name"));
                    }
                } catch (JSONException e) {
                    addMessage(sender, 2, message, "");
                }
            }
        });
    }

    @Override
    public void onJoin(String channel, String sender, String login,
                       String hostname) {
        updateUserCount();
    }

    @Override
    public void onQuit(String channel, String sourceNick, String sourceLogin,
                       String sourceHostname) {
        updateUserCount();
    }

    @Override
    public void onDisable(final boolean isDisable, final boolean isNotice) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A mute adds a system line and locks the input. An unmute reopens the input only
                // if chat is open, and adds a line only when it came from a notice.
                if (isDisable) {
                    addMessage(SYSTEM_TIP, 3, "你被老师禁言了", "");
                    swInputState(false, "老师已禁言");
                } else {
                    if (isNotice) {// 通知解除，添加这个消息
                        addMessage(SYSTEM_TIP, 3, "老师解除了你的禁言", "");
                    }
                    if (ircState.openchat()) {
                        swInputState(true, "请输入内容");
                    } else {
                        swInputState(false, "聊天区已关闭");
                    }
                }
            }
        });
    }

    /**
     * 主要控制发言区域禁言的状态
     *
     * @param init        是否可以输入
     * @param instruction 输入框提示文字
     */
    private void swInputState(boolean init, String instruction) {
        mLogtf.d("LivePsMsgPager:swInputState:" + init + ":" + instruction);
        // Acts only when the enabled state actually changes. A second call with the same flag
        // therefore leaves the earlier hint text in place.
        if (tvInputMsg != null && ivHotword != null && ivVoiceword != null
                && tvInputMsg.isEnabled() != init) {
            tvInputMsg.setText(instruction);
            tvInputMsg.setEnabled(init);
            ivHotword.setEnabled(init);
            ivVoiceword.setEnabled(init);
            if (init) {
                int textColor = mContext.getResources().getColor(R.color.COLOR_CC975D);
                tvInputMsg.setTextColor(textColor);
                ivHotword.setAlpha(1f);
                ivVoiceword.setAlpha(1f);
                // Reapplies a voice lock that arrived while the input was disabled.
                if (mDisableVoice) {
                    disableVoiceInput(true);
                }
            } else {
                // Disabling also collapses any open input panel and stops recognition.
                onTitleShow(true);
                ivHotword.setAlpha(0.6f);
                ivVoiceword.setAlpha(0.6f);
                int textColor = mContext.getResources().getColor(R.color.COLOR_66CC975D);
                tvInputMsg.setTextColor(textColor);
            }
        }
    }

    @Override
    public void onOpenVoiceNotic(boolean openVoicebarrage, String openNotice) {

    }

    @Override
    public void onOpenVoicebarrage(boolean closeBarrage, boolean isOf) {

    }

    @Override
    public void onOpenbarrage(boolean closeBarrage, boolean isOf) {

    }

    @Override
    public void onSystemNotice(JSONObject object) {

    }

    @Override
    public void onTeacherModeChange(String oldMode, String newMode, boolean isOldLecture, boolean isNewLecture,
                                    boolean isFromNotice) {

    }

    /** 底部数据控制器 */
    private BaseLiveMediaControllerBottom liveMediaControllerBottom;

    /** 顶部数据控制器 */
    private BaseLiveMediaControllerTop liveMediaControllerTop;
    private final LiveViewAction liveViewAction;

    @Override
    public void onModeChange(String mode) {
    }

    @Override
    public void onModeChange(String oldMode, String newMode, boolean isOldLecture) {
        // Half-body big live is the only mode in which a teacher mode change collapses the input.
        if (getInfo != null) {
            if (getInfo.isBigliveHalfBodyLive()) {
                onTitleShow(true);
            }
        }
    }

    @Override
    public void setHaveFlowers(boolean hasFlower) {

    }

    @Override
    public void addMessage(String sender, int messageType, String message,
                           String chatMessage) {
        // Form without an achievement label, used by system tips, room messages and private
        // messages without a label.
        addMessage(sender, messageType, message, chatMessage, null);
    }

    public void addMessage(final String sender, final int messageType, final String message,
                           final String chatMessage, final String rightLabel) {
        // Own messages (type 0) are also broadcast as a ForumInteractionEvent of type 2 carrying
        // the raw text.
        if (messageType == 0) {
            EventBus.getDefault().post(new ForumInteractionEvent<String>(2, message));
        }
        // Created on the caller's thread so its stack shows who added the message if the adapter
        // is still missing, for instance when addMessage runs before the posted initData.
        final Exception e = new Exception();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                // Emoji parsing runs on the pool. The lists are touched only inside mView.post on
                // the UI thread, where the adapters are notified.
                final SpannableStringBuilder sBuilder = LiveMessageEmojiParser.convertToHtml(
                        RegexUtils.chatSendContentDeal(message), mContext, messageSize);
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Caps each list at 30 entries: when a list already holds 30, the oldest
                        // is removed before the add. The same entity object goes into both lists.
                        if (liveMessageEntities.size() > 29) {
                            liveMessageEntities.remove(0);
                        }
                        LiveMessageEntity messageEntity = new LiveMessageEntity(sender, messageType, sBuilder, chatMessage);
                        messageEntity.setEvenNum(rightLabel);
                        liveMessageEntities.add(messageEntity);
                        if (otherLiveMessageEntities != null) {
                            if (otherLiveMessageEntities.size() > 29) {
                                otherLiveMessageEntities.remove(0);
                            }
                            otherLiveMessageEntities.add(messageEntity);
                        }
                        if (otherMessageAdapter != null) {
                            otherMessageAdapter.notifyDataSetChanged();
                        }
                        if (messageAdapter != null) {
                            messageAdapter.notifyDataSetChanged();

                        } else {
                            Loger.e(ContextManager.getContext(), TAG, "" + mContext + "," + sender + "," + messageType, e, true);
                        }
                        // Jumps to the newest line unless the user is touching the list.
                        if (!isTouch) {
                            lvMessage.setSelection(lvMessage.getCount() - 1);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获得聊天区的adapter
     *
     * @return 聊天区的adapter
     */
    @Override
    public CommonAdapter<LiveMessageEntity> getMessageAdapter() {
        // Null until the posted initData has run.
        return messageAdapter;
    }

    @Override
    public void setOtherMessageAdapter(CommonAdapter<LiveMessageEntity> messageAdapter) {
        this.otherMessageAdapter = messageAdapter;

    }

    @Override
    public void onDestroy() {
        // Closes the popup, stops recognition and the wave, and restores the music volume from
        // mVolume. It then logs the text and voice message counts. getInfo is dereferenced here,
        // so setGetInfo must be called before destroy.
        super.onDestroy();
        if (mCommonWordWindow != null) {
            mCommonWordWindow.dismiss();
        }
        if (speechUtils != null) {
            speechUtils.cancel();
        }
        if (vwvVoiceChatWave != null) {
            vwvVoiceChatWave.stop();
            vwvVoiceChatWave.setVisibility(View.GONE);
        }
        if (mAM != null) {
            // 恢复音量
            mAM.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, 0);
            Map<String, String> map = new HashMap<>();
            map.put("userid", getInfo.getStuId());
            map.put("liveid", getInfo.getId());
            map.put("volume", "" + mVolume);
            map.put("where", "onDestroy");
            umsAgentDebugSys(LiveVideoConfig.LIVE_VOICE_VOLUME, map);
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", getInfo.getStuId());
        map.put("liveid", getInfo.getId());
        map.put("msgcount", "" + mMsgCount);
        map.put("voicemsgcount", "" + mVoiceMsgCount);
        umsAgentDebugSys(LiveVideoConfig.LIVE_VOICE_CHAT, map);
    }

    /**
     * 获取右侧数量的标识
     *
     * @return 标识，没有时为null
     */
    private String getRightLabel() {
        // The label comes from the achievement provider. It is null when there is no provider or
        // no state; otherwise it is the label converted to text.
        IAchievementAction achievementAction = ProxUtil.getProvide(mContext, IAchievementAction.class);
        if (achievementAction != null) {
            AchievementEntity achieveState = achievementAction.getAchieveState();
            if (achieveState != null) {
                return "" + achieveState.getRightLabel();
            }
        }
        return null;
    }

    /** 录音提示画面 */
    private Runnable mHintRunnable = new Runnable() {
        // Scheduled 3 s after speech begins; if nothing has been recognized yet, the hint asks the
        // student to speak louder.
        @Override
        public void run() {
            if ("".equals(mVoiceContent)) {
                tvMessageVoiceContent.setText(VOICE_RECOG_NOVOICE_HINT);
            }
        }
    };
    /** 录音提示画面 */
    private Runnable mNovoiceRunnable = new Runnable() {
        // Scheduled at 6 s; if still nothing has been recognized, the hint offers typing or
        // speaking again.
        @Override
        public void run() {
            if ("".equals(mVoiceContent)) {
                tvMessageVoiceContent.setText(VOICE_RECOG_NORECOG_HINT);
            }
        }
    };
    /** 一直没有识别结果时切换到键盘输入 */
    private Runnable mNorecogRunnable = new Runnable() {
        // Scheduled at 7 s; if still nothing has been recognized, recording stops and the text row
        // opens with an empty field.
        @Override
        public void run() {
            if ("".equals(mVoiceContent)) {
                speechToKeyboard("");
            }
        }
    };

    /** 开始说话的时间 */
    long mBeginOfSpeech = 0;

    /**
     * 开启语音识别
     */
    private void startEvaluator() {
        // Each session starts with an empty result and a new timestamped mp3 file in dir.
        mVoiceContent = "";
        logger.i("startEvaluator()");
        mVoiceFile = new File(dir,
                "voicechat" + System.currentTimeMillis() + ".mp3");
        SpeechParamEntity entity = new SpeechParamEntity();
        entity.setRecogType(1);
        entity.setLocalSavePath(mVoiceFile.getPath());
        entity.setVad_pause_sec("1.2");
        entity.setVad_max_sec("30");
        speechUtils.startRecog(entity, new EvaluatorListenerWithPCM() {
            @Override
            public void onRecordPCMData(short[] buffer, int length) {

            }

            @Override
            public void onBeginOfSpeech() {
                logger.i("onBeginOfSpeech");
                // Clears isSpeekDone so that results are accepted, and starts the 3, 6 and 7 s
                // fallback timers; stopEvaluator and onTitleShow cancel those timers.
                isSpeekDone = false;
                mainHandler.postDelayed(mHintRunnable, 3000);
                mainHandler.postDelayed(mNovoiceRunnable, 6000);
                mainHandler.postDelayed(mNorecogRunnable, 7000);
                mBeginOfSpeech = System.currentTimeMillis();
            }

            @Override
            public void onResult(ResultEntity result) {
                logger.i("onResult:status=" + result.getStatus() + ",errorNo="
                        + result.getErrorNo());
                // Status 0 is handled as a finished result, 1 as an in-progress one and -100 as an
                // error; other statuses are ignored.
                if (result.getStatus() == 0) {
                    onEvaluatorSuccess(result, true);
                } else if (result.getStatus() == -100) {
                    onEvaluatorError(result);
                } else if (result.getStatus() == 1) {
                    onEvaluatorSuccess(result, false);
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                logger.i("onVolumeUpdate:volume=" + volume);
                // The reported volume is doubled before it drives the wave.
                vwvVoiceChatWave.setVolume(volume * 2);
            }
        });
        // 调整音量
        int volume = (int) (mVolume * 0.5f);
        // Halves the music volume while recording. The half is taken from the previous mVolume
        // before mVolume is refreshed with the current level, which stopEvaluator and onTitleShow
        // later restore. With mVolume 10, the stream is set to 5.
        mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        Map<String, String> map = new HashMap<>();
        map.put("userid", getInfo.getStuId());
        map.put("liveid", getInfo.getId());
        map.put("volume", "" + volume);
        map.put("where", "startEvaluator");
        umsAgentDebugSys(LiveVideoConfig.LIVE_VOICE_VOLUME, map);
    }

    public void stopEvaluator() {
        logger.i("stopEvaluator()");
        // Restores the volume only while a session is active. isSpeekDone then makes
        // onEvaluatorSuccess ignore late results, and the fallback timers are cancelled.
        if (isRecogSpeeking && mAM != null) {
            // 恢复音量
            mAM.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, 0);
            Map<String, String> map = new HashMap<>();
            map.put("userid", getInfo.getStuId());
            map.put("liveid", getInfo.getId());
            map.put("volume", "" + mVolume);
            map.put("where", "stopEvaluator");
            umsAgentDebugSys(LiveVideoConfig.LIVE_VOICE_VOLUME, map);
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
     * @param result         识别结果
     * @param isSpeechFinish 识别是否结束
     */
    private void onEvaluatorSuccess(ResultEntity result, boolean isSpeechFinish) {
        logger.i("onEvaluatorSuccess():isSpeechFinish=" + isSpeechFinish);
        String voiceResult = result.getCurString();
        // Results after stopEvaluator or after a truncation are ignored. Text longer than 40
        // characters is cut to 40 and treated as finished. Non-empty text marks a pending voice
        // message for the next send and gets a capital first letter: hello world becomes Hello
        // world, and a becomes A.
        if (!isSpeekDone) {
            if (voiceResult.length() > MAX_INPUT_LEN) {
                voiceResult = voiceResult.substring(0, MAX_INPUT_LEN);
                isSpeekDone = true;
                isSpeechFinish = true;
            }
            if (!"".equals(voiceResult)) {
                isVoiceMsgSend = false;
                if (voiceResult.length() > 1) {
                    voiceResult = voiceResult.substring(0, 1).toUpperCase() + voiceResult.substring(1);
                } else {
                    voiceResult = voiceResult.toUpperCase();
                }
            }
            mVoiceContent = voiceResult;
            logger.i("=====speech evaluating" + voiceResult);
            // A finished non-empty result moves to the text field, while a finished empty one
            // leaves the voice row open for the timers. In-progress text updates the preview and
            // its (n/40) count.
            if (isSpeechFinish) {
                if (!TextUtils.isEmpty(voiceResult)) {
                    speechToKeyboard(voiceResult);
                }
            } else {
                if (!TextUtils.isEmpty(voiceResult)) {
                    tvMessageVoiceContent.setText(voiceResult);
                    // 字数控制
                    tvMessageVoiceCount.setText("("
                            + tvMessageVoiceContent.getText().toString().length() + "/"
                            + MAX_INPUT_LEN + ")");
                }
            }
        }
    }

    /**
     * 语音识别出错的处理
     */
    private void onEvaluatorError(ResultEntity result) {
        logger.i("onEvaluatorError()");
        // Code 1107 shows a storage-permission toast and then falls back to the keyboard. 1101
        // restores the volume and restarts the input, and -1109 is ignored. Any other code also
        // falls back, by clicking btnMessageSwitch, which leaves voice mode while isVoice is set.
        if (result.getErrorNo() == 1107) {
            logger.i("识别失败，请检查存储权限！");
            XESToastUtils.showToast(mContext, "识别失败，请检查存储权限！");
        } else if (result.getErrorNo() == 1101) {
            mAM.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, 0);
            isRecogSpeeking = false;
            startVoiceInput();
            return;
        } else if (result.getErrorNo() == -1109) {
            logger.i("离线测评重新build，要取消到旧的！");
            return;
        }

        btnMessageSwitch.performClick();
    }

    /**
     * 语音识别结果填入输入框
     */
    private void speechToKeyboard(String voiceContent) {
        // stopEvaluator runs first, so volume, timers and the engine are reset before the field is
        // filled. The cursor ends after the inserted text, and the switch shows the voice icon for
        // the next toggle.
        stopEvaluator();
        rlMessageVoiceContent.setVisibility(View.GONE);
        vwvVoiceChatWave.setVisibility(View.GONE);
        tvMessageVoiceCount.setText("");
        rlMessageTextContent.setVisibility(View.VISIBLE);
        etMessageContent.setText(voiceContent);
        etMessageContent.requestFocus();
        etMessageContent.setSelection(etMessageContent.getText().toString().length());
        btnMessageSwitch
                .setBackgroundResource(R.drawable.live_business_msg_ps_voice_btn_enable);
        isVoice = false;
    }

    private void inspectMicPermission() {
        // Checks the permission identified by 202. A denial falls back to the text row with the
        // current text, and a grant starts recording.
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

    /** 语音聊天：上传语音文件并记录log */
    private void uploadLOG(final String message) {
        // Collects the recognized text and the text actually sent, uploads the latest recording,
        // and logs the result. The log carries the file URL, or an empty URL and a fail flag when
        // the upload fails.
        final Map<String, String> mData = new HashMap<>();
        mData.put("userid", getInfo.getStuId());
        mData.put("liveid", getInfo.getId());
        mData.put("voicecontent", mVoiceContent);
        mData.put("sendmsg", message);
        uploadCloud(mVoiceFile.getPath(), new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                XesCloudResult result = (XesCloudResult) objData[0];
                mData.put("url", result.getHttpPath());
                mData.put("upload", "success");
                umsAgentDebugInter(LiveVideoConfig.LIVE_VOICE_CHAT, mData);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                mData.put("upload", "fail");
                mData.put("url", "");
                umsAgentDebugInter(LiveVideoConfig.LIVE_VOICE_CHAT, mData);
            }
        });
    }

    /**
     * Uploads asynchronously into the voice-chat cloud directory. Success and error are forwarded
     * to the callback, and progress is ignored.
     */
    private void uploadCloud(final String filePath, final AbstractBusinessDataCallBack callBack) {
        if (uploadBusiness == null) {
            uploadBusiness = new XesCloudUploadBusiness(mContext);
        }
        final CloudUploadEntity entity = new CloudUploadEntity();
        entity.setFilePath(filePath);
        entity.setCloudPath(CloudDir.LIVE_VOICE_CHAT);
        entity.setType(2);
        uploadBusiness.asyncUpload(entity, new XesStsUploadListener() {

            @Override
            public void onSuccess(XesCloudResult result) {
                logger.i("upload Success:" + result.getHttpPath());
                callBack.onDataSucess(result);
            }

            @Override
            public void onProgress(XesCloudResult result, int percent) {
            }

            @Override
            public void onError(XesCloudResult result) {
                logger.e("upload Error:" + result.getErrorMsg());
                callBack.onDataFail(0, result.getErrorMsg());
            }
        });
    }

    @Override
    public void onGetMyGoldDataEvent(String event) {
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject mJsonObject, boolean isNotice, boolean isFullScreen) {
        // Reads voice locks from the topic only while the teacher allows speaking. Full-screen
        // rooms use keys with an _f suffix. link_mic takes priority over video_mic and locks when
        // open is true, while group_speak locks when pub is true. For example, link_mic open false
        // with group_speak pub true locks voice. The lock changes only when a key was present and
        // the result differs.
        if (mJsonObject != null && teacherAllowSpeak) {
            String keyLinkMic;
            String keyVideoMic;
            String keyGroupSpeak;
            if (isFullScreen) {
                keyLinkMic = "link_mic_f";
                keyVideoMic = "video_mic_f";
                keyGroupSpeak = "group_speak_f";
            } else {
                keyLinkMic = "link_mic";
                keyVideoMic = "video_mic";
                keyGroupSpeak = "group_speak";
            }
            boolean disableVoice = false;
            boolean hasKey = false;
            if (mJsonObject.has(keyLinkMic) || mJsonObject.has(keyVideoMic)) {
                JSONObject submitanswer = mJsonObject.optJSONObject(mJsonObject.has(keyLinkMic) ? keyLinkMic : keyVideoMic);
                if (submitanswer != null) {
                    disableVoice = submitanswer.optBoolean("open", false);
                }
                hasKey = true;
            }
            if (mJsonObject.has(keyGroupSpeak)) {
                JSONObject submitanswer = mJsonObject.optJSONObject(keyGroupSpeak);
                if (submitanswer != null) {
                    disableVoice = disableVoice || submitanswer.optBoolean("pub");
                }
                hasKey = true;
            }
            if (hasKey && (mDisableVoice != disableVoice)) {
                mDisableVoice = disableVoice;
                disableVoiceInput(disableVoice);
            }
        }
    }

    private boolean mDisableVoice;

    @Override
    public void onNotice(String roomId, String classId, JSONObject object2, int type) {
        // Null payloads are ignored. Types 106, 107 and 117 collapse the input on their listed
        // values, and 109 and 125 lock voice on status 1 and unlock it on 2. Type 133 sets the
        // lock from pub, and the grouped types collapse the input when pub is true. Collapses are
        // posted to mainHandler.
        if (object2 == null) {
            return;
        }
        switch (type) {
            case 106:
                if (object2.optBoolean("open", false)) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onTitleShow(true);
                        }
                    });
                }
                break;
            case 107:
                String status = object2.optString("status");
                if (status != null) {
                    if ("1".equals(status)) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onTitleShow(true);
                            }
                        });
                    }
                }
                break;
            case 109:
            case 125:
                int linkMicStatus = object2.optInt("status");
                if (linkMicStatus == 1) {
                    changeVoiceIput(true);
                } else if (linkMicStatus == 2) {
                    changeVoiceIput(false);
                }
                break;
            case 117:
                int voiceStatus = object2.optInt("status");
                if (voiceStatus == 1 || voiceStatus == 2) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onTitleShow(true);
                        }
                    });
                }
                break;
            case 133:
                changeVoiceIput(object2.optBoolean("pub"));
                break;
            case 108:
            case 110:
            case 112:
            case 113:
            case 115:
            case 116:
            case 119:
                // 发布时收起输入区域
                boolean pub = object2.optBoolean("pub");
                if (pub) {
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

    private void changeVoiceIput(boolean disableVoice) {
        // Acts only on a real change, so repeated notices post no extra work.
        if (mDisableVoice != disableVoice) {
            mDisableVoice = disableVoice;
            disableVoiceInput(disableVoice);
        }
    }

    private void disableVoiceInput(final boolean disableVoice) {
        // Does nothing while the teacher disallows speaking. When the button's enabled flag equals
        // the wanted lock, the button is in the opposite state and needs updating. The check
        // repeats on the main thread because teacherAllowSpeak can change before the post runs.
        // Locking collapses the input and dims both voice controls to 0.6; unlocking restores each
        // of them separately.
        if (teacherAllowSpeak) {
            if (btnMessageSwitch != null && btnMessageSwitch.isEnabled() == disableVoice) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (teacherAllowSpeak) {
                            if (disableVoice) {
                                onTitleShow(true);
                                if (btnMessageSwitch != null && btnMessageSwitch.isEnabled()) {
                                    btnMessageSwitch.setAlpha(0.6f);
                                    btnMessageSwitch.setEnabled(false);
                                }
                                if (ivVoiceword != null && ivVoiceword.isEnabled()) {
                                    ivVoiceword.setAlpha(0.6f);
                                    ivVoiceword.setEnabled(false);
                                }
                            } else if (btnMessageSwitch != null && !btnMessageSwitch.isEnabled()) {
                                btnMessageSwitch.setAlpha(1f);
                                btnMessageSwitch.setEnabled(true);
                            }
                            if (!disableVoice && ivVoiceword != null && !ivVoiceword.isEnabled()) {
                                ivVoiceword.setAlpha(1f);
                                ivVoiceword.setEnabled(true);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public int[] getNoticeFilter() {
        return new int[0];
    }

    @Override
    public void pubVoiceQuestion() {
        // Locks voice input when a voice question is published, skipping the call if it is already
        // locked.
        if (!mDisableVoice) {
            mDisableVoice = true;
            disableVoiceInput(true);
        }
    }

    @Override
    public void submitOrEndVoiceQuestion() {
        // Unlocks voice input when the voice question is submitted or ended, skipping the call if
        // it is already unlocked.
        if (mDisableVoice) {
            mDisableVoice = false;
            disableVoiceInput(false);
        }
    }

}

/*
 * Builds and drives the chat panel of a live classroom: a message list over the video, a separate
 * input layer with emoji panel and keyboard switching, a hot-word popup, and a "teacher only"
 * checkbox. Chat-connection callbacks from the base pager (connect, register, messages, mute and
 * open-chat changes, user lists) are turned into system tips, list entries or input enable/disable
 * states. Every new message goes through addMessage or addSysMessage: emoji conversion runs on the
 * shared pool, then the shared message list is trimmed to 30 entries and changed only on the
 * view's thread. The constructor builds views at once but posts initListener and initData, so the
 * list adapter exists only after that posted task runs. Sending is gated in order by blank text,
 * the Chinese block flag, the open-chat state and a 5 second throttle.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager;
import cn.dreamtobe.kpswitch.util.KeyboardUtilR;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.evrirex.common.business.AppBll;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.string.RegexUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.entity.ForumInteractionEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.MsgAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.LiveMessageBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.item.HotWordsItem;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.RotationTextView;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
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
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat pager holding the input, hot-word and message-list state; all view changes are posted to
 * the main thread even when callbacks arrive on other threads.
 */
public class LiveMsgPager extends BaseLiveMessagePager {
    /**
     * Log tag, also passed to LogToFile and to the error log in addMessage.
     */
    private static String TAG = "LiveMsgPager";
    /** 消息列表 */
    private ListView lvMessage;
    /** 消息框组件 */
    private View inputLayout;
    /** 详情布局 */
    private View rlInfo;
    /** 表情布局 */
    private View rlMessageContent;
    /** 表情按钮 */
    private ImageView ivMessageExpress;
    /** 表情关闭按钮 */
    private ImageView ivExpressionCancle;
    /** 发送按钮 */
    private Button btMessageSend;
    /** 输入统计 */
    private TextView tvInputCount;
    /**
     * Owns its own resources and is released through onDestory in onDestroy.
     */
    private RotationTextView mRotationTextView;
    /** 第一次？ */
    private boolean isFirstConnect = true;
    /** 点击时 */
    private boolean isTouch = false;
    /**
     * Message text colors handed to MsgAdapter; set in initData.
     */
    private int[] msgColors;
    /** 字体大小 */
    private int messageSize = 0;
    /** 聊天昵称 */
    private String chatNameStr = "";
    /** 上次发送消息的时间 */
    private long lastSendMsg;

    /**
     * Checked means teacher-only mode; private messages are dropped while it is checked, and each
     * change posts a forum event and a system tip.
     */
    private CheckBox cbMessageClock;
    /**
     * Tap target that opens the input layer; its text doubles as the hint showing whether chat is
     * allowed.
     */
    private TextView tvInputMsg;
    /**
     * Opens or closes the hot-word popup; disabled together with tvInputMsg by swInputState.
     */
    private ImageView tvHotword;
    private PopupWindow mPopupWindow;

    /**
     * Created lazily on the first hot-word tap, then reused and toggled.
     */
    private PopupWindow mCommonWordWindow;


    /**
     * Emoji panel container; its GONE state is checked when the keyboard hides, to decide whether
     * to collapse the input layer.
     */
    private KPSwitchFSPanelLinearLayout switchFSPanelLinearLayout;

    /**
     * Popup position computed on each hot-word tap, horizontally centred over the button.
     */
    private int mPopWinOffX;
    /**
     * Popup top edge: button top minus popup height minus 10 dp.
     */
    private int mPopWinOffY;
    /**
     * The constructor's Context cast to Activity, so this pager only works inside an Activity.
     */
    private Activity liveVideoActivity;
    private LiveMessageBll liveMessageBll;
    private BaseLiveMediaControllerBottom liveMediaControllerBottom;
    private BaseLiveMediaControllerTop liveMediaControllerTop;
    /**
     * Set to liveMessageBll; every keyboard show/hide seen by the KeyboardUtilR listener is
     * forwarded here.
     */
    private KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener;
    /**
     * Null until the posted initData runs; addMessage checks it and logs instead of notifying when
     * it is still null.
     */
    private MsgAdapter messageAdapter;
    /**
     * Optional second adapter over otherLiveMessageEntities, supplied from outside through
     * setOtherMessageAdapter.
     */
    private CommonAdapter<LiveMessageEntity> otherMessageAdapter;
    /**
     * Mirror list that receives the same entities as liveMessageEntities with the same 30-entry
     * cap; may be null.
     */
    private ArrayList<LiveMessageEntity> otherLiveMessageEntities;
    /**
     * Looked up lazily through ProxUtil and cached; each logging path repeats the lookup while it
     * is still null.
     */
    private LiveAndBackDebug contextLiveAndBackDebug;
    private final LiveViewAction liveViewAction;
    private LogToFile mLogtf;

    /**
     * List inside the hot-word popup, assigned in initCommonWord.
     */
    ListView lvCommonWord;

    public LiveMsgPager(Context context, LiveMessageBll liveMessageBll, LiveAndBackDebug liveAndBackDebug, BaseLiveMediaControllerBottom liveMediaControllerBottom,
                        BaseLiveMediaControllerTop liveMediaControllerTop, ArrayList<LiveMessageEntity> liveMessageEntities,
                        ArrayList<LiveMessageEntity> otherLiveMessageEntities, LiveViewAction liveViewAction) {
        super(context, false);
        this.liveVideoActivity = (Activity) context;
        // Must be set before initView, because initView adds the input layout through
        // liveViewAction.
        this.liveViewAction = liveViewAction;
        // Runs before the remaining fields are assigned, so initView may use only mContext and
        // liveViewAction.
        initView();
        this.liveMediaControllerBottom = liveMediaControllerBottom;
        this.liveMediaControllerTop = liveMediaControllerTop;
        this.keyboardShowingListener = liveMessageBll;
        this.liveMessageBll = liveMessageBll;
        this.liveMessageEntities = liveMessageEntities;
        this.otherLiveMessageEntities = otherLiveMessageEntities;
        mLogtf = new LogToFile(context, TAG);
        Resources resources = context.getResources();
        // Name colors by slot; slots 1 and 2 get the same color resource.
        nameColors[0] = resources.getColor(R.color.COLOR_MSG_NAME_MYINE);
        nameColors[1] = resources.getColor(R.color.COLOR_MSG_NAME_TEATHER);
        nameColors[2] = resources.getColor(R.color.COLOR_MSG_NAME_TEATHER);
        nameColors[3] = resources.getColor(R.color.COLOR_MSG_TYPE_SYS);
        SYSTEM_TIP = "系统通知";
        // Listeners and adapter setup run after the constructor returns; until then messageAdapter
        // is null and the input views have no listeners.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                initListener();
                initData();
            }
        });
        // 设置视频画面位置
        setVideoLayout(LiveVideoPoint.getInstance());
    }

    private static final int MAX_INPUT_LEN = 40;
    private static final String USERONLINEPREFIXSTR_CLASS = "本班在线 ";
    private static final String USERONLINEPREFIXSTR_TEAM = "本组在线 ";

    /**
     * Only logs the flower/barrage state; the chat UI does not change.
     */
    @Override
    public void onFDOpenbarrage(boolean gift, boolean fromNotice) {
        Loger.i("mqtt", ircState.getMode() + "老师" + gift + "了献花 fromNotice = " + fromNotice + " ircState.getLKNoticeMode() = " + ircState.getLKNoticeMode());
    }

    @Override
    public void onSystemNotice(final JSONObject ircMessage) {
        addSysMessage(ircMessage);
    }

    /**
     * Parses a system notice and appends it as a type 8 entry. Both steps are deferred (pool, then
     * view post), so the parsing itself runs on the view's thread. Any missing or mistyped JSON
     * field throws, and the notice is dropped with a stack trace.
     */
    public void addSysMessage(final JSONObject ircMessage) {
        Exception exception = new Exception();
        pool.execute(new Runnable() {

            @Override
            public void run() {
                mView.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            int ircType = ircMessage.getInt("msgType");
                            JSONObject msgContent = ircMessage.getJSONObject("msgContent");
                            String name = msgContent.getString("from");
                            int num = msgContent.getInt("num");
                            // With from "A" and num 3 the shown name becomes "A等3人"; num 0 or 1
                            // leaves the name as is.
                            name += num <= 1 ? "" : "等" + num + "人";
                            String context = " " + msgContent.getString("content");
                            String icon = msgContent.getString("icon");
                            String fromPsid = msgContent.getString("fromPsid");
                            // A type 5 notice whose fromPsid equals this user's IRC nick is not
                            // shown; an empty fromPsid always passes.
                            if (ircType == 5) {
                                if (!TextUtils.isEmpty(fromPsid)) {
                                    if (getInfo.getIrcNick().equals(fromPsid)) {
                                        return;
                                    }
                                }
                            }
                            // Types 3 and 4 are parsed but never added to the list.
                            if (ircType == 3 || ircType == 4) {
                                // 类型3、4不做处理
                            } else {
                                // Removing before adding keeps the list at most 30 entries (31
                                // would be reached without it).
                                if (liveMessageEntities.size() > 29) {
                                    liveMessageEntities.remove(0);
                                }
                                SpannableStringBuilder span = LiveMessageEmojiParser.convertToHtml
                                        (RegexUtils.chatSendContentDeal(context), mContext, messageSize);
                                LiveMessageEntity entity = new LiveMessageEntity(name, 8, span, icon);
                                entity.setEvenNum(null);
                                liveMessageEntities.add(entity);
                                if (otherLiveMessageEntities != null) {
                                    if (otherLiveMessageEntities.size() > 29) {
                                        otherLiveMessageEntities.remove(0);
                                    }
                                    otherLiveMessageEntities.add(entity);
                                }
                                if (otherMessageAdapter != null) {
                                    otherMessageAdapter.notifyDataSetChanged();
                                }
                                if (messageAdapter != null) {
                                    messageAdapter.notifyDataSetChanged();
                                }
                                // Autoscroll to the newest row only while the user is not touching
                                // the list, so manual scrolling is not interrupted.
                                if (!isTouch) {
                                    lvMessage.setSelection(lvMessage.getCount() - 1);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * A null state leaves the input as it is; otherwise input is enabled only when not muted and
     * chat is open, and the hint says which of the two blocks it.
     */
    @Override
    public void setIrcState(IRCState ircState) {
        super.setIrcState(ircState);
        if (ircState != null) {
            if (!ircState.isDisable() && ircState.openchat()) {
                swInputState(true, "请输入内容");
            } else {
                swInputState(false, ircState.isDisable() ? "老师已禁言" : "老师已关闭聊天区");
            }
        }
    }


    /**
     * Inflates the message layout (returned as mView) and a separate input layout that is added at
     * the input level of liveViewAction, so the two live in different view layers. The info area
     * size set here is provisional: the constructor calls setVideoLayout right after, which
     * rewrites width and top margin.
     */
    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.live_business_msg_layout, null);
        inputLayout = View.inflate(mContext, R.layout.live_business_msg_input, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        liveViewAction.addView(LiveVideoLevel.LEVEL_MSG_INPUT, inputLayout, layoutParams);
        lvMessage = (ListView) mView.findViewById(R.id.lv_livevideo_message);
        rlInfo = mView.findViewById(R.id.rl_livevideo_info);
        rlMessageContent = inputLayout.findViewById(R.id.rl_livevideo_message_content2);
        etMessageContent = (EditText) inputLayout.findViewById(R.id.et_livevideo_message_content);
        ivMessageExpress = (ImageView) inputLayout.findViewById(R.id.bt_livevideo_message_express);
        btMessageSend = (Button) inputLayout.findViewById(R.id.bt_livevideo_message_send);
        tvInputCount = (TextView) inputLayout.findViewById(R.id.live_business_tv_input_words_count);
        mRotationTextView = (RotationTextView) mView.findViewById(R.id.lv_livevideo_message_rotation);
        cbMessageClock = (CheckBox) mView.findViewById(R.id.live_business_cb_teachermsg);
        tvInputMsg = (TextView) mView.findViewById(R.id.live_business_tv_msg_input);
        tvHotword = (ImageView) mView.findViewById(R.id.live_business_tv_hot_word);


        cbMessageClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchChatState(isChecked);

            }
        });

        switchFSPanelLinearLayout = (KPSwitchFSPanelLinearLayout) inputLayout.findViewById(R.id.rl_livevideo_message_panelroot);
        ivExpressionCancle = (ImageView) inputLayout.findViewById(R.id.iv_livevideo_message_expression_cancle);

        int staticWidth = ScreenUtils.getScreenWidth();// 得到屏幕宽度
        int staticHeight = ScreenUtils.getScreenHeight();// 得到屏幕高度
        RelativeLayout.LayoutParams rollingParams = (RelativeLayout.LayoutParams) rlInfo.getLayoutParams();
        float realwidth = 320f;
        float realHeight = 480f;
        // Scales a 320 by 480 box on a 1280 by 720 reference: on a 1920 by 1080 screen the width
        // is 480 and the height 720, giving topMargin 1080 - 720 = 360.
        float top = realwidth * staticWidth / 1280f;
        rollingParams.width = (int) top;
        int infoHeight = (int) (realHeight * staticHeight / 720f);
        rollingParams.topMargin = staticHeight - infoHeight;

        return mView;
    }

    /**
     * Wires input, send, hot-word, list-touch and keyboard/panel handlers; runs once from the
     * constructor's posted task.
     */
    @Override
    public void initListener() {

        etMessageContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counter follows raw character count after every edit; it also enables or
                // disables the send button.
                int wordsNum = s.length();
                updateInputwrodsNum(wordsNum);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvInputMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLogtf.d("LiveMsgPager:tvInputMsg:onClick");
                // The bottom controller is told about the tap before the input layer is shown and
                // the keyboard opened.
                liveMediaControllerBottom.onChildViewClick(view);
                rlMessageContent.setVisibility(View.VISIBLE);
                int wordsNum = etMessageContent.getText().length();
                updateInputwrodsNum(wordsNum);
                KPSwitchConflictUtil.showKeyboard(switchFSPanelLinearLayout, etMessageContent);
            }
        });


        tvHotword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLogtf.d("LiveMsgPager:tvHotword:onClick");
                // The popup must exist and have been measured before its size can be used for the
                // offsets below.
                if (mCommonWordWindow == null) {
                    initCommonWord();
                }
                // A second tap on the button closes an open popup instead of reopening it.
                if (mCommonWordWindow.isShowing()) {
                    mCommonWordWindow.dismiss();
                    return;
                }
                int location[] = new int[2];
                tvHotword.getLocationInWindow(location);
                // Centres the popup on the button: button at x 500 with width 60 and popup width
                // 200 gives 500 - (200 - 60) / 2 = 430.
                int offX = location[0] - (mCommonWordWindow.getContentView().getMeasuredWidth() - tvHotword.getMeasuredWidth()) / 2;
                int offY = location[1] - mCommonWordWindow.getContentView().getMeasuredHeight();
                mPopWinOffX = offX;
                mPopWinOffY = offY - SizeUtils.Dp2Px(mContext, 10f);
                mCommonWordWindow.showAtLocation(tvHotword, Gravity.NO_GRAVITY, mPopWinOffX, mPopWinOffY);
            }
        });

        // 软键盘的事件添加
        etMessageContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {

                // Handles both the IME send action (event may be null) and a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // Only the key-down or event-less call clicks send, so one Enter press sends
                    // once; returning true consumes the key-up too.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        btMessageSend.performClick();
                    }
                    return true;
                }
                return false;
            }
        });

        // Sending checks blank text, the Chinese block, open chat, then the 5 second throttle, in
        // that order; only a successful sendMessage clears the field, echoes the message locally
        // as type 0 and restarts the throttle.
        btMessageSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logger.i("onClick:time=" + (System.currentTimeMillis() - lastSendMsg));
                String content = etMessageContent.getText().toString();
                if (StringUtils.isSpace(content)) {
                    addMessage(SYSTEM_TIP, 3, "请输入有效信息！", "");
                    return;
                } else {
                    if (getInfo != null && getInfo.getBlockChinese()) {
                        // 强制不能发送中文
                        if (isChinese(content)) {
                            addMessage(SYSTEM_TIP, 3, "你的班级已禁止中文发言！", "");
                            onTitleShow(true);
                            return;
                        }
                    }
                    if (ircState.openchat()) {
                        if ((System.currentTimeMillis() - lastSendMsg) > 5000) {
                            String rightLabel = getRightLabel();
                            // The extra map is created only when an achievement label exists;
                            // otherwise sendMessage gets null.
                            Map<String, String> ext = null;
                            if (!TextUtils.isEmpty(rightLabel)) {
                                ext = new HashMap<>();
                                ext.put("evenexc", rightLabel);
                            }
                            if (ircState.sendMessage(content, getChatName(), ext)) {
                                etMessageContent.setText("");
                                addMessage("我", 0, content, "", rightLabel);
                                lastSendMsg = System.currentTimeMillis();
                                onTitleShow(true);
                            } else {
                                // sendMessage returning false is reported as being muted.
                                BigLiveToast.showToast("你已被禁言!");
                            }
                        } else {
                            // Remaining wait in whole seconds: after 3200 ms, 1800 / 1000 = 1;
                            // after 4900 ms the result 0 is raised to 1, so the toast never says
                            // 0.
                            long span = 5000 - (System.currentTimeMillis() - lastSendMsg);
                            span = span / 1000;
                            if (span <= 0) {
                                span = 1;
                            }
                            BigLiveToast.showToast(span + "秒后才能再次发言");
                        }
                    } else {
                        BigLiveToast.showToast("老师未开启聊天");
                    }
                }
            }
        });
        // Tracks finger-down on the list for autoscroll; returns false so the list still scrolls
        // normally.
        lvMessage.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouch = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isTouch = false;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isTouch = false;
                }
                return false;
            }
        });

        // Keyboard and panel wiring is delayed 10 ms on the view, after the posted initListener
        // call itself.
        mView.postDelayed(new Runnable() {

            @Override
            public void run() {
                KeyboardUtilR.attach((Activity) mContext, switchFSPanelLinearLayout,
                        new KeyboardUtil.OnKeyboardShowingListener() {

                            @Override
                            public void onKeyboardShowing(boolean isShowing) {
                                logger.i("onKeyboardShowing:isShowing=" + isShowing);
                                // The input layer collapses only when the keyboard hides and the
                                // emoji panel is not showing; switching to the panel hides the
                                // keyboard but keeps the layer open.
                                if (!isShowing && switchFSPanelLinearLayout.getVisibility() == View.GONE) {
                                    onTitleShow(true);
                                }
                                keyboardShowing = isShowing;
                                keyboardShowingListener.onKeyboardShowing(isShowing);
                                if (keyboardShowing) {
                                    ivMessageExpress.setImageResource(R.drawable.live_business_hotwrod_btn);
                                }
                            }
                        });
                // 默认情况下可以传入一个输入框进去，配套关系， switchPanel -- 输入框 -- 切换按键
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
                                    ivMessageExpress.setImageResource(R.drawable.live_business_chat_keyboard_sanfenping_gaozhong);
                                    etMessageContent.clearFocus();
                                } else {
                                    ivMessageExpress.setImageResource(R.drawable.live_business_hotwrod_btn);
                                    etMessageContent.requestFocus();
                                }
                            }
                        });
            }
        }, 10);

    }

    /**
     * Returns the cached chat name, else picks the first non-empty of real name, English name and
     * nickname and caches it; if all are empty the empty value is not cached and the lookup
     * repeats next time.
     */
    private String getChatName() {
        if (TextUtils.isEmpty(chatNameStr)) {
            if (!StringUtils.isEmpty(LiveAppUserInfo.getInstance().getRealName())) {
                chatNameStr = LiveAppUserInfo.getInstance().getRealName();
            } else {
                if (!StringUtils.isEmpty(LiveAppUserInfo.getInstance().getEnglishName())) {
                    chatNameStr = LiveAppUserInfo.getInstance().getEnglishName();
                } else {
                    chatNameStr = LiveAppUserInfo.getInstance().getNickName();
                }
            }
        }
        return chatNameStr;
    }


    private boolean isEnglishLive() {
        if (getInfo != null && getInfo.getSubjectIds() != null && getInfo.getSubjectIds().length > 0) {
            return getInfo.getSubjectIds()[0].equals("3");
        }
        return false;

    }

    /**
     * Shows "(n/40)" and enables send only for n > 0. For n = 12 the text is "(12/40)" and indices
     * 1 to 3 color just the "12".
     */
    private void updateInputwrodsNum(int wordsNum) {
        String countStr = wordsNum + "";
        StringBuilder textString = new StringBuilder();
        textString.append("(").append(countStr).append("/").append(MAX_INPUT_LEN).append(")");
        SpannableString ss = new SpannableString(textString.toString());
        if (wordsNum > 0) {
            tvInputCount.setTextColor(0xFF5B4837);
            ss.setSpan(new ForegroundColorSpan(0xFFEB002A), 1, countStr.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvInputCount.setText(ss);
            btMessageSend.setEnabled(true);
        } else {
            tvInputCount.setTextColor(0xFFADB4BE);
            tvInputCount.setText(textString.toString());
            btMessageSend.setEnabled(false);
        }
    }

    /**
     * Sets up the emoji view, the delete button, text size and the main adapter; must run before
     * messages can be shown, as addMessage relies on messageAdapter.
     */
    @Override
    public void initData() {
        // 初始化表情列表
        initExpressionView(inputLayout);
        ivExpressionCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 模拟删除键，删除一个字符
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                etMessageContent.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
            }
        });
        showExpressionView(true);

        // Text size is the larger of 12 dp and one thirteenth of the scaled panel width: width
        // 2340 gives 585 / 13 = 45 px, beating 12 dp at density 2.75 (33 px).
        int boundWidth = (int) (320f / 1280f * ScreenUtils.getScreenWidth());
        int minisize = boundWidth / 13;

        messageSize = Math.max((int) (12 * ScreenUtils.getScreenDensity()), minisize);
        logger.i("initData:minisize=" + minisize);
        msgColors = new int[]{0xFF212831, 0xFFFFB92C, 0xFF212831};
        messageAdapter = new MsgAdapter(liveMessageEntities, nameColors, msgColors, mContext);
        messageAdapter.setMsgTextSize(messageSize);
        lvMessage.setAdapter(messageAdapter);
    }

    @Override
    public void setGetInfo(LiveGetInfo getInfo) {
        super.setGetInfo(getInfo);
    }

    /**
     * 根据手机分辨率从dp转成px
     */
    public static int dp2px(Context context, int dp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());

    }

    /**
     * Builds the hot-word popup once. The displayed list and mHotwordCmd hold the same six entries
     * in the same order, because a click sends mHotwordCmd[position] rather than the row's own
     * item.
     */
    private void initCommonWord() {
        final ArrayList<String> stickers = new ArrayList<>();
        stickers.add("[e]em_1[e]");
        stickers.add("[e]em_11[e]");
        stickers.add("[e]em_16[e]");
        stickers.add("666");
        stickers.add("2");
        stickers.add("1");

        View inflate = View.inflate(mContext, R.layout.live_business_hotword_popwindow_layout, null);
        // Focusable popup with a transparent background and outside touch enabled, so a tap
        // outside dismisses it.
        mCommonWordWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mCommonWordWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//内置颜色
        mCommonWordWindow.setOutsideTouchable(true);
        lvCommonWord = (ListView) inflate.findViewById(R.id.live_business_lv_hotword);
        CommonAdapter<String> commonAdapter = new CommonAdapter(stickers) {
            @Override
            public AdapterItemInterface getItemView(Object o) {
                return new HotWordsItem(mContext, this);
            }
        };
        lvCommonWord.setAdapter(commonAdapter);

        lvCommonWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a hot word sends it directly, with the same open-chat and 5 second
                // checks as the send button; the popup closes only after a successful send.
                String content = mHotwordCmd[position];
                upLoadHotWordLog(content);
                if (ircState.openchat()) {
                    if ((System.currentTimeMillis() - lastSendMsg) > 5000) {
                        String rightLabel = getRightLabel();
                        Map<String, String> ext = null;
                        if (!TextUtils.isEmpty(rightLabel)) {
                            ext = new HashMap<>();
                            ext.put("evenexc", rightLabel);
                        }
                        if (ircState.sendMessage(content, getChatName(), ext)) {
                            etMessageContent.setText("");
                            addMessage("我", 0, content, "", rightLabel);
                            lastSendMsg = System.currentTimeMillis();
                            onTitleShow(true);
                            mCommonWordWindow.dismiss();
                        } else {
                            BigLiveToast.showToast("你已被禁言!");
                        }
                    } else {
                        long span = 5000 - (System.currentTimeMillis() - lastSendMsg);
                        span = span / 1000;
                        if (span <= 0) {
                            span = 1;
                        }
                        BigLiveToast.showToast(span + "秒后才能再次发言");
                    }
                } else {
                    BigLiveToast.showToast("老师未开启聊天");
                }

            }
        });
        // Measuring here gives the content view the sizes that the hot-word tap handler uses for
        // positioning.
        inflate.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Texts sent for each hot-word row, indexed by row position.
     */
    private String[] mHotwordCmd = {"[e]em_1[e]", "[e]em_11[e]", "[e]em_16[e]", "666", "2", "1"};

    /**
     * Logs which hot word was tapped, when a LiveAndBackDebug can be found.
     */
    private void upLoadHotWordLog(String content) {
        if (contextLiveAndBackDebug == null) {
            contextLiveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
        }
        if (contextLiveAndBackDebug != null) {
            LiveRoomLog.highFrequencyWord(contextLiveAndBackDebug, content);
        }
    }

    /**
     * Hides the keyboard and input layer if shown, and always hides the emoji panel; the argument
     * does not change what happens.
     */
    @Override
    public void onTitleShow(boolean isShow) {

        // 隐藏键盘
        if (rlMessageContent.getVisibility() != View.GONE) {
            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(etMessageContent.getWindowToken(), 0);
            rlMessageContent.setVisibility(View.GONE);
        }
        switchFSPanelLinearLayout.setVisibility(View.GONE);

    }

    /**
     * Posted to the view so it may be called off the main thread; setChecked triggers
     * switchChatState only when the state actually changes.
     */
    @Override
    public void closeChat(final boolean close) {
        mView.post(new Runnable() {

            @Override
            public void run() {
                if (close) {
                    cbMessageClock.setChecked(true);
                } else {
                    cbMessageClock.setChecked(false);
                }
            }
        });
    }

    @Override
    public boolean isCloseChat() {
        return cbMessageClock.isChecked();
    }

    /**
     * Logs the switch, posts a forum interaction event carrying the opposite of the checked state,
     * and adds a system tip for the new mode.
     */
    private void switchChatState(boolean isChecked) { // 是否开启了看老师模式
        if (contextLiveAndBackDebug == null) {
            contextLiveAndBackDebug = ProxUtil.getProxUtil()
                    .get(mContext, LiveAndBackDebug.class);
        }
        if (contextLiveAndBackDebug != null) {
            LiveRoomLog.switchToLecturer(contextLiveAndBackDebug, isChecked);
        }
        EventBus.getDefault().post(new ForumInteractionEvent<>(1, !isChecked));
        if (isChecked) {
            addMessage(SYSTEM_TIP, 3, "只看老师", "");
        } else {
            addMessage(SYSTEM_TIP, 3, "关闭只看老师", "");
        }
    }

    /**
     * Fits the info area to the video rectangle: width x4 - x3, right margin screenWidth - x4, top
     * margin y3, bottom margin y2. With screenWidth 2000, x3 1500 and x4 1900, the width is 400
     * and the right margin 100. Each part is reapplied only when it differs.
     */
    @Override
    public void setVideoLayout(LiveVideoPoint livePoint) {
        int width = livePoint.x4 - livePoint.x3;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlInfo.getLayoutParams();
        if (width != layoutParams.width || layoutParams.rightMargin != livePoint.screenWidth - livePoint.x4) {
            layoutParams.width = width;
            layoutParams.rightMargin = livePoint.screenWidth - livePoint.x4;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            LayoutParamsUtil.setViewLayoutParams(rlInfo, layoutParams);
        }
        ViewGroup.MarginLayoutParams rollingLayoutParams = (ViewGroup.MarginLayoutParams) rlInfo.getLayoutParams();
        int topMargin = livePoint.y3;
        if (topMargin != rollingLayoutParams.topMargin) {
            rollingLayoutParams.topMargin = topMargin;
            LayoutParamsUtil.setViewLayoutParams(rlInfo, rollingLayoutParams);
            logger.d("initView:width=" + livePoint.getRightMargin() + "," + livePoint.y3);
        }
        int bottomMargin = livePoint.y2;
        ViewGroup.MarginLayoutParams flMessageAreaLayoutParams = (ViewGroup.MarginLayoutParams) rlInfo.getLayoutParams();
        if (flMessageAreaLayoutParams.bottomMargin != bottomMargin) {
            flMessageAreaLayoutParams.bottomMargin = bottomMargin;
            LayoutParamsUtil.setViewLayoutParams(rlInfo, flMessageAreaLayoutParams);
        }
    }

    @Override
    public void setIsRegister(boolean isRegister) {
        super.setIsRegister(isRegister);
    }

    /**
     * On the first connect when the live type is 2, a one-time welcome with the user's chat name
     * (or the info's user name when not logged in) is shown; every other connect shows a plain
     * connection tip.
     */
    @Override
    public void onConnect() {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {

                if (liveMessageBll.getmLiveType() == 2 && isFirstConnect) {
                    String welcome;
                    String name;
                    if (AppBll.getAppBillInstance().isAlreadyLogin()) {
                        name = getChatName();
                    } else {
                        name = getInfo.getUname();
                    }
                    welcome = "欢迎" + name + "来到直播间";
                    isFirstConnect = false;
                    addMessage(SYSTEM_TIP, 3, welcome, "");
                } else {
                    addMessage(SYSTEM_TIP, 3, "聊天服务器连接成功", "");
                }
            }
        });

    }

    /**
     * Clears the registered flag on the main thread and adds a disconnect tip.
     */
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

    @Override
    public void onOpenVoiceNotic(boolean open, String mode) {
    }

    @Override
    public void onTeacherModeChange(String oldmode, String newmode, boolean fromNotic, boolean isIncr, boolean openFunction) {
    }

    @Override
    public void onModeChange(String mode) {
    }

    /**
     * Join, quit and user-list callbacks all just refresh the online count label.
     */
    @Override
    public void onUserList(String channel, final User[] users) {
        updateUserCount();
    }

    /**
     * Writes the base pager's peopleCount into the top controller's count view, if both the
     * controller and the view exist.
     */
    private void updateUserCount() {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (liveMediaControllerTop != null) {
                    TextView userCount = (TextView) liveMediaControllerTop.findViewById(R.id.tv_livevideo_message_count);
                    if (userCount != null) {
                        String prefix = "[共";
                        String str = prefix + String.valueOf(peopleCount) + "人在线]";
                        userCount.setText(str);
                    }
                }
            }
        });
    }

    @Override
    public void onMessage(String channelName, final String sender, String login, String hostname, String content, String headimg) {
        addMessage(sender, 1, content, headimg);
    }

    /**
     * Ignored entirely in teacher-only mode. JSON type 130 is shown as a type 2 chat line and type
     * 110 as flowers; other types are dropped. If the text is not valid JSON, it is shown raw
     * under the sender's psid.
     */
    @Override
    public void onPrivateMessage(boolean flag, String psid, String nonce, String nick, String login, final String message) {
        if (isCloseChat()) {
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    int type = jsonObject.getInt("type");
                    if (type == 130) {
                        String name = jsonObject.getString("name");
                        String msg = jsonObject.getString("msg");
                        String evenexc = jsonObject.optString("evenexc");
                        addMessage(name, 2, msg, "", evenexc);
                    } else if (type == 110) {
                        int ftype = jsonObject.getInt("ftype");
                        String name = jsonObject.getString("name");
                        addDanmaKuFlowers(ftype, name);
                    }
                } catch (JSONException e) {
                    addMessage(psid, 2, message, "");
                }
            }
        });
    }

    @Override
    public void onJoin(String channel, String sender, String login, String hostname) {
        updateUserCount();
    }

    @Override
    public void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String targetNick) {
        updateUserCount();
    }

    /**
     * Muting always disables input; unmuting toasts only for notices and then restores input
     * according to the open-chat state.
     */
    @Override
    public void onDisable(boolean isDisable, boolean fromNotice) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (isDisable) {
                    BigLiveToast.showToast("你被老师禁言了");
                    swInputState(false, "老师已禁言");
                } else {
                    if (fromNotice) {
                        BigLiveToast.showToast("老师解除了你的禁言");
                    }
                    if (ircState.openchat()) {
                        swInputState(true, "请输入内容");
                    } else {
                        swInputState(false, "老师已关闭聊天区");
                    }

                }
            }
        });
    }

    /**
     * Sets the hint text and enabled state of the input tap target and the hot-word button;
     * disabled controls are dimmed. Does nothing until both views exist.
     */
    private void swInputState(boolean isEnable, String hint) {
        mLogtf.d("LiveMsgPager:swInputState:" + isEnable + ":" + hint);
        if (tvInputMsg != null && tvHotword != null) {
            tvInputMsg.setText(hint);
            tvInputMsg.setEnabled(isEnable);
            tvHotword.setEnabled(isEnable);
            if (isEnable) {
                tvInputMsg.setTextColor(mContext.getResources().getColor(R.color.COLOR_9191AD));
                tvHotword.setAlpha(1.0f);
            } else {
                tvHotword.setAlpha(0.6f);
                tvInputMsg.setTextColor(mContext.getResources().getColor(R.color.COLOR_669191AD));
            }
        }
    }

    /**
     * A mute overrides the open/close change. Notices also add a tip that names the lecturer for
     * "in-class" mode and the tutor for any other mode.
     */
    @Override
    public void onopenchat(final boolean openchat, final String mode, final boolean isNotice) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (ircState.isDisable()) {
                    swInputState(false, "老师已禁言");
                } else {
                    if (openchat) {
                        swInputState(true, "请输入内容");
                    } else {
                        swInputState(false, "老师已关闭聊天区");
                    }
                    if (isNotice) {
                        if ("in-class".equals(mode)) {
                            String str = openchat ? "主讲老师开启了发言功能，你可以发言了" : "主讲老师关闭了发言功能，请认真听课";
                            addMessage(SYSTEM_TIP, 3, str, "");
                        } else {
                            // out-class
                            String str = openchat ? "辅导老师开启了发言功能，你可以发言了" : "辅导老师关闭了发言功能，请认真听课";
                            addMessage(SYSTEM_TIP, 3, str, "");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void addMessage(String name, int type, String message, String headimg) {
        addMessage(name, type, message, headimg, null);
    }

    /**
     * Appends one message to the shared lists. Type 0 (used for this user's own sends) first posts
     * a forum event. Emoji conversion runs on the pool, and list changes happen on the view's
     * thread. The Exception is created on the caller's thread so that, if the adapter is still
     * missing, the error log shows who called.
     */
    public void addMessage(final String name, final int type, final String message,
                           String headimg, final String rightLabel) {
        if (type == 0) {
            EventBus.getDefault().post(new ForumInteractionEvent<>(2, message));
        }
        final Exception exception = new Exception();
        pool.execute(new Runnable() {

            @Override
            public void run() {
                final SpannableStringBuilder span = LiveMessageEmojiParser.convertToHtml
                        (RegexUtils.chatSendContentDeal(message), mContext, messageSize);
                mView.post(new Runnable() {

                    @Override
                    public void run() {
                        // Same 30-entry cap as addSysMessage, applied separately to each list.
                        if (liveMessageEntities.size() > 29) {
                            liveMessageEntities.remove(0);
                        }
                        LiveMessageEntity entity = new LiveMessageEntity(name, type, span, headimg);
                        entity.setEvenNum(rightLabel);
                        liveMessageEntities.add(entity);
                        if (otherLiveMessageEntities != null) {
                            if (otherLiveMessageEntities.size() > 29) {
                                otherLiveMessageEntities.remove(0);
                            }
                            otherLiveMessageEntities.add(entity);

                        }
                        if (otherMessageAdapter != null) {
                            otherMessageAdapter.notifyDataSetChanged();
                        }
                        if (messageAdapter != null) {
                            messageAdapter.notifyDataSetChanged();
                        } else {
                            Loger.e(ContextManager.getContext(), TAG, mContext + "," + name + "," + type, exception, true);
                        }
                        if (!isTouch) {
                            lvMessage.setSelection(lvMessage.getCount() - 1);
                        }

                    }
                });
            }
        });
    }

    @Override
    public CommonAdapter<LiveMessageEntity> getMessageAdapter() {
        return messageAdapter;
    }

    @Override
    public void setOtherMessageAdapter(CommonAdapter<LiveMessageEntity> otherMessageAdapter) {
        this.otherMessageAdapter = otherMessageAdapter;
    }

    /**
     * Dismisses the hot-word popup if it was ever created, then releases the rotation text view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCommonWordWindow != null) {
            mCommonWordWindow.dismiss();
        }
        /**
         * 给子view销毁机会
         */
        mRotationTextView.onDestory();
    }

    //获取当前的赢了什么信息
    private String getRightLabel() {
        // Returns the current achievement label as a string, or null when no achievement provider
        // or state is available, in which case senders attach no extra data.
        IAchievementAction iAchievementAction = ProxUtil.getProvide(mContext, IAchievementAction.class);
        if (iAchievementAction != null) {
            AchievementEntity achieveState = iAchievementAction.getAchieveState();
            if (achieveState != null) {
                return achieveState.getRightLabel() + "";
            }
        }
        return null;
    }

    @Override
    public void onGetMyGoldDataEvent(String goldNum) {

    }

    @Override
    public void setHaveFlowers(boolean haveFlowers) {

    }

    @Override
    public void onOpenbarrage(boolean openbarrage, boolean fromNotice) {

    }

    @Override
    public void onOpenVoicebarrage(boolean openbarrage, boolean fromNotice) {

    }

    @Override
    public void onKick(String channel, String kickerNick, String kickerLogin, String kickerHostname, String recipientNick, String reason) {

    }

    @Override
    public void onStartConnect() {

    }

    /**
     * Set on the main thread, like the clear in onDisconnect, so both updates to the flag happen
     * on one thread.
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

}

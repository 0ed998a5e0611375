/*
 * Runs the chat panel of a live room. The panel has a message list, a separate input layer with an
 * emoji panel, and a hot-word popup. The constructor inflates the views, then posts initListener
 * and initData to the main handler, so listeners and the list adapter are attached only after
 * construction returns. Typed text and hot words both go through ircState.sendMessage with a
 * shared 5-second throttle kept in lastSendMsg. Incoming IRC callbacks (messages, open/close chat,
 * mute) either call addMessage or switch the input bar through swInputState. addMessage parses
 * emoji on the pool thread, then posts back to mView to append to two lists capped at 30 entries
 * and refresh both adapters.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager;
import cn.dreamtobe.kpswitch.util.KeyboardUtilR;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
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

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.string.RegexUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.entity.ForumInteractionEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.PsMsgAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.item.PsHotWordsItem;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as mView, mContext, etMessageContent, ircState, liveMessageEntities, nameColors,
 * mainHandler, pool, logger, peopleCount and isRegister are not declared here, so they come from
 * BaseLiveMessagePager.
 */
public class LivePsMsgPager extends BaseLiveMessagePager{
    /**
     * The "only watch teacher" checkbox. Its checked state is what isCloseChat reports and what
     * closeChat sets, and any change of it runs switchChatState.
     */
    private CheckBox cbMessageClock;
    /**
     * Screen position of the hot-word popup, recomputed from the icon's location on every show.
     */
    private int mPopWinOffX;
    private int mPopWinOffY;
    private PopupWindow mPopupWindow;
    private View rlMessageContent;
    private TextView tvMessageCount;
    private Button btMessageSend;
    private ImageView ivExpressionCancle;
    private ImageView ivHotword;
    private ImageView ivMessageExpress;
    private ListView lvMessage;
    private TextView tvInputMsg;
    /**
     * Created lazily by initCommonWord on the first hot-word tap, then reused and only toggled
     * between showing and dismissed.
     */
    private PopupWindow mCommonWordWindow;
    ListView lvCommonWord;
    private LogToFile mLogtf;
    private LiveAndBackDebug contextLiveAndBackDebug;
    private static String TAG = "LivePsMsgPager";
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on the message list. While it is set,
     * addMessage does not jump to the newest row, so scrolling back through older messages isn't
     * interrupted.
     */
    private boolean isTouch = false;
    /**
     * 消息文字的大小
     */
    private int messageSize = 0;
    private int[] msgColors;
    /**
     * Wall-clock millis of the last successful send. It starts at 0, so the first send always
     * passes the 5000 ms throttle.
     */
    private long lastSendMsg;
    private Activity liveVideoActivity;
    /**
     * Cache for getChatName. It is filled on the first call that finds a non-empty name.
     */
    private String chatNameStr = "";
    /**
     * 直播间列表
     */
    private ArrayList<LiveMessageEntity> otherLiveMessageEntities;
    /**
     * 其它人的适配器
     */
    private CommonAdapter<LiveMessageEntity> otherMessageAdapter;
    private PsMsgAdapter messageAdapter;
    private View inputLayout;
    private TextView tvInputCount;
    private KPSwitchFSPanelLinearLayout mPanelRoot;
    /**
     * Used only as the denominator of the "(n/40)" counter text. Nothing in this class cuts the
     * input down to this length.
     */
    private static final int MAX_INPUT_LEN = 40;
    /**
     * Row icons for the hot-word popup. Index i here pairs with mHotwordCmd[i], because the item
     * click listener looks up the text to send by list position, so both arrays must keep the same
     * order and length (six each).
     */
    private Integer[] mHotWordRes = { R.drawable.selector_live_business_hotword_sml,
            R.drawable.selector_live_business_hotword_cry, R.drawable.selector_live_business_hotword_ok,
            R.drawable.selector_live_business_hotword_666, R.drawable.selector_live_business_hotword_2,
            R.drawable.selector_live_business_hotword_1 };
    /**
     * 发送的消息:微笑、染泪、赞、666、2、1
     */
    private String[] mHotwordCmd = {"[e]em_1[e]", "[e]em_11[e]", "[e]em_16[e]", "666", "2", "1"};
    /**
     * The caller's listener. The keyboard callback set up in initListener forwards every show or
     * hide to it.
     */
    private KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener;
    private BaseLiveMediaControllerBottom liveMediaControllerBottom;
    private BaseLiveMediaControllerTop liveMediaControllerTop;
    /**
     * Must be assigned before initView runs, because initView adds the input layer through it.
     */
    private final LiveViewAction liveViewAction;
    private View rlInfo;

    public LivePsMsgPager(Context context, KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener,
                          LiveAndBackDebug contextLiveAndBackDebug,
                          BaseLiveMediaControllerBottom liveMediaControllerBottom,
                          BaseLiveMediaControllerTop liveMediaControllerTop,
                          ArrayList<LiveMessageEntity> liveMessageEntities,
                          ArrayList<LiveMessageEntity> otherLiveMessageEntities,
                          LiveViewAction liveViewAction) {
        // The base constructor is given false. Its meaning lies in BaseLiveMessagePager.
        super(context, false);
        liveVideoActivity = (Activity)context;
        // liveViewAction is set before initView, since initView uses it. The other fields below
        // are only assigned after the views exist.
        this.liveViewAction = liveViewAction;
        initView();
        this.liveMediaControllerBottom = liveMediaControllerBottom;
        this.liveMediaControllerTop = liveMediaControllerTop;
        this.keyboardShowingListener = keyboardShowingListener;
        this.liveMessageEntities = liveMessageEntities;
        this.otherLiveMessageEntities = otherLiveMessageEntities;
        mLogtf = new LogToFile(context, TAG);
        Resources res = context.getResources();
        // Fills indices 0 to 3, which match the type values used by addMessage calls in this
        // class: 0 for the user's own echo, 1 for public chat, 2 for private messages, 3 for
        // system tips.
        nameColors[0] = res.getColor(R.color.COLOR_MSG_TYPE_PS_MYINE);
        nameColors[1] = res.getColor(R.color.COLOR_MSG_PS_CONTENT);
        nameColors[2] = res.getColor(R.color.COLOR_MSG_PS_CONTENT);
        nameColors[3] = res.getColor(R.color.COLOR_MSG_TYPE_PS_SYS);
        SYSTEM_TIP = "系统通知";
        // Listener and data setup are deferred to the main handler's queue. Calls made on the
        // pager straight after construction (for example setIrcState) therefore run before the
        // send, hot-word and keyboard handlers exist.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                initListener();
                initData();
            }
        });
        // Applies the real video geometry. This replaces the provisional width and top margin that
        // initView derives from the screen size.
        setVideoLayout(LiveVideoPoint.getInstance());
    }


    /**
     * A null state is ignored. Muting wins over chat state: if the user is disabled, the bar shows
     * the muted text even when chat is open, and it is enabled only when not disabled and chat is
     * open.
     */
    @Override
    public void setIrcState(IRCState ircState) {
        super.setIrcState(ircState);
        if(ircState != null){
            Log.e("ckTrac","=====>psMsgPager_setIrcState:"+ircState.openchat()+":"+ircState.isDisable());
            if(!ircState.isDisable() && ircState.openchat()){
                swInputState(true,"请输入内容");
            }else{
                swInputState(false,ircState.isDisable()?"老师已禁言":"老师已关闭聊天区");
            }
        }

    }

    @Override
    public void onFDOpenbarrage(boolean open,boolean fromNotice) {
        Loger.i("mqtt", ircState.getMode() + "老师" + open + "了献花 fromNotice = " + fromNotice+" ircState.getLKNoticeMode() = "+ircState.getLKNoticeMode());
    }

    /**
     * Two separate layouts are inflated. mView holds the message list and the placeholder bar,
     * while inputLayout holds the real EditText, send button and emoji panel and is added at the
     * LEVEL_MSG_INPUT layer. Input views must therefore be looked up in inputLayout.
     */
    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.live_business_ps_msg_layout, null);
        inputLayout = View.inflate(mContext, R.layout.live_business_ps_msg_input, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        liveViewAction.addView(LiveVideoLevel.LEVEL_MSG_INPUT, inputLayout, layoutParams);

        lvMessage = (ListView) mView.findViewById(R.id.lv_livevideo_message);
        rlInfo = mView.findViewById(R.id.rl_livevideo_info);
        rlMessageContent = inputLayout.findViewById(R.id.rl_livevideo_message_content2);
        etMessageContent = (EditText) inputLayout.findViewById(R.id.et_livevideo_message_content);
        ivMessageExpress = (ImageView) inputLayout.findViewById(R.id.bt_livevideo_message_express);
        btMessageSend = (Button) inputLayout.findViewById(R.id.bt_livevideo_message_send);
        tvInputCount = (TextView) inputLayout.findViewById(R.id.live_business_tv_input_words_count);
        cbMessageClock = (CheckBox) mView.findViewById(R.id.live_business_cb_teachermsg);//只看老师
        // Also fires when closeChat sets the box from code, so a teacher-driven change logs, posts
        // the event and adds a system tip just like a user tap.
        cbMessageClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchChatState(isChecked);
            }
        });
        tvInputMsg = (TextView) mView.findViewById(R.id.live_business_tv_msg_input);//输入栏
        ivHotword = (ImageView) mView.findViewById(R.id.live_business_tv_hot_word);//hotword弹出
        mPanelRoot = (KPSwitchFSPanelLinearLayout) inputLayout.findViewById(R.id.rl_livevideo_message_panelroot);
        ivExpressionCancle = (ImageView)inputLayout.findViewById(R.id.iv_livevideo_message_expression_cancle);

        // Scales the info panel from a 1280x720 design. Width is 320/1280 of the screen and height
        // is 480/720 of it, and the top margin leaves that height at the bottom. On a 1920x1080
        // screen: width 480, height 720, topMargin 360.
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        RelativeLayout.LayoutParams layoutParamsInfo = (RelativeLayout.LayoutParams) rlInfo.getLayoutParams();
        int width = (int) (320 * screenWidth / 1280f);
        int height = (int) (480 * screenHeight / 720f);
        layoutParamsInfo.width = width;
        layoutParamsInfo.topMargin = screenHeight - height;
        return mView;
    }

    @Override
    public void initListener() {
        etMessageContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the "(n/40)" counter and the send button's enabled state in step with
                // every edit, including the clear after a successful send.
                updateInputwrodsNum(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The placeholder bar is only a trigger. Tapping it reveals the real input layer,
        // refreshes the counter from the current draft, and opens the soft keyboard through
        // KPSwitchConflictUtil so the emoji panel and keyboard do not both take space.
        tvInputMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLogtf.d("LivePsMsgPager:tvInputMsg:onClick");
                liveMediaControllerBottom.onChildViewClick(v);
                rlMessageContent.setVisibility(View.VISIBLE);
                updateInputwrodsNum(etMessageContent.getText().length());
                KPSwitchConflictUtil.showKeyboard(mPanelRoot,etMessageContent);
            }
        });
        ivHotword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLogtf.d("LivePsMsgPager:ivHotword:onClick");
                if (mCommonWordWindow == null) {
                    initCommonWord();
                }
                // Tapping the icon again closes the popup if it is already open.
                if (mCommonWordWindow.isShowing()) {
                    mCommonWordWindow.dismiss();
                } else {
                    int[] ivHotWordLoc = new int[2];
                    ivHotword.getLocationInWindow(ivHotWordLoc);
                    // Centers the popup horizontally over the icon and puts its bottom edge at the
                    // icon's top. With the icon at x=100, width 40, and a popup 120 wide, offX =
                    // 100 - (120-40)/2 = 60. This depends on the measure pass at the end of
                    // initCommonWord, since an unshown popup has no size otherwise.
                    int offX = ivHotWordLoc[0] - (mCommonWordWindow.getContentView().getMeasuredWidth() -
                            ivHotword.getMeasuredWidth()) / 2;
                    int offY = ivHotWordLoc[1] - mCommonWordWindow.getContentView().getMeasuredHeight();

                    mPopWinOffX = offX;
                    mPopWinOffY = offY;
                    mCommonWordWindow.showAtLocation(ivHotword, Gravity.NO_GRAVITY, mPopWinOffX, mPopWinOffY);
                }
            }
        });
        etMessageContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME Send action or a hardware Enter key. The click fires only
                // on key-down, or when there is no event (a pure IME action), so one Enter press
                // does not send twice. True is returned in both cases so the editor does not
                // handle the key itself.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        btMessageSend.performClick();
                    }
                    return true;
                }
                return false;
            }
        });
        // Checks run in this order: blank text gives a system tip; Chinese text is blocked when
        // getInfo forbids it; a closed chat gives a toast; the 5-second throttle applies; and a
        // false return from sendMessage is treated as being muted. The draft is kept in every
        // failure case.
        btMessageSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logger.i("onClick:time=" + (System.currentTimeMillis() - lastSendMsg));
                //发送
                String strMsg = etMessageContent.getText().toString();
                if (!StringUtils.isSpace(strMsg)) {
                    if (getInfo != null && getInfo.getBlockChinese() && isChinese(strMsg)) {
                        addMessage(SYSTEM_TIP, 3, "你的班级已禁止中文发言！", "");
                        onTitleShow(true);
                        return;
                    }
                    if (ircState.openchat()) {
                        if (System.currentTimeMillis() - lastSendMsg > 5000) {
                            String rightLabel = getRightLabel();
                            Map<String, String> messageMap = null;
                            // The achievement label travels with the message under the key
                            // "evenexc" only when it is non-empty. Otherwise null is passed as the
                            // extra map.
                            if (!TextUtils.isEmpty(rightLabel)) {
                                messageMap = new HashMap<>();
                                messageMap.put("evenexc", rightLabel);
                            }
                            if (ircState.sendMessage(strMsg, getChatName(), messageMap)) {
                                // After a successful send, the draft is cleared and the message is
                                // echoed locally as type 0 from "我". This also posts the forum
                                // event in addMessage. The throttle clock restarts and the input
                                // layer is collapsed.
                                etMessageContent.setText("");
                                addMessage("我", 0, strMsg, "", rightLabel);
                                lastSendMsg = System.currentTimeMillis();
                                onTitleShow(true);
                            } else {
                                BigLiveToast.showToast("你已被禁言!", true);
                            }
                        } else {
                            // Remaining wait in whole seconds, truncated. Sent 3200 ms ago gives
                            // (5000-3200)/1000 = 1. Sent 4500 ms ago gives 0, which is raised to 1
                            // so the toast never says 0 seconds.
                            long second = (5000 - System.currentTimeMillis() + lastSendMsg) / 1000;
                            if (second <= 0) {
                                second = 1;
                            }
                            BigLiveToast.showToast(second + "秒后才能再次发言", true);
                        }
                    } else {
                        BigLiveToast.showToast("老师未开启聊天", true);
                    }
                } else {
                    addMessage(SYSTEM_TIP, 3, "请输入有效信息！", "");
                }
            }
        });
        lvMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only records whether a finger is down. Returning false leaves scrolling and item
                // clicks to the ListView.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouch = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isTouch = false;
                }
                return false;
            }
        });
        // Keyboard and panel wiring is posted 10 ms later on mView's queue, so it runs after
        // initListener returns.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtilR.attach((Activity) mContext,
                        mPanelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
                            @Override
                            public void onKeyboardShowing(boolean isShowing) {
                                logger.i("onKeyboardShowing:isShowing=" + isShowing);
                                // The input layer is collapsed only when the keyboard hides and
                                // the emoji panel is also gone. Switching from keyboard to emoji
                                // panel leaves the layer open.
                                if (!isShowing) {
                                    if (mPanelRoot.getVisibility() == View.GONE) {
                                        onTitleShow(true);
                                    }
                                }
                                // The shared keyboardShowing flag is updated before forwarding, so
                                // the caller's listener sees the new state.
                                keyboardShowing = isShowing;
                                keyboardShowingListener.onKeyboardShowing(isShowing);
                                if (keyboardShowing) {
                                    ivMessageExpress.setImageResource(R.drawable.live_business_ps_hotwrod_btn);
                                }
                            }
                        });
                KPSwitchConflictUtil.attach(mPanelRoot, ivMessageExpress,
                        etMessageContent, new KPSwitchConflictUtil.SwitchClickListener() {
                            @Override
                            public void onClickSwitch(boolean onSwitch) {
                                // onSwitch true means the emoji panel replaced the keyboard. The
                                // open is logged, the icon turns into a keyboard icon, and focus
                                // is dropped. False restores the hot-word icon and gives focus
                                // back to the editor.
                                if (onSwitch) {
                                    // The debug/log helper is looked up lazily through ProxUtil
                                    // and cached once it is found. switchChatState and
                                    // upLoadHotWordLog use the same pattern.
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
    }

    /**
     * 获取名Name(默认用中文名）
     * @return
     */
    private String getChatName(){
        // Prefers the real name, then the English name, then the nickname. The result is cached
        // only while non-empty, so if all three are empty the lookup runs again on the next send.
        if(TextUtils.isEmpty(chatNameStr)){
            if(!StringUtils.isEmpty(LiveAppUserInfo.getInstance().getRealName())){
                chatNameStr = LiveAppUserInfo.getInstance().getRealName();
            }else if(!StringUtils.isEmpty(LiveAppUserInfo.getInstance().getEnglishName())){
                chatNameStr = LiveAppUserInfo.getInstance().getEnglishName();
            }else{
                chatNameStr = LiveAppUserInfo.getInstance().getNickName();
            }
        }
        return chatNameStr;
    }

    /**
     * Builds "(n/40)" and, when n is above 0, colours just the digits of n red. For "(12/40)" the
     * span covers indices 1 to 3, which is the two characters "12". The send button is enabled
     * exactly when the draft is non-empty.
     */
    private void updateInputwrodsNum(int nowNum) {
        String currWords = "" + nowNum;//当前字符长度

        String wordsCount = "(" + currWords + "/" + MAX_INPUT_LEN + ")";
        SpannableString ssWordsCount = new SpannableString(wordsCount);
        if (nowNum > 0) {
            tvInputCount.setTextColor(0xFF5B4837);
            ssWordsCount.setSpan(new ForegroundColorSpan(0xFFEB002A), 1,
                    currWords.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvInputCount.setText(ssWordsCount);
            btMessageSend.setEnabled(true);
        } else {
            tvInputCount.setTextColor(0x665B4837);
            tvInputCount.setText(wordsCount);
            btMessageSend.setEnabled(false);
        }
    }

    @Override
    public void initData() {
        // The emoji grid lives in inputLayout, and showExpressionView(true) is called once here.
        initExpressionView(inputLayout);
        ivExpressionCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete icon sends a synthetic KEYCODE_DEL key-down to the editor. It removes
                // text the way backspace would, so the editor's own key handling decides how much
                // is removed.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                etMessageContent.onKeyDown(KeyEvent.KEYCODE_DEL,keyEvent);
            }
        });
        showExpressionView(true);
        int widthPixels = ScreenUtils.getScreenWidth();
        float screenDensity = ScreenUtils.getScreenDensity();
        // Text size is the larger of 12 dp in pixels and one thirteenth of the panel width
        // (320/1280 of the screen). At density 2 on a 1920-wide screen: 24 vs 480/13 = 36, so 36
        // is used.
        int messagesize = (int) (screenDensity * 12f);
        int minisize = (int) (320f * widthPixels / 1280f) / 13;
        messageSize = Math.max(messagesize, minisize);

        logger.i("initData:minisize=" + minisize);
        msgColors = new int[]{0xFF5B4837, 0xFFFFA900, 0xFF5B4837};
        // The adapter is built over the same liveMessageEntities list that addMessage appends to,
        // so notifyDataSetChanged is all that is needed to show new rows.
        messageAdapter = new PsMsgAdapter(liveMessageEntities, nameColors, msgColors);
        messageAdapter.setMsgTextSize(messageSize);
        lvMessage.setAdapter(messageAdapter);
    }

    @Override
    public void setGetInfo(LiveGetInfo getInfo) {
        super.setGetInfo(getInfo);
    }

    /**
     * Converts dp to pixels with the context's display metrics.
     */
    public static int dp2px(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    private void initCommonWord() {
        List<Integer> word = Arrays.asList(mHotWordRes);
        View root = View.inflate(mContext, R.layout.live_business_ps_hotword_popwindow_layout, null);
        // The popup is focusable and has a transparent background with outside touches allowed, so
        // a tap outside it dismisses it.
        mCommonWordWindow = new PopupWindow(root,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mCommonWordWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCommonWordWindow.setOutsideTouchable(true);
        lvCommonWord = (ListView) root.findViewById(R.id.live_business_lv_hotword);
        // Each row is a PsHotWordsItem bound to one drawable id from mHotWordRes.
        lvCommonWord.setAdapter(new CommonAdapter<Integer>(word) {
            @Override
            public AdapterItemInterface<Integer> getItemView(Object o) {
                return new PsHotWordsItem(mContext, this);
            }
        });
        lvCommonWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position picks the text to send. This works only while mHotwordCmd and
                // mHotWordRes have the same order.
                String strMsg = mHotwordCmd[position];
                // The tap is logged before any checks, so taps that are then refused (closed chat,
                // throttled, muted) are still reported.
                upLoadHotWordLog(strMsg);
                if (ircState.openchat()) {
                    // The throttle and label logic match the send button's, and both share
                    // lastSendMsg. A hot word sent within 5 s of a typed message is refused, and
                    // the other way round. The wait is computed as in the send button; for
                    // example, 2500 ms after the last send the toast says 2 seconds.
                    if (System.currentTimeMillis() - lastSendMsg > 5000) {
                        String rightLabel = getRightLabel();
                        Map<String, String> messageMap = null;
                        if (!TextUtils.isEmpty(rightLabel)) {
                            messageMap = new HashMap<>();
                            messageMap.put("evenexc", rightLabel);
                        }
                        if (ircState.sendMessage(strMsg, getChatName(),messageMap)) {
                            // Clears the typed draft as well, even though the hot word did not
                            // come from it. The popup is dismissed only on a successful send.
                            etMessageContent.setText("");
                            addMessage("我", 0, strMsg, "", rightLabel);
                            lastSendMsg = System.currentTimeMillis();
                            onTitleShow(true);//不可见
                            mCommonWordWindow.dismiss();
                        } else {
                            BigLiveToast.showToast("你已被禁言!", true);
                        }
                    } else {
                        long second = (5000 - System.currentTimeMillis() + lastSendMsg) / 1000;
                        if (second <= 0) {
                            second = 1;
                        }
                        BigLiveToast.showToast(second + "秒后才能再次发言", true);
                    }
                } else {
                    BigLiveToast.showToast("老师未开启聊天", true);
                }
            }
        });
        // Measures the content once without limits, so the popup's measured width and height exist
        // before its first show and the hot-word click can place it.
        root.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * 上报聊天高频词使用
     */
    private void upLoadHotWordLog(String type) {
        if (contextLiveAndBackDebug == null) {
            contextLiveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
        }
        if (contextLiveAndBackDebug != null) {
            LiveRoomLog.highFrequencyWord(contextLiveAndBackDebug, type);
        }
    }

    @Override
    public void onTitleShow(boolean isShow) {
        // The input method is asked to hide the keyboard only while the input layer is showing.
        // The emoji panel is hidden every time.
        if (rlMessageContent.getVisibility() != View.GONE) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etMessageContent.getWindowToken(), 0); //强制隐藏键盘
            rlMessageContent.setVisibility(View.GONE);
        }
        mPanelRoot.setVisibility(View.GONE);
    }

    @Override
    public void closeChat(final boolean close) {
        // Posted to mView so the checkbox changes on its UI thread. setChecked calls the change
        // listener only when the state actually changes, so repeating the same value adds no
        // duplicate tip.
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
     * 窗口提示切换
     * @param isOnlyWatchTeacher
     */
    private void switchChatState(boolean isOnlyWatchTeacher){
        // Logs the switch, then posts a ForumInteractionEvent of kind 1 with the flag inverted:
        // true means everyone's messages are visible.
        if (contextLiveAndBackDebug == null) {
            contextLiveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
        }
        if (contextLiveAndBackDebug != null) {
            LiveRoomLog.switchToLecturer(contextLiveAndBackDebug, isOnlyWatchTeacher);
        }
        ForumInteractionEvent event = new ForumInteractionEvent<Boolean>(1, !isOnlyWatchTeacher);
        EventBus.getDefault().post(event);
        // The user also sees a system tip in the chat list, added through the same path as any
        // other message.
        if(isOnlyWatchTeacher){
            addMessage(SYSTEM_TIP, 3, "只看老师","");
        }else{
            addMessage(SYSTEM_TIP, 3, "关闭只看老师","");
        }



    }

    @Override
    public void setVideoLayout(LiveVideoPoint liveVideoPoint) {
        // Sizes the panel to the video's right strip, from x3 to x4, anchored to the parent's
        // right edge. With screenWidth 1920, x3 1440 and x4 1920, the width is 480 and rightMargin
        // is 0. Each of the three blocks reapplies layout params only when its value differs,
        // which avoids needless relayouts.
        int width = liveVideoPoint.x4 - liveVideoPoint.x3;
        RelativeLayout.LayoutParams layoutParamsInfo = (RelativeLayout.LayoutParams) rlInfo.getLayoutParams();
        if (width != layoutParamsInfo.width || layoutParamsInfo.rightMargin != liveVideoPoint.screenWidth - liveVideoPoint.x4) {
            layoutParamsInfo.width = width;
            layoutParamsInfo.rightMargin = liveVideoPoint.screenWidth - liveVideoPoint.x4;
            layoutParamsInfo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            LayoutParamsUtil.setViewLayoutParams(rlInfo, layoutParamsInfo);
        }
        ViewGroup.MarginLayoutParams layoutParamsMar = (ViewGroup.MarginLayoutParams) rlInfo.getLayoutParams();
        // The top margin follows y3 of the video geometry.
        int y3 = liveVideoPoint.y3;
        if (y3 != layoutParamsMar.topMargin) {
            layoutParamsMar.topMargin = y3;
            LayoutParamsUtil.setViewLayoutParams(rlInfo, layoutParamsMar);
            logger.d("initView:width=" + liveVideoPoint.getRightMargin() + "," + liveVideoPoint.y3);
        }
        // The bottom margin follows y2, using the layout params as already updated by the blocks
        // above.
        int y2 = liveVideoPoint.y2;
        ViewGroup.MarginLayoutParams layoutParamsMar2 = (ViewGroup.MarginLayoutParams) rlInfo.getLayoutParams();
        if (layoutParamsMar2.bottomMargin != y2) {
            layoutParamsMar2.bottomMargin = y2;
            LayoutParamsUtil.setViewLayoutParams(rlInfo, layoutParamsMar2);

        }
    }

    @Override
    public void setIsRegister(boolean isRegister) {
        super.setIsRegister(isRegister);
    }

    @Override
    public void onGetMyGoldDataEvent(String data) {

    }

    @Override
    public void setHaveFlowers(boolean haveFlowers) {

    }

    @Override
    public void onConnect() {
        // Connection state changes are posted to mainHandler, so the list and isRegister are
        // changed on that handler's thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                addMessage(SYSTEM_TIP, 3, "聊天服务器连接成功", "");
            }
        });
    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onRegister() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // isRegister is set on the handler's thread, in order with the disconnect callback
                // that clears it.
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

    @Override
    public void onOpenVoiceNotic(boolean open, String type) {

    }

    @Override
    public void onOpenbarrage(boolean open,boolean fromNotice) {

    }

    @Override
    public void onOpenVoicebarrage(boolean open,boolean fromNotice) {

    }

    @Override
    public void onTeacherModeChange(String lastMode, String mode, boolean start, boolean changeToClass, boolean isFrist) {
    }

    @Override
    public void onModeChange(String mode) {

    }

    @Override
    public void onUserList(String channel, User[] users) {
        // Joins, quits and user lists all just refresh the online count.
        updateUserCount();
    }

    private void updateUserCount(){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The count label lives in the top controller, not in this pager's views. It is
                // looked up each time and skipped if the controller or the view is missing.
                if(liveMediaControllerTop != null){
                    TextView tvMessageCount = (TextView)liveMediaControllerTop.findViewById(R.id.tv_livevideo_message_count);
                    if(tvMessageCount != null){
                        // peopleCount is not changed in this class. The label shows its current
                        // value as "[共 N人在线]".
                        tvMessageCount.setText("[共 "+peopleCount+"人在线]");
                    }
                }
            }
        });

    }

    @Override
    public void onMessage(String channel, String sender, String login, String hostname, String text,String headUrl) {
        // Public channel messages are added as type 1 with the sender's avatar URL.
        addMessage(sender, 1, text,headUrl);
    }

    @Override
    public void onPrivateMessage(boolean isComment, String sender, String login, String hostname, String target, final String message) {
        // In teacher-only mode, private messages are dropped before any parsing.
        if(isCloseChat()){
            return;//如果关闭聊天 则直接不显示PRIVATE
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // Type 130 is a private chat line and keeps its "evenexc" label. Type 110 adds
                    // a flower through addDanmaKuFlowers. Other types are ignored without any
                    // message. getInt and getString throw on missing keys, which ends in the catch
                    // below.
                    int type = jsonObject.getInt("type");
                    if(type == 130){
                        addMessage(jsonObject.getString("name"), 2, jsonObject.getString("msg"), "",jsonObject.optString("evenexc"));
                    }else if(type == 110){
                        addDanmaKuFlowers(jsonObject.getInt("ftype"),jsonObject.getString("name"));
                    }

                } catch (JSONException e1) {
                    // Text that is not valid JSON, or lacks the needed fields, is shown as it is,
                    // as a type 2 message from the IRC sender.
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

    @Override
    public void onKick(String channel, String kickerNick, String kickerLogin, String kickerHostname, String recipientNick, String reason) {

    }

    @Override
    public void onDisable(boolean disable,boolean fromNotice) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("ckTrac","====>psMsg_onDisable:"+disable+":"+fromNotice+":"+ircState.openchat());
                // Muting always adds a tip and disables the bar. Unmuting adds a tip only when it
                // came from a notice, and then enables the bar only if chat is open.
                if (disable) {
                    addMessage(SYSTEM_TIP, 3, "你被老师禁言了", "");
                    swInputState(false,"老师已禁言");
                } else {
                    if (fromNotice) {
                        addMessage(SYSTEM_TIP, 3, "老师解除了你的禁言", "");
                    }
                    if(ircState.openchat()){
                        swInputState(true,"请输入内容");
                    }else{
                        swInputState(false,"老师已关闭聊天区");
                    }
                }
            }
        });
    }

    /**
     * 设置聊天输入栏状态
     * @param state
     * @param msg
     */
    private void swInputState(boolean state,String msg){
        mLogtf.d("LivePsMsgPager:swInputState:" + state + ":" + msg);
        // Returns early while either view is still missing, so state callbacks that arrive before
        // initView has found them do not fail.
        if(tvInputMsg == null || ivHotword == null){
            return;
        }
        tvInputMsg.setText(msg);
        tvInputMsg.setEnabled(state);
        ivHotword.setEnabled(state);
        // Enabled state uses the full-strength colour and icon. Disabled uses the faded colour
        // resource and 0.6 alpha on the hot-word icon.
        if(state){
            tvInputMsg.setTextColor(mContext.getResources().getColor(R.color.COLOR_CC975D));
            ivHotword.setAlpha(1.0f);
        }else{
            ivHotword.setAlpha(0.6f);
            tvInputMsg.setTextColor(mContext.getResources().getColor(R.color.COLOR_66CC975D));
        }
    }

    @Override
    public void onopenchat(boolean open, final String mode, final boolean fromNotice) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // While the user is muted, open or close events leave the bar in the muted state
                // and add no tip.
                if (ircState.isDisable()) {
                    swInputState(false,"老师已禁言");
                } else {
                    if (open) {
                        swInputState(true,"请输入内容");
                    } else {
                        swInputState(false,"老师已关闭聊天区");
                    }
                    if (fromNotice) {
                        // Mode "in-class" names the lead teacher in the tip, and any other mode
                        // names the tutor. Tips appear only for notice-driven changes.
                        if ("in-class".equals(mode)) {
                            String openstr = open ? "主讲老师开启了发言功能，你可以发言了" : "主讲老师关闭了发言功能，请认真听课";
                            addMessage(SYSTEM_TIP, 3, openstr, "");
                        } else {
                            String openstr = open ? "辅导老师开启了发言功能，你可以发言了" : "辅导老师关闭了发言功能，请认真听课";
                            addMessage(SYSTEM_TIP, 3, openstr, "");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onSystemNotice(final JSONObject jsonObject) {

    }

    @Override
    public void addMessage(String sender, int type, String text, String headURL) {
        // Messages added without a label get a null label.
        addMessage(sender, type, text, headURL, null);
    }

    /**
     * 添加消息
     * @param sender
     * @param type
     * @param text
     * @param headURL
     * @param eventeco
     */
    public void addMessage(final String sender, final int type, final String text, final String headURL, String eventeco) {
        // The user's own messages (type 0) are also posted as a ForumInteractionEvent of kind 2
        // carrying the raw text. This happens on the calling thread, before any parsing.
        if(type == 0){
            ForumInteractionEvent event = new ForumInteractionEvent<String>(2,text);
            EventBus.getDefault().post(event);
        }

        // Created on the calling thread so its stack trace shows who added the message. It is
        // logged only if no adapter exists when the row is added.
        Exception e = new Exception();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                // Chat text is cleaned and turned into emoji spans at messageSize on the pool
                // thread. All list changes then happen in the mView.post below, so the lists and
                // adapters are touched only from that UI queue.
                SpannableStringBuilder msgStr = LiveMessageEmojiParser.
                        convertToHtml(RegexUtils.chatSendContentDeal(text), mContext, messageSize);  //消息转换表情

                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Caps the list at 30: once it holds 30 entries, the oldest is removed
                        // before appending. The other list, when set, gets the same cap and the
                        // same entity object.
                        if (liveMessageEntities.size() > 29) {
                            liveMessageEntities.remove(0);//先删除一条
                        }
                        LiveMessageEntity entity = new LiveMessageEntity(sender, type, msgStr, headURL);
                        entity.setEvenNum(eventeco);
                        liveMessageEntities.add(entity);//从这插入一条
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
                            messageAdapter.notifyDataSetChanged();//最终添加一条消息 就刷新list 和Message Adapter
                        } else {
                            Loger.e(ContextManager.getContext(), TAG, LivePsMsgPager.this.mContext + "," + sender + "," + type, e, true);
                        }
                        // Jumps to the newest row only when the user isn't touching the list.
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
        // Null until the posted initData has run.
        return messageAdapter;
    }

    @Override
    public void setOtherMessageAdapter(CommonAdapter<LiveMessageEntity> otherMessageAdapter) {
        this.otherMessageAdapter = otherMessageAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hot-word popup is dismissed on destroy if it was ever created.
        if (mCommonWordWindow != null) {
            mCommonWordWindow.dismiss();
        }
    }

    /**
     * 获取文字右边的label
     * @return
     */
    private String getRightLabel(){
        // Asks the achievement provider for the label shown next to the user's messages. Returns
        // null when there is no provider or no entity, and the label converted to a string
        // otherwise.
        IAchievementAction iAchievementAction = ProxUtil.getProvide(mContext, IAchievementAction.class);
        if(iAchievementAction != null){
            AchievementEntity entity = iAchievementAction.getAchieveState();
            if(entity != null){
                return entity.getRightLabel()+"";
            }
        }
        return null;
    }
}

/*
 * Runs the chat panel of a live class: it shows the message list, the online count and a
 * collapsible input row with an emoji panel and a popup of preset hot words, and it turns the
 * callbacks of the chat connection into list entries and input states. Outgoing text from the send
 * button and from the hot-word popup goes through the same checks (teacher-opened chat, a
 * five-second gap since the last send, mute state) before ircState.sendMessage. Every list entry,
 * incoming or outgoing, ends in addMessage, which converts emoji on the pool thread and then
 * changes the shared lists on the view's thread. Connection callbacks may arrive off the main
 * thread, so most of them post through mainHandler before touching views or isRegister. initView
 * must have built the views before the constructor calls setVideoLayout; initListener and initData
 * are posted to run later.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager;
import cn.dreamtobe.kpswitch.util.KeyboardUtilR;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.string.RegexUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.MsgAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.item.HotWordsItem;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveMessageEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageEmojiParser;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天Page
 */
public class LiveMsgPlaceHolderPager extends BaseLiveMessagePager {
    /**
     * Length shown as the denominator of the input counter by updateInputwrodsNum.
     */
    private static final int MAX_INPUT_LEN = 40;
    private static String TAG = "LiveMsgPager";
    /**
     * Both prefixes end with a space; updateUserCount appends "(count)" after it.
     */
    private static final String USERONLINEPREFIXSTR_TEAM = "本组在线 ";
    private static final String USERONLINEPREFIXSTR_CLASS = "本班在线 ";

    /** 表情窗口内容移除 */
    private ImageView ivExpressionCancle;
    /** 消息窗口 */
    private ListView lvMessage;
    /** 表情显示 */
    private ImageView ivMessageExpress;
    /** 发送留言按钮 */
    private Button btMessageSend;
    /** 在线人数 */
    private TextView tvMessageCount;
    /** 关闭老师消息 */
    private CheckBox cbMessageClock;
    /** 可以开启和关闭所有的留言窗口 */
    private KPSwitchFSPanelLinearLayout switchFSPanelLinearLayout;

    /**
     * 正在拖动
     */
    private boolean isTouch = false;
    /**
     * Pixel text size used both for emoji conversion in addMessage and by the message adapter;
     * stays 0 until initData computes it.
     */
    private int messageSize = 0;
    /**
     * Popup offsets from the last hot-word click, recomputed on every showing.
     */
    private int mPopWinOffX;
    private int mPopWinOffY;
    /**
     * Cached display name filled lazily by getChatName.
     */
    private String chatNameStr = "";
    private Activity liveVideoActivity;
    /**
     * Looked up lazily through ProxUtil and cached; it can stay null, so every user null-checks
     * it.
     */
    private LiveAndBackDebug contextLiveAndBackDebug;
    private BaseLiveMediaControllerBottom liveMediaControllerBottom;
    private View rlInfo;
    private View rlMessageContent;
    private ImageView ivTeacherheadArea;
    private TextView tvInputMsg;
    //监听键盘的状态
    private KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener;
    /**
     * Two colors handed to MsgAdapter in initData alongside nameColors.
     */
    private int[] msgColors;
    /**
     * Optional second adapter set from outside; addMessage refreshes it after each new entry.
     */
    private CommonAdapter<LiveMessageEntity> otherMessageAdapter;
    private TextView tvInputCount;
    private TextView tvHotword;
    private PopupWindow mPopupWindow;
    private PopupWindow mCommonWordWindow;
    ListView lvCommonWord;
    /**
     * Optional second message list that addMessage keeps in step with liveMessageEntities, capped
     * at the same 30 entries.
     */
    private ArrayList<LiveMessageEntity> otherLiveMessageEntities;
    private MsgAdapter messageAdapter;
    private LogToFile mLogtf;
    /**
     * Time of the last successful send; starting at 0 means the first send always passes the
     * five-second check.
     */
    private long lastSendMsg;

    /**
     * The context is cast to Activity, so it must be one; KeyboardUtilR.attach in initListener
     * casts it again.
     */
    public LiveMsgPlaceHolderPager(Context context, KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener, LiveAndBackDebug liveBll,
                                   BaseLiveMediaControllerBottom liveMediaControllerBottom, ArrayList<LiveMessageEntity> liveMessageEntities,
                                   ArrayList<LiveMessageEntity> otherLiveMessageEntities) {
        super(context);
        // Its keyboard callbacks are forwarded to keyboardShowingListener, which therefore must
        // not be null.
        liveVideoActivity = (Activity) context;
        this.liveMediaControllerBottom = liveMediaControllerBottom;
        this.keyboardShowingListener = keyboardShowingListener;
        this.liveMessageEntities = liveMessageEntities;
        this.otherLiveMessageEntities = otherLiveMessageEntities;
        this.mLogtf = new LogToFile(context, TAG);
        Resources resources = context.getResources();
        // Indices 0 to 2 share the content color and index 3 gets the system color; this class
        // adds type 0 for own messages, 1 for room messages, 2 for private messages and 3 for
        // SYSTEM_TIP lines.
        nameColors[0] = resources.getColor(R.color.COLOR_MSG_CONTENT);
        nameColors[1] = resources.getColor(R.color.COLOR_MSG_CONTENT);
        nameColors[2] = resources.getColor(R.color.COLOR_MSG_CONTENT);
        nameColors[3] = resources.getColor(R.color.COLOR_MSG_TYPE_SYS);
        SYSTEM_TIP = "系统通知";
        // Listeners and data setup are deferred to a later main-thread pass, so they run after the
        // constructor has returned.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                initListener();
                initData();
            }
        });
        // Runs before the posted setup and reads rlInfo's layout params, so the views from
        // initView must already exist here.
        setVideoLayout(LiveVideoPoint.getInstance());
    }

    @Override
    public void onFDOpenbarrage(boolean teamopenBarrage, final boolean fromNotice) {
        // Only logs the flower-barrage switch; no view changes follow.
        Loger.i("mqtt", ircState.getMode() + "老师" + teamopenBarrage + "了献花 fromNotice = " + fromNotice + " ircState.getLKNoticeMode() = " +
                ircState.getLKNoticeMode());
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.live_business_msg_placeholder_layout, null);
        tvMessageCount = mView.findViewById(R.id.tv_livevideo_message_count);
        lvMessage = mView.findViewById(R.id.lv_livevideo_message);
        rlInfo = mView.findViewById(R.id.rl_livevideo_info);
        rlMessageContent = mView.findViewById(R.id.rl_livevideo_message_content2);
        etMessageContent = mView.findViewById(R.id.et_livevideo_message_content);
        ivMessageExpress = mView.findViewById(R.id.bt_livevideo_message_express);
        btMessageSend = mView.findViewById(R.id.bt_livevideo_message_send);
        cbMessageClock = mView.findViewById(R.id.live_business_cb_teachermsg);
        ivTeacherheadArea = mView.findViewById(R.id.live_business_iv_place_holder_teacherhead_area);
        tvInputMsg = mView.findViewById(R.id.live_business_tv_msg_input);
        tvInputCount = mView.findViewById(R.id.live_business_tv_input_words_count);
        tvHotword = mView.findViewById(R.id.live_business_tv_hot_word);
        // Toggling the box, by the user or through closeChat, logs the choice and adds a system
        // tip through switchChatState.
        cbMessageClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchChatState(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        switchFSPanelLinearLayout = mView.findViewById(R.id.rl_livevideo_message_panelroot);
        ivExpressionCancle = mView.findViewById(R.id.iv_livevideo_message_expression_cancle);
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlInfo.getLayoutParams();
        // Gives the info area a quarter of the screen width and a top margin leaving 480/720 of
        // the height below it; on a 1920x1080 screen that is width 480 and topMargin 360.
        // setVideoLayout overwrites both later.
        layoutParams.width = (int) (320f * screenWidth / 1280);
        layoutParams.topMargin = screenHeight - (int) (480f * screenHeight / 720);
        return mView;
    }

    @Override
    public void initListener() {
        // Keeps the counter and the enabled state of the send button in step with every edit.
        etMessageContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateInputwrodsNum(s.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Tapping the hint line opens the input row, refreshes the counter for any text left from
        // before, and raises the keyboard through the panel switcher so the emoji panel and the
        // keyboard stay exclusive.
        tvInputMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLogtf.d("LiveMsgPager:tvInputMsg:onClick");
                liveMediaControllerBottom.onChildViewClick(v);
                rlMessageContent.setVisibility(View.VISIBLE);
                updateInputwrodsNum(etMessageContent.getText().length());
                KPSwitchConflictUtil.showKeyboard(switchFSPanelLinearLayout, etMessageContent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvHotword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLogtf.d("LiveMsgPager:tvHotword:onClick");
                // The popup is built on first use; initCommonWord also measures it, which the
                // offsets below depend on.
                if (mCommonWordWindow == null) {
                    initCommonWord();
                }
                if (mCommonWordWindow.isShowing()) {
                    mCommonWordWindow.dismiss();
                } else {
                    int[] location = new int[2];
                    tvHotword.getLocationInWindow(location);
                    // Centers the popup horizontally over the hot-word button and places it 10dp
                    // above it; with the button at x=500, popup width 200 and button width 100,
                    // offX is 450.
                    int offX = location[0] - (mCommonWordWindow.getContentView().getMeasuredWidth() - tvHotword.getMeasuredWidth()) / 2;
                    int offY = location[1] - mCommonWordWindow.getContentView().getMeasuredHeight();
                    mPopWinOffX = offX;
                    mPopWinOffY = offY - SizeUtils.Dp2Px(mContext, 10);

                    mCommonWordWindow.showAtLocation(tvHotword, Gravity.NO_GRAVITY, mPopWinOffX, mPopWinOffY);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        etMessageContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME send action and a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A key event fires for both down and up; only the down event (or a null event
                    // from the IME action) clicks send, so one press sends once, while returning
                    // true consumes both.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        btMessageSend.performClick();
                    }
                    return true;
                }
                return false;
            }
        });
        //点击发送留言按钮
        btMessageSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logger.i("onClick:time=" + (System.currentTimeMillis() - lastSendMsg));
                final String content = etMessageContent.getText().toString();
                // Blank or whitespace-only input only adds a local system tip and sends nothing.
                if (!StringUtils.isSpace(content)) {
                    /** 班级禁止中文发言，并且输入的是中文 */
                    final boolean condition1 = getInfo != null && getInfo.getBlockChinese() == true && isChinese(content);
                    // When the class blocks Chinese and isChinese matches the content, the message
                    // is refused locally and the input row is collapsed.
                    if (condition1) {
                        addMessage(SYSTEM_TIP, 3, "你的班级已禁止中文发言！", "");
                        onTitleShow(true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    if (ircState.openchat()) {
                        // Sends are throttled to one per five seconds since the last successful
                        // send.
                        if ((System.currentTimeMillis() - lastSendMsg) > 5000) {
                            String evenexc = getRightLabel();
                            Map<String, String> extraDataMap = null;
                            // The achievement label rides along as the "evenexc" extra only when
                            // there is one; otherwise the map stays null.
                            if (!TextUtils.isEmpty(evenexc)) {
                                extraDataMap = new HashMap<>();
                                extraDataMap.put("evenexc", evenexc);
                            }
                            // A false return is reported as being muted; the text stays in the box
                            // and lastSendMsg is not updated, so the user can retry at once.
                            if (ircState.sendMessage(content, getChatName(), extraDataMap)) {
                                etMessageContent.setText("");
                                // The own message is added locally under the name "我" with type 0
                                // and the same label, without waiting for the server to echo it.
                                addMessage("我", 0, content, "", evenexc);
                                lastSendMsg = System.currentTimeMillis();
                                onTitleShow(true);
                            } else {
                                BigLiveToast.showToast("你已被禁言!");
                            }
                        } else {
                            // Remaining wait in whole seconds, rounded down and clamped to at
                            // least 1; 3400 ms after a send gives 1600/1000 = 1, and 4500 ms gives
                            // 0, shown as 1.
                            long second = (5000 - (System.currentTimeMillis() - lastSendMsg)) / 1000;
                            if (second <= 0) {
                                second = 1;
                            }
                            BigLiveToast.showToast(second + "秒后才能再次发言，要认真听课哦!");
                        }

                    } else {
                        BigLiveToast.showToast("老师未开启聊天");
                    }
                    /** 内容为空 */
                } else {
                    // The empty-input tip is shown in the list as a system message rather than as
                    // a toast.
                    addMessage(SYSTEM_TIP, 3, "请输入有效信息！", "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //是否正在拖动listview
        lvMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down on the list, addMessage stops jumping to the newest entry
                // so the user can scroll back; returning false leaves normal scrolling intact.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouch = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isTouch = false;
                }
                return false;
            }
        });
        // Attaches the keyboard and panel helpers 10 ms later, after the layout has had a pass.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtilR.attach((Activity) mContext, switchFSPanelLinearLayout,
                        new KeyboardUtil.OnKeyboardShowingListener() {

                            @Override
                            public void onKeyboardShowing(boolean isShowing) {
                                logger.i("onKeyboardShowing:isShowing=" + isShowing);
                                // When the keyboard hides and the emoji panel is not open either,
                                // the whole input row collapses.
                                if (!isShowing) {
                                    if (switchFSPanelLinearLayout.getVisibility() == View.GONE) {
                                        onTitleShow(true);
                                    }
                                }
                                keyboardShowing = isShowing;
                                // Every keyboard change is also forwarded to the listener given to
                                // the constructor.
                                keyboardShowingListener.onKeyboardShowing(isShowing);
                                if (keyboardShowing) {
                                    ivMessageExpress.setImageResource(R.drawable.live_business_chat_expresion_nor);
                                }
                            }
                        });
                KPSwitchConflictUtil.attach(switchFSPanelLinearLayout, ivMessageExpress,
                        etMessageContent, new KPSwitchConflictUtil.SwitchClickListener() {
                            @Override
                            public void onClickSwitch(boolean switchToPanel) {
                                // Switching to the emoji panel logs the event, shows the keyboard
                                // icon and drops focus from the edit box; switching back restores
                                // the emoji icon and focus.
                                if (switchToPanel) {
                                    if (contextLiveAndBackDebug == null) {
                                        contextLiveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
                                    }
                                    if (contextLiveAndBackDebug != null) {
                                        LiveRoomLog.emoji(contextLiveAndBackDebug);
                                    }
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
    }

    /**
     * Returns the first non-empty of real name, English name and nick name; once cached it is not
     * refreshed, but if all three are empty it is looked up again on the next call.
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
     * True only when the first subject id equals "3"; a missing info object or an empty id array
     * gives false.
     */
    private boolean isEnglishLive() {
        if (getInfo != null && getInfo.getSubjectIds() != null && getInfo.getSubjectIds().length > 0) {
            String subjectID = getInfo.getSubjectIds()[0];
            return subjectID.equals("3");
        } else {
            return false;
        }
    }

    /**
     * Builds a counter such as "12/40": with text present, the digits and the slash
     * (inputLength.length() + 1 characters, here 3) get the brighter color and send is enabled;
     * with no text the whole counter is dimmed and send is disabled.
     */
    private void updateInputwrodsNum(int length) {
        String inputLength = length + "";
        StringBuilder builder = new StringBuilder();
        builder.append(inputLength).append("/").append(MAX_INPUT_LEN);
        SpannableString spannableString = new SpannableString(builder.toString());
        if (length > 0) {
            spannableString.setSpan(new ForegroundColorSpan(0xccffffff), 0, inputLength.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvInputCount.setText(spannableString);
            btMessageSend.setEnabled(true);
        } else {
            tvInputCount.setTextColor(0x33ffffff);
            tvInputCount.setText(builder.toString());
            btMessageSend.setEnabled(false);
        }
    }

    @Override
    public void initData() {
        // The base setup runs first; the adapter is created only after it.
        super.initData();
        ivExpressionCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a delete key to the edit box, so the panel's remove button erases before
                // the cursor as the keyboard's delete key would.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL);
                etMessageContent.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        showExpressionView(true);
        int width = (int) (320f * ScreenUtils.getScreenWidth() / 1280);
        int minisize = width / 13;
        // Text size is the larger of 12 density-scaled pixels and one thirteenth of the panel
        // width; on a 1920-wide screen at density 3, width is 480, minisize 36 and 12 x 3 = 36, so
        // messageSize is 36.
        messageSize = (int) Math.max(12 * ScreenUtils.getScreenDensity(), minisize);
        logger.i("initData:minisize=" + minisize);
        msgColors = new int[]{0xffe49e42, 0xb3ffffff};
        // The adapter wraps liveMessageEntities itself, so addMessage only mutates that list and
        // notifies.
        messageAdapter = new MsgAdapter(liveMessageEntities, nameColors, msgColors);
        messageAdapter.setMsgTextSize(messageSize);
        lvMessage.setAdapter(messageAdapter);
    }

    @Override
    public void setGetInfo(LiveGetInfo getInfo) {
        super.setGetInfo(getInfo);
    }

    /**
     * Converts dp to pixels with the display metrics of the given context, truncating toward zero.
     */
    public static int dp2px(Context context, int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Builds the hot-word popup once; the three "[e]...[e]" entries go through the same emoji
     * conversion in addMessage as typed text.
     */
    private void initCommonWord() {
        final ArrayList<String> words = new ArrayList<>();
        words.add("[e]em_1[e]");
        words.add("[e]em_11[e]");
        words.add("[e]em_16[e]");
        words.add("666");
        words.add("2");
        words.add("1");

        View view = View.inflate(mContext, R.layout.live_business_hotword_popwindow_layout, null);
        // The popup is focusable and closes on an outside touch.
        mCommonWordWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mCommonWordWindow.setBackgroundDrawable(new ColorDrawable(00000000));
        mCommonWordWindow.setOutsideTouchable(true);

        lvCommonWord = view.findViewById(R.id.live_business_lv_hotword);
        CommonAdapter adapter = new CommonAdapter<String>(words) {
            @Override
            public AdapterItemInterface<String> getItemView(Object type) {
                return new HotWordsItem(mContext, this);
            }
        };
        lvCommonWord.setAdapter(adapter);

        lvCommonWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap is logged as a hot-word use before any of the chat checks run.
                final String hoteWord = words.get(position);
                upLoadHotWordLog(hoteWord);
                // Same gate as the send button: chat must be open, five seconds must have passed,
                // and a false send means muted; only a successful send closes the popup and clears
                // the edit box.
                if (ircState.openchat()) {
                    if ((System.currentTimeMillis() - lastSendMsg) > 5000) {
                        String evenexc = getRightLabel();
                        Map<String, String> extraDataMap = null;
                        if (!TextUtils.isEmpty(evenexc)) {
                            extraDataMap = new HashMap<>();
                            extraDataMap.put("evenexc", evenexc);
                        }
                        if (ircState.sendMessage(hoteWord, getChatName(), extraDataMap)) {
                            etMessageContent.setText("");
                            addMessage("我", 0, hoteWord, "", evenexc);
                            lastSendMsg = System.currentTimeMillis();
                            onTitleShow(true);
                            mCommonWordWindow.dismiss();
                        } else {
                            BigLiveToast.showToast("你已被禁言!");
                        }
                    } else {
                        // Same whole-second countdown as the send button, clamped to at least 1.
                        long second = (5000 - (System.currentTimeMillis() - lastSendMsg)) / 1000;
                        if (second <= 0) {
                            second = 1;
                        }
                        BigLiveToast.showToast(second + "秒后才能再次发言，要认真听课哦!");
                    }

                } else {
                    BigLiveToast.showToast("老师未开启聊天");
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // 先测量，显示弹窗时用测量的宽高计算位置
        view.measure(0, 0);
    }

    /**
     * Logs the chosen hot word when the debug service can be found; otherwise nothing is recorded.
     */
    private void upLoadHotWordLog(String content) {
        if (contextLiveAndBackDebug == null) {
            contextLiveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
        }
        if (contextLiveAndBackDebug != null) {
            LiveRoomLog.highFrequencyWord(contextLiveAndBackDebug, content);
        }
    }

    @Override
    public void onTitleShow(boolean titleShow) {
        // The titleShow value is ignored: the input row and the emoji panel are collapsed on every
        // call, and the keyboard is hidden only if the row was visible.
        InputMethodManager inputManager = null;
        if (rlMessageContent.getVisibility() != View.GONE) {
            inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏输入法
            inputManager.hideSoftInputFromWindow(etMessageContent.getWindowToken(), 0);
            rlMessageContent.setVisibility(View.GONE);
        }
        switchFSPanelLinearLayout.setVisibility(View.GONE);
    }


    @Override
    public void closeChat(final boolean close) {
        // Posted to the view's thread because setChecked fires the checkbox listener, which adds a
        // system tip and logs the change.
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
        // The checkbox state is the single source for this; onPrivateMessage drops messages while
        // it is checked.
        return cbMessageClock.isChecked();
    }

    /**
     * 开启和关闭老师消息
     *
     * @param checked
     */
    private void switchChatState(boolean checked) {
        // Logs the teacher-only switch when the debug service is available, then adds a system tip
        // matching the new state.
        if (contextLiveAndBackDebug == null) {
            contextLiveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
        }
        if (contextLiveAndBackDebug != null) {
            LiveRoomLog.switchToLecturer(contextLiveAndBackDebug, checked);
        }
        if (checked) {
            addMessage(SYSTEM_TIP, 3, "只看老师", "");

        } else {
            addMessage(SYSTEM_TIP, 3, "关闭只看老师", "");
        }
    }

    @Override
    public void setVideoLayout(LiveVideoPoint point) {
        //信息布局
        int width = point.x4 - point.x3;
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) rlInfo.getLayoutParams();
        // Layout params are rewritten only when width or right margin change, which avoids
        // needless layout passes on repeated calls.
        if (width != relativeLayoutParams.width || relativeLayoutParams.rightMargin != (point.screenWidth - point.x4)) {
            if (ivTeacherheadArea != null) {
                RelativeLayout.LayoutParams relativeLayoutParams2 = (RelativeLayout.LayoutParams) ivTeacherheadArea.getLayoutParams();
                // The teacher head area gets the same width and a height of y3 - y2.
                int height = point.y3 - point.y2;
                relativeLayoutParams2.width = width;
                relativeLayoutParams2.height = height;
                LayoutParamsUtil.setViewLayoutParams(ivTeacherheadArea, relativeLayoutParams2);
            }
            relativeLayoutParams.width = width;
            relativeLayoutParams.rightMargin = point.screenWidth - point.x4;
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            LayoutParamsUtil.setViewLayoutParams(rlInfo, relativeLayoutParams);
        }

        int marginTop;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rlInfo.getLayoutParams();
        // The instanceof test also acts as a null check; a visible head area pulls the info area
        // up to y2, otherwise it starts at y3.
        if (ivTeacherheadArea instanceof ImageView && ivTeacherheadArea.getVisibility() != View.GONE) {
            marginTop = point.y2;
        } else {
            marginTop = point.y3;
        }
        if (marginTop != marginLayoutParams.topMargin) {
            marginLayoutParams.topMargin = marginTop;
            LayoutParamsUtil.setViewLayoutParams(rlInfo, marginLayoutParams);
            logger.d("initView:width=" + point.getRightMargin() + "," + point.y3);
        }
        int y2 = point.y2;
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) rlInfo.getLayoutParams();
        // The bottom margin is always y2, applied only when it differs.
        if (marginLayoutParams2.bottomMargin != y2) {
            marginLayoutParams2.bottomMargin = y2;
            LayoutParamsUtil.setViewLayoutParams(rlInfo, marginLayoutParams2);
        }
    }

    @Override
    public void onGetMyGoldDataEvent(String msgjson) {

    }

    @Override
    public void setIsRegister(boolean isRegister) {
        super.setIsRegister(isRegister);
    }

    public void onConnect() {
        // Posted because connection callbacks may come off the main thread and addMessage ends in
        // view updates.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                addMessage(SYSTEM_TIP, 3, "聊天服务器连接成功", "");
            }
        });
    }

    public void onRegister() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // isRegister is written only on the main thread here and in onDisconnect.
                isRegister = true;
            }
        });
    }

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
     * The user list itself is not used; only the count text is refreshed.
     */
    @Override
    public void onUserList(final String roomId, final User[] users) {
        updateUserCount();
    }

    /**
     * Renders "prefix (peopleCount)" with the bracketed count dimmed; with 25 users in class mode
     * the span covers characters 5 to 9. In team mode the span starts at 4, so it also covers the
     * space before the bracket.
     */
    private void updateUserCount() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StringBuilder stringBuilder = new StringBuilder();
                if (ircState.isHaveTeam()) {
                    stringBuilder.append(USERONLINEPREFIXSTR_TEAM);
                    stringBuilder.append("(").append(peopleCount).append(")");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0x73ffffff);
                    SpannableString spannableString = new SpannableString(stringBuilder.toString());
                    spannableString.setSpan(foregroundColorSpan, "本组在线".length(), stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvMessageCount.setText(spannableString);

                } else {
                    stringBuilder.append(USERONLINEPREFIXSTR_CLASS);
                    stringBuilder.append("(").append(peopleCount).append(")");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0x73ffffff);
                    SpannableString spannableString = new SpannableString(stringBuilder.toString());
                    spannableString.setSpan(foregroundColorSpan, USERONLINEPREFIXSTR_CLASS.length(), stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvMessageCount.setText(spannableString);
                }
            }
        });
    }

    /**
     * Room messages are added as type 1 with the sender's head URL; addMessage handles threading
     * itself.
     */
    public void onMessage(String roomId, String sendNick, String userNick, String sendId, final String content, String headUrl) {
        addMessage(sendNick, 1, content, headUrl);
    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onPrivateMessage(boolean isPrivate, String sendNick, String userNick, String sendId, String userId, final String content) {
        // While teacher-only is checked, private messages are dropped before any parsing.
        if (isCloseChat()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int type = jsonObject.getInt("type");
                    // Type 130 becomes a type 2 entry with its own name, text and optional
                    // "evenexc" label; type 110 triggers a flower effect from ftype and name; any
                    // other type is ignored.
                    if (type == 130) {
                        addMessage(jsonObject.getString("name"), 2, jsonObject.getString("msg"), "",jsonObject.optString("evenexc"));
                    } else if (type == 110) {
                        int ftype = jsonObject.getInt("ftype");
                        String name = jsonObject.getString("name");
                        addDanmaKuFlowers(ftype, name);
                    }
                } catch (JSONException e) {
                    addMessage(sendNick, 2, content, "");
                }
            }
        });
    }

    @Override
    public void setHaveFlowers(boolean have) {

    }

    public void onJoin(String roomId, String sendNick, String userNick, String sendId) {
        updateUserCount();
    }

    /**
     * 有人退出聊天室，需要重新显示在线人数
     *
     * @param roomId
     * @param nick
     * @param userNick
     * @param userId
     */
    public void onQuit(String roomId, String nick, String userNick, String userId) {
        updateUserCount();
    }

    public void onDisable(final boolean disapleAllChat, boolean teamopenBarrage) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Being muted overrides everything else; after an unmute, the hint depends on
                // whether the teacher still has chat open, and the unmute toast appears only when
                // teamopenBarrage is true.
                if (disapleAllChat) {
                    BigLiveToast.showToast("你被老师禁言了");
                    swInputState(false, "老师已禁言");
                } else {
                    if (teamopenBarrage) {
                        BigLiveToast.showToast("老师解除了你的禁言");
                    }
                    if (ircState.openchat()) {
                        swInputState(true, "请输入内容");

                    } else {
                        swInputState(false, "老师关闭聊天");
                    }
                }
            }
        });
    }

    /**
     * 切换输入状态
     *
     * @param enable
     * @param hintTitle 显示信息
     */
    private void swInputState(boolean enable, String hintTitle) {
        // Switches the hint text and enables or disables both the hint line and the hot-word
        // button, the two ways to open input; the send button is left to updateInputwrodsNum.
        mLogtf.d("LiveMsgPager:swInputState:" + enable + ":" + hintTitle);
        tvInputMsg.setText(hintTitle);
        tvInputMsg.setEnabled(enable);
        tvHotword.setEnabled(enable);
    }

    @Override
    public void onopenchat(final boolean openchat, final String mode, final boolean fromNotice) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                //判断优先级
                /** 自己被禁言了 */
                if (ircState.isDisable()) {
                    swInputState(false, "老师已禁言");
                } else {
                    if (openchat) {
                        swInputState(true, "请输入内容");

                    } else {
                        swInputState(false, "老师关闭聊天");
                    }
                    // Only notice-driven changes add a tip: "in-class" mode uses the main-teacher
                    // wording and any other mode the tutor wording.
                    if (fromNotice) {
                        String faceContent;
                        if ("in-class".equals(mode)) {
                            if (openchat) {
                                faceContent = "主讲老师开启了发言功能，你可以发言了";
                            } else {
                                faceContent = "主讲老师关闭了发言功能，请认真听课";
                            }
                            addMessage(SYSTEM_TIP, 3, faceContent, "");
                        } else {
                            if (openchat) {
                                faceContent = "辅导老师开启了发言功能，你可以发言了";
                            } else {
                                faceContent = "辅导老师关闭了发言功能，请认真听课";
                            }
                            addMessage(SYSTEM_TIP, 3, faceContent, "");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onKick(String roomId, String sendNick, String userNick, String modeSwitch, String sendId, String userId) {
    }

    @Override
    public void onModeChange(String mode) {
    }

    @Override
    public void onOpenVoiceNotic(boolean openVoice, String type) {
    }

    @Override
    public void onOpenVoicebarrage(boolean openbarrage, boolean fromNotice) {
    }

    @Override
    public void onOpenbarrage(boolean openbarrage, boolean fromNotice) {
    }

    @Override
    public void onTeacherModeChange(String teacherId, String teacherName, boolean start, boolean fromid, boolean exItTrue) {
    }

    @Override
    public void addMessage(final String name, final int type, final String content, final String headUrl) {
        // Shorthand with no right label.
        addMessage(name, type, content, headUrl, null);
    }

    public void addMessage(final String name, final int type, final String content, final String headUrl, final String rightLabel) {
        // Created on the caller's thread so that, if the adapter is still missing, the log carries
        // the stack of whoever added the message.
        Exception exception = new Exception();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                // Emoji and HTML conversion runs on the pool thread; only the finished text is
                // handed to the view's thread.
                final SpannableStringBuilder spannableStringBuilder = LiveMessageEmojiParser.convertToHtml(RegexUtils.chatSendContentDeal(content), mContext, messageSize);
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Caps the list at 30: once it holds 30 entries the oldest is removed
                        // before the new one is added.
                        if (liveMessageEntities.size() > 29) {
                            liveMessageEntities.remove(0);
                        }
                        LiveMessageEntity liveMessageEntity = new LiveMessageEntity(name, type, spannableStringBuilder, headUrl);
                        liveMessageEntity.setEvenNum(rightLabel);
                        liveMessageEntities.add(liveMessageEntity);
                        // The same entity object is added to both lists, each with its own cap of
                        // 30.
                        if (otherLiveMessageEntities != null) {
                            if (otherLiveMessageEntities.size() > 29) {
                                otherLiveMessageEntities.remove(0);
                            }
                            otherLiveMessageEntities.add(liveMessageEntity);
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
                            // Scrolls to the newest entry unless the user is touching the list.
                            lvMessage.setSelection(lvMessage.getCount() - 1);
                        }
                    }
                });
            }
        });
    }


    @Override
    public CommonAdapter<LiveMessageEntity> getMessageAdapter() {
        // Null until initData has run.
        return messageAdapter;
    }

    @Override
    public void setOtherMessageAdapter(CommonAdapter<LiveMessageEntity> messageAdapter) {
        this.otherMessageAdapter = messageAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the hot-word popup if it was ever created, so it does not stay attached to a
        // destroyed window.
        if (mCommonWordWindow != null) {
            mCommonWordWindow.dismiss();
        }
    }

    /**
     * Returns null when no achievement provider or state is available, otherwise the string form
     * of the state's right label.
     */
    private String getRightLabel() {
        String rightLabel = null;
        IAchievementAction actionAction = ProxUtil.getProvide(mContext, IAchievementAction.class);
        if (actionAction != null) {
            AchievementEntity achieveState = actionAction.getAchieveState();
            if (achieveState != null) {
                rightLabel = achieveState.getRightLabel() + "";
            }
        }
        return rightLabel;
    }
}

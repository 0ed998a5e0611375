/*
 * Runs the chat area of a portrait live room. It renders incoming chat, system and notice messages
 * into a reversed RecyclerView whose position 0 sits at the bottom, and it sends the user's text
 * or hot words through ircState with a five-second gap between sends. Server callbacks turn events
 * into rows through addMessage, or through an inline copy of its steps in onSystemNotice. These
 * render emoji on the pool, then trim, append and resize the list on the main handler. The flags
 * isInBottom and mNewMsgCount are shared by the touch, scroll, data-observer and append code to
 * choose between auto-scrolling and showing a new-message banner.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager;
import cn.dreamtobe.kpswitch.util.KeyboardUtilR;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.business.AppBll;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.string.RegexUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.entity.ForumInteractionEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.VerticalHotWordAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.VerticalHotWordHolder;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter.VerticalLiveMsgAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.RotationTextView;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveMessageEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageEmojiParser;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.ScrollSpeedLinearLayoutManger;
import com.evrirex.parentsmeeting.modules.livevideo.widget.VerticalLiveMsgRecycelView;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 竖屏直播聊天
 */
public class VerticalLiveMsgPager extends BaseLiveMessagePager {

    /**
     * Horizontal hot-word strip, shown and hidden together with the input row by onKeyBoardShow.
     */
    private RecyclerView rvHost;
    /**
     * Chat list laid out reversed, so adapter position 0 is the bottom, newest row; its height
     * wraps content until it reaches mOneThirdScreenHeight.
     */
    private VerticalLiveMsgRecycelView rvMessage;
    /**
     * Pixel size passed to LiveMessageEmojiParser for every rendered message and inserted hot
     * word; set once in initMsgRcyclView.
     */
    private int messageSize = 0;
    private ImageView ivExpressionCancle;
    private RotationTextView mRotationTextView;
    /**
     * Emoji panel container; its visibility decides whether a keyboard hide also collapses the
     * input row.
     */
    private KPSwitchFSPanelLinearLayout switchFSPanelLinearLayout;
    private RelativeLayout rlMessageContent;
    private Button btMessageExpress;
    /**
     * 发言
     */
    private TextView tvSend;
    private TextView tvNewMsg;
    /**
     * Spacer shown in place of the input row; its height is animated by startPropertyAnim when the
     * H5 page reports inserted content.
     */
    private View vGap;
    private LinearLayout llMessageInput;

    /**
     * Created with reverseLayout true; the append code may later switch it to stack from end.
     */
    private ScrollSpeedLinearLayoutManger layoutManager;
    VerticalLiveMsgAdapter mMsgAdapter;
    /**
     * Only one gap animation runs at a time; starting a new one or onDestroy cancels the previous.
     */
    private ValueAnimator moveAnim;
    /**
     * Backing list of the chat adapter, oldest first; rows are appended at the end, the oldest are
     * removed from index 0, and it is only changed on the main handler.
     */
    private ArrayList<LiveMessageEntity> mLiveMsgList = new ArrayList<>();
    /**
     * Time of the last successful send in milliseconds; its starting value of 0 lets the first
     * send pass the five-second check.
     */
    private long lastSendMsg;
    /**
     * Tag passed to the base startCountDown after a send from the input box.
     */
    private String COUNT_TAG_MSG = "msg";
    /**
     * 是否延长底部的空白区域
     */
    private boolean isShowGap;
    /**
     * 间隔的高度
     */
    private int mGapHeight;
    /**
     * 消息列表的最大高度（屏幕高度的0.2倍）
     */
    private int mOneThirdScreenHeight;
    /**
     * Outside listener told of every keyboard show or hide after this pager has updated its own
     * layout.
     */
    private KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener;
    /**
     * Cache for getChatName; an empty value means the name is not resolved yet.
     */
    private String chatNameStr = "";
    /**
     * Trim threshold: while the list sits at the bottom, rows are removed before each append until
     * at most 200 remain, so it holds up to 201 after the append.
     */
    private final int MAX_DATA_COUNT = 200;
    /**
     * 新消息条数量
     */
    private int mNewMsgCount;
    /**
     * true: 居底部  false: 消息不在列表底部
     */
    private boolean isInBottom = true;

    /**
     * Labels shown by the hot-word strip, index-aligned with mHotwordSend; the two arrays differ
     * only in their last entry, so that chip sends a different token than it displays.
     */
    private String[] mHotwordCmd = {"[e]em_1[e]", "1", "666", "2", "[e]em_16[e]", "[e]em_20[e]"};
    /**
     * Token actually sent or inserted for the tapped index; it must stay as long as mHotwordCmd so
     * every displayed chip has an entry.
     */
    private String[] mHotwordSend = {"[e]em_1[e]", "1", "666", "2", "[e]em_16[e]", "[e]em_get[e]"};
    /**
     * Chooses the welcome line on the first onConnect and the reconnect line on later ones.
     */
    private boolean isFirstConnect = true;


    /**
     * Replaces four entries of the static emoji map with portrait drawables before any message is
     * rendered; onDestroy writes the other drawables back, so while this pager lives the swap
     * affects every user of that map. initData builds the adapter that initListener then observes,
     * and initCommonWord fills the hot-word strip.
     */
    public VerticalLiveMsgPager(Context context, KeyboardUtil.OnKeyboardShowingListener keyboardShowing) {
        super(context);
        this.keyboardShowingListener = keyboardShowing;
        LiveMessageEmojiParser.map.put("[e]em_18[e]", R.drawable.vertical_emoji_heart);
        LiveMessageEmojiParser.map.put("[e]em_19[e]", R.drawable.vertical_emoji_sml);
        LiveMessageEmojiParser.map.put("[e]em_20[e]", R.drawable.vertical_emoji_get);
        LiveMessageEmojiParser.map.put("[e]em_get[e]", R.drawable.vertical_emoji_hff_list);
        initData();
        initListener();
        initCommonWord();
    }

    @Override
    public void initData() {
        super.initData();
        // Reads views assigned in initView, so those must exist before this runs; this is the base
        // height vGap returns to when an H5 insert ends.
        mGapHeight = (int) mContext.getResources().getDimension(R.dimen.vertical_msg_gap);
        //消息列表的最大高度：屏幕高度的0.2倍
        Point point = new Point();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getSize(point);
        // Example: a display 1920 pixels tall gives a cap of 384.
        mOneThirdScreenHeight = (int) ((double) point.y * 0.2);
        showExpressionView(true);
        // Creates mMsgAdapter, which initListener registers a data observer on, so this call has
        // to come first.
        initMsgRcyclView();
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.live_business_vertical_msglayout, null);
        llMessageInput = (LinearLayout) mView.findViewById(R.id.ll_livebusiness_msg_input);
        rvMessage = (VerticalLiveMsgRecycelView) mView.findViewById(R.id.rv_livebusiness_vertical_msg);
        mRotationTextView = (RotationTextView) mView.findViewById(R.id.rv_livebusiness_vertical_msg_rotation);
        // The third argument reverses the layout: position 0 is drawn at the bottom, which is why
        // every at-bottom check below tests position 0.
        layoutManager = new ScrollSpeedLinearLayoutManger(mContext, LinearLayoutManager.VERTICAL, true);
        rvMessage.setLayoutManager(layoutManager);
        switchFSPanelLinearLayout = (KPSwitchFSPanelLinearLayout) mView.findViewById(R.id.rl_livebusiness_message_panelroot);
        ivExpressionCancle = (ImageView) mView.findViewById(R.id.iv_livevideo_message_expression_cancle);

        rlMessageContent = (RelativeLayout) mView.findViewById(R.id.rl_livebusiness_message_content2);
        etMessageContent = (EditText) mView.findViewById(R.id.et_livebusiness_message_content);
        btMessageExpress = (Button) mView.findViewById(R.id.bt_livebusiness_message_express);
        rvHost = (RecyclerView) mView.findViewById(R.id.rv_livebusiness_hot_message);
        tvNewMsg = (TextView) mView.findViewById(R.id.tv_livebusiness_vertical_new_msg);
        tvSend = (TextView) mView.findViewById(R.id.tv_livebusiness_message_send);
        vGap = mView.findViewById(R.id.v_ivebusiness_vertical_gap);
        return mView;
    }

    /**
     * 添加消息列表的监听事件
     */
    @Override
    public void initListener() {
        super.initListener();
        // The touch handler only updates flags; returning false leaves the actual scrolling to the
        // RecyclerView.
        rvMessage.setOnTouchListener(new View.OnTouchListener() {
            float startY = 0;
            float endY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Any touch assumes the user is leaving the bottom, so messages arriving
                    // meanwhile show the banner instead of scrolling.
                    isInBottom = false;
                    startY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    endY = event.getY();
                    // A drag ending no lower than it started, with position 0 fully visible,
                    // counts as back at the bottom and clears the new-message count.
                    if (startY - endY >= 0) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvMessage.getLayoutManager();
                        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            isInBottom = true;
                            mNewMsgCount = 0;
                        }
                    }
                }
                return false;
            }
        });

        // When scrolling stops, the flags are recomputed from whether position 0 is fully visible;
        // reaching it clears the count and hides the banner.
        rvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                            isInBottom = false;
                        } else {
                            isInBottom = true;
                            mNewMsgCount = 0;
                            tvNewMsg.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        rvMessage.setHasFixedSize(true);
        /**
         * 设置监听当有新消息的时候实现自动滑动到底部
         */
        mMsgAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                if (isInBottom) {
                    tvNewMsg.setVisibility(View.GONE);
                    mNewMsgCount = 0;
                    rvMessage.scrollToPosition(0);
                } else {
                    tvNewMsg.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping the banner jumps to the newest row and resets the same flags the scroll listener
        // sets on reaching the bottom.
        tvNewMsg.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                rvMessage.scrollToPosition(0);
                isInBottom = true;
                mNewMsgCount = 0;
                tvNewMsg.setVisibility(View.GONE);
            }
        });

        // Checks run in order: blank text, class ban on Chinese, chat opened by the teacher, the
        // five-second gap, then the server send; each failing step shows a message and stops.
        tvSend.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                logger.i("onClick:time=" + (System.currentTimeMillis() - lastSendMsg));
                String sendString = etMessageContent.getText()
                        .toString();
                if (!StringUtils.isSpace(sendString)) {
                    // getInfo may be null while the room is loading; the ban check is then
                    // skipped.
                    if (getInfo != null && getInfo.getBlockChinese()) {
                        //班级禁止中文发言
                        if (isChinese(sendString)) {
                            addMessage(SYSTEM_TIP, 3, "你的班级已禁止中文发言！", "");
                            InputMethodManager imm = (InputMethodManager) mContext
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Hides the keyboard and swaps the input row for the gap, so the
                            // system tip is visible.
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            //收起输入布局
                            onKeyBoardShow(false);
                            return;
                        }
                    }
                    if (ircState.openchat()) {
                        // Strictly more than 5000 ms must have passed since the last successful
                        // send.
                        if (System.currentTimeMillis() - lastSendMsg > 5000) {
                            sendString = replaceBlank(sendString);
                            // Leading and trailing spaces and any tab, CR or LF are removed before
                            // sending; a false return counts as a failed send.
                            if (ircState.sendMessage(sendString, getChatName())) {
                                // Forcing the bottom state makes the data observer scroll to the
                                // echoed message.
                                isInBottom = true;
                                startCountDown(COUNT_TAG_MSG, 5);
                                etMessageContent.setText("");
                                // Echoes the sent text locally as type 0, which addMessage also
                                // posts on EventBus.
                                addMessage("我", 0, sendString, "");
                                lastSendMsg = System.currentTimeMillis();
                                //收起面板和键盘
                                KPSwitchConflictUtil.hidePanelAndKeyboard(switchFSPanelLinearLayout);
                                // Closes the emoji panel and keyboard, then swaps the input row
                                // for the gap.
                                onKeyBoardShow(false);
                            } else {
                                // A null getInfo is reported as the room still initialising;
                                // otherwise the failure is reported as being muted.
                                if (getInfo == null) {
                                    BigLiveToast.showBlackToast("直播间初始化中 请稍后!");
                                } else {
                                    BigLiveToast.showBlackToast("你已被禁言!");
                                }
                            }
                        } else {
                            // Remaining whole seconds, truncated: 3400 ms after a send gives
                            // 1600/1000 = 1; 4600 ms gives 0, which is shown as 1.
                            long time = (5000 - System.currentTimeMillis() + lastSendMsg) / 1000;
                            BigLiveToast.showBlackToast((time <= 0 ? 1 : time) + "秒后才能再次发言，要认真听课哦!");
                        }
                    } else {
                        BigLiveToast.showBlackToast("老师未开启聊天");
                    }
                } else {
                    // Blank or whitespace-only text gets a system tip instead of being sent.
                    addMessage(SYSTEM_TIP, 3, "请输入有效信息！", "");
                }
            }
        });
        //监听键盘的变化
        // both measure the activity's content, which holds the room once this chat is in the window
        mView.post(new Runnable() {
            @Override
            public void run() {
                // The input row collapses only when the keyboard hides while the emoji panel is
                // also gone; a hide caused by switching to the panel keeps the input row open.
                KeyboardUtilR.attach((Activity) mContext, switchFSPanelLinearLayout, new KeyboardUtil.OnKeyboardShowingListener() {
                    @Override
                    public void onKeyboardShowing(boolean isShowing) {
                        if (!isShowing && switchFSPanelLinearLayout.getVisibility() == View.GONE) {
                            onKeyBoardShow(false);
                        } else {
                            onKeyBoardShow(true);
                        }
                        // Stores the state in the base field before forwarding it, so the outer
                        // listener and this class see the same value.
                        VerticalLiveMsgPager.this.keyboardShowing = isShowing;
                        VerticalLiveMsgPager.this.keyboardShowingListener.onKeyboardShowing(keyboardShowing);
                        // A visible keyboard resets the switch button to the emoji icon.
                        if (VerticalLiveMsgPager.this.keyboardShowing) {
                            btMessageExpress.setBackgroundResource(R.drawable.live_business_chat_expresion_nor);
                        }
                    }
                });
                // Ties the button to toggling between emoji panel and keyboard; the text field
                // loses focus while the panel shows and regains it when typing resumes.
                KPSwitchConflictUtil.attach(switchFSPanelLinearLayout, btMessageExpress, etMessageContent, new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean switchToPanel) {
                        if (switchToPanel) {
                            //表情面板
                            btMessageExpress.setBackgroundResource(R.drawable.live_business_chat_keyboard);
                            etMessageContent.clearFocus();
                        } else {
                            btMessageExpress.setBackgroundResource(R.drawable.live_business_chat_expresion_nor);

                            etMessageContent.requestFocus();
                        }
                    }
                });
            }
        });
        ivExpressionCancle.setOnClickListener(new View.OnClickListener() {//点击退格键
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Simulates one delete key press, so one character or emoji span before the cursor
                // is removed as the keyboard would remove it.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL);
                etMessageContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        etMessageContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send stays disabled and dimmed while the field is empty; any character, even a
                // space, enables it, and the click handler then rejects blank text.
                if (s.length() > 0) {
                    tvSend.setEnabled(true);
                    tvSend.setBackgroundResource(R.drawable.shape_corners_14_ffeb002a);
                    tvSend.setTextColor(mContext.getColor(R.color.COLOR_FFFFFF));
                } else {
                    tvSend.setEnabled(false);
                    tvSend.setBackgroundResource(R.drawable.shape_corners_14_17eb002a);
                    tvSend.setTextColor(mContext.getColor(R.color.COLOR_66EB002A));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onNewH5Event(int type, JSONObject jsonObject) {
        // Type 2 opens the input row and keyboard, type 1 resizes the bottom gap to leave room for
        // content the page inserts, and other types are ignored.
        if (type == 2) {//聊天输入
            onKeyBoardShow(true);
            KPSwitchConflictUtil.showKeyboard(switchFSPanelLinearLayout, etMessageContent);
        } else if (type == 1) {//交互
            if (jsonObject != null) {
                try {
                    float scale = ScreenUtils.getScreenDensity();
                    // insertHeight is required, and a missing key throws and is caught below;
                    // duration is in seconds and defaults to 0.2.
                    int insertHeightInt = jsonObject.getInt("insertHeight");
                    double duration = jsonObject.optDouble("duration", 0.2);
                    int times = (int) (duration * 1000.0);
                    // Example: insertHeight 100 at density 3 gives 300 px, so the gap animates to
                    // 300 + mGapHeight + 8 dp over 200 ms.
                    int px = (int) (insertHeightInt * scale);
                    if (px > 0) {
                        isShowGap = true;
                        startPropertyAnim(px + mGapHeight + SizeUtils.Dp2Px(mContext, 8), times);
                    } else {
                        isShowGap = false;
                        // A zero or negative height shrinks the gap back to its base height.
                        startPropertyAnim(mGapHeight, times);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void startPropertyAnim(int mCurrentHeight, int times) {
        if (moveAnim != null) {
            moveAnim.cancel();
        }
        // Starts from the gap's current layout height, so an interrupted animation continues from
        // where it stopped instead of jumping.
        moveAnim = ValueAnimator.ofInt(vGap.getLayoutParams().height, mCurrentHeight);
        vGap.setPivotX(0);
        vGap.setPivotY(0);
        moveAnim.setDuration(times);
        moveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentHeight = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = vGap.getLayoutParams();
                layoutParams.height = currentHeight;
                LayoutParamsUtil.setViewLayoutParams(vGap, layoutParams);
            }
        });
        moveAnim.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the livevideo drawables for the four shared emoji keys the constructor
        // replaced, then stops any gap animation.
        LiveMessageEmojiParser.map.put("[e]em_18[e]", com.evrirex.parentsmeeting.modules.livevideo.R.drawable.emoji_heart);
        LiveMessageEmojiParser.map.put("[e]em_19[e]", com.evrirex.parentsmeeting.modules.livevideo.R.drawable.emoji_sml);
        LiveMessageEmojiParser.map.put("[e]em_20[e]", com.evrirex.parentsmeeting.modules.livevideo.R.drawable.emoji_get);
        LiveMessageEmojiParser.map.put("[e]em_get[e]", com.evrirex.parentsmeeting.modules.livevideo.R.drawable.emoji_hff_list);
        if (moveAnim != null) {
            moveAnim.cancel();
        }
    }

    /**
     * 初始化消息列表
     */
    private void initMsgRcyclView() {
        // Message size is the larger of one thirteenth of a width scaled by 320/1280 and 14 dp.
        // Example: width 1080 gives 270/13 = 20 and density 3 gives 42, so messageSize is 42.
        int chatwithClassMsgSize = (int) (320.0f * ScreenUtils.getScreenWidth() / 1280.0f);
        int dp11 = chatwithClassMsgSize / 13;
        int dp9 = (int) (ScreenUtils.getScreenDensity() * 14);
        messageSize = Math.max(dp9, dp11);
        mMsgAdapter = new VerticalLiveMsgAdapter(mLiveMsgList);
        rvMessage.setAdapter(mMsgAdapter);
        RelativeLayout.LayoutParams layoutParamsMsgRecycleView = (RelativeLayout.LayoutParams) rvMessage.getLayoutParams();
        // Starts at wrap-content; the append code caps the height once the list grows.
        layoutParamsMsgRecycleView.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rvMessage.setLayoutParams(layoutParamsMsgRecycleView);
        //设置间距
        rvMessage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                // Each adapter position below the list size gets a 4 dp top margin.
                outRect.set(0, itemPosition < mLiveMsgList.size() ? SizeUtils.Dp2Px(mContext, 4) : 0, 0, 0);
            }
        });
    }

    private void initCommonWord() {
        rvHost.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Tapping a chip sends the mHotwordSend entry at the tapped index, not the displayed
        // label.
        rvHost.setAdapter(new VerticalHotWordAdapter(mHotwordCmd, new VerticalHotWordHolder.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sendHotWord(mHotwordSend[position]);
            }
        }));
        rvHost.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                parent.getChildAdapterPosition(view);
                // Every chip gets 12 dp on the left and 8 dp on top.
                outRect.set(SizeUtils.Dp2Px(mContext, 12),
                        SizeUtils.Dp2Px(mContext, 8), 0, 0);
            }
        });
    }

    private void sendHotWord(String cmd) {
        int textLength = etMessageContent.getText().length();
        // With text already typed, the hot word is rendered and inserted at the cursor, but only
        // if the total stays within 40 characters; a longer result does nothing.
        if (textLength > 0 && cmd.length() + textLength <= 40) {
            SpannableStringBuilder htmlContentWithColor = LiveMessageEmojiParser.convertToHtml(RegexUtils.chatSendContentDeal(cmd), mContext, messageSize);
            etMessageContent.getEditableText().insert(etMessageContent.getSelectionStart(),
                    htmlContentWithColor);
        } else if (textLength == 0) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etMessageContent.getWindowToken(), 0);
            //收起输入布局
            onKeyBoardShow(false);
            if (ircState.openchat()) {
                if (System.currentTimeMillis() - lastSendMsg > 5000) {
                    // A false return here is always reported as being muted.
                    if (ircState.sendMessage(cmd, getChatName())) {
                        etMessageContent.setText("");
                        addMessage("我", 0, cmd, "");
                        lastSendMsg = System.currentTimeMillis();
                    } else {
                        BigLiveToast.showBlackToast("你已被禁言!");
                    }
                } else {
                    // Same truncated remaining-seconds count as the send button, with a minimum of
                    // 1.
                    long time = (5000 - System.currentTimeMillis() + lastSendMsg) / 1000;
                    BigLiveToast.showBlackToast((time <= 0 ? 1 : time) + "秒后才能再次发言");
                }
            } else {
                BigLiveToast.showBlackToast("老师未开启聊天");
            }
        }
    }

    /**
     * 聊天时显示的名称
     */
    private String getChatName() {
        // Resolves once and caches: the first non-empty value among real name, English name and
        // nick name, else the room's getInfo name. Example: no real name but an English name gives
        // the English name on this and every later call. If every source is empty the lookup
        // repeats on the next call, and the last branch needs getInfo to be set.
        if (TextUtils.isEmpty(chatNameStr)) {
            if (!StringUtils.isEmpty(LiveAppUserInfo.getInstance().getRealName())) {
                chatNameStr = LiveAppUserInfo.getInstance().getRealName();
            } else if (!StringUtils.isEmpty(LiveAppUserInfo.getInstance().getEnglishName())) {
                chatNameStr = LiveAppUserInfo.getInstance().getEnglishName();
            } else if (!StringUtils.isEmpty(LiveAppUserInfo.getInstance().getNickName())) {
                chatNameStr = LiveAppUserInfo.getInstance().getNickName();
            } else {
                chatNameStr = getInfo.getUname();
            }
        }
        return (chatNameStr);
    }

    /**
     * @param isShow true: 显示输入布局  false: 显示底部间隔布局
     */
    private void onKeyBoardShow(boolean isShow) {
        // true shows the input row and hot-word strip and hides the gap; false does the reverse.
        if (isShow) {
            llMessageInput.setVisibility(View.VISIBLE);
            rvHost.setVisibility(View.VISIBLE);
            vGap.setVisibility(View.GONE);
        } else {
            llMessageInput.setVisibility(View.GONE);
            rvHost.setVisibility(View.GONE);
            vGap.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加聊天记录
     * 列表位于底部时，如果消息数大于200条，移除前面超出的部分
     */
    @Override
    public void addMessage(final String sender, final int type, final String text, final String headUrl) {
        // Type 0 text is also posted on EventBus with code 2; in this class type 0 is used only
        // for the user's own sent text.
        if (type == 0) {
            EventBus.getDefault().post(new ForumInteractionEvent<>(2,
                    text));
        }
        // Emoji and markup conversion runs on the pool; the list and views are only touched inside
        // the main-handler post.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final SpannableStringBuilder htmlContentWithColor = LiveMessageEmojiParser.convertToHtml(RegexUtils.chatSendContentDeal(replaceBlank(text)), mContext, messageSize);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LiveMessageEntity messageEntity = new LiveMessageEntity(sender, type, htmlContentWithColor, headUrl);
                        // Also added to the base liveMessageEntities list, which is separate from
                        // the adapter's mLiveMsgList.
                        liveMessageEntities.add(messageEntity);
                        //数量超过200 移除头部
                        while (isInBottom && mLiveMsgList.size() > MAX_DATA_COUNT) {
                            mLiveMsgList.remove(0);
                            mMsgAdapter.notifyItemRemoved(mLiveMsgList.size());
                        }
                        // Counts messages that arrive while scrolled up; the banner text is set
                        // here and shown by the data observer.
                        if (!isInBottom) {
                            mNewMsgCount++;
                            tvNewMsg.setText(mNewMsgCount + "条新消息");
                        }
                        //添加到末尾
                        mLiveMsgList.add(messageEntity);
                        if (mMsgAdapter != null) {
                            //限制消息列表的最大高度
                            RelativeLayout.LayoutParams layoutParamsMessgae = (RelativeLayout.LayoutParams) rvMessage.getLayoutParams();
                            // Once the measured height reaches 20% of the screen, it is pinned
                            // there; below that it keeps wrapping, so the list grows with its
                            // messages up to the cap.
                            if (mOneThirdScreenHeight <= rvMessage.getHeight()) {
                                layoutParamsMessgae.height = mOneThirdScreenHeight;
                            } else {
                                layoutParamsMessgae.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                            rvMessage.setLayoutParams(layoutParamsMessgae);
                            mMsgAdapter.notifyItemInserted(0);
                        }
                        int childCount = layoutManager.getChildCount();
                        // Switched on once, when more than three rows are laid out and fewer rows
                        // are laid out than the list holds; nothing here switches it back.
                        if (!layoutManager.getStackFromEnd()) {
                            if (childCount > 3 && childCount < mLiveMsgList.size()) {
                                layoutManager.setStackFromEnd(true);
                            }
                        }

                    }
                });

            }
        });

    }

    @Override
    public void onConnect() {
        // The first connection greets the user by name, using getChatName when logged in and the
        // room's name otherwise; later connections report that the chat server reconnected.
        if (isFirstConnect) {
            String name = AppBll.getAppBillInstance().isAlreadyLogin() ? getChatName() : getInfo.getUname();
            String str = "欢迎" + name + "来到直播间";
            isFirstConnect = false;
            addMessage(SYSTEM_TIP, 3, str, "");
        } else {
            addMessage(SYSTEM_TIP, 3, "聊天服务器连接成功", "");
        }
    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onRegister() {
        isRegister = true;
    }

    @Override
    public void onDisconnect() {
        // Clears the registration flag set by onRegister and posts a disconnect tip.
        isRegister = false;
        addMessage(SYSTEM_TIP, 3, "聊天服务器断开连接", "");
    }

    @Override
    public void onMessage(String sender, String login, String hostname, String sourceLogin, String target, String message) {
    }

    @Override
    public void onPrivateMessage(boolean isSelf, final String sender, final String login, final String hostname, final String target, final String message) {
        // isCloseChat in this class returns false, so messages always go on to the main handler.
        if (isCloseChat()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Payloads are JSON: type 130 adds a chat row from name and msg, type 110
                    // passes ftype and name to addDanmaKuFlowers, and other types are dropped.
                    // Invalid JSON, or JSON missing one of these keys, is shown raw as coming from
                    // the sender.
                    JSONObject obj = new JSONObject(message);
                    int type = obj.getInt("type");
                    if (type == 130) {
                        String name = obj.getString("name");
                        String msg = obj.getString("msg");
                        addMessage(name, 2, msg, "");
                    } else if (type == 110) {
                        int ftype = obj.getInt("ftype");
                        String name = obj.getString("name");
                        addDanmaKuFlowers(ftype, name);
                    }
                } catch (JSONException e) {
                    addMessage(sender, 2, message, "");
                }
            }
        });
    }

    @Override
    public void onJoin(String arg0, String arg1, String arg2, String arg3) {
    }

    @Override
    public void closeChat(boolean isClose) {
    }

    @Override
    public void onFDOpenbarrage(boolean open, boolean isOldAct) {
    }

    @Override
    public void onKick(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
    }

    @Override
    public void onDisable(final boolean disable, final boolean fromNotice) {
        // A toast is always shown; a chat line is added only when fromNotice is true.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String str;
                if (disable) {
                    BigLiveToast.showBlackToast("你被老师禁言了");
                    str = "你被老师禁言了";
                    if (fromNotice) {
                        addMessage(SYSTEM_TIP, 3, str, "");
                    }

                } else {
                    BigLiveToast.showBlackToast("老师解除了你的禁言");
                    str = "老师解除了你的禁言";
                    if (fromNotice) {
                        addMessage(SYSTEM_TIP, 3, str, "");
                    }

                }
            }
        });

    }

    @Override
    public void onopenchat(boolean open, String sender, boolean isOldAct) {
        // Ignored while the user is muted or when isOldAct is false.
        if (ircState.isDisable() || !isOldAct) {
            return;
        }

        String str = "";
        if (open) {
            str = "主讲老师开启了发言功能，你可以发言了";
        } else {
            str = "主讲老师关闭了发言功能，请认真听课";
        }
        addMessage(SYSTEM_TIP, 3, str, "");
    }

    @Override
    public void onOpenbarrage(boolean arg0, boolean arg1) {
    }

    @Override
    public void onOpenVoiceNotic(boolean arg0, String arg1) {
    }

    @Override
    public void onOpenVoicebarrage(boolean arg0, boolean arg1) {
    }

    @Override
    public void onQuit(String arg0, String arg1, String arg2, String arg3) {
    }

    @Override
    public void onUserList(String target, User[] users) {
    }

    @Override
    public void onTeacherModeChange(String sender, String mode, boolean calling, boolean disable, boolean isOldAct) {

    }

    /**
     * 系统通知
     *
     * @param ircMessage
     */
    @Override
    public void onSystemNotice(final JSONObject ircMessage) {
        // Parsing runs on the main handler after a hop through the pool; any missing key or other
        // exception is caught and the notice is dropped.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int msgType = ircMessage.getInt("msgType");
                            int num;
                            JSONObject msgContentJson = ircMessage.getJSONObject("msgContent");
                            String from = msgContentJson.getString("from");
                            num = msgContentJson.getInt("num");
                            // Example: from "A" with num 3 gives "A等3人"; a num of 0 or 1 keeps
                            // just the name.
                            final String sender = from + (num <= 1 ? "" : ("等" + num + "人"));
                            String msg = sender + " " + msgContentJson.getString("content");
                            String icon = msgContentJson.getString("icon");
                            String fromPsid = msgContentJson.getString("fromPsid");
                            //类型3、4不显示
                            if (msgType != 3 && msgType != 4) {
                                if (msgType == 5) {/*喇叭通知用户等级*/
                                    //不显示自己的等级
                                    if (!TextUtils.isEmpty(fromPsid) && (getInfo.getIrcNick().equals(fromPsid))) {
                                        return;
                                    }
                                }
                                SpannableStringBuilder htmlContentWithColor = LiveMessageEmojiParser.convertToHtml(RegexUtils.chatSendContentDeal(msg), mContext, messageSize);
                                // Uses row type 8 with the notice icon as the head image, then
                                // runs the same trim, count, append and height steps as
                                // addMessage.
                                LiveMessageEntity messageEntity = new LiveMessageEntity(sender, 8, htmlContentWithColor, icon);
                                liveMessageEntities.add(messageEntity);
                                //数量超过200 移除头部
                                while (isInBottom && mLiveMsgList.size() > MAX_DATA_COUNT) {
                                    mLiveMsgList.remove(0);
                                    mMsgAdapter.notifyItemRemoved(mLiveMsgList.size());
                                }
                                if (!isInBottom) {
                                    mNewMsgCount++;
                                    tvNewMsg.setText(mNewMsgCount + "条新消息");
                                }
                                //添加到末尾
                                mLiveMsgList.add(messageEntity);
                                if (mMsgAdapter != null) {
                                    //限制消息列表的最大高度
                                    RelativeLayout.LayoutParams layoutParamsMessgae = (RelativeLayout.LayoutParams) rvMessage.getLayoutParams();
                                    if (mOneThirdScreenHeight <= rvMessage.getHeight()) {
                                        layoutParamsMessgae.height = mOneThirdScreenHeight;
                                    } else {
                                        layoutParamsMessgae.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    }
                                    rvMessage.setLayoutParams(layoutParamsMessgae);
                                    mMsgAdapter.notifyItemInserted(0);
                                }
                                int childCount = layoutManager.getChildCount();
                                if (!layoutManager.getStackFromEnd()) {
                                    if (childCount > 3 && childCount < mLiveMsgList.size()) {
                                        layoutManager.setStackFromEnd(true);
                                    }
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

    private String replaceBlank(String str) {
        // Example: "  hi\n there " becomes "hi there": the first loop drops one space and trims
        // both ends, the second loop finds nothing, then the regex removes the line feed. Null or
        // empty input gives an empty string.
        String dest = "";
        if (str != null && !str.isEmpty()) {
            while (str.startsWith(" ")) {
                str = str.substring(1).trim();
            }
            while (str.endsWith(" ")) {
                str = str.substring(0, str.length() - 1).trim();
            }
            // Tab, CR and LF are removed wherever they occur; inner spaces are kept.
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    @Override
    public CommonAdapter<LiveMessageEntity> getMessageAdapter() {
        // This pager keeps its own VerticalLiveMsgAdapter, so the base accessor returns null.
        return null;
    }

    @Override
    public void setOtherMessageAdapter(CommonAdapter<LiveMessageEntity> adapter) {

    }

    @Override
    public boolean isCloseChat() {
        // Never reports the chat as closed, so onPrivateMessage handles every message.
        return false;
    }
}

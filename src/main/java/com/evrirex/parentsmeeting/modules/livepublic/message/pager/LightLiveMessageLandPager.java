/*
 * Runs a landscape chat overlay for a live lesson: a list of recent messages, an input bar with an
 * emoji panel, and a pop-up of preset phrases. Chat callbacks and the local user all feed
 * addMessage, which parses emoji on a pool thread and then, on the UI thread, adds each new entity
 * to every list this pager keeps. justShowTeacher chooses whether the full list or a list without
 * type 2 entries is attached to the view. The constructor copies the history and posts
 * initListener and initData to the main handler, so they run on a later turn of the UI loop.
 * Sending from the input box or the phrase pop-up shares one 5-second throttle and needs
 * ircState.openchat() to be true.
 */
package com.evrirex.parentsmeeting.modules.livepublic.message.pager;
import cn.dreamtobe.kpswitch.util.KeyboardUtilR;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livepublic.R;
import com.evrirex.parentsmeeting.modules.livepublic.activity.item.HalfBodyLiveArtsCommonWordItem;
import com.evrirex.parentsmeeting.modules.livepublic.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livepublic.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveMessageEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageEmojiParser;
import com.evrirex.parentsmeeting.modules.livepublic.message.config.LiveMessageConfig;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.livepublic.widget.CatchLinearLayoutManager;
import com.evrirex.ui.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.modules.livepublic.widget.HalfBodyLiveMsgRecycelView;
import com.evrirex.parentsmeeting.modules.livepublic.widget.LightLiveMediaControllerBottom;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 半身直播 的聊天Pager
 *
 */
public class LightLiveMessageLandPager extends BaseLiveMessagePager {
    private static String TAG = LightLiveMessageLandPager.class.getSimpleName();

    private KPSwitchFSPanelLinearLayout switchFSPanelLinearLayout;

    private String liveId;
    private String termId;
    private String goldNum;

    /**
     * Cached pop-up position in window pixels. It is computed on the first show, while mPopWinOffX
     * is still 0, and reused after that.
     */
    private int mPopWinOffX, mPopWinOffY;

    /**
     * Time in epoch milliseconds of the last successful send, shared by the input box and the
     * phrase pop-up. It starts at 0, so the first send always passes the 5000 ms check.
     */
    private long lastSendMsg;
    private boolean isTouch = false;

    private KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener;
    LiveAndBackDebug liveAndBackDebug;

    private View liveMessageContent;
    private HalfBodyLiveMsgRecycelView liveMsgReclView;
    private LiveMsgAdapter teacherMsgAdapter;
    private ImageView ivExpressionCancle;
    private ImageView ivMessageClose;
    private Activity liveVideoActivity;
    private Button btMesOpen;
    private Button btMsgCommon;
    private Button btMessageSend;
    private Button btMessageExpress;
    ListView lvCommonWord;
    private View rlInfo;
    private View rlMessageContent;
    private BaseLiveMediaControllerBottom liveMediaControllerBottom;
    private PopupWindow mCommonWordWindow;
    private View mFloatView;
    /**
     * Newest history entry, held back from the initial list and added after a 100 ms delay so that
     * it arrives as an item insertion and not as part of the initial data set.
     */
    private LiveMessageEntity mLastMsg;
    private PopupWindow mFlowerWindow;
    /**
     * When true, the teacher-only adapter is attached and is the only adapter that addMessage
     * notifies. When false, the full-list adapter is attached and notified.
     */
    boolean justShowTeacher;
    /**
     * Optional second list that receives every new entity. It may be null, which addMessage checks
     * for.
     */
    private ArrayList<LiveMessageEntity> otherLiveMessageEntities;
    /**
     * Holds every entity whose type is not 2. It is filled from the history in initMsgRcyclView
     * and then by addMessage.
     */
    private ArrayList<LiveMessageEntity> teacherLiveMessageEntities;

    /**
     * The context must be an Activity, because it is cast here and again when the keyboard helper
     * is attached and the display size is read.
     */
    public LightLiveMessageLandPager(Context context, KeyboardUtil.OnKeyboardShowingListener
            onKeyboardShowingListener, LiveAndBackDebug liveAndBackDebug, BaseLiveMediaControllerBottom
            liveMediaControllerBottom, ArrayList<LiveMessageEntity> liveMessageEntities,
                                     ArrayList<LiveMessageEntity> otherLiveMessageEntities, boolean justShowTeacher) {
        super(context);
        this.liveVideoActivity = (Activity) context;
        this.liveMediaControllerBottom = liveMediaControllerBottom;
        this.keyboardShowingListener = onKeyboardShowingListener;
        this.liveAndBackDebug = liveAndBackDebug;
        // Stored by reference, so the messages that addMessage appends also grow the caller's
        // list.
        this.liveMessageEntities = liveMessageEntities;
        this.otherLiveMessageEntities = otherLiveMessageEntities;
        teacherLiveMessageEntities = new ArrayList<>();
        context.getResources();
        this.justShowTeacher = justShowTeacher;
        if (liveMessageEntities != null && liveMessageEntities.size() > 0) {
            // mLiveMsgList is this pager's own list; addAll copies the references, so later
            // removals from it do not touch the caller's history.
            mLiveMsgList.addAll(liveMessageEntities);
        }
        initBottomControllBtn();
        // Only the light controller bottom exposes a state listener. Hiding the controller also
        // dismisses the phrase pop-up, so the pop-up never floats over a hidden bar.
        if (liveMediaControllerBottom instanceof LightLiveMediaControllerBottom) {
            ((LightLiveMediaControllerBottom) liveMediaControllerBottom).setControllerStateListener(new
                    LightLiveMediaControllerBottom.ControllerStateListener() {
                        @Override
                        public void onSHow() {

                        }

                        @Override
                        public void onHide() {
                            if (mCommonWordWindow != null) {
                                mCommonWordWindow.dismiss();
                            }
                        }

                    });
        }
        // Listener and data setup run on a later main-loop turn rather than inside the
        // constructor.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                initListener();
                initData();
            }
        });
    }

    /**
     * The two buttons belong to the controller bottom, not to this pager's layout. This must run
     * before initListener, which attaches click handlers to both buttons. Subclasses change their
     * look through the two resource getters below.
     */
    private void initBottomControllBtn() {
        btMesOpen = liveMediaControllerBottom.getBtMesOpen();
        btMesOpen.setBackgroundResource(getMsgBtnResId());

        btMsgCommon = liveMediaControllerBottom.getBtMsgCommon();
        btMsgCommon.setBackgroundResource(getHotwordBtnResId());
    }

    /**
     * 常用语按钮 背景
     *
     * @return
     */
    protected int getHotwordBtnResId() {
        return R.drawable.livepublic_message_common;
    }

    /**
     * 聊天按钮 背景
     *
     * @return
     */
    protected int getMsgBtnResId() {
        return R.drawable.livepublic_message_open;
    }

    @Override
    public View initView() {
        // Subclasses can swap the layout through getLayoutId, but it must still contain every view
        // id looked up here.
        mView = View.inflate(mContext, getLayoutId(), null);
        rlInfo = mView.findViewById(R.id.rl_livepublic_info);
        rlMessageContent = mView.findViewById(R.id.rl_livepublic_message_content2);
        etMessageContent = (EditText) mView.findViewById(R.id.et_livepublic_message_content);
        btMessageExpress = (Button) mView.findViewById(R.id.bt_livepublic_message_express);
        btMessageSend = (Button) mView.findViewById(R.id.bt_livepublic_message_send);
        switchFSPanelLinearLayout = (KPSwitchFSPanelLinearLayout) mView.findViewById(R.id.rl_livepublic_message_panelroot);
        ivExpressionCancle = (ImageView) mView.findViewById(R.id.iv_livepublic_message_expression_cancle);

        ivMessageClose = (ImageView) mView.findViewById(R.id.iv_livepublic_message_close);
        liveMessageContent = mView.findViewById(R.id.rl_livepublic_halfbody_msgcontent);
        liveMsgReclView = (HalfBodyLiveMsgRecycelView) mView.findViewById(R.id.rcl_livepublic_halfbody_msg);
        // reverseLayout is true, so adapter position 0 sits at the bottom. The adapter maps
        // position 0 to the last list element, so the newest message is drawn at the bottom, and
        // notifyItemInserted(0) after an append adds the row there.
        liveMsgReclView.setLayoutManager(new CatchLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true));

        // Starts with both the emoji panel and the soft keyboard hidden.
        KPSwitchConflictUtil.hidePanelAndKeyboard(switchFSPanelLinearLayout);
        return mView;
    }

    protected int getLayoutId() {
        return R.layout.page_livepublic_message_halfbody_lightlive;
    }

    @Override
    public void initListener() {
        // Opening chat forwards the click to the controller, shows the input row, and then raises
        // the keyboard focused on the edit box.
        btMesOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveMediaControllerBottom.onChildViewClick(v);
                rlMessageContent.setVisibility(View.VISIBLE);
                KPSwitchConflictUtil.showKeyboard(switchFSPanelLinearLayout, etMessageContent);
            }
        });

        // Both the IME send action and a hardware Enter key go through the send button, so they
        // pass the same checks as a tap.
        etMessageContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    btMessageSend.performClick();
                    handled = true;
                }
                return handled;
            }
        });

        // Checks run in this order: room info loaded, non-blank text, the class's Chinese-text
        // block, chat opened by the teacher, the 5-second throttle, and then the send result. Only
        // a successful send clears the box, echoes the text as type 0 from the sender "我", stamps
        // lastSendMsg and collapses the input.
        btMessageSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getInfo == null){
                    XESToastUtils.showToast("直播间初始化中 请稍后!");
                    return;
                }

                logger.i("onClick:time=" + (System.currentTimeMillis() - lastSendMsg));
                String content = etMessageContent.getText().toString();
                if (StringUtils.isSpace(content)) {
                    addMessage(SYSTEM_TIP, 3, "请输入有效信息！", "");
                    return;
                }

                // isChinese is tested on the whole content string. A block only adds a system tip
                // and collapses the input; the text stays in the box.
                if (getInfo != null && getInfo.getBlockChinese() && isChinese(content)) {
                    addMessage(SYSTEM_TIP, 3, "你的班级已禁止中文发言！", "");
                    onTitleShow(true);
                    return;
                }

                if (ircState.openchat()) {
                    if (System.currentTimeMillis() - lastSendMsg > 5000) {
                        // A false result from sendMessage is reported as the user being muted by
                        // the teacher, and the text is kept in the box.
                        if (ircState.sendMessage(content, getInfo.getStandLiveName())) {
                            etMessageContent.setText("");
                            addMessage("我", 0, content, getInfo.getHeadImgPath());
                            lastSendMsg = System.currentTimeMillis();
                            onTitleShow(true);
                        } else {
                            addMessage("提示", 3, "你被老师禁言了，请联系老师解除禁言！", "");
                        }
                    } else {
                        // Remaining wait time in whole seconds, truncated. For example,
                        // lastSendMsg=10000 and now=12300 give (15000-12300)/1000 = 2. If now is
                        // 14800 the result is 0, which is raised to 1 so the toast never says zero
                        // seconds.
                        long showTime = (lastSendMsg + 5000 - System.currentTimeMillis()) / 1000;
                        if (showTime <= 0) {
                            showTime = 1;
                        }
                        XESToastUtils.showToast(mContext, "" + showTime + "秒后才能再次发言，要认真听课哦!");
                    }
                } else {
                    XESToastUtils.showToast(mContext, "老师未开启聊天");
                }
            }
        });
        //键盘监听封装类
        postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtilR.attach((Activity) mContext, switchFSPanelLinearLayout, new KeyboardUtil.OnKeyboardShowingListener() {
                    @Override
                    public void onKeyboardShowing(boolean isShowing) {
                        // When the keyboard closes and the emoji panel is not showing, the whole
                        // input row is collapsed through onTitleShow.
                        if (!isShowing && switchFSPanelLinearLayout.getVisibility() == View.GONE) {
                            onTitleShow(true);
                        }
                        // keyboardShowing is read by onTitleShow to decide whether the emoji panel
                        // should be hidden.
                        keyboardShowing = isShowing;
                        keyboardShowingListener.onKeyboardShowing(isShowing);
                        if (keyboardShowing) {
                            btMessageExpress.setBackgroundResource(R.drawable.im_input_biaoqing_icon_normal);
                        }
                    }
                });
                //表情面板与键盘的切换监听
                KPSwitchConflictUtil.attach(switchFSPanelLinearLayout, btMessageExpress, etMessageContent, new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean switchToPanel) {
                        if (switchToPanel) {
                            btMessageExpress.setBackgroundResource(R.drawable.im_input_jianpan_icon_normal);
                            etMessageContent.clearFocus();
                        } else {
                            btMessageExpress.setBackgroundResource(R.drawable.im_input_biaoqing_icon_normal);
                            etMessageContent.requestFocus();
                        }
                    }
                });
            }
        }, 10);

        ivExpressionCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is simulated as a DEL key press, so the edit box removes text before
                // the cursor in the same way as a keyboard backspace.
                KeyEvent delKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                etMessageContent.onKeyDown(KeyEvent.KEYCODE_DEL, delKeyEvent);
            }
        });
        liveMediaControllerBottom.getController().show();
        // Tapping this button toggles the phrase pop-up. It also keeps the controller bar visible,
        // because hiding the bar dismisses the pop-up.
        btMsgCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveMediaControllerBottom.getController().show();
                // The pop-up is built lazily on first use.
                if (mCommonWordWindow == null) {
                    initCommonWord();
                }
                if (mCommonWordWindow.isShowing()) {
                    mCommonWordWindow.dismiss();
                } else {
                    // This relies on initCommonWord having called measure, so the content's
                    // measured size is known before the pop-up is ever shown. Example: button at
                    // x=900 with width 60 and pop-up width 200 gives x = 900 - (200-60)/2 = 830,
                    // which centres the pop-up over the button; y is the button top minus the
                    // pop-up height minus 5dp.
                    if (mPopWinOffX == 0) {
                        int[] position = new int[2];
                        //获取控件相对于其父Window的坐标
                        btMsgCommon.getLocationInWindow(position);
                        int x = position[0] - (mCommonWordWindow.getContentView().getMeasuredWidth() - btMsgCommon.getMeasuredWidth()) / 2;
                        int y = position[1] - mCommonWordWindow.getContentView().getMeasuredHeight();
                        mPopWinOffX = x;
                        // 弹窗显示在按钮上方，水平居中
                        mPopWinOffY = y - SizeUtils.Dp2Px(mContext, 5);
                    }
                    mCommonWordWindow.showAtLocation(btMsgCommon, Gravity.NO_GRAVITY, mPopWinOffX, mPopWinOffY);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // showExpressionView must run before initMsgRcyclView, which builds the adapters that
        // addMessage notifies.
        showExpressionView(true);
        initMsgRcyclView();

    }

    /**
     * Pixel size passed to the emoji parser in addMessage. It is set in initMsgRcyclView.
     */
    private int messageSize = 0;
    /**
     * The full-list data source. Each new message is appended here, whichever mode is active.
     */
    private ArrayList<LiveMessageEntity> mLiveMsgList = new ArrayList<>();
    private Drawable dwSysIcon;
    private Drawable dwTeacherIcon;
    private long mOldTime = 0;

    /**
     * 初始化messageRcyclerView
     */
    private void initMsgRcyclView() {
        float dimension = ScreenUtils.getScreenWidth();
        // Scales emoji to the text area: 320/1280 of the screen width divided by 13, with a floor
        // of 12dp. Example: a width of 1920 gives 480/13 = 36 px; at density 3 the floor is 36, so
        // the result is 36.
        messageSize = (int) (dimension * 320 / 1280) / 13;
        messageSize = Math.max((int) (12 * ScreenUtils.getScreenDensity()), messageSize);
        mLastMsg = null;
        if (mLiveMsgList != null && mLiveMsgList.size() > 0)
            mLastMsg = mLiveMsgList.remove(mLiveMsgList.size() - 1);
        // Builds the teacher-only list from the full history by dropping type 2 entries, which is
        // the type that onPrivateMessage uses.
        for (LiveMessageEntity entity : liveMessageEntities) {
            if (entity.getType() != 2) {
                teacherLiveMessageEntities.add(entity);
            }
        }
        mMsgAdapter = new LiveMsgAdapter(mLiveMsgList);
        teacherMsgAdapter = new LiveMsgAdapter(teacherLiveMessageEntities);
        // In teacher mode the held-back entry is the newest teacher entry instead, and the teacher
        // adapter is attached.
        if (justShowTeacher) {
            if (teacherLiveMessageEntities != null && teacherLiveMessageEntities.size() > 0) {
                mLastMsg = teacherLiveMessageEntities.remove(teacherLiveMessageEntities.size() - 1);
            }
            liveMsgReclView.setAdapter(teacherMsgAdapter);
        } else {
            liveMsgReclView.setAdapter(mMsgAdapter);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveMsgReclView.getLayoutParams();

        Point point = new Point();
        Activity activity = (Activity) mContext;
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        // Uses the shorter display side, which is the height in landscape. Example: with a short
        // side of 1080, the list is 618 px tall with a 216 px bottom margin, and its width is 45%
        // of the screen width.
        int pointY = Math.min(point.x, point.y);

        layoutParams.height = (int) ((pointY) * 0.573);
        layoutParams.width = (int) (dimension * 0.45f);
        layoutParams.bottomMargin = (int) (pointY * 0.2f);
        liveMsgReclView.setLayoutParams(layoutParams);
        liveMsgReclView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 9dp gap above a row when its adapter position is below the size of
                // mLiveMsgList, and no gap otherwise.
                outRect.set(0, parent.getChildAdapterPosition(view) < mLiveMsgList.size() ? SizeUtils.Dp2Px
                        (mContext, 9) : 0, 0, 0);
            }
        });

        // Once the custom recycler reports that every row has faded out, the active list is
        // emptied and its adapter refreshed.
        liveMsgReclView.setItemFadeAnimListener(new HalfBodyLiveMsgRecycelView.ItemFadeAnimListener() {
            @Override
            public void onAllItemFadeOut() {
                if (justShowTeacher) {
                    teacherLiveMessageEntities.clear();
                    teacherMsgAdapter.notifyDataSetChanged();
                } else {
                    mLiveMsgList.clear();
                    mMsgAdapter.notifyDataSetChanged();
                }
            }
        });

        dwSysIcon = mView.getResources().getDrawable(R.drawable.livepublic_icon_live_sys_msg);
        dwTeacherIcon = mView.getResources().getDrawable(R.drawable.livepublic_icon_live_teacher_msg);
        initReclItemState();
    }

    /**
     * Adds the held-back entry 100 ms after setup and announces it as an insert at position 0,
     * which is the bottom row.
     */
    private void initReclItemState() {
        if (mLastMsg != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (justShowTeacher) {
                        teacherLiveMessageEntities.add(mLastMsg);
                        teacherMsgAdapter.notifyItemInserted(0);
                    } else {
                        mLiveMsgList.add(mLastMsg);
                        mMsgAdapter.notifyItemInserted(0);
                    }
                }
            }, 100);
        }
    }

    private LiveMsgAdapter mMsgAdapter;

    /**
     * Wraps a list by reference and shows it newest first. Callers append to the list and then
     * notify position 0.
     */
    private class LiveMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<LiveMessageEntity> mData;

        public LiveMsgAdapter(List<LiveMessageEntity> msgData) {
            mData = msgData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MsgItemHolder(View.inflate(parent.getContext(), R.layout.item_livepublic_halfbody_msg, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Reverses the index. With 5 items, position 0 binds mData.get(4), the newest entry,
            // and position 4 binds the oldest.
            int pos = mData.size() - 1 - position;
            //带动画的holder中下面不能调用position了，因为回收了，会被复用，这里还是要用数据作为参数
            ((MsgItemHolder) holder).bindData(mData.get(pos));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return null == mData ? 0 : mData.size();
        }

    }

    /**
     * Each row has two text views and shows only one of them. The other is set INVISIBLE, so it
     * still takes up layout space.
     */
    private class MsgItemHolder extends RecyclerView.ViewHolder {
        private TextView tvMsg;
        private TextView tvSysMsg;

        public MsgItemHolder(View itemView) {
            super(itemView);
            tvMsg = (TextView) itemView.findViewById(R.id.tv_livepublic_halfbody_msg);
            tvSysMsg = (TextView) itemView.findViewById(R.id.tv_livepublic_halfbody_sys_msg);
        }

        public void bindData(LiveMessageEntity entity) {
            // Entities with empty text are not bound at all.
            if (StringUtils.isEmpty(entity.getText())) {
                return;
            }
            Drawable iconDrawable = null;
            // Type 0 is the user's own echo from a send, shown in yellow. Every other type is
            // shown in white.
            if (entity.getType() == 0) {
                tvMsg.setTextColor(Color.parseColor("#FFDB5C"));
                tvSysMsg.setTextColor(Color.parseColor("#FFDB5C"));
            } else {
                tvMsg.setTextColor(Color.parseColor("#ffffff"));
                tvSysMsg.setTextColor(Color.parseColor("#ffffff"));
            }
            // Type 3 system tips get the system icon. Type 1 messages get the teacher icon when
            // the sender starts with "t_" or equals "主讲老师", the name onMessage gives to "t_"
            // senders.
            if (3 == entity.getType()) {
                iconDrawable = dwSysIcon;
            } else if (1 == entity.getType()) {
                if (entity.getSender().startsWith("t_") || entity.getSender().equals("主讲老师")) {
                    iconDrawable = dwTeacherIcon;
                }
            }
            if (iconDrawable != null) {
                tvMsg.setVisibility(View.INVISIBLE);
                // The "#" is a placeholder character that the image span, set on index 0 to 1,
                // draws as the icon. The space after it separates the icon from the text.
                SpannableStringBuilder sb = new SpannableStringBuilder("# ");
                iconDrawable.setBounds(0, 0, SizeUtils.Dp2Px(tvMsg.getContext(), 40), SizeUtils.Dp2Px(tvMsg.getContext(), 18));
                CenterAlignImageSpan span = new CenterAlignImageSpan(iconDrawable);
                sb.setSpan(span, 0, 1, ImageSpan.ALIGN_BASELINE);
                tvSysMsg.setVisibility(View.VISIBLE);
                // When the base flag urlclick is 1 and the message is type 1, web URLs are
                // auto-linked on the plain text and handed to urlClick before the icon span is put
                // in front.
                if (urlclick == 1 && 1 == entity.getType()) {
                    tvSysMsg.setAutoLinkMask(Linkify.WEB_URLS);
                    tvSysMsg.setText(entity.getText());
                    //解析文本链接，设置跳转
                    urlClick(tvSysMsg);
                    tvSysMsg.setText(sb);
                    tvSysMsg.append(entity.getText());
                } else {
                    tvSysMsg.setAutoLinkMask(0);
                    tvSysMsg.setText(sb);
                    tvSysMsg.append(entity.getText());
                }
            } else {
                tvSysMsg.setVisibility(View.INVISIBLE);
                tvMsg.setVisibility(View.VISIBLE);
                // Messages without an icon are shown as sender, full-width colon, then text.
                tvMsg.setText(entity.getSender() + "：");
                tvMsg.append(entity.getText());
            }
        }
    }

    @Override
    public void setGetInfo(LiveGetInfo getInfo) {
        super.setGetInfo(getInfo);
    }

    /**
     * Builds the phrase pop-up from a fixed list of six entries; the first three are emoji codes
     * in the same bracket form the emoji parser receives. The pop-up is created non-focusable with
     * a transparent background, and it is measured at the end so that its size can be used to
     * place it.
     */
    private void initCommonWord() {
        final ArrayList<String> words = new ArrayList<>();
        words.add("[e]em_1[e]");
        words.add("[e]em_11[e]");
        words.add("[e]em_16[e]");
        words.add("666");
        words.add("2");
        words.add("1");

        View view = View.inflate(mContext, getHotWordPopwindLayout(), null);
        mCommonWordWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                .WRAP_CONTENT, false);
        mCommonWordWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lvCommonWord = (ListView) view.findViewById(R.id.lv_livepublic_halfbody_common_word);
        lvCommonWord.setAdapter(new CommonAdapter<String>(words) {
            @Override
            public AdapterItemInterface<String> getItemView(Object type) {
                return generateHotWordItem(this);
            }
        });
        lvCommonWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Applies the same gates and 5-second throttle as the send button, but the sender
                // name comes from the app user's name, with the student name as fallback when that
                // name is null or empty. The pop-up closes only after a successful send.
                if(getInfo == null){
                    XESToastUtils.showToast("直播间初始化中 请稍后!");
                    return;
                }
                // Hides the controller bar before sending, if it is shown.
                if (null != liveMediaControllerBottom.getController() && liveMediaControllerBottom.getController()
                        .isShow()) {
                    liveMediaControllerBottom.getController().hide();
                }
                String msg = words.get(position);
                if (ircState.openchat()) {
                    if (System.currentTimeMillis() - lastSendMsg > 5000) {
                        String userName = LiveAppUserInfo.getInstance().getName();
                        if (userName == null || userName.isEmpty()) {
                            userName = getInfo.getStuName();
                        }
                        if (ircState.sendMessage(msg, userName)) {
                            etMessageContent.setText("");
                            addMessage("我", 0, msg, "");
                            lastSendMsg = System.currentTimeMillis();
                            onTitleShow(true);
                            mCommonWordWindow.dismiss();
                        } else {
                            XESToastUtils.showToast("你已被禁言!");
                        }
                    } else {
                        long showTime = (lastSendMsg + 5000 - System.currentTimeMillis()) / 1000;
                        if (showTime <= 0) {
                            showTime = 1;
                        }
                        XESToastUtils.showToast(mContext, "" + showTime + "秒后才能再次发言，要认真听课哦!");

                    }
                } else {
                    XESToastUtils.showToast(mContext, "老师未开启聊天");
                }
            }
        });
        // measure(0, 0) passes unspecified specs, so the content reports its natural size for the
        // offset calculation in the phrase button's handler.
        view.measure(0, 0);
    }

    /**
     * Hook for subclasses to supply a different row view for the phrase list.
     */
    protected AdapterItemInterface<String> generateHotWordItem(CommonAdapter adapter) {
        return new HalfBodyLiveArtsCommonWordItem(mContext, adapter);
    }

    /**
     * 常用语的弹窗样式
     *
     * @return
     */
    protected int getHotWordPopwindLayout() {
        return R.layout.layout_livepublic_commonwrod_popwindow_arts;

    }

    /**
     * Collapses the input area whatever the argument is. It resets the emoji icon, hides the emoji
     * panel 10 ms later when the keyboard is not up, and hides the soft keyboard and input row if
     * the row is visible.
     */
    @Override
    public void onTitleShow(boolean isShow) {
        btMessageExpress.setBackgroundResource(R.drawable.im_input_biaoqing_icon_normal);
        if (!keyboardShowing && switchFSPanelLinearLayout.getVisibility() != View.GONE) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchFSPanelLinearLayout.setVisibility(View.GONE);
                }
            }, 10);
        }
        if (rlMessageContent.getVisibility() != View.GONE) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etMessageContent.getWindowToken(), 0);
            rlMessageContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeChat(boolean isTrue) {
        // The flag picks which adapter addMessage notifies, so the matching adapter is attached
        // once initMsgRcyclView has created both.
        justShowTeacher = isTrue;
        if (mMsgAdapter != null && teacherMsgAdapter != null) {
            liveMsgReclView.setAdapter(isTrue ? teacherMsgAdapter : mMsgAdapter);
        }
    }

    /**
     * Reports the mode last set by the constructor or closeChat.
     */
    @Override
    public boolean isCloseChat() {
        return justShowTeacher;
    }

    @Override
    public void setIsRegister(boolean isRegister) {
        super.setIsRegister(isRegister);
    }

    @Override
    public void setHaveFlowers(boolean flowers) {
        super.setHaveFlowers(flowers);
    }

    /**
     * The connection tip is posted to the main handler before addMessage is called.
     */
    @Override
    public void onConnect() {
        // 连接成功的通知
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

    /**
     * Adds the same connection tip as onConnect, but directly on the calling thread.
     */
    public void onConnects() {
        addMessage(SYSTEM_TIP, 3, "聊天服务器连接成功", "");
    }

    /**
     * isRegister is a base-class field, updated on the main handler like the other state changes
     * here.
     */
    @Override
    public void onRegister() {
        // 注册成功的通知，此时可以发言啦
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
     * Renames senders by prefix: "t_" becomes the main teacher label and the counselling-teacher
     * prefix becomes the tutor label. All chat messages are added as type 1.
     */
    @Override
    public void onMessage(String target, String sender, String login, String hostname, final String text, String
            headUrl) {
        // 一般是有人发言时
        if (sender.startsWith("t_")) {
            sender = "主讲老师";
        } else if (sender.startsWith(LiveMessageConfig.COUNTTEACHER_PREFIX)) {
            sender = "辅导老师";
        }
        addMessage(sender, 1, text, headUrl);
    }

    /**
     * Expects a JSON payload. Type 130 adds a type 2 message using its name and msg fields, type
     * 110 triggers the flower effect with ftype and name, and any other type is ignored. Text that
     * is not JSON, or is missing a required key, throws JSONException and is added raw as a type 2
     * message from the sender.
     */
    @Override
    public void onPrivateMessage(final boolean isPrivate, final String sender, String target, String login,
                                 String hostname, final String text) {
        // 红花的消息
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    int type = jsonObject.getInt("type");
                    if (type == 130) {
                        addMessage(jsonObject.getString("name"), 2, jsonObject.getString("msg"),
                                "");
                    } else if (type == 110) {
                        addDanmaKuFlowers(jsonObject.getInt("ftype"), jsonObject.getString("name"));
                    }
                } catch (JSONException e) {
                    addMessage(sender, 2, text, "");
                }
            }
        });
    }

    public void setLiveTermId(String liveId, String termId) {
        this.liveId = liveId;
        this.termId = termId;
    }

    /**
     * The open-chat button is shown at full opacity only when the user is unmuted and chat is
     * open; otherwise it is dimmed to 0.4. The background is set again in every case.
     */
    @Override
    public void onDisable(final boolean isDisable, final boolean showToast) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isDisable) {
                    if (showToast) {
                        XESToastUtils.showToast(mContext, "你被老师禁言了");
                    }
                    btMesOpen.setAlpha(0.4f);
                    btMesOpen.setBackgroundResource(getMsgBtnResId());
                } else {
                    if (showToast) {
                        XESToastUtils.showToast(mContext, "老师解除了你的禁言");
                    }
                    if (ircState.openchat()) {
                        btMesOpen.setAlpha(1.0f);
                        btMesOpen.setBackgroundResource(getMsgBtnResId());
                    } else {
                        btMesOpen.setAlpha(0.4f);
                        btMesOpen.setBackgroundResource(getMsgBtnResId());
                    }
                }
            }
        });
    }

    @Override
    public void onTeacherModeChange(String teacherTypes, String operator, boolean align, boolean voice, boolean video) {

    }

    @Override
    public void onModeChange(String mode) {

    }

    /**
     * Muting takes priority: while ircState reports disabled, the button stays dimmed and no toast
     * is shown. Otherwise the button follows isOpen, and the toast names the main teacher when
     * mode is "in-class" and the tutor for any other mode.
     */
    @Override
    public void onopenchat(final boolean isOpen, final String mode, final boolean showToast) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ircState.isDisable()) {
                    btMesOpen.setAlpha(0.4f);
                    btMesOpen.setBackgroundResource(getMsgBtnResId());
                } else {
                    if (isOpen) {
                        btMesOpen.setAlpha(1.0f);
                        btMesOpen.setBackgroundResource(getMsgBtnResId());
                    } else {
                        btMesOpen.setAlpha(0.4f);
                        btMesOpen.setBackgroundResource(getMsgBtnResId());
                    }
                    if (showToast) {
                        if ("in-class".equals(mode)) {
                            XESToastUtils.showToast(mContext, "主讲老师" + (isOpen ? "打开" :
                                    "关闭") + "了聊天区");
                        } else {
                            XESToastUtils.showToast(mContext, "辅导老师" + (isOpen ? "打开" :
                                    "关闭") + "了聊天区");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFDOpenbarrage(boolean isOpen, boolean showToast) {

    }

    @Override
    public void onOpenbarrage(boolean isOpen, boolean showToast) {

    }

    @Override
    public void onOpenVoicebarrage(boolean isOpen, boolean showToast) {

    }

    @Override
    public void onOpenVoiceNotic(boolean isOpen, String title) {

    }

    /**
     * Text is parsed into emoji spans on the shared pool, and the list updates are then posted
     * back to the view's thread. The same entity instance is added to every list, and each append
     * comes before its adapter notification, so the adapter count already includes the new row
     * when notifyItemInserted(0) runs.
     */
    @Override
    public void addMessage(final String sender, final int type, final String text, final String headUrl) {
        new Exception();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final SpannableStringBuilder handlerText = LiveMessageEmojiParser.convertToHtml(text, mContext, messageSize);
                post(new Runnable() {
                    @Override
                    public void run() {
                        LiveMessageEntity liveMessageEntity = new LiveMessageEntity(sender, type, handlerText,
                               headUrl);
                        liveMessageEntities.add(liveMessageEntity);
                        if (otherLiveMessageEntities != null) {
                            otherLiveMessageEntities.add(liveMessageEntity);
                        }
                        if (otherMessageAdapter != null) {
                            otherMessageAdapter.notifyDataSetChanged();
                        }

                        // Type 2 entries are left out of the teacher list, matching the filter
                        // used when the history is loaded.
                        if (type != 2) {
                            teacherLiveMessageEntities.add(liveMessageEntity);
                        }

                        // Only the attached adapter is notified. The list for the other mode still
                        // grows, and it shows its full contents when closeChat attaches its
                        // adapter.
                        if (type != 2 && teacherMsgAdapter != null && justShowTeacher) {
                            teacherMsgAdapter.notifyItemInserted(0);
                        }
                        // The full list is appended in both modes.
                        mLiveMsgList.add(liveMessageEntity);
                        if (mMsgAdapter != null && !justShowTeacher) {
                            mMsgAdapter.notifyItemInserted(0);
                        }
                    }
                });
            }
        });
    }

    /**
     * External list adapter refreshed on every new message. It stays null unless
     * setOtherMessageAdapter is called.
     */
    CommonAdapter<LiveMessageEntity> otherMessageAdapter;

    @Override
    public void setOtherMessageAdapter(CommonAdapter<LiveMessageEntity> messageAdapter) {
        this.otherMessageAdapter = messageAdapter;
    }

    @Override
    public CommonAdapter<LiveMessageEntity> getMessageAdapter() {
        return null;
    }

    @Override
    public void onJoin(String target, final String joinNick, String login, String hostname) {

    }

    @Override
    public void onUserList(final String target, final User[] users) {
    }

    @Override
    public void onQuit(final String sourceNick, String sourceLogin, String
            sourceHostname, String reason) {

    }

    @Override
    public void onKick(String target, String kickerNick, String kickerLogin, String kickerHostname, String
            recipientNick, String reason) {

    }

    @Override
    public void setVideoLayout(LiveVideoPoint mLiveVideoPoint) {

    }

    public void showPeopleCount(int count) {

    }

    /**
     * Stored only. Nothing else in this pager reads goldNum.
     */
    @Override
    public void onGetMyGoldDataEvent(String goldNum) {
        this.goldNum = goldNum;
    }

    /**
     * Dismisses the phrase pop-up so it does not outlive the screen, and empties the full display
     * list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCommonWordWindow != null) {
            mCommonWordWindow.dismiss();
        }
        if (mLiveMsgList != null) {
            mLiveMsgList.clear();
        }
    }

}

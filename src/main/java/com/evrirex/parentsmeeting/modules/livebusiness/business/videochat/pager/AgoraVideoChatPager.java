/*
 * Shows the voice link-up panel of a live class. The panel has a raise-hand, cancel or "speaking"
 * tip button, a line counting raised and linked students, and a horizontal list of three mic
 * seats. The constructor inflates the layout, wires the clicks and fills the seats with
 * placeholders. After that, the callbacks (raiseHand, updateRaiseNum, updateUsers, switchMode,
 * updataVolume, stopRecord) hand their view work to post and change the shared stuEntityList that
 * AgoraUserAdapter draws. linkType, isRaise and hasOnMic carry state between these callbacks, and
 * raiseHandListener must be set before the student can tap raise or confirm a cancel.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.pager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.adapter.AgoraUserAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.config.VideoChatConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity.StuStatusShowEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.mvp.IRaiseHandListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.mvp.IVideoChatView;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.VistorLoginAlertUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.videochat.VideoChatEvent;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;

/**
 * 声网语音连麦视图
 */


public class AgoraVideoChatPager extends LiveBasePager implements IVideoChatView {

    private RelativeLayout rlVideoContent;
    private RelativeLayout rlVideoBottom;

    private TextView tvRaiseCount;
    private TextView tvRaiseHandTip;
    private ImageView ivRaiseHand;
    private TextView tvRaiseHand;
    private TextView tvRaiseHandCancel;
    private RecyclerView rvChatUsers;
    private ImageView ivHide;
    private ImageView ivShow;

    /**
     * Placeholder avatar for seats. Which image is loaded depends on whether the class is a
     * primary-school class.
     */
    private Drawable defaultDrawable;
    /**
     * Avatar shown on the first seat only while the link mode is VideoChatConfig.MICRO_TYPE_ORDER.
     */
    private Drawable mokeyDrawable;
    /**
     * Latest counts from updateUsers' sibling updateRaiseNum. They are read back when the posted
     * task runs, so that task shows the newest values.
     */
    private int raiseNum;
    private int microNum;
    /**
     * True once the student has raised a hand or been picked. Case 7 of raiseHand uses it to
     * choose its farewell toast.
     */
    private boolean isRaise;

    LiveViewAction liveViewAction;
    LiveGetInfo mGetInfo;

    /**
     * Seat list shared by reference with AgoraUserAdapter. It is rebuilt to LISTSIZE entries by
     * setDefalultList, and updateUsers may leave null entries in it.
     */
    ArrayList<StuStatusShowEntity> stuEntityList;
    private AgoraUserAdapter userAdapter;
    private final int LISTSIZE = 3;//声网列表头像的个数
    /**
     * Count line while nobody is linked. The %d is the number of raised hands.
     */
    private final String tipWaiting = "当前举手%d人，等待连麦中...";
    /**
     * Count line while at least one student is linked. The arguments are raised hands first, then
     * linked students.
     */
    private final String tipMicroing = "当前举手%d人，连麦%d人";
    /**
     * Flags for setButtonVisibility. Each one selects exactly one of raise button, cancel button
     * or tip text.
     */
    private final int TYPE_SHOW_RAISEBUTTON = 1;
    private final int TYPE_SHOW_CANCELBUTTON = 2;
    private final int TYPE_SHOW_TIPBUTTON = 3;

    private IRaiseHandListener raiseHandListener;
    private boolean isStartMicro;

    /**
     * Set when the teacher picks this student or the student starts speaking. Cleared when the
     * teacher ends the session.
     */
    private boolean hasOnMic;
    /**
     * Cancel-confirm dialog. It is created on first use, reused afterwards, and dismissed once the
     * student is speaking.
     */
    private ConfirmAlertDialog dialog;
    /**
     * Current link mode. It keeps its field default until updateUsers or switchMode store a value.
     */
    private int linkType;//连麦模式

    public AgoraVideoChatPager(Activity activity, LiveViewAction liveViewAction, VideoChatEvent event, LiveGetInfo mGetInfo) {
        super(activity, false);
        this.liveViewAction = liveViewAction;
        // mGetInfo must be assigned before initView, because isPrimary reads it to pick the layout
        // and the drawables.
        this.mGetInfo = mGetInfo;
        // Views must exist before initListener attaches clicks and before initData sets the
        // adapter, so this order is required.
        initView();
        initListener();
        initData();
    }

    @Override
    public View initView() {
        // Primary-school classes use their own layout. Elsewhere tvRaiseHand is only touched
        // outside that layout.
        if (isPrimary()) {
            mView = liveViewAction.inflateView(R.layout.live_business_agora_chat_pager_primary);
        } else {
            mView = liveViewAction.inflateView(R.layout.live_business_agora_chat_pager);
        }
        rlVideoContent = (RelativeLayout) mView.findViewById(R.id.rl_livebusiness_agora_content);
        rlVideoBottom = (RelativeLayout) mView.findViewById(R.id.rl_livebusiness_agora_bottom);
        tvRaiseCount = (TextView) mView.findViewById(R.id.tv_livebusiness_agora_raisehand_count);
        tvRaiseHandTip = (TextView) mView.findViewById(R.id.tv_livebusiness_agora_raisehand_tip);
        ivRaiseHand = (ImageView) mView.findViewById(R.id.iv_livebusiness_agora_raisehand);
        tvRaiseHand = (TextView) mView.findViewById(R.id.tv_livebusiness_agora_raisehand);
        tvRaiseHandCancel = (TextView) mView.findViewById(R.id.tv_livebusiness_agora_cancel);
        rvChatUsers = (RecyclerView) mView.findViewById(R.id.rv_livebusiness_agora_chat_users);
        ivHide = (ImageView) mView.findViewById(R.id.iv_livebusiness_agora_close);
        ivShow = (ImageView) mView.findViewById(R.id.iv_livebusiness_agora_show_bottom);

        // Registers the video-size callback that keeps the expand button aligned with the video.
        setVideoLayout();
        return mView;
    }

    @Override
    public void initListener() {
        ivRaiseHand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A visitor gets the login prompt instead, and no raise request is sent.
                if (VistorLoginAlertUtils.loginAlertDialog(mContext)) {
                    return;
                }
                // The button stays disabled until a status arrives in raiseHand (case 2 or any
                // path through TYPE_SHOW_RAISEBUTTON) or setRaiseButtonEnable turns it back on.
                ivRaiseHand.setEnabled(false);
                // false asks to raise a hand. The cancel dialog passes true for the same callback.
                raiseHandListener.onClickLinstener(false);
            }
        });
        tvRaiseHandCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
        ivHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses the bottom bar and shows the small expand button. The ivShow handler
                // reverses both steps.
                rlVideoBottom.setVisibility(View.GONE);
                ivShow.setVisibility(View.VISIBLE);
            }
        });
        ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlVideoBottom.setVisibility(View.VISIBLE);
                ivShow.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChatUsers.setLayoutManager(linearLayoutManager);
        // The monkey avatar is the same for both class types; only the default avatar differs.
        mokeyDrawable = mContext.getResources().getDrawable(R.drawable.live_business_agora_via_monkey);
        if (isPrimary()) {
            defaultDrawable = mContext.getResources().getDrawable(R.drawable.live_business_agora_via_default_primary);
        } else {
            defaultDrawable = mContext.getResources().getDrawable(R.drawable.live_business_agora_via_default);
        }
        // Capacity LISTSIZE matches the three seats that setDefalultList always creates.
        stuEntityList = new ArrayList<>(LISTSIZE);
        userAdapter = new AgoraUserAdapter(mContext, stuEntityList, isPrimary());
        rvChatUsers.setAdapter(userAdapter);
        // linkType still holds its field default here, so the first seat gets the mode-specific
        // look only if that default equals MICRO_TYPE_ORDER.
        setDefalultList(linkType, true);
        // The count starts at "0 raised, waiting" until updateRaiseNum reports real numbers.
        tvRaiseCount.setText(String.format(tipWaiting, 0));
    }

    /**
     * 学生举手回调
     */
    @Override
    public void raiseHand(final int status) {
        // All status handling runs inside a posted Runnable, so callers on other threads do not
        // touch views directly.
        post(new Runnable() {
            @Override
            public void run() {
                // Status codes not listed here change nothing.
                switch (status) {
                    case -1://没有权限
                        BigLiveToast.showToast("没有获得麦克风权限，无法参与", isPrimary());
                        isRaise = false;
                        tvRaiseCount.setText(String.format(tipWaiting, 0));
                        // Losing mic permission resets the seats to placeholders and offers the
                        // raise button again.
                        setDefalultList(linkType, true);
                        setButtonVisibility(TYPE_SHOW_RAISEBUTTON);
                        break;
                    case 1://开启语音连麦
                        BigLiveToast.showToast("老师开启了语音连麦，请踊跃参与吧", isPrimary());
                        isRaise = false;
                        tvRaiseCount.setText(String.format(tipWaiting, 0));
                        setButtonVisibility(TYPE_SHOW_RAISEBUTTON);
                        setDefalultList(linkType, true);
                        break;
                    case 2://已举手，显示取消按钮
                        // Re-enables the image disabled by the click, so it works when the raise
                        // button is shown again later.
                        ivRaiseHand.setEnabled(true);
                        setButtonVisibility(TYPE_SHOW_CANCELBUTTON);
                        isRaise = true;
                        break;
                    case 3://恢复举手按钮
                        setButtonVisibility(TYPE_SHOW_RAISEBUTTON);
                        break;
                    case 8:// 失败
                        BigLiveToast.showToast("举手失败，请重试", isPrimary());
                        setButtonVisibility(TYPE_SHOW_RAISEBUTTON);
                        break;
                    case 6://剔除
                        BigLiveToast.showToast("你已下麦，可再次举手", isPrimary());
                        setButtonVisibility(TYPE_SHOW_RAISEBUTTON);
                        break;
                    case 4://老师选中
                        isRaise = true;
                        // Recording the pick here makes case 7 say the session ended, not "not
                        // selected".
                        hasOnMic = true;
                        BigLiveToast.showToast("恭喜你被老师选中，等待连麦", isPrimary());
                        setButtonVisibility(TYPE_SHOW_CANCELBUTTON);
                        // Forces the bottom bar open in case the student had collapsed it, so the
                        // pick is visible.
                        rlVideoBottom.setVisibility(View.VISIBLE);
                        ivShow.setVisibility(View.GONE);
                        break;
                    case 7://连麦结束，所有人都踢下麦
                        // For example, a student who raised (isRaise true) but was never picked
                        // (hasOnMic false) gets the "not selected" toast. Anyone else gets
                        // "teacher ended". Both flags are then reset for the next round.
                        if (!hasOnMic && isRaise) {
                            BigLiveToast.showToast("很遗憾本次没有被选中，下次再见哦", isPrimary());
                        } else {
                            BigLiveToast.showToast("老师已结束语音连麦", isPrimary());
                        }
                        hasOnMic = false;
                        isRaise = false;
                        break;
                    case 5://连麦成功已发言
                        // The cancel button is replaced by the tip below, so any cancel dialog
                        // still open is closed.
                        if (dialog != null) {
                            dialog.cancelDialog();
                        }
                        setButtonVisibility(TYPE_SHOW_TIPBUTTON);
                        rlVideoBottom.setVisibility(View.VISIBLE);
                        ivShow.setVisibility(View.GONE);
                        hasOnMic = true;
                        break;
                }
            }
        });
    }

    private boolean isPrimary() {
        // Without class info the normal, non-primary look is used.
        return mGetInfo != null ? mGetInfo.isBigLivePrimarySchool() : false;
    }

    /**
     * Unknown flags leave every view as it is.
     */
    private void setButtonVisibility(int flag) {
        switch (flag) {
            case TYPE_SHOW_RAISEBUTTON:
                ivRaiseHand.setEnabled(true);
                if (!isPrimary()) {
                    tvRaiseHand.setVisibility(View.VISIBLE);
                }
                ivRaiseHand.setVisibility(View.VISIBLE);
                tvRaiseHandCancel.setVisibility(View.GONE);
                tvRaiseHandTip.setVisibility(View.GONE);
                break;
            case TYPE_SHOW_CANCELBUTTON:
                if (!isPrimary()) {
                    tvRaiseHand.setVisibility(View.GONE);
                }
                ivRaiseHand.setVisibility(View.GONE);
                tvRaiseHandCancel.setVisibility(View.VISIBLE);
                tvRaiseHandTip.setVisibility(View.GONE);
                break;
            case TYPE_SHOW_TIPBUTTON:
                if (!isPrimary()) {
                    tvRaiseHand.setVisibility(View.GONE);
                }
                ivRaiseHand.setVisibility(View.GONE);
                tvRaiseHandCancel.setVisibility(View.GONE);
                tvRaiseHandTip.setVisibility(View.VISIBLE);
                tvRaiseHandTip.setText("连麦中，请发言");
                break;
        }
    }

    @Override
    public void updateRaiseNum(int handNum, final int linkNum) {
        logger.i("handNum: " + handNum + " linkNum:" + linkNum);
        this.raiseNum = handNum;
        this.microNum = linkNum;
        post(new Runnable() {
            @Override
            public void run() {
                // The branch uses the linkNum passed in, while the text reads the fields. For
                // example, 5 and 2 give "当前举手5人，连麦2人", and 5 and 0 give "当前举手5人，等待连麦中...".
                if (linkNum != 0) {
                    tvRaiseCount.setText(String.format(tipMicroing, raiseNum, microNum));
                } else {
                    tvRaiseCount.setText(String.format(tipWaiting, raiseNum));
                }
            }
        });
    }

    @Override
    public void stopRecord() {
        post(new Runnable() {
            @Override
            public void run() {
                // Drops whatever views were in the content container. Only the first seat flagged
                // isMe is then marked off the mic.
                rlVideoContent.removeAllViews();
                for (int i = 0; i < stuEntityList.size(); i++) {
                    if (stuEntityList.get(i) != null && stuEntityList.get(i).isMe()) {
                        stuEntityList.get(i).setOnMic(false);
                        break;
                    }
                }
                userAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取连麦学生信息
     * @param classmateEntities
     */
    @Override
    public void updateUsers(final int linkType,final ArrayList<StuStatusShowEntity> classmateEntities) {
        // Stored before posting, so a switchMode call that arrives before this task runs compares
        // against the new mode.
        this.linkType = linkType;
        post(new Runnable() {
            @Override
            public void run() {
                // An empty list resets all three seats to placeholders and refreshes them.
                if (!classmateEntities.isEmpty()) {
                    /**获取所有连麦人*/
                    int links = classmateEntities.size();
                    // Placeholders are rebuilt without a refresh, because the refresh happens once
                    // after the real entries are copied in.
                    setDefalultList(linkType, false);
                    boolean isOnLink = false;
                    for (int i = 0; i < classmateEntities.size(); i++) {
                        // After the reset the list has exactly LISTSIZE slots, so set only accepts
                        // indexes 0 to 2.
                        stuEntityList.set(i, classmateEntities.get(i));
                        if (classmateEntities.get(i).isOnMic()) {
                            isOnLink = true;
                        }
                    }
                    // When someone is on the mic, seats beyond the received entries become null.
                    // For example, 1 entry on the mic leaves slots 1 and 2 null. If nobody is on
                    // the mic, those slots keep their "2号/3号" placeholders.
                    if (isOnLink && links < LISTSIZE) {
                        for (int i = links; i < stuEntityList.size(); i++) {
                            stuEntityList.set(i, null);
                        }
                    }
                    if (linkType == VideoChatConfig.MICRO_TYPE_ORDER) {
                        // In order mode the first seat always shows the line, whether it holds a
                        // student or a placeholder.
                        stuEntityList.get(0).setShowLine(true);
                    }
                    userAdapter.notifyDataSetChanged();
                } else {
                    setDefalultList(linkType, true);
                }
            }
        });
    }

    /**
     * 连麦模式切换
     * @param linkType
     */
    @Override
    public void switchMode(final int linkType) {
        // Repeating the current mode does nothing, so no redraw happens.
        if (this.linkType != linkType) {
            this.linkType = linkType;
            post(new Runnable() {
                @Override
                public void run() {
                    if (!stuEntityList.isEmpty()) {
                        StuStatusShowEntity entity = stuEntityList.get(0);
                        entity.setShowLine(linkType == VideoChatConfig.MICRO_TYPE_ORDER);
                        // A placeholder also swaps avatar (monkey in order mode, default
                        // otherwise), so it needs a full refresh. A real student only changes the
                        // line, so only item 0 gets the "UPDATALINE" payload.
                        if (entity.isDefault()) {
                            if (VideoChatConfig.MICRO_TYPE_ORDER == linkType) {
                                entity.setDrawable(mokeyDrawable);
                            } else {
                                entity.setDrawable(defaultDrawable);
                            }
                            userAdapter.notifyDataSetChanged();
                        } else {
                            userAdapter.notifyItemChanged(0, "UPDATALINE");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setRaiseHandListener(IRaiseHandListener listener) {
        this.raiseHandListener = listener;
    }

    /**
     * Builds the three placeholder seats named 1号, 2号 and 3号麦位. Only the first seat varies with
     * the mode: monkey avatar plus line in MICRO_TYPE_ORDER, default avatar otherwise.
     */
    private void setDefalultList(int linkType, boolean isNotify) {
        stuEntityList.clear();
        for (int i = 0; i < LISTSIZE; i++) {
            StuStatusShowEntity entity = new StuStatusShowEntity();
            if (i == 0) {
                if (VideoChatConfig.MICRO_TYPE_ORDER == linkType) {
                    entity.setDrawable(mokeyDrawable);
                    entity.setShowLine(true);
                } else {
                    entity.setDrawable(defaultDrawable);
                }
                entity.setName("1号麦位");
            } else {
                entity.setDrawable(defaultDrawable);
                entity.setShowLine(false);
                entity.setName("2号麦位");
            }
            // The last seat first gets the "2号麦位" name from the else branch, and is renamed here.
            if (i == LISTSIZE - 1) {
                entity.setName("3号麦位");
            }
            entity.setOnMic(false);
            entity.setDefault(true);
            if (stuEntityList.size() < i + 1) {
                stuEntityList.add(i, entity);
            } else {
                stuEntityList.set(i, entity);
            }
        }
        // Callers pass false when they will fill the seats and notify the adapter themselves.
        if (isNotify) {
            userAdapter.notifyDataSetChanged();
        }
    }

    //适配视频大小变化
    private void setVideoLayout() {
        //根据视频的位置，动态设置展开按钮的右边距
        LiveVideoPoint.getInstance().addVideoSizeChangeAndCall(mContext, new LiveVideoPoint.VideoSizeChange() {
            @Override
            public void videoSizeChange(LiveVideoPoint liveVideoPoint) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivShow.getLayoutParams();
                // The margin is the gap from x3 to the screen's right edge plus 20dp. For example,
                // a width of 1920, x3 of 1600 and 20dp equal to 40px give 360.
                layoutParams.rightMargin = liveVideoPoint.screenWidth - liveVideoPoint.x3 + SizeUtils.Dp2Px(mContext, 20f);
                LayoutParamsUtil.setViewLayoutParams(ivShow, layoutParams);
            }
        });
    }

    /**
     * Sets the speaking volume on one seat and redraws only that item with the "UPDATAVOLUME"
     * payload.
     */
    public void updataVolume(final long uid, final int volume) {
        post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < stuEntityList.size(); i++) {
                    // uid 0 stands for the local student and matches the seat flagged isMe. Null
                    // seats are skipped, and only the first match is updated.
                    if (stuEntityList.get(i) != null && (stuEntityList.get(i).getId() == uid || (uid == 0 && stuEntityList.get(i).isMe()))) {
                        stuEntityList.get(i).setVolume(volume);
                        userAdapter.notifyItemChanged(i, "UPDATAVOLUME");
                        break;
                    }
                }
            }
        });
    }

    public void setRaiseButtonEnable(boolean canUse) {
        // Lets the presenter side re-enable or block the raise button outside the status flow of
        // raiseHand.
        ivRaiseHand.setEnabled(canUse);
    }

    //确认退出提示框
    private void showCancelDialog(){
        if (dialog == null) {
            dialog = new ConfirmAlertDialog(mContext, mBaseApplication, false, 1);
            // Every class except a primary-school one gets the dark dialog style.
            if (mGetInfo == null || !mGetInfo.isBigLivePrimarySchool()) {
                dialog.setDarkStyle();
            }
            dialog.initInfo("正在排队中，确认放弃举手吗？");
            dialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming the cancel re-enables the raise image and reports true, meaning a
                    // cancel, through the same listener used for raising.
                    ivRaiseHand.setEnabled(true);
                    raiseHandListener.onClickLinstener(true);
                }
            });
        }
        // The same dialog instance is shown each time, so its text and listener are set only once.
        dialog.showDialog();
    }
}

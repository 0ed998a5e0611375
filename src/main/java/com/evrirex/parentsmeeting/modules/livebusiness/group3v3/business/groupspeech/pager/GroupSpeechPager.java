/*
 * Runs the group-speech screen of a 3v3 live class. The student's own group sits on the right and
 * the rival group on the left, each in three fixed slots, and the slots' audio, video, volume,
 * energy and gold stay in step with RTC engine callbacks and TCP messages. show records the speech
 * type (together or roll-call), checks permissions and joins the shared RTC channel. The join
 * callback then builds or refreshes the slots on the main thread. Every handler finds a slot by
 * student id in one shared map, and per-user state lives in the RTC controller's status objects.
 * In roll-call mode only the chosen student is heard, and local volume samples decide when to send
 * the one speech report allowed per show.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.pager;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LongSparseArray;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.speech.utils.SpeechUtils;
import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.ILiveMsgService;
import com.evrirex.parentsmeeting.modules.livebusiness.common.animationfactory.AnimationBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.enter.LiveBusinessGroupClassFragment;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.VideoRateBll;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.bll.GroupSpeechAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.config.GroupSpeechConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.EnterViewShowEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.ReportSpeakParams;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.TcpAudioStateChange;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.TcpRollSpeechInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.log.GroupSpeechLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.log.PointedSpeechLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.BaseGroup3v3Item;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.BaseGroup3v3PeopleItem;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.Group3v3EmptyItem;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.Group3v3MyItem;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.Group3v3OtherItem;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.Group3v3RobotItem;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.UserRTCStatus;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll.MainClassAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.config.InteractivingStatus;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorGroups3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorInfo3v3;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.listener.UserVideoActionListener;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.log.MainClassLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.util.InteractivePermissionCheck;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.weight.SmoothAddView;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.IMotivateAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.MotivateAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCControler;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCWorkerThreadPool;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util.BusinessDataUtil;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.agora.AgoraUpload;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.primaryclass.config.PrimaryClassConfig;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.ViewUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BasePlayerFragment;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 群组发言页
 */
public class GroupSpeechPager extends LiveBasePager implements IMotivateAchievementAction {
    private static final String LOTTIE_RES_ASSETS_ROOTDIR = "group3v3/groupspeech/";
    private static final String TAG = "group3v3";
    /**
     * RTC callbacks, timers and HTTP responses post their view work through this handler, the same
     * one the own-join callback uses "to run on the main thread".
     */
    protected Handler mainHandler = LiveMainHandler.getMainHandler();
    protected int mState = 0;
    protected boolean isShow = false;
    private HashMap<Long, Integer> volumeMap = new HashMap<>();
    /**
     * Slot items keyed by student id as a decimal string, or by "empty" plus the slot index for
     * vacant slots. addItem and hide clear it and almost every callback reads it, so lookups
     * return null while no slots are built.
     */
    private HashMap<String, BaseGroup3v3Item> courseGroupItemHashMap = new HashMap<>();
    /**
     * 自己说话的学生和相应的次数
     */
    private LongSparseArray<Integer> selfSpeakedMap = new LongSparseArray<>();
    private AgoraUpload agoraUpload;
    /**
     * 有效发言的音量记录
     */
    private Queue<Pair<Long, Integer>> activeVolumeQueue = new ArrayBlockingQueue<>(100, true);
    /**
     * Both ids are copied from the main-class action in updateData and are passed only to the
     * speech logs.
     */
    private long pkid = 0;
    private long groupid = 0;
    /**
     * Set through setInteractionId. Used in logs, in the speech report and by chooseStudent to
     * ignore a repeated pick in the same interaction.
     */
    private String mInteractionId;
    private int myGroupCount = 0;
    /**
     * NONE until show or updateData passes a type. TOGETHER and ROLL pick the log family, the
     * remote-audio rule in initAudioState and the report's speak type; NONE takes none of those
     * branches.
     */
    private GroupSpeechConfig.GroupSpeechType speechType = GroupSpeechConfig.GroupSpeechType.NONE;
    /**
     * 0 means nobody is chosen. chooseStudent sets it only after finding the chosen student's
     * slot. Comparing it with myStuId gates roll-call reporting and the thumb-up animation.
     */
    private long choosedStudentId = 0;
    /**
     * Taken in the constructor from the first entry of the self group's list. It stays 0 when that
     * list is missing or empty.
     */
    private int myStuId = 0;
    private String liveId = "";
    /**
     * 左侧对方组、右侧本组：各3个位置展示
     */
    private LinearLayout containerLeft, containerRight;
    /**
     * 左右两侧的滚动容器
     */
    private ScrollView mScrollViewLeft;
    private ScrollView mScrollViewRight;
    private AnimationBusiness animationBusiness;
    /**
     * Holds this device's camera and microphone permission flags, the pause flag and the
     * fluent/multi interactive mode. onCheckPermission and onPause refresh the flags; updateData
     * refreshes the mode.
     */
    private InteractivingStatus interactivingStatus;
    private LiveAndBackDebug liveAndBackDebug;
    private TextView tvMyGroupName, tvOtherGroupName, tvMyGroupPkStatus, tvOtherGroupPkStatus, tvNoSee;
    private SmoothAddView tvMyGroupEnergy, tvOtherGroupEnergy;
    private ImageView ivMyGroupIcon, ivOtherGroupIcon;
    private GroupHonorGroups3v3 mGroupsInfo;
    private String fileFullPath, mode;
    private SpeechUtils mSpeechUtils;
    /**
     * Window in milliseconds for judging loud samples: the live property speakTime in seconds
     * times 1000, so "2" gives 2000. It stays 0 when the property is absent or not an integer,
     * because the parse error is caught.
     */
    private int activeSpeakingLength = 0;
    /**
     * Small popup above a tapped name holding the video toggle. Scrolling either list, touching
     * outside it, tapping its action or an EnterViewShowEvent hides it.
     */
    private View clGroup3v3Inter;
    /**
     * Lottie wave shown while this student's own voice counts: on entering together mode with
     * microphone permission, or when this student is picked in roll-call.
     */
    private LottieAnimationView userWaveView;
    /**
     * The name label currently highlighted for the popup, so a later tap can clear it first.
     */
    private TextView selectedNameView;
    /**
     * 当前是否已经发言
     */
    private boolean reported;
    /**
     * chooseStudent copies mInteractionId here only after a successful pick, so a second pick in
     * the same interaction returns early.
     */
    private String lastInteractionId;//上一次的interactionID
    private String mRtcToken;
    private View rootView;
    private final LiveGetInfo mGetInfo;
    private final LiveViewAction mLiveViewAction;
    private LogToFile mLogtf;
    private GroupHonorStudent myStudentInfo;
    /**
     * 本人的item
     */
    private Group3v3MyItem myItem;
    /**
     * Receives mute toggles from every people slot. Each toggle is logged by speech type, and
     * toggles on this student's own slot go on to muteSelf or a confirm dialog. The tip key joins
     * the prefix, student id, live id and type (2 audio, 1 video, the same codes muteSelf uses).
     * For example, student 123 in live "456" toggling audio uses "mute_tips_key__123_456_2", with
     * a double underscore because the prefix already ends in one.
     */
    private UserVideoActionListener userVideoActionListener = new UserVideoActionListener() {
        @Override
        public void onMuteAudio(UserRTCStatus status, boolean enableAudio) {
            if (GroupSpeechConfig.GroupSpeechType.TOGETHER.equals(speechType)) {
                GroupSpeechLog.sno3_3(liveAndBackDebug, mInteractionId, enableAudio, status.getStuId());
            } else if (GroupSpeechConfig.GroupSpeechType.ROLL.equals(speechType)) {
                PointedSpeechLog.sno3_3(liveAndBackDebug, mInteractionId, enableAudio, status.getStuId());
            }
            // 显示取消静音的时候，提示一下
            if (myStuId == status.getStuId()) {//只有我自己静音的时候才会有提醒
                String tipKey = String.format(Locale.getDefault(), "%s_%s_%s_%s", "mute_tips_key_", myStuId,
                        mGetInfo.getId(), 2);
                boolean showTips = ShareDataManager.getInstance().getBoolean(tipKey, true, ShareDataManager.SHAREDATA_USER);
                // The dialog opens only while the tip key still reads true, its default, and the
                // toggle turned audio on. Every other case calls muteSelf directly, passing the
                // toggle's flag as the needMute argument.
                if (showTips && enableAudio) {
                    showConfirmDialog(2);
                } else {
                    muteSelf(2, enableAudio);
                }
            }

        }

        @Override
        public void onMuteVideo(UserRTCStatus status, boolean enableVideo) {
            if (GroupSpeechConfig.GroupSpeechType.TOGETHER.equals(speechType)) {
                GroupSpeechLog.sno3_4(liveAndBackDebug, mInteractionId, enableVideo, status.getStuId());
            } else if (GroupSpeechConfig.GroupSpeechType.ROLL.equals(speechType)) {
                PointedSpeechLog.sno3_4(liveAndBackDebug, mInteractionId, enableVideo, status.getStuId());
            }

            if (myStuId == status.getStuId()) {//只有我自己静音的时候才会有提醒
                String tipKey = String.format(Locale.getDefault(), "%s_%s_%s_%s", "mute_tips_key_", myStuId,
                        mGetInfo.getId(), 1);
                boolean showTips = ShareDataManager.getInstance().getBoolean(tipKey, true, ShareDataManager.SHAREDATA_USER);
                // Same rule as the audio handler above, with type 1 and the video flag.
                if (showTips && enableVideo) {
                    showConfirmDialog(1);
                } else {
                    muteSelf(1, enableVideo);
                }
            }
        }
    };
    /**
     * 名字点击事件
     */
    BaseGroup3v3PeopleItem.OnNameClick onNameClick = new BaseGroup3v3PeopleItem.OnNameClick() {
        @Override
        public void onNameClick(final UserRTCStatus finalEntity, final TextView tvName) {
            // Handles taps on names. In fluent mode a tap on anyone but this student is ignored. A
            // tap toggles the popup: if it is already showing, it closes and the name is
            // unselected; otherwise the tapped name becomes selected, outside-touch dismissal is
            // armed and the popup is positioned over the name.
            boolean myself = finalEntity.getStuId() == myStuId;

            if (InteractivingStatus.InteractiveMode.FLUENT.equals(interactivingStatus.getInteractiveMode()) && !myself) {
                return;
            }

            // Only one name stays highlighted, so the previous selection is cleared before the new
            // state is decided.
            if (selectedNameView != null) {
                selectedNameView.setSelected(false);
            }

            if (clGroup3v3Inter.getVisibility() == View.VISIBLE) {
                logger.d("GroupSpeechPager View.VISIBLE");
                clGroup3v3Inter.setVisibility(View.GONE);
                hideInter(false, tvName);
                tvName.setSelected(false);
            } else {
                selectedNameView = tvName;
                logger.d("GroupSpeechPager else View.VISIBLE");
                clGroup3v3Inter.setVisibility(View.VISIBLE);
                tvName.setSelected(true);
                hideInter(true, tvName);
                final boolean finalMyself = myself;
                // Positioning runs in a posted task after the popup was made visible, using the
                // name's location inside the root view and the popup's current size.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] loc = ViewUtil.getLoc(tvName, (ViewGroup) mView);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clGroup3v3Inter.getLayoutParams();
                        // Centres the popup on the name and lifts it above it, overlapping by
                        // 10dp. For example, name at (400, 300) and 80 wide, popup 200x100,
                        // density 2: left = 400 - (200-80)/2 = 340, top = 300 - 100 + 20 = 220.
                        layoutParams.leftMargin = loc[0] - (clGroup3v3Inter.getWidth() - tvName.getWidth()) / 2;
                        layoutParams.topMargin = loc[1] - clGroup3v3Inter.getHeight() + dipToPx(mContext, 10);
                        clGroup3v3Inter.setLayoutParams(layoutParams);

                        String showText;
                        if (finalMyself) { // 自己的摄像头控制的提示
                            showText = finalEntity.getUserVideoState() == 0 ? "打开视频" : "关闭视频";
                        } else {
                            // For other students the label shows whether their video is currently
                            // enabled on this device.
                            showText = finalEntity.isEnableVideo() ? "不看Ta" : "看Ta";
                        }
                        tvNoSee.setText(showText);
                        tvNoSee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                selectedNameView = null;
                                clGroup3v3Inter.setVisibility(View.GONE);
                                tvName.setSelected(false);
                                hideInter(false, tvName);
                                // The popup and selection are cleared first, then the action goes
                                // to the tapped student's slot through onVideo; a student with no
                                // slot gets no action.
                                BaseGroup3v3Item courseItem = courseGroupItemHashMap.get("" + finalEntity.getStuId());
                                if (courseItem != null) {
                                    courseItem.onVideo();
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                });
            }
        }
    };

    /**
     * Reads mode, live id and speakTime from getInfo first. updateData then stores the groups,
     * which the own-student lookup below relies on, and initData runs last. A null getInfo leaves
     * mode, liveId and the speaking window at their defaults.
     */
    public GroupSpeechPager(Context context, String rtcToken, LogToFile logtf, GroupHonorGroups3v3 infoVos, LiveGetInfo getInfo, LiveViewAction liveViewAction) {
        super(context);
        mLiveViewAction = liveViewAction;
        liveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
        mGetInfo = getInfo;
        if (getInfo != null) {
            mode = getInfo.getMode();
            liveId = mGetInfo.getId();
            String speakTime = mGetInfo.getProperties(101, "speakTime");
            try {
                // Seconds to milliseconds. A non-numeric or missing value is caught and leaves the
                // window at 0.
                activeSpeakingLength = Integer.parseInt(speakTime) * 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mLogtf = logtf;
        mRtcToken = rtcToken;
        interactivingStatus = new InteractivingStatus();
        // speechType is still NONE here, so updateData only syncs student data and sets the
        // interactive mode.
        updateData(infoVos, speechType);
        if (mGroupsInfo != null && mGroupsInfo.getSelfGroup() != null && mGroupsInfo.getSelfGroup().getList() != null
                && mGroupsInfo.getSelfGroup().getList().size() > 0) {
            myStudentInfo = mGroupsInfo.getSelfGroup().getList().get(0);
            myStuId = myStudentInfo.getStuId();
        }

        agoraUpload = new AgoraUpload(mContext);
        initData();
        initListener();
    }


    @Override
    public View initView() {
        // Inflates the layout and caches the header, slot containers, popup and wave views.
        // Scrolling either side's list hides the name popup, whose position was computed from the
        // name's place before the scroll.
        View view = View.inflate(mContext, R.layout.page_group3v3_group_speech, null);
        rootView = view.findViewById(R.id.group3v3_group_speech_root);
        tvMyGroupName = view.findViewById(R.id.tv_group3v3_my_group_team_name);
        tvOtherGroupName = view.findViewById(R.id.tv_group3v3_other_group_team_name);
        ivMyGroupIcon = view.findViewById(R.id.iv_group3v3_my_group_icon);
        ivOtherGroupIcon = view.findViewById(R.id.iv_group3v3_other_group_icon);
        tvMyGroupPkStatus = view.findViewById(R.id.tv_group3v3_my_group_pk_status);
        tvOtherGroupPkStatus = view.findViewById(R.id.tv_group3v3_other_group_pk_status);
        tvMyGroupEnergy = view.findViewById(R.id.tv_group3v3_my_group_energy);
        tvOtherGroupEnergy = view.findViewById(R.id.tv_group3v3_other_group_energy);
        containerLeft = view.findViewById(R.id.ll_group_speech_container_left);
        containerRight = view.findViewById(R.id.ll_group_speech_container_right);
        clGroup3v3Inter = view.findViewById(R.id.cl_group3v3_inter);
        tvNoSee = clGroup3v3Inter.findViewById(R.id.tv_group3v3_inter_left);
        userWaveView = view.findViewById(R.id.userWaveView);
        mScrollViewLeft = view.findViewById(R.id.scl_group_speech_left);
        mScrollViewRight = view.findViewById(R.id.scl_group_speech_right);
        mScrollViewLeft.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                clGroup3v3Inter.setVisibility(View.GONE);
            }
        });
        mScrollViewRight.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                clGroup3v3Inter.setVisibility(View.GONE);
            }
        });
        return view;
    }

    @Override
    public void initData() {
        mSpeechUtils = SpeechUtils.getInstance(mContext.getApplicationContext());
        mSpeechUtils.prepar();
        bindData();
        EventBus.getDefault().register(this);
    }

    public void onLiveInited(LiveGetInfo modeInfoEntity) {
        // Only a non-null entity updates mode and live id. mode must equal "in-class" for muteSelf
        // and onResume to act.
        if (modeInfoEntity != null) {
            mode = modeInfoEntity.getMode();
            liveId = modeInfoEntity.getId();
        }
    }

    public void onModeChange(String oldMode, String nowMode, boolean isPresent) {
        mode = nowMode;
        mLogtf.d("GroupSpeechPager onModeChange:mode=" + mode);
    }

    /**
     * 最开始的数据据加载
     */
    public void bindData() {
        // Fills both group headers with icon, name, energy and win/draw/lose label. A missing self
        // group counts as energy 0. A missing rival counts as 0 in the comparison and leaves the
        // left header untouched. Each side gets the opposite difference: self 120 and rival 100
        // give -20 (win) on the right and +20 (lose) on the left.
        if (mGroupsInfo != null) {
            int otherEnergy = 0;

            GroupHonorInfo3v3 myItem = mGroupsInfo.getSelfGroup();
            //数据判断从自己组拿数据，没有自己组，默认自己组为空，数据为0
            myGroupCount = myItem == null ? 0 : mGroupsInfo.getSelfGroup().getGroupEnergy();
            if (mGroupsInfo.getRival() != null) {
                otherEnergy = mGroupsInfo.getRival().getGroupEnergy();
            }
            if (mGroupsInfo.getSelfGroup() != null) {
                GroupHonorInfo3v3 selfGroup = mGroupsInfo.getSelfGroup();
                ImageLoader.with(ContextManager.getContext())
                        .placeHolder(R.drawable.ic_group3v3_group_icon_default)
                        .load(selfGroup.getGroupNameIcon())
                        .into(ivMyGroupIcon);
                tvMyGroupName.setText(selfGroup.getGroupName());
                tvMyGroupEnergy.setText(myGroupCount + "");
                int pkDiff = otherEnergy - myGroupCount;
                setPkStatus(pkDiff, tvMyGroupPkStatus);
            }

            if (mGroupsInfo.getRival() != null) {
                GroupHonorInfo3v3 rival = mGroupsInfo.getRival();
                ImageLoader.with(ContextManager.getContext())
                        .placeHolder(R.drawable.ic_group3v3_group_icon_default)
                        .load(rival.getGroupNameIcon())
                        .into(ivOtherGroupIcon);
                tvOtherGroupName.setText(rival.getGroupName());
                tvOtherGroupEnergy.setText(otherEnergy + "");
                int pkDiff = myGroupCount - otherEnergy;
                setPkStatus(pkDiff, tvOtherGroupPkStatus);
            }
        }
    }

    public void setInteractionId(String interactionId) {
        mInteractionId = interactionId;
    }

    public void setRtcToken(String rtcToken) {
        mRtcToken = rtcToken;
    }

    /**
     * The difference passed in is always the other side's energy minus this side's, so a negative
     * value means this side leads. Win and draw share one background; only lose has its own.
     */
    private void setPkStatus(int pkDiff, TextView tvMyGroupPkStatus) {
        if (pkDiff < 0) {
            tvMyGroupPkStatus.setText(mContext.getResources().getString(R.string.group3v3_pk_win));
            tvMyGroupPkStatus.setBackgroundResource(R.drawable.bg_group_speech_group_pk_win);
        } else if (pkDiff == 0) {
            tvMyGroupPkStatus.setText(mContext.getResources().getString(R.string.group3v3_pk_draw));
            tvMyGroupPkStatus.setBackgroundResource(R.drawable.bg_group_speech_group_pk_win);
        } else {
            tvMyGroupPkStatus.setText(mContext.getResources().getString(R.string.group3v3_pk_lose));
            tvMyGroupPkStatus.setBackgroundResource(R.drawable.bg_group_speech_group_pk_lose);
        }
    }

    /**
     * 加入rtc频道
     */
    public void joinChannel(final boolean cameraPermissionChanged, final RTCControler.RTCListener rtcListener) {
        // Joins through the shared RTC controller, then registers this pager's engine listener,
        // which hide removes. When the engine is created, its encoder is set to 320x240 at the 200
        // bitrate in fixed landscape before the caller's listener runs. If the half-screen player
        // fragment is present, the engine is also handed to its group speech video.
        mLogtf.d("GroupSpeechPager, joinChannel=RtcToken: " + mRtcToken);
        RTCControler.getInstance(mContext).joinChannel(mRtcToken, new RTCControler.RTCListener() {
            @Override
            public void onEngineCreate(RTCEngine rtcEngine, String rtcToken) {
                mLogtf.d("GroupSpeechPager onEngineCreate:mRtcEngine=" + (rtcEngine == null) + ", RtcToken: " + mRtcToken);
                // 默认就应该是视频质量
                if (rtcEngine != null) {
                    rtcEngine.setVideoEncoderConfiguration(
                            320,
                            240,
                            RTCEngine.RTCEngineVideoBitrate.VIDEO_BITRATE_200,
                            RTCEngine.RTC_ORIENTATION_MODE.RTC_ORIENTATION_MODE_FIXED_LANDSCAPE
                    );
                }

                if (rtcListener != null) {
                    rtcListener.onEngineCreate(rtcEngine, rtcToken);
                }

                BasePlayerFragment fragment = ProxUtil.getProxUtil().get(mContext, BasePlayerFragment.class);
                if (fragment instanceof LiveBusinessGroupClassFragment.HalfPlayerFragment) {
                    LiveBusinessGroupClassFragment.HalfPlayerFragment halfFragment =
                            (LiveBusinessGroupClassFragment.HalfPlayerFragment) fragment;
                    halfFragment.getGroupSpeechVideo().setmRtcEngine(rtcEngine);
                }
            }

            @Override
            public void onJoinChannel(int code) {
                if (rtcListener != null) {
                    rtcListener.onJoinChannel(code);
                }
            }
        }, cameraPermissionChanged);
        RTCControler.getInstance(mContext).addRtcEngineEventListener(listener);
    }

    private void permissionCheck() {
        // Waits for the next pre-draw pass and removes itself, so it runs once. It then queries
        // interactive permissions and reruns onCheckPermission whatever the result. Returning
        // false cancels that one draw pass.
        mView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (mContext == null) {
                    return false;
                }
                InteractivePermissionCheck.getStatus((Activity) mContext, new InteractivePermissionCheck.OnPermissionFinish() {
                    @Override
                    public void onFinish(boolean havePermission) {
                        onCheckPermission();
                    }
                });
                return false;
            }
        });
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Rebuilds the slot map from scratch: own group on the right, rival group on the left.
     * mGroupsInfo must be non-null here.
     */
    private void addItem() {
        courseGroupItemHashMap.clear();
        List<GroupHonorStudent> myGroup = mGroupsInfo.getSelfList();
        List<GroupHonorStudent> enemyGroup = mGroupsInfo.getRivalList();
        fillContainer(myGroup, containerRight);
        fillContainer(enemyGroup, containerLeft);
    }

    /**
     * Builds exactly three slots per side. Robots, this student and other students get their own
     * item types, and missing entries become empty placeholders. Each slot is inflated, bound to
     * its status and data, sized, added and recorded in the shared map.
     */
    private void fillContainer(List<GroupHonorStudent> datas, ViewGroup container) {
        container.removeAllViews();
        logger.d("GroupSpeechPager addItem:size=" + datas.size());
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int myItemIndex = 0;
        // Entries past the third in the list are not shown.
        for (int i = 0; i < 3; i++) {
            GroupHonorStudent entity;
            // status stays null for empty slots; for real students it is the controller's shared
            // status object for that id.
            UserRTCStatus status = null;//用于成员中buid更新成员在rtc中的状态
            BaseGroup3v3Item item;

            if (i < datas.size()) {
                GroupHonorStudent baseStudentEntity = datas.get(i);
                entity = baseStudentEntity;
                int stuId = entity.getStuId();
                status = getUserRTCStatus(stuId);
                // The robot check comes before the own check, so a robot entry never becomes this
                // student's item.
                if (baseStudentEntity.isRobot()) {
                    // 机器人布局
                    item = new Group3v3RobotItem(mContext, status, stuId, BusinessDataUtil.isEnglish(mGetInfo));
                    logger.d("GroupSpeechPager addRobotItem@" + item.hashCode());
                } else if (baseStudentEntity.isMe()) {
                    // 自己的布局
                    myItem = new Group3v3MyItem(mContext, status, stuId, BusinessDataUtil.isEnglish(mGetInfo));
                    item = myItem;
                    myItem.setOnNameClick(onNameClick);
                    // Remembering the index makes the own slot go to the front of the container
                    // when it is added below.
                    myItemIndex = i;
                    logger.d("GroupSpeechPager addMyItemView@" + myItem.hashCode());
                } else {
                    Group3v3OtherItem courseGroupItem = new Group3v3OtherItem(mContext, status, stuId, BusinessDataUtil.isEnglish(mGetInfo));
                    item = courseGroupItem;
                    courseGroupItem.setInteractiveMode(interactivingStatus.getInteractiveMode());
                    if (!InteractivingStatus.InteractiveMode.FLUENT.equals(interactivingStatus.getInteractiveMode())) {
                        // 流畅模式时，点击无效
                        courseGroupItem.setOnNameClick(onNameClick);
                    }
                    // The index given here and to updateViews is the list position, not the final
                    // container position.
                    courseGroupItem.setIndex(i);
                }

            } else {//插入一个空的item，表示没有人加入
                //空item
                entity = null;
                item = new Group3v3EmptyItem(mContext, null, -1);
            }
            // Inflating with the container but without attaching yields the container's layout
            // params, which are resized below before the view is added.
            View itemView = inflater.inflate(item.getLayoutResId(), container, false);
            itemView.setTag(item);
            item.initViews(itemView);
            item.updateViews(status, i, entity);
            item.bindListener();
            if (item instanceof BaseGroup3v3PeopleItem) {
                BaseGroup3v3PeopleItem peopleItem = (BaseGroup3v3PeopleItem) item;
                peopleItem.addUserVideoActionListener(userVideoActionListener);
            }
            // Each slot is forced to 137x106 dp whatever its layout declares.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            params.height = SizeUtils.Dp2Px(mContext, 106f);
            params.width = SizeUtils.Dp2Px(mContext, 137f);
            // myItemIndex is 0 until this student is found, so slot 0 also goes to the front,
            // which is the same as appending to an empty container. For the list [A, me, B]: A
            // makes [A], me is inserted at the front giving [me, A], B is appended giving [me, A,
            // B].
            if (myItemIndex == i) {
                container.addView(itemView, 0, params);
            } else {
                container.addView(itemView, params);
            }

            // Vacant slots get unique keys "empty0" to "empty2", so no student id can match them.
            if (entity == null) {
                courseGroupItemHashMap.put("" + "empty" + i, item);
            } else {
                courseGroupItemHashMap.put("" + entity.getStuId(), item);
                item.invalidateDateChange(false, false);
            }
        }
    }

    /**
     * 二次确认的弹窗
     *
     * @param type 1:摄像头；2:话筒
     */
    public void showConfirmDialog(final int type) {
        // The dialog's verify button is labelled cancel and gets no listener here. The cancel
        // button is labelled confirm-close and carries the mute through muteSelf(type, true).
        // Lives that are not big primary-school lives, or a null getInfo, get the dark style.
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 6);
        String content = "音频";
        if (type != 2) {
            content = "视频";
        }
        dialog.initInfo(null, String.format(Locale.getDefault(), "关闭自己%s后，无法获得发言能量", content));
        dialog.setVerifyShowText("取消");
        dialog.setCancelShowText("确认关闭");
        if (mGetInfo == null || !mGetInfo.isBigLivePrimarySchool()) {
            dialog.setDarkStyle();
        }
        dialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                muteSelf(type, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.showDialog();
    }

    /**
     * Applies this student's own mute choice: type 1 is video and any other value is audio;
     * needMute true means muted. It acts only when the RTC worker pool exists and mode is
     * "in-class". It mutes or unmutes the local stream, updates the shared status and the own
     * slot's icon, and broadcasts the new state by TCP to every member id.
     */
    public void muteSelf(int type, boolean needMute) {
        // muteSelf改变的是用户操作状态
        String tipKey = String.format(Locale.getDefault(), "%s_%s_%s_%s", "mute_tips_key_", myStuId,
                mGetInfo.getId(), type);
        // Storing false means the confirm dialog is not offered again for this student, live and
        // type, even when the later branches do not run.
        ShareDataManager.getInstance().put(tipKey, false, ShareDataManager.SHAREDATA_USER);
        if (getWorkThread() != null) {
            if ("in-class".equals(mode)) {
                UserRTCStatus userRTCStatus = RTCControler.getInstance(mContext).getUserRTCStatus(myStuId);
                GroupSpeechAction action = ProxUtil.getProxUtil().get(mContext, GroupSpeechAction.class);

                if (type == 1) {// 视频
                    getRTCEngine().muteLocalVideo(needMute);
                    userRTCStatus.setEnableVideo(!needMute);
                    // The user state mirrors the flag: 0 when muted, 1 when open.
                    // updateSelfAudioVideoState and updateTeam read it back.
                    userRTCStatus.setUserVideoState(needMute ? 0 : 1);
                    if (action != null) {
                        // The TCP arguments are the type code, the enabled flag (the opposite of
                        // needMute), 0, and all member ids.
                        action.sendMicStateTcp(1, !needMute, 0, mGroupsInfo.getAllIds());
                    }
                    myItem.updateVideoUI();
                } else {// 音频
                    getRTCEngine().muteLocalAudio(needMute);
                    userRTCStatus.setEnableAudio(!needMute);
                    userRTCStatus.setUserAudioState(needMute ? 0 : 1);
                    if (action != null) {
                        action.sendMicStateTcp(2, !needMute, 0, mGroupsInfo.getAllIds());
                    }
                    myItem.updateMicUI();
                }
            }
        }
    }

    /**
     * 更新两组成员
     *
     * @param groupHonorVos 分组数据
     */
    public void updateTeam(GroupHonorGroups3v3 groupHonorVos) {
        // Stores the new groups, then refreshes each side in place without rebuilding existing
        // slots. updateData tolerates null but the list reads below do not, so groupHonorVos must
        // be non-null.
        updateData(groupHonorVos, speechType);
        List<GroupHonorStudent> partner = groupHonorVos.getSelfList();
        List<GroupHonorStudent> rival = groupHonorVos.getRivalList();
        updateTeam(partner, containerRight);
        updateTeam(rival, containerLeft);
    }

    /**
     * For each student, either places a newcomer into a free slot or refreshes an existing slot's
     * mute, mode and streams, then sends this student's own camera and microphone state to the
     * others.
     */
    private void updateTeam(List<GroupHonorStudent> students, ViewGroup container) {
        mLogtf.d("GroupSpeechPager updateTeam: size-" + students.size());
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < students.size(); i++) {
            GroupHonorStudent entity = students.get(i);
            UserRTCStatus status = getUserRTCStatus(entity.getStuId());
            BaseGroup3v3Item item = courseGroupItemHashMap.get("" + entity.getStuId());
            // A student without a slot takes the first empty or robot slot, scanning in container
            // order. That slot is replaced at the same index by an other-member item and its audio
            // and video are set up. If every slot is taken by people, the student gets no slot.
            if (item == null) {
                for (int j = 0; j < container.getChildCount(); j++) {
                    View childView = container.getChildAt(j);
                    BaseGroup3v3Item groupItem = (BaseGroup3v3Item) childView.getTag();
                    if (groupItem instanceof Group3v3EmptyItem || groupItem instanceof Group3v3RobotItem) {
                        int index = container.indexOfChild(childView);
                        Group3v3OtherItem otherItem = new Group3v3OtherItem(mContext, status, entity.getStuId(), BusinessDataUtil.isEnglish(mGetInfo));
                        otherItem.setOnNameClick(onNameClick);
                        otherItem.setIndex(index);
                        View newItemView = inflater.inflate(otherItem.getLayoutResId(), container, false);
                        newItemView.setTag(otherItem);
                        otherItem.setInteractiveMode(interactivingStatus.getInteractiveMode());
                        otherItem.initViews(newItemView);
                        otherItem.updateViews(status, index, entity);
                        otherItem.bindListener();
                        otherItem.addUserVideoActionListener(userVideoActionListener);

                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) newItemView.getLayoutParams();
                        // Removing before adding keeps the index valid, so the new view lands
                        // exactly where the placeholder was.
                        container.removeView(childView);
                        container.addView(newItemView, index, params);

                        courseGroupItemHashMap.put("" + entity.getStuId(), otherItem);
                        initAudioState(entity.getStuId());
                        initVideoState(entity.getStuId());
                        break;
                    }
                }
            } else if (item instanceof BaseGroup3v3PeopleItem) {
                long stuId = entity.getStuId();
                if (item instanceof Group3v3OtherItem) {
                    Group3v3OtherItem otherItem = (Group3v3OtherItem) item;
                    // In roll-call mode the slot's mute control is disabled; chooseStudent
                    // re-enables it for the picked student.
                    otherItem.setEnableMute(!GroupSpeechConfig.GroupSpeechType.ROLL.equals(speechType));
                    otherItem.setInteractiveMode(interactivingStatus.getInteractiveMode());
                    initAudioState(stuId);
                    initVideoState(stuId);
                } else if (item instanceof Group3v3MyItem) {
                    ((Group3v3MyItem) item).setEnableMute(!GroupSpeechConfig.GroupSpeechType.ROLL.equals(speechType));
                    // The own slot restarts the local preview and reapplies the user's own mute
                    // choices to the engine.
                    preview(item);
                    updateSelfAudioVideoState();
                }
                // 把自己本地的音视频状态通知给该成员
                UserRTCStatus userRTCStatus = RTCControler.getInstance(mContext).getUserRTCStatus(myStuId);
                boolean video = interactivingStatus.isHaveCamera() && userRTCStatus.getUserVideoState() != 0;
                boolean audio = interactivingStatus.isHaveAudio() && userRTCStatus.getUserAudioState() != 0;
                GroupSpeechAction action = ProxUtil.getProxUtil().get(mContext, GroupSpeechAction.class);
                if (action != null) {
                    if (myStuId != entity.getStuId()) {
                        action.sendMicStateTcp(1, video, 0, entity.getStuId());
                        action.sendMicStateTcp(2, audio, 0, entity.getStuId());
                    }
                }
            }
        }
    }

    /**
     * Sets whether a remote user is heard, skipping the main teacher. Together mode plays everyone
     * at volume 50 and hears them unless their audio state is 0. Roll-call mode hears only the
     * chosen student, under the same state rule. The engine mute always follows the resulting
     * enable flag; with NONE the flag is left as it was.
     */
    private void initAudioState(final long uid) {
        if (mGetInfo.getMainTeacherId().equals(String.valueOf(uid))) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getRTCEngine() != null) {
                    final UserRTCStatus userRTCStatus = getUserRTCStatus(uid);
                    int userAudioState = userRTCStatus.getUserAudioState();
                    if (GroupSpeechConfig.GroupSpeechType.TOGETHER.equals(speechType)) {
                        getRTCEngine().setRemoteVolume(uid, 50);
                        if (userAudioState == 0) {
                            userRTCStatus.setEnableAudio(false);
                        } else {
                            userRTCStatus.setEnableAudio(true);
                        }
                    } else if (GroupSpeechConfig.GroupSpeechType.ROLL.equals(speechType)) {
                        // For long ids a difference below 1 is plain equality.
                        boolean choosed = Math.abs(choosedStudentId - uid) < 1;
                        if (choosed) {//被选中的学生
                            if (userAudioState == 0) {
                                userRTCStatus.setEnableAudio(false);
                            } else {
                                userRTCStatus.setEnableAudio(true);
                            }
                        } else {
                            userRTCStatus.setEnableAudio(false);
                        }
                    }
                    getRTCEngine().muteRemoteAudio(uid, !userRTCStatus.isEnableAudio());
                }
                // The slot is refreshed even when no engine exists, so its icons reflect the
                // status as it stands.
                BaseGroup3v3Item item = courseGroupItemHashMap.get("" + uid);
                mLogtf.d("GroupSpeechPager remotefirstAudioRecvWithUid:uid=" + uid + ",item=" + (item == null));
                if (item instanceof BaseGroup3v3PeopleItem) {
                    item.invalidateDateChange(false, false);
                }
            }
        });
    }

    /**
     * Renders the cached remote video view into the member's item
     */
    private void initVideoState(final long uid) {
        // The slot is looked up when the posted task runs, so a slot added in the meantime is
        // found.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseGroup3v3Item item = courseGroupItemHashMap.get("" + uid);
                mLogtf.d("GroupSpeechPager initVideoState:uid=" + uid + ",item=" + (item == null));
                if (item != null) {
                    doRenderRemoteUi(uid, item);
                    BaseGroup3v3PeopleItem peopleItem = getItemByUid(uid);
                    peopleItem.invalidateDateChange(true, false);
                }
            }
        });
    }

    public RTCWorkerThreadPool getWorkThread() {
        return RTCControler.getRTCWorkerThreadPool();
    }

    /**
     * Returns null when the controller has no worker pool; callers that act on the engine depend
     * on it.
     */
    public RTCEngine getRTCEngine() {
        if (getWorkThread() != null) {
            return getWorkThread().getRtcEngine();
        }
        return null;
    }

    /**
     * 渲染对方视频
     * @param uid
     * @param courseGroupItem
     */
    private void doRenderRemoteUi(final long uid, final BaseGroup3v3Item courseGroupItem) {
        // Renders the surface the RTC controller cached for this uid into the slot. If nothing is
        // cached yet, nothing is drawn and only a log line is written; a later
        // remotefirstVideoRecvWithUid calls initVideoState again.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ((getWorkThread() != null) && (getWorkThread().getRtcEngine() != null)) {
                    SurfaceView cachedSurfaceView = RTCControler.getInstance(mContext).getCachedSurfaceView(uid);
                    if (cachedSurfaceView != null) {
                        courseGroupItem.doRenderRemoteUi(cachedSurfaceView);
                    } else {
                        mLogtf.d("GroupSpeechPager get cache surfaceView fail, wait for callback");
                    }
                } else {
                    mLogtf.d("GroupSpeechPager doRenderRemoteUi: getWorkThread() empty - " + (getWorkThread() == null));
                }
            }
        });
    }

    /**
     * While the popup is showing, a root touch listener hides it and unselects the name for any
     * touch outside the popup's own left/top/width/height box. The listener returns false so the
     * touch still reaches other views. Closing the popup removes the listener.
     */
    private void hideInter(boolean isShow, final TextView tvName) {
        if (isShow) {
            mView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float x = event.getX();
                    float y = event.getY();
                    int top = clGroup3v3Inter.getTop();
                    int left = clGroup3v3Inter.getLeft();
                    int width = clGroup3v3Inter.getWidth();
                    int height = clGroup3v3Inter.getHeight();

                    logger.d("GroupSpeechPager onTouch:x=" + x + ",y=" + y + ",top=" + top + ",left=" + left +
                            ",width=" + width + ",height=" + height);
                    if (x >= left && x <= (left + width) && y >= top && y <= (top + height)) {
                        logger.d("GroupSpeechPager onTouch:x=" + x);
                    } else {
                        logger.d("GroupSpeechPager onTouch: else");
                        clGroup3v3Inter.setVisibility(View.GONE);
                        tvName.setSelected(false);
                    }
                    return false;
                }
            });
        } else {
            mView.setOnTouchListener(null);
        }
    }

    /**
     * Needs a live engine and camera permission. It starts the local preview on this student's
     * cached surface and attaches that surface to the slot 500 ms later; without a cached surface
     * only a log line is written.
     */
    private void preview(final BaseGroup3v3Item courseGroupItem) {
        mLogtf.d("GroupSpeechPager start preview");
        if (getWorkThread() != null && getWorkThread().getRtcEngine() != null && interactivingStatus.isHaveCamera()) {
            final SurfaceView surfaceV = RTCControler.getInstance(mContext).getCachedSurfaceView(myStuId);
            if (surfaceV != null) {
                getWorkThread().preview(true, surfaceV);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        courseGroupItem.doRenderRemoteUi(surfaceV);
                    }
                }, 500);
            } else {
                mLogtf.d("GroupSpeechPager rtc createRendererView fail");
            }
        } else {
            mLogtf.d("GroupSpeechPager preview: getWorkThread() empty - " + (getWorkThread() == null));
        }
    }

    /**
     * 记录自己说话的音量，满足有效发言条件时上报
     *
     * @param volume
     */
    private void noteSpeaking(int volume) {
        // Counts loud local samples, above 30, in a time-stamped queue. When the oldest sample is
        // older than the speaking window, more than three queued samples trigger one report and
        // clear the queue; otherwise only the oldest is dropped. For a 2000 ms window with samples
        // at 0, 300, 600 and 900 ms, a call at 2100 ms sees age 2100 and four samples, and
        // reports.
        if (reported) {
            return;
        }
        // In roll-call mode volume counts only while this student is the chosen one.
        if (choosedStudentId != myStuId && GroupSpeechConfig.GroupSpeechType.ROLL.equals(speechType)) {
            //点名发言下，发言上报条件为被点名时
            return;
        }
        if (activeVolumeQueue != null && activeVolumeQueue.size() > 0) {
            Pair<Long, Integer> peek = activeVolumeQueue.peek();
            // A call that finds the oldest sample expired only reports or drops; it does not queue
            // its own volume, even when loud.
            if ((System.currentTimeMillis() - peek.first) > activeSpeakingLength) {
                mLogtf.d("GroupSpeechPager 距离上次有效发言超过2s，2s内有效发言次数：" + activeVolumeQueue.size());
                if (activeVolumeQueue.size() > 3) {
                    reportSpeak();
                    activeVolumeQueue.clear();
                } else {
                    if (activeVolumeQueue.size() > 0) {
                        // Dropping one sample per call slides the window forward one step at a
                        // time.
                        activeVolumeQueue.remove();
                    }
                }
            } else {
                if (volume > 30) {
                    activeVolumeQueue.add(new Pair<>(System.currentTimeMillis(), volume));
                }
            }
        } else {
            if (volume > 30) {
                if (activeVolumeQueue != null) {
                    activeVolumeQueue.add(new Pair<>(System.currentTimeMillis(), volume));
                }
            }
        }
    }

    /**
     * Sends the valid-speech report through the group speech action. reported is set first, so at
     * most one report leaves per show, and show resets it. Id fields are parsed from the live info
     * and errors are caught. speakType is 1 for together and 2 for anything else.
     */
    private void reportSpeak() {
        if (reported) {
            return;
        }
        this.reported = true;

        GroupSpeechAction action = ProxUtil.getProxUtil().get(mContext, GroupSpeechAction.class);
        if (action != null) {
            ReportSpeakParams params = new ReportSpeakParams();
            try {
                params.setPlanId(Integer.parseInt(mGetInfo.getId()));
                if (mGetInfo.getStudentLiveInfo() != null) {
                    params.setClassId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getClassId()));
                    params.setTeamId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getTeamId()));
                    params.setCourseId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getCourseId()));
                }
                params.setStuCouId(mGetInfo.getStuCouId());
                params.setBizId(mGetInfo.getBizId());
                params.setStuId(Integer.parseInt(mGetInfo.getStuId()));
                params.setInteractionId(mInteractionId);
                params.setIsPlayback(0);
                int speakType = GroupSpeechConfig.GroupSpeechType.TOGETHER.equals(speechType) ? 1 : 2;
                params.setSpeakType(speakType);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (GroupSpeechConfig.GroupSpeechType.TOGETHER.equals(speechType)) {
                GroupSpeechLog.sno3(liveAndBackDebug, mInteractionId, (int) pkid, String.valueOf(groupid));
            } else if (GroupSpeechConfig.GroupSpeechType.ROLL.equals(speechType)) {
                PointedSpeechLog.sno3_1(liveAndBackDebug, mInteractionId, (int) pkid, String.valueOf(groupid));
            }
            // The report goes out after the speech-type log, with no callback.
            action.reportSpeak(params, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mLogtf.d("GroupSpeechPager onResume:isShow=" + isShow + "havepause" + interactivingStatus.isHavePause());
        if (isShow) {
            if (getWorkThread() != null) {
                if ("in-class".equals(mode)) {
                    updateSelfAudioVideoState();
                    onCheckPermission();
                }
            }
        }
        interactivingStatus.setHavePause(false);
    }

    /**
     * Mutes each local stream if the user disabled it or its user state is 0. For example, audio
     * enabled but state 0 gives audioOpen true, so local audio is muted. Requires a non-null
     * engine.
     */
    private void updateSelfAudioVideoState() {
        UserRTCStatus userRTCStatus = RTCControler.getInstance(mContext).getUserRTCStatus(myStuId);
        boolean audioOpen = !userRTCStatus.isEnableAudio() || userRTCStatus.getUserAudioState() == 0;
        boolean videoOpen = !userRTCStatus.isEnableVideo() || userRTCStatus.getUserVideoState() == 0;
        getRTCEngine().muteLocalAudio(audioOpen);
        getRTCEngine().muteLocalVideo(videoOpen);
    }

    /**
     * 流畅模式时对应流畅互动模式，否则为多人模式
     */
    private void updateInteractiveMode() {
        // Fluent mode when the live is in smooth mode; multi otherwise, including when getInfo is
        // null.
        boolean spifyMode = mGetInfo != null && mGetInfo.isSmoothMode();
        if (spifyMode) {
            interactivingStatus.setInteractiveMode(InteractivingStatus.InteractiveMode.FLUENT);
        } else {
            interactivingStatus.setInteractiveMode(InteractivingStatus.InteractiveMode.MULTI);
        }
    }

    /**
     * 选中某个学生
     *
     * @param uid
     */
    public void chooseStudent(final long uid) {
        // Handles a roll-call pick on the main thread. It ignores a repeat for the same
        // interaction, unselects and mutes the previous pick, then unmutes the new student if
        // their microphone state allows. Own-team picks are counted for hand-up delays, and the
        // wave shows when this student is picked.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null interaction id never matches, so picks without an id always run.
                if (mInteractionId != null && mInteractionId.equals(lastInteractionId)) {
                    return;
                }
                PointedSpeechLog.sno3(liveAndBackDebug, mInteractionId);

                if (choosedStudentId != 0) {//取消上一个学生
                    BaseGroup3v3PeopleItem oldPeopleItem = getItemByUid(choosedStudentId);
                    if (oldPeopleItem != null) {
                        oldPeopleItem.choose(false);
                        getUserRTCStatus(choosedStudentId).setChoosed(false);
                        getUserRTCStatus(choosedStudentId).setEnableAudio(false);
                        if (getRTCEngine() != null) {
                            getRTCEngine().muteRemoteAudio(choosedStudentId, true);
                        }
                        oldPeopleItem.invalidateDateChange(false, false);
                    }
                }
                UserRTCStatus userRTCStatus = getUserRTCStatus(uid);
                //初始状态麦克风是有还是没有,非0:有
                int userAudioState = getUserRTCStatus(uid).getUserAudioState();
                if (getRTCEngine() != null) {
                    //使上一个学生静音
                    getRTCEngine().muteRemoteAudio(choosedStudentId, true);
                    // When this student is picked and has a microphone, local audio is opened; for
                    // anyone else the remote stream follows their microphone state.
                    if ((uid == myStuId) && userAudioState != 0) {//如果被点到的学生是自己,且麦克风有
                        userRTCStatus.setEnableAudio(true);
                        getRTCEngine().muteLocalAudio(false);
                    } else {
                        if (userAudioState == 0) {//麦克风没有的时候
                            userRTCStatus.setEnableAudio(false);
                            getRTCEngine().muteRemoteAudio(uid, true);
                        } else {
                            userRTCStatus.setEnableAudio(true);
                            getRTCEngine().muteRemoteAudio(uid, false);
                        }
                    }
                }
                //相应统计点名的人，用于延迟举手
                boolean isMyTeam = BusinessDataUtil.isMyTeamByUid(mGroupsInfo, uid);
                if (isMyTeam) {//如果点到的人是本组的人
                    // The first pick stores 0 and each later pick adds 1. A teammate picked three
                    // times therefore holds 2, which getDelayBySpeakTimes compares.
                    Integer integer = selfSpeakedMap.get(uid);
                    selfSpeakedMap.put(uid, integer == null ? 0 : (integer + 1));//发言次数+1
                }
                if (uid == myStuId) {//如果点到的人是自己
                    showSpeechVolume(true);
                }

                BaseGroup3v3PeopleItem peopleItem = getItemByUid(uid);
                mLogtf.d("GroupSpeechPager choosedStudentId :" + uid + "peopleItem:" + peopleItem);
                if (peopleItem != null) {
                    // The chosen id and interaction id change only when the picked student has a
                    // slot, so a pick for an unknown uid leaves the previous choice in place and
                    // can be retried in the same interaction.
                    choosedStudentId = uid;
                    lastInteractionId = mInteractionId;
                    peopleItem.choose(true);//显示点到的学生
                    userRTCStatus.setChoosed(true);
                    peopleItem.showSpeechTip(choosedStudentId == myStuId, isMyTeam);
                    if (peopleItem instanceof Group3v3OtherItem) {
                        Group3v3OtherItem otherItem = (Group3v3OtherItem) peopleItem;
                        otherItem.setEnableMute(true);
                        peopleItem.invalidateDateChange(false, false);
                    } else if (peopleItem instanceof Group3v3MyItem) {
                        Group3v3MyItem otherItem = (Group3v3MyItem) peopleItem;
                        otherItem.setEnableMute(true);
                        otherItem.updateMicUI();
                    }
                }
            }
        });
    }

    /**
     * Stores the groups, copies the pk and group ids from the main-class action, attaches each
     * student's data to their shared RTC status, then sets the speech type and interactive mode. A
     * null argument changes nothing, not even the speech type.
     */
    public void updateData(GroupHonorGroups3v3 infoVos, GroupSpeechConfig.GroupSpeechType speechType) {
        if (infoVos == null) {
            return;
        }
        mGroupsInfo = infoVos;

        MainClassAction actionNow = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (actionNow != null) {
            pkid = actionNow.getPkId();
            groupid = actionNow.getGroupId();
        }

        // 必要数据同步
        if (infoVos.getSelfList() != null) {
            List<GroupHonorStudent> myGroup = infoVos.getSelfList();
            for (GroupHonorStudent student : myGroup) {
                getUserRTCStatus(student.getStuId()).setGroupHonorStudent(student);
            }
        }

        if (infoVos.getRivalList() != null) {
            List<GroupHonorStudent> myGroup = infoVos.getRivalList();
            for (GroupHonorStudent student : myGroup) {
                getUserRTCStatus(student.getStuId()).setGroupHonorStudent(student);
            }
        }

        this.speechType = speechType;
        updateInteractiveMode();
    }

    /**
     * All status objects come from the RTC controller, so the same instance is shared with the
     * slots and other code for a given id.
     */
    public UserRTCStatus getUserRTCStatus(long stuId) {
        return RTCControler.getInstance(mContext).getUserRTCStatus(stuId);
    }


    /**
     * 收到点名
     *
     * @param tcpRollSpeechInfo
     */
    public void receiveTcpRollSpeechInfo(TcpRollSpeechInfo tcpRollSpeechInfo) {
        // Only message type 11 leads to a pick; other types and null messages are only logged.
        mLogtf.d("GroupSpeechPager chooseStudent:" + (tcpRollSpeechInfo == null ? "" : tcpRollSpeechInfo.toString()));
        if (tcpRollSpeechInfo != null) {
            if (11 == tcpRollSpeechInfo.getTcpMsgType()) {
                chooseStudent(tcpRollSpeechInfo.getStuId());
            }
        }
    }

    /**
     * 显示点赞动画
     */
    public void showThumbUp() {
        // Shows the thumb-up animation only after this student's valid speech was reported, and in
        // roll-call mode only while this student is the chosen one. The animation helper is
        // created on first use.
        if (GroupSpeechConfig.GroupSpeechType.ROLL.equals(speechType)) {
            //点名发言，只有自己被选中时才显示
            if (choosedStudentId != myStuId) {
                mLogtf.d("点名发言下, 只有自己被选中时，才显示点赞动画");
                return;
            }
        }
        if (!reported) {
            mLogtf.d("点名发言，同时发言，需要有效发言后，才能收到点赞");
            return;
        }

        if (GroupSpeechConfig.GroupSpeechType.TOGETHER.equals(speechType)) {
            GroupSpeechLog.sno3_2(liveAndBackDebug, mInteractionId);
        } else if (GroupSpeechConfig.GroupSpeechType.ROLL.equals(speechType)) {
            PointedSpeechLog.sno3_2(liveAndBackDebug, mInteractionId);
        }

        if (animationBusiness == null) {
            animationBusiness = new AnimationBusiness(mContext);
        }
        animationBusiness.showThumbUp(mGetInfo);
    }

    /**
     * Marks the RTC controller's action type, listens for fluent-mode changes and stores the
     * groups. It resets reporting, marks the pager shown, hides the chat panel and starts the
     * permission check and channel join.
     */
    public void show(GroupHonorGroups3v3 infoVos, GroupSpeechConfig.GroupSpeechType speechType) {
        if (GroupSpeechConfig.GroupSpeechType.TOGETHER.equals(speechType)) {
            // 同时发言：
            RTCControler.setActionType("groupspeech");
        } else if (GroupSpeechConfig.GroupSpeechType.ROLL.equals(speechType)) {
            // 点名发言：
            RTCControler.setActionType("rollspeech");
        }

        VideoRateBll videoRateBll = ProxUtil.getProxUtil().get(mContext, VideoRateBll.class);
        if (videoRateBll != null) {
            videoRateBll.setModeChangeListener(onFluentModeListener);
        }

        this.speechType = speechType;
        updateData(infoVos, speechType);
        reported = false;
        isShow = true;
        // Kept invisible until the join callback fades it in and makes it visible.
        mView.setVisibility(View.INVISIBLE);
        setMsgPagerVisibility(false);

        onCheckPermission();
    }

    /**
     * 延迟一段时间后请求点名信息
     *
     * @param interactId
     */
    private void getRollSpeechInfo(final String interactId) {
        // Asks the server who is picked after the hand-up delay and applies the answer through
        // chooseStudent.
        int handUpDelayTimes = getHandUpDelayTimes();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GroupSpeechAction action = ProxUtil.getProxUtil().get(mContext, GroupSpeechAction.class);
                if (action != null) {
                    action.getRollSpeechInfo(interactId, new HttpCallBack() {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            JSONObject data = new JSONObject(responseEntity.getJsonObject().toString());
                            // optInt returns 0 when stuId is missing, so such a response is a pick
                            // of uid 0.
                            chooseStudent(data.optInt("stuId"));
                        }
                    });
                }
            }
        }, handUpDelayTimes);
    }

    /**
     * 延时举手数据
     *
     * @return
     */
    private int getHandUpDelayTimes() {
        // Hand-up delay in milliseconds. Without microphone permission it is 5000. With
        // permission, no robot in the groups and the current pick on this student's team, it is
        // 3000. Otherwise it comes from speak counts.
        int delay = 0;
        boolean isTheSame = mGroupsInfo.hasRobot() || !BusinessDataUtil.isSameTeam(mGroupsInfo, choosedStudentId, myStuId);
        if (!needRequest()) {
            delay = 5000;
        } else {
            if (mGroupsInfo != null && !isTheSame) {
                //和本队成员发言，延迟3s
                delay = 3000;
            } else {
                //其他情况，根据个人发言次数决定
                delay = getDelayBySpeakTimes();
            }
        }
        mLogtf.d("本次举手延迟时间：" + delay);
        return delay;
    }

    /**
     * 获取延迟时间
     */
    private int getDelayBySpeakTimes() {
        // Adds 1000 ms for each own-team member picked fewer times than this student. Members with
        // no entry are first given 0. For example, with counts self 2, A 0 and B 1, the delay is
        // 2000; this student's own entry never adds because 2 is not below 2.
        int delay = 0;
        StringBuilder log = new StringBuilder();
        if (selfSpeakedMap.size() != mGroupsInfo.getSelfList().size()) {
            for (int i = 0; i < mGroupsInfo.getSelfList().size(); i++) {//赋默认值
                Integer integer = selfSpeakedMap.get(mGroupsInfo.getSelfList().get(i).getStuId());
                if (integer == null || integer <= 0) {
                    selfSpeakedMap.put(mGroupsInfo.getSelfList().get(i).getStuId(), 0);
                }
            }
        }
        Integer self = selfSpeakedMap.get(myStuId);
        if (self == null || self <= 0) {
            self = 0;
        }
        log.append("自己发言次数-").append(self).append(". 已遍历本地发言成员及次数：");
        for (int i = 0; i < selfSpeakedMap.size(); i++) {
            long uid = selfSpeakedMap.keyAt(i);
            int times = selfSpeakedMap.valueAt(i);
            log.append(uid).append("-").append(times).append(". ");
            if (times < self) {//指定低于自己的发言次数的人，延迟1s
                delay += 1000;
            }
        }
        mLogtf.d("GroupSpeechPager " + log.toString());
        return delay;
    }

    /**
     * 是否有麦克风权限
     *
     * @return
     */
    private boolean needRequest() {
        // True exactly when the microphone permission flag is held.
        if (!interactivingStatus.isHaveAudio()) {
            return false;
        }

        return true;
    }

    public void hide() {
        // Undoes show. It drops the fluent-mode listener, sets the action type to idle, fades out,
        // restores chat and unselects the pick. RTC teardown runs only if the pager was shown:
        // mute all, stop recording, remove the engine listener and reset video status. Finally it
        // clears the wave, the speech tip, the slot map and both containers.
        VideoRateBll videoRateBll = ProxUtil.getProxUtil().get(mContext, VideoRateBll.class);
        if (videoRateBll != null) {
            videoRateBll.setModeChangeListener(null);
        }
        RTCControler.setActionType("idle");

        runFadeAnimation(mView, true);
        setMsgPagerVisibility(true);
        if (choosedStudentId != 0) {
            BaseGroup3v3PeopleItem courseGroupItem = getItemByUid(choosedStudentId);
            if (courseGroupItem != null) {
                courseGroupItem.choose(false);
            }
        }
        if (isShow) {
            if (getWorkThread() != null) {
                RTCControler.getInstance(mContext).muteAll(mGroupsInfo, true);
                getWorkThread().enableRecord(false);
                RTCControler.getInstance(mContext).removeRtcEngineEventListener(listener);
                RTCControler.getInstance(mContext).resetVideoStatus();
            }
        }

        isShow = false;
        showSpeechVolume(false);
        if (userWaveView != null) {
            userWaveView.destroyDrawingCache();
        }
        closeSpeechTip();
        // With the map empty, the next join callback rebuilds every slot through addItem.
        courseGroupItemHashMap.clear();
        containerLeft.removeAllViews();
        containerRight.removeAllViews();
        mView.setVisibility(View.GONE);
        clGroup3v3Inter.setVisibility(View.GONE);
    }

    public void closeSpeechTip() {
        // Asks the currently picked student's slot, if any, to close its speech tip.
        mLogtf.d("GroupSpeechBll closeSpeechTip" + choosedStudentId);
        if (choosedStudentId != 0) {
            BaseGroup3v3PeopleItem courseGroupItem = getItemByUid(choosedStudentId);
            if (courseGroupItem != null) {
                courseGroupItem.closeSpeechTip();
            }
        }
    }

    /**
     * 设置聊天窗是否隐藏
     *
     * @param isShow
     */
    private void setMsgPagerVisibility(boolean isShow) {
        // Chat visibility changes only when the message service is present and getInfo is
        // non-null.
        mLogtf.d("GroupSpeechPager setMsgPagerVisibility " + isShow);
        ILiveMsgService iLiveMsgService = ProxUtil.getProxUtil().get(mContext, ILiveMsgService.class);
        if (iLiveMsgService != null) {
            if (mGetInfo != null) {
                iLiveMsgService.setMsgLayoutVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void runFadeAnimation(View targetView, boolean isOut) {
        // 300 ms alpha fade, out from 1 to 0 or in from 0 to 1; the caller sets visibility itself.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha"
                , isOut ? 1.0f : 0.0f, isOut ? 0.0f : 1.0f);
        animator.setDuration(300);
        animator.start();
    }

    private void showSpeechVolume(boolean show) {
        // Showing restarts the wave animation each time; hiding only sets the view to gone.
        if (userWaveView != null) {
            if (show) {
                userWaveView.setVisibility(View.VISIBLE);
                startWaveView();
            } else {
                userWaveView.setVisibility(View.GONE);
            }
        }
    }

    private void startWaveView() {
        // Loads the wave animation from assets, resolves its images through a delegate, loops it
        // and starts it.
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo("siriwave/images", "siriwave/data.json");
        if (userWaveView != null) {
            userWaveView.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext));
            userWaveView.useHardwareAcceleration(true);
            ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    String imageId = asset.getFileName();
                    return bubbleEffectInfo.fetchBitmapFromAssets(userWaveView, imageId, asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
                }
            };
            userWaveView.setImageAssetDelegate(imageAssetDelegate);
            userWaveView.loop(true);
            userWaveView.playAnimation();
        }
    }

    @Override
    public void onPause() {
        // While shown with a worker pool, mutes local audio and video, scrolls both lists to the
        // top and stores the current permissions with the pause flag set.
        super.onPause();
        mLogtf.d("GroupSpeechPager onPause:isShow=" + isShow);
        if (getWorkThread() != null) {
            if (isShow) {
                // 界面消失时候，关闭自己的音频、视频推流
                getRTCEngine().muteLocalAudio(true);
                getRTCEngine().muteLocalVideo(true);

                mScrollViewLeft.setScrollY(0);
                mScrollViewRight.setScrollY(0);

                boolean cameraPermissionHave = XesPermission.checkPermissionHave(mContext, 201);
                boolean audioPermissionHave = XesPermission.checkPermissionHave(mContext, 202);
                interactivingStatus.setHaveCamera(cameraPermissionHave).setHaveAudio(audioPermissionHave).setHavePause(true);
            }
        }
    }

    public void onCheckPermission() {
        // Refreshes camera and microphone permissions into the pager and this student's shared
        // status. With groups loaded, roll-call mode requests the current pick and the channel is
        // joined. A changed camera permission delays the join by 1000 ms; otherwise it joins at
        // once.
        boolean cameraPermissionHave = XesPermission.checkPermissionHave(mContext, 201);
        boolean audioPermissionHave = XesPermission.checkPermissionHave(mContext, 202);
        mLogtf.d("GroupSpeechPager onCheckPermission:camera=" + cameraPermissionHave + ",audio=" + audioPermissionHave);
        boolean cameraPermissionChanged = interactivingStatus.isHaveCamera() != cameraPermissionHave;
        interactivingStatus.setHaveCamera(cameraPermissionHave).setHaveAudio(audioPermissionHave);

        getUserRTCStatus(myStuId).setHasCamera(cameraPermissionHave);
        getUserRTCStatus(myStuId).setHasMic(audioPermissionHave);

        if (mGroupsInfo != null) {
            if (speechType == GroupSpeechConfig.GroupSpeechType.ROLL) {
                getRollSpeechInfo(mInteractionId);
            }
            if (cameraPermissionChanged) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        join(cameraPermissionChanged);
                    }
                }, 1000);
            } else {
                join(cameraPermissionChanged);
            }
        }
    }

    /**
     * Joins and, once joined, enables recording and all streams; roll-call mode keeps this
     * student's own audio muted. On the main thread it builds slots if none exist, fills headers,
     * fades in, refreshes members, logs, and passes permission flags to the own slot.
     */
    private void join(boolean cameraPermissionChanged) {
        joinChannel(cameraPermissionChanged, new RTCControler.RTCListener() {
            @Override
            public void onEngineCreate(RTCEngine engine, String rtcToken) {
            }

            @Override
            public void onJoinChannel(int code) {
                if (getWorkThread() != null) {
                    getWorkThread().enableRecord(true);
                    getWorkThread().enableAllStream(true);

                    if (GroupSpeechConfig.GroupSpeechType.ROLL.equals(speechType)) {
                        RTCControler.getInstance(mContext).getUserRTCStatus(myStuId).setEnableAudio(false);
                        getRTCEngine().muteLocalAudio(true);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Slots are built only once per show; hide clears the map, so the next
                        // show rebuilds them.
                        if (courseGroupItemHashMap == null || courseGroupItemHashMap.size() == 0) {
                            addItem();
                        }
                        bindData();
                        runFadeAnimation(mView, false);
                        mView.setVisibility(View.VISIBLE);
                        updateTeam(mGroupsInfo);
                        if (GroupSpeechConfig.GroupSpeechType.TOGETHER.equals(speechType)) {
                            if (interactivingStatus.isHaveAudio()) {
                                showSpeechVolume(true);
                            }
                            GroupSpeechLog.sno2_1(liveAndBackDebug, mInteractionId, (int) pkid, String.valueOf(groupid));
                        } else if (GroupSpeechConfig.GroupSpeechType.ROLL.equals(speechType)) {
                            PointedSpeechLog.sno2_1(liveAndBackDebug, mInteractionId, (int) pkid, String.valueOf(groupid));
                        }
                        MainClassLog.sno3_1(liveAndBackDebug);

                        // 设置自己的麦克风，摄像头权限是否已经打开，用于控制图标点击状态
                        BaseGroup3v3Item groupItem = courseGroupItemHashMap.get("" + myStuId);
                        if (groupItem instanceof Group3v3MyItem) {
                            Group3v3MyItem group3v3MyItem = (Group3v3MyItem) groupItem;
                            group3v3MyItem.onCheckPermission(PrimaryClassConfig.MMTYPE_AUDIO, interactivingStatus.isHaveAudio());
                            group3v3MyItem.onCheckPermission(PrimaryClassConfig.MMTYPE_VIDEO, interactivingStatus.isHaveCamera());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogtf.d("GroupSpeechPager onDestroy" + (getWorkThread() == null));
        RTCControler.getInstance(mContext).destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Engine callbacks for this pager, registered in joinChannel and removed in hide. Most slot
     * work is posted to the main thread.
     */
    private RTCEngine.IRtcEngineEventListener listener = new RTCEngine.IRtcEngineEventListener() {

        @Override
        public void onRemoteVideoStateChanged(long uid, int state) {
            // Only other-member slots are refreshed on a remote video change.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseGroup3v3Item item = courseGroupItemHashMap.get("" + uid);
                    mLogtf.d("GroupSpeechPager onRemoteVideoStateChanged:uid=" + uid + ",state=" + state + ",item=" + (item == null));
                    if (item instanceof Group3v3OtherItem) {
                        ((Group3v3OtherItem) item).invalidateDateChange(false, false);
                    }
                }
            });
        }

        /**
         * 收到远端的首帧视频
         * @param uid
         */
        @Override
        public void remotefirstVideoRecvWithUid(final long uid) {
            mLogtf.d("GroupSpeechPager remotefirstVideoRecvWithUid:uid=" + uid);
            // The first remote frame means a surface can now be rendered into the slot.
            initVideoState(uid);
        }

        /**
         * 收到远端的首帧音频
         * @param uid
         */
        @Override
        public void remotefirstAudioRecvWithUid(long uid) {
            mLogtf.d("GroupSpeechPager remotefirstAudioRecvWithUid:uid=" + uid);
            initAudioState(uid);
        }

        @Override
        public void remoteUserJoinWitnUid(final long uid) {
            mLogtf.d("GroupSpeechPager remoteUserJoinWitnUid:uid=" + uid);
            // The joined flag is set on the callback thread. A user with no slot, other than the
            // main teacher, triggers a group reload, after which headers and members are
            // refreshed.
            getUserRTCStatus(uid).setJoined(true);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseGroup3v3Item baseGroup3v3PeopleItem = courseGroupItemHashMap.get("" + uid);
                    if (baseGroup3v3PeopleItem != null) {
                        baseGroup3v3PeopleItem.invalidateDateChange(false, false);
                    } else {
                        // 找不到对应成员时，重新拉取分组数据
                        if (mGetInfo != null && !mGetInfo.getMainTeacherId().equals(String.valueOf(uid))) {
                            final MainClassAction mainClass = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
                            if (mainClass != null) {
                                mainClass.reShowGroupHonor(new HttpCallBack() {
                                    @Override
                                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                                        if (mainClass != null) {
                                            GroupHonorGroups3v3 groupHonorVos = mainClass.getGroupHonorData();
                                            updateData(groupHonorVos, speechType);
                                            bindData();
                                            updateTeam(mGroupsInfo);
                                        }
                                    }
                                }, false);
                            }
                        }
                    }
                }
            });
        }

        /**
         * 有用户离开，或者离线
         * @param uid 离线用户 uid
         */
        @Override
        public void didOfflineOfUid(long uid) {
            mLogtf.d("GroupSpeechPager didOfflineOfUid:uid=" + uid);
            // Unlike the other callbacks, this one touches the slot without posting to the
            // handler.
            BaseGroup3v3Item courseGroupItem = courseGroupItemHashMap.get("" + uid);
            if (courseGroupItem != null) {
                courseGroupItem.didOfflineOfUid("", false);
            }
        }

        @Override
        public void didOccurError(final RTCEngine.RTCEngineErrorCode errorCode) {
            // Errors are reported only to this student's own slot.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseGroup3v3Item courseGroupItem = courseGroupItemHashMap.get("" + myStuId);
                    mLogtf.d("GroupSpeechPager didOccurError:code=" + errorCode + ",item=" + (courseGroupItem == null));
                    if (courseGroupItem instanceof Group3v3MyItem) {
                        Group3v3MyItem group3v3MyItem = (Group3v3MyItem) courseGroupItem;
                        group3v3MyItem.didOccurError(errorCode);
                    }
                }
            });
        }

        /**
         * 自己加入了rtc房间
         * @param uid
         */
        @Override
        public void localUserJoindWithUid(final long uid) {
            // 放到主线程处理
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLogtf.d("GroupSpeechPager localUserJoindWithUid:uid=" + uid + ",myStuId=" + myStuId);
                    // This student's own join: with camera permission, the own slot gets
                    // didOfflineOfUid with a marker and true, then local preview starts.
                    if (myStuId == uid) {
                        if (interactivingStatus.isHaveCamera()) {
                            BaseGroup3v3Item courseGroupItem = courseGroupItemHashMap.get("" + uid);
                            if (courseGroupItem != null) {
                                courseGroupItem.didOfflineOfUid("localUserJoindWithUid", true);
                                preview(courseGroupItem);
                            }
                        }
                    }
                }
            });
        }

        /**
         * 用来显示音量
         * @param uid 本地用户 uid，返回 uid = 0
         * @param volume 音量值
         */
        @Override
        public void reportAudioVolumeOfSpeaker(long uid, int volume) {
            // Local volume arrives with uid 0 or this student's id. noteSpeaking runs on the
            // callback thread; the item lookup and update are posted.
            if (uid == 0L || uid == myStuId) {
                // 本地音音量
                noteSpeaking(volume);
            }

            // Volume display is posted. Uid 0 is mapped to this student's slot and other uids to
            // their own slots.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    final BaseGroup3v3Item peopleItem;
                    // uid = 0是自己
                    if (0 == uid) {
                        peopleItem = courseGroupItemHashMap.get("" + myStuId);
                    } else {
                        peopleItem = courseGroupItemHashMap.get("" + uid);
                    }
                    if (peopleItem != null) {
                        peopleItem.reportAudioVolumeOfSpeaker(volume);
                    }
                }
            });
        }

        // The remaining engine callbacks are not used by this pager.
        @Override
        public void reportRtcStats(RTCEngine.ReportRtcStats stats) {

        }

        @Override
        public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY quality) {

        }

        @Override
        public void didAudioMuted(long uid, boolean mute) {

        }

        @Override
        public void didVideoMuted(long uid, boolean mute) {

        }

        /**
         *
         * @param type 连接状态类型
         * @param desc 连接状态说明
         */
        @Override
        public void connectionChangedToState(RTCConnectionStateType type, String desc) {

        }
    };

    /**
     * The own slot is the only one of the Group3v3MyItem type.
     */
    private boolean isMe(BaseGroup3v3PeopleItem peopleItem) {
        return peopleItem instanceof Group3v3MyItem;
    }

    /**
     * Recomputes both labels from the group energies. For example, other 80 and mine 100 give -20,
     * a win on the right, and 20, a loss on the left.
     */
    public void updatePkStatus() {
        int pkDiff = mGroupsInfo.getOtherGroupEnergy() - mGroupsInfo.getMyGroupEnergy();
        setPkStatus(pkDiff, tvMyGroupPkStatus);
        setPkStatus(-pkDiff, tvOtherGroupPkStatus);
    }

    /**
     * Null for unknown ids and for placeholder keys that are not people items.
     */
    public BaseGroup3v3PeopleItem getItemByUid(long uid) {
        BaseGroup3v3Item courseGroupItem = courseGroupItemHashMap.get("" + uid);
        if (courseGroupItem instanceof BaseGroup3v3PeopleItem) {
            return (BaseGroup3v3PeopleItem) courseGroupItem;
        }
        return null;
    }

    @Override
    public void update(UpdateRequest request) {
        BaseGroup3v3Item courseGroupItem = courseGroupItemHashMap.get("" + myStuId);
        mLogtf.d("GroupSpeechPager updateUi:uid=" + myStuId + ",item=" + (courseGroupItem == null));
        if (courseGroupItem instanceof BaseGroup3v3PeopleItem) {
            BaseGroup3v3PeopleItem peopleItem = (BaseGroup3v3PeopleItem) courseGroupItem;
            peopleItem.updateData(0, request.getGoldNum());
        }
    }

    @Override
    public void setVisibility(int visibility) {

    }

    @Override
    public boolean showContiRightAnim(UpdateRequest updateRequest, AnimatorListenerAdapter animatorListenerAdapter) {
        return false;
    }

    /**
     * Reports the screen position and measured size of the own slot's gold view, relative to the
     * activity content view. myItem must exist, so slots must have been built.
     */
    @Override
    public List<AnchorViewInfo> getAnchorViews() {
        List<AnchorViewInfo> list = new ArrayList<>();
        AnchorViewInfo viewInfo = new AnchorViewInfo();
        View goldView = myItem.getGoldView();
        viewInfo.setHeight(goldView.getMeasuredHeight());
        viewInfo.setWidth(goldView.getMeasuredWidth());

        int[] loc = ViewUtil.getLoc(goldView, (ViewGroup) mLiveViewAction.findViewById(android.R.id.content));
        viewInfo.setX(loc[0]);
        viewInfo.setY(loc[1]);
        list.add(viewInfo);
        return list;
    }

    @Override
    public List<AnchorViewInfo> getEnergyAnchorViews() {
        List<AnchorViewInfo> list = new ArrayList<>();
        AnchorViewInfo viewInfo = new AnchorViewInfo();
        // Same as getAnchorViews, but for the own slot's energy view.
        View energyView = myItem.getEnergyView();
        viewInfo.setHeight(energyView.getMeasuredHeight());
        viewInfo.setWidth(energyView.getMeasuredWidth());

        int[] loc = ViewUtil.getLoc(energyView, (ViewGroup) mLiveViewAction.findViewById(android.R.id.content));
        viewInfo.setX(loc[0]);
        viewInfo.setY(loc[1]);
        list.add(viewInfo);
        return list;
    }

    @Override
    public AchievementEntity getAchieveState() {
        return null;
    }

    @Override
    public void onModeChange(String mode) {

    }

    @Override
    public void updateEnergy(int energy) {
        // Adds energy to the own slot and animates the right header by the same amount, then
        // recomputes both labels.
        if (myItem != null) {
            myItem.updateData(energy, 0);
        }
        if (tvMyGroupEnergy != null) {
            tvMyGroupEnergy.smoothAddNum(energy);
        }
        updatePkStatus();
    }

    @Override
    public void displayEnergy(int energy) {

    }

    /**
     * Type 1 is class energy: it animates one header, chosen by the team of stuId, and shows a tip
     * on the right only while the pager is visible. Any other type also adds the energy to the
     * slot found by id. Both paths then recompute the pk labels.
     */
    public void updateEneryByTcp(int id, int energy, int type, long stuId) {
        boolean myTeam = BusinessDataUtil.isMyTeam(mGroupsInfo, stuId);
        mLogtf.d("GroupSpeechPager updateuibefore myGroupEnergy=" + tvMyGroupEnergy.getText() + "," +
                "OtherGroupEnergy=" + tvOtherGroupEnergy.getText());
        if (type == 1) {
            // 班级能量
            MotivateAction action = ProxUtil.getProxUtil().get(mContext, MotivateAction.class);
            if (myTeam) {
                if (action != null && mView.getVisibility() == View.VISIBLE) {
                    action.showEnergyTip(tvMyGroupEnergy, 3, energy);
                }
                tvMyGroupEnergy.smoothAddNum(energy);
            } else {
                tvOtherGroupEnergy.smoothAddNum(energy);
            }
        } else {
            // 个人能量
            BaseGroup3v3PeopleItem peopleItem = getItemByUid(id);
            if (peopleItem != null) {
                peopleItem.updateData(energy, 0);
            }
            if (myTeam) {
                tvMyGroupEnergy.smoothAddNum(energy);
            } else {
                tvOtherGroupEnergy.smoothAddNum(energy);
            }
        }
        updatePkStatus();
    }

    public void updateGoldByTcp(int count, int stuId) {
        // Adds gold, with energy 0, to that student's slot if one exists.
        BaseGroup3v3PeopleItem peopleItem = getItemByUid(stuId);
        if (peopleItem != null) {
            peopleItem.updateData(0, count);
        }
    }

    /**
     * 收到成员音视频状态变化的tcp消息
     */
    public void onReceiveAudioStateChangeTcp(TcpAudioStateChange.AudioStateChangeData stateChangeData) {
        // Applies another member's camera or microphone change from TCP, where type 1 is video and
        // type 2 is audio. A non-numeric id is caught and leaves the status null, so nothing
        // changes. This student's own messages are ignored.
        if (stateChangeData == null) {
            mLogtf.d("GroupSpeechPager 收到tcp消息，但消息内容为空");
            return;
        }
        mLogtf.d("GroupSpeechPager onReceiveAudioStateChangeTcp: " + stateChangeData.toString());

        BaseGroup3v3PeopleItem peopleItem = null;
        UserRTCStatus status = null;

        try {
            long stuId = Long.parseLong(stateChangeData.id);
            status = getUserRTCStatus(stuId);
            peopleItem = getItemByUid(stuId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean cameraOrAudio = false;
        if (status != null && status.getStuId() != myStuId) {
            // 只处理其他成员的 tcp状态
            if (stateChangeData.type == 1) {// 视频
                // The setter's boolean result decides whether the slot is refreshed below.
                cameraOrAudio = status.setHasCamera(stateChangeData.enable == 1);
            } else if (stateChangeData.type == 2) {// 音频
                cameraOrAudio = status.setHasMic(stateChangeData.enable == 1);
            }
        }

        if (cameraOrAudio) {
            final BaseGroup3v3PeopleItem finalItem = peopleItem;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only other-member slots are refreshed.
                    if (finalItem instanceof Group3v3OtherItem) {
                        finalItem.invalidateDateChange(false, false);
                    }
                }
            });
        }
    }

    // 隐藏弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideGroup3v3Inter(EnterViewShowEvent enterViewShowEvent) {
        // Runs on the main thread through EventBus whenever an EnterViewShowEvent is posted.
        clGroup3v3Inter.setVisibility(View.GONE);
    }

    /**
     * Registered in show and cleared in hide. While shown, each mode change re-syncs data, which
     * recomputes the interactive mode, and refreshes members in place.
     */
    private VideoRateBll.OnModeChangeListener onFluentModeListener = new VideoRateBll.OnModeChangeListener() {
        @Override
        public void onModeChange(int mode) {
            if (isShow) {
                updateData(mGroupsInfo, speechType);
                updateTeam(mGroupsInfo);
            }
        }
    };

    public int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero. For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dipValue * scale + (dipValue >= 0 ? 0.5f : -0.5f));
    }


}

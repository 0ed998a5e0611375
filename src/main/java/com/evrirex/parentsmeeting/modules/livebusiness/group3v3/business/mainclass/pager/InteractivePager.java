/*
 * Shows the student's own team as a row of video tiles during an interactive group class and keeps
 * the shared RTC engine in step with them. show() stores the groups and the online users;
 * onCheckPermission then reads camera and audio permissions, and join() enters the channel. Once
 * the channel is joined, the join callback and the engine event listener build tiles with addItem
 * and refresh them through updateTeam, initAudioState and initVideoState. The shared state is the
 * tile map, the per-user UserRTCStatus objects held by RTCControler, and the InteractivingStatus
 * mode (SINGLE, FLUENT or MULTI). Engine callbacks post to the main handler before touching views,
 * and hide() mutes, unregisters the listener and clears the tiles so the next show rebuilds them.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.pager;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.speech.utils.SpeechUtils;
import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.ILiveMsgService;
import com.evrirex.parentsmeeting.modules.livebusiness.enter.LiveBusinessGroupClassFragment;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.VideoRateBll;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.bll.GroupSpeechAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.EnterViewShowEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.TcpAudioStateChange;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.BaseGroup3v3Item;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.BaseGroup3v3PeopleItem;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.Group3v3EmptyItem;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.Group3v3MyItem;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.Group3v3OtherItem;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.Group3v3UnactivatedItem;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.UserRTCStatus;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll.InteractiveClassAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.config.InteractivingStatus;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorGroups3v3;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.listener.UserVideoActionListener;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.log.MainClassLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.util.InteractivePermissionCheck;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.IMotivateAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCControler;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCWorkerThreadPool;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util.BusinessDataUtil;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.agora.AgoraUpload;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.primaryclass.config.PrimaryClassConfig;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.ViewUtil;
import com.evrirex.parentsmeeting.modules.livevideo.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BasePlayerFragment;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InteractivePager extends LiveBasePager implements InteractiveClassAction, IMotivateAchievementAction {

    private static final String TAG = "group3v3";
    private static final String LOTTIE_RES_ASSETS_ROOTDIR = "group3v3/interactiveClass/";
    private View rootView;
    protected Handler mainHandler = LiveMainHandler.getMainHandler();
    /**
     * Own student id, taken from the first entry of the self group in the constructor. It stays 0
     * if that list is missing or empty, and it is compared against engine uids and tile keys
     * throughout.
     */
    private int myStuId = 0;
    protected int mState = 0;
    /**
     * True between show and hide. onResume, onPause, hide and the video-rate mode listener only
     * act on the engine while it is set.
     */
    protected boolean isShow = false;
    /**
     * Last single-mode flag passed to updateData. updateTeam and the video-rate mode listener pass
     * it back in, so a refresh keeps the same mode.
     */
    protected boolean mSingleMode = false;
    private LiveAndBackDebug liveAndBackDebug;
    private LinearLayout container;
    private LogToFile mLogtf;
    private final LiveGetInfo mGetInfo;
    private String mRtcToken;
    /**
     * Volume last requested for each remote uid by setRemoteVolume. It is kept even when no engine
     * exists, so it can be reapplied when that user joins or first sends audio.
     */
    private HashMap<Long, Integer> volumeMap = new HashMap<>();
    /**
     * Online ids set by show(). It is null before the first show, which isOnlineUser treats as
     * offline. The entries are Integer, so lookups must box an int, not a long.
     */
    private List<Integer> mOnlineUsers;
    /**
     * 是否有摄像，是否有声音
     */
    private InteractivingStatus interactivingStatus;

    /**
     * Tiles currently in the container, keyed by the student id as a decimal string, or by "empty"
     * plus the slot index for placeholders. addItem and hide clear it, and join rebuilds the row
     * only when it is empty.
     */
    private HashMap<String, BaseGroup3v3Item> courseGroupItemHashMap = new HashMap<>();

    private GroupHonorGroups3v3 mGroupsInfo;
    private SpeechUtils mSpeechUtils;
    private long pkId = -1;
    private long groupId = -1;
    /**
     * Own tile, set by addItem. muteSelf, updateEnergy and the anchor getters read it, so the row
     * must be built before they run.
     */
    private Group3v3MyItem myItem;
    private String liveId = "";
    private final LiveViewAction mLiveViewAction;
    private AgoraUpload agoraUpload;
    /**
     * Engine log path reported in onEngineCreate; onDestroy uploads this file together with the
     * live id.
     */
    private String mFileFullPath;
    private View clGroup3v3Inter;

    /**
     * Order matters here. updateData must run before the own student is picked, because it assigns
     * mGroupsInfo. initData then registers this pager on EventBus, which onDestroy undoes.
     */
    public InteractivePager(Context context, String rtcToken, LogToFile logtf, GroupHonorGroups3v3 groupsInfo, LiveGetInfo mGetInfo,
                            LiveViewAction mLiveViewAction) {
        super(context);
        this.mLiveViewAction = mLiveViewAction;
        this.liveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
        this.mGetInfo = mGetInfo;
        if (mGetInfo != null) {
            // muteSelf and onResume only act when this mode equals "in-class"; onLiveInited and
            // onModeChange overwrite it later.
            mode = mGetInfo.getMode();
            liveId = this.mGetInfo.getId();
        }
        this.mLogtf = logtf;
        mRtcToken = rtcToken;
        interactivingStatus = new InteractivingStatus();
        updateData(groupsInfo, false);
        if (mGroupsInfo != null && mGroupsInfo.getSelfGroup() != null && mGroupsInfo.getSelfGroup().getList() != null && mGroupsInfo.getSelfGroup().getList().size() > 0) {
            myStudentInfo = mGroupsInfo.getSelfGroup().getList().get(0);
            myStuId = myStudentInfo.getStuId();
        }
        agoraUpload = new AgoraUpload(mContext);
        initData();
        initListener();

    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.page_group3v3_class_interactive, null);
        rootView = view.findViewById(R.id.group3v3_interactive_root);
        container = (LinearLayout) view.findViewById(R.id.ll_group3v3_interactive_container);
        clGroup3v3Inter = view.findViewById(R.id.cl_group3v3_inter);
        tvNoSee = (TextView) clGroup3v3Inter.findViewById(R.id.tv_group3v3_inter_left);
        return view;
    }


    @Override
    public void initData() {
        // Prepares the shared speech utility, then subscribes to EventBus so that
        // hideGroup3v3Inter receives EnterViewShowEvent on the main thread.
        mSpeechUtils = SpeechUtils.getInstance(mContext.getApplicationContext());
        mSpeechUtils.prepar();
        EventBus.getDefault().register(this);
    }

    /**
     * The new token only takes effect at the next joinChannel call, because the token is read
     * there.
     */
    public void setRtcData(String rtcToken, long pkId, long groupId) {
        this.mRtcToken = rtcToken;
        this.pkId = pkId;
        this.groupId = groupId;
    }

    /**
     * Joins through the shared RTCControler with the current token and wraps the caller's
     * listener. When the engine is created, it fixes the local video encoder at 320x240, the 200
     * bitrate step and landscape orientation, then forwards the event. It also hands the engine to
     * the half-screen player's group speech video when that fragment is in use. checkPermission is
     * passed through unchanged as the controller's last argument.
     */
    public void joinChannel(boolean checkPermission, RTCControler.RTCListener rtcListener) {
        mLogtf.d("InteractivePager, joinChannel=" + "hasRtcToken: " + (mRtcToken != null));
        RTCControler.getInstance(mContext).joinChannel(mRtcToken, new RTCControler.RTCListener() {
            @Override
            public void onEngineCreate(RTCEngine rtcEngine, String agoraLogPath) {
                // Kept so that onDestroy can upload this log file.
                mFileFullPath = agoraLogPath;
                if (rtcEngine != null) {
                    rtcEngine.setVideoEncoderConfiguration(320, 240, RTCEngine.RTCEngineVideoBitrate.VIDEO_BITRATE_200, RTCEngine.RTC_ORIENTATION_MODE.RTC_ORIENTATION_MODE_FIXED_LANDSCAPE);
                }
                if (rtcListener != null) {
                    rtcListener.onEngineCreate(rtcEngine, agoraLogPath);
                }
                BasePlayerFragment playerFragment = ProxUtil.getProxUtil().get(mContext, BasePlayerFragment.class);
                // Only the half-screen group class player carries a group speech video that needs
                // the engine; any other player fragment is left alone.
                if (playerFragment instanceof LiveBusinessGroupClassFragment.HalfPlayerFragment) {
                    LiveBusinessGroupClassFragment.HalfPlayerFragment halfPlayerFragment = (LiveBusinessGroupClassFragment.HalfPlayerFragment) playerFragment;
                    halfPlayerFragment.getGroupSpeechVideo().setmRtcEngine(rtcEngine);
                }

            }

            @Override
            public void onJoinChannel(int code) {
                if(rtcListener!=null){
                    rtcListener.onJoinChannel(code);
                }
            }
        },checkPermission);
    }

    private void permissionCheck() {
        mView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (mContext == null) {
                    return false;
                }
                InteractivePermissionCheck.getStatus((Activity) mContext, new InteractivePermissionCheck.OnPermissionFinish() {
                    @Override
                    public void onFinish(boolean cameraPermissionChange) {
                        onCheckPermission();
                    }
                });
                return false;
            }
        });
    }

    /**
     * Applies enableStream to every member of the own team list; a missing group or list does
     * nothing. enableRivalSteam does the same for the rival list.
     */
    private void enableSelfTeamSteam(boolean enable) {
        if (mGroupsInfo != null && mGroupsInfo.getSelfList() != null) {
            for (int i = 0; i < mGroupsInfo.getSelfList().size(); i++) {
                GroupHonorStudent groupHonorStudent = mGroupsInfo.getSelfList().get(i);
                enableStream(groupHonorStudent.getStuId(), enable);
            }
        }
    }

    private void enableRivalSteam(boolean enable) {
        if (mGroupsInfo != null && mGroupsInfo.getRivalList() != null) {
            for (int i = 0; i < mGroupsInfo.getRivalList().size(); i++) {
                GroupHonorStudent groupHonorStudent = mGroupsInfo.getRivalList().get(i);
                enableStream(groupHonorStudent.getStuId(), enable);
            }
        }
    }

    /**
     * Linear scan of the own team list that skips null entries. It expects mGroupsInfo to be set.
     */
    private boolean isSelfTeam(long uid) {
        for (GroupHonorStudent student : mGroupsInfo.getSelfList()) {
            if (student != null && student.getStuId() == uid) {
                return true;
            }
        }
        return false;
    }

    private boolean isOnlineUser(long uid) {
        // The cast keeps the boxed value an Integer, because List.contains with a Long would never
        // equal the Integer entries. For example, uid 1024L becomes Integer 1024 and matches. The
        // catch turns a null list, as before the first show, into false.
        int uid2 = (int) uid;
        try {
            return mOnlineUsers.contains(uid2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * enable true clears both remote mutes for the uid, and false mutes audio and video. Nothing
     * happens without an engine.
     */
    private void enableStream(long uid, boolean enable) {
        if (getRTCEngine() != null) {
            getRTCEngine().muteRemoteAudio(uid, !enable);
            getRTCEngine().muteRemoteVideo(uid, !enable);
        }
    }

    /**
     * Single-track versions of enableStream, used where audio and video follow different rules, as
     * in remoteUserJoinWitnUid.
     */
    private void enableRemoteAudio(long uid, boolean enable) {
        if (getRTCEngine() != null) {
            getRTCEngine().muteRemoteAudio(uid, !enable);
        }
    }

    private void enableRemoteVideo(long uid, boolean enable) {
        if (getRTCEngine() != null) {
            getRTCEngine().muteRemoteVideo(uid, !enable);
        }
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Per-user state lives in the RTCControler singleton, so tiles, TCP updates and engine
     * callbacks all see the same object for a given id.
     */
    public UserRTCStatus getUserRTCStatus(long stuent) {
        return RTCControler.getInstance(mContext).getUserRTCStatus(stuent);
    }

    /**
     * Null data keeps the previous groups and also skips updateInteractiveMode, although
     * mSingleMode is still overwritten. Otherwise each own and rival student is attached to their
     * shared UserRTCStatus, and the mode is then recomputed from isSingleMode and the live's
     * smooth-mode flag.
     */
    public void updateData(GroupHonorGroups3v3 data, boolean isSingleMode) {
        this.mSingleMode = isSingleMode;
        if (data == null) {
            return;
        }
        mGroupsInfo = data;
        if (mGroupsInfo.getSelfList() != null) {
            for (GroupHonorStudent item : mGroupsInfo.getSelfList()) {
                UserRTCStatus userRTCStatus = getUserRTCStatus(item.getStuId());
                userRTCStatus.setGroupHonorStudent(item);
            }
        }
        if (mGroupsInfo.getRivalList() != null) {
            for (GroupHonorStudent item : mGroupsInfo.getRivalList()) {
                UserRTCStatus userRTCStatus = getUserRTCStatus(item.getStuId());
                userRTCStatus.setGroupHonorStudent(item);
            }
        }
        updateInteractiveMode(isSingleMode);
    }

    /**
     * Rebuilds the tile row from scratch from the self group list, using 3 slots, or 1 in SINGLE
     * mode. The own entry gets the own tile, inserted at position 0. An online student gets an
     * other-student tile and an offline one gets an unactivated tile. Slots beyond the list length
     * get empty placeholders.
     */
    private void addItem() {
        courseGroupItemHashMap.clear();
        container.removeAllViews();
        List<GroupHonorStudent> myselfList = mGroupsInfo.getSelfGroup().getList();
        logger.d("InteractivePager addItem:size=" + myselfList.size());
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        int showSize = 3;
        if (InteractivingStatus.InteractiveMode.SINGLE.equals(interactivingStatus.getInteractiveMode())) {
            showSize = 1;
        }
        for (int i = 0; i < showSize; i++) {
            GroupHonorStudent groupHonorStudent = null;
            boolean isMyItem = false;
            BaseGroup3v3Item itemview;
            UserRTCStatus userRTCStatus = null;
            // Example: with the list [A online, me] in MULTI mode, slots 0 to 2 become Other(A),
            // My and Empty. Because the own tile is inserted first, the row reads me, A, empty,
            // while A keeps index 0 from setIndex.
            if (i < myselfList.size()) {
                GroupHonorStudent entity = myselfList.get(i);
                int stuId = entity.getStuId();
                userRTCStatus = getUserRTCStatus(stuId);
                if (entity.isMe()) {
                    Group3v3MyItem groupItem = new Group3v3MyItem(mContext, userRTCStatus, stuId, BusinessDataUtil.isEnglish(mGetInfo));
                    itemview = groupItem;
                    groupItem.setOnNameClick(onNameClick);
                    myItem = groupItem;
                    groupHonorStudent = entity;
                    isMyItem = true;
                    logger.d("InteractivePager addMyItemView@" + itemview.hashCode());
                } else {
                    // Students missing from the online list get an unactivated tile, so their
                    // stream is not rendered in this row.
                    if (mOnlineUsers != null && isOnlineUser(stuId)) {
                        Group3v3OtherItem otherItem = new Group3v3OtherItem(mContext, userRTCStatus, stuId, BusinessDataUtil.isEnglish(mGetInfo));
                        itemview = otherItem;
                        otherItem.setInteractiveMode(interactivingStatus.getInteractiveMode());
                        otherItem.setOnNameClick(onNameClick);
                        otherItem.setIndex(i);
                        groupHonorStudent = entity;
                    } else {
                        Group3v3UnactivatedItem unactivatedItem = new Group3v3UnactivatedItem(mContext, userRTCStatus, stuId, BusinessDataUtil.isEnglish(mGetInfo));
                        itemview = unactivatedItem;
                        groupHonorStudent = entity;
                    }
                }
            } else {
                Group3v3EmptyItem emptyItem = new Group3v3EmptyItem(mContext, null, -1);
                itemview = emptyItem;
            }
            // Each tile inflates its own layout and is stored as the view's tag. updateTeam reads
            // that tag to find empty placeholders to replace.
            View view = layoutInflater.inflate(itemview.getLayoutResId(), container, false);
            view.setTag(itemview);
            itemview.initViews(view);
            itemview.updateViews(userRTCStatus, i, groupHonorStudent);
            itemview.bindListener();
            // Only people tiles expose mute buttons, so only they report back through
            // userVideoActionListener.
            if (itemview instanceof BaseGroup3v3PeopleItem) {
                BaseGroup3v3PeopleItem peopleItem = (BaseGroup3v3PeopleItem) itemview;
                peopleItem.addUserVideoActionListener(userVideoActionListener);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Every tile is forced to 137 by 106 dp, the same size updateTeam uses when it
            // replaces a placeholder.
            layoutParams.height = SizeUtils.Dp2Px(mContext, 106);
            layoutParams.width = SizeUtils.Dp2Px(mContext, 137);
            if (isMyItem) {
                container.addView(view, 0, layoutParams);
            } else {
                container.addView(view, layoutParams);
            }
            // Placeholders are keyed "empty0", "empty1" and so on, so lookups by student id never
            // hit them. Only tiles for real students get a first refresh here.
            if (groupHonorStudent == null) {
                courseGroupItemHashMap.put("empty" + i, itemview);
            } else {
                courseGroupItemHashMap.put("" + groupHonorStudent.getStuId(), itemview);
                itemview.invalidateDateChange(false, false);
            }
        }
    }

    /**
     * Handles the mute buttons on a tile. Both handlers log and record a click, but they only act
     * when the tile belongs to the own student.
     */
    private UserVideoActionListener userVideoActionListener = new UserVideoActionListener() {
        @Override
        public void onMuteAudio(UserRTCStatus userRTCStatus, boolean isMute) {
            MainClassLog.sno3_2(liveAndBackDebug, isMute, userRTCStatus.getStuId());
            BuryUtil.click(R.string.click_08_10_018);
            if (myStuId == userRTCStatus.getStuId()) {
                // The preference key is per student, per live and per track. With id 7, live 99
                // and type 2 it reads "mute_tips_key__7_99_2". A missing key defaults to true, so
                // the first mute shows the confirm dialog.
                String key = String.format(Locale.getDefault(), "%s_%s_%s_%s", "mute_tips_key_", myStuId, mGetInfo.getId(), 2);
                boolean showTipDialog = ShareDataManager.getInstance().getBoolean(key, true, ShareDataManager.SHAREDATA_USER);
                // Unmuting, or muting after the tip was already passed, goes straight to muteSelf.
                // muteSelf writes false under this key, so later mutes skip the dialog.
                if (!showTipDialog || !isMute) {
                    muteSelf(2, isMute);
                } else {
                    showConfirmDialog(2);
                }

            }
        }

        @Override
        public void onMuteVideo(UserRTCStatus userRTCStatus, boolean isMute) {
            MainClassLog.sno4_2(liveAndBackDebug, isMute, userRTCStatus.getStuId());
            BuryUtil.click(R.string.click_08_10_019);
            if (myStuId == userRTCStatus.getStuId()) {
                // Same flow as onMuteAudio, using type 1 for video.
                String key = String.format(Locale.getDefault(), "%s_%s_%s_%s", "mute_tips_key_", myStuId, mGetInfo.getId(), 1);
                boolean showTipDialog = ShareDataManager.getInstance().getBoolean(key, true, ShareDataManager.SHAREDATA_USER);
                if (!showTipDialog || !isMute) {
                    muteSelf(1, isMute);
                } else {
                    showConfirmDialog(1);
                }

            }
        }
    };

    private TextView tvNoSee;
    /**
     * Toggles the small popup above a tile's name label; in FLUENT mode only the own name opens
     * it. When the popup opens, the positioning is posted so the popup has been measured before it
     * is placed.
     */
    BaseGroup3v3PeopleItem.OnNameClick onNameClick = new BaseGroup3v3PeopleItem.OnNameClick() {
        @Override
        public void onNameClick(UserRTCStatus userRTCStatus, TextView textView) {
            boolean isMe = userRTCStatus.getStuId() == myStuId;
            if (InteractivingStatus.InteractiveMode.FLUENT.equals(interactivingStatus.getInteractiveMode())) {
                if (!isMe) {
                    return;
                }
            }
            if (clGroup3v3Inter.getVisibility() == View.VISIBLE) {
                clGroup3v3Inter.setVisibility(View.GONE);
                hideInter(false, textView);
                textView.setSelected(false);
            } else {
                clGroup3v3Inter.setVisibility(View.VISIBLE);
                textView.setSelected(true);
                hideInter(true, textView);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] loc = ViewUtil.getLoc(textView, (ViewGroup) mView);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clGroup3v3Inter.getLayoutParams();
                        // Centres the popup over the label. With the label at x 200, a popup 120
                        // wide and a label 60 wide, the left margin is 200 - 30 = 170. The top
                        // margin lifts the popup by its own height, then moves it 10 dp back down
                        // so it overlaps the label.
                        layoutParams.leftMargin = loc[0] - (clGroup3v3Inter.getWidth() - textView.getWidth()) / 2;
                        layoutParams.topMargin = loc[1] - clGroup3v3Inter.getHeight() + SizeUtils.Dp2Px(mContext, 10);
                        clGroup3v3Inter.setLayoutParams(layoutParams);
                        String msg;
                        // On the own tile the label offers to turn the camera on when the video
                        // state is 0 and off otherwise. On another tile it offers to stop or start
                        // watching them, based on isEnableVideo.
                        if (isMe) {
                            msg = userRTCStatus.getUserVideoState() == 0 ? "打开视频" : "关闭视频";
                        } else {
                            msg = userRTCStatus.isEnableVideo() ? "不看Ta" : "看Ta";
                        }
                        tvNoSee.setText(msg);
                        tvNoSee.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                clGroup3v3Inter.setVisibility(View.GONE);
                                textView.setSelected(false);
                                hideInter(false, textView);
                                // The actual toggle is left to the tile's onVideo; the popup only
                                // closes and clears the selection first.
                                BaseGroup3v3Item baseGroup3v3Item = courseGroupItemHashMap.get("" + userRTCStatus.getStuId());
                                if (baseGroup3v3Item != null) {
                                    baseGroup3v3Item.onVideo();
                                }
                            }
                        });
                    }
                });
            }
        }
    };

    /**
     * Asks before the student turns off their own audio (type 2) or video (any other type). The
     * mute is bound to the cancel-side button labelled to confirm closing; the other button only
     * gets a label here. The dark style is used unless the live is a big primary-school class.
     */
    public void showConfirmDialog(final int type) {
        final ConfirmAlertDialog dialog = new ConfirmAlertDialog(mContext,
                (Application) mContext.getApplicationContext(), false, 6);
        String content = "";
        if (type == 2) {
            content = "音频";
        } else {
            content = "视频";
        }

        dialog.initInfo(null, String.format(Locale.getDefault(), "关闭自己%s后，无法获得发言能量", content));
        dialog.setVerifyShowText("取消");
        dialog.setCancelShowText("确认关闭");
        if (null == mGetInfo || !mGetInfo.isBigLivePrimarySchool()) {
            dialog.setDarkStyle();
        }

        dialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muteSelf(type, true);
            }
        });
        dialog.showDialog();
    }

    /**
     * type 1 acts on the local video and any other value on the local audio; for either track,
     * true means mute. The tip key is written before the mode check, so the dialog stays
     * suppressed even when the call returns early for a missing worker or a mode other than
     * "in-class".
     */
    public void muteSelf(int type, boolean muteVideo) {
        String key = String.format(Locale.getDefault(), "%s_%s_%s_%s", "mute_tips_key_", myStuId, mGetInfo.getId(), type);
        ShareDataManager.getInstance().put(key, false, ShareDataManager.SHAREDATA_USER);
        if (getWorkThread() == null || !"in-class".equals(mode)) {
            return;
        }
        UserRTCStatus userRTCStatus = RTCControler.getInstance(mContext).getUserRTCStatus(myStuId);
        GroupSpeechAction bll = ProxUtil.getProxUtil().get(mContext, GroupSpeechAction.class);
        if (type == 1) {
            // Each track follows the same order: engine mute, then the shared status (enabled flag
            // and state 0 or 1), then a TCP broadcast to all group ids, then the own tile's UI.
            // For example, muting video sets enableVideo to false and the state to 0, and sends
            // (1, false).
            getRTCEngine().muteLocalVideo(muteVideo);
            userRTCStatus.setEnableVideo(!muteVideo);
            userRTCStatus.setUserVideoState(muteVideo ? 0 : 1);
            if (bll != null) {
                bll.sendMicStateTcp(1, !muteVideo, 0, mGroupsInfo.getAllIds());
            }
            myItem.updateVideoUI();
        } else {
            getRTCEngine().muteLocalAudio(muteVideo);
            userRTCStatus.setEnableAudio(!muteVideo);
            userRTCStatus.setUserAudioState(muteVideo ? 0 : 1);
            if (bll != null) {
                bll.sendMicStateTcp(2, !muteVideo, 0, mGroupsInfo.getAllIds());
            }
            myItem.updateMicUI();
        }

    }

    /**
     * Applies a teammate's camera or mic change received over TCP. An id that does not parse
     * leaves both lookups null, so nothing changes. Updates about the own id are ignored, because
     * the own flags come from local permissions in onCheckPermission.
     */
    public void onReceiveAudioStateChangeTcp(TcpAudioStateChange.AudioStateChangeData audioStateChangeData) {
        if (audioStateChangeData == null) {
            mLogtf.d("InteractivePager 收到tcp消息，但消息内容为空");
            return;
        }
        mLogtf.d("InteractivePager onReceiveAudioStateChangeTcp: " + audioStateChangeData.toString());
        String id = audioStateChangeData.id;
        BaseGroup3v3PeopleItem itemByUid = null;
        UserRTCStatus userRTCStatus = null;
        try {
            long uid = Long.parseLong(id);
            userRTCStatus = getUserRTCStatus(uid);
            itemByUid = getItemByUid(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userRTCStatus != null && userRTCStatus.getStuId() != myStuId) {
            // type 1 sets the camera flag and type 2 the mic flag, and enable must be exactly 1 to
            // count as on. Any other type only triggers the refresh below.
            if (audioStateChangeData.type == 1) {
                userRTCStatus.setHasCamera(audioStateChangeData.enable == 1);
            } else if (audioStateChangeData.type == 2) {
                userRTCStatus.setHasMic(audioStateChangeData.enable == 1);
            }
        }
        // Only other-student tiles are redrawn here; own and unactivated tiles are not.
        if (itemByUid instanceof Group3v3OtherItem) {
            itemByUid.invalidateDateChange(false, false);
        }
    }

    /**
     * isUnmute is inverted into the engine's mute flag. Without an engine only a log line is
     * written.
     */
    public void enableAllRemoteAudio(boolean isUnmute) {
        if (getRTCEngine() != null) {
            getRTCEngine().muteAllRemoteAudio(!isUnmute);
        } else {
            mLogtf.d("InteractivePager enableAllRemoteAudio: workerThread empty - " + (getWorkThread() == null));
        }
    }

    @Override
    public void updateTeam(GroupHonorGroups3v3 teamInfo) {
        updateData(teamInfo, mSingleMode);
        if (InteractivingStatus.InteractiveMode.SINGLE.equals(interactivingStatus.getInteractiveMode())) {
            if (myItem != null) {
                if (interactivingStatus.isHaveCamera()) {
                    preview(myItem);
                    myItem.invalidateDateChange(false, false);
                }
            }
            return;
        }
        List<GroupHonorStudent> myselfList = teamInfo.getSelfGroup().getList();
        mLogtf.d("InteractivePager updateTeam: size-" + myselfList.size());
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        for (int i = 0; i < myselfList.size(); i++) {
            GroupHonorStudent groupHonorStudent = myselfList.get(i);
            UserRTCStatus userRTCStatus = getUserRTCStatus(groupHonorStudent.getStuId());
            BaseGroup3v3Item item = courseGroupItemHashMap.get("" + groupHonorStudent.getStuId());
            // With no tile yet, the first Group3v3EmptyItem in the container is swapped in place
            // for a Group3v3OtherItem; unlike addItem, this does not check the online list. If no
            // placeholder is left, the student gets no tile.
            if (item == null) {
                for (int j = 0; j < container.getChildCount(); j++) {
                    View childView = container.getChildAt(j);
                    BaseGroup3v3Item groupTag = (BaseGroup3v3Item) childView.getTag();
                    if (groupTag instanceof Group3v3EmptyItem) {
                        int childIndex = container.indexOfChild(childView);
                        Group3v3OtherItem otherItem = new Group3v3OtherItem(mContext, userRTCStatus, groupHonorStudent.getStuId(), BusinessDataUtil.isEnglish(mGetInfo));
                        otherItem.setOnNameClick(onNameClick);
                        otherItem.setIndex(childIndex);
                        otherItem.setInteractiveMode(interactivingStatus.getInteractiveMode());
                        otherItem.addUserVideoActionListener(userVideoActionListener);
                        View view = layoutInflater.inflate(otherItem.getLayoutResId(), container, false);
                        view.setTag(otherItem);
                        otherItem.initViews(view);
                        otherItem.updateViews(userRTCStatus, childIndex, groupHonorStudent);
                        otherItem.bindListener();
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        layoutParams.height = SizeUtils.Dp2Px(mContext, 106);
                        layoutParams.width = SizeUtils.Dp2Px(mContext, 137);
                        container.removeViewAt(childIndex);
                        container.addView(view, childIndex, layoutParams);
                        courseGroupItemHashMap.put("" + groupHonorStudent.getStuId(), otherItem);
                        // A cached surface is bound to the engine and shown at once, without
                        // waiting for a first-frame callback.
                        SurfaceView surfaceView = RTCControler.getInstance(mContext).getCachedSurfaceView(groupHonorStudent.getStuId());
                        if (surfaceView != null) {
                            getRTCEngine().setupRemoteVideo(surfaceView, groupHonorStudent.getStuId());
                            otherItem.doRenderRemoteUi(surfaceView);
                        }
                        otherItem.invalidateDateChange(false, false);
                        break;
                    }
                }
            } else {
                // Own tile: restart the local preview and reapply the student's own mute choice to
                // the engine.
                if (item instanceof Group3v3MyItem) {
                    preview(item);
                    updateSelfAudioVideoState();
                } else {
                    if (item instanceof Group3v3OtherItem) {
                        Group3v3OtherItem otherItem1 = (Group3v3OtherItem) item;
                        otherItem1.setInteractiveMode(interactivingStatus.getInteractiveMode());
                    }
                    // Other tiles: recompute remote audio and video from the team, online status
                    // and mode.
                    initAudioState(groupHonorStudent.getStuId());
                    initVideoState(groupHonorStudent.getStuId());
                }
                item.invalidateDateChange(false, false);
            }
        }
    }

    /**
     * Both getters come from the controller's static worker pool. getRTCEngine returns null while
     * no worker exists, and callers check for that before touching the engine.
     */
    public RTCWorkerThreadPool getWorkThread() {
        return RTCControler.getRTCWorkerThreadPool();
    }

    public RTCEngine getRTCEngine() {
        if (getWorkThread() != null) {
            return getWorkThread().getRtcEngine();
        }
        return null;
    }

    /**
     * Binds a uid's cached surface to the tile on the main thread, and logs and skips when there
     * is no engine or no surface yet.
     */
    private void doRenderRemoteUi(final long uid, final BaseGroup3v3Item item) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getRTCEngine() != null) {
                    SurfaceView surfaceView = RTCControler.getInstance(mContext).getCachedSurfaceView(uid);
                    if (surfaceView != null) {
                        item.doRenderRemoteUi(surfaceView);
                    } else {
                        mLogtf.d("InteractivePager rtc createRendererView fail");
                    }
                } else {
                    mLogtf.d("InteractivePager doRenderRemoteUi: workerThread empty - " + (getWorkThread() == null));
                }
            }
        });
    }


    /**
     * While the popup is open, a touch listener on the pager root closes it when a touch lands
     * outside the popup's left, top, width and height. It returns false so the touch is not
     * consumed. Passing false removes the listener.
     */
    private void hideInter(boolean isVisible, TextView textView) {
        if (isVisible) {
            mView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float x = event.getX();
                    float y = event.getY();

                    int top = clGroup3v3Inter.getTop();
                    int left = clGroup3v3Inter.getLeft();
                    int width = clGroup3v3Inter.getWidth();
                    int height = clGroup3v3Inter.getHeight();
                    logger.d("InteractivePager onTouch:x=" + x + ",y=" + y + ",top=" + top + ",left=" + left + ",width=" + width + ",height=" + height);

                    // a touch outside the popup closes it
                    if (!(x >= left && x <= left + width && y >= top && y <= (top + height))) {
                        clGroup3v3Inter.setVisibility(View.GONE);
                        textView.setSelected(false);
                    }
                    return false;
                }
            });
        } else {
            mView.setOnTouchListener(null);
        }
    }

    /**
     * Starts the local camera preview into the own cached surface and attaches that surface to the
     * given tile 500 ms later. It needs a worker, an engine and the camera flag; otherwise it only
     * logs.
     */
    private void preview(BaseGroup3v3Item item) {
        if (getWorkThread() != null && getRTCEngine() != null && interactivingStatus.isHaveCamera()) {
            SurfaceView surfaceView = RTCControler.getInstance(mContext).getCachedSurfaceView(myStuId);
            if (surfaceView != null) {
                getWorkThread().preview(true, surfaceView);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        item.doRenderRemoteUi(surfaceView);
                    }
                }, 500);
            } else {
                mLogtf.d("InteractivePager rtc createRendererView fail");
            }
        } else {
            mLogtf.d("InteractivePager preview: workerThread empty - " + (getWorkThread() == null));
        }
    }

    /**
     * The message panel is hidden while this pager is shown and restored by hide. The call is
     * skipped when there is no message service or no live info.
     */
    private void setMsgPagerVisibility(boolean isShow) {
        mLogtf.d("InteractivePager setMsgPagerVisibility " + isShow);
        ILiveMsgService iLiveMsgService = ProxUtil.getProxUtil().get(mContext, ILiveMsgService.class);
        if (iLiveMsgService != null && mGetInfo != null) {
            iLiveMsgService.setMsgLayoutVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    private String mode;

    /**
     * Clears the pause flag set by onPause. If the pager is shown, a worker exists and the mode is
     * "in-class", it reapplies the own mute choice and re-reads permissions, which also rejoins
     * the channel.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLogtf.d("InteractivePager onResume:isShow=" + isShow + "havepause" + interactivingStatus.isHavePause());
        interactivingStatus.setHavePause(false);
        if (isShow) {
            if (getWorkThread() != null && "in-class".equals(mode)) {
                updateSelfAudioVideoState();
                onCheckPermission();
            }
        }

    }

    /**
     * A track stays muted if either its enabled flag is off or its state is 0. For example,
     * enableAudio true with audio state 0 keeps the mic muted, while state -1 or 1 with the flag
     * on unmutes it.
     */
    private void updateSelfAudioVideoState() {
        UserRTCStatus userRTCStatus = RTCControler.getInstance(mContext).getUserRTCStatus(myStuId);
        boolean muteSelfAudio = !userRTCStatus.isEnableAudio() || userRTCStatus.getUserAudioState() == 0;
        boolean muteSelfVideo = !userRTCStatus.isEnableVideo() || userRTCStatus.getUserVideoState() == 0;
        getRTCEngine().muteLocalAudio(muteSelfAudio);
        getRTCEngine().muteLocalVideo(muteSelfVideo);
    }

    /**
     * SINGLE takes precedence; otherwise the live's smooth-mode flag picks FLUENT, and MULTI is
     * used if it is not set. Without live info the result is MULTI.
     */
    private void updateInteractiveMode(boolean isSingleMode) {
        //单主模式
        if (isSingleMode) {
            interactivingStatus.setInteractiveMode(InteractivingStatus.InteractiveMode.SINGLE);
        } else {
            //允许全班上台模式
            boolean isSmoothMode = mGetInfo != null && mGetInfo.isSmoothMode();
            if (isSmoothMode) {
                interactivingStatus.setInteractiveMode(InteractivingStatus.InteractiveMode.FLUENT);
            } else {
                interactivingStatus.setInteractiveMode(InteractivingStatus.InteractiveMode.MULTI);
            }
        }
    }

    /**
     * Decides whether a remote user's audio is heard, and never touches the main teacher. Users
     * outside the own team, offline users, and any user in SINGLE mode are muted first when an
     * engine exists. Outside SINGLE mode, the recorded audio state then sets the enabled flag: -1
     * counts as on, 1 is on and other values are off. Own-team users get that flag applied to the
     * engine, along with any stored volume.
     */
    private void initAudioState(final long uid) {
        if (mGetInfo.getMainTeacherId().equals(String.valueOf(uid))) {
            return;
        }
        UserRTCStatus userRTCStatus = getUserRTCStatus(uid);
        int userAudioState = userRTCStatus.getUserAudioState();
        if (!isSelfTeam(uid) ||
                !isOnlineUser(uid) ||
                InteractivingStatus.InteractiveMode.SINGLE.equals(interactivingStatus.getInteractiveMode())) {
            if (getRTCEngine() != null) {
                userRTCStatus.setEnableAudio(false);
                getRTCEngine().muteRemoteAudio(uid, true);
            }
        }
        if (!InteractivingStatus.InteractiveMode.SINGLE.equals(interactivingStatus.getInteractiveMode())) {
            // Example: state -1 gives enableAudio true and muteRemoteAudio(uid, false) for a
            // teammate, while state 0 gives enableAudio false and keeps them muted.
            if (userAudioState != -1) {
                userRTCStatus.setEnableAudio(userAudioState == 1);
            } else {
                userRTCStatus.setEnableAudio(true);
            }
            if (isSelfTeam(uid)) {
                getRTCEngine().muteRemoteAudio(uid, !userRTCStatus.isEnableAudio());
                if (volumeMap.containsKey(uid)) {
                    mLogtf.d("InteractivePager setRemoteVolume:uid=" + uid + ", Volume=" + String.valueOf(volumeMap.get(uid)));
                    setRemoteVolume(uid, volumeMap.get(uid));
                }
            }
            // The tile update is posted to the main thread because this method is reached from
            // engine callbacks.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseGroup3v3Item itemByUid = courseGroupItemHashMap.get("" + uid);
                    mLogtf.d("InteractivePager remotefirstAudioRecvWithUid:uid=" + uid + ",item=" + (itemByUid == null));
                    if (itemByUid instanceof BaseGroup3v3PeopleItem) {
                        BaseGroup3v3PeopleItem baseGroup3v3PeopleItem = (BaseGroup3v3PeopleItem) itemByUid;
                        baseGroup3v3PeopleItem.remotefirstAudioRecvWithUid(uid);
                        baseGroup3v3PeopleItem.invalidateDateChange(false, false);
                    }
                }
            });
        }
    }

    /**
     * Remote video is only rendered for online own-team users in MULTI mode. In every other case
     * the remote video is muted and the tile redrawn. The main teacher is skipped entirely.
     */
    private void initVideoState(final long uid) {
        if (mGetInfo.getMainTeacherId().equals(String.valueOf(uid))) {
            return;
        }
        if (!isSelfTeam(uid) || !isOnlineUser(uid) || !InteractivingStatus.InteractiveMode.MULTI.equals(interactivingStatus.getInteractiveMode())) {
            if (getRTCEngine() != null) {
                getRTCEngine().muteRemoteVideo(uid, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getItemByUid(uid) != null) {
                            getItemByUid(uid).invalidateDateChange(false, false);
                        }
                    }
                });
            }
            return;
        }
        // The tile lookup is posted here and doRenderRemoteUi posts again, so both steps run on
        // the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseGroup3v3Item groupItem = courseGroupItemHashMap.get("" + uid);
                mLogtf.d("InteractivePager remotefirstVideoRecvWithUid:uid=" + uid + ",item=" + (groupItem == null));
                if (groupItem != null) {
                    doRenderRemoteUi(uid, groupItem);
                }
            }
        });

    }

    /**
     * 显示界面
     */
    public void show(GroupHonorGroups3v3 groupsInfo, List<Integer> onlineUsers, boolean isSingleMode) {
        RTCControler.setActionType("interactive");
        VideoRateBll bll = ProxUtil.getProxUtil().get(mContext, VideoRateBll.class);
        if (bll != null) {
            bll.setModeChangeListener(onFluentModeListener);
        }
        updateData(groupsInfo, isSingleMode);
        mOnlineUsers = onlineUsers;
        setMsgPagerVisibility(false);
        isShow = true;
        mView.setVisibility(View.VISIBLE);
        onCheckPermission();
    }

    /**
     * 隐藏界面
     */
    public void hide() {
        VideoRateBll bll = ProxUtil.getProxUtil().get(mContext, VideoRateBll.class);
        if (bll != null) {
            bll.setModeChangeListener(null);
        }
        RTCControler.setActionType("idle");
        runFadeAnimation(rootView, true);
        setMsgPagerVisibility(true);
        if (isShow && getWorkThread() != null) {
            RTCControler.getInstance(mContext).muteAll(mGroupsInfo,true);
            getWorkThread().enableRecord(false);
            RTCControler.getInstance(mContext).removeRtcEngineEventListener(listener);
            RTCControler.getInstance(mContext).resetVideoStatus();
        }
        isShow = false;
        // 隐藏的时候把object视频对象也清空掉
        courseGroupItemHashMap.clear();
        container.removeAllViews();
        mView.setVisibility(View.GONE);
    }

    /**
     * isHide true fades alpha from 1 to 0 and false fades from 0 to 1, both over 300 ms.
     */
    private void runFadeAnimation(View rootView, final boolean isHide) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "alpha", isHide ? 1 : 0, isHide ? 0 : 1);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mLogtf.d("InteractivePager onPause:isShow=" + isShow);
        // Pausing while shown mutes the local audio and video in the engine and records the
        // current permissions with havePause set. onResume re-applies the student's own mute
        // choice through updateSelfAudioVideoState.
        if (getRTCEngine() != null && isShow) {
            getRTCEngine().muteLocalAudio(true);
            getRTCEngine().muteLocalVideo(true);
            boolean isHaveCamera = XesPermission.checkPermissionHave(mContext, 201);
            boolean isHaveAudio = XesPermission.checkPermissionHave(mContext, 202);
            interactivingStatus
                    .setHaveCamera(isHaveCamera)
                    .setHaveAudio(isHaveAudio)
                    .setHavePause(true);
        }
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        if (getInfo != null) {
            mode = getInfo.getMode();
            liveId = getInfo.getId();
        }
    }

    /**
     * The interface methods below are no-ops in this pager; getAchieveState returns null and
     * showContiRightAnim reports false.
     */
    @Override
    public void classEnd() {

    }

    @Override
    public void displayEnergy(int energy) {

    }

    @Override
    public AchievementEntity getAchieveState() {
        return null;
    }

    @Override
    public void onModeChange(String mode) {

    }

    @Override
    public void setVisibility(int visibility) {

    }

    @Override
    public boolean showContiRightAnim(UpdateRequest updateRequest, AnimatorListenerAdapter listenerAdapter) {
        return false;
    }

    /**
     * The volume is remembered first, so it survives a missing engine and can be reapplied when
     * the user joins or first sends audio.
     */
    public void setRemoteVolume(long uid, int volume) {
        volumeMap.put(uid, volume);
        if (getRTCEngine() != null) {
            getRTCEngine().setRemoteVolume(uid, volume);
        }
    }

    @Override
    public void onCheckPermission() {
        boolean isHaveCamera = XesPermission.checkPermissionHave(mContext, 201);
        boolean isHaveAudio = XesPermission.checkPermissionHave(mContext, 202);
        mLogtf.d("InteractivePager onCheckPermission:camera=" + isHaveCamera + ",audio=" + isHaveAudio);
        // Example: the camera flag was false after an earlier pause and the permission is now
        // granted, so the change is true and the join is delayed.
        boolean cameraPermissionChange = interactivingStatus.isHaveCamera() != isHaveCamera;
        getUserRTCStatus(myStuId).setHasCamera(isHaveCamera);
        getUserRTCStatus(myStuId).setHasMic(isHaveAudio);
        interactivingStatus
                .setHaveCamera(isHaveCamera)
                .setHaveAudio(isHaveAudio);
        if (mGroupsInfo != null) {
            if (cameraPermissionChange) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        join(cameraPermissionChange);
                    }
                }, 1000);
            } else {
                join(cameraPermissionChange);
            }
        }
    }

    /**
     * Once the channel is joined, registers the engine listener and enables all streams, then
     * narrows them by mode. SINGLE unmutes the local tracks, starts recording and mutes both
     * teams. Other modes start recording, unmute the own team and mute the rival team. The view
     * work then runs on the main thread.
     */
    private void join(boolean cameraPermissionChange) {
        joinChannel(cameraPermissionChange, new RTCControler.RTCListener() {
            @Override
            public void onJoinChannel(int code) {
                RTCControler.getInstance(mContext).addRtcEngineEventListener(listener);
                if (getWorkThread() != null) {
                    getWorkThread().enableAllStream(true);
                    if (InteractivingStatus.InteractiveMode.SINGLE.equals(interactivingStatus.getInteractiveMode())) {
                        getWorkThread().muteLocal(false);
                        getWorkThread().enableRecord(true);
                        enableSelfTeamSteam(false);
                        enableRivalSteam(false);
                    } else {
                        getWorkThread().enableRecord(true);
                        enableSelfTeamSteam(true);
                        enableRivalSteam(false);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Tiles are only built when none exist, so a rejoin from onResume keeps
                        // the current row and only refreshes it through updateTeam.
                        if (courseGroupItemHashMap == null || courseGroupItemHashMap.size() == 0) {
                            addItem();
                        }
                        runFadeAnimation(mView, false);
                        mView.setVisibility(View.VISIBLE);
                        updateTeam(mGroupsInfo);
                        MainClassLog.sno3_1(liveAndBackDebug);
                        BaseGroup3v3Item groupItem = courseGroupItemHashMap.get("" + myStuId);
                        if (groupItem instanceof Group3v3MyItem) {
                            Group3v3MyItem myGroupItem = (Group3v3MyItem) groupItem;
                            // Pushes the current permission flags into the own tile for both media
                            // types.
                            myGroupItem.onCheckPermission(PrimaryClassConfig.MMTYPE_AUDIO, interactivingStatus.isHaveAudio());
                            myGroupItem.onCheckPermission(PrimaryClassConfig.MMTYPE_VIDEO, interactivingStatus.isHaveCamera());
                        }
                    }
                });
            }

            @Override
            public void onEngineCreate(RTCEngine rtcEngine, String agoraLogPath) {

            }
        });
    }

    /**
     * Engine event listener, registered in join and removed in hide. Callbacks that touch tiles
     * post to the main handler, and the two first-receive callbacks hand off to initVideoState and
     * initAudioState, which post their own view work.
     */
    private RTCEngine.IRtcEngineEventListener listener = new RTCEngine.IRtcEngineEventListener() {

        @Override
        public void remotefirstVideoRecvWithUid(long uid) {
            initVideoState(uid);
        }

        @Override
        public void remotefirstAudioRecvWithUid(long uid) {
            initAudioState(uid);
        }

        @Override
        public void connectionChangedToState(RTCConnectionStateType type, String reason) {
        }

        @Override
        public void didVideoMuted(long uid, boolean muted) {

        }

        @Override
        public void didAudioMuted(long uid, boolean muted) {

        }

        @Override
        public void remoteUserJoinWitnUid(long uid) {
            // The joined flag is set on the shared status at once, while the stream decisions wait
            // for the main thread.
            getUserRTCStatus(uid).setJoined(true);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLogtf.d("InteractivePager remoteUserJoinWitnUid:uid=" + uid);
                    // A joining user is only unmuted outside SINGLE mode, on the own team and when
                    // online. Audio then gets any stored volume, and video is unmuted only in
                    // MULTI mode.
                    if (!InteractivingStatus.InteractiveMode.SINGLE.equals(interactivingStatus.getInteractiveMode())) {
                        if (isSelfTeam(uid)) {
                            if (isOnlineUser(uid)) {
                                enableRemoteAudio(uid, true);
                                if (volumeMap.containsKey(uid)) {
                                    setRemoteVolume(uid, volumeMap.get(uid));
                                }
                                //全体上台模式才会开启远端视频流
                                if (InteractivingStatus.InteractiveMode.MULTI.equals(interactivingStatus.getInteractiveMode())) {
                                    enableRemoteVideo(uid, true);
                                }
                            }
                        }
                    }
                    BaseGroup3v3Item groupItem = courseGroupItemHashMap.get("" + uid);
                    if (groupItem != null) {
                        groupItem.invalidateDateChange(false, false);
                    } else {
                        mLogtf.d("InteractivePager remoteUserJoinWitnUid:uid=" + uid);
                    }
                }
            });
        }

        @Override
        public void didOfflineOfUid(long uid) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLogtf.d("InteractivePage didOfflineOfUid:uid=" + uid);
                    BaseGroup3v3Item groupItem = courseGroupItemHashMap.get("" + uid);
                    if (groupItem != null) {
                        groupItem.invalidateDateChange(false, false);
                    }
                }
            });

        }

        @Override
        public void localUserJoindWithUid(long uid) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLogtf.d("InteractivePager localUserJoindWithUid:uid=" + uid + ",myStuId=" + myStuId);
                    // Only the own uid, and only with the camera flag set, restarts the local
                    // preview.
                    if (myStuId == uid && interactivingStatus.isHaveCamera()) {
                        BaseGroup3v3Item groupItem = courseGroupItemHashMap.get("" + uid);
                        if (groupItem != null) {
                            preview(groupItem);
                            groupItem.didOfflineOfUid("localUserJoindWithUid", true);
                        }
                    }
                }
            });

        }

        @Override
        public void didOccurError(final RTCEngine.RTCEngineErrorCode errorCode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseGroup3v3Item groupItem = courseGroupItemHashMap.get("" + myStuId);
                    mLogtf.d("InteractivePager didOccurError:code=" + errorCode + ",item=" + (groupItem == null));
                    if (groupItem instanceof Group3v3MyItem) {
                        Group3v3MyItem myItem = (Group3v3MyItem) groupItem;
                        myItem.didOccurError(errorCode);
                    }
                }
            });
        }

        @Override
        public void reportRtcStats(RTCEngine.ReportRtcStats statsData) {

        }

        @Override
        public void reportAudioVolumeOfSpeaker(final long uid, final int volume) {
            // The tile lookup and the volume update both run on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    final BaseGroup3v3Item groupItem;
                    // uid 0 is looked up as the own tile; any other uid is looked up by its own
                    // id.
                    if (0 == uid) {
                        groupItem = courseGroupItemHashMap.get("" + myStuId);
                    } else {
                        groupItem = courseGroupItemHashMap.get("" + uid);
                    }
                    if (groupItem != null) {
                        groupItem.reportAudioVolumeOfSpeaker(volume);
                    }
                }
            });
        }

        @Override
        public void onRemoteVideoStateChanged(long uid, final int state) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseGroup3v3Item groupItem = courseGroupItemHashMap.get("" + uid);
                    mLogtf.d("InteractivePager onRemoteVideoStateChanged:uid=" + uid + ",state=" + state + ",item=" + (groupItem == null));
                    // Only other-student tiles react to remote video state changes.
                    if (groupItem instanceof Group3v3OtherItem) {
                        ((Group3v3OtherItem) groupItem).invalidateDateChange(false, false);
                    }
                }
            });
        }

        @Override
        public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY level) {
        }
    };

    /**
     * While shown, a video-rate mode change recomputes the interactive mode through updateData,
     * which rereads the smooth-mode flag, and then refreshes the tiles.
     */
    private VideoRateBll.OnModeChangeListener onFluentModeListener = new VideoRateBll.OnModeChangeListener() {
        @Override
        public void onModeChange(int id) {
            if (isShow) {
                updateData(mGroupsInfo, mSingleMode);
                updateTeam(mGroupsInfo);
            }
        }
    };


    @Override
    public void onModeChange(String oldMode, String newMode, boolean modeChange) {
        mode = newMode;
        mLogtf.d("InteractivePager onModeChange:mode=" + newMode);
        if (newMode != null && !newMode.equals(oldMode)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogtf.d("InteractivePager onDestroy" + (getWorkThread() == null));
        RTCControler.getInstance(mContext).destroy();
        if (getRTCEngine() != null) {
            agoraUpload.upload(mFileFullPath, liveId);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns null for empty placeholders, unknown ids and non-people tiles, so callers check the
     * result before use.
     */
    public BaseGroup3v3PeopleItem getItemByUid(long stuId) {
        BaseGroup3v3Item groupItem = courseGroupItemHashMap.get("" + stuId);
        if (groupItem instanceof BaseGroup3v3PeopleItem) {
            return (BaseGroup3v3PeopleItem) groupItem;
        }
        return null;
    }


    private GroupHonorStudent myStudentInfo;

    @Override
    public void update(UpdateRequest ucUpdateRequest) {
        BaseGroup3v3Item groupItem = courseGroupItemHashMap.get("" + myStuId);
        mLogtf.d("InteractivePager updateUi:uid=" + myStuId + ",item=" + (groupItem == null));
        if (groupItem instanceof BaseGroup3v3PeopleItem) {
            ((BaseGroup3v3PeopleItem) groupItem).updateData(0, ucUpdateRequest.getGoldNum());
        }
    }

    @Override
    public List<AnchorViewInfo> getAnchorViews() {
        List<AnchorViewInfo> anchorViewInfos = new ArrayList<>();
        AnchorViewInfo viewInfo = new AnchorViewInfo();
        View goldView = myItem.getGoldView();
        viewInfo.setHeight(goldView.getMeasuredHeight());
        viewInfo.setWidth(goldView.getMeasuredWidth());
        int[] loc = ViewUtil.getLoc(goldView, (ViewGroup) mLiveViewAction.findViewById(android.R.id.content));
        viewInfo.setX(loc[0]);
        viewInfo.setY(loc[1]);
        anchorViewInfos.add(viewInfo);
        return anchorViewInfos;
    }

    @Override
    public List<AnchorViewInfo> getEnergyAnchorViews() {
        List<AnchorViewInfo> anchorViewInfos = new ArrayList<>();
        AnchorViewInfo viewInfo = new AnchorViewInfo();
        View energyView = myItem.getEnergyView();
        viewInfo.setHeight(energyView.getMeasuredHeight());
        viewInfo.setWidth(energyView.getMeasuredWidth());
        int[] loc = ViewUtil.getLoc(energyView, (ViewGroup) mLiveViewAction.findViewById(android.R.id.content));
        viewInfo.setX(loc[0]);
        viewInfo.setY(loc[1]);
        anchorViewInfos.add(viewInfo);
        return anchorViewInfos;
    }

    @Override
    public void updateEnergy(int energy) {
        if (myItem != null) {
            myItem.updateData(energy, 0);
        }
    }

    /**
     * Routes energy received over TCP through updateData, while setEnery passes the value through
     * setData. Both skip ids that have no people tile.
     */
    public void updateEneryByTcp(int uid, int todayEnergy) {
        BaseGroup3v3PeopleItem itemByUid = getItemByUid(uid);
        if (itemByUid != null) {
            itemByUid.updateData(todayEnergy, 0);
        }
    }

    public void setEnery(int uid, int todayEnergy) {
        BaseGroup3v3PeopleItem itemByUid = getItemByUid(uid);
        if (itemByUid != null) {
            itemByUid.setData(todayEnergy, 0);
        }
    }

    /**
     * achieve goes in the second argument, the gold slot.
     */
    public void updateGoldByTcp(int achieve, int stuId) {
        BaseGroup3v3PeopleItem itemByUid = getItemByUid(stuId);
        if (itemByUid != null) {
            itemByUid.updateData(0, achieve);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideGroup3v3Inter(EnterViewShowEvent event) {
        clGroup3v3Inter.setVisibility(View.GONE);
    }
}

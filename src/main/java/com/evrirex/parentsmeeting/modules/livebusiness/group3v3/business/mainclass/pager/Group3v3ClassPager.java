/*
 * Shows the live in-class 3v3 team contest: the player's team and the rival team, each with three
 * student cards, energy totals and a win/draw/lose badge, plus a compact bar that appears when the
 * team panels are collapsed. The constructor stores the group data and runs initData, which
 * registers for RTC events, binds the data and, in "in-class" mode, schedules an automatic
 * collapse after 15 seconds. A toggle button in the top media controller calls toggleExpandState,
 * which slides the panels in or out and shifts the message layout. RTC join and leave callbacks,
 * and energy and gold updates from achievements or TCP messages, are routed to the matching
 * student card through two stuId-keyed maps rebuilt on every bind.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.pager;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.midatec.omni.RTCEngine;
import com.midatec.omni.listener.RTCConnectionStateType;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.ILiveMsgService;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager.GroupClassMsgPager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.bll.GroupSpeechAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.UserRTCStatus;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll.MainClassAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.config.ShareDataConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorGroups3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorInfo3v3;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.log.MainClassLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.weight.SmoothAddView;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.weight.StudentInfoView;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.IMotivateAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.MotivateAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCControler;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util.BusinessDataUtil;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.ViewUtil;
import com.evrirex.parentsmeeting.modules.livevideo.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Receives achievement updates through IMotivateAchievementAction and RTC engine callbacks through
 * IRtcEngineEventListener; most RTC callbacks are left empty.
 */
public class Group3v3ClassPager extends LiveBasePager implements IMotivateAchievementAction,
        RTCEngine.IRtcEngineEventListener {

    private static final String TAG = "group3v3";
    private LiveGetInfo mGetInfo;
    private LiveAndBackDebug liveAndBackDebug;
    private LiveViewAction mLiveViewAction;
    private LogToFile mLogtf;

    /**
     * Group snapshot that bindData reads and that the energy update methods query for team totals;
     * updateData replaces it and rebinds.
     */
    private GroupHonorGroups3v3 mGroupsInfo;

    private View myGroupRoot, otherGroupRoot;
    private View simpleRoot;
    private ImageView ivMyGroupIcon, ivOtherGroupIcon;
    private TextView tvMyGroupPkStatus, tvOtherGroupPkStatus;
    private SmoothAddView tvMyGroupEnergy, tvOtherGroupEnergy;
    private AppCompatSeekBar simplePkSeekbar;
    private TextView myContributeEnergyView;
    private SmoothAddView tvSimplePkOtherCount, tvSimplePkMyCount;
    private SmoothAddView tvSimpleMyEnergy, tvSimpleMyGold;

    /**
     * Three card views per team in layout order; bindStudentsInfo fills slot i with student i.
     */
    private List<StudentInfoView> myGroup;
    private List<StudentInfoView> otherGroup;
    /**
     * The same view instance as the first slot of myGroup; it feeds the compact gold and energy
     * counters and the anchor positions.
     */
    private StudentInfoView myStudentInfo;

    /**
     * True while the full team panels are shown; starts expanded. msgPagerMoved holds the expand
     * value last applied to the message layout, so checkMsgStatus only moves it when the two
     * differ.
     */
    private boolean expand = true;
    private boolean msgPagerMoved = false;

    /**
     * Set by showTips, so the tip shows at most once per pager instance on top of the persisted
     * per-user limit.
     */
    private boolean tipsShown = false;
    /**
     * The local student's id from the group self info; 0 when unknown. didOfflineOfUid compares
     * against it so the local card is never marked offline.
     */
    private int stuId = 0;
    /**
     * Last energy totals passed to updatePkEnergyProgress; bindData also sets myGroupCount first.
     */
    private int myGroupCount = 0;
    private int otherGroupCount = 0;

    private Handler mainHandler;
    private Button toggleButton;
    private PopupWindow tipsWindow;

    /**
     * Maps stuId as a decimal string to its card view, one map per team, so RTC callbacks that
     * give a numeric uid can find the card.
     */
    private HashMap<String, StudentInfoView> myTeamMap = new HashMap<>(3);
    private HashMap<String, StudentInfoView> otherTeamMap = new HashMap<>(3);

    /**
     * Posted with a 15 second delay in in-class mode to collapse the panels automatically;
     * toggleExpandState and onDestroy remove it, so a manual toggle cancels the pending collapse.
     */
    private Runnable initHiddenAndTips = new Runnable() {
        @Override
        public void run() {
            narrow();
        }
    };

    /**
     * Click handler for the toggle button in the top media controller (and for
     * addTestToggleButton): dismisses the tip, logs, flips the state and relabels the button from
     * the new state.
     */
    private View.OnClickListener hideGroupsListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (tipsWindow != null) {
                tipsWindow.dismiss();
            }
            // Logs with a different event depending on the state before the toggle; both branches
            // send the same click bury event.
            if (getExpandState()) {
                MainClassLog.sno2_2(liveAndBackDebug);
                BuryUtil.click(R.string.click_08_10_017);
            } else {
                MainClassLog.sno1_2(liveAndBackDebug);
                BuryUtil.click(R.string.click_08_10_017);
            }
            toggleExpandState();
            ((Button) v).setText(getExpandState() ? "收起战队" : "展开战队");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private static final String LOTTIE_RES_ASSETS_ROOTDIR = "group3v3/class/";

    /**
     * Must be called with the group data already available, because initData at the end binds it
     * and decides whether to show or hide.
     */
    public Group3v3ClassPager(Context mContext, LogToFile logToFile,
                              GroupHonorGroups3v3 groupsInfo, LiveGetInfo mGetInfo, LiveViewAction liveViewAction) {
        super(mContext);
        this.mainHandler = LiveMainHandler.getMainHandler();
        this.mLiveViewAction = liveViewAction;
        this.liveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
        this.mGetInfo = mGetInfo;
        this.mLogtf = logToFile;
        this.mGroupsInfo = groupsInfo;

        initData();
    }

    @Override
    public View initView() {
        // Inflates the layout and caches the views; each team list must hold exactly three views
        // or bindStudentsInfo binds nothing.
        View view = View.inflate(mContext, R.layout.page_group3v3_class, null);

        myGroupRoot = view.findViewById(R.id.ll_group3v3_my_group_layout);
        otherGroupRoot = view.findViewById(R.id.ll_group3v3_other_group_layout);
        ivMyGroupIcon = (ImageView) view.findViewById(R.id.iv_group3v3_my_group_icon);
        ivOtherGroupIcon = (ImageView) view.findViewById(R.id.iv_group3v3_other_group_icon);
        tvMyGroupPkStatus = (TextView) view.findViewById(R.id.tv_group3v3_my_group_pk_status);
        tvOtherGroupPkStatus = (TextView) view.findViewById(R.id.tv_group3v3_other_group_pk_status);
        tvMyGroupEnergy = (SmoothAddView) view.findViewById(R.id.tv_group3v3_my_group_energy);
        tvOtherGroupEnergy = (SmoothAddView) view.findViewById(R.id.tv_group3v3_other_group_energy);
        myStudentInfo = (StudentInfoView) view.findViewById(R.id.fl_group3v3_my_group_student_1);

        // The lists may already exist when initView runs, so they are only created if still null.
        if (myGroup == null) {
            myGroup = new ArrayList<>(3);
        }
        if (otherGroup == null) {
            otherGroup = new ArrayList<>(3);
        }
        myGroup.add((StudentInfoView) view.findViewById(R.id.fl_group3v3_my_group_student_1));
        myGroup.add((StudentInfoView) view.findViewById(R.id.fl_group3v3_my_group_student_2));
        myGroup.add((StudentInfoView) view.findViewById(R.id.fl_group3v3_my_group_student_3));

        otherGroup.add((StudentInfoView) view.findViewById(R.id.fl_group3v3_other_group_student_1));
        otherGroup.add((StudentInfoView) view.findViewById(R.id.fl_group3v3_other_group_student_2));
        otherGroup.add((StudentInfoView) view.findViewById(R.id.fl_group3v3_other_group_student_3));

        simpleRoot = view.findViewById(R.id.group3v3_simple_layout_root);
        simplePkSeekbar = (AppCompatSeekBar) view.findViewById(R.id.energy_progress_seek_bar);
        myContributeEnergyView = (TextView) view.findViewById(R.id.tv_my_contribute_energy);
        tvSimplePkMyCount = (SmoothAddView) view.findViewById(R.id.group3v3_simple_pk_my_energy_count);
        tvSimplePkOtherCount = (SmoothAddView) view.findViewById(R.id.group3v3_simple_pk_other_energy_count);
        tvSimplePkOtherCount.setPreFix("对手 ");
        tvSimpleMyGold = (SmoothAddView) view.findViewById(R.id.group3v3_simple_gold_count);
        tvSimpleMyEnergy = (SmoothAddView) view.findViewById(R.id.group3v3_simple_energy_count);

        // Makes the contest bar display-only: it never takes focus and consumes every touch, so
        // the user cannot drag the thumb.
        simplePkSeekbar.setFocusable(false);
        simplePkSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return view;
    }

    /**
     * Refreshes the toggle button for the current live mode once live info is ready; a null info
     * changes nothing.
     */
    public void onLiveInited(LiveGetInfo getInfo) {
        if (getInfo != null) {
            setMediaControllerTop(getInfo.getMode());
        }
    }

    @Override
    public void initData() {
        // Without self info stuId stays 0.
        if (mGroupsInfo != null && mGroupsInfo.getSelfInfo() != null) {
            stuId = mGroupsInfo.getSelfInfo().getStuId();
        }

        // Registers for RTC events on the shared controller; onDestroy removes the listener again.
        RTCControler.getInstance(mContext).addRtcEngineEventListener(this);

        bindData();

        // Only "in-class" mode shows the pager with the tip and the delayed auto-collapse; any
        // other mode, or missing live info, hides the view.
        if (mGetInfo != null && "in-class".equals(mGetInfo.getMode())) {
            checkTips();

            LiveMainHandler.postDelayed(initHiddenAndTips, 15 * 1000);
        } else {
            hide();
        }
    }

    private void checkTips() {
        // The tip counter lives in per-user shared data, so across sessions the tip is offered
        // until the count reaches 3; the count goes up whenever showTips is called, even if the
        // controller or button is missing and nothing appears.
        int count = mShareDataManager.getInt(ShareDataConfig.GROUP3V3_MAINCLASS_TIPS_COUNT, 0, ShareDataManager.SHAREDATA_USER);
        if (count < 3 && !tipsShown) {
            showTips();
            count++;
            mShareDataManager.put(ShareDataConfig.GROUP3V3_MAINCLASS_TIPS_COUNT, count, ShareDataManager.SHAREDATA_USER);
        }
    }

    private void showTips() {
        // Marked before the lookup, so a failed attempt still counts for this pager instance.
        tipsShown = true;
        BaseLiveMediaControllerTop top = ProxUtil.getProxUtil().get(mContext, BaseLiveMediaControllerTop.class);
        if (top != null) {
            toggleButton = (Button) top.findViewById(R.id.bt_group3v3_toggle_groups);
            if (toggleButton != null) {
                // Dismisses the tip popup when the top controller hides, so the popup never stays
                // floating without the button it points at.
                top.setStateChangeListener(new BaseLiveMediaControllerTop.StateChangeListener() {
                    @Override
                    public void onHide() {
                        if (tipsWindow != null) {
                            tipsWindow.dismiss();
                        }
                    }

                    @Override
                    public void onShow() {

                    }
                });
                // Forces the top controller and the toggle button visible so the tip has an
                // anchor.
                top.show();
                toggleButton.setVisibility(View.VISIBLE);

                View view = View.inflate(mContext, R.layout.pop_group3v3_layout_mainclass_tips, null);
                // The popup is 105 by 29 dp, not focusable and not dismissed by outside touches;
                // it closes only through the toggle click, the controller hiding or
                // setExpandToggleVisible(false).
                tipsWindow = new PopupWindow(view, SizeUtils.Dp2Px(mContext, 105),
                        SizeUtils.Dp2Px(mContext, 29), false);
                tipsWindow.setOutsideTouchable(false);
                tipsWindow.setFocusable(false);
                tipsWindow.setContentView(view);

                // Anchors the popup directly below the toggle button.
                tipsWindow.showAsDropDown(toggleButton);
            }
        }
    }

    private void bindData() {
        // With no group data nothing is bound and the views keep their previous content.
        if (mGroupsInfo == null) {
            return;
        }

        // A missing self or rival group counts as 0 energy, so the contest bar and badges still
        // have numbers to work with.
        int myEnergy =
                mGroupsInfo.getSelfGroup() == null ? 0 : mGroupsInfo.getSelfGroup().getGroupEnergy();
        myGroupCount = myEnergy;
        int otherEnergy = mGroupsInfo.getRival() == null ? 0 : mGroupsInfo.getRival().getGroupEnergy();


        if (mGroupsInfo.getSelfGroup() != null) {
            GroupHonorInfo3v3 myGroupInfo3v3 = mGroupsInfo.getSelfGroup();
            ImageLoader.with(ContextManager.getContext())
                    .placeHolder(R.drawable.ic_group3v3_group_icon_default)
                    .load(myGroupInfo3v3.getGroupNameIcon()).into(ivMyGroupIcon);

            tvMyGroupEnergy.setText("" + myEnergy);

            // The status comes from the rival minus own energy: own 50 and rival 40 give -10,
            // which shows the win text and color on our badge; equal energies show draw with the
            // win styling; a positive diff shows lose.
            int diff = otherEnergy - myEnergy;
            if (diff < 0) {
                tvMyGroupPkStatus.setText(mContext.getResources()
                        .getString(R.string.group3v3_pk_win));
                tvMyGroupPkStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_FEF788));
                tvMyGroupPkStatus.setBackgroundResource(R.drawable.bg_group3v3_group_pk_win);
            } else if (diff == 0) {
                tvMyGroupPkStatus.setText(mContext.getResources()
                        .getString(R.string.group3v3_pk_draw));
                tvMyGroupPkStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_FEF788));
                tvMyGroupPkStatus.setBackgroundResource(R.drawable.bg_group3v3_group_pk_win);
            } else {
                tvMyGroupPkStatus.setText(mContext.getResources()
                        .getString(R.string.group3v3_pk_lose));
                tvMyGroupPkStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_9BEDFF));
                tvMyGroupPkStatus.setBackgroundResource(R.drawable.bg_group3v3_group_pk_lose);
            }
            // Fills our three cards and rebuilds myTeamMap; the other team is bound the same way
            // further down.
            bindStudentsInfo(myGroup, myGroupInfo3v3.getList(), true);
        }

        if (mGroupsInfo.getRival() != null) {
            GroupHonorInfo3v3 rivalGroupInfo3v3 = mGroupsInfo.getRival();
            ImageLoader.with(ContextManager.getContext())
                    .placeHolder(R.drawable.ic_group3v3_group_icon_default)
                    .load(rivalGroupInfo3v3.getGroupNameIcon()).into(ivOtherGroupIcon);
            tvOtherGroupEnergy.setText("" + otherEnergy);

            // The sign is reversed for the rival badge: with own 50 and rival 40, diff is 10, so
            // the rival badge shows lose.
            int diff = myEnergy - otherEnergy;
            if (diff < 0) {
                tvOtherGroupPkStatus.setText(mContext.getResources()
                        .getString(R.string.group3v3_pk_win));
                tvOtherGroupPkStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_FEF788));
                tvOtherGroupPkStatus.setBackgroundResource(R.drawable.bg_group3v3_group_pk_win);
            } else if (diff == 0) {
                tvOtherGroupPkStatus.setText(mContext.getResources()
                        .getString(R.string.group3v3_pk_draw));
                tvOtherGroupPkStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_FEF788));
                tvOtherGroupPkStatus.setBackgroundResource(R.drawable.bg_group3v3_group_pk_win);
            } else {
                tvOtherGroupPkStatus.setText(mContext.getResources()
                        .getString(R.string.group3v3_pk_lose));
                tvOtherGroupPkStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_9BEDFF));
                tvOtherGroupPkStatus.setBackgroundResource(R.drawable.bg_group3v3_group_pk_lose);
            }
            bindStudentsInfo(otherGroup, rivalGroupInfo3v3.getList(), false);
        }

        // Runs even when either group is missing, using the 0 defaults.
        updatePkEnergyProgress(myEnergy, otherEnergy);

        // The compact counters copy the first card's current gold and energy.
        tvSimpleMyGold.setText("" + myStudentInfo.getGold());
        tvSimpleMyEnergy.setText("" + myStudentInfo.getEnergy());
    }

    @Override
    public AchievementEntity getAchieveState() {
        // This pager reports no achievement state.
        return null;
    }

    public void updatePkStatus() {
        // Recomputes both badges from the current group totals; the rival badge gets the negated
        // diff, so one side shows win while the other shows lose, and both show draw when equal.
        int diff = mGroupsInfo.getOtherGroupEnergy() - mGroupsInfo.getMyGroupEnergy();
        setPkStatus(diff, tvMyGroupPkStatus);
        setPkStatus(-diff, tvOtherGroupPkStatus);
    }

    public void updateData(GroupHonorGroups3v3 groupsInfo) {
        // Swaps in a new snapshot and rebinds all views, which also rebuilds the uid maps.
        mGroupsInfo = groupsInfo;
        bindData();
    }

    public void updatePkEnergyProgress(int myEnergy, int otherEnergy) {
        if (tvSimplePkOtherCount != null) {
            // Uses a fixed locale so the numbers are always formatted with plain digits.
            tvSimplePkOtherCount.setText(String.format(Locale.CHINA, "对手 %d", otherEnergy));
        }
        if (tvSimplePkMyCount != null) {
            tvSimplePkMyCount.setText(String.format(Locale.CHINA, "%d 本队", myEnergy));
        }

        // Caches the totals before the bar update; each text view and the bar is null-checked, so
        // this also works before initView.
        otherGroupCount = otherEnergy;
        myGroupCount = myEnergy;

        if (simplePkSeekbar != null) {
            int total = myEnergy + otherEnergy;
            // With no energy on either side the bar is set to max 2 and progress 1, so the thumb
            // sits in the middle.
            if (total == 0) {
                simplePkSeekbar.setMax(2);
                simplePkSeekbar.setProgress(1);
            } else {
                // The filled part stands for the rival's share: own 30 and rival 10 give max 40
                // and progress 10, a quarter of the bar.
                simplePkSeekbar.setMax(total);
                simplePkSeekbar.setProgress(otherEnergy);
            }
        }
    }

    /**
     * Synchronized together with getInfoViewByUid, so an RTC lookup never reads a map that is half
     * rebuilt.
     */
    private synchronized void bindStudentsInfo(List<StudentInfoView> groupViews, List<GroupHonorStudent> students, boolean isMyTeam) {
        // Only the map of the team being bound is cleared, so students who left the roster can no
        // longer be looked up.
        if (isMyTeam) {
            myTeamMap.clear();
        } else {
            otherTeamMap.clear();
        }
        // Binding only happens when exactly three views are present; a null or short student list
        // leaves the remaining slots bound with null.
        if (groupViews.size() == 3) {
            for (int i = 0; i < 3; i++) {
                if (students != null && students.size() > i) {
                    if (isMyTeam) {
                        myTeamMap.put(students.get(i).getStuId() + "", groupViews.get(i));
                    } else {
                        otherTeamMap.put(students.get(i).getStuId() + "", groupViews.get(i));
                    }
                    groupViews.get(i).bindData(students.get(i), BusinessDataUtil.isEnglish(mGetInfo));
                } else {
                    groupViews.get(i).bindData(null, BusinessDataUtil.isEnglish(mGetInfo));
                }
            }
        }
    }


    /**
     * Looks up our team first and then the rival team; returns null for a uid on neither roster,
     * such as a teacher.
     */
    private synchronized StudentInfoView getInfoViewByUid(long uid) {
        String key = uid + "";
        if (myTeamMap.containsKey(key)) {
            return myTeamMap.get(key);
        }
        if (otherTeamMap.containsKey(key)) {
            return otherTeamMap.get(key);
        }
        return null;
    }

    public boolean getExpandState() {
        return expand;
    }

    public void toggleExpandState() {
        // Flips the flag first and calls show, which may return early without making the pager
        // visible if an interaction or group speech is running; the animations are posted either
        // way.
        expand = !expand;
        show();
        // A manual toggle cancels any pending automatic collapse.
        LiveMainHandler.removeCallbacks(initHiddenAndTips);

        // Posted to the main thread so the animations read view sizes and translations after any
        // pending layout.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == myGroupRoot || null == otherGroup || null == simpleRoot) {
                    return;
                }

                otherGroupRoot.clearAnimation();
                myGroupRoot.clearAnimation();
                simpleRoot.clearAnimation();

                // Collapsing moves our panel right by its own width and the rival panel left by
                // its width; expanding returns both to 0. Each animation starts from the current
                // translation, so a toggle in mid-animation continues from where the panel is.
                float myG2Endx = expand ? 0 : myGroupRoot.getWidth();
                float otherG2Endx = expand ? 0 : -otherGroupRoot.getWidth();
                ObjectAnimator otherAnimator = ObjectAnimator.ofFloat(otherGroupRoot, "translationX",
                        otherGroupRoot.getTranslationX(), otherG2Endx);
                ObjectAnimator myAnimator = ObjectAnimator.ofFloat(myGroupRoot, "translationX",
                        myGroupRoot.getTranslationX(), myG2Endx);
                otherAnimator.setDuration(300);
                myAnimator.setDuration(300);
                // On expand the panels wait 200 ms while the compact bar leaves first; on collapse
                // the bar waits 200 ms instead, so the two never cross.
                otherAnimator.setStartDelay(expand ? 200 : 0);
                myAnimator.setStartDelay(expand ? 200 : 0);
                otherAnimator.start();
                myAnimator.start();


                // The compact bar is made visible in both directions; when expanded it is only
                // moved off-screen upward.
                simpleRoot.setVisibility(View.VISIBLE);
                int height = simpleRoot.getHeight();
                // If the bar has not been laid out, its height is taken from its current upward
                // offset: a translationY of -60 gives 60.
                if (height == 0) {
                    height = -(int)simpleRoot.getTranslationY();
                }
                // Expanded puts the bar its own height plus 14 dp above its place, so it is fully
                // out of view; collapsed brings it back to 0.
                float endY = expand ? -height - SizeUtils.Dp2Px(mContext, 14) : 0;
                ObjectAnimator simpleAnimator
                        = ObjectAnimator.ofFloat(simpleRoot, "translationY",
                        simpleRoot.getTranslationY(), endY);
                simpleAnimator.setDuration(300);
                simpleAnimator.setStartDelay(!expand ? 200 : 0);
                simpleAnimator.start();

                // Keeps the message layout in step with the new state.
                checkMsgStatus();
            }
        });
    }

    private void checkMsgStatus() {
        // Moves the message layout only when the last applied state differs and the message pager
        // is the group class kind; otherwise msgPagerMoved stays unchanged so a later call
        // retries.
        if (msgPagerMoved != expand) {
            ILiveMsgService msgService = ProxUtil.getProxUtil().get(mContext, ILiveMsgService.class);
            if (msgService != null
                    && msgService.getMessagePager() instanceof GroupClassMsgPager
                    && mGetInfo != null) {
                msgPagerMoved = expand;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Passes 1 when expanded and 2 when collapsed, with our panel's width; the
                        // width is read when the posted task runs.
                        msgService.moveMsgLayout(expand ? 1 : 2, myGroupRoot.getWidth());
                    }
                });
            }
        }
    }


    public void hide() {
        // Hides only the root view; the expand state, listeners and pending tasks are untouched.
        mView.setVisibility(View.GONE);
    }

    public void show() {
        // Stays hidden while a main class interaction or a group speech is active.
        MainClassAction action = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (action != null && action.isInteractiving()) {
            return;
        }
        GroupSpeechAction speechAction = ProxUtil.getProxUtil().get(mContext, GroupSpeechAction.class);
        if (speechAction != null && speechAction.isStarted()) {
            return;
        }
        mView.setVisibility(View.VISIBLE);
        // Showing always treats the mode as "in-class" for the toggle button, then rebinds the
        // data and realigns the message layout.
        setMediaControllerTop("in-class");
        bindData();
        checkMsgStatus();
    }

    public void classEnd() {

    }

    /**
     * Left empty, so visibility requests through this method have no effect; use show and hide.
     */
    @Override
    public void setVisibility(int status) {

    }

    /**
     * narrow and expand only toggle when the state differs, so repeated calls are harmless.
     */
    public void narrow() {
        if (expand) {
            toggleExpandState();
        }
    }

    public void expand() {
        if (!expand) {
            toggleExpandState();
        }
    }


    /**
     * The empty RTC callbacks below only satisfy the listener interface.
     */
    @Override
    public void reportRtcStats(RTCEngine.ReportRtcStats reportRtcStats) {

    }

    @Override
    public void didOccurError(RTCEngine.RTCEngineErrorCode errorCode) {
    }

    @Override
    public void reportAudioVolumeOfSpeaker(long uid, int totalVolume) {
    }

    @Override
    public void didAudioMuted(long uid, boolean muted) {
    }

    @Override
    public void didVideoMuted(long uid, boolean muted) {
    }

    /**
     * Runs on whatever thread the RTC engine uses; the map lookup is locked and the view change is
     * posted to the main thread.
     */
    @Override
    public void didOfflineOfUid(final long uid) {
        StudentInfoView infoView = getInfoViewByUid(uid);
        mLogtf.d("didOfflineOfUid " + uid + " -> " + (infoView == null ? "null" : "StudentInfoView@" + infoView.hashCode()));
        if (infoView != null) {
            final StudentInfoView finalInfo = infoView;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The local student's own card is never marked offline.
                    if (uid != stuId) {
                        finalInfo.setOnlineState(StudentInfoView.OnlineState.OFFLINE);
                    }
                }
            });
        }
    }

    @Override
    public void localUserJoindWithUid(long uid) {

    }


    @Override
    public void onOnceLastMileQuality(RTCEngine.RTC_LASTMILE_QUALITY rtcLastMileQuality) {

    }

    @Override
    public void connectionChangedToState(RTCConnectionStateType connectionChangedTo, String action) {
    }

    @Override
    public void remoteUserJoinWitnUid(final long uid) {
        // While the RTC action type is "idle", any remote user who joins and is not the main
        // teacher has its audio and video muted locally; this runs before the card lookup.
        if (RTCControler.getActionType().equals("idle") && mGetInfo != null && !mGetInfo.getMainTeacherId().equals(String.valueOf(uid)) && RTCControler.getRTCWorkerThreadPool() != null) {
            if (RTCControler.getRTCWorkerThreadPool().getRtcEngine() != null) {
                RTCControler.getRTCWorkerThreadPool().getRtcEngine().muteRemoteAudio(uid, true);
                RTCControler.getRTCWorkerThreadPool().getRtcEngine().muteRemoteVideo(uid, true);
            }
        }
        StudentInfoView infoView = getInfoViewByUid(uid);
        mLogtf.d("remoteUserJoinWithUid " + uid + " -> " + (infoView == null ? "null" : "StudentInfoView@" + infoView.hashCode()));

        final GroupSpeechAction groupSpeechAction = ProxUtil.getProxUtil().get(mContext, GroupSpeechAction.class);
        if (groupSpeechAction != null) {
            // After 5 seconds the local microphone and camera states are sent to the user who
            // joined, but only if a group speech action exists.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isCameraOn = XesPermission.checkPermissionHave(mContext, 201);
                    boolean isRecordAudioOn = XesPermission.checkPermissionHave(mContext, 202);
                    UserRTCStatus rtcStatus = RTCControler.getInstance(mContext).getUserRTCStatus(stuId);
                    // Each state is reported as on only if its permission check passes and the
                    // local RTC status for stuId is not 0.
                    boolean videoState = isCameraOn && rtcStatus.getUserVideoState() != 0;
                    boolean audioState = isRecordAudioOn && rtcStatus.getUserAudioState() != 0;
                    // Message type 1 carries the video state and 2 the audio state, both addressed
                    // to the joined uid.
                    groupSpeechAction.sendMicStateTcp(1, videoState, 0, uid);
                    groupSpeechAction.sendMicStateTcp(2, audioState, 0, uid);
                }
            }, 5 * 1000);
        }

        if (infoView != null) {
            final StudentInfoView finalInfo = infoView;
            // Marks the card online if the uid is on either roster; the remote user's own card is
            // not changed by this method.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    finalInfo.setOnlineState(StudentInfoView.OnlineState.ONLINE);
                }
            });
        }
    }

    @Override
    public void remotefirstVideoRecvWithUid(long uid) {
    }

    @Override
    public void remotefirstAudioRecvWithUid(long uid) {

    }

    @Override
    public void onRemoteVideoStateChanged(long uid, int state) {
    }

    /**
     * Applies the badge for a diff already computed as the opponent's energy minus this side's:
     * negative is win, zero is draw with win styling, positive is lose.
     */
    private void setPkStatus(int diff, TextView view) {
        if (diff < 0) {
            view.setText(mContext.getResources().getString(R.string.group3v3_pk_win));
            view.setTextColor(mContext.getResources().getColor(R.color.COLOR_FEF788));
            view.setBackgroundResource(R.drawable.bg_group3v3_group_pk_win);
        } else if (diff == 0) {
            view.setText(mContext.getResources().getString(R.string.group3v3_pk_draw));
            view.setTextColor(mContext.getResources().getColor(R.color.COLOR_FEF788));
            view.setBackgroundResource(R.drawable.bg_group3v3_group_pk_win);
        } else {
            view.setText(mContext.getResources().getString(R.string.group3v3_pk_lose));
            view.setTextColor(mContext.getResources().getColor(R.color.COLOR_9BEDFF));
            view.setBackgroundResource(R.drawable.bg_group3v3_group_pk_lose);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the auto-collapse and unregisters from RTC before the base teardown, so no
        // callback reaches a destroyed pager.
        LiveMainHandler.removeCallbacks(initHiddenAndTips);
        RTCControler.getInstance(mContext).removeRtcEngineEventListener(this);
        super.onDestroy();
    }

    /**
     * A null old mode or an unchanged mode is ignored; otherwise the pager is rebuilt for the new
     * mode after a delay.
     */
    public void onModeChange(final String oldMode, final String mode, boolean isPlayBack) {
        mLogtf.d("Group3v3ClassPager onModeChange:mode=" + mode);
        if (oldMode == null || oldMode.equals(mode)) {
            return;
        }
        // Reset so the next checkMsgStatus with the expanded state moves the message layout again.
        msgPagerMoved = false;
        // The change is applied after 1.8 seconds on the main thread; entering "in-class" shows
        // the pager, offers the tip and schedules a new auto-collapse.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setMediaControllerTop(mode);
                if ("in-class".equals(mode)) {
                    show();

                    checkTips();

                    LiveMainHandler.postDelayed(initHiddenAndTips, 15 * 1000);
                } else {
                    hide();
                    // Leaving class also hides the toggle button, since hide only covers the
                    // pager's own view.
                    if (toggleButton != null) {
                        toggleButton.setVisibility(View.GONE);
                    }
                }
            }
        }, 1800);
    }

    /**
     * The single-argument mode change does nothing here; the three-argument overload does the
     * work.
     */
    @Override
    public void onModeChange(String mode) {

    }

    /**
     * Does nothing until a toggle button has been found; hiding the button also closes its tip so
     * it is not left pointing at nothing.
     */
    public void setExpandToggleVisible(boolean isVisible) {
        if (toggleButton != null) {
            toggleButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (!isVisible && tipsWindow != null) {
                tipsWindow.dismiss();
            }
        }
    }

    private void setMediaControllerTop(String mode) {
        BaseLiveMediaControllerTop baseLiveMediaControllerTop = ProxUtil.getProxUtil().get(mContext, BaseLiveMediaControllerTop.class);
        // The button is shown only in "in-class" mode with group data present. It is looked up
        // again on every call and gets its label and listener again, so a recreated controller
        // button still works.
        boolean hidden = !"in-class".equals(mode)
                || mGroupsInfo == null;
        if (baseLiveMediaControllerTop != null) {
            toggleButton = (Button) baseLiveMediaControllerTop.findViewById(R.id.bt_group3v3_toggle_groups);
            if (toggleButton != null) {
                toggleButton.setText(getExpandState() ? "收起战队" : "展开战队");
                toggleButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
                toggleButton.setOnClickListener(hideGroupsListener);
            }
        }
    }

    /**
     * Gives an extra button the same toggle behavior.
     */
    public void addTestToggleButton(Button view) {
        view.setOnClickListener(hideGroupsListener);
    }

    @Override
    public void update(UpdateRequest update) {
        // Adds the gold from an achievement update to our first card and to the compact gold
        // counter; energy is passed as 0 so only gold changes.
        int goldNum = update.getGoldNum();
        if (myStudentInfo != null) {
            myStudentInfo.updateData(0, goldNum);
        }
        if (tvSimpleMyGold != null) {
            tvSimpleMyGold.smoothAddNum(goldNum);
        }
    }

    @Override
    public List<AnchorViewInfo> getAnchorViews() {
        // Returns one anchor with the size and position of the current gold view, relative to the
        // activity content root: the first card's gold view when expanded, or the compact gold
        // counter when collapsed.
        List<AnchorViewInfo> views = new ArrayList<>();
        AnchorViewInfo info = new AnchorViewInfo();
        if (expand) {
            View goldContainer = myStudentInfo.getGoldView();
            info.setHeight(goldContainer.getMeasuredHeight());
            info.setWidth(goldContainer.getMeasuredWidth());
            int[] loc = ViewUtil.getLoc(goldContainer, (ViewGroup) mLiveViewAction.findViewById(android.R.id.content));
            info.setX(loc[0]);
            info.setY(loc[1]);
        } else {
            // In collapsed mode the counter's inner image is preferred when it exists, otherwise
            // the whole counter view is used.
            View goldContainer = tvSimpleMyGold;
            if (tvSimpleMyGold != null) {
                if (tvSimpleMyGold.getImageView() != null) {
                    goldContainer = tvSimpleMyGold.getImageView();
                }
            }
            info.setHeight(goldContainer.getMeasuredHeight());
            info.setWidth(goldContainer.getMeasuredWidth());
            int[] loc = ViewUtil.getLoc(goldContainer, (ViewGroup) mLiveViewAction.findViewById(android.R.id.content));
            info.setX(loc[0]);
            info.setY(loc[1]);
        }
        views.add(info);
        return views;
    }

    @Override
    public boolean showContiRightAnim(UpdateRequest update, AnimatorListenerAdapter animatorListenerAdapter) {
        // This pager never runs the continuous-right animation and reports that with false.
        return false;
    }

    @Override
    public List<AnchorViewInfo> getEnergyAnchorViews() {
        // Works like getAnchorViews but for the energy view: the first card's energy view when
        // expanded, or the compact energy counter's image when collapsed.
        ArrayList<AnchorViewInfo> views = new ArrayList<>();
        AnchorViewInfo info = new AnchorViewInfo();
        if (expand) {
            View energy = myStudentInfo.getEnergyView();
            info.setHeight(energy.getMeasuredHeight());
            info.setWidth(energy.getMeasuredWidth());
            int[] loc = ViewUtil.getLoc(energy, (ViewGroup) mLiveViewAction.findViewById(android.R.id.content));
            info.setX(loc[0]);
            info.setY(loc[1]);
        } else {
            View energyIv = tvSimpleMyEnergy;
            if (tvSimpleMyEnergy != null) {
                if (tvSimpleMyEnergy.getImageView() != null) {
                    energyIv = tvSimpleMyEnergy.getImageView();
                }
            }
            info.setHeight(energyIv.getMeasuredHeight());
            info.setWidth(energyIv.getMeasuredWidth());
            int[] loc = ViewUtil.getLoc(energyIv,
                    (ViewGroup) mLiveViewAction.findViewById(android.R.id.content));
            info.setX(loc[0]);
            info.setY(loc[1]);
        }
        views.add(info);
        return views;
    }

    @Override
    public void updateEnergy(int count) {
        if (myStudentInfo != null) {
            myStudentInfo.updateData(count, 0);
        }
        if (tvSimpleMyEnergy != null) {
            tvSimpleMyEnergy.smoothAddNum(count);
        }
        if (tvMyGroupEnergy != null) {
            tvMyGroupEnergy.smoothAddNum(count);
        }
        updatePkEnergyProgress(mGroupsInfo.getMyGroupEnergy()
                , mGroupsInfo.getOtherGroupEnergy());

        updatePkStatus();

        // The contribution toast only appears while collapsed; see displayMyContributeToast.
        displayMyContributeToast("我贡献了" + count + "个能量");
    }

    public void displayMyContributeToast(String content) {
        // Shows the text for 2 seconds through an AsyncTask, and only when collapsed, because the
        // text view belongs to the compact layout; with execute(), overlapping calls run one after
        // another, so each message gets its full 2 seconds.
        if (myContributeEnergyView == null) {
            return;
        }

        if (!getExpandState()) {
            EneryToastAsynTask eneryToastAsynTask = new EneryToastAsynTask(content);
            eneryToastAsynTask.execute();
        }
    }

    @Override
    public void displayEnergy(int count) {

    }

    /**
     * Adds a TCP energy gain. Team membership is decided from uid, while the card lookup and the
     * local-student checks use stuId.
     */
    public void updateEneryByTcp(int stuId, int count, int type, long uid) {

        boolean isMyGroup = BusinessDataUtil.isMyTeam(mGroupsInfo, uid);
        // Type 1 is a team-level gain: no card changes, our team also gets the energy tip (only
        // when expanded and visible) and a compensation toast.
        if (type == 1) {
            MotivateAction motivateAction = ProxUtil.getProxUtil().get(mContext, MotivateAction.class);
            if (isMyGroup) {
                if (motivateAction != null && expand && mView.getVisibility() == View.VISIBLE) {
                    motivateAction.showEnergyTip(tvMyGroupEnergy, 3, count);
                }
                tvMyGroupEnergy.smoothAddNum(count);
                displayMyContributeToast("小队获得补偿能量" + count);
            } else {
                tvOtherGroupEnergy.smoothAddNum(count);
            }
        } else {
            // Any other type is a per-student gain: that student's card, the compact counter and
            // toast for the local student, and the matching team total all go up by count.
            StudentInfoView infoView = getInfoViewByUid(stuId);
            if (infoView != null) {
                infoView.updateData(count, 0);
            }

            if (BusinessDataUtil.isMe(mGetInfo, stuId)) {
                if (tvSimpleMyEnergy != null) {
                    tvSimpleMyEnergy.smoothAddNum(count);
                }
            }

            if (isMyGroup) {
                tvMyGroupEnergy.smoothAddNum(count);
            } else {
                tvOtherGroupEnergy.smoothAddNum(count);
            }

            if (BusinessDataUtil.isMe(mGetInfo, stuId)) {
                displayMyContributeToast("我贡献了" + count + "个能量");
            }
        }

        // The bar and badges are redrawn from the totals held in mGroupsInfo, not from the added
        // count.
        updatePkEnergyProgress(mGroupsInfo.getMyGroupEnergy()
                , mGroupsInfo.getOtherGroupEnergy());

        updatePkStatus();
    }

    /**
     * Adds gold to the card of the given student; ids on neither roster are ignored.
     */
    public void updateGoldByTcp(int count, int stuId) {
        StudentInfoView infoView = getInfoViewByUid(stuId);
        if (infoView != null) {
            infoView.updateData(0, count);
        }
    }

    /**
     * Sets absolute values from mGroupsInfo instead of adding a delta. Type 1 refreshes only a
     * team total and the bar; other types also set the student's card and compact counter and
     * refresh the badges.
     */
    public void setEnery(int stuId, int type, long uid) {
        boolean isMyGroup = BusinessDataUtil.isMyTeam(mGroupsInfo, uid);
        if (type == 1) {
            if (isMyGroup) {
                tvMyGroupEnergy.setText("" + mGroupsInfo.getMyGroupEnergy());
            } else {
                tvOtherGroupEnergy.setText("" + mGroupsInfo.getOtherGroupEnergy());
            }
            updatePkEnergyProgress(mGroupsInfo.getMyGroupEnergy()
                    , mGroupsInfo.getOtherGroupEnergy());

        } else {
            // The student's energy is read from the group snapshot and written into their card
            // with gold 0.
            int energy = mGroupsInfo.getStudentEnergy(stuId);
            StudentInfoView infoView = getInfoViewByUid(stuId);
            if (infoView != null) {
                infoView.setData(energy, 0);
            }

            if (BusinessDataUtil.isMe(mGetInfo, stuId)) {
                if (tvSimpleMyEnergy != null) {
                    tvSimpleMyEnergy.setText("" + energy);
                }
            }

            if (isMyGroup) {
                tvMyGroupEnergy.setText("" + mGroupsInfo.getMyGroupEnergy());
            } else {
                tvOtherGroupEnergy.setText("" + mGroupsInfo.getOtherGroupEnergy());
            }

            updatePkEnergyProgress(mGroupsInfo.getMyGroupEnergy()
                    , mGroupsInfo.getOtherGroupEnergy());

            updatePkStatus();
        }
    }

    /**
     * Shows mContent on the contribution view, waits 2 seconds on a background thread, then hides
     * it again; the view calls run on the main thread through onProgressUpdate and onPostExecute.
     */
    class EneryToastAsynTask extends AsyncTask<Void, Void, Void> {
        private String mContent;

        public EneryToastAsynTask(String content) {
            mContent = content;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                publishProgress();
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            myContributeEnergyView.setVisibility(View.VISIBLE);
            myContributeEnergyView.setText(mContent);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // INVISIBLE keeps the view's space in the layout, so the compact bar does not shift
            // when the toast disappears.
            myContributeEnergyView.setVisibility(View.INVISIBLE);
        }
    }
}

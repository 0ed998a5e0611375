/*
 * Drives squad energy and gold updates for a 3v3 group class. Typed messages arrive through
 * onMessage. Energy payloads are parsed and then filtered by isDicscardMessage against the
 * robot-rival state, the seen-uuid list and locally held totals. Accepted ones are applied through
 * MainClassAction and echoed as chat system tips for the own team, while gold payloads for other
 * students are forwarded directly. A QuestionResultEvent schedules a randomly delayed group-honor
 * refresh on the main handler, and showEnergyTip floats a "+n" popup that dismissRunnable closes
 * later. Achievement-interface calls are delegated to a MainClassAction looked up on each call,
 * and onDestroy undoes the EventBus registration, pending posts and popup.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.ILiveMsgService;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll.MainClassAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorGroups3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorInfo3v3;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.entity.MotivateTcpEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util.BusinessDataUtil;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MotivateBll extends BusinessBaseBll implements MotivateAction, IMotivateAchievementAction {

    private Handler mainHandler;
    private final LiveHttpAction mLiveHttpAction;
    private LogToFile mLogtf;
    /**
     * Uuids of energy messages already accepted, used to drop duplicates; it grows for the
     * lifetime of this object and is emptied only in the constructor and onDestroy.
     */
    private List<String> tcpUUIds = new ArrayList();
    /** TCP 连接状态 */
    private volatile boolean isTcpConnected;
    private TcpMessageReg tcpMessageReg;
    private PopupWindow energyWindow;
    /**
     * Milliseconds the energy popup stays up when the three-argument showEnergyTip is used.
     */
    private static final int TIPS_ENERGY_DURATION_DEFAULT = 2000; //tips显示时长

    public MotivateBll(Context context, LiveViewAction liveViewAction, LiveGetInfo getInfo, LiveHttpAction liveHttpAction,
                       boolean isArts) {
        super(context, liveViewAction, getInfo);
        // Registration is what lets onEvent receive QuestionResultEvent; onDestroy must run to
        // unregister, or the bus keeps holding this instance.
        EventBus.getDefault().register(this);
        this.mLiveHttpAction = liveHttpAction;
        tcpUUIds.clear();
        mLogtf = new LogToFile(context, "group3v3");
        mainHandler = LiveMainHandler.getMainHandler();
        tcpMessageReg = ProxUtil.getProxUtil().get(context, TcpMessageReg.class);
        tcpMessageReg.onTcpDisconnect(new TcpMessageReg.OnTcpDisconnect() {
            @Override
            public void onTcpDisconnect() {
                isTcpConnected = false;
            }
        });
        tcpMessageReg.onConnect(new TcpMessageReg.OnTcpConnect() {
            @Override
            public void onTcpConnect() {
                isTcpConnected = true;
            }
        });
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject jsonData, boolean savePlayBack) {
    }

    @Override
    public void onModeChange(String unMode, String mode, boolean isPresent) {
        // Only the second argument is examined: "in-class" hides the achievement view and every
        // other value, including null, shows it; nothing happens outside 3v3 group classes or when
        // no IAchievementAction is provided.
        IAchievementAction iAchievementAction = ProxUtil.getProvide(mContext, IAchievementAction.class);
        if (BusinessDataUtil.is3v3GroupClass(mGetInfo) && iAchievementAction != null) {
            if ("in-class".equals(mode)) {
                iAchievementAction.setVisibility(View.GONE);
            } else {
                iAchievementAction.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onModeChange(String stat) {
    }

    @Override
    public void onNotice(String type, String noticeType, JSONObject data, int gsonTime) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onMessage(short type, int event, String message) {
        // Type 14 with event 18 carries an energy payload; only tcpMsgType 5 is handled, and parse
        // failures are logged and dropped.
        if (14 == type) {
            if (event == 18) {
                try {
                    MotivateTcpEntity entity = JsonUtil.jsonToObject(message, MotivateTcpEntity.class);
                    if (entity != null) {
                        if (entity.getTcpMsgType() == 5) {
                            updateEnergy(entity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLogtf.d("MotivateBll parse message fail");
                }
            }
        } else if (11 == type) {
            // Type 11 with event 18 carries gold counts; only type 3 entries for another student
            // with a positive count are forwarded. optInt yields 0 for a missing key, so
            // {"id":7,"type":3} is ignored while {"id":7,"type":3,"goldcount":40} calls
            // updateOtherGold(40, 7).
            if (event == 18) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    int id = jsonObject.optInt("id");
                    int stuType = jsonObject.optInt("type");
                    int goldCount = jsonObject.optInt("goldcount");
                    if (stuType == 3) {
                        if (!BusinessDataUtil.isMe(mGetInfo, id)) {
                            if (goldCount > 0) {
                                updateOtherGold(goldCount, id);
                            }
                        }
                    }
                } catch (Exception e) {
                    mLogtf.d("parse gold erro=" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 更新其他人金币数
     */
    private void updateOtherGold(int goldCount, int updateStuId) {
        mLogtf.d("MotivateBll updateOtherGold goldcount=" + goldCount + ",updateStuId=" + updateStuId);
        // The lookup runs on every call; without a MainClassAction the update is silently dropped.
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            mainClassAction.updateGoldByTcp(goldCount, updateStuId);
        }
    }

    /**
     * In updateEnergy this is built before the message is applied, so it shows the local values
     * the message is then compared against.
     */
    private String getLogInfo(int stuId, long groupId) {
        int teamTotalEnergy = getTeamTotalEnergy(groupId);
        return "stuId=" + stuId +
                ",groupId=" + groupId +
                ",studentEnery=" + getStudentEnery(stuId) +
                ",teamTotalEnergy=" + teamTotalEnergy;
    }

    /**
     * Searches rivals first, then the own team, and takes the first stuId match; English courses
     * use the English name. A missing name, missing data or no match all fall back to the fixed
     * placeholder name.
     */
    private String getStudentName(int stuId) {
        String stuName = "";
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            GroupHonorGroups3v3 data = mainClassAction.getGroupHonorData();
            if (data != null) {
                List<GroupHonorStudent> list = new ArrayList<>();
                List<GroupHonorStudent> rivalList = data.getRivalList();
                if (rivalList != null) {
                    list.addAll(rivalList);
                }
                List<GroupHonorStudent> selfList = data.getSelfList();
                if (selfList != null) {
                    list.addAll(selfList);
                }
                for (GroupHonorStudent student : list) {
                    if (student.getStuId() == stuId) {
                        if (BusinessDataUtil.isEnglish(mGetInfo)) {
                            stuName = student.getEnName();
                        } else {
                            stuName = student.getStuName();
                        }
                        break;
                    }
                }
            }
        }
        return TextUtils.isEmpty(stuName) ? "网校学生" : stuName;
    }

    /**
     * The rival side counts as a robot only when its list holds exactly one entry whose stuId is
     * 0.
     */
    private boolean isRobotRival() {
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            GroupHonorGroups3v3 data = mainClassAction.getGroupHonorData();
            if (data != null) {
                List<GroupHonorStudent> rivalList = data.getRivalList();
                if (rivalList != null && rivalList.size() == 1) {
                    if (rivalList.get(0).getStuId() == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same rival-then-own-team search as getStudentName; returns 0 when the student or the data is
     * unavailable, so any non-negative incoming total passes the staleness check in
     * isDicscardMessage.
     */
    private int getStudentEnery(int stuId) {
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            GroupHonorGroups3v3 data = mainClassAction.getGroupHonorData();
            if (data != null) {
                List<GroupHonorStudent> list = new ArrayList<>();
                List<GroupHonorStudent> rivalList = data.getRivalList();
                if (rivalList != null) {
                    list.addAll(rivalList);
                }
                List<GroupHonorStudent> selfList = data.getSelfList();
                if (selfList != null) {
                    list.addAll(selfList);
                }
                for (GroupHonorStudent student : list) {
                    if (student.getStuId() == stuId) {
                        return student.getEnergy();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Matches groupId against the rival first, then the own group, returning 0 when neither
     * matches or data is missing.
     */
    private int getTeamTotalEnergy(long groupId) {
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            GroupHonorGroups3v3 data = mainClassAction.getGroupHonorData();
            if (data != null) {
                GroupHonorInfo3v3 rival = data.getRival();
                GroupHonorInfo3v3 self = data.getSelfGroup();
                if (rival != null && rival.getGroupId() == groupId) {
                    return rival.getGroupEnergy();
                } else if (self != null && self.getGroupId() == groupId) {
                    return self.getGroupEnergy();
                }
            }
        }
        return 0;
    }

    /**
     * Reports false when no group-honor data is available, which also suppresses the chat tip in
     * updateEnergy.
     */
    public boolean isTeammate(long groupId) {
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            GroupHonorGroups3v3 data = mainClassAction.getGroupHonorData();
            if (data != null) {
                return data.isTeammate(groupId);
            }
        }
        return false;
    }

    /**
     * 判断是否丢弃该TCP能量消息
     */
    private boolean isDicscardMessage(MotivateTcpEntity motivateTcpEntity) {
        /** 1. 对手不是机器人时丢弃机器人消息 */
        if (!isRobotRival() && motivateTcpEntity.isRobot()) {
            mLogtf.d("dicscardMessage isRobotMessage recive");
            return true;
        }
        /** 2. uuid重复丢弃消息 */
        if (!TextUtils.isEmpty(motivateTcpEntity.getUuid())) {
            // The robot check runs first, so a dropped robot message never records its uuid; a
            // uuid is recorded here before the staleness check below, so a message later dropped
            // as stale still blocks its repeats. Messages with an empty uuid skip deduplication.
            if (tcpUUIds.contains(motivateTcpEntity.getUuid())) {
                mLogtf.d("dicscardMessage tcp repeat recive " + motivateTcpEntity.getUuid());
                return true;
            } else {
                tcpUUIds.add(motivateTcpEntity.getUuid());
            }
        }
        // 3. 消息中的总能量小于本地能量时丢弃
        if (motivateTcpEntity.getEnergyType() == 1) {
            // energyType 1 compares the group total; all other types compare the sender's personal
            // total.
            long groupId = motivateTcpEntity.getGroupId();
            int localGroupTotalEnergy = getTeamTotalEnergy(groupId);
            int tcpGroupTotalEnergy = motivateTcpEntity.getGroupTotalEnergy();
            // Only strictly lower totals are dropped: with a local group energy of 120, a message
            // carrying 110 is discarded while 120 or 130 is kept.
            if (tcpGroupTotalEnergy < localGroupTotalEnergy) {
                mLogtf.d("dicscardMessage  tcpGroupTotalEnergy=" + tcpGroupTotalEnergy
                        + ",localGroupTotalEnergy=" + localGroupTotalEnergy);
                return true;
            }
        } else {
            int stuId = motivateTcpEntity.getStuId();
            int localStudentEnery = getStudentEnery(stuId);
            int tcpStuTotalEnergy = motivateTcpEntity.getStuTotalEnergy();
            if (tcpStuTotalEnergy < localStudentEnery) {
                mLogtf.d("dicscardMessage  tcpStuTotalEnergy=" + tcpStuTotalEnergy
                        + ",localStudentEnery=" + localStudentEnery);
                return true;
            }
        }
        return false;
    }

    /**
     * 能量更新逻辑
     */
    private void updateEnergy(MotivateTcpEntity motivateTcpEntity) {
        int energyType = motivateTcpEntity.getEnergyType();
        int incrEnergy = motivateTcpEntity.getIncrEnergy();
        int stuId = motivateTcpEntity.getStuId();

        // Logged before filtering so discarded messages are still traced with the local values
        // they were judged against.
        mLogtf.d("MotivateBll updateEnergy original data="
                + getLogInfo(motivateTcpEntity.getStuId(), motivateTcpEntity.getGroupId())
                + ",energyType=" + energyType + ",incrEnergy=" + incrEnergy
                + ",isTeammate=" + isTeammate(motivateTcpEntity.getGroupId()));

        if (isDicscardMessage(motivateTcpEntity)) {
            return;
        }
        // The student name is resolved from data held before this message is applied.
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        String name = getStudentName(stuId);
        String systemMessage = "";
        // Type 1 is a team compensation and names nobody; type 2 names the student; type 3 is
        // applied only for other students, so the local student's own type 3 message leaves both
        // data and chat untouched. Unknown types change nothing.
        switch (energyType) {
            case 1:
                systemMessage = "缺少队员获得能量补偿" + incrEnergy;
                if(mainClassAction != null){
                    mainClassAction.updateEneryByTcp(motivateTcpEntity);
                }
                break;

            case 2:
                systemMessage = name + "，持续学习，能量增加" + incrEnergy;
                if(mainClassAction != null){
                    mainClassAction.updateEneryByTcp(motivateTcpEntity);
                }
                break;
            case 3:
                if (!BusinessDataUtil.isMe(mGetInfo, stuId)) {
                    systemMessage = name + "，参与互动，能量值+" + incrEnergy;
                    if(mainClassAction != null){
                        mainClassAction.updateEneryByTcp(motivateTcpEntity);
                    }
                }
                break;
            default:
                break;
        }

        ILiveMsgService msgService = ProxUtil.getProvide(mContext, ILiveMsgService.class);
        // Every accepted message of types 1 to 3 reaches MainClassAction whichever team it belongs
        // to, but the chat tip is posted only for the own team and only when a message text was
        // built.
        if (msgService != null && !TextUtils.isEmpty(systemMessage) && isTeammate(motivateTcpEntity.getGroupId())) {
            msgService.addMessage(BaseLiveMessagePager.SYSTEM_TIP_STATIC, 10, systemMessage);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuestionResultEvent event) {
        // Posted at the current time with this instance as token, so onDestroy's
        // removeCallbacksAndMessages(this) drops it if it has not run yet.
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (event.isCloseResultPager()) {
                    // Default wait is 5 seconds. When property 101 getGroupHonorMaxWaitMS is set,
                    // it is read as a maximum in milliseconds and the wait becomes a random whole
                    // number of seconds from 5 to that maximum.
                    int startDelay = 5 * 1000;
                    if (mGetInfo != null) {
                        String delay = mGetInfo.getProperties(101, "getGroupHonorMaxWaitMS");
                        if (!TextUtils.isEmpty(delay)) {
                            int maxWaitRank = 15; // 最大等待秒数
                            try {
                                // An unparsable value leaves the maximum at 15, and a maximum
                                // under 5, including zero or negative, is reset to 15 so the
                                // random range stays valid. Example: "20000" gives 20 and a wait
                                // of 5 to 20 s, "3000" gives 15 and 5 to 15 s.
                                maxWaitRank = Integer.valueOf(delay) / 1000;
                                if (maxWaitRank < 5) {
                                    maxWaitRank = 15;
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            Random random = new Random();
                            // nextInt(max - 4) yields 0 to max - 5, so adding 5 gives the
                            // inclusive range 5 to max; with max 15 that is 5 to 15 seconds.
                            startDelay = (random.nextInt(maxWaitRank - 5 + 1) + 5) * 1000;
                        }
                    }
                    mLogtf.d("MotivateBll sync enery onEvent noticeid="
                            + event.getNoticeType() + ",interactionId=" + event.getInteractionId() + ",dealy=" + startDelay);
                    // Only the delayed refresh is scheduled; it is tagged with this instance so onDestroy can cancel it.
                    LiveMainHandler.getMainHandler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            // The token passed below is MotivateBll.this because plain this here
                            // would be this Runnable and onDestroy could not match it.
                            // MainClassAction is looked up when the timer fires, not when it was
                            // scheduled.
                            MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
                            if (mainClassAction != null) {
                                mainClassAction.reShowGroupHonor(null, true);
                            }
                        }
                    }, MotivateBll.this, SystemClock.uptimeMillis() + startDelay);
                }
            }
        }, this, SystemClock.uptimeMillis());
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no further events schedule new posts, then cancels every post
        // tagged with this instance and the pending popup dismissal, and closes any popup still
        // showing.
        EventBus.getDefault().unregister(this);
        tcpUUIds.clear();
        mainHandler.removeCallbacksAndMessages(this);
        LiveMainHandler.getMainHandler().removeCallbacks(dismissRunnable);
        closeSpeechTip();
    }

    /**
     * This and the following achievement methods forward to a MainClassAction looked up on each
     * call; when none is provided they do nothing or return false or null, so callers must handle
     * a null list or state.
     */
    @Override
    public void update(UpdateRequest updateRequest) {
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            mainClassAction.update(updateRequest);
        }
    }

    @Override
    public boolean showContiRightAnim(UpdateRequest updateRequest, AnimatorListenerAdapter animatorListenerAdapter) {
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            return mainClassAction.showContiRightAnim(updateRequest, animatorListenerAdapter);
        }
        return false;
    }

    @Override
    public List<AnchorViewInfo> getAnchorViews() {
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            return mainClassAction.getAnchorViews();
        }
        return null;
    }

    @Override
    public void setVisibility(int visibility) {
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            mainClassAction.setVisibility(visibility);
        }
    }

    @Override
    public AchievementEntity getAchieveState() {
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            return mainClassAction.getAchieveState();
        }
        return null;
    }

    @Override
    public void updateEnergy(int energy) {
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            mainClassAction.updateEnergy(energy);
        }
    }

    @Override
    public void displayEnergy(int energy) {
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            mainClassAction.displayEnergy(energy);
        }
    }

    @Override
    public List<AnchorViewInfo> getEnergyAnchorViews() {
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            return mainClassAction.getEnergyAnchorViews();
        }
        return null;
    }

    @Override
    public void showEnergyTip(View view, int anchor, int type) {
        showEnergyTip(view, anchor, type, TIPS_ENERGY_DURATION_DEFAULT);
    }

    @Override
    public void showEnergyTip(View anchor, int direction, int type, int duration) {
        // Closing the previous popup also cancels its pending dismissal; otherwise that older
        // timer would close the new popup early.
        if (energyWindow != null) {
            energyWindow.dismiss();
            LiveMainHandler.getMainHandler().removeCallbacks(dismissRunnable);
        }
        //加载TIP条视图
        View itemView = View.inflate(mContext, R.layout.pop_group3v3_layout_energy_tips, null);

        View tipBg = itemView.findViewById(R.id.group3v3_energy_tips_bg);
        TextView tvTips = itemView.findViewById(R.id.group3v3_speech_toggle_tips);

        //将TIP条视图加载到PopupWindow中
        energyWindow = new PopupWindow(itemView, SizeUtils.Dp2Px(mContext, 170), SizeUtils.Dp2Px(mContext, 60), false);
        energyWindow.setOutsideTouchable(false);
        energyWindow.setFocusable(false);
        energyWindow.setContentView(itemView);

        // type is the number shown, so 3 becomes "+3".
        tvTips.setText(String.format(Locale.getDefault(), "+%d", type));
        int[] pos = new int[2];
        anchor.getLocationInWindow(pos);
        // Centres the popup vertically on the anchor: top y plus half the anchor height minus half
        // the popup height. Example: anchor at y 400 and 100 px tall, popup 60 dp at density 2
        // (120 px) gives 400 + 50 - 60 = 390.
        int dy = pos[1] + anchor.getHeight() / 2 - energyWindow.getHeight() / 2;

        // LEFT
        if (Gravity.START == direction || Gravity.LEFT == direction) {
            // Left placement puts the popup's right edge on the anchor's left edge.
            energyWindow.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, pos[0] - energyWindow.getWidth(), dy);
        }
        // RIGHT
        else if (Gravity.END == direction || Gravity.RIGHT == direction) {
            // Right placement switches to the left-pointing background and starts at the anchor's
            // right edge. Any other direction creates the popup without showing it, but the
            // dismissal below is still scheduled.
            tipBg.setBackground(mContext.getDrawable(R.drawable.bg_speech_left_tips));
            energyWindow.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, pos[0] + anchor.getWidth(), dy);
        }
        // Uses the single shared dismissRunnable so a later call or onDestroy can cancel this
        // timer.
        LiveMainHandler.getMainHandler().postDelayed(dismissRunnable, duration);
    }
    /**
     * Nulling the field marks that no popup is showing, so the next showEnergyTip skips its
     * dismiss step; with no popup this does nothing.
     */
    public void closeSpeechTip() {
        if (energyWindow != null) {
            energyWindow.dismiss();
            energyWindow = null;
        }
    }

    /**
     * One shared instance is needed because removeCallbacks matches the Runnable by identity.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            closeSpeechTip();
        }
    };
}

/*
 * Runs the group voice-speaking interaction in a live class. start() records the session values,
 * builds the GroupSpeechPager once, shows it and starts RTC recording, and close() logs, hides the
 * pager on the main handler and stops recording. HTTP requests for roll-call info, speak reports
 * and voice uploads go through GroupSpeechHttpManager. TCP messages of types 11 and 14 are parsed
 * and passed to the pager. Energy and gold pushes update the shared GroupHonorGroups3v3 totals
 * before the pager gets the increment. The isStarted flag gates both start() and close(), and
 * togglePager() also flips it.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.bll;

import android.content.Context;

import com.google.gson.Gson;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.config.GroupSpeechConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.GetSpeechInfoParams;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.ReportSpeakEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.ReportSpeakParams;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.StuUploadVoiceParams;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.TcpAudioStateChange;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.TcpRollSpeechInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.http.GroupSpeechHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.http.GroupSpeechParser;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.log.GroupSpeechLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.log.PointedSpeechLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.pager.GroupSpeechPager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll.MainClassAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorGroups3v3;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.IMotivateAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.entity.MotivateTcpEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.RTCControler;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util.BusinessDataUtil;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小组语音model
 * <p/>
 */

public class GroupSpeechBll extends BusinessBaseBll implements GroupSpeechAction {
    /**
     * Tag for the LogToFile instance that records every step of this class.
     */
    public static final String TAG = "group3v3";
    private LogToFile mLogtf;
    private GroupSpeechPager mPager;
    private GroupHonorGroups3v3 mGroupHonorGroups3v3;
    /**
     * Starts as NONE and is reset to NONE by close(). close() reads it first to choose which log
     * helper records the end of the session.
     */
    private GroupSpeechConfig.GroupSpeechType speechType = GroupSpeechConfig.GroupSpeechType.NONE;
    private int speechTimes;

    private String mInteractId;
    /**
     * Set true when start() or togglePager() shows the pager, and false when close() or
     * togglePager() hides it. start() only builds and shows the pager while this is false, so a
     * second start() without a close() does not show it again.
     */
    private boolean isStarted = false;//判断是否开启了语音
    private String mFrom;
    private String mRtcToken = null;
    private LiveAndBackDebug liveAndBackDebug;
    private LiveViewAction mViewManager;
    /**
     * tcp
     */
    private TcpMessageReg tcpMessageReg;
    private final LiveHttpAction mHttpAction;

    private boolean isPlayBack = false;
    private GroupSpeechHttpManager mGroupSpeechHttpManager;
    private GroupSpeechParser mGroupSpeechParser;
    /**
     * pkId and groupid are copied from MainClassAction in start() and stay 0 until start() finds
     * that provider. getRollSpeechInfo() sends whatever was stored last and does not fetch them
     * again.
     */
    private long pkId;
    private long groupid;

    public GroupSpeechBll(Context context, LiveViewAction liveViewAction,
                          TcpMessageReg tcpMessageReg, LiveGetInfo getInfo,
                          LiveHttpAction liveHttpAction, boolean isPlayBack) {
        // Registering here must be paired with the unregister in onDestroy(), or the bus keeps a
        // reference to this instance.
        super(context, liveViewAction, getInfo);
        mLogtf = new LogToFile(context, TAG);
        EventBus.getDefault().register(this);
        liveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
        mLogtf.d("GroupSpeechBll create");
        mViewManager = liveViewAction;
        this.tcpMessageReg = tcpMessageReg;
        mHttpAction = liveHttpAction;
        this.isPlayBack = isPlayBack;
        mGroupSpeechHttpManager = new GroupSpeechHttpManager(liveHttpAction, mGetInfo);
        mGroupSpeechParser = new GroupSpeechParser();
    }

    /**
     * Fills a missing group total by summing per-student energy, once for each side, only while
     * the stored total is 0. For example, self energies 3, 5 and 2 give 10. A null list leaves
     * that total at 0. mGroupHonorGroups3v3 must already be set.
     */
    private void setEnergyTotal() {
        if (mGroupHonorGroups3v3.getMyGroupEnergy() == 0) {
            int energyTotal = 0;
            List<GroupHonorStudent> self = mGroupHonorGroups3v3.getSelfList();
            if (self != null) {
                for (GroupHonorStudent honorStudent : self) {
                    energyTotal += honorStudent.getEnergy();
                }
                mGroupHonorGroups3v3.setMyGroupEnergy(energyTotal);
            }
        }

        if (mGroupHonorGroups3v3.getOtherGroupEnergy() == 0) {
            int energyTotal = 0;
            List<GroupHonorStudent> other = mGroupHonorGroups3v3.getRivalList();
            if (other != null) {
                for (GroupHonorStudent honorStudent : other) {
                    energyTotal += honorStudent.getEnergy();
                }
                mGroupHonorGroups3v3.setOtherGroupEnergy(energyTotal);
            }
        }
    }

    /**
     * Stores the type, times, groups, interaction id, source and RTC token on every call, even
     * when the session is already running, so later calls such as close() and uploadStuVoice() see
     * the newest values.
     */
    @Override
    public void start(String interactId, final String token, GroupHonorGroups3v3 groups3v3, String from, int times, GroupSpeechConfig.GroupSpeechType type) {
        speechType = type;
        speechTimes = times;
        mGroupHonorGroups3v3 = groups3v3;
        mInteractId = interactId;
        // When the MainClassAction provider is missing, the previous pkId and groupid are kept
        // rather than cleared.
        MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (mainClassAction != null) {
            pkId = mainClassAction.getPkId();
            groupid = mainClassAction.getGroupId();
        }
        mFrom = from;
        mRtcToken = token;
        if (!isStarted) {
            // The pager is created and added to the LEVEL_MES layer only once and is reused after
            // close(). Its interaction id and token are refreshed before each show.
            if (mPager == null) {
                mPager = new GroupSpeechPager(mContext, mRtcToken, mLogtf, mGroupHonorGroups3v3, mGetInfo, mViewManager);
                mViewManager.addView(LiveVideoLevel.LEVEL_MES, mPager.getRootView());
            }
            mPager.setInteractionId(mInteractId);
            mPager.setRtcToken(mRtcToken);
            mPager.show(mGroupHonorGroups3v3, speechType);
            isStarted = true;
            // Recording starts only after the pager is shown. close() stops it again.
            RTCControler.getInstance(mContext).startRecord(mContext);
        } else if (mPager != null) {
            if (GroupSpeechConfig.GroupSpeechType.ROLL.equals(type)) {// 点名请求和刷新
            }
        }
    }

    /**
     * Builds the request from mGetInfo. Any parse failure is caught, so the request is still sent
     * with the fields filled in before the failure.
     */
    @Override
    public void getRollSpeechInfo(String mInteractionId, final HttpCallBack httpCallBack) {
        GetSpeechInfoParams param = new GetSpeechInfoParams();
        // 1 一起说一起喊; 2 点名回答问题
        try {
            param.setPlanId(Integer.parseInt(mGetInfo.getId()));
            if (null != mGetInfo.getStudentLiveInfo()){
                param.setClassId(Integer.parseInt(mGetInfo.getStudentLiveInfo().getClassId()));
            }
            param.setBizId(mGetInfo.getBizId());
            param.setStuId(Integer.parseInt(mGetInfo.getStuId()));
            param.setInteractionId(mInteractionId);
            // Speak type 2 is the roll-call variant named in the comment above.
            param.setSpeakType(2);
            MainClassAction mainClassAction = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
            if (null != mainClassAction){
                param.setPkId(pkId);
                param.setGroupId(groupid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLogtf.d("GroupSpeech start getRollSpeechInfo: " + param.toString());
        // Only success is handed on to the caller. Failures and errors fall back to HttpCallBack's
        // default handling.
        mGroupSpeechHttpManager.getRollSpeechInfo(param, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("GroupSpeech start getRollSpeechInfo onPmSuccess: " + (responseEntity != null ? responseEntity.getJsonObject().toString() : ""));
                if (httpCallBack != null) {
                    httpCallBack.onPmSuccess(responseEntity);
                }
            }
        });
    }

    @Override
    public void showThumbUp() {
        if (mPager != null)
            mPager.showThumbUp();
    }

    @Override
    public void reportSpeak(ReportSpeakParams params, final HttpCallBack httpCallBack) {
        mLogtf.d("GroupSpeechBll reportSpeak: "+params.toString());
        mGroupSpeechHttpManager.reportSpeaking(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity != null && responseEntity.getJsonObject() != null) {
                    mLogtf.d("GroupSpeechBll reportSpeak onPmSuccess: "+responseEntity.getJsonObject().toString());
                    ReportSpeakEntity reportSpeakEntity = mGroupSpeechParser.parseReportSpeak(responseEntity.getJsonObject().toString(), mGetInfo);
                    if (httpCallBack != null) {
                        httpCallBack.onPmSuccess(responseEntity);
                    }
                    // Looked up at response time, so a provider registered after the request was
                    // sent is still reached.
                    IMotivateAchievementAction provide = ProxUtil.getProvide(mContext, IMotivateAchievementAction.class);
                    if (null != provide){
                        provide.updateEnergy(reportSpeakEntity.getEnergy());
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mLogtf.d("GroupSpeechBll reportSpeak onPmFailure: "+msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mLogtf.d("GroupSpeechBll reportSpeak onPmError: "+(responseEntity != null ? responseEntity.getErrorMsg() : ""));
            }
        });
    }

    @Override
    public void close() {
        if (!isStarted) {
            return;
        }
        // The end-of-session log is chosen before speechType is reset just below. Any other type
        // writes no log.
        if (GroupSpeechConfig.GroupSpeechType.TOGETHER.equals(speechType)) {
            GroupSpeechLog.sno4(liveAndBackDebug, mInteractId);
        } else if (GroupSpeechConfig.GroupSpeechType.ROLL.equals(speechType)) {
            PointedSpeechLog.sno4(liveAndBackDebug, mInteractId);
        }
        speechType = GroupSpeechConfig.GroupSpeechType.NONE;
        if (mPager != null) {
            // The hide is posted to the main handler so close() can run from a network or TCP
            // thread. isStarted becomes false at once, before the hide actually runs.
            LiveMainHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mPager.hide();
                }
            });
        }
        isStarted = false;
        RTCControler.getInstance(mContext).stopRecord();
    }

    /**
     * Toggles pager visibility only when the pager, the honor groups, the self group and its list
     * all exist. It always shows the TOGETHER type and, unlike start() and close(), does not start
     * or stop RTC recording.
     */
    public void togglePager() {
        if (mPager != null & mGroupHonorGroups3v3 != null) {
            if (mGroupHonorGroups3v3.getSelfGroup() != null) {
                if (mGroupHonorGroups3v3.getSelfGroup().getList() != null) {
                    if (mPager != null) {
                        if (mPager.isShow()) {
                            mPager.hide();

                            isStarted = false;
                        } else {
                            List<Integer> talklist = new ArrayList<>();
                            for (GroupHonorStudent honorStudent : mGroupHonorGroups3v3.getSelfGroup().getList()) {
                                talklist.add(honorStudent.getStuId());
                            }
                            mPager.show(mGroupHonorGroups3v3, GroupSpeechConfig.GroupSpeechType.TOGETHER);
                            isStarted = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void sendMicStateTcp(int type, boolean enable, int goldcount, long... studentIds) {
        if (mGetInfo == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            if (studentIds != null) {
                if (studentIds.length > 0) {
                    for (long studentId : studentIds) {
                        if (!mGetInfo.getStuId().equals(String.valueOf(studentId))) {
                            jsonArray.put(String.valueOf(studentId));
                        }
                    }
                }
            }
            json.put("team_mate", jsonArray);
            json.put("live_id", mGetInfo.getId());
            JSONObject data = new JSONObject();
            data.put("id", mGetInfo.getStuId());
            data.put("type", type);
            data.put("enable", enable ? 1 : 0);
            data.put("goldcount", goldcount);
            json.put("data", data);
            // The message goes out as type 11, operation 16 only when a GroupSpeechAction provider
            // and tcpMessageReg both exist. The JSON is logged either way.
            final GroupSpeechAction service = ProxUtil.getProxUtil().get(mContext, GroupSpeechAction.class);
            if (service != null && tcpMessageReg != null) {
                tcpMessageReg.send((short) 11, 16,
                        json.toString());
            }
            mLogtf.d("sendTcpMessage : " + json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            mLogtf.d("sendTcpMessage : e = " + e.getMessage());
        }
    }

    @Override
    public void onNotice(String webData, String from, JSONObject messageJson, int pageShowDelaymMs) {

    }

    @Override
    public void onMessage(short type, int operation, String msg) {
        mLogtf.d(String.format(Locale.getDefault(), "GroupSpeechBll onMessage: type[%d],operation[%d],msg[%s]", type, operation, msg));
        switch (type) {
            // 语音状态变化
            case 11:
                switch (operation) {
                    case 18:
                        try {
                            // Parse errors here are caught and logged, so a malformed state
                            // message does not reach the pager.
                            TcpAudioStateChange.AudioStateChangeData changeData = new Gson().fromJson(msg, TcpAudioStateChange.AudioStateChangeData.class);
                            if (mPager != null)
                                mPager.onReceiveAudioStateChangeTcp(changeData);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mLogtf.d("receiveTcoMessage : e = " + e.getMessage());
                        }
                        break;
                }
                break;
            // 点名发言
            case 14:
                switch (operation) {
                    case 18:
                        // Unlike case 11, this parse is not inside a try block, so a malformed
                        // message is passed up to whoever called onMessage.
                        TcpRollSpeechInfo rollSpeechInfo = new Gson().fromJson(msg, TcpRollSpeechInfo.class);
                        if (mPager != null)
                            mPager.receiveTcpRollSpeechInfo(rollSpeechInfo);
                        break;
                }
                break;
        }
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject jsonObject, boolean modechange) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final QuestionResultEvent event) {
    }

    @Override
    public void onModeChange(String oldmode, String newmode, boolean isPlayBack) {
        if (mPager != null) {
            mPager.onModeChange(oldmode, newmode, isPlayBack);
        }
    }

    @Override
    public void classEnd() {
        LiveMainHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        if (mPager != null) {
            mPager.onLiveInited(getInfo);
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }

    @Override
    public void onDestroy() {
        mLogtf.d("GroupSpeechBll onActivityDestroy");
        if (mPager != null) {
            mPager.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        mLogtf.d("GroupSpeechBll onPause");
        if (mPager != null) {
            mPager.onPause();
        }
    }


    @Override
    public void onResume() {
        mLogtf.d("GroupSpeechBll onResume");
        if (mPager != null) {
            mPager.onResume();
        }
    }

    @Override
    public GroupSpeechPager getGroupSpeechPager() {
        return mPager;
    }


    /**
     * 是否正在语音
     */
    @Override
    public boolean isStarted() {
        return isStarted;
    }

    @Override
    public void updateEneryByTcp(MotivateTcpEntity motivateTcpEntity) {
        int stuId = motivateTcpEntity.getStuId();
        int energyType = motivateTcpEntity.getEnergyType();
        int incrementEnergy = 0;
        boolean isMyTeam;
        if (mGroupHonorGroups3v3 != null) {
            // Decides which side's stored total is compared and later overwritten, based on the
            // pushed group id.
            isMyTeam = BusinessDataUtil.isMyTeam(mGroupHonorGroups3v3, motivateTcpEntity.getGroupId());
            if (isMyTeam) {
                if (energyType == 1) {
                    incrementEnergy = motivateTcpEntity.getGroupTotalEnergy() - mGroupHonorGroups3v3.getMyGroupEnergy();
                } else {
                    GroupHonorStudent studentInfo = mGroupHonorGroups3v3.getStudentInfo(motivateTcpEntity.getStuId());
                    if (studentInfo != null) {
                        incrementEnergy = motivateTcpEntity.getStuTotalEnergy() - studentInfo.getEnergy();
                    }
                }
            } else {
                if (energyType == 1) {
                    incrementEnergy = motivateTcpEntity.getGroupTotalEnergy() - mGroupHonorGroups3v3.getOtherGroupEnergy();
                } else {
                    GroupHonorStudent studentInfo = mGroupHonorGroups3v3.getStudentInfo(motivateTcpEntity.getStuId());
                    if (studentInfo != null) {
                        incrementEnergy = motivateTcpEntity.getStuTotalEnergy() - studentInfo.getEnergy();
                    }
                }
            }

            // The group total is overwritten whatever energyType is, and only after the increment
            // has been computed from the old value.
            if (isMyTeam) {
                mGroupHonorGroups3v3.setMyGroupEnergy(motivateTcpEntity.getGroupTotalEnergy());
            } else {
                mGroupHonorGroups3v3.setOtherGroupEnergy(motivateTcpEntity.getGroupTotalEnergy());
            }
            GroupHonorStudent studentInfo = mGroupHonorGroups3v3.getStudentInfo(motivateTcpEntity.getStuId());
            if (studentInfo != null) {
                studentInfo.setEnergy(motivateTcpEntity.getStuTotalEnergy());
            }
        }
        mLogtf.d("updateEneryByTcp stuId=" + stuId + ",energyType=" + energyType + ",increEnery=" + incrementEnergy);
        // The pager is called even when no honor groups are stored, and then gets an increment of
        // 0.
        if (mPager != null) {
            mPager.updateEneryByTcp(stuId, incrementEnergy, motivateTcpEntity.getEnergyType(), motivateTcpEntity.getGroupId());
        }
    }

    @Override
    public void updateGoldByTcp(int goldcount, int stuId) {
        int increateGold = 0;
        GroupHonorStudent studentInfo;
        if (mGroupHonorGroups3v3 != null) {
            studentInfo = mGroupHonorGroups3v3.getStudentInfo(stuId);
            if (studentInfo != null) {
                increateGold = goldcount - studentInfo.getGold();
                studentInfo.setGold(goldcount);
            }
        }
        mLogtf.d("updateGoldByTcp stuId=" + stuId + ",goldcount=" + goldcount + ",increateGold=" + increateGold);
        if (mPager != null) {
            mPager.updateGoldByTcp(increateGold, stuId);
        }
    }

    @Override
    public GroupSpeechConfig.GroupSpeechType getSpeechType() {
        return speechType;
    }

    private void sendTcpMessage(int goldCount) {
    }

    @Override
    public void uploadStuVoice(String voiceUrl, int voiceDuration) {
        StuUploadVoiceParams params = new StuUploadVoiceParams();
        mLogtf.d("uploadStuVoice start");
        try {
            int bizId = mGetInfo.getBizId();
            int planId = Integer.valueOf(mGetInfo.getId());
            int stuId = Integer.valueOf(mGetInfo.getStuId());
            int classId = Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId());
            params.setBizId(bizId);
            params.setPlanId(planId);
            // Uses the interaction id stored by the most recent start().
            params.setInteractionId(mInteractId);
            params.setStuId(stuId);
            params.setClassId(classId);
            params.setVoiceUrl(voiceUrl);
            params.setVoiceDuration(voiceDuration);
            mLogtf.d("GroupSpeechBll uploadStuVoiceInfo =" + params.toString());
        } catch (Exception e) {
            mLogtf.d("uploadStuVoice Exception");
            e.printStackTrace();
        }
        mGroupSpeechHttpManager.uploadStuVoiceInfo(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d(" uploadStuVoiceInfo onPmSuccess=");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mLogtf.d("uploadStuVoiceInfo onPmFailure =" + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mLogtf.d("uploadStuVoiceInfo onPmError =" + responseEntity.getErrorMsg());
            }
        });
    }
}

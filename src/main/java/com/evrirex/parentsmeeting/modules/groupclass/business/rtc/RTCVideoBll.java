/*
 * Connects the live-class core to the RTC video pager in a small-group class. Lifecycle callbacks,
 * notices and TCP messages arrive here and become pager updates, HTTP submissions and EventBus
 * answer-result events. onLiveInited must run first, because it creates the HTTP helpers, parser
 * and TCP registration that later methods use without checks. show() builds the pager, and most
 * other methods skip their work while the pager is null. Team gold is shared three ways: a session
 * value written by setSession and read back by getSession, TCP messages to teammates, and the
 * pager's own counters. mVoiceTestEntity is filled when a voice-test notice starts and is
 * completed and posted by submitVoiceTest, while showStragey runs the show flow and is rebuilt on
 * demand after being cleared.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.rtc;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.config.RTCVideoConfig;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity.ShowPostEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity.ShowProgressPostEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity.VoiceTestEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.pager.RTCPagerListener;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show.LiveShowStragegy;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show.ShowHttpParser;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show.ShowPager;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show.ShowStragey;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.config.SubgroupHttpConfig;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.entity.SubGroupPostEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.http.SubgroupHttpManager;
import com.evrirex.parentsmeeting.modules.livevideo.achievement.business.RTCVideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.ProgressAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubGroupEntity;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubMemberEntity;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.entity.GroupClassAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StarAndGoldEntity;
import com.evrirex.parentsmeeting.modules.livevideo.event.ArtsAnswerResultEvent;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveSoundPool;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.StandLiveMethod;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RTC 视频连接 Bll
 */

public class RTCVideoBll extends LiveBaseBll implements NoticeAction, RTCVideoAction, TcpMessageAction, ProgressAction, LivePagerBack {
    /**
     * Created once by show() and cleared only in onDestroy. Notices, TCP messages and HTTP
     * callbacks can arrive before show() or after destroy, so every use checks it for null.
     */
    private RTCVideoPager pager;
    /**
     * Remembers the last expand or collapse request given to updateSpread, even when there was no
     * pager to apply it to.
     */
    private boolean spreadState = true;
    /**
     * Created on the first positive gold update and released in onDestroy.
     */
    private LiveSoundPool mLiveSoundPool;
    private LiveSoundPool.SoundPlayTask task;

    /**
     * Team identity set by initTeamInfo. It is kept here so show() can pass it to a pager created
     * later, since the two calls can come in either order.
     */
    private String token = null;
    private String userId = null;
    private String userName = null;
    private String userLogo = null;
    private String teamId = null;
    private String teamName = null;
    private String teamLogo = null;
    /**
     * Team gold as the string read from the session by getSession. Once it is set and a pager
     * exists, getSession reuses it instead of asking the server again.
     */
    private String teamGold = null;
    private boolean haveTeamUser = false;
    /**
     * True when the partner type is 2. It is set in onLiveInited and overwritten by show(), and it
     * selects the robot gold handling in setSession, getSession and updateRobotGold.
     */
    private boolean mIsFalseVideo;
    private SubgroupHttpManager subgroupHttpmanager;
    private ShowHttpParser mShowHttpParser;
    private TcpMessageReg tcpMessageReg;
    private LogToFile mLogtf;
    /**
     * One entity reused across voice tests. The -10000 notice fills it and stores the start uptime
     * in its answer duration, then submitVoiceTest turns that into seconds and sends it.
     */
    private VoiceTestEntity mVoiceTestEntity = new VoiceTestEntity();
    private int interactType;
    /**
     * Runs the show flow. It is created in show() or lazily in handleShowNotice, and set to null
     * when a show ends, is interrupted from the back dialog, or the bll is destroyed.
     */
    private ShowStragey showStragey = null;

    /**
     * Registers this instance as the RTCVideoAction so other modules can look it up. The file
     * logger is built before anything can log.
     */
    public RTCVideoBll(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
        mLogtf = new LogToFile(activity, TAG);
        putInstance(RTCVideoAction.class, this);
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        // Partner type 2 switches on false-video mode. show() can later replace this value with
        // the flag passed to it.
        mIsFalseVideo = (mGetInfo.getRecordStandliveEntity().getPartnerType() == 2);
        userName = LiveAppUserInfo.getInstance().getEnglishNameProcess();
        userLogo = getInfo.getHeadImgPath();
        subgroupHttpmanager = new SubgroupHttpManager(getHttpManager());
        mShowHttpParser = new ShowHttpParser();
        tcpMessageReg = ProxUtil.getProxUtil().get(activity, TcpMessageReg.class);
        // After registration, onMessage receives the commands listed in getMessageFilter.
        tcpMessageReg.registTcpMessageAction(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pager != null) {
            pager.onResume();
        }
    }

    @Override
    public void onPause() {
        if (pager != null) {
            pager.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pager != null) {
            pager.releaseRes();
            pager.onDestroy();
            pager = null;
        }
        if (showStragey != null) {
            showStragey.onDestroy();
            showStragey = null;
        }
        if (mLiveSoundPool != null) {
            mLiveSoundPool.release();
        }
    }

    @Override
    public void initTeamInfo(String token, String userId, String userLogo, String teamId, String teamName, String teamLogo, boolean haveTeamUser) {
        this.token = token;
        this.userId = userId;
        this.userName = LiveAppUserInfo.getInstance().getEnglishNameProcess();
        this.userLogo = userLogo;
        this.teamId = teamId;
        this.teamName = teamName;
        this.teamLogo = teamLogo;
        this.haveTeamUser = haveTeamUser;
        getSession();
        if (pager != null) {
            pager.setupParams(token, userId, userName, userLogo, teamId, teamName, teamLogo, haveTeamUser);
        }
    }

    @Override
    public void show(boolean falseVideo) {
        this.mIsFalseVideo = falseVideo;
        logger.d("show falseVideo=" + falseVideo);
        if (pager != null) {
            return;
        }
        pager = new RTCVideoPager(mContext, false, mIsFalseVideo);
        pager.setRtcPagerListener(new RTCPagerListener() {
            @Override
            public void startReadyGO() {
                if (pager != null) {
                    pager.showReadyGoAnimation();
                }
            }

            @Override
            public void endReadyGo() {

            }
        });
        // Level 30 with -1 for both dimensions, which is MATCH_PARENT, so the pager's root view
        // fills its container.
        addView(new LiveVideoLevel(30), pager.getRootView(), new ViewGroup.LayoutParams(-1, -1));
        pager.setOnMicrophoneStatusChanedListener(new OnMicrophoneStatusChanedListener() {
            @Override
            public void onMicrophoneStatusChaned(boolean enable) {
                sendTcpMessage(2, enable);
            }
        });
        pager.setOnVoiceTestEndListener(new OnVoiceTestEndListener() {
            @Override
            public void onVoiceTestEndListener(int score,int isForce, double voiceTime) {
                int fakeMinScore = mGetInfo.getMinToFakeScore();
                int fakeMaxScore = mGetInfo.getMaxToFakeScore();
                int fakeScore = score;
                if(score >= fakeMinScore && score <= fakeMaxScore){
                    fakeScore = mGetInfo.getFakeScore();
                }
                submitVoiceTest(fakeScore,isForce, voiceTime);
            }
        });

        // Personal gold comes from the server, and the callback writes it to the pager if the
        // pager still exists.
        getStuGoldCount();

        // Runs after the pager exists, so a team gold value cached by an earlier getSession goes
        // straight to the pager without a request.
        getSession();

        pager.setupParams(token, userId, userName, userLogo, teamId, teamName, teamLogo, haveTeamUser);
        // The strategy gets the same pager and mode flag, and it receives the pager's state
        // changes through the listener set next.
        showStragey = new LiveShowStragegy(mContext ,this, pager, mGetInfo, mIsFalseVideo);
        pager.setRtcPagerStateListener(showStragey);
    }


    /**
     * 关闭展示
     */
    @Override
    public void close() {
        // Only asks the pager to close. The pager and strategy objects are kept for later shows.
        mLogtf.d("[linqiao] close RTCVideoPager");
        if (pager != null) {
            pager.closePager();
        }
    }

    /**
     * 打开/收起RTC视频连接
     *
     * @param spread
     */
    @Override
    public void updateSpread(boolean spread) {
        // The state is stored even with no pager; the pager only receives it when it exists.
        spreadState = spread;
        if (pager != null) {
            pager.updateSpread(spread);
        }
    }

    /**
     * 添加或减少金币，个人和团队的数量都会及时更新
     *
     * @param gold
     */
    @Override
    public void updateGold(int gold, float proportionX, float proportionY, int source) {
        // The new total is computed from the pager's count before updateUserGold changes it, so
        // teammates (TCP type 3) and the session receive the same value. Example: the pager shows
        // 40 and gold is 5, so 45 is both sent and stored. Positive amounts also play the
        // gold-fall sound; with no pager, nothing happens at all.
        if (pager != null) {
            sendTcpMessage(3, pager.getUserGoldNum() + gold);
            setSession(pager.getUserGoldNum() + gold);
            pager.updateUserGold(gold, proportionX, proportionY, source);
            if (gold > 0) {
                if (mLiveSoundPool == null){
                    mLiveSoundPool = LiveSoundPool.createSoundPool();
                }
                task = StandLiveMethod.goldFallDown(mLiveSoundPool);
            }
        }
    }

    /**
     * 添加或减少机器人的金币 个人数量不变，团队的数量及时更新
     *
     * @param gold
     */
    @Override
    public void updateRobotGold(int gold) {
        // Only acts in false-video mode, where the other members are robots. The team total grows
        // while the personal count stays the same.
        if (!mIsFalseVideo) {
            return;
        }
        if (pager != null) {
            pager.addTeamGold(gold);
        }
    }

    @Override
    public void startTeamGoldAnimition(int gold, float proportionX, float proportionY) {
        if (pager != null) {
            pager.startTeamGoldAnimition(gold, proportionX, proportionY);
        }
    }


    /**
     * 提交语音测评结果
     *
     */
    private void submitVoiceTest(final int fakeScore,int isForce, double voiceTime) {
        mVoiceTestEntity.setPlanId(Integer.valueOf(mGetInfo.getId()));
        mVoiceTestEntity.setBizId(3);
        mVoiceTestEntity.setStuCouId(Integer.valueOf(mGetInfo.getStuCouId()));
        // The group and class ids fall back to 0 when the live info has no sub-group or no student
        // live info.
        mVoiceTestEntity.setGroupId(mGetInfo.getSubGroupEntity() != null ? mGetInfo.getSubGroupEntity().getGroupId() : 0);
        mVoiceTestEntity.setClassId(mGetInfo.getStudentLiveInfo() != null ? Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()) : 0);
        mVoiceTestEntity.setIsForce(isForce);
        mVoiceTestEntity.setPlayMode(1);

        // 开始时记录的是开机时长，这里换算成作答秒数
        mVoiceTestEntity.setAnswerTimeDuration((SystemClock.uptimeMillis() - mVoiceTestEntity.getAnswerTimeDuration()) / 1000.0);

        List<VoiceTestEntity.AnswerItem> answerItems = mVoiceTestEntity.getTestAnswerItem();
        // Only the first answer item gets the score, the id 1 and the truncated voice time. If the
        // notice carried no releaseInfos, the list is null and the entity is sent without items.
        if (null != answerItems && !answerItems.isEmpty()) {
            VoiceTestEntity.AnswerItem answerItem = answerItems.get(0);
            answerItem.setScore(fakeScore);
            answerItem.setId(1);
            answerItem.setVoiceTime((int) voiceTime);
        }

        mVoiceTestEntity.setTestAnswerItem(answerItems);
        mLogtf.d("submitVoiceTest data=" + JsonUtil.toJson(mVoiceTestEntity));
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("data", JsonUtil.toJson(mVoiceTestEntity));
        getHttpManager().sendPostDefault(RTCVideoConfig.LIVE_HTTP_SUBMIT_VOICE_TEST, httpRequestParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                // getInt throws JSONException when the gold key is absent, which leaves this
                // callback before any event is posted.
                int gold = jsonObject.getInt("gold");

                mLogtf.d("submitVoiceTest onPmSuccess gold=" + gold);

                GroupClassAnswerResultEntity answerResultEntity = new GroupClassAnswerResultEntity();
                // Type 200 separates this result from the type 100 result posted by
                // addGoldByVideoInteraction. The interact type is copied from the starting notice.
                answerResultEntity.setType(200);

                answerResultEntity.setInteractType(mVoiceTestEntity.getInteractType());

                GroupClassAnswerResultEntity.Answer answer = new GroupClassAnswerResultEntity.Answer();
                answer.setGold(gold);
                answer.setScore(fakeScore);
                answerResultEntity.setMyAnswer(answer);

                EventBus.getDefault().post(new ArtsAnswerResultEvent(answerResultEntity));

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mLogtf.d("submitVoiceTest onPmFailure");
            }
        });
    }

    /**
     * 是否接收其他用户语音
     *
     * @param result
     */
    @Override
    public void setReceiveVoice(boolean result) {
        if (pager != null) {
            pager.setReceiveVoice(result);
        }
    }

    /**
     * 语音测评状态
     *
     * @param start
     */
    @Override
    public void updateAssessmentMode(boolean start, boolean isFake) {
        if (pager == null) {
            return;
        }
        if (start) {
            // Start and stop only switch the user's voice-wave animation on the pager.
            pager.startUserVoiceWave("updateAssessmentMode");
        } else {
            pager.stopUserVoiceWave("updateAssessmentMode");
        }
    }

    /**
     * 音量变化时，对 RTC 视频连接内的麦克风音量波进行更新
     *
     * @param volume
     */
    @Override
    public void onVolumeUpdate(int volume) {
        if (pager != null) {
            pager.onVolumeUpdate(volume);
        }
    }

    /**
     * 展示短消息内容
     *
     * @param msg
     */
    @Override
    public void showShortToast(String msg) {
        if (pager != null) {
            pager.showShortToast(msg);
        }
    }

    /**
     * 根据通告信息，显示视频
     *
     * @param interactionId
     */
    @Override
    public void startVideoByInteractionId(final String interactionId, final int beginTime) {
        // Plays the recorded partner video for an interaction, only when the partner type is 2.
        // The group comes from the live info, or from the cached team info when the live info has
        // none or a group id of 0 or less.
        mLogtf.d("startVideoByInteractionId() : SubGroupEntity=" + mGetInfo.getSubGroupEntity());
        //根据interactionId播放视频
        SubGroupEntity subGroupEntity = mGetInfo.getSubGroupEntity();
        if(null == subGroupEntity || subGroupEntity.getGroupId()<=0){
            subGroupEntity = getSubGroupCatchInfo();
        }
        if (mGetInfo.getRecordStandliveEntity().getPartnerType() == 2 && subGroupEntity != null) {
            // With the 1v2 SDK, the URL is the hlsUrl inside the interaction's object in
            // videoPathJson. Otherwise it is the interaction's string in videoJson.
            if(mGetInfo.isUse1v2Sdk()){
                final JSONObject videoPathJson = subGroupEntity.getVideoPathJson();
                if(videoPathJson!=null) {
                    JSONObject pathObj = videoPathJson.optJSONObject(interactionId);
                    if (pathObj != null) {
                        final String hlsUrl = pathObj.optString("hlsUrl");
                        if(hlsUrl!=null) {
                            // Playback and expansion are posted, like the other pager work
                            // triggered from notices.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    startFalseVideo(interactionId,hlsUrl, beginTime);
                                    updateSpread(true);
                                }
                            });
                        }
                    }
                }
            }else {
                final JSONObject videoJson = subGroupEntity.getVideoJson();
                if (videoJson != null) {
                    final String vodUrl = videoJson.optString(interactionId);
                    // optString returns an empty string for a missing key, so this emptiness check
                    // is what skips an interaction that has no video.
                    if (vodUrl != null && !vodUrl.isEmpty()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                startFalseVideo(interactionId,vodUrl, beginTime);
                                updateSpread(true);
                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * Reads team info saved in user share data under the group-info key plus the plan id, and
     * parses it into a SubGroupEntity. When nothing is stored, the empty default fails to parse;
     * the exception is caught and null is returned, so the caller skips playback.
     */
    private SubGroupEntity getSubGroupCatchInfo() {
        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        String teamInfo = shareDataManager.getString(SubgroupHttpConfig.LIVE_GROUP_CLASS_SUB_GROUP_TAEAM_INFO + mGetInfo.getId(), ""
                , ShareDataManager.SHAREDATA_USER);
        try {
            mLogtf.d("getSubGroupCatchInfo:teamInfo="+teamInfo);
            JSONObject jsonObject = new JSONObject(teamInfo);
            return mShowHttpParser.getGroupingInfoParese(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据通告信息，停止视频
     *
     * @param interactionId
     */
    @Override
    public void stopVideoByInteractionId(String interactionId) {
        // Stops whatever partner video is playing, whatever the id, through a posted runnable.
        post(new Runnable() {
            @Override
            public void run() {
                stopFalseVideo();
            }
        });
    }

    /**
     * 根据interactionId开始播放假视频片段
     *
     * @param interactionId
     */
    public void startFalseVideo(String interactionId,String vodUrl, int beginTime) {
        mLogtf.d("[linqiao] startFalseVideo() interactionId = " + interactionId + ", hlsUrl = " + vodUrl
                + ", beginTime = " + beginTime + ", isUse1v2Sdk = " + mGetInfo.isUse1v2Sdk());
        if (pager != null) {
            // 1.对传入的interactionId 判断本次课件是否已经缓存视频文件
            File groupClassFile = LiveCacheFile.getGroupClassFile(mContext, mGetInfo.getId());
            boolean isExist = false;
            File file = new File(groupClassFile, interactionId + ".mp4");
            if (file.exists() && file.length() > 0) {
                isExist = true;
            }
            // 2.如果是，设置videoView url 为本地路径
            if (isExist) {
                pager.startFalseVideo(file.getAbsolutePath(), beginTime,true, mGetInfo.isUse1v2Sdk(),interactionId, mGetInfo.getId());
            } else {
                // 3.如果不是，设置videoView url 为线上路径
                pager.startFalseVideo(vodUrl, beginTime,false, mGetInfo.isUse1v2Sdk(),interactionId, mGetInfo.getId());
            }
            // Expands the pager whichever source was chosen. The begin time, SDK choice,
            // interaction id and plan id have already been passed to the pager.
            pager.updateSpread(true);
        }
    }


    /**
     * 将视频停止播放，隐藏
     */
    public void stopFalseVideo() {
        // Stops playback and collapses the pager. Before show() it only logs.
        mLogtf.d("[linqiao] stopFalseVideo()");
        if (pager != null) {
            pager.stopFalseVideo();
            pager.updateSpread(false);
        }
    }

    /**
     * 获取学生的金币数
     */
    private void getStuGoldCount() {
        // Fetches personal gold for this plan, stores it in the live info, and shows it on the
        // pager when the parsed entity is not null.
        String planId = mGetInfo.getId();
        getHttpManager().getEnglishStuGoldCount(planId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                StarAndGoldEntity goldEntity = getHttpResponseParser().parseStuGoldCount(responseEntity);
                if (goldEntity != null) {
                    mGetInfo.setGoldCount(goldEntity.getGoldCount());
                    if (pager != null) {
                        pager.updateUserGold(goldEntity.getGoldCount());
                    }
                }
            }
        });
    }

    /**
     * 视频互动结束后领取金币
     */
    private void addGoldByVideoInteraction() {
        // Claims gold after a video interaction ends (the -10003 notice). optInt gives 0 for a
        // missing key, so zero or missing gold posts nothing. Otherwise a type 100 event carries
        // the same amount as both the personal and the team answer.
        mLogtf.d("addGoldByVideoInteraction");
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("bizId", String.valueOf(3));
        params.addBodyParam("planId", mGetInfo.getId());
        getHttpManager().sendPost(RTCVideoConfig.LIVE_HTTP_ADD_GOLD, params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                int gold = jsonObject.optInt("gold");
                if (gold != 0) {
                    GroupClassAnswerResultEntity resultEntity = new GroupClassAnswerResultEntity();
                    resultEntity.setType(100);
                    GroupClassAnswerResultEntity.Answer answer = new GroupClassAnswerResultEntity.Answer();
                    answer.setGold(gold);
                    resultEntity.setMyAnswer(answer);

                    GroupClassAnswerResultEntity.Answer teamAnswer = new GroupClassAnswerResultEntity.Answer();
                    teamAnswer.setGold(gold);
                    resultEntity.setTeamAnswer(teamAnswer);

                    EventBus.getDefault().post(new ArtsAnswerResultEvent(resultEntity));
                }
            }
        });
    }

    /**
     * Exposes the shared voice-test entity that onNotice fills and submitVoiceTest completes.
     */
    public VoiceTestEntity getEntity() {
        return mVoiceTestEntity;
    }

    /**
     * 设置session value
     *
     * @param gold 当前个人金币数量
     */
    @Override
    public void setSession(int gold) {
        // Writes personal gold to the group's session, as bizId 3, planId, groupId and values
        // {gold:"45"}. In false-video mode, values also gets robots: a JSON string mapping each
        // non-self member's stuId to {gold: team gold}. getSession parses that string back, so
        // both methods must keep the same shape. Without a sub-group nothing is sent.
        if (mGetInfo.getSubGroupEntity() == null) {
            return;
        }
        HttpRequestParams params = new HttpRequestParams();
        JSONObject jo = new JSONObject();
        try {
            jo.put("bizId", 3);
            jo.put("planId", Integer.valueOf(mGetInfo.getId()));
            jo.put("groupId", mGetInfo.getSubGroupEntity().getGroupId());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gold", gold + "");
            if (mIsFalseVideo) {
                JSONObject robots = new JSONObject();
                JSONObject teamRobotJObj = new JSONObject();
                // All robots share one object holding the pager's team gold. With no pager the
                // object stays empty, and getSession will then find no gold key.
                try {
                    if (pager != null) {
                        teamRobotJObj.put("gold", pager.getTeamGoldNum());
                    }

                    for (int i = 0; i < mGetInfo.getSubGroupEntity().getGroupList().size(); i++) {
                        if (!mGetInfo.getSubGroupEntity().getGroupList().get(i).isMy()) {
                            robots.put(mGetInfo.getSubGroupEntity().getGroupList().get(i).getStuId() + "", teamRobotJObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // robots is stored as a string, not a nested object, which is why getSession wraps
                // it in new JSONObject before reading.
                jsonObject.put("robots", robots.toString());
            }

            jo.put("values", jsonObject);
            params.setJson(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Results are only logged. A failed write leaves the local gold counters as they were.
        subgroupHttpmanager.setSession(params, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("setSession : onPmSuccess : data = " + responseEntity.getJsonObject().toString());
            }


            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mLogtf.d("setSession : onPmFailure : msg = " + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mLogtf.d("setSession : onPmError : error = " + responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Loads team gold into teamGold and the pager. It needs a sub-group with at least one member,
     * and it reuses a cached teamGold without a request when a pager exists. If there is a cached
     * value but no pager yet, the request is made again.
     */
    private void getSession() {
        if (mGetInfo.getSubGroupEntity() == null) {
            return;
        }
        if (mGetInfo.getSubGroupEntity().getGroupList().isEmpty()) {
            return;
        }
        if (teamGold != null && pager != null) {
            pager.updateTeamGold(Integer.valueOf(teamGold));
            return;
        }
        SubGroupPostEntity postEntity = new SubGroupPostEntity();
        postEntity.setPlanId(Integer.valueOf(mGetInfo.getId()));
        postEntity.setGroupId(mGetInfo.getSubGroupEntity().getGroupId());

        int teamStuId = 0;

        // The requested stuId becomes the last non-self member in the list. Example: members [self
        // 101, 202, 303] give 303.
        for (int i = 0; i < mGetInfo.getSubGroupEntity().getGroupList().size(); i++) {
            if (!mGetInfo.getSubGroupEntity().getGroupList().get(i).isMy()) {
                teamStuId = mGetInfo.getSubGroupEntity().getGroupList().get(i).getStuId();
                postEntity.setStuId(teamStuId);
            }
        }
        if (mIsFalseVideo) {
            // In false-video mode the request uses the user's own stuId. The robot entry is still
            // looked up under the teammate id captured below.
            postEntity.setStuId(Integer.valueOf(LiveAppUserInfo.getInstance().getStuId()));
        }
        // A stuId of 0, when no teammate was found outside false-video mode, sends nothing.
        if (postEntity.getStuId() == 0) {
            return;
        }

        // Captured for the callback so the robots map is read under the teammate's id, even when
        // the request used the user's own id.
        final int finalTeamStuId = teamStuId;
        subgroupHttpmanager.getSession(postEntity, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                mLogtf.d("getSession : onPmSuccess : data = " + responseEntity.getJsonObject().toString());

                String gold = null;
                try {
                    // In false-video mode, gold is read from values.robots, the per-teammate JSON
                    // string written by setSession. Otherwise values.gold is used directly.
                    if (mIsFalseVideo) {
                        gold = new JSONObject(((JSONObject) responseEntity.getJsonObject()).getJSONObject("values").getString("robots")).
                                getJSONObject(String.valueOf(finalTeamStuId)).getString("gold");
                    } else {
                        JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject()).getJSONObject("values");
                        gold = jsonObject.getString("gold");
                    }
                } catch (JSONException e) {
                    // Any missing key leaves gold null. That clears the cached value and skips the
                    // pager update, so the next getSession asks the server again.
                    gold = null;
                    mLogtf.d(e.getMessage());
                }

                teamGold = gold;
                if (pager != null && gold != null) {
                    pager.updateTeamGold(Integer.valueOf(teamGold));
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mLogtf.d("getSession : onPmFailure : msg = " + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mLogtf.d("getSession : onPmError : error = " + responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 处理互动通告：假视频的开始/结束、展示和语音测评的开始/结束
     *
     * @param s
     * @param s1
     * @param jsonObject
     * @param type       指类型
     */
    @Override
    public void onNotice(String s, String s1, JSONObject jsonObject, int type) {
        // Dispatches the four notice types from getNoticeFilter, each read from its events object.
        // -10002 and -10003 start and stop partner video. -10000 and -10001 start and end a show
        // (packageAttr 29 or 30) or a voice test (packageAttr 7). A null object is skipped, and a
        // missing events object is caught and printed.
        mLogtf.d("onNotice: " + jsonObject);
        switch (type) {
            case -10003:
                // -10003 collapses the pager, stops the video and claims the interaction's gold,
                // in that order of issue. The pager steps are posted, while the gold request
                // starts at once.
                if (jsonObject != null){
                    try {
                        JSONObject events = jsonObject.getJSONObject("events");
                        final String interactionId = events.optString("id");
                        post(new Runnable() {
                            @Override
                            public void run() {
                                updateSpread(false);
                            }
                        });

                        if (interactionId != null) {
                            stopVideoByInteractionId(interactionId);
                        }

                        //领取视频互动的金币
                        addGoldByVideoInteraction();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case -10002:
                // -10002 expands the pager, then starts playback at begintime, which optInt makes
                // 0 when absent.
                if (jsonObject != null){
                    try {
                        JSONObject events = jsonObject.getJSONObject("events");
                        final String interactionId = events.optString("id");
                        final int beginTime = events.optInt("begintime");
                        post(new Runnable() {
                            @Override
                            public void run() {
                                updateSpread(true);
                            }
                        });

                        if (interactionId != null) {
                            startVideoByInteractionId(interactionId, beginTime);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case -10001:
                if (jsonObject != null) {
                    try {
                        JSONObject events = jsonObject.getJSONObject("events");
                        String packageAttr = events.optString("packageAttr");
                        String interactionId = events.optString("id");
                        // A show end clears the will-start flag, then closes and drops the
                        // strategy, so the next show notice builds a new one in handleShowNotice.
                        if (String.valueOf(29).equals(packageAttr) || String.valueOf(30).equals(packageAttr)) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (pager != null) {
                                        pager.setWillStartShow(false);
                                    }
                                    if (showStragey != null) {
                                        showStragey.close();
                                        showStragey = null;
                                    }
                                    updateSpread(false);
                                }
                            });
                            if (interactionId != null) {
                                stopVideoByInteractionId(interactionId);
                            }
                        }

                        // Ending a voice test only closes the pager's test view. The score is
                        // submitted separately, when the pager reports the test end.
                        if (String.valueOf(7).equals(packageAttr)) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (pager != null) {
                                        pager.closeVoiceTest();
                                    }
                                }
                            });

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case -10000:
                if (jsonObject != null) {
                    try {
                        JSONObject events = jsonObject.getJSONObject("events");
                        String packageAttr = events.optString("packageAttr");
                        final JSONObject showEevents = events;
                        String interactionId = events.optString("id");
                        final int beginTime = events.optInt("begintime");
                        // A show start flags the pager and prepares the show from the raw events.
                        // It then also starts any partner video for the same interaction.
                        if (String.valueOf(29).equals(packageAttr) || String.valueOf(30).equals(packageAttr)) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (pager != null) {
                                        pager.setWillStartShow(true);
                                    }
                                    handleShowNotice(showEevents);
                                }
                            });
                            if (interactionId != null) {
                                startVideoByInteractionId(interactionId, beginTime);
                            }
                        }

                        //英语语音测评
                        if (String.valueOf(7).equals(packageAttr)) {
                            // Every voice-test field is overwritten here, so the entity carries
                            // only the latest test.
                            mVoiceTestEntity.setInteractionId(events.optString("id"));
                            mVoiceTestEntity.setPackageId(events.optInt("packageId"));
                            mVoiceTestEntity.setCourseWareId(events.optInt("courseWareId"));
                            mVoiceTestEntity.setInteractType(events.optInt("interactType", 0));

                            long answerTimeDuration = SystemClock.uptimeMillis();
                            // The start uptime is stored as the answer duration and converted to
                            // seconds in submitVoiceTest.
                            mVoiceTestEntity.setAnswerTimeDuration(answerTimeDuration);

                            // Only the first release entry is used, and a missing pageId becomes
                            // 1. If releaseInfos is absent or empty, the entity has no answer items.
                            String pageIds = "";
                            JSONArray jsonArray = events.optJSONArray("releaseInfos");
                            if (null != jsonArray && jsonArray.length() > 0) {
                                List<VoiceTestEntity.AnswerItem> answerItems = new ArrayList<>();
                                VoiceTestEntity.AnswerItem answerItem = new VoiceTestEntity.AnswerItem();
                                answerItems.add(answerItem);
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                answerItem.setAnswer(jsonObject1.optString("answer"));
                                answerItem.setPageId(jsonObject1.optInt("pageId", 1));
                                // pageIds holds that single page id as text; for example, pageId 5
                                // gives "5".
                                pageIds += (answerItem.getPageId());

                                mVoiceTestEntity.setTestAnswerItem(answerItems);
                            } else {
                                mVoiceTestEntity.setTestAnswerItem(null);
                            }

                            mVoiceTestEntity.setPageIds(pageIds);

                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (pager != null) {
                                        // The pager receives the same entity instance that
                                        // submitVoiceTest completes later.
                                        pager.openVoiceTest(mVoiceTestEntity);
                                    }
                                }
                            });

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }


    //测试
    public void testShow() {
        // Feeds a fixed show event (packageAttr 29, one release page) straight into
        // handleShowNotice. This skips onNotice, partner video and the pager's will-start flag.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject("{\"category\":\"2000\",\"begintime\":\"1278\",\"id\":\"7555292030540588\",\"type\":\"0\",\"url\":\"\",\"date\":\"1111-11-11 11-11-11\",\"packageId\":\"128440\",\"courseWareId\":\"1006277\",\"packageAttr\":\"29\",\"interactType\":\"2\",\"releaseInfos\":[{\"pageId\":\"150417\",\"id\":\"128440_150417\"}],\"endtime\":\"1319\"}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handleShowNotice(jsonObject);
    }

    public void testStop(){
        // Closes the strategy but keeps the reference, unlike the end notice, which also clears
        // it.
        if (showStragey != null) {
            showStragey.close();
        }

    }

    /**
     * Copies the event fields into a ShowPostEntity for a live show (isPlayback 0), adds the group
     * id when a sub-group exists, and hands the entity to the strategy. If the previous strategy
     * was cleared, a new one is created. A new strategy is attached to the pager only when the
     * pager exists.
     */
    private void handleShowNotice(JSONObject showEevents) {
        try {
            logger.d("handleShowNotice showEevents=" + showEevents);
            ShowPostEntity showPostEntity = new ShowPostEntity();
            showPostEntity.setPackageAttr(showEevents.optInt("packageAttr"));
            // The plan id goes through Integer.valueOf, so a non-numeric id throws
            // NumberFormatException, which the JSONException catch does not handle.
            showPostEntity.setPlanId(Integer.valueOf(mGetInfo.getId()));
            showPostEntity.setInteractionId(showEevents.optString("id"));
            showPostEntity.setCourseWareId(showEevents.optInt("courseWareId"));
            showPostEntity.setPackageId(showEevents.optInt("packageId"));
            showPostEntity.setDate(showEevents.optString("date"));
            showPostEntity.setBegintime(showEevents.optInt("begintime"));
            showPostEntity.setEndtime(showEevents.optInt("endtime"));
            showPostEntity.setInteractType(showEevents.optInt("interactType", 0));
            if (mGetInfo.getSubGroupEntity() != null) {
                showPostEntity.setGroupId(mGetInfo.getSubGroupEntity().getGroupId());
            }
            showPostEntity.setIsPlayback(0);

            String pageIds = "";
            JSONArray jsonArray = showEevents.optJSONArray("releaseInfos");
            if (null != jsonArray && jsonArray.length() > 0) {
                // Joins every release pageId with commas, with a missing one defaulting to 1.
                // Example: [{pageId:5},{},{pageId:9}] gives "5,1,9".
                for (int i = 0; i < jsonArray.length(); i++) {
                    VoiceTestEntity.AnswerItem answerItem = new VoiceTestEntity.AnswerItem();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    answerItem.setPageId(jsonObject1.optInt("pageId", 1));
                    if (i == jsonArray.length() - 1) {
                        pageIds += (answerItem.getPageId());
                    } else {
                        pageIds += (answerItem.getPageId() + ",");
                    }
                }
            }
            showPostEntity.setPageIds(pageIds);

            if (showStragey == null) {
                showStragey = new LiveShowStragegy(mContext, this, pager, mGetInfo, mIsFalseVideo);
                if (pager != null) {
                    pager.setRtcPagerStateListener(showStragey);
                }
            }
            showStragey.prepareShow(showPostEntity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int[] getNoticeFilter() {
        // These four types are the only ones onNotice acts on.
        return new int[]{
                -10000,
                -10001,
                -10002,
                -10003};
    }

    /**
     * 发送TCP 消息通知队友
     *
     * @param type
     * @param value
     */
    private void sendTcpMessage(int type, int value) {
        // Tells teammates about a value change. The message has live_id, team_mate listing every
        // non-self member's stuId as a string, and data {id, type, goldcount}; updateGold uses it
        // with type 3. Nothing is sent without a sub-group, and a JSON failure is only logged.
        if (mGetInfo.getSubGroupEntity() == null) {
            return;
        }
        try {
            JSONObject jsonTcp = new JSONObject();
            jsonTcp.put("live_id", mGetInfo.getId());

            JSONArray jaTeamMember = new JSONArray();
            SubGroupEntity subGroupEntity = mGetInfo.getSubGroupEntity();

            for (int i = 0; i < subGroupEntity.getGroupList().size(); i++) {
                SubMemberEntity subMemberEntity = subGroupEntity.getGroupList().get(i);
                if (!subMemberEntity.isMy()) {
                    jaTeamMember.put(String.valueOf(subMemberEntity.getStuId()));
                }
            }

            jsonTcp.put("team_mate", jaTeamMember);
            JSONObject dataObj = new JSONObject();
            dataObj.put("id", mGetInfo.getStuId());
            dataObj.put("type", type);
            dataObj.put("goldcount", value);
            jsonTcp.put("data", dataObj);
            tcpMessageReg.send((short) 0x0b, 0x10, jsonTcp.toString());
            mLogtf.d("sendTcpMessage : " + jsonTcp.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            mLogtf.d("sendTcpMessage : e = " + e.getMessage());
        }
    }

    /**
     * Uses the same envelope as the gold message, but data carries enable as 1 or 0. It is used
     * with type 2 for microphone changes.
     */
    private void sendTcpMessage(int type, boolean enable) {
        if (mGetInfo.getSubGroupEntity() == null) {
            return;
        }
        try {
            JSONObject jsonTcp = new JSONObject();
            jsonTcp.put("live_id", mGetInfo.getId());

            JSONArray jaTeamMember = new JSONArray();
            SubGroupEntity subGroupEntity = mGetInfo.getSubGroupEntity();

            for (int i = 0; i < subGroupEntity.getGroupList().size(); i++) {
                SubMemberEntity subMemberEntity = subGroupEntity.getGroupList().get(i);
                if (!subMemberEntity.isMy()) {
                    jaTeamMember.put(String.valueOf(subMemberEntity.getStuId()));
                }
            }

            jsonTcp.put("team_mate", jaTeamMember);
            JSONObject dataObj = new JSONObject();
            dataObj.put("id", mGetInfo.getStuId());
            dataObj.put("type", type);
            dataObj.put("enable", enable ? 1 : 0);
            jsonTcp.put("data", dataObj);
            tcpMessageReg.send((short) 0x0b, 0x10, jsonTcp.toString());
            mLogtf.d("sendTcpMessage : " + jsonTcp.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            mLogtf.d("sendTcpMessage : e = " + e.getMessage());
        }
    }

    @Override
    public void onMessage(short c, int v, String data) {
        if (mGetInfo.getSubGroupEntity() == null) {
            return;
        }
        mLogtf.d("receiveTcoMessage = " + data);
        if (0x0b == c) {
            if (v == 0x12) {
                //收到群内其他成员消息
                try {
                    JSONObject jsonTcp = new JSONObject(data);
                    // getString and getInt throw when id, type or the value field is missing, so
                    // such a message is logged and dropped.
                    String id = jsonTcp.getString("id");
                    int type = jsonTcp.getInt("type");

                    switch (type) {
                        case 2: {
                            int enable = jsonTcp.getInt("enable");
                            final boolean micEnable = (enable == 1);
                            SubGroupEntity subGroupEntity = mGetInfo.getSubGroupEntity();
                            for (int i = 0; i < subGroupEntity.getGroupList().size(); i++) {
                                SubMemberEntity subMemberEntity = subGroupEntity.getGroupList().get(i);
                                // The id is compared as a string with each member's stuId, and one
                                // post is queued for each matching entry.
                                if (id.equals(String.valueOf(subMemberEntity.getStuId()))) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pager != null) {
                                                pager.updateTeamMacrophone(micEnable);
                                            }
                                        }
                                    });
                                }
                            }
                            break;
                        }
                        case 3: {
                            final int goldcount = jsonTcp.getInt("goldcount");
                            SubGroupEntity subGroupEntity = mGetInfo.getSubGroupEntity();
                            for (int i = 0; i < subGroupEntity.getGroupList().size(); i++) {
                                SubMemberEntity subMemberEntity = subGroupEntity.getGroupList().get(i);
                                if (id.equals(String.valueOf(subMemberEntity.getStuId()))) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pager != null) {
                                                // Sets the team gold to the teammate's reported
                                                // value, replacing any count the pager held.
                                                pager.updateTeamGold(goldcount);
                                            }
                                        }
                                    });
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mLogtf.d("receiveTcoMessage : e = " + e.getMessage());
                }
            }
        } else if (0x10 == c) {
            //群内成员上下线通知，不做处理

        } else if (0x0e == c) {
            //答题进度通知
            if (v == 0x12) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int gameType = jsonObject.optInt("gameType");
                    switch (gameType) {
                        case 4:
                            final ShowProgressPostEntity tcpProgress = new ShowProgressPostEntity();
                            tcpProgress.setInteractionId(jsonObject.optString("interactionId"));
                            tcpProgress.setWordId(jsonObject.optInt("wordId"));
                            tcpProgress.setPageId(jsonObject.optInt("pageId"));
                            tcpProgress.setScore(jsonObject.optInt("score"));
                            // A missing or malformed extra leaves the Extra with its defaults, but
                            // the progress is still forwarded.
                            ShowProgressPostEntity.Extra one = new ShowProgressPostEntity.Extra();
                            try {
                                JSONObject extra = jsonObject.getJSONObject("extra");
                                one.setRestTime(extra.getInt("restTime"));
                                one.setVoiceTime(extra.getDouble("voiceTime"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            tcpProgress.setExtra(one);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked when the runnable runs, so progress that arrives
                                    // after a show ended is dropped.
                                    if (showStragey != null) {
                                        showStragey.onTcpMessage(tcpProgress);
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public short[] getMessageFilter() {
        // Matches the three commands that onMessage branches on.
        return new short[]{0x0b, 0x10, 0x0e};
    }

    /**
     * 展示进度改变
     *
     * @param progress
     */
    @Override
    public void onProgressChanged(int progress) {
        // Progress goes to both the pager's course progress and the strategy.
        if (pager != null) {
            pager.setCourseProgress(progress);
        }
        if (showStragey != null) {
            showStragey.onProgressChanged(progress);
        }
    }

    /**
     * 展示进程开始
     *
     * @param progress
     */
    @Override
    public void onProgressBegin(int progress) {
        // Only the strategy is told that progress began; the pager is not involved.
        if (showStragey != null) {
            showStragey.onProgressBegin(progress);
        }
    }

    @Override
    public void onMediaControllerShow() {

    }

    @Override
    public void onMediaControllerHide() {

    }

    /**
     * 按返回键进入回调，展示中弹窗确认是否结束作答
     *
     * @param livePager
     */
    @Override
    public void onBack(LiveBasePager livePager) {
        // Only a ShowPager back press is handled. A dialog asks whether to end answering;
        // confirming clears the will-start flag, interrupts and drops the strategy, and collapses
        // the pager. This matches the show-end notice, except that interrupt is used instead of
        // close.
        if (livePager instanceof ShowPager) {
            VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false, 1);
            verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (pager != null) {
                        pager.setWillStartShow(false);
                    }
                    if (showStragey != null) {
                        showStragey.interrupt();
                        showStragey = null;
                    }
                    updateSpread(false);
                    // The click is reported to the tracking helper after the show has been ended.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            verifyCancelAlertDialog.setCancelShowText("取消")
                    .setVerifyShowText("确定")
                    .initInfo("您正在答题，是否结束作答？", 200)
                    .showDialog();
        }
    }


}

/*
 * Serves as the playback-side controller for group-class RTC features: a voice test, "show"
 * interactions, gold updates and voice-wave display, all drawn on one RTCVideoPager overlay.
 * show() builds that overlay once and wires its voice-test-end callback to submitVoiceTest.
 * showQuestion and onQuestionEnd route incoming questions by packageAttr: "7" opens or closes the
 * voice test, and "29"/"30" start or close a show through the ShowStragey. Team info, the reused
 * VoiceTestEntity and the pager reference live in fields shared by these methods. Most pager calls
 * are skipped while pager is null, so events that arrive before show() or after onDestroy do
 * nothing on screen.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.rtc;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evrirex.common.entity.ReleaseedInfos;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.config.RTCVideoConfig;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity.ShowPostEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity.VoiceTestEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.pager.RTCPagerListener;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.pager.ReadygoPager;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show.PlayBackShowStragegy;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show.ShowPager;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show.ShowStragey;
import com.evrirex.parentsmeeting.modules.livevideo.achievement.business.RTCVideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.entity.GroupClassAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StarAndGoldEntity;
import com.evrirex.parentsmeeting.modules.livevideo.event.ArtsAnswerResultEvent;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveSoundPool;
import com.evrirex.parentsmeeting.modules.livevideo.util.StandLiveMethod;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RTCVideoBackBll extends LiveBackBaseBll implements RTCVideoAction, LivePagerBack {

    /**
     * Created in show(), or lazily in handleShowNotice if it is null, and set back to null when a
     * show ends, is interrupted or the controller is destroyed.
     */
    private ShowStragey showStragey;

    /**
     * Built on the first startReadyGO and reused afterwards.
     */
    ReadygoPager readygoPager;

    /**
     * Cached by initTeamInfo so a pager built later by show() still receives these values through
     * setupParams.
     */
    private String token = null;
    private String userId = null;
    private String userName = null;
    private String userLogo = null;
    private String teamId = null;
    private String teamName = null;
    private String teamLogo = null;
    private boolean haveTeamUser = false;
    /**
     * A single instance is reused for every voice test: showQuestion overwrites its question
     * fields and submitVoiceTest adds the plan, class and score data before posting it.
     */
    private VoiceTestEntity mVoiceTestEntity = new VoiceTestEntity();
    /**
     * Created on the first positive gold update and released in onDestroy.
     */
    private LiveSoundPool mLiveSoundPool;
    private LiveSoundPool.SoundPlayTask task;
    /**
     * Null until show() runs and again after onDestroy; show() returns early while it is non-null,
     * so at most one pager is attached.
     */
    private RTCVideoPager pager;
    /**
     * Drives the countdown: startReadyGO puts the ReadygoPager view on screen, and endReadyGo
     * takes it off and then starts the voice wave and the voice test on the main pager.
     */
    RTCPagerListener rtcPagerListener = new RTCPagerListener() {
        @Override
        public void startReadyGO() {
            if (readygoPager == null) {
                readygoPager = new ReadygoPager(mContext);
            } else {
                // A view cannot be added to a second parent, so a reused root is detached before
                // it is added again.
                removeView(readygoPager.getRootView());
            }
            addView(readygoPager.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The countdown pager is given this same listener, which lets it call endReadyGo when
            // it finishes.
            readygoPager.setRtcPagerListener(rtcPagerListener);
            readygoPager.bindData();

        }

        @Override
        public void endReadyGo() {
            if (readygoPager != null) {
                removeView(readygoPager.getRootView());
            }
            if (pager != null) {
                Log.i("VoiceControlView","RTCVideoBackBll startUserVoiceWave flag 2");
                pager.startUserVoiceWave("endReadyGo");
                pager.startVoiceTest();
                UmsAgentManager.umsAgentDebug(mContext, "group_calss_voice_test", "start_voice_test");
            }
        }
    };

    /**
     * Registers this object under the RTCVideoAction key through putInstance.
     */
    public RTCVideoBackBll(Activity context, LiveBackBll liveBackBll) {
        super(context, liveBackBll);
        this.putInstance(RTCVideoAction.class, this);
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity videoEntity, LiveGetInfo getInfo, HashMap<String, Object> data) {
        super.onCreate(videoEntity, getInfo, data);
        // Sets userName and userLogo early so they have values before initTeamInfo replaces them.
        userName = LiveAppUserInfo.getInstance().getEnglishNameProcess();
        userLogo = getInfo.getHeadImgPath();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pager != null) {
            pager.onResume();
        }

    }

    /**
     * The pager is paused before the base class runs its own pause, which is the reverse of the
     * order used in onResume.
     */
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
        // The pager's resources are released before the pager is destroyed, and the reference is
        // then cleared so that later callbacks skip it.
        if (pager != null) {
            pager.releaseRes();
            pager.onDestroy();
            pager = null;
        }
        if (showStragey != null) {
            showStragey.onDestroy();
            showStragey = null;
        }
        // The pool is released here but the reference is kept.
        if (mLiveSoundPool != null) {
            mLiveSoundPool.release();
        }
    }

    @Override
    public int[] getCategorys() {
        return new int[]{2000};
    }

    @Override
    public void showQuestion(VideoQuestionEntity baseVideoQuestionEntity, VideoQuestionEntity
            detailInfo, LiveBackBll.ShowQuestion showQuestion) {
        super.showQuestion(baseVideoQuestionEntity, detailInfo, showQuestion);
        logger.d("showQuestion " + detailInfo.getTimePoint());
        if (detailInfo != null) {
            final VideoQuestionEntity finalQuestion = detailInfo;
            String packageAttr = finalQuestion.getPackageAttr();
            // A voice test uses only the first release info. For example, releaseInfos [{pageId
            // 12, answer "a"}] gives a one-item answer list, and pageIds becomes "12".
            if ("7".equals(packageAttr)) {
                //语音测试
                mVoiceTestEntity.setInteractionId(finalQuestion.getvQuestionID());
                mVoiceTestEntity.setPackageId(finalQuestion.getPackageId());
                mVoiceTestEntity.setCourseWareId(finalQuestion.getCourseWareId());
                mVoiceTestEntity.setInteractType(finalQuestion.getInteractType());
                //初始化 entity
                String pageIds = "";
                List<ReleaseedInfos> releaseInfos = finalQuestion.getReleaseInfos();
                if (releaseInfos != null && !releaseInfos.isEmpty()) {
                    List<VoiceTestEntity.AnswerItem> rightAnswers = new ArrayList<>();
                    VoiceTestEntity.AnswerItem rightAnswer = new VoiceTestEntity.AnswerItem();
                    rightAnswers.add(rightAnswer);
                    ReleaseedInfos releaseedInfos = releaseInfos.get(0);
                    rightAnswer.setAnswer(releaseedInfos.getAnswer());
                    rightAnswer.setPageId(releaseedInfos.getPageId());
                    pageIds = "" + rightAnswer.getPageId();
                    mVoiceTestEntity.setTestAnswerItem(rightAnswers);
                } else {
                    // When there are no release infos, the answer list is null and pageIds is "",
                    // so submitVoiceTest has no item to score.
                    mVoiceTestEntity.setTestAnswerItem(null);
                }
                mVoiceTestEntity.setPageIds(pageIds);

                // Without a pager the entity is still filled in, but no test is opened.
                if (pager != null) {
                    this.pager.openVoiceTest(mVoiceTestEntity);
                }
            } else if ("29".equals(packageAttr) || "30".equals(packageAttr)) {
                // For packageAttr "29" or "30" the pager is told that a show is about to start
                // before the show is prepared; onQuestionEnd also uses post to undo both steps.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (pager != null) {
                            pager.setWillStartShow(true);
                        }
                        handleShowNotice(finalQuestion);
                    }
                });
            }
        }
    }

    /**
     * 展示和发送答案
     *
     * @param detailInfo
     */
    private void handleShowNotice(VideoQuestionEntity detailInfo) {
        // Packs the question into a ShowPostEntity marked as playback and hands it to the show
        // strategy. Any exception, such as a non-numeric plan id or packageAttr in
        // Integer.valueOf, is caught and printed, and then no show is prepared.
        try {
            ShowPostEntity showPostEntity = new ShowPostEntity();
            showPostEntity.setPlanId(Integer.valueOf(liveGetInfo.getId()));
            showPostEntity.setInteractionId(detailInfo.getvQuestionID());
            showPostEntity.setCourseWareId(detailInfo.getCourseWareId());
            showPostEntity.setPackageId(detailInfo.getPackageId());
            showPostEntity.setDate(detailInfo.getDate());
            showPostEntity.setPackageAttr(Integer.valueOf(detailInfo.getPackageAttr()));
            showPostEntity.setBegintime(detailInfo.getBegintime());
            showPostEntity.setEndtime(detailInfo.getEndtime());
            showPostEntity.setInteractType(detailInfo.getInteractType());
            // The group id is left unset when the live info has no sub-group.
            if (liveGetInfo.getSubGroupEntity() != null) {
                showPostEntity.setGroupId(liveGetInfo.getSubGroupEntity().getGroupId());
            }
            showPostEntity.setIsPlayback(1);
            String pageIds = "";
            List<ReleaseedInfos> releaseInfos = detailInfo.getReleaseInfos();
            if (releaseInfos != null && !releaseInfos.isEmpty()) {
                // Joins every release page id with commas and no trailing comma. For example,
                // pages 3, 5 and 8 become "3,5,8", and a single page 3 becomes "3".
                for (int i = 0; i < releaseInfos.size(); i++) {
                    VoiceTestEntity.AnswerItem answerItem = new VoiceTestEntity.AnswerItem();
                    answerItem.setPageId(releaseInfos.get(i).getPageId());
                    if (i == releaseInfos.size() - 1) {
                        pageIds = pageIds + answerItem.getPageId();
                    } else {
                        pageIds = pageIds + answerItem.getPageId() + ",";
                    }
                }
            }
            showPostEntity.setPageIds(pageIds);
            // The strategy from show() is reused if it still exists; a new one is created when an
            // earlier end or interrupt has cleared it.
            if (showStragey == null) {
                showStragey = new PlayBackShowStragegy(mContext, this, pager, liveGetInfo);
            }
            showStragey.prepareShow(showPostEntity);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onQuestionEnd(VideoQuestionEntity endQuestionInfo) {
        super.onQuestionEnd(endQuestionInfo);
        logger.d("onQuestionEnd " + endQuestionInfo.getvEndTime());
        if (endQuestionInfo != null) {
            final VideoQuestionEntity finalQuestion = endQuestionInfo;
            String packageAttr = finalQuestion.getPackageAttr();
            // Closing the voice test sends nothing to the server; the result is only submitted
            // through the pager's voice-test-end callback.
            if ("7".equals(packageAttr)) {
                if (pager != null) {
                    this.pager.closeVoiceTest();
                }
            } else if ("29".equals(packageAttr) || "30".equals(packageAttr)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (pager != null) {
                            pager.setWillStartShow(false);
                        }
                        if (showStragey != null) {
                            showStragey.close();
                            // Clearing the reference makes the next show build a new strategy in
                            // handleShowNotice.
                            showStragey = null;
                        }

                    }
                });


            }

        }
    }

    @Override
    public void initView() {
        // The pager is built as soon as the view is initialised, not when an interaction begins.
        show(false);
    }

    @Override
    public void initTeamInfo(String token, String userId, String userLogo, String teamId, String teamName,
                             String teamLogo, boolean haveTeamUser) {
        this.token = token;
        this.userId = userId;
        userName = LiveAppUserInfo.getInstance().getEnglishNameProcess();
        this.userLogo = userLogo;
        this.teamId = teamId;
        this.teamName = teamName;
        this.teamLogo = teamLogo;
        this.haveTeamUser = haveTeamUser;
        // If the pager already exists, new team info is pushed to it now; otherwise show() will
        // pass on the cached fields later.
        if (pager != null) {
            pager.setupParams(token, userId, userName, userLogo, teamId, teamName, teamLogo, haveTeamUser);
        }
    }

    @Override
    public void show(boolean isInteraction) {
        if (pager != null) {
            return;
        }
        // The overlay is created once, on layer 30, at full size; the media-controller callbacks
        // later move it between layers.
        pager = new RTCVideoPager(mContext, true, false);
        pager.setRtcPagerListener(rtcPagerListener);
        addView(new LiveVideoLevel(30), pager
                .getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        pager.setOnVoiceTestEndListener(new OnVoiceTestEndListener() {
            @Override
            public void onVoiceTestEndListener(int score, int isForce, double answerTimeDuration) {
                // A score strictly between the two bounds is replaced by the live info's fake
                // score, and any other score is sent unchanged. For example, with bounds 60 and
                // 80, a score of 70 becomes the fake score, while 60 and 80 are submitted as they
                // are.
                int minToFakeScore = liveGetInfo.getMinToFakeScore();
                int maxToFakeScore = liveGetInfo.getMaxToFakeScore();
                int fakeScore;
                if (score > minToFakeScore && score < maxToFakeScore) {
                    fakeScore = liveGetInfo.getFakeScore();
                } else {
                    fakeScore = score;
                }
                submitVoiceTest(fakeScore, isForce, answerTimeDuration);
            }
        });
        pager.setupParams(token, userId, userName, userLogo, teamId, teamName, teamLogo, haveTeamUser);
        // Fetches the current gold count so the new pager can display it.
        getStuGoldCount();
        // This replaces any strategy that handleShowNotice might have created before show() ran.
        showStragey = new PlayBackShowStragegy(mContext, RTCVideoBackBll.this, pager, liveGetInfo);

    }

    /**
     * Fills the shared entity with plan, course, group and class ids, then posts it as JSON in the
     * "data" field. On success it publishes an answer-result event that carries the returned gold
     * and the submitted score.
     */
    private void submitVoiceTest(final int finalScore, int isForce, double answerTimeDuration) {
        logger.d("submitVoiceTest");
        mVoiceTestEntity.setPlanId(Integer.valueOf(liveGetInfo.getId()));
        mVoiceTestEntity.setBizId(3);
        mVoiceTestEntity.setStuCouId(Integer.valueOf(liveGetInfo.getStuCouId()));
        mVoiceTestEntity.setGroupId(liveGetInfo.getSubGroupEntity() != null ? liveGetInfo.getSubGroupEntity()
                .getGroupId() : 0);
        // Group id and class id default to 0 when their source objects are missing, and a
        // non-numeric class id makes Integer.valueOf throw.
        mVoiceTestEntity.setClassId(liveGetInfo.getStudentLiveInfo() != null ? Integer.valueOf(liveGetInfo
                .getStudentLiveInfo().getClassId()) : 0);
        mVoiceTestEntity.setIsForce(isForce);
        mVoiceTestEntity.setPlayMode(2);
        mVoiceTestEntity.setAnswerTimeDuration(answerTimeDuration);
        List<VoiceTestEntity.AnswerItem> answerItems = mVoiceTestEntity.getTestAnswerItem();
        // Only the first answer item receives the score and id 1; with a null or empty list, no
        // score is carried in the entity.
        if (answerItems != null && !answerItems.isEmpty()) {
            VoiceTestEntity.AnswerItem answerItem = answerItems.get(0);
            answerItem.setScore(finalScore);
            answerItem.setId(1);
        }
        mVoiceTestEntity.setTestAnswerItem(answerItems);
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("data", JsonUtil.toJson(mVoiceTestEntity));
        getmHttpManager().sendPostDefault(RTCVideoConfig.LIVE_HTTP_SUBMIT_VOICE_TEST, httpRequestParams, new
                HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // JSONObject.getInt throws if "gold" is missing or is not a number, so in
                        // that case no result event is posted.
                        int gold = ((JSONObject) responseEntity.getJsonObject()).getInt("gold");
                        GroupClassAnswerResultEntity groupClassAnswerResult = new GroupClassAnswerResultEntity();
                        groupClassAnswerResult.setType(200);
                        groupClassAnswerResult.setInteractType(mVoiceTestEntity.getInteractType());
                        GroupClassAnswerResultEntity.Answer answer = new GroupClassAnswerResultEntity.Answer();
                        answer.setGold(gold);
                        answer.setScore(finalScore);
                        groupClassAnswerResult.setMyAnswer(answer);
                        // Result type 200 is sent with the voice test's interact type so that
                        // event subscribers can show the gold and the score.
                        EventBus.getDefault().post(new ArtsAnswerResultEvent(groupClassAnswerResult));
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                    }
                });
    }

    @Override
    public void setSession(int session) {

    }

    /**
     * Only closes the pager's contents; the pager stays attached and the reference is kept.
     */
    @Override
    public void close() {
        if (pager != null) {
            pager.closePager();
        }
    }

    @Override
    public void updateSpread(boolean needSpread) {
        if (pager != null) {
            pager.updateSpread(needSpread);
        }
    }

    @Override
    public void setReceiveVoice(boolean allow) {

    }

    public VoiceTestEntity getEntity() {
        return mVoiceTestEntity;
    }

    /**
     * Gold is shown only while a pager exists. A positive amount also plays the gold-fall sound,
     * creating the sound pool on first use, while zero or a negative amount updates the display
     * without any sound.
     */
    @Override
    public void updateGold(int gold, float startX, float startY, int goldType) {
        if (pager != null) {
            pager.updateUserGold(gold, startX, startY, goldType);
            if (gold > 0) {
                if (mLiveSoundPool == null) {
                    mLiveSoundPool = LiveSoundPool.createSoundPool();
                }
                task = StandLiveMethod.goldFallDown(mLiveSoundPool);
            }
        }
    }

    @Override
    public void updateRobotGold(int gold) {

    }

    @Override
    public void startVideoByInteractionId(String interactId, int type) {

    }

    @Override
    public void stopVideoByInteractionId(String interactId) {

    }

    @Override
    public void startTeamGoldAnimition(int gold, float fromX, float fromY) {

    }

    /**
     * While the media controller is visible, the overlay is moved to the LEVEL_MES layer and
     * centred, with 52dp of bottom padding; onMediaControllerHide undoes this.
     */
    @Override
    public void onMediaControllerShow() {
        if (pager != null) {
            // The root is removed before it is added again because a view can belong to only one
            // parent.
            removeView(pager.getRootView());
            addView(LiveVideoLevel.LEVEL_MES, pager.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final View mStarRoot = pager.getRootView();
            ViewGroup.LayoutParams layoutParams = mStarRoot.getLayoutParams();
            // Both layout-param checks are independent, so whichever parent type is in use gets
            // the same centring and padding.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutParams;
                layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                mStarRoot.setPadding(0, 0, 0, SizeUtils.Dp2Px(mContext, 52));
                mStarRoot.setLayoutParams(layoutParams1);
            }
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
                layoutParams2.gravity = Gravity.CENTER;
                mStarRoot.setPadding(0, 0, 0, SizeUtils.Dp2Px(mContext, 52));
                mStarRoot.setLayoutParams(layoutParams2);
            }
        }

    }

    @Override
    public void onMediaControllerHide() {
        if (pager != null) {
            // Returns the overlay to layer 30 and sets the bottom padding back to 0, mirroring
            // onMediaControllerShow.
            removeView(pager.getRootView());
            addView(new LiveVideoLevel(30), pager
                    .getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.MATCH_PARENT));
            final View mStarRoot = pager.getRootView();
            ViewGroup.LayoutParams layoutParams = mStarRoot.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutParams;
                layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                mStarRoot.setPadding(0, 0, 0, SizeUtils.Dp2Px(mContext, 0));
                mStarRoot.setLayoutParams(layoutParams1);
            }
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
                layoutParams2.gravity = Gravity.CENTER;
                mStarRoot.setPadding(0, 0, 0, SizeUtils.Dp2Px(mContext, 0));
                mStarRoot.setLayoutParams(layoutParams2);
            }
        }
    }

    @Override
    public void updateAssessmentMode(boolean isChecked, boolean myAudio) {
        if(pager == null){
            return;
        }
        // When the option is checked, the user's own wave always starts, and the team wave starts
        // only if myAudio is false; when it is unchecked, both waves stop.
        if (isChecked) {
            Log.i("VoiceControlView","RTCVideoBackBll startUserVoiceWave flag 1");
            pager.startUserVoiceWave("updateAssessmentMode");
            if (!myAudio) {
                pager.startTeamVoiceWave();
            }
        }else{
            Log.i("VoiceControlView","RTCVideoBackBll stopUserVoiceWave");
            pager.stopUserVoiceWave("updateAssessmentMode");
            pager.stopTeamVoiceWave();
        }

    }

    @Override
    public void onVolumeUpdate(int volume) {
        if(pager != null){
            pager.onVolumeUpdate(volume);
        }

    }

    @Override
    public void showShortToast(String warn) {
        if(pager != null){
            pager.showShortToast(warn);
        }

    }

    /**
     * 获取金币数，星块数
     */
    private void getStuGoldCount() {
        String liveId = liveGetInfo.getId();
        String type = "1";
        // The returned gold count is stored on liveGetInfo, and the pager is updated only if it
        // still exists when the response arrives.
        getCourseHttpManager().getStuGoldCount(liveId, type, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                StarAndGoldEntity goldEntity = getCourseHttpResponseParser().parseStuGoldCount(responseEntity);
                if (goldEntity != null) {
                    liveGetInfo.setGoldCount(goldEntity.getGoldCount());
                    if (pager != null) {
                        pager.updateUserGold(goldEntity.getGoldCount());
                    }
                }
            }
        });
    }

    @Override
    public void onBack(LiveBasePager livePager) {
        // Back presses from pages other than ShowPager are ignored here. For a show page, a
        // confirmation dialog appears, and only the confirm button ends the show; cancel leaves it
        // running.
        if (livePager instanceof ShowPager) {
            VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false, 1);
            dialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager != null) {
                        pager.setWillStartShow(false);
                    }
                    if (showStragey != null) {
                        // Unlike onQuestionEnd, which calls close(), this path uses interrupt()
                        // and then clears the strategy so that a later show starts fresh.
                        showStragey.interrupt();
                        showStragey = null;
                    }
                }
            });
            dialog.setCancelShowText("取消").setVerifyShowText("确定").initInfo("您正在答题，是否结束作答？", 200).showDialog();
        }
    }
}

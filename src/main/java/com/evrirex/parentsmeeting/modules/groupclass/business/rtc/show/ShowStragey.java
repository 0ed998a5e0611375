/*
 * Runs one spoken-answer "show" session inside the group-class RTC screen. prepareShow resets the
 * session, works out the pair role and fetches the courseware page; in live group mode it also
 * fetches saved scenes. When the courseware view reports onLoadComplete, restoreScene picks the
 * starting answer and the subclass's show() begins. Each answer then goes through
 * playNextShowAnimation, sendSubjectInfo, a per-answer countdown and startVoice. Results arrive in
 * onVoiceTestEndListener, and teammate TCP progress can move the index through syncProgress. The
 * quit variants submit scores once and tear down the view, with fields shared across HTTP
 * callbacks, timers and main-thread posts.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.midatec.omni.RTCEngine;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.http.GroupClassGameHttpConfig;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.RTCVideoBackBll;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.RTCVideoBll;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.RTCVideoPager;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.config.RTCVideoConfig;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity.ShowCoursewareEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity.ShowPostEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity.ShowProgressPostEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity.VoiceTestEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.config.SubgroupHttpConfig;
import com.evrirex.parentsmeeting.modules.livevideo.achievement.business.RTCVideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.ContextLiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubGroupEntity;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubMemberEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.GroupClassAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.event.ArtsAnswerResultEvent;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;
import com.evrirex.parentsmeeting.modules.livevideo.stablelog.ShowUpLog;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BasePlayerFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for show strategies. Subclasses decide how an answer's animation plays, how the
 * session starts and how voice capture begins. This class owns the timing, scoring, restore and
 * network steps around them.
 */
public abstract class ShowStragey implements CousewareMessageListener, RtcPagerStateListener, AnswerTestHelpler.OnShowVoiceEndListener {

    /**
     * Set to true by roleByGroup only in live mode when the group list has exactly two members,
     * and passed to the courseware with every subject info.
     */
    protected boolean isGroup;
    /**
     * Taken from LiveGetInfo or from cached shared data. A positive group id turns on scene
     * fetching, server progress reports and the stop request.
     */
    protected SubGroupEntity subGroupEntity;
    /**
     * "A" or "B" in a two-member group, and null otherwise. Only roleByGroup sets it.
     */
    protected String mMyRole;
    private final LiveGetInfo mGetInfo;
    protected RTCVideoPager mPager;
    private ContextLiveAndBackDebug liveAndBackDebug;
    private volatile int mCurProgress = 0;
    /**
     * Index into getAnswerList(). nextAnswer advances it, and restoreScene and syncProgress
     * overwrite it. Reaching the list size ends the session through answerOver.
     */
    protected int mCurrentAnswerIndex;
    /**
     * Only compared with mMyRole in a log line. It starts as an empty string, so that equals call
     * cannot throw on a null receiver.
     */
    protected String mCurrentShow = "";
    protected ShowPostEntity mShowEntity;
    /**
     * This student's results, keyed by buildKey "pageId-wordId", including restored scenes. A
     * present key stops checkVoiceResult from making a timeout result, and submitResult builds its
     * items from this map.
     */
    protected Map<String, AnswerTestHelpler.VoiceResult> mVoiceResults = new HashMap<>();
    /**
     * Saved scenes for the whole group, in server order. The last entry decides where restoreScene
     * resumes.
     */
    protected List<AnswerTestHelpler.VoiceResult> scenes = new ArrayList<>();
    private ShowHttpParser mHttpParser;
    private long startTime;
    /**
     * Becomes true once quit has submitted, or when live courseware says the page was already
     * answered. It then blocks further results and stops the countdown from advancing.
     */
    private boolean isSubmit;
    /**
     * Integer average of the submitted item scores. For example, 80, 90 and 95 give 265 / 3 = 88,
     * which is shown in the result event.
     */
    private int finalScore;
    /**
     * Same integer average as finalScore, but over the robot results. It is only logged.
     */
    private int finalFlaseScore;
    private Context mContext;
    /**
     * Robot results parsed from the group data for this interaction. Their report times are also
     * written onto the matching answers.
     */
    protected List<AnswerTestHelpler.VoiceResult> mFalseVideoResults = new ArrayList<>();
    protected boolean mIsFalseVideo = false;
    protected AnswerTestHelpler mAnswerTestHelpler;
    /**
     * False until the first onShowAnimationEnd of a session, which starts the countdown and voice
     * directly and then sets it.
     */
    private boolean isGoUp;
    /**
     * At most one timer is kept. startAnswerCountDown cancels the old one before replacing it, and
     * quit cancels it.
     */
    protected AnswerCountDown mAnswerCountDown;
    public static String SHOW_BUSINESS_LOG_TAG = "showBusinessLogLive";
    /**
     * 公共
     */
    protected LiveViewAction liveViewAction;
    protected LiveHttpManager liveHttpManager;
    protected Handler handler = LiveMainHandler.getMainHandler();
    protected LogToFile logger;
    protected ShowPager mShowCoursewarePager;
    protected ShowCoursewareEntity mShowCoursewareEntity;
    protected boolean isPlayBack = false;
    protected RTCVideoAction mRTCVideoAction;
    /**
     * Last teammate progress seen by syncProgress. onShowAnimationEnd reads it when the sync had
     * to wait for an animation.
     */
    private ShowProgressPostEntity mTcpProgress;
    /**
     * Chosen in onCourseDataLoadComplete from the package attribute and from whether the answer
     * roles change; subclasses read it.
     */
    protected int mShowType = 21;
    /**
     * When true, nextAnswer and syncProgress leave the subject info, countdown and voice to
     * onShowAnimationEnd, which clears the flag after doing them.
     */
    protected boolean isNeedWaitAnmationEnd = false;
    /**
     * Marks that the deferred step came from a TCP sync. onShowAnimationEnd then replays the
     * teammate's subject and score instead of starting this student's voice.
     */
    protected boolean isTcpMessageSynProgress = false;
    /**
     * Cleared whenever a voice result arrives. If it is still true when the countdown ends and no
     * result exists, checkVoiceResult makes a fallback result.
     */
    protected volatile boolean isNeedVoice = false;


    /**
     * 发起
     */
    public ShowStragey(Context context, RTCVideoBll rtcVideoBll, RTCVideoPager mPager, LiveGetInfo getInfo, boolean mIsFalseVideo) {
        // The tag is static, so each constructor overwrites it for every instance. It must be set
        // before the LogToFile below is created with it.
        SHOW_BUSINESS_LOG_TAG = "showBusinessLogLive";
        liveHttpManager = rtcVideoBll.getHttpManager();
        liveViewAction = rtcVideoBll.getLiveViewAction();
        mRTCVideoAction = rtcVideoBll;
        logger = new LogToFile(context, SHOW_BUSINESS_LOG_TAG);
        this.mPager = mPager;
        mGetInfo = getInfo;
        mContext = context;
        this.mIsFalseVideo = mIsFalseVideo;
        liveAndBackDebug = new ContextLiveAndBackDebug(context);
        mHttpParser = new ShowHttpParser();
        // The helper is told whether robot mode is on, and this object is registered to receive
        // its voice results.
        mAnswerTestHelpler = new AnswerTestHelpler(mContext, mPager, mIsFalseVideo, this);
    }

    /**
     * 回放设计上不一样
     */
    public ShowStragey(Context context, RTCVideoBackBll rtcVideoBll, RTCVideoPager rtcVideoPager, LiveGetInfo getInfo) {
        SHOW_BUSINESS_LOG_TAG = "showBusinessLogPlayBack";
        liveHttpManager = rtcVideoBll.getmHttpManager();
        liveViewAction = rtcVideoBll.getLiveViewAction();
        mRTCVideoAction = rtcVideoBll;
        logger = new LogToFile(context, SHOW_BUSINESS_LOG_TAG);
        mPager = rtcVideoPager;
        // Playback turns off the scene fetch, TCP sync and stop request, and it sets play mode 2
        // in submissions. mIsFalseVideo stays false here, so robot parsing and robot submission do
        // not run.
        isPlayBack = true;
        mGetInfo = getInfo;
        mContext = context;
        liveAndBackDebug = new ContextLiveAndBackDebug(context);
        mHttpParser = new ShowHttpParser();
        mAnswerTestHelpler = new AnswerTestHelpler(mContext, rtcVideoPager, true, this);

    }

    public abstract void playNextShowAnimation(ShowCoursewareEntity.Answer answer);

    public abstract void show();

    protected abstract void startVoice(ShowCoursewareEntity.Answer answer);

    /**
     * Entry point for each new interaction, and it must come before any view or timer event. It
     * clears the results and flags left over from the previous session. getCoursewarePage is
     * asynchronous, so mShowCoursewareEntity stays as it was until the reply arrives.
     */
    public void prepareShow(ShowPostEntity showEntity) {
        mShowEntity = showEntity;
        ShowUpLog.reciveQuestion(liveAndBackDebug, isPlayBack, mShowEntity.getInteractionId());
        startTime = System.currentTimeMillis();
        isSubmit = false;
        mPager.setRtcPagerStateListener(this);
        mAnswerTestHelpler.setVoiceEndListener(this);
        mFalseVideoResults.clear();
        mVoiceResults.clear();
        scenes = new ArrayList<>();
        mTcpProgress = null;
        isGoUp = false;
        isNeedWaitAnmationEnd = false;
        // Must run before the group-id check below, because it is what fills subGroupEntity.
        roleByGroup();
        getCoursewarePage();
        if (!isPlayBack && subGroupEntity != null && subGroupEntity.getGroupId() > 0) {
            getShowTimeScene();
        }
    }

    /**
     * Posts the show entity and keeps the full scene list for restoreScene. Entries for this
     * student are copied into mVoiceResults, so those answers are submitted and not re-scored by
     * timeout. restoreScene reads scenes only when the courseware finishes loading, so a reply
     * arriving after that does not move the start index. Failures and errors are only logged.
     */
    private void getShowTimeScene() {
        logger.d("getShowTimeScene");
        liveHttpManager.sendJsonPost(RTCVideoConfig.LIVE_HTTP_GET_SHOWTIME_SCENE,
                mShowEntity,
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        List<AnswerTestHelpler.VoiceResult> scenes = mHttpParser.parseShowScenes(responseEntity);
                        if (null != scenes && !scenes.isEmpty()) {
                            ShowStragey.this.scenes = scenes;
                            for (int i = 0; i < scenes.size(); i++) {
                                AnswerTestHelpler.VoiceResult scene = scenes.get(i);
                                // The student id from LiveGetInfo is a String, so the scene's
                                // numeric id is turned into text before comparing.
                                if (mGetInfo.getStuId().equals(String.valueOf(scene.getStuId()))) {
                                    mVoiceResults.put(scene.getKey(), scene);
                                }
                            }
                        }
                        logger.d("getShowTimeScene() -> onPmSuccess : " + responseEntity.getJsonObject().toString() + "size=" + mVoiceResults.size());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        logger.d("getShowTimeScene() -> onPmFailure:msg=" + msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        logger.d("getShowTimeScene() -> onPmError:msg=" + responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * 获取课件页面数据
     */
    private void getCoursewarePage() {
        // A null parse result abandons the session without a view. In live mode, an
        // already-answered page marks the session submitted and also stops without a view, so
        // onLoadComplete never fires. Otherwise the page ids, date and package attribute from the
        // request are copied onto the entity before ShowPager is built from it. The pager view is
        // added at question level.
        liveHttpManager.sendJsonPost(GroupClassGameHttpConfig.LIVE_HTTP_COURSEWARE_PAGE_GET,
                mShowEntity,
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        logger.d("getCoursewarePage() -> onPmSuccess : " + responseEntity.getJsonObject().toString());
                        mShowCoursewareEntity = mHttpParser.parseCourseWarePage(responseEntity);
                        // 表面答过，弹窗进入
                        if (mShowCoursewareEntity == null) {
                            return;
                        }
                        // In playback an already-answered page still opens, so the student can
                        // replay it.
                        if (mShowCoursewareEntity.getIsAnswer() == 1) {
                            if (!isPlayBack) {
                                isSubmit = true;
                                return;
                            }
                        }

                        if (mRTCVideoAction != null && !isPlayBack) {
                            // In live mode the spread is turned on before the view appears; quit
                            // turns it off only on the interrupt and destroy path.
                            mRTCVideoAction.updateSpread(true);
                        }
                        mShowCoursewareEntity.setPageIds(mShowEntity.getPageIds());
                        mShowCoursewareEntity.setDate(mShowEntity.getDate());
                        mShowCoursewareEntity.setPackageAttr(mShowEntity.getPackageAttr());
                        mShowCoursewarePager = new ShowPager(mContext, mGetInfo, mShowCoursewareEntity);
                        mShowCoursewarePager.setCousewareListener(ShowStragey.this);
                        liveViewAction.addView(LiveVideoLevel.LEVEL_QUES, mShowCoursewarePager.getRootView());
                        logger.d("AX=" + mShowCoursewareEntity.getRoleAX() + ",AY=" + mShowCoursewareEntity.getRoleAY() + ",BX=" + mShowCoursewareEntity.getRoleBX() +
                                ",BY=" + mShowCoursewareEntity.getRoleBY());
                        // Runs after the pager exists, so the role-based type and robot timings
                        // are ready before the view's onLoadComplete calls restoreScene.
                        onCourseDataLoadComplete();
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        logger.d("getCoursewarePage() -> onPmFailure : ");
                    }
                });
    }

    /**
     * With package attribute 29, roles A, A, A keep type 21, while A, A, B switch to 22 at the
     * first change. Any other attribute gives 23. Robot data is parsed here because both
     * subGroupEntity and the answer list are available at this point.
     */
    protected void onCourseDataLoadComplete() {
        if (29 == mShowEntity.getPackageAttr()) {
            mShowType = 21;
            List<ShowCoursewareEntity.Answer> answerList = getAnswerList();
            if (answerList != null && !answerList.isEmpty()) {
                String role = answerList.get(0).getRole();
                // Starts at the second answer and compares each role with the one before it,
                // stopping at the first difference.
                for (int i = 1; i < answerList.size(); i++) {
                    ShowCoursewareEntity.Answer tmpAnswer = answerList.get(i);
                    String thisRole = tmpAnswer.getRole();
                    if (!role.equals(tmpAnswer.getRole())) {
                        mShowType = 22;
                        break;
                    }
                    role = thisRole;
                }
            }
            if (mShowType == 21) {
                logger.d("single person");
            } else {
                logger.d("single person turn");
            }
        } else {
            mShowType = 23;
            logger.d("much person");
        }
        if (mIsFalseVideo) {
            // Must come before setFalseAnswerReportTime, which matches answers against the results
            // parsed here.
            parseFalseVideoData();
            setFalseAnswerReportTime();
        }
    }

    /**
     * 恢复场景
     */
    private boolean restoreScene() {
        if (!scenes.isEmpty()) {
            AnswerTestHelpler.VoiceResult lastScene = scenes.get(scenes.size() - 1);
            logger.d("restoreScene:pageId=" + lastScene.getPageId() + "," + lastScene.getId() + ",test=" + lastScene.getText());
            List<ShowCoursewareEntity.Answer> answerList = getAnswerList();
            if (answerList != null && !answerList.isEmpty()) {
                boolean finded = false;
                // 记录时间
                int startTimeInTotal = 0;
                for (int i = 0; i < answerList.size(); i++) {
                    ShowCoursewareEntity.Answer tempAnswer = answerList.get(i);
                    // Adds the single time before checking for a match, so the total includes the
                    // matched answer itself.
                    startTimeInTotal += tempAnswer.getSingleTime();
                    if (tempAnswer.getPageId() == lastScene.getPageId() && tempAnswer.getId() == lastScene.getId()) {
                        // The last saved answer is already the final one, so nothing is left to
                        // resume.
                        if (i >= answerList.size() - 1) {
                            finded = false;
                        } else {
                            mCurrentAnswerIndex = i + 1;
                            finded = true;
                        }
                        logger.d("restoreScene mCurrentAnswerIndex=" + mCurrentAnswerIndex + ",key=" + buildKey(tempAnswer.getPageId(), tempAnswer.getId()) +
                                ",text=" + tempAnswer.getText() + ",find=" + finded);
                        break;
                    }
                }
                if (finded && mIsFalseVideo && mPager != null) {
                    startTimeInTotal = startTimeInTotal + 3;
                    logger.d("restoreScene startfalsevide seek=" + startTimeInTotal);
                    mPager.seekVideoTime(startTimeInTotal);
                }
                return finded;
            }
        } else {
            mCurrentAnswerIndex = 0;
            return true;
        }
        return false;
    }

    /**
     * 同步进度
     */
    private void syncProgress(final ShowProgressPostEntity tcpProgress) {
        List<ShowCoursewareEntity.Answer> answerList = getAnswerList();
        if (answerList != null && !answerList.isEmpty() && mShowCoursewarePager != null) {
            mTcpProgress = tcpProgress;
            int teamProgess = 0;
            // 计算同步的进度
            for (int i = 0; i < answerList.size(); i++) {
                ShowCoursewareEntity.Answer tempAnswer = answerList.get(i);
                if (tempAnswer.getPageId() == tcpProgress.getPageId()
                        && tempAnswer.getId() == tcpProgress.getWordId()) {
                    teamProgess = i;
                    break;
                }
            }
            logger.d("onTcpMessage key=" + buildKey(tcpProgress.getPageId(), tcpProgress.getWordId()) +
                    ",teamProgess=" + teamProgess + ",mCurrentAnswerIndex=" + mCurrentAnswerIndex);
            if (teamProgess < mCurrentAnswerIndex) {
                logger.d("onTcpMessage loss key" + buildKey(tcpProgress.getPageId(), tcpProgress.getWordId()));
            } else if (teamProgess == mCurrentAnswerIndex) {
                logger.d("onTcpMessage send score key =" + buildKey(tcpProgress.getPageId(), tcpProgress.getWordId()) + ",score=" + tcpProgress.getScore() +
                        ",isme=" + mCurrentShow.equals(mMyRole) + ",isNeedWaitAnmationEnd=" + isNeedWaitAnmationEnd);
                // While an animation is still pending, the score is held back and
                // onShowAnimationEnd sends it from mTcpProgress.
                if (!isNeedWaitAnmationEnd) {
                    mShowCoursewarePager.sendVoiceTestScore(tcpProgress.getScore());
                } else {
                    // 标记来自TCP消息
                    isTcpMessageSynProgress = true;
                }
            } else {
                if (mAnswerCountDown != null) {
                    mAnswerCountDown.cancel();
                }
                mCurrentAnswerIndex = teamProgess;
                ShowProgressPostEntity.Extra extra = tcpProgress.getExtra();
                logger.d("syncProgress follow =" + buildKey(tcpProgress.getPageId(), tcpProgress.getWordId()));
                // A jump plays the animation but does not call startVoice, because the teammate
                // has already answered this word.
                playNextShowAnimation(getCurrentAnswer(mCurrentAnswerIndex));
                if (!isNeedWaitAnmationEnd) {
                    // Uses the rest time carried in the message, so the courseware shows the
                    // teammate's remaining time. The local countdown still restarts with the full
                    // single time.
                    sendSubjectInfo(tcpProgress.getPageId(), tcpProgress.getWordId(), extra.getRestTime());
                    startAnswerCountDown(answerList.get(mCurrentAnswerIndex));
                    // The score is posted 100 ms later, after the subject info sent just above.
                    LiveMainHandler.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mShowCoursewarePager.sendVoiceTestScore(tcpProgress.getScore());
                        }
                    }, 100);
                } else {
                    // 标记来自TCP消息
                    isTcpMessageSynProgress = true;
                }
            }
        }

    }

    /**
     * A rest time of -1 is passed when this side starts an answer itself; a TCP sync passes the
     * teammate's remaining seconds.
     */
    private void sendSubjectInfo(int pageId, int wordId, long restTime) {
        mShowCoursewarePager.sendSubjectInfo(pageId, wordId, restTime, isGroup);
    }

    /**
     * Called by the courseware view once it has loaded. The player fragment is muted so its sound
     * does not mix with voice capture, and a forced quit unmutes it. A missing entity means the
     * page was not set up, so nothing starts.
     */
    @Override
    public void onLoadComplete() {
        ShowUpLog.loadCoursewareStatus(liveAndBackDebug, isPlayBack, true, mShowEntity.getInteractionId());
        BasePlayerFragment playerFragment = ProxUtil.getProxUtil().get(mContext, BasePlayerFragment.class);
        if (playerFragment != null) {
            playerFragment.setMuteMode(true);
        }
        logger.d("courseware onLoadComplete");
        if (mShowCoursewareEntity == null) {
            return;
        }
        if (restoreScene()) {
            show();
        } else {
            close();
        }
    }

    /**
     * Reads the JSON array stored under this interaction id in the group data. Each element
     * becomes a robot result keyed by page and word. Missing numbers become 0 through optInt, and
     * an element that is not an object is skipped. The start time is the element's second plus the
     * show's begin time plus 3.
     */
    private void parseFalseVideoData() {
        if (subGroupEntity != null) {
            JSONObject falseVideoJson = subGroupEntity.getDataJson();
            logger.d("total false video data=" + falseVideoJson + "，id=" + mShowEntity.getInteractionId());
            if (falseVideoJson != null) {
                JSONArray subJsonArray = falseVideoJson.optJSONArray(mShowEntity.getInteractionId());
                logger.d("current false video data=" + subJsonArray);
                if (subJsonArray != null) {
                    for (int i = 0; i < subJsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = subJsonArray.getJSONObject(i);
                            AnswerTestHelpler.VoiceResult result = new AnswerTestHelpler.VoiceResult();
                            result.setSecond(jsonObject.optInt("second"));
                            result.setPageId(jsonObject.optInt("pageId"));
                            result.setId(jsonObject.optInt("wordId"));
                            result.setScore(jsonObject.optInt("score"));
                            result.setKey(buildKey(result.getPageId(), result.getId()));
                            result.setFalseStartTime(result.getSecond() + mShowEntity.getBegintime() + 3);
                            JSONObject extra = jsonObject.optJSONObject("extra");
                            if (extra != null) {
                                result.setSpeechDuration(extra.optDouble("voiceTime"));
                            }
                            mFalseVideoResults.add(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            printFalseVideoTimePoint();
        }
    }

    /**
     * For each answer, the robot's report time is measured from that answer's own start: second +
     * 3 minus the sum of earlier single times. A value below 0 or not less than the answer's
     * single time falls back to a third of it. With single times 10 and 10, second 14 on the
     * second answer gives 14 + 3 - 10 = 7. Second 30 gives 23, so it becomes 10 / 3 = 3. Each
     * matched robot result also takes the answer's text.
     */
    protected void setFalseAnswerReportTime() {
        List<ShowCoursewareEntity.Answer> answerList = getAnswerList();
        String d = "";
        int total = 0;
        for (int i = 0; i < answerList.size(); i++) {
            // 读单词结束
            ShowCoursewareEntity.Answer tempAnswer = answerList.get(i);
            String key = buildKey(tempAnswer.getPageId(), tempAnswer.getId());
            for (int j = 0; j < mFalseVideoResults.size(); j++) {
                AnswerTestHelpler.VoiceResult falseResult = mFalseVideoResults.get(j);
                if (key.equals(falseResult.getKey())) {
                    int time = falseResult.getSecond() + 3 - total;
                    if (time < 0 || time >= tempAnswer.getSingleTime()) {
                        time = tempAnswer.getSingleTime() / 3;
                        logger.d("false video report time modify=" + time + ",key=" + key);
                    }
                    tempAnswer.setFalseVideoReportTime(time);
                    falseResult.setText(tempAnswer.getText());
                    d = d + tempAnswer.getText() + "---" + time + ",";
                    break;
                }
            }
            total += tempAnswer.getSingleTime();
        }
        logger.d("setFalseAnswerReportTime=" + d);
    }

    private void printFalseVideoTimePoint() {
        String d = "";
        for (int j = 0; j < mFalseVideoResults.size(); j++) {
            AnswerTestHelpler.VoiceResult falseResult = mFalseVideoResults.get(j);
            d = d + falseResult.getFalseStartTime() + ",";
        }
        logger.d("current false video timepoint=" + d + ",falsevideosize=" + mFalseVideoResults.size());
    }

    public void onProgressBegin(int position) {

    }

    public void onProgressChanged(int position) {
        this.mCurProgress = position;
    }

    @Override
    public void onReadyGoAnimationEnd() {

    }

    /**
     * At the start of the ready-go animation, the current answer is announced to the courseware
     * with no rest time.
     */
    @Override
    public void onReadyGoAnimationStart() {
        if (mShowCoursewarePager == null) {
            return;
        }
        ShowCoursewareEntity.Answer currentAnswer = getCurrentAnswer(mCurrentAnswerIndex);
        if (currentAnswer != null) {
            sendSubjectInfo(currentAnswer.getPageId(), currentAnswer.getId(), -1);
            logger.d("onReadyGoAnimationStart turn on " + buildKey(currentAnswer.getPageId(), currentAnswer.getId()));
        }
    }

    /**
     * 展示动画结束才开始倒计时
     */
    @Override
    public void onShowAnimationEnd() {
        final ShowCoursewareEntity.Answer currentAnswer = getCurrentAnswer(mCurrentAnswerIndex);
        String currentKey = buildKey(currentAnswer.getPageId(), currentAnswer.getId());
        logger.d("onShowAnimationEnd key=" + currentKey + ",text=" + currentAnswer.getText() +
                ",isNeedWaitAnmationEnd=" + isNeedWaitAnmationEnd + ",isTcpMessageSynProgress=" +
                isTcpMessageSynProgress + ",mTcpProgress=" + mTcpProgress + ",isGoUp=" + isGoUp);
        if (!isGoUp) {
            startAnswerCountDown(currentAnswer);
            startVoice(currentAnswer);
            isGoUp = true;
        } else if (isNeedWaitAnmationEnd) {
            if (isTcpMessageSynProgress) {
                isTcpMessageSynProgress = false;
                if (mTcpProgress == null) {
                    // With no stored progress the method returns early, before the wait flag is
                    // cleared.
                    return;
                }
                sendSubjectInfo(mTcpProgress.getPageId(), mTcpProgress.getWordId(), mTcpProgress.getExtra().getRestTime());
                startAnswerCountDown(currentAnswer);
                LiveMainHandler.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mShowCoursewarePager.sendVoiceTestScore(mTcpProgress.getScore());
                    }
                }, 100);
            } else {
                sendSubjectInfo(currentAnswer.getPageId(), currentAnswer.getId(), -1);
                startAnswerCountDown(currentAnswer);
                startVoice(currentAnswer);
            }
            isNeedWaitAnmationEnd = false;
        }
    }

    @Override
    public void onGoDownAnimationEnd() {
    }

    /**
     * 开始答题倒计时
     */
    protected void startAnswerCountDown(ShowCoursewareEntity.Answer answer) {
        logger.d("startAnswerCountDown key=" + buildKey(answer.getPageId(), answer.getId()) + ",text=" + answer.getText() + ",time=" + answer.getSingleTime());
        if (mAnswerCountDown != null) {
            mAnswerCountDown.cancel();
        }
        mAnswerCountDown = new AnswerCountDown(answer.getSingleTime() * 1000, 1000, answer);
        mAnswerCountDown.start();
    }

    /**
     * 倒计时结束开始下一个动画
     */
    protected void nextAnswer() {
        logger.d("nextAnswer method called");
        List<ShowCoursewareEntity.Answer> answerList = getAnswerList();
        if (answerList == null || answerList.isEmpty()) {
            return;
        }
        mCurrentAnswerIndex++;
        if (mCurrentAnswerIndex >= answerList.size()) {
            logger.d("anwser over");
            answerOver();
        } else {
            ShowCoursewareEntity.Answer answer = answerList.get(mCurrentAnswerIndex);
            logger.d("nextAnswer start key=" + buildKey(answer.getPageId(), answer.getId()) + ",text=" + answer.getText());
            playNextShowAnimation(answer);
            if (!isNeedWaitAnmationEnd) {
                sendSubjectInfo(answer.getPageId(), answer.getId(), -1);
                startAnswerCountDown(answer);
                startVoice(answer);
            }
        }
    }

    /**
     * Used only when a group id is set; the caller checks for it. A robot result carries the
     * virtual student's id, or -1 if there is none. The rest time is the single time minus the
     * whole seconds since the result's start time, never below 0. For example, single time 10 and
     * 3.5 s elapsed give 10 - 3 = 7. The reply is only logged.
     */
    private void reportProgress(AnswerTestHelpler.VoiceResult result, boolean isFalse) {
        ShowProgressPostEntity entity = new ShowProgressPostEntity();
        entity.setBizId(3);
        entity.setPlanId(mShowEntity.getPlanId());
        entity.setGroupId(subGroupEntity.getGroupId());
        entity.setPageId(result.getPageId());
        entity.setWordId(result.getId());
        entity.setScore(result.getScore());
        entity.setWordText(result.getText());
        if (isFalse) {
            entity.setRobotId(subGroupEntity.getVirStuInfo() != null ? subGroupEntity.getVirStuInfo().getStuId() : -1);
            entity.setRobot(true);
        }
        ShowProgressPostEntity.Extra extra = new ShowProgressPostEntity.Extra();
        extra.setVoiceTime(result.getSpeechDuration());
        // 计算剩余时间
        long current = System.currentTimeMillis();
        long beforeSecond = current - result.getStartTime();
        int second = (int) (beforeSecond / 1000);
        int restTime = result.getSingleTime() - second;
        if (restTime < 0) {
            restTime = 0;
        }
        extra.setRestTime(restTime);
        entity.setExtra(extra);
        entity.setInteractionId(mShowEntity.getInteractionId());
        logger.d("reportProgress" + JsonUtil.toJson(entity));
        liveHttpManager.sendJsonPost(RTCVideoConfig.LIVE_HTTP_COURSEWARE_REPORT_PROGRESS,
                entity,
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        logger.d("syncProgress() -> onPmSuccess : " + responseEntity.getJsonObject().toString());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        logger.d("syncProgress() -> onPmFailure : ");
                    }
                });
    }

    /**
     * Looks only at the first page, and returns null for a missing page, courseware info or list,
     * or an index at or past the end.
     */
    protected ShowCoursewareEntity.Answer getCurrentAnswer(int currentAnswerIndex) {
        List<ShowCoursewareEntity.Page> pageList = mShowCoursewareEntity.getPageList();
        if (pageList == null || pageList.isEmpty()) {
            return null;
        }
        ShowCoursewareEntity.Page page = pageList.get(0);
        ShowCoursewareEntity.CoursewareInfo coursewareInfo = page.getCoursewareInfo();
        if (coursewareInfo == null) {
            return null;
        }
        List<ShowCoursewareEntity.Answer> answerList = coursewareInfo.getAnswerList();
        if (answerList == null || answerList.isEmpty()) {
            return null;
        }
        if (currentAnswerIndex >= answerList.size()) {
            return null;
        }
        return answerList.get(currentAnswerIndex);
    }

    /**
     * Page 3 and word 12 give "3-12". Result maps, saved scenes and robot results all match on
     * this form.
     */
    protected String buildKey(int pageId, int wordId) {
        return pageId + "-" + wordId;
    }

    /**
     * Reverses buildKey, so "3-12" with index 1 gives 12. An empty key, a key without exactly two
     * parts, an index other than 0 or 1, or a part that is not a number all give 0. A key made
     * from a negative id, such as "-1-5", splits into three parts and also gives 0.
     */
    protected int parseKey(String key, int index) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        String[] keys = key.split("-");
        if (keys != null && keys.length == 2 && index >= 0 && index < 2) {
            try {
                return Integer.parseInt(keys[index]);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    /**
     * Linear search of the first page's answers for the first one matching both ids, or null if
     * none matches.
     */
    protected ShowCoursewareEntity.Answer getCurrentAnswer(int pageId, int wordId) {
        List<ShowCoursewareEntity.Page> pageList = mShowCoursewareEntity.getPageList();
        if (pageList == null || pageList.isEmpty()) {
            return null;
        }
        ShowCoursewareEntity.Page page = pageList.get(0);
        ShowCoursewareEntity.CoursewareInfo coursewareInfo = page.getCoursewareInfo();
        if (coursewareInfo == null) {
            return null;
        }
        List<ShowCoursewareEntity.Answer> answerList = coursewareInfo.getAnswerList();
        for (int i = 0; i < answerList.size(); i++) {
            ShowCoursewareEntity.Answer answer = answerList.get(i);
            if (pageId == answer.getPageId() && wordId == answer.getId()) {
                return answer;
            }
        }
        return null;
    }

    /**
     * Timer for a single answer. Ticks drive robot replay, and the finish fills in a missing
     * result and then moves to the next answer.
     */
    class AnswerCountDown extends CountDownTimer {

        /**
         * The answer is held weakly; if it has been collected, ticks and the fallback check do
         * nothing.
         */
        private WeakReference<ShowCoursewareEntity.Answer> answerWeakReference;
        private long secondInFuture;

        public AnswerCountDown(long millisInFuture, long countDownInterval, ShowCoursewareEntity.Answer answer) {
            super(millisInFuture, countDownInterval);
            answerWeakReference = new WeakReference<>(answer);
            secondInFuture = millisInFuture / 1000;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            ShowCoursewareEntity.Answer answer = answerWeakReference.get();
            if (answer == null) {
                return;
            }
            // Remaining whole seconds, rounded up. On an 8000 ms timer a tick at 7999 ms gives 8,
            // so 0 seconds have elapsed, and 6999 ms gives 1 second elapsed.
            long tickSecond = (millisUntilFinished / 1000) + 1;
            logger.d("onTick =" + tickSecond + ",poptime=" + (secondInFuture - tickSecond));
            if (mFalseVideoResults == null || !mIsFalseVideo) {
                return;
            }
            // When the elapsed seconds equal the answer's robot report time, the robot result for
            // this key is delivered as a robot result.
            if (secondInFuture - tickSecond == answer.getFalseVideoReportTime()) {
                for (int i = 0; i < mFalseVideoResults.size(); i++) {
                    AnswerTestHelpler.VoiceResult jsonObjectResult = mFalseVideoResults.get(i);
                    if (jsonObjectResult.getKey().equals(buildKey(answer.getPageId(), answer.getId()))) {
                        onVoiceTestEndListener(jsonObjectResult, true, false);
                        break;
                    }
                }
            }
        }

        @Override
        public void onFinish() {
            // Once the session is submitted, a finishing timer neither makes a result nor advances
            // the index.
            if (isSubmit) {
                return;
            }
            checkVoiceResult();
            nextAnswer();
        }

        /**
         * If voice is still expected and this key has no result, it makes one with a fixed score
         * of 60. That result uses the session start time and the answer's single time, and it is
         * delivered as a timeout. In non-group mode the timeout flag keeps this score off the
         * courseware, while in group mode it is still reported.
         */
        private void checkVoiceResult() {
            ShowCoursewareEntity.Answer answer = answerWeakReference.get();
            if (answer != null) {
                String key = buildKey(answer.getPageId(), answer.getId());
                logger.d("time countdown over key=" + key + ",text=" + answer.getText() + ",containskey=" + mVoiceResults.containsKey(key));
                if (!mVoiceResults.containsKey(key) && isNeedVoice) {
                    AnswerTestHelpler.VoiceResult result = new AnswerTestHelpler.VoiceResult();
                    result.setKey(key);
                    result.setScore(60);
                    result.setStartTime(startTime);
                    result.setSingleTime(answer.getSingleTime());
                    result.setPageId(answer.getPageId());
                    result.setId(answer.getId());
                    result.setText(answer.getText());
                    onVoiceTestEndListener(result, false, true);
                }
            }
        }
    }

    /**
     * 关闭删除UI
     */
    public void close() {
        quit(true, false);
    }

    /**
     * 直播切成回放，移除答题
     */
    public void interrupt() {
        quit(true, true);
    }

    /**
     * 退出删除UI
     */
    public void onDestroy() {
        quit(true, true);
    }

    /**
     * 正常答完主动关闭
     */
    public void answerOver() {
        quit(false, false);
    }

    /**
     * Stops the timer and the voice helper first, so no late result or tick can reach this
     * session. The isSubmit check makes results post at most once per prepareShow. The robot
     * result is submitted first, then this student's result if the subclass allows it. In live
     * non-robot mode a stop request follows. Audio mutes set by the business are always lifted at
     * the end, and the pager stops sending state events.
     */
    private void quit(boolean force, boolean isStartPlayBack) {
        logger.d("quit:isSubmit=" + isSubmit + ",isForce=" + force + ",isInterrupt=" + isStartPlayBack);
        if (force) {
            BasePlayerFragment playerFragment = ProxUtil.getProxUtil().get(mContext, BasePlayerFragment.class);
            if (playerFragment != null) {
                playerFragment.setMuteMode(false);
            }
        }
        if (mAnswerCountDown != null) {
            mAnswerCountDown.cancel();
        }
        if (mAnswerTestHelpler != null) {
            mAnswerTestHelpler.cancel();
            mAnswerTestHelpler.setVoiceEndListener(null);
        }
        // Playback switch and destroy take the player off the platform here, because the
        // submission block below is skipped for them.
        if (mRTCVideoAction != null && isStartPlayBack) {
            mRTCVideoAction.updateSpread(false);
            mPager.goDownPlatform();
        }
        if (!isSubmit && !isStartPlayBack) {
            mPager.goDownPlatform();
            if (mShowCoursewarePager != null) {
                mShowCoursewarePager.sendAnswerEnd();
            }
            if (mIsFalseVideo && !mFalseVideoResults.isEmpty()) {
                submitFalseVideoResult(force);
            }

            if (isNeedDisplayResult()) {
                submitResult(force);
            }

            if (!isPlayBack && !mIsFalseVideo) {
                sendStop(force);
            }
            isSubmit = true;
        }
        // Only forced ends destroy the courseware pager and detach its root view from whatever
        // parent holds it.
        if (mShowCoursewarePager != null && force) {
            mShowCoursewarePager.onDestroy();
            View rootView = mShowCoursewarePager.getRootView();
            if (rootView != null) {
                ViewParent parent = rootView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(rootView);
                }
            }
        }
        if (mPager != null) {
            mPager.muteTeamAudioByBusiness(false);
            mPager.muteSelfAudioByBusiness(false);
            mPager.setRtcPagerStateListener(null);
        }
    }

    /**
     * Needs a positive group id and a show entity, and returns without sending otherwise. The stop
     * type is 2 for forced ends and 1 for normal ones. JSON errors are printed and dropped, and
     * the reply is ignored.
     */
    private void sendStop(boolean force) {
        try {
            if (subGroupEntity == null || subGroupEntity.getGroupId() <= 0 || mShowEntity == null) {
                return;
            }
            HttpRequestParams requestParams = new HttpRequestParams();
            JSONObject requestJson = new JSONObject();
            requestJson.put("bizId", 3);
            requestJson.put("planId", mShowEntity.getPlanId());
            requestJson.put("groupId", subGroupEntity.getGroupId());
            requestJson.put("gameType", 4);
            requestJson.put("stopType", force ? 2 : 1);
            requestJson.put("interactionId", mShowEntity.getInteractionId());
            logger.d("sendStop data=" + requestJson.toString());
            requestParams.setJson(requestJson.toString());
            liveHttpManager.sendJsonPostDefault(GroupClassGameHttpConfig.LIVE_HTTP_GAME_STOP, requestParams, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes each captured RTC audio frame to the helper, which runs the voice test on it.
     */
    @Override
    public void didCapturedAuidoData(RTCEngine.RTCAudioData outAudioData) {
        if (mAnswerTestHelpler != null) {
            mAnswerTestHelpler.didCapturedAuidoData(outAudioData);
        }

    }

    private void roleByGroup() {
        if (mShowEntity == null) {
            return;
        }
        if (!isPlayBack) {
            isGroup = false;
            mMyRole = null;
            subGroupEntity = mGetInfo.getSubGroupEntity();
            if (subGroupEntity == null || subGroupEntity.getGroupId() <= 0) {
                subGroupEntity = getSubGroupCatchInfo();
            }
            if (subGroupEntity != null && subGroupEntity.getGroupList() != null && subGroupEntity.getGroupList().size() == 2) {
                isGroup = true;
                // The group id is written into the show entity before the courseware and scene
                // requests that post it.
                mShowEntity.setGroupId(subGroupEntity.getGroupId());
                List<SubMemberEntity> group = subGroupEntity.getGroupList();
                SubMemberEntity first = group.get(0);
                SubMemberEntity second = group.get(1);
                if (first.getIndex() < second.getIndex()) {
                    if (first.isMy()) {
                        mMyRole = "A";
                    } else {
                        mMyRole = "B";
                    }
                } else {
                    if (second.isMy()) {
                        mMyRole = "A";
                    } else {
                        mMyRole = "B";
                    }
                }
            }
            logger.d("roleByGroup:isGroup=" + isGroup + ",mMyRole =" + mMyRole + ",subGroupEntity=" + subGroupEntity + ",groupid=" + (subGroupEntity != null ? subGroupEntity.getGroupId() : 0));
        }
    }

    /**
     * Reads the team info saved for this live id in user scope. If nothing is stored or the text
     * is not valid JSON, constructing the JSONObject throws and null is returned.
     */
    private SubGroupEntity getSubGroupCatchInfo() {
        ShareDataManager sharedDataManager = ShareDataManager.getInstance();
        String teamInfo = sharedDataManager.getString(SubgroupHttpConfig.LIVE_GROUP_CLASS_SUB_GROUP_TAEAM_INFO + mGetInfo.getId(),
                "", ShareDataManager.SHAREDATA_USER);
        try {
            logger.d("getSubGroupCatchInfo:teamInfo=" + teamInfo);
            JSONObject dataJson = new JSONObject(teamInfo);
            return mHttpParser.getGroupingInfoParese(dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Entry point for teammate progress from TCP. Null messages and every message during playback
     * are ignored.
     */
    public void onTcpMessage(final ShowProgressPostEntity tcpProgress) {
        logger.d("onTcpMessage subGroupEntity=" + subGroupEntity + ",groupId=" + (subGroupEntity != null ? subGroupEntity.getGroupId() : -1) +
                ",tcpProgress=" + tcpProgress);
        if (tcpProgress == null) {
            return;
        }
        if (isPlayBack) {
            return;
        }
        syncProgress(tcpProgress);
    }

    /**
     * Submits the robot's results as the virtual student, using its id or 1 when it has none, with
     * a student course id of -1. The duration is the whole seconds since prepareShow, so 95,400 ms
     * gives 95. On success the robot's gold and the session gold are updated and the list is
     * cleared. A failure also clears it, so the results are not sent again.
     */
    private void submitFalseVideoResult(boolean isForce) {
        if (mShowCoursewareEntity == null) {
            return;
        }
        VoiceTestEntity entity = new VoiceTestEntity();
        entity.setBizId(3);
        entity.setPlanId(Integer.valueOf(mGetInfo.getId()));
        if (subGroupEntity != null) {
            entity.setGroupId(subGroupEntity.getGroupId());
            SubMemberEntity virStuInfo = subGroupEntity.getVirStuInfo();
            int stuId = virStuInfo != null && virStuInfo.getStuId() > 0 ? virStuInfo.getStuId() : 1;
            entity.setStuId(stuId);
        }
        entity.setStuCouId(-1);
        LiveGetInfo.StudentLiveInfoEntity studentLiveInfoEntity = mGetInfo.getStudentLiveInfo();
        entity.setClassId(studentLiveInfoEntity == null ? 0 : Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        entity.setInteractionId(mShowEntity.getInteractionId());
        entity.setCourseWareId(mShowEntity.getCourseWareId());
        entity.setPackageId(mShowEntity.getPackageId());
        entity.setPageIds(mShowEntity.getPageIds());
        if (isPlayBack) {
            entity.setPlayMode(2);
        } else {
            entity.setPlayMode(1);
        }
        entity.setIsForce(isForce ? 1 : 0);
        entity.setAnswerTimeDuration((System.currentTimeMillis() - startTime) / 1000);
        if (mFalseVideoResults != null && !mFalseVideoResults.isEmpty()) {
            List<VoiceTestEntity.AnswerItem> testAnswerItemList = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < mFalseVideoResults.size(); i++) {
                AnswerTestHelpler.VoiceResult result = mFalseVideoResults.get(i);
                VoiceTestEntity.AnswerItem item = new VoiceTestEntity.AnswerItem();
                testAnswerItemList.add(item);
                item.setId(result.getId());
                item.setPageId(result.getPageId());
                item.setScore(result.getScore());
                item.setVoiceTime((int) result.getSpeechDuration());
                total = total + item.getScore();
            }
            entity.setTestAnswerItem(testAnswerItemList);
            finalFlaseScore = total / mFalseVideoResults.size();
        }
        logger.d("submitFalseVideoResult =" + JsonUtil.toJson(entity) + ",this=" + this);
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("data", JsonUtil.toJson(entity));
        liveHttpManager.sendPostDefault(RTCVideoConfig.LIVE_HTTP_SUBMIT_VOICE_TEST, requestParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject object = (JSONObject) responseEntity.getJsonObject();
                logger.d("submitFalseVideoResult onPmSuccess result=" + object.toString() + ",score=" + finalFlaseScore);
                int gold = object.getInt("gold");
                if (mRTCVideoAction != null) {
                    // 答题结束后更新金币
                    mRTCVideoAction.updateRobotGold(gold);
                    mRTCVideoAction.setSession(mPager.getUserGoldNum());
                    mFalseVideoResults.clear();
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                logger.d("submitFalseVideoResult onPmFailure");
                mFalseVideoResults.clear();
            }
        });
    }

    /**
     * Builds items in answer-list order, only for answers that have a result in mVoiceResults.
     * Scores 100 and 70 give a final score of 85, and with no items the previous final score is
     * kept. On success a result event carrying the returned gold and the final score is posted on
     * the default EventBus. Success and failure both clear the map.
     */
    private void submitResult(boolean isForce) {
        if (mShowCoursewareEntity == null) {
            return;
        }
        VoiceTestEntity entity = new VoiceTestEntity();
        entity.setBizId(3);
        entity.setPlanId(Integer.valueOf(mGetInfo.getId()));
        entity.setStuCouId(Integer.valueOf(mGetInfo.getStuCouId()));
        entity.setGroupId(subGroupEntity != null ? subGroupEntity.getGroupId() : 0);
        LiveGetInfo.StudentLiveInfoEntity studentLiveInfoEntity = mGetInfo.getStudentLiveInfo();
        entity.setClassId(studentLiveInfoEntity == null ? 0 : Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        entity.setInteractionId(mShowEntity.getInteractionId());
        entity.setCourseWareId(mShowEntity.getCourseWareId());
        entity.setPackageId(mShowEntity.getPackageId());
        entity.setPageIds(mShowEntity.getPageIds());
        if (isPlayBack) {
            entity.setPlayMode(2);
        } else {
            entity.setPlayMode(1);
        }
        entity.setIsForce(isForce ? 1 : 0);
        entity.setAnswerTimeDuration((System.currentTimeMillis() - startTime) / 1000);
        List<ShowCoursewareEntity.Answer> answerList = getAnswerList();
        if (answerList != null && !answerList.isEmpty()) {
            List<VoiceTestEntity.AnswerItem> testAnswerItemList = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < answerList.size(); i++) {
                ShowCoursewareEntity.Answer answer = answerList.get(i);
                String key = buildKey(answer.getPageId(), answer.getId());
                if (mVoiceResults.containsKey(key)) {
                    VoiceTestEntity.AnswerItem item = new VoiceTestEntity.AnswerItem();
                    testAnswerItemList.add(item);
                    item.setId(answer.getId());
                    item.setPageId(answer.getPageId());
                    item.setScore(mVoiceResults.get(key).getScore());
                    total = total + item.getScore();
                    item.setVoiceTime((int) mVoiceResults.get(key).getSpeechDuration());
                }
            }
            if (!testAnswerItemList.isEmpty()) {
                finalScore = total / testAnswerItemList.size();
            }
            entity.setTestAnswerItem(testAnswerItemList);
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                // Drops every field named stuId during serialization, including fields in nested
                // item classes, so this submission carries no student id field.
                return "stuId".equals(fieldAttributes.getName());
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        });
        String data = gsonBuilder.create().toJson(entity);
        logger.d("submitResult =" + data + ",this=" + this);
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("data", data);
        liveHttpManager.sendPostDefault(RTCVideoConfig.LIVE_HTTP_SUBMIT_VOICE_TEST, requestParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject object = (JSONObject) responseEntity.getJsonObject();
                logger.d("submitResult onPmSuccess result=" + object.toString() + ",score=" + finalScore);
                int gold = object.getInt("gold");

                GroupClassAnswerResultEntity entity = new GroupClassAnswerResultEntity();
                entity.setType(200);
                entity.setInteractType(mShowEntity.getInteractType());

                GroupClassAnswerResultEntity.Answer answer = new GroupClassAnswerResultEntity.Answer();
                answer.setGold(gold);
                answer.setScore(finalScore);
                entity.setMyAnswer(answer);

                EventBus.getDefault().post(new ArtsAnswerResultEvent(entity));

                mVoiceResults.clear();
                ShowUpLog.popResultPage(liveAndBackDebug, isPlayBack, mShowEntity.getInteractionId());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                logger.d("submitResult onPmFailure");
                mVoiceResults.clear();
            }
        });
    }

    /**
     * 语音评测回调
     */
    @Override
    public void onVoiceTestEndListener(AnswerTestHelpler.VoiceResult voiceResult, boolean isFalseVideo, boolean timeOut) {
        if (mAnswerTestHelpler != null) {
            mAnswerTestHelpler.cancel();
        }
        isNeedVoice = false;
        if (isSubmit || voiceResult == null) {
            return;
        }
        logger.d("onVoiceTestEndListener key=" + voiceResult.getKey() + ",score=" + voiceResult.getScore() +
                ",text=" + voiceResult.getText() + ",isFalseVideo=" + isFalseVideo + ",isTimeout=" + timeOut + ",isSubmit=" + isSubmit);
        ShowUpLog.voiceTestResult(liveAndBackDebug, voiceResult.getText(), voiceResult.getScore(), isPlayBack, mShowEntity.getInteractionId());
        if (!isFalseVideo) {
            int minFakeScore = mGetInfo.getMinToFakeScore();
            int maxFakeScore = mGetInfo.getMaxToFakeScore();
            int score = voiceResult.getScore();
            if (score >= minFakeScore && score <= maxFakeScore) {
                voiceResult.setScore(mGetInfo.getFakeScore());
            }
            mVoiceResults.put(voiceResult.getKey(), voiceResult);
        }
        // With a group, the result goes to the server as progress. Without one, the courseware
        // gets the score directly, except for timeouts.
        if (subGroupEntity != null && subGroupEntity.getGroupId() > 0) {
            reportProgress(voiceResult, isFalseVideo);
        } else {
            if (!timeOut) {
                mShowCoursewarePager.sendVoiceTestScore(voiceResult.getScore());
            }
        }
    }

    /**
     * Answers come only from the first page. A null entity, page list or courseware info gives
     * null, which callers treat as no answers.
     */
    private List<ShowCoursewareEntity.Answer> getAnswerList() {
        if (mShowCoursewareEntity == null) {
            return null;
        }
        List<ShowCoursewareEntity.Page> pageList = mShowCoursewareEntity.getPageList();
        if (pageList == null || pageList.isEmpty()) {
            return null;
        }
        ShowCoursewareEntity.Page page = pageList.get(0);
        ShowCoursewareEntity.CoursewareInfo coursewareInfo = page.getCoursewareInfo();
        if (coursewareInfo == null) {
            return null;
        }
        return coursewareInfo.getAnswerList();
    }

    /**
     * Hook that lets a subclass return false to skip submitting and showing this student's own
     * result in quit.
     */
    protected boolean isNeedDisplayResult() {
        return true;
    }
}

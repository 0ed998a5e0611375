/*
 * Runs the native group-class mini-games during video playback: when a question with package
 * attribute 14, 15 or 16 arrives, it pauses the video, records the question's ids and asks the
 * student whether to join. On confirm it resumes playback, posts creation of the matching game
 * pager onto the question view level and requests the courseware page, whose parsed result goes to
 * whichever pager exists when the response arrives. The pager calls back into this presenter for
 * results and submission, and those request bodies are built from the ids captured in onCreate and
 * showQuestion, so those fields are state shared by every request. The pager is torn down at
 * question end, on the back dialog's confirm, or when a new one replaces it, and lifecycle events
 * are forwarded to it only while it exists.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.game.presenter;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.entity.GroupClassGameEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.entity.GroupClassGamePostEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.http.GroupClassGameHttpManager;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.http.GroupClassGameHttpParser;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.log.GroupClassGameLog;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.mvp.GroupClassGameContract;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.view.base.BaseGameNativePager;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.view.single.CleaningUpPager;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.view.single.HotAirBalloonPager;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.view.single.VoiceCannonPager;
import com.evrirex.parentsmeeting.modules.livevideo.achievement.business.RTCVideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.ContextLiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小组课互动题 presenter, 回放
 */
public class GroupClassGameBackPresenter extends LiveBackBaseBll implements GroupClassGameContract.Presenter, LivePagerBack {

    /**
     * Package attribute of the current question parsed to int; 14, 15 and 16 select the cannon,
     * balloon and cleaning pagers, and for any other value showQuestion does nothing past storing
     * it.
     */
    private int gameType;
    private String date;                        // 学习日期
    /**
     * Sent unchanged in the courseware request; nothing in this class reassigns it.
     */
    private int isPlayback = 1;                 // 默认回放
    /**
     * Parsed from the live info id in onCreate; it stays 0 if that id is not numeric, because the
     * exception is only logged.
     */
    private int planId;                         // 课堂Id
    private String interactionId;               // 互动题ID
    private String pointIds;                    //课件知识点Id
    /**
     * Page id of the first release info kept as a string; submitGame parses it back to int for the
     * appended answer item.
     */
    private String pageIds;                     //课件页码Ids
    private int packageId;                      //课件包ID
    private int courseWareId;                   //课件Id
    /**
     * Sent as playMode in the single-result and submit bodies; never reassigned in this class.
     */
    private int playMode = 2;                   //播放模式
    private String testId;                      // 课件页码testId
    private int beginTime;                      // 答题开始时间
    private int endTime;                        // 答题结束时间
    private int interactType;                   //互动题类型
    private VideoQuestionEntity mCurrentQuestionEntity;
    private LogToFile mLogtf;
    private GroupClassGameHttpManager mHttpManager;
    private GroupClassGameHttpParser mHttpParser;

    /**
     * The one attached game pager, or null; each path that removes it from the view layer also
     * destroys it and clears this field, which is why every callback and lifecycle hook checks it
     * for null first.
     */
    private BaseGameNativePager baseGameNativePager;

    /**
     * Created per accepted question in showQuestion and null before that, which is why submitGame
     * guards its use.
     */
    private GroupClassGameLog mGroupClassGameLog;

    public GroupClassGameBackPresenter(Activity activity, LiveBackBll liveBackBll) {
        super(activity, liveBackBll);
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity playBackEntity, LiveGetInfo data, HashMap<String, Object> allBll) {
        super.onCreate(playBackEntity, data, allBll);
        // The logger and both HTTP helpers are created here, so every request method below depends
        // on onCreate having run first.
        mLogtf = new LogToFile(mContext, TAG);
        mHttpManager = new GroupClassGameHttpManager(getmHttpManager());
        mHttpParser = new GroupClassGameHttpParser();

        // A non-numeric id is only logged, leaving planId at 0 in every request body.
        try {
            planId = Integer.valueOf( data.getId());
        } catch ( NumberFormatException e ) {
            mLogtf.d(e.getMessage());
        }
    }

    @Override
    public int[] getCategorys() {
        return new int[] {2000};
    }

    /**
     * Game data is read from oldQuestionEntity, not questionEntity; questionEntity is only passed
     * on to the base class.
     */
    @Override
    public void showQuestion(final VideoQuestionEntity questionEntity, final VideoQuestionEntity oldQuestionEntity, final LiveBackBll.ShowQuestion showQuestion) {
        super.showQuestion(questionEntity, oldQuestionEntity, showQuestion);
        logger.d("showQuestion");
        // Stored before the type check, so gameType is updated even for question types this class
        // then ignores.
        gameType = Integer.valueOf(oldQuestionEntity.getPackageAttr());

        // 判断类型是否为开启本地互动题的类型,天外飞仙：15  打水枪：14   清理数据：16
        if (gameType == 15 || gameType == 14 || gameType == 16) {
            interactionId = oldQuestionEntity.getvQuestionID();
            packageId = oldQuestionEntity.getPackageId();
            courseWareId = oldQuestionEntity.getCourseWareId();
            interactType = oldQuestionEntity.getInteractType();
            // Only the first release info is used; when the list is empty, pageIds and testId keep
            // whatever the previous question left in them.
            if (ListUtil.isNotEmpty(oldQuestionEntity.getReleaseInfos())) {
                pageIds = String.valueOf(oldQuestionEntity.getReleaseInfos().get(0).getPageId());
                testId = oldQuestionEntity.getReleaseInfos().get(0).getId();
            }
            this.mCurrentQuestionEntity = oldQuestionEntity;

            // A fresh log object per question, built from the testId and interactionId captured
            // just above, and exposed to the pager through getGroupClassGameLog.
            mGroupClassGameLog = new GroupClassGameLog(new ContextLiveAndBackDebug(activity), gameType, testId, interactionId);
            mGroupClassGameLog.sno2();

            // Playback is paused while the dialog waits for the student's choice; each button
            // starts it again.
            BackMediaPlayerControl instance = getInstance(BackMediaPlayerControl.class);
            if (instance != null) {
                instance.pause();
            }

            // Both flags are set before the dialog is shown, so they hold whichever button the
            // student presses.
            oldQuestionEntity.setNewArtsCourseware(true);
            oldQuestionEntity.setAnswered(true);

            VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(activity, activity.getApplication(), false, 2);
            verifyCancelAlertDialog.initInfo("课件提醒", "老师发布了课件，是否参与互动？");
            verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    BackMediaPlayerControl instance = getInstance(BackMediaPlayerControl.class);
                    if (instance != null) {
                        instance.start();
                    }
                    // The pager is created in a posted task while the courseware request is sent
                    // at once; the parsed page reaches the pager only if it exists when the
                    // response arrives, since the success callback skips delivery when
                    // baseGameNativePager is null.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            showGamePager();
                        }
                    });

                    getCoursewarePage();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            verifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    BackMediaPlayerControl instance = getInstance(BackMediaPlayerControl.class);
                    // On skip, playback jumps to the question's end time, which is in seconds and
                    // multiplied to milliseconds (an end time of 95 seeks to 95000), and the
                    // question is hidden without any pager being created.
                    instance.seekTo(oldQuestionEntity.getvEndTime() * 1000);
                    instance.start();
                    showQuestion.onHide(oldQuestionEntity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            verifyCancelAlertDialog.showDialog();
        }
    }

    /**
     * 观看结束了必须移除界面,并提交数据
     */
    @Override
    public void onQuestionEnd(final VideoQuestionEntity videoQuestionEntity) {
        super.onQuestionEnd(videoQuestionEntity);
        logger.d("onQuestionEnd");
        // 如果界面存在，则提交数据，移除界面
        post(new Runnable() {
            @Override
            public void run() {
                // submitData runs before removeView and onDestroy, because the pager has to be
                // intact to submit its answers; without a pager nothing is submitted.
                if (baseGameNativePager != null) {
                    baseGameNativePager.submitData(true);
                    getLiveViewAction().removeView(baseGameNativePager.getRootView());
                    baseGameNativePager.onDestroy();
                    baseGameNativePager = null;
                }

                // Assessment mode is switched off whether or not a pager existed, undoing the true
                // set in showGamePager.
                RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
                if (rtcVideoAction != null) {
                    rtcVideoAction.updateAssessmentMode(false,true);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each lifecycle hook below is forwarded to the pager only while one exists; a restart of
        // the host maps to the pager's onStart.
        if (null!=baseGameNativePager){
            baseGameNativePager.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null!=baseGameNativePager){
            baseGameNativePager.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null!=baseGameNativePager){
            baseGameNativePager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null!=baseGameNativePager){
            baseGameNativePager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null!=baseGameNativePager){
            baseGameNativePager.onDestroy();
        }
    }

    /**
     * 显示游戏界面
     */
    private void showGamePager() {

        // Any earlier pager is removed and destroyed first, so at most one game view is attached
        // at a time.
        if(baseGameNativePager != null) {
            getLiveViewAction().removeView(baseGameNativePager.getRootView());
            baseGameNativePager.onDestroy();
            baseGameNativePager = null;
        }

        // showGamePager is only reached from the join button of a question that passed the 14, 15
        // or 16 check in showQuestion, so one of these branches assigns the pager used below.
        if (gameType == 15) {//天外飞仙
            baseGameNativePager = new HotAirBalloonPager(mContext, liveGetInfo, date, pageIds, gameType, GroupClassGameBackPresenter.this);
        } else if (gameType == 14) {// 水枪
            baseGameNativePager = new VoiceCannonPager(mContext, liveGetInfo, date, pageIds, gameType, GroupClassGameBackPresenter.this);
        } else if (gameType == 16) {//清理数据
            baseGameNativePager = new CleaningUpPager(mContext, liveGetInfo, date, pageIds, gameType, GroupClassGameBackPresenter.this);
        }

        // The presenter is given to the pager both in its constructor and via setPresenter before
        // the view is added at the question level.
        baseGameNativePager.setPresenter(GroupClassGameBackPresenter.this);
        getLiveViewAction().addView(LiveVideoLevel.LEVEL_QUES, baseGameNativePager.getRootView());

        // Tells the video action, if one is registered, that assessment is active; onQuestionEnd
        // and onBack set it back to false.
        RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
        if (rtcVideoAction != null) {
            rtcVideoAction.updateAssessmentMode(true,true);
        }
    }

    @Override
    public void getCoursewarePage() {
        // The request is built from fields captured in onCreate and showQuestion, so calling this
        // before showQuestion sends default or previous-question ids.
        GroupClassGamePostEntity postEntity = new GroupClassGamePostEntity();
        postEntity.setPlanId(planId);                       // 课程ID
        postEntity.setInteractionId(interactionId);         // 直播互动题ID
        postEntity.setCourseWareId(courseWareId);           // 课件ID
        postEntity.setPackageId(packageId);                 // 课件包ID
        postEntity.setPageIds(pageIds);                     // 课件页码Id
        postEntity.setPointIds(pointIds);                   // 课件知识点Id
        postEntity.setIsPlayback(isPlayback);               // 是否是回放
        mHttpManager.getCourseWarePage(postEntity, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("[devuser] getCoursewarePage() -> onPmSuccess : " + responseEntity.getJsonObject().toString());
                // A null parse result is ignored, and an exception thrown by the pager while
                // consuming the data is logged instead of escaping the callback.
                GroupClassGameEntity parse = mHttpParser.parseCourseWarePage(responseEntity);
                if(parse != null){
                    if(baseGameNativePager != null){
                        try {
                            baseGameNativePager.onGetCoursewareSuccess(parse);
                        } catch (Exception e) {
                            mLogtf.d("[devuser] create game pager Exception: " + e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Server errors and network failures are handled alike: both log and tell the
                // pager, if there is one, that loading failed.
                super.onPmError(responseEntity);
                mLogtf.d("[devuser] getCoursewarePage() -> onPmError : " + responseEntity.getErrorMsg());
                if(baseGameNativePager != null){
                    baseGameNativePager.onGetCoursewareFail();
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mLogtf.d("[devuser] getCoursewarePage() -> onPmFailure : " + msg);
                if(baseGameNativePager != null){
                    baseGameNativePager.onGetCoursewareFail();
                }
            }
        });
    }

    @Override
    public void stop(int voiceTime, HttpCallBack httpCallBack) {

    }

    @Override
    public void getSingleResult(int wordNum, HttpCallBack httpCallBack) {
        mLogtf.d("[devuser] getSingleResult() : wordNum = " + wordNum);
        // The JSON is built by hand with bizId 3 and the current ids and sent as the JSON body; if
        // building it throws, only the stack trace is printed and the caller's callback is never
        // invoked.
        try {
            HttpRequestParams httpRequestParams = new HttpRequestParams();
            JSONObject object = new JSONObject();
            object.put("bizId", 3);
            object.put("planId", planId);                       // 课程ID
            object.put("interactionId", interactionId);         // 直播互动题ID
            object.put("wordNum", wordNum);
            object.put("playMode", playMode);

            httpRequestParams.setJson(object.toString());
            mHttpManager.getSingleResult(httpRequestParams, httpCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cannonHit(int score, String nextAction, int wordId, boolean needSubmit, int time, HttpCallBack httpCallBack) {

    }

    @Override
    public void getCannonScene(HttpCallBack httpCallBack) {

    }

    @Override
    public void getCannonResult(HttpCallBack httpCallBack) {

    }

    @Override
    public void grabHit(int missNo, String interval, int wordId, boolean needSubmit, int time, HttpCallBack httpCallBack) {

    }

    @Override
    public void getGrabScene(HttpCallBack httpCallBack) {

    }

    @Override
    public void getGrabResult(HttpCallBack httpCallBack) {

    }

    @Override
    public void submitGame(int isForce, int answerTimeDuration, int gold, int voiceTime, JSONArray testAnswerItem, HttpCallBack httpCallBack) {
        mLogtf.d("[devuser] submitGame()");

        // Guarded because mGroupClassGameLog stays null until showQuestion has accepted a
        // question.
        if (mGroupClassGameLog != null) {
            mGroupClassGameLog.sno6();
        }

        try {
            JSONObject object = new JSONObject();
            object.put("bizId", 3);
            object.put("planId", planId);                                                   // 课程ID
            // Requires liveGetInfo and its student live info to have been supplied through
            // onCreate.
            object.put("stuCouId", liveGetInfo.getStuCouId());                              // 学生课程ID
            object.put("classId", liveGetInfo.getStudentLiveInfo().getClassId());           // 班级ID
            object.put("interactionId", interactionId);                                     // 互动题ID
            object.put("groupId", -1);                                                      // 固定为-1
            object.put("courseWareId", courseWareId);                                       // 课件ID
            object.put("packageId", packageId);                                             // 课件包ID
            object.put("pageIds", pageIds);                                                 // 课件页码Id
            object.put("playMode", playMode);
            object.put("isForce", isForce);                                                 // 是否强制提交
            object.put("answerTimeDuration", answerTimeDuration);
            object.put("gold", gold);
            object.put("voiceTime", voiceTime);

            // Appends one more item for the current page to the caller's own array, with id 1 and
            // pageIds parsed as int, so pageIds "37" adds {id:1, pageId:37}; if pageIds is not
            // numeric the item is skipped and submission still goes ahead.
            try {
                // 追加当前页的作答项
                JSONObject testAnswerItem1 = new JSONObject();
                testAnswerItem1.put("id", 1);
                testAnswerItem1.put("pageId", Integer.valueOf(pageIds));
                testAnswerItem.put(testAnswerItem1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            object.put("testAnswerItem", testAnswerItem);

            // Unlike getSingleResult, the whole JSON goes as one body parameter named data and is
            // sent through the plain post used by the manager's submitGame.
            HttpRequestParams httpRequestParams = new HttpRequestParams();
            httpRequestParams.addBodyParam("data", object.toString());
            mHttpManager.submitGame(httpRequestParams, httpCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getInteractType() {
        return interactType;
    }

    @Override
    public GroupClassGameLog getGroupClassGameLog() {
        return mGroupClassGameLog;
    }

    @Override
    public void onBack(LiveBasePager livePager) {
        // A back press during a game asks for confirmation; only the confirm listener is set, and
        // it alone tears the game down.
        final VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(activity, ContextManager.getApplication(), false, 1);
        verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // If the pager is already gone, confirm only records the click; otherwise it also
                // stops the video tied to this interactionId and sets the spread and assessment
                // flags back to false.
                if (baseGameNativePager != null) {
                    getLiveViewAction().removeView(baseGameNativePager.getRootView());
                    baseGameNativePager.onDestroy();
                    baseGameNativePager = null;
                    RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
                    if (rtcVideoAction != null) {
                        rtcVideoAction.updateSpread(false);
                        rtcVideoAction.stopVideoByInteractionId(interactionId);
                        rtcVideoAction.updateAssessmentMode(false,true);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        verifyCancelAlertDialog.setCancelShowText("取消").setVerifyShowText("确定").initInfo("您正在答题，是否结束作答？", 200);
        verifyCancelAlertDialog.showDialog();
    }
}

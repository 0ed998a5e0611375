/*
 * Runs an in-lesson word game during a live class. Two notice ids start or end a game, a native
 * game pager is chosen and mounted, courseware is fetched for it, and TCP hit and result messages
 * are forwarded to it. Values parsed from the start notice are kept in fields and reused by every
 * request builder the pager calls through the contract: interaction id, courseware and package
 * ids, page ids, time window and game types. onLiveInited must run before any notice or message,
 * because it creates the logger, HTTP manager and parser. In virtual-teammate mode, player
 * progress replays recorded robot answers at their stored second.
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
import com.evrirex.parentsmeeting.modules.groupclass.business.game.entity.GroupClassGameEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.entity.GroupClassGamePostEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.entity.RobotDataEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.http.GroupClassGameHttpManager;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.http.GroupClassGameHttpParser;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.log.GroupClassGameLog;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.mvp.GroupClassGameContract;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.view.base.BaseGameNativePager;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.view.multi.MultiCleaningUpPager;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.view.multi.MultiVoiceCannonPager;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.view.single.CleaningUpPager;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.view.single.HotAirBalloonPager;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.view.single.VoiceCannonPager;
import com.evrirex.parentsmeeting.modules.livevideo.achievement.business.RTCVideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.ContextLiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.ProgressAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubGroupEntity;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 小班课流程控制器
 */

public class GroupClassGamePresenter extends LiveBaseBll implements GroupClassGameContract.Presenter, NoticeAction,
        LivePagerBack, TcpMessageAction, ProgressAction {

    /**
     * Created in onLiveInited. onNotice, onMessage and all request builders log through it, so
     * they expect initialization to have happened first.
     */
    private LogToFile mLogtf;
    private GroupClassGameHttpManager mHttpManager;
    private GroupClassGameHttpParser mHttpParser;
    private TcpMessageReg mTcpMessageReg;
    private GroupClassGameLog mGroupClassGameLog;
    /**
     * The one game pager currently mounted, or null when no game is shown. showGamePager destroys
     * any previous pager before making a new one, and every forwarding call checks for null first.
     */
    private BaseGameNativePager baseGameNativePager;

    // 需要使用的字段
    private int planId;
    /**
     * Set only in showGamePager when a sub group is present. Requests send 0 when the student is
     * not grouped.
     */
    private int groupId;
    /**
     * No code here sets this back to false, so once a game finds a group, later games in the same
     * presenter also take the grouped branch.
     */
    private boolean hasGroup = false;
    /**
     * Comes from packageAttr in a notice. Only 14, 15 and 16 are kept; any other value is reset to
     * 0 and the notice is dropped.
     */
    private int gameType;
    /**
     * Derived from gameType in the start notice (15 gives 3, 14 gives 2, 16 gives 1) and sent as
     * "gameType" by stop().
     */
    private int tcpGameType;
    private int interactType;
    private String interactionId;
    /**
     * beginTime and endTime come from begintime and endtime. onProgressChanged compares them
     * directly with the player position, so both must use the same unit as that position.
     */
    private int beginTime;
    private int endTime;
    private int courseWareId;
    private int packageId;
    private String date;
    private String pageIds;
    private String testId;
    private String pointIds;
    /**
     * Sent with the courseware request. No code in this class changes it from 0.
     */
    private int isPlayback = 0;
    /**
     * Sent only by getSingleResult. submitGame writes a literal 1 instead of reading this field.
     */
    private int playMode = 1;
    /**
     * Read once at init: true only when the partner type equals 2. It gates both robot data
     * parsing and progress-driven robot hits.
     */
    private boolean isVirtualTeammate = false;
    /**
     * Stays null until parseRobotData runs. While it is null, onProgressChanged does nothing.
     */
    private ArrayList<RobotDataEntity> robotDataList;

    public GroupClassGamePresenter(Activity activity, LiveBll2 mLiveBll) {
        super(activity, mLiveBll);
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        mLogtf = new LogToFile(mContext, TAG);
        // The HTTP manager and parser are built here rather than in the constructor, so request
        // methods must not be called before this runs.
        mHttpManager = new GroupClassGameHttpManager(getLiveHttpAction());
        mHttpParser = new GroupClassGameHttpParser();
        try {
            planId = Integer.valueOf(getInfo.getId());
        } catch (NumberFormatException e) {
            mLogtf.d(e.getMessage());
        }
        // Registration makes onMessage receive TCP messages whose type matches getMessageFilter.
        mTcpMessageReg = ProxUtil.getProxUtil().get(activity, TcpMessageReg.class);
        mTcpMessageReg.registTcpMessageAction(this);
        isVirtualTeammate = mGetInfo.getRecordStandliveEntity().getPartnerType() == 2;
    }

    @Override
    public void onNotice(String sourceNick, String target, final JSONObject data, int titleId) {
        mLogtf.d("[gamedev] onNotice() : data = " + data.toString());
        switch (titleId) {
            // End notice. The same packageAttr filter applies. If parsing throws, the exception is
            // only printed and the teardown below still runs.
            case -10001:
                try {
                    JSONObject events = data.getJSONObject("events");
                    gameType = events.getInt("packageAttr");
                    if (!(gameType == 15 || gameType == 14 || gameType == 16)) {
                        gameType = 0;
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Teardown is queued with post instead of run inside the notice callback. The
                // pager's view and lifecycle calls therefore happen from the posted runnable.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (GroupClassGamePresenter.this.baseGameNativePager != null) {
                            // submitData(true) runs before the view is removed and the pager
                            // destroyed, so the pager can still send its final answers. Reversing
                            // the order would submit from a destroyed pager.
                            GroupClassGamePresenter.this.baseGameNativePager.submitData(true);
                            liveViewAction.removeView(baseGameNativePager.getRootView());
                            GroupClassGamePresenter.this.baseGameNativePager.onDestroy();
                            GroupClassGamePresenter.this.baseGameNativePager = null;
                        }
                        // The RTC action may be absent, so every call is guarded. These three
                        // calls undo what showGamePager switched on: spread off, this
                        // interaction's video stopped, and assessment mode off.
                        RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
                        if (rtcVideoAction != null) {
                            rtcVideoAction.updateSpread(false);
                            rtcVideoAction.stopVideoByInteractionId(interactionId);
                            rtcVideoAction.updateAssessmentMode(false, true);
                        }
                    }
                });
                break;
            // Start notice. Fields are overwritten in order, and any missing required key throws
            // into the catch at the end. When that happens, no pager is shown and no courseware is
            // requested, but fields parsed before the failing key keep their new values.
            case -10000:
                try {
                    JSONObject events = data.getJSONObject("events");
                    gameType = events.getInt("packageAttr");
                    if (!(gameType == 15 || gameType == 14 || gameType == 16)) {
                        gameType = 0;
                        return;
                    }
                    interactionId = events.getString("id");
                    // Both ids arrive as strings. A non-numeric value throws
                    // NumberFormatException, which the outer catch logs.
                    courseWareId = Integer.valueOf(events.getString("courseWareId"));
                    packageId = Integer.valueOf(events.getString("packageId"));
                    date = events.getString("date");
                    interactType = events.optInt("interactType", 0);
                    JSONArray releaseInfos = events.getJSONArray("releaseInfos");
                    // Only the first release info is used. An empty array throws here and aborts
                    // the start.
                    JSONObject object = releaseInfos.getJSONObject(0);
                    pageIds = object.getString("pageId");
                    testId = object.optString("id");
                    // Example: packageAttr 14 gives tcpGameType 2. Because gameType was already
                    // filtered to 14, 15 or 16, one of the three branches always matches.
                    if (gameType == 15) {
                        tcpGameType = 3;
                    } else if (gameType == 14) {
                        tcpGameType = 2;
                    } else if (gameType == 16) {
                        tcpGameType = 1;
                    }
                    beginTime = events.getInt("begintime");
                    endTime = events.getInt("endtime");
                    // A fresh log object is created per game, tagged with the type, test id and
                    // interaction id. sno2 is recorded at start, and submitGame later records sno6
                    // on the same object.
                    mGroupClassGameLog = new GroupClassGameLog(new ContextLiveAndBackDebug(activity),
                            gameType, testId, interactionId);
                    mGroupClassGameLog.sno2();
                    // Must run after interactionId is set, because robot entries are looked up by
                    // that id.
                    if (isVirtualTeammate) {
                        parseRobotData();
                    }
                    // The pager is created in a posted runnable, while the courseware request goes
                    // out at once. The response is delivered to whichever pager is current when
                    // the callback runs.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            showGamePager();
                        }
                    });
                    getCoursewarePage();
                } catch (Exception e) {
                    mLogtf.d("[gamedev] onNotice() Exception = " + e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the sub group's stored JSON into robot answer entries for this interaction. Each entry
     * needs second, wordId, pageId, stuId, score and voiceTime; energy is optional and defaults to
     * 0. If no sub group exists, the list keeps its previous value. A parse error is logged and
     * keeps any entries already added.
     */
    private void parseRobotData() {
        SubGroupEntity subGroupEntity = mGetInfo.getSubGroupEntity();
        if (subGroupEntity != null) {
            try {
                robotDataList = new ArrayList<>();
                JSONObject dataJson = subGroupEntity.getDataJson();
                // Throws when no array exists for this interaction id. The list then stays empty,
                // not null, so progress checks run but match nothing.
                JSONArray virDataArray = dataJson.getJSONArray(interactionId);
                for (int i = 0; i < virDataArray.length(); i++) {
                    JSONObject jsonObject = virDataArray.getJSONObject(i);
                    RobotDataEntity robotDataEntity = new RobotDataEntity();
                    robotDataEntity.setSecond(jsonObject.getInt("second"));
                    robotDataEntity.setWordId(jsonObject.getInt("wordId"));
                    robotDataEntity.setPageId(jsonObject.getInt("pageId"));
                    robotDataEntity.setStuId(jsonObject.getInt("stuId"));
                    robotDataEntity.setScore(jsonObject.getInt("score"));
                    robotDataEntity.setVoiceTime(jsonObject.getInt("voiceTime"));
                    robotDataEntity.setEnergy(jsonObject.optInt("energy"));
                    robotDataList.add(robotDataEntity);
                }
            } catch (Exception e) {
                mLogtf.d("[gamedev] parse Robot data Exception ：" + e.getMessage());
            }
        }
    }

    @Override
    public int[] getNoticeFilter() {
        // Only these two notice ids are delivered to onNotice. Any other id would fall into the
        // default branch anyway.
        return new int[]{-10000, -10001};
    }

    /**
     * onStart, onStop, onPause and onResume each forward the lifecycle event to the game pager
     * only when one is mounted.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (baseGameNativePager != null) {
            baseGameNativePager.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (baseGameNativePager != null) {
            baseGameNativePager.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseGameNativePager != null) {
            baseGameNativePager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseGameNativePager != null) {
            baseGameNativePager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // The pager is destroyed here, but its view is not removed and the field is not cleared.
        super.onDestroy();
        if (baseGameNativePager != null) {
            baseGameNativePager.onDestroy();
        }
    }

    /**
     * @Describe : 发题时点击 X 退出弹窗监听
     */
    @Override
    public void onBack(LiveBasePager livePager) {
        // Shown when the user tries to leave during a game. Confirming removes the pager and
        // resets RTC video as the end notice does, but it does not call submitData first.
        VerifyCancelAlertDialog alertDialog = new VerifyCancelAlertDialog(activity,
                ContextManager.getApplication(), false, 1);
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (baseGameNativePager != null) {
                    liveViewAction.removeView(baseGameNativePager.getRootView());
                    baseGameNativePager.onDestroy();
                    baseGameNativePager = null;
                    RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
                    if (rtcVideoAction != null) {
                        rtcVideoAction.updateSpread(false);
                        rtcVideoAction.stopVideoByInteractionId(interactionId);
                        rtcVideoAction.updateAssessmentMode(false, true);
                    }
                }
                // Reports the click to the analytics library after the teardown work.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        alertDialog.setCancelShowText("取消").setVerifyShowText("确定")
                .initInfo("您正在答题，是否结束作答？", 200)
                .showDialog();
    }

    /**
     * @Description 展示游戏视图
     */
    private void showGamePager() {
        mLogtf.d("[gamedev] showGamePager()");
        // A previous pager is removed and destroyed first, so two game views are never stacked at
        // the question level.
        if (baseGameNativePager != null) {
            liveViewAction.removeView(baseGameNativePager.getRootView());
            baseGameNativePager.onDestroy();
            baseGameNativePager = null;
        }
        RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
        // The student counts as grouped only when the sub group has a non-null group list and a
        // non-zero group id. That group id is then used in every later request.
        if (mGetInfo.getSubGroupEntity() != null &&
                mGetInfo.getSubGroupEntity().getGroupList() != null &&
                mGetInfo.getSubGroupEntity().getGroupId() != 0) {
            hasGroup = true;
            groupId = mGetInfo.getSubGroupEntity().getGroupId();
        }
        if (hasGroup) {
            // 分组了
            int onlyOneOnlie;
            // Example: a group list of size 1 gives 1, so the multi games call
            // updateAssessmentMode(true, true). A list of 3 gives 0, so they pass false.
            if (mGetInfo.getSubGroupEntity().getGroupList().size() == 1) {
                onlyOneOnlie = 1;
            } else {
                onlyOneOnlie = 0;
            }
            // In the grouped branch, type 15 still uses the single hot air balloon pager and
            // starts no video. Types 14 and 16 use multi pagers and start this interaction's RTC
            // video from beginTime.
            if (gameType == 15) {
                // 热气球
                baseGameNativePager = new HotAirBalloonPager(mContext, mGetInfo, date, pageIds, gameType, this);
                if(rtcVideoAction != null) {
                    rtcVideoAction.updateAssessmentMode(true, true);
                }
            } else if (gameType == 14) {
                baseGameNativePager = new MultiVoiceCannonPager(mContext, mGetInfo, date, pageIds, gameType, this);
                if (rtcVideoAction != null) {
                    rtcVideoAction.updateSpread(true);
                    rtcVideoAction.startVideoByInteractionId(interactionId, beginTime);
                    rtcVideoAction.updateAssessmentMode(true, onlyOneOnlie==1);
                }
            } else if (gameType == 16) {
                baseGameNativePager = new MultiCleaningUpPager(mContext, mGetInfo, date, pageIds, gameType, this);
                if (rtcVideoAction != null) {
                    rtcVideoAction.updateSpread(true);
                    rtcVideoAction.startVideoByInteractionId(interactionId, beginTime);
                    rtcVideoAction.updateAssessmentMode(true, onlyOneOnlie==1);
                }
            }
            // The pager is null only when gameType is not 14, 15 or 16, which the notice filter
            // already rules out. setPresenter is called even though this presenter is also passed
            // to the constructor.
            if (baseGameNativePager != null) {
                baseGameNativePager.setPresenter(this);
                getLiveViewAction().addView(LiveVideoLevel.LEVEL_QUES, baseGameNativePager.getRootView());
            }
        } else {
            // 没分组
            if (gameType == 15) {
                // 热气球
                baseGameNativePager = new HotAirBalloonPager(mContext, mGetInfo, date, pageIds, gameType, this);
            } else if (gameType == 14) {
                baseGameNativePager = new VoiceCannonPager(mContext, mGetInfo, date, pageIds, gameType, this);
            } else if (gameType == 16) {
                baseGameNativePager = new CleaningUpPager(mContext, mGetInfo, date, pageIds, gameType, this);
            }
            if (baseGameNativePager != null) {
                baseGameNativePager.setPresenter(this);
                getLiveViewAction().addView(LiveVideoLevel.LEVEL_QUES, baseGameNativePager.getRootView());
            }
            if(rtcVideoAction != null) {
                rtcVideoAction.updateAssessmentMode(true, true);
            }
        }
    }

    @Override
    public void getCoursewarePage() {
        // The request is built from start-notice fields. No code in this class assigns pointIds,
        // so it is sent as null.
        GroupClassGamePostEntity postEntity = new GroupClassGamePostEntity();
        postEntity.setPlanId(planId);
        postEntity.setInteractionId(interactionId);
        postEntity.setCourseWareId(courseWareId);
        postEntity.setPackageId(packageId);
        postEntity.setPageIds(pageIds);
        postEntity.setPointIds(pointIds);
        postEntity.setIsPlayback(isPlayback);
        mHttpManager.getCourseWarePage(postEntity, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mLogtf.d("[gamedev] getCoursewarePage() -> onPmSuccess : "
                        + responseEntity.getJsonObject().toString());
                // A null parse result is ignored, leaving the pager without data. Exceptions
                // thrown while the pager consumes the data are logged only.
                GroupClassGameEntity classGameEntity = mHttpParser.parseCourseWarePage(responseEntity);
                if (classGameEntity != null) {
                    if (baseGameNativePager != null) {
                        try {
                            baseGameNativePager.onGetCoursewareSuccess(classGameEntity);
                        } catch (Exception e) {
                            mLogtf.d("[gamedev] create game pager Exception: " + e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // The error and failure handlers do the same teardown, so a failed courseware load
                // leaves no empty pager on screen and no video running.
                super.onPmError(responseEntity);
                mLogtf.d("[gamedev] getCoursewarePage() -> onPmError : "
                        + responseEntity.getErrorMsg());
                if (baseGameNativePager != null) {
                    liveViewAction.removeView(baseGameNativePager.getRootView());
                    baseGameNativePager.onDestroy();
                    baseGameNativePager = null;
                }
                RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
                if (rtcVideoAction != null) {
                    rtcVideoAction.updateSpread(false);
                    rtcVideoAction.stopVideoByInteractionId(interactionId);
                    rtcVideoAction.updateAssessmentMode(false, true);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mLogtf.d("[gamedev] getCoursewarePage() -> onPmFailure : " + msg);
                if (baseGameNativePager != null) {
                    liveViewAction.removeView(baseGameNativePager.getRootView());
                    baseGameNativePager.onDestroy();
                    baseGameNativePager = null;
                }
                RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
                if (rtcVideoAction != null) {
                    rtcVideoAction.updateSpread(false);
                    rtcVideoAction.stopVideoByInteractionId(interactionId);
                    rtcVideoAction.updateAssessmentMode(false, true);
                }
            }
        });
    }

    /**
     * stop, getSingleResult, cannonHit, the scene and result getters, and grabHit all follow one
     * pattern. Each builds a JSON body with bizId 3 and planId plus fields from the current game,
     * and sends it as the request's JSON. If building the body throws a JSONException, the
     * exception is only printed and the callback is never called.
     */
    @Override
    public void stop(int stopType, HttpCallBack httpCallBack) {
        mLogtf.d("[gamedev] stop() : stopType = " + stopType);
        try {
            HttpRequestParams requestParams = new HttpRequestParams();
            JSONObject body = new JSONObject();
            body.put("bizId", 3);
            body.put("planId", planId);
            body.put("groupId", groupId);
            // Sends the derived tcpGameType, not the raw packageAttr value; for example, a game
            // started with packageAttr 15 sends 3.
            body.put("gameType", tcpGameType);
            body.put("stopType", stopType);
            body.put("interactionId", interactionId);
            requestParams.setJson(body.toString());
            mHttpManager.stop(requestParams, httpCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSingleResult(int wordNum, HttpCallBack httpCallBack) {
        mLogtf.d("[gamedev] getSingleResult() : wordNum = " + wordNum);
        try {
            HttpRequestParams requestParams = new HttpRequestParams();
            JSONObject body = new JSONObject();
            body.put("bizId", 3);
            body.put("planId", planId);
            body.put("interactionId", interactionId);
            // Unlike the group requests, this body carries no groupId, so it does not depend on
            // grouping.
            body.put("wordNum", wordNum);
            body.put("playMode", playMode);
            requestParams.setJson(body.toString());
            mHttpManager.getSingleResult(requestParams, httpCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cannonHit(int wordId, String wordText, int score, boolean isRobot, int stuId,
            HttpCallBack httpCallBack) {
        mLogtf.d("[gamedev] cannonHit() : wordId = " + wordId + ", wordText = " + wordText
                + ", score = " + score + ", isRobot = " + isRobot);
        try {
            HttpRequestParams requestParams = new HttpRequestParams();
            JSONObject body = new JSONObject();
            body.put("bizId", 3);
            body.put("planId", planId);
            body.put("groupId", groupId);
            body.put("interactionId", interactionId);
            // The word id is sent under both "pageId" and "wordId". The stuId parameter goes out
            // as "robotId", and isRobot tells the server whether it applies.
            body.put("pageId", wordId);
            body.put("wordId", wordId);
            body.put("score", score);
            body.put("wordText", wordText);
            body.put("isRobot", isRobot);
            body.put("robotId", stuId);
            requestParams.setJson(body.toString());
            mHttpManager.cannonHit(requestParams, httpCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCannonScene(HttpCallBack httpCallBack) {
        // The cannon and grab scene and result requests all send the same four body fields and
        // differ only in which manager call they use.
        mLogtf.d("[gamedev] getCannonScene()");
        try {
            HttpRequestParams requestParams = new HttpRequestParams();
            JSONObject body = new JSONObject();
            body.put("bizId", 3);
            body.put("planId", planId);
            body.put("groupId", groupId);
            body.put("interactionId", interactionId);
            requestParams.setJson(body.toString());
            mHttpManager.getCannonScene(requestParams, httpCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCannonResult(HttpCallBack httpCallBack) {
        mLogtf.d("[gamedev] getCannonResult()");
        try {
            HttpRequestParams requestParams = new HttpRequestParams();
            JSONObject body = new JSONObject();
            body.put("bizId", 3);
            body.put("planId", planId);
            body.put("groupId", groupId);
            body.put("interactionId", interactionId);
            requestParams.setJson(body.toString());
            mHttpManager.getCannonResult(requestParams, httpCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void grabHit(int wordId, String wordText, int score, boolean isRobot, int robotId,
            HttpCallBack httpCallBack) {
        mLogtf.d("[gamedev] grabHit() : wordId = " + wordId + ", wordText = " + wordText
                + ", score = " + score + ", isRobot = " + isRobot);
        try {
            HttpRequestParams requestParams = new HttpRequestParams();
            JSONObject body = new JSONObject();
            body.put("bizId", 3);
            body.put("planId", planId);
            body.put("groupId", groupId);
            body.put("interactionId", interactionId);
            // The body matches cannonHit except that it has no pageId field.
            body.put("wordId", wordId);
            body.put("score", score);
            body.put("wordText", wordText);
            body.put("isRobot", isRobot);
            body.put("robotId", robotId);
            requestParams.setJson(body.toString());
            mHttpManager.grabHit(requestParams, httpCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGrabScene(HttpCallBack httpCallBack) {
        mLogtf.d("[gamedev] getGrabScene()");
        try {
            HttpRequestParams requestParams = new HttpRequestParams();
            JSONObject body = new JSONObject();
            body.put("bizId", 3);
            body.put("planId", planId);
            body.put("groupId", groupId);
            body.put("interactionId", interactionId);
            requestParams.setJson(body.toString());
            mHttpManager.getGrabScene(requestParams, httpCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGrabResult(HttpCallBack httpCallBack) {
        mLogtf.d("[gamedev] getGrabResult()");
        try {
            HttpRequestParams requestParams = new HttpRequestParams();
            JSONObject body = new JSONObject();
            body.put("bizId", 3);
            body.put("planId", planId);
            body.put("groupId", groupId);
            body.put("interactionId", interactionId);
            requestParams.setJson(body.toString());
            mHttpManager.getGrabResult(requestParams, httpCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitGame(int isForce, int answerTimeDuration, int gold, int voiceTime, JSONArray actions,
            HttpCallBack httpCallBack) {
        mLogtf.d("[gamedev] submitGame()");
        // The log is null if no start notice has succeeded yet, so sno6 is recorded only when a
        // game log exists.
        if (mGroupClassGameLog != null) {
            mGroupClassGameLog.sno6();
        }
        try {
            JSONObject body = new JSONObject();
            body.put("bizId", 3);
            body.put("planId", planId);
            body.put("stuCouId", mGetInfo.getStuCouId());
            body.put("groupId", groupId);
            body.put("classId", mGetInfo.getStudentLiveInfo().getClassId());
            body.put("interactionId", interactionId);
            body.put("courseWareId", courseWareId);
            body.put("packageId", packageId);
            body.put("pageIds", pageIds);
            // A literal 1 is sent here rather than the playMode field.
            body.put("playMode", 1);
            body.put("isForce", isForce);
            body.put("answerTimeDuration", answerTimeDuration);
            body.put("gold", gold);
            body.put("voiceTime", voiceTime);
            // Appends an entry with id 1 and the numeric page id to the caller's actions array, so
            // the caller's array is changed. For example, pageIds "123" appends
            // {"id":1,"pageId":123}. If pageIds is not a single integer, the parse throws, nothing
            // is appended, and submission continues.
            try {
                JSONObject object = new JSONObject();
                object.put("id", 1);
                int pageId = Integer.valueOf(pageIds);
                object.put("pageId", pageId);
                actions.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
            body.put("testAnswerItem", actions);
            HttpRequestParams requestParams = new HttpRequestParams();
            // Unlike the other requests, the body is sent as a "data" body parameter rather than
            // as the request JSON.
            requestParams.addBodyParam("data", body.toString());
            mHttpManager.submitGame(requestParams, httpCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getInteractType() {
        // Returns 0 when the start notice had no interactType, because optInt defaults to 0.
        return interactType;
    }

    @Override
    public GroupClassGameLog getGroupClassGameLog() {
        // Null before the first successful start notice.
        return mGroupClassGameLog;
    }

    /**
     * @Describe : tcp消息监听，用于监听句子被命中
     */
    @Override
    public void onMessage(short arg0, int arg1, String msg) {
        mLogtf.d("[gamedev] onMessage() : msg = " + msg);
        if (arg0 == 14 && arg1 == 18) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                final int msgType = jsonObject.getInt("msgType");
                if (msgType == 1) {
                    final int wordId = jsonObject.getInt("wordId");
                    final int pageId = jsonObject.optInt("pageId");
                    final int stuId = jsonObject.getInt("stuId");
                    final int score = jsonObject.getInt("score");
                    final int combo = jsonObject.optInt("combo");
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (baseGameNativePager != null) {
                                baseGameNativePager.onTcpHitSentence(wordId, pageId, stuId, score, combo);
                            }
                        }
                    });
                } else if (msgType == 2) {
                    final JSONObject resultJson = jsonObject;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (baseGameNativePager != null) {
                                baseGameNativePager.showResultPager(resultJson, false);
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                mLogtf.d(e.getMessage());
            }
        }
    }

    @Override
    public short[] getMessageFilter() {
        // Registers for type 14 only, which matches the arg0 check in onMessage.
        return new short[]{14};
    }

    /**
     * Nothing is done when progress begins; robot replay relies only on onProgressChanged.
     */
    @Override
    public void onProgressBegin(int duration) {

    }

    /**
     * Replays robot answers in virtual-teammate mode. The second is the position minus beginTime,
     * and the window is strict at both ends. Example: beginTime 100 and position 105 give second
     * 5, which sends every entry whose second is 5. Nothing records which entries were already
     * sent, so another callback at the same position sends them again.
     */
    @Override
    public void onProgressChanged(final int playerCurentPosition) {
        if (!isVirtualTeammate) {
            return;
        }
        if (robotDataList == null) {
            return;
        }
        if (playerCurentPosition > beginTime && playerCurentPosition < endTime) {
            int currentSecond = playerCurentPosition - beginTime;
            // The robot's student id defaults to 1 when the sub group or its virtual student info
            // is missing.
            int stuId = 1;
            SubGroupEntity subGroupEntity = mGetInfo.getSubGroupEntity();
            if (subGroupEntity != null) {
                if (subGroupEntity.getVirStuInfo() != null) {
                    stuId = subGroupEntity.getVirStuInfo().getStuId();
                }
            }
            for (int i = 0; i < robotDataList.size(); i++) {
                if (currentSecond == robotDataList.get(i).getSecond()) {
                    // Type 14 reports a cannon hit and type 16 a grab hit, each with a null word
                    // text and a callback that ignores the response. Type 15 sends nothing.
                    if (gameType == 14) {
                        cannonHit(robotDataList.get(i).getWordId(), null, robotDataList.get(i).getScore(),
                                true, stuId, new HttpCallBack() {
                                    @Override
                                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                                    }
                                });
                    }

                    if (gameType == 16) {
                        grabHit(robotDataList.get(i).getWordId(), null, robotDataList.get(i).getScore(),
                                true, stuId, new HttpCallBack() {
                                    @Override
                                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                                    }
                                });
                    }
                }
            }
        }
    }
}

/*
 * Runs a group-PK interactive courseware page in a web view. When the page loads, it builds the
 * student's group split from the shared-data cache. It then waits until at least the configured
 * wait time has passed since the interaction began, fetches game progress, and sends the
 * courseware an "init" message with seat order and scene data. Later server pushes reach the page
 * through doTransmit. While the TCP link is reported down, a Timer polls the progress endpoint and
 * forwards each result as a "recoveryScene" message. The groups3v3 field feeds the requests, the
 * init message and the log entries; isInit gates forwarding and polling, and isGameOver (set by
 * destroy) stops both.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.pager;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.GroupInfo3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.GroupStudent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.Groups3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll.MainClassAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.config.ShareDataConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.TeachInteractionSnoLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.bll.InteractionCourseWareBack;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultInteractionNativePager extends BaseInteractionNativePager {
    /**
     * Group split for the current student, rebuilt from the cache on each load. When it is null,
     * group ids are left out of requests, init team data and log entries.
     */
    Groups3v3 groups3v3;
    /**
     * Polling timer. It is set when a poll loop starts and cleared by the timer task itself when
     * polling should stop. It is volatile because that task runs on the Timer thread while the
     * main thread checks the field.
     */
    private volatile Timer timer;
    /**
     * Set by getProgressActive(true) and cleared by each doTransmit call. The poll task reads it
     * on the Timer thread to decide when to stop.
     */
    private volatile Boolean tcpIsDisconnect = false;
    /**
     * Becomes true only after an init message has been sent. Until then, transmits are dropped and
     * polling is never started.
     */
    private Boolean isInit = false;
    /**
     * Makes pkFinish from the progress response reach the callback only on the first init, not
     * when the retry button sends init again.
     */
    private Boolean isFirstLoad = true;

    /**
     * Milliseconds to wait after the interaction starts before progress is requested; never below
     * 5000.
     */
    long courseWareWaitTime;
    /**
     * Polling period in milliseconds; never below 2000.
     */
    long getProgressLoopTime;

    private int voiceMinScoreNumber;

    public MultInteractionNativePager(Context context, LiveGetInfo mGetInfo, int pageType, String interactId, int courseWareType, int packageAttr, String coursewareId, InteractionCourseWareBack interactionCourseWareBack, String packageId, Boolean isPlayBack, Boolean isShow, LiveAndBackDebug debug) {
        super(context, mGetInfo, pageType, interactId, courseWareType, packageAttr, coursewareId, interactionCourseWareBack, packageId, isPlayBack, isShow, debug);

        // All three settings arrive as strings from property group 101. For example,
        // coursewareWaitMS "3000" is raised to 5000, roundRobinMS "1500" is raised to 2000, and
        // "8000" is kept as is.
        String coursewareWaitMS = mGetInfo.getProperties(101, "coursewareWaitMS");
        String roundRobinMS = mGetInfo.getProperties(101, "roundRobinMS");

        String voiceMinScore = mGetInfo.getProperties(101, "voiceMinScore");

        try {
            courseWareWaitTime = Long.parseLong(coursewareWaitMS);
            if (courseWareWaitTime < 5000) {
                courseWareWaitTime = 5000;
            }

            getProgressLoopTime = Long.parseLong(roundRobinMS);
            if (getProgressLoopTime < 2000) {
                getProgressLoopTime = 2000;
            }

            voiceMinScoreNumber = Integer.valueOf(voiceMinScore);
        } catch (NumberFormatException e) {
            courseWareWaitTime = 5000;
            getProgressLoopTime = 2000;
            e.printStackTrace();
        }
    }

    @Override
    protected void onLoadComplete(String url, JSONObject jsonObject) {
        super.onLoadComplete(url, jsonObject);
        // If the base class marked the load as timed out, no group data is read and no progress is
        // fetched.
        if (isLoadTimeout) {
            return;
        }
        // Group data must be built first, because both the progress request and the init message
        // read groups3v3.
        getGroupData();
        interactionCourseWareBack.updateGroups3v3data(groups3v3);

        // Progress is requested no earlier than courseWareWaitTime after the interaction started.
        // With a 5000 wait and 2000 ms already elapsed, the request is delayed 3000 ms; with 9000
        // ms elapsed, it is posted at once.
        if (startAnswerTime - startInteractionTime > courseWareWaitTime) {

            // When the elapsed time exceeds the wait by more than 3, firstIn is cleared, so init
            // reports this as a later entry.
            if (startAnswerTime - startInteractionTime > courseWareWaitTime + 3) {
                firstIn = false;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    getGameProgress();
                }
            });
        } else {
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    getGameProgress();
                }
            }, courseWareWaitTime - (startAnswerTime - startInteractionTime));
        }

    }



    /**
     * One-shot progress fetch, used for the first init and by the retry button. On success it
     * hides the loading view and sends init with the response body. On an error or failure it
     * opens the retry or exit dialog.
     */
    private void getGameProgress() {
        Map<String, Object> params = new HashMap<>();
        params.put("bizId", mGetInfo.getBizId());
        params.put("planId", Integer.valueOf(mGetInfo.getId()));
        params.put("classId", Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        params.put("teamId", Integer.valueOf(mGetInfo.getStudentLiveInfo().getTeamId()));
        params.put("interactionId", interactId);
        // Group ids are added only when group data exists; rivalGroupId also needs an opponent
        // group.
        if (groups3v3 != null) {
            params.put("groupId", groups3v3.getGroupId());
            if (groups3v3.getOpponentGroup() != null) {
                params.put("rivalGroupId", groups3v3.getOpponentGroup().getGroupId());
            }
            params.put("pkId", groups3v3.getPkId());
        }

        params.put("packageAttr", pageType);
        mTeachInteractionHttpManager.getGameProgress(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                stopLoading();
                courseWareOnLoading(responseEntity.getJsonObject());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);

                showOutDialog();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);

                showOutDialog();
            }
        });
    }


    /**
     * 主动轮询入口
     * @param isCircle tcp是否断开
     */
    @Override
    public void getProgressActive(Boolean isCircle) {
        mLogtf.d("3v3互动-tcp是否断开" + isCircle);
        // Only a disconnect starts polling, and a false value does nothing here. Polling ends on
        // its own once doTransmit clears tcpIsDisconnect.
        if (isCircle){
            tcpIsDisconnect = true;
            // At most one timer runs at a time. Polling waits for init and is skipped in single
            // mode or after the game ends.
            if (timer == null && !isGameOver && !isSingleMode && isInit) {  //游戏结果后不在请求
                timer = new Timer();
                // The task runs at once and then every getProgressLoopTime ms. Its stop check
                // comes after the request, so one more poll is sent after the stop condition
                // becomes true.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getProgressLoop(); //主动轮询
                        if (!tcpIsDisconnect  || isGameOver || isSingleMode) {
                            // Reading the field into a local keeps the null check and the cancel
                            // on the same timer object.
                            Timer current = timer;
                            if (current != null) {
                                current.cancel();
                                timer = null;
                            }
                        }
                    }
                }, 0, getProgressLoopTime);
            }
        }
    }

    /**
     * 主动轮询获取进度接口
     */
    public void getProgressLoop(){
        mLogtf.d("3v3互动-主动轮询进度接口");
        Map<String, Object> params = new HashMap<>();
        params.put("bizId", mGetInfo.getBizId());
        params.put("planId", Integer.valueOf(mGetInfo.getId()));
        params.put("classId", Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
        params.put("teamId", Integer.valueOf(mGetInfo.getStudentLiveInfo().getTeamId()));
        params.put("interactionId", interactId);
        if (groups3v3 != null) {
            params.put("groupId", groups3v3.getGroupId());
            if (groups3v3.getOpponentGroup() != null) {
                params.put("rivalGroupId", groups3v3.getOpponentGroup().getGroupId());
            }
            params.put("pkId", groups3v3.getPkId());
        }

        params.put("packageAttr", pageType);
        // The success result is posted to mainHandler because, during polling, this callback
        // follows a request made from the Timer thread. Errors and failures get only the default
        // handling, and the next tick tries again.
        mTeachInteractionHttpManager.getProgressLoop(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        courseWareRecoveryScene(responseEntity.getJsonObject());
                    }
                });
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }
        });
    }

    /**
     * Builds and sends the "init" message from the progress response, which must be a JSONObject.
     * Nothing is sent once the game is over.
     */
    private void courseWareOnLoading(Object obj) {
        if (isGameOver) {
            return;
        }
        if (groups3v3 != null) {
            TeachInteractionSnoLog.snoAnswer(mLiveAndBackDebug, interactId, "1", String.valueOf(groups3v3.getPkId()), String.valueOf(groups3v3.getGroupId()), isPlayBack);
        }

        JSONObject jsdata = new JSONObject();
        try {
            jsdata.put("type", "init");
            JSONObject data = new JSONObject();

            data.put("bizId", mGetInfo.getBizId());
            data.put("planId", Integer.valueOf(mGetInfo.getId()));
            data.put("classId", Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
            data.put("pattern", 11);
            data.put("teamId", Integer.valueOf(mGetInfo.getStudentLiveInfo().getTeamId()));
            data.put("stuId", Integer.valueOf(mGetInfo.getStuId()));
            data.put("stuCouId", mGetInfo.getStuCouId());
            data.put("interactionId", interactId);
            data.put("courseWareId", coursewareId);
            data.put("packageId", packageId);
            data.put("packageAttr", packageAttr);
            data.put("releaseTime", releaseTime);
            data.put("nowTime", nowTime);
            // pageListInfo must hold at least one page with valid prefetch JSON. Otherwise the
            // exception is caught and reported, no init is sent, and isInit stays false.
            data.put("prefetch", new JSONObject(pageListInfo.get(0).getPrefetchJson()));
            data.put("isJudge", pageListInfo.get(0).getIsJudge());
            data.put("pageIds", pageIds);
            data.put("tag", "");
            if (isPlayBack) {
                data.put("isPlayback", 1);
            } else {
                data.put("isPlayback", 0);
            }
            data.put("voiceMinScore", voiceMinScoreNumber);
            data.put("loadTime", courseWareWaitTime);

            JSONObject sceneData = (JSONObject) obj;
            //保存在线学生列表
            JSONArray onlineStuList = sceneData.optJSONArray("onlineStuList");
            // Ids are appended to the inherited onlineStuList without clearing it first. That list
            // is later passed to showInteractivePager.
            if (onlineStuList != null) {
                for (int i = 0; i < onlineStuList.length(); i++) {
                    this.onlineStuList.add(onlineStuList.getInt(i));
                }
            }


            // optBoolean gives false when the key is missing, so the multi-student branch is the
            // default.
            Boolean isSingleModel = sceneData.optBoolean("isSingleMode");

            if (isFirstLoad) {
                Boolean pkFinish = sceneData.optBoolean("pkFinish");
                interactionCourseWareBack.updatePkFinish(pkFinish);
            }
            isFirstLoad = false;

            // Single mode sends empty team data and a minimal scene, and sets isSingleMode so that
            // polling will not start.
            if (isSingleModel) {
                isSingleMode = true;
                data.put("teamData", new JSONObject());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isSingleMode", true);
                data.put("sceneData", jsonObject);
                data.put("firstIn", true);//单人游戏可以多次进入
            } else {
                data.put("firstIn", firstIn);
                JSONObject teamData = new JSONObject();
                JSONArray stuPosition = new JSONArray();
                //先将自己添加
                if (groups3v3 != null) {
                    teamData.put("pkId", groups3v3.getPkId());
                    teamData.put("groupId", groups3v3.getGroupId());
                    if (groups3v3.getOpponentGroup() != null) {
                        teamData.put("rivalGroupId", groups3v3.getOpponentGroup().getGroupId());
                    }

                    // Seat numbering: the current student gets stuNum 1, then the other teammates,
                    // in sorted order, get the next numbers. For example, if the sorted list is A,
                    // me, B, then me=1, A=2 and B=3.
                    List<GroupStudent> list = groups3v3.getMyGroup().getList();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isMe()){
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("stuId", list.get(i).getStuId());
                            jsonObject.put("stuNum", 1);
                            stuPosition.put(jsonObject); // 添加自己位置为1；
                        }
                    }
                    // Collections.sort reorders this group's list in place, using GroupStudent's
                    // own ordering.
                    Collections.sort(list);
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).isMe()){
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("stuId", list.get(i).getStuId());
                            jsonObject.put("stuNum", stuPosition.length() + 1);
                            stuPosition.put(jsonObject);//添加同组其他同学的位置
                        }
                    }

                }
                teamData.put("stuPosition", stuPosition);
                data.put("teamData", teamData);
                // The whole progress response is passed on unchanged as sceneData.
                data.put("sceneData", obj);
            }
            jsdata.put("data", data);

            sendToCourseware(wvSubjectWeb, jsdata);
            // Set only after a successful send; this opens the gates in doTransmit and
            // getProgressActive.
            isInit = true;
            mLogtf.d("3v3互动-init初始化成功");
            interactionCourseWareBack.updateSingleModel(isSingleModel);

            MainClassAction action = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
            if (action != null) {
                action.showInteractivePager(this.onlineStuList, isSingleModel);
            }

        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            logger.d("onLoadComplete", e);
        }
    }

    /**
     * Wraps a polled progress response unchanged as a "recoveryScene" message for the courseware.
     */
    private void courseWareRecoveryScene(Object obj) {

        JSONObject jsdata = new JSONObject();
        try {
            jsdata.put("type", "recoveryScene");
            jsdata.put("data", obj);
            sendToCourseware(wvSubjectWeb, jsdata);
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            logger.d("onLoadComplete", e);
        }

    }

    /**
     * 传递给互动页
     *
     * @param data
     */
    @Override
    public void doTransmit(String data) {
        try {
            // Any incoming push counts as a sign that the TCP link is back, so polling stops on
            // its next tick. Messages that arrive before init are dropped.
            tcpIsDisconnect = false;
            if (isInit) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "transmit");
                jsonObject.put("data", new JSONObject(data));
                sendToCourseware(wvSubjectWeb, jsonObject);
            }
        } catch (Exception e) {
            mLogtf.e("doTransmit", e);
        }
    }


    @Override
    public void destroy() {
        super.destroy();

        // Cancels a running poll timer. Setting isGameOver afterwards also stops a later progress
        // response from sending init and blocks new polling.
        Timer current = timer;
        if (current != null) {
            current.cancel();
        }
        isGameOver = true;

        MainClassAction action = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
        if (action != null) {
            action.hideInteractivePager();
        }
    }


    /**
     * The dialog is created once and reused, and each call resets its texts and listeners. Retry
     * calls getGameProgress again, which can reopen this dialog if it fails again. Exit closes the
     * interaction through the callback.
     */
    protected void showOutDialog() {      //互动题弹窗，error与failure逻辑一样，统一弹窗
        if (alertDialog == null) {
            alertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 1);
            alertDialog.setDarkStyle();
        }
        alertDialog.initInfo("网络遇到了一些问题，请退出或重试");
        alertDialog.setVerifyShowText("重试");
        alertDialog.setCancelShowText("退出");
        alertDialog.showDialog();
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                getGameProgress(); //重新请求进度接口
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                interactionCourseWareBack.onH5ResultClose();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }


    /**
     * 获取小组信息
     */
    private void getGroupData() {
        // The cache key is the group split key plus the plan id, read from user-scope shared data
        // with an empty default.
        String cacheGroup = mShareDataManager.getString(ShareDataConfig.GROUP3V3_GROUP_DRIVE_CACHE + mGetInfo.getId(), "", ShareDataManager.SHAREDATA_USER);
        mLogtf.d("3v3互动-读取缓存小组信息init" + cacheGroup);
        int stuId = Integer.valueOf(mGetInfo.getStuId());
        Groups3v3 groups3v3 = JsonUtil.jsonToObject(cacheGroup, Groups3v3.class);

        //判断小组状态，单人多组
        if (groups3v3 != null) {
            // Walks every group. It marks the current student, matched by stuId, and records that
            // student on the group that holds them. The group whose id equals the top-level
            // groupId becomes mine; every other group is set as the opponent, so with more than
            // two groups the last non-matching one wins.
            List<GroupInfo3v3> groups = groups3v3.getGroups();
            List<GroupStudent> myGroupStudentList = new ArrayList<>();
            if (groups != null && !groups.isEmpty()) {
                for (int i = 0; i < groups.size(); i++) {
                    GroupInfo3v3 groupInfo3v3 = groups.get(i);
                    List<GroupStudent> groupStudents = groupInfo3v3.getList();
                    if (groupStudents != null && !groupStudents.isEmpty()) {
                        myGroupStudentList.addAll(groupStudents);
                        for (int j = 0; j < groupStudents.size(); j++) {
                            GroupStudent groupStudent = groupStudents.get(j);
                            if (stuId == groupStudent.getStuId()) {//是否我自己
                                groupStudent.setMe(true);
                                //记录该组中的自己
                                groupInfo3v3.setMyGroupStudent(groupStudent);
                                break;
                            }
                        }
                    }
                    if (groupInfo3v3.getGroupId() == groups3v3.getGroupId()) {//是否我的组
                        groupInfo3v3.setMyGroup(true);
                        groups3v3.setMyGroup(groupInfo3v3);
                    } else {
                        groups3v3.setOpponentGroup(groupInfo3v3);
                    }
                }
            }
            // Single mode is decided by whether the raw cache JSON has a top-level groupId key,
            // not by the parsed object.
            try {
                JSONObject jsonObject = new JSONObject(cacheGroup);
                if (jsonObject.has("groupId")) { //缓存里有groupId，不是单人模式
                    groups3v3.setSinglePersonMode(false);
                } else {   //缓存里没有groupId，是单人模式
                    groups3v3.setSinglePersonMode(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mLogtf.d("3v3互动-判断是否单人多人" + e);
            }

        }
        // Assigned even when null, so a missing cache clears group data left from an earlier load.
        this.groups3v3 = groups3v3;
    }

    /**
     * Adds the group log entry, tagged "1" with pk and group ids, only when group data exists.
     */
    @Override
    protected void snoSubmit() {
        super.snoSubmit();
        if (groups3v3 != null) {
            TeachInteractionSnoLog.snoSubmit(mLiveAndBackDebug, interactId, "1", String.valueOf(groups3v3.getPkId()), String.valueOf(groups3v3.getGroupId()), isPlayBack);
        }

    }

    /**
     * Same rule as snoSubmit: the group success entry is logged only when groups3v3 is set.
     */
    @Override
    protected void snoSubmitSucceed() {
        super.snoSubmitSucceed();
        if (groups3v3 != null) {
            TeachInteractionSnoLog.snoSubmitSucceed(mLiveAndBackDebug, interactId, "1", String.valueOf(groups3v3.getPkId()), String.valueOf(groups3v3.getGroupId()), isPlayBack);
        }

    }
}

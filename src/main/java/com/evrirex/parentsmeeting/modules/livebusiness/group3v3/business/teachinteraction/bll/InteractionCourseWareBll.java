/*
 * Runs one teaching interaction of a 3v3 lesson, live or playback. loadCourseWare reads cached
 * group data to choose single or multi-player mode and records whether this student enters the
 * interaction for the first time. It then requests the courseware pages and mounts a single or
 * multi pager on the question layer. closeCourseWare ends the interaction: it submits unsent
 * answers, then closes the pager or shows a result page built from a pushed or fetched
 * multi-player result. The pager reports back through submitSuccess and the update callbacks.
 * Posted runnables share h5CoursewarePager, closeDoing and mMultResultEntity.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.bll;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.GroupInfo3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.GroupStudent;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity.Groups3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.pager.GroupSpeechBackPager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.config.ShareDataConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.TeachInteractionSnoLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.entity.GameCourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.entity.MultResultEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.http.TeachInteractionHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.pager.BaseInteractionNativePager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.pager.Group3v3MultResultPager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.pager.Group3v3SingleResultPager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.pager.MultInteractionNativePager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.pager.ResultOnCloseListener;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.pager.SingleInteractionNativePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.WebViewRequest;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类描述：3V3互动课件bll
 */
public class InteractionCourseWareBll extends BusinessBaseBll implements LivePagerBack,
        ResultOnCloseListener, InteractionCourseWareBack {

    /**
     * Log tag used to create the LogToFile instance below; every log line from this class is
     * prefixed with "3v3互动".
     */
    public static final String TAG = "group3v3";
    /**
     * 是否正在关闭互动课件
     */
    private Boolean closeDoing = false;

    private LogToFile mLogtf;
    LiveViewAction viewAction;
    private LiveHttpAction mHttpBusiness;
    private TeachInteractionHttpManager mTeachInteractionHttpManager;
    /**
     * The pager currently on screen, or null when none is shown. closeView destroys it and sets it
     * back to null, and most other methods check it for null before use.
     */
    BaseInteractionNativePager h5CoursewarePager;
    /**
     * 是不是回放
     */
    Boolean isPlayBack;
    LiveAndBackDebug mLiveAndBackDebug;
    /**
     * The request parameters below are saved by loadCourseWare and reused by the courseware
     * request, the online report, the result fetch and the pager constructors.
     */
    String pageids;
    int packageId;
    int coursewareId;
    int time;
    String interactId;
    String pageType;
    /**
     * 是不是第一进去
     */
    Boolean firstIn = true;
    /**
     * Group layout parsed by getGroupData, or replaced through updateGroups3v3data. When null,
     * group ids are left out of the requests and the mode falls back to single.
     */
    Groups3v3 groups3v3;
    /**
     * 课件push成功
     */
    Boolean isPushSuccess = false;
    /**
     * Milliseconds before isPushSuccess is forced true; at least 2000 after parsing.
     */
    long courseWareWaitTime;
    /**
     * Milliseconds before the first online report in multi-player mode.
     */
    long reportOnlineWaitTime;
    /**
     * 是不是单人模式
     */
    private Boolean isSingle = false;
    /**
     * Multi-player result, either pushed in through setMultResultData or fetched by
     * getMultResultData; it is cleared when the multi result page closes.
     */
    MultResultEntity mMultResultEntity;
    /**
     * Taken when loadCourseWare runs and handed to the new pager.
     */
    long startInteractionTime;
    /**
     * Retry dialog, created once by showGetCourseDialog and reused; closeView dismisses it if it
     * is showing.
     */
    ConfirmAlertDialog alertDialog;
    /**
     * Result pagers stay referenced after they are shown, so the next courseware request can force
     * them closed.
     */
    Group3v3SingleResultPager singleResultPager;
    Group3v3MultResultPager group3v3MultResultPager;
    /**
     * Passed to the multi result page and changed only through updatePkFinish.
     */
    private Boolean pkFinish = false;
    /**
     * In playback, closeView turns this pager off when the courseware is torn down.
     */
    GroupSpeechBackPager mGroupSpeechBackPager;


    public InteractionCourseWareBll(Context context, LiveViewAction viewAction, LiveGetInfo getInfo, LiveHttpAction mHttpBusiness, LiveAndBackDebug mLiveAndBackDebug, Boolean isPlayBack) {
        super(context, viewAction, getInfo);
        mLogtf = new LogToFile(context, TAG);
        this.viewAction = viewAction;
        this.mHttpBusiness = mHttpBusiness;
        this.mLiveAndBackDebug = mLiveAndBackDebug;
        this.isPlayBack = isPlayBack;
        // Reads the wait times now, so every later loadCourseWare uses the same delays.
        initData();
    }

    private void initData() {
        // The property strings are parsed as milliseconds. For example "1500" becomes 2000 because
        // of the floor, and "3000" stays 3000. If either parse throws, courseWareWaitTime is reset
        // to 2000. If the first parse is the one that fails, reportOnlineWaitTime is never parsed
        // and keeps its default of 0.
        mTeachInteractionHttpManager = new TeachInteractionHttpManager(mHttpBusiness, mGetInfo);
        String coursewaeMs = mGetInfo.getProperties(101, "coursewareWaitMS");
        String reportOnlineMs = mGetInfo.getProperties(101, "reportOnlineWaitMS");
        try {
            courseWareWaitTime = Long.parseLong(coursewaeMs);
            if (courseWareWaitTime < 2000) {
                courseWareWaitTime = 2000;
            }
            reportOnlineWaitTime = Long.parseLong(reportOnlineMs);
        } catch (NumberFormatException e) {
            courseWareWaitTime = 2000;
            e.printStackTrace();
        }
    }

    /**
     * 获取课件（获取课件之前一定要先关闭旧课件）
     *
     */
    public void loadCourseWare(int packageId, String pageids, int coursewareId, int time, String interactId, String pageType) {
        // Mode is decided in order: the cached group data may set it, then playback forces single
        // regardless of the cache. getGroupData also forces single when no group data could be
        // read.
        getGroupData();
        if (groups3v3 != null) {
            isSingle = groups3v3.isSinglePersonMode();
        }
        if (isPlayBack) {
            isSingle = true;
        }
        startInteractionTime = System.currentTimeMillis();
        this.time = time;
        this.interactId = interactId;
        this.packageId = packageId;
        this.pageids = pageids;
        this.coursewareId = coursewareId;
        this.pageType = pageType;
        // firstIn must be known before the request, because it is passed to the pager constructor
        // and it controls the multi-player timers below.
        cacheFirstInData();
        mLogtf.d("3v3互动-互动id=" + interactId + "模式isSingle=" + isSingle + "第一次" + firstIn);
        get3v3CourseWareTest();
        // Only a first entry in multi-player mode schedules the timers. A re-entry to the same
        // interaction keeps the earlier isPushSuccess value and sends no new online report.
        if (!isSingle && firstIn) {
            isPushSuccess = false;
            LiveMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Forcing the flag true after courseWareWaitTime also stops any retry loop in
                    // pushOnlineInfo.
                    isPushSuccess = true;
                }
            }, courseWareWaitTime);
            LiveMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLogtf.d("3v3互动-多人模式开始上报信息");
                    pushOnlineInfo();
                }
            }, reportOnlineWaitTime);
        }

    }

    public void setGroupSpeechBackPager(GroupSpeechBackPager groupSpeechBackPager) {
        this.mGroupSpeechBackPager = groupSpeechBackPager;
    }

    private void cacheFirstInData() {
        // Only one key is stored per user, built as plan id + student id + interaction id. With id
        // "100", stuId "7" and interactId "abc" it is "1007abc". Entering a different interaction
        // overwrites it, so returning to "abc" afterwards counts as a first entry again.
        String historyKey = mShareDataManager.getString(ShareDataConfig.GROUP3V3_INTERACTION_CACHE, "",
                ShareDataManager.SHAREDATA_USER);
        if (TextUtils.equals(historyKey, "" + mGetInfo.getId() + mGetInfo.getStuId() + interactId)) {
            firstIn = false;
        } else {
            firstIn = true;
            mShareDataManager.put(ShareDataConfig.GROUP3V3_INTERACTION_CACHE, "" + mGetInfo.getId() + mGetInfo.getStuId() + interactId,
                    ShareDataManager.SHAREDATA_USER);
        }
    }

    /**
     * 获取缓存小组信息
     */

    private void getGroupData() {
        // The cache key is the group-drive prefix followed by the plan id, so each plan keeps its
        // own group data.
        String getGroupData = mShareDataManager.getString(ShareDataConfig.GROUP3V3_GROUP_DRIVE_CACHE + mGetInfo.getId(), "", ShareDataManager.SHAREDATA_USER);
        mLogtf.d("3v3互动-读取缓存小组信息getGroupData=" + getGroupData);
        // The student id is parsed as an int so it can be compared with each GroupStudent id.
        int stuId = Integer.valueOf(mGetInfo.getStuId());
        Groups3v3 groups3v3Local = JsonUtil.jsonToObject(getGroupData,
                Groups3v3.class);
        if (groups3v3Local != null) {
            List<GroupInfo3v3> list = groups3v3Local.getGroups();
            List<GroupStudent> groupStudents = new ArrayList<>();

            if (list != null && !list.isEmpty()) {
                // Every group is scanned. The student whose id matches is flagged as me and stored
                // on that group, and the inner loop stops at the first match.
                for (int i = 0; i < list.size(); i++) {
                    GroupInfo3v3 groupInfo = list.get(i);
                    List<GroupStudent> groupStudent = groupInfo.getList();
                    if (groupStudent != null && !groupStudent.isEmpty()) {
                        groupStudents.addAll(groupStudent);
                        for (int j = 0; j < groupStudent.size(); j++) {
                            GroupStudent student = groupStudent.get(j);
                            if (stuId == student.getStuId()) {
                                student.setMe(true);
                                groupInfo.setMyGroupStudent(student);
                                break;
                            }
                        }
                    }
                    // The group whose id equals the top-level groupId becomes my group. Every
                    // other group is stored as the opponent, so with more than two groups the last
                    // non-matching one wins.
                    if (groupInfo.getGroupId() == groups3v3Local.getGroupId()) {
                        groupInfo.setMyGroup(true);
                        groups3v3Local.setMyGroup(groupInfo);
                    } else {
                        groups3v3Local.setOpponentGroup(groupInfo);
                    }
                }

            }
            try {
                JSONObject jsonObject = new JSONObject(getGroupData);
                // The mode comes from the raw JSON, not from the parsed object: it is multi-player
                // only if the cached text has a "groupId" key. If parsing fails, the mode flag is
                // left unchanged.
                if (jsonObject.has("groupId")) {
                    groups3v3Local.setSinglePersonMode(false);
                } else {
                    groups3v3Local.setSinglePersonMode(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mLogtf.d("3v3互动-判断是否单人多人" + e);
            }
        }
        groups3v3 = groups3v3Local;
        if (groups3v3 == null) {
            isSingle = true;
        }
    }

    /**
     * 关闭课件
     */
    public void closeCourseWare() {
        // Does nothing when no pager is shown or a close is already in progress.
        if (h5CoursewarePager != null) {
            if (closeDoing) {
                return;
            }
            closeDoing = true;
            XESToastUtils.showToast(mContext, "老师已结束作答");
            TeachInteractionSnoLog.snoReceiveEnd(mLiveAndBackDebug, interactId, isPlayBack);
            // In single mode an already submitted pager is closed at once. Otherwise submitData is
            // posted and the pager is not closed here.
            if (isSingle) {
                if (h5CoursewarePager.isSubmit) {
                    LiveMainHandler.post(closeViewRunnable);
                } else {//单人模式样式3
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (h5CoursewarePager != null) {
                                h5CoursewarePager.submitData();
                            }
                        }
                    });
                }
            } else {
                // Multi-player mode submits first if needed, then shows the result page. It uses
                // the pushed result at once, or fetches one from the server after 3000 ms when
                // none has arrived.
                if (!h5CoursewarePager.isSubmit) {
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (h5CoursewarePager != null) {
                                h5CoursewarePager.submitData();
                            }
                        }
                    });
                }
                if (mMultResultEntity != null) {
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showMultResultPager(mMultResultEntity);
                        }
                    });
                } else {
                    LiveMainHandler.postDelayed(getMultResultDataRunnable, 3000);
                }

            }
        }
    }


    public void setMultResultData(String result) {
        // Parsed with Gson and kept until closeCourseWare uses it or the multi result page closes.
        mMultResultEntity = new Gson().fromJson(result, MultResultEntity.class);
    }

    public void onMessage(final String cause) {
        // Forwards the message to the pager on the main thread; it is dropped if no pager is
        // shown.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (h5CoursewarePager != null) {
                    h5CoursewarePager.doTransmit(cause);
                }
            }
        });
    }

    public void onDestroy() {
        // Posted rather than run directly, so the teardown happens on the live main handler.
        LiveMainHandler.post(closeViewRunnable);
    }

    @Override
    public void onBack(LiveBasePager liveBasePager) {
        // Back presses are delegated to the pager, which this class registers as its
        // LivePagerBack.
        if (h5CoursewarePager != null) {
            h5CoursewarePager.onBack();
        }
    }

    @Override
    public void OnCloseListener(int type) {
        // Clearing this lets the next submitSuccess build a new single result page.
        singleResultPager = null;
    }

    @Override
    public void OnCloseListener() {
        // Clearing this makes the next multi-player close fetch the result from the server again.
        mMultResultEntity = null;
    }

    /**
     * 3v3 课件关闭
     */
    private Runnable closeViewRunnable = new Runnable() {
        @Override
        public void run() {
            // One shared instance is posted from many places. The null check makes duplicate posts
            // harmless, and closeDoing is reset only when a pager was really closed.
            if (InteractionCourseWareBll.this.h5CoursewarePager != null) {
                closeView();
                closeDoing = false;
            }
        }
    };

    /**
     * 获取多人互动数据
     */
    private Runnable getMultResultDataRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted with a 3000 ms delay from closeCourseWare when no pushed result is available.
            getMultResultData();
        }
    };

    private void closeView() {
        // Requires h5CoursewarePager to be non-null. The order is: dismiss the dialog, destroy the
        // pager, turn off playback speech, remove the view, and only then drop the reference. The
        // web view released at the end is the one requested when the pager was mounted.
        if (alertDialog != null) {
            if (alertDialog.isDialogShow()) {
                alertDialog.cancelDialog();
            }
        }
        h5CoursewarePager.destroy();
        if (isPlayBack && mGroupSpeechBackPager != null) {
            mGroupSpeechBackPager.off();
        }
        mViewManager.removeView(h5CoursewarePager.getRootView());
        h5CoursewarePager = null;
        mLogtf.d("3v3互动-销毁页面");
        WebViewRequest webViewRequest = ProxUtil.getProxUtil().get(mContext, WebViewRequest.class);
        if (webViewRequest != null) {
            webViewRequest.releaseWebView();
        }
    }


    /**
     * 获取直播课件（互动相关接口）
     */
    private void get3v3CourseWareTest() {
        // Any result page from the previous interaction is force-closed on the main thread before
        // the new request is sent.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (singleResultPager != null) {
                    singleResultPager.closeViewForce();
                }
                if (group3v3MultResultPager != null) {
                    group3v3MultResultPager.closeViewForce();
                }

            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("bizId", mGetInfo.getBizId());
        params.put("planId", Integer.valueOf(mGetInfo.getId()));
        params.put("packageId", packageId);
        params.put("pageIds", pageids);
        params.put("courseWareId", coursewareId);
        params.put("interactionId", interactId);
        // The playback flag is sent as 1 or 0.
        if (isPlayBack) {
            params.put("isPlayback", 1);
        } else {
            params.put("isPlayback", 0);
        }
        mTeachInteractionHttpManager.get3v3CourseWareTest(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // A null entity or a null page list is ignored silently. An empty list shows a
                // toast and keeps whatever pager is already on screen.
                GameCourseWarePageEntity gameCourseWarePageEntity = new Gson().fromJson(responseEntity.getJsonObject().toString(),
                        GameCourseWarePageEntity.class);
                if (gameCourseWarePageEntity != null && gameCourseWarePageEntity.getPageList() != null) {
                    if (gameCourseWarePageEntity.getPageList().isEmpty()) {
                        XESToastUtils.showToast(mContext, "互动题为空");
                        return;
                    }
                    // A new courseware replaces the old pager directly through closeView, without
                    // going through closeDoing.
                    if (h5CoursewarePager != null) {
                        closeView();
                    }
                    if (h5CoursewarePager == null) {
                        TeachInteractionSnoLog.snoPopup(mLiveAndBackDebug, interactId, isPlayBack);
                        // The pager class follows isSingle as set in loadCourseWare. Both receive
                        // the same arguments, including firstIn and this object as the callback.
                        if (isSingle) {
                            h5CoursewarePager = new SingleInteractionNativePager(mContext, mGetInfo, packageId, pageids, coursewareId,
                                    time, interactId, InteractionCourseWareBll.this, pageType, firstIn, isPlayBack, mLiveAndBackDebug);
                        } else {
                            h5CoursewarePager = new MultInteractionNativePager(mContext, mGetInfo, packageId, pageids, coursewareId,
                                    time, interactId, InteractionCourseWareBll.this, pageType, firstIn, isPlayBack, mLiveAndBackDebug);
                        }
                        h5CoursewarePager.setStartInteractionTime(startInteractionTime);
                        h5CoursewarePager.setLiveHttpAction(mHttpBusiness);
                        h5CoursewarePager.loadCourseWare(gameCourseWarePageEntity);
                        h5CoursewarePager.setLivePagerBack(InteractionCourseWareBll.this);
                        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        // Added full screen at the question level; the web view requested next is
                        // released again in closeView.
                        mViewManager.addView(LiveVideoLevel.LEVEL_QUES, h5CoursewarePager.getRootView(), params);
                        WebViewRequest webViewRequest = ProxUtil.getProxUtil().get(mContext, WebViewRequest.class);
                        if (webViewRequest != null) {
                            webViewRequest.requestWebView();
                        }
                    }
                }
            }

            // Both a server error and a network failure offer the retry dialog.
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                showGetCourseDialog();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                showGetCourseDialog();
            }
        });
    }

    /**
     * 推送用户互动上线信号
     */
    private void pushOnlineInfo() {
        // Builds the same parameter set as getMultResultData. rivalGroupId is added only when an
        // opponent group exists, and packageAttr is pageType parsed as an int.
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
        params.put("packageAttr", Integer.valueOf(pageType));
        mTeachInteractionHttpManager.pushOnlineInfo(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Success stops the retries below.
                isPushSuccess = true;
                mLogtf.d("3v3互动-多人模式上报信息成功");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Retries at once, without delay, as long as neither a success nor the
                // courseWareWaitTime timer has set isPushSuccess.
                if (!isPushSuccess) {
                    pushOnlineInfo();
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (!isPushSuccess) {
                    pushOnlineInfo();
                }
            }
        });
    }

    public void getProgressActive(final Boolean disconnectBoolean) {
        // Forwarded to the pager on the main thread, and ignored when no pager is shown.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (h5CoursewarePager != null) {
                    h5CoursewarePager.getProgressActive(disconnectBoolean);
                }
            }
        });
    }

    //课件加载失败时询问是否重新获取题目
    private void showGetCourseDialog() {
        // The dialog is built once and then only refilled. Confirm re-sends the courseware
        // request; cancel only dismisses the dialog and leaves any existing pager in place.
        if (alertDialog == null) {
            alertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 1);
            alertDialog.setDarkStyle();
        }
        alertDialog.initInfo("加载失败，是否确认再次加载试题，取消将退出答题");
        alertDialog.setVerifyShowText("确认");
        alertDialog.setCancelShowText("取消");
        alertDialog.showDialog();
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get3v3CourseWareTest();
            }
        });
        alertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancelDialog();
            }
        });
    }


    private void getMultResultData() {
        // Fetches the multi-player result when none was pushed. On success the entity is stored
        // and shown. On an error or failure the courseware is closed with no result page.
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
        params.put("packageAttr", Integer.valueOf(pageType));
        mTeachInteractionHttpManager.getMultResultData(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                MultResultEntity multResultEntity = new Gson().fromJson(responseEntity.getJsonObject().toString(),
                        MultResultEntity.class);
                mMultResultEntity = multResultEntity;
                showMultResultPager(multResultEntity);
                mLogtf.d("3v3互动-主动获取多人结果页数据成功");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                LiveMainHandler.post(closeViewRunnable);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                LiveMainHandler.post(closeViewRunnable);
            }
        });
    }

    /**
     * 展示多人结果页
     */
    private void showMultResultPager(MultResultEntity multResultEntity) {
        // The courseware is torn down first, so the result page replaces it. myGroupId stays 0
        // when there is no group data.
        LiveMainHandler.post(closeViewRunnable);
        mLogtf.d("3v3互动-展示多人结果页"+pkFinish);
        long myGroupId = 0;
        if (groups3v3 != null) {
            myGroupId = groups3v3.getGroupId();
        }
        TeachInteractionSnoLog.snoResult(mLiveAndBackDebug, interactId, "1", isPlayBack);
        // The flag passed as the third argument is computed by isEnglish.
        group3v3MultResultPager = new Group3v3MultResultPager(mContext, viewAction,
                isEnglish(), pkFinish, InteractionCourseWareBll.this);
        group3v3MultResultPager.createView(multResultEntity, myGroupId, Integer.valueOf(mGetInfo.getStuId()));
    }

    /**
     * 是不是英语
     */
    private boolean isEnglish() {
        // Returns true only when the subject id array exists and contains "3" or "24"; a null
        // array gives false.
        String[] subSubjectCodes = mGetInfo.getSubjectIds();
        if (subSubjectCodes != null) {
            List<String> item = Arrays.asList(subSubjectCodes);
            if (item.contains("3") || item.contains("24")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onH5ResultClose() {
        // A result close reported by the pager tears down the courseware.
        LiveMainHandler.post(closeViewRunnable);
    }

    @Override
    public void submitSuccess(final JSONObject jsonObject, final int pushStatus) {
        // Acts only in single mode and only while no single result page is open, so a repeated
        // success shows one page. A pushStatus of 1 closes the courseware first. gold and finish
        // are read with optInt, which gives 0 when they are missing.
        if (isSingle && singleResultPager == null) {
            if (pushStatus == 1) {//强制提交时关闭课件
                LiveMainHandler.post(closeViewRunnable);
            }
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    TeachInteractionSnoLog.snoResult(mLiveAndBackDebug, interactId, "0", isPlayBack);
                    singleResultPager = new Group3v3SingleResultPager(mContext, viewAction,
                            pushStatus, InteractionCourseWareBll.this);
                    singleResultPager.createView(jsonObject.optInt("gold"), jsonObject.optInt("finish"));
                }
            });
        }
    }

    @Override
    public void updateSingleModel(Boolean isSingle) {
        // Called by the pager; it changes which branch the next closeCourseWare and submitSuccess
        // take.
        this.isSingle = isSingle;
    }

    @Override
    public void updatePkFinish(Boolean pkFinish) {
        // Read only when the multi result page is built.
        this.pkFinish = pkFinish;
    }

    @Override
    public void updateGroups3v3data(Groups3v3 groups3v3) {
        // Replaces the cached groups. The next online report or result fetch uses its group, rival
        // and pk ids.
        this.groups3v3 = groups3v3;
    }
}

/*
 * Drives an automated walk through live courses, keeping all progress in static fields.
 * onGetCourseList picks candidate courses, and testJumpLiveVideo queues them and starts the first.
 * UI callbacks then record views and click or launch the next screen after delays. A course is
 * closed by the finish broadcast, by addClassEnd or by the timer in onPlanDetial, and each of
 * these pops the next queued course. When the queue is empty, the run stops. The click flag gates
 * the callbacks, and gotoDetail lets only one plan detail open per course.
 */
package com.evrirex.parentsmeeting.modules.studycenter.test;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.test.AutoLiveTestCommon;
import com.evrirex.common.test.LiveEntity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.JsonParamConverter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfoRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanResponseV3;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PromptEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.PlanLiveVideoTransferActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AutoLiveTestStudy {

    private static String TAG = "AutoLiveTestStudy";
    /**
     * Candidate courses from the latest course list; refilled only by onGetCourseList and copied
     * into the queue when a run starts.
     */
    private static List<CourseInfo> liveCourseInfo = new ArrayList<>();
    /**
     * Courses still to visit in the current run, taken from the front; an empty queue is what
     * every end-of-course path treats as the last course done.
     */
    private static List<CourseInfo> templiveCourseInfo = new ArrayList<>();
    /**
     * Course card views bound by onBindData; startCourseInfo clicks the stored view when there is
     * one, and otherwise launches the course action directly.
     */
    private static HashMap<CourseInfo, View> liveCourseInfoMap = new HashMap<>();
    /**
     * Plan entry views bound by bindLiveVideoView; an entry is removed once its detail is opened,
     * and the map is cleared when a run ends.
     */
    private static HashMap<PlanDetailInfo, View> livePlanDetailInfoMap = new HashMap<>();
    /**
     * Live task views bound by addOtherView; whichever of addOtherView's delayed click or
     * onPlanDetial's direct start removes the entry first is the one that acts on the task.
     */
    private static HashMap<StudyTask, View> livePlanTaskMap = new HashMap<>();
    /**
     * True while a run is in progress; most callbacks skip their work when it is false, and it is
     * cleared whenever the queue runs out.
     */
    private static boolean click = false;
    private static boolean registerReceiver = false;
    /**
     * Set when a plan detail is about to open for the current course, and reset just before the
     * next course starts, so at most one detail opens per course.
     */
    private static boolean gotoDetail = false;
    public static boolean testStu() {
        return AutoLiveTestCommon.testStu();
    }

    /**
     * Clears the queue as well as the candidates, so calling this during a run leaves nothing to
     * advance to. It keeps only courses whose prompt type is "2"; putting the constant first means
     * a null type is simply skipped.
     */
    public static void onGetCourseList(CourseInfoRequest request, StudyCenterResponse response) {
        liveCourseInfo.clear();
        templiveCourseInfo.clear();
        List<CourseInfo> courseInfos = response.getLearningCourses();
        for (int i = 0; i < courseInfos.size(); i++) {
            CourseInfo courseInfo = courseInfos.get(i);
            PromptEntity promptEntity = courseInfo.getPrompt();
            if ("2".equals(promptEntity.getType())) {
                Log.d(TAG, "onGetCourseList:name=" + courseInfo.getCourseName() + ",planId=" + promptEntity.getPlanId());
                liveCourseInfo.add(courseInfo);

            }
        }
    }

    /**
     * Another way to open a plan detail, from the plan list response. Version 1 reads
     * getPlanListV3, any other version reads getPlanListV2, and both lists are handled the same
     * way.
     */
    public static void onPlanListV3(PlanResponseV3 planResponseV3) {
        Activity activity = BaseApplication.getInstance().getSingleActivityManager().getTopActivity();
        if (planResponseV3.getVersion() == 1) {
            if (planResponseV3.getPlanListV3() != null && planResponseV3.getPlanListV3().getList() != null) {
                List<PlanDetailInfo> planDetailInfoList = planResponseV3.getPlanListV3().getList();
                for (final PlanDetailInfo planDetailInfo : planDetailInfoList) {
                    String type = planDetailInfo.getPrompt().getType();
                    if ("2".equals(type) && click) {
                        View view = livePlanDetailInfoMap.get(planDetailInfo);
                        Log.d(TAG, "onPlanListV3:type=" + type + ",view=null?" + (view == null) + ",gotoDetail=" + gotoDetail);
                        // Acts only on a plan whose view bindLiveVideoView already stored, and
                        // only while no detail is open. Setting gotoDetail first makes later
                        // matches in the same list be skipped. The detail is started for result
                        // with REQUEST_CODE from the plan action's URL.
                        if (view != null && !gotoDetail) {
                            gotoDetail = true;
                            livePlanDetailInfoMap.remove(planDetailInfo);
                            Uri parse = Uri.parse(planDetailInfo.getAction().getUrl());
                            JumpBll.getInstance(activity).startModuleForResult(parse, REQUEST_CODE);
                        }
                    }
                }
            }
        } else {
            if (planResponseV3.getPlanListV2() != null && planResponseV3.getPlanListV2().getList() != null) {
                List<PlanDetailInfo> planDetailInfoList = planResponseV3.getPlanListV2().getList();
                for (final PlanDetailInfo planDetailInfo : planDetailInfoList) {
                    String type = planDetailInfo.getPrompt().getType();
                    if ("2".equals(type) && click) {
                        View view = livePlanDetailInfoMap.get(planDetailInfo);
                        Log.d(TAG, "onPlanListV3:type2=" + type + ",view=null?" + (view == null) + ",gotoDetail=" + gotoDetail);
                        // Same guard as the version 1 branch: one detail per course, and only for
                        // a plan with a stored view.
                        if (view != null && !gotoDetail) {
                            gotoDetail = true;
                            livePlanDetailInfoMap.remove(planDetailInfo);
                            Uri parse = Uri.parse(planDetailInfo.getAction().getUrl());
                            JumpBll.getInstance(activity).startModuleForResult(parse, REQUEST_CODE);
                        }

                    }
                }
            }
        }
    }

    /**
     * Starts the first live task of an opened plan detail and schedules what follows. The loop
     * stops at the first task that isLiveTask accepts, whether or not a view was stored for it.
     */
    public static void onPlanDetial(final PlanDetailInfo planDetailInfo) {
        if (!click) {
            return;
        }
        Log.d(TAG, "onPlanDetial:name=" + planDetailInfo.getCourseName());
        List<StudyTask> studyTaskList = planDetailInfo.getTasks().getLiveTask().getList();
        for (int j = 0; j < studyTaskList.size(); j++) {
            final StudyTask studyTask = studyTaskList.get(j);
            if (isLiveTask(planDetailInfo, studyTask)) {
                View liveView = livePlanTaskMap.get(studyTask);
                // A stored view means addOtherView's delayed click has not run yet. Removing the
                // entry here makes that click return early, so the module is started once,
                // directly with the plan's params.
                if (liveView != null) {
                    livePlanTaskMap.remove(studyTask);
                    startModule(setJsonParams(planDetailInfo), studyTask);

                    Log.d(TAG, "onPlanDetial:Course=" + templiveCourseInfo.size());
                    // Queue empty: the run ends now, and 10 s later the AutoLiveTestCommon flag is
                    // set from click, so a run started within those 10 s stays switched on.
                    if (templiveCourseInfo.isEmpty()) {
                        click = false;
                        livePlanDetailInfoMap.clear();
                        livePlanTaskMap.clear();
                        AppMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AutoLiveTestCommon.setAutoLiveTest(click);
                            }
                        }, 10000);
                    } else {
                        // More courses queued: the next one starts after 22 s unless the run has
                        // stopped or the queue has emptied meanwhile; gotoDetail is reset so the
                        // new course can open its detail.
                        AppMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (click) {
                                    if (!templiveCourseInfo.isEmpty()) {
                                        gotoDetail = false;
                                        startCourseInfo(templiveCourseInfo.remove(0));
                                    }
                                }
                            }
                        }, 22000);
                    }

                }
                break;
            }
        }
    }

    /**
     * Name of the course started most recently; the receiver stamps it onto each incoming
     * LiveEntity so that the summary can name failures.
     */
    private static String courseName;

    /**
     * Accepts only the four task codes below; after that, status can veto the task, and so can
     * rstatus for plan types "3", "1" and "4". Other plan types skip the rstatus checks. Example:
     * code "54", status "4" with an empty toast, plan type "3" and rstatus "2" returns true.
     */
    private static boolean isLiveTask(PlanDetailInfo planDetailInfo, StudyTask studyTask) {
        if (TextUtils.equals(studyTask.getCode(), "2")
                || TextUtils.equals(studyTask.getCode(), "54")
                || TextUtils.equals(studyTask.getCode(), "66")
                || TextUtils.equals(studyTask.getCode(), "62")) {
            if (TextUtils.equals(studyTask.getStatus(), "1")) {//已预习
                return false;
            } else if (TextUtils.equals(studyTask.getStatus(), "4")
                    && !TextUtils.isEmpty(studyTask.getToastMsg())) {//灰色，并且有提示
                return false;
            } else if (TextUtils.equals(studyTask.getStatus(), "7")) {//预习报告未解锁
                return false;
            }
            if (TextUtils.equals(planDetailInfo.getType(), "3")) {//NK
                if (TextUtils.equals(studyTask.getRstatus(), "0")) {//上一节NA没上
                    return false;
                }
            } else if (TextUtils.equals(planDetailInfo.getType(), "1") //LV
                    || TextUtils.equals(planDetailInfo.getType(), "4")) {//Science
                if (TextUtils.equals(studyTask.getRstatus(), "1")) {//上一节点评已完成
                    return false;
                } else if (TextUtils.equals(studyTask.getRstatus(), "3")) {//点评待完成
                    // The toast is a side effect of this check; both addOtherView and onPlanDetial
                    // call this method, so one task can show it more than once.
                    if (TextUtils.equals(studyTask.getStatus(), "4")) {
                        XesToastUtils.showToastAtCenter(studyTask.getToastMsg());
                    }
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Serializes the plan detail's converted param object to JSON; startModule parses it back and
     * overlays the task fields.
     */
    private static String setJsonParams(PlanDetailInfo planDetailInfo) {
        return GsonUtil.toJson(JsonParamConverter
                .convertToJsonParamForPlanDetail(planDetailInfo));
    }


    private static final int REQUEST_CODE = 1;

    /**
     * Entry point of a run, and a no-op when no candidates were collected. Example: candidates A,
     * B and C are appended to the queue, A is removed and started now, and B and C wait for the
     * end-of-course paths.
     */
    public static void testJumpLiveVideo() {
        if (liveCourseInfo.isEmpty()) {
            return;
        }
        // The receiver is registered on the application context, which is not finished along with
        // the screens the run closes; the static flag prevents a second registration.
        if (!registerReceiver) {
            registerReceiver = true;
            IntentFilter filter = new IntentFilter(AutoLiveTestCommon.ACTION_FINISH_LIVE);
            ContextManager.getApplication().registerReceiver(new LiveBroadcastReceiver(), filter);
        }
        click = true;
        AutoLiveTestCommon.setAutoLiveTest(true);
        gotoDetail = false;
        templiveCourseInfo.addAll(liveCourseInfo);
        startCourseInfo(templiveCourseInfo.remove(0));
    }

    /**
     * Records the course name for the receiver. It then clicks the card view bound by onBindData
     * 1000 ms later, or, when no view is bound, starts the course action from the top activity.
     */
    private static void startCourseInfo(CourseInfo courseInfo) {
        Log.d(TAG, "startCourseInfo:name=" + courseInfo.getCourseName());
        courseName = courseInfo.getCourseName();
        View view = liveCourseInfoMap.get(courseInfo);
        if (view != null) {
            final View finalView = view;
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finalView.performClick();
                }
            }, 1000);
        } else {
            jumpPlanActivity(courseInfo);
        }
    }

    private static void jumpPlanActivity(CourseInfo courseInfo) {
        Activity activity = BaseApplication.getInstance().getSingleActivityManager().getTopActivity();
        MoudleActionMgr.start(courseInfo.getAction(), activity, null);

    }

    /**
     * Serializes the whole course into the courseInfo extra and opens
     * PlanLiveVideoTransferActivity from the top activity.
     */
    private static void jumpLiveVideo(CourseInfo courseInfo) {
        Activity activity = BaseApplication.getInstance().getSingleActivityManager().getTopActivity();
        String courseInfoStr = JsonUtil.objectToJson(courseInfo);
        Intent intent = new Intent();
        intent.setClass(activity, PlanLiveVideoTransferActivity.class);
        intent.putExtra("courseInfo", courseInfoStr);
        activity.startActivity(intent);
    }

    /**
     * Round-trips the plan params through JSON into a JsonParamAction and replaces its task fields
     * with this task's values. It then starts the task action with the re-serialized params; when
     * parsing yields null, nothing is started.
     */
    private static void startModule(String jsonParams, StudyTask studyTask) {
        Activity activity = BaseApplication.getInstance().getSingleActivityManager().getTopActivity();
        JsonParamAction jsonParam = GsonUtil.fromJson(jsonParams,
                JsonParamAction.class);
        if (jsonParam == null) {
            return;
        }
        jsonParam.setStatus(studyTask.getStatus());
        jsonParam.setRstatus(studyTask.getRstatus());
        jsonParam.setDataInfo(studyTask.getDataInfo());
        jsonParam.setMid(studyTask.getMid());
        jsonParam.setCode(studyTask.getCode());
        jsonParam.setPattern(studyTask.getPattern());
        jsonParam.setName(studyTask.getName());
        String jsonParamStr = GsonUtil.toJson(jsonParam);
        MoudleActionMgr.start(studyTask.getAction(), activity, jsonParamStr);

    }

    /**
     * Before storing, drops entries whose view belongs to an Activity that is finishing or
     * destroyed, so startCourseInfo does not click a card on a dead screen. Entries with a null
     * view or a non-Activity context stay, and an equal course key replaces its earlier view.
     */
    public static void onBindData(CourseInfo courseInfo, View view) {
        Iterator<Map.Entry<CourseInfo, View>> iterator = liveCourseInfoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            View bound = iterator.next().getValue();
            Context context = bound == null ? null : bound.getContext();
            if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                iterator.remove();
            }
        }
        liveCourseInfoMap.put(courseInfo, view);
    }


    /**
     * Records the view of a plan with prompt type "2" for onPlanListV3. For the first such plan
     * per course, it clicks the view after 1000 ms and finishes the view's activity 1000 ms after
     * that.
     */
    public static void bindLiveVideoView(final PlanDetailInfo planDetailInfo, final View view) {
        if (!click) {
            return;
        }
        if ("2".equals(planDetailInfo.getPrompt().getType())) {
            livePlanDetailInfoMap.put(planDetailInfo, view);

            // Setting gotoDetail before the delay keeps later binds and onPlanListV3 from opening
            // a second detail while the click is pending.
            if (!gotoDetail) {
                Log.d(TAG, "bindLiveVideoView:name=" + planDetailInfo.getCourseName());
                gotoDetail = true;
                AppMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        livePlanDetailInfoMap.remove(planDetailInfo);
                        view.performClick();
                        if (view.getContext() instanceof Activity) {
                            final Activity activity1 = (Activity) view.getContext();
                            AppMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity1.finish();
                                }
                            }, 1000);
                        }
                    }
                }, 1000);
            }


        }
    }

    /**
     * Ends a class within the run. With the queue empty, it stops the run and, 10 s later,
     * finishes the view's activity and resets the AutoLiveTestCommon flag. Otherwise, while the
     * run is active, it finishes the activity at once and starts the next course.
     */
    public static void addClassEnd(PlanDetailInfo planData, StudyTask studyTask, final View view) {
        if (templiveCourseInfo.isEmpty()) {
            click = false;
            livePlanDetailInfoMap.clear();
            livePlanTaskMap.clear();
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Context context = view.getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    AutoLiveTestCommon.setAutoLiveTest(click);
                }
            }, 10000);
        } else {
            if (click) {
                Context context = view.getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                gotoDetail = false;
                startCourseInfo(templiveCourseInfo.remove(0));
            }
        }
    }

    /**
     * Records the view of a task that isLiveTask accepts and clicks it after 1000 ms, then
     * finishes its activity 1000 ms later.
     */
    public static void addOtherView(final PlanDetailInfo planDetailInfo, final StudyTask studyTask, final View view) {
        if (!click) {
            return;
        }
        if (isLiveTask(planDetailInfo, studyTask)) {
            livePlanTaskMap.put(studyTask, view);
            Log.d(TAG, "addOtherView:name=" + planDetailInfo.getCourseName() + ",size=" + livePlanTaskMap.size());
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Returns early if onPlanDetial already removed this entry and started the
                    // task itself, or if the map was cleared when the run ended.
                    if (livePlanTaskMap.remove(studyTask) == null) {
                        return;
                    }
                    view.performClick();
                    if (view.getContext() instanceof Activity) {
                        final Activity activity1 = (Activity) view.getContext();
                        AppMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity1.finish();
                            }
                        }, 1000);
                    }
                    Log.d(TAG, "addOtherView:CourseInfo=" + templiveCourseInfo.size() + ",size=" + livePlanTaskMap.size());

                }
            }, 1000);
        }
    }

    /**
     * Collects one LiveEntity per finished live lesson and advances the run. The list lives in the
     * single registered instance, so it spans the whole run and is cleared once the summary is
     * built.
     */
    private static class LiveBroadcastReceiver extends BroadcastReceiver {
        private ArrayList<LiveEntity> liveEntities = new ArrayList<>();

        @Override
        public void onReceive(Context context, Intent intent) {
            LiveEntity liveEntity = intent.getParcelableExtra("liveEntity");
            // A broadcast without an entity still moves the run on, but that course is left out of
            // the totals.
            if (liveEntity != null) {
                liveEntity.setCourseName(courseName);
                Log.d(TAG, "onReceive:planId=" + liveEntity.getPlanId());
                liveEntities.add(liveEntity);
            } else {
                Log.d(TAG, "onReceive:liveEntity=null");
            }

            Log.d(TAG, "onReceive:courseInfo=" + templiveCourseInfo.size());
            // Last course done: the run state is reset and each collected entity is scored. An
            // entity counts as a success only when teacherId is above zero and nickname is
            // non-empty.
            if (templiveCourseInfo.isEmpty()) {
                click = false;
                courseName = null;
                livePlanDetailInfoMap.clear();
                livePlanTaskMap.clear();
                int ok = 0;
                int ng = 0;
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < liveEntities.size(); i++) {
                    LiveEntity liveEntity1 = liveEntities.get(i);
                    Log.d(TAG, "onReceive:planId=" + liveEntity1.getPlanId() + ",teacherId="
                            + liveEntity1.getTeacherId() + ",nick=" + liveEntity1.getNickname());
                    if (liveEntity1.getTeacherId() > 0 && !TextUtils.isEmpty(liveEntity1.getNickname())) {
                        ok++;
                    } else {

                        // Each failure adds a line with its zero-based failure index in braces,
                        // followed by the course name. Example: 3 entities with 2 successes give
                        // the counts 2 and 1 and one line "{0}" plus that course's name.
                        stringBuilder.append("\n");
                        stringBuilder.append("{");
                        stringBuilder.append(ng);
                        stringBuilder.append("}");
                        stringBuilder.append(liveEntity1.getCourseName());
                        ng++;
                    }
                }
                final String message = "成功 " + ok + "个\n失败 " + (liveEntities.size() - ok) + "个" + stringBuilder;
                Log.d(TAG, "onReceive:message=" + message);
                liveEntities.clear();
                AutoLiveTestCommon.setAutoLiveTest(click);
                // The dialog appears 1000 ms later on the top activity when there is one, and
                // otherwise on the application context.
                AppMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Context appContext = ContextManager.getContext();
                        Application application = ContextManager.getApplication();
                        Activity activity = ActivityUtils.getTopActivity();
                        if (activity != null) {
                            Log.d(TAG, "onReceive:activity=" + activity);
                            appContext = activity;
                        }
                        final ConfirmAlertDialog confirmDialog1 = new ConfirmAlertDialog(appContext, application, false, 4);
                        confirmDialog1.initInfo("测试结束", message);
                        confirmDialog1.setVerifyBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog1.cancelDialog();
                            }
                        });
                        confirmDialog1.showDialog();
                    }
                }, 1000);
            } else {
                if (click) {
                    gotoDetail = false;
                    startCourseInfo(templiveCourseInfo.remove(0));
                }
            }
        }
    }

}

/*
 * Builds the per-course operations drop-down and routes each tapped entry of the inherited gList
 * to an action chosen by the entry's type flags. Disabled entries only show their message. Enabled
 * entries either fetch adjust-course options and show ChangeCoursePop, fetch a rule id before
 * opening the cross-outline screen, or start a router module or activity, usually with a click
 * event. The download entry first makes sure the "livebusiness" attachment is present. It runs
 * showDownloadDialog and InnerObserver, which share the projects, clientId and lastRequest fields,
 * and then opens one of three download screens chosen by the live type.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.download.DownloadHelper;
import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.DatumActivity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseOptionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyExcellentEnContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.PopMenuItemListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.PopMenuListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.dropdown.DropDownMenu;
import com.evrirex.ui.dataload.DataLoadDialog;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Context is cast to Activity whenever a screen is opened, so the menu must be built with an
 * Activity context.
 */
public class PopupOp extends DropDownMenu {

    private PopMenuListener popMenuListener;
    private PopMenuItemListener popMenuItemListener;
    private final String courseName;
    private final String courseId;
    private final String vStuCourseID;
    private final String subjectId;
    private final int courseType;
    private final boolean isRecord;
    private final boolean isNewRecord;
    private final int comeType;
    private long expiredTime;

    /**
     * liveType only sets two flags. "2" means record and "40" means new record; any other value
     * leaves both false, and the download entry then opens the live playback screen. Example:
     * liveType "40" gives isNewRecord true and isRecord false, so the new-record download screen
     * is opened with type 2.
     */
    public PopupOp(Context context, String courseName, String courseId, String vStuCourseID, String subjectId, int courseType,String liveType, int comeType) {
        super(context);
        this.courseName = courseName;
        this.courseId = courseId;
        this.vStuCourseID = vStuCourseID;
        this.subjectId = subjectId;
        this.courseType = courseType;
        this.isRecord = "2".equals(liveType);
        isNewRecord = "40".equals(liveType);
        this.comeType = comeType;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setPopMenuListener(PopMenuListener popMenuListener) {
        this.popMenuListener = popMenuListener;
    }

    public void setPopMenuItemListener(PopMenuItemListener popMenuItemListener) {
        this.popMenuItemListener = popMenuItemListener;
    }

    /**
     * Sends exposure events for the entry at position. A position that is negative, past the end,
     * or points at a null entry is ignored. An entry flagged as both total adjust and course
     * introduce sends both events.
     */
    @Override
    public void itemBuryShow(int position) {
        if (position<0||gList==null|| position >= gList.size() ||null==gList.get(position)){
            return;
        }
        OpFunctionEntity data=gList.get(position);
        if (null!=data&&data.isTotalAdjustCourse()){
            BuryUtil.show(R.string.show_03_90_006, courseId, subjectId,"");
        }
        if (null!=data&&data.isOpCourseIntroduce()){
            BuryUtil.show(R.string.show_03_90_007, subjectId, courseId,"");
        }
    }

    /**
     * popMenuItemListener hears about every in-range tap, including disabled entries, before the
     * status check. Among enabled entries the else-if chain means the first matching flag wins, so
     * an entry with several flags runs only the earliest branch.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
        if (position>=0&&gList.size()>position) {
            OpFunctionEntity data = gList.get(position);
            if (popMenuItemListener != null) {
                popMenuItemListener.onItemClick(position, data);
            }
            if (data.isStatusEnable()) {
                if (data.isTotalAdjustCourse()) {
                    getChangeCourseType(vStuCourseID);
                    BuryUtil.click(R.string.click_03_90_006, courseId, subjectId);
                } else if (data.isOpDownload()) {
                    // onFinishRouter runs right away when the attachment is already present, or
                    // later from InnerObserver.onSuccess after the download completes.
                    showDownloadDialog(new CallBack() {
                        @Override
                        public void onFinishRouter() {
                            if (isRecord) {
                                OtherModuleEnter.openDownLoadCourseActivityRecord((Activity) context, courseName, courseId, courseType, vStuCourseID,null);
                            } else if (isNewRecord){
                                OtherModuleEnter.intentToDownLoadNewRecordPlayBackActivity((Activity) context, courseName, courseId, 2,vStuCourseID,null,expiredTime);
                            } else {
                                OtherModuleEnter.intentToDownLoadLivePlayBackActivityLive((Activity) context, courseName, courseId,1, vStuCourseID,null,expiredTime);
                            }
                            BuryUtil.click(R.string.click_03_90_005, "", subjectId, courseId, "", "");
                        }
                    });
                } else if (data.isOpAdjustCourse()) {
                    //同大纲调课
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", courseId);
                    bundle.putString("stuCourseId", vStuCourseID);
                    bundle.putInt("comeType", comeType);
                    EvriRexRouter.startModule("/xesmall/changeCourseSameOutline/xrsmodule",bundle);
                    BuryUtil.click(R.string.study_click_03_32_022, "", subjectId, courseId, "", "");
                } else if (data.isOpChangePlan()) {
                    //调整课程计划
                    Bundle bundle = new Bundle();
                    bundle.putString("v_stu_course_id", vStuCourseID);
                    bundle.putString("courseId", courseId);
                    bundle.putBoolean("isFromPersonal", false);
                    EvriRexRouter.startModule("/xesmall/adjustCoursePlan/xrsmodule",bundle);
                    BuryUtil.click(R.string.study_click_03_32_023, "", subjectId, courseId, "", "");
                } else if (data.isOpCrossCourse()) {
                    //跨大纲调课
                    getRuleId(vStuCourseID);
                    BuryUtil.click(R.string.study_click_03_32_025, "", subjectId, courseId, "", "");

                } else if (data.isOpStudyResource()) {
                    //学习资料
                    DatumActivity.openDatumActivity((Activity) context, courseId, vStuCourseID, courseType);
                    BuryUtil.click(R.string.study_click_03_32_024, "", subjectId, courseId, "", "");
                } else if (data.isOpCourseIntroduce()) {
                    BuryUtil.click(R.string.click_03_90_007, subjectId, "", courseId);
                    MoudleActionMgr.start(data.getAction(), (Activity) context, null);
                } else if (data.isHideCourse()) {
                    // When no popMenuListener is set, a hide-course tap does nothing: no click
                    // event and no callback.
                    if (popMenuListener != null) {
                        BuryUtil.click(R.string.click_03_90_010, courseId, subjectId);
                        popMenuListener.onMenuClick(position, data);
                    }
                } else if (data.isCustomerService()) {
                    MoudleActionMgr.start(data.getAction(), (Activity) context, null);

                }
            } else {
                // Disabled entries with an empty or null message give no feedback at all.
                String msg = data.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    XesToastUtils.showToast(msg);
                }
            }
        }
    }


    /**
     * Only onRuleIdSuccess acts; the other three callbacks are left empty. Status 1 posts a
     * data-loading success event built from the same DataLoadEntity passed to the request, then
     * opens the change-course module with the returned rule id. Any other status shows the
     * server's status name, or fixed fallback text when that name is empty.
     */
    private void getRuleId(final String vStuCourseID) {
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(context);
        DataManager.getInstance().getRuleId(dataLoadEntity, vStuCourseID, new StudyExcellentEnContract.DataCallback() {
            @Override
            public void onCourseListSuccess(UnitListEntity unitListEntity) {

            }

            @Override
            public void onRuleIdSuccess(int crossOutlineStatus,String ruleId,String crossOutlineStatusName) {
                if (crossOutlineStatus==1){
                    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
                    Bundle bundle = new Bundle();
                    bundle.putString("stuCouId", vStuCourseID);
                    bundle.putString("ruleId", ruleId);
                    bundle.putInt("comeType", comeType);
                    EvriRexRouter.startModule("/xesmall/changeCourse/xrsmodule", bundle);
                }else {
                    XesToastUtils.showToast(TextUtils.isEmpty(crossOutlineStatusName)?"当前课程不能跨版本难度调课":crossOutlineStatusName);
                }
            }

            @Override
            public void onCourseListFailure(String e) {

            }

            @Override
            public void onRuleIdFailure() {

            }
        });
    }

    /**
     * On success the response is parsed and shown in a ChangeCoursePop built on a freshly inflated
     * layout, with mode 1. The parsed entity may be null when parsing fails. Failure and error
     * replies both show the server message as a toast.
     */
    private void getChangeCourseType(String stuCouId) {
        DataManager.getInstance().getChangeCourseType(stuCouId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                AdjustCourseOptionEntity data = adjustCourseInfoParser(responseEntity);
                View v = View.inflate(context, R.layout.pop_change_course_list, null);
                new ChangeCoursePop(context, v, courseId, vStuCourseID, data,1).show(v);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                XesToastUtils.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                XesToastUtils.showToast(responseEntity.getErrorMsg());
            }
        });

    }

    /**
     * Expects a body shaped like plan {status, msg, head, title} and course {head, sameOutline
     * {...}, diffOutline {...}}, where each outline carries msg, title, status, totalTimes and
     * remainingTimes. optString yields an empty string for a missing key. A missing plan, course
     * or outline object makes optJSONObject return null, and a body that is not a JSONObject fails
     * the cast; either exception is caught and the method returns null.
     */
    public AdjustCourseOptionEntity adjustCourseInfoParser(ResponseEntity responseEntity) {
        try {
            AdjustCourseOptionEntity adjustCourseOptionEntity = new AdjustCourseOptionEntity();
            JSONObject object = ((JSONObject) responseEntity.getJsonObject());
            JSONObject planObject = object.optJSONObject("plan");
            AdjustCourseOptionEntity.AdjustOneLessonBean adjustOneLessonBean = new AdjustCourseOptionEntity.AdjustOneLessonBean();
            adjustOneLessonBean.status = planObject.optString("status");
            adjustOneLessonBean.msg = planObject.optString("msg");
            adjustOneLessonBean.head = planObject.optString("head");
            adjustOneLessonBean.title = planObject.optString("title");
            JSONObject courseObject = object.optJSONObject("course");
            AdjustCourseOptionEntity.AdjustCourseBean adjustCourseBean = new AdjustCourseOptionEntity.AdjustCourseBean();
            String couadjust = "";
            couadjust = courseObject.optString("head");
            //同大纲调课
            JSONObject sameObject = courseObject.optJSONObject("sameOutline");
            AdjustCourseOptionEntity.AdjustTimeOrTeacherBean adjustTimeOrTeacherBean = new AdjustCourseOptionEntity.AdjustTimeOrTeacherBean();
            adjustTimeOrTeacherBean.msg = sameObject.optString("msg");
            adjustTimeOrTeacherBean.title = sameObject.optString("title");
            adjustTimeOrTeacherBean.status = sameObject.optString("status");
            adjustTimeOrTeacherBean.totalTimes = sameObject.optString("totalTimes");
            adjustTimeOrTeacherBean.remainingTimes = sameObject.optString("remainingTimes");
            //跨大纲调课，跨版本调课
            JSONObject diffObject = courseObject.optJSONObject("diffOutline");
            AdjustCourseOptionEntity.AdjustDifficultyOrVersionBean adjustDifficultyOrVersionBean = new AdjustCourseOptionEntity.AdjustDifficultyOrVersionBean();
            adjustDifficultyOrVersionBean.msg = diffObject.optString("msg");
            adjustDifficultyOrVersionBean.title = diffObject.optString("title");
            adjustDifficultyOrVersionBean.status = diffObject.optString("status");
            adjustDifficultyOrVersionBean.totalTimes = diffObject.optString("totalTimes");
            adjustDifficultyOrVersionBean.remainingTimes = diffObject.optString("remainingTimes");
            adjustCourseBean.setHead(couadjust);
            adjustCourseBean.setTimeAndTeacherBean(adjustTimeOrTeacherBean);
            adjustCourseBean.setDifficultyAndVersionBean(adjustDifficultyOrVersionBean);
            adjustCourseOptionEntity.setOneLessonBean(adjustOneLessonBean);
            adjustCourseOptionEntity.setCourseBean(adjustCourseBean);
            return adjustCourseOptionEntity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Keeps only non-null entries that are download or total-adjust entries, in their original
     * order, and returns null for null input. Example: [download, null, studyResource,
     * totalAdjust] becomes [download, totalAdjust].
     */
    private List<OpFunctionEntity> filterData(List<OpFunctionEntity> gList) {
        List<OpFunctionEntity> list = new ArrayList<>();
        if (gList == null) {
            return null;
        }
        for (int i = 0; i < gList.size(); i++) {
            if (gList.get(i) != null && (gList.get(i).isOpDownload() ||gList.get(i).isTotalAdjustCourse())) {
                list.add(gList.get(i));
            }
        }
        return list;
    }

    //更新 直播业务 文件夹下的资料
    private String projects[] = null;
    private String clientId = null;
    private long lastRequest = 0;

    /**
     * The work is posted to the main handler, so the dialog is created and shown on the main
     * thread whatever thread the click arrived on.
     */
    private void showDownloadDialog(final CallBack callBack) {

        AppMainHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // 以下需要资源
                ArrayList<String> projectAll = new ArrayList<>();
                projectAll.add("livebusiness");

                // Walks backwards so removing by index never shifts an entry that has not been
                // checked yet.
                for (int i = projectAll.size() - 1; i >= 0; i--) {
                    String project = projectAll.get(i);
                    if (DownloadFiler.isAttachReady(project)) {
                        projectAll.remove(i);
                    }
                }
                int size = projectAll.size();
                // Example: if "livebusiness" is already attached, the list empties, size is 0, and
                // the callback runs right away without any dialog or download.
                if (size <= 0) {
                    callBack.onFinishRouter();
                    return;
                }
                projects = new String[size];
                projects = projectAll.toArray(projects);

                final DataLoadDialog loadDialog = new DataLoadDialog(context, true);
                loadDialog.setCanceledOnTouchOutside(true);
                loadDialog.show();
                loadDialog.progress("更新资料");


                // downloadNow returns the client id used to tie the start, success and failure log
                // records together.
                DownloadHelper.Observer observer = new InnerObserver(loadDialog, callBack);
                clientId = DownloadHelper.getInstance(context).downloadNow(projects, observer);
                DownloadLogger.appAttach_download(clientId, projects);

                // Marks the request time on the uptime-based animation clock; onFailure compares
                // against it to spot failures arriving within 500 ms.
                lastRequest = AnimationUtils.currentAnimationTimeMillis();
            }
        });
    }

    /**
     * Connects one download request to its progress dialog and its pending CallBack. callBack is
     * cleared after it runs, so it fires at most once.
     */
    private class InnerObserver implements DownloadHelper.Observer {
        private DataLoadDialog loadDialog;
        private CallBack callBack;

        public InnerObserver(DataLoadDialog loadDialog, CallBack callBack) {
            this.loadDialog = loadDialog;
            this.callBack = callBack;
        }

        @Override
        public void onPercent(int percent, long done, long max) {
            if (loadDialog != null) {
                // Progress never shows below 1%: percent 0 displays as 1%.
                loadDialog.progress("更新资料 " + Math.max(percent, 1) + "%");
            }
        }

        @Override
        public void onSuccess() {
            removeDialog();

            if (callBack != null) {
                callBack.onFinishRouter();
                callBack = null;
            }

            DownloadLogger.appAttach_success(clientId, projects);
        }

        /**
         * Always closes the dialog and shows a retry toast. A failure within 500 ms of the request
         * returns early, keeping callBack and writing no failure log. A later failure drops
         * callBack, so a success reported afterwards on this observer will not open the download
         * screen.
         */
        @Override
        public void onFailure() {
            removeDialog();
            XesToastUtils.showToast("更新资料失败 请重试");

            long current = AnimationUtils.currentAnimationTimeMillis();
            long dur = current - lastRequest;
            if (dur < 500) {
                return;
            }
            if (callBack != null) {
                callBack = null;
            }

            DownloadLogger.appAttach_failure(clientId, projects);
        }

        /**
         * cancel is wrapped because the dialog's window may already be gone. Nulling the field
         * makes later onPercent calls skip the dialog.
         */
        public void removeDialog() {
            try {
                if (loadDialog != null) {
                    loadDialog.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadDialog = null;
        }
    }

    /**
     * The step to run once the needed attachments are available locally.
     */
    public interface CallBack {
        void onFinishRouter();
    }
}

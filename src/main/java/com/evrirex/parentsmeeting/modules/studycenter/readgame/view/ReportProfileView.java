/*
 * Renders one study-task chip. setStudyTask sets its margin, background colour and label, and
 * wires its click based on the task's code and status. Tasks with code "46" go through
 * goProfileInto, which first asks ClickEventMgr and otherwise builds a JsonParamAction from the
 * plan list and bundle LiveData, then starts the task's action. Other tasks are hidden on status
 * "1". On status "2" or "3" they open the action URL, or fall back to setClickListener, then post
 * the task to orientationTask on the shared main view model and send a click analytics event.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.util.ArrayMap;
import android.view.ViewGroup;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.MaterialsFileActivity;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameReportProfileBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanCourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.ClickEventMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.MetadataDetailActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.OrientationTaskViewModelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.ActionUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;
import com.evrirex.unitybridge.util.CommonBury;

public class ReportProfileView extends BaseReadGameView<BaseViewModel, ItemReadGameReportProfileBinding> {

    private ReadGameMainViewModel readGameMainViewModel;
    private ReadGameViewModel readGameViewModel;
    /**
     * Stored before the null-task check, so the click handlers and helpers always read the latest
     * plan passed in.
     */
    private PlanDetailInfo detailInfo;

    public ReportProfileView(Context context, int currentItem) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_game_report_profile;
    }

    @Override
    protected void initView() {
        readGameViewModel = getViewModel(ReadGameViewModel.class);
        readGameMainViewModel = getViewModel(ReadGameMainViewModel.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public void setStudyTask(StudyTask studyTask, PlanDetailInfo detailInfo, boolean isLastItem) {
        this.detailInfo = detailInfo;
        // A null task leaves the chip's views untouched.
        if (studyTask == null) {
            return;
        }
        // Only chips that are not last get the 8 dp right margin, which spaces the chips apart.
        if (!isLastItem) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bindingView.tvReadGameReportProfileTitle.getLayoutParams();
            layoutParams.rightMargin = XesDensityUtils.dp2px(8);
            bindingView.tvReadGameReportProfileTitle.setLayoutParams(layoutParams);
        }
        // The background colour is chosen from the task code.
        readGameViewModel.dynamicResourceRadiusColor(readGameViewModel.getCodeColor(studyTask.getCode()), bindingView.tvReadGameReportProfileTitle);
        // Code "46" skips the status checks, so the chip shows whatever its status is.
        if ("46".equals(studyTask.getCode())) {
            bindingView.tvReadGameReportProfileTitle.setOnClickListener(v -> goProfileInto(mActivity, studyTask.getCode(), studyTask.getDataInfo(), studyTask.getStatus(), studyTask.getToastMsg(), studyTask.getAction()));
        } else {
            //状态为1时不展示
            if ("1".equals(studyTask.getStatus())) {
                bindingView.tvReadGameReportProfileTitle.setVisibility(GONE);
                // Returns before the text and font are set, leaving the chip hidden and
                // unlabelled.
                return;
            }
            bindingView.tvReadGameReportProfileTitle.setOnClickListener(v -> {
                //状态为1或4时提示吐司
                if ("1".equals(studyTask.getStatus()) || "4".equals(studyTask.getStatus())) {
                    XesToastUtils.showToast(mContext, studyTask.getToastMsg());
                } else if ("2".equals(studyTask.getStatus()) || "3".equals(studyTask.getStatus())) {
                    //跳转到详情
                    String url = ActionUtils.getActionUrl(studyTask.getAction());
                    if (!TextUtils.isEmpty(url)) {
                        StartPath.start(mActivity, url);
                    } else {
                        setClickListener(studyTask);
                    }
                    //滚动到指定的任务
                    getOrientationTask(studyTask);
                    // A null detailInfo or plan detail throws inside this block; the exception is
                    // reported instead of crashing the click.
                    try {
                        ArrayMap map = new ArrayMap<>();
                        map.put("type", detailInfo.getType());
                        map.put("state", studyTask.getStatus());
                        map.put("lessonid", detailInfo.getPlanId());
                        map.put("planid", detailInfo.getPlanDetail().getPlanId());
                        map.put("rstatus", studyTask.getRstatus());
                        XrsBury.clickBury4id("game_click_learning_tasks", CommonBury.addCommonParam(map));
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }
                }
            });

        }
        // The font is read from assets on every call.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "font/DIN-Medium.otf");
        SpannableString spannableString4 = new SpannableString(studyTask.getName());
        // TypefaceSpan(Typeface) exists only from API 28, so older devices show the name in the
        // default font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannableString4.setSpan(new TypefaceSpan(font), 0, spannableString4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        bindingView.tvReadGameReportProfileTitle.setText(spannableString4);
    }

    private void goProfileInto(Activity mActivity, String code, String dataInfo, String status, String toastMsg, Action action) {
        // Does nothing unless both the plan list and the bundle LiveData hold values.
        if (readGameMainViewModel.planListLiveData.getValue() != null && readGameViewModel.readGameBundleBeanLiveData.getValue() != null) {
            PlanCourseInfo planCourseInfo = readGameMainViewModel.planListLiveData.getValue().getCourseInfo();
            String courseType = readGameViewModel.readGameBundleBeanLiveData.getValue().courseType;
            boolean displayClickByCode = ClickEventMgr.displayClickByCode(mActivity, code, dataInfo);
            // The action is built and started only when ClickEventMgr returns false.
            if (!displayClickByCode) {
                JsonParamAction jsonParamAction = new JsonParamAction();
                jsonParamAction.setCourseId(planCourseInfo.getCurCourseId());
                jsonParamAction.setStuCouId(planCourseInfo.getStuCouId());
                jsonParamAction.setOutline(planCourseInfo.getOutline());
                jsonParamAction.setCourseName(planCourseInfo.getCourseName());
                // A null detailInfo gives empty class, plan name, subject and grade values, and
                // the planId below is left unset.
                jsonParamAction.setClassId(detailInfo != null ? detailInfo.getClassId() : "");
                jsonParamAction.setPlanName(detailInfo != null ? detailInfo.getPlanName() : "");
                jsonParamAction.setCode(code);
                jsonParamAction.setCourseType(courseType);
                jsonParamAction.setSubjectId(detailInfo != null ? detailInfo.getSubjectId() : "");
                jsonParamAction.setGradeId(detailInfo != null ? detailInfo.getGradeId() : "");
                if (detailInfo != null && detailInfo.getPlanDetail() != null) {
                    jsonParamAction.setPlanId(detailInfo.getPlanDetail().getPlanId());
                }
                jsonParamAction.setReferPage(MaterialsFileActivity.class.getSimpleName());
                // Status "7" shows the toast instead of starting the action.
                if (TextUtils.equals(status, "7")) {
                    XesToastUtils.showToast(toastMsg);
                } else {
                    MoudleActionMgr.start(action, mActivity, GsonUtil.getGson().toJson(jsonParamAction));
                }
            }
        }
    }

    private void setClickListener(StudyTask studyTask) {
        // Needs both a stored plan and bundle data; otherwise the click falls through with no
        // navigation.
        if (detailInfo != null && readGameViewModel.readGameBundleBeanLiveData.getValue() != null) {
            String courseType = readGameViewModel.readGameBundleBeanLiveData.getValue().courseType;
            String stuCouId = readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId;

            PlanDetailInfo planDetail = detailInfo;
            JsonParamAction jsonParamAction = new JsonParamAction();
            jsonParamAction.setCourseId(planDetail.getCourseId());
            jsonParamAction.setStuCouId(planDetail.getStuCouId());
            jsonParamAction.setType(planDetail.getType());
            jsonParamAction.setOutline(planDetail.getOutline());
            jsonParamAction.setCourseName(planDetail.getCourseName());
            jsonParamAction.setPlanName(planDetail.getPlanName());
            // Joins the plan number and plan name with no separator.
            jsonParamAction.setPlanName2(planDetail.getPlanNum() + planDetail.getPlanName());
            jsonParamAction.setCode(studyTask.getCode());
            jsonParamAction.setCourseType(courseType);
            jsonParamAction.setPlanId(planDetail.getPlanId());
            jsonParamAction.setGradeId(planDetail.getGradeId());
            jsonParamAction.setSubjectId(planDetail.getSubjectId());
            jsonParamAction.setReferPage(MaterialsFileActivity.class.getSimpleName());

            //跳转不同的页面
            if ("classpoint".equals(studyTask.getAction().getTarget())) {
                MetadataDetailActivity.start(mActivity, planDetail.getPlanId(), stuCouId, studyTask.getNoteType());
                jsonParamAction.setCourseType(studyTask.getNoteType());
            } else {
                MoudleActionMgr.start(studyTask.getAction(), mActivity, GsonUtil.toJson(jsonParamAction));
            }
        }
    }

    /**
     * 滚到到指定的任务
     */
    private void getOrientationTask(StudyTask item) {
        // Carries the task's ids, plus the plan id and type when a plan is stored.
        OrientationTaskViewModelEntity orientationTaskViewModelEntity = new OrientationTaskViewModelEntity();
        orientationTaskViewModelEntity.taskUniqId = item.getTaskUniqId();
        orientationTaskViewModelEntity.taskType = item.getTaskType();
        if (detailInfo != null) {
            orientationTaskViewModelEntity.planId = detailInfo.getPlanId();
            orientationTaskViewModelEntity.type = detailInfo.getType();
        }
        // setValue notifies the main view model's observers straight away, so this must run on the
        // main thread, as the click handler does.
        readGameMainViewModel.orientationTask.setValue(orientationTaskViewModelEntity);
    }

}

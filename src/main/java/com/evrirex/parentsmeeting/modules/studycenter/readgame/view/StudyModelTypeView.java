/*
 * Renders one study task as a clickable card in the reading game and decides what a tap does.
 * initView fetches the main and game view models, and initData and setStudyTask both use them, so
 * setStudyTask must come after view setup. setStudyTask fills the title, reward icons and status
 * text through ActionUtils and installs the click handler. getActionJump handles actions whose act
 * is "4" or "2". Otherwise status "1" or "4" shows the task's toast, and "2" or "3" goes to
 * clickItem. Taps that navigate also post an OrientationTaskViewModelEntity to the main view
 * model's orientationTask.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameStudyModelTypeBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.JsonParamConverter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.ClickEventMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.OrientationTaskViewModelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.ActionUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;
import com.evrirex.unitybridge.util.CommonBury;

public class StudyModelTypeView extends BaseReadGameView<BaseViewModel, ItemReadGameStudyModelTypeBinding> {

    private ReadGameMainViewModel readGameMainViewModel;
    private ReadGameViewModel readGameViewModel;
    private StudyTask studyTask;
    /**
     * Passed in at construction; when it equals 2, setStudyTask widens the card to 324dp.
     */
    private int size;

    public StudyModelTypeView(Context context, int size) {
        super(context);
        this.size = size;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_game_study_model_type;
    }

    @Override
    protected void initView() {
        readGameMainViewModel = (ReadGameMainViewModel) getViewModel(ReadGameMainViewModel.class);
        readGameViewModel = (ReadGameViewModel) getViewModel(ReadGameViewModel.class);
    }

    @Override
    protected void initData() {
        // Needs readGameViewModel, so initView must already have run.
        readGameViewModel.dynamicResourceCardColor(bindingView.clStudyModelType);
    }

    @Override
    protected void initListener() {

    }

    /**
     * planDetailInfo must be non-null because its plan id is read right away; the click handler
     * below captures that id.
     */
    public void setStudyTask(StudyTask studyTask, PlanDetailInfo planDetailInfo) {
        this.studyTask = studyTask;
        String planId = planDetailInfo.getPlanId();
        if (size == 2) {
            // Only LinearLayout and RelativeLayout parents get the new width, and any other parent
            // type keeps the layout's width. Any exception here is printed and ignored so that
            // binding continues.
            try {
                if (bindingView.cvStudyModelType.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bindingView.cvStudyModelType.getLayoutParams();
                    layoutParams.width = XesDensityUtils.dp2px(324);
                    bindingView.cvStudyModelType.setLayoutParams(layoutParams);
                } else if (bindingView.cvStudyModelType.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bindingView.cvStudyModelType.getLayoutParams();
                    layoutParams.width = XesDensityUtils.dp2px(324);
                    bindingView.cvStudyModelType.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        bindingView.tvStudyModelTypeTitle.setText(studyTask.getName());
        ActionUtils.addIcons(mContext, bindingView.llStudyModelTypeRewards, studyTask, readGameMainViewModel);

        ActionUtils.getActionStatus(readGameViewModel, mContext, bindingView.tvStudyModelTypeStatus, studyTask);
        // The listener uses the studyTask and planDetailInfo passed to this call. A tap does
        // nothing when no action jump handles the task and its status is outside "1" to "4".
        bindingView.clStudyModelType.setOnClickListener(v -> {
            if (studyTask == null) return;
            if (getActionJump(studyTask, planId, planDetailInfo)) {
                return;
            }
            if ("1".equals(studyTask.getStatus()) || "4".equals(studyTask.getStatus())) {
                XesToastUtils.showToast(mContext, studyTask.getToastMsg());
            } else if ("2".equals(studyTask.getStatus()) || "3".equals(studyTask.getStatus())) {
                clickItem(studyTask, planId, planDetailInfo);
            }
        });
        ActionUtils.getOrientationEffect(bindingView.clStudyModelType, readGameMainViewModel, studyTask);
    }

    /**
     * Returns true for any task whose action act is "4" or "2", so the caller stops here even when
     * the status matches neither handled pair and nothing happens. Status "1" or "4" shows the
     * task message as a toast. Status "2" or "3" starts the action's target (act "4") or its url
     * (act "2") and posts the orientation entity. A null task, a null action or any other act
     * returns false.
     */
    private boolean getActionJump(StudyTask studyTask, String planId, PlanDetailInfo planDetailInfo) {
        if (studyTask != null && studyTask.getAction() != null) {
            if ("4".equals(studyTask.getAction().getAct())) {
                if ("1".equals(studyTask.getStatus()) || "4".equals(studyTask.getStatus())) {
                    XesToastUtils.showToast(mContext, studyTask.getToastMsg());
                } else if ("2".equals(studyTask.getStatus()) || "3".equals(studyTask.getStatus())) {
                    StartPath.start(mActivity, studyTask.getAction().getTarget());
                    sendOrientationTask(studyTask, planId, planDetailInfo);
                }
                return true;
            } else if ("2".equals(studyTask.getAction().getAct())) {
                if ("1".equals(studyTask.getStatus()) || "4".equals(studyTask.getStatus())) {
                    XesToastUtils.showToast(mContext, studyTask.getToastMsg());
                } else if (("2".equals(studyTask.getStatus())) || ("3".equals(studyTask.getStatus()))) {
                    StartPath.start(mActivity, studyTask.getAction().getUrl());
                    sendOrientationTask(studyTask, planId, planDetailInfo);
                }
                return true;
            }
        }
        return false;
    }

    // 给定位发送数据
    private void sendOrientationTask(StudyTask studyTask, String planId, PlanDetailInfo planDetailInfo) {
        // Fields from a null task or a null plan stay at the entity's defaults. planId is always
        // copied before the entity is set on the main view model's orientationTask.
        OrientationTaskViewModelEntity entity = new OrientationTaskViewModelEntity();
        if (studyTask != null) {
            entity.taskUniqId = studyTask.getTaskUniqId();
            entity.taskType = studyTask.getTaskType();
        }
        if (planDetailInfo != null) {
            entity.type = planDetailInfo.getType();
        }
        entity.planId = planId;
        readGameMainViewModel.orientationTask.setValue(entity);
    }

    private void clickItem(StudyTask studyTask, String planId, PlanDetailInfo planDetailInfo) {

        // The bundle value supplies courseType below, so without it the tap is ignored entirely.
        if (readGameViewModel.readGameBundleBeanLiveData.getValue() == null) {
            return;
        }

        // A true result from ClickEventMgr for this code and data means the click is handled
        // there, and this method does nothing more.
        if (!ClickEventMgr.displayClickByCode(mActivity, studyTask.getCode(), studyTask.getDataInfo())) {
            // Status "7" only shows the toast; it neither navigates nor sends an orientation
            // entity.
            if (TextUtils.equals(studyTask.getStatus(), "7")) {
                XesToastUtils.showToast(studyTask.getToastMsg());
            } else {
                // 给定位发送数据
                sendOrientationTask(studyTask, planId, planDetailInfo);
                JsonParamAction action = null;
                // The action starts from the plan-level parameters. It then takes the bundle's
                // course type, this class name as the referring page, and the task's own status,
                // data and identifiers, and is serialized to JSON for MoudleActionMgr.
                action = JsonParamConverter.convertToJsonParamForPlanDetail(planDetailInfo);
                action.setCourseType(readGameViewModel.readGameBundleBeanLiveData.getValue().courseType);
                action.setReferPage(StudyModelTypeView.class.getSimpleName());
                action.setStatus(studyTask.getStatus());
                action.setRstatus(studyTask.getRstatus());
                action.setDataInfo(studyTask.getDataInfo());
                action.setMid(studyTask.getMid());
                action.setCode(studyTask.getCode());
                action.setPattern(studyTask.getPattern());
                action.setName(studyTask.getName());

                MoudleActionMgr.start(studyTask.getAction(), mActivity, GsonUtil.toJson(action));

                //埋点
                try {
                    // Any exception while building or sending the click event is posted to
                    // XrsCrashReport instead of being thrown, so the navigation already started is
                    // not affected. "lessonid" carries planId from planDetailInfo, while "planid"
                    // comes from its nested plan detail.
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put("type", planDetailInfo.getType());
                    map.put("state", studyTask.getStatus());
                    map.put("lessonid", planId);
                    map.put("planid", planDetailInfo.getPlanDetail().getPlanId());
                    map.put("rstatus", studyTask.getRstatus());
                    XrsBury.clickBury4id("game_click_learning_tasks", CommonBury.addCommonParam(map));
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
        }
    }
}

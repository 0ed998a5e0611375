/*
 * Shows a horizontal row of task entries for a study plan and sends each tap to the matching
 * screen. Callers set the bury helper, enter entity and refer first, then call setTasksInfo. On
 * first use that call creates the adapter, spacing, layout manager and click listener; on every
 * call it swaps in the entity's secondary list. A tap is first offered to ClickEventMgr; if that
 * does not take it, the course info is packed into a JSON parameter object and passed with the
 * entry's action to MoudleActionMgr, unless the entry's status calls for a toast.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget.middleschoolnavi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrirex.common.util.ActivityUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.common.IMiddleSchoolBuryHelper;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.MiddleSchoolPlanListEnterEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.PrecisionLearningCourseInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanCourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Secondary;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.ClickEventMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;

public class MiddleSchoolTaskView extends RecyclerView {

    private TaskAdapter adapter;

    private IMiddleSchoolBuryHelper buryHelper;
    /**
     * Its code becomes the course type in the tap parameters, so it must be set before any tap
     * reaches the parameter-building path.
     */
    private MiddleSchoolPlanListEnterEntity enterEntity;
    /**
     * Passed through as the refer page of each launched action.
     */
    private String refer;
    /**
     * Holds the entity from the latest setTasksInfo call and is read by the click listener when a
     * tap happens.
     */
    private PrecisionLearningCourseInfoEntity taskEntity;

    public MiddleSchoolTaskView(Context context) {
        this(context, null);
    }

    public MiddleSchoolTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiddleSchoolTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBuryHelper(IMiddleSchoolBuryHelper buryHelper) {
        this.buryHelper = buryHelper;
    }

    public void setEnterEntity(MiddleSchoolPlanListEnterEntity enterEntity) {
        this.enterEntity = enterEntity;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setTasksInfo(final PrecisionLearningCourseInfoEntity entity) {
        // A null entity is ignored, keeping both the previous list and the previous taskEntity.
        if (entity == null) {
            return;
        }
        taskEntity = entity;
        // Setup runs once; later calls only replace the data, so the decoration and the listener
        // are never added twice.
        if (adapter == null) {
            adapter = new TaskAdapter();
            setAdapter(adapter);
            addItemDecoration(new TaskItemDecoration(XesDensityUtils.dp2px(20)));
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // This listener reads the entity from the latest call, so clicks use the current
            // course info.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A null entry, host activity or course info ends the tap with no navigation
                    // and no bury event.
                    Secondary secondary = (Secondary) adapter.getItem(position);
                    Activity activity = ActivityUtil.getActivity(view.getContext());
                    PlanCourseInfo courseInfo = taskEntity.getCourseInfo();
                    if (secondary == null) {
                        return;
                    }
                    if (activity == null) {
                        return;
                    }
                    if (courseInfo == null) {
                        return;
                    }
                    // A true result means ClickEventMgr handled the tap itself, so no parameter
                    // object is built.
                    if (!ClickEventMgr.displayClickByCode(activity, secondary.getCode(), secondary.getDataInfo())) {
                        JsonParamAction jsonParamAction = new JsonParamAction();
                        jsonParamAction.setCourseId(courseInfo.getCurCourseId());
                        jsonParamAction.setStuCouId(courseInfo.getStuCouId());
                        jsonParamAction.setOutline(courseInfo.getOutline());
                        jsonParamAction.setCourseName(courseInfo.getCourseName());
                        // Plan name and course name both take the course name.
                        jsonParamAction.setPlanName(courseInfo.getCourseName());
                        jsonParamAction.setCode(secondary.getCode());
                        jsonParamAction.setCourseType(enterEntity.getCode());
                        jsonParamAction.setSubjectId(courseInfo.getSubjectId());
                        jsonParamAction.setGradeId(courseInfo.getGradeId());
                        jsonParamAction.setReferPage(refer);
                        // Entries with status "7" show their toast message instead of launching
                        // their action.
                        if (TextUtils.equals(secondary.getStatus(), "7")) {
                            XesToastUtils.showToast(secondary.getToastMsg());
                        } else {
                            MoudleActionMgr.start(secondary.getAction(), activity, GsonUtil.toJson(jsonParamAction));
                        }
                    }
                    // Reached for taps handled by ClickEventMgr, for toasts and for launched
                    // actions alike.
                    if (buryHelper != null) {
                        buryHelper.buryTaskIconClicked(secondary.getCode());
                    }
                }
            });
        }
        // Replaces the whole list with the entity's secondary entries.
        adapter.setNewData(entity.getSecondary());
    }
}

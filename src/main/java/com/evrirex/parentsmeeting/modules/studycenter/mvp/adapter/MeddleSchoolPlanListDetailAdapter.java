/*
 * Renders the tasks of one group inside a plan row. Each task row gets a status button style
 * chosen from its task type and status, a title, an optional description and an icon. Tapping a
 * row either shows the task's toast message or sends a jump event. The jump carries a request code
 * and a plan identifier that setData derives from the plan. After that, the tap is reported
 * through the bury helper. setData must run before rows are bound or tapped, because binding and
 * clicks read the plan, the identifier and the request code it sets. For exam plans, each tap
 * writes the tapped task's type and id into the one shared identifier before jumping.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieDrawable;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.common.IMiddleSchoolBuryHelper;
import com.evrirex.parentsmeeting.modules.studycenter.common.StudyCenterJumpHelper;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.CommonTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.PlanIdentifier;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.PrecisionLearningPlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.RecyclerLottieAnimationView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;

import java.util.List;

/**
 * Suppresses the lint warning about the full refresh that setData triggers.
 */
@SuppressLint("NotifyDataSetChanged")
public class MeddleSchoolPlanListDetailAdapter extends RecyclerView.Adapter<MeddleSchoolPlanListDetailAdapter.PlanDetailViewHolder> {

    private final Activity activity;
    /**
     * Tasks of the current group, replaced as a whole by setData; getItemCount returns 0 while it
     * is null.
     */
    private List<CommonTaskEntity.ListEntity> data;
    /**
     * Computed once per setData from the plan type and passed unchanged to every row's click
     * handler.
     */
    private int oneRefreshRequestCode;
    private PrecisionLearningPlanEntity precisionLearningPlanEntity;
    private IMiddleSchoolBuryHelper buryHelper;
    /**
     * One identifier per setData call, shared by all rows; exam-plan clicks overwrite its task
     * fields.
     */
    PlanIdentifier planIdentifier;

    public MeddleSchoolPlanListDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * planEntity must be non-null because it is dereferenced right away. Each call builds a fresh
     * identifier, which drops any task fields written by earlier clicks.
     */
    public void setData(PrecisionLearningPlanEntity planEntity, List<CommonTaskEntity.ListEntity> data) {
        this.data = data;
        this.precisionLearningPlanEntity = planEntity;
        this.planIdentifier = new PlanIdentifier(planEntity.getPlanId(),planEntity.getType());
        oneRefreshRequestCode = getOneRefreshRequestCode();
        notifyDataSetChanged();
    }

    public void setBuryHelper(IMiddleSchoolBuryHelper buryHelper) {
        this.buryHelper = buryHelper;
    }

    @NonNull
    @Override
    public PlanDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_middle_school_plan_detail, parent, false);
        return new PlanDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanDetailViewHolder holder, int position) {
        // Returns early on missing data, an out-of-range position or a null entry, leaving the row
        // as last bound.
        if (data == null) {
            return;
        }
        if (position < 0 || position >= data.size()) {
            return;
        }
        CommonTaskEntity.ListEntity entity = data.get(position);
        if (entity == null) {
            return;
        }
        setStatusStyle(holder, entity);
        setPlanDetailTitleIcon(holder, entity);
        // The request code and position are captured at bind time and stay in the listener until
        // the row is bound again.
        setOnClick(holder, entity, oneRefreshRequestCode, position);
    }

    private void setOnClick(PlanDetailViewHolder holder, CommonTaskEntity.ListEntity entity, int requestCode, int position) {
        // Each bind replaces the row's listener, so it always refers to the entity most recently
        // bound there.
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Only exam plans record the tapped task on the identifier. The range check reads
                // the current list at tap time, not the bound entity.
                if (precisionLearningPlanEntity.getType() == 24 && data != null && position >= 0 && position < data.size()) {
                    planIdentifier.setTaskType(data.get(position).getTaskType());
                    planIdentifier.setTaskUniqId(data.get(position).getTaskUniqId());
                }
                // A non-empty toast message takes priority, and no jump is sent in that case. The
                // tap is reported either way.
                if (!TextUtils.isEmpty(entity.getToastMsg())) {
                    XesToastUtils.showToast(entity.getToastMsg());
                } else if (entity.getAction() != null) {
                    StudyCenterJumpHelper.sendJumpEvent(entity.getAction(), requestCode, planIdentifier);
                }
                putBury(entity);
            }
        });
    }

    /**
     * Returns at once without a helper. The event depends on the identifier's plan type: study
     * plans include rstatus, exam plans include taskUniqId, prepare plans send only status and
     * planId, and other types report nothing.
     */
    private void putBury(CommonTaskEntity.ListEntity entry) {
        if (null == buryHelper) {
            return;
        }
        int type = planIdentifier.getType();
        int status = entry.getStatus();
        int rstatus = entry.getRstatus();
        int taskType = entry.getTaskType();
        String planId = precisionLearningPlanEntity.getPlanId();
        String planNum = precisionLearningPlanEntity.getPlanNum();
        String taskUniqId = entry.getTaskUniqId();
        switch (type) {
            case 1:
                buryHelper.buryClickPlanStudyStatus(planNum, taskType, status, rstatus, planId);
                break;
            case 24:
                buryHelper.buryClickPlanExamStatus(planNum, taskType, status, planId, taskUniqId);
                break;
            case 12:
                buryHelper.buryClickPlanPrepareItem(status, planId);
                break;
            default:

                break;
        }
    }

    /**
     * Exam (24) and study (1) plans get 223, and every other type keeps 224. For example, a
     * prepare plan of type 12 gets 224.
     */
    private int getOneRefreshRequestCode() {
        int oneRefreshRequestCode = 224;
        switch (precisionLearningPlanEntity.getType()) {
            case 24:
            case 1:
                oneRefreshRequestCode = 223;
                break;
            default:

                break;
        }
        return oneRefreshRequestCode;
    }

    /**
     * Five views are involved, and every branch sets the visibility of all five so that a recycled
     * row does not keep the previous layout. Task types 128 and 129 always use the arrow button.
     * Type 2 with rstatus 2 shows the animation. Types 122, 123, 124 and 130 use the arrow button
     * only for status 2, 12 or 16. Everything else falls back to the no-arrow button.
     */
    private void setStatusStyle(PlanDetailViewHolder holder, CommonTaskEntity.ListEntity entity) {
        int status = entity.getStatus();
        int rstatus = entity.getRstatus();
        if (entity.getTaskType() == 128 || entity.getTaskType() == 129) {
            setViewVisibility(holder.tvStudyStatus, View.GONE);
            setViewVisibility(holder.tvStatusArrow, View.VISIBLE);
            setViewVisibility(holder.tvStatusNoArrow, View.GONE);
            setViewVisibility(holder.ivTaskIcon, View.VISIBLE);
            setViewVisibility(holder.lottieView, View.GONE);
            if (!TextUtils.isEmpty(entity.getButtonText())) {
                holder.tvStatusArrow.setText(entity.getButtonText());
            }
        } else if (entity.getTaskType() == 2) {
            // For example, type 2 with rstatus 1 gets the default no-arrow style.
            if (rstatus == 2) {
                // live in progress: show the playing animation
                setViewVisibility(holder.tvStudyStatus, View.VISIBLE);
                setViewVisibility(holder.tvStatusArrow, View.GONE);
                setViewVisibility(holder.tvStatusNoArrow, View.GONE);
                setViewVisibility(holder.ivTaskIcon, View.GONE);
                setViewVisibility(holder.lottieView, View.VISIBLE);
                // The asset plays forward and then backward, repeating until the view stops it.
                holder.lottieView.setAnimation("plan_list_lottie/live_playing_big_data.json");
                holder.lottieView.setRepeatMode(LottieDrawable.REVERSE);
                holder.lottieView.setRepeatCount(LottieDrawable.INFINITE);
                holder.lottieView.playAnimation();
                if (!TextUtils.isEmpty(entity.getButtonText())) {
                    holder.tvStudyStatus.setText(entity.getButtonText());
                }
            } else {
                showButtonDefaultStyle(holder, entity);
            }
        } else if (entity.getTaskType() == 122
                || entity.getTaskType() == 123
                || entity.getTaskType() == 124
                || entity.getTaskType() == 130) {
            // For example, type 123 with status 12 gets the arrow style, while status 3 gets the
            // default.
            if (status == 2
                    || status == 12
                    || status == 16) {
                setViewVisibility(holder.tvStudyStatus, View.GONE);
                setViewVisibility(holder.tvStatusArrow, View.VISIBLE);
                setViewVisibility(holder.tvStatusNoArrow, View.GONE);
                setViewVisibility(holder.ivTaskIcon, View.VISIBLE);
                setViewVisibility(holder.lottieView, View.GONE);
                if (!TextUtils.isEmpty(entity.getButtonText())) {
                    holder.tvStatusArrow.setText(entity.getButtonText());
                }
            } else {
                showButtonDefaultStyle(holder, entity);
            }
        } else {
            showButtonDefaultStyle(holder, entity);
        }
    }

    /**
     * Shows the no-arrow text next to the task icon and hides the live text and animation. Button
     * text replaces the old text only when it is non-empty.
     */
    private void showButtonDefaultStyle(PlanDetailViewHolder holder, CommonTaskEntity.ListEntity entity) {
        setViewVisibility(holder.tvStudyStatus, View.GONE);
        setViewVisibility(holder.tvStatusArrow, View.GONE);
        setViewVisibility(holder.tvStatusNoArrow, View.VISIBLE);
        setViewVisibility(holder.ivTaskIcon, View.VISIBLE);
        setViewVisibility(holder.lottieView, View.GONE);
        if (!TextUtils.isEmpty(entity.getButtonText())) {
            holder.tvStatusNoArrow.setText(entity.getButtonText());
        }
    }

    /**
     * With a description, its container shows and the title has no bottom margin. Without one, the
     * container hides and the title gets a 16dp bottom margin, so the row still has spacing below
     * it.
     */
    private void setPlanDetailTitleIcon(PlanDetailViewHolder holder, CommonTaskEntity.ListEntity entity) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.llTaskTitle.getLayoutParams();
        if (!TextUtils.isEmpty(entity.getPlanDescription())) {
            setViewVisibility(holder.llTaskContainer, View.VISIBLE);
            holder.tvTaskTime.setText(entity.getPlanDescription());
            layoutParams.bottomMargin = XesDensityUtils.dp2px(0);
        } else {
            setViewVisibility(holder.llTaskContainer, View.GONE);
            layoutParams.bottomMargin = XesDensityUtils.dp2px(16);
        }
        if (!TextUtils.isEmpty(entity.getName())) {
            holder.tvTaskTitle.setText(entity.getName());
        }
        holder.llTaskTitle.setLayoutParams(layoutParams);
        String taskHintUrl = entity.getTaskIcon();
        if (!TextUtils.isEmpty(taskHintUrl)) {
            // The icon's parent is shown only when an icon URL exists; an empty URL hides the
            // whole icon area.
            holder.rlTaskIconParent.setVisibility(View.VISIBLE);
            ImageLoader.with(ContextUtil.getContext())
                    .placeHolder(R.drawable.shape_circle_color_e7e8eb)
                    .error(R.drawable.shape_circle_color_e7e8eb)
                    .load(taskHintUrl)
                    .into(holder.ivTaskIcon);
        } else {
            holder.rlTaskIconParent.setVisibility(View.GONE);
        }
    }

    private void setViewVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Holds the title, description, icon and the three alternative status views for one task row.
     */
    static class PlanDetailViewHolder extends RecyclerView.ViewHolder {
        TextView tvTaskTitle;
        ImageView ivTaskIcon;
        RecyclerLottieAnimationView lottieView;
        TextView tvStatusArrow;
        TextView tvStatusNoArrow;
        TextView tvStudyStatus;
        LinearLayout llTaskContainer;
        LinearLayout llTaskTitle;
        TextView tvTaskTime;
        RelativeLayout rlTaskIconParent;

        public PlanDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTaskTitle = itemView.findViewById(R.id.tv_task_title);
            ivTaskIcon = itemView.findViewById(R.id.iv_task_icon);
            lottieView = itemView.findViewById(R.id.lottie_view);
            tvStatusArrow = itemView.findViewById(R.id.tv_status_arrow);
            tvStatusNoArrow = itemView.findViewById(R.id.tv_status_no_arrow);
            tvStudyStatus = itemView.findViewById(R.id.tv_study_status);
            llTaskContainer = itemView.findViewById(R.id.ll_task_container);
            llTaskTitle = itemView.findViewById(R.id.ll_task_title);
            tvTaskTime = itemView.findViewById(R.id.tv_task_time);
            rlTaskIconParent = itemView.findViewById(R.id.rl_task_icon_parent);
        }
    }
}

/*
 * Shows one row per common-task group in a learning plan, and each row holds a nested list driven
 * by MeddleSchoolPlanListDetailAdapter. setData stores the plan and caches its type. setItemMargin
 * later reads that type to choose which header views show and how far the nested list is inset.
 * Each bind runs in a fixed order: the nested adapter is created once per holder, then margins are
 * applied, then the group's task list and icon are bound. The bury helper reaches a nested adapter
 * only when that adapter is created, so it should be set before rows are first bound.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.common.IMiddleSchoolBuryHelper;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.CommonTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.PrecisionLearningPlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager;

public class MeddleSchoolPlanListContainerAdapter extends RecyclerView.Adapter<MeddleSchoolPlanListContainerAdapter.PlanDetailViewHolder> {

    private final Activity activity;
    /**
     * Stays null until setData accepts a plan whose detail is non-null; until then getItemCount
     * returns 0.
     */
    private PrecisionLearningPlanEntity data;
    private IMiddleSchoolBuryHelper buryHelper;
    /**
     * Copied from the plan in setData; setItemMargin handles the values 1, 24 and 12.
     */
    private int type;

    public MeddleSchoolPlanListContainerAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null plan, or one without plan detail, is ignored: the previous data stays and no refresh
     * is sent.
     */
    public void setData(PrecisionLearningPlanEntity data) {
        if (data != null && data.getPlanDetail() != null) {
            this.data = data;
            this.type = data.getType();
            notifyDataSetChanged();
        }
    }

    public void setBuryHelper(IMiddleSchoolBuryHelper buryHelper) {
        this.buryHelper = buryHelper;
    }

    @NonNull
    @Override
    public PlanDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_middle_school_plan_container_layout, parent, false);
        return new PlanDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PlanDetailViewHolder holder, int position) {
        // The position is checked against the group list because the list can differ from the
        // count the RecyclerView last read.
        if (data.getPlanDetail() != null && data.getPlanDetail().getCommonTaskList() != null) {
            if (position < 0 || position >= data.getPlanDetail().getCommonTaskList().size()) {
                return;
            }
            initAdapter(holder);
            setCourseLP(holder, position);
            bindData(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        if (data != null && data.getPlanDetail() != null && data.getPlanDetail().getCommonTaskList() != null) {
            return data.getPlanDetail().getCommonTaskList().size();
        }
        return 0;
    }

    /**
     * The null check makes setup run once per holder. A recycled holder keeps its nested adapter,
     * layout manager and decoration. Without the check, each rebind would add another
     * CourseItemDecoration, and the offsets and dividers would stack up.
     */
    private void initAdapter(PlanDetailViewHolder holder) {
        if (holder.planListDetailMeddleSchoolItemAdapter == null) {
            holder.planListDetailMeddleSchoolItemAdapter = new MeddleSchoolPlanListDetailAdapter(activity);
            holder.planListDetailMeddleSchoolItemAdapter.setBuryHelper(buryHelper);
            holder.rvPlanItemTaskDetail.setLayoutManager(new WrapperLinearLayoutManager(activity));
            holder.rvPlanItemTaskDetail.setAdapter(holder.planListDetailMeddleSchoolItemAdapter);
            holder.rvPlanItemTaskDetail.addItemDecoration(new CourseItemDecoration());
            // With nested scrolling off, the inner list does not scroll on its own inside the
            // outer one.
            holder.rvPlanItemTaskDetail.setNestedScrollingEnabled(false);
        }
    }

    private void setCourseLP(PlanDetailViewHolder holder, int position) {
        setItemMargin(holder);
        setCourseItemMargin(holder, position);
    }

    /**
     * The nested adapter gets the whole plan, which it uses for its identifier and request code,
     * plus only this row's task list.
     */
    private void bindData(PlanDetailViewHolder holder, int position) {
        holder.planListDetailMeddleSchoolItemAdapter.setData(data, data.getPlanDetail().getCommonTaskList().get(position).getList());
        String taskHintUrl = data.getPlanDetail().getCommonTaskList().get(position).getTaskIcon();
        if (!TextUtils.isEmpty(taskHintUrl)) {
            setViewVisibility(holder.ivTaskHintIcon, View.VISIBLE);
            // The placeholder and the error image are the same circle shape, so a failed load
            // looks the same as a pending one.
            ImageLoader.with(ContextUtil.getContext())
                    .placeHolder(R.drawable.shape_circle_color_e7e8eb)
                    .error(R.drawable.shape_circle_color_e7e8eb)
                    .load(taskHintUrl)
                    .into(holder.ivTaskHintIcon);
        } else {
            setViewVisibility(holder.ivTaskHintIcon, View.GONE);
        }
    }

    /**
     * The first row has no top gap and every later row gets 16dp, converted with the activity's
     * density. For example, at density 3 that is 48px.
     */
    private void setCourseItemMargin(PlanDetailViewHolder holder, int position) {
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) holder.llCourseItem.getLayoutParams();
        if (position == 0) {
            itemLayoutParams.topMargin = 0;
        } else {
            itemLayoutParams.topMargin = XesDensityUtils.dp2px(activity, 16);
        }
        holder.llCourseItem.setLayoutParams(itemLayoutParams);
    }

    /**
     * Every branch assigns both margins. Without that, a recycled holder would keep the inset from
     * an earlier bind.
     */
    private void setItemMargin(PlanDetailViewHolder holder) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.rvPlanItemTaskDetail.getLayoutParams();
        int topMargin;
        int leftMargin;
        // plan types: 1 study, 24 exam, 12 prepare
        switch (type) {
            // Study and exam plans show the time flag and icon hint, and inset the nested list by
            // 8dp at the top and 16dp on the left.
            case 1:
            case 24:
                setViewVisibility(holder.viewTimeFlag, View.VISIBLE);
                setViewVisibility(holder.llIconHint, View.VISIBLE);
                topMargin = XesDensityUtils.dp2px(8);
                leftMargin = XesDensityUtils.dp2px(16);
                layoutParams.topMargin = topMargin;
                layoutParams.leftMargin = leftMargin;
                holder.rvPlanItemTaskDetail.setLayoutParams(layoutParams);
                break;
            case 12:
                setViewVisibility(holder.viewTimeFlag, View.GONE);
                setViewVisibility(holder.llIconHint, View.GONE);
                topMargin = XesDensityUtils.dp2px(0);
                leftMargin = XesDensityUtils.dp2px(0);
                layoutParams.topMargin = topMargin;
                layoutParams.leftMargin = leftMargin;
                holder.rvPlanItemTaskDetail.setLayoutParams(layoutParams);
                break;
            // Unknown types clear the margins but leave the time flag and icon hint as the layout
            // or an earlier bind left them.
            default:
                topMargin = 0;
                leftMargin = 0;
                layoutParams.topMargin = topMargin;
                layoutParams.leftMargin = leftMargin;
                holder.rvPlanItemTaskDetail.setLayoutParams(layoutParams);
                break;
        }
    }

    /**
     * setVisibility is called only when the value actually changes.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * planListDetailMeddleSchoolItemAdapter stays null until initAdapter runs for this holder.
     */
    static class PlanDetailViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout llCourseItem;
        View viewTimeFlag;
        LinearLayout llIconHint;
        RecyclerView rvPlanItemTaskDetail;
        ImageView ivTaskHintIcon;
        public MeddleSchoolPlanListDetailAdapter planListDetailMeddleSchoolItemAdapter;

        public PlanDetailViewHolder(View itemView) {
            super(itemView);
            llCourseItem = itemView.findViewById(R.id.ll_course_item);
            viewTimeFlag = itemView.findViewById(R.id.view_time_flag);
            llIconHint = itemView.findViewById(R.id.ll_icon_hint);
            rvPlanItemTaskDetail = itemView.findViewById(R.id.rv_plan_item_task_detail);
            ivTaskHintIcon = itemView.findViewById(R.id.iv_task_hint_icon);
        }
    }

    /**
     * Draws a 0.5dp divider above every item except the first, inset 16dp on each side.
     * getItemOffsets reserves the gap and onDraw paints inside it.
     */
    private static class CourseItemDecoration extends RecyclerView.ItemDecoration {
        private final ColorDrawable divider;
        private final int dividerHeight = XesDensityUtils.dp2px(0.5f);
        private final int dividerMargin = XesDensityUtils.dp2px(16);

        public CourseItemDecoration() {
            int color = Color.parseColor("#FFF2D9");
            divider = new ColorDrawable(color);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view being removed reports NO_POSITION (-1). That is not 0, so it still gets the
            // divider gap.
            int position = parent.getChildAdapterPosition(view);
            if (position != 0) {
                outRect.top = dividerHeight;
            } else {
                outRect.top = 0;
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // The inset is measured from the parent's padding, so the divider lines up with the
            // padded content.
            final int left = parent.getPaddingLeft() + dividerMargin;
            final int right = parent.getWidth() - parent.getPaddingRight() - dividerMargin;
            int childCount = parent.getChildCount();
            RecyclerView.LayoutParams params;
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Skips adapter position 0 so that drawing matches the zero offset given to the
                // first item in getItemOffsets.
                if (params.getAbsoluteAdapterPosition() != 0) {
                    // The divider's bottom sits at the child's top edge minus its margin, shifted
                    // by translationY so it follows animated rows. For example, a child top of 100
                    // with no margin or translation and a 2px height gives a divider from 98 to
                    // 100.
                    final int bottom = child.getTop() - params.topMargin + Math.round(ViewCompat.getTranslationY(child));
                    final int top = bottom - dividerHeight;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
    }
}

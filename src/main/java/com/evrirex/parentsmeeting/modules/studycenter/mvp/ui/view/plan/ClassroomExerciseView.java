/*
 * Shows a plan's after-class exercise tasks in a three-column grid with a title, and hides itself
 * when there is nothing to show. Callers set the plan with setPlanDetailInfo and then call init,
 * which reads the after-task group and builds a new adapter. Taps on grid items are passed to the
 * external task click listener.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.plan;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.TaskOtherAdapterV2;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskInfo;
import com.evrirex.ui.widget.GridSpacingItemDecoration;

public class ClassroomExerciseView extends RelativeLayout {

    private TextView tvTitle;
    private RecyclerView mRV;
    private PlanDetailInfo mPlanDetailInfo;

    /**
     * Receives the task behind a tapped grid item; while it is null, taps do nothing.
     */
    OnTaskClickListener onTaskClickListener;

    public ClassroomExerciseView(Context context) {
        this(context, null);
    }

    public ClassroomExerciseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassroomExerciseView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ClassroomExerciseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    private void initView(Context context) {
        View mContentView = inflate(context, R.layout.layout_plan_detail_classroom_exercise, this);
        tvTitle = mContentView.findViewById(R.id.tv_title);
        mRV = mContentView.findViewById(R.id.rv_plan_detail_course_exercise_content);

        initLayoutManager();
    }

    public void setPlanDetailInfo(PlanDetailInfo planDetailInfo) {
        mPlanDetailInfo = planDetailInfo;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Hides the view when the plan, its task groups or the after-task group is null; otherwise the
     * group's list decides visibility.
     */
    public void init() {
        if (mPlanDetailInfo == null || mPlanDetailInfo.getTasks() == null || mPlanDetailInfo.getTasks().getAfterTask() == null) {
            setVisibility(GONE);
        } else {
            initExerciseInfo(mPlanDetailInfo.getTasks().getAfterTask());
        }
    }

    private void initLayoutManager() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        mRV.setLayoutManager(mLayoutManager);
        // Keeps the grid out of nested scrolling, so an enclosing scroll container does the
        // scrolling.
        mRV.setNestedScrollingEnabled(false);
        // The span count of 3 matches the layout manager; the spacings are 16dp and 8dp converted
        // to pixels.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, XesDensityUtils.dp2px((float) 16.0), XesDensityUtils.dp2px((float) 8.0), false);
        mRV.addItemDecoration(itemDecoration);
    }

    private void initExerciseInfo(final StudyTaskInfo studyTaskInfo) {
        if (studyTaskInfo == null || studyTaskInfo.getList() == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Falls back to the fixed title when the server title is null or empty.
            setTitle(TextUtils.isEmpty(studyTaskInfo.getTitle()) ? "课程练习" : studyTaskInfo.getTitle());
            // Captures the plan present at this point, so exposure events from this adapter keep
            // using it even if setPlanDetailInfo is called later.
            final PlanDetailInfo planData = mPlanDetailInfo;
            TaskOtherAdapterV2 adapter = new TaskOtherAdapterV2(studyTaskInfo.getList(), new TaskOtherAdapterV2.IBury() {
                @Override
                public void buryShow(String buttonText) {
                    BuryUtil.show(R.string.show_03_91_002, planData.getCourseId(), planData.getSubjectId(), planData.getGradeId(), buttonText);
                }
            });
            mRV.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnTaskItemClickListener(new TaskOtherAdapterV2.OnItemClickListener() {
                @Override
                public void onClick(int position) {

                    // Positions outside the list are ignored, so no lookup runs with an invalid
                    // index.
                    if (position < 0 || position >= studyTaskInfo.getList().size()) {
                        return;
                    }

                    StudyTask task = studyTaskInfo.getList().get(position);
                    if (onTaskClickListener != null) {
                        onTaskClickListener.onTaskItemClick(task);
                    }

                }
            });
        }
    }

    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        this.onTaskClickListener = onTaskClickListener;
    }
}

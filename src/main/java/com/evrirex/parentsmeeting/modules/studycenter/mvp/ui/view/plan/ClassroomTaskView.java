/*
 * Builds the plan's in-class task list as a vertical stack of row views, and hides itself when the
 * plan has no live-task group or list. After setPlanDetailInfo, init clears and refills the
 * container. Tasks whose code equals CARD_SUBJECT get an encouragement card with its own exposure
 * event, and every other task gets a StudyTaskItemView that passes taps to the task click
 * listener. While looping, it also collects live and playback entries for qualifying live tasks
 * into one NoticePreLoadLiveVideoEntity, which is handed to the video service once after the loop.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.plan;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyTaskCardEncourageView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyTaskItemView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.OtherMoudleUtil;
import com.evrirex.parentsmeeting.share.business.biglive.entity.NoticePreLoadLiveVideoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassroomTaskView extends RelativeLayout {

    private LinearLayout llPlanDetailLiveTask;
    private TextView tvTitle;

    private PlanDetailInfo mPlanDetailInfo;

    /**
     * Receives the task of a tapped non-card row; taps are dropped while it is null.
     */
    OnTaskClickListener onTaskClickListener;

    public ClassroomTaskView(Context context) {
        this(context, null);
    }

    public ClassroomTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassroomTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ClassroomTaskView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    public void setPlanDetailInfo(PlanDetailInfo planDetailInfo) {
        mPlanDetailInfo = planDetailInfo;
    }

    private void initView(Context context) {
        View mContentView = inflate(context, R.layout.layout_plan_detail_classroom_task, this);
        llPlanDetailLiveTask = mContentView.findViewById(R.id.ll_plan_detail_live_task);
        tvTitle = mContentView.findViewById(R.id.tv_plan_detail_live_task_title);
    }


    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void init() {
        // Any null step on the way to the live-task group hides the view.
        if (mPlanDetailInfo == null || mPlanDetailInfo.getTasks() == null || mPlanDetailInfo.getTasks().getLiveTask() == null) {
            setVisibility(GONE);
        } else {
            //课堂任务
            StudyTaskInfo liveInfo = mPlanDetailInfo.getTasks().getLiveTask();
            if (liveInfo == null || liveInfo.getList() == null) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                tvTitle.setText(TextUtils.isEmpty(liveInfo.getTitle()) ? "课堂任务" : liveInfo.getTitle());
                List<StudyTask> itemList = liveInfo.getList();
                // Non-card tasks are collected before any row is built, because each item view
                // receives this filtered list while its index i counts positions in the full list,
                // cards included.
                List<StudyTask> noCardList = new ArrayList<>();
                // Clearing first lets init run again without duplicating rows.
                llPlanDetailLiveTask.removeAllViews();
                for (StudyTask studyTask : itemList) {
                    if (!StudyCenterConfig.CARD_SUBJECT.equals(studyTask.getCode())) {
                        noCardList.add(studyTask);
                    }
                }
                NoticePreLoadLiveVideoEntity entity = new NoticePreLoadLiveVideoEntity();
                for (int i = 0; i < itemList.size(); i++) {
                    final StudyTask studyTask = itemList.get(i);

                    // Only live-type tasks in new-version plans, or with live room type 1, 5 or 6,
                    // are queued for preloading; the entry added depends on plan type and rstatus,
                    // and other rstatus values add nothing.
                    if (StudyTaskItemView.isLiveType(mPlanDetailInfo, studyTask)) {
                        if (isPlanVersion() || isLiveRoomType(studyTask)) {
                            // For plan type "3", rstatus 1 queues a lecture and rstatus 2 a
                            // lecture playback, both keyed by plan id.
                            if ("3".equals(mPlanDetailInfo.getType())) {//讲座
                                if ("1".equals(studyTask.getRstatus())) {
                                    entity.addLecture(mPlanDetailInfo.getPlanId());
                                } else if ("2".equals(studyTask.getRstatus())) {
                                    entity.addlectureliveback(mPlanDetailInfo.getPlanId());
                                }
                            } else {//普通班课
                                // For other plan types, rstatus 2 queues a live course and rstatus
                                // 4 or 5 a playback, both keyed by plan id and student course id.
                                if ("2".equals(studyTask.getRstatus())) {
                                    entity.addLiveCourse(mPlanDetailInfo.getPlanId(), mPlanDetailInfo.getStuCouId());
                                } else if ("4".equals(studyTask.getRstatus()) || "5".equals(studyTask.getRstatus())) {
                                    entity.addLivebackcourse(mPlanDetailInfo.getPlanId(), mPlanDetailInfo.getStuCouId());
                                }
                            }
                        }
                    }

                    // Each row spans the container's width and wraps its own height.
                    LinearLayout.LayoutParams taskLlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (StudyCenterConfig.CARD_SUBJECT.equals(studyTask.getCode())) {
                        StudyTaskCardEncourageView cardView = new StudyTaskCardEncourageView(getContext());
                        cardView.initViewData(mPlanDetailInfo, studyTask);
                        llPlanDetailLiveTask.addView(cardView, taskLlp);

                        // Exposure parameters for the card, with the task's status sent as type.
                        Map<String, String> stringStringMap = new HashMap<>();
                        stringStringMap.put("class_id", mPlanDetailInfo.getClassId());
                        stringStringMap.put("course_id", mPlanDetailInfo.getCourseId());
                        stringStringMap.put("grade_id", mPlanDetailInfo.getGradeId());
                        stringStringMap.put("plan_id", mPlanDetailInfo.getPlanId());
                        stringStringMap.put("subject_id", mPlanDetailInfo.getSubjectId());
                        stringStringMap.put("type", studyTask.getStatus());
                        XrsBury.showBury4id("show_03_140_003", stringStringMap);
                    } else {
                        //课内任务
                        StudyTaskItemView studyTaskItemView = new StudyTaskItemView(getContext());
                        // i is the position in the full list, and noCardList is the card-free list
                        // built above.
                        studyTaskItemView.initViewData(mPlanDetailInfo, studyTask, i, noCardList, new StudyTaskItemView.OnClickListener() {
                            @Override
                            public void onClick() {
                                if (onTaskClickListener != null) {
                                    onTaskClickListener.onTaskItemClick(studyTask);
                                }
                            }
                        });

                        llPlanDetailLiveTask.addView(studyTaskItemView, taskLlp);
                        BuryUtil.show(R.string.show_03_91_001, mPlanDetailInfo.getCourseId(), mPlanDetailInfo.getSubjectId(), mPlanDetailInfo.getGradeId(), studyTask.getButtonText());
                    }
                }
                // Runs once per init, even when no entries were added.
                OtherMoudleUtil.startLiveVideoService(entity);
            }
        }
    }

    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        this.onTaskClickListener = onTaskClickListener;
    }

    /**
     * 是否是新版课程
     */
    private boolean isPlanVersion() {
        // New version means a non-empty planVersion other than "0"; for example, null or "0" is
        // old and "2" is new.
        return !TextUtils.isEmpty(mPlanDetailInfo.getPlanVersion()) && !"0".equals(mPlanDetailInfo.getPlanVersion());
    }

    /**
     * 是否需要展示新的直播间
     */
    private boolean isLiveRoomType(StudyTask studyTask) {
        // Compares the action's live room type as a string; true only for "1", "5" or "6".
        return "1".equals(studyTask.getAction().getLiveRoomType())
                || "5".equals(studyTask.getAction().getLiveRoomType())
                || "6".equals(studyTask.getAction().getLiveRoomType());
    }
}

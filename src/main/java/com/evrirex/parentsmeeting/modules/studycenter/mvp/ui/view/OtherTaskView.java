/*
 * Lays out one clickable row per "other" study task, stacked vertically. Each row shows the task
 * name and status text and logs a show event. A tap either shows a toast or is reported to the
 * listener, depending on the task's status. Call setPlanData before setData with a non-empty list,
 * because building each row reads the course and subject ids from the plan data.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.List;

/**
 * 其它任务布局
 */
public class OtherTaskView extends LinearLayout {
    /**
     * Plan data is read for every row's show event, so it must be non-null before setData builds
     * any rows.
     */
    private PlanDetailInfo planData;
    /**
     * When this listener is null, taps on tasks with an ordinary status do nothing.
     */
    OnOtherTaskItemClickListener onOtherTaskItemClickListener;
    public interface OnOtherTaskItemClickListener {
        void onTaskItemClick(View v , StudyTask task);
    }

    public OtherTaskView(Context context) {
        this(context, null);
    }

    public OtherTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public OtherTaskView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * A null or empty list only hides this view and returns before the rows are cleared, so
     * earlier rows stay attached while hidden.
     */
    public void setData(List<StudyTask> lstOther){
        if(XesEmptyUtils.isEmpty(lstOther)){
            this.setVisibility(View.GONE);
            return;
        }
        // Every non-empty call rebuilds all rows from scratch instead of updating existing ones.
        removeAllViews();
        setVisibility(View.VISIBLE);
        addOtherView(lstOther);
    }

    private void initView(Context context) {
    }

    private void addOtherView(List<StudyTask> others) {
        for (int i = 0; i < others.size(); i++) {
            final StudyTask studyTask = others.get(i);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Only the first row has no top margin. For three tasks the margins are 0, 24 and 24
            // dp, converted to pixels.
            if(i != 0) {
                params.topMargin = XesDensityUtils.dp2px(24);
            }
            final RelativeLayout otherItemLayout = (RelativeLayout) View.inflate(getContext(), R.layout.view_others_task_item, null);
            addView(otherItemLayout,params);

            //名称
            TextView tvName = (TextView) otherItemLayout.findViewById(R.id.tv_others_task_item_title);
            tvName.setText(studyTask.getName());


            //状态
            final TextView tvStatus = (TextView) otherItemLayout.findViewById(R.id.tv_others_task_item_right);
            tvStatus.setText(studyTask.getStatusName());
            // A show event is logged for every row each time setData builds it, with the task
            // code, course id, subject id and task name.
            BuryUtil.show(R.string.show_03_91_008,studyTask.getCode(),planData.getCourseId(),planData.getSubjectId(),studyTask.getName());
            // The status is copied into a final local so the click handler below can switch on it.
            final String status = studyTask.getStatus();
            otherItemLayout.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // Status "1" shows the task's tips and status "4" shows its toast message,
                    // each only when that text is non-empty. Neither status reaches the listener;
                    // every other status is passed to the listener.
                    switch (status){
                        case "1":
                            if(!TextUtils.isEmpty(studyTask.getTips())) {
                                XesToastUtils.showToast(studyTask.getTips());
                            }
                            break;
                        case "4":
                            if(!TextUtils.isEmpty(studyTask.getToastMsg())) {
                                XesToastUtils.showToast(studyTask.getToastMsg());
                            }
                            break;
                        default:
                            if(onOtherTaskItemClickListener != null) {
                                onOtherTaskItemClickListener.onTaskItemClick(v, studyTask);
                            }
                            break;
                    }
                }
            });
            // The row's look follows the same status split as the click handling.
            updateViewByStatus(tvStatus,status);
        }
    }

    /**
     * Statuses "1" and "4" get the disabled arrow icon and the lighter grey text. Every other
     * status gets the normal arrow and the darker grey.
     */
    private void updateViewByStatus(TextView tvItemRight,String status) {
        switch (status){
            case "1":
                initViewByStatus(tvItemRight,R.drawable.xiangqing_card_more_icon_disable, R.color.studycenter_color_dadde3);
                break;
            case "4":
                initViewByStatus(tvItemRight,R.drawable.xiangqing_card_more_icon_disable, R.color.studycenter_color_dadde3);
                break;
            default:
                initViewByStatus(tvItemRight,R.drawable.xiangqing_card_more_icon, R.color.studycenter_color_858c96);
                break;
        }
    }

    /**
     * The icon is placed on the right side of the text at its own size, and the colour resource is
     * resolved through UIUtil.
     */
    private void initViewByStatus(TextView tvItemRight,int backgroupResId, int leftTopColorId) {
        tvItemRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, backgroupResId, 0);
        tvItemRight.setTextColor(UIUtil.getColor(leftTopColorId));
    }

    public void setOnOtherTaskItemClickListener(OnOtherTaskItemClickListener l) {
        onOtherTaskItemClickListener = l;
    }


    /**
     * The stored plan data supplies the course and subject ids for the show events logged in
     * addOtherView.
     */
    public void setPlanData(PlanDetailInfo planData) {
        this.planData = planData;
    }
}

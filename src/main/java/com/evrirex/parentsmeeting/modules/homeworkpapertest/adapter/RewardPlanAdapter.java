/*
 * Shows reward plan entries as list rows, one holder per row, and fills each row from a plan entry
 * when it is bound. The holder constructor records the reward text's layout colors, and every bind
 * restores them first because a recycled row may still carry the grey color set for an entry with
 * commited -1. The value of commited picks the mark icon and the description: -1 and 0 show the
 * entry's message, and 1 builds the text from the commit, correct and accumulative amounts. Any
 * other commited value leaves the icon and description as they were before.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.RewardHistoryEntity;

/**
 * 奖励计划adapter
 */
public class RewardPlanAdapter extends IRecyclerAdapter<RewardHistoryEntity.PlanAwardBean, RewardPlanAdapter.RewardPlanHolder> {

    /**
     * Created once, from the context of the first parent passed to onCreateViewHolder, then reused
     * for every later row.
     */
    private LayoutInflater inflater;

    public RewardPlanAdapter(OnItemCLickListener onItemCLickListener) {
        super(onItemCLickListener);
    }

    @Override
    public RewardPlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
       // attachToRoot is false because RecyclerView adds the row view itself; the parent is passed
       // only so the layout's params are applied.
       return new RewardPlanHolder(inflater.inflate(R.layout.item_reward_plan_homework, parent, false));
    }


    @Override
    public void onBindViewHolder(RewardPlanHolder holder, int position) {
        RewardHistoryEntity.PlanAwardBean entity = getItem(position);
    holder.initData(entity, position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

 class RewardPlanHolder extends RecyclerView.ViewHolder {

        private TextView tvPlan;
        private TextView tvCommitTime;
        private TextView tvReward;
        private TextView tvDescripe;
        private ImageView ivMark;
        private ColorStateList rewardDefaultColors;

     RewardPlanHolder(View itemView) {
            super(itemView);

            tvPlan = itemView.findViewById(R.id.tv_plan_homework);
            tvCommitTime = itemView.findViewById(R.id.tv_commit_time_homework);
            tvReward = itemView.findViewById(R.id.tv_reward_coins_homework);
            // Read here, before any bind changes the color, so it holds the colors declared in the
            // layout.
            rewardDefaultColors = tvReward.getTextColors();
            tvDescripe = itemView.findViewById(R.id.tv_descripe_plan_homework);
            ivMark = itemView.findViewById(R.id.iv_top_homework);
        }

        public void initData(RewardHistoryEntity.PlanAwardBean entity, int position) {
            tvPlan.setText(entity.plan);
            tvCommitTime.setText(entity.commit_time);
            // The total is shown with a leading plus sign, for example a total of 5 shows as "+5".
            tvReward.setText(String.format("+%s",entity.total));
            // Must run before the switch, or a row last used for a commited -1 entry would keep
            // grey reward text.
            tvReward.setTextColor(rewardDefaultColors);
            switch (entity.commited) {
                case -1:
                    ivMark.setImageResource(R.drawable.shape_oval_r7_dcdcdc_solid);

                    tvReward.setTextColor(Color.parseColor("#999999"));
                    tvDescripe.setText(entity.msg);
                    break;
                case 0:
                    ivMark.setImageResource(R.drawable.studycenter_homeworkpapertest_unreceived_icon_normal);
                    tvDescripe.setText(entity.msg);
                    break;
                case 1:
                    // A commit amount of 0 marks a late submission and picks the timeout icon; any
                    // other amount picks the received icon.
                    ivMark.setImageResource(entity.commit == 0 ? R.drawable.studycenter_homeworkpapertest_timeoutcollection_icon_normal
                            :R.drawable.studycenter_homeworkpapertest_alreadyreceived_icon_normal);
                    // For example commit 3, correct 2 and accumulative 0 falls to the middle
                    // branch and shows "提交+3 随堂练习+2". The reward part is added only when
                    // accumulative is not 0.
                    if (entity.commit == 0){
                        tvDescripe.setText(String.format("超时提交 随堂练习+%s",entity.correct));
                    }else if (entity.accumulative == 0){
                        tvDescripe.setText(String.format("提交+%s 随堂练习+%s",entity.commit,entity.correct));
                    }else{
                        tvDescripe.setText(String.format("提交+%s 随堂练习+%s 奖励+%s",entity.commit,entity.correct,entity.accumulative));
                    }
                    break;
            }
        }
    }
}

/*
 * Shows reward rule entries as list rows, each row showing a rule's head as its title and its
 * content as the body text. The layout inflater is created once and reused for every row.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.RewardRuleEntity;

/**
 * 奖励规则adapter
 */
public class RewardRuleAdapter extends IRecyclerAdapter<RewardRuleEntity, RewardRuleAdapter.RewardRuleHolder> {

    /**
     * Created once, from the first parent's context, so later rows skip the lookup.
     */
    private LayoutInflater inflater;

    public RewardRuleAdapter(OnItemCLickListener onItemCLickListener) {
        super(onItemCLickListener);
    }

    @Override
    public RewardRuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
       // attachToRoot is false because RecyclerView attaches the row itself.
       return new RewardRuleHolder(inflater.inflate(R.layout.item_reward_rule_homework, parent, false));
    }


    @Override
    public void onBindViewHolder(RewardRuleHolder holder, int position) {
        RewardRuleEntity entity = getItem(position);
        holder.initData(entity,position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

 class RewardRuleHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvContent;

     RewardRuleHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_item_homework);
            tvContent = itemView.findViewById(R.id.tv_content_item_homework);
        }

        /**
         * The position argument is not used; only head and content are shown.
         */
        public void initData(RewardRuleEntity info, int position) {

            tvTitle.setText(info.head);
            tvContent.setText(info.content);

        }
    }
}

/*
 * Lists cumulative reward tiers. Each AccumulativeAwardBean row shows its count, claim state, gold
 * amount and a horizontal chain of progress nodes. initData stores the bean in mBean before
 * building the chain, because getChainProcessItem reads node data from that field. Each node is
 * inflated separately and added to the row's linear container in list order.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.RewardHistoryEntity;

public class RewardHistoryCountAdapter extends IRecyclerAdapter<RewardHistoryEntity.AccumulativeAwardBean, RewardHistoryCountAdapter.RewardHistroyCountHolder> {
    private LayoutInflater inflater;

    public RewardHistoryCountAdapter(OnItemCLickListener onItemCLickListener) {
        super(onItemCLickListener);
    }

    @Override
    public RewardHistroyCountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.item_reward_history_count_homework, parent, false);
        return new RewardHistroyCountHolder(view);
    }

    @Override
    public void onBindViewHolder(RewardHistroyCountHolder holder, int position) {
        holder.initData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    class RewardHistroyCountHolder extends RecyclerView.ViewHolder {
        private TextView tv_accumulated;
        private TextView tvDescripe;
        private TextView tvGoldNum;
        private ImageView ivRewardCoin;
        private LinearLayout llChainProcess;
        /**
         * Bean of the row currently being bound. It is overwritten on every initData call, so the
         * chain must be built within that same call.
         */
        private RewardHistoryEntity.AccumulativeAwardBean mBean;

        RewardHistroyCountHolder(View itemView) {
            super(itemView);
            tv_accumulated = itemView.findViewById(R.id.tv_accumulated_count_homework);
            tvDescripe = itemView.findViewById(R.id.tv_reward_descripe_homework);
            tvGoldNum = itemView.findViewById(R.id.tv_award_gold_num_homework);
            ivRewardCoin = itemView.findViewById(R.id.iv_reward_coin_homework);
            llChainProcess = itemView.findViewById(R.id.ll_chain_process_homework);
        }

        public void initData(RewardHistoryEntity.AccumulativeAwardBean bean, int position) {
            //设置数据
            mBean = bean;
            tv_accumulated.setText(String.format("累计%s次", bean.accumulative_num));
            // An award value of 1 shows the claimed text with award_num and one icon. Any other
            // value shows the remaining submissions from next_award and a different icon.
            if (bean.award == 1) {
                //已领取
                tvDescripe.setText(String.format("恭喜你，已经获得%s次额外奖励", bean.award_num));
                ivRewardCoin.setImageResource(R.drawable.studycenter_homeworkpapertest_alreadyreceivedredenvelopes_icon_normal);
            } else {
                tvDescripe.setText(String.format("距离获得奖励还剩%s次提交", bean.next_award));
                ivRewardCoin.setImageResource(R.drawable.studycenter_homeworkpapertest_doesnotopen_icon_normal);
            }
            tvGoldNum.setText(String.format("%s金币", bean.gold_num));
            //设置链式效果
            llChainProcess.removeAllViews();
            // Old nodes were removed just before this, because a recycled holder would otherwise
            // append a second chain. When XesEmptyUtils.isNotEmpty rejects num_info, the chain
            // stays empty.
            if (XesEmptyUtils.isNotEmpty(mBean.num_info)) {
                for (int i = 0; i < mBean.num_info.size(); i++) {
                    View chainProcessItem = getChainProcessItem(i);
                    llChainProcess.addView(chainProcessItem);
                }
            }
        }

        /**
         * 生成链式进度条节点View
         */
        private View getChainProcessItem(final int position) {
            RewardHistoryEntity.AccumulativeAwardBean.NumInfoBean mInfoBean = mBean.num_info.get(position);
            // Inflated with no parent, so the node receives the container's default layout params
            // when addView adds it. The inflater is the adapter's field, created in
            // onCreateViewHolder.
            final View itemView = inflater.inflate(R.layout.view_chain_process_homework, null);
            final View leftLine = itemView.findViewById(R.id.v_node_divider_homework);
            final TextView tvNodeAcculated = (TextView) itemView.findViewById(R.id.tv_node_acculated_homework);
            // The first node has no connector on its left, so three entries give three numbers
            // joined by two lines.
            if (position == 0) {
                leftLine.setVisibility(View.GONE);
            } else {
                leftLine.setVisibility(View.VISIBLE);
            }
            //设置当前的累计次数
            tvNodeAcculated.setText(String.valueOf(mInfoBean.num));
            //判断是否领取，是+选中不是不选中
            selectView(leftLine, tvNodeAcculated, mInfoBean.status == 1 ? true : false);
            return itemView;
        }

        private void inVisible(View... vs) {
            for (View view : vs) {
                view.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Applies one selected state to both views.
         */
        private void selectView(View lineView, TextView tvNum, boolean selected) {
            lineView.setSelected(selected);
            tvNum.setSelected(selected);
        }
    }
}

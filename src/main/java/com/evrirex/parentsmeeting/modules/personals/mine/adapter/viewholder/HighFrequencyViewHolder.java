/*
 * Renders a row of tool entries from the item's entrance list. For each non-null tool it inflates
 * a child view of equal width, fills it through setMineNode and routes taps to clickMineTools. The
 * whole block is hidden when the item is null or its list is null or empty.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.redpoint.widget.DigitPointGroup;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineToolEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;

import java.util.List;

public class HighFrequencyViewHolder extends AbsMineViewHolder<MineV2ItemEntity> {
    //高频模块
    private View flHighFrequency;
    private LinearLayout llHighFrequency;//高频模块内容

    public HighFrequencyViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View view) {
        flHighFrequency = view.findViewById(R.id.fl_high_frequency);
        llHighFrequency = view.findViewById(R.id.ll_high_frequency);

    }

    @Override
    public void onBindData(int position, MineV2ItemEntity mineV2ItemEntity) {
        //添加高频模块
        llHighFrequency.removeAllViews();
        // Children are cleared before any early return, so a recycled holder never shows tools
        // from an earlier item.
        if (mineV2ItemEntity == null) {
            flHighFrequency.setVisibility(View.GONE);
            return;
        }
        List<MineToolEntity> toolsList = mineV2ItemEntity.getEntrance();
        if (toolsList == null || toolsList.size() == 0) {
            flHighFrequency.setVisibility(View.GONE);
            return;
        }
        flHighFrequency.setVisibility(View.VISIBLE);
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.xes_dp_value_12);
        // Width is split evenly by integer division over the list size, which counts null entries
        // too. For example, a 1080 px suggested width, 36 px padding and 4 tools give (1080 - 72)
        // / 4 = 252 px each.
        int itemWidth = (XesScreenUtils.getSuggestWidth(mContext) - padding*2) / toolsList.size();
        for(int i = 0; i < toolsList.size(); i++){
            MineToolEntity mineToolEntity = toolsList.get(i);
            if(mineToolEntity != null) {
                View highFrequencyChildView = LayoutInflater.from(mContext).inflate(R.layout.mine_item_node_child_view_copy,
                        llHighFrequency, false);
                ViewGroup.LayoutParams childLayout = highFrequencyChildView.getLayoutParams();
                // Inflating with attachToRoot false may still return params generated by the
                // parent. A fresh set is made only when none came back, and its width is
                // overwritten right after.
                if(childLayout == null){
                    childLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                childLayout.width = itemWidth;
                highFrequencyChildView.setLayoutParams(childLayout);
                highFrequencyChildView.findViewById(R.id.rl_mine_node_parent);
                ImageView ivHighFrequencyIcon = highFrequencyChildView.findViewById(R.id.iv_mine_node_icon);
                TextView tvHighFrequencyName = highFrequencyChildView.findViewById(R.id.tv_mine_node_name);
                TextView tvHighFrequencySubName = highFrequencyChildView.findViewById(R.id.tv_mine_node_subname);
                DigitPointGroup digitPointGroup = highFrequencyChildView.findViewById(R.id.functionDigitPointView);
                setMineNode(mineToolEntity, ivHighFrequencyIcon, digitPointGroup, tvHighFrequencyName);
                highFrequencyChildView.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        // Captures this bind's entity, so the tap uses the tool the child was
                        // built for.
                        clickMineTools(mineToolEntity);
                    }
                });
                llHighFrequency.addView(highFrequencyChildView);
            }
        }
    }
}

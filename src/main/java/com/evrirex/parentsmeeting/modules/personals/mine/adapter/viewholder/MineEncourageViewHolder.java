/*
 * Builds a tile-card grid in two vertical columns from the item's card list, recreating the child
 * views on every bind. Fewer than two cards hide both columns, and two cards put one small card in
 * each column. Three cards put a big card on the left and two small cards, split by a thin
 * divider, on the right. Four or more fill a two-by-two grid. pauseViewPager forwards to an energy
 * view only while one is set.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.TileCardEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.view.MineEncourageEnergyView;
import com.evrirex.parentsmeeting.modules.personals.mine.view.MineTileCardBigView;
import com.evrirex.parentsmeeting.modules.personals.mine.view.MineTileCardSmallView;
import com.evrirex.parentsmeeting.modules.personals.utils.DensityUtil;

import java.util.List;

public class MineEncourageViewHolder extends AbsMineViewHolder<MineV2ItemEntity> {
    private LinearLayout llLeftParent;
    private LinearLayout llRightParent;
    /**
     * Checked for null before use, so pauseViewPager does nothing while it is unset.
     */
    private MineEncourageEnergyView energyView;
    public MineEncourageViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View itemView) {
        llLeftParent =itemView.findViewById(R.id.ll_left_parent);
        llRightParent =itemView.findViewById(R.id.ll_right_parent);
    }

    @Override
    public void onBindData(int position, MineV2ItemEntity mineV2ItemEntity) {
        // A null entity hides the whole item; the next non-null bind makes it visible again.
        if (mineV2ItemEntity==null){
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // Recycled holders keep the views added last time, so children are removed first; without
        // this the cards would pile up.
        llLeftParent.removeAllViews();
        llRightParent.removeAllViews();
        // Columns are reset to visible so a holder that a short list hid earlier shows again.
        llLeftParent.setVisibility(View.VISIBLE);
        llRightParent.setVisibility(View.VISIBLE);
        List<TileCardEntity> tileCardEntities = mineV2ItemEntity.getList();
        // With fewer than two cards the item stays visible, but both columns are hidden and empty.
        if (tileCardEntities==null || tileCardEntities.size() < 2) {
            llLeftParent.setVisibility(View.GONE);
            llRightParent.setVisibility(View.GONE);
            return;
        }
        if (tileCardEntities.size()==2) {
            MineTileCardSmallView smallView1 = new MineTileCardSmallView(mContext);
            smallView1.setData(tileCardEntities.get(0));
            llLeftParent.addView(smallView1);
            MineTileCardSmallView smallView2 = new MineTileCardSmallView(mContext);
            smallView2.setData(tileCardEntities.get(1));
            llRightParent.addView(smallView2);
        } else  if(tileCardEntities.size()==3) {
            // Index 0 becomes a big card on the left, and indices 1 and 2 stack on the right.
            MineTileCardBigView smallView1 = new MineTileCardBigView(mContext);
            smallView1.setData(tileCardEntities.get(0));
            llLeftParent.addView(smallView1);
            MineTileCardSmallView smallView2 = new MineTileCardSmallView(mContext);
            smallView2.setData(tileCardEntities.get(1));
            llRightParent.addView(smallView2);
            View dotView = new View(mContext);
            // Divider 0.5dp high, spanning the column width, colored with COLOR_ECECED.
            dotView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(mContext,0.5f)));
            dotView.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_ECECED));
            llRightParent.addView(dotView);

            MineTileCardSmallView smallView3 = new MineTileCardSmallView(mContext);
            smallView3.setData(tileCardEntities.get(2));
            llRightParent.addView(smallView3);
        } else {
            // Four or more cards: the left column holds indices 0 and 2 and the right holds 1 and
            // 3, each pair split by a divider, and cards after index 3 are not shown. For example,
            // cards A, B, C, D become A over C on the left and B over D on the right.
            MineTileCardSmallView smallView1 = new MineTileCardSmallView(mContext);
            smallView1.setData(tileCardEntities.get(0));
            llLeftParent.addView(smallView1);

            View dotView1 = new View(mContext);
            dotView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(mContext,0.5f)));
            dotView1.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_ECECED));
            llLeftParent.addView(dotView1);

            MineTileCardSmallView smallView2 = new MineTileCardSmallView(mContext);
            smallView2.setData(tileCardEntities.get(1));
            llRightParent.addView(smallView2);

            View dotView2 = new View(mContext);
            dotView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(mContext,0.5f)));
            dotView2.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_ECECED));
            llRightParent.addView(dotView2);

            MineTileCardSmallView smallView3 = new MineTileCardSmallView(mContext);
            smallView3.setData(tileCardEntities.get(2));
            // Added after the left divider, so it sits below card 0.
            llLeftParent.addView(smallView3);

            MineTileCardSmallView smallView4 = new MineTileCardSmallView(mContext);
            smallView4.setData(tileCardEntities.get(3));
            llRightParent.addView(smallView4);
        }



    }
    public void pauseViewPager(){
        if(energyView!=null){
            energyView.pauseViewPager();
        }
    }
}

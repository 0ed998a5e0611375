/*
 * Shows a horizontally scrolling row of tool entries, backed by MineToolsAdapterV3, with an
 * indicator bar whose left margin follows the scroll offset. initViews sets up the views, the
 * horizontal layout and a scroll listener. onBindData fills the adapter and sets totalSize, the
 * span that the listener scales scrollDis against. Unlike the V2 holder, a row of four or fewer
 * entries removes the bar and its track from layout instead of only hiding them.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.MineToolsAdapterV3;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineToolEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;

import java.util.List;

/**
 * 我的页面分布树Item ViewHolder
 */

public class MineToolsViewHolderV3 extends AbsMineViewHolder<MineV2ItemEntity>{
    private View llNodeParent;
    private TextView nodeTitle;
    private RecyclerView rvNodeContent;
    private MineToolsAdapterV3 mineToolsAdapter;
    private View barView;
    private FrameLayout parentProgress;
    //水平位移总距离
    private int scrollDis;
    //向右滚动的最大距离
    private int totalSize;

    public MineToolsViewHolderV3(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View itemView) {
        llNodeParent = itemView.findViewById(R.id.ll_mine2_node_parent);
        nodeTitle = itemView.findViewById(R.id.tv_mine2_node_title);
        // The title view is hidden here and is never shown by this class.
        nodeTitle.setVisibility(View.GONE);
        rvNodeContent = itemView.findViewById(R.id.rv_mine2_node_content);
        barView = itemView.findViewById(R.id.view_mine2_node_bar);
        parentProgress = itemView.findViewById(R.id.parent_mine2_node_bar);
        rvNodeContent.setHasFixedSize(true);
        // Nested scrolling is off, so horizontal drags on the row are not handed to an enclosing
        // scrolling parent.
        rvNodeContent.setNestedScrollingEnabled(false);
        LinearLayoutManager horLayoutManager = new LinearLayoutManager(mContext);
        horLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        rvNodeContent.setLayoutManager(horLayoutManager);
        mineToolsAdapter = new MineToolsAdapterV3(mContext);
        rvNodeContent.setAdapter(mineToolsAdapter);

        rvNodeContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is positive toward later items and negative when scrolling back, so the sum
                // tracks the offset from wherever the count started.
                scrollDis += dx;
                // Skipped until onBindData has set a positive span, which needs five or more
                // entries. This also prevents a division by zero below.
                if (barView != null && totalSize > 0) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) barView.getLayoutParams();
                    //进度条最大偏移 12dp，按已滑动距离占总距离的比例移动
                    layoutParams.setMargins(XesDensityUtils.dp2px(12) * scrollDis / totalSize, 0, 0, 0);
                    Log.e("tester", "onScrolled: totalSize : " + totalSize + "  scrollDis : " + scrollDis + " xes12dp :" + XesDensityUtils.dp2px(12) + "  res : " + (XesDensityUtils.dp2px(12) + XesDensityUtils.dp2px(24) * scrollDis) / totalSize);
                    // Example at 3 px per dp: 12dp is 36 px. With totalSize 504 and scrollDis 126,
                    // the margin is 36 * 126 / 504 = 9 px. setLayoutParams is what makes the new
                    // margin take effect.
                    barView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    public void onBindData(int position, MineV2ItemEntity entity) {
        // A null entity hides the whole item and returns, leaving the adapter and totalSize as
        // they were.
        if (entity == null){
            llNodeParent.setVisibility(View.GONE);
            return;
        }
        List<MineToolEntity> mineToolEntities = entity.getEntrance();
        if (mineToolEntities == null || mineToolEntities.size() == 0){
            llNodeParent.setVisibility(View.GONE);
            return;
        }
        // Five or more entries show the bar. Otherwise GONE removes the bar and its track from
        // layout, so the item is shorter than when they are shown.
        if (entity.getEntrance().size() > 4){
            barView.setVisibility(View.VISIBLE);
            parentProgress.setVisibility(View.VISIBLE);
        }else {
            barView.setVisibility(View.GONE);
            parentProgress.setVisibility(View.GONE);
        }
        // Made visible again on each full bind, since a recycled holder may still be GONE from an
        // earlier empty bind.
        llNodeParent.setVisibility(View.VISIBLE);
        // The next line assumes four items fill the width minus 24dp. Example: (1080 - 72) / 4 =
        // 252 px per item, times 2 extra entries, gives 504.
        mineToolsAdapter.setMineNodesEntities(entity.getEntrance());
        //总距离 = 单个Item宽度（屏幕宽度去掉 24dp 后的 1/4） × 超出 4 个的Item数量
        totalSize = (XesScreenUtils.getSuggestWidth(mContext) - XesDensityUtils.dp2px(24)) / 4 * (entity.getEntrance().size() - 4);
    }
}

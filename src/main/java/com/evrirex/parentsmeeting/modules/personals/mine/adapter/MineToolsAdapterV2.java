/*
 * Shows tool entries as cells that are each a quarter of the suggested screen width minus 24dp, so
 * four cells fill a row. Cells are drawn by MineToolsItemViewHolderV2. Each bind also sends the
 * entry's exposure report. setMineNodesEntities swaps the list and redraws everything.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder.MineToolsItemViewHolderV2;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineToolEntity;

import java.util.List;

public class MineToolsAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 数据
    private List<MineToolEntity> mineNodesEntities;
    private Context mContext;

    public MineToolsAdapterV2(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the list and refreshes all rows. After this, every visible cell binds again and
     * reports its exposure again.
     */
    public void setMineNodesEntities(List<MineToolEntity> mineNodesEntities) {
        this.mineNodesEntities = mineNodesEntities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    //动态修改itemView的宽度适应机型
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_item_node_child_view_v2, parent, false);
        int screenWidth = XesScreenUtils.getSuggestWidth(mContext);
        ViewGroup.LayoutParams lp = convertView.getLayoutParams();
        // The cast relies on inflate with a parent, which gives the view the RecyclerView's own
        // layout params.
        RecyclerView.LayoutParams recyclerParams = (RecyclerView.LayoutParams) lp;
        // Example: a 1080px suggested width with 24dp equal to 72px gives (1080 - 72) / 4 = 252px
        // per cell. Integer division drops any remainder.
        recyclerParams.width = (screenWidth - XesDensityUtils.dp2px(24)) / 4;
        convertView.setLayoutParams(recyclerParams);
        return new MineToolsItemViewHolderV2(convertView, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding and the exposure report both read the same list entry for this position.
        if (holder instanceof MineToolsItemViewHolderV2) {
            ((MineToolsItemViewHolderV2) holder).onBindData(position, mineNodesEntities.get(position));
            //曝光上报
            XrsBury.show(mineNodesEntities.get(position).getShowBury());
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list is set, so binding never reads from a null list.
        return mineNodesEntities == null ? 0 : mineNodesEntities.size();
    }
}

/*
 * Shows tool entries as fixed-width cells, with MineToolsItemViewHolderV3 drawing each one. Each
 * cell is a quarter of the suggested screen width after 24dp is taken off, so four cells share a
 * row. Every bind also fires the entry's exposure report. setMineNodesEntities replaces the list
 * and triggers a full refresh.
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
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder.MineToolsItemViewHolderV3;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineToolEntity;

import java.util.List;

public class MineToolsAdapterV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 数据
    private List<MineToolEntity> mineNodesEntities;
    private Context mContext;

    public MineToolsAdapterV3(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Every visible cell binds again after this call, so the exposure reports are sent again too.
     */
    public void setMineNodesEntities(List<MineToolEntity> mineNodesEntities) {
        this.mineNodesEntities = mineNodesEntities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //动态修改itemView的宽度适应机型
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_item_node_child_view_v3, parent, false);
        int screenWidth = XesScreenUtils.getSuggestWidth(mContext);
        ViewGroup.LayoutParams lp = convertView.getLayoutParams();
        // Works because inflating with the parent attached RecyclerView layout params to the view.
        RecyclerView.LayoutParams recyclerParams = (RecyclerView.LayoutParams) lp;
        // Example: a 720px suggested width with 24dp equal to 48px gives (720 - 48) / 4 = 168px
        // per cell, rounded down by integer division.
        recyclerParams.width = (screenWidth - XesDensityUtils.dp2px(24)) / 4;
        convertView.setLayoutParams(recyclerParams);
        return new MineToolsItemViewHolderV3(convertView, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The exposure report runs on every bind, so a cell that scrolls back into view reports
        // again.
        if (holder instanceof MineToolsItemViewHolderV3) {
            ((MineToolsItemViewHolderV3) holder).onBindData(position, mineNodesEntities.get(position));
            //曝光上报
            XrsBury.show(mineNodesEntities.get(position).getShowBury());
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until data is set, so no bind reads a null list.
        return mineNodesEntities == null ? 0 : mineNodesEntities.size();
    }
}

/*
 * Shows service cards in a RecyclerView, one layout per row. Each row is drawn by
 * MineServiceCardViewHolder, which receives the row's position and its entity.
 * setMineNodesEntities replaces the whole list and redraws every row.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder.MineServiceCardViewHolder;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineServiceCardEntity;

import java.util.List;

public class MineServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 数据
    private List<MineServiceCardEntity> mineAdvertEntityList;
    private  Context mContext;

    public MineServiceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list as it is. A null list shows zero rows.
     */
    public void setMineNodesEntities(List<MineServiceCardEntity> mineNodesEntities) {
        this.mineAdvertEntityList = mineNodesEntities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_item_node_child_service_view, parent, false);
        // Every row uses the same layout, so viewType is ignored. The context is handed on for the
        // holder's own use.
        return new MineServiceCardViewHolder(convertView, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only MineServiceCardViewHolder is ever created, so this check always passes here. It
        // keeps the cast safe if other holder types are added.
        if (holder instanceof MineServiceCardViewHolder) {
            MineServiceCardViewHolder mineAdvertBannerViewHolder = (MineServiceCardViewHolder) holder;
            mineAdvertBannerViewHolder.onBindData(position, mineAdvertEntityList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any data is set, so onBindViewHolder is never reached with a null list.
        return mineAdvertEntityList == null ? 0 : mineAdvertEntityList.size();
    }
}

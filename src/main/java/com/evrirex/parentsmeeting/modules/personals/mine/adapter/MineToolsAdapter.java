/*
 * Shows tool entries in a RecyclerView using one row layout. Each row is drawn by
 * MineToolsItemViewHolder from its position and entity. setMineNodesEntities swaps the list and
 * triggers a full redraw.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder.MineToolsItemViewHolder;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineToolEntity;

import java.util.List;

public class MineToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 数据
    private List<MineToolEntity> mineNodesEntities;
    private  Context mContext;

    public MineToolsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the caller's list directly. Passing null empties the view because getItemCount then
     * returns 0.
     */
    public void setMineNodesEntities(List<MineToolEntity> mineNodesEntities) {
        this.mineNodesEntities = mineNodesEntities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row shares one layout, so viewType is not used.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_item_node_child_view, parent, false);
        return new MineToolsItemViewHolder(convertView, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only MineToolsItemViewHolder is created, so the check guards the cast without filtering
        // any rows.
        if (holder instanceof MineToolsItemViewHolder) {
            ((MineToolsItemViewHolder)holder).onBindData(position, mineNodesEntities.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a list is set, which keeps onBindViewHolder from indexing a null list.
        return mineNodesEntities == null ? 0 : mineNodesEntities.size();
    }
}

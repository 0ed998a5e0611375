/*
 * Binds a list of InquiryCourseLiveEntity items to rows of item_live_flow_layout. Each row shows
 * the item's live time display and its name, and the row's LiveFlowView is told whether it is the
 * first or the last row. Each holder looks up its three views once, when its row is created, and
 * onBindViewHolder reuses them on every bind.
 */
package com.evrirex.parentsmeeting.module.advertmanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.module.advertmanager.R;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InquiryCourseLiveEntity;
import com.evrirex.parentsmeeting.module.advertmanager.weight.LiveFlowView;

import java.util.List;

public class LiveFlowAdapter extends RecyclerView.Adapter<LiveFlowAdapter.FlowViewHolder> {
    /**
     * The list is stored by reference, not copied, so changes made to it elsewhere appear only
     * after the adapter is notified.
     */
    private final List<InquiryCourseLiveEntity> flowItems;

    public LiveFlowAdapter(List<InquiryCourseLiveEntity> flowItems) {
        this.flowItems = flowItems;
    }

    @NonNull
    @Override
    public FlowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_flow_layout, parent, false);
        return new FlowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FlowViewHolder holder, int position) {
        InquiryCourseLiveEntity entity = flowItems.get(position);
        holder.liveData.setText(entity.getLiveTimeDisplay());
        holder.liveName.setText(entity.getLiveName());
        // The first and last flags are recomputed on every bind because recycled holders move
        // between positions. With three items, position 0 gets first true and position 2 gets last
        // true; a single item gets both.
        holder.liveFlowView.setFirstItem(position == 0);
        holder.liveFlowView.setLastItem(position == flowItems.size() - 1);
    }

    @Override
    public int getItemCount() {
        return flowItems.size();
    }

    public static class FlowViewHolder extends RecyclerView.ViewHolder {
        TextView liveData;
        TextView liveName;
        LiveFlowView liveFlowView;

        public FlowViewHolder(@NonNull View itemView) {
            super(itemView);
            liveData = itemView.findViewById(R.id.liveData);
            liveName = itemView.findViewById(R.id.liveName);
            liveFlowView = itemView.findViewById(R.id.liveFlowView);
        }
    }
}

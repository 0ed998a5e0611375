/*
 * Feeds a vertical list of read-room cards. Each view holder is paired with its own
 * ReadRoomTogetherCardController, which inflates the holder's view in onCreateViewHolder and later
 * fills it in onBindViewHolder. The adapter holds the list by reference, and the list is set from
 * outside through setData.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.readingroomtogether;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ReadRoomTogetherAdapter extends RecyclerView.Adapter<ReadRoomTogetherAdapter.ViewHolder> {

    private final Context context;
    private List<ReadRoomSectionEntity.ItemListBean> data;

    public ReadRoomTogetherAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ReadRoomTogetherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReadRoomTogetherCardController readRoomTogetherCardController = new ReadRoomTogetherCardController(context);
        // The controller that inflated the view is kept in the holder, because binding relies on
        // the child views that this controller found during inflation.
        return new ViewHolder(readRoomTogetherCardController, readRoomTogetherCardController.onCreateView(context, parent));
    }

    @Override
    public void onBindViewHolder(ReadRoomTogetherAdapter.ViewHolder holder, int position) {
        // data is non-null here, since getItemCount reports 0 while it is null.
        final ReadRoomSectionEntity.ItemListBean entity = data.get(position);
        holder.controller.onBindData(holder.itemView, entity, position);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ReadRoomController controller;

        public ViewHolder(ReadRoomController controller, View itemView) {
            super(itemView);
            this.controller = controller;
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }


    /**
     * Only stores the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setData(List<ReadRoomSectionEntity.ItemListBean> data) {
        this.data = data;
    }

    public List<ReadRoomSectionEntity.ItemListBean> getData() {
        return data;
    }


    /**
     * Implemented by the card controller, so the holder can bind through this interface without
     * knowing the concrete class.
     */
    public interface ReadRoomController {
        void onBindData(final View view, final ReadRoomSectionEntity.ItemListBean entity, final int position);
    }


}

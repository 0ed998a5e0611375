/*
 * Shows a list of NewEnjoy items in a RecyclerView, giving each view holder its own
 * NewEnjoyCardController. That controller inflates the row in onCreateViewHolder and keeps
 * references to the row's child views, so onBindViewHolder hands the item to the holder's
 * controller, which fills the views it created. The list comes in through setData, which does not
 * notify, so the caller must refresh the adapter afterwards.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.newenjoy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class NewEnjoyAdapter extends RecyclerView.Adapter<NewEnjoyAdapter.ViewHolder> {

    public interface NewEnjoyController {
        public void onBIndData(View view, final NewEnjoyBoxSectionEntity.ItemListBean itemListBean, int pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(NewEnjoyController controller, View view) {
            super(view);
            this.controller = controller;
        }

        /**
         * Holds the child views of this holder's itemView, so binding must go through it and not
         * through a controller shared between rows.
         */
        public NewEnjoyController controller;
    }

    private List<NewEnjoyBoxSectionEntity.ItemListBean> data;
    private final Context context;

    public NewEnjoyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewEnjoyCardController controller = new NewEnjoyCardController(context);
        return new ViewHolder(controller, controller.onCreateView(context, parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewEnjoyBoxSectionEntity.ItemListBean itemListBean = data.get(position);
        holder.controller.onBIndData(holder.itemView, itemListBean, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setData has supplied a list.
        return data == null ? 0 : data.size();
    }

    public void setData(List<NewEnjoyBoxSectionEntity.ItemListBean> data) {
        this.data = data;
    }

    public List<NewEnjoyBoxSectionEntity.ItemListBean> getData() {
        return data;
    }


}

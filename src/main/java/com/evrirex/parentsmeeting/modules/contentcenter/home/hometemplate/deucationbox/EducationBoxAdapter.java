/*
 * Feeds a list of item beans into a RecyclerView and gives each card's view creation and binding
 * to its own EducationBoxCardController. onCreateViewHolder builds a new controller for each
 * holder and stores it there. onBindViewHolder then passes the bean at that position to the
 * holder's controller. The list is set from outside with setData, which does not notify the view,
 * so callers must trigger a refresh afterwards.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.deucationbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class EducationBoxAdapter extends RecyclerView.Adapter<EducationBoxAdapter.ViewHolder> {


    private final Context context;


    private List<EducationBoxSectionEntity.ItemListBean> data;


    public EducationBoxAdapter(Context context) {
        this.context = context;
    }


    /**
     * viewType is ignored, so there is one card type, and every holder gets a new controller
     * because the controller keeps references to the views it inflated.
     */
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        EducationBoxCardController educationBoxCardController = new EducationBoxCardController(context);
        View view = educationBoxCardController.onCreateView(context, parent);
        return new ViewHolder(educationBoxCardController, view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        EducationBoxSectionEntity.ItemListBean listBean = data.get(position);
        holder.controller.onBindData(holder.itemView, listBean, position);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is first called, counts as zero items, so
        // onBindViewHolder is never reached.
        return data == null ? 0 : data.size();
    }


    /**
     * Stores the caller's list reference as it is, and getData returns that same reference.
     */
    public void setData(List<EducationBoxSectionEntity.ItemListBean> data) {
        this.data = data;
    }

    public List<EducationBoxSectionEntity.ItemListBean> getData() {
        return this.data;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {


        public EducationBoxController controller;

        public ViewHolder(EducationBoxController controller, View itemView) {
            super(itemView);
            this.controller = controller;
        }

    }

    public interface EducationBoxController {
        void onBindData(View view, final EducationBoxSectionEntity.ItemListBean listBean, int position);

    }
}

/*
 * Feeds a RecyclerView of teacher-section items and binds each one through a controller held by
 * its view holder. Each created holder gets a new ContentInSectionCardController whose timer
 * listener is registered with the shared ContentCardTimer. As a result, all created cards receive
 * events from the same timer. The adapter keeps the list it is given and reads from it on each
 * bind.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TeacherCardAdapter extends RecyclerView.Adapter<TeacherCardAdapter.ViewHolder> {

    /**
     * Keeps the view together with the controller that created it, so binding can be handed to
     * that controller.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public TeacherController controller;

        public ViewHolder(TeacherController controller, View itemView) {
            super(itemView);
            this.controller = controller;
        }
    }

    private final Context context;
    private List<TeacherSectionEntity.ItemListBean> data;
    private final ContentCardTimer contentCardTimer;

    public TeacherCardAdapter(Context context, ContentCardTimer contentCardTimer) {
        this.context = context;
        this.contentCardTimer = contentCardTimer;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is ignored because there is a single card type. Each new holder adds one more
        // listener to the timer.
        ContentInSectionCardController contentInCardController = new ContentInSectionCardController(context);
        contentCardTimer.bindTimer(contentInCardController.timerEventListener);
        return new ViewHolder(contentInCardController, contentInCardController.onCreateView(context, viewGroup));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // data is non-null here because getItemCount returns 0 when data is null.
        TeacherSectionEntity.ItemListBean teacherItemEntity = data.get(position);
        viewHolder.controller.onBindData(viewHolder.itemView, teacherItemEntity, position);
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
        return data == null ? 0 : data.size();
    }

    /**
     * Stores the caller's list without copying it and without notifying the adapter, so the caller
     * must trigger a refresh afterwards.
     */
    public void setData(List<TeacherSectionEntity.ItemListBean> data) {
        this.data = data;
    }

    public List<TeacherSectionEntity.ItemListBean> getData() {
        return data;
    }

    /**
     * This is the binding contract for the holder's controller; onCreateViewHolder passes a
     * ContentInSectionCardController as one.
     */
    public interface TeacherController {
        void onBindData(View view, final TeacherSectionEntity.ItemListBean listBean, int position);
    }
}

/*
 * Binds rows of the pending recording task list. The title joins sort name and plan name with a
 * space, and the record status picks the button text, title colour, state flag, and whether the
 * row and its button are enabled. Each bound row gets a debounced click listener that passes its
 * task to the optional ClickCallback, which is read at click time.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview;

import android.view.View;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.ClickCallback;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * des:待录制任务列表
 */
public class ItemTasksTask implements RItemViewInterface<OrationTask> {

    private ClickCallback clickCallback;

    @Override
    public int getItemLayoutId() {
        return R.layout.orator_tasks_rv_item_task;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
    }

    @Override
    public boolean isShowView(OrationTask item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final OrationTask item, int position) {
        // A null item returns before any view is touched, so a recycled row keeps everything from
        // its last bind, its listener included.
        if (item == null) {
            return;
        }
        holder.setText(R.id.orator_task_item_title, item.getPlanSortName() + " " + item.getPlanName());
        // Statuses 1 and 2 keep the row and button enabled and differ in button text and in
        // whether the state flag shows. Status 3 disables both and uses the other title colour.
        // Any other value sets none of these, so the row keeps whatever a previous bind left.
        switch (item.getRecordeStatus()) {
            case 1:
                holder.itemView.setEnabled(true);
                holder.getView(R.id.orator_tasks_item_button).setEnabled(true);
                // Button labels come from string resources, so the displayed text is set by the
                // app's resources rather than here.
                holder.setText(R.id.orator_tasks_item_button, holder.itemView.getResources().getString(R.string.orator_task_state_recorded));
                holder.setTextColor(R.id.orator_task_item_title, holder.itemView.getResources().getColor(R.color.ORATOR_COLOR_FFC0660E));
                holder.setVisible(R.id.orator_task_item_state_flag, true);
                break;
            case 2:
                holder.itemView.setEnabled(true);
                holder.getView(R.id.orator_tasks_item_button).setEnabled(true);
                holder.setText(R.id.orator_tasks_item_button, holder.itemView.getResources().getString(R.string.orator_task_state_unrecorded));
                holder.setTextColor(R.id.orator_task_item_title, holder.itemView.getResources().getColor(R.color.ORATOR_COLOR_FFC0660E));
                holder.setVisible(R.id.orator_task_item_state_flag, false);
                break;
            case 3:
                holder.itemView.setEnabled(false);
                holder.getView(R.id.orator_tasks_item_button).setEnabled(false);
                holder.setText(R.id.orator_tasks_item_button, holder.itemView.getResources().getString(R.string.orator_task_state_unpublished));
                holder.setTextColor(R.id.orator_task_item_title, holder.itemView.getResources().getColor(R.color.ORATOR_COLOR_FFBD9366));
                holder.setVisible(R.id.orator_task_item_state_flag, false);
                break;
        }

        // The listener is replaced on each bind so a click reports the task shown now.
        // OnUnDoubleClickListener filters rapid repeated taps.
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (clickCallback != null)
                    clickCallback.onClick(v, item);
            }
        });
    }

    public void setClickCallback(ClickCallback callback) {
        this.clickCallback = callback;
    }
}

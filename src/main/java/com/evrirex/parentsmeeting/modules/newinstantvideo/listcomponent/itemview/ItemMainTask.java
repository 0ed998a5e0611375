/*
 * Binds OrationTask rows of the main list into one title TextView that shows the plan sort name
 * and plan name joined by a space. A click on the title is forwarded to the optional
 * childClickCallback together with the task bound at that moment. The callback is read when the
 * click happens, not when the row binds, so it can be set or replaced after rows are shown.
 * isShowView accepts every item, so which rows reach this view is decided by the adapter.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.ClickCallback;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ItemMainTask implements RItemViewInterface<OrationTask> {

    private TextView title;
    private ClickCallback childClickCallback;

    public void setChildClickCallback(ClickCallback childClickCallback) {
        this.childClickCallback = childClickCallback;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.orator_layout_main_rv_item_task;
    }

    @Override
    public void initView(final ViewHolder holder, int position) {
        title = (TextView) holder.getView(R.id.orator_task_item_title_tv);
    }

    @Override
    public void convert(ViewHolder holder, final OrationTask orationTask, int position) {
        TextView title = (TextView) holder.getView(R.id.orator_task_item_title_tv);
        // A new listener is attached on each bind, so a recycled view reports the task it shows
        // now, not the one it showed before.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickCallback != null) {
                    childClickCallback.onClick(v, orationTask);
                }
            }
        });
        title.setText(getSpannableString(orationTask.getPlanSortName(), orationTask.getPlanName()));
    }

    private SpannableString getSpannableString(String type, String title) {
        // Nulls become empty strings, so a task with only a plan name shows " Name" with a leading
        // space instead of "null Name".
        type = (type == null) ? "" : type;
        title = (title == null) ? "" : title;
        return new SpannableString(type + " " + title);
    }

    @Override
    public boolean isShowView(OrationTask item, int position) {
        return true;
    }
}

/*
 * Lists extra study tasks with one registered item type, 12, which maps to a single row layout;
 * items of any other type are left unbound. Each row loads the task's app icon, using a grey
 * circle as placeholder and error image, and shows the task name. The gap view is hidden only on
 * the last row. Replacing the data triggers a full refresh.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;

import java.util.List;

public class PlanOtherTaskListAdapter extends BaseMultiItemQuickAdapter<StudyTask, BaseViewHolder> {

    private final Activity activity;

    public PlanOtherTaskListAdapter(List<StudyTask> data, Activity activity) {
        super(data);

        this.activity = activity;
        // 添加多类型支持
        addItemType(12, R.layout.item_plan_task_other_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudyTask item) {
        // Only type 12 has a layout and a binding, so the data should hold only that item type.
        switch (item.getItemType()) {
            case 12:
                bindData(helper, item);
                break;
        }
    }

    private void bindData(final BaseViewHolder helper, final StudyTask item) {

        // The image is loaded with the context from ContextUtil rather than the stored activity.
        ImageLoader.with(ContextUtil.getContext())
                .placeHolder(R.drawable.shape_circle_color_e7e8eb)
                .error(R.drawable.shape_circle_color_e7e8eb)
                .load(item.getAppIcon())
                .into(((ImageView) helper.getView(R.id.iv_other_task_icon)));

        ((TextView) helper.getView(R.id.tv_other_task_title)).setText(item.getName());

        // The second argument of setGone means visible, so with 3 tasks rows 0 and 1 show the gap
        // and row 2 hides it.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setGone(R.id.view_gap, false);
        } else {
            helper.setGone(R.id.view_gap, true);
        }
    }

    @Override
    public void setNewData(List<StudyTask> data) {
        super.setNewData(data);
        // Sends one more full change signal after the base class has replaced the data.
        notifyDataSetChanged();
    }
}

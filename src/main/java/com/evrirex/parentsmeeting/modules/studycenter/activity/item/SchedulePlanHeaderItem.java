/*
 * Supplies the schedule plan header row for a list built from StudyChapterTaskEntity items. The
 * delegate is chosen for entities whose view type is 2 and inflates a fixed header layout. Neither
 * initView nor convert writes to any view, so what the header shows comes from the layout itself.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class SchedulePlanHeaderItem implements RItemViewInterface<StudyChapterTaskEntity> {
    private final Context mContext;

    private TextView textView;
    private LayoutInflater mInflater;
    private boolean expand;

    public SchedulePlanHeaderItem(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_sc_schedule_plan_header;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        holder.getConvertView();
    }

    @Override
    public boolean isShowView(StudyChapterTaskEntity item, int position) {
        return item.getViewType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, StudyChapterTaskEntity studyChapterTaskEntity, int position) {
    }
}

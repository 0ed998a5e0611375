/*
 * Renders the grade choices as one section of a vlayout DelegateAdapter, laid out as a
 * three-column grid of text cells. The list and the click listener are fixed at construction. The
 * selected look (colour, background, bold) is read from each entity's isSelected flag at bind
 * time, so a selection change shows only after the caller updates the entities and notifies. A
 * click reports the view, the local position and the entity to the listener.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.listener.OnItemClickListener;

import java.util.List;

public class GradeItemChildAdapter extends DelegateAdapter.Adapter<GradeItemChildAdapter.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The reference is kept as given, so edits the caller makes to this list appear after a
     * notify.
     */
    private final List<GradeEntity> mData;
    private final OnItemClickListener onItemClickListener;

    public GradeItemChildAdapter(Context context, List<GradeEntity> mData, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mData = mData;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Three columns, with the helper's item range sized to the list; a null list gives a range
        // of 0.
        final GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3, mData == null ? 0 : mData.size());
        // Auto-expand is off, so a short last row does not stretch to full width: 7 grades lay out
        // as 3, 3 and 1, and the single cell keeps one-third width.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setIgnoreExtra(true);
        return gridLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_mall_grade_switch, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position is this section's own index and points straight into mData.
        final GradeEntity gradeEntity = mData.get(position);
        // A null entry skips binding entirely, so the recycled cell keeps its earlier text, style
        // and click listener.
        if (gradeEntity != null) {
            String name = gradeEntity.getName();
            holder.mGradeName.setText(name);
            // Both branches set colour, background and bold together, because holders are recycled
            // and a highlight left by a selected cell would otherwise carry over to an unselected
            // one.
            if (gradeEntity.isSelected()) {
                holder.mGradeName.setTextColor(context.getResources().getColor(R.color.COLOR_FF5E50));
                holder.mGradeName.setBackgroundResource(R.drawable.shape_xesmall_bg_fef5f5);
                holder.mGradeName.getPaint().setFakeBoldText(true);
            } else {
                holder.mGradeName.setTextColor(context.getResources().getColor(R.color.COLOR_212831));
                holder.mGradeName.setBackgroundResource(R.drawable.shape_xesmall_bg_fafafa);
                holder.mGradeName.getPaint().setFakeBoldText(false);
            }
            holder.mGradeName.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The entity and position are captured at bind time, so the listener gets
                        // the values this cell was last bound with.
                        onItemClickListener.onItemClick(v, position, gradeEntity);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mGradeName;

        public ViewHolder(View itemView) {
            super(itemView);
            mGradeName = itemView.findViewById(R.id.tv_grade_switch_item);
        }
    }
}

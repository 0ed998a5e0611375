/*
 * Binds a list of GradeData to grade buttons and tracks one selected index, whose label is drawn
 * in the selected state. Clicks go to the ItemViewListener and are reported to the Sensors Data
 * click tracker, but a click never changes the selection by itself; the owner calls setSelected,
 * which refreshes only the old and the new row.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.chinesepaterner.R;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.GradeData;

import java.util.List;

public class GradeChooseAdapter extends RecyclerView.Adapter<GradeChooseHolder> {

    private List<GradeData> datalist;
    private ItemViewListener listener;
    /**
     * Index into datalist of the highlighted grade, or -1 for none, which is the value the
     * constructor starts with.
     */
    private int selected;

    public GradeChooseAdapter(List<GradeData> datalist, ItemViewListener listener) {
        this.datalist = datalist;
        this.listener = listener;
        selected = -1;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Example: with 2 selected, setSelected(5) redraws rows 2 and 5, and setSelected(-1) redraws
     * only row 2. The index is not checked against the list size.
     */
    public void setSelected(int selected) {
        int index = this.selected;
        this.selected = selected;
        if (index >= 0) {
            notifyItemChanged(index);
        }
        if (this.selected >= 0) {
            notifyItemChanged(this.selected);
        }
    }

    @Override
    public GradeChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_chvs_choose_grade, parent, false);
        return new GradeChooseHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GradeChooseHolder holder, final int position) {
        GradeData data = datalist.get(position);

        holder.gradeLabel.setText(data.gradeName);
        // The listener gets only the clicked view, not the position or the GradeData.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Set on every bind so a recycled holder does not keep another row's selected state.
        holder.gradeLabel.setSelected(position == selected);
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }


}

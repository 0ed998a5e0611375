/*
 * Shows a list of CorrectMedal entries as tappable rows, each with the medal text and an image
 * picked by rank, and keeps at most one row selected. A tap on an unselected row goes through
 * changeSelect, which stores the new position, redraws the old and new rows, and reports the medal
 * to the registered MedalClickListener. cancleSelected clears the selection without calling the
 * listener. The selected position is the only state shared between binding and clicks.
 */
package com.evrirex.parentsmeeting.modules.iwriter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.iwriter.R;
import com.evrirex.parentsmeeting.modules.iwriter.entity.CorrectMedal;

import java.util.List;

public class MedalClickAdapter extends RecyclerView.Adapter<MedalClickHolder> {
    private List<CorrectMedal> datalist;
    /**
     * -1 means no row is selected; any other value is an adapter position, compared in
     * onBindViewHolder to set each row's selected state.
     */
    private int selected = -1;

    public MedalClickAdapter(List<CorrectMedal> datalist){
        this.datalist = datalist;
    }

    private MedalClickListener clickListener;
    public void setClickListener(MedalClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * Clears the selection and redraws only the row that was selected; when nothing is selected
     * (-1) no redraw happens, and the listener is never called here.
     */
    public void cancleSelected(){
        int temp = selected;
        this.selected = -1;
        if (temp >= 0){
            notifyItemChanged(temp);
        }
    }

    @Override
    public MedalClickHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medal_click, parent, false);
        return new MedalClickHolder(view);
    }

    @Override
    public void onBindViewHolder(MedalClickHolder holder, final int position) {
        CorrectMedal medal = datalist.get(position);
        holder.lable.setText(medal.medal);
        // Ranks 1 to 3 choose a medal drawable; any other rank sets resource 0, which clears the
        // image so a recycled row does not keep an earlier medal.
        switch (medal.rank) {
            case 1:
                holder.image.setImageResource(R.drawable.iwriter_viewer_medal1);
                break;
            case 2:
                holder.image.setImageResource(R.drawable.iwriter_viewer_medal2);
                break;
            case 3:
                holder.image.setImageResource(R.drawable.iwriter_viewer_medal3);
                break;
            default:
                holder.image.setImageResource(0);
                break;
        }
        // Set on every bind because holders are recycled; a view reused from the selected position
        // would otherwise stay highlighted.
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, so the listener fires
                // only when the selection actually changes.
                if (position != selected) {
                    changeSelect(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * Moves the selection to index, e.g. from 2 to 5: rows 2 and 5 are redrawn, then the listener
     * gets the medal at 5; from -1 only the new row is redrawn. The listener runs after selected
     * is stored, so it sees the new state.
     */
    protected void changeSelect(int index){
        int temp = selected;
        this.selected = index;
        if (temp >= 0) {
            notifyItemChanged(temp);
        }
        notifyItemChanged(selected);

        if (this.clickListener != null){
            CorrectMedal medal = datalist.get(index);
            clickListener.onMedalClick(medal);
        }
    }
}

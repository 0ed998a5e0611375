/*
 * Display-only version of the medal list: binds each CorrectMedal's text and rank image into a
 * row, with no click handling and no selection state.
 */
package com.evrirex.parentsmeeting.modules.iwriter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.iwriter.R;
import com.evrirex.parentsmeeting.modules.iwriter.entity.CorrectMedal;

import java.util.List;

/**
 * 勋章展示
 */

public class MedalLableAdapter extends RecyclerView.Adapter<MedalLableHolder> {
    private List<CorrectMedal> datalist;

    public MedalLableAdapter(List<CorrectMedal> datalist){
        this.datalist = datalist;
    }

    @Override
    public MedalLableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medal_lable, parent, false);
        return new MedalLableHolder(view);
    }

    @Override
    public void onBindViewHolder(MedalLableHolder holder, int position) {
        CorrectMedal medal = datalist.get(position);
        holder.lable.setText(medal.medal);
        // Same rank mapping as MedalClickAdapter: ranks 1 to 3 choose a drawable, and any other
        // rank sets resource 0 so a recycled row shows no image.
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
    }

    @Override
    public int getItemCount() {
        // Read from the list passed to the constructor, which is kept rather than copied here, so
        // changes to it appear only after the owner notifies the adapter.
        return datalist.size();
    }
}

/*
 * Holds the single time label of a filter list row, looked up once when the holder is created.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;

public class FilterItemViewHolder extends RecyclerView.ViewHolder {

    TextView tv_time;

    public FilterItemViewHolder(View itemView) {
        super(itemView);
        tv_time = itemView.findViewById(R.id.tv_time);
    }
}
